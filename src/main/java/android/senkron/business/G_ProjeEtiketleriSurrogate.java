/*
 * Maps one row of the ProjeEtiketleri table through ORMLite and carries its own data-access
 * methods, each of which gets its Dao from the activity's helper via getdmObject. Lookups go by
 * LocalID, by ProjeID, by exact or case-insensitive EtiketNo, by substring, or by the Sended flag
 * for rows still to upload. Read methods log failures through Functions.HataEkle and return a
 * blank object or an empty list instead of throwing; the overloads that take a Dao skip the
 * logging. Save chooses insert or update from LocalID, so a new object has to be saved once before
 * later calls update it.
 */
package android.senkron.business;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "ProjeEtiketleri")
public class G_ProjeEtiketleriSurrogate extends BaseObject {
    /**
     * Sets the column names used by createForID (ProjeID) and getList(int) (LocalID); these two
     * fields have no DatabaseField annotation, so they live only in memory and are not stored.
     */
    public G_ProjeEtiketleriSurrogate()
    {
        super();
        this.MasterIDFieldName = "ProjeID";
        this.MasterObjectFieldName = "LocalID";
    }

    /**
     * Filled in by the database on insert; 0 means the row has not been saved yet, which Save
     * relies on.
     */
    @DatabaseField(generatedId=true)
	private int LocalID;
    @DatabaseField
	private int ProjeID;

    @DatabaseField
	private String EtiketNo;

    /**
     * False marks a label not yet sent; getServerList selects on this.
     */
    @DatabaseField
	private boolean Sended;

    private String MasterIDFieldName;
    private String MasterObjectFieldName;

    public int getLocalID()
    {
        return LocalID;
    }

    public void setLocalID(int value)
    {
        LocalID = value;
    }

    public int getProjeID()
    {
        return ProjeID;
    }

    public void setProjeID(int value)
    {
        ProjeID = value;
    }

    public String getEtiketNo()
    {
        return EtiketNo;
    }

    public void setEtiketNo(String value)
    {
        EtiketNo = value;
    }

    public boolean isSended()
    {
        return Sended;
    }

    public void setSended(boolean sended)
    {
        Sended = sended;
    }

