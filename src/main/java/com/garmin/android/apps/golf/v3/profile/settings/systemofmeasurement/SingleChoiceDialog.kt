/*
 * Shows a titled dialog with a picker for choosing one option of any type. SingleChoiceDialog
 * labels each option with toString() and delegates to SingleChoiceDialogWithConfirm. That function
 * finds the label for the current selection and maps a picked index back to the option at the same
 * position.
 */
package com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.patterns.picker.SimplePicker
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

@Composable
fun <T> SingleChoiceDialog(
    title: String?,
    subtitle: String?,
    optionsList: ImmutableList<T>,
    selectedOption: T,
    onOptionClick: (T) -> Unit,
    onCancelClick: () -> Unit
) {
    // The labels are rebuilt only when optionsList changes, not on every recomposition.
    val displayList = remember(optionsList) {
        optionsList.map { it.toString() }.toPersistentList()
    }
    // Passes false as showDialog, so cancelable is false, and puts the cancel label and callback
    // on the confirm button, leaving no separate cancel button.
    SingleChoiceDialogWithConfirm(
        title = title,
        subtitle = subtitle,
        optionsList = optionsList,
        displayList = displayList,
        selectedOption = selectedOption,
        showDialog = false,
        onOptionClick = onOptionClick,
        confirmButtonText = stringResource(R.string.lbl_cancel),
        onConfirm = onCancelClick,
        cancelButtonText = null,
        onCancelClick = null
    )
}

@Composable
fun <T> SingleChoiceDialogWithConfirm(
    title: String?,
    subtitle: String?,
    optionsList: ImmutableList<T>,
    displayList: ImmutableList<String>,
    selectedOption: T,
    showDialog: Boolean,
    onOptionClick: (T) -> Unit,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    cancelButtonText: String? = null,
    onCancelClick: (() -> Unit)? = null
) {
    // Labels and options are matched by position, so the two lists must have the same size and not
    // be empty; otherwise require throws IllegalArgumentException.
    require(optionsList.size == displayList.size && optionsList.isNotEmpty())
    // Falls back to the first entry when the selected option is not in the list
    val selectedDisplay = remember(displayList, optionsList, selectedOption) {
        // With options [A, B, C] and B selected, indexOf gives 1 and label 1 is shown; if the
        // selection is missing, indexOf gives -1, which takeIf turns into null.
        val index = optionsList.indexOf(selectedOption).takeIf { it >= 0 }
        displayList[index ?: 0]
    }
    // showDialog is passed through as cancelable, and onCancelClick is used as the dismiss
    // callback.
    Dialog.simpleAlertDialog(
        cancelable = showDialog,
        title = title,
        content = {
            if (!subtitle.isNullOrEmpty()) {
                val style = DefaultType.bodyMedium
                Text(text = subtitle, style = style)
            }
            SimplePicker(selectedDisplay, displayList) { index: Int ->
                onOptionClick(optionsList[index])
            }
        },
        confirmButtonText = confirmButtonText,
        onConfirm = onConfirm,
        cancelText = cancelButtonText,
        onDismiss = onCancelClick
    )
}
