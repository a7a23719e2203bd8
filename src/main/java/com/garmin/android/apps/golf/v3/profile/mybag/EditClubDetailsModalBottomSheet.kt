/*
 * Shows a full-screen modal bottom sheet that hosts the club edit screen for one club, using a
 * view model built from that club. The delete, edit-or-back and swipe-or-outside dismissal paths
 * all go through one shared callback, which reports to the caller first and then hides the sheet
 * in a coroutine.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditClubDetailsModalBottomSheet(
    clubToEdit: PlayerClubDTO,
    onEdit: (PlayerClubDTO?) -> Unit,
    onDelete: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Skipping the partial state makes the sheet open straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Reports the result to the caller, then hides the sheet.
    val onDismissRequest: (Boolean, PlayerClubDTO?) -> Unit = remember(scope, onDelete, onEdit, sheetState) {
        { delete, club ->
            scope.launch {
                if (delete) {
                    onDelete()
                } else {
                    onEdit(club)
                }
                // Hiding is a suspending animation that runs after the caller's callback, so the
                // caller gets the result before the sheet finishes closing.
                sheetState.hide()
            }
        }
    }

    // A system dismissal is reported as an edit with a null club.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest(false, null) },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Gds.colors.backgrounds.base
    ) {
        Spacer(modifier = Modifier.statusBarsPadding())
        // The factory is used only when the view model is first created, so a later different
        // clubToEdit reuses the existing instance.
        val editClubVm: AddOrEditClubInterface = viewModel(
            factory = EditClubDetailsViewModelFactory(
                clubToEdit = clubToEdit,
            )
        )

        // Add-or-delete is reported as a delete, while edit-or-back forwards the screen's club,
        // which may be null.
        AddOrEditClubDetailsScreen(
            viewModel = editClubVm,
            onAddOrDelete = { onDismissRequest(true, null) },
            onEditOrBackPress = { onDismissRequest(false, it) })
    }
}
