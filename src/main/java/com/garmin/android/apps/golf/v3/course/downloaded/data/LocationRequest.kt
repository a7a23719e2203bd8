/*
 * Paging request keyed by a device location, plus cleanPageData.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

import android.location.Location

data class LocationRequest (val location: Location, override val cleanPageData: Boolean) : PagingRequest(cleanPageData)
