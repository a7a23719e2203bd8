package com.garmin.android.apps.golf.v3.stats.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry

import app.ui.actions.ActionRunner

import com.garmin.android.apps.golf.v3.stats.StatsScreen
import com.garmin.android.apps.golf.v3.ui.common.addStandardNavPadding

// Content of the stats navigation destination
val composableLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val context = LocalContext.current

    Box(
        modifier = Modifier.addStandardNavPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Callbacks are remembered per context. ActionRunner's ids 3, 4 and 5 open the performance
        // stats, the played courses and the club performance screens.
        StatsScreen(
            remember(context) { ActionRunner(context, 3) },
            remember(context) { ActionRunner(context, 4) },
            remember(context) { ActionRunner(context, 5) },
        )
    }
}
