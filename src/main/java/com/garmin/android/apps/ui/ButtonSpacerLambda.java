/*
 * Captures a modifier, a color and a spacing value and, when invoked with a Composer, passes them
 * in that order to ButtonsKt.showProgressIndicator. There is no variant, so each instance replays
 * only this one call.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonSpacerLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float spacing;
    public final int flags;

    public ButtonSpacerLambda(Modifier modifier, long color, float spacing, int flags) {
        this.modifier = modifier;
        this.color = color;
        this.spacing = spacing;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // If composerArg is not a Composer, or changedArg is not a Number, a ClassCastException is
        // thrown before any call is made.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The forced low bit is added to flags; every argument is given, so the defaults word is 0.
        ButtonsKt.showProgressIndicator(this.modifier, this.color, this.spacing, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
