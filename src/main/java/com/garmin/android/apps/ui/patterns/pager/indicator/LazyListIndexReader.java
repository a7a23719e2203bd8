/*
 * Reads one position value from a lazy list's scroll state on each call, chosen by the variant.
 * Variants 0 and 1 both return the first visible item index, and any other variant returns how
 * many pixels that first item is scrolled.
 */
package com.garmin.android.apps.ui.patterns.pager.indicator;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class LazyListIndexReader implements Function0 {
    // Selects which list position value this instance reads.
    public final int $variant;
    public final LazyListState $listState;

    public LazyListIndexReader(LazyListState lazyListState, int i) {
        this.$variant = i;
        this.$listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0: {
                return Integer.valueOf(this.$listState.getFirstVisibleItemIndex());
            }
            case 1:
                return Integer.valueOf(this.$listState.getFirstVisibleItemIndex());
            default:
                return Integer.valueOf(this.$listState.getFirstVisibleItemScrollOffset());
        }
    }
}
