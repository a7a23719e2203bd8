/*
 * Shows a single-choice picker of every EndResult value with the current result preselected. It
 * reports either the chosen value or a cancel. Picker positions map back to enum entries through
 * one remembered list.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult
import com.garmin.android.apps.golf.v3.ui.common.SingleListPickerDialog
import kotlinx.collections.immutable.toImmutableList

@Composable
fun EndResultChoiceDialog(
    result: EndResult?,
    onOptionSelected: (EndResult) -> Unit,
    onCancelClick: () -> Unit
) {
    // Remembered so the list keeps the same instance and order across recompositions, keeping
    // picker indices in step with enum entries.
    val endResultsList = remember { EndResult.entries.toImmutableList() }
    // A null or unlisted result makes indexOf return -1, which falls back to 0, so the first entry
    // is preselected.
    SingleListPickerDialog(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.golf_shot_label_end_result),
        list = endResultsList,
        selectedIndex = endResultsList.indexOf(result).takeIf { it != -1 } ?: 0,
        confirmButtonText = stringResource(R.string.lbl_save).uppercase(),
        cancelButtonText = stringResource(R.string.lbl_cancel).uppercase(),
        onConfirm = { index: Int -> onOptionSelected(endResultsList[index]) },
        onDismiss = onCancelClick
    )
}
