package com.garmin.android.device.passcode.presentation

import android.app.Activity

/** The result the passcode input screen finishes with when the user cancels it. */
const val ACTIVITY_RESULT_CANCELED: Int = Activity.RESULT_CANCELED
