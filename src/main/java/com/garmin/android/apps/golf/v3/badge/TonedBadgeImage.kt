/*
 * Loads a badge image asynchronously with Coil and optionally draws it in greyscale. One local
 * placeholder painter covers the loading state, a failed load and a null url.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.painterResource

import coil.compose.AsyncImage

import com.garmin.android.apps.golf.R

@Composable
fun TonedBadgeImage(
    modifier: Modifier,
    badgeName: String,
    tintPlaceholder: Boolean,
    url: Any?
) {
    // A saturation of 0 maps every colour to its grey equivalent.
    val blackAndWhiteColorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
    val placeholder = painterResource(R.drawable.badge_placeholder)

    AsyncImage(
        model = url,
        contentDescription = badgeName,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        alignment = Alignment.Center,
        colorFilter = if (tintPlaceholder) blackAndWhiteColorFilter else null
    )
}
