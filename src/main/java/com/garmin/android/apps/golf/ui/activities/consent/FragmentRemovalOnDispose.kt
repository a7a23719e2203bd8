/*
 * Removes the fragment in a given container when a Compose disposable effect ends.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.compose.runtime.DisposableEffectResult
import androidx.fragment.app.commit

private class FragmentRemovalOnDispose(
    private val activity: GDPRConsentActivity,
    private val fragmentId: Int
) : DisposableEffectResult {
    override fun dispose() {
        // If no fragment is found under fragmentId, nothing is committed.
        activity.supportFragmentManager.findFragmentById(fragmentId)?.let {
            // allowStateLoss lets the removal go through even after the activity has saved its
            // state.
            activity.supportFragmentManager.commit(allowStateLoss = true) {
                remove(it)
            }
        }
    }
}
