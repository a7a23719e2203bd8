/*
 * Callback that receives an action string chosen from help content.
 */
package com.garmin.android.apps.ui.patterns.help

interface HelpListener {
    fun onAction(action: String)
}
