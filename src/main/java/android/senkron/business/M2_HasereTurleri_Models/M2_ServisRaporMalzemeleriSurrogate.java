/*
 * Maps one row of the ORMLite table M2_ServisRaporMalzemeleri, which holds a MalzemeID with its
 * Miktari, BirimFiyat, AdresID and KO under a ServisRaporID. The accessors read and write the
 * public fields directly.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M2_ServisRaporMalzemeleri")
public class M2_ServisRaporMalzemeleriSurrogate extends BaseObject {

	/**
	 * ORMLite assigns this key when the row is created, so it is 0 until the row has been saved.
	 */
	@DatabaseField(generatedId = true)
	public int LocalMalezemeID;

	@DatabaseField
	public int ServisRaporID;

	@DatabaseField
	public int MalzemeID;

	@DatabaseField
	public int Miktari;

	@DatabaseField
	public double BirimFiyat;

	@DatabaseField
	public int AdresID;

	@DatabaseField
	public String KO;

	/**
	 * ORMLite uses this no-argument constructor when loading rows; unlike the other constructor,
	 * it leaves KO null.
	 */
	public M2_ServisRaporMalzemeleriSurrogate() {
	}

	/**
	 * Starts a row with Miktari 1, BirimFiyat 0 and KO empty; ServisRaporID and AdresID stay 0
	 * until their setters run.
	 */
	public M2_ServisRaporMalzemeleriSurrogate(int MalzemeID) {
		this.ServisRaporID = 0;
		this.MalzemeID = MalzemeID;
		this.Miktari = 1;
		this.BirimFiyat = 0;
		this.AdresID = 0;
		this.KO = "";
	}

	public int getLocalMalezemeID() {
		return LocalMalezemeID;
	}

	public void setLocalMalezemeID(int LocalMalezemeID) {
		this.LocalMalezemeID = LocalMalezemeID;
	}

	public int getServisRaporID() {
		return ServisRaporID;
	}

	public void setServisRaporID(int ServisRaporID) {
		this.ServisRaporID = ServisRaporID;
	}

	public int getMalzemeID() {
		return MalzemeID;
	}

	public void setMalzemeID(int MalzemeID) {
		this.MalzemeID = MalzemeID;
	}

	public int getMiktari() {
		return Miktari;
	}

	public void setMiktari(int Miktari) {
		this.Miktari = Miktari;
	}

	public double getBirimFiyat() {
		return BirimFiyat;
	}

	public void setBirimFiyat(double BirimFiyat) {
		this.BirimFiyat = BirimFiyat;
	}

	public int getAdresID() {
		return AdresID;
	}

	public void setAdresID(int AdresID) {
		this.AdresID = AdresID;
	}

	public String getKO() {
		return KO;
	}

	public void setKO(String KO) {
		this.KO = KO;
	}
}
