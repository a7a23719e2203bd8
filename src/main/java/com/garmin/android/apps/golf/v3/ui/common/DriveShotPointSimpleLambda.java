/*
 * Composes DriveShotPointViewKt.RoundedBoxView again with a captured modifier and double value
 * each time it is invoked with a Composer.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DriveShotPointSimpleLambda implements Function2 {
    public final int $$changed;
    public final double $value;
    public final Modifier $modifier;

    public DriveShotPointSimpleLambda(Modifier modifier, double value, int changed) {
        this.$modifier = modifier;
        this.$value = value;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags passed on come from the constructor with the lowest bit set, not from the
        // Integer given to invoke.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DriveShotPointViewKt.RoundedBoxView(this.$modifier, this.$value, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
