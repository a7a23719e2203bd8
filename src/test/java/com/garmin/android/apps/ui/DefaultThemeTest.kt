/*
 * Renders defaultTheme inside a Robolectric activity and records what Gds and GdsColors expose
 * from within the composition. The recorded values are then compared with darkColors and
 * darkDataViz built directly. The values leave the composition through a local variable that the
 * content lambda assigns.
 */
package com.garmin.android.apps.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.colors.darkDataViz
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.darkColors
import com.garmin.android.apps.ui.theme.defaultTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultThemeTest {

    /**
     * Holds only the three values read during composition, so they can be asserted after
     * composition has ended.
     */
    private class Seen(val dark: Boolean, val background: Color, val dataViz1: Color)

    private fun themed(isDark: Boolean): Seen {
        var seen: Seen? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            defaultTheme(isDark = isDark) {
                seen = Seen(Gds.isDarkMode, Gds.colors.backgrounds.base, GdsColors.dataViz.color1.value)
            }
        }
        /**
         * Composition runs only when the main looper is drained. Without this, seen stays null and
         * the !! below throws NullPointerException.
         */
        shadowOf(Looper.getMainLooper()).idle()
        return seen!!
    }

    @Test
    fun darkThemeGivesDarkColorsAndDarkDataViz() {
        val seen = themed(isDark = true)
        assertEquals(true, seen.dark)
        // Colors compare by value, so a separately built darkColors() still matches.
        assertEquals(darkColors().backgrounds.base, seen.background)
        assertEquals(darkDataViz().color1.value, seen.dataViz1)
    }
}
