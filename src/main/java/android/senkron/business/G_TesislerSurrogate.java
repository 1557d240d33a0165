/*
 * Maps one row of the ORMLite table "Tesisler" and does its own data access. Every query, save and
 * delete gets the DAO through getdmObject from the activity's helper, so each call needs a live
 * SenkronBaseActivity. Rows are found either by the generated LocalID or by the TesisID column.
 * The Sended flag separates rows not yet marked as sent from those already marked. Each database
 * method catches any exception and reports it through Functions.HataEkle, tagged with the class
 * name plus a method suffix. It then returns a fallback (an empty list, a new object, 0 or false)
 * instead of throwing.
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

/**
 * Instances serve both as records and as the way to query this table. create and the list methods
 * read no fields of this, so a blank instance is enough to call them.
 */
@DatabaseTable(tableName = "Tesisler")
public class G_TesislerSurrogate extends BaseObject {


	/**
	 * Column used by getList(int, ...) to filter rows. It names the same column as
	 * MasterIDFieldName, so createForID and getList(int, ...) both match on TesisID.
	 */
	private String MasterObjectFieldName = "TesisID";
	private String MasterIDFieldName = "TesisID";
	
	/**
	 * Assigned by the database on insert and 0 on an object never saved; Save tests this value to
	 * choose insert or update.
	 */
	@DatabaseField(generatedId = true)
	private int LocalID;
	@DatabaseField
	private int TesisID;
	@DatabaseField
	private String TesisAdi;
	@DatabaseField
	private String TesisKodu;
	@DatabaseField
	private boolean VarsayilanTesis;
	/**
	 * getServerList returns only rows where this is false.
	 */
	@DatabaseField
	private boolean Sended;

	public int getLocalID() {
		return LocalID;
	}

	public void setLocalID(int localID) {
		LocalID = localID;
	}
	public int getTesisID() {
		return TesisID;
	}

	public void setTesisID(int tesisID) {
		TesisID = tesisID;
	}

	public String getTesisAdi() {
		return TesisAdi;
	}

	public void setTesisAdi(String tesisAdi) {
		TesisAdi = tesisAdi;
	}

	public String getTesisKodu() {
		return TesisKodu;
	}

	public void setTesisKodu(String tesisKodu) {
		TesisKodu = tesisKodu;
	}

	public boolean isVarsayilanTesis() {
		return VarsayilanTesis;
	}

	public void setVarsayilanTesis(boolean varsayilanTesis) {
		VarsayilanTesis = varsayilanTesis;
	}

	public boolean isSended() {
		return Sended;
	}

	public void setSended(boolean sended) {
		Sended = sended;
	}

