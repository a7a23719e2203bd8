package com.garmin.realtimesettings.app.util

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * Reads a localized string description (a "title", "subtext", "message" ... object of a view's attributes or of a
 * device reply, shaped as SettingsChangeResponse.FormattableString: handle, text, formatArgs) into a
 * [LocalizedStringsBundle]. A missing map or key leaves that field null.
 */
fun Map<*, *>?.toLocalizedStringsBundle(): LocalizedStringsBundle = LocalizedStringsBundle(
    hexCode = this?.get("hexCode") as? String,
    appHandle = this?.get("handle") as? String,
    valArgHandles = (this?.get("valArgHandles") as? List<*>)?.mapTo(ArrayList()) { it.toString() },
    valArgs = (this?.get("formatArgs") as? List<*>)?.mapTo(ArrayList()) { it.toString() },
    fallBackText = this?.get("text") as? String,
)
