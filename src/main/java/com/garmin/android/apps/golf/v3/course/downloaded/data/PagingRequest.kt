/*
 * Sealed base for course search page requests, each carrying cleanPageData.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

sealed class PagingRequest(open val cleanPageData : Boolean)
