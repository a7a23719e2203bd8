/*
 * Captures every argument of ButtonsKt.showSolidColorButton and replays that one call when invoked
 * as a Function2 with a Composer. The stored values go through unchanged except the first flags
 * word, which gets its low bit set and then passes through updateChangedFlags. The second flags
 * word is passed on as stored.
 */
package com.garmin.android.apps.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledButtonLambda implements Function2 {
    public final Function2 content;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonColors colors;
    public final PaddingValues padding;
    public final Function0 onClick;
    public final long color;
    public final TextStyle textStyle;
    public final int flags;
    public final int extraFlags;

    public StyledButtonLambda(Function2 content, String text, Modifier modifier, boolean enabled, ButtonColors colors, PaddingValues padding, Function0 onClick, long color, TextStyle textStyle, int flags, int extraFlags) {
        this.content = content;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.padding = padding;
        this.onClick = onClick;
        this.color = color;
        this.textStyle = textStyle;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException if composerArg holds anything but a Composer.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Arguments follow showSolidColorButton's order: content and text first, then modifier,
        // enabled, colors, padding, onClick, color and textStyle, then the composer and both flags
        // words.
        ButtonsKt.showSolidColorButton(this.content, this.text, this.modifier, this.enabled, this.colors, this.padding, this.onClick, this.color, this.textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
