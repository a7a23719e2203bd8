/*
 * Shows a fragment in one of two ways. Case 0 replaces the contents of generic_frame_layout in
 * DeviceUploadConsentActivity through a committed transaction. Any other case writes the fragment
 * into a Compose MutableState, so readers of that state recompose. target's type must match
 * caseIndex or the cast throws.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import com.garmin.android.apps.golf.R

// Shows the given fragment either in the activity frame or through a compose state.
class FragmentSwapAction(val target: Any, val caseIndex: Int) : Function1<Fragment, Unit> {
    override fun invoke(fragment: Fragment) {
        with(target) {
            when (caseIndex) {
                0 -> with(target as DeviceUploadConsentActivity) {
                    supportFragmentManager.beginTransaction().replace(R.id.generic_frame_layout, fragment).commit()
                }
                else -> {
                    (target as MutableState<Fragment>).value = fragment
                }
            }
        }
    }
}
