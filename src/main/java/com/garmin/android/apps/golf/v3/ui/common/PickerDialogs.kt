/*
 * Two composables put picker patterns inside a simple alert dialog with a title and confirm and
 * cancel buttons. The multi-picker version shows all configurations in one centred column and only
 * signals confirmation. The single-list version keeps the picked row index in saved state and
 * passes that index to onConfirm, so scrolling alone reports nothing to the caller.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.patterns.picker.ListPicker
import com.garmin.android.apps.ui.patterns.picker.MultiPicker
import com.garmin.android.apps.ui.patterns.picker.PickerConfiguration
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.collections.immutable.ImmutableList

/**
 * onConfirm takes no arguments, so this dialog hands back no selection of its own.
 */
@Composable
fun MultiListPickerDialog(
    title: String,
    modifier: Modifier,
    pickerConfigurations: ImmutableList<PickerConfiguration<Any>>,
    confirmButtonText: String,
    cancelButtonText: String?,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)?,
) {
    Dialog.simpleAlertDialog(
        false,
        title = title,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The column fills the dialog width and centres the picker, while the caller's
                // modifier applies to the picker itself.
                MultiPicker(
                    modifier = modifier,
                    pickerConfigurations = pickerConfigurations,
                )
            }
        },
        confirmButtonText = confirmButtonText,
        onConfirm = onConfirm,
        cancelText = cancelButtonText,
        onDismiss = onDismiss,
    )
}

@Composable
@JvmName("SingleListPickerDialog")
fun SingleListPickerDialog(
    title: String,
    modifier: Modifier,
    list: ImmutableList<Any>,
    selectedIndex: Int,
    itemWidth: Dp = 52.dp,
    isEnabled: Boolean = true,
    isVisible: Boolean = true,
    textColor: Color = Gds.colors.text.disabled,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    confirmButtonText: String,
    cancelButtonText: String?,
    onConfirm: (Int) -> Unit,
    onDismiss: (() -> Unit)?,
) {
    // Maintain the picked state in dialog.
    var pickedIndex by rememberSaveable { mutableStateOf(selectedIndex) }

    // pickedIndex starts at selectedIndex and is updated through onSelect on every row change. It
    // has no key, so a later change to selectedIndex does not reset it. For example, a dialog
    // opened at 2 and scrolled to 5 calls onConfirm(5) on confirm, and one confirmed without
    // scrolling calls onConfirm(2). Dismissing calls onDismiss instead.
    Dialog.simpleAlertDialog(
        false,
        title = title,
        content = {
            ListPicker(
                modifier = modifier,
                list = list,
                firstIndex = selectedIndex,
                null,
                itemHeight = itemWidth,
                topDividerVisible = isEnabled,
                bottomDividerVisible = isVisible,
                dividerColor = textColor,
                horizontalAlignment = horizontalAlignment,
                onSelect = { pickedIndex = it }
            )
        },
        confirmButtonText = confirmButtonText,
        onConfirm = {
            onConfirm(pickedIndex)
        },
        cancelText = cancelButtonText,
        onDismiss = onDismiss,
    )
}
