/*
 * Stores a list of scorecard file paths in the app database through a UI-priority BizOperation.
 * Its single task maps each path to a ScorecardFilePathEntity, inserts them all at once, then
 * reports SUCCESS.
 */
package com.garmin.android.apps.golf.service

import android.content.Context
import com.garmin.android.apps.golf.biz.coroutines.CoroutinesBizTask
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.ScorecardFilePathEntity
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class SaveFilePathsOperation(
    context: Context,
    paths: ArrayList<String>,
    listener: BizOperation.BizOperationListener
) :
    BizOperation<Any?>(BizOperation.Priority.UI_PRIORITY, listener) {

    init {

        addTask(object : CoroutinesBizTask(this) {

            override suspend fun executeBackgroundWork(): BizOperation.OperationStatus {

                val fileDao = GolfDatabase.getDatabase(context).getScorecardFilePathsDAO()

                // The list is presized and keeps the order of paths; an empty input gives an empty
                // insert.
                val list = paths.mapTo(ArrayList(paths.size)) { path ->
                    ScorecardFilePathEntity(path)
                }

                fileDao.insert(list)

                return BizOperation.OperationStatus.SUCCESS
            }
        })
    }

}
