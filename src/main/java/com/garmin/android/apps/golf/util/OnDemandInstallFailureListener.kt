/*
 * Routes a failed or canceled Play Tasks request into OnDemandInstallCallback as an unsuccessful
 * result. Selector 0 marks a failed startInstall call, and any other value marks a failed
 * session-state query.
 */
package com.garmin.android.apps.golf.util

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

internal class OnDemandInstallFailureListener(
    private val callback: OnDemandInstallCallback,
    private val selector: Int
) : OnFailureListener, OnCanceledListener {
    override fun onCanceled() { callback(false, "The startInstall command was canceled.") }

    override fun onFailure(p1: Exception) {
        when (selector) {
            0 -> callback(false, "The startInstall command failed: ${p1.message}")
            else -> callback(false, "Failed to get session state: $p1")
        }
    }
}
