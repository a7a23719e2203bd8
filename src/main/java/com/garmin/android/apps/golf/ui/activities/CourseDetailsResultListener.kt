/*
 * Receives the result of a course-details fetch from the local cache and, on completion, sends the
 * user on from SearchForCourseActivity. SearchForCourseActivity starts this fetch when a
 * downloaded 3D course has no details in the 3D repository. The operation hands data to onResults,
 * which stores it in courseDetails, and then calls onComplete, which reads that field, so
 * onComplete sees details only if onResults ran first. onComplete clears the activity's request id
 * and hides its loading indicator before acting on the activity's mode. A failed status shows a
 * short toast naming the course id.
 */
package com.garmin.android.apps.golf.ui.activities

import android.util.Log
import android.widget.Toast
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseTeeBoxOptionActivity
import com.garmin.android.apps.golf.ui.activities.tournament.TournamentSettingsActivity
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

private const val TAG = "SearchForCourseActivity"

class CourseDetailsResultListener(private val activity: SearchForCourseActivity,
                                  private val course : GolfCourseDTO,
                                  private val courseId: Int) : BizOperation.BizOperationResultListener<GolfCourseDetailsDTO> {
    override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
        // Resetting to -1 marks that no request is pending, so the activity's onStop leaves this
        // finished operation alone.
        activity.mCourseDetailsRequestId = -1L
        activity.hideLoadingIndicator(0)

        if (status == BizOperation.OperationStatus.SUCCESS) {
            when (activity.mode) {
                SearchForCourseActivity.MODE_SELECT_COURSE -> {
                    // In select mode, a course picked during a same-club listing becomes the
                    // second course; otherwise it replaces the first selection.
                    if (activity.mInSameClubSearch) {
                        // this is a second course selection
                        activity.mSecondSelectedGolfCourseDTO = course
                    } else {
                        activity.mSelectedGolfCourseDTO = course
                    }
                    // selectCourse uses the fields just set to choose between the nine-hole
                    // warning dialog, a two-course setup and a single-course setup.
                    SearchForCourseActivity.selectCourse(activity, activity.mSelectedGolfCourseDTO,
                                                         activity.mSecondSelectedGolfCourseDTO)
                }
                SearchForCourseActivity.MODE_VIEW_COURSE -> {
                    // View mode records the tapped course as the current selection.
                    activity.mSelectedGolfCourseDTO = course
                    if (activity.mode == SearchForCourseActivity.MODE_SELECT_COURSE) {
                        TournamentSettingsActivity.startCreateActivity(activity, course, activity.mTournamentDTO)
                    } else {
                        // Only details stored by onResults can open the tee box screen; if none
                        // arrived despite SUCCESS, the user gets the same toast as on failure.
                        courseDetails?.apply {
                            PlayCourseTeeBoxOptionActivity.startAllHoles(activity, this, null, 0)
                        } ?: run {
                            val msg = "No course details for course $courseId"

                            debug(TAG,"[onCourseClick|downloadCourse.onChanged] $msg")
                            Toast.makeText(GarminGolfApplication.appContext, msg,
                                           Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else -> {
                    Log.e(TAG, "Fix me developer! I am not handling mode ${activity.mode}")
                }
            }
        } else {
            val msg = "No course details for course $courseId"
            debug(TAG,"[onCourseClick|downloadCourse.onChanged] $msg")
            Toast.makeText(GarminGolfApplication.appContext, msg,
                           Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Holds the data from onResults until onComplete reads it, and stays null when no result was
     * delivered.
     */
    private var courseDetails: GolfCourseDetailsDTO? = null
    override fun onResults(requestId: Long, resultSource: BizOperation.ResultSource, data: GolfCourseDetailsDTO) {
        courseDetails = data
    }
}
