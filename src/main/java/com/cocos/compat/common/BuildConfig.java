package com.cocos.compat.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.cocos.compat.common";
  public static final String BUILD_TYPE = "release";
  public static final String OWNER = "Sample Game Studio";
  public static final String COPYRIGHT_OWNER = "Sample Game Studio";
  public static final String SOFTWARE_COPYRIGHT_NUMBER = "软著认000415958号";
  public static final String USER_AGREEMENT_URL = "https://policy.samplehost.example/user_agreement.html?appCompany=Sample%20Game%20Studio";
  public static final String PRIVACY_POLICY_URL = "https://growth.samplehost-two.example/privacy_policy.html?appCompany=Sample%20Game%20Studio";
  public static final String SCREEN_ORIENTATION = "portrait";
  public static final String USER_CONSENT_TEXT_COLOR = "";
}
