/*
 * Maps each M16Nesne table row to one instance, with the object's server ID, its group and task
 * type IDs and their text labels, and a sent flag. Every database method takes its DAO from the
 * calling activity's helper through getdmObject. It can fetch rows by local key, by GorevTurID or
 * by sent state, save with update or insert chosen from LocalID, and delete one row or clear the
 * table. Errors are logged through Functions.HataEkle and a fallback value is returned. The static
 * setServerList checks connectivity before querying the unsent rows.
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

@DatabaseTable(tableName = "M16Nesne")
public class M16_NesneSurrogate extends BaseObject {

	/**
	 * The generated key stays 0 until the first insert, which lets Save tell new rows from stored
	 * ones.
	 */
	@DatabaseField(generatedId=true)								//<summary>Local tabloda birincil anahtar</summary>		
	private int	LocalID;												
	@DatabaseField
	private int	NesneID;								//<summary>Sunucu tarafından gelen NesneID alanı</summary>		
	@DatabaseField
	private int	NesneGrupID;
	@DatabaseField
	private int	GorevTurID;
	@DatabaseField
	private String	NesneGrubu;
	@DatabaseField
	private String  GorevTuru;
	@DatabaseField
	private String  Nesne;
	/**
	 * getServerList reads rows where this is false, and clearTableValues deletes rows where it is
	 * true.
	 */
	@DatabaseField
	private boolean Sended;             //sunucuya gönderilme statüsü
	
	/**
	 * Plain field, not persisted. getList(int, activity) uses it as the column name, so it must
	 * spell the GorevTurID field name exactly.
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
	public boolean isSended() {
		return Sended;
	}
	public void setSended(boolean sended) {
		Sended = sended;
	}

	/**
	 * Every query, save and delete in this class needs an activity, because the DAO is reached
	 * through its helper.
	 */
	public Dao<M16_NesneSurrogate, Integer> getdmObject(
			SenkronBaseActivity activity) {
		return activity.getHelper().getM16Nesne();					
	}

	/**
	 * Searches by LocalID, not NesneID. A missing row gives null from queryForFirst, while an
	 * exception gives a blank instance with LocalID 0.
	 */
	public M16_NesneSurrogate create(int objectID, SenkronBaseActivity activity) {
		try {
				QueryBuilder<M16_NesneSurrogate, Integer> qb = getdmObject(activity).queryBuilder();
				qb.where().eq("LocalID", objectID);
				return qb.queryForFirst();
	    	} catch (Exception e) {
					Functions.HataEkle(e, this.getClass().getName()+
							            "_Create", 
							            "Kayıtları veri tabanından alırken oluşan hatadır.", 
							             activity);
					return new M16_NesneSurrogate();
		}
	}
	
	/**
	 * Every row in the table. An empty list replaces a null result or a failed query.
	 */
	public List<M16_NesneSurrogate> getList(SenkronBaseActivity activity) {
		try {
				List<M16_NesneSurrogate> entityList = getdmObject(activity).queryForAll();
				if(entityList==null)
					entityList=new ArrayList<M16_NesneSurrogate>();
				return entityList;
	    	} catch (Exception e) {
					Functions.HataEkle(e, this.getClass().getName()+
						            "_getList", 
						            "Kayıtları veri tabanından alırken oluşan hatadır.", 
						             activity);
					return new ArrayList<M16_NesneSurrogate>();
				}
	}

	/**
	 * Filters on GorevTurID. For example, MasterObjectID 3 returns the objects of task type 3.
	 */
	public List<M16_NesneSurrogate> getList(int MasterObjectID, SenkronBaseActivity activity) {
		try {
			QueryBuilder<M16_NesneSurrogate, Integer> qb = getdmObject(activity).queryBuilder();
			qb.where().eq(MasterObjectFieldName, MasterObjectID);
			List<M16_NesneSurrogate> entityList = qb.query();
			if(entityList==null)
				entityList=new ArrayList<M16_NesneSurrogate>();
			
			return entityList;

    	} catch (Exception e) {
				Functions.HataEkle(e, this.getClass().getName()+
					            "_getList", 
					            "Kayıtları veri tabanından alırken oluşan hatadır.", 
					             activity);
				return new ArrayList<M16_NesneSurrogate>();
		}		
	}

	/**
	 * Only rows not yet marked as sent. The result is never null.
	 */
	public List<M16_NesneSurrogate> getServerList(
			SenkronBaseActivity activity) {
		try {
			QueryBuilder<M16_NesneSurrogate, Integer> qb = getdmObject(activity).queryBuilder();
			qb.where().eq("Sended", false );
			List<M16_NesneSurrogate> entityList = qb.query();
			if(entityList==null)
				entityList=new ArrayList<M16_NesneSurrogate>();
			
			return entityList;

    	} catch (Exception e) {
				Functions.HataEkle(e, this.getClass().getName()+
					            "_getServerList", 
					            "Kayıtları veri tabanından alırken oluşan hatadır.", 
					             activity);
				return new ArrayList<M16_NesneSurrogate>();
		}		
	}
	
	/**
	 * Keeps unsent rows and deletes the sent ones through a fresh instance's list. A per-row
	 * failure is logged inside Delete and does not change the result of 1.
	 */
	public int clearTableValues(SenkronBaseActivity activity) {
		try {
			  List<M16_NesneSurrogate> list = new M16_NesneSurrogate().getList(activity);
			  for (M16_NesneSurrogate entity : list) {
				  if(entity.isSended()){
					  entity.Delete(activity);
				  }
			  }
			return 1;
			
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName()+
		            "_clearTableValues", 
		            "Kayıtları veri tabanından silerken oluşan hatadır.", 
		             activity);
			return 0;
		}		
	}

	/**
	 * Removes all rows, sent or not. A 0 can be either the reported count or the value after a
	 * logged exception.
	 */
	public int clearTable(SenkronBaseActivity activity) {
		try {
			Dao<M16_NesneSurrogate, Integer> dm=getdmObject(activity);
	        return TableUtils.clearTable(dm.getConnectionSource(), M16_NesneSurrogate.class);
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName()+
		            "_clearTable", 
		            "Tabloyu temizlerken oluşan hatadır.", 
		             activity);
			return 0;
		}
	}


	/**
	 * With LocalID above 0 the existing row is updated, otherwise a new row is inserted and
	 * ORMLite fills LocalID. For example, LocalID 0 inserts, and the object then carries its
	 * generated key, so the next call updates.
	 */
	public boolean Save(SenkronBaseActivity activity) {
		try {
			 if(getLocalID()>0)
				getdmObject(activity).update(this);
			else
				getdmObject(activity).create(this);

			 return true;
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName()+
		             "_Save", 
		             "Veri tabanına kaydederken oluşan hatadır.", 
		              activity);
			return false;
		}		
	}

	/**
	 * Uses a DAO supplied by the caller, so no activity is needed. Exceptions turn into false with
	 * nothing logged.
	 */
	public boolean Save(Dao<M16_NesneSurrogate, Integer> dmObject) {
		try {
			 if(getLocalID()>0)
				 dmObject.update(this);
			else
				 dmObject.create(this);

			 return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Deletes by this instance's LocalID.
	 */
	public boolean Delete(SenkronBaseActivity activity) {
		try {
			   getdmObject(activity).delete(this);
			   return true;
			} catch (Exception e) {
				Functions.HataEkle(e, this.getClass().getName()+
				             "_Delete", 
				             "Veri tabanından silerken oluşan hatadır.", 
				              activity);
				return false;
		}
	}

	   /**
	    * Static, so it can run without an existing row object. Nothing is queried unless
	    * activity.chekInternet() reports a connection.
	    */
	   public static final boolean setServerList(SenkronBaseActivity activity){
		   if(activity.chekInternet()){
			    try{
					M16_NesneSurrogate object = new M16_NesneSurrogate();
	    			object.getServerList(activity);
	    			return true;
			    }catch (Exception e) {
					Functions.HataEkle(e, activity.getClass().getName()+
							             "_setServerList", 
							             "Kayıtları sunucuya gönderirken oluşan hatadır.", 
							              activity);
					return false;
				}
				
		   }else{
			   // When offline, shows Config.serverurl followed by the no-connection text from the
			   // resources, and returns false without touching the database.
			   activity.showToast(Config.serverurl +" "+ activity.getString(R.string.sunucuBaglantisiYok));
			   return false;
		   }
		   
	   }

}
