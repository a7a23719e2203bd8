/*
 * Shows a message that shots from the given hole on lacked end shot information.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

internal suspend fun DeveloperAddFakeActivityViewModel.reportEndShotFailure(holeNumber: Int) {
    showMessage("Activity created, but failed to upload shots starting with hole $holeNumber due to lack of end shot information")
}
