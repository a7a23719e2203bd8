/*
 * A country record parsed by Gson from JSON, with a display name and two- and three-letter codes,
 * any of which may be null.
 */
package com.garmin.android.apps.golf.dto.gc.consent

import com.google.gson.annotations.SerializedName

data class CountryDTO(
    @SerializedName("name")
    val name: String?,
    @SerializedName("friendlyName")//友好的名字
    val friendlyName: String?,
    @SerializedName("twoCharacterCode")
    val twoCharacterCode: String?,
    @SerializedName("threeCharacterCode")
    val threeCharacterCode: String?,
)
