/*
 * Replays a Button.Utility call that takes composable content plus a text label, picking among
 * four styles: Tertiary for variant 0, Primary for 1, Secondary for 2 and Destructive for any
 * other value. Each branch passes the same stored content, text, modifier, enabled flag and
 * onClick to the stored receiver. The composer follows, then the flags with their low bit set and
 * run through updateChangedFlags.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UtilityLabelLambda implements Function2 {
    /**
     * Any value outside 0 to 2, negatives included, selects Destructive.
     */
    public final int variant;
    public final Button.Utility utility;
    /**
     * Content comes before text in these calls, while the content-only overloads in
     * UtilityContentLambda put content before the modifier and take no text.
     */
    public final Function2 content;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;

    public UtilityLabelLambda(Button.Utility utility, Function2 content, String text, Modifier modifier, boolean enabled, Function0 onClick, int flags, int variant) {
        this.variant = variant;
        this.utility = utility;
        this.content = content;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.utility.Tertiary(this.content, this.text, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.utility.Primary(this.content, this.text, this.modifier, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.utility.Secondary(this.content, this.text, this.modifier, this.enabled, this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Destructive takes the same argument order as the three branches above; only the
                // method differs.
                this.utility.Destructive(this.content, this.text, this.modifier, this.enabled, this.onClick, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
