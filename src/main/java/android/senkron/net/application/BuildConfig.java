package android.senkron.net.application;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "iss.sfm.senkron.net";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2023.10.1";
  public static final int VERSION_CODE = 46;
}
