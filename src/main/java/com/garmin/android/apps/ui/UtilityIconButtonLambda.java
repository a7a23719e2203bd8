/*
 * Replays a Button.Utility call that takes both an icon and a text label, choosing Primary for
 * variant 0 and Secondary for any other value. Each call passes the stored icon, text, modifier,
 * enabled flag and onClick to the stored Button.Utility receiver, followed by the composer and two
 * flags words.
 */
package com.garmin.android.apps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UtilityIconButtonLambda implements Function2 {
    public final int variant;
    public final Button.Utility utility;
    public final ImageVector icon;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;
    /**
     * Second flags word, passed on exactly as it was given to the constructor.
     */
    public final int extraFlags;

    /**
     * The variant comes last in the argument list, after both flags words; swapping it with
     * extraFlags would change which method invoke calls.
     */
    public UtilityIconButtonLambda(Button.Utility utility, ImageVector icon, String text, Modifier modifier, boolean enabled, Function0 onClick, int flags, int extraFlags, int variant) {
        this.variant = variant;
        this.utility = utility;
        this.icon = icon;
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
                // Button.Utility's declared order: icon, text, modifier, enabled, onClick. Only
                // flags gets the forced low bit; extraFlags passes as stored.
                this.utility.Primary(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Same argument order as the Primary branch; only the method called differs.
                this.utility.Secondary(this.icon, this.text, this.modifier, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
