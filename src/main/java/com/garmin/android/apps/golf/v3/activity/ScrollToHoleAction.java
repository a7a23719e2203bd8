/*
 * Selects a hole tab in response to a click. It writes the hole number into the selected-tab
 * state, then calls BuildersKt.c with the captured CoroutineScope, the main dispatcher and a new
 * block object that holds the pager state and the same tab state.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class ScrollToHoleAction implements Function0 {
    public final int $hole;
    public final CoroutineScope $scope;
    public final MutableIntState $selectedTab$delegate;
    public final PagerState $pagerState;

    public ScrollToHoleAction(int i, CoroutineScope coroutineScope, MutableIntState mutableIntState, PagerState pagerState) {
        this.$hole = i;
        this.$scope = coroutineScope;
        this.$selectedTab$delegate = mutableIntState;
        this.$pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProvidableCompositionLocal<List<HoleScoresData>> compositionLocal = EditScorecardDialogKt.LocalHoleScores;
        int i = this.$hole;
        MutableIntState mutableIntState = this.$selectedTab$delegate;
        PagerState pagerState = this.$pagerState;
        // The write happens first and synchronously, so the new selection is already in the state
        // object before the block that shares that object is built.
        mutableIntState.setIntValue(i);
        BuildersKt.c(this.$scope, Dispatchers.getMain(), null, new EditScorecardDialogKt$ScrollableHoleTabs$3$1$1$1$1(pagerState, mutableIntState, null), 2);
        return Unit.INSTANCE;
    }
}
