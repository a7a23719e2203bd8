/*
 * Casts the host according to the action. Action 0 expects a DeleteAccountActivity and shows an
 * inoperable-webview error. Any other code expects a TermsOfUseFrag and counts calls toward the
 * sign-in fallback mode. A host of the wrong type makes the cast throw.
 */
package com.garmin.android.library.mobileauth.ui

import android.widget.Toast
import com.garmin.android.library.mobileauth.MobileAuthUtil

class FragmentActivityRunnable constructor(val host: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val activity = host as DeleteAccountActivity
                activity.logger.warn("onResume: inoperable webview")
                // Any earlier dialog is dismissed and dropped first, so the activity holds only
                // one. Dismissing the new dialog finishes the activity as cancelled through
                // ListenerDismissAction code 2.
                activity.errorDialog?.dismiss()
                activity.errorDialog = null
                activity.errorDialog = showErrorDialog(
                    activity,
                    MobileAuthUtil.getUnableToContinueTitle(activity),
                    MobileAuthUtil.getInoperableWebviewMessage(activity),
                    ListenerDismissAction(activity, 2),
                    null,
                    MobileAuthUtil.getCancelLabel(activity)
                )
            }
            else -> {
                val frag = host as TermsOfUseFrag
                // Enables the sign-in fallback mode once this has run five times
                if (!TermsOfUseFrag.isTermsAcceptedStatic && TermsOfUseFrag.termsVersionStatic++ >= 4) {
                    TermsOfUseFrag.isTermsAcceptedStatic = true
                    val msg =
                        "Signin fallback mode enabled. To undo, uninstall this app. For EXAMPLECORP testing only!"
                    frag.logger.warn(msg)
                    Toast.makeText(frag.context, msg, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
