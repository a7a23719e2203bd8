/*
 * Pairs a text style with a label and sample text.
 */
package com.garmin.android.apps.ui.catalog.library

import androidx.compose.ui.text.TextStyle

data class TypeExample(
    val style: TextStyle,
    val text: String,
    val example: String
)
