/*
 * Composes PremiumMembershipBadge again from a captured modifier and three float dimensions each
 * time it is called with a Composer.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PremiumMembershipBadgeLambda implements Function2 {
    public final int $$changed;
    /**
     * Defaults mask, forwarded unchanged as the last argument after the flag word derived from
     * $$changed.
     */
    public final int $$default;
    public final float $height;
    public final float $padding;
    public final float $width;
    public final Modifier $modifier;

    public PremiumMembershipBadgeLambda(Modifier modifier, float width, float height, float padding, int changed, int defaults) {
        this.$modifier = modifier;
        this.$width = width;
        this.$height = height;
        this.$padding = padding;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The dimensions go in width, height, padding order, matching the constructor. All three
        // are floats, so swapping any of them would still type-check.
        PremiumMembershipBadgeKt.PremiumMembershipBadge(this.$modifier, this.$width, this.$height, this.$padding, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
