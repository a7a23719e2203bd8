package com.garmin.android.apps.golf.v3.course.downloaded.row

import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState

@Composable
fun PopulateEditRow(
    state: EditRowState,
    onClick: (EditRowState) -> Unit,
    onDismiss: (Int) -> Unit,
) {
    // CHECKED rows delete through onClick. SWIPE rows ignore taps and are removed only by swiping,
    // which calls onDismiss.
    when (state.mode) {
        EditMode.CHECKED -> CourseEditRow(
            state = state,
            onDelete = onClick,
        )

        EditMode.SWIPE -> CourseRow(
            state = state,
            onClick = null,
            onDismiss = onDismiss
        )
    }
}
