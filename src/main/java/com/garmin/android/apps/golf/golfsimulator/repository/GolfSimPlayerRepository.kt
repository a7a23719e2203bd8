/*
 * Singleton entry point for player persistence. It forwards save, fetch and delete to a
 * GolfSimPlayerBizMgr as background-priority operations, converting models with toEntity. Results
 * arrive asynchronously: fetched lists reach observers only through playersLiveData, and delete
 * outcomes reach the caller's callback.
 */
package com.garmin.android.apps.golf.golfsimulator.repository

import androidx.lifecycle.MutableLiveData
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.GolfSimPlayerBizMgr
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel
import com.garmin.android.apps.golf.golfsimulator.setup.DeletePlayerCallback
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

object GolfSimPlayerRepository {

    const val TAG = "GolfSimPlayerRepository"

    /**
     * Callers observe this instead of getting a return value. It is filled with postValue from the
     * retrieve listener, so updates may come from a background thread.
     */
    val playersLiveData = MutableLiveData<List<GolfSimPlayerModel>>()
    private val appContext = GarminGolfApplication.getAppContext()
    private val playerBizMgr = GolfSimPlayerBizMgr()

    /**
     * Saves the specified player in the DB.
     */
    fun savePlayer(player: GolfSimPlayerModel) {
        // With no listener, the caller gets no notice of whether the save worked or failed.
        playerBizMgr.saveGolfSimPlayerToCache(
            appContext,
            player.toEntity(),
            BizOperation.Priority.BACKGROUND_PRIORITY,
            null
        )
    }

    /** Loads the saved players; [GolfSimPlayerRetrieveListener] posts them to [playersLiveData]. */
    fun retrievePlayers() {
        playerBizMgr.fetchGolfSimPlayersFromCache(
            appContext,
            BizOperation.Priority.BACKGROUND_PRIORITY,
            GolfSimPlayerRetrieveListener()
        )
    }

    /**
     * Deletes [player] from the DB and then its avatar file ([GolfSimPlayerDeleteListener]);
     * [callback] hears how it ended.
     */
    fun deletePlayer(player: GolfSimPlayerModel, callback: DeletePlayerCallback) {
        playerBizMgr.deleteGolfSimPlayerFromCache(
            appContext,
            player.toEntity(),
            BizOperation.Priority.BACKGROUND_PRIORITY,
            GolfSimPlayerDeleteListener(player, callback)
        )
    }
}
