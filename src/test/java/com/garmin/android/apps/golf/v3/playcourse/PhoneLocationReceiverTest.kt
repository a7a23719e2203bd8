package com.garmin.android.apps.golf.v3.playcourse

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The receiver of the phone's location changes that the round screen's location prompt registers while it shows. */
class PhoneLocationReceiverTest : StartedAppScreens() {

    /**
     * Job: during a round the phone's location is off, so the round screen prompts to turn it on; the user turns
     * location on and the prompt goes away.
     */
    @Test
    fun thePromptGoesOnceLocationIsTurnedOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        PreferencesCacheHelper.getPreferencesByName("user").edit().putBoolean(
            PreferencesCacheHelper.getStringResource(R.string.pref_key_has_seen_location_permission_request), true
        ).commit()
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setLocationEnabled(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LocationPermissionDialog(activity, true) }
        settle()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)

        location.setLocationEnabled(true)
        settle()
        assertFalse(prompt.isShowing)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
