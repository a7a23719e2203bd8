/*
 * Holds one help entry: a styled title and its plain description.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.ui.text.TextStyle

data class HelpBottomSheetItem(
    val title: String,
    val titleStyle: TextStyle,
    val description: String,
)
