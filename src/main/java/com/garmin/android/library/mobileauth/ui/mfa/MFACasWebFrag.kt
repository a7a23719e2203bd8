/*
 * Shows the CAS MFA web step. It builds the SSO login URL from the login token, permanent-MFA flag
 * and service in its arguments, plus style and consent settings. Back presses walk the WebView's
 * own history, and the activity's no-internet banner is hidden before the view is set up.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.library.mobileauth.ui.MobileAuthAbstractWebFrag
import java.net.URLEncoder

/**
 * Fragment for this library to display web page.
 */
internal class MFACasWebFrag : MobileAuthAbstractWebFrag() {
    override fun constructToolbarTitle(): CharSequence {
        return ""
    }

    override fun constructURL(): String {
        val sb = StringBuilder()
        sb.append(ssoHost)
        sb.append("/sso/login?logintoken=")
        // The token and the permanentMFA flag (false when absent) are appended as given, while
        // service and cssUrl below are URL-encoded as UTF-8.
        sb.append(requireArguments().getString("loginToken"))
        sb.append("&performMFACheck=true&permanentMFA=")
        sb.append(requireArguments().getBoolean("permanentMFA"))
        sb.append("&mobile=true&locale=").append(locale)
            .append("&clientId=").append(clientIDLoggingOnly)

        sb.append("&service=").append(URLEncoder.encode(requireArguments().getString("service"), "UTF-8"))
            .append("&cssUrl=").append(URLEncoder.encode(cssUrl, "UTF-8"))
        // consentIDsQueryString is appended directly after the cssUrl value, so it must carry its
        // own leading separator.
        sb.append(consentIDsQueryString)

        return sb.toString()
    }

    override fun onBackPressedHandled(): Boolean {
        // Returning true consumes the back press while the WebView has history; false leaves the
        // press to the caller.
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    override fun onBeforeLoadWebURL(webView: WebView) {
		// do nothing
	}

    override fun onToolbarBackPressed() {
        (activity as MFACasFlowActivity).onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AbstractBaseActivity).hideNoInternetBanner()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun useBackgroundImage(): Boolean {
        return mobileAuthConfig.useBackgroundImageOnSignInScreen
    }

    override fun shouldBlurBackgroundImage(): Boolean {
        return mobileAuthConfig.blurBackgroundImageOnSignInScreen
    }
}
