/*
 * Stores task-step rows in the local ORMLite table M16GorevAdimiYeni and sends unsent rows to the
 * server. All reads, writes and deletes go through the DAO returned by getdmObject, which the
 * activity's database helper supplies. Rows start with Sended false; the two send methods pick
 * those rows, attach a G_SistemBilgisiSurrogate built from the activity, serialize the list with
 * Gson and post it under the key GorevAdimListesi. Database and send failures are logged through
 * Functions.HataEkle and become a default return value instead of an exception.
 */
package android.senkron.business.M16_Gorev_Models;

import android.senkron.DataLayer.APIClient;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Config;
import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_SistemBilgisiSurrogate;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import iss.sfm.senkron.net.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "M16GorevAdimiYeni")
public class M16_Yeni_GorevAdimiSurrogate extends BaseObject {

	/**
	 * Generated by the database on insert. The value 0 means the row has not been inserted yet,
	 * and Save relies on that to choose between create and update.
	 */
	@DatabaseField(generatedId = true)
	private int LocalID;

	/**
	 * createForID looks rows up by this column through MasterIDFieldName.
	 */
	@DatabaseField
	private int GorevAdimID;

	@DatabaseField
	private int AktiviteAdimID;

	@DatabaseField
	private int AktiviteID;

	/**
	 * Master key column: getList(int), getServerList(int) and Delete(int) filter on it through
	 * MasterObjectFieldName.
	 */
	@DatabaseField
	private int GorevID;

	@DatabaseField
	private int AdimNo;

	@DatabaseField
	private String Aciklama;

	@DatabaseField
	private int BolumID;

	@DatabaseField
	private String BolumNo;

	@DatabaseField
	private String BolumAdi;

	@DatabaseField
	private String BlokAdi;

	@DatabaseField
	private String BlokKatNo;

	@DatabaseField
	private int TesisID;

	@DatabaseField
	private String TesisKodu;

	@DatabaseField
	private String TesisAdi;

	@DatabaseField
	private int AktiviteAdimDurumID;

	@DatabaseField
	private String AktiviteAdimDurumu;

	@DatabaseField
	private String AdimGerceklesmeSekli;

	@DatabaseField
	private String OkutmaSaatiText;

	/**
	 * Rows with false are picked by getServerList for sending; clearTableValues deletes only rows
	 * with true. Nothing in this class sets it to true.
	 */
	@DatabaseField
	private boolean Sended;

	/**
	 * Has no DatabaseField annotation, so it is never stored. Gson still writes it into the JSON
	 * when it is set before sending.
	 */
	private G_SistemBilgisiSurrogate SistemBilgisi;

	/**
	 * Column name passed to query builders as a string; it must stay equal to the GorevID field
	 * name or the filters fail at query time.
	 */
	private String MasterObjectFieldName = "GorevID";

	private String MasterIDFieldName = "GorevAdimID";

	public int getLocalID() {
		return LocalID;
	}

	public void setLocalID(int localid) {
		this.LocalID = localid;
	}

	public int getGorevAdimID() {
		return GorevAdimID;
	}

	public void setGorevAdimID(int gorevadimid) {
		this.GorevAdimID = gorevadimid;
	}

	public int getAktiviteAdimID() {
		return AktiviteAdimID;
	}

	public void setAktiviteAdimID(int aktiviteadimid) {
		this.AktiviteAdimID = aktiviteadimid;
	}

	public int getAktiviteID() {
		return AktiviteID;
	}

	public void setAktiviteID(int aktiviteid) {
		this.AktiviteID = aktiviteid;
	}

	public int getGorevID() {
		return GorevID;
	}

	public void setGorevID(int gorevid) {
		this.GorevID = gorevid;
	}

	public int getAdimNo() {
		return AdimNo;
	}

	public void setAdimNo(int adimno) {
		this.AdimNo = adimno;
	}

