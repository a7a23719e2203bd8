package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.RateShotBottomSheetData

// type 0 provides the state for the shot tag, any other value the state for the shot note
class RateShotBottomSheetStateProvider(
    val data: RateShotBottomSheetData,
    val type: Int
) : Function0<MutableState<*>> {
    /**
     * Each call builds a new state seeded with the current value; setting it leaves the field in
     * data unchanged.
     */
    override fun invoke(): MutableState<*> =
        when (type) {
            0 -> mutableStateOf(data.shotTag)
            else -> mutableStateOf(data.shotNote)
        }
}
