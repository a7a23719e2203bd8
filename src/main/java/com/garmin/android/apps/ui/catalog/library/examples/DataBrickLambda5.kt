/*
 * Builds a row slot holding only the tinted circular "x2" badge from dataBrickLambda2, without the
 * dive-gas icon and without end padding. The badge is centred vertically in the row.
 * dataBrickLambda6 passes it as the content of its second brick.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds

internal val dataBrickLambda5: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(start = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The circle is the largest child, so it sets the 20dp badge size unless the text is
        // larger.
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(
                    ComposeUtils.tintColor()
                )
        )

        // align(Center) overrides the TopStart alignment so "x2" sits centred on the circle.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "x2",
            style = Gds.defaultType.labelSmall.copy(color = Gds.colors.backgrounds.base)
        )
    }
}
