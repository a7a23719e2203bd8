/*
 * Shows the static Instant Input help layout under its own toolbar title. It is opened from the
 * help menu item of InstantInputActivity.
 */
package com.garmin.android.apps.golf.ui.activities.instantinput

import android.os.Bundle
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity

/**
 * Activity showing the Instant Input help screen.
 */
class InstantInputHelpActivity : BaseGolfActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.activity_instant_input_help)
        setToolbarTitle(getString(R.string.instant_input_title_about))
    }
}
