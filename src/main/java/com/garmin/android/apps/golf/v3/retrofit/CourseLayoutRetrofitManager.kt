/*
 * Fetches the version list for one course layout id through a lazily created CourseLayoutEndpoints
 * object. It returns the outcome of safeApiResult as a RetrofitResult.
 */
package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.v3.network.endpoints.CourseLayoutEndpoints
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ProfileLazyInitializer

import java.util.ArrayList

/**
 * Retrofit manager for course layout API requests.
 */
class CourseLayoutRetrofitManager : BaseRetrofitManager {

    /**
     * Created once on first use; if the returned object has another type, the cast throws
     * ClassCastException.
     */
    private val endpoints by lazy { ProfileLazyInitializer(15).invoke() as CourseLayoutEndpoints }

    suspend fun getCourseLayout(layoutId: Int): RetrofitResult<ArrayList<CourseLayoutVersionDTO>> {
        return safeApiResult { endpoints.getCourseLayout(layoutId) }
    }

    companion object {
        /**
         * Nullable, and exposed to Java as a static field.
         */
        @JvmField var instance: CourseLayoutRetrofitManager? = null
    }
}
