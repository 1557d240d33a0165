/*
 * Maps one row of the ORMLite table M2_ServisRaporEkipmanKontrolleri. The row is linked to a
 * report by the plain ServisRaporID column, and to an M2_SozlesmelerinHizmetEkipmanlariSurrogate
 * both by the SozlesmeHizmetEkipmanID column and by the required foreign field ekipman. Manuel and
 * EkipmanDurum have no annotation and are held only in memory. Both constructors set every String
 * column to an empty string, so a new row is saved with no null text. The status object is never
 * stored; getEkipmanDurum looks it up through Project.dmM2HasereEkipmanDurumlari by
 * EkipmanDurumID.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.app.Project;
import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

@DatabaseTable(tableName = "M2_ServisRaporEkipmanKontrolleri")
public class M2_ServisRaporEkipmanKontrolleriSurrogate extends BaseObject {

	/**
	 * With generatedId, ORMLite assigns the key when the row is created, so a new object holds 0
	 * here until it has been saved.
	 */
	@DatabaseField(generatedId = true)
	public int ServisEkipmanKontrolID;
        
	/**
	 * Plain int column with no foreign mapping, so nothing here checks that a report with this id
	 * exists.
	 */
	@DatabaseField
	public int ServisRaporID;
        
        /**
         * Holds the same equipment id that ekipman refers to, but the two are set separately and
         * nothing here keeps them equal; the int constructor sets only this one.
         */
        @DatabaseField
        public int SozlesmeHizmetEkipmanID;

        @DatabaseField
        public int EkipmanDurumID;

         @DatabaseField
        public String Aciklama;
        
        /**
         * Aktivite and AktiviteSayisi are separate columns, and setting one does not change the
         * other.
         */
        @DatabaseField
        public boolean Aktivite;
        
        @DatabaseField
        public int A;
        
        @DatabaseField
        public int B;

        @DatabaseField
        public int C;

        @DatabaseField
        public int D;

        @DatabaseField
        public int E;

        @DatabaseField
        public int F;

        @DatabaseField
        public int G;

        @DatabaseField
        public int H;

        @DatabaseField
        public String CihazEkipmanDurumu;

        /**
         * Stored as a String rather than a date type, so no parsing or format check happens here.
         */
        @DatabaseField
        public String CihazOkumaTarihi;

        @DatabaseField
        public int AktiviteSayisi;

    /**
     * For a foreign field, ORMLite stores only the referenced row's id in this column. Because
     * foreignAutoRefresh is not set, a queried object has only that id filled in. canBeNull=false
     * makes the column NOT NULL, so ekipman must be assigned before the row is created.
     */
    @DatabaseField(foreign=true,canBeNull=false)
    public M2_SozlesmelerinHizmetEkipmanlariSurrogate ekipman;

    @DatabaseField
    public String OncekiServisEkipmanDurumu;

    /**
     * Not persisted, so every object loaded from the database starts with false.
     */
    private boolean Manuel=false;

    /**
     * Not persisted; it is a cache that getEkipmanDurum overwrites on every call.
     */
    private M2_EkipmanDurumlariSurrogate EkipmanDurum;
    
    @DatabaseField
    public boolean EtiketOkutuldu;

    @DatabaseField
    public String EtiketAciklamasi;

    @DatabaseField
    public boolean GlueboardDegisimi;

    @DatabaseField
    public String GlueboardDegisimAciklamasi;

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows.
     */
    public M2_ServisRaporEkipmanKontrolleriSurrogate()
    {
        this.Aciklama = "";
        this.CihazEkipmanDurumu = "";
        this.CihazOkumaTarihi = "";
        this.OncekiServisEkipmanDurumu = "";
        this.EtiketAciklamasi = "";
        this.EtiketOkutuldu = false;
        this.GlueboardDegisimi = false;
        this.GlueboardDegisimAciklamasi = "";
    }
        /**
         * Sets SozlesmeHizmetEkipmanID but not ekipman, so setEkipman must still be called before
         * saving, since that column is required.
         */
        public M2_ServisRaporEkipmanKontrolleriSurrogate(int sozlesmeHizmetEkipmanID)
        {
            this.SozlesmeHizmetEkipmanID =  sozlesmeHizmetEkipmanID;
            this.Aciklama = "";
            this.CihazEkipmanDurumu = "";
            this.CihazOkumaTarihi = "";
            this.OncekiServisEkipmanDurumu = "";
            this.EtiketAciklamasi = "";
            this.EtiketOkutuldu = false;
            this.GlueboardDegisimi = false;
            this.GlueboardDegisimAciklamasi = "";
        }

    public M2_SozlesmelerinHizmetEkipmanlariSurrogate getEkipman() {
        return ekipman;
    }

    public void setEkipman(M2_SozlesmelerinHizmetEkipmanlariSurrogate ekipman) {
        this.ekipman = ekipman;
    }

    
        public int getServisEkipmanKontrolID() {
            return ServisEkipmanKontrolID;
        }

        public void setServisEkipmanKontrolID(int ServisEkipmanKontrolID) {
            this.ServisEkipmanKontrolID = ServisEkipmanKontrolID;
        }

        public int getServisRaporID() {
            return ServisRaporID;
        }

        public void setServisRaporID(int ServisRaporID) {
            this.ServisRaporID = ServisRaporID;
        }

        public int getSozlesmeHizmetEkipmanID() {
            return SozlesmeHizmetEkipmanID;
        }

        public void setSozlesmeHizmetEkipmanID(int SozlesmeHizmetEkipmanID) {
            this.SozlesmeHizmetEkipmanID = SozlesmeHizmetEkipmanID;
        }

        public int getEkipmanDurumID() {
            return EkipmanDurumID;
        }

        /**
         * Changes only the id and leaves the cached EkipmanDurum object as it is; the next
         * getEkipmanDurum call reads the status that matches the new id.
         */
        public void setEkipmanDurumID(int EkipmanDurum) {
            this.EkipmanDurumID = EkipmanDurum;
        }

        public String getAciklama() {
            return Aciklama;
        }

        public void setAciklama(String Aciklama) {
            this.Aciklama = Aciklama;
        }


        public boolean isAktivite() {
            return Aktivite;
        }

        public void setAktivite(boolean Aktivite) {
            this.Aktivite = Aktivite;
        }
        

        public int getA() {
            return A;
        }

        public void setA(int A) {
            this.A = A;
        }
        
        public int getB() {
            return B;
        }

        public void setB(int B) {
            this.B = B;
        }
        public int getC() {
            return C;
        }

        public void setC(int C) {
            this.C = C;
        }
        public int getD() {
            return D;
        }

        public void setD(int D) {
            this.D = D;
        }
        public int getE() {
            return E;
        }

        public void setE(int E) {
            this.E = E;
        }
        public int getF() {
            return F;
        }

        public void setF(int F) {
            this.F = F;
        }
        public int getG() {
            return G;
        }

        public void setG(int G) {
            this.G = G;
        }
        public int getH() {
            return H;
        }

        public void setH(int H) {
            this.H = H;
        }

        public String getCihazEkipmanDurumu() {
            return CihazEkipmanDurumu;
        }

        public void setCihazEkipmanDurumu(String CihazEkipmanDurumu) {
            this.CihazEkipmanDurumu = CihazEkipmanDurumu;
        }

        public String getCihazOkumaTarihi() {
            return CihazOkumaTarihi;
        }

        public void setCihazOkumaTarihi(String CihazOkumaTarihi) {
            this.CihazOkumaTarihi = CihazOkumaTarihi;
        }

        public int getAktiviteSayisi() {
            return AktiviteSayisi;
        }

        public void setAktiviteSayisi(int AktiviteSayisi) {
            this.AktiviteSayisi = AktiviteSayisi;
        }
    public String getOncekiServisEkipmanDurumu() {
        return OncekiServisEkipmanDurumu;
    }

    public void setOncekiServisEkipmanDurumu(String OncekiServisEkipmanDurumu) {
        this.OncekiServisEkipmanDurumu = OncekiServisEkipmanDurumu;
    }
    public boolean isManuel() {
        return Manuel;
    }

    public void setManuel(boolean Manuel) {
        this.Manuel = Manuel;
    }
    /**
     * Runs a query on every call and takes the first status row whose EkipmanDurumID equals this
     * object's EkipmanDurumID. queryForFirst returns null when no row matches, for example when
     * the id is still the default 0 and no status has that id. On SQLException the stack trace is
     * printed and the previously cached object is returned instead.
     */
    public M2_EkipmanDurumlariSurrogate getEkipmanDurum()
    {
        try {
           this.EkipmanDurum = Project.dmM2HasereEkipmanDurumlari.queryBuilder().where().eq("EkipmanDurumID", EkipmanDurumID).queryForFirst();
        } catch (SQLException sQLException) {
            sQLException.printStackTrace();
        }
        return EkipmanDurum;
    }
    /**
     * Replaces only the cache and leaves EkipmanDurumID unchanged, so the next getEkipmanDurum
     * call overwrites this value with the row that matches the old id.
     */
    public void setEkipmanDurum(M2_EkipmanDurumlariSurrogate EkipmanDurum)
    {
        this.EkipmanDurum = EkipmanDurum;
    }

    public boolean isEtiketOkutuldu() {
        return EtiketOkutuldu;
    }

    public void setEtiketOkutuldu(boolean EtiketOkutuldu) {
        this.EtiketOkutuldu = EtiketOkutuldu;
    }

    public String getEtiketAciklamasi() {
        return EtiketAciklamasi;
    }

    public void setEtiketAciklamasi(String EtiketAciklamasi) {
        this.EtiketAciklamasi = EtiketAciklamasi;
    }

    public boolean isGlueboardDegisimi() {
        return GlueboardDegisimi;
    }

    public void setGlueboardDegisimi(boolean GlueboardDegisimi) {
        this.GlueboardDegisimi = GlueboardDegisimi;
    }

    public String getGlueboardDegisimAciklamasi() {
        return GlueboardDegisimAciklamasi;
    }

    public void setGlueboardDegisimAciklamasi(String GlueboardDegisimAciklamasi) {
        this.GlueboardDegisimAciklamasi = GlueboardDegisimAciklamasi;
    }


}
