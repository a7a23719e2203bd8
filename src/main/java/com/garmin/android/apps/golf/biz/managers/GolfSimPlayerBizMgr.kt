package com.garmin.android.apps.golf.biz.managers

import android.content.Context

import com.garmin.android.apps.golf.biz.operations.GolfSimPlayerDeleteOperation
import com.garmin.android.apps.golf.biz.operations.GolfSimPlayerFindAllOperation
import com.garmin.android.apps.golf.biz.operations.GolfSimPlayerSaveOperation
import com.garmin.android.apps.golf.db.entity.GolfSimPlayerEntity
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

/**
 * Wraps golf simulator player cache reads and writes as background operations. Each method returns
 * the ID of the queued task.
 */
class GolfSimPlayerBizMgr : BaseBizManager() {

    /**
     * Deletes the provided player from the cache.
     * @param context Context for accessing Android SDK
     * @param player player to be deleted from cache
     * @param priority priority of this operation
     * @param listener listener for when the async request completes.
     * @return ID of newly created task
     * @see GolfSimPlayerDeleteOperation
     */
    fun deleteGolfSimPlayerFromCache(
        context: Context,
        player: GolfSimPlayerEntity,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // The listener is nullable, so a delete can be started without waiting for its outcome.
        return BizOperationManager.execute(
            listener,
            GolfSimPlayerDeleteOperation(context, player, priority, this)
        )
    }

    /**
     * Fetch all players from the cache.
     * @param context Context for accessing Android SDK
     * @param priority priority of this operation
     * @param listener listener for when the async request completes.
     * @return ID of newly created task
     * @see GolfSimPlayerFindAllOperation
     */
    fun fetchGolfSimPlayersFromCache(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // The listener is required here because the player list reaches the caller only through
        // it.
        return BizOperationManager.execute(
            listener,
            GolfSimPlayerFindAllOperation(context, priority, this)
        )
    }

    /**
     * Insert the player into the database, if already exists then overwrite value
     * @param context Context for accessing Android SDK
     * @param player player to be saved to cache
     * @param priority priority of this operation
     * @param listener listener for when the async request completes.
     * @return ID of newly created task
     * @see GolfSimPlayerSaveOperation
     */
    fun saveGolfSimPlayerToCache(
        context: Context,
        player: GolfSimPlayerEntity,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // The listener is nullable, so a save can be fired without a callback. Per the doc above,
        // an existing player is overwritten rather than duplicated.
        return BizOperationManager.execute(
            listener,
            GolfSimPlayerSaveOperation(context, player, priority, this)
        )
    }
}
