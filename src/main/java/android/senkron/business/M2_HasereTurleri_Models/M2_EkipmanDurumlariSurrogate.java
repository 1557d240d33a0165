/*
 * Maps rows of the M2_EkipmanDurumlari table through ORMLite, and each instance also carries its
 * own data-access methods. Every query, save, delete and clear goes through getdmObject, which
 * takes the DAO from the helper of the SenkronBaseActivity passed in. Rows can be looked up by
 * LocalID, by EkipmanDurumID or by the Sended flag. Each method catches any exception, reports it
 * through Functions.HataEkle with the activity, and returns an empty list, a new blank object,
 * false or 0 instead of throwing. Save chooses between update and insert by looking at LocalID.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.business.BaseObject;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M2_EkipmanDurumlari")
public class M2_EkipmanDurumlariSurrogate
	extends BaseObject{

	/**
	 * The database assigns this key on insert. It stays 0 until then, which is how Save tells new
	 * rows from stored ones.
	 */
	@DatabaseField(generatedId = true)
	private int LocalID;

	public int getLocalID() {
		return LocalID;
	}
	public void setLocalID(int localID) {
		LocalID = localID;
	}

	/**
	 * createForID and the filtered getList both match against this column, because both field-name
	 * strings below name it.
	 */
	@DatabaseField
	private int EkipmanDurumID;

	public int getEkipmanDurumID() {
		return EkipmanDurumID;
	}
	public void setEkipmanDurumID(int ekipmanDurumID) {
		EkipmanDurumID = ekipmanDurumID;
	}

	@DatabaseField
	private String EkipmanDurumu;

	public String getEkipmanDurumu() {
		return EkipmanDurumu;
	}
	public void setEkipmanDurumu(String ekipmanDurumu) {
		EkipmanDurumu = ekipmanDurumu;
	}


	@DatabaseField
	private boolean DegerlendirmeDisi;

	public boolean isDegerlendirmeDisi() {
		return DegerlendirmeDisi;
	}
	public void setDegerlendirmeDisi(boolean degerlendirmeDisi) {
		DegerlendirmeDisi = degerlendirmeDisi;
	}
	@DatabaseField
	private boolean TakipEdilecek;

	public boolean isTakipEdilecek() {
		return TakipEdilecek;
	}
	public void setTakipEdilecek(boolean takipEdilecek) {
		TakipEdilecek = takipEdilecek;
	}

	//region sended
	@DatabaseField
	private boolean Sended;
	/**
	 * getServerList selects only the rows where this flag is false.
	 */
	public boolean isSended() {
		return Sended;
	}

	public void setSended(boolean sended) {
		Sended = sended;
	}


	private String MasterIDFieldName = "EkipmanDurumID";
	private String MasterObjectFieldName = "EkipmanDurumID";

	// endregion
	public Dao<M2_EkipmanDurumlariSurrogate, Integer> getdmObject(SenkronBaseActivity c){
		// Every database method in this class goes through this DAO, so the activity's helper must
		// be available before any of them is called.
		return c.getHelper().getM2_EkipmanDurumlari();
	}

	/**
	 * Returns the row whose LocalID equals objectID. queryForFirst gives null when no row matches,
	 * while a failure gives a blank object, so callers must handle both results.
	 */
	public  M2_EkipmanDurumlariSurrogate create(int objectID, SenkronBaseActivity c) {
		try {
			QueryBuilder<M2_EkipmanDurumlariSurrogate,Integer> builder=getdmObject(c).queryBuilder();
			Where<M2_EkipmanDurumlariSurrogate,Integer> where=builder.where();
			where.eq("LocalID",objectID);
			return builder.queryForFirst();
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return  new M2_EkipmanDurumlariSurrogate();
		}

	}

	/**
	 * Works like create but matches EkipmanDurumID through MasterIDFieldName. If several rows
	 * share that value, only the first row the query returns is used.
	 */
	public M2_EkipmanDurumlariSurrogate createForID(int MasterID,SenkronBaseActivity c) {
		try {
			QueryBuilder<M2_EkipmanDurumlariSurrogate,Integer> builder=getdmObject(c).queryBuilder();
			Where<M2_EkipmanDurumlariSurrogate,Integer> where=builder.where();
			where.eq(this.MasterIDFieldName,MasterID);
			return builder.queryForFirst();
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return  new M2_EkipmanDurumlariSurrogate();
		}
	}
	public  List<M2_EkipmanDurumlariSurrogate> getList(SenkronBaseActivity c){
		try {
			List<M2_EkipmanDurumlariSurrogate> _list=getdmObject(c).queryForAll();
			// Replaces a null result with an empty list, so callers always get something they can
			// iterate.
			return  (null==_list?new ArrayList<M2_EkipmanDurumlariSurrogate>():_list);
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new ArrayList<M2_EkipmanDurumlariSurrogate>();
		}
	}

	/**
	 * MasterObjectFieldName names the same column as MasterIDFieldName, so this returns every row
	 * with the given EkipmanDurumID, where createForID returns only one.
	 */
	public List<M2_EkipmanDurumlariSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
		try {
			QueryBuilder<M2_EkipmanDurumlariSurrogate,Integer > builder=getdmObject(c).queryBuilder();
			Where<M2_EkipmanDurumlariSurrogate,Integer> where=builder.where();
			where.eq(this.MasterObjectFieldName,MasterObjectID);
			List<M2_EkipmanDurumlariSurrogate> _list=builder.query();
			return (null==_list?new ArrayList<M2_EkipmanDurumlariSurrogate>():_list);
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new ArrayList<M2_EkipmanDurumlariSurrogate>();
		}
	}
	/**
	 * Collects the rows whose Sended flag is false, meaning rows not yet marked as sent.
	 */
	public List<M2_EkipmanDurumlariSurrogate> getServerList(SenkronBaseActivity c){
		try {
			QueryBuilder<M2_EkipmanDurumlariSurrogate,Integer> builder=getdmObject(c).queryBuilder();
			Where<M2_EkipmanDurumlariSurrogate,Integer> where=builder.where();
			where.eq("Sended", false);
			List<M2_EkipmanDurumlariSurrogate> _list=builder.query();
			return (null==_list?new ArrayList<M2_EkipmanDurumlariSurrogate>():_list);
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new ArrayList<M2_EkipmanDurumlariSurrogate>();
		}
	}

	public int clearTable(SenkronBaseActivity c){
		try {
			// Removes every row but keeps the table itself. It returns the value TableUtils
			// reports, or 0 on failure, so a result of 0 cannot tell an error apart from that
			// value.
			return  TableUtils.clearTable(getdmObject(c).getConnectionSource(), M2_EkipmanDurumlariSurrogate.class);
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.",c);
			return 0;

		}
	}

	public boolean Save(SenkronBaseActivity c){
		try {
			// Example: a fresh object has LocalID 0, so it is inserted, and ORMLite then fills in
			// the generated LocalID. Saving the same object again takes the update branch.
			if(this.getLocalID()>0)
			{
				getdmObject(c).update(this);
			}else{
				getdmObject(c).create(this);
			}
			return  true;
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.",c);
			return false;
		}

	}

	public boolean Delete(SenkronBaseActivity c){
		try {
			// ORMLite deletes by the LocalID id field.
			getdmObject(c).delete(this);
			return true;
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.",c);
			return false;
		}
	}

	@Override
	public String toString() {
		// Returns the status text, which is null when it was never set.
		return getEkipmanDurumu();
	}

	@Override
	public int compareTo(BaseObject compareBaseObject) {
		// Precondition: the argument must be this class and both texts must be non-null, otherwise
		// the cast or compareTo throws. Ordering follows String.compareTo, so it is
		// case-sensitive.
		M2_EkipmanDurumlariSurrogate compare=  (M2_EkipmanDurumlariSurrogate)compareBaseObject;
		return  getEkipmanDurumu().compareTo(compare.getEkipmanDurumu());

	}
}
