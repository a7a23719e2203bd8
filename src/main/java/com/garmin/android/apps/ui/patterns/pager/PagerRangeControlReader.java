/*
 * Reads one live value from the wrapped pager's foundation state each time it is invoked: the
 * current page index, or whether the pager can scroll backward or forward. The variant fixed at
 * construction picks which one, and nothing is cached, so every call reflects the pager's latest
 * position.
 */
package com.garmin.android.apps.ui.patterns.pager;

import kotlin.jvm.functions.Function0;

public final class PagerRangeControlReader implements Function0 {
    // Selects which pager property this instance reads.
    public final int $variant;
    public final PagerStateRangeControlState $rangeState;

    public PagerRangeControlReader(PagerStateRangeControlState pagerStateRangeControlState, int i) {
        this.$variant = i;
        this.$rangeState = pagerStateRangeControlState;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                return Integer.valueOf(this.$rangeState.pagerState.foundationState.getCurrentPage());
            case 1:
                return Boolean.valueOf(this.$rangeState.pagerState.foundationState.getCanScrollBackward());
            default:
                return Boolean.valueOf(this.$rangeState.pagerState.foundationState.getCanScrollForward());
        }
    }
}
