/*
 * Chooses between a Row and a Column for the same content, depending on the device's font scale,
 * so content can stack vertically when text is large. DynamicLayout reads the font scale from the
 * given context's configuration and maps it to a category. It compares that category with a fixed
 * threshold and passes the resulting flag to swapLayouts, which emits the layout. Callers supply
 * both row and column settings, because which set is used is only decided when the code is
 * composed.
 */
package com.garmin.android.apps.golf.v3.ui.common

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.garmin.util.analytics.analytics_accessibility.AccessibilityAnalyticsHelper

@Composable
fun DynamicLayout(
    modifier: Modifier,
    verticalAlignment: Alignment.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    context: Context = LocalContext.current,
    content: @Composable () -> Unit
) {
    // The <= test below needs FontScaleCategory values to be comparable with this threshold.
    val fontScaleSwapThreshold = AccessibilityAnalyticsHelper.FontScaleCategory.XL

    // This is read from the supplied context, which defaults to LocalContext.current, so a caller
    // can pass a context with a different configuration.
    val fontScale = context.resources.configuration.fontScale

    // Lay out as a row until the font scale grows past the threshold, then fall back to a column
    val isUseRow =
        AccessibilityAnalyticsHelper.FontScaleCategory.fromFontScale(fontScale) <= fontScaleSwapThreshold

    swapLayouts(
        modifier,
        verticalAlignment,
        horizontalAlignment,
        verticalArrangement,
        horizontalArrangement,
        isUseRow,
        content
    )
}

@Composable
fun swapLayouts(
    modifier: Modifier,
    verticalAlignment: Alignment.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    useRow: Boolean,
    content: @Composable () -> Unit
) {
    // Only half of the settings take effect: a row uses the horizontal arrangement and vertical
    // alignment, a column uses the vertical arrangement and horizontal alignment, and the other
    // two are ignored.
    if (useRow) {
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
        ) {
            content()
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
        ) {
            // The same content lambda appears in both branches, so its children become row or
            // column items unchanged.
            content()
        }
    }
}
