/*
 * Exposes golf simulator course data to the UI by forwarding to the shared Course3dRepository
 * object. Download status and downloaded courses come back as LiveData, while downloads,
 * cancellation and detail lookups pass straight through. The companion rewrites the recently
 * played list in the repository's preferences as Gson JSON.
 */
package com.garmin.android.apps.golf.golfsimulator.model

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.google.gson.Gson

@StabilityInferred(parameters = 0)
class GolfSimViewModel(
    application: Application,
) : AndroidViewModel(application) {

    private val context: Context = getApplication<Application>().applicationContext

    /** The download status of each course, by course id, as the repository publishes it. */
    val downloadStatusLiveData: LiveData<Map<Int, Course3dDownloadStatus>>
        get() = Course3dRepository.downloadStatusLiveData

    /** The downloaded courses, filled by [retrieveDownloadedCourses]. */
    val courseList: LiveData<List<Course3dModel>>
        get() = Course3dRepository.courseListLiveData

    fun retrieveDownloadedCourses() = Course3dRepository.retrieveDownloadedCourses()

    /** The recently played courses, most recent first. */
    fun retrieveLastPlayedCourses(): LiveData<List<GolfCourseDTO>> = Course3dRepository.lastPlayedCourses

    fun downloadCourseDto(course: GolfCourseDTO) = Course3dRepository.downloadCourseDto(course)

    fun cancelDownload(courseId: Int, errorCode: Int) = Course3dRepository.cancelDownload(courseId, errorCode)

    fun retrieveCourseDetails(courseId: Int, callback: Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO>) =
        Course3dRepository.retrieveCourseDetails(courseId, callback)

    companion object {
        // Puts the course first in the stored recent list, keeping at most five distinct entries
        @JvmStatic
        fun saveRecentCourse(newCourse: GolfCourseDTO) {
            val golfSimPreferences = Course3dRepository.golfSimPreferences
            // A missing entry is read as an empty string and handed to parseCourseList like any
            // stored JSON.
            val lastPlayedCoursesJson = golfSimPreferences.getString(Course3dRepository.lastPlayedCoursesKey, "")!!
            val currentList = Course3dRepository.parseCourseList(lastPlayedCoursesJson)
            val newList = mutableListOf<GolfCourseDTO>()
            newList.add(newCourse)
            if (currentList.isNotEmpty()) {
                for (existingCourse in currentList) {
                    // The size check runs before each add, so the saved list never exceeds five:
                    // the new course plus up to four others. Stored [A,B,C,D,E] with new C becomes
                    // [C,A,B,D,E]; with new F it becomes [F,A,B,C,D] and E drops off.
                    if (newList.size >= 5) break
                    // Copies of the new course are skipped by GolfCourseDTO's equality, which
                    // moves a replayed course to the front instead of listing it twice.
                    if (existingCourse != newCourse) {
                        newList.add(existingCourse)
                    }
                }
            }
            golfSimPreferences.edit()
                .putString(Course3dRepository.lastPlayedCoursesKey, Gson().toJson(newList))
                .apply()
        }
    }
}
