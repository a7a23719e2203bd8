/*
 * Answers small queries about a captured target when invoked. Variant 0 returns whether a
 * LazyListState is scrolling, variants 1 and 2 return the index of its last visible item, and any
 * other variant runs a captured Function0 and returns Unit. The target is typed Object and cast
 * per variant, so it must be a LazyListState for variants 0 to 2 and a Function0 otherwise, or the
 * cast throws ClassCastException.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LeaderboardScrollProbe implements Function0<Object> {
    public final int variant;
    public final Object target;

    public LeaderboardScrollProbe(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(((LazyListState) this.target).isScrollInProgress());
            case 1:
                // Index of the last visible item, or -1 when nothing is visible.
                List<LazyListItemInfo> visibleItemsInfo = ((LazyListState) this.target).getLayoutInfo().getVisibleItemsInfo();
                if (!visibleItemsInfo.isEmpty()) {
                    return Integer.valueOf(visibleItemsInfo.get(CollectionsKt.getLastIndex(visibleItemsInfo)).getIndex());
                }
                // The -1 is autoboxed to Integer, so both list branches always return an Integer.
                return -1;
            // Variant 2 computes the same value as variant 1.
            case 2:
                List<LazyListItemInfo> visibleItems = ((LazyListState) this.target).getLayoutInfo().getVisibleItemsInfo();
                if (!visibleItems.isEmpty()) {
                    return Integer.valueOf(visibleItems.get(CollectionsKt.getLastIndex(visibleItems)).getIndex());
                }
                return -1;
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
