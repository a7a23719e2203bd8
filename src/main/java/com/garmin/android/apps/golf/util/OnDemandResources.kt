/*
 * Makes sure the on_demand_resources feature module is installed through Play Feature Delivery,
 * and suspends until the install ends. When the module is already present, the suspend function
 * returns at once. Otherwise it registers a state listener, starts an install request and resumes
 * once the listener or the start task reports success, failure or cancellation. The
 * Java-compatible entry point launches it in GlobalScope, so its callers need not be coroutines.
 */
package com.garmin.android.apps.golf.util

import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "OnDemandResources"

fun installOnDemandResourcesJavaCompat(appContext: Context) {
    GlobalScope.launch {
        installOnDemandResources(appContext, "StartupActivity")
    }
}

suspend fun installOnDemandResources(context: Context, tag: String) {
    debug(TAG, "On demand resources check for tag: $tag")
    val manager = SplitInstallManagerFactory.create(context)
    if (!manager.installedModules.contains("on_demand_resources")) {
        debug(TAG, "On demand resources not installed, installing after request from $tag")
        suspendCancellableCoroutine<Boolean> { continuation ->
            fun onComplete(result: Boolean) {
                // The isActive check keeps a cancelled coroutine from being resumed.
                if (continuation.isActive) continuation.resume(result)
            }

            debug(TAG, "installOnDemandResources")
            // The flag lets only the first report, from the listener or the success, failure or
            // cancel callbacks, unregister the listener and resume. Later reports are dropped.
            val completed = AtomicBoolean(false)
            var listener: SplitInstallStateUpdatedListener? = null

            // Reports the result only once and stops listening for install updates
            fun finish(result: Boolean) {
                if (completed.compareAndSet(false, true)) {
                    listener?.let { manager.unregisterListener(it) }
                    onComplete(result)
                }
            }

            // Stays 0 until startInstall succeeds, and until then the listener ignores state
            // updates for other session IDs.
            var session = 0
            val stateListener = SplitInstallStateUpdatedListener { state ->
                if (state.sessionId() == session) {
                    when (state.status()) {
                        SplitInstallSessionStatus.INSTALLED -> finish(true)
                        SplitInstallSessionStatus.FAILED,
                        SplitInstallSessionStatus.CANCELED -> finish(false)
                    }
                }
            }
            listener = stateListener
            manager.registerListener(stateListener)

            val request = SplitInstallRequest.newBuilder()
                .addModule("on_demand_resources")
                .build()

            manager.startInstall(request)
                .addOnSuccessListener { sessionId ->
                    session = sessionId
                    // Handles an install that finished before the session ID was recorded, because
                    // the listener filtered out those earlier updates.
                    if (manager.installedModules.contains("on_demand_resources")) {
                        finish(true)
                    }
                }
                .addOnFailureListener { finish(false) }
                .addOnCanceledListener { finish(false) }
        }
    } else {
        debug(TAG, "On demand resources already installed or not available, no action needed for tag: $tag")
    }
}
