/*
 * Holds the Compose state for the privacy screen and applies device-upload consent changes.
 * updateDeviceUploadConsentState sends the choice through GarminConsent in viewModelScope, with
 * isUpdating raised around the call, and sets the flag from the outcome. A successful opt-in also
 * refreshes libraries with the OAuth1 credentials and passes in UploadPendingScorecardsListener,
 * so pending scorecards sync once that refresh completes.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.privacy

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.AuthBizMgr
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import kotlinx.coroutines.launch

class PrivacyScreenViewModel : ViewModel() {

    val isUpdating = mutableStateOf(false)

    /**
     * A missing cached value is shown as not consented.
     */
    val deviceUploadConsent = mutableStateOf((GarminConsent.consentPrefs as ConsentPrefsImpl).cachedSyncDeviceData ?: false)

    @JvmField val isPendingChange = mutableStateOf(false)

    @JvmField val showPrivacyDialog = mutableStateOf(false)

    fun updateDeviceUploadConsentState(isChecked: Boolean) {
        viewModelScope.launch {
            isUpdating.value = true

            val consentState = GarminConsent.updateDeviceUploadConsent(isChecked)

            isUpdating.value = false

            // a failed update keeps the previous consent value
            deviceUploadConsent.value = when {
                // Null is read as failure and the flag is set to the opposite of the request, e.g.
                // isChecked=true with null gives false.
                consentState == null && isChecked -> false
                consentState == null -> true
                else -> isChecked
            }

            if (consentState != null && isChecked) {
                // sync user fit data
                val oAuth1ConsumerKey = GarminGolfApplication.getOAuth1ConsumerKey()
                val oAuth1ConsumerSecret = GarminGolfApplication.getOAuth1ConsumerSecret()

                // If either credential is null, the refresh is skipped, and so is the scorecard
                // sync.
                if (oAuth1ConsumerKey != null && oAuth1ConsumerSecret != null) {
                    val appContext = GarminGolfApplication.appContext
                    AuthBizMgr().refreshLibrariesForCurrentEnvironment(
                        appContext,
                        oAuth1ConsumerKey,
                        oAuth1ConsumerSecret,
                        UploadPendingScorecardsListener(appContext)
                    )
                }
            }
        }
    }

}
