package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.ColumnsKt;
import com.garmin.android.apps.golf.v3.ui.common.GolfSegmentedControlKt;
import com.garmin.android.apps.ui.patterns.pager.PagerKt;
import com.garmin.android.apps.ui.patterns.pager.PagerState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds four different call shapes in the same Object fields. The field names match their contents
 * only for some variants, so each constructor defines what every field holds for its variant.
 */
public final class ScorecardPageInvoker implements Function2 {
    public final int variant;
    public final int $holePos;
    public final boolean $disableBackPressPropagateToHost;
    public final Object $mod;
    public final Object $pagerState;
    public final Object $tabLabels;
    public final int $flags;
    public final int $userScrollEnabled;

    /**
     * Variant 0 maps to EditScorecardDialog. Here $mod holds a Function0, $pagerState a Function1
     * and $tabLabels the list.
     */
    public ScorecardPageInvoker(int i, boolean z, Function0 function0, Function1 function1, List list, int i2, int i3) {
        this.variant = 0;
        this.$holePos = i;
        this.$disableBackPressPropagateToHost = z;
        this.$mod = function0;
        this.$pagerState = function1;
        this.$tabLabels = list;
        this.$flags = i2;
        this.$userScrollEnabled = i3;
    }

    /**
     * Variant 3 maps to Pager, with $tabLabels holding the page content function.
     */
    public ScorecardPageInvoker(Modifier modifier, PagerState pagerState, int i, boolean z, Function3 function3, int i2, int i3) {
        this.variant = 3;
        this.$mod = modifier;
        this.$pagerState = pagerState;
        this.$holePos = i;
        this.$disableBackPressPropagateToHost = z;
        this.$tabLabels = function3;
        this.$flags = i2;
        this.$userScrollEnabled = i3;
    }

    /**
     * Variant 2 maps to GolfSegmentedControl, with $pagerState holding the selection callback.
     */
    public ScorecardPageInvoker(Modifier modifier, List list, int i, boolean z, Function1 function1, int i2, int i3) {
        this.variant = 2;
        this.$mod = modifier;
        this.$tabLabels = list;
        this.$holePos = i;
        this.$disableBackPressPropagateToHost = z;
        this.$pagerState = function1;
        this.$flags = i2;
        this.$userScrollEnabled = i3;
    }

    /**
     * Variant 1 maps to beginnerScoringDetailSummaryColumn, with $pagerState and $tabLabels
     * holding two nullable Integers.
     */
    public ScorecardPageInvoker(Modifier modifier, boolean z, Integer num, Integer num2, int i, int i2, int i3) {
        this.variant = 1;
        this.$mod = modifier;
        this.$disableBackPressPropagateToHost = z;
        this.$pagerState = num;
        this.$tabLabels = num2;
        this.$holePos = i;
        this.$flags = i2;
        this.$userScrollEnabled = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ProvidableCompositionLocal<List<HoleScoresData>> compositionLocal = EditScorecardDialogKt.getLocalHoleScores();
                // Only $flags gets bit 0 and the remapping. The last int is passed through
                // unchanged in every variant.
                EditScorecardDialogKt.EditScorecardDialog(this.$holePos, this.$disableBackPressPropagateToHost, (Function0) this.$mod, (Function1) this.$pagerState, (List) this.$tabLabels, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$userScrollEnabled);
                return Unit.INSTANCE;
            case 1:
                ColumnsKt.BeginnerScoringDetailSummaryColumn((Modifier) this.$mod, this.$disableBackPressPropagateToHost, (Integer) this.$pagerState, (Integer) this.$tabLabels, this.$holePos, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$userScrollEnabled);
                return Unit.INSTANCE;
            case 2:
                GolfSegmentedControlKt.GolfSegmentedControl((Modifier) this.$mod, (List) this.$tabLabels, this.$holePos, this.$disableBackPressPropagateToHost, (Function1) this.$pagerState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$userScrollEnabled);
                return Unit.INSTANCE;
            default:
                PagerKt.Pager((Modifier) this.$mod, (PagerState) this.$pagerState, this.$holePos, this.$disableBackPressPropagateToHost, (Function3) this.$tabLabels, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$userScrollEnabled);
                return Unit.INSTANCE;
        }
    }
}
