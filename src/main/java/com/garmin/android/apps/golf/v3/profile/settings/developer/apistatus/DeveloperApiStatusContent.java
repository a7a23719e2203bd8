/*
 * Holds the values of one API status row so Compose can draw that row again by itself, without
 * rerunning the enclosing screen. All fields are final, so every call draws the same title,
 * subtitle, details, enabled flag and color, using only the Composer that is passed in.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer.apistatus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that redraws one ApiListRowItem with the captured row values. composerArg is the
 * Composer, and the second argument's value is not used.
 */
public final class DeveloperApiStatusContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String details;
    public final long color;
    /**
     * Changed bitmask captured at construction; invoke ORs in bit 0 before passing it on.
     */
    public final int changed;
    public final boolean enabled;

    public DeveloperApiStatusContent(String title, String subtitle, String details, boolean enabled, long color, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.details = details;
        this.enabled = enabled;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // OR-ing in 1 sets bit 0, which Compose reads as a request to run this call even if its
        // arguments look unchanged; updateChangedFlags then prepares the remaining bits for the
        // restarted call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DeveloperApiStatusScreenKt.ApiListRowItem(this.title, this.subtitle, this.details, this.enabled, this.color, (Composer) composerArg, changedFlags);
        return Unit.INSTANCE;
    }
}
