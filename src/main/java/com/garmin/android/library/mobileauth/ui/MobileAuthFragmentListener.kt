package com.garmin.android.library.mobileauth.ui

import android.webkit.WebView
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.ITServiceTicket
import com.garmin.android.library.mobileauth.model.SkipSigninConfig

/**
 * Implemented by the host activity. Both base fragments cast the host to this in onAttach.
 * MobileAuthBgBlurCapableFrag treats a getBackgroundIndex of -1 as "show no image".
 */
public interface MobileAuthFragmentListener {
    fun onSignedIn()

    fun isTermsAccepted(): Boolean

    fun isSignInInProgress(): Boolean

    fun onLoadingStarted()

    fun onPageError(view: WebView, url: String, error: String)

    fun onPageStarted(view: WebView, url: String, titleForLogging: String)

    fun onPageLoaded(view: WebView, url: String, titleForLogging: String)

    fun onTicketReceived(ticket: ITServiceTicket)

    /** The host's system bar insets in pixels, as [top, bottom]. */
    fun getBottomOffsets(): List<Int>

    /**
     * The background image index for the fragments that use/share a background image; the
     * fragments set it to update the image.
     */
    var backgroundIndex: Int

    fun onTermsAccepted()

    /** The create-account warning screen's Next: go on to account creation. */
    fun onCreateAccountWarningNext()

    /** Whether the welcome screen always shows the environment label. */
    fun isEnvironmentSelectionEnabled(): Boolean

    val skipSigninConfig: SkipSigninConfig?

    val garminAccount: GarminAccount?

    fun onCancel()

    fun onDismiss()

    fun onLoadSignIn()

    fun onContinue()

    fun onFlowFinished()

    fun onLogout()

    fun onSignedOut()

    fun showTermsOfUseForUrl(flow: TermsOfUseFrag.Companion.Flow, targetUrl: String?)

    fun showTermsOfUse(flow: TermsOfUseFrag.Companion.Flow)

    fun onShowDialog()
}
