/*
 * Opens a URL in whichever app handles a view intent for it. A failure to start it is logged
 * rather than thrown to the caller.
 */
package com.garmin.android.lib.platform

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garmin.android.lib.base.system.Logger

class WebUtilitiesProvider(val mContext: Context) : WebUtilitiesIntf() {
    override fun openUrl(aUrl: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(aUrl))
            // Assignment replaces any existing flags. New task is required to start from a context
            // that is not an Activity.
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(browserIntent)
        } catch (e: Exception) {
            Logger.logError("WebUtilitiesProvider", "Could not open url: ${e.message}")
        }
    }
}
