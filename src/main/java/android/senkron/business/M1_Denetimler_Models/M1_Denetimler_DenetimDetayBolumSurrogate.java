/*
 * Maps one section row of an audit detail to table M1DenetimDetayBolum. It links upward to an
 * M1_DenetimDetaySurrogate through a foreign column, and downward to an eagerly loaded collection
 * of criteria rows. The two-argument constructor seeds a new row from a set-section object, and
 * the empty constructor lets ORMLite build rows it reads. The string constants give column names
 * for building queries on this table.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M1DenetimDetayBolum")
public class M1_Denetimler_DenetimDetayBolumSurrogate extends BaseObject {

    public final static String DenetimBolumIDColumn = "DenetimBolumID";
    public static final String DenetimSetBolumIDColumn = "DenetimSetBolumIDOlamaz";
    public final static String AldigiPuanColumn = "AldigiPuan";
    public final static String DenetimDisiColumn = "DenetimDisi";
    public final static String AciklamaColumn = "Aciklama";
    public final static String LocalDenetimDetayBolumIDColumn = "LocalDenetimDetayBolumID";
    /**
     * Must stay equal to the columnName of the denetimDetay foreign field, since that is the name
     * the column is created with.
     */
    public static final String LOCAL_DENETIM_ID = "denetimDetay_DenetimDetayLocalID";
    public final static String DenetimLocalIDColumn = "DenetimLocalID";
    public final static String BolumHedefPuaniColumn = "BolumHedefPuani";

    /**
     * Because eager is true, ORMLite fills this collection whenever a section row is read, so each
     * load also brings its criteria rows.
     */
    @ForeignCollectionField(eager = true)
    public ForeignCollection<M1_Denetimler_DenetimDetayKriterlerSurrogate> denetimDetayBolumlKriterler;

    /**
     * Assigned by the database on insert and 0 on a section that has not been created yet.
     */
    @DatabaseField(generatedId = true)
    public int LocalDenetimDetayBolumID;

    @DatabaseField
    public int DenetimBolumID;

    @DatabaseField
    public int DenetimLocalID;

    @DatabaseField
    public int DenetimSetBolumID;

    @DatabaseField
    public String Aciklama;

    @DatabaseField
    public double AldigiPuan;

    /**
     * The defaultValue puts 0 into the column definition, so rows written without a value read
     * back as 0.
     */
    @DatabaseField(defaultValue = "0")
    public double BolumHedefPuani;

    @DatabaseField(defaultValue = "false")
    public boolean DenetimDisi;

    /**
     * The raw column definition makes this an integer reference to
     * M1DenetimDetay(DenetimDetayLocalID) with on delete cascade. foreignAutoRefresh loads the
     * parent's fields whenever this row is read. The transient keyword only keeps the field out of
     * Java serialization, while the annotation still stores it.
     */
    @DatabaseField(columnName = LOCAL_DENETIM_ID, columnDefinition = "integer references M1DenetimDetay(DenetimDetayLocalID) on delete cascade", foreignAutoRefresh = true, foreign = true)
    public transient M1_DenetimDetaySurrogate denetimDetay;

    /**
     * Stored as a column despite transient; the constructor copies it from the set section.
     */
    @DatabaseField
    public transient String BolumAdi;

    @DatabaseField
    public transient double KatSayisi;

    /**
     * denetimSetBolum is dereferenced three times, so it must not be null. DenetimBolumID and
     * DenetimLocalID are not set here and stay 0 until their setters run. Aciklama starts as an
     * empty string, so a new section never holds a null text.
     */
    public M1_Denetimler_DenetimDetayBolumSurrogate(M1_DenetimDetaySurrogate denetimDetay,
	    M1_DenetimSetBolumleriSurrogate denetimSetBolum) {
	setDenetimDetay(denetimDetay);
	setDenetimSetBolumID(denetimSetBolum.getDenetimSetBolumID());
	setBolumAdi(denetimSetBolum.getBolumAdi());
	setKatSayisi(denetimSetBolum.getKatSayisi());
	setAciklama("");
    }

    /**
     * Used by ORMLite to build objects from rows; the fields are then set from the columns.
     */
    public M1_Denetimler_DenetimDetayBolumSurrogate() {
    }

    public ForeignCollection<M1_Denetimler_DenetimDetayKriterlerSurrogate> getDenetimDetayBolumlKriterler() {
	return denetimDetayBolumlKriterler;
    }

    public void setDenetimDetayBolumlKriterler(
	    ForeignCollection<M1_Denetimler_DenetimDetayKriterlerSurrogate> denetimDetayBolumlKriterler) {
	this.denetimDetayBolumlKriterler = denetimDetayBolumlKriterler;
    }

    public M1_DenetimDetaySurrogate getDenetimDetay() {
	return denetimDetay;
    }

    public void setDenetimDetay(M1_DenetimDetaySurrogate denetimDetay) {
	this.denetimDetay = denetimDetay;
    }

    public int getLocalDenetimDetayBolumID() {
	return LocalDenetimDetayBolumID;
    }

    public void setLocalDenetimDetayBolumID(int localDenetimDetayBolumID) {
	LocalDenetimDetayBolumID = localDenetimDetayBolumID;
    }

    public int getDenetimBolumID() {
	return DenetimBolumID;
    }

    public void setDenetimBolumID(int denetimBolumID) {
	DenetimBolumID = denetimBolumID;
    }

    public int getDenetimLocalID() {
	return DenetimLocalID;
    }

    public void setDenetimLocalID(int denetimLocalID) {
	DenetimLocalID = denetimLocalID;
    }

    public int getDenetimSetBolumID() {
	return DenetimSetBolumID;
    }

    public void setDenetimSetBolumID(int denetimSetBolumID) {
	DenetimSetBolumID = denetimSetBolumID;
    }

    public String getAciklama() {
	return Aciklama;
    }

    public void setAciklama(String aciklama) {
	Aciklama = aciklama;
    }

    public double getAldigiPuan() {
	return AldigiPuan;
    }

    public void setAldigiPuan(double aldigiPuan) {
	AldigiPuan = aldigiPuan;
    }

    public double getBolumHedefPuani() {
	return BolumHedefPuani;
    }

    public void setBolumHedefPuani(double bolumHedefPuani) {
	BolumHedefPuani = bolumHedefPuani;
    }

    public boolean isDenetimDisi() {
	return DenetimDisi;
    }

    public void setDenetimDisi(boolean denetimDisi) {
	DenetimDisi = denetimDisi;
    }

    public String getBolumAdi() {
	return BolumAdi;
    }

    public void setBolumAdi(String bolumAdi) {
	BolumAdi = bolumAdi;
    }

    public double getKatSayisi() {
	return KatSayisi;
    }

    public void setKatSayisi(double katSayisi) {
	KatSayisi = katSayisi;
    }
}
