/*
 * Holds two picker demos: invoke shows a single ListPicker, and instance shows a four-wheel
 * MultiPicker whose last wheel picks a unit. The unit wheel's onSelect writes the remembered
 * isMetric state. The recomposition that follows hands the first three wheels either the metric or
 * the imperial ranges. Each of those three wheels is followed by the spacer lambda of
 * PickerLambda11, 12 or 13 in turn.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.patterns.picker.ListPicker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.garmin.android.apps.ui.patterns.picker.MultiPicker
import com.garmin.android.apps.ui.patterns.picker.PickerConfiguration
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal object PickerLambda14 {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Wrap-content sizing inside the full-width Column keeps the list centred. Items come
            // from ComposeUtils.rangeList(0, 10, 1), and the selection starts at position 0.
            ListPicker(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                list = ComposeUtils.rangeList(0, 10, 1),
                firstIndex = 0,
            )
        }
    }

    val instance: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Order matters because onSelect receives a position in this list: index 0 ("mm") sets
            // isMetric to true and index 1 ("in") sets it to false.
            val units = persistentListOf("mm", "in")
            // Metric wheels offer the five values 5 to 9, and imperial wheels offer the sixteen
            // values 0 to 15.
            val metricFirst = (5..9).toImmutableList()
            val imperialFirst = (0..15).toImmutableList()
            val metricSecond = (5..9).toImmutableList()
            val imperialSecond = (0..15).toImmutableList()
            val metricThird = (5..9).toImmutableList()
            val imperialThird = (0..15).toImmutableList()
            // Starts as true, so the first composition shows the metric ranges; remember keeps the
            // choice across recompositions of this lambda.
            var isMetric by remember { mutableStateOf(true) }
            // Only the fourth configuration changes state. For example, picking "in" evaluates
            // units[1] == "mm", which sets isMetric to false, and the next composition passes
            // 0..15 to all three value wheels.
            MultiPicker(
                Modifier.wrapContentHeight(),
                persistentListOf(
                    PickerConfiguration(
                        list = if (isMetric) metricFirst else imperialFirst,
                        afterContent = PickerLambda11.instance,
                        onSelect = {},
                    ),
                    PickerConfiguration(
                        list = if (isMetric) metricSecond else imperialSecond,
                        afterContent = PickerLambda12.instance,
                        onSelect = {},
                    ),
                    PickerConfiguration(
                        list = if (isMetric) metricThird else imperialThird,
                        afterContent = PickerLambda13.instance,
                        onSelect = {},
                    ),
                    // Switching the unit swaps the value ranges of the other wheels
                    PickerConfiguration(
                        list = units,
                        onSelect = { isMetric = units[it] == "mm" },
                    ),
                ),
            )
        }
    }
}
