package com.garmin.android.apps.golf.v3.profile.settings.developer.apistatus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that redraws one ApiListRowItem with the captured row values. obj is the
 * Composer, and the second argument's value is not used.
 */
public final class DeveloperApiStatusContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String details;
    public final long color;
    public final int changed;
    public final boolean enabled;

    public DeveloperApiStatusContent(String str, String str2, String str3, boolean z, long j, int i) {
        this.title = str;
        this.subtitle = str2;
        this.details = str3;
        this.enabled = z;
        this.color = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // ORing in 1 sets the low bit of the changed mask, which Compose reads as a forced
        // recomposition.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DeveloperApiStatusScreenKt.ApiListRowItem(this.title, this.subtitle, this.details, this.enabled, this.color, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
