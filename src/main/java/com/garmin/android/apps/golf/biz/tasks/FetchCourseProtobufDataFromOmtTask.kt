package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import android.util.Base64
import com.garmin.android.apps.golf.courses.GolfCourseApiCaller
import com.garmin.android.apps.golf.courses.downloaded.DownloadedCourse
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask
import com.garmin.proto.generated.GDIInternationalGolf
import java.net.HttpURLConnection

/**
 * Downloads one course's map data (the course protobuf bundle) from the course map server for the
 * course's layout and build, as binary. MEDIUM_PLUS maps carry the hazards as well. The device
 * id, when given, is sent as the unit id. The bytes, or null, go to the callback with the status;
 * the callback completes the task on its operation.
 */
class FetchCourseProtobufDataFromOmtTask(
    private val context: Context,
    private val course: DownloadedCourse,
    private val deviceId: Long?,
    private val mapType: GDIInternationalGolf.MapType,
    operation: BizOperation<*>,
    isForeground: Boolean,
    private val callback: TaskCallback,
) : BizOperationTask(operation, isForeground) {

    interface TaskCallback {
        fun onComplete(courseData: ByteArray?, status: BizOperation.OperationStatus)
    }

    override fun executeTask() {
        val response = GolfCourseApiCaller.fetchCourseMapData(
            course.globalLayoutId ?: 0,
            course.buildId ?: 0,
            mapType == GDIInternationalGolf.MapType.MEDIUM_PLUS,
            deviceId,
            true
        )
        val body = response?.body
        if (response == null) {
            callback.onComplete(null, BizOperation.OperationStatus.NO_NETWORK)
        } else if (response.statusCode != HttpURLConnection.HTTP_OK || body == null) {
            debug(TAG, "course ${course.globalLayoutId} build ${course.buildId}: status ${response.statusCode}")
            callback.onComplete(null, BizOperation.OperationStatus.NO_DATA)
        } else {
            // Binary answers come back Base64-encoded in the body
            callback.onComplete(Base64.decode(body, Base64.DEFAULT), BizOperation.OperationStatus.SUCCESS)
        }
    }

    override fun cancelTask() {
    }

    companion object {
        private const val TAG = "FetchCourseProtobufDataFromOmtTask"
    }
}
