package android.senkron.net.application.Navigation;

/**
 * AnaEkran'daki yan menünün bir satırı: başlık, ikon ve isteğe bağlı sayaç.
 */
public class NavDrawerItem {
	String title;
	int icon;
	boolean isCounterVisible = false;
	/**
	 * The count is kept as text and shown as it is. The two-argument constructor leaves the
	 * counter hidden at "0".
	 */
	String count = "0";

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public NavDrawerItem(String title, int icon, boolean isCounterVisible, String count) {
		this.title = title;
		this.icon = icon;
		this.isCounterVisible = isCounterVisible;
		this.count = count;
	}
}
