/*
 * Keeps an int id, a name and an Android Drawable icon in memory. It has no ORMLite annotations,
 * only plain accessors.
 */
package android.senkron.business;

import android.graphics.drawable.Drawable;

public class MobilUygulama extends BaseObject {
	private int UygulamaID;
	private String UygulamaAdi;
	private Drawable UygulamaIcon;

	public int getUygulamaID() {
		return UygulamaID;
	}

	public void setUygulamaID(int uygulamaID) {
		UygulamaID = uygulamaID;
	}

	public String getUygulamaAdi() {
		return UygulamaAdi;
	}

	public void setUygulamaAdi(String uygulamaAdi) {
		UygulamaAdi = uygulamaAdi;
	}


	public Drawable getUygulamaIcon() {
		return UygulamaIcon;
	}

	public void setUygulamaIcon(Drawable uygulamaIcon) {
		UygulamaIcon = uygulamaIcon;
	}

	
}
