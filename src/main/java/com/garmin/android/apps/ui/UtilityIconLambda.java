/*
 * Replays an icon-and-text Button.Utility call that takes one flags word: Tertiary for variant 0
 * and Destructive for any other value. The stored icon, text, modifier, enabled flag and onClick
 * go to the stored receiver in that order. They are followed by the composer and the adjusted
 * flags.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UtilityIconLambda implements Function2 {
    public final int variant;
    public final Button.Utility utility;
    public final ImageVector icon;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * The only flags word for these overloads, unlike the icon-and-text Primary and Secondary
     * calls, which also take a second word.
     */
    public final int flags;

    public UtilityIconLambda(Button.Utility utility, ImageVector icon, String text, Modifier modifier, boolean enabled, Function0 onClick, int flags, int variant) {
        this.variant = variant;
        this.utility = utility;
        this.icon = icon;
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
                // composerArg must be a Composer and changedArg a Number; otherwise the casts
                // throw ClassCastException before the call.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.utility.Tertiary(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                this.utility.Destructive(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
