/*
 * Supplies the analytics library with an authenticated HTTP client and a server environment chosen
 * from the current authentication environment.
 */
package com.garmin.android.apps.golf.deviceInteraction

import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.analytics.gcs.GcsAnalyticsDelegate
import com.garmin.android.apps.golf.network.common.HttpClientManager
import com.garmin.android.lib.networking.environment.GcsEnvironment
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import okhttp3.OkHttpClient

@StabilityInferred(parameters = 1)
class GolfGcsAnalyticDelegate : GcsAnalyticsDelegate {
    override fun getOkHttpClient(): OkHttpClient {
        // Each call returns whatever HttpClientManager hands out, and no client is kept here.
        return HttpClientManager.getDiAuth2HttpClient()
    }

    // Maps the authentication environment to the analytics server environment
    override fun getServerEnvironment(): GcsEnvironment {
        val environment: GarminEnvironment = AuthenticationHelper.getEnvironment()
        // Only the enum ordinal is compared. Ordinals 1 and 2 give CHINA, 3, 4 and 10 give TEST,
        // and any other ordinal gives PROD, so reordering GarminEnvironment changes the result.
        val ordinal: Int = environment.ordinal
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 10) {
                            return GcsEnvironment.PROD
                        }
                    }
                }
                return GcsEnvironment.TEST
            }
        }
        return GcsEnvironment.CHINA
    }
}
