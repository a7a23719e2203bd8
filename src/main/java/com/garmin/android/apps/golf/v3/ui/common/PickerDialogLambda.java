/*
 * Replays a SingleListPickerDialog call with all thirteen captured values, from the text and item
 * list through to the select and dismiss callbacks. The callee takes two changed-flag words plus a
 * defaults mask. invoke passes the first word with its lowest bit set and the second word through
 * updateChangedFlags without that bit. It passes the defaults mask unchanged.
 */
package com.garmin.android.apps.golf.v3.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class PickerDialogLambda implements Function2 {
    public final int $$changed;
    /**
     * The second flags word. Unlike $$changed, it gets no extra bit in invoke and only goes
     * through updateChangedFlags.
     */
    public final int $$changed1;
    /**
     * Mask of defaulted parameters, forwarded untouched as the final argument.
     */
    public final int $$default;
    public final long $color;
    public final boolean $enabled;
    public final boolean $expanded;
    public final String $hint;
    public final ImmutableList $items;
    public final String $label;
    public final Function0 $onDismiss;
    public final Function1 $onSelect;
    /**
     * Position of the current choice in $items. It is not checked against the list size here and
     * is passed straight on.
     */
    public final int $selectedIndex;
    public final float $spacing;
    public final String $text;
    public final Alignment.Horizontal $horizontalAlignment;
    public final Modifier $modifier;

    public PickerDialogLambda(String text, Modifier modifier, ImmutableList items, int selectedIndex, float spacing, boolean enabled, boolean expanded, long color, Alignment.Horizontal horizontalAlignment, String label, String hint, Function1 onSelect, Function0 onDismiss, int changed, int changed1, int defaults) {
        this.$text = text;
        this.$modifier = modifier;
        this.$items = items;
        this.$selectedIndex = selectedIndex;
        this.$spacing = spacing;
        this.$enabled = enabled;
        this.$expanded = expanded;
        this.$color = color;
        this.$horizontalAlignment = horizontalAlignment;
        this.$label = label;
        this.$hint = hint;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        ImmutableList immutableList = this.$items;
        int selectedIndex = this.$selectedIndex;
        PickerDialogsKt.SingleListPickerDialog(this.$text, this.$modifier, immutableList, selectedIndex, this.$spacing, this.$enabled, this.$expanded, this.$color, this.$horizontalAlignment, this.$label, this.$hint, this.$onSelect, this.$onDismiss, composer, changedFlags, changedFlags1, this.$$default);
        return Unit.INSTANCE;
    }
}
