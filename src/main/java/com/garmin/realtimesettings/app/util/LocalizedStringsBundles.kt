package com.garmin.realtimesettings.app.util

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * Reads a localized string description (a "title", "subtext", "message" ... object of a view's attributes or of a
 * device reply) into a [LocalizedStringsBundle], by the bundle's own field names. A missing map or key leaves that
 * field null.
 */
fun Map<*, *>?.toLocalizedStringsBundle(): LocalizedStringsBundle = LocalizedStringsBundle(
    hexCode = this?.get("hexCode") as? String,
    appHandle = this?.get("appHandle") as? String,
    valArgHandles = (this?.get("valArgHandles") as? List<*>)?.mapTo(ArrayList()) { it.toString() },
    valArgs = (this?.get("valArgs") as? List<*>)?.mapTo(ArrayList()) { it.toString() },
    fallBackText = this?.get("fallBackText") as? String,
)
