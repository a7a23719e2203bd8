package com.garmin.realtimesettings.app.baseviews.action

/**
 * Keys of the view attribute entries that [ActionView.update] reads from a change (placeholder names, not taken
 * from any device).
 */
object ViewAttrKeys {
    const val VIEW = "view"
    const val VALUE = "value"
}

/** The entries of [newAttrs] whose values differ from [oldAttrs]' (new keys included). */
fun diff(oldAttrs: Map<String, Any?>, newAttrs: Map<String, Any?>): Map<String, Any?> =
    newAttrs.filter { (key, value) -> oldAttrs[key] != value }
