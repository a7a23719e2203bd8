package com.garmin.android.library.mobileauth.ui.mfa

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.DispatchRunnable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.ui.catalog.library.help.IntentExtras
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.biz.GarminAcctDeserializer
import com.garmin.android.library.mobileauth.biz.ITAutoLoginURIGenerator
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.model.CredentialWrapper
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITLoginToken
import com.garmin.android.library.mobileauth.model.ITServiceTicket
import com.garmin.android.library.mobileauth.model.MFAAutoLoginType
import com.garmin.android.library.mobileauth.model.OAuthTokenGrantor
import com.garmin.android.library.mobileauth.model.SkipSigninConfig
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.library.mobileauth.ui.FragmentType
import com.garmin.android.library.mobileauth.ui.MobileAuthFragmentListener
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import com.garmin.android.library.mobileauth.util.isWebViewInstalled
import io.reactivex.disposables.CompositeDisposable
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.slf4j.Logger

/**
 * Runs the MFA flow on the SSO portal: a wait screen while the login token is requested, the
 * portal page, then a wait screen during the ticket exchange (xChangeTicketGC/DI/IT by the login
 * token's grantor). Success returns "mfa.token.val" with RESULT_OK (and "auto.login.uri.val" when
 * an auto-login URI was asked for); failure returns "mfa.error" with RESULT_FIRST_USER.
 */
internal class MFAPortalFlowActivity : AbstractBaseActivity(), MobileAuthFragmentListener {

    companion object {

        /**
         * The intent for the portal MFA flow. With a serialized account the flow is local scoped:
         * the new tokens go into that account copy, which is returned serialized.
         */
        fun createIntent(
            context: Context,
            environment: GarminEnvironment,
            serializedGarminAccount: String? = null,
            autoLoginURI: URI? = null,
            credentialWrapper: CredentialWrapper
        ): Intent = Intent(context, MFAPortalFlowActivity::class.java).apply {
            putExtra("environment.enum.name", environment.name)
            putExtra("permanent.mfa", false)
            putExtra("credential", credentialWrapper)
            serializedGarminAccount?.let { putExtra("serialized.garmin.account", it) }
            autoLoginURI?.let { putExtra("auto.login.uri", it.toString()) }
        }

        /**
         * The declared order is the order of the flow. onBackPressed decides what Back does from
         * the current step.
         */
        enum class ExecutionStep(val fragmentType: FragmentType) {

            STEP_1(FragmentType.NO_USER_INTERACTION),
            STEP_2(FragmentType.MFA_FLOW_WEB),
            STEP_3(FragmentType.NO_USER_INTERACTION),
            STEP_4(FragmentType.NO_USER_INTERACTION)
        }
    }

    override val logger: Logger by lazy { MobileAuthUtil.createLogger("MFA#PortalFlowActivity") }

    internal val disposables = CompositeDisposable()
    private var executionStep: ExecutionStep? = null
    lateinit var environment: GarminEnvironment
    lateinit var localScopedGarminAccount: GarminAccount
    internal lateinit var credential: CredentialWrapper
    internal var loginToken: ITLoginToken? = null
    var dialog: AlertDialog? = null
    var autoLoginUri: URI? = null
    private var permanentMfa = false

    /**
     * True when the flow was started with a serialized account.
     */
    internal var isLocalScoped = false

    /**
     * The name of this app's system account when one exists; the exchanged credentials are kept
     * for it.
     */
    internal var systemAccountName: String? = null

    /**
     * Set when the portal reports a bootstrap failure while the activity is not resumed, when no
     * dialog can be shown.
     */
    internal var bootstrapFailed = false

    /**
     * Backs backgroundIndex; -1 until a value is set.
     */
    private var resultCode: Int = -1

    override val garminAccount: GarminAccount? = null

    override val skipSigninConfig: SkipSigninConfig? = null

    override fun isSignInInProgress(): Boolean = false

    override fun isTermsAccepted(): Boolean = false

    override fun onCreateAccountWarningNext() {
    }

    override fun isEnvironmentSelectionEnabled(): Boolean = false

    override fun onContinue() {
    }

    override fun onCancel() {
    }

