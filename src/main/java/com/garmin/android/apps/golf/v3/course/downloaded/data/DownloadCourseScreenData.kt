/*
 * Immutable state for the course download screen: loading state, result rows, search mode, whether
 * location services are on, an optional error and whether paging has reached the end.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

import android.content.Context
import android.location.LocationManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.v3.activity.enums.PageLoadingState
import com.garmin.android.apps.golf.v3.course.downloaded.enum_.SearchMode

/**
 * The locationServiceEnabled default asks the system LocationManager each time an instance is
 * built without that argument. copy() keeps the existing value, so it must be passed explicitly to
 * refresh it.
 */
data class DownloadCourseScreenData(
    val loadingState: PageLoadingState = PageLoadingState.None,
    val courses: List<DownloadRowState> = emptyList(),
    val searchMode: SearchMode = SearchMode.Location,
    val locationServiceEnabled: Boolean =
        (GarminGolfApplication.getAppContext()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled,
    val errorState: SearchErrorState? = null,
    val endReached: Boolean = false,
)
