/*
 * Suspends the caller until the view model's sheet-hidden flow emits false.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import kotlinx.coroutines.flow.first

class AwaitSheetShownEffect(private val roundViewModel : ActivityRoundViewModel){
    // Suspends until the sheet is no longer hidden
    suspend operator fun invoke() : Boolean  {
        // Returns the matching emission, so the result is false whenever this returns.
        return roundViewModel.sheetHiddenFlow.first { sheetHidden ->
            !sheetHidden
        }
    }
}
