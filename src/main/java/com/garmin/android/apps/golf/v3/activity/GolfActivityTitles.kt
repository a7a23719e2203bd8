/*
 * A composable that stacks a primary title over any number of subtitles in a Column, using the
 * arrangement and horizontal alignment the caller supplies. Null entries in subtitles are skipped,
 * so callers can pass optional lines without filtering them first.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun GolfActivityTitles(
    modifier: Modifier = Modifier,
    primaryTitle: String,
    primaryTextStyle: TextStyle,
    subtitles: List<String?>,
    subtitleTextStyle: TextStyle,
    vertical: Arrangement.Vertical,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    Column(
        modifier = modifier,
        verticalArrangement = vertical,
        horizontalAlignment = horizontal
    ) {
        // Only the primary title forces centered text alignment. Subtitles keep whatever alignment
        // their style gives.
        Text(
            text = primaryTitle,
            textAlign = TextAlign.Center,
            style = primaryTextStyle
        )
        subtitles.forEach { subtitle ->
            subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    style = subtitleTextStyle
                )
            }
        }
    }
}
