/*
 * Stores every argument of one FormsKt.formField call and repeats that call when Compose invokes
 * it with a Composer. The constructor copies the text, modifier, label, line limits, keyboard
 * options, color, trailing icon, visual transformation, interaction source and value-change
 * callback into final fields. invoke reads them into locals and passes them on in the same order.
 * It adds the Composer, both changed masks after updateChangedFlags, and the unchanged defaults
 * mask.
 */
package com.garmin.android.apps.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes FormsKt.formField with updated changed flags.
public final class FormFieldLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final String label;
    /**
     * Boxed Integer, so it may hold null; it is forwarded to formField as is, without unboxing.
     */
    public final Integer maxLines;
    public final boolean singleLine;
    public final KeyboardOptions keyboardOptions;
    /**
     * Raw long form of the color, passed through without conversion.
     */
    public final long color;
    public final Function2 trailingIcon;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    /**
     * Callback that formField receives for text changes; this class only stores it and never calls
     * it.
     */
    public final Function1 onValueChange;
    /**
     * First changed mask; only this one has its low bit set before updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Second changed mask; passed through updateChangedFlags without the low bit.
     */
    public final int changedFlags2;
    /**
     * Defaults mask, handed to formField unchanged.
     */
    public final int defaultFlags;

    public FormFieldLambda(String text, Modifier modifier, String label, Integer maxLines, boolean singleLine, KeyboardOptions keyboardOptions, long color, Function2 trailingIcon, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, Function1 onValueChange, int changedFlags, int changedFlags2, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.label = label;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.keyboardOptions = keyboardOptions;
        this.color = color;
        this.trailingIcon = trailingIcon;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is converted with intValue and then dropped, so null or a
        // non-Number throws; the stored masks drive the call.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        String text = this.text;
        Modifier modifier = this.modifier;
        String label = this.label;
        Integer maxLines = this.maxLines;
        boolean singleLine = this.singleLine;
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        long color = this.color;
        Function2 trailingIcon = this.trailingIcon;
        VisualTransformation visualTransformation = this.visualTransformation;
        MutableInteractionSource mutableInteractionSource = this.interactionSource;
        Function1 onValueChange = this.onValueChange;
        int changed = this.changedFlags;
        // Example: a stored mask of 0x10 becomes 0x11 before updateChangedFlags; the second mask
        // on the call line below gets no OR.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int changed2 = this.changedFlags2;
        int defaults = this.defaultFlags;
        FormsKt.formField(text, modifier, label, maxLines, singleLine, keyboardOptions, color, trailingIcon, visualTransformation, mutableInteractionSource, onValueChange, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
        return Unit.INSTANCE;
    }
}
