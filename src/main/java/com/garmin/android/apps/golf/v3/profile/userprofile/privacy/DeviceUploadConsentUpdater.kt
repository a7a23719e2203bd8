/*
 * Reacts to the device-upload switch by reading the stored DI_CONNECT_UPLOAD consent. On opt-in
 * with a network it hands the change to PrivacyScreenViewModel. Offline it rolls the switch back
 * and shows a dialog. Otherwise it forces the switch off and flags a pending change.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.privacy

import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.apps.golf.util.NetworkingUtil

class DeviceUploadConsentUpdater (val viewModel: PrivacyScreenViewModel) : Function1<Boolean, Unit> {
    /**
     * enabled is the state the user asked for, while the view model's deviceUploadConsent holds
     * what the switch shows.
     */
    override fun invoke(enabled: Boolean) {
        val viewModel = this.viewModel
        val deviceUploadEnabled = viewModel.deviceUploadConsent
        val status = (GarminConsent.consentPrefs as ConsentPrefsImpl)
            .getConsentStatus(ConsentTypeId.DI_CONNECT_UPLOAD, null)
        // Device upload may only be changed once data storage consent is granted
        if (status?.userOption == ConsentUserOption.OPT_IN) {
            Glog.debug("PrivacyScreenViewModel",
                "updateDeviceUploadConsentState -> Data Storage granted, proceed with enabling Device Upload")
            if (NetworkingUtil.isNetworkAvailable()) {
                // The view model sends the consent in its own scope and syncs after an opt-in.
                viewModel.updateDeviceUploadConsentState(enabled)
            } else {
                Glog.debug("PrivacyScreenViewModel", "updateDeviceUploadConsentState -> No Internet Connection.")
                // Restores the prior state: switching on (enabled = true) while offline sets the
                // value back to false.
                deviceUploadEnabled.value = !enabled
                viewModel.showPrivacyDialog.value = true
            }
        } else {
            Glog.debug("PrivacyScreenViewModel",
                "updateDeviceUploadConsentState -> Data Storage revoked, request for this consent first")
            // This branch is also reached when no status is stored, since a null status never
            // equals OPT_IN.
            deviceUploadEnabled.value = false
            viewModel.isPendingChange.value = true
        }
    }
}
