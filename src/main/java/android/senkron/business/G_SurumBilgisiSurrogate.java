/*
 * Holds one app version record: an ID, a version number string and a description text. It has no
 * database annotations, and its fields start as 0 or null until set.
 */
package android.senkron.business;

public class G_SurumBilgisiSurrogate extends BaseObject {
    private int UygulamaSurumID;
    public int getUygulamaSurumID() {
        return UygulamaSurumID;
    }
    public void setUygulamaSurumID(int uygulamaSurumID) {
        UygulamaSurumID = uygulamaSurumID;
    }

    private String VersiyonNo;
    public String getVersiyonNo() {
        return VersiyonNo;
    }
    public void setVersiyonNo(String versiyonNo) {
        VersiyonNo = versiyonNo;
    }

    private String SurumAciklamasi;
    public String getSurumAciklamasi() {
        return SurumAciklamasi;
    }
    public void setSurumAciklamasi(String surumAciklamasi) {
        SurumAciklamasi = surumAciklamasi;
    }
}
