/*
 * Builds the request headers sent with network calls: a language tag joined from the default
 * locale's language and country, plus a fixed app version. The map and the pair list carry the
 * same two entries.
 */
package com.garmin.android.apps.golf.util

import android.content.Context
import java.util.Locale

object HeaderFactory {
    @JvmStatic
    fun getHeaderMap(): HashMap<String, String> {
        val lang = Locale.getDefault()
        return hashMapOf(
            "X-lang" to lang.language + "-" + lang.country,
            "X-app-ver" to "3.8.1"
        )
    }

    @JvmStatic
    fun getHeaderMapWithUserLocale(context: Context): HashMap<String, String> {
        val map = getHeaderMap()
        // Starts from a fresh getHeaderMap result, so X-lang and X-app-ver are always present next
        // to user-locale.
        map["user-locale"] = LanguageUtil.getInstalledLocale(context)
        return map
    }

    @JvmStatic
    fun getHeaderPairs(): ArrayList<android.util.Pair<String, String>> {
        val headers: ArrayList<android.util.Pair<String, String>> = ArrayList()

        val lang = Locale.getDefault()
        headers.add(
            android.util.Pair(
                "X-lang",
                lang.language + "-" + lang.country
            )
        )
        headers.add(android.util.Pair("X-app-ver", "3.8.1"))
        return headers
    }
}
