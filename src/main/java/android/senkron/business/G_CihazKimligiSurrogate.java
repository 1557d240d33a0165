/*
 * Maps one ORMLite table of string values keyed by a generated LocalID, and gets its Dao from the
 * activity's helper through getdmObject. Every read and write goes through that Dao and catches
 * any exception. The exception goes to Functions.HataEkle with a method-specific tag and message,
 * and the method then returns a fallback: a new empty object, an empty list, 0 or false. Save
 * picks update or insert by LocalID, so an object read back from the table updates its own row.
 */
package android.senkron.business;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "CihazKimligi")
public class G_CihazKimligiSurrogate extends BaseObject {
	/**
	 * A new object has 0 here; the insert in Save stores the generated key back into this field.
	 */
	@DatabaseField(generatedId = true)
	private int LocalID;

	@DatabaseField
	private String CihazKimligi;

	public int getLocalID() {
		return LocalID;
	}

	public void setLocalID(int localID) {
		LocalID = localID;
	}

	public String getCihazKimligi() {
		return CihazKimligi;
	}

	public void setCihazKimligi(String cihazKimligi) {
		CihazKimligi = cihazKimligi;
	}

	public Dao<G_CihazKimligiSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
		return c.getHelper().getCihazKimligi();
	}

	public G_CihazKimligiSurrogate create(SenkronBaseActivity c) {
		try {
			// Returns the first row, or null when the table is empty; only an exception gives a
			// fresh empty object instead.
			return (G_CihazKimligiSurrogate) getdmObject(c).queryBuilder().queryForFirst();

		} catch (Exception e) {
			Functions.HataEkle(e,
					getClass().getName() + "_Create",
					"Kayıtları veri tabanından alırken oluşan hatadır.", c);
			return new G_CihazKimligiSurrogate();
		}
	}

	public G_CihazKimligiSurrogate create(int LocalID, SenkronBaseActivity c) {
		try {
			QueryBuilder<G_CihazKimligiSurrogate, Integer> query = getdmObject(c)
					.queryBuilder();
			// The column name must match the field name LocalID exactly, since no columnName is
			// set on the annotation.
			query.where().eq("LocalID", LocalID);
			return query.queryForFirst();

		} catch (Exception e) {
			Functions.HataEkle(e,
					getClass().getName() + "_Create",
					"Kayıtları veri tabanından alırken oluşan hatadır.", c);
			return new G_CihazKimligiSurrogate();
		}
	}

	public List<G_CihazKimligiSurrogate> getList(SenkronBaseActivity c) {
		List<G_CihazKimligiSurrogate> lstObject = null;
		try {
			lstObject = getdmObject(c).queryForAll();
			// queryForAll already returns a list, so the null check is just a guard; callers
			// always get a non-null list.
			if (lstObject == null)
				lstObject = new ArrayList<G_CihazKimligiSurrogate>();
			return lstObject;
		} catch (Exception e) {
			Functions.HataEkle(e,
					getClass().getName() + "_getList",
					"Kayıtları veri tabanından alırken oluşan hatadır.", c);
			return new ArrayList<G_CihazKimligiSurrogate>();
		}
	}

	public List<G_CihazKimligiSurrogate> getServerList(SenkronBaseActivity c) {
		List<G_CihazKimligiSurrogate> lstObject;
		try {
			QueryBuilder<G_CihazKimligiSurrogate, Integer> query = getdmObject(c)
					.queryBuilder();
			// Keeps only rows whose Sended column is false; any failure of the query returns an
			// empty list.
			query.where().eq("Sended", false);
			lstObject = query.query();
			if (lstObject == null)
				lstObject = new ArrayList<G_CihazKimligiSurrogate>();
			return lstObject;
		} catch (Exception e) {
			Functions.HataEkle(
					e,
					getClass().getName() + "_getServerList",
					"Kayıtları veri tabanından alırken oluşan hatadır.", c);
			return new ArrayList<G_CihazKimligiSurrogate>();

		}
	}

	public int clearTable(SenkronBaseActivity c) {
		try {
			// Returns the number of rows deleted; the table itself is kept, unlike
			// BaseObject.DeleteAll.
			return TableUtils.clearTable(getdmObject(c).getConnectionSource(),
					G_CihazKimligiSurrogate.class);
		} catch (Exception e) {
			Functions.HataEkle(e, getClass().getName() + "_clearTable",
					"Tabloyu temizlerken oluşan hatadır.", c);
			return 0;
		}
	}

	public boolean Save(SenkronBaseActivity c) {
		try {
			// LocalID above 0 means the row is taken to exist and is updated; 0 or below inserts a
			// new row, and ORMLite then writes the generated key into LocalID.
			if (LocalID > 0)
				getdmObject(c).update(this);
			else
				getdmObject(c).create(this);
			return true;
		} catch (Exception e) {
			Functions.HataEkle(e,
					getClass().getName() + "_Save",
					"Veri tabanına kaydederken oluşan hatadır.", c);
			return false;
		}
	}

	public boolean Delete(SenkronBaseActivity c) {
		try {
			// Deletes the row whose key equals this object's LocalID.
			getdmObject(c).delete(this);
			return true;

		} catch (Exception e) {
			Functions.HataEkle(e,
					getClass().getName() + "_Delete",
					"Veri tabanından silerken oluşan hatadır.", c);
			return false;
		}
	}

	@Override
	public String toString() {
		// Returns the raw CihazKimligi, which is null until set, instead of the JSON text
		// BaseObject gives.
		return getCihazKimligi();
	}
	
	

	@Override
	public int compareTo(BaseObject compareBaseObject) {
		// The cast throws ClassCastException for any other BaseObject type, and a null
		// CihazKimligi on this object throws NullPointerException.
		G_CihazKimligiSurrogate obj = (G_CihazKimligiSurrogate) compareBaseObject;
		return this.getCihazKimligi().compareTo(obj.getCihazKimligi());

	}

}
