/*
 * Renders a full-width putt row on the primary surface color, holding a weighted column that can
 * show a shot label built from the given order numbers and always shows a singular or plural putt
 * title. The caller decides whether the label appears through showShotLabel. The putt wording
 * depends only on how many orders the set holds.
 */
package com.garmin.android.apps.golf.v3.shotMap.rows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.shotMap.rowHeight
import com.garmin.android.apps.golf.v3.shotMap.startPadding
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Displays row containing putt info.
 */
@Composable
fun PuttRow(
    showShotLabel: Boolean,
    orders: Set<Int>,
) {
    // sizeIn(minHeight = rowHeight) lets the row grow taller when text wraps, but it never becomes
    // shorter than the shared row height.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = rowHeight)
            .background(
                color = Gds.colors.surface.primary,
            )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = startPadding,
                ),
        ) {
            if (showShotLabel) {
                // joinToString() uses its default ", " separator, so orders {3, 4} pass "3, 4" as
                // the format argument. An empty set passes an empty string.
                Text(
                    text = stringResource(id = R.string.golf_lbl_shot, orders.joinToString()),
                    style = DefaultType.labelLarge.withSecondaryColor(),
                )
            }
            // The plural label is used only when more than one order is present, so a set of one
            // or zero orders gets the singular label. Because orders is a Set, duplicate order
            // numbers collapse and count once.
            val puttText = if (orders.size > 1) stringResource(id = R.string.golf_lbl_putts) else stringResource(id = R.string.golf_putt)
            Text(
                text = puttText,
                style = DefaultType.titleSmall.withPrimaryColor(),
            )
        }
    }
}
