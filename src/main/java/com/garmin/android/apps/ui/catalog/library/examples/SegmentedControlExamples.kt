/*
 * Renders a column of four segmented controls, each built over its own list of text segments and
 * each holding its selected index in remembered int state that starts at 0. Tapping a segment
 * shows a toast with the index and that segment's selectedName, then writes the index back so the
 * control recomposes with the new selection. A one-character numeric text field below writes a
 * single parsed index into all four states at once, so every control can be driven from outside as
 * well as by taps. Each control receives its index as a parameter, and these callbacks are what
 * change it.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.patterns.Forms
import com.garmin.android.apps.ui.patterns.Segment
import com.garmin.android.apps.ui.patterns.SegmentedControl
import kotlinx.collections.immutable.toPersistentList

@Composable
fun SegmentedControlExamples() {
    // This Spacer is emitted before the Column and outside it, so its placement depends on the
    // caller's layout.
    Spacer(modifier = Modifier.padding(vertical = 8.dp))

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // All four labels are the same, so only the index in the toast tells these segments apart.
        val segmentsOptionSet = arrayOf(Segment("On"), Segment("On"), Segment("On"), Segment("On")).toPersistentList()

        val segmentsActivities = arrayOf(Segment("Walking"), Segment("Running"), Segment("Cycling"), Segment("Swimming")).toPersistentList()

        // Pairs one long label with two short ones, so the segments carry uneven text lengths.
        val segmentsForLongActivityName = arrayOf(Segment("Very Long Activity Name"), Segment("Running"), Segment("Cycling")).toPersistentList()

        // Only two segments, the shortest list on the page.
        val segmentsPower = arrayOf(Segment("Watts"), Segment("W/kg")).toPersistentList()

        // remember keeps the index across recompositions, and the initial 0 selects the first
        // segment.
        var selectedIndexForSegmentsOptionSet by remember { mutableIntStateOf(0) }
        SegmentedControl(
            segmentsOptionSet,
            selectedIndexForSegmentsOptionSet,
            onSegmentSelection = { index: Int ->
                segmentsOptionSet[index].let { t ->
                    // The design system's segments are text segments, so the toast names the
                    // selected text.
                    val toastMessage = "Segment $index was selected with text ${t.selectedName}"
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                    // Writing the state triggers recomposition, which passes the new index back
                    // into SegmentedControl.
                    selectedIndexForSegmentsOptionSet = index

                }
            }
        )

        Spacer(modifier = Modifier.padding(vertical = 8.dp))

        // Same pattern as the first control, with its own list and its own state.
        var selectedIndexForSegmentsActivities by remember { mutableIntStateOf(0) }
        SegmentedControl(
            segmentsActivities,
            selectedIndexForSegmentsActivities,
            onSegmentSelection = { index: Int ->
                segmentsActivities[index].let { t ->
                    val toastMessage = "Segment $index was selected with text ${t.selectedName}"
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                    selectedIndexForSegmentsActivities = index
                }
            }
        )

        Spacer(modifier = Modifier.padding(vertical = 8.dp))

        // Same pattern again, with the long-label list.
        var selectedIndexForSegmentsLongActivity by remember { mutableIntStateOf(0) }
        SegmentedControl(
            segmentsForLongActivityName,
            selectedIndexForSegmentsLongActivity,
            onSegmentSelection = { index: Int ->
                segmentsForLongActivityName[index].let { t ->
                    val toastMessage = "Segment $index was selected with text ${t.selectedName}"
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                    selectedIndexForSegmentsLongActivity = index
                }
            }
        )

        Spacer(modifier = Modifier.padding(vertical = 8.dp))

        // Same pattern for the two-segment list.
        var selectedIndexForSegmentsPower by remember { mutableIntStateOf(0) }
        SegmentedControl(
            segmentsPower,
            selectedIndexForSegmentsPower,
            onSegmentSelection = { index: Int ->
                segmentsPower[index].let { t ->
                    val toastMessage = "Segment $index was selected with text ${t.selectedName}"
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                    selectedIndexForSegmentsPower = index
                }
            }
        )

        // A larger gap separates the controls from the text field.
        Spacer(modifier = Modifier.padding(vertical = 24.dp))

        // Holds the raw text rather than an int, so the field can be empty or hold any typed
        // character.
        var segmentIndexStr by remember { mutableStateOf("") }
        // The input filter keeps a single character, so at most one digit from 0 to 9.
        Forms.TextField(
            label = null,
            placeholder = "Enter segment index [0-3] to select for all",
            inputFilter = { it.copy(text = it.text.take(1)) },
            keyboardType = KeyboardType.Number,
            value = segmentIndexStr,
            onValueChange = {
                segmentIndexStr = it
                if (it.isNotEmpty()) {
                    // Applies the entered index to every segmented control above
                    val index = it.toIntOrNull()
                    // toIntOrNull returns null for a non-numeric character such as "-" or ".", so
                    // that input updates the text but no selection; typing "2" sets every control
                    // to index 2.
                    if (index != null) {
                        // All four writes happen in the same callback, so the controls recompose
                        // together with the shared index.
                        selectedIndexForSegmentsOptionSet = index
                        selectedIndexForSegmentsActivities = index
                        selectedIndexForSegmentsLongActivity = index
                        selectedIndexForSegmentsPower = index
                    }
                }
            }
        )
    }
}
