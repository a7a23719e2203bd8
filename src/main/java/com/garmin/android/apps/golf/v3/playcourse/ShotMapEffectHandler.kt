/*
 * Serves as a Compose callback whose behavior walkthroughStep selects. Step 0 treats the argument
 * as a Position and adds it as a point for shotId. Any other step fetches course shots for shotId
 * inside a DisposableEffect and registers an empty dispose action.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.DisposableEffectScope
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.lib.base.location.Position

class ShotMapEffectHandler(val viewModel: ShotMapViewModel, val shotId: Int, val walkthroughStep: Int) : Function1<Any?, Any?> {
    override operator fun invoke(it: Any?): Any? {
        when (walkthroughStep) {
            0 -> viewModel.addPoint(shotId, it as Position)
            else -> {
                val scope = it as DisposableEffectScope
                viewModel.fetchCourseShots(shotId.toLong(), null)
                return scope.onDispose { }
            }
        }
        return Unit
    }
}
