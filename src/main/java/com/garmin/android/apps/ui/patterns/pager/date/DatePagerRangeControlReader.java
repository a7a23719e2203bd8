/*
 * Reads one live value from the pager nested inside the date pager state each time it is invoked:
 * the current page index, or whether scrolling backward or forward is possible. The variant given
 * at construction picks which one, and any value other than 0 or 1 reads forward scrolling.
 */
package com.garmin.android.apps.ui.patterns.pager.date;

import kotlin.jvm.functions.Function0;

public final class DatePagerRangeControlReader implements Function0 {
    // Selects which pager property this instance reads.
    public final int $variant;
    public final DatePagerStateRangeControlState $rangeState;

    public DatePagerRangeControlReader(DatePagerStateRangeControlState datePagerStateRangeControlState, int i) {
        this.$variant = i;
        this.$rangeState = datePagerStateRangeControlState;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                return Integer.valueOf(this.$rangeState.datePagerState.pagerState.foundationState.getCurrentPage());
            case 1:
                return Boolean.valueOf(this.$rangeState.datePagerState.pagerState.foundationState.getCanScrollBackward());
            default:
                return Boolean.valueOf(this.$rangeState.datePagerState.pagerState.foundationState.getCanScrollForward());
        }
    }
}
