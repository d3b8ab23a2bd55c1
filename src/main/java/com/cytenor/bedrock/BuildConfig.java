package com.cytenor.bedrock;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cytenor.medical";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "medical";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "1.0.17";
  public static final String ACTIVITY_SETTING_NAME = "medical_activity_setting";
  public static final boolean IS_DEBUG = false;
  public static final String SERVICE_ROOT_PATH = "http://api.example/api/medical/v1/configureservices/services/";
  public static final String SERVICE_ROOT_PATH_OUT_NORMAL = "http://api.example/api/medical/v1/configureservices/services/";
  public static final int appType = 1001;
}
