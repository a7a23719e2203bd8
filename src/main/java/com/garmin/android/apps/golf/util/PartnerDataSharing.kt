/*
 * Supplies the partner data sharing library with the app's styling and networking. A delegate
 * object returns the golf switch colors, wraps content in StyledGolfTheme and hands out the shared
 * auth HTTP client. Constants name the intent extra keys.
 */
package com.garmin.android.apps.golf.util

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.network.common.HttpClientManager
import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors
import com.garmin.android.apps.golf.v3.ui.theme.StyledGolfTheme
import com.garmin.android.partner.datasharing.PartnerDataSharingDelegate
import com.garmin.android.partner.datasharing.networking.AuthType
import okhttp3.OkHttpClient

object PartnerDataSharing {
    /** Intent extras of ConnectAppActivity; the token and callback keys are those DeeplinkHandlerActivity puts. */
    const val EXTRA_OAUTH_TOKEN = "oauthToken"
    const val EXTRA_CALLBACK_URL = "oauthCallback"
    const val EXTRA_OAUTH_VERIFIER = "oauthVerifier"
    const val EXTRA_FEATURE_SUPPORTED = "featureSupported"

    val delegate = object: PartnerDataSharingDelegate() {
        @Composable
        override fun getSwitchColors(): SwitchColors = SwitchDefaults.golfDefaultColors()

        @Composable
        override fun ComposeTheme(content: @Composable () -> Unit) {
            StyledGolfTheme { content() }
        }

        // Every authType and urlPath gets the same client from
        // HttpClientManager.getDiAuth2HttpClient.
        override fun createOkHttpClient(authType: AuthType, urlPath: String): OkHttpClient {
            return HttpClientManager.getDiAuth2HttpClient()
        }
    }

}