    public Dao<G_ProjeEtiketleriSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getProjeEtiketleri();
    }

    /**
     * queryForFirst yields null when no row has this LocalID, while a query failure is logged and
     * yields a blank object, so callers get different results for "not found" and "error".
     */
    public G_ProjeEtiketleriSurrogate create(int objectID,SenkronBaseActivity c)
    {
		try
		{
            QueryBuilder<G_ProjeEtiketleriSurrogate, Integer> qb=getdmObject(c).queryBuilder();
			Where where=qb.where();
			where.eq("LocalID", objectID);
			return qb.queryForFirst();
		}
		catch (Exception ex)
		{
			Functions.HataEkle(ex, this.getClass().getName()+"_Create", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new G_ProjeEtiketleriSurrogate();
		}
    }
	
    
    /**
     * Finds the first label of a project: the where clause uses MasterIDFieldName, which the
     * constructor sets to ProjeID.
     */
    public G_ProjeEtiketleriSurrogate createForID(int MasterID,SenkronBaseActivity c)
    {
    	try
		{
            QueryBuilder<G_ProjeEtiketleriSurrogate, Integer> qb=getdmObject(c).queryBuilder();
			Where where=qb.where();
			where.eq(this.MasterIDFieldName, MasterID);
			return qb.queryForFirst();
		}
		catch (Exception ex)
		{
			Functions.HataEkle(ex, this.getClass().getName()+"_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new G_ProjeEtiketleriSurrogate();
		}
    }
    
    /**
     * Same LocalID lookup on a Dao the caller supplies, so no activity is needed; failures return
     * a blank object without being logged.
     */
    public G_ProjeEtiketleriSurrogate create(int objectID,Dao<G_ProjeEtiketleriSurrogate, Integer> dmObject)
    {
		try
		{
            QueryBuilder<G_ProjeEtiketleriSurrogate, Integer> qb=dmObject.queryBuilder();
			Where where=qb.where();
			where.eq("LocalID", objectID);
			return qb.queryForFirst();
		}
		catch (Exception ex)
		{
			return new G_ProjeEtiketleriSurrogate();
		}
    }
    
    public G_ProjeEtiketleriSurrogate createEtikenNo(String FilterKey,SenkronBaseActivity c)
    {
        try
		{
            QueryBuilder<G_ProjeEtiketleriSurrogate, Integer> qb=getdmObject(c).queryBuilder();
			Where where=qb.where();
			where.eq("EtiketNo", FilterKey);
			return qb.queryForFirst();
		}
		catch (Exception ex)
		{
			Functions.HataEkle(ex, this.getClass().getName()+"_createEtikenNo", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new G_ProjeEtiketleriSurrogate();
		}
    }
	
    public G_ProjeEtiketleriSurrogate createFilter(String FilterKey,SenkronBaseActivity c)
    {
    	try
		{
            List<G_ProjeEtiketleriSurrogate> items=getdmObject(c).queryForAll();
			if(items!=null && items.size()>0)
			{
				for(G_ProjeEtiketleriSurrogate item:items)
				{
					// Scans all rows in query order and returns the first whose upper-cased
					// EtiketNo contains FilterKey as given; e.g. key "AB" matches "xaby", but key
					// "ab" matches nothing because only the stored side is upper-cased. A row with
					// a null EtiketNo throws, which is logged, and the blank object is returned.
					if(item.getEtiketNo().toUpperCase().contains(FilterKey))
						return item;
				}
			}
		}
		catch (Exception ex)
		{
			Functions.HataEkle(ex, this.getClass().getName()+"_createFilter", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
		}
		
		return new G_ProjeEtiketleriSurrogate();
    }

    
    public List<G_ProjeEtiketleriSurrogate> getList(SenkronBaseActivity c)
	{
		try
		{
            List<G_ProjeEtiketleriSurrogate> Items=getdmObject(c).queryForAll();
			if(Items==null)
				Items=new ArrayList<G_ProjeEtiketleriSurrogate>();
			return Items;
		}
		catch (Exception ex)
		{
			Functions.HataEkle(ex, this.getClass().getName()+"_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new ArrayList<G_ProjeEtiketleriSurrogate>();
		}
	}
    
    /**
     * Filters on MasterObjectFieldName, which the constructor sets to LocalID, so the list holds
     * at most the one row with that generated ID.
     */
    public List<G_ProjeEtiketleriSurrogate> getList(int MasterObjectID, SenkronBaseActivity c)
	{
    	try
		{
            QueryBuilder<G_ProjeEtiketleriSurrogate, Integer> qb=getdmObject(c).queryBuilder();
			Where where=qb.where();
			where.eq(this.MasterObjectFieldName, MasterObjectID);
			List<G_ProjeEtiketleriSurrogate> Items=qb.query();
			if(Items==null)
				Items=new ArrayList<G_ProjeEtiketleriSurrogate>();
			return Items;
		}
		catch (Exception ex)
		{
			Functions.HataEkle(ex, this.getClass().getName()+"_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new ArrayList<G_ProjeEtiketleriSurrogate>();
		}
	}
    
    public List<G_ProjeEtiketleriSurrogate> getList(String FilterKey,SenkronBaseActivity c)
	{
		try
		{
			List<G_ProjeEtiketleriSurrogate> Items=new ArrayList<G_ProjeEtiketleriSurrogate>();
			// An empty key returns every row; a null key throws here and ends in the logged empty
			// list.
			if(FilterKey.length() == 0)
                Items=getdmObject(c).queryForAll();
			else
			{
                // A non-empty key is bound through SelectArg rather than pasted into the SQL text.
                QueryBuilder<G_ProjeEtiketleriSurrogate, Integer> qb=getdmObject(c).queryBuilder();
				Where where=qb.where();
				where.raw("EtiketNo = ? COLLATE NOCASE", new SelectArg(SqlType.STRING, FilterKey)); // the label whatever its case
				Items=qb.query();
			}

			if(Items==null)
				Items=new ArrayList<G_ProjeEtiketleriSurrogate>();
			return Items;
		}
		catch (Exception ex)
		{
			Functions.HataEkle(ex, this.getClass().getName()+".getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
			return new ArrayList<G_ProjeEtiketleriSurrogate>();
		}
	}
    
    /**
     * Returns the labels whose Sended flag is false, i.e. those still waiting to be sent.
     */
    public List<G_ProjeEtiketleriSurrogate> getServerList(SenkronBaseActivity c)
    {
    	try 
    	{
            QueryBuilder<G_ProjeEtiketleriSurrogate, Integer> qb = getdmObject(c).queryBuilder();
            Where where = qb.where();
            where.eq("Sended", false);
            List<G_ProjeEtiketleriSurrogate> Items = qb.query();
            if (Items == null)
                Items = new ArrayList<G_ProjeEtiketleriSurrogate>();
            return Items;
        }
        catch (Exception ex)
        {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<G_ProjeEtiketleriSurrogate>();
        }
    }
	
    public int clearTable(SenkronBaseActivity c)
    {
		try
		{
			// Deletes all rows but keeps the table; the returned row count comes from ORMLite, and
			// 0 is also returned on failure, so 0 alone does not tell an empty table from an
			// error.
			return TableUtils.clearTable(getdmObject(c).getConnectionSource(), G_ProjeEtiketleriSurrogate.class);
		}
		catch (Exception ex) 
		{
			Functions.HataEkle(ex, this.getClass().getName()+"_clearTable", "Tabloyu temizlerken oluşan hatadır.",c);
			return 0;	
		}
    }
	
    public boolean Save(SenkronBaseActivity c)
	{
		try
		{
			// A positive LocalID means the row already exists, so it is updated; otherwise create
			// inserts it and ORMLite writes the generated ID back into LocalID, making the next
			// Save an update.
			if(getLocalID()>0)
			{
                getdmObject(c).update(this);
			}
			else
			{
                getdmObject(c).create(this);
			}
		}
		catch(Exception ex)
		{

			Functions.HataEkle(ex, this.getClass().getName()+"_Save",  "Veri tabanına kaydederken oluşan hatadır.",c);
			return false;
		}
		return true;
	}
    
    /**
     * Same insert-or-update rule on a caller-supplied Dao, returning false on any failure without
     * logging.
     */
    public boolean Save(Dao<G_ProjeEtiketleriSurrogate, Integer> dmObject)
	{
		try
		{
			if(getLocalID()>0)
			{
				dmObject.update(this);
			}
			else
			{
				dmObject.create(this);
			}
		}
		catch(Exception ex)
		{
			return false;
		}
		return true;
	}
	
    public boolean Delete(SenkronBaseActivity c)
	{
		try
		{
            // Deletes the stored row whose ID matches this object's LocalID.
            getdmObject(c).delete(this);
		}
		catch(Exception ex){
            Functions.HataEkle(ex, this.getClass().getName()+"_Delete",  "Veri tabanından silerken oluşan hatadır.",c);
			return false;
		}
		return true;
	}
    
    /**
     * The label number serves as the display text, and compareTo sorts by it.
     */
    @Override
    public String toString() {
    	return getEtiketNo();
    }

    @Override
	public int compareTo(BaseObject compareBaseObject) {
		// The cast throws if the other object is not a label, and a null EtiketNo on either side
		// throws too.
		G_ProjeEtiketleriSurrogate compareObject=(G_ProjeEtiketleriSurrogate)compareBaseObject;
		return this.toString().compareTo(compareObject.toString());
	}


}
