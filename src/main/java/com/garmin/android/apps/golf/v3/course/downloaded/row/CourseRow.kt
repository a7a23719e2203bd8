package com.garmin.android.apps.golf.v3.course.downloaded.row

import androidx.compose.foundation.clickable
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState
import com.garmin.android.apps.ui.ListRow

@Composable
fun CourseRow(
    state: RowState,
    onClick: ((RowState) -> Unit)? = null,
    onDismiss: ((Int) -> Unit)? = null,
) {
    // Every swipe that reaches this check is accepted. The row knows no index: it reports 0 for a
    // start-to-end swipe, and the list hands onDismiss's caller the index of the swiped row. The
    // state keeps its first check, so the check calls the latest onDismiss: a row keeps its state
    // when rows above it go.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    val swipeToDismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.StartToEnd) {
                currentOnDismiss?.invoke(0)
            }
            true // Return true to dismiss the item
        }
    )

    // Swiping works only from start to end, and only when onDismiss is given.
    SwipeToDismissBox(
        state = swipeToDismissState,
        backgroundContent = {},
        enableDismissFromStartToEnd = true,
        enableDismissFromEndToStart = false,
        gesturesEnabled = onDismiss != null,
        modifier = Modifier
            .clickable(enabled = onClick != null) {
                onClick?.invoke(state)
            }
    ) {
        // The subtitle may hold two parts separated by "~"
        val line1 = state.rowSubtitle.substringBefore("~").trim()
        // Without "~" this falls back to the whole subtitle, so line1 equals line2. For example,
        // "Park ~ Town" gives "Park" and "Town".
        val line2 = state.rowSubtitle.substringAfter("~", state.rowSubtitle).trim()
        val secondLine = when (line1.equals(line2)) {
            true -> state.rowTitle
            else -> line2+"\n"+state.rowTitle
        }
        ListRow.TwoLine(
            line1,secondLine
        )
    }
}
