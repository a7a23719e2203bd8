package com.garmin.realtimesettings.app.baseviews.edittext

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * Used by the [EditTextTransform] to get formatted value info
 */
data class EditTextOptions(
    val formattedValue: LocalizedStringsBundle?,
    val editTextValue: LocalizedStringsBundle?,
    val maximumCodePointLength: Int,
    val keyBoardType: String?,
    val minimum: Double,
    val maximum: Double,
    val precision: Int
)
