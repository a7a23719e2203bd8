/*
 * Reports the final outcome of an on-demand split install exactly once. The first call logs
 * success or failure, posts unregistration of the state listener to the main thread, and passes
 * the success flag to the caller's callback.
 */
package com.garmin.android.apps.golf.util

import android.os.Handler
import android.os.Looper
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

internal class OnDemandInstallCallback(
    private val completed: AtomicBoolean,
    private val listenerRef: Ref.ObjectRef<SplitInstallStateUpdatedListener?>,
    private val callback: Function1<Boolean, Unit>,
    private val installManager: SplitInstallManager
) : Function2<Boolean, String, Unit> {
    override fun invoke(p1: Boolean, p2: String) {
        // Later reports from the failure or state listeners find the flag already set and are
        // ignored.
        if (completed.compareAndSet(false, true)) {
            if (p1)
                debug("OnDemandResources", "On-demand resources installed successfully: $p2")
            else
                error("OnDemandResources", "Failed to install on-demand resources: $p2")

            listenerRef.element?.let { listener ->
                Handler(Looper.getMainLooper()).post {
                    installManager.unregisterListener(listener)
                }
            }

            callback(p1)
        }
    }
}
