package com.garmin.pairing.setup.connection.util

import android.content.IntentSender

/** Outcome of a companion device link request. */
interface CdmLinkCallback {
    /** The system's link dialog is ready to be started with this sender. */
    fun onLinkIntentReady(intentSender: IntentSender)

    /** The link could not be made. */
    fun onLinkFailed()
}
