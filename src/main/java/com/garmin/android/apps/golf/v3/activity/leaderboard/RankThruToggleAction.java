/*
 * Reports the scorecard id of the captured RankThruScoringData to onSelect, then flips the Boolean
 * held in the expanded state.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.v3.activity.data.RankThruScoringData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RankThruToggleAction implements Function0 {
    public final Function1 onSelect;
    public final RankThruScoringData scoringData;
    public final MutableState expanded;

    public RankThruToggleAction(Function1 onSelect, RankThruScoringData scoringData, MutableState expanded) {
        this.onSelect = onSelect;
        this.scoringData = scoringData;
        this.expanded = expanded;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onSelect.invoke(this.scoringData.getScorecardId());
        // The selection is reported before the toggle. expanded must hold a non-null Boolean,
        // because a null value makes the unboxing throw NullPointerException.
        this.expanded.setValue(Boolean.valueOf(!((Boolean) this.expanded.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
