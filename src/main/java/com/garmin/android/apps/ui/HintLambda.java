/*
 * Replays either a text button call or a hint tooltip call, with the variant set by the
 * constructor used. The constructor that takes a Modifier sets 0, and the one that takes
 * HintTooltipAlignment sets 1. Several fields are typed Object, so the same field holds a
 * different kind of value in each variant, and invoke casts each one back before calling
 * ButtonsKt.showTextColorButton or HintKt.Hint. A field holding the wrong kind of value for its
 * variant fails at those casts with ClassCastException.
 */
package com.garmin.android.apps.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.garmin.android.apps.ui.patterns.HintKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HintLambda implements Function2 {
    public final int variant;
    public final String text;
    public final Object modifier;
    public final boolean enabled;
    /**
     * Under variant 0, holds the TextStyle given to the button text.
     */
    public final Object textStyle;
    public final long color;
    /**
     * Under variant 0, holds the leading Function2 content passed to showTextColorButton.
     */
    public final Object content;
    /**
     * Under variant 0, holds the PaddingValues passed to showTextColorButton.
     */
    public final Object padding;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;

    /**
     * Always sets variant 1. The Hint arguments sit in unrelated fields: alignment in modifier,
     * arrowPosition in textStyle, tooltipWidthDp in content, and the Function3 in padding.
     */
    public HintLambda(String text, HintTooltipAlignment alignment, HintTooltipArrowPosition arrowPosition, Integer tooltipWidthDp, long color, boolean enabled, Function0 onClick, Function3 content, int flags, int extraFlags) {
        this.variant = 1;
        this.text = text;
        this.modifier = alignment;
        this.textStyle = arrowPosition;
        this.content = tooltipWidthDp;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.padding = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.modifier;
                TextStyle textStyle = (TextStyle) this.textStyle;
                Function2 leadingContent = (Function2) this.content;
                PaddingValues paddingValues = (PaddingValues) this.padding;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Argument order for showTextColorButton: text, modifier, enabled, textStyle,
                // color, leading content, padding and onClick, then the composer and both flags
                // words; only the first word gets the forced bit.
                ButtonsKt.showTextColorButton(this.text, modifier, this.enabled, textStyle, this.color, leadingContent, paddingValues, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                HintTooltipAlignment hintTooltipAlignment = (HintTooltipAlignment) this.modifier;
                HintTooltipArrowPosition hintTooltipArrowPosition = (HintTooltipArrowPosition) this.textStyle;
                // A null tooltipWidthDp passes this cast, because a cast to Integer accepts null.
                Integer tooltipWidthDp = (Integer) this.content;
                Function3 anchorView = (Function3) this.padding;
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Hint takes text, alignment, arrow position, tooltip width, color, enabled and
                // onClick, then the Function3 anchor content, the composer and both flags words.
                HintKt.Hint(this.text, hintTooltipAlignment, hintTooltipArrowPosition, tooltipWidthDp, this.color, this.enabled, this.onClick, anchorView, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 0 and stores each argument in the field of matching meaning, so the first
     * branch of invoke reads them back directly.
     */
    public HintLambda(String text, Modifier modifier, boolean enabled, TextStyle textStyle, long color, Function2 content, PaddingValues padding, Function0 onClick, int flags, int extraFlags) {
        this.variant = 0;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.color = color;
        this.content = content;
        this.padding = padding;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