	public String getAciklama() {
		return Aciklama;
	}

	public void setAciklama(String aciklama) {
		this.Aciklama = aciklama;
	}

	public int getBolumID() {
		return BolumID;
	}

	public void setBolumID(int bolumid) {
		this.BolumID = bolumid;
	}

	public String getBolumNo() {
		return BolumNo;
	}

	public void setBolumNo(String bolumno) {
		this.BolumNo = bolumno;
	}

	public String getBolumAdi() {
		return BolumAdi;
	}

	public void setBolumAdi(String bolumadi) {
		this.BolumAdi = bolumadi;
	}

	public String getBlokAdi() {
		return BlokAdi;
	}

	public void setBlokAdi(String blokadi) {
		this.BlokAdi = blokadi;
	}

	public String getBlokKatNo() {
		return BlokKatNo;
	}

	public void setBlokKatNo(String blokkatno) {
		this.BlokKatNo = blokkatno;
	}

	public int getTesisID() {
		return TesisID;
	}

	public void setTesisID(int tesisid) {
		this.TesisID = tesisid;
	}

	public String getTesisKodu() {
		return TesisKodu;
	}

	public void setTesisKodu(String tesiskodu) {
		this.TesisKodu = tesiskodu;
	}

	public String getTesisAdi() {
		return TesisAdi;
	}

	public void setTesisAdi(String tesisadi) {
		this.TesisAdi = tesisadi;
	}

	public int getAktiviteAdimDurumID() {
		return AktiviteAdimDurumID;
	}

	public void setAktiviteAdimDurumID(int aktiviteadimdurumid) {
		this.AktiviteAdimDurumID = aktiviteadimdurumid;
	}

	public String getAktiviteAdimDurumu() {
		return AktiviteAdimDurumu;
	}

	public void setAktiviteAdimDurumu(String aktiviteadimdurumu) {
		this.AktiviteAdimDurumu = aktiviteadimdurumu;
	}

	public String getAdimGerceklesmeSekli() {
		return AdimGerceklesmeSekli;
	}

	public void setAdimGerceklesmeSekli(String adimgerceklesmesekli) {
		this.AdimGerceklesmeSekli = adimgerceklesmesekli;
	}

	public String getOkutmaSaatiText() {
		return OkutmaSaatiText;
	}

	public void setOkutmaSaatiText(String okutmasaatitext) {
		this.OkutmaSaatiText = okutmasaatitext;
	}

	public boolean isSended() {
		return Sended;
	}

	public void setSended(boolean sended) {
		this.Sended = sended;
	}

	public G_SistemBilgisiSurrogate getSistemBilgisi() {
		return SistemBilgisi;
	}

	public void setSistemBilgisi(G_SistemBilgisiSurrogate sistembilgisi) {
		this.SistemBilgisi = sistembilgisi;
	}

	/**
	 * Builds a new system-info object from the activity on every call, so each send carries values
	 * read at that moment.
	 */
	public void setSistemBilgisi(SenkronBaseActivity activity) {
		this.SistemBilgisi = new G_SistemBilgisiSurrogate(activity);
	}

	public Dao<M16_Yeni_GorevAdimiSurrogate, Integer> getdmObject(SenkronBaseActivity activity) {
		return activity.getHelper().getM16GorevAdimiYeni();
	}

	/**
	 * Looks up a row by its local key. queryForFirst gives null when no row matches, so create(5)
	 * on a table without LocalID 5 returns null. Only when the query throws does the caller get
	 * the blank instance made above.
	 */
	public M16_Yeni_GorevAdimiSurrogate create(int localID, SenkronBaseActivity activity) {
		M16_Yeni_GorevAdimiSurrogate returnObject = new M16_Yeni_GorevAdimiSurrogate();
		try {
			Dao<M16_Yeni_GorevAdimiSurrogate, Integer> dO = getdmObject(activity);
			QueryBuilder<M16_Yeni_GorevAdimiSurrogate, Integer> qb = dO.queryBuilder();
			Where<M16_Yeni_GorevAdimiSurrogate, Integer> where = qb.where();
			where.eq("LocalID", localID);
			returnObject = qb.queryForFirst();
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", activity);
		}
		return returnObject;
	}

