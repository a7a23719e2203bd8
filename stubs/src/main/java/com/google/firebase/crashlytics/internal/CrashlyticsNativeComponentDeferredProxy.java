/*
 * Stand-in for Firebase Crashlytics' deferred proxy of the native component
 * (com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy), which the registry does
 * not serve. Only the member the app uses, under the name its callers use: the slot that keeps the native
 * component once it becomes available. Nothing is sent out.
 */
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
    /** The native component handed over when its provider resolves; null until then. */
    public final AtomicReference<CrashlyticsNativeComponent> b = new AtomicReference<>(null);
}
