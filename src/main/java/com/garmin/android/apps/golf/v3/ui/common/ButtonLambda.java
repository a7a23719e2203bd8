/*
 * Holds every argument of one UtilityButton call so the button can be composed again later from
 * just a Composer. invoke forwards the title, modifier, colors, the two color longs, the padding
 * and the click handler unchanged, in constructor order, with the Composer inserted before the
 * flags.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    /**
     * Changed flags captured at construction. invoke sets their lowest bit and passes the result
     * of updateChangedFlags as UtilityButton's last argument.
     */
    public final int $$changed;
    public final long $backgroundColor;
    public final ButtonColors $colors;
    public final long $contentColor;
    public final PaddingValues $contentPadding;
    public final Function0 $onClick;
    public final String $title;
    public final Modifier $modifier;

    public ButtonLambda(String title, Modifier modifier, ButtonColors colors, long backgroundColor, long contentColor, PaddingValues contentPadding, Function0 onClick, int changed) {
        this.$title = title;
        this.$modifier = modifier;
        this.$colors = colors;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$contentPadding = contentPadding;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The second invoke argument must be an Integer, because it is cast and unboxed, so null
        // or another type throws. Its value is ignored, and the flags come from the captured field
        // instead.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ButtonsKt.UtilityButton(this.$title, this.$modifier, this.$colors, this.$backgroundColor, this.$contentColor, this.$contentPadding, this.$onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
