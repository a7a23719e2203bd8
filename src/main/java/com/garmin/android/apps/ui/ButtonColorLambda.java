package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays a progress indicator with a packed long color. Variant 0 calls UtilityProgressIndicator,
 * and any other value calls ProgressIndicator.
 */
public final class ButtonColorLambda implements Function2 {
    public final int variant;
    public final Button button;
    public final Modifier modifier;
    public final long color;
    public final int flags;

    public ButtonColorLambda(Button button, Modifier modifier, long color, int flags, int variant) {
        this.variant = variant;
        this.button = button;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Button's declared order: modifier, then color. The flags get the low bit (value 1)
                // before updateChangedFlags, which forces the replay; both are given, so no defaults.
                this.button.UtilityProgressIndicator(this.modifier, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.button.ProgressIndicator(this.modifier, this.color, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
