/*
 * A Compose overflow-menu button for a golf activity: tapping the vertical-dots icon opens a
 * shadowed dropdown with an optional view-scorecard item and a delete item. Delete does not run
 * straight away; it hides the menu and raises a confirmation dialog, and only that dialog's
 * confirm action calls the caller's delete callback. Two remembered booleans, one for the menu and
 * one for the dialog, drive what is shown.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.CustomDropdownMenu
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun GolfActivityDetailsMenuButton(
    onViewClick: (() -> Unit)?, //as optional param
    onClickDelete: () -> Unit
) {
    //Dropdown menu
    var expanded by remember { mutableStateOf(false) }
    // Kept apart from expanded so the dialog stays up after the menu closes.
    var showDeleteScorecardDialog by remember { mutableStateOf(false) }
    IconButton(
        onClick = { expanded = true },
        content = {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = stringResource(id = R.string.lbl_more_menu_items),
                tint = Color.Black
            )
        }
    )
    // Two stacked shadows, a 6dp one at lower alpha and a 2dp one at higher alpha, drawn under a
    // raised, rounded background.
    CustomDropdownMenu(
        expanded = expanded,
        onDismissRequest = {expanded = false},
        backgroundModifier = Modifier
            .shadow(
                elevation = 6.dp,
                ambientColor = Color(0x26000000),
                spotColor = Color(0x26000000)
            )
            .shadow(
                elevation = 2.dp,
                ambientColor = Color(0x4d000000),
                spotColor = Color(0x4d000000)
            )
            .background(Gds.colors.backgrounds.raised, RoundedCornerShape(DefaultDimensions.spacing.radius)),
    ){
        // The item is emitted only when onViewClick is non-null, so a null callback leaves delete
        // as the only entry; inside apply, this is the callback itself.
        onViewClick?.apply {
            DropdownMenuItem(
                text = { Text(text = stringResource(id = R.string.golf_view_scorecard)) },
                onClick = {
                    this.invoke()
                    expanded = false
                }
            )
        }
        // The tap only closes the menu and opens the dialog; deleting waits for confirmation.
        DropdownMenuItem(
            text = { Text(text = stringResource(id = R.string.lbl_delete)) },
            onClick = {
                expanded = false
                showDeleteScorecardDialog = true
            }
        )
    }
    // The dialog is composed only while the flag is true; its dismiss callback clears the flag to
    // remove it.
    if (showDeleteScorecardDialog) {
        DeleteScorecardDialog(
            onDismiss = { showDeleteScorecardDialog = false },
            onClickDelete = onClickDelete
        )
    }

}

@Composable
fun DeleteScorecardDialog(onDismiss: () -> Unit, onClickDelete: () -> Unit) {
    // Confirm clears the dialog flag before deleting; the body is empty, so only the title shows.
    Dialog.simpleAlertDialog(
        title = stringResource(id = R.string.golf_delete_scorecard_title),
        content = {
        },
        onConfirm = {
            onDismiss()
            onClickDelete()
        },
        onDismiss = onDismiss,
        confirmButtonText = stringResource(id = R.string.lbl_delete).uppercase(),
        cancelText = stringResource(id = R.string.lbl_cancel).uppercase()
    )
}
