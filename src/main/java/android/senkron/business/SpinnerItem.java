/*
 * Pairs an int ID with text; toString returns only Value, which is null when unset.
 */
package android.senkron.business;

public class SpinnerItem {
	public int ID;
	public String Value;
	
	public SpinnerItem() {
	}
	
	public SpinnerItem(int ID, String value) {
		this.ID = ID;
		this.Value = value;
	}
	
	@Override
	public String toString() {
		return this.Value;
	}
}
