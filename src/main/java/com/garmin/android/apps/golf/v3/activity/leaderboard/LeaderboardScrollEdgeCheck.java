/*
 * Computes a Boolean on each call from the current position of a LazyListState against an optional
 * item-index threshold. visibleItemsInfo is read fresh every time, so the answer follows the
 * latest layout. Variant 0 tests the start side, using the first visible item and the ability to
 * scroll backward. Any other variant tests the end side, using the last visible item and the
 * ability to scroll forward.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LeaderboardScrollEdgeCheck implements Function0 {
    public final int variant;
    public final LazyListState listState;
    public final Integer threshold;

    public LeaderboardScrollEdgeCheck(LazyListState listState, Integer threshold, int variant) {
        this.variant = variant;
        this.listState = listState;
        this.threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                List<LazyListItemInfo> visibleItemsInfo = this.listState.getLayoutInfo().getVisibleItemsInfo();
                boolean atStart = false;
                // An empty visible list yields false here even before the threshold is looked at.
                if (!visibleItemsInfo.isEmpty()) {
                    Integer firstThreshold = this.threshold;
                    // This is true only when a threshold is set, it is not above the first visible
                    // index, and backward scrolling is possible. For example, threshold 3 with
                    // first index 5 gives true if the list can scroll back, while first index 2
                    // gives false.
                    atStart = (firstThreshold == null || firstThreshold.intValue() > visibleItemsInfo.get(0).getIndex() || !this.listState.getCanScrollBackward()) ? false : true;
                }
                return Boolean.valueOf(atStart);
            default:
                LazyListState lazyListState = this.listState;
                List<LazyListItemInfo> visibleItems = lazyListState.getLayoutInfo().getVisibleItemsInfo();
                boolean hasItems = !visibleItems.isEmpty();
                boolean atEnd = false;
                if (hasItems) {
                    // Without a threshold any non-empty list counts as reached.
                    Integer lastThreshold = this.threshold;
                    // With a threshold, the last visible index must not exceed it and forward
                    // scrolling must still be possible. For example, threshold 10 with last index
                    // 12 yields false.
                    atEnd = lastThreshold == null || (lastThreshold.intValue() >= visibleItems.get(CollectionsKt.getLastIndex(visibleItems)).getIndex() && lazyListState.getCanScrollForward());
                }
                return Boolean.valueOf(atEnd);
        }
    }
}
