/*
 * Renders a two-line row for a course in edit mode, with a checkbox that mirrors isChecked; the
 * whole row handles taps, not the checkbox.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.row

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import util.helpers.MiscHelpers

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CourseEditRow(
    courseUiState: EditRowState,
    onClick: ((EditRowState) -> Unit)?,
) {
    val checkboxColors = CheckboxDefaults.colors(
        checkedColor = MiscHelpers.getThemeColor(),
        checkmarkColor = Gds.colors.text.white,
    )
    // When onClick is null, tapping the row invokes nothing.
    ListRow.TwoLine(
        title = courseUiState.rowTitle,
        subtitle = courseUiState.rowSubtitle,
        leadingContent = {
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // Minimum interactive size enforcement is off here, so the checkbox is not padded
                // to a larger touch target. With onCheckedChange null it takes no input of its own
                // and changes only when the caller supplies a new EditRowState.
                Checkbox(
                    checked = courseUiState.isChecked,
                    onCheckedChange = null,
                    colors = checkboxColors,
                )
            }
        },
        onClick = { onClick?.invoke(courseUiState) },
    )
}
