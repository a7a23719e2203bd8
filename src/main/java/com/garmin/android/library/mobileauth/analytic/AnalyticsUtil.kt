/*
 * Sends one analytics event per call through a logger aimed at the FIREBASE destination. The event
 * name gets a MobAuth_ prefix, and attribute keys are lowercased with the US locale. Device and
 * library fields are then added to the attributes.
 */
package com.garmin.android.library.mobileauth.analytic

import android.os.Build
import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.AnalyticsHelper
import com.garmin.analytics.AnalyticsLogger
import java.util.HashMap
import java.util.Locale

/** Track an Events. **/
fun trackEvent(eventType: AnalyticEventType, attributes : Map<AnalyticAttributeKey, Any?>) {
    val analytics = AnalyticsLogger(AnalyticsHelper, listOf("FIREBASE"))
    val eventName = "MobAuth_${eventType.name}"
    val attrMap = HashMap<String, Any?>()
    attributes.forEach {
        attrMap[it.key.name.lowercase(Locale.US)] = it.value
    }
    // add additional library attributes
    attrMap["android_model"] = Build.MODEL
    attrMap["android_mfg"] = Build.MANUFACTURER
    attrMap["os_ver"] = Build.VERSION.SDK_INT
    attrMap["lib"] = "mobile-auth"
    attrMap["lib_ver"] = "14.7.4"

    // Null-valued attributes are dropped before logging, so the non-null assertion in mapValues
    // cannot fail.
    analytics.log(AnalyticEvent(eventName, attrMap.filterValues { it != null }.mapValues { it.value!! }))
}
