/*
 * Lays out a catalog page of table rows in a full-width column. Each block is a 20dp or 16dp gap,
 * then a HeaderRow, and for the weighted blocks also three TableRows and a FooterRow. RowLabel is
 * called inside with(table), which brings Table's scoped members into the RowScope content
 * lambdas. That is also why Modifier.weight is available in them. tableHeaderRowExample packages
 * two HeaderLabel calls as RowScope lambdas.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.garmin.android.apps.ui.patterns.Table
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Because this is a getter, each read builds a new two-entry list rather than sharing one
 * instance.
 */
val tableHeaderRowExample
    /**
     * Entries are RowScope extensions, so this is the enclosing row scope handed to
     * Table.HeaderLabel.
     */
    inline get() = listOf<@Composable RowScope.() -> Unit>(
        {
            // The first label passes a "Unit" string and Alignment.Start, while the second relies
            // on HeaderLabel's defaults for both.
            with(Table) { HeaderLabel("Header", "Unit", horizontal = Alignment.Start) }
        },
        {
            with(Table) { HeaderLabel("Header") }
        },
    )

@Composable
fun TableExamples() {
    // A local alias for the Table object, used both for direct calls and as the receiver in with
    // blocks.
    val table = Table

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.padding(vertical = 20.dp))
        // Four labels with no weights, the first of them empty.
        table.HeaderRow {
            with(table) {
                RowLabel("")
                RowLabel("A")
                RowLabel("B")
                RowLabel("C")
            }
        }

        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        table.HeaderRow {
            with(table) {
                RowLabel("SHORT A")
                RowLabel("B")
                RowLabel("C")
                RowLabel("D")
            }
        }
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        table.HeaderRow(
            content = {
                with(table) {
                    // The weights sum to 1.0, so in the RowScope the space is split 40% to A and
                    // 20% each to B, C and D.
                    RowLabel("A", Modifier.weight(0.4f))
                    RowLabel("B", Modifier.weight(0.2f))
                    RowLabel("C", Modifier.weight(0.2f))
                    RowLabel("D", Modifier.weight(0.2f))
                }
            }
        )

        (1..3).forEach { index ->
            table.TableRow(
                index = index,
                content = {
                    with(table) {
                        // One label per row, using the loop value 1, 2 or 3 as both the index
                        // argument and the text.
                        RowLabel("Row $index")
                    }
                }
            )
        }
        // The footer content is a plain material Text rather than a RowLabel.
        table.FooterRow(Modifier) {
            Text("Year ends")
        }

        Spacer(modifier = Modifier.padding(vertical = 16.dp))
        table.HeaderRow {
            with(table) {
                RowLabel("")
                // The empty first label is unweighted and measured first; the four 0.2 weights
                // total 0.8 and split the remaining width in proportion, so each gets a quarter of
                // it.
                RowLabel("Total", Modifier.weight(0.2f), Alignment.End)
                RowLabel("Duration", Modifier.weight(0.2f), Alignment.End)
                RowLabel("Distance", Modifier.weight(0.2f), Alignment.End)
                RowLabel("Calories", Modifier.weight(0.2f), Alignment.End)
            }
        }

        (1..3).forEach { index ->
            table.TableRow(
                index = index,
                content = {
                    with(table) {
                        // The loop index is shown as text ("1" to "3"), and the other three values
                        // repeat on every row.
                        RowLabel("$index", Modifier.weight(0.2f), Alignment.End)
                        RowLabel("10:10", Modifier.weight(0.2f), Alignment.End)
                        RowLabel("30", Modifier.weight(0.2f), Alignment.End)
                        RowLabel("5", Modifier.weight(0.2f), Alignment.End)
                    }
                }
            )
        }
        table.FooterRow(Modifier) {
            Text("Year ends")
        }
    }
}
