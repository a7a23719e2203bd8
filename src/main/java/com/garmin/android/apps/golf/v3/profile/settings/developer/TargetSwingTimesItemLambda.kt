/*
 * Draws one target swing time row: a backswing and downswing pair in milliseconds beside a delete
 * button. The label reads items at the given index, while deleting edits the shared swingTimes
 * state by that same index, so both lists must hold the same pairs in the same order. Unlike the
 * distance row, the change goes only to the state.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class TargetSwingTimesItemLambda(
    val items: List<Pair<Double, Double>>,
    val swingTimes: MutableState<List<Pair<Double, Double>>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // first is the backswing and second the downswing; Pair(1000.0, 300.0) is shown as
        // "Backswing: 1000.0ms, Downswing: 300.0ms".
        val swingTime: Pair<Double, Double> = items[index]
        // Delete assigns a shortened copy rather than changing the list in place, so the state
        // records a new value; an index no longer valid in swingTimes makes removeAt throw.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = 4.dp,
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Text(
                    text = """Backswing: ${swingTime.first}ms, Downswing: ${swingTime.second}ms""",
                    color = Color.Black,
                )
                IconButton(
                    onClick = {
                        val list = swingTimes.value.toMutableList()
                        list.removeAt(index)
                        swingTimes.value = list
                    },
                    content = {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = null,
                        )
                    },
                )
            },
        )
    }
}
