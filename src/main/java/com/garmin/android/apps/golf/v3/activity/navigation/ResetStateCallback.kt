package com.garmin.android.apps.golf.v3.activity.navigation

import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel

/**
 * Callback to reset the activity details state.
 */
class ResetStateCallback(
  private val viewModel: GolfActivityDetailsViewModel
) : () -> Unit {
  override fun invoke() {
    // All resetting is left to the view model.
    viewModel.resetCommentState()
  }
}
