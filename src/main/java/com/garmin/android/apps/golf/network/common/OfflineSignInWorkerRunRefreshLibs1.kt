/*
 * Implements the operation result listener with empty callbacks, so completion and results for
 * every media id are ignored.
 */
package com.garmin.android.apps.golf.network.common

import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class OfflineSignInWorkerRunRefreshLibs1 : BizOperation.BizOperationResultListener<Any> {

    override fun onComplete(mediaId: Long, status: BizOperation.OperationStatus) {}

    override fun onResults(mediaId: Long, source: BizOperation.ResultSource, data: Any) {}
}