    override fun onShowDialog() {
    }

    override fun onLoadingStarted() {
    }

    override fun onFlowFinished() {
    }

    override fun onLogout() {
    }

    override fun onLoadSignIn() {
    }

    override fun onTermsAccepted() {
    }

    override fun showTermsOfUseForUrl(flow: TermsOfUseFrag.Companion.Flow, targetUrl: String?) {
    }

    override fun showTermsOfUse(flow: TermsOfUseFrag.Companion.Flow) {
    }

    override var backgroundIndex: Int
        get() = resultCode
        set(value) {
            this.resultCode = value
        }

    override fun onPageStarted(view: WebView, url: String, titleForLogging: String) {}

    override fun onPageLoaded(view: WebView, url: String, titleForLogging: String) {}

    override fun onPageError(view: WebView, url: String, error: String) {}

    /**
     * The portal's USER_EXIT: the user left the flow.
     */
    override fun onSignedIn() {
        logger.warn("sendResultCancelledToCaller")
        sendResult(Activity.RESULT_CANCELED, null)
    }

    /**
     * The portal's SESSION_EXPIRED.
     */
    override fun onDismiss() {
        sendErrorToCaller("onPortalSessionExpired", MFAErrorType.EXCEPTION, null)
    }

    /**
     * The portal's BOOTSTRAP_FAILURE.
     */
    override fun onSignedOut() {
        logger.warn("onPortalBootstrapFailure")
        bootstrapFailed = !resumed
        mainThreadHandler.post(MFAPortalFlowRunnable(this, 0))
    }

