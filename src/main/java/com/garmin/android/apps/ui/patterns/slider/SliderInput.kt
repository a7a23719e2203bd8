package com.garmin.android.apps.ui.patterns.slider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * A column layout that organizes a slider component with optional header and footer components.
 *
 * This composable displays optional [header] content (typically a label or title), followed by
 * the mandatory [sliderContent], and finally optional [footer] content (typically helper
 * text or a value display). Items are arranged vertically with start alignment.
 *
 * @param header Optional content to display above the slider, such as a label
 * @param footer Optional content to display below the slider, such as helper text or current value
 * @param sliderContent Required slider value content
 * @param modifier Modifier to be applied to the layout
 */
@Composable
fun SliderInput(
    modifier: Modifier,
    header: @Composable (() -> Unit)?,
    sliderContent: @Composable () -> Unit,
    footer: @Composable (() -> Unit)?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header gap is added only with a header, so no leading space appears without one.
        if (header != null) {
            header()
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.extraLarge))
        }

        // The slider always renders, between whichever gaps are present.
        sliderContent()

        // The footer gap precedes the footer only when present; with neither, the column holds
        // just the slider.
        if (footer != null) {
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.extraLarge))
            footer()
        }
    }
}
