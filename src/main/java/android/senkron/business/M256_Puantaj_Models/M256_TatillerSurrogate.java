/*
 * Maps one row of the local M256Tatiller table through ORMLite and carries its own data-access
 * methods, each fetching the DAO from the passed activity through getdmObject. It offers lookup by
 * generated LocalID (create) or by TatilID (createForID), full and unsent (Sended false) listings,
 * clearTable, Save and Delete. Every method catches any exception and passes it to
 * Functions.HataEkle with a class and method name joined by an underscore. It then returns a
 * fallback instead of throwing: a blank object, an empty list, 0 or false.
 */
package android.senkron.business.M256_Puantaj_Models;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.business.BaseObject;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M256Tatiller")
public class M256_TatillerSurrogate extends BaseObject {

	//region Fields

	@DatabaseField(generatedId = true)
	private int LocalID;
	@DatabaseField
	private int TatilID;
	@DatabaseField
	private String Aciklama;
	/**
	 * Start and end are stored as plain text. Nothing in this class parses or checks them, so an
	 * end earlier than the start is stored exactly as given.
	 */
	@DatabaseField
	private String BaslangicTarihiText;
	@DatabaseField
	private String BitisTarihiText;
	/**
	 * Held as a double, so a fractional value such as 0.5 is kept as is. It is set by the caller,
	 * not derived here from the two dates.
	 */
	@DatabaseField
	private double Gun;
	@DatabaseField
	private boolean Sended;
	/**
	 * Not persisted. It only names the TatilID column that createForID filters on.
	 */
	private String MasterIDFieldName = "TatilID";
	//endregion

	//region Properties

	public int getLocalID() {
		return LocalID;
	}

	public void setLocalID(int localID) {
		this.LocalID = localID;
	}

	public int getTatilID() {
		return TatilID;
	}

	public void setTatilID(int TatilID) {
		this.TatilID = TatilID;
	}

	public String getAciklama() {
		return Aciklama;
	}

	public void setAciklama(String aciklama) {
		Aciklama = aciklama;
	}

	public String getBaslangicTarihiText() {
		return BaslangicTarihiText;
	}

	public void setBaslangicTarihiText(String baslangicTarihiText) {
		BaslangicTarihiText = baslangicTarihiText;
	}

	public String getBitisTarihiText() {
		return BitisTarihiText;
	}

	public void setBitisTarihiText(String bitisTarihiText) {
		BitisTarihiText = bitisTarihiText;
	}

	public double getGun() {
		return Gun;
	}

	public void setGun(double gun) {
		Gun = gun;
	}

	public boolean isSended() {
		return Sended;
	}

	public void setSended(boolean sended) {
		Sended = sended;
	}

	//endregion

	//region Constructor

	public M256_TatillerSurrogate() {

	}

	//endregion

	//region CRUD

	//Veritabanı objemin ilgili database'e erişmem için kullanacağım dao objesini döndürür...İlgili database burada set edilmiştir...



	public Dao<M256_TatillerSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
		return c.getHelper().getM256Tatiller();
	}

	//Tek obje döner
	public M256_TatillerSurrogate create(int objectID, SenkronBaseActivity c) {
		try {
			QueryBuilder<M256_TatillerSurrogate, Integer> qb = getdmObject(c).queryBuilder();

			qb.where().eq("LocalID", objectID);

			PreparedQuery<M256_TatillerSurrogate> preparedQuery = qb.prepare();
			// Returns null when no row has this LocalID, but a fresh object with LocalID 0 when
			// the query throws. Saving that fresh object would insert a new row.
			M256_TatillerSurrogate ret = getdmObject(c).queryForFirst(preparedQuery);

			return ret;
		} catch (Exception ex) {

			Functions.HataEkle(ex,this.getClass().getName()+"_Create","Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new M256_TatillerSurrogate();
		}
	}

	public M256_TatillerSurrogate createForID(int MasterID, SenkronBaseActivity c) {
		try {
			QueryBuilder<M256_TatillerSurrogate, Integer> qb = getdmObject(c).queryBuilder();

			// If several rows share one TatilID, only the first one the database yields is
			// returned.
			qb.where().eq(MasterIDFieldName, MasterID);

			PreparedQuery<M256_TatillerSurrogate> preparedQuery = qb.prepare();
			M256_TatillerSurrogate ret = getdmObject(c).queryForFirst(preparedQuery);

			return ret;
		} catch (Exception ex) {

			Functions.HataEkle(ex,this.getClass().getName()+"_createForID","Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new M256_TatillerSurrogate();
		}
	}

	//Liste döner
	public List<M256_TatillerSurrogate> getList(SenkronBaseActivity c) {

		try {

			List<M256_TatillerSurrogate> ret =   getdmObject(c).queryForAll();

			if (ret == null)
				ret = new ArrayList<M256_TatillerSurrogate>();



			return ret;

		} catch (Exception ex) {
			Functions.HataEkle(ex,this.getClass().getName()+"_getList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new ArrayList<M256_TatillerSurrogate>();
		}
	}



	public List<M256_TatillerSurrogate> getServerList(SenkronBaseActivity c) {

		try {

			QueryBuilder<M256_TatillerSurrogate, Integer> qb = getdmObject(c).queryBuilder();
			// Only rows with Sended false are returned. Save never changes the flag, so it keeps
			// whatever value the caller set.
			qb.where().eq("Sended", false);
			PreparedQuery<M256_TatillerSurrogate> preparedQuery = qb.prepare();
			List<M256_TatillerSurrogate> ret = getdmObject(c).query(preparedQuery);

			if (ret == null)
				ret = new ArrayList<M256_TatillerSurrogate>();



			return ret;

		} catch (Exception ex) {
			Functions.HataEkle(ex,this.getClass().getName()+"_getServerList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new ArrayList<M256_TatillerSurrogate>();
		}
	}

	public int clearTable(SenkronBaseActivity c) {
		try {
			// Empties the table but keeps its schema. 0 is returned on failure, so a 0 result may
			// mean an error.
			return TableUtils.clearTable(getdmObject(c).getConnectionSource(), M256_TatillerSurrogate.class);
		} catch (Exception ex) {
			Functions.HataEkle(ex,this.getClass().getName()+"_clearTable","Tabloyu temizlerken oluşan hatadır.",c);
			return 0;
		}
	}


	public boolean Save(SenkronBaseActivity c) {

		try {

			// LocalID 0 inserts a new row, and ORMLite then writes the generated key into LocalID.
			// A positive LocalID updates that row by key, and the return value does not show
			// whether the row still existed.
			if (this.getLocalID() > 0)

				getdmObject(c).update(this);
			else
				getdmObject(c).create(this);


			return true;

		} catch (Exception ex) {

			Functions.HataEkle(ex,this.getClass().getName()+"_Save","Veri tabanına kaydederken oluşan hatadır.",c);
			return false;
		}
	}

	public boolean Delete(SenkronBaseActivity c) {
		try {

			getdmObject(c).delete(this);


			return true;

		} catch (Exception ex) {

			Functions.HataEkle(ex,this.getClass().getName()+"_Delete","Veri tabanından silerken oluşan hatadır.",c);
			return false;
		}
	}
	//endregion
}
