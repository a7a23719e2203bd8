/*
 * Leaves the scorecard screen, first copying a saved scorecard into the activity list when one was
 * saved. Both variants share this sync: if scorecardSaved is true, the completed activity with the
 * matching id is looked up. If that activity is an ActivityDataScorecard, detailsViewModel
 * rebuilds it and the result goes to updateScorecardDataInList. The variants differ only in how
 * they leave: variant 0 treats navController as a Function1 close callback and calls it with
 * false, while any other variant treats it as a NavController and pops the back stack.
 */
package com.garmin.android.apps.golf.v3.activity.navigation;

import androidx.navigation.NavController;

import com.garmin.android.apps.golf.v3.activity.ActivityViewModel;
import com.garmin.android.apps.golf.v3.activity.data.ActivityData;
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard;
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData;
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScorecardExitAction implements Function0 {
    public final int variant;
    public final GolfActivityDetailsViewModel detailsViewModel;
    public final ActivityViewModel activityViewModel;
    /**
     * This field is typed Object because it holds a Function1 for variant 0 and a NavController
     * otherwise. A mismatch throws ClassCastException at the cast in invoke.
     */
    public final Object navController;
    public final long activityId;

    public ScorecardExitAction(GolfActivityDetailsViewModel detailsViewModel, ActivityViewModel activityViewModel, Object navController, long activityId, int variant) {
        this.variant = variant;
        this.detailsViewModel = detailsViewModel;
        this.activityViewModel = activityViewModel;
        this.navController = navController;
        this.activityId = activityId;
    }

    // When the scorecard was saved, pushes it into the matching completed activity before leaving.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 onClose = (Function1) this.navController;
                // scorecardSaved must hold a non-null Boolean, or the unboxing throws. When the
                // flag is false, the activity list is not touched and the screen just closes.
                if (((Boolean) this.detailsViewModel.scorecardSaved.getValue()).booleanValue()) {
                    Iterator it = ((Iterable) ((ActivityScreenData) this.activityViewModel.screenState.getValue()).completedActivities).iterator();
                    Object candidate;
                    // Linear search for the first completed activity whose id equals activityId.
                    // If ids repeat, the first match wins. With no match, candidate ends as null.
                    while (true) {
                        if (!it.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = it.next();
                        if (((ActivityData) candidate).getId() == this.activityId) {
                            break;
                        }
                    }
                    ActivityData activityData = (ActivityData) candidate;
                    // A match that is not an ActivityDataScorecard, or no match at all, skips the
                    // update without error; the close below still happens.
                    if (activityData != null && (activityData instanceof ActivityDataScorecard)) {
                        this.activityViewModel.updateScorecardDataInList(this.detailsViewModel.buildActivityScorecard((ActivityDataScorecard) activityData));
                    }
                }
                // The close callback runs on every path of this branch, after any list update has
                // been issued.
                onClose.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                NavController navController = (NavController) this.navController;
                if (((Boolean) this.detailsViewModel.scorecardSaved.getValue()).booleanValue()) {
                    // This is the same search as variant 0: the first activity whose id equals
                    // activityId wins, and null results when none matches.
                    Iterator it = ((Iterable) ((ActivityScreenData) this.activityViewModel.screenState.getValue()).completedActivities).iterator();
                    Object candidate;
                    while (true) {
                        if (!it.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = it.next();
                        if (((ActivityData) candidate).getId() == this.activityId) {
                            break;
                        }
                    }
                    ActivityData activityData = (ActivityData) candidate;
                    if (activityData != null && (activityData instanceof ActivityDataScorecard)) {
                        this.activityViewModel.updateScorecardDataInList(this.detailsViewModel.buildActivityScorecard((ActivityDataScorecard) activityData));
                    }
                }
                // The back stack is popped on every path of this branch, after any list update.
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
