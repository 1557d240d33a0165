/*
 * Maps one row of the ORMLite table "Malzemeler" and does its own data access through the DAO from
 * the activity's helper, so every database method needs a live SenkronBaseActivity. Rows are found
 * by the generated LocalID or by MalzemeID, the column that both MasterIDFieldName and
 * MasterObjectFieldName name. The Sended flag splits rows marked as sent from the rest, and
 * clearTableValues deletes only the sent rows of one MalzemeID. Database errors are caught,
 * reported through Functions.HataEkle with a method tag, and turned into a fallback value. Sorting
 * reads the shared static Project.SortFieldName, so that field must be set before a sort.
 */
package android.senkron.business.M128_Malzemeler_Models;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;
import android.senkron.business.BaseObject;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A blank instance is enough to call the query methods, since they read no fields of this.
 */
@DatabaseTable(tableName = "Malzemeler")
public class M128_MalzemeSurrogate extends BaseObject  {

	/**
	 * Both field names point at the MalzemeID column, so the master filters and createForID all
	 * match on it.
	 */
	private String MasterObjectFieldName = "MalzemeID";
	private String MasterIDFieldName = "MalzemeID";
	
	/**
	 * Assigned by the database on insert and 0 before; Save uses it to choose insert or update.
	 */
	@DatabaseField(generatedId = true)
	private int LocalID;
	@DatabaseField
	private int MalzemeID;
	@DatabaseField
	private String MalzemeKodu;
	@DatabaseField
	private String MalzemeAdi;
	@DatabaseField
	private String MalzemeTuru;
	@DatabaseField
	private String MalzemeGrubu;
	/**
	 * getServerList returns rows where this is false, and clearTableValues deletes only rows where
	 * it is true.
	 */
	@DatabaseField
	private boolean Sended;

	public int getLocalID() {
		return LocalID;
	}

	public void setLocalID(int localID) {
		LocalID = localID;
	}

	public int getMalzemeID() {
		return MalzemeID;
	}

	public void setMalzemeID(int malzemeID) {
		MalzemeID = malzemeID;
	}

	public String getMalzemeKodu() {
		return MalzemeKodu;
	}

	public void setMalzemeKodu(String malzemeKodu) {
		MalzemeKodu = malzemeKodu;
	}

	public String getMalzemeAdi() {
		return MalzemeAdi;
	}

	public void setMalzemeAdi(String malzemeAdi) {
		MalzemeAdi = malzemeAdi;
	}

	public String getMalzemeTuru() {
		return MalzemeTuru;
	}

	public void setMalzemeTuru(String malzemeTuru) {
		MalzemeTuru = malzemeTuru;
	}

	public String getMalzemeGrubu() {
		return MalzemeGrubu;
	}

	public void setMalzemeGrubu(String malzemeGrubu) {
		MalzemeGrubu = malzemeGrubu;
	}



	public boolean isSended() {
		return Sended;
	}

	public void setSended(boolean sended) {
		Sended = sended;
	}

