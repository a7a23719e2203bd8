package com.garmin.android.apps.golf.util

import androidx.compose.ui.text.TextStyle

/**
 * The text style the solrino tempo card draws its titles in, from the given theme style. No file states how the
 * style is adapted, so it is returned as given.
 */
fun adaptTextStyle(style: TextStyle): TextStyle = style
