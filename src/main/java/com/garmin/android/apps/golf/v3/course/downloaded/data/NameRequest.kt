/*
 * Paging request keyed by search text, plus cleanPageData.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

data class NameRequest(override val cleanPageData: Boolean,
                        val searchText : String ) : PagingRequest(cleanPageData)
