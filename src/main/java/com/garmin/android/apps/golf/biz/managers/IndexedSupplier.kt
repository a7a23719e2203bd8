package com.garmin.android.apps.golf.biz.managers

import com.garmin.android.lib.networking.environment.toOmtEnvironment
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.net.omtanalytics.DefaultOmtAnalyticsDelegate
import com.garmin.util.common.AppContext

/**
 * One supplier class for several call sites, each picking its value by the index it is built with.
 * Only the indices handled below have a value; any other index throws when invoked.
 */
class IndexedSupplier(private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // The OMT server of the signed-in account's environment
        12 -> AuthenticationHelper.getEnvironment().toOmtEnvironment()
        // Whether the app's own process is in the foreground
        13 -> DefaultOmtAnalyticsDelegate.isAppInForeground(AppContext.appContext)
        else -> throw IllegalArgumentException("IndexedSupplier: no value for index $index")
    }
}
