package com.google.firebase.crashlytics.internal.model;

/**
 * Stand-in for Crashlytics' report model (the library isn't served): only the custom attribute, whose key the app's
 * merged sort comparator orders by.
 */
public abstract class CrashlyticsReport {

    public abstract static class CustomAttribute {

        /** The attribute's key. */
        public abstract String b();
    }
}
