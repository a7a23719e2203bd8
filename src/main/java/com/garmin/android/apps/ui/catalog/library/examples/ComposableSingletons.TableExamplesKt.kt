/*
 * Holds six composable lambda instances built once when the object initializes, each pairing a
 * fixed integer key with a block: four wrap the private row contents below, which call Table's
 * HeaderCell and FooterCell inside a RowScope, and two wrap separately defined blocks.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment

import com.garmin.android.apps.ui.patterns.Table

// Shared row contents for the table examples, each wrapped under a fixed composable key.
object `ComposableSingletons$TableExamplesKt` {
    private val headerRowContent: @Composable RowScope.() -> Unit = {
        with(Table) {
            HeaderCell("Header")
        }
    }

    private val footerRowContent: @Composable RowScope.() -> Unit = {
        with(Table) {
            // Passes null for the first two arguments and 0 for the last two.
            FooterCell(null, null, 0, 0)
        }
    }

    private val dataRowContent: @Composable RowScope.() -> Unit = {
        with(Table) {
            // Equal weights of 0.2 give each of the four columns a quarter of the row width when
            // no other child is weighted; Lap and Time pass an empty unit string.
            HeaderCell("Lap", "", Table.cellModifier().weight(0.2f), Alignment.End)
            HeaderCell("Time", "", Table.cellModifier().weight(0.2f), Alignment.End)
            HeaderCell("Distance", "km", Table.cellModifier().weight(0.2f), Alignment.End)
            HeaderCell("Avg Pace", "min/km", Table.cellModifier().weight(0.2f), Alignment.End)
        }
    }

    private val summaryFooterContent: @Composable RowScope.() -> Unit = {
        with(Table) {
            FooterCell(null, null, 0, 0)
        }
    }

    /**
     * The false argument is the tracked flag, so these instances do not track their callers for
     * invalidation.
     */
    @JvmField
    val lambda1: ComposableLambda =
        composableLambdaInstance(-1424564412, false, `ComposableSingletons$TableExamplesKt$1`.INSTANCE)

    @JvmField
    val lambda2: ComposableLambda =
        composableLambdaInstance(-14506565, false, `ComposableSingletons$TableExamplesKt$2`.INSTANCE)

    @JvmField
    val headerRowLambda: ComposableLambda = composableLambdaInstance(-899242372, false, headerRowContent)

    @JvmField
    val footerRowLambda: ComposableLambda = composableLambdaInstance(172371702, false, footerRowContent)

    @JvmField
    val dataRowLambda: ComposableLambda = composableLambdaInstance(-1783978179, false, dataRowContent)

    @JvmField
    val summaryFooterLambda: ComposableLambda = composableLambdaInstance(1337774317, false, summaryFooterContent)
}
