/*
 * Holds composable lambdas for the banner examples: a fixed-size icon built from the app icon
 * drawable, and a column that lays out the banner example content aligned to the top-start corner.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R

/**
 * Draws the app icon drawable at a fixed 40dp square, whatever the drawable's own size, with
 * "Stopwatch" as its accessibility label.
 */
internal val stopwatchIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.app_icon),
        contentDescription = "Stopwatch",
        modifier = Modifier.size(40.dp)
    )
}

/**
 * Stacks the banner examples from the top and aligns them to the start edge.
 */
internal val bannerColumnLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BannerExamples()
    }
}
