/*
 * Replays FormsTextField when the Compose runtime invokes this Function2. It passes the captured
 * TextFieldValue, label, enabled and read-only states, keyboard options, text color, field colors,
 * trailing icon, visual transformation, interaction source and value-change callback. Two stored
 * change words and one flags word go with the arguments. Each invoke rebuilds them the same way,
 * so repeated restarts see identical words.
 */
package com.garmin.android.apps.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormsTextFieldLambda implements Function2 {
    /**
     * A TextFieldValue and not a plain String, so the selection it carries is replayed along with
     * the text.
     */
    public final TextFieldValue value;
    public final Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final boolean readOnly;
    public final KeyboardOptions keyboardOptions;
    public final long textColor;
    public final TextFieldColors colors;
    /**
     * A composable slot that is passed through as the captured lambda and not invoked here.
     */
    public final Function2 trailingIcon;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    public final Function1 onValueChange;
    public final int changedFlags;
    public final int changedFlags1;
    /**
     * Unlike the two change words, this is passed to FormsTextField without updateChangedFlags.
     */
    public final int flags;

    public FormsTextFieldLambda(TextFieldValue value, Modifier modifier, String label, boolean enabled, boolean readOnly, KeyboardOptions keyboardOptions, long textColor, TextFieldColors colors, Function2 trailingIcon, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, Function1 onValueChange, int changedFlags, int changedFlags1, int flags) {
        this.value = value;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.keyboardOptions = keyboardOptions;
        this.textColor = textColor;
        this.colors = colors;
        this.trailingIcon = trailingIcon;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        Composer composer = (Composer) objComposer;
        ((Integer) objChanged).intValue();
        // Both words are normalized on each call, but only the first gets the forced bit, so
        // stored words of 0 and 0 become 1 and 0 before normalization.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        FormsKt.FormsTextField(value, modifier, label, enabled, readOnly, keyboardOptions, textColor, colors, trailingIcon, visualTransformation, interactionSource, onValueChange, composer, $changed, $changed1, flags);
        return Unit.INSTANCE;
    }
}
