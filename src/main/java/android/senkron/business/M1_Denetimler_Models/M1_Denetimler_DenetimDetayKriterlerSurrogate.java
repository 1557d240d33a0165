/*
 * Maps one criterion row of table M1DenetimDetayKriter through ORMLite and ties it to its parent
 * section row through a foreign key whose database definition cascades deletes. The public
 * constructor seeds a new row from a set-criterion object, copying its number, text, id and target
 * scores, with a zero score and empty description. Lookup methods query through static DAOs held
 * on Project. getCevapSetCevap finds the first answer whose SonucSetCevapID equals OlcmeKriterID.
 * getDBResimler loads file rows keyed by DenetimSetBolumKriterID and a fixed table code, and
 * getResimler reruns that query and stores the result in the unpersisted Resimler list.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_DosyaSurrogate;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

@DatabaseTable(tableName = "M1DenetimDetayKriter")
public class M1_Denetimler_DenetimDetayKriterlerSurrogate extends BaseObject {

    /**
     * Column-name constants; because the fields below set no columnName, ORMLite uses the field
     * names as column names, so each constant equals its field's name.
     */
    public static final String LocalDenetimDetayKriterIDColumn = "LocalDenetimDetayKriterID";
    public static final String WebdeYayinlaColumn = "WebdeYayinla";
    public static final String KontrolDurumuColumn = "KontrolDurumu";

    public static final String DenetimKriterIDColumn = "DenetimKriterID";
    public static final String DenetimBolumIDColumn = "DenetimBolumID";

    public static final String KriterNoColumn = "KriterNo";
    public static final String KriterColumn = "Kriter";
    public static final String OlcmeKriterIDColumn = "OlcmeKriterID";

    public static final String DenetimSetBolumKriterIDColumn = "DenetimSetBolumKriterID";
    public static final String HedefPuaniMinumumColumn = "HedefPuaniMinumum";
    public static final String HedefPuaniColumn = "HedefPuani";
    public static final String PuaniColumn = "Puani";
    public static final String UygunsuzlukTurIDColumn = "UygunsuzlukTurID";
    public static final String AciklamaColumn = "Aciklama";
    public static final String DuzelticiFaaliyetlerColumn = "DuzelticiFaaliyetler";
    public static final String GelisimeAcikKonularColumn = "GelisimeAcikKonular";
    public static final String GozlemColumn = "Gozlem";
    public static final String OnleyiciFaaliyetlerColumn = "OnleyiciFaaliyetler";

    public static final String DFPlanlamaTarihiColumn = "DFPlanlamaTarihi";
    public static final String DFGerceklesmeTarihiColumn = "DFGerceklesmeTarihi";
    public static final String KapatanPersonelIDColumn = "KapatanPersonelID";

    public static final String KapatmaTarihiColumn = "KapatmaTarihi";

    /**
     * Column name given explicitly to the foreign-key field below, so queries can filter criteria
     * by their parent section through this constant.
     */
    public static final String LOCAL_DENETIM_BOLUM_ID
            = "denetimDetayBolum_LocalDenetimDetayBolumID";

    /**
     * Assigned by the database on create, so it stays 0 until the row is first saved.
     */
    @DatabaseField(generatedId = true)
    public int					LocalDenetimDetayKriterID;

    /**
     * Stores the parent's LocalDenetimDetayBolumID; the SQL in columnDefinition removes these rows
     * when the parent row is deleted, wherever the database enforces foreign keys, and
     * foreignAutoRefresh loads the parent object whenever this row is read. transient keeps the
     * parent out of Java serialization and out of serializers that honour the modifier.
     */
    @DatabaseField(columnDefinition = "integer references M1DenetimDetayBolum(LocalDenetimDetayBolumID) on delete cascade" ,columnName = LOCAL_DENETIM_BOLUM_ID, foreign =true,foreignAutoRefresh = true)
    public transient M1_Denetimler_DenetimDetayBolumSurrogate denetimDetayBolum;

    @DatabaseField
    public int					DenetimKriterID;

    @DatabaseField
    public int					DenetimBolumID;

    @DatabaseField
    public int					KriterNo;

    @DatabaseField
    public String 				Kriter;

    /**
     * Key matched against SonucSetCevapID in getCevapSetCevap; the database fills 0 when no value
     * is supplied.
     */
    @DatabaseField(canBeNull = true, defaultValue = "0")
    public int                  OlcmeKriterID;

    @DatabaseField
    public int     				DenetimSetBolumKriterID;

    @DatabaseField(canBeNull = true)
    public double				HedefPuaniMinumum;

    @DatabaseField
    public double				HedefPuani;

    @DatabaseField
    public double				Puani;

    @DatabaseField(canBeNull = true)
    public int					UygunsuzlukTurID;

    @DatabaseField
    public String				Aciklama;

    @DatabaseField
    public String				DuzelticiFaaliyetler;

    @DatabaseField
    public String				GelisimeAcikKonular;

    @DatabaseField(canBeNull = true)
    public boolean Gozlem;

    @DatabaseField
    public String				OnleyiciFaaliyetler;

    @DatabaseField(canBeNull = true)
    public String				DFPlanlamaTarihi;

    @DatabaseField(canBeNull = true)
    public String				DFGerceklesmeTarihi;

    @DatabaseField(canBeNull = true)
    public int					KapatanPersonelID;

    @DatabaseField(canBeNull = true)
    public String				KapatmaTarihi;

    @DatabaseField(canBeNull = true)
    public boolean				WebdeYayinla;

    @DatabaseField(canBeNull = true)
    public int					KontrolDurumu;

    /**
     * Not annotated, so never stored; it holds only what getResimler or setResimler last put in
     * it.
     */
    private List<G_DosyaSurrogate> Resimler;

   	/**
   	 * No-argument constructor that ORMLite calls reflectively to build rows read from the table.
   	 */
   	M1_Denetimler_DenetimDetayKriterlerSurrogate(){}

    /**
     * Integer.parseInt throws NumberFormatException when the set criterion's number text is null
     * or not numeric, for example "3" gives 3 but "3a" fails; DenetimKriterID, DenetimBolumID,
     * OlcmeKriterID and the other fields not set here keep their Java defaults.
     */
    public M1_Denetimler_DenetimDetayKriterlerSurrogate(M1_Denetimler_DenetimDetayBolumSurrogate lokalDenetimDetayBolum,M1_DenetimSetBolumKriterleriSurrogate denetimSetBolumKriterleri){
        this.denetimDetayBolum =  lokalDenetimDetayBolum;
        this.KriterNo =  Integer.parseInt(denetimSetBolumKriterleri.getKriterNo());
        this.Kriter =  denetimSetBolumKriterleri.getKriter();
        this.DenetimSetBolumKriterID =  denetimSetBolumKriterleri.getDenetimSetBolumKriterID();
        this.HedefPuaniMinumum =  denetimSetBolumKriterleri.getHedefPuaniMinumum();
        this.HedefPuani =  denetimSetBolumKriterleri.getHedefPuani();
        this.Puani  = 0.0;
        this.Aciklama =  "";
    }

    public M1_Denetimler_DenetimDetayBolumSurrogate getDenetimDetayBolum(){ return denetimDetayBolum; }
    public void setDenetimDetayBolum(M1_Denetimler_DenetimDetayBolumSurrogate value){ this.denetimDetayBolum = value; }

    public int getLocalDenetimDetayKriterID() { return LocalDenetimDetayKriterID; }
    public void setLocalDenetimDetayKriterID(int value) {  this.LocalDenetimDetayKriterID = value; }

    public boolean isWebdeYayinla() { return WebdeYayinla; }
    public void setWebdeYayinla(boolean value) { this.WebdeYayinla = value; }

    public int getKontrolDurumu() { return KontrolDurumu; }
    public void setKontrolDurumu(int value) { this.KontrolDurumu = value; }

    public int getDenetimKriterID() { return DenetimKriterID; }
    public void setDenetimKriterID(int value) {  this.DenetimKriterID = value; }

    public int getDenetimBolumID() { return DenetimBolumID; }
    public void setDenetimBolumID(int value) {  this.DenetimBolumID = value; }

    public int getKriterNo() { return KriterNo; }
    public void setKriterNo(int value) {  this.KriterNo = value; }

    public String getKriter() { return Kriter; }
    public void setKriter(String value) { this.Kriter = value; }

    public int getOlcmeKriterID() { return OlcmeKriterID; }
    public void setOlcmeKriterID(int value) { this.OlcmeKriterID = value; }

    public double getHedefPuani() { return HedefPuani; }
    public void setHedefPuani(double value) {  this.HedefPuani = value; }

    public double getPuani() { return Puani; }
    public void setPuani(double value) { this.Puani = value; }

    public int getUygunsuzlukTurID() { return UygunsuzlukTurID; }
    public void setUygunsuzlukTurID(int value) {  this.UygunsuzlukTurID = value; }

    public String getAciklama() { return Aciklama; }
    public void setAciklama(String value) { this.Aciklama = value; }

    public String getDuzelticiFaaliyetler() { return DuzelticiFaaliyetler; }
    public void setDuzelticiFaaliyetler(String value) { this.DuzelticiFaaliyetler = value; }

    public String getGelisimeAcikKonular() { return GelisimeAcikKonular; }
    public void setGelisimeAcikKonular(String value) { this.GelisimeAcikKonular = value; }

    public boolean isGozlem() { return Gozlem; }
    public void setGozlem(boolean value) {  this.Gozlem = value; }

    public String getOnleyiciFaaliyetler() { return OnleyiciFaaliyetler; }
    public void setOnleyiciFaaliyetler(String value) { this.OnleyiciFaaliyetler = value; }

    public int getDenetimSetBolumKriterID() { return DenetimSetBolumKriterID;}
    public void setDenetimSetBolumKriterID(int value){ this.DenetimSetBolumKriterID = value; }

    public double getHedefPuaniMinumum() { return HedefPuaniMinumum; }
    public void setHedefPuaniMinumum(double value) { this.HedefPuaniMinumum = value; }

    public String getDFGerceklesmeTarihi(){return DFGerceklesmeTarihi;}
    public void setDFGerceklesmeTarihi(String value){ this.DFGerceklesmeTarihi = value; }

    public String getDFPlanlamaTarihi(){ return DFPlanlamaTarihi;}
    public void setDFPlanlamaTarihi(String value){ this.DFPlanlamaTarihi = value; }

    public int getKapatanPersonelID(){ return KapatanPersonelID; }
    public void setKapatanPersonelID(int value){ this.KapatanPersonelID = value; }

    public String getKapatmaTarihi(){ return KapatmaTarihi; }
    public void setKapatmaTarihi(String value){ this.KapatmaTarihi = value; }

    /**
     * Sorts the matches by SiraNo ascending and keeps the first, so answers with SiraNo 2 and 1
     * for an OlcmeKriterID of 5 yield the SiraNo 1 row; returns null when nothing matches or the
     * query throws.
     */
    public M1_DenetimSonucCevapSetCevaplariSurrogate getCevapSetCevap(){
        QueryBuilder queryBuilder = Project.dmM1DenetimSonucCevapSetCevaplari.queryBuilder();
        try {
            queryBuilder.where().eq("SonucSetCevapID", this.getOlcmeKriterID());
            queryBuilder.orderBy("SiraNo",true);
            return (M1_DenetimSonucCevapSetCevaplariSurrogate)queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Matches files on DenetimSetBolumKriterID, not on the local row id, together with the enum's
     * string form as the table code; returns a possibly empty list, or null if building or running
     * the query throws.
     */
    public List<G_DosyaSurrogate> getDBResimler(){
        QueryBuilder queryBuilder = Project.dmDosya.queryBuilder();
        try {
            queryBuilder.where().eq("MasterID", this.getDenetimSetBolumKriterID()).and().
                    eq("Tablo", Enums.DosyaTablosuOrtakKodlar.DENETIMDETAYKRITER.toString());
            PreparedQuery<G_DosyaSurrogate> preparedQuery = queryBuilder.prepare();
            List<G_DosyaSurrogate> resimlerList = Project.dmDosya.query(preparedQuery);
            return resimlerList;
        } catch (SQLException e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Queries the database on every call and overwrites Resimler, so a list passed to setResimler
     * is replaced at the next read.
     */
    public List<G_DosyaSurrogate> getResimler() {
         return  this.Resimler = this.getDBResimler();
    }

    public void setResimler(List<G_DosyaSurrogate> resimler) {
        this.Resimler = resimler;
    }
}
