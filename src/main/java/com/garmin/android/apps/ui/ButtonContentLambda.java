/*
 * Holds the arguments of one Button call and replays that call when invoked as a Function2 with a
 * Composer and a changed int. The variant set at construction picks the method: Destructive for 0,
 * Tertiary for 1, Primary for 2 and Secondary for anything else. All four calls take the same
 * captured values in the same order, so one class serves all four button styles.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    /**
     * Fixed at construction; any value other than 0, 1 or 2, negatives included, falls to the
     * default branch and draws Secondary.
     */
    public final int variant;
    public final Button button;
    public final Modifier modifier;
    public final Function2 content;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Changed flags of the original call; they are stored as given, and the low bit is added only
     * inside invoke.
     */
    public final int flags;

    public ButtonContentLambda(Button button, Modifier modifier, Function2 content, boolean enabled, Function0 onClick, int flags, int variant) {
        this.variant = variant;
        this.button = button;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                // composerArg must be a Composer and changedArg a Number, or the casts throw
                // ClassCastException; the replay's flags come from the stored field, not from
                // changedArg.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // These calls follow Button's declared order: modifier, content, enabled, onClick,
                // then the composer and the changed flags.
                this.button.Destructive(this.modifier, this.content, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.button.Tertiary(this.modifier, this.content, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.button.Primary(this.modifier, this.content, this.enabled, this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.button.Secondary(this.modifier, this.content, this.enabled, this.onClick, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
