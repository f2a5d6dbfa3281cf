package com.quarobex.android;

 public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quarobex.android";
  @Deprecated
  public static final String APPLICATION_ID = "com.quarobex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 101000;
  public static final String VERSION_NAME = "1.1.0";
}
