/*
 * Builds an authenticated portal link to the account management center from the auto-login
 * generator and return URL, then opens it with the Compose UriHandler; invoke is a suspend
 * operator, so callers run action() from a coroutine.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile

import androidx.compose.ui.platform.UriHandler
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.library.mobileauth.biz.ITAutoLoginURIGenerator

internal class AutoLoginLinkAction(
    private val autoLoginUriGenerator: ITAutoLoginURIGenerator,
    private val returnUrl: String,
    private val uriHandler: UriHandler
) {
    suspend operator fun invoke() {
        val autoLink = WebUtil.getAuthenticatedPortalUrl(
            autoLoginUriGenerator,
            returnUrl,
            "ACCOUNT_MANAGEMENT_CENTER"
        )
        uriHandler.openUri(autoLink)
    }
}
