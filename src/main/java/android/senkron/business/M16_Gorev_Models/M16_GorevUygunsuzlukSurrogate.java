/*
 * Holds one row of the M16GorevUygunsuzluk table as an ORMLite-mapped bean. Each field marked
 * @DatabaseField becomes a column and is read and written only through the getters and setters
 * below. The class has no query or save logic of its own and only extends BaseObject. Resimler is
 * kept in memory alongside the columns but is never stored.
 */
package android.senkron.business.M16_Gorev_Models;

import android.senkron.business.BaseObject;
import android.senkron.business.G_DosyaSurrogate;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * Binds the class to the table named M16GorevUygunsuzluk; changing this string makes ORMLite read
 * and write a different table, leaving rows already stored under this name unseen.
 */
@DatabaseTable(tableName = "M16GorevUygunsuzluk")
public class M16_GorevUygunsuzlukSurrogate extends BaseObject {

	/**
	 * generatedId makes ORMLite assign this key on insert and write it back into the field, so it
	 * stays 0 on an object that has never been created.
	 */
	@DatabaseField(generatedId = true)
	private int LocalID;
	/**
	 * The int id columns from here on default to 0 when never set, and that 0 is stored as is;
	 * nothing in this class checks that an id refers to an existing row.
	 */
	@DatabaseField
	private int GorevID;
	@DatabaseField
	private int TesisID;
	/**
	 * Stored as free text: the class neither parses nor formats it, so its format is whatever the
	 * caller passes to the setter.
	 */
	@DatabaseField
	private String GorevTarihiText;
	@DatabaseField
	private int AtayanPersonelID;
	@DatabaseField
	private String AtayanPersonel;
	@DatabaseField
	private int AtananPersonelID;
	@DatabaseField
	private String AtananPersonel;
	@DatabaseField
	private int CihazID;
	@DatabaseField
	private int AdimNo;
	@DatabaseField
	private int BolumID;
	@DatabaseField
	private int AktiviteID;
	@DatabaseField
	private int AktiviteAdimID;
	@DatabaseField
	private int NesneGrupID;
	@DatabaseField
	private int NesneID;
	@DatabaseField
	private int NesneBilgiID;
	@DatabaseField
	private int GorevTurID;
	@DatabaseField
	private String GorevTuru;
	@DatabaseField
	private String Yorum;

	/**
	 * Starts false on a new object; this class only stores the flag and never changes it itself.
	 */
	@DatabaseField
	private boolean Sended;

	//Diğer Alanlar
	private List<G_DosyaSurrogate> Resimler;

	public int getLocalID() {
		return LocalID;
	}

	public void setLocalID(int localID) {
		LocalID = localID;
	}

	public int getGorevID() {
		return GorevID;
	}

	public void setGorevID(int gorevID) {
		GorevID = gorevID;
	}

	public int getTesisID() {
		return TesisID;
	}

	public void setTesisID(int tesisID) {
		TesisID = tesisID;
	}

	public String getGorevTarihiText() {
		return GorevTarihiText;
	}

	public void setGorevTarihiText(String gorevTarihiText) {
		GorevTarihiText = gorevTarihiText;
	}

	public int getAtayanPersonelID() {
		return AtayanPersonelID;
	}

	public void setAtayanPersonelID(int atayanPersonelID) {
		AtayanPersonelID = atayanPersonelID;
	}

	public String getAtayanPersonel() {
		return AtayanPersonel;
	}

	public void setAtayanPersonel(String atayanPersonel) {
		AtayanPersonel = atayanPersonel;
	}

	public int getAtananPersonelID() {
		return AtananPersonelID;
	}

	public void setAtananPersonelID(int atananPersonelID) {
		AtananPersonelID = atananPersonelID;
	}

	public String getAtananPersonel() {
		return AtananPersonel;
	}

	public void setAtananPersonel(String atananPersonel) {
		AtananPersonel = atananPersonel;
	}

	public int getCihazID() {
		return CihazID;
	}

	public void setCihazID(int cihazID) {
		CihazID = cihazID;
	}

	public int getAdimNo() {
		return AdimNo;
	}

	public void setAdimNo(int adimNo) {
		AdimNo = adimNo;
	}

	public int getBolumID() {
		return BolumID;
	}

	public void setBolumID(int bolumID) {
		BolumID = bolumID;
	}

	public int getAktiviteID() {
		return AktiviteID;
	}

	public void setAktiviteID(int aktiviteID) {
		AktiviteID = aktiviteID;
	}

	public int getAktiviteAdimID() {
		return AktiviteAdimID;
	}

	public void setAktiviteAdimID(int aktiviteAdimID) {
		AktiviteAdimID = aktiviteAdimID;
	}

	public int getNesneGrupID() {
		return NesneGrupID;
	}

	public void setNesneGrupID(int nesneGrupID) {
		NesneGrupID = nesneGrupID;
	}

	public int getNesneID() {
		return NesneID;
	}

	public void setNesneID(int nesneID) {
		NesneID = nesneID;
	}

	public int getNesneBilgiID() {
		return NesneBilgiID;
	}

	public void setNesneBilgiID(int nesneBilgiID) {
		NesneBilgiID = nesneBilgiID;
	}

	public int getGorevTurID() {
		return GorevTurID;
	}

	public void setGorevTurID(int gorevTurID) {
		GorevTurID = gorevTurID;
	}

	public String getGorevTuru() {
		return GorevTuru;
	}

	public void setGorevTuru(String gorevTuru) {
		GorevTuru = gorevTuru;
	}

	public String getYorum() {
		return Yorum;
	}

	public void setYorum(String yorum) {
		Yorum = yorum;
	}

	public boolean isSended() {
		return Sended;
	}

	public void setSended(boolean sended) {
		Sended = sended;
	}

	public List<G_DosyaSurrogate> getResimler() {
		return Resimler;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list are seen through
	 * getResimler.
	 */
	public void setResimler(List<G_DosyaSurrogate> resimler) {
		Resimler = resimler;
	}
}
