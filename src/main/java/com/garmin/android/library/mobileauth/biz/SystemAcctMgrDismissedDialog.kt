package com.garmin.android.library.mobileauth.biz

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity

/**
 * After the "unable to continue" dialog of the continue-as flow is dismissed: this app leaves the
 * account it could not continue as, so the flow does not offer it again, and the sign-in flow
 * resumes from its start (the welcome screen).
 */
internal fun SystemAcctMgr.handleDismissedDialog(activity: AuthenticationActivity) {
    signOutPackage(activity)
    AuthenticationHelper.notifySignOut()
    activity.currentFragmentType = null
    activity.resumeAuthFlow()
}
