package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * List sizes give four, three and two entries; each passes its Int argument straight to
 * PlaceholderContent.
 */
val primaryExample: List<@Composable (Int) -> (Unit)> = listOf(
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
)

val secondaryExample: List<@Composable (Int) -> (Unit)> = listOf(
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
)

val tertiaryExample: List<@Composable (Int) -> (Unit)> = listOf(
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
)

/**
 * The index is shown exactly as received, with no shift by one.
 */
@Composable
fun PlaceholderContent(index: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With the 16dp column padding and this 32dp spacer, the label sits 48dp below the
        // column's top edge.
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        Text("Selected Tab $index", style = DefaultType.bodyLarge)
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
    }
}
