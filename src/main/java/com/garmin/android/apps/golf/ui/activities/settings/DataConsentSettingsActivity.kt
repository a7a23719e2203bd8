/*
 * Shows the user-profile data consent screen, with one tap target per data option and a banner
 * about data pending deletion. Taps go to DataConsentClickListener instances that share this
 * activity. A result coming back for request code 1006 is passed on to whoever started this
 * activity, and then the screen closes.
 */
package com.garmin.android.apps.golf.ui.activities.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity

class DataConsentSettingsActivity : BaseGolfActivity() {
    companion object {
        @JvmField
        var dataConsentPending: Boolean = false

        @JvmStatic
        fun launch(activity: Activity) {
            // Started with startActivity, so the caller gets no result from this activity.
            val intent = Intent(activity, DataConsentSettingsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.data_consent_layout)
        setTitle(R.string.lbl_user_profile_data)

        // The second argument selects which data option the listener handles
        findViewById<TextView>(R.id.storageAndProcessing)?.setOnClickListener(
            DataConsentClickListener(this, 0)
        )
        findViewById<TextView>(R.id.deviceUpload)?.setOnClickListener(
            DataConsentClickListener(this, 1)
        )
    }

    override fun onStart() {
        super.onStart()

        // Runs on every return to the foreground, so the banner is refreshed whenever the screen
        // becomes visible again.
        updateDataPendingDeletionBanner(R.id.extra_banner_container)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result code for this request is passed on as RESULT_OK, along with the returned
        // data, before finishing.
        if (requestCode == 1006) {
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
