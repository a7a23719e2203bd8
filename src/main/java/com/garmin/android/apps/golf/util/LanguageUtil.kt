package com.garmin.android.apps.golf.util

import android.content.Context

/**
 * The languages the app reports to its services. Written from its callers; holds the members they use.
 */
object LanguageUtil {

    /**
     * The locale the app's resources are shown in, as language and country joined by a hyphen
     * (e.g. "en-US"), as the X-lang header gives the default locale.
     */
    @JvmStatic
    fun getInstalledLocale(context: Context): String {
        val locale = context.resources.configuration.locales[0]
        return locale.language + "-" + locale.country
    }
}
