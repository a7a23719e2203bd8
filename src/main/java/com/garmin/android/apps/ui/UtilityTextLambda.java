/*
 * Replays a text-only Button.Utility call on the stored receiver: Primary for variant 0 and
 * Secondary for any other value. Each call gets the stored text, modifier, enabled flag and
 * onClick, then the composer. Next comes the first flags word, with its low bit set and passed
 * through updateChangedFlags, and then the second word as stored.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UtilityTextLambda implements Function2 {
    public final int variant;
    public final Button.Utility utility;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;
    /**
     * Second flags word, passed on untouched; only flags gets the forced bit.
     */
    public final int extraFlags;

    public UtilityTextLambda(Button.Utility utility, String text, Modifier modifier, boolean enabled, Function0 onClick, int flags, int extraFlags, int variant) {
        this.variant = variant;
        this.utility = utility;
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
                // composerArg must be a Composer and changedArg a Number, or invoke throws
                // ClassCastException before any call.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.utility.Primary(this.text, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.utility.Secondary(this.text, this.modifier, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
