/*
 * Extends the default OMT analytics delegate with no overrides and exposes two IndexedSupplier
 * instances, created with indexes 12 and 13, as static fields visible to Java.
 */
package com.garmin.android.apps.golf.deviceInteraction

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.biz.managers.IndexedSupplier
import com.garmin.net.omtanalytics.DefaultOmtAnalyticsDelegate

@StabilityInferred(parameters = 1)
class GolfOmtAnalyticDelegate(context: Context) : DefaultOmtAnalyticsDelegate(context) {
    companion object {
        @JvmField
        val environmentSupplier = IndexedSupplier(12)

        @JvmField
        val isAppVisibleSupplier = IndexedSupplier(13)
    }
}
