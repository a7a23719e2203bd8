package com.garmin.device.sharing.management.retrofit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.garmin.device.sharing.management.retrofit";
  public static final String BUILD_TYPE = "release";
    public static final String MAVEN_VERSION = "6.0.3";
    public static final String ARTIFACT_GROUP_ID = "com.garmin.device";
    public static final String ARTIFACT_ID = "shared-device-management-retrofit";
    public static final boolean IS_SNAPSHOT = false;
}
