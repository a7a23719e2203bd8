/*
 * Replays one of four composables (EditScorecardDialog, BeginnerScoringDetailSummaryColumn,
 * GolfSegmentedControl or Pager) with arguments stored by the matching constructor and the
 * Composer handed to invoke. All four share one set of fields whose names fit only some of the
 * calls, so each constructor writes its own values into them and sets the variant that invoke uses
 * to cast them back. Every call gets the stored flags with bit 0 set and passed through
 * updateChangedFlags, plus the stored defaultMask unchanged; the second argument of invoke is
 * ignored.
 */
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

public final class ScorecardPageInvoker implements Function2 {
    public final int variant;
    /**
     * Holds an int whose meaning depends on the variant: the initial hole, the hole count, the
     * selected index or the beyond-viewport page count.
     */
    public final int $holePos;
    /**
     * Holds isEditable, isUpperSecondaryColumn, enabled or userScrollEnabled, depending on the
     * variant.
     */
    public final boolean $disableBackPressPropagateToHost;
    public final Object $mod;
    public final Object $pagerState;
    public final Object $tabLabels;
    public final int $flags;
    /**
     * Every constructor stores defaultMask here, whatever the field's name says, and invoke passes
     * it unchanged as the last argument.
     */
    public final int $userScrollEnabled;

    public ScorecardPageInvoker(int initialHole, boolean isEditable, Function0 onDismiss, Function1 onSaveClick, List holesList, int flags, int defaultMask) {
        this.variant = 0;
        this.$holePos = initialHole;
        this.$disableBackPressPropagateToHost = isEditable;
        this.$mod = onDismiss;
        this.$pagerState = onSaveClick;
        this.$tabLabels = holesList;
        this.$flags = flags;
        this.$userScrollEnabled = defaultMask;
    }

    /**
     * Variant 3, the Pager call: pagerState goes to $pagerState, the content lambda goes to
     * $tabLabels and the page count goes to $holePos.
     */
    public ScorecardPageInvoker(Modifier modifier, PagerState pagerState, int beyondViewportPageCount, boolean userScrollEnabled, Function3 content, int flags, int defaultMask) {
        this.variant = 3;
        this.$mod = modifier;
        this.$pagerState = pagerState;
        this.$holePos = beyondViewportPageCount;
        this.$disableBackPressPropagateToHost = userScrollEnabled;
        this.$tabLabels = content;
        this.$flags = flags;
        this.$userScrollEnabled = defaultMask;
    }

    public ScorecardPageInvoker(Modifier modifier, List controlItems, int selectedIndex, boolean enabled, Function1 onSegmentSelected, int flags, int defaultMask) {
        this.variant = 2;
        this.$mod = modifier;
        this.$tabLabels = controlItems;
        this.$holePos = selectedIndex;
        this.$disableBackPressPropagateToHost = enabled;
        this.$pagerState = onSegmentSelected;
        this.$flags = flags;
        this.$userScrollEnabled = defaultMask;
    }

    /**
     * Variant 1: the two nullable Integers land in $pagerState and $tabLabels and are cast back to
     * Integer, so null values pass through to the column.
     */
    public ScorecardPageInvoker(Modifier modifier, boolean isUpperSecondaryColumn, Integer handicapTotal, Integer paceFlags, int holeCount, int flags, int defaultMask) {
        this.variant = 1;
        this.$mod = modifier;
        this.$disableBackPressPropagateToHost = isUpperSecondaryColumn;
        this.$pagerState = handicapTotal;
        this.$tabLabels = paceFlags;
        this.$holePos = holeCount;
        this.$flags = flags;
        this.$userScrollEnabled = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                ProvidableCompositionLocal<List<HoleScoresData>> compositionLocal = EditScorecardDialogKt.getLocalHoleScores();
                EditScorecardDialogKt.EditScorecardDialog(this.$holePos, this.$disableBackPressPropagateToHost, (Function0) this.$mod, (Function1) this.$pagerState, (List) this.$tabLabels, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$userScrollEnabled);
                return Unit.INSTANCE;
            case 1:
                ColumnsKt.BeginnerScoringDetailSummaryColumn((Modifier) this.$mod, this.$disableBackPressPropagateToHost, (Integer) this.$pagerState, (Integer) this.$tabLabels, this.$holePos, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$userScrollEnabled);
                return Unit.INSTANCE;
            case 2:
                GolfSegmentedControlKt.GolfSegmentedControl((Modifier) this.$mod, (List) this.$tabLabels, this.$holePos, this.$disableBackPressPropagateToHost, (Function1) this.$pagerState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$userScrollEnabled);
                return Unit.INSTANCE;
            // Only variant 3 reaches this default branch, because the constructors set only the
            // values 0 to 3.
            default:
                PagerKt.Pager((Modifier) this.$mod, (PagerState) this.$pagerState, this.$holePos, this.$disableBackPressPropagateToHost, (Function3) this.$tabLabels, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$userScrollEnabled);
                return Unit.INSTANCE;
        }
    }
}
