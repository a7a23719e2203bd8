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

/**
 * Exit action for the scorecard. In variant 0, navController is a Function1 that gets false; in
 * any other variant it is a NavController whose back stack is popped.
 */
public final class ScorecardExitAction implements Function0 {
    public final int variant;
    public final GolfActivityDetailsViewModel detailsViewModel;
    public final ActivityViewModel activityViewModel;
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
                Function1 function1 = (Function1) this.navController;
                // scorecardSaved must hold a non-null Boolean, or unboxing throws.
                if (((Boolean) this.detailsViewModel.scorecardSaved.getValue()).booleanValue()) {
                    ActivityViewModel activityViewModel = this.activityViewModel;
                    Iterator it = ((Iterable) ((ActivityScreenData) activityViewModel.screenState.getValue()).completedActivities).iterator();
                    Object obj;
                    // Linear search for the first completed activity whose id equals activityId.
                    // If ids repeat, the first match wins. With no match, obj ends as null.
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (((ActivityData) obj).getId() == this.activityId) {
                            break;
                        }
                    }
                    ActivityData activityData = (ActivityData) obj;
                    // With no match, or a match that is not an ActivityDataScorecard, the update
                    // is skipped and the exit still happens.
                    if (activityData != null && (activityData instanceof ActivityDataScorecard)) {
                        activityViewModel.updateScorecardDataInList(this.detailsViewModel.buildActivityScorecard((ActivityDataScorecard) activityData));
                    }
                }
                // The close call runs whether or not the scorecard was saved.
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                NavController navController = (NavController) this.navController;
                // This is the same update as in variant 0. Keep both branches in step, because
                // only the exit step differs.
                if (((Boolean) this.detailsViewModel.scorecardSaved.getValue()).booleanValue()) {
                    ActivityViewModel activityViewModel2 = this.activityViewModel;
                    Iterator it2 = ((Iterable) ((ActivityScreenData) activityViewModel2.screenState.getValue()).completedActivities).iterator();
                    Object obj2;
                    while (true) {
                        if (!it2.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it2.next();
                        if (((ActivityData) obj2).getId() == this.activityId) {
                            break;
                        }
                    }
                    ActivityData activityData2 = (ActivityData) obj2;
                    if (activityData2 != null && (activityData2 instanceof ActivityDataScorecard)) {
                        activityViewModel2.updateScorecardDataInList(this.detailsViewModel.buildActivityScorecard((ActivityDataScorecard) activityData2));
                    }
                }
                // The back stack is popped on every call, even when nothing was saved.
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
