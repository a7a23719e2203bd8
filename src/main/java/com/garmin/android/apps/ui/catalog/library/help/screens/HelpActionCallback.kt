/*
 * Reports a help action to the demo's listener, if one is set, and then stores the same action
 * name as startRoute even when no listener exists; kind 0 uses ACTION_1, any other kind ACTION_2.
 */
package com.garmin.android.apps.ui.catalog.library.help.screens

import com.garmin.android.apps.ui.patterns.help.HelpListener

class HelpActionCallback(
    val demo: AboutHelpScreenComponentDemo,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val listener: HelpListener? = demo.listener
                listener?.onAction("ACTION_1")
                demo.startRoute = "ACTION_1"
            }
            else -> {
                val listener: HelpListener? = demo.listener
                listener?.onAction("ACTION_2")
                demo.startRoute = "ACTION_2"
            }
        }
    }
}
