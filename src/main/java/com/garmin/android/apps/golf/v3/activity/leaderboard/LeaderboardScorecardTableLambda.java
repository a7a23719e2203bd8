/*
 * Replays a ParScoreSummaryColumn call inside the captured RowScope when invoked with a Composer.
 * It forwards isAppendedFront, the ParSumType, the min and max bounds and the captured defaults
 * mask unchanged.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.enums.ParSumType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LeaderboardScorecardTableLambda implements Function2 {
    public final RowScope rowScope;
    public final boolean isAppendedFront;
    public final ParSumType parSumType;
    public final int min;
    public final int max;
    public final int changed;
    public final int defaults;

    public LeaderboardScorecardTableLambda(RowScope rowScope, boolean isAppendedFront, ParSumType parSumType, int min, int max, int changed, int defaults) {
        this.rowScope = rowScope;
        this.isAppendedFront = isAppendedFront;
        this.parSumType = parSumType;
        this.min = min;
        this.max = max;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        float cellHeight = LeaderboardScorecardTableKt.getDefaultCellHeight();
        // Only the changed mask is altered: its lowest bit is set (4 becomes 5) and the result
        // goes through updateChangedFlags. The defaults value is passed exactly as captured.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LeaderboardScorecardTableKt.ParScoreSummaryColumn(this.rowScope, this.isAppendedFront, this.parSumType, this.min, this.max, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
