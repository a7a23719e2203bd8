/*
 * Wraps a remote golf-course API in suspend calls, each run through safeApiResult on one lazily
 * created endpoints proxy. Companion search functions take a manager instance, turn a Location
 * into integer semicircles, pass every argument as a string and return the RetrofitResult
 * unchanged. getCourseInSameClub and getCourseDetailsByCourseInfo unwrap a Success value, and
 * otherwise log the failure and throw the carried exception. getHistoricalInfoForCourse and
 * checkForCourseUpdates hand the wrapped result to the caller.
 */
package com.garmin.android.apps.golf.v3.retrofit

import android.location.Location
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.omt.CourseHistoricalInfoDTO
import com.garmin.android.apps.golf.dto.omt.CourseUpdateDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.network.common.GarminServerHost
import com.garmin.android.apps.golf.network.common.RetrofitApiProvider
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.network.endpoints.OmtBasicAuthEndpoints

class OmtRetrofitManager : BaseRetrofitManager {
    companion object {
        @JvmField internal var instance: OmtRetrofitManager? = null
        fun getInstance(): OmtRetrofitManager {
            // The first call creates the manager when instance is null, and later calls reuse it;
            // because instance is an internal var, code in the module can replace or clear it.
            return instance ?: OmtRetrofitManager().also { instance = it }
        }
       @JvmStatic
        suspend fun getCoursesByLatLong(
            omtRetrofitManager: OmtRetrofitManager,
            location: Location,
            offset: Int,
            locale: String,
        ) = omtRetrofitManager.safeApiResult {
            // Each coordinate is multiplied by 2^31/180 and truncated toward zero, so latitude
            // 45.0 becomes 536870912. The radius is fixed at 50000 and the page size at 20; offset
            // selects the page.
            omtRetrofitManager.endpoints.getCoursesByLatLong(
                (location.longitude * DEGREES_TO_SEMICIRCLES).toInt().toString(),
                (location.latitude * DEGREES_TO_SEMICIRCLES).toInt().toString(),
                50000.toString(),
                PROVIDER_ID.toString(),
                20.toString(),
                offset.toString(),
                locale,
                false,
                false
            )
        }
        @JvmStatic
        suspend fun getCoursesByName(
            omtRetrofitManager: OmtRetrofitManager,
            name: String,
            offset: Int,
            pageSize: Int,
            locale: String
        ) = omtRetrofitManager.safeApiResult {
            // Unlike the location searches, the caller chooses the page size here, and no
            // coordinates are sent.
            omtRetrofitManager.endpoints.getCourseByName(
                name,
                PROVIDER_ID.toString(),
                pageSize.toString(),
                offset.toString(),
                locale,
                false,
                false
            )
        }
       @JvmStatic
        suspend fun getCoursesByLatLongName(
            omtRetrofitManager: OmtRetrofitManager,
            location: Location,
            name: String,
            offset: Int,
            locale: String,
        ) = omtRetrofitManager.safeApiResult {
            // Uses the same semicircle conversion and fixed page size of 20 as
            // getCoursesByLatLong, but sends a name filter in place of a radius.
            omtRetrofitManager.endpoints.getCoursesByLatLongName(
                (location.longitude * DEGREES_TO_SEMICIRCLES).toInt().toString(),
                (location.latitude * DEGREES_TO_SEMICIRCLES).toInt().toString(),
                PROVIDER_ID.toString(),
                name,
                20.toString(),
                offset.toString(),
                locale,
                false,
                false
            )
        }
    }

    private val endpoints by lazy { RetrofitApiProvider.create(GarminServerHost.OMT, OmtBasicAuthEndpoints::class.java) }

    private val endpoints2 by lazy { RetrofitApiProvider.create(GarminServerHost.OMT, OmtBasicAuthEndpoints::class.java) }
    suspend fun getCourseInSameClub(clubId: Int, courseId: Int, language: String) =
        when (val response = safeApiResult {
            // The first argument is always "0". A Success returns its value directly; any other
            // result ends in a throw, so callers must catch rather than inspect a result.
            endpoints.getCourseInSameClub(
                0.toString(),
                clubId.toString(),
                language,
                courseId.toString()
            )
        }) {
            is RetrofitResult.Success -> response.value
            else -> {
                // A non-Success result that is not an Error leaves failure null, which yields a
                // generic exception and the reason "Unknown".
                val failure = response as? RetrofitResult.Error
                val exception = failure?.exception ?: Exception("Unknown Error.")
                val reason = failure?.message ?: "Unknown"
                error(
                    "OmtRetrofitManager",
                    "getCourseInSameClub: Failed. Reason: $reason, Exception: $exception, StatusCode: ${failure?.statusCode}"
                )
                throw exception
            }
        }

    suspend fun getCourseDetailsByCourseInfo(
        courseId: Int,
        language: String = LanguageUtil.getLanguage(GarminGolfApplication.getAppContext()),
        clubId: Int? = null,
        providerId: Int = PROVIDER_ID
    ): GolfCourseDetailsDTO {
        // The default language is read from the application context on each call that omits it.
        val response = safeApiResult<GolfCourseDetailsDTO> {
            // A null clubId is sent as an empty string, and the last argument is always null.
            endpoints.getCourseDetailsByCourseInfo(
                courseId,
                if (clubId == null) "" else clubId.toString(),
                providerId.toString(),
                language,
                null
            )
        }
        if (response is RetrofitResult.Success) {
            val result = response.value
            debug("OmtRetrofitManager", "getCourseDetailsByCourseInfo: Successful. result: $result.")
            return result
        }
        val failure = response as? RetrofitResult.Error
        val exception = failure?.exception ?: Exception("Unknown Error.")
        val reason = failure?.message ?: "Unknown"
        error(
            "OmtRetrofitManager",
            "getCourseDetailsByCourseInfo: Failed. Reason: $reason, Exception: $exception, StatusCode: ${failure?.statusCode}"
        )
        // Only status codes 404 and 500 are reported to Firebase; every other failure is only
        // logged before the throw.
        if (failure?.statusCode == 404 || failure?.statusCode == 500) {
            FirebaseEvent.logNetworkException(exception)
        }
        throw exception
    }

    suspend fun getHistoricalInfoForCourse(
        courseId: Int,
        lastUpdate: Long
    ): RetrofitResult<CourseHistoricalInfoDTO> {
        // The result is returned still wrapped, so the caller must handle both Success and Error.
        return safeApiResult { endpoints.getHistoricalInfoForCourse(courseId, lastUpdate) }
    }

    suspend fun checkForCourseUpdates(
        courseId: Int,
        lastUpdate: Int
    ): RetrofitResult<List<CourseUpdateDTO>> {
        return safeApiResult {
            // The single course is sent as a one-element list; the CourseUpdateDTO constructor
            // takes lastUpdate first and courseId second.
            endpoints.checkForCourseUpdates(
                listOf(CourseUpdateDTO(lastUpdate, courseId))
            )
        }
    }
}

/**
 * Provider sent by the location and name searches, and the default providerId for course details.
 */
const val PROVIDER_ID = 32

// Converts degrees to semicircles (2^31 / 180).
private const val DEGREES_TO_SEMICIRCLES = 1.1930464711111112E7
