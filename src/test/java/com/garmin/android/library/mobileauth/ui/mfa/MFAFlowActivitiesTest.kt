package com.garmin.android.library.mobileauth.ui.mfa

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.CredentialWrapper
import com.garmin.android.library.mobileauth.model.GarminAccount
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The sign-in library's MFA flows, on a host without a WebView. */
class MFAFlowActivitiesTest : SignedInAppScreens() {

    /**
     * The CAS MFA flow, started as the sign-in screen's "continue as" starts it (environment, DI credential and the
     * serialized account), finds no WebView on this host: it shows the inoperable-WebView message, and its Cancel ends
     * the flow with the INOPERABLE_WEBVIEW error for the caller.
     */
    @Test
    fun casFlowWithNoWebViewEndsWithTheInoperableWebViewError() {
        val account = AuthenticationHelper.getGarminAccount()!!
        val activity = launch<MFACasFlowActivity>(Intent(app, MFACasFlowActivity::class.java).apply {
            putExtra("environment.enum.name", account.environment.name)
            putExtra("permanent.mfa", false)
            putExtra("credential", CredentialWrapper(CredentialType.OAUTH2_DI,
                oAuth2DIData = account.credentials!!.oAuth2DIData))
            putExtra("serialized.garmin.account", GarminAccount.toJson(account).toString())
        })
        cancelEndsWithTheInoperableWebViewError(activity)
    }

    /**
     * The portal MFA flow, started as the CMC portal screen starts it for the signed-in user (IT credential, auto-login
     * URI), finds no WebView on this host: it shows the inoperable-WebView message, and its Cancel ends the flow with
     * the INOPERABLE_WEBVIEW error for the caller.
     */
    @Test
    fun portalFlowWithNoWebViewEndsWithTheInoperableWebViewError() {
        val itData = AuthenticationHelper.getGarminAccount()!!.credentials!!.oAuth2ITData
        val activity = launch<MFAPortalFlowActivity>(MFAPortalFlowActivity.createIntent(
            app, AuthenticationHelper.getEnvironment(), autoLoginURI = URI("https://mobile.integration.example/golf"),
            credentialWrapper = CredentialWrapper(CredentialType.OAUTH2_IT, oAuth2ITData = itData)))
        cancelEndsWithTheInoperableWebViewError(activity)
    }

    /** The flow's error dialog shows the inoperable-WebView message; its Cancel ends the flow with that error. */
    private fun cancelEndsWithTheInoperableWebViewError(activity: Activity) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView, ArrayList()).contains(app.getString(R.string.msg_inoperable_webview)))

        val cancel = dialog.findViewById<Button>(R.id.mobile_auth_error_dialog_button_ok)
        assertEquals(app.getString(R.string.lbl_cancel), cancel.text.toString())
        cancel.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_FIRST_USER, Shadows.shadowOf(activity).resultCode)
        val error = Shadows.shadowOf(activity).resultIntent.getParcelableExtra<MFAError>("mfa.error")!!
        assertEquals(MFAErrorType.INOPERABLE_WEBVIEW, error.type)
    }
}
