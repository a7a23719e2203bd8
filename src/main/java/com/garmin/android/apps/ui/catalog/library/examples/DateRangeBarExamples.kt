/*
 * Shows DateRangeBar in six configurations stacked in a centred column: lists of four, three and
 * two ranges, each given once starting with a regular range and once starting with a "Current"
 * entry whose second value is null. Each DateRangeBarSample owns its own selected index, so
 * picking a segment in one bar leaves the others unchanged. A click stores the new index, which
 * recomposes that bar with the new selection, and pops a short toast for the chosen range.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.patterns.range.DateRange
import com.garmin.android.apps.ui.patterns.range.DateRangeBar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun DateRangeBarExamples() {
    // This spacer is emitted before the Column rather than inside it, so where it lands depends on
    // the caller's layout.
    Spacer(modifier = Modifier.padding(vertical = 8.dp))
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DateRangeBarSample(
            arrayOf(
                DateRange("1d", "One Day"),
                DateRange("7d", "Seven Days"),
                DateRange("4w", "Four Weeks"),
                DateRange("12m", "12 Months"),
            ).toImmutableList()
        )
        Spacer(modifier = Modifier.height(16.dp))
        DateRangeBarSample(
            arrayOf(
                DateRange("Current", null),
                DateRange("7d", "Seven Days"),
                DateRange("4w", "Four Weeks"),
                DateRange("12m", "12 Months"),
            ).toImmutableList()
        )
        Spacer(modifier = Modifier.height(16.dp))
        DateRangeBarSample(
            arrayOf(
                DateRange("1d", "One Day"),
                DateRange("7d", "Seven Days"),
                DateRange("4w", "Four Weeks")
            ).toImmutableList()
        )
        Spacer(modifier = Modifier.height(16.dp))
        DateRangeBarSample(
            arrayOf(
                DateRange("Current", null),
                DateRange("7d", "Seven Days"),
                DateRange("4w", "Four Weeks")
            ).toImmutableList()
        )
        Spacer(modifier = Modifier.height(16.dp))
        DateRangeBarSample(
            arrayOf(
                DateRange("1d", "One Day"),
                DateRange("7d", "Seven Days")
            ).toImmutableList()
        )
        Spacer(modifier = Modifier.height(16.dp))
        DateRangeBarSample(
            arrayOf(
                DateRange("Current", null),
                DateRange("7d", "Seven Days")
            ).toImmutableList()
        )
    }
}

@Composable
fun DateRangeBarSample(dateRanges: ImmutableList<DateRange>) {
    val context = LocalContext.current
    // Starts at 0, so the first range is selected on first composition; the value survives
    // recomposition but resets if this sample leaves the composition.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Keyed on context and dateRanges, so the lambda is rebuilt only when one of them changes and
    // the same callback instance is passed across ordinary recompositions; it captures the state
    // holder rather than its value, so each click writes the live state.
    val onSegmentClicked: (Int) -> Unit = remember(context, dateRanges) {
        { index ->
            selectedIndex.intValue = index
            // Looks up the clicked range by the index DateRangeBar reports, so that index must lie
            // within dateRanges or the lookup throws.
            Toast.makeText(context, dateRanges[index].toString(), Toast.LENGTH_SHORT).show()
        }
    }
    DateRangeBar(
        items = dateRanges,
        selectedIndex = selectedIndex.intValue,
        onItemSelection = onSegmentClicked,
    )
}
