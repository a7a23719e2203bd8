/*
 * Composable helpers that put a localized points phrase in front of a badge label, one for content
 * descriptions and one for visible text.
 */
package com.garmin.android.apps.golf.v3.badge.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R

@Composable
fun getBadgeContentDescription(label: String, points: Int): String {
    // Any value under 2, including 0, takes the singular resource.
    val pointsString = if (points >= 2){
        stringResource(R.string.lbl_number_points, points.toString())
    } else {
        stringResource(R.string.one_point)
    }
    return "$pointsString, $label"
}

@Composable
fun getBadgeString(label: String, points: Int): String {
    val pointsString = if (points >= 2){
        stringResource(R.string.lbl_points_abbr, points.toString())
    } else {
        stringResource(R.string.lbl_points_abbr_singular)
    }

    return "$pointsString • $label"
}
