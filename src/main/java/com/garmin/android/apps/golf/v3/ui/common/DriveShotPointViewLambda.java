/*
 * Captures the modifier, point value and both callbacks of a DriveShotPointView call and replays
 * that call on invoke. The view can then be composed again from just a Composer.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DriveShotPointViewLambda implements Function2 {
    public final int $$changed;
    /**
     * onAction takes no arguments and onPointChanged takes one. Both are handed to
     * DriveShotPointView untouched, and this class never calls either itself.
     */
    public final Function0 $onAction;
    public final Function1 $onPointChanged;
    public final double $value;
    public final Modifier $modifier;

    public DriveShotPointViewLambda(Modifier modifier, double value, Function1 onPointChanged, Function0 onAction, int changed) {
        this.$modifier = modifier;
        this.$value = value;
        this.$onPointChanged = onPointChanged;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DriveShotPointViewKt.DriveShotPointView(this.$modifier, this.$value, this.$onPointChanged, this.$onAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
