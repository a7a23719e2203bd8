/*
 * Handles the three buttons of the China privacy consent fragment. Action 0 finishes the flow, 1
 * shows the quit-app dialog, and any other code opens the privacy policy through
 * LegalGatewayActivity. Each action runs only while the fragment is added and not being removed,
 * and while its activity exists and is neither destroyed nor finishing. A tap that arrives after
 * teardown has begun is therefore ignored.
 */
package com.garmin.android.library.mobileauth.ui

import android.view.View
import com.garmin.android.apps.golf.R
import com.garmin.android.lib.legal.LegalDocumentEnum
import com.garmin.android.lib.legal.LegalGatewayActivity

class ChinaPrivacyConsentClickListener constructor(val frag: ChinaPrivacyConsentFrag, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = frag.activity
                if (activity != null && frag.isAdded && !frag.isRemoving && !activity.isDestroyed && !activity.isFinishing) {
                    frag.fragListener.onFlowFinished()
                }
            }
            1 -> {
                val activity = frag.activity
                if (activity != null && frag.isAdded && !frag.isRemoving && !activity.isDestroyed && !activity.isFinishing) {
                    showErrorDialog(
                        activity,
                        activity.getString(R.string.mobile_auth_quit_app_title),
                        activity.getString(R.string.mobile_auth_quit_app_message)
                    )
                }
            }
            else -> {
                val activity = frag.activity
                if (activity != null && frag.isAdded && !frag.isRemoving && !activity.isDestroyed && !activity.isFinishing) {
                    // The configured name must match an enum constant exactly, because valueOf is
                    // case-sensitive. An unknown name, such as a lowercase spelling, throws. The
                    // error is logged and GARMIN_PRIVACY_POLICY is used instead.
                    val eDocType = try {
                        LegalDocumentEnum.valueOf(frag.mobileAuthConfig.privacyPolicyEnumName)
                    } catch (e: Exception) {
                        frag.logger.warn("LegalDocumentEnum name '" + frag.mobileAuthConfig.privacyPolicyEnumName + "' not found, defaulting to 'GARMIN_PRIVACY_POLICY'", e)
                        LegalDocumentEnum.GARMIN_PRIVACY_POLICY
                    }
                    // 201 is the request code for the legal document screen
                    LegalGatewayActivity.startForResult(
                        activity,
                        201,
                        eDocType,
                        frag.fragListener.isSignInInProgress(),
                        !frag.mobileAuthConfig.portrait
                    )
                }
            }
        }
    }
}
