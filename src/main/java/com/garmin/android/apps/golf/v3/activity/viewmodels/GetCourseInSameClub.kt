/*
 * Asks the OMT service for courses in the same club as the given course, using the server language
 * code derived from the context. Any exception is logged as a warning and turns into a null
 * result.
 */
package com.garmin.android.apps.golf.v3.activity.viewmodels

import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager

internal suspend fun GolfActivityDetailsViewModel.getCourseInSameClub(courseId: Int): GolfCourseSearchResultsDTO? {
    return try {
        OmtRetrofitManager.getInstance().getCourseInSameClub(
            courseId,
            32,
            LanguageUtil.getGarminOMTServerLanguageCode(context)
        )
    } catch (e: Exception) {
        warn("GolfActivityDetailsViewModel", "Fails to getCourseInSameClub. $e")
        null
    }
}
