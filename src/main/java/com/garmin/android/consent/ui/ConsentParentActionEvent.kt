/*
 * Wraps a parent action with a mutable flag that marks it handled.
 */
package com.garmin.android.consent.ui

data class ConsentParentActionEvent(
    val consentParentAction: ConsentParentAction,
    var consumed: Boolean = false
)
