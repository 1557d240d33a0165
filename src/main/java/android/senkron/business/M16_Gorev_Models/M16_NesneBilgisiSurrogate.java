/*
 * Maps rows of the M16NesneBilgisi table through ORMLite and wraps that table's DAO, which every
 * method fetches from the activity's helper via getdmObject. The read methods log any exception
 * through Functions.HataEkle and then fall back to an empty list or a blank object. The write
 * methods report success as a boolean or int. Save picks update or insert from LocalID, while the
 * Sended flag separates rows still pending, which getServerList picks, from rows clearTableValues
 * may delete. setServerList first checks the connection and otherwise shows a toast.
 */
package android.senkron.business.M16_Gorev_Models;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Config;
import android.senkron.business.BaseObject;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import iss.sfm.senkron.net.R;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M16NesneBilgisi")
public class M16_NesneBilgisiSurrogate extends BaseObject {

    /**
     * Assigned by the database on insert; Save treats a value of 0 or less as "not yet stored".
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
	@DatabaseField
	private int GorevTurID;
	@DatabaseField
	private int NesneGrupID;
	@DatabaseField
	private int NesneID;
	@DatabaseField
	private String GorevTuru;
	@DatabaseField
	private String Nesne;
	@DatabaseField
	private String NesneGrubu;
	@DatabaseField
	private int NesneBilgiID;
	@DatabaseField
	private String Bilgi;
	@DatabaseField
	private boolean Sended;

    /**
     * Not a column, since it has no annotation; the string must match the GorevTurID column name
     * exactly, or the filter in getList(int, ac) fails and that method returns an empty list.
     */
    private String MasterObjectFieldName = "GorevTurID";

    public int getLocalID() {
		return LocalID;
	}

	public void setLocalID(int localID) {
		LocalID = localID;
	}

	public int getGorevTurID() {
		return GorevTurID;
	}

	public void setGorevTurID(int gorevTurID) {
		GorevTurID = gorevTurID;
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

	public String getGorevTuru() {
		return GorevTuru;
	}

	public void setGorevTuru(String gorevTuru) {
		GorevTuru = gorevTuru;
	}

	public String getNesne() {
		return Nesne;
	}

	public void setNesne(String nesne) {
		Nesne = nesne;
	}

	public String getNesneGrubu() {
		return NesneGrubu;
	}

	public void setNesneGrubu(String nesneGrubu) {
		NesneGrubu = nesneGrubu;
	}

	public int getNesneBilgiID() {
		return NesneBilgiID;
	}

	public void setNesneBilgiID(int nesneBilgiID) {
		NesneBilgiID = nesneBilgiID;
	}

	public String getBilgi() {
		return Bilgi;
	}

	public void setBilgi(String bilgi) {
		Bilgi = bilgi;
	}

	public boolean isSended() {
		return Sended;
	}

	public void setSended(boolean sended) {
		Sended = sended;
	}

	/**
	 * Asks the helper for the DAO on every call instead of caching it, so each method works
	 * against whatever DAO the given activity's helper holds.
	 */
	public Dao<M16_NesneBilgisiSurrogate, Integer> getdmObject(SenkronBaseActivity ac) {
		return ac.getHelper().getM16NesneBilgisi();
	}

	/**
	 * Despite its name this reads rather than inserts: it returns the row whose LocalID equals
	 * objectID. queryForFirst yields null when no row matches. On an exception it returns a blank
	 * object with LocalID 0 instead.
	 */
	public M16_NesneBilgisiSurrogate create(int objectID, SenkronBaseActivity ac) {
		try {
			QueryBuilder<M16_NesneBilgisiSurrogate, Integer> qb = getdmObject(ac).queryBuilder();
			qb.where().eq("LocalID", objectID);
            return qb.queryForFirst();
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_Create",
					"Kay\u0131tlar\u0131 veri taban\u0131ndan al\u0131rken olu\u015fan hatad\u0131r.", ac);
			return new M16_NesneBilgisiSurrogate();
		}
	}

