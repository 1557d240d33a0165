/*
 * Stores count records that carry an NFC tag number in the M32EkipmanSayimV2 table, through an
 * ORMLite DAO that getdmObject takes from the activity's database helper. Queries return one row
 * by LocalID, all rows, the rows of one ProjeID, or the rows whose Sended is false. Cleanup works
 * by SayimID: the files tagged EKIPMANSAYIMDETAY and the detail rows that share that SayimID are
 * removed before the count row itself. compareTo follows the static Project.SortFieldName, so the
 * order depends on whichever mode was set last. Each method logs errors through Functions.HataEkle
 * and returns a fallback value rather than throwing.
 */
package android.senkron.business.M32_EkipmanSayim_Models;

import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_DosyaSurrogate;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M32EkipmanSayimV2")
public class M32_EkipmanSayimSurrogate_V2 extends BaseObject {
    /**
     * The database generates this on insert. Save compares it with zero to choose between insert
     * and update.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    /**
     * The static Delete and clearTableValues pass this value, not LocalID, when removing file rows
     * and detail rows.
     */
    @DatabaseField
    private int SayimID;
    @DatabaseField
    private int ProjeID;
    @DatabaseField
    private String ProjeKodu;
    @DatabaseField
    private String ProjeAdi;
    @DatabaseField
    private String NFCEtiketNo;
    @DatabaseField
    private int PersonelID;
    /**
     * compareTo parses this through BaseDate for its two date sort modes.
     */
    @DatabaseField
    private String TarihText;
    @DatabaseField
    private String OnaylamaTarihi;
    @DatabaseField
    private String Aciklama;
    /**
     * clearTableValues removes the row when this is true, when Sended is true, or when ProjeID is
     * zero.
     */
    @DatabaseField
    private boolean Tamamlandi;
    @DatabaseField
    private boolean Sended;

    /**
     * Names the column that getList(int, ...) filters on. It has no annotation, so it is not
     * stored, and changing the string changes which column that overload matches.
     */
    private String MasterObjectFieldName = "ProjeID";

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getSayimID() {
        return SayimID;
    }

