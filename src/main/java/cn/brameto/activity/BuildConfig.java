package cn.brameto.activity;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.wangcheng.cityservice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "personage";
  public static final int VERSION_CODE = 70008;
  public static final String VERSION_NAME = "7.0.8";
  public static final boolean IS_ENTERPRISE = false;
}
