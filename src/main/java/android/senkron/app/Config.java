/*
 * Process-wide settings held in mutable static fields. The server URL and port come from system
 * properties with defaults, read once when the class is initialized.
 */
package android.senkron.app;

public final class Config {
    public static int appID =1;
    public static boolean notusem = true;
    public static String serverurl = System.getProperty("senkron.serverurl", "http://mobile-server.example");
    public static String serviceport = System.getProperty("senkron.serviceport", "91");
    public static String ServisTag = "/MobileService/Rest/";
    public static String BES = "SENKRON_BES_ANAHTARI"; // yer tutucu: Cyrpto anahtarı, dağıtımda gerçek değer verilir
}
