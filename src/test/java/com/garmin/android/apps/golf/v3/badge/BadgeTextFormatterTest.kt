/*
 * Checks the badge point texts and content descriptions against the app's resources. The two
 * extension functions are called inside setContent, so they run during composition. Their results
 * are captured in a map. Idling the main looper makes the composition happen before the assertions
 * read the map.
 */
package com.garmin.android.apps.golf.v3.badge

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.badge.extensions.getBadgeContentDescription
import com.garmin.android.apps.golf.v3.badge.extensions.getBadgeString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgeTextFormatterTest {

    @Test
    fun badgeTextsUsePluralFromTwoPointsAndSingularBelow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val texts = mutableMapOf<String, String>()
        activity.setContent {
            texts["two"] = getBadgeString("Eagle", 2)
            texts["one"] = getBadgeString("Eagle", 1)
            // Zero gets the singular form, like one, so the plural form starts at two.
            texts["zero"] = getBadgeString("Eagle", 0)
            texts["desc"] = getBadgeContentDescription("Eagle", 5)
            texts["descOne"] = getBadgeContentDescription("Eagle", 1)
        }
        ShadowLooper.idleMainLooper()

        // The badge text puts the points before the name, joined by a bullet.
        assertEquals(activity.getString(R.string.lbl_points_abbr, "2") + " • Eagle", texts["two"])
        assertEquals(activity.getString(R.string.lbl_points_abbr_singular) + " • Eagle", texts["one"])
        assertEquals(activity.getString(R.string.lbl_points_abbr_singular) + " • Eagle", texts["zero"])
        // The content description joins with a comma instead of a bullet and uses separate
        // resources: a number of points for 5, and one point for 1.
        assertEquals(activity.getString(R.string.lbl_number_points, "5") + ", Eagle", texts["desc"])
        assertEquals(activity.getString(R.string.one_point) + ", Eagle", texts["descOne"])
    }
}
