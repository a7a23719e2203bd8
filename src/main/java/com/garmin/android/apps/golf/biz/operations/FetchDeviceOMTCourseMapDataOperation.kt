/*
 * Builds a background-priority operation that queues one task, chosen by map type, while the
 * object is being constructed. MEDIUM and MEDIUM_PLUS fetch protobuf course data for a
 * DownloadedCourse built from the layout and build ids. COURSE_VIEW and GREEN_CONTOUR fetch a
 * course image for the given device. Only the protobuf path stores result data. If no device id is
 * given for an image type, no task is added: the status is set to NO_DATA and the listener is told
 * from inside the constructor.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.tasks.FetchCourseImageFromOmtTask
import com.garmin.android.apps.golf.biz.tasks.FetchCourseProtobufDataFromOmtTask
import com.garmin.android.apps.golf.courses.downloaded.DownloadedCourse
import com.garmin.android.apps.golf.dto.omt.CourseUpdateInfo
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.proto.generated.GDIInternationalGolf

class FetchDeviceOMTCourseMapDataOperation(
    context: Context,
    deviceID: Long?,
    courseGlobalLayoutId: Int,
    courseBuildId: Int?,
    mapType: GDIInternationalGolf.MapType,
    listener: BizOperationListener?,
) : BizOperation<Any>(Priority.BACKGROUND_PRIORITY, listener) {

    /**
     * Assigned only in the MEDIUM and MEDIUM_PLUS branch, and read only by the callback below,
     * which is handed to that same task.
     */
    private lateinit var mFetchCourseProtobufDataFromOmtTask: FetchCourseProtobufDataFromOmtTask

    private val mFetchCourseProtobufDataFromOmtTaskCallback = object : FetchCourseProtobufDataFromOmtTask.TaskCallback {
        override fun onComplete(courseData: ByteArray?, status: OperationStatus) {
            // When the course data is null, no result is stored, but the task is still completed
            // with whatever status the task reported.
            if (courseData != null) {
                setResultData(ResultSource.SOURCE, courseData)
            }
            taskComplete(mFetchCourseProtobufDataFromOmtTask, status)
        }
    }

    init {
        when (mapType) {
            GDIInternationalGolf.MapType.MEDIUM,
            GDIInternationalGolf.MapType.MEDIUM_PLUS -> {
                with(DownloadedCourse()) {
                    // A missing build id is sent as 0, for example null becomes 0.
                    buildId = courseBuildId ?: 0
                    globalLayoutId = courseGlobalLayoutId

                    mFetchCourseProtobufDataFromOmtTask =
                        FetchCourseProtobufDataFromOmtTask(context, this, deviceID, mapType, this@FetchDeviceOMTCourseMapDataOperation, false, mFetchCourseProtobufDataFromOmtTaskCallback)
                    addTask(mFetchCourseProtobufDataFromOmtTask)
                }
            }

            GDIInternationalGolf.MapType.COURSE_VIEW,
            GDIInternationalGolf.MapType.GREEN_CONTOUR -> {
                if (deviceID != null) {
                    // Only the build id and global id come from the caller; the version is fixed
                    // at 0 and both part numbers are empty strings. A missing build id again
                    // becomes 0.
                    val courseUpdateRequestInfo = GDIInternationalGolf.CourseUpdateRequestInfo.newBuilder()
                        .setBuildId(courseBuildId ?: 0)
                        .setGlobalId(courseGlobalLayoutId)
                        .setVersion(0)
                        .setPartNumber("")
                        .setGreenContourPartNumber("")
                        .build()

                    // The update info passed back is not used.
                    addTask(FetchCourseImageFromOmtTask(this@FetchDeviceOMTCourseMapDataOperation, false, deviceID, courseUpdateRequestInfo, { _: CourseUpdateInfo -> }))
                } else {
                    error(TAG, "Device Id is null, Unable to download $mapType Map type for the requested course with id $courseGlobalLayoutId.")
                    // The status is set before the listener is called, so the listener reads
                    // NO_DATA from the operation it receives.
                    mOperationStatus.set(OperationStatus.NO_DATA)
                    // This runs during init, so the listener is called before the constructor
                    // returns and before the caller holds a reference to the operation.
                    listener?.onComplete(this)
                }
            }
        }

    }

    companion object {
        private const val TAG = "FetchDeviceOMTCourseMapDataOperation"

        /** The course update callback of the map fetch: the update info passed back is not used. */
        @JvmStatic
        fun notifyCourseUpdate(info: CourseUpdateInfo) {
        }
    }

}
