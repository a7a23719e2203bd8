/*
 * Handles a selected hole score value. When the scores state holds a non-empty list, it stores the
 * value in visibility. Otherwise it logs a warning under the ActivityRoundNavigation tag and
 * passes viewModelScope and a refresh block to BuildersKt.c. That block receives both view models,
 * the scores state, both MutableStates and the selected value.
 */
package com.garmin.android.apps.golf.v3.activity.navigation;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel;
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;
import com.garmin.android.devicewifisettings.Glog$Companion;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class HoleScoreSelectionHandler implements Function1 {
    public final State scores;
    public final BoxScope boxScope;
    public final CoroutineScope viewModelScope;
    public final MutableState visibility;
    public final ActivityRoundViewModel roundViewModel;
    public final GolfActivityDetailsViewModel detailsViewModel;
    public final MutableState secondVisibility;

    public HoleScoreSelectionHandler(State scores, BoxScopeInstance boxScope, CoroutineScope viewModelScope, MutableState visibility, ActivityRoundViewModel roundViewModel, GolfActivityDetailsViewModel detailsViewModel, MutableState secondVisibility) {
        this.scores = scores;
        this.boxScope = boxScope;
        this.viewModelScope = viewModelScope;
        this.visibility = visibility;
        this.roundViewModel = roundViewModel;
        this.detailsViewModel = detailsViewModel;
        this.secondVisibility = secondVisibility;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The input is narrowed to short, so values outside -32768..32767 wrap. For example, 70000
        // becomes 4464 (70000 - 65536).
        short selectedValue = ((Number) p1).shortValue();
        State state = this.scores;
        List list;
        // A null State, a null value and an empty list are all treated alike and take the refresh
        // path, leaving visibility unchanged here.
        if (state == null || (list = (List) state.getValue()) == null || list.isEmpty()) {
            Glog$Companion.warn("ActivityRoundNavigation", "Missing hole score list. Attempting to refresh.");
            BuildersKt.c(this.viewModelScope, null, null, new ActivityRoundNavigationKt$activityRoundScreen$1$2$10$1$1(this.roundViewModel, this.detailsViewModel, state, this.secondVisibility, this.visibility, selectedValue, null), 3);
        } else {
            // The value is stored boxed as Short, so readers of visibility receive a Short.
            this.visibility.setValue(Short.valueOf(selectedValue));
        }
        return Unit.INSTANCE;
    }
}
