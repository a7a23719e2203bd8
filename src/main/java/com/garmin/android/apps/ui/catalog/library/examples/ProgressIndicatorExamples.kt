/*
 * Shows a catalog page of progress indicators that all follow one shared progress value. The
 * Increase button steps a remembered float, and animateFloatAsState turns each step into a smooth
 * transition. That single animated value feeds two linear bars and two loading gauges, so they all
 * move together. The first bar uses the component defaults and the second overrides some of them
 * for a side-by-side comparison, while the gauges sit under small titles.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.ProgressIndicator
import com.garmin.android.apps.ui.theme.Gds
import util.helpers.MiscHelpers

/**
 * Takes no parameters and keeps all its state in remember, so the progress is lost when the page
 * leaves composition.
 */
@Composable
fun ProgressIndicatorExamples() {
    // Stacks the items from the top and centers them horizontally, with vertical padding above the
    // first bar and below the button.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The target progress starts at 0.1f rather than 0, so a filled part is visible before any
        // click.
        var progressIndex by remember { mutableFloatStateOf(0.1f) }
        // Reads the target on each recomposition and animates from the value currently shown
        // toward it with the library's progress spec, so a 0.1 step eases in rather than jumping,
        // and a reset animates back down.
        val animatedProgress by animateFloatAsState(
            targetValue = progressIndex,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        )
        // This baseline bar relies on the component's default color, height and cap.
        ProgressIndicator.Linear(
            progress = animatedProgress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
        // requiredHeight forces exactly 16dp even if the parent constrains height, unlike the
        // plain height used further down.
        Spacer(Modifier.requiredHeight(16.dp))
        // This is the same progress as above, with the theme color, a 5dp height and the default
        // cap, to contrast with the defaults.
        ProgressIndicator.Linear(
            progress = animatedProgress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = MiscHelpers.getThemeColor(),
            height = 5.dp,
            strokeCap = Stroke.DefaultCap,
        )
        Spacer(Modifier.requiredHeight(24.dp))
        Text(
            "Loading Gauge On Color (Always White)",
            style = Gds.defaultType.titleSmall
        )
        // Padded by 16dp on every side, and driven by the same animated value as the bars.
        ProgressIndicator.LoadingGauge(
            progress = animatedProgress,
            modifier = Modifier
                .padding(16.dp),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            "Loading Gauge (Icon Default)",
            style = Gds.defaultType.titleSmall
        )
        // Drawn the same way as the gauge above.
        ProgressIndicator.LoadingGauge(
            progress = animatedProgress,
            modifier = Modifier
                .padding(16.dp),
        )
        // Each click adds 0.1f, giving 0.1, 0.2, and so on up to about 1.0. The first sum above 1f
        // is replaced, so the demo cycles instead of leaving the range.
        Button.Primary(
            text = "Increase",
            onClick = {
                progressIndex += 0.1f
                if (progressIndex > 1f) {
                    // Resets to the starting value rather than 0, matching the initial state.
                    progressIndex = 0.1f
                }
            },
        )
    }
}
