/*
 * Replays FormsInputField with every argument captured when the Compose runtime invokes this
 * Function2. These are the text value, label, line limit, enabled state, keyboard and visual
 * options, text color, interaction source, bring-into-view requester, and the value-change and
 * focus-change callbacks. The Composer comes from the runtime. The change words come from the two
 * stored fields and are rebuilt on each invoke.
 */
package com.garmin.android.apps.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormsInputFieldLambda implements Function2 {
    public final String value;
    public final Modifier modifier;
    public final String label;
    /**
     * Boxed, so null can be stored and is passed through as is.
     */
    public final Integer maxLines;
    public final boolean enabled;
    public final KeyboardOptions keyboardOptions;
    /**
     * Carried as a raw long and handed to FormsInputField unchanged.
     */
    public final long textColor;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    public final BringIntoViewRequester bringIntoViewRequester;
    public final Function1 onValueChange;
    public final Function1 onFocusChanged;
    public final int changedFlags;
    /**
     * FormsInputField takes twelve value parameters, more than one change word holds, so their
     * bits continue in this second word.
     */
    public final int changedFlags1;

    public FormsInputFieldLambda(String value, Modifier modifier, String label, Integer maxLines, boolean enabled, KeyboardOptions keyboardOptions, long textColor, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, BringIntoViewRequester bringIntoViewRequester, Function1 onValueChange, Function1 onFocusChanged, int changedFlags, int changedFlags1) {
        this.value = value;
        this.modifier = modifier;
        this.label = label;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.keyboardOptions = keyboardOptions;
        this.textColor = textColor;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.bringIntoViewRequester = bringIntoViewRequester;
        this.onValueChange = onValueChange;
        this.onFocusChanged = onFocusChanged;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        Composer composer = (Composer) objComposer;
        ((Integer) objChanged).intValue();
        // Only the first word gets the lowest bit, which marks the call as forced, so a stored 16
        // becomes 17 while the second word is only normalized.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // The two words follow the Composer in the same order they were stored.
        FormsKt.FormsInputField(value, modifier, label, maxLines, enabled, keyboardOptions, textColor, visualTransformation, interactionSource, bringIntoViewRequester, onValueChange, onFocusChanged, composer, $changed, $changed1);
        return Unit.INSTANCE;
    }
}
