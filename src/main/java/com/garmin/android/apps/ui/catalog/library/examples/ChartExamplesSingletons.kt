/*
 * Defines four composable lambdas, each created once on an object, that draw small graphics for
 * chart examples. Two draw the blood glucose vector icon tinted with the theme's base icon colour,
 * at 12 and 16 dp. The other two draw the app icon drawable untinted, at 10 and 16 dp.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.bloodGlucoseIcon
import com.garmin.android.apps.ui.theme.Gds

/**
 * Composable lambdas used by the chart examples.
 */
object ChartExamplesSingletons {
    /**
     * Icon recolours the vector with the given tint, and a null contentDescription marks it as
     * decorative for accessibility services.
     */
    val chartExamplesLambda1: @Composable () -> Unit = {
        Icon(
            imageVector = GdsIcons.bloodGlucoseIcon,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Gds.colors.icon.base,
        )
    }
    /**
     * Image applies no tint, unlike Icon, so the drawable keeps its own colours; it is also
     * decorative.
     */
    val chartExamplesLambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.app_icon),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
        )
    }
    val chartExamplesLambda3: @Composable () -> Unit = {
        Icon(
            imageVector = GdsIcons.bloodGlucoseIcon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Gds.colors.icon.base,
        )
    }
    val chartExamplesLambda4: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.app_icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}