	/**
	 * Returns every row regardless of Sended; the null check keeps callers from ever receiving
	 * null.
	 */
	public List<M16_NesneBilgisiSurrogate> getList(SenkronBaseActivity ac) {
		try {
			List<M16_NesneBilgisiSurrogate> list = getdmObject(ac).queryForAll();
			if (list == null)
				return new ArrayList<M16_NesneBilgisiSurrogate>();
			else
				return list;
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_getList",
					"Kay\u0131tlar\u0131 veri taban\u0131ndan al\u0131rken olu\u015fan hatad\u0131r.", ac);
			return new ArrayList<M16_NesneBilgisiSurrogate>();
		}
	}

	/**
	 * Filters on MasterObjectFieldName; for example, MasterObjectID 5 returns the rows whose
	 * GorevTurID is 5.
	 */
	public List<M16_NesneBilgisiSurrogate> getList(int MasterObjectID, SenkronBaseActivity ac) {
		try {
			QueryBuilder<M16_NesneBilgisiSurrogate, Integer> qb = getdmObject(ac).queryBuilder();
			qb.where().eq(MasterObjectFieldName, MasterObjectID);
			List<M16_NesneBilgisiSurrogate> list = qb.query();
			if (list == null)
				return new ArrayList<M16_NesneBilgisiSurrogate>();
			else
				return list;
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_getList",
					"Kay\u0131tlar\u0131 veri taban\u0131ndan al\u0131rken olu\u015fan hatad\u0131r.", ac);
			return new ArrayList<M16_NesneBilgisiSurrogate>();
		}
	}

	/**
	 * Selects only the rows whose Sended column is false.
	 */
	public List<M16_NesneBilgisiSurrogate> getServerList(SenkronBaseActivity ac) {
		try {
			QueryBuilder<M16_NesneBilgisiSurrogate, Integer> qb = getdmObject(ac).queryBuilder();
			qb.where().eq("Sended", false);
			List<M16_NesneBilgisiSurrogate> list = qb.query();
			if (list == null)
				return new ArrayList<M16_NesneBilgisiSurrogate>();
			else
				return list;
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_getServerList",
					"Kay\u0131tlar\u0131 veri taban\u0131ndan al\u0131rken olu\u015fan hatad\u0131r.", ac);
			return new ArrayList<M16_NesneBilgisiSurrogate>();
		}
	}

	/**
	 * Deletes only rows already marked Sended and keeps the rest. getList and Delete catch and log
	 * their own errors, so a failed read (an empty list) or a failed delete still ends with a
	 * return of 1.
	 */
	public int clearTableValues(SenkronBaseActivity ac) {
		try {
			List<M16_NesneBilgisiSurrogate> list = getList(ac);
			for (M16_NesneBilgisiSurrogate gec : list) {
				if (gec.isSended())
					gec.Delete(ac);
			}
			return 1;
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_clearTableValues",
					"Kay\u0131tlar\u0131 veri taban\u0131ndan silerken olu\u015fan hatad\u0131r.", ac);
			return 0;
		}
	}

	/**
	 * Removes every row regardless of Sended and returns the count ORMLite reports. That count is
	 * 0 both for an empty table and after an error.
	 */
	public int clearTable(SenkronBaseActivity ac){
		try {
				return TableUtils.clearTable(getdmObject(ac).getConnectionSource(), M16_NesneBilgisiSurrogate.class);

		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_clearTable",
					"Tabloyu temizlerken olu\u015fan hatad\u0131r.", ac);
			return 0;
		}
	}

	/**
	 * Updates when LocalID > 0, otherwise inserts. After an insert, generatedId fills LocalID (say
	 * with 7), so a second Save on the same object updates row 7 instead of adding a duplicate.
	 */
	public boolean Save(SenkronBaseActivity ac) {
		try {
			if (this.getLocalID() > 0)
				getdmObject(ac).update(this);
			else
				getdmObject(ac).create(this);
			return true;
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_Save",
					"Veri taban\u0131na kaydederken olu\u015fan hatad\u0131r.", ac);
			return false;
		}
	}

	/**
	 * Same update-or-insert rule against a DAO the caller supplies; failures are not logged, only
	 * reported as false.
	 */
	public boolean Save(Dao<M16_NesneBilgisiSurrogate, Integer> dmObject) {
		try {
			if (this.getLocalID() > 0)
				dmObject.update(this);
			else
				dmObject.create(this);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * ORMLite deletes by the id field, so this needs a LocalID that was set by a prior insert or
	 * load.
	 */
	public boolean Delete(SenkronBaseActivity ac) {
		try {
			getdmObject(ac).delete(this);
			return true;
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_Delete",
					"Veri taban\u0131ndan silerken olu\u015fan hatad\u0131r.", ac);
			return false;
		}
	}

	/**
	 * Returns false and shows a toast when chekInternet reports no connection. Otherwise it reads
	 * the unsent rows through getServerList, discards the result and returns true; errors are
	 * logged under the activity's class name.
	 */
	public static final boolean setServerList(SenkronBaseActivity ac) {
		if (ac.chekInternet()) {
			try {

				M16_NesneBilgisiSurrogate gec = new M16_NesneBilgisiSurrogate();
				gec.getServerList(ac);
				return true;
			} catch (Exception ex) {
				Functions.HataEkle(ex, ac.getClass().getName() + "_setServerList",
						"Kay\u0131tlar\u0131 sunucuya g\u00f6nderirken olu\u015fan hatad\u0131r.", ac);
				return false;
			}
		} else {

			// The toast text is Config.serverurl, a space, then the sunucuBaglantisiYok string
			// resource.
			ac.showToast(Config.serverurl + " " + ac.getString(R.string.sunucuBaglantisiYok));
			return false;
		}

	}

}
