/*
 * Maps one row of the ORMLite table "Scheduler" as public fields with matching accessors. It
 * overrides JSON conversion: toJson writes through the Gson built by BaseGsonBuilder.nesneYarat,
 * and fromJson only defers to BaseObject.
 */
package android.senkron.business;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Scheduler")
public class Scheduler extends BaseObject {

	/**
	 * PersonelID is the generated id, so it is the primary key and the database assigns it on
	 * insert, replacing any value set beforehand.
	 */
	@DatabaseField(generatedId = true)
	public int PersonelID;
	@DatabaseField
	public String PersonelAdi;
	@DatabaseField
	public String HizmetAdi;
	@DatabaseField
	public String BaslangicSaati;
	@DatabaseField
	public String BitisSaati;
	/**
	 * Integer rather than int, so TopMargin and Height can be null and stored as NULL.
	 */
	@DatabaseField
	public Integer TopMargin;
	@DatabaseField
	public Integer Height;

	public int getPersonelID() {
		return PersonelID;
	}

	public void setPersonelID(int personelID) {
		PersonelID = personelID;
	}

	public String getPersonelAdi() {
		return PersonelAdi;
	}

	public void setPersonelAdi(String personelAdi) {
		PersonelAdi = personelAdi;
	}

	public String getHizmetAdi() {
		return HizmetAdi;
	}

	public void setHizmetAdi(String hizmetAdi) {
		HizmetAdi = hizmetAdi;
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

	public Integer getTopMargin() {
		return TopMargin;
	}

	public void setTopMargin(Integer topMargin) {
		TopMargin = topMargin;
	}

	public Integer getHeight() {
		return Height;
	}

	public void setHeight(Integer height) {
		Height = height;
	}

	/**
	 * Passes the runtime class, so Gson uses the object's actual type when writing fields.
	 */
	@Override
	public String toJson() {
		return BaseGsonBuilder.nesneYarat().toJson(this, this.getClass());
	}

	@Override
	public BaseObject fromJson(String objectString) {
		return super.fromJson(objectString);
	}
	
}
