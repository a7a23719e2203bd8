/*
 * Draws one target distance row: the value in yards beside a delete button. The label comes from
 * items at the given index, while deleting edits the shared distances state at that same index and
 * then passes the result to the view model, so both lists must hold the same entries in the same
 * order.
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

class TargetDistancesItemLambda(
    val items: List<Float>,
    val viewModel: DeveloperAddFakeActivityViewModel,
    val distances: MutableState<List<Float>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // For items [100.0, 150.0] and index 1 this is 150.0, shown as "150.0 yds"; an index
        // outside items throws.
        val distance: Float = items[index]
        // Delete copies the state list, removes the entry at index and assigns the new list so
        // that state readers recompose; [100.0, 150.0, 200.0] with index 1 becomes [100.0, 200.0]
        // in both the state and the view model.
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
                    text = """$distance yds""",
                    color = Color.Black,
                )
                IconButton(
                    onClick = {
                        val list = distances.value.toMutableList()
                        list.removeAt(index)
                        distances.value = list
                        viewModel.targetDistances = distances.value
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
