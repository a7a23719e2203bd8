/*
 * Hosts the sign-in portal fragment and, once the portal hands back a service ticket, exchanges
 * that ticket on an IO coroutine for an account whose customer GUID is returned to the caller. If
 * the launch intent names an email address to lock to, a portal token is generated off the main
 * thread first and passed to the fragment as an argument. Every outcome (cancel, error, success)
 * is posted to mainThreadHandler rather than run in place, so results raised inside IO coroutines
 * still reach the UI on the main thread. Many listener callbacks are empty, since this flow uses
 * no terms, background or account-selection screens.
 */
package com.garmin.android.library.mobileauth.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager.LayoutParams
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.garmin.android.lib.base.DispatchRunnable
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.biz.ITTicketForCredentialExchanger
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.ITServiceTicket
import com.garmin.android.library.mobileauth.model.SkipSigninConfig
import com.garmin.android.library.mobileauth.ui.portal.SignInPortalWebFrag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.slf4j.Logger

/**
 * Signs the user in through the IT SSO Portal and fetches the customer GUID.
 * Only the IT SSO Portal is supported.
 */
class AuthenticateAndFetchCustomerGUIDActivity : AbstractBaseActivity(),
    MobileAuthFragmentListener {

    /**
     * Created lazily on first use and shared by every log call in this activity.
     */
    override val logger: Logger by lazy { MobileAuthUtil.createLogger("AuthenticateAndFetchCustomerGUIDActivity") }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class finishes a foreign caller or an uninitialized library before it sets up
        // the activity, so nothing more is done here.
        if (isFinishing) {
            return
        }
        // Any configuration without an SSO portal fails the launch with an exception rather than a
        // result code.
        if (!mobileAuthConfig.hasSsoPortalConfig()) {
            throw RuntimeException("AuthenticateAndFetchCustomerGUIDActivity only supports IT SSO Portal.")
        }

        logger.debug("onCreate")

        hideNoInternetBanner()
        // The flag is set or cleared explicitly on each create, so the window's secure state
        // always follows the current config.
        if (mobileAuthConfig.windowFlagSecure) {
            window.setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(LayoutParams.FLAG_SECURE)
        }

        // When this extra is present, token generation runs on Dispatchers.IO, and any failure
        // there finishes the activity with an error result.
        val lockToEmailAddress = intent.getStringExtra("intent.arg.lock.to.email.address")
        if (lockToEmailAddress != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    logger.debug("onCreate: generating lock to email address token")
                    val token = generatePortalTokenForLockToEmailAddress(lockToEmailAddress)
                    logger.debug("onCreate: generated lock to email address token")
                    // lifecycleScope is cancelled when the activity is destroyed, so the portal is
                    // not shown if that happens while the token is being generated.
                    if (isActive) {
                        showSignInPortal(token)
                    }
                } catch (throwable: Throwable) {
                    finishWithError()
                }
            }
        } else {
            // Without an email lock, the portal is shown at once with no fragment arguments.
            showSignInPortal(null)
        }
    }

    /**
     * May be called from the IO coroutine, so the fragment is built here but its display is posted
     * to the main thread.
     */
    private fun showSignInPortal(token: String?) {
        val fragBundle = if (token != null) {
            Bundle(1).apply { putString("lock.to.email.address.token", token) }
        } else {
            null
        }
        val frag = SignInPortalWebFrag()
        if (fragBundle != null) {
            frag.arguments = fragBundle
        }
        mainThreadHandler.post(DispatchRunnable(5, this, frag))
    }

    /**
     * super is not called; the result and finish are delivered through the posted runnable
     * instead.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        logger.debug("onBackPressed")

        logger.debug("finishWithResultCanceled")
        // finish with result canceled
        mainThreadHandler.post(AuthGuidActivityRunnable(this, 0))
    }

    /**
     * Called from both callbacks and IO coroutines, so the error result is always posted rather
     * than applied directly.
     */
    private fun finishWithError() {
        logger.warn("finishWithResultError")
        // finish with result error
        mainThreadHandler.post(AuthGuidActivityRunnable(this, 1))
    }

    override fun onLoadingStarted() {}

    override fun onPageStarted(view: WebView, url: String, ssoHost: String) {}

    override fun onPageLoaded(view: WebView, url: String, ssoHost: String) {}

    override fun onPageError(view: WebView, url: String, ssoHost: String) {}

    /**
     * Always reads -1, and assigned values are discarded.
     */
    override var backgroundIndex: Int
        get() = -1
        set(index) {}

    override fun onLoadSignIn() {}

    override fun onCancel() {}

    override fun onContinue() {}

    override fun onLogout() {}

    override fun onFlowFinished() {}

    override fun isSignInInProgress(): Boolean = MobileAuthUtil.isChinaAccount(null)

    override fun isTermsAccepted(): Boolean = false

    override fun isEnvironmentSelectionEnabled(): Boolean = false

    override fun onTermsAccepted() {}

    override fun onCreateAccountWarningNext() {}

    override fun onShowDialog() {}

    fun useBackgroundImage(): Boolean = false

    /**
     * Takes the same canceled path as the back button, so no GUID is returned from here.
     */
    override fun onSignedIn() {
        logger.debug("finishWithResultCanceled")
        // finish with result canceled
        mainThreadHandler.post(AuthGuidActivityRunnable(this, 0))
    }

    /**
     * Only this callback produces a successful result: ticket to account exchange to customer
     * GUID.
     */
    override fun onTicketReceived(ticket: ITServiceTicket) {
        hideNoInternetBanner()

        // hide the loader indicator
        mainThreadHandler.post(AuthGuidActivityRunnable(this, 2))

        logger.debug("onPortalUserAuthenticated")

        // The application context is captured before launching, so the exchanger does not hold the
        // activity itself.
        val context = applicationContext
        lifecycleScope.launch(Dispatchers.IO) {
            logger.debug("fetchCustomerGUID")

            try {
                val environment = AuthenticationHelper.getEnvironment()
                val account = ITTicketForCredentialExchanger(
                    context,
                    ticket,
                    false,
                    mobileAuthConfig,
                    environment,
                    null
                ).exchangeForAccount()

                // Skips posting any result if the activity was destroyed while the exchange ran.
                if (isActive) {
                    if (account != null) {
                        val customerGUID = account.customerGUID

                        logger.debug("finishWithResultOK")
                        mainThreadHandler.post(DispatchRunnable(6, customerGUID, this@AuthenticateAndFetchCustomerGUIDActivity))
                    } else {
                        // A null account is treated as a failure, not as a cancellation.
                        logger.error("fetchCustomerGUID: library should have produced a non-null 'GarminAccount'")
                        finishWithError()
                    }
                }
            }
            catch(t: Throwable) {
                // Any throwable from the environment lookup or the exchange ends in the same error
                // result.
                logger.error("fetchCustomerGUID", t)
                finishWithError()
            }
        }
    }

    /**
     * A dismissed portal ends the flow with an error result.
     */
    override fun onDismiss() {
        logger.warn("onPortalSessionExpired")
        finishWithError()
    }

    override fun onSignedOut() {
        logger.warn("onPortalBootstrapFailed")
        finishWithError()
    }

    /**
     * No existing account or skip-sign-in settings are offered to the portal.
     */
    override val garminAccount: GarminAccount? = null

    override val skipSigninConfig: SkipSigninConfig? = null

    override fun showTermsOfUse(flow: TermsOfUseFrag.Companion.Flow) {}

    override fun showTermsOfUseForUrl(flow: TermsOfUseFrag.Companion.Flow, url: String?) {}

}
