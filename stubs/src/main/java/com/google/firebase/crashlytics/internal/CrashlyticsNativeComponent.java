/*
 * Stand-in for Firebase Crashlytics' native (NDK) component interface
 * (com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent), which the registry does not serve.
 * The app names only the type; no native component is installed.
 */
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
