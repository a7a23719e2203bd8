/*
 * Stores the entities delivered by a player fetch and, on successful completion, converts them to
 * models and posts them to the repository's playersLiveData. It expects onResults to have set the
 * result before a SUCCESS reaches onComplete.
 */
package com.garmin.android.apps.golf.golfsimulator.repository

import com.garmin.android.apps.golf.db.entity.GolfSimPlayerEntity
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class GolfSimPlayerRetrieveListener : BizOperation.BizOperationResultListener<List<GolfSimPlayerEntity>> {
    private lateinit var result: List<GolfSimPlayerEntity>

    override fun onComplete(id: Long, status: BizOperation.OperationStatus) {
        debug(GolfSimPlayerRepository.TAG, "[retrievePlayers] status=$status")
        if (status == BizOperation.OperationStatus.SUCCESS) {
            val playerList = mutableListOf<GolfSimPlayerModel>()
            // An empty result still posts an empty list, so observers are told there are no
            // players.
            if (result.isNotEmpty()) {
                result.forEach {
                    playerList.add(
                        GolfSimPlayerModel(it)
                    )
                }
            }
            // On any other status nothing is posted, and the previous value stays.
            GolfSimPlayerRepository.playersLiveData.postValue(playerList)
        }
    }

    override fun onResults(id: Long, source: BizOperation.ResultSource, data: List<GolfSimPlayerEntity>) {
        // A later delivery replaces an earlier one; only the last list is converted.
        this.result = data
    }
}
