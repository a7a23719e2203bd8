/*
 * Queues a single StoreDownloadedScorecardToDiskTask at UI priority on a DeferredBizOperation,
 * handing it the given context and this operation; the operation keeps no state of its own.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.coroutines.DeferredBizOperation
import com.garmin.android.apps.golf.biz.tasks.StoreDownloadedScorecardToDiskTask
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class StoreDownloadedScorecardToDiskOperation(context: Context,
                                              listener: BizOperation.BizOperationListener) : DeferredBizOperation<Any>(BizOperation.Priority.UI_PRIORITY, listener) {

    init {
        addTask(StoreDownloadedScorecardToDiskTask(context, this))
    }

    companion object {
        private val TAG = "StoreScorecard2DiskOp"
    }
}
