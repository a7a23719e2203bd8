/*
 * Handles the dismissal of an AuthenticationActivity dialog according to its action code: 0 and 1
 * post AuthenticationRunnable codes 0 and 2 at the front of the main-thread queue, so they run
 * before other pending messages, and any other code shows the welcome fragment directly.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.DialogInterface

class AuthenticationDismissListener constructor(val activity: AuthenticationActivity, val action: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (action) {
            0 -> activity.mainThreadHandler.postAtFrontOfQueue(AuthenticationRunnable(activity, 0))
            1 -> activity.mainThreadHandler.postAtFrontOfQueue(AuthenticationRunnable(activity, 2))
            else -> activity.showFragment(FragmentType.WELCOME, null)
        }
    }
}
