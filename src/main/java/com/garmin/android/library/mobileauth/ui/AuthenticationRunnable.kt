/*
 * Runs one follow-up step on an AuthenticationActivity chosen by the action code. Code 0 either
 * finishes with result 0 in multi-user mode or restarts the auth flow. Code 1 retitles the
 * create-account toolbar. Code 2 hands off to SystemAcctMgr.handleDismissedDialog. Any other code
 * dismisses the dialog and finishes with result 2. AuthenticationDismissListener posts codes 0 and
 * 2.
 */
package com.garmin.android.library.mobileauth.ui

import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.biz.handleDismissedDialog

class AuthenticationRunnable constructor(val activity: AuthenticationActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                if (AuthenticationHelper.isMultiUserMode()) {
                    activity.setResult(0)
                    activity.finish()
                } else {
                    // Cleared before resumeAuthFlow so the flow resumes with no current fragment
                    // type recorded.
                    activity.currentFragmentType = null
                    activity.resumeAuthFlow()
                }
            }
            1 -> {
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag("CREATE_ACCOUNT")
                // Nothing happens when no fragment has this tag; a fragment that has it is cast
                // without a check, so it must be a MobileAuthAbstractWebFrag.
                if (fragment != null) {
                    val createAcctFrag = fragment as MobileAuthAbstractWebFrag
                    val textView = createAcctFrag.toolbarTitle
                    if (textView != null) {
                        val resources = createAcctFrag.resources
                        val environment = createAcctFrag.environment
                        val title = resources.getString(R.string.txt_sign_in_button)
                        // The sign-in label is passed through appendChinaDisplayName together with
                        // the fragment's environment before it is set as the title.
                        textView.setText(MobileAuthUtil.appendChinaDisplayName(resources, title, environment))
                    }
                }
            }
            2 -> SystemAcctMgr.handleDismissedDialog(activity)
            else -> {
                activity.dismissDialog()
                activity.setResult(2)
                activity.finish()
            }
        }
    }
}
