package com.ycbjie.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ycbjie.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 66;
  public static final String VERSION_NAME = "2.1.1";
  // Field from build type: release
  public static final boolean IS_DEBUG = false;
  public static final String BASE_URL = "https://api.example:8092/";
  public static final String FILE_PROVIDER = "com.rs.pd.taotao.fileprovider";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
}
