/*
 * Maps the M2_HasereTurleri table through ORMLite with an integer ID column and a text column. It
 * declares no generated key and no database methods of its own.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M2_HasereTurleri")
public class M2_HasereTurleriSurrogate
	extends BaseObject{

	@DatabaseField
	public int HasereTurID;

	public int getHasereTurID() {
		return HasereTurID;
	}
	public void setHasereTurID(int hasereTurID) {
		HasereTurID = hasereTurID;
	}

	@DatabaseField
	public String HasereTuru;

	public String getHasereTuru() {
		return HasereTuru;
	}
	public void setHasereTuru(String hasereTuru) {
		HasereTuru = hasereTuru;
	}

}
