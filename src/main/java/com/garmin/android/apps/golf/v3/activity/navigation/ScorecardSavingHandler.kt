package com.garmin.android.apps.golf.v3.activity.navigation

import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel

/**
 * Handler for scorecard saving completion.
 */
class ScorecardSavingHandler(
  private val savingState: ScorecardSavingState?,
  private val viewModel: GolfActivityDetailsViewModel
) {
  fun execute() {
    // Every state plus null is listed, so a newly added state must be handled here before this
    // compiles.
    when (savingState) {
      // Only a successful save refreshes; failures keep the shown scorecard.
      ScorecardSavingState.Success -> {
        // Refresh the scorecard data in the screen
        viewModel.refreshScorecard()
      }
      ScorecardSavingState.None,
      ScorecardSavingState.InProgress,
      ScorecardSavingState.NetworkNotAvailable,
      ScorecardSavingState.Failure,
      ScorecardSavingState.CreateScorecardFailure -> {
        // Do nothing
      }
      null -> { /* do nothing */ }
    }
  }
}
