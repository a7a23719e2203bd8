/*
 * Shows a message that shots from the given hole on were not uploaded.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

internal suspend fun DeveloperAddFakeActivityViewModel.reportFailure(holeNumber: Int) {
    showMessage("Activity created, but failed to upload shots starting with hole $holeNumber")
}
