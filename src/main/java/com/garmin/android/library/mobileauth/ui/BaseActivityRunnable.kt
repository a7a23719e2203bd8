/*
 * Action 0 reacts to the current network state. It shows or hides the no-internet banner and
 * passes the connected flag to each of four tagged fragments, if present. In an MFA flow it also
 * reports a lost connection to the caller. Action 1 hides the progress spinner and any other code
 * shows it.
 */
package com.garmin.android.library.mobileauth.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.ui.mfa.MFACasFlowActivity
import com.garmin.android.library.mobileauth.ui.mfa.MFAErrorType
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity
import com.garmin.android.library.mobileauth.util.runOnFragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseActivityRunnable constructor(val activity: AbstractBaseActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Connectivity is read only once, so the banner, the fragments and the MFA report
                // all act on the same value.
                val connected = MobileAuthUtil.isNetworkConnected(activity)
                activity.noInternetBanner.setVisibility(if (connected) View.GONE else View.VISIBLE)
                val fragmentManager = activity.supportFragmentManager
                val welcomeFrag =
                    fragmentManager.findFragmentByTag("WELCOME") as? WelcomeFrag
                // The same pattern repeats for all four fragments. The update is skipped when the
                // tag is missing, when the fragment has a different type (the safe cast yields
                // null), or when the fragment is being removed.
                welcomeFrag
                    ?.let {
                        if (it.isRemoving) {
                            null
                        } else {
                            it
                        }
                    }
                    ?.let { eagerFrag: WelcomeFrag ->
                        eagerFrag.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            ControlsEnabledAction(eagerFrag, connected).execute()
                        }
                    }
                val continueAsFrag =
                    fragmentManager.findFragmentByTag("CONTINUE_AS") as? ContinueAsFrag
                continueAsFrag
                    ?.let {
                        if (it.isRemoving) {
                            null
                        } else {
                            it
                        }
                    }
                    ?.let { eagerFrag: ContinueAsFrag ->
                        eagerFrag.runOnFragmentActivity { OnNetworkStateChangedLambda(eagerFrag, connected)() }
                    }
                val termsOfUseFrag =
                    fragmentManager.findFragmentByTag("TERMS_OF_USE") as? TermsOfUseFrag
                termsOfUseFrag
                    ?.let {
                        if (it.isRemoving) {
                            null
                        } else {
                            it
                        }
                    }
                    ?.let { eagerFrag: TermsOfUseFrag ->
                        eagerFrag.runOnFragmentActivity { NetworkStateChangedAction(eagerFrag, connected)() }
                    }
                val createAcctFrag =
                    fragmentManager.findFragmentByTag("CREATE_ACCOUNT_WARNING") as? CreateAcctWarningFrag
                createAcctFrag
                    ?.let {
                        if (it.isRemoving) {
                            null
                        } else {
                            it
                        }
                    }
                    ?.let { eagerFrag: CreateAcctWarningFrag ->
                        eagerFrag.runOnFragmentActivity { SetButtonEnabledAction(eagerFrag, connected)() }
                    }
                // Both safe casts are tried. An activity of neither MFA type is skipped. When
                // connected, takeIf returns null and nothing is sent. When disconnected, the error
                // goes out with an empty message and NO_NETWORK_CONNECTION.
                if (activity.mfaFlow) {
                    (activity as? MFACasFlowActivity)
                        ?.takeIf { !connected }
                        ?.let {
                            it.sendErrorToCaller("", MFAErrorType.NO_NETWORK_CONNECTION, null)
                        }
                    (activity as? MFAPortalFlowActivity)
                        ?.takeIf { !connected }
                        ?.let {
                            it.sendErrorToCaller("", MFAErrorType.NO_NETWORK_CONNECTION, null)
                        }
                }
            }
            1 -> activity.progressSpinner.setVisibility(View.GONE)
            else -> activity.progressSpinner.setVisibility(View.VISIBLE)
        }
    }
}
