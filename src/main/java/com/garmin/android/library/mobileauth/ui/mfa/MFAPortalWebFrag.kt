/*
 * Builds the mobile gateway login URL for the portal MFA step. It uses the environment,
 * permanent.mfa and login.token arguments, plus the SSO host, the locale and the config's
 * ssoPortalUrl as clientId. Only the service, which is the environment's portal URL, is
 * URL-encoded.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.ui.portal.MobileAuthAbstractPortalWebFrag
import java.net.URLEncoder

internal class MFAPortalWebFrag : MobileAuthAbstractPortalWebFrag() {
    override fun constructURL(): String {
        val config = mobileAuthConfig
        val url = config.getPortalUrl(
            GarminEnvironment.valueOf(requireArguments().getString("environment")!!))

        val ssoHost = ssoHost
        val clientId = config.ssoPortalUrl
        val loc = locale
        val permanentMFA: Boolean = requireArguments().getBoolean("permanent.mfa")
        val ticket: String? = requireArguments().getString("login.token")

        return ssoHost + "/mobile/gateway/login?clientId=" + clientId +
                "&locale=" + loc + "&performMFACheck=true&permanentMFA=" + permanentMFA +
                "&loginToken=" + ticket +
                ("&service=" + URLEncoder.encode(url.toString(), "UTF-8"))
    }

    override fun useBackgroundImage(): Boolean {
        return mobileAuthConfig.useBackgroundImageOnSignInScreen
    }

    override fun shouldBlurBackgroundImage(): Boolean {
        return mobileAuthConfig.blurBackgroundImageOnSignInScreen
    }
}
