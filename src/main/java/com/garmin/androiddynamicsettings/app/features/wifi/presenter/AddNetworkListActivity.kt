package com.garmin.androiddynamicsettings.app.features.wifi.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.settings.rts.DynamicSettingsTunnel
import com.garmin.androiddynamicsettings.app.constants.ActivityResultSet
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity

/**
 * Activity that lists Wi-Fi networks that can be added
 */
class AddNetworkListActivity : SettingsBaseActivity() {
    /**
     * Request code used when launching activities from this activity
     */
    var requestCode = ActivityResultSet.requestCodeBase++
        private set

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_REQUEST_CODE, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each instance takes its requestCode from a shared counter when first constructed and
        // keeps it across recreation, so only results for that code are handled.
        super.onActivityResult(requestCode, resultCode, data)

        // On RESULT_OK, pass the result on and finish
        if (this.requestCode == requestCode && resultCode == Activity.RESULT_OK) {
            // Forward the child's result data unchanged to whoever started this activity.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { requestCode = it.getInt(KEY_REQUEST_CODE, requestCode) }
        setContentView(R.layout.dsl_add_network_list)

        (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel).requireWifiDelegate()
        throw NullPointerException()
    }

    private companion object {
        const val KEY_REQUEST_CODE = "requestCode"
    }
}
