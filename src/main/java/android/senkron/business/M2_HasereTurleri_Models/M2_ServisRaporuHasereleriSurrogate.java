/*
 * ORMLite maps this class to the M2_ServisRaporuHasereleri table, one row per pest entry of a
 * service report, holding report and pest type ids plus region and action text; the string getters
 * turn null into an empty string.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M2_ServisRaporuHasereleri")
public class M2_ServisRaporuHasereleriSurrogate extends BaseObject {

	/**
	 * ORMLite assigns this on insert, so it is only meaningful after the row is created.
	 */
	@DatabaseField(generatedId = true)
	public int LocalHasereID;

	@DatabaseField
	public int ServisRaporID;
	
	public int getLocalHasereID() {
		return LocalHasereID;
	}

	public void setLocalHasereID(int localHasereID) {
		LocalHasereID = localHasereID;
	}

	public int getServisRaporID() {
		return ServisRaporID;
	}

	public void setServisRaporID(int servisRaporID) {
		ServisRaporID = servisRaporID;
	}

	public int getHasereTurID() {
		return HasereTurID;
	}

	public void setHasereTurID(int hasereTurID) {
		HasereTurID = hasereTurID;
	}

	public String getBolgesi() {
		// The empty string is stored back into the field, so direct field reads and a later save
		// see "" instead of null.
		if(Bolgesi == null){
			Bolgesi = "";
		}
		return Bolgesi;
	}

	public void setBolgesi(String bolgesi) {
		Bolgesi = bolgesi;
	}

	@DatabaseField
	public int HasereTurID;
	
	@DatabaseField
	public String Bolgesi;
	
	@DatabaseField
	private String Aksiyon;
	
	public String getAksiyon() {
		if(Aksiyon == null){
			Aksiyon = "";
		}
		return Aksiyon;
	}

	public void setAksiyon(String aksiyon) {
		Aksiyon = aksiyon;
	}

}
