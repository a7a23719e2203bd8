package com.garmin.android.library.mobileauth.ui

import android.view.View

/**
 * Action 0 finishes with result 0 (RESULT_CANCELED), 1 with 1 (RESULT_FIRST_USER), and anything
 * else hides the loading indicator.
 */
class AuthGuidActivityRunnable constructor(val activity: AuthenticateAndFetchCustomerGUIDActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.setResult(0)
                activity.finish()
            }
            1 -> {
                activity.setResult(1)
                activity.finish()
            }
            else -> activity.progressSpinner.visibility = View.GONE
        }
    }
}
