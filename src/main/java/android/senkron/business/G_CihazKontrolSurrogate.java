/*
 * Carries an id pair, a text name and a clock text for serialization through BaseObject.
 */
package android.senkron.business;

import android.senkron.UIHelper.BaseDate;

public class G_CihazKontrolSurrogate extends BaseObject {
	private int CihazID;
	private String TesisAdi;
	private int TesisID;

	private String CihazSaatiText;

	public int getTesisID() {
		return TesisID;
	}

	public void setTesisID(int tesisID) {
		TesisID = tesisID;
	}

	public int getCihazID() {
		return CihazID;
	}

	public void setCihazID(int cihazID) {
		CihazID = cihazID;
	}

	public String getTesisAdi() {
		return TesisAdi;
	}

	public void setTesisAdi(String tesisAdi) {
		TesisAdi = tesisAdi;
	}

	public String getCihazSaatiText() {
		// Each call replaces CihazSaatiText with the text from a new BaseDate's
		// getGunAyYilSaatDakikaSaniye, so this getter never returns a value passed to the setter.
		// Gson reads the field itself, though, so toJson shows whatever the last get or set left
		// there.
		BaseDate bd = new BaseDate();
		CihazSaatiText = bd.getGunAyYilSaatDakikaSaniye();
		return CihazSaatiText;
	}

	public void setCihazSaatiText(String cihazSaatiText) {
		CihazSaatiText = cihazSaatiText;
	}

}
