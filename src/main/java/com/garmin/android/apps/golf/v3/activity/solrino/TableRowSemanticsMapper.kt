/*
 * One class stands in for several single-argument lambdas: the integer chosen at construction
 * picks a branch in invoke. That branch casts the argument to the type it expects, so an argument
 * of the wrong type throws ClassCastException.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData

/**
 * Single-argument lambdas used by the driving range tables; [which] selects the behaviour.
 */
internal class TableRowSemanticsMapper(val which: Int) : (Any?) -> Any? {
    @OptIn(ExperimentalComposeUiApi::class)
    override operator fun invoke(arg: Any?): Any? = when (which) {
        // Codes 0–3 hide the semantics node from accessibility; invisibleToUser needs the
        // experimental opt-in above.
        0, 1, 2, 3 -> (arg as SemanticsPropertyReceiver).invisibleToUser()
        in 4..20, 24 -> Unit
        21 -> arg as String
        // Codes 22 and 23 map a HeaderType to its key through headerKey.
        22, 23 -> headerKey(arg as HeaderType)
        25, 27 -> (arg as String).isNotBlank()
        26 -> (arg as ShotTableRowData).primaryLabel
        28 -> (arg as ShotTableRowData).secondaryLabel
        else -> (arg as Map<*, *>).entries
    }
}
