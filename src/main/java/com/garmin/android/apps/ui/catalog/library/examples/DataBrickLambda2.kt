/*
 * Builds a row slot with two items, both centred vertically in the row. The first is a 20dp tinted
 * circle with the label "x2" on top of it. The second is a 24dp dive-gas icon tinted with the
 * theme colour. dataBrickLambda3 passes this slot as the content of its emphasized brick.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import com.garmin.android.apps.icon.gdsicons.activity.getDiveGasMultiIcon
import com.garmin.android.apps.ui.theme.Gds
import util.helpers.MiscHelpers

internal val dataBrickLambda2: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(start = 4.dp, end = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The outer Box is sized by its largest child, so this 20dp circle sets the badge size
        // unless the text is larger. Clipping before background keeps the fill inside the circle.
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(
                    ComposeUtils.tintColor()
                )
        )

        // The Text's own align(Center) overrides the Box's TopStart default, which centres "x2" on
        // the circle. The text uses the base background colour, so it stands out against the tint.
        Text(
            modifier = Modifier
                .align(Alignment.Center),
            style = Gds.defaultType.labelSmall.copy(color = Gds.colors.backgrounds.base),
            text = "x2"
        )
    }
    Icon(
        imageVector = ActivityGroup.getDiveGasMultiIcon(),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 2.dp)
            .align(Alignment.CenterVertically)
            .height(24.dp)
            .width(24.dp),
        tint = MiscHelpers.getThemeColor()
    )
}
