/*
 * Loads tournament data through tournamentGetData and posts it with postValue, which may be called
 * off the main thread; a null result posts nothing, so observers keep their last value.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.lifecycle.MutableLiveData
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO

internal suspend fun ActivityViewModel.tournamentGetLiveData(tournamentId: Long, option: Int, liveData: MutableLiveData<TournamentDTO>) {
    tournamentGetData(tournamentId, option)?.let {
        liveData.postValue(it)
    }
}
