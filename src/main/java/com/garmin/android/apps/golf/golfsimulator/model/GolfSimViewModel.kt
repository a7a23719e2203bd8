package com.garmin.android.apps.golf.golfsimulator.model

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.google.gson.Gson

@StabilityInferred(parameters = 0)
class GolfSimViewModel(
    application: Application,
) : AndroidViewModel(application) {

    private val context: Context = getApplication<Application>().applicationContext

    companion object {
        // Puts the course first in the stored recent list, keeping at most five distinct entries
        @JvmStatic
        fun saveRecentCourse(newCourse: GolfCourseDTO) {
            val golfSimPreferences = Course3dRepository.golfSimPreferences
            val lastPlayedCoursesJson = golfSimPreferences.getString(Course3dRepository.lastPlayedCoursesKey, "")!!
            val currentList = Course3dRepository.parseCourseList(lastPlayedCoursesJson)
            val newList = mutableListOf<GolfCourseDTO>()
            newList.add(newCourse)
            if (currentList.isNotEmpty()) {
                for (existingCourse in currentList) {
                    // The new course counts toward the five, so at most four earlier courses
                    // follow it in stored order, and entries equal to newCourse are skipped.
                    if (newList.size >= 5) break
                    if (existingCourse != newCourse) {
                        newList.add(existingCourse)
                    }
                }
            }
            // The re-serialized list replaces the whole value under the key that parseCourseList
            // input is read from.
            golfSimPreferences.edit()
                .putString(Course3dRepository.lastPlayedCoursesKey, Gson().toJson(newList))
                .apply()
        }
    }
}
