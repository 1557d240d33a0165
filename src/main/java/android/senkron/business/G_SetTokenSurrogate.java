/*
 * Holds a user ID, device identity, IMEI and FCMToken with a sent flag; it has no ORMLite
 * annotations, so it is a plain in-memory holder, not a stored table row.
 */
package android.senkron.business;

public class G_SetTokenSurrogate extends BaseObject {
    public int getKullaniciID() {
        return KullaniciID;
    }
    public void setKullaniciID(int kullaniciID) {
        KullaniciID = kullaniciID;
    }
    private int KullaniciID;

    public String getCihazKimligi() {
        return CihazKimligi;
    }
    public void setCihazKimligi(String cihazKimligi) {
        CihazKimligi = cihazKimligi;
    }
    private String CihazKimligi;

    public String getCihazImei() {
        return CihazImei;
    }
    public void setCihazImei(String cihazImei) {
        CihazImei = cihazImei;
    }
    private String CihazImei;

    public String getFCMToken() {
        return FCMToken;
    }
    public void setFCMToken(String FCMToken) {
        this.FCMToken = FCMToken;
    }
    private String FCMToken;

    public boolean isSended() {
        return Sended;
    }
    public void setSended(boolean sended) {
        Sended = sended;
    }
    /**
     * Defaults to false until set.
     */
    private boolean Sended;

}
