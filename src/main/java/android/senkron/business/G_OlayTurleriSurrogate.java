/*
 * ORMLite maps this class to the M8OlayTurleri table, with a getter and setter for each persisted
 * field; the column-name constants let queries refer to OlayTuru, OlayTurID and TesisID by name.
 */
package android.senkron.business;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M8OlayTurleri")
public class G_OlayTurleriSurrogate extends BaseObject{ 

	/**
	 * The database assigns LocalID on insert, so it is kept apart from OlayTurID, which the caller
	 * sets.
	 */
	@DatabaseField (generatedId = true)
	private int LocalID;
	
	public int getLocalID() {
		return LocalID;
	}

	public void setLocalID(int localID) {
		LocalID = localID;
	}
	
	@DatabaseField
	private int OlayTurID;
	public int getOlayTurID() {
		return OlayTurID;
	}
	public void setOlayTurID(int olayTurID) {
		OlayTurID = olayTurID;
	}
	
	@DatabaseField
	private String OlayTuru;
	public String getOlayTuru() {
		return OlayTuru;
	}
	public void setOlayTuru(String olayTuru) {
		OlayTuru = olayTuru;
	}
	
	@DatabaseField
	private int TesisID;
	public int getTesisID() {
		return TesisID;
	}
	public void setTesisID(int tesisID) {
		TesisID = tesisID;
	}

	/**
	 * These strings must equal the field names, because ORMLite uses a field's name as its column
	 * name when none is given.
	 */
	public static final String OlayTuruColumn  = "OlayTuru";
	public static final String OlayTurIDColumn = "OlayTurID";
	public static final String TesisIDColumn   = "TesisID";
	
	/**
	 * YetkililerMail is persisted but has no column-name constant.
	 */
	@DatabaseField
	private String YetkililerMail;
	public String getYetkililerMail() {
		return YetkililerMail;
	}
	public void setYetkililerMail(String yetkililerMail) {
		 YetkililerMail = yetkililerMail; 
	}
}
