/*
 * Extension on SolriNoPlayMenuBottomSheet that watches the view model's mode state and hides the
 * template grid and its title.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garmin.unity.apps.golf.IUnityInterface

/**
 * Hides the template section while the session runs in E6 Connect mode.
 */
internal suspend fun SolriNoPlayMenuBottomSheet.observeSessionMode() {
    // Collection restarts each time the lifecycle reaches STARTED and stops below it; a mode other
    // than E6 Connect never makes the views visible again.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.modeState.collect {
            if (it.sessionMode == IUnityInterface.FeatureMode.E6_CONNECT) {
                templateGrid.visibility = View.GONE
                templateTitle.visibility = View.GONE
            }
        }
    }
}