	/**
	 * Resolves this table's DAO from the activity's helper. The other database methods call it on
	 * each use and keep no reference.
	 */
	public Dao<G_TesislerSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
		return c.getHelper().getTesis();
	}

	/**
	 * Matches on LocalID. When no row matches, queryForFirst gives null, so null is returned. When
	 * the query throws, a new blank object is returned instead, so callers meet both cases.
	 */
	public G_TesislerSurrogate create(int objectID, SenkronBaseActivity c) {
		G_TesislerSurrogate returnObject = null;
		try {

			Dao<G_TesislerSurrogate, Integer> idobject = getdmObject(c);
			QueryBuilder<G_TesislerSurrogate, Integer> queryBuilder = idobject.queryBuilder();
			queryBuilder.where().eq("LocalID", objectID);

			returnObject = queryBuilder.queryForFirst();

		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır." , c);
			returnObject = new G_TesislerSurrogate();
		}

		return returnObject;
	}

	/**
	 * Same as create but matches TesisID; if several rows share one TesisID, only the first the
	 * query yields is returned.
	 */
	public G_TesislerSurrogate createForID(int MasterID, SenkronBaseActivity c) {
		G_TesislerSurrogate returnObject = null;
		try {

			Dao<G_TesislerSurrogate, Integer> idobject = getdmObject(c);
			QueryBuilder<G_TesislerSurrogate, Integer> queryBuilder = idobject.queryBuilder();
			queryBuilder.where().eq(MasterIDFieldName, MasterID);

			returnObject = queryBuilder.queryForFirst();

		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır." , c);
			returnObject = new G_TesislerSurrogate();
		}

		return returnObject;
	}

	public List<G_TesislerSurrogate> getList(SenkronBaseActivity c) {
		List<G_TesislerSurrogate> returnList = new ArrayList<G_TesislerSurrogate>();
		
		try {
			Dao<G_TesislerSurrogate, Integer> itemobject = getdmObject(c);
			returnList = itemobject.queryForAll();
			// Replaces a null result with an empty list so callers can iterate without a null
			// check.
			if (returnList == null ) {
				returnList = new ArrayList<G_TesislerSurrogate>();
			} 
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			returnList = new ArrayList<G_TesislerSurrogate>();
		}
		return returnList;
	}

	/**
	 * Returns every row whose TesisID equals the argument. For example, 5 gives all local rows
	 * with TesisID 5, and none or an error gives an empty list.
	 */
	public List<G_TesislerSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
		List<G_TesislerSurrogate> returnList = new ArrayList<G_TesislerSurrogate>();
		try {

			Dao<G_TesislerSurrogate, Integer> itemobject = getdmObject(c);
			QueryBuilder<G_TesislerSurrogate, Integer> queryBuilder = itemobject.queryBuilder();
			queryBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
			returnList = queryBuilder.query();
			if (returnList == null ) {
				returnList = new ArrayList<G_TesislerSurrogate>();
			} 
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			returnList = new ArrayList<G_TesislerSurrogate>();
		}
		return returnList;
	}

	/**
	 * Collects rows whose Sended is still false, or an empty list on none or on error.
	 */
	public List<G_TesislerSurrogate> getServerList(SenkronBaseActivity c) {
		List<G_TesislerSurrogate> returnList = new ArrayList<G_TesislerSurrogate>();
		try {

			Dao<G_TesislerSurrogate, Integer> itemobject = getdmObject(c);
			QueryBuilder<G_TesislerSurrogate, Integer> queryBuilder = itemobject.queryBuilder();
			queryBuilder.where().eq("Sended", false);
			returnList = queryBuilder.query();
			if (returnList == null ) {
				returnList = new ArrayList<G_TesislerSurrogate>();
			} 
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			returnList = new ArrayList<G_TesislerSurrogate>();
		}
		return returnList;
	}
	
	/**
	 * Deletes every row of the table through TableUtils and returns the count it reports; on
	 * failure the error is logged and 0 is returned.
	 */
	public int clearTable(SenkronBaseActivity c){
		int returnValue = 0;

		try {
			Dao<G_TesislerSurrogate, Integer> gNesneTanimObject = getdmObject(c);
			returnValue = TableUtils.clearTable(gNesneTanimObject.getConnectionSource(), G_TesislerSurrogate.class);
		       
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.",c);
		}

		return returnValue;
	}

	/**
	 * Inserts when LocalID is 0 or below and updates otherwise. After an insert, ORMLite writes
	 * the generated id back into LocalID, so a second Save on the same instance updates. Returns
	 * true only when the DAO call did not throw.
	 */
	public boolean Save(SenkronBaseActivity c) {
		boolean returnValue = false;
		try {
			// ADIM: Nesneyi kaydet
			if (this.getLocalID() > 0) {
				Dao<G_TesislerSurrogate, Integer> idobject = getdmObject(c);
				idobject.update(this);
			}
			else {
				Dao<G_TesislerSurrogate, Integer> idobject = getdmObject(c);
				idobject.create(this);
			}
			returnValue = true;
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır." , c);
		}
		return returnValue;
	}

	/**
	 * Deletes the row whose id matches this object's LocalID; returns false if the DAO call
	 * throws.
	 */
	public boolean Delete(SenkronBaseActivity c) {
		boolean returnValue = false;
		try {
			Dao<G_TesislerSurrogate, Integer> idobject = getdmObject(c);
			idobject.delete(this);

			returnValue = true;
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.",c);
		}
		return returnValue;
	}

	@Override
	public String toString() {
		return getTesisAdi();
	}

	@Override
	public int compareTo(BaseObject compareBaseObject) {
		G_TesislerSurrogate compareObject = (G_TesislerSurrogate) compareBaseObject;
		return getTesisAdi().compareTo(compareObject.getTesisAdi());
	}
}
