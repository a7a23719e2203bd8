/*
 * Shows the crop screen for a picked profile image. Save uploads the cropped result through the
 * view model, and back discards the selection. Both paths close the dialog through showDialog,
 * which the caller's state shares.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel

internal class EditProfileImageDialogContent(
    private val imageUri: MutableState<Uri?>,
    private val showDialog: MutableState<Boolean>,
    private val viewModel: ProfileScreenViewModel
) {

    @Composable
    fun Content() {
        // Keyed on the state holders, so the same lambda instance survives recompositions.
        val onDismissRequest = remember(imageUri, showDialog) {
            {
                imageUri.value = null
                showDialog.value = false
            }
        }

        val onImageCropped = remember(viewModel, showDialog) {
            { uri: Uri? ->
                viewModel.uploadUserProfileImage(uri)
                // On save only the dialog is hidden; imageUri keeps the picked value.
                showDialog.value = false
            }
        }

        // imageUri.value must be set before Content runs, since the !! throws on null.
        CropImageScreen(
            selectedImageUri = imageUri.value!!,
            onSaveClick = onImageCropped,
            onBack = onDismissRequest
        )
    }
}
