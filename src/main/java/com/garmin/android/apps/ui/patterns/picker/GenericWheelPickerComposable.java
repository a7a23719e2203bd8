/*
 * Restart lambda shared by two wheel picker composables: it captures every argument of one call so
 * the runtime can re-run that call with the same inputs. The variant decides whether
 * ListPickerContent or ListPicker is called again, and both receive the same ten arguments in the
 * same order.
 */
package com.garmin.android.apps.ui.patterns.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class GenericWheelPickerComposable implements Function2 {
    // Selects which picker composable this instance recomposes.
    public final int $variant;
    public final Modifier $modifier;
    public final ImmutableList $items;
    public final int $selectedIndex;
    public final Function1 $onItemSelected;
    public final float $height;
    public final boolean $enabled;
    public final boolean $infinite;
    public final long $textColor;
    public final Alignment.Horizontal $horizontalAlignment;
    public final Function1 $itemContent;
    public final int $changedFlags;
    public final int $changedFlags1;

    /**
     * The variant is the last constructor argument, so one class serves both composables with an
     * identical captured argument list.
     */
    public GenericWheelPickerComposable(Modifier modifier, ImmutableList items, int selectedIndex, Function1 onItemSelected, float height, boolean enabled, boolean infinite, long textColor, Alignment.Horizontal horizontalAlignment, Function1 itemContent, int changed, int changed1, int variant) {
        this.$variant = variant;
        this.$modifier = modifier;
        this.$items = items;
        this.$selectedIndex = selectedIndex;
        this.$onItemSelected = onItemSelected;
        this.$height = height;
        this.$enabled = enabled;
        this.$infinite = infinite;
        this.$textColor = textColor;
        this.$horizontalAlignment = horizontalAlignment;
        this.$itemContent = itemContent;
        this.$changedFlags = changed;
        this.$changedFlags1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        switch (this.$variant) {
            // Variant 0 forwards the second changed-flags word as stored, while the first word
            // gets its low bit set so the re-run is not skipped.
            case 0:
                GenericWheelPickerKt.ListPickerContent(this.$modifier, this.$items, this.$selectedIndex, this.$onItemSelected, this.$height, this.$enabled, this.$infinite, this.$textColor, this.$horizontalAlignment, this.$itemContent, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$changedFlags1);
                return Unit.INSTANCE;
            // Any nonzero variant calls ListPicker and passes both changed-flags words through
            // updateChangedFlags, with the low bit forced on only in the first.
            default:
                GenericWheelPickerKt.ListPicker(this.$modifier, this.$items, this.$selectedIndex, this.$onItemSelected, this.$height, this.$enabled, this.$infinite, this.$textColor, this.$horizontalAlignment, this.$itemContent, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags1));
                return Unit.INSTANCE;
        }
    }
}
