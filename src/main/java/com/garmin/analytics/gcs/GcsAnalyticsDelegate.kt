/*
 * Combines the networking and environment delegate contracts into the one type that
 * AnalyticsRepo.create receives, with its server environment typed as GcsEnvironment.
 */
package com.garmin.analytics.gcs

import com.garmin.android.lib.networking.delegate.EnvironmentDelegate
import com.garmin.android.lib.networking.environment.GcsEnvironment
import com.garmin.android.lib.networking.okhttp.NetworkDelegate

interface GcsAnalyticsDelegate : NetworkDelegate, EnvironmentDelegate<GcsEnvironment> {
    override fun getServerEnvironment(): GcsEnvironment
}
