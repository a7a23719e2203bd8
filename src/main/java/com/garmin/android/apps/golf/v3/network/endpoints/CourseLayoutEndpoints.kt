package com.garmin.android.apps.golf.v3.network.endpoints

import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

internal interface CourseLayoutEndpoints {
    // Gets an array of course layout version for specified course
    @GET("course-layout/{course-global-id}")
    suspend fun getCourseLayout(@Path("course-global-id") courseId: Int): Response<ArrayList<CourseLayoutVersionDTO>>
}
