/*
 * Lays out a catalog screen of hint tooltips in one vertical column: four headed sections, each a
 * FlowRow whose hints come from a helper composable, plus one standalone Hint below the first
 * section that local state shows or hides. The twenty private values above the screen each hold a
 * composable that draws a HintTooltip with one fixed message, giving sample texts of differing
 * lengths. The screen keeps no state besides that one flag, so every other tooltip's visibility is
 * left to the helpers it calls.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.HintTooltip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.HintTooltipAlignment
import com.garmin.android.apps.ui.HintTooltipArrowPosition
import com.garmin.android.apps.ui.patterns.Hint
import com.garmin.android.apps.ui.theme.Gds

/**
 * Each of these values is a composable lambda, not a call, so nothing is drawn until the lambda is
 * invoked inside a composition; the escaped quotes make the quote marks part of the shown text.
 */
private val lambda1 =
    @Composable {
        HintTooltip("\"As of Nov 22, at 3:50pm\"")
    }

private val lambda2 =
    @Composable {
        HintTooltip("\"VO\u2082 Max has moved to the center of your Health Snapshot.\"")
    }

private val lambda3 =
    @Composable {
        HintTooltip("\"Pace\" is your average time-per-mile for this activity.")
    }

private val lambda4 =
    @Composable {
        HintTooltip("The number of calories burned during tonight's sleep.")
    }

private val lambda5 =
    @Composable {
        HintTooltip("The Training Load you can handle without overreaching.")
    }

private val lambda6 =
    @Composable {
        HintTooltip("Time spent in each stage of your sleep cycle.")
    }

private val lambda7 =
    @Composable {
        HintTooltip("Sleep Stress is the change in your Stress level during sleep.")
    }

private val lambda8 =
    @Composable {
        HintTooltip("Your HRV Status adjusts to your body needs as you work out.")
    }

private val lambda9 =
    @Composable {
        HintTooltip("The estimated result of a VO\u2082 Max test performed, a Beep test and run.")
    }

private val lambda10 =
    @Composable {
        HintTooltip("Add meals you\u2019ve eaten today for the best results.")
    }

private val lambda11 =
    @Composable {
        HintTooltip("Here\u2019s how you can benefit from this data.")
    }

private val lambda12 =
    @Composable {
        HintTooltip("Eat less sugar and refined carbs like breads and pastas.")
    }

private val lambda13 =
    @Composable {
        HintTooltip("Weight in Kilograms.")
    }

private val lambda14 =
    @Composable {
        HintTooltip(
            "Your resting heart rate during the night. Your highest and lowest Overnight HR occur during your deepest sleep.",
        )
    }

private val lambda15 =
    @Composable {
        HintTooltip("The last Health Snapshot haven\u2019t shown Morning Report.")
    }

private val lambda16 =
    @Composable {
        HintTooltip("Compare your current weight with your weight from 1 week ago.")
    }

private val lambda17 =
    @Composable {
        HintTooltip("Protein intake is moderated based on your age, gender, body weight, goals.")
    }

private val lambda18 =
    @Composable {
        HintTooltip("Track your weight manually or through a supported smart scale.")
    }

private val lambda19 =
    @Composable {
        HintTooltip(
            "Your heart rate while resting. A lower HR suggests you may be more fit or active day to day.",
        )
    }

private val lambda20 =
    @Composable {
        HintTooltip("Enable specific metrics displayed in your morning health summary.")
    }

/**
 * A composable function demonstrating the various usages and configurations of the `Hint` (tooltip) component.
 */
@Composable
internal fun HintTooltipExamples() {
    // Read once and shared by the four section headings, so changing it restyles all of them
    // together.
    val headingStyle = Gds.defaultType.titleSmall

    // Top arrangement and Start alignment stack the sections from the top-left corner, and
    // fillMaxSize makes the column take all the space its parent offers inside the 16 dp margin.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Bottom Arrow Positions",
            style = headingStyle
        )

        // Bottom Arrow Tooltips
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 50.dp),
        ) {
            // The row's hints (TopStart: the tooltip above its anchor, the arrow below). FlowRow
            // wraps them onto a new line when the row width runs out.
            HintTooltipExamples16()
        }
        // This 10 dp spacer separates the first row from the standalone Hint, which sits directly
        // in the column rather than inside a FlowRow.
        Spacer(Modifier.height(10.dp))
        // remember keeps the flag across recompositions, and the by delegate reads and writes its
        // value directly. It starts true, so the standalone Hint shows on first composition.
        // onDismiss sets it false, and nothing in this file sets it back, so once dismissed the
        // hint stays hidden until this composable leaves the composition and the remembered state
        // is dropped.
        var showTooltip1 by remember {
            mutableStateOf(true)
        }

        // This standalone Hint is driven by the flag above rather than a list. Its offset moves it
        // 40 down from the TopStart alignment. tooltipWidthDp and the offset are plain Ints, not
        // dp.
        Hint(
            text = "Tooltip Sample 3",
            tooltipAlignment = HintTooltipAlignment.TopStart,
            arrowPosition = HintTooltipArrowPosition.Center,
            tooltipWidthDp = 150,
            offset = IntOffset(x = 0, y = 40),
            showTooltip = showTooltip1,
            onDismiss = { showTooltip1 = false },
            anchorView = { HintTooltipExamples2(it) },
        )

        Spacer(Modifier.size(50.dp))
        Text(
            text = "Top Arrow Positions",
            style = headingStyle
        )
        // Like the first section's row but with 20 top padding instead of 50; the Start and End
        // sections below repeat this setup.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
        ) {
            HintTooltipExamplesLambda12()
        }

        Spacer(Modifier.height(90.dp))
        Text(
            text = "Start Arrow Positions",
            style = headingStyle
        )
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
        ) {
            HintTooltipExamplesLambda16()

        }
        Spacer(Modifier.height(80.dp))
        Text(
            text = "End Arrow Positions",
            style = headingStyle
        )
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
        ) {
            hintTooltipExampleLambda20()

        }

        // Final spacer
        Spacer(Modifier.height(80.dp))
    }
}
