/*
 * Opens one of two fixed external pages through HelpScreenComponent for the demo; kind 0 picks the
 * first URL, any other kind the second, and the tapped link text is ignored.
 */
package com.garmin.android.apps.ui.catalog.library.help.screens

import android.content.Context
import com.garmin.android.apps.ui.patterns.help.HelpScreenComponent

class AboutLinkAction(
    val demo: AboutHelpScreenComponentDemo,
    val context: Context,
    val kind: Int
) : Function1<String, Unit> {

    override fun invoke(link: String) {
        when (kind) {
            0 -> HelpScreenComponent.openExternalUrl(demo, context, "https://www.lipsum.com/")
            else -> HelpScreenComponent.openExternalUrl(demo, context, "https://en.wikipedia.org/wiki/English_language")
        }
    }
}
