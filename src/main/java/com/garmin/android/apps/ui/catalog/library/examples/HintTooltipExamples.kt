package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.HintTooltip

private val lambda1 =
    @Composable {
        // The escaped quotes are part of the text, so the tooltip shows the sentence wrapped in
        // quotation marks.
        HintTooltip("\"As of Nov 22, at 3:50pm\"")
    }

private val lambda2 =
    @Composable {
        HintTooltip("\"VO\u2082 Max has moved to the center of your Health Snapshot.\"")
    }

private val lambda3 =
    @Composable {
        // Only the word "Pace" is quoted here, unlike the fully quoted samples above.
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
        // This is a single string literal, placed on its own line only for source formatting.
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
