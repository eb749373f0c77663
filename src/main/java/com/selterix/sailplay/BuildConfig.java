package com.selterix.sailplay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.sailplay.pjm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PJM";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "1.0.1(44)";
}
