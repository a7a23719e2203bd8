/*
 * Launches a coroutine that, when the pager is idle in edit mode, tells the view model which shot
 * the current page shows.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.golf.v3.shotMap.data.ShotProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.shotEditingSyncEffect(
    pagerState: PagerState,
    currentShotMapUIMode: State<ShotMapUIMode>,
    shots: State<List<ShotProperties>>,
    viewModel: ShotMapViewModel,
    shotId: Int
) {
    launch {
        // Nothing is set while a scroll is in progress, so only a settled page updates the index.
        if (!pagerState.isScrollInProgress) {
            if (currentShotMapUIMode.value == ShotMapUIMode.EDIT) {
                val shotInfo = shots.value.getOrNull(pagerState.currentPage)
                if (shotInfo != null) {
                    viewModel.setShotEditingIndex(shotId, shotInfo.id)
                } else {
                    // A page past the list's end, such as page 3 of two shots, sends -1.
                    viewModel.setShotEditingIndex(shotId, -1L)
                }
            }
        }
    }
}
