@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.navigation.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.internal.SavedStateRegistryImpl
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel

/** Shared lifecycle observer; [type] selects which target receives the events. */
class c(@JvmField val target: Any?, @JvmField val type: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Types 0 and 1 forward every event; any other type reacts only to ON_RESUME.
        when (type) {
            // The controller's host observer: the host state is kept, and once a graph is set
            // every back stack entry gets the event.
            0 -> {
                val controller = target as NavControllerImpl
                controller.hostLifecycleState = event.targetState
                if (controller._graph != null) {
                    for (entry in controller.backQueue.toMutableList()) entry.handleLifecycleEvent(event)
                }
            }
            // performAttach's observer: saving state is allowed from ON_START until ON_STOP.
            1 -> {
                val registry = target as SavedStateRegistryImpl
                if (event == Lifecycle.Event.ON_START) {
                    registry.isAllowingSavingState = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.isAllowingSavingState = false
                }
            }
            else -> {
                val viewModel = target as GolfActivityDetailsViewModel
                // The resume job (GolfActivityDetailsViewModel.onLifecycleEvent's) runs on every
                // resume of the owner, which can happen many times per lifecycle.
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.refreshScorecard()
                }
            }
        }
    }
}
