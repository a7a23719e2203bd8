package com.garmin.android.apps.golf.v3.activity.statistics

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.startActivity.navigation.START_ACTIVITY_GRAPH_ROUTE
import com.garmin.android.apps.golf.v3.startActivity.navigation.addStartActivityGraph
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.ui.theme.Gds

/**
 * Starts a round from the stats' empty state, written from its caller (PerformanceTrackingButtons):
 * it hosts the start activity graph and opens its start-a-round steps (course, tee box, round
 * settings) as the start screen's play tile does. Back from the steps shows the start screen;
 * leaving the start graph finishes the activity.
 */
class StartRoundActivity : AppCompatActivity() {

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CompositionLocalProvider(LocalActivity provides this) {
                GolfTheme {
                    Surface(
                        color = ScorecardShotsMapCallbacks.getSecondaryTextColor(Gds.colors),
                    ) {
                        val windowSizeClass = calculateWindowSizeClass(this@StartRoundActivity)
                        val navController = rememberNavController()
                        NavHost(
                            navController = navController,
                            startDestination = START_ACTIVITY_GRAPH_ROUTE,
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            addStartActivityGraph(navController, windowSizeClass)
                        }
                        // Saved, so a recreated activity keeps its back stack instead of opening
                        // the course step again.
                        var opened by rememberSaveable { mutableStateOf(false) }
                        // The steps' exit and start-round actions pop the whole start graph,
                        // which leaves this activity nothing to show, so it finishes then.
                        LaunchedEffect(navController) {
                            navController.currentBackStack.collect { entries ->
                                if (opened && entries.none { it.destination.route == START_ACTIVITY_GRAPH_ROUTE }) {
                                    finish()
                                }
                            }
                        }
                        LaunchedEffect(Unit) {
                            if (!opened) {
                                opened = true
                                navController.navigate("start_a_round_select_course_route")
                            }
                        }
                    }
                }
            }
        }
    }
}
