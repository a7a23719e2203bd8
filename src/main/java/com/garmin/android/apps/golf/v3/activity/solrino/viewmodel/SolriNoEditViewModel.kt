package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.v3.activity.data.SolriNoEditClubInfo
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoLambdaDispatcher
import com.garmin.android.apps.golf.v3.profile.mybag.repositories.ClubRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SolriNoEditViewModel: ViewModel() {
    // Dispatcher 17 maps the player's clubs to edit rows; it is typed (Any?) -> Any?, hence the cast.
    @Suppress("UNCHECKED_CAST")
    val clubInfos: LiveData<List<SolriNoEditClubInfo>> = ClubRepositoryImpl().observeClubs().map(
        SolriNoLambdaDispatcher(17),
    ) as LiveData<List<SolriNoEditClubInfo>>

    /**
     * Assigns the club to the given shots of the session, then calls [onComplete].
     */
     fun onSaveEditClub(
        sessionKey: String,
        clientShotKeys: Set<String>,
        clubNumber: Long,
        onComplete: () -> Unit
     ) {
        // Every selected shot key maps to the same club number; an empty set still sends an empty
        // map.
        val target = mutableMapOf<String, Long>()
        clientShotKeys.forEach { target[it] = clubNumber }
        // Runs off the main thread and is cancelled with the ViewModel, so onComplete may never
        // run.
        viewModelScope.launch(Dispatchers.IO) {
            SolriNoSessionManager.getInstance()
                .updateShotClubs(GarminGolfApplication.appContext, sessionKey, target)
            // Called on the IO dispatcher, not the main thread, and skipped if updateShotClubs
            // throws.
            onComplete()
        }
     }
}
