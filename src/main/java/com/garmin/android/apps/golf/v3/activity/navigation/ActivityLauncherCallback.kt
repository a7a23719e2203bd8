/*
 * Wraps one activity result launcher as a one-argument callback, where the case index decides how
 * the input is used: launched directly as a tournament, or read as a gallery-permission flag that
 * opens the image-only media picker.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.garmin.android.apps.golf.dto.gcs.TournamentDTO

class ActivityLauncherCallback(
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val caseIndex: Int,
) :
    Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (caseIndex) {
            0 -> {
                (launcher as ManagedActivityResultLauncher<TournamentDTO, *>).launch(
                    input as TournamentDTO
                )
            }
            else -> {
                // A false result launches nothing, and input that is not a Boolean throws
                // ClassCastException.
                val galleryPermissionAllowed = input as Boolean
                if (galleryPermissionAllowed) {
                    val pickMedia = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    (launcher as ManagedActivityResultLauncher<PickVisualMediaRequest, *>).launch(
                        pickMedia
                    )
                }
            }
        }
    }
}
