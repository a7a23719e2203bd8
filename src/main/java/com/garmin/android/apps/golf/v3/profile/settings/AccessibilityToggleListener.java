package com.garmin.android.apps.golf.v3.profile.settings;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Listener that responds to accessibility toggle changes in the Accessibility Screen.
 * Launches a coroutine in the given scope with the new toggle value.
 */
public final class AccessibilityToggleListener implements Function1 {
    public final CoroutineScope scope;
    public final Context context;

    public AccessibilityToggleListener(CoroutineScope scope, Context context) {
        this.scope = scope;
        this.context = context;
    }

    @Override
    public Object invoke(Object enabled) {
        // The argument must be a non-null Boolean; anything else throws ClassCastException or
        // NullPointerException before the work below is started.
        boolean isEnabled = (Boolean) enabled;
        BuildersKt.c(scope, null, null,
                new AccessibilityScreenKt$AccessibilityScreen$1$1$1$1$1$1$1(
                        context, isEnabled, null),
                3);
        // Function1 must return a value, so Unit is returned whatever the toggle value was.
        return Unit.INSTANCE;
    }
}
