/*
 * Checks a list of courses for updates by queuing one FetchCourseImageFromOmtTask per course, all
 * sharing one callback. The callback writes each returned CourseUpdateInfo into a map that is
 * stored as the operation's result, keyed by course ID.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.tasks.FetchCourseImageFromOmtTask
import com.garmin.android.apps.golf.dto.omt.CourseUpdateInfo
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.proto.generated.GDIInternationalGolf
import java.util.HashMap

/**
 * Checks each requested course for updates and collects the results by course id.
 */
class GolfCourseCourseViewGreenContourUpdateCheckOperation(context: Context, deviceID: Long,
                                                           courses: List<GDIInternationalGolf.CourseUpdateRequestInfo>,
                                                           listener: BizOperationListener?) :
        BizOperation<HashMap<Int, CourseUpdateInfo?>>(Priority.BACKGROUND_PRIORITY, listener, false) {

    /**
     * The map is read back from the result data on every call instead of being kept in a field.
     */
    private val courseUpdateCallBack: FetchCourseImageFromOmtTask.courseUpdateCallBack =
            FetchCourseImageFromOmtTask.courseUpdateCallBack { courseUpdaterInfo ->
                val courseInfoMap = getResultData(ResultSource.SOURCE)
                // If two responses carry the same course ID, the later one replaces the earlier
                // entry.
                courseInfoMap?.put(courseUpdaterInfo.courseId, courseUpdaterInfo)
            }

    init {
        val returnVal = HashMap<Int, CourseUpdateInfo?>()
        // The map is stored before any task is added, so callbacks find it; an empty course list
        // leaves an empty map and queues no tasks.
        setResultData(ResultSource.SOURCE, returnVal)
        for (i in courses.indices) {
            addTask(FetchCourseImageFromOmtTask(this, true,
                    deviceID,
                    courses[i], courseUpdateCallBack))
        }
    }

}
