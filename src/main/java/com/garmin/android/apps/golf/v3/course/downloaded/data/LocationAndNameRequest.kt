/*
 * Paging request searching courses by both a location and search text, passing cleanPageData up to
 * the PagingRequest base.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

import android.location.Location

data class LocationAndNameRequest(override val cleanPageData: Boolean,
                                  val location: Location,
                                  val searchText : String) : PagingRequest(cleanPageData = cleanPageData)
