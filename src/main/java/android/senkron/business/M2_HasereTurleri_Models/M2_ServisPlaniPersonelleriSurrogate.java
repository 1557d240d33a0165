/*
 * Stores one personnel assignment of a service plan as a local database row through ORMLite, with
 * a public field per column and a getter and setter for each. LocalID is the row's own generated
 * key, while ServisPlaniPersonelID and the other IDs are ordinary columns. M2_OBjectToSave reads
 * these fields directly and copies all of them except LocalID, Adi and Soyadi.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table name is fixed by this string, not taken from the class name at runtime, so changing it
 * points the class at a different table.
 */
@DatabaseTable(tableName = "M2_ServisPlaniPersonelleriSurrogate")
public class M2_ServisPlaniPersonelleriSurrogate extends BaseObject {

    /**
     * ORMLite assigns this key when the row is created while it is still 0, so new rows should
     * leave it unset; it is not copied into the save payload.
     */
    @DatabaseField(generatedId = true)
    public int LocalID;
    /**
     * With no arguments, each column takes the field's own name, so renaming a field changes the
     * column it maps to.
     */
    @DatabaseField()
    public int ServisPlaniPersonelID;
    @DatabaseField()
    public int ServisPlaniID;
    @DatabaseField()
    public int PersonelID;
    @DatabaseField()
    public String BaslangicSaati;
    @DatabaseField()
    public String BitisSaati;
    @DatabaseField()
    public int Suresi;
    @DatabaseField()
    public int AriServisPlaniPersonelID;
    /**
     * Adi and Soyadi are kept only locally; the payload's personnel class has no fields for them.
     */
    @DatabaseField()
    public String Adi;
    @DatabaseField()
    public String Soyadi;
    @DatabaseField()
    public String Plaka;
    @DatabaseField()
    public int Yol;

    /**
     * Each accessor just reads or writes its public field, so direct field access and accessor
     * calls see the same value.
     */
    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getServisPlaniPersonelID() {
        return ServisPlaniPersonelID;
    }

    public void setServisPlaniPersonelID(int servisPlaniPersonelID) {
        ServisPlaniPersonelID = servisPlaniPersonelID;
    }

    public int getServisPlaniID() {
        return ServisPlaniID;
    }

    public void setServisPlaniID(int servisPlaniID) {
        ServisPlaniID = servisPlaniID;
    }

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }

    public String getBaslangicSaati() {
        return BaslangicSaati;
    }

    public void setBaslangicSaati(String baslangicSaati) {
        BaslangicSaati = baslangicSaati;
    }

    public String getBitisSaati() {
        return BitisSaati;
    }

    public void setBitisSaati(String bitisSaati) {
        BitisSaati = bitisSaati;
    }

    public int getSuresi() {
        return Suresi;
    }

    public void setSuresi(int suresi) {
        Suresi = suresi;
    }

    public int getAriServisPlaniPersonelID() {
        return AriServisPlaniPersonelID;
    }

    public void setAriServisPlaniPersonelID(int ariServisPlaniPersonelID) {
        AriServisPlaniPersonelID = ariServisPlaniPersonelID;
    }

    public String getPlaka() {
        return Plaka;
    }

    public void setPlaka(String plaka) {
        Plaka = plaka;
    }

    public int getYol() {
        return Yol;
    }

    public void setYol(int yol) {
        Yol = yol;
    }

    public String getAdi() {
        return Adi;
    }

    public void setAdi(String adi) {
        Adi = adi;
    }

    public String getSoyadi() {
        return Soyadi;
    }

    public void setSoyadi(String soyadi) {
        Soyadi = soyadi;
    }
}