	/**
	 * Fetched fresh from the activity's helper on each call; no DAO is kept on the object.
	 */
	public Dao<M128_MalzemeSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
		return c.getHelper().getM128Malzemeler();
	}

	/**
	 * Matches on LocalID. When no row matches, null is returned. When the query throws, a new
	 * blank object is returned instead.
	 */
	public M128_MalzemeSurrogate create(int objectID, SenkronBaseActivity c) {
		M128_MalzemeSurrogate returnObject = null;
		try {

			Dao<M128_MalzemeSurrogate, Integer> idobject = getdmObject(c);
			QueryBuilder<M128_MalzemeSurrogate, Integer> queryBuilder = idobject.queryBuilder();
			queryBuilder.where().eq("LocalID", objectID);

			returnObject = queryBuilder.queryForFirst();

		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır." ,c);
			returnObject = new M128_MalzemeSurrogate();
		}

		return returnObject;
	}
	
	/**
	 * Matches MalzemeID and returns only the first row the query yields, null when none match, or
	 * a blank object on error.
	 */
	public M128_MalzemeSurrogate createForID(int MasterID, SenkronBaseActivity c) {
			M128_MalzemeSurrogate returnObject = null;
			try {

				Dao<M128_MalzemeSurrogate, Integer> idobject = getdmObject(c);
				QueryBuilder<M128_MalzemeSurrogate, Integer> queryBuilder = idobject.queryBuilder();
				queryBuilder.where().eq(MasterIDFieldName, MasterID);

				returnObject = queryBuilder.queryForFirst();

			} catch (Exception e) {
				Functions.HataEkle(e, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır." ,c);
				returnObject = new M128_MalzemeSurrogate();
			}

			return returnObject;
	}

	/**
	 * Returns every row, never null.
	 */
	public List<M128_MalzemeSurrogate> getList(SenkronBaseActivity c) {
		List<M128_MalzemeSurrogate> returnList = new ArrayList<M128_MalzemeSurrogate>();
		
		try {
			Dao<M128_MalzemeSurrogate, Integer> itemobject = getdmObject(c);
			returnList = itemobject.queryForAll();
			if (returnList == null ) {
				returnList = new ArrayList<M128_MalzemeSurrogate>();
			} 
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			returnList = new ArrayList<M128_MalzemeSurrogate>();
		}
		return returnList;
	}
	
	/**
	 * Parses FilterKey and returns rows with that MalzemeID. For example, "42" gives the rows with
	 * MalzemeID 42. An empty, null or non-numeric key makes parseInt throw; that is logged and
	 * yields an empty list.
	 */
	public List<M128_MalzemeSurrogate> getList(SenkronBaseActivity c, String FilterKey) {
		List<M128_MalzemeSurrogate> returnList = new ArrayList<M128_MalzemeSurrogate>();
		
		try {
			int objectid = Integer.parseInt(FilterKey);
			Dao<M128_MalzemeSurrogate, Integer> itemobject = getdmObject(c);
			QueryBuilder<M128_MalzemeSurrogate, Integer> queryBuilder = itemobject.queryBuilder();
			queryBuilder.where().eq(MasterIDFieldName, objectid);
			returnList = queryBuilder.query();
			if (returnList == null ) {
				returnList = new ArrayList<M128_MalzemeSurrogate>();
			} 
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			returnList = new ArrayList<M128_MalzemeSurrogate>();
		}
		return returnList;
	}

	/**
	 * Same query as the FilterKey overload, but takes the MalzemeID as an int, so there is no
	 * parsing step.
	 */
	public List<M128_MalzemeSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
		List<M128_MalzemeSurrogate> returnList = new ArrayList<M128_MalzemeSurrogate>();
		try {

			Dao<M128_MalzemeSurrogate, Integer> itemobject = getdmObject(c);
			QueryBuilder<M128_MalzemeSurrogate, Integer> queryBuilder = itemobject.queryBuilder();
			queryBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
			returnList = queryBuilder.query();
			if (returnList == null ) {
				returnList = new ArrayList<M128_MalzemeSurrogate>();
			} 
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			returnList = new ArrayList<M128_MalzemeSurrogate>();
		}
		return returnList;
	}

	/**
	 * Queries rows with MalzemeID equal to MasterObjectID, then keeps those whose MalzemeID also
	 * equals the parsed FilterKey. For example, 7 with "7" keeps the MalzemeID 7 rows, while 7
	 * with "8" returns an empty list.
	 */
	public List<M128_MalzemeSurrogate> getList(int MasterObjectID, SenkronBaseActivity c, String FilterKey) {
		List<M128_MalzemeSurrogate> returnList = new ArrayList<M128_MalzemeSurrogate>();
		try {
			// Parsed before any query, so a key that is not a number ends in the catch and no
			// database call is made.
			int objectid = Integer.parseInt(FilterKey);
			Dao<M128_MalzemeSurrogate, Integer> itemobject = getdmObject(c);
			QueryBuilder<M128_MalzemeSurrogate, Integer> queryBuilder = itemobject.queryBuilder();
			queryBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
			List<M128_MalzemeSurrogate> mList = queryBuilder.query();
				if (mList == null ) {
					returnList = new ArrayList<M128_MalzemeSurrogate>();
				}
				else {
					returnList = new ArrayList<M128_MalzemeSurrogate>();

					// A row is kept only when its MalzemeID is positive and equals the parsed key.
					// For example, a key of "0" or "-3" keeps nothing.
					for (M128_MalzemeSurrogate m : mList) {
						if (FilterKey.length() == 0 ) {
							returnList.add(m);
						} 
						else if (m.getMalzemeID() > 0 && m.getMalzemeID() == (objectid))
							returnList.add(m);
					}
				}
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			returnList = new ArrayList<M128_MalzemeSurrogate>();
		}
		return returnList;
	}

	/**
	 * Collects rows whose Sended is still false, or an empty list on none or on error.
	 */
	public List<M128_MalzemeSurrogate> getServerList(SenkronBaseActivity c) {
		List<M128_MalzemeSurrogate> returnList = new ArrayList<M128_MalzemeSurrogate>();
		try {

			Dao<M128_MalzemeSurrogate, Integer> itemobject = getdmObject(c);
			QueryBuilder<M128_MalzemeSurrogate, Integer> queryBuilder = itemobject.queryBuilder();
			queryBuilder.where().eq("Sended", false);
			returnList = queryBuilder.query();
			if (returnList == null ) {
				returnList = new ArrayList<M128_MalzemeSurrogate>();
			} 
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			returnList = new ArrayList<M128_MalzemeSurrogate>();
		}
		return returnList;
	}
	
	/**
	 * Deletes the local rows of one MalzemeID that are marked as sent, leaving the rows with
	 * Sended false in place. Returns 1 once the loop ends, or 0 if an exception reaches this
	 * method's catch.
	 */
	public int clearTableValues(int MasterObjectID,SenkronBaseActivity c){
		int returnValue = 0;

		List<M128_MalzemeSurrogate> gNesneTanimList;
		try {

			gNesneTanimList = getList(MasterObjectID,c);
			for (M128_MalzemeSurrogate item : gNesneTanimList) {
				if (item.isSended()){
					// The result of Delete is ignored: a failed delete is logged inside Delete,
					// the loop moves on, and the method still returns 1.
					item.Delete(c);
				}
			}
			
			returnValue = 1;
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_clearTableValues", "Kayıtları veri tabanından silerken oluşan hatadır.",c);
		}

		return returnValue;
	}

	/**
	 * Deletes every row, sent or not, through TableUtils and returns the count it reports; on
	 * failure the error is logged and 0 is returned.
	 */
	public int clearTable(SenkronBaseActivity c){
		int returnValue = 0;

		try {
			Dao<M128_MalzemeSurrogate, Integer> gNesneTanimObject = getdmObject(c);
			returnValue = TableUtils.clearTable(gNesneTanimObject.getConnectionSource(), M128_MalzemeSurrogate.class);
		       
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.",c);
		}

		return returnValue;
	}

	/**
	 * Inserts when LocalID is 0 or below and updates otherwise. ORMLite writes the generated id
	 * back after an insert, so saving the same instance again updates that row. Returns true only
	 * when the DAO call did not throw.
	 */
	public boolean Save(SenkronBaseActivity c) {
		boolean returnValue = false;
		try {
			// Adım: Nesneyi kaydet
			if (this.getLocalID() > 0) {
				Dao<M128_MalzemeSurrogate, Integer> idobject = getdmObject(c);
				idobject.update(this);
			}
			else {
				Dao<M128_MalzemeSurrogate, Integer> idobject = getdmObject(c);
				idobject.create(this);
			}
			returnValue = true;
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır." , c);
		}
		return returnValue;
	}

	/**
	 * Deletes by this object's LocalID and returns false if the DAO call throws.
	 */
	public boolean Delete(SenkronBaseActivity c) {
		boolean returnValue = false;
		try {
			Dao<M128_MalzemeSurrogate, Integer> idobject = getdmObject(c);
			idobject.delete(this);
			returnValue = true;
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.",c);
		}
		return returnValue;
	}
	/**
	 * Formats code and name. For example, code "A01" and name "Vida" give "(A01) Vida", and a null
	 * field prints as "null".
	 */
	@Override
	public String toString() {
		return "(" + this.getMalzemeKodu() + ") " + this.getMalzemeAdi();
	}

	/**
	 * The argument is cast to M128_MalzemeSurrogate without a check. The compared fields are
	 * compared case-sensitively and must be non-null.
	 */
	@Override
	public int compareTo(BaseObject compareBaseObject) {
		M128_MalzemeSurrogate compareObject = (M128_MalzemeSurrogate) compareBaseObject;
		// Only "MalzemeKodu" sorts by code; "MalzemeAdi" and any other value sort by name. A null
		// SortFieldName makes equals throw NullPointerException.
		if (Project.SortFieldName.equals("MalzemeKodu"))
			return this.getMalzemeKodu().compareTo(compareObject.getMalzemeKodu());
		else if (Project.SortFieldName.equals("MalzemeAdi"))
			return this.getMalzemeAdi().compareTo(compareObject.getMalzemeAdi());
		else
			return this.getMalzemeAdi().compareTo(compareObject.getMalzemeAdi());
	}
}
