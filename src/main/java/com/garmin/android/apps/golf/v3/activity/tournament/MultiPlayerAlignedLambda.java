/*
 * Holds one UserCountIndicator call's alignment, size, spacing and masks so it can be called again
 * with a given Composer.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiPlayerAlignedLambda implements Function2 {
    public final Alignment alignment;
    public final float size;
    public final float spacing;
    public final int changed;
    /**
     * Defaults mask, passed on as stored without bit 0 or updateChangedFlags, unlike changed.
     */
    public final int defaults;

    public MultiPlayerAlignedLambda(Alignment alignment, float size, float spacing, int changed, int defaults) {
        this.alignment = alignment;
        this.size = size;
        this.spacing = spacing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // The incoming int is only cast and otherwise unused; the captured mask gets bit 0, e.g. 4
        // becomes 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MultiPlayerViewKtKt.UserCountIndicator(this.alignment, this.size, this.spacing, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
