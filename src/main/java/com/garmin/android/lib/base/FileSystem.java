package com.garmin.android.lib.base;

/**
 * The app's well-known directories, set once at start-up by FilesystemInitializer and read by
 * the code that puts files in them.
 */
public final class FileSystem {
    private static volatile String appNeutralResourcePath;
    private static volatile String appCachePath;
    private static volatile String appTempPath;
    private static volatile String appDataPath;
    private static volatile String userDocumentsPath;

    private FileSystem() {
    }

    public static void setAppNeutralResourcePath(String path) {
        appNeutralResourcePath = path;
    }

    public static String getAppNeutralResourcePath() {
        return appNeutralResourcePath;
    }

    public static void setAppCachePath(String path) {
        appCachePath = path;
    }

    public static void setAppTempPath(String path) {
        appTempPath = path;
    }

    public static void setAppDataPath(String path) {
        appDataPath = path;
    }

    public static void setUserDocumentsPath(String path) {
        userDocumentsPath = path;
    }
}
