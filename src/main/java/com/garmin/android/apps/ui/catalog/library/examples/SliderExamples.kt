/*
 * Shows the slider catalog samples. showSliderExamples renders six sliders over a 0 to 100 range:
 * three single-value and three range, each in plain, stepped and stepped-without-dots form. Each
 * slider comes after a heading from showSection and its live value from showValue, and a
 * SliderInput at the end reuses the first slider's state. Each slider writes onValueChange
 * straight into its own remembered state, so the value text and the thumb recompose together. The
 * two top-level lambdas are standalone label layouts: a Forms.DefaultSlider with a label, and a
 * row with a label, a value and a Rest action.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.background
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.actionTextColor
import com.garmin.android.apps.ui.Slider
import com.garmin.android.apps.ui.patterns.Forms
import com.garmin.android.apps.ui.patterns.slider.SliderInput
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.labelTextStyle
import com.garmin.android.apps.ui.theme.valueTextStyle

/**
 * Padded by the large spacing on start, end and bottom but not on top. onValueChange is empty, so
 * slider moves are not stored anywhere.
 */
internal val sliderLabelLambda =
    @Composable {
        Forms.DefaultSlider(
            "",
            modifier =
                Modifier.padding(
                    start = DefaultDimensions.spacing.large,
                    end = DefaultDimensions.spacing.large,
                    bottom = DefaultDimensions.spacing.large
                ),
            label = "Label",
            onValueChange = {}
        )
    }

/**
 * Lays out a header with the label and value stacked at the start and a Rest action at the end.
 * Arrangement.Absolute.SpaceBetween pushes the two to opposite edges and, unlike the relative
 * form, does not mirror them in right-to-left layouts.
 */
internal val sliderLabelUnitsLambda =
    @Composable {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Start and top padding only. The value line below the label adds its own small top
            // gap.
            Column(
                modifier =
                    Modifier.padding(
                        start = DefaultDimensions.spacing.large,
                        top = DefaultDimensions.spacing.large
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Label (Units)",
                    style = labelTextStyle(DefaultType.titleSmall)
                )
                Text(
                    text = "Value",
                    modifier = Modifier.padding(top = DefaultDimensions.spacing.small),
                    style = valueTextStyle(DefaultType.titleSmall)
                )
            }

            // clickable comes before padding, so the touch target includes the large padding
            // around the word and not only the glyphs. The click handler is empty.
            Text(
                text = "Rest",
                modifier =
                    Modifier
                        .clickable(
                            onClick = { }
                        ).padding(DefaultDimensions.spacing.large),
                color = actionTextColor(),
                style = DefaultType.titleSmall
            )
        }
    }

/**
 * Each slider has its own remembered state, except the SliderInput at the end, which binds to
 * sliderValue as well.
 */
