package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import com.garmin.android.apps.golf.util.HeaderFactory
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse

/**
 * Fetches the signed-in user's stats on one course, asked by its global id or (nine-by-nine) its
 * snapshot id; the other id is sent empty.
 */
class FetchCourseStatsForUserAndCourseTask(
        mContext: Context, mCourseGlobalId: String, mCourseSnapshotId: String, mFromDate: String,
        mImageSize: String, mLocale: String, mBizOperation: BizOperation<*>,
        val mTaskCallback: TaskCallback
) :
        GCSApiCallTask(mContext, mBizOperation, GCSGolfAPIRequest.Builder().apply {
            endpoint = GCSGolfAPIEndpoint.courseStatsGet
            queryParams = HeaderFactory.getHeaderMap()
            pathSegments = arrayOf(mCourseGlobalId, mCourseSnapshotId, mFromDate, mImageSize, mLocale)
        }) {

    interface TaskCallback {
        fun onTaskSucceed(json: Any?)
    }

    // Only success reaches mTaskCallback. Failures become a task status in GCSApiCallTask.
    override fun onSucceed(apiResponse: GCSGolfAPIResponse) {
        mTaskCallback.onTaskSucceed(apiResponse.data)
    }
}
