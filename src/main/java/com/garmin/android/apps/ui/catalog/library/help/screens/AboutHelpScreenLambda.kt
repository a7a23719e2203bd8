/*
 * Builds a help screen inside HelpScreenScope, emitting the title, intro, one paragraph and then a
 * bullet list, in that display order.
 */
package com.garmin.android.apps.ui.catalog.library.help.screens

import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.patterns.help.HelpScreenScope

internal val aboutHelpScreenLambda: @Composable HelpScreenScope.() -> Unit = {

    Title(R.string.main_help_action_2)
    Intro()
    Paragraph(R.string.lbl_english)
    BulletSection {
        // Ranges run highest first and adjoin without gaps, together covering 28 through 80.
        Bullet("39-80 - Excellent")

        Bullet("35-38 - Good")

        Bullet("31-34 - Fair")

        Bullet("28-30 - Poor")
    }
}
