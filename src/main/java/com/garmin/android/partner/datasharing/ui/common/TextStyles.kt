package com.garmin.android.partner.datasharing.ui.common

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The style in bold, as the library shows emphasized consent text (see toTypeface's "emphasis").
 */
fun TextStyle.emphasized(): TextStyle = copy(fontWeight = FontWeight.Bold)
