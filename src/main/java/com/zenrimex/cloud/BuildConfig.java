package com.zenrimex.cloud;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenrimex.cloud";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.zenrimex.cloud";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sdkAll";
  public static final int VERSION_CODE = 202110201;
  public static final String VERSION_NAME = "2.9.0";
}
