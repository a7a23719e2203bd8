package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.patterns.Table

@Composable
fun TableExamples() {
    val table = Table

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding on a zero-size Spacer applies to both sides, so this gap is 40dp tall; the 16dp
        // spacers below give 32dp.
        Spacer(modifier = Modifier.padding(vertical = 20.dp))
        table.headerRow {
            with(table) {
                // The blank first label leaves an empty leading header cell.
                rowLabel("")
                rowLabel("A")
                rowLabel("B")
                rowLabel("C")
            }
        }

        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        table.headerRow {
            with(table) {
                rowLabel("SHORT A")
                rowLabel("B")
                rowLabel("C")
                rowLabel("D")
            }
        }
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        table.headerRow(
            itemContent = {
                with(table) {
                    // Row weights are relative to their sum (1.0 here), so A takes 40% of the
                    // width and B, C and D take 20% each.
                    rowLabel("A", Modifier.weight(0.4f))
                    rowLabel("B", Modifier.weight(0.2f))
                    rowLabel("C", Modifier.weight(0.2f))
                    rowLabel("D", Modifier.weight(0.2f))
                }
            }
        )

        (1..3).forEach { index ->
            table.TableRow(
                itemId = index,
                itemContent = {
                    with(table) {
                        rowLabel("Row $index")
                    }
                }
            )
        }
        table.footerRow(null) {
            Text("Year ends")
        }

        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        table.headerRow {
            with(table) {
                rowLabel("")
                // The unweighted blank cell keeps its measured width, and the four equal 0.2
                // weights then split the remaining width a quarter each.
                rowLabel("Total", Modifier.weight(0.2f), Alignment.End)
                rowLabel("Duration", Modifier.weight(0.2f), Alignment.End)
                rowLabel("Distance", Modifier.weight(0.2f), Alignment.End)
                rowLabel("Calories", Modifier.weight(0.2f), Alignment.End)
            }
        }

        (1..3).forEach { index ->
            table.TableRow(
                itemId = index,
                itemContent = {
                    with(table) {
                        // End alignment lines the numeric values up under their right-aligned
                        // headers.
                        rowLabel("$index", Modifier.weight(0.2f), Alignment.End)
                        rowLabel("10:10", Modifier.weight(0.2f), Alignment.End)
                        rowLabel("30", Modifier.weight(0.2f), Alignment.End)
                        rowLabel("5", Modifier.weight(0.2f), Alignment.End)
                    }
                }
            )
        }
        table.footerRow(null) {
            Text("Year ends")
        }
    }
}
