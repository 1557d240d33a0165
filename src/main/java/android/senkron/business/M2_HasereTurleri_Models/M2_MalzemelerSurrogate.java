/*
 * Maps the M2_MalzemelerSurrogate table through ORMLite. Each row pairs a database-generated
 * LocalMalzemeID with the MalzemeID, code, name, unit and usage-rate text of one item, plus a
 * KullanimOraniZorunlu flag. The fields are public and also have getters and setters, so values
 * can be set either way. The class defines no query, save or delete methods of its own.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * This table name keeps the Surrogate suffix, unlike M2_EkipmanDurumlari and M2_HasereTurleri.
 */
@DatabaseTable(tableName = "M2_MalzemelerSurrogate")
public class M2_MalzemelerSurrogate
	extends BaseObject{

	// region LocalMalzemeID
	@DatabaseField(generatedId = true)
	public int LocalMalzemeID;

	/**
	 * The database fills this key on insert, and it is 0 until the row is stored.
	 */
	public int getLocalMalzemeID() {
		return LocalMalzemeID;
	}
	public void setLocalMalzemeID(int localMalzemeID) {
		LocalMalzemeID = localMalzemeID;
	}

	// endregion
	// region MalzemeID
	@DatabaseField
	public int MalzemeID;

	public int getMalzemeID() {
		return MalzemeID;
	}
	public void setMalzemeID(int malzemeID) {
		MalzemeID = malzemeID;
	}

	// endregion
	// region MalzemeKodu
	@DatabaseField
	public String MalzemeKodu;

	public String getMalzemeKodu() {
		return MalzemeKodu;
	}
	public void setMalzemeKodu(String malzemeKodu) {
		MalzemeKodu = malzemeKodu;
	}

	// endregion
	// region MalzemeAdi
	@DatabaseField
	public String MalzemeAdi;

	public String getMalzemeAdi() {
		return MalzemeAdi;
	}
	public void setMalzemeAdi(String malzemeAdi) {
		MalzemeAdi = malzemeAdi;
	}

	// endregion
	// region Birimi
	@DatabaseField
	public String Birimi;

	public String getBirimi() {
		return Birimi;
	}
	public void setBirimi(String birimi) {
		Birimi = birimi;
	}

	// endregion
	// region KullanimOranlari
	@DatabaseField
	public String KullanimOranlari;

	public String getKullanimOranlari() {
		return KullanimOranlari;
	}
	public void setKullanimOranlari(String kullanimOranlari) {
		KullanimOranlari = kullanimOranlari;
	}

	// endregion
	// region KullanimOraniZorunlu
	@DatabaseField
	public boolean KullanimOraniZorunlu;

	/**
	 * This flag is only stored. Nothing in this class checks it against KullanimOranlari.
	 */
	public boolean isKullanimOraniZorunlu() {
		return KullanimOraniZorunlu;
	}
	public void setKullanimOraniZorunlu(boolean kullanimOraniZorunlu) {
		KullanimOraniZorunlu = kullanimOraniZorunlu;
	}

	// endregion


}
