/*
 * Wraps the Material 3 single-value and range sliders in one design-system object, with default
 * colors taken from Gds theme tokens and interaction sources that persist across recompositions.
 * Default passes its value and callbacks straight to Slider. Range feeds the caller's range into a
 * RangeSliderState and draws both thumbs with one shared thumb lambda. Neither variant keeps its
 * own value: the slider shows whatever value the caller passes in, and changes go back out through
 * onValueChange.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.rememberRangeSliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.garmin.android.apps.ui.theme.Gds
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Groups the slider variants so they are called as Slider.Default and Slider.Range.
 */
object Slider {

   /**
    * With steps at 0 the track is continuous; with steps n there are n evenly spaced stops between
    * the ends, so steps 4 on 0f..100f snaps to 0, 20, 40, 60, 80 and 100.
    */
   @Composable
   fun Default(
      value: Float,
      onValueChange: (newValue: Float) -> Unit,
      modifier: Modifier = Modifier,
      enabled: Boolean = true,
      valueRange: ClosedFloatingPointRange<Float>,
      steps: Int = 0,
      colors: SliderColors = SliderDefaults.colors(
         Gds.colors.fill.accent,                           // Look into thumb for ripple?
         Gds.colors.fill.accent,
         Gds.colors.backgrounds.sunken,
         Gds.colors.stroke.base,
         Gds.colors.stroke.hover
      ),

      onValueChangeFinished: (() -> Unit)?,
   ) {

      // Remembered so the same source survives recomposition; a new source each time would lose
      // the thumb's press and drag state.
      val interactionSource: MutableInteractionSource =
         remember { MutableInteractionSource() }

      // A null onValueChangeFinished is wrapped into a no-op lambda, so Slider always receives a
      // callback.
      Slider(
         value = value,
         onValueChange = { onValueChange(it) },
         modifier = modifier,
         enabled = enabled,
         valueRange = valueRange,
         steps = steps,
         onValueChangeFinished = { onValueChangeFinished?.invoke() },
         colors = colors,
         interactionSource = interactionSource
      )
   }

   /**
    * The value is the selected sub-range inside valueRange, for example 20f..60f within 0f..100f.
    */
   @Composable
   fun Range(
      value: ClosedFloatingPointRange<Float>,
      onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
      modifier: Modifier,
      enabled: Boolean = true,
      valueRange: ClosedFloatingPointRange<Float>,
      steps: Int = 0,
      onValueChangeFinished: (() -> Unit)?,
      colors: SliderColors = SliderDefaults.colors(
         Gds.colors.fill.accent,                           // Look into thumb for ripple?
         Gds.colors.fill.accent,
         Gds.colors.backgrounds.sunken,
         Gds.colors.stroke.base,
         Gds.colors.stroke.hover
      ),
   ) {

      // Each thumb has its own remembered source, so a press on one thumb is tracked apart from
      // the other.
      val interactionSourceStart: MutableInteractionSource =
         remember { MutableInteractionSource() }

      val interactionSourceEnd: MutableInteractionSource =
         remember { MutableInteractionSource() }

      val startThumbLabel: String? = null
      val endThumbLabel: String? = null

      // Draws both thumbs, reusing the slider's enabled flag and colors so the thumbs match the
      // track.
      val thumb: @Composable (MutableInteractionSource, String?) -> Unit =
         { mutableInteractionSource, label ->
            SliderDefaults.Thumb(
               interactionSource = mutableInteractionSource,
               modifier = Modifier.semantics {
                  // A content description is set only when a label is given; a null label leaves
                  // the thumb without one.
                  label?.let {
                     contentDescription = it
                  }
               },
               enabled = enabled,
               colors = colors,
            )
         }

      // The served material3 takes the range through a RangeSliderState; it follows the value
      // passed in on each composition.
      val state = rememberRangeSliderState(value.start, value.endInclusive, steps, valueRange)
      // The remembered state takes its arguments only when it is first created, so these
      // assignments copy the caller's current range in on every recomposition; a later value such
      // as 30f..70f would otherwise not be shown.
      state.startValue = value.start
      state.endValue = value.endInclusive
      RangeSlider(
         state = state,
         onValueChange = { onValueChange(it) },
         modifier = modifier,
         enabled = enabled,
         onValueChangeFinished = { onValueChangeFinished?.invoke() },
         colors = colors,
         startThumbInteractionSource = interactionSourceStart,
         endThumbInteractionSource = interactionSourceEnd,
         startThumb = {
            thumb(
               interactionSourceStart,
               startThumbLabel
            )
         },
         endThumb = { thumb(interactionSourceEnd, endThumbLabel) }
      )
   }

}
