package com.garmin.android.partner.datasharing.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens support pages (the consent screen's "Learn more" link) outside the app.
 */
internal object SupportLaunchUtil {
    /** Starts an ACTION_VIEW intent for [url], which the browser or a matching app handles. */
    fun actionView(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