@Composable
fun showSliderExamples() {
    // Single-value states start at 0f, the bottom of the 0..100 range.
    val sliderValue = remember { mutableFloatStateOf(0f) }
    val steppedSliderValue = remember { mutableFloatStateOf(0f) }
    val noDotStepSliderValue = remember { mutableFloatStateOf(0f) }
    // Range states start as the full range. showValue prints them through the range's toString,
    // for example 0.0..100.0.
    val sliderRangeValue = remember { mutableStateOf(0f..100f) }
    val steppedSliderRangeValue = remember { mutableStateOf(0f..100f) }
    val noDotStepSliderRangeValue = remember { mutableStateOf(0f..100f) }

    showSection("Slider")
    // Float.toString prints the raw value with no rounding: 0.0 at first, or a fraction such as
    // 42.37 while dragging.
    showValue(sliderValue.floatValue.toString())
    Slider.Default(
        value = sliderValue.floatValue,
        onValueChange = { sliderValue.floatValue = it },
        modifier = Modifier.padding(horizontal = 24.dp),
        valueRange = 0f..100f,
        onValueChangeFinished = {}
    )
    showSection("Slider Steps")
    showValue(steppedSliderValue.floatValue.toString())
    // If steps follows the Material3 meaning of stops strictly between the ends, 5 steps give 7
    // positions spaced 100 / 6 ≈ 16.67 apart: 0, 16.67, 33.33, 50, 66.67, 83.33, 100.
    Slider.Default(
        value = steppedSliderValue.floatValue,
        onValueChange = { steppedSliderValue.floatValue = it },
        modifier = Modifier.padding(horizontal = 24.dp),
        valueRange = 0f..100f,
        steps = 5,
        onValueChangeFinished = {}
    )

    showSection("Slider Steps without dots")
    showValue(noDotStepSliderValue.floatValue.toString())
    // Same stepping as above, but this colour set replaces the theme defaults. The thumb uses the
    // tint colour, and the active track is white in dark mode and black otherwise, read from
    // Gds.isDarkMode on each composition.
    Slider.Default(
        value = noDotStepSliderValue.floatValue,
        onValueChange = { noDotStepSliderValue.floatValue = it },
        modifier = Modifier.padding(horizontal = 24.dp),
        valueRange = 0f..100f,
        steps = 5,
        // Transparent tick colors hide the step dots
        colors = SliderDefaults.colors(
            thumbColor = ComposeUtils.tintColor(),
            activeTrackColor = if(Gds.isDarkMode) Color.White else Color.Black,
            activeTickColor = Color.Transparent,
            inactiveTrackColor = ComposeUtils.surfaceColor(),
            inactiveTickColor = Color.Transparent,
        ),
        onValueChangeFinished = {}
    )

    showSection("Range")
    showValue(sliderRangeValue.value.toString())
    // Range slider: onValueChange receives the whole new range and replaces the state, so both
    // thumbs are stored together in one value.
    Slider.Range(
        value = sliderRangeValue.value,
        onValueChange = { sliderRangeValue.value = it },
        modifier = Modifier.padding(horizontal = 24.dp),
        valueRange = 0f..100f,
        onValueChangeFinished = {}
    )
    showSection("Range Steps")
    showValue(steppedSliderRangeValue.value.toString())
    // Stepped range, where both thumbs snap to the same 5 steps.
    Slider.Range(
        value = steppedSliderRangeValue.value,
        onValueChange = { steppedSliderRangeValue.value = it },
        modifier = Modifier.padding(horizontal = 24.dp),
        valueRange = 0f..100f,
        steps = 5,
        onValueChangeFinished = {}
    )

    showSection("Range Step without dots")
    showValue(noDotStepSliderRangeValue.value.toString())
    // Range counterpart of the dot-free stepped slider, with an identical colour set.
    Slider.Range(
        value = noDotStepSliderRangeValue.value,
        onValueChange = { noDotStepSliderRangeValue.value = it },
        modifier = Modifier.padding(horizontal = 24.dp),
        valueRange = 0f..100f,
        steps = 5,
        onValueChangeFinished = {},
        // Transparent tick colors hide the step dots
        colors = SliderDefaults.colors(
            thumbColor = ComposeUtils.tintColor(),
            activeTrackColor = if(Gds.isDarkMode) Color.White else Color.Black,
            activeTickColor = Color.Transparent,
            inactiveTrackColor = ComposeUtils.surfaceColor(),
            inactiveTickColor = Color.Transparent,
        )
    )

    showSection("Slider Input")
    // This reuses sliderValue from the first example, so the two sliders share state and move
    // together. SliderInput shows the label as its header and the unit selector as its footer.
    SliderInput(
        sliderContent = {
            Slider.Default(
                value = sliderValue.floatValue,
                onValueChange = { sliderValue.floatValue = it },
                modifier = Modifier.padding(horizontal = 24.dp),
                valueRange = 0f..100f,
                onValueChangeFinished = {}
            )
        },
        header = {
            Text(modifier = Modifier.padding(start = 16.dp), text = "This is a label")
        },
        footer = {
            Text(modifier = Modifier.padding(end = 16.dp), text = "unit selector")
        },
        modifier = Modifier.background(ComposeUtils.backgroundColor())
    )
}

/**
 * Section heading in titleSmall, with 16dp start and top padding and 8dp below, separating each
 * slider group.
 */
@Composable
fun showSection(sectionName: String) {
    Text(
        text = sectionName,
        style = DefaultType.titleSmall,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp)
    )
}

/**
 * Value line printed under a heading, inset 16dp horizontally to match the heading's 16dp start
 * inset.
 */
@Composable
fun showValue(valueText: String) {
    Text(
        text = valueText,
        style = DefaultType.bodyLarge,
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
