package com.lanradex.mrjsqcjh.az.huawei;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanradex.mrjsqcjh.az.huawei";
  public static final String BUILD_TYPE = "release";
  public static final String USER_AGREEMENT_URL = "https://policy.example/user_agreement.html?appCompany=Example%20Software%20Co.%2C%20Ltd.";
  public static final String PRIVACY_POLICY_URL = "https://growth.example/privacy_policy.html?appCompany=Example%20Software%20Co.%2C%20Ltd.";
  public static final String OWNER = "Example Software Co., Ltd.";
  public static final String SOFTWARE_COPYRIGHT_NUMBER = "软著认000415958号";
  public static final String COPYRIGHT_OWNER = "Example Software Co., Ltd.";
  public static final int VERSION_CODE = 1002000;
  public static final String VERSION_NAME = "1.2.0";
  public static final String SCREEN_ORIENTATION = "portrait";
}
