/*
 * Replays ProgressOverlayKt.GolfSwingProgress with a captured modifier and alpha, so the progress
 * indicator can be composed again from a Composer.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressOverlayAlphaLambda implements Function2 {
    /**
     * Passed through as a plain float, with no clamping to any range here.
     */
    public final float $alpha;
    public final int $$changed;
    public final Modifier $modifier;

    public ProgressOverlayAlphaLambda(Modifier modifier, float alpha, int changed) {
        this.$modifier = modifier;
        this.$alpha = alpha;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ProgressOverlayKt.GolfSwingProgress(this.$modifier, this.$alpha, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
