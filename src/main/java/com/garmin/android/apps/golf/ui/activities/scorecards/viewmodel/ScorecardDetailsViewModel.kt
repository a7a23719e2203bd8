/*
 * Holds one hole-shots set in LiveData that observers watch for changes; it starts with no value.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO

class ScorecardDetailsViewModel : ViewModel() {
    val holeShots = MutableLiveData<HoleShotsSetDTO>()
}
