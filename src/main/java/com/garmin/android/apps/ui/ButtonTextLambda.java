/*
 * Replays one text-labelled Button call: invoke passes the stored text, modifier, enabled flag and
 * onClick to the method that the variant picks. The first flags word gets its low bit set and goes
 * through updateChangedFlags, and the second word goes through as stored. Variant 0 calls
 * Tertiary, 1 calls Destructive, and any other value calls Secondary.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonTextLambda implements Function2 {
    public final int variant;
    public final Button button;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;
    /**
     * Second flags word, passed to the Button call exactly as stored, with no bit forced and no
     * updateChangedFlags step.
     */
    public final int extraFlags;

    public ButtonTextLambda(Button button, String text, Modifier modifier, boolean enabled, Function0 onClick, int flags, int extraFlags, int variant) {
        this.variant = variant;
        this.button = button;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Text comes first here, ahead of the modifier, unlike the content-taking
                // overloads in ButtonContentLambda, which take the modifier first.
                this.button.Tertiary(this.text, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.button.Destructive(this.text, this.modifier, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.button.Secondary(this.text, this.modifier, this.enabled, this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
