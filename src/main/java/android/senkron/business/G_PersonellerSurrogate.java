/*
 * Maps one row of the local Personeller table through ORMLite and carries a list of device error
 * messages beside it in memory. The HataMesajlari list is not a column. setHataMesajlari() creates
 * it on first use, and it is filled either with supplied messages or with new ones given defaults
 * by Functions.SetErrorMessageDefaultValues. toString shows the full-name field, and compareTo
 * orders records by whichever field the shared Project.SortFieldName currently names.
 */
package android.senkron.business;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "Personeller")
public class G_PersonellerSurrogate extends BaseObject {

    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int PersonelID;
    @DatabaseField
    private int TesisID;
    @DatabaseField
    private String SicilNo;
    @DatabaseField
    private String TCKimlikNo;
    @DatabaseField
    private String AdiSoyadi;
    @DatabaseField
    private String NFCEtiketNo;
    @DatabaseField
    private String Departman;
    @DatabaseField
    private boolean Sended;
    /**
     * Not persisted; null until an accessor or add method creates it, and it is empty again after
     * a reload from the database.
     */
    private List<G_CihazHataMesajiSurrogate> HataMesajlari;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        this.LocalID = localID;
    }

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        this.PersonelID = personelID;
    }

    public int getTesisID() {
        return TesisID;
    }

    public void setTesisID(int tesisID) {
        this.TesisID = tesisID;
    }

    public String getSicilNo() {
        return SicilNo;
    }

    public void setSicilNo(String sicilNo) {
        this.SicilNo = sicilNo;
    }

    public String getTCKimlikNo() {
        return TCKimlikNo;
    }

    public void setTCKimlikNo(String TCKimlikNo) {
        this.TCKimlikNo = TCKimlikNo;
    }

    public String getAdiSoyadi() {
        return AdiSoyadi;
    }

    public void setAdiSoyadi(String adiSoyadi) {
        this.AdiSoyadi = adiSoyadi;
    }

    public String getNFCEtiketNo() {
        return NFCEtiketNo;
    }

    public void setNFCEtiketNo(String NFCEtiketNo) {
        this.NFCEtiketNo = NFCEtiketNo;
    }

    public String getDepartman() {
        return Departman;
    }

    public void setDepartman(String departman) {
        this.Departman = departman;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        this.Sended = sended;
    }

    public void setHataMesajlari() {
        if(HataMesajlari == null) HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
    }

    public void setHataMesajlari(List<G_CihazHataMesajiSurrogate> hataMesajlari) {
        HataMesajlari = hataMesajlari;
    }

    /**
     * Throws away any messages already held and starts a new list with one defaulted message.
     * addHataMesajlari(AnaContext) below appends to the existing list instead.
     */
    public void addNewHataMesajlari(SenkronBaseActivity AnaContext) {
        this.HataMesajlari = new ArrayList<>();
        G_CihazHataMesajiSurrogate Hata = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(Hata, AnaContext);
        this.HataMesajlari.add(Hata);
    }

    public void addHataMesajlari(SenkronBaseActivity AnaContext) {
        setHataMesajlari();
        G_CihazHataMesajiSurrogate Hata = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(Hata, AnaContext);
        this.HataMesajlari.add(Hata);
    }

    /**
     * Appends without a duplicate check, so adding the same message twice stores it twice.
     */
    public void addHataMesajlari(G_CihazHataMesajiSurrogate HataMesaji) {
        setHataMesajlari();
        this.HataMesajlari.add(HataMesaji);
    }

    /**
     * Copies each element, in order, into this object's own list, so later changes to the caller's
     * list do not show up here.
     */
    public void addHataMesajlari(List<G_CihazHataMesajiSurrogate> hataMesajlari) {
        setHataMesajlari();
        for(G_CihazHataMesajiSurrogate Hata:hataMesajlari)
            this.HataMesajlari.add(Hata);
    }

    public List<G_CihazHataMesajiSurrogate> getHataMesajlari() {
        setHataMesajlari();
        return HataMesajlari;
    }

    public void ClearHataMesajlari(){
        HataMesajlari = new ArrayList<>();
    }

    @Override
    public String toString() {
        return getAdiSoyadi();
    }

    /**
     * Reads Project.SortFieldName on every comparison. AdSoyad, SicilNo and Departman compare the
     * matching strings, and any other value makes every pair equal (0), leaving the order to the
     * sort's handling of equal elements. The cast means the argument must also be a
     * G_PersonellerSurrogate.
     */
    @Override
    public int compareTo(BaseObject compareBaseObject) {
        G_PersonellerSurrogate compareObject = (G_PersonellerSurrogate) compareBaseObject;

        if (Project.SortFieldName.equals("AdSoyad"))
            return getAdiSoyadi().compareTo(compareObject.getAdiSoyadi());
        else if (Project.SortFieldName.equals("SicilNo"))
            return getSicilNo().compareTo(compareObject.getSicilNo());
        else if (Project.SortFieldName.equals("Departman"))
            return getDepartman().compareTo(compareObject.getDepartman());

        return 0;
    }
}
