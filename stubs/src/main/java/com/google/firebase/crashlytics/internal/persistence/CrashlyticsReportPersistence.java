package com.google.firebase.crashlytics.internal.persistence;

/**
 * Stand-in for Crashlytics' report store (the library isn't served): only the session-file name prefix length that the
 * app's merged sort comparator reads. The value is a placeholder, not taken from the library.
 */
public final class CrashlyticsReportPersistence {

    public static final int f = 0;

    private CrashlyticsReportPersistence() {
    }
}
