package android.senkron.app;

public final class Config {
    public static int appID =1;
    public static boolean notusem = true;
    public static String serverurl = "http://mobile-server.example";
    public static String serviceport = "91";
    public static String ServisTag = "/MobileService/Rest/";
}
