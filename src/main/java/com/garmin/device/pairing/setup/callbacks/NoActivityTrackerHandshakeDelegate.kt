package com.garmin.device.pairing.setup.callbacks

/**
 * Implementation of the {@link SetupHandshakeDelegate} that declines replacing the
 * current activity tracker.
 */
interface NoActivityTrackerHandshakeDelegate : SetupHandshakeDelegate {
    override fun onRequestReplaceActivityTracker(
        currentAatName: String,
        callback: PairingActivityTrackerCallback
    ) {
        // Answers synchronously with false, so the current activity tracker is always kept.
        callback.onReplaceActivityTrackerResponse(false)
    }

    override fun cancelRequestReplaceActivityTracker() {}
}
