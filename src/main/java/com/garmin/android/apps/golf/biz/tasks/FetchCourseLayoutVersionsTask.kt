/*
 * Builds a GCS golf API request for the layout versions of one course and forwards the response
 * data to the callback on success. The whole request is configured in the superclass constructor
 * call: the endpoint, query parameters from HeaderFactory, and the course id as the only path
 * segment.
 */
package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import com.garmin.android.apps.golf.util.HeaderFactory
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse

class FetchCourseLayoutVersionsTask(
    context: Context,
    courseGlobalId: Int?,
    bizOperation: BizOperation<*>,
    val mTaskCallback: TaskCallback
) : GCSApiCallTask(
    context, bizOperation,
    GCSGolfAPIRequest.Builder().apply {
        endpoint = GCSGolfAPIEndpoint.golfCourseLayoutVersionsGet
        queryParams = HeaderFactory.getHeaderMap()
        /**
         * A null courseGlobalId becomes the path segment "null".
         */
        pathSegments = arrayOf(courseGlobalId.toString())
    }
) {

    override fun onSucceed(apiResponse: GCSGolfAPIResponse) {
        mTaskCallback.onTaskSucceed(apiResponse.data)
    }

    // This callback has only a success method; this class reports nothing on failure.
    interface TaskCallback {
        fun onTaskSucceed(json: Any?)
    }
}
