/*
 * Takes the fragment waiting in a shared MutableState and swaps it into the given container
 * through the host activity's fragment manager. It then clears the state, so later calls do
 * nothing until a new fragment is set.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ScreenFragmentSwapper(
    val fragmentState: MutableState<Fragment?>,
    val hostActivity: GDPRConsentActivity
) : Function1<FragmentContainerView, Unit> {
    override fun invoke(container: FragmentContainerView) {
        val fragment = fragmentState.value
        if (fragment != null) {
            // The container holds no fragment until the first one is placed into it
            val isFirstFragment =
                hostActivity.supportFragmentManager.findFragmentById(container.id) == null
            val transaction = hostActivity.supportFragmentManager.beginTransaction()
            transaction.replace(container.id, fragment)
            // Commits asynchronously and does not throw if the activity has already saved its
            // state.
            transaction.commitAllowingStateLoss()
            fragmentState.value = null
            if (isFirstFragment) {
                // Only for the first fragment, the commit runs at once and the container is asked
                // to lay out again.
                hostActivity.supportFragmentManager.executePendingTransactions()
                hostActivity.lifecycleScope.launch {
                    container.requestLayout()
                }
            }
        }
    }
}
