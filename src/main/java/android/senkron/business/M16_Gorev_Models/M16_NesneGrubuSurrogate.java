/*
 * Maps each M16NesneGrubu table row to one instance and wraps the ORMLite DAO that reads, saves
 * and deletes those rows. Every database method gets the DAO through getdmObject from the calling
 * activity's helper. The query methods filter by LocalID, by GorevTurID or by the Sended flag.
 * Save picks update or insert from LocalID. Each failure is logged through Functions.HataEkle,
 * under the class name plus a method suffix, and then a fallback is returned instead of an
 * exception: an empty list, a blank instance, false or 0.
 */
package android.senkron.business.M16_Gorev_Models;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.business.BaseObject;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M16NesneGrubu")
public class M16_NesneGrubuSurrogate extends BaseObject {

	/**
	 * Set by ORMLite when the row is inserted. On a new instance it stays 0 until then, and Save
	 * relies on that to choose between insert and update.
	 */
	@DatabaseField(generatedId=true)								
	private int	LocalID;								//<summary>Local tabloda birincil anahtar</summary>		
	@DatabaseField
	private int	NesneGrupID;							//<summary>Sunucu tarafından gelen NesneGrupID alanı</summary>		
	@DatabaseField
	private int	GorevTurID;
	@DatabaseField
	private String	NesneGrubu;
	@DatabaseField
	private boolean Selected;								//<summary>Local tabloda seçildi mi seçilmedi mi </summary>		
	/**
	 * Read by getServerList, which selects rows where this is false, and by clearTableValues,
	 * which deletes rows where this is true.
	 */
	@DatabaseField
	private boolean Sended;                                 //<summary>sunucuya gönderilme statüsü</summary>

	/**
	 * Not annotated, so it is never stored. It is the column name getList(int, activity) filters
	 * on. ORMLite names columns after fields by default, so this text must match the GorevTurID
	 * field exactly.
	 */
	private String MasterObjectFieldName = "GorevTurID";
	
	public int getLocalID() {
		return LocalID;
	}
	public void setLocalID(int localID) {
		LocalID = localID;
	}
	public int getNesneGrupID() {
		return NesneGrupID;
	}
	public void setNesneGrupID(int nesneGrupID) {
		NesneGrupID = nesneGrupID;
	}
	public int getGorevTurID() {
		return GorevTurID;
	}
	public void setGorevTurID(int gorevTurID) {
		GorevTurID = gorevTurID;
	}
	public String getNesneGrubu() {
		return NesneGrubu;
	}
	public void setNesneGrubu(String nesneGrubu) {
		NesneGrubu = nesneGrubu;
	}
	public boolean isSelected() {
		return Selected;
	}
	public void setSelected(boolean selected) {
		Selected = selected;
	}
	public boolean isSended() {
		return Sended;
	}
	public void setSended(boolean sended) {
		Sended = sended;
	}

	/**
	 * Every database method here goes through this. The DAO comes from the activity's helper, so
	 * each call needs a live activity.
	 */
	public Dao<M16_NesneGrubuSurrogate, Integer> getdmObject(
			SenkronBaseActivity activity) {
		return activity.getHelper().getM16NesneGrubu();					
	}

	/**
	 * Looks up by the local key, not by the server's NesneGrupID. If no row matches, queryForFirst
	 * gives null, but on an exception a blank instance with LocalID 0 is returned. Callers must
	 * therefore check for both null and a zero LocalID.
	 */
	public M16_NesneGrubuSurrogate create(int objectID, SenkronBaseActivity activity) {
		try {
				QueryBuilder<M16_NesneGrubuSurrogate, Integer> qb = getdmObject(activity).queryBuilder();
				qb.where().eq("LocalID", objectID);
				return qb.queryForFirst();
	    	} catch (Exception e) {
					Functions.HataEkle(e, this.getClass().getName()+
							            "_Create", 
							            "Kayıtları veri tabanından alırken oluşan hatadır.", 
							             activity);
					return new M16_NesneGrubuSurrogate();
		}
	}
	
	/**
	 * Never returns null. A null result or a failed query becomes an empty list.
	 */
	public List<M16_NesneGrubuSurrogate> getList(SenkronBaseActivity activity) {
		try {
				List<M16_NesneGrubuSurrogate> entityList = getdmObject(activity).queryForAll();
				if(entityList==null)
					entityList=new ArrayList<M16_NesneGrubuSurrogate>();
				return entityList;
	    	} catch (Exception e) {
					Functions.HataEkle(e, this.getClass().getName()+
						            "_getList", 
						            "Kayıtları veri tabanından alırken oluşan hatadır.", 
						             activity);
					return new ArrayList<M16_NesneGrubuSurrogate>();
				}
	}

