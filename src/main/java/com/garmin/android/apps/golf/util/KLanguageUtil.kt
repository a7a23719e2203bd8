package com.garmin.android.apps.golf.util

import java.util.Locale

class KLanguageUtil {

    companion object {
        /*
         * This utility method gives back App resource language suffix based on BCP-47 locale language
         * Use this method to create dynamic resource name
         * */
        fun getLanguageSuffix(): String {
            val locale = java.util.Locale.getDefault()
            var dynamicLang = locale.language.lowercase(Locale.ROOT)
            when (dynamicLang) {
                "zh" -> {
                    // Every Chinese locale except Taiwan, including one with no country, maps to
                    // zh_CN.
                    when (locale.country.uppercase(Locale.ROOT)) {
                        "TW" -> dynamicLang = "zh_TW"
                        else -> dynamicLang = "zh_CN"
                    }
                }
                "pt" -> {
                    // Portuguese outside Brazil keeps the plain "pt" suffix.
                    when (locale.country.uppercase(Locale.ROOT)) {
                        "BR" -> dynamicLang = "pt_BR"
                    }
                }
                "nb", "nn" -> dynamicLang = "no"
            }
            // English has no suffix. Other languages get a leading underscore, e.g. "_zh_TW" or
            // "_de".
            return if (dynamicLang == "en") "" else "_$dynamicLang"
        }
    }
}
