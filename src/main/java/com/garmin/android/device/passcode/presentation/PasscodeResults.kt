package com.garmin.android.device.passcode.presentation

import android.app.Activity

/** The result the passcode input screen finishes with when the user cancels it. */
const val ACTIVITY_RESULT_CANCELED: Int = Activity.RESULT_CANCELED

/** The completion screen finishes with Done from its button and NoAction from system back. */
const val Done: Int = Activity.RESULT_OK
const val NoAction: Int = Activity.RESULT_CANCELED
