/*
 * Watches split-install state updates for one session and forwards its end states to
 * OnDemandInstallCallback: INSTALLED as success, FAILED and CANCELED as failure. Every other
 * status, download progress included, is only logged.
 */
package com.garmin.android.apps.golf.util

import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import kotlin.jvm.internal.Ref

internal class OnDemandInstallStateListener(
    private val sessionId: Ref.IntRef,
    private val callback: OnDemandInstallCallback
) : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(p1: SplitInstallSessionState) {
        // The id sits in a mutable IntRef that is read on each update, so it can be filled in
        // after the listener is registered; updates for other sessions are dropped.
        if (p1.sessionId() != sessionId.element) return

        when (p1.status()) {
            SplitInstallSessionStatus.CANCELED -> callback(false, "Listener received CANCELED status.")
            SplitInstallSessionStatus.CANCELING -> debug("OnDemandResources", "install is CANCELING.")
            SplitInstallSessionStatus.DOWNLOADED -> debug("OnDemandResources", "install is DOWNLOADED.")
            SplitInstallSessionStatus.DOWNLOADING -> {
                val totalBytes = p1.totalBytesToDownload()
                val downloadedBytes = p1.bytesDownloaded()
                // Integer percentage, truncated: 30 of 120 bytes gives 25 and 1 of 3 gives 33,
                // while a total of 0 or less gives 0 instead of dividing by zero.
                val progressPercent = if (totalBytes > 0L) (downloadedBytes * 100) / totalBytes else 0L
                debug("OnDemandResources", "OnDemandResources downloading: $progressPercent% ($downloadedBytes/$totalBytes bytes)")
            }
            SplitInstallSessionStatus.FAILED -> callback(false, "Listener received FAILED status with error: ${p1.errorCode()}")
            SplitInstallSessionStatus.INSTALLED -> callback(true, "Listener received INSTALLED status.")
            SplitInstallSessionStatus.INSTALLING -> debug("OnDemandResources", "OnDemandResources install is INSTALLING.")
            SplitInstallSessionStatus.PENDING -> debug("OnDemandResources", "OnDemandResources install is PENDING.")
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> debug("OnDemandResources", "OnDemandResources install REQUIRES_USER_CONFIRMATION.")
            SplitInstallSessionStatus.UNKNOWN -> debug("OnDemandResources", "OnDemandResources install status is UNKNOWN.")
        }
    }
}
