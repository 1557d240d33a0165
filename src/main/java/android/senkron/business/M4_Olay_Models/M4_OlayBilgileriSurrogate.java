/*
 * Holds a list of M4_OlayTurleriSurrogate and a list of M4_OlayBolumleriSurrogate, plus an Integer
 * named test, as one plain object. It has no database annotations or methods of its own, so it
 * keeps only what callers set, and every field starts as null.
 */
package android.senkron.business.M4_Olay_Models;

import java.util.List;

public class M4_OlayBilgileriSurrogate extends android.senkron.business.BaseObject {

    private List<M4_OlayTurleriSurrogate> OlayTurleri;

    public Integer getTest() {
        return test;
    }

    public void setTest(Integer test) {
        this.test = test;
    }

    private Integer test;

    public List<M4_OlayTurleriSurrogate> getOlayTurleri() {
        return OlayTurleri;
    }

    public void setOlayTurleri(List<M4_OlayTurleriSurrogate> olayTurleri) {
        OlayTurleri = olayTurleri;
    }

    public List<M4_OlayBolumleriSurrogate> getOlayBolumleri() {
        return OlayBolumleri;
    }

    public void setOlayBolumleri(List<M4_OlayBolumleriSurrogate> olayBolumleri) {
        OlayBolumleri = olayBolumleri;
    }

    private List<M4_OlayBolumleriSurrogate> OlayBolumleri;




}