    public void setSayimID(int sayimID) {
        SayimID = sayimID;
    }

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }

    public int getProjeID() {
        return ProjeID;
    }

    public void setProjeID(int projeID) {
        ProjeID = projeID;
    }

    public String getProjeKodu() {
        return ProjeKodu;
    }

    public void setProjeKodu(String projeKodu) {
        ProjeKodu = projeKodu;
    }

    public String getProjeAdi() {
        return ProjeAdi;
    }

    public void setProjeAdi(String projeAdi) {
        ProjeAdi = projeAdi;
    }

    public String getNFCEtiketNo() {
        return NFCEtiketNo;
    }

    public void setNFCEtiketNo(String NFCEtiketNo) {
        this.NFCEtiketNo = NFCEtiketNo;
    }

    public String getTarihText() {
        return TarihText;
    }

    public void setTarihText(String tarihText) {
        TarihText = tarihText;
    }

    public String getOnaylamaTarihi() {
        return OnaylamaTarihi;
    }

    public void setOnaylamaTarihi(String onaylamaTarihi) {
        OnaylamaTarihi = onaylamaTarihi;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public boolean isTamamlandi() {
        return Tamamlandi;
    }

    public void setTamamlandi(boolean tamamlandi) {
        Tamamlandi = tamamlandi;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    public Dao<M32_EkipmanSayimSurrogate_V2, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getM32EkipmanSayimV2();
    }

    /**
     * Returns null when no row has this LocalID, because queryForFirst finds nothing. Returns an
     * empty new instance when the query throws.
     */
    public M32_EkipmanSayimSurrogate_V2 create(int objectID, SenkronBaseActivity c) {
        try {
            QueryBuilder<M32_EkipmanSayimSurrogate_V2, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq("LocalID", objectID);
            return queryBuilder.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new M32_EkipmanSayimSurrogate_V2();
        }
    }

    public List<M32_EkipmanSayimSurrogate_V2> getList(SenkronBaseActivity c) {
        try {
            List<M32_EkipmanSayimSurrogate_V2> baseObjectList = getdmObject(c).queryForAll();
            return baseObjectList == null ? new ArrayList<M32_EkipmanSayimSurrogate_V2>() : baseObjectList;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M32_EkipmanSayimSurrogate_V2>();
        }
    }

    /**
     * Matches the column named by MasterObjectFieldName. For example, getList(7, c) returns every
     * count whose ProjeID is 7. It returns an empty list when nothing matches or an error occurs.
     */
    public List<M32_EkipmanSayimSurrogate_V2> getList(int MasterObjectID, SenkronBaseActivity c) {
        try {
            QueryBuilder<M32_EkipmanSayimSurrogate_V2, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
            List<M32_EkipmanSayimSurrogate_V2> baseObjectList = queryBuilder.query();
            return baseObjectList == null ? new ArrayList<M32_EkipmanSayimSurrogate_V2>() : baseObjectList;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M32_EkipmanSayimSurrogate_V2>();
        }
    }

    /**
     * Returns the rows still marked unsent. clearTableValues keeps these rows unless Tamamlandi is
     * true or ProjeID is 0.
     */
    public List<M32_EkipmanSayimSurrogate_V2> getServerList(SenkronBaseActivity c) {
        try {
            QueryBuilder<M32_EkipmanSayimSurrogate_V2, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq("Sended", false);
            List<M32_EkipmanSayimSurrogate_V2> baseObjectList = queryBuilder.query();
            return baseObjectList == null ? new ArrayList<M32_EkipmanSayimSurrogate_V2>() : baseObjectList;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M32_EkipmanSayimSurrogate_V2>();
        }
    }

    /**
     * Returns 1 once the loop finishes, even if some matching rows stayed in place. Returns 0 only
     * when an exception reaches the catch.
     */
    public int clearTableValues(SenkronBaseActivity c) {
        try {
            for (M32_EkipmanSayimSurrogate_V2 entity : getList(c)) {
                // Sent, completed or project-less counts are removed together with their files and details
                if (entity.isSended() || entity.isTamamlandi() || (entity.getProjeID() == 0)) {
                    // The row is removed only when both calls report true. If either returns
                    // false, the count row stays and is checked again on the next run. In that
                    // true case, Delete(entity, c) resolves to the static overload, which again
                    // deletes files and details by SayimID and then deletes the row.
                    boolean dosyaSil = new G_DosyaSurrogate().DeleteForSended(entity.getSayimID(), Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), c);
                    boolean ekipmanDetaySil = new M32_EkipmanSayimDetaySurrogate().DeleteForSended(entity.getSayimID(), c);
                    if (ekipmanDetaySil && dosyaSil) {
                        Delete(entity, c);
                    }
                }
            }

            return 1;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_clearTableValues", "Kayıtları veri tabanından silerken oluşan hatadır.", c);
            return 0;
        }
    }

    /**
     * Empties the whole table regardless of Sended or Tamamlandi. It touches only this class's
     * table, not file or detail rows. It returns ORMLite's row count, or 0 after a logged error.
     */
    public int clearTable(SenkronBaseActivity c) {
        try {
            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), M32_EkipmanSayimSurrogate_V2.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
            return 0;
        }
    }

    /**
     * ORMLite writes the generated LocalID back on create. For example, an object saved with
     * LocalID 0 that receives 12 will update row 12 on its next Save.
     */
    public boolean Save(SenkronBaseActivity c) {
        try {
            if (getLocalID() > 0) {
                getdmObject(c).update(this);
            } else {
                getdmObject(c).create(this);
            }
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Removes only this row. The static overload also removes the linked files and details.
     */
    public boolean Delete(SenkronBaseActivity c) {
        try {
            getdmObject(c).delete(this);
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Deletes in this order: files with this SayimID and the EKIPMANSAYIMDETAY code, then detail
     * rows with this SayimID, then the row itself. The booleans from these calls are not checked,
     * so the method returns false only when one of them throws. Being static, it has no instance
     * of its own to name in the log, so it tags the error with the activity's class name.
     */
    public static boolean Delete(M32_EkipmanSayimSurrogate_V2 Sayim, SenkronBaseActivity c) {
        try {
            new G_DosyaSurrogate().Delete(Sayim.getSayimID(), Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), c);

            new M32_EkipmanSayimDetaySurrogate().Delete(Sayim.getSayimID(), c);

            Sayim.Delete(c);

            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, c.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    @Override
    public String toString() {
        // Example: ProjeKodu "A1" and ProjeAdi "Site" give "(A1) Site".
        return "(" + getProjeKodu() + ") " + getProjeAdi();
    }

    @Override
    public int compareTo(BaseObject compareBaseObject) {
        M32_EkipmanSayimSurrogate_V2 compareObject = (M32_EkipmanSayimSurrogate_V2) compareBaseObject;
        if (Project.SortFieldName.equals("AzalanTarih")) {
            // Descending: newer dates first
            BaseDate b1 = new BaseDate(getTarihText());
            BaseDate b2 = new BaseDate(compareObject.getTarihText());
            // Example: if this count's date is earlier than the other's, before is true and 1 is
            // returned, so this count sorts after the other. Equal instants fall through both
            // tests to 0.
            if (b1.getOrjinalTarihCalendar().getTime().before(b2.getOrjinalTarihCalendar().getTime())) {
                return 1;
            } else if (b1.getOrjinalTarihCalendar().getTime().after(b2.getOrjinalTarihCalendar().getTime())) {
                return -1;
            } else {
                return 0;
            }
        } else if (Project.SortFieldName.equals("ArtanTarih")) {
            BaseDate b1 = new BaseDate(getTarihText());
            BaseDate b2 = new BaseDate(compareObject.getTarihText());
            // Mirrors the descending case: the earlier date returns -1 and sorts first.
            if (b1.getOrjinalTarihCalendar().getTime().before(b2.getOrjinalTarihCalendar().getTime())) {
                return -1;
            } else if (b1.getOrjinalTarihCalendar().getTime().after(b2.getOrjinalTarihCalendar().getTime())) {
                return 1;
            } else {
                return 0;
            }
        } else if (Project.SortFieldName.equals("ProjeKodu")) {
            // Uses String.compareTo, which is case-sensitive and orders by char values.
            return getProjeKodu().compareTo(compareObject.getProjeKodu());
        } else {
            // Handles every other SortFieldName value, including any mode name not listed above.
            return getProjeAdi().compareTo(compareObject.getProjeAdi());
        }
    }

}
