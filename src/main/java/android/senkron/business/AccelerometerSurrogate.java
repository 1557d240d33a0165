/*
 * Maps one three-axis reading to the ORMLite table Accelerometer, one row per reading keyed by a
 * generated MeterID. As a BaseObject it can also be written out through toJson.
 */
package android.senkron.business;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Accelerometer")
public class AccelerometerSurrogate extends BaseObject{

	@DatabaseField(generatedId = true)
	private int MeterID;

	/**
	 * The three axis values are boxed Doubles marked canBeNull false, so each must be set before a
	 * row is created or the insert is rejected.
	 */
	@DatabaseField(canBeNull = false)
	private Double Valuex;

	@DatabaseField(canBeNull = false)
	private Double Valuey;

	@DatabaseField(canBeNull = false)
	private Double Valuez;

	public int getMeterID() {
		return MeterID;
	}
	public void setMeterID(int meterID) {
		MeterID = meterID;
	}
	public Double getValuex() {
		return Valuex;
	}
	public void setValuex(Double valuex) {
		Valuex = valuex;
	}
	public Double getValuey() {
		return Valuey;
	}
	public void setValuey(Double valuey) {
		Valuey = valuey;
	}
	public Double getValuez() {
		return Valuez;
	}
	public void setValuez(Double valuez) {
		Valuez = valuez;
	}
	
}