	/**
	 * Same lookup as create, but on the GorevAdimID column; with several matching rows, only the
	 * first one the query returns is used.
	 */
	public M16_Yeni_GorevAdimiSurrogate createForID(int MasterID, SenkronBaseActivity activity) {
		M16_Yeni_GorevAdimiSurrogate returnObject = new M16_Yeni_GorevAdimiSurrogate();
		try {
			Dao<M16_Yeni_GorevAdimiSurrogate, Integer> dO = getdmObject(activity);
			QueryBuilder<M16_Yeni_GorevAdimiSurrogate, Integer> qb = dO.queryBuilder();
			Where<M16_Yeni_GorevAdimiSurrogate, Integer> where = qb.where();
			where.eq(MasterIDFieldName, MasterID);
			returnObject = qb.queryForFirst();
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", activity);
		}
		return returnObject;
	}

	/**
	 * Returns every row in the table, whether sent or not. The result is never null: a null from
	 * the DAO is replaced, and on an exception the empty list made above is returned.
	 */
	public List<M16_Yeni_GorevAdimiSurrogate> getList(SenkronBaseActivity activity) {
		List<M16_Yeni_GorevAdimiSurrogate> list2Return = new ArrayList<M16_Yeni_GorevAdimiSurrogate>();
		try {
			Dao<M16_Yeni_GorevAdimiSurrogate, Integer> dO = getdmObject(activity);
			list2Return = dO.queryForAll();
			if (list2Return == null) {
				list2Return = new ArrayList<M16_Yeni_GorevAdimiSurrogate>();
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", activity);
		}
		return list2Return;
	}

	/**
	 * Returns only rows whose GorevID equals the argument, with the same never-null rule as the
	 * full list.
	 */
	public List<M16_Yeni_GorevAdimiSurrogate> getList(int MasterObjectID, SenkronBaseActivity activity) {
		List<M16_Yeni_GorevAdimiSurrogate> list2Return = new ArrayList<M16_Yeni_GorevAdimiSurrogate>();
		try {
			Dao<M16_Yeni_GorevAdimiSurrogate, Integer> dO = getdmObject(activity);
			QueryBuilder<M16_Yeni_GorevAdimiSurrogate, Integer> qb = dO.queryBuilder();
			Where<M16_Yeni_GorevAdimiSurrogate, Integer> where = qb.where();
			where.eq(MasterObjectFieldName, MasterObjectID);
			list2Return = qb.query();
			if (list2Return == null) {
				list2Return = new ArrayList<M16_Yeni_GorevAdimiSurrogate>();
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", activity);
		}
		return list2Return;
	}

	/**
	 * Rows still waiting to be sent, across all GorevID values.
	 */
	public List<M16_Yeni_GorevAdimiSurrogate> getServerList(SenkronBaseActivity activity) {
		List<M16_Yeni_GorevAdimiSurrogate> list2Return = new ArrayList<M16_Yeni_GorevAdimiSurrogate>();
		try {
			Dao<M16_Yeni_GorevAdimiSurrogate, Integer> dO = getdmObject(activity);
			QueryBuilder<M16_Yeni_GorevAdimiSurrogate, Integer> qb = dO.queryBuilder();
			Where<M16_Yeni_GorevAdimiSurrogate, Integer> where = qb.where();
			where.eq("Sended", false);
			list2Return = qb.query();
			if (list2Return == null) {
				list2Return = new ArrayList<M16_Yeni_GorevAdimiSurrogate>();
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", activity);
		}
		return list2Return;
	}

	public List<M16_Yeni_GorevAdimiSurrogate> getServerList(int MasterObjectID, SenkronBaseActivity activity) {
		List<M16_Yeni_GorevAdimiSurrogate> list2Return = new ArrayList<M16_Yeni_GorevAdimiSurrogate>();
		try {
			Dao<M16_Yeni_GorevAdimiSurrogate, Integer> dO = getdmObject(activity);
			QueryBuilder<M16_Yeni_GorevAdimiSurrogate, Integer> qb = dO.queryBuilder();
			Where<M16_Yeni_GorevAdimiSurrogate, Integer> where = qb.where();
			where.eq("Sended", false).and().eq(MasterObjectFieldName, MasterObjectID);
			list2Return = qb.query();
			if (list2Return == null) {
				list2Return = new ArrayList<M16_Yeni_GorevAdimiSurrogate>();
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", activity);
		}
		return list2Return;
	}

	/**
	 * Deletes only rows already marked as sent and keeps unsent ones. Delete logs and swallows its
	 * own failures, so a return of 1 means the loop finished, not that every delete worked.
	 */
	public int clearTableValues(SenkronBaseActivity activity) {
		try {
			List<M16_Yeni_GorevAdimiSurrogate> objects = getList(activity);
			for (M16_Yeni_GorevAdimiSurrogate o : objects) {
				if (o.isSended())
					o.Delete(activity);
			}
			return 1;
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_clearTableValues", "Kayıtları veri tabanından silerken oluşan hatadır.", activity);
			return 0;
		}
	}

	/**
	 * Empties the whole table whatever the Sended flag, and returns the row count reported by
	 * TableUtils.clearTable, or 0 on failure.
	 */
	public int clearTable(SenkronBaseActivity activity) {
		try {
			ConnectionSource cs = getdmObject(activity).getConnectionSource();
			return TableUtils.clearTable(cs, M16_Yeni_GorevAdimiSurrogate.class);
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", activity);
			return 0;
		}
	}

	/**
	 * Chooses the operation from LocalID: a new object (0) is inserted, and ORMLite writes the
	 * generated id back into LocalID. For example, the first Save sets LocalID to 7, and later
	 * Saves update row 7.
	 */
	public boolean Save(SenkronBaseActivity activity) {
		try {
			if (getLocalID() > 0) {
				getdmObject(activity).update(this);
			}
			else {
				getdmObject(activity).create(this);
			}
			return true;
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", activity);
			return false;
		}
	}

	/**
	 * Same create-or-update rule using a DAO the caller supplies. There is no activity here, so
	 * failures are not logged; the method only returns false.
	 */
	public boolean Save(Dao<M16_Yeni_GorevAdimiSurrogate, Integer> dmObject) {
		try {
			if (getLocalID() > 0) {
				dmObject.update(this);
			}
			else {
				dmObject.create(this);
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Deletes the row whose id matches this object's LocalID; returns false only when the DAO
	 * throws.
	 */
	public boolean Delete(SenkronBaseActivity activity) {
		try {
			getdmObject(activity).delete(this);
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", activity);
			return false;
		}
		return true;
	}

	/**
	 * Deletes every row of one GorevID, one at a time. getList and Delete catch their own errors,
	 * so a failed row is logged and the loop moves on, and the method still returns true.
	 */
	public boolean Delete(int MasterObjectID, SenkronBaseActivity activity) {
		try {
			List<M16_Yeni_GorevAdimiSurrogate> list = getList(MasterObjectID, activity);
			for (M16_Yeni_GorevAdimiSurrogate o : list) {
				o.Delete(activity);
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", activity);
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows the section name, which can be null if it was never set.
		return getBolumAdi();
	}

	/**
	 * The sort key comes from the global Project.SortFieldName, so the order changes whenever that
	 * value changes. BolumAdi sorts by string order and AdimNo by number: AdimNo 2 against 5 gives
	 * -1. Any other key makes all rows compare equal (0). The argument must be this class or the
	 * cast throws.
	 */
	@Override
	public int compareTo(BaseObject compareBaseObject) {
		M16_Yeni_GorevAdimiSurrogate compareObject = (M16_Yeni_GorevAdimiSurrogate) compareBaseObject;
		int returnvalue = 0;
		if (Project.SortFieldName.equals("BolumAdi")) {
			returnvalue = this.getBolumAdi().compareTo(compareObject.getBolumAdi());
		}
		else if (Project.SortFieldName.equals("AdimNo")) {
			if (this.getAdimNo() < compareObject.getAdimNo())
				returnvalue = -1;
			else if (this.getAdimNo() > compareObject.getAdimNo())
				returnvalue = 1;
		}
		return returnvalue;
	}

	/**
	 * Sends only the unsent steps of the task held in Project.islemYapilanGorev, which must be an
	 * M16_Yeni_GorevSurrogate. Returns true only when a post was issued. It returns false when
	 * nothing is pending, there is no internet, or an error occurs. No Sended flag is changed
	 * here.
	 */
	public static final boolean setCurrentServerList(SenkronBaseActivity activity) {
		if (activity.chekInternet()) {
			try {
				M16_Yeni_GorevSurrogate gorevItem = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
				List<M16_Yeni_GorevAdimiSurrogate> objects = new M16_Yeni_GorevAdimiSurrogate().getServerList(gorevItem.getGorevID(), activity);
				for (M16_Yeni_GorevAdimiSurrogate o : objects) {
					// Attached before serialization so each JSON item carries the system
					// information.
					o.setSistemBilgisi(activity);
				}
				// With no pending rows, no request is made and no progress indicator is shown.
				if (objects.size() > 0) {
					Gson gson = new Gson();
					String jsonText = gson.toJson(objects);
					Map<String, String> param = new HashMap<String, String>();
					param.put("GorevAdimListesi", jsonText);
					// The whole list goes as one JSON string in a single form parameter; the
					// progress message is shown once the post call has returned.
					APIClient.getInstance().Post_M16_SetGorevAdimlari(activity, param);
					activity.showProgress(activity.getString(R.string.veriler_gonderiliyor));
					return true;
				}
				return false;
			} catch (Exception ex) {
				Functions.HataEkle(ex, activity.getClass().getName() + "_setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", activity);
				return false;
			}
		}
		else {
			// Without a connection, nothing is read from the database; the user sees the
			// configured server URL followed by the no-connection message.
			activity.showToast(Config.serverurl + " " + activity.getString(R.string.sunucuBaglantisiYok));
			return false;
		}
	}

	/**
	 * Same flow as setCurrentServerList, but it collects unsent rows from every task rather than
	 * only the current one.
	 */
	public static final boolean setServerList(SenkronBaseActivity activity) {
		if (activity.chekInternet()) {
			try {
				List<M16_Yeni_GorevAdimiSurrogate> objects = new M16_Yeni_GorevAdimiSurrogate().getServerList(activity);
				for (M16_Yeni_GorevAdimiSurrogate o : objects) {
					o.setSistemBilgisi(activity);
				}
				if (objects.size() > 0) {
					Gson gson = new Gson();
					String jsonText = gson.toJson(objects);
					Map<String, String> param = new HashMap<String, String>();
					param.put("GorevAdimListesi", jsonText);
					APIClient.getInstance().Post_M16_SetGorevAdimlari(activity, param);
					activity.showProgress(activity.getString(R.string.veriler_gonderiliyor));
					return true;
				}
				return false;
			} catch (Exception ex) {
				Functions.HataEkle(ex, activity.getClass().getName() + "_setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", activity);
				return false;
			}
		}
		else {
			activity.showToast(Config.serverurl + " " + activity.getString(R.string.sunucuBaglantisiYok));
			return false;
		}
	}

}
