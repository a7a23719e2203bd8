package com.garmin.android.library.mobileauth.biz

import com.garmin.android.library.mobileauth.ui.AuthenticationActivity

/**
 * After the "unable to continue" dialog of the continue-as flow is dismissed: the sign-in flow
 * resumes from its start (the welcome screen), as AuthenticationRunnable's action 0 resumes it.
 */
@Suppress("UnusedReceiverParameter")
internal fun SystemAcctMgr.handleDismissedDialog(activity: AuthenticationActivity) {
    activity.currentFragmentType = null
    activity.resumeAuthFlow()
}
