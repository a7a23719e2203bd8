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
            0 -> NavControllerImpl.g(target as NavControllerImpl, source, event)
            1 -> SavedStateRegistryImpl.a(target as SavedStateRegistryImpl, source, event)
            else -> {
                val viewModel = target as GolfActivityDetailsViewModel
                // onResume runs on every resume of the owner, which can happen many times per
                // lifecycle.
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.onResume()
                }
            }
        }
    }
}