	/**
	 * Returns rows whose GorevTurID equals MasterObjectID. For example, 5 gives every group stored
	 * for task type 5, and an empty list if there are none.
	 */
	public List<M16_NesneGrubuSurrogate> getList(int MasterObjectID, SenkronBaseActivity activity) {
		try {
			QueryBuilder<M16_NesneGrubuSurrogate, Integer> qb = getdmObject(activity).queryBuilder();
			qb.where().eq(MasterObjectFieldName, MasterObjectID);
			List<M16_NesneGrubuSurrogate> entityList = qb.query();
			if(entityList==null)
				entityList=new ArrayList<M16_NesneGrubuSurrogate>();
			
			return entityList;

    	} catch (Exception e) {
				Functions.HataEkle(e, this.getClass().getName()+
					            "_getList", 
					            "Kayıtları veri tabanından alırken oluşan hatadır.", 
					             activity);
				return new ArrayList<M16_NesneGrubuSurrogate>();
		}		
	}

	/**
	 * Selects rows still marked as not sent to the server.
	 */
	public List<M16_NesneGrubuSurrogate> getServerList(
			SenkronBaseActivity activity) {
		try {
			QueryBuilder<M16_NesneGrubuSurrogate, Integer> qb = getdmObject(activity).queryBuilder();
			qb.where().eq("Sended", false );
			List<M16_NesneGrubuSurrogate> entityList = qb.query();
			if(entityList==null)
				entityList=new ArrayList<M16_NesneGrubuSurrogate>();
			
			return entityList;

    	} catch (Exception e) {
				Functions.HataEkle(e, this.getClass().getName()+
					            "_getServerList", 
					            "Kayıtları veri tabanından alırken oluşan hatadır.", 
					             activity);
				return new ArrayList<M16_NesneGrubuSurrogate>();
		}		
	}
	
	/**
	 * Deletes only rows already marked as sent, so unsent rows survive. The list comes from a
	 * fresh instance, so the state of this object plays no part. Delete logs its own errors and
	 * returns false without throwing, so a row that fails to delete still leaves the result at 1.
	 */
	public int clearTableValues(SenkronBaseActivity activity) {
		try {
			  List<M16_NesneGrubuSurrogate> list = new M16_NesneGrubuSurrogate().getList(activity);
			  for (M16_NesneGrubuSurrogate entity : list) {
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
	 * Empties the whole table regardless of Sended. It returns the count from
	 * TableUtils.clearTable, or 0 after a logged failure, so a 0 on its own does not tell the two
	 * apart.
	 */
	public int clearTable(SenkronBaseActivity activity) {
		try {
			Dao<M16_NesneGrubuSurrogate, Integer> dm=getdmObject(activity);
	        return TableUtils.clearTable(dm.getConnectionSource(), M16_NesneGrubuSurrogate.class);
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName()+
		            "_clearTable", 
		            "Tabloyu temizlerken oluşan hatadır.", 
		             activity);
			return 0;
		}
	}


	/**
	 * A LocalID of 0 means insert. After create, ORMLite writes the generated key back into
	 * LocalID, so a second Save updates that row. For example, a new object with LocalID 0 is
	 * inserted and gets LocalID 7, and the next Save updates row 7.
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
	 * Same update-or-insert rule, but the caller supplies the DAO and no activity is needed.
	 * Failures return false without being logged.
	 */
	public boolean Save(Dao<M16_NesneGrubuSurrogate, Integer> dmObject) {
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
	 * Removes the row whose key equals this instance's LocalID.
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
	 * Deletes, one at a time, every row whose GorevTurID equals MasterObjectID. getList and Delete
	 * each catch and log their own errors, so true only means the loop finished.
	 */
	public boolean Delete(int MasterObjectID, SenkronBaseActivity activity) {
		try {
			List<M16_NesneGrubuSurrogate> objectList = getList(MasterObjectID,activity);
			for (M16_NesneGrubuSurrogate entity : objectList) {
				   entity.Delete(activity);
			}
			return true;
		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName()+
			             "_Delete", 
			             "Veri tabanından silerken oluşan hatadır.", 
			              activity);
			return false;
		}
	}
	
}
