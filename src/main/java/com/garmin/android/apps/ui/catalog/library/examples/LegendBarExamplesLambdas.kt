/*
 * Holds three private composable lambdas for the legend bar samples: a labelled gradient bar, a 16
 * dp tinted icon and a 16 dp image drawn from a drawable resource.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.bloodGlucoseIcon
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor

private val lambda1 =
    @Composable {
        // The two Legend labels get 8 dp padding only on the side facing ColorGradientBar, so the
        // gaps sit between each label and the bar rather than at the row's outer edges.
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Legend",
                modifier = Modifier.padding(end = 8.dp),
                style = Gds.defaultType.labelSmall.withSecondaryColor(),
            )

            ColorGradientBar()

            Text(
                text = "Legend",
                modifier = Modifier.padding(start = 8.dp),
                style = Gds.defaultType.labelSmall.withSecondaryColor(),
            )
        }
    }

private val lambda2 =
    @Composable {
        // contentDescription is null, so accessibility services treat the icon as decorative; the
        // tint recolours the vector to the theme's base icon colour.
        Icon(
            imageVector = GdsIcons.bloodGlucoseIcon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Gds.colors.icon.base,
        )
    }

private val lambda3 =
    @Composable {
        // Image applies no tint here, so the drawable keeps its own colours, unlike the Icon
        // above.
        Image(
            painter = painterResource(id = R.drawable.app_icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
