/*
 * Reports the cropping library's save result back to Compose. Both outcomes clear the shared
 * saving flag, and only success forwards the output Uri.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.util.error
import com.isseiaoki.simplecropview.callback.SaveCallback

class CropSaveCallback(
    private val savingState: MutableState<Boolean>,
    private val onCropped: (outputUri: Uri) -> Unit,
) : SaveCallback {
    override fun onSuccess(outputUri: Uri) {
        savingState.value = false
        onCropped(outputUri)
    }

    override fun onError(throwable: Throwable) {
        // On failure nothing is passed to onCropped, so the caller only sees the flag drop.
        error("Crop Image", "Failed to crop image")
        savingState.value = false
    }
}
