/*
 * Adapts a FragmentSwapAction as a Function1 callback. Either caseIndex passes the fragment
 * unchanged to delegate, so where it appears depends only on the delegate's own caseIndex.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.fragment.app.Fragment

// Passes a consent fragment on to the wrapped FragmentSwapAction.
class FragmentForwarder(
    val delegate: FragmentSwapAction,
    val caseIndex: Int
) : Function1<Fragment, Unit> {
    override fun invoke(fragment: Fragment) {
        return when (caseIndex) {
            0 -> {
                delegate.invoke(fragment)
            }
            else -> {
                delegate.invoke(fragment)
            }
        }
    }
}
