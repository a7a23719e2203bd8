package com.garmin.android.apps.golf.dto.gc.user.search

import com.garmin.android.apps.golf.dto.gc.user.profile.SocialProfileSummaryV3DTO
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves any key missing from the JSON as null, so callers
 * must handle an absent profileList.
 */
data class UserSearchResultV3DTO(
    // List of Profiles found
    @SerializedName("profileList")
    val profileList: List<SocialProfileSummaryV3DTO>?,
    // original keyword to search
    @SerializedName("originalKeyword")
    val originalKeyword: String?,

    // effective keyword to search
    @SerializedName("effectiveKeyword")
    val effectiveKeyword: String?,

    // start index for search result
    @SerializedName("start")
    val start: Int?,

    // limit of the search result
    @SerializedName("limit")
    val limit: Int?
)
