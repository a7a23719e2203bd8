/*
 * Draws a centered gray pill-shaped grab bar, 36 by 5 dp, below a small top gap, spanning the full
 * width of the caller's modifier.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun DragHandle(
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The gap above the bar comes from the shared theme spacing, not a fixed dp value.
        Spacer(Modifier.height(DefaultDimensions.spacing.small))
        val handleColor = Color.Gray

        // The 2.5 dp corner radius is half the 5 dp height, so both ends are fully rounded into a
        // pill.
        Box(
            Modifier.height(5.dp)
                .width(36.dp)
                .background(
                    color = handleColor,
                    shape = RoundedCornerShape(2.5.dp)
                )
        )
    }
}
