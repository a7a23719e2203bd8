/*
 * Replays a Button.Utility call that takes composable content: invoke calls Primary for variant 0
 * and Secondary for any other variant. Both calls get the stored content, modifier, enabled flag
 * and onClick. The receiver is the stored Button.Utility instance, so every replay goes to that
 * same object.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UtilityContentLambda implements Function2 {
    public final int variant;
    public final Button.Utility utility;
    public final Function2 content;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Changed flags of the first call; invoke sets their low bit and passes them through
     * updateChangedFlags, and this overload takes no second flags word.
     */
    public final int flags;

    public UtilityContentLambda(Button.Utility utility, Function2 content, Modifier modifier, boolean enabled, Function0 onClick, int flags, int variant) {
        this.variant = variant;
        this.utility = utility;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                // composerArg must be a Composer and changedArg a Number, or the casts throw
                // ClassCastException.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Button.Utility's declared order: content, modifier, enabled, onClick, then the
                // composer and the changed flags.
                this.utility.Primary(this.content, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.utility.Secondary(this.content, this.modifier, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