    /**
     * The portal's USER_AUTHENTICATED: the service ticket is exchanged by the login token's grantor.
     */
    override fun onTicketReceived(ticket: ITServiceTicket) {
        logger.debug("exchangeTicketForTokens")
        // STEP_3 is shown before the exchange starts, so Back is ignored while the exchange runs.
        showFragmentForStep(ExecutionStep.STEP_3)
        lifecycleScope.launch(Dispatchers.IO) {
            when (loginToken!!.grantor) {
                OAuthTokenGrantor.OAUTH1_CONNECT -> xChangeTicketGC(ticket.serviceTicket)
                OAuthTokenGrantor.OAUTH2_DI -> xChangeTicketDI(ticket.serviceTicket)
                OAuthTokenGrantor.OAUTH2_IT -> xChangeTicketIT(ticket.serviceTicket)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class finishes a foreign caller or an uninitialized library before it sets up
        // the activity, so nothing more is done here.
        if (isFinishing) {
            return
        }

        if (MobileAuthUtil.isNetworkConnected(applicationContext).not()) {
            sendErrorToCaller("", MFAErrorType.NO_NETWORK_CONNECTION, null)
            return
        }

        if (this.isWebViewInstalled().not()) {
            mainThreadHandler.post(MFAPortalFlowRunnable(this, 1))
            return
        }

        val extras = intent.extras
            ?: throw RuntimeException("MFAPortalFlowActivity must be called with 'createIntent'")

        environment = GarminEnvironment.valueOf(extras.getString("environment.enum.name")!!)

        credential = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getCredentialExtra(extras)!! as CredentialWrapper
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable<CredentialWrapper>("credential")!!
        }

        permanentMfa = extras.getBoolean("permanent.mfa", false)
        isLocalScoped = extras.containsKey("serialized.garmin.account")

        logger.debug("onCreate: isLocalScoped $isLocalScoped")

        if (extras.containsKey("auto.login.uri")) {
            autoLoginUri = URI(extras.getString("auto.login.uri"))
        }

        if (AuthenticationHelper.getConfig().windowFlagSecure) { window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE) } else { window.clearFlags(
            WindowManager.LayoutParams.FLAG_SECURE) }

        lifecycleScope.launch(Dispatchers.IO) {

            var ok = false

            if (isLocalScoped) {
                val serializedGarminAccount = extras.getString("serialized.garmin.account")!!
                localScopedGarminAccount = GarminAcctDeserializer(false, serializedGarminAccount).deserialize()
                ok = true
            } else if (!AuthenticationHelper.isUserSignedIn()) {
                sendErrorToCaller("", MFAErrorType.NO_USER_SIGNED_IN, null)
            } else {
                localScopedGarminAccount = AuthenticationHelper.getGarminAccount()!!
                systemAccountName = SystemAcctMgr.getSystemAccount(applicationContext)?.name
                ok = true
            }

            if (ok && resumed && coroutineContext.isActive) {
                mainThreadHandler.post(MFAPortalFlowRunnable(this@MFAPortalFlowActivity, 2))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        dialog = null
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    internal fun showFragmentForStep(step: ExecutionStep) {

        val fragmentType: FragmentType = step.fragmentType
        // MFA_FLOW_WEB needs loginToken to be set; otherwise the !! throws.
        val frag: Fragment? = when (fragmentType) {

            FragmentType.MFA_FLOW_WEB -> MFAPortalWebFrag().apply {
                arguments = Bundle().apply {
                    putString("environment", environment.name)
                    putBoolean("permanent.mfa", permanentMfa)
                    putString("login.token", loginToken!!.logintoken)
                }
            }

            FragmentType.NO_USER_INTERACTION -> MFANoUserInteractionFrag()

            else -> {
                logger.error("unknown fragment type [${fragmentType.name}]")
                null
            }
        }

        if (frag != null) {
            loadFragment(frag, fragmentType.name, fragmentType)
            executionStep = step
        }
    }

    /**
     * Keeps the exchanged credential as the flow's credential for the system account.
     */
    internal fun saveCredentials(credentialWrapper: CredentialWrapper, mfaToken: String) {
        logger.debug("saveCredentials: ${credentialWrapper.type} for $systemAccountName")
        credential = credentialWrapper
    }

    /**
     * Ends the flow at execStep with the MFA token. For the system account an auto-login URI is
     * built when the caller asked for one; the local scoped account is returned serialized.
     */
    internal suspend fun finishFlow(mfaToken: String, systemAccountName: String? = null, execStep: ExecutionStep) {
        executionStep = execStep
        val serviceUri = autoLoginUri
        val autoLogin = if (systemAccountName != null && serviceUri != null) {
            ITAutoLoginURIGenerator().generatePortalUri(serviceUri, mobileAuthConfig.ssoPortalUrl!!, MFAAutoLoginType.FORCE)
        } else {
            null
        }
        logger.debug("sendResultOkToCaller")
        val intent = Intent().apply {
            putExtra("mfa.token.val", mfaToken)
            if (isLocalScoped) {
                putExtra("serialized.garmin.account", GarminAccount.toJson(localScopedGarminAccount).toString())
            }
            autoLogin?.let {
                putExtra("auto.login.uri.val", it.toString())
            }
        }
        sendResult(Activity.RESULT_OK, intent)
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (executionStep) {

            null, ExecutionStep.STEP_1 -> {
                logger.warn("sendResultCancelledToCaller")
                sendResult(Activity.RESULT_CANCELED, null)
            }

            ExecutionStep.STEP_2 -> {
                val f = supportFragmentManager.findFragmentByTag("MFA_FLOW_WEB")
                if (f != null) {
                    if ((f as MFAPortalWebFrag).onBackPressedHandled().not()) {
                        logger.warn("sendResultCancelledToCaller")
                        sendResult(Activity.RESULT_CANCELED, null)
                    }
                }
            }

            else -> { /* ignore */ }
        }
    }

    private fun sendResult(resultCode: Int, resultIntent: Intent?) {
        if (resumed) {
            mainThreadHandler.apply {
                removeCallbacksAndMessages(null)
                postAtFrontOfQueue(DispatchRunnable(this@MFAPortalFlowActivity, resultCode, resultIntent, 4))
            }
        }
    }

    /**
     * Sends an error result to the caller
     */
    internal fun sendErrorToCaller(type: String, errorType: MFAErrorType, message: String?) {

        logger.warn("sendResultErrorToCaller: ${errorType.name}")

        val intent = Intent().apply {
            putExtra("mfa.error", MFAError(
                errorType,
                if (message.isNullOrBlank()) {
                    type
                } else {
                    "$type\n$message"
                }
            ))
        }

        sendResult(Activity.RESULT_FIRST_USER, intent)
    }
}
