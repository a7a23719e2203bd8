/*
 * Runs a multi-factor sign-in step in a WebView and returns an MFA token to the caller. onCreate
 * checks for a network and a WebView, then reads the environment, credential and options from the
 * intent extras. Off the main thread it resolves the account, either from a serialized account in
 * the extras or from the signed-in account, and then posts MFACasFlowRunnable with 1. The login
 * token arrives through RequestLoginTokenObserver, which moves the flow to STEP_2 and shows
 * MFACasWebFrag. When a loaded page on the SSO host carries a ticket, exchangeTicket trades it for
 * tokens according to the token's grantor, stores the tokens, and reports back. Every result goes
 * through sendResult, which delivers nothing unless the activity is resumed.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.activity.DispatchRunnable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.catalog.library.help.IntentExtras
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.biz.GarminAcctDeserializer
import com.garmin.android.library.mobileauth.biz.ITAutoLoginURIGenerator
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.http.di.DIOAuth2TicketExchanger
import com.garmin.android.library.mobileauth.http.gc.GCOAuth1TicketExchanger
import com.garmin.android.library.mobileauth.http.it.ITAuth2UsingTicketRequest
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.CredentialWrapper
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITAuth2Response
import com.garmin.android.library.mobileauth.model.ITLoginToken
import com.garmin.android.library.mobileauth.model.ITServiceTicket
import com.garmin.android.library.mobileauth.model.OAuth1ConnectDataWithMFA
import com.garmin.android.library.mobileauth.model.OAuthTokenGrantor
import com.garmin.android.library.mobileauth.model.SkipSigninConfig
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.library.mobileauth.ui.FragmentType
import com.garmin.android.library.mobileauth.ui.MobileAuthFragmentListener
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import com.garmin.android.library.mobileauth.util.isWebViewInstalled
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class MFACasFlowActivity : AbstractBaseActivity(), MobileAuthFragmentListener {

    companion object {

        /**
         * Sends an error result to the caller
         */
        private fun MFACasFlowActivity.reportError(errorType: MFAErrorType) =
            sendErrorToCaller("", errorType, null)

        /**
         * The token always goes in under mfa.token.val. The serialized account is added only when
         * includeGarminAccount is set, which is the continue-as-sign-in path; there the updated
         * local copy is the only place the new credentials were stored. The auto-login URI is
         * added only when it is non-null.
         */
        private fun MFACasFlowActivity.sendResultOk(
            oAuth1Token: String,
            autoLoginUri: URI?,
            includeGarminAccount: Boolean
        ) {
            logger5.debug("sendResultOkToCaller")
            val intent = Intent().apply {
                putExtra("mfa.token.val", oAuth1Token)
                if (includeGarminAccount) {
                    putExtra("serialized.garmin.account",
                        GarminAccount.toJson(localScopedGarminAccount).toString())
                }
                autoLoginUri?.let {
                    putExtra("auto.login.uri.val", it.toString())
                }
            }
            sendResult(Activity.RESULT_OK, intent)
        }

        /**
         * Reads localScopedGarminAccount for the customer GUID, so it may only run after
         * onCreate's coroutine has set that account.
         */
        private suspend fun MFACasFlowActivity.generateAutoLoginUri(
            serviceUrl: URI,
            credentialWrapper: CredentialWrapper,
            mfaToken: String
        ): URI? = ITAutoLoginURIGenerator().buildCasUri(
            localScopedGarminAccount.customerGUID,
            credentialWrapper,
            environment,
            serviceUrl,
            mfaToken
        )

        /**
         * Each step names the fragment shown for it. STEP_1 and STEP_3 show the no-interaction
         * fragment, and STEP_2 shows the web page.
         */
        enum class ExecutionStep(val fragmentType: FragmentType) {

            STEP_1(FragmentType.NO_USER_INTERACTION),
            STEP_2(FragmentType.MFA_FLOW_WEB),
            STEP_3(FragmentType.NO_USER_INTERACTION)
        }
    }

    internal val logger5 = MobileAuthUtil.createLogger("MFA#CasFlowActivity")

    /**
     * Holds the login-token subscription added by RequestLoginTokenObserver. onStop clears it,
     * which drops a request still in flight.
     */
    internal val disposables = CompositeDisposable()
    /**
     * This is the last step whose fragment was loaded. It stays null until showFragmentForStep
     * succeeds, and onBackPressed treats null like STEP_1.
     */
    private var executionStep: ExecutionStep? = null
    lateinit var environment: GarminEnvironment
    /**
     * Set when the extras hold a serialized account. In that case new credentials go into the
     * local copy, which is returned to the caller, and the system account is not written.
     */
    private var continueAsSignIn = false
    lateinit var localScopedGarminAccount: GarminAccount
    /**
     * Set by RequestLoginTokenObserver. STEP_2 and exchangeTicket both dereference it with !!, so
     * it must be set before either runs.
     */
    internal var loginToken: ITLoginToken? = null
    /**
     * Passed to MFACasWebFrag as the permanentMFA argument.
     */
    private var permanentMfa = false
    internal lateinit var credentialWrapper: CredentialWrapper
    /**
     * Service URI from the extras. While it is null, no auto-login URI is generated.
     */
    var autoLoginUri: URI? = null
    /**
     * onPause dismisses and clears it, so no dialog outlives the visible activity.
     */
    var dialog: AlertDialog? = null
    /**
     * Backs backgroundIndex; -1 until a value is set.
     */
    private var resultCode: Int = -1

    /**
     * This flow has no use for the listener callbacks below, so they return null or false, or do
     * nothing.
     */
    override val garminAccount: GarminAccount? = null

    override fun isSignInInProgress(): Boolean = false

    override fun isTermsAccepted(): Boolean = false

    override fun onCreateAccountWarningNext() {
    }

    override fun isEnvironmentSelectionEnabled(): Boolean = false

    override fun onContinue() {
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }

    override fun onShowDialog() {
    }

    override fun onLoadingStarted() {
    }

    override fun onFlowFinished() {
    }

    override fun onLogout() {
    }

    override fun onSignedIn() {
    }

    override fun onSignedOut() {
    }

    override fun onLoadSignIn() {
    }

    override fun onTermsAccepted() {
    }

    override fun showTermsOfUseForUrl(flow: TermsOfUseFrag.Companion.Flow, departUrl: String?) {
    }

    override fun onTicketReceived(serviceTicket: ITServiceTicket) {
    }

    override val skipSigninConfig: SkipSigninConfig? = null

    override fun showTermsOfUse(flow: TermsOfUseFrag.Companion.Flow) {
    }

    override var backgroundIndex: Int
        get() = resultCode
        set(value) {
            this.resultCode = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class finishes a foreign caller or an uninitialized library before it sets up
        // the activity, so nothing more is done here.
        if (isFinishing) {
            return
        }

        if (MobileAuthUtil.isNetworkConnected(applicationContext).not()) {
            reportError(MFAErrorType.NO_NETWORK_CONNECTION)
            return
        }

        // Without a WebView the flow cannot show its page, so it posts MFACasFlowRunnable with 0
        // and stops here.
        if (this.isWebViewInstalled().not()) {
            mainThreadHandler.post(MFACasFlowRunnable(this, 0))
            return
        }

        // The extras are required. A missing bundle throws here, and the !! reads below throw if
        // the environment or credential entry is absent.
        val extras = intent.extras
            ?: throw RuntimeException("MFACasFlowActivity must be called with either 'buildIntent' or 'buildAutoLoginURIIntent'")

        // valueOf throws IllegalArgumentException for a name that is not a GarminEnvironment
        // constant.
        environment = GarminEnvironment.valueOf(extras.getString("environment.enum.name")!!)

        // On Android 13 and later the credential is read through the IntentExtras helper. Older
        // versions use the deprecated untyped getParcelable.
        credentialWrapper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getCredentialExtra(extras)!! as CredentialWrapper
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable<CredentialWrapper>("credential")!!
        }

        permanentMfa = extras.getBoolean("permanent.mfa", false)

        // Only the presence of the key selects the continue flow; its value is read later, in the
        // coroutine.
        if (extras.containsKey("serialized.garmin.account")) {
            continueAsSignIn = true
        }

        logger5.debug("onCreate: isContinueAsSignInFlow $continueAsSignIn")

        if (extras.containsKey("auto.login.uri")) {
            autoLoginUri = URI(extras.getString("auto.login.uri"))
        }

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is cleared
        // explicitly when the config turns it off.
        if (AuthenticationHelper.getConfig().windowFlagSecure) { window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE) } else { window.clearFlags(
            WindowManager.LayoutParams.FLAG_SECURE) }

        // The account is resolved on the IO dispatcher, and the next step is posted back through
        // the handler.
        lifecycleScope.launch(Dispatchers.IO) {

            var ok = false

            // The continue flow trusts the account passed in and does no signed-in check.
            if (continueAsSignIn) {

                val serializedGarminAccount = extras.getString("serialized.garmin.account")!!

                localScopedGarminAccount = GarminAcctDeserializer(false, serializedGarminAccount).deserialize()
                ok = true

            } else {

                val isSignedIn = AuthenticationHelper.isUserSignedIn()

                // When no user is signed in, the error is reported and ok stays false, so no step
                // is posted.
                if (!isSignedIn) {
                    reportError(MFAErrorType.NO_USER_SIGNED_IN)
                } else {
                    localScopedGarminAccount = AuthenticationHelper.getGarminAccount()!!
                    ok = true
                }
            }

            // The next step is posted only if an account was found, the activity is still resumed,
            // and the lifecycle scope has not cancelled the coroutine.
            if (ok && resumed && coroutineContext.isActive) {
                mainThreadHandler.post(MFACasFlowRunnable(this@MFACasFlowActivity, 1))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logger5.debug("onResume")
    }

    override fun onPause() {
        super.onPause()
        logger5.debug("onPause")
        dialog?.dismiss()
        dialog = null
    }

    override fun onStop() {
        super.onStop()
        logger5.debug("onStop")
        // clear disposes the current subscriptions but leaves the container usable, so later
        // subscriptions can still be added.
        disposables.clear()
    }

    /**
     * Loads the fragment for a step and records the step only when a fragment was built. STEP_2
     * needs loginToken: its login token and service go into the fragment's arguments along with
     * the permanentMFA flag.
     */
    internal fun showFragmentForStep(step: ExecutionStep) {

        val fragmentType: FragmentType = step.fragmentType
        val frag: Fragment? = when (fragmentType) {

            FragmentType.MFA_FLOW_WEB -> {
                val loginTokenVal = loginToken!!.logintoken
                val service = loginToken!!.service
                val bundle = ScorecardShotsMapCallbacks.createBundle(2, "loginToken", loginTokenVal, "service", service)
                bundle.putBoolean("permanentMFA", permanentMfa)
                MFACasWebFrag().apply {
                    arguments = bundle
                }
            }

            FragmentType.NO_USER_INTERACTION -> MFANoUserInteractionFrag()

            else -> {
                logger5.error("unknown fragment type [${fragmentType.name}]")
                null
            }
        }

        if (frag != null) {
            loadFragment(frag, fragmentType.name, fragmentType)
            // The step is recorded after the load, so onBackPressed sees the step whose fragment
            // is showing.
            executionStep = step
        }
    }

    /**
     * Switches to STEP_3 first, so back presses are ignored while the exchange runs. Then it
     * trades the service ticket for tokens on the IO dispatcher, choosing the exchanger by the
     * grantor of loginToken.
     */
    private fun exchangeTicket(serviceTicketVal: String) {
        logger5.debug("exchangeTicketForTokens")
        showFragmentForStep(ExecutionStep.STEP_3)
        when (loginToken!!.grantor) {

            OAuthTokenGrantor.OAUTH1_CONNECT -> lifecycleScope.launch(Dispatchers.IO) {
                try {
                    logger5.debug("exchangeTicketGC")
                    val oAuth1Consumer = AuthenticationHelper.getConfig().getOAuth1ConnectConsumer(environment)

                    // Without a configured consumer, the error is reported and this coroutine ends
                    // before any network call.
                    if (oAuth1Consumer == null) {
                        sendErrorToCaller("xChangeTicketGC", MFAErrorType.EXCEPTION, "No OAuth1 connect consumer configured")
                        return@launch
                    }

                    // The service ticket pairs the login token's service with the ticket taken
                    // from the page URL.
                    val exchanger = GCOAuth1TicketExchanger(
                        environment,
                        ITServiceTicket(loginToken!!.service, serviceTicketVal),
                        oAuth1Consumer,
                        AuthenticationHelper.getConfig().integrityTokenProvider
                    )

                    // Runs the exchange synchronously on the IO thread. An error the exchanger
                    // emits comes back out of blockingGet and reaches the catch below.
                    val oAuth1 = Single.create<OAuth1ConnectDataWithMFA> { emitter ->
                        exchanger.emitter = emitter
                        exchanger.execute()
                    }.blockingGet()

                    // see if we need to return an auto-login URI to the caller
                    val credentialType = CredentialType.OAUTH1_CONNECT
                    val serviceUri = autoLoginUri
                    val mfaTokenVal = oAuth1.mfaTokenData?.tokenVal
                    // An auto-login URI is built only when the caller gave a service URI and the
                    // exchange returned an MFA token value.
                    val autologinUri = if (serviceUri != null && mfaTokenVal != null) {
                        generateAutoLoginUri(serviceUri, CredentialWrapper(credentialType, oAuth1.oAuth1ConnectData, null, null), mfaTokenVal)
                    } else {
                        null
                    }

                    if (continueAsSignIn) {

                        val newOAuth1ConnectData = oAuth1.oAuth1ConnectData

                        // apply stores the new MFA token data on the account, then its credentials
                        // are read.
                        val credentials = localScopedGarminAccount.apply {
                            mfaTokenData = oAuth1.mfaTokenData
                        }.credentials

                        // Existing credentials keep their other token types, and only the OAuth1
                        // data is replaced. An account without credentials gets a new Credentials
                        // holding just this data.
                        if (credentials != null) {
                            credentials.oAuth1ConnectData = newOAuth1ConnectData
                        } else {
                            localScopedGarminAccount.credentials = Credentials(newOAuth1ConnectData)
                        }
                        // If the exchange returned no MFA token, the !! throws, and the catch
                        // below reports the failure as an EXCEPTION error.
                        sendResultOk(oAuth1.mfaTokenData!!.tokenVal!!, null, true)

                    } else {
                        logger5.debug("updating sys acct...")
                        SystemAcctMgr.updateOAuth1ConnectData(applicationContext, oAuth1, true)
                        sendResultOk(oAuth1.mfaTokenData!!.tokenVal!!, autologinUri, false)
                    }

                } catch (e: Exception) {
                    logger5.error("xChangeTicketGC", e)
                    sendErrorToCaller("xChangeTicketGC", MFAErrorType.EXCEPTION, e.message)
                }
            }

            OAuthTokenGrantor.OAUTH2_DI -> lifecycleScope.launch(Dispatchers.IO) {
                try {
                    logger5.debug("exchangeTicketDI")
                    // getDiOAuth2Client!! throws if no DI client is configured, and that lands in
                    // the catch below.
                    val oAuth2Di = DIOAuth2TicketExchanger(
                        environment,
                        ITServiceTicket(loginToken!!.service, serviceTicketVal),
                        AuthenticationHelper.getConfig().getDiOAuth2Client(environment)!!,
                        AuthenticationHelper.getConfig().integrityTokenProvider
                    ).postForData()

                    // see if we need to return an auto-login URI to the caller
                    val serviceUri = autoLoginUri
                    val mfaTokenVal = oAuth2Di.mfaToken?.tokenVal
                    val autologinUri = if (serviceUri != null && mfaTokenVal != null) {
                        generateAutoLoginUri(serviceUri, CredentialWrapper(CredentialType.OAUTH2_DI, null, null, oAuth2Di.diData), mfaTokenVal)
                    } else {
                        null
                    }

                    if (continueAsSignIn) {

                        val credentials = localScopedGarminAccount.apply {
                            mfaTokenData = oAuth2Di.mfaToken
                        }.credentials

                        if (credentials != null) {
                            credentials.oAuth2DIData = oAuth2Di.diData
                        } else {
                            localScopedGarminAccount.credentials = Credentials(oAuth2DIData = oAuth2Di.diData)
                        }
                        sendResultOk(oAuth2Di.mfaToken!!.tokenVal!!, null, true)

                    } else {

                        logger5.debug("updating sys acct...")
                        // The DI data is stored first and the MFA token data second.
                        SystemAcctMgr.updateOAuth2DIData(applicationContext, oAuth2Di.diData)
                        SystemAcctMgr.updateMFATokenData(applicationContext, oAuth2Di.mfaToken, true)
                        sendResultOk(oAuth2Di.mfaToken!!.tokenVal!!, autologinUri, false)
                    }

                } catch (e: Exception) {
                    logger5.error("xChangeTicketDI", e)
                    sendErrorToCaller("xChangeTicketDI", MFAErrorType.EXCEPTION, e.message)
                }
            }

            OAuthTokenGrantor.OAUTH2_IT -> lifecycleScope.launch(Dispatchers.IO) {
                try {
                    logger5.debug("xChangeTicketIT")

                    val oauth2Client = AuthenticationHelper.getConfig().getItOAuth2Client(environment)!!

                    val oAuth2Response = ITAuth2UsingTicketRequest(
                        environment,
                        oauth2Client.id,
                        ITServiceTicket(loginToken!!.service, serviceTicketVal)
                    ).execute() as ITAuth2Response

                    var responseCode = oAuth2Response.httpResponseCode

                    // A non-200 response becomes an exception. For example, 401 with a null error
                    // gives "response 401: ".
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        val responseMsg = oAuth2Response.error ?: ""
                        throw Exception("response $responseCode: $responseMsg")
                    }

                    val mfaToken = oAuth2Response.mfaTokenData ?: run {
                        throw Exception("response $responseCode: null 'mfaTokenData' obj")
                    }

                    // A token object that is present but fails isValid is also rejected, and the
                    // message includes the token's string form.
                    if (mfaToken.isValid.not()) {
                        throw Exception("response $responseCode: invalid -> $mfaToken")
                    }

                    val mfaTokenVal = mfaToken.tokenVal!!
                    val oAuth2ITData = oAuth2Response.oAuth2ITData!!

                    val serviceUri = autoLoginUri
                    // Only the service URI is checked here, because mfaTokenVal was already
                    // required to be non-null.
                    val autologinUri = if (serviceUri != null) {
                        generateAutoLoginUri(serviceUri, CredentialWrapper(CredentialType.OAUTH2_IT, null, oAuth2ITData, null), mfaTokenVal)
                    } else {
                        null
                    }

                    if (continueAsSignIn) {
                        val credentials = localScopedGarminAccount.apply {
                            mfaTokenData = mfaToken
                        }.credentials

                        if (credentials != null) {
                            credentials.oAuth2ITData = oAuth2ITData
                        } else {
                            localScopedGarminAccount.credentials = Credentials(oAuth2ITData =  oAuth2ITData)
                        }
                        sendResultOk(mfaTokenVal, null, true)
                    } else {
                        logger5.debug("updating sys acct...")
                        SystemAcctMgr.updateOAuth2ITData(applicationContext, oAuth2ITData)
                        SystemAcctMgr.updateMFATokenData(applicationContext, mfaToken, true)
                        sendResultOk(mfaTokenVal, autologinUri, false)
                    }

                } catch (e: Exception) {
                    logger5.error("xChangeTicketIT", e)
                    sendErrorToCaller("xChangeTicketIT", MFAErrorType.EXCEPTION, e.message)
                }
            }
        }
    }

    /**
     * super is never called, so back never closes the activity directly; a cancellation goes
     * through sendResult. Before the web step, back cancels. During STEP_2 the web fragment may
     * handle it first. In STEP_3 back is ignored so the exchange can finish.
     */
    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (executionStep) {

            null, ExecutionStep.STEP_1 -> {
                logger5.warn("sendResultCancelledToCaller")
                sendResult(Activity.RESULT_CANCELED, null)
            }

            ExecutionStep.STEP_2 -> {
                // The fragment is looked up by the name of its FragmentType, which
                // showFragmentForStep passes to loadFragment.
                val f = supportFragmentManager.findFragmentByTag("MFA_FLOW_WEB")
                if (f != null) {
                    if ((f as MFACasWebFrag).onBackPressedHandled().not()) {
                        logger5.warn("sendResultCancelledToCaller")
                        sendResult(Activity.RESULT_CANCELED, null)
                    }
                }
            }

            else -> { /* ignore */ }
        }
    }

    override fun onPageStarted(wv: WebView, requestUrl: String, ssoHostUrl: String) =
        logWebViewEvent("onLoadWebViewResource", requestUrl)

    override fun onPageError(wv: WebView, requestUrl: String, ssoHostUrl: String) {
        showNoInternetBanner()
        logWebViewEvent("onWebViewPageStartedLoading", requestUrl)
    }

    /**
     * Only pages whose URL contains the SSO host URL are acted on. The MFA code page raises the
     * soft keyboard, and any other SSO page whose URL holds "ticket=" ends the web step.
     */
    override fun onPageLoaded(wv: WebView, requestUrl: String, ssoHostUrl: String) {

        hideNoInternetBanner()
        logWebViewEvent("onWebViewPageFinishedLoading", requestUrl)

        if (requestUrl.contains(ssoHostUrl)) {
            if (requestUrl.contains("/loginEnterMfaCode")) {
                val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
                (systemService as InputMethodManager).showSoftInput(wv, InputMethodManager.SHOW_IMPLICIT)
            } else {
                if (requestUrl.contains("ticket=")) {
                    try {
                        // The WebView is moved to a local loading page, and its history and cache
                        // are cleared, so back navigation or the cache cannot bring the ticket
                        // page back.
                        wv.stopLoading()
                        wv.loadUrl("file:///android_asset/loading.html")
                        wv.clearHistory()
                        wv.clearCache(true)

                        // "ticket=" can also match a parameter such as serviceticket=abc. In that
                        // case getQueryParameter("ticket") returns null, the !! throws, the catch
                        // logs it, and no exchange starts.
                        val serviceTicketVal = Uri.parse(requestUrl).getQueryParameter("ticket")!!

                        exchangeTicket(serviceTicketVal)

                    } catch (e: Exception) {
                        // the query holds the service ticket, so it is left out of the log
                        logger5.error("onWebViewPageFinishedLoading: ${requestUrl.substringBefore('?')}", e)
                    }
                }
            }
        }
    }

    /**
     * substringBefore returns the whole URL when it has no '?', so a URL without a query is logged
     * unchanged.
     */
    private fun logWebViewEvent(prefix: String, requestUrl: String) {
        // the query may hold the service ticket, so it is left out of the log
        logger5.debug("$prefix: ${requestUrl.substringBefore('?')}")
    }

    /**
     * A result is delivered only while the activity is resumed; otherwise it is dropped. All
     * pending handler callbacks are removed first, such as a queued step runnable. The result
     * runnable then goes to the front of the queue, so it runs next on the handler's thread even
     * when sendResult is called from an IO coroutine.
     */
    private fun sendResult(resultCode: Int, resultIntent: Intent?) {

        if (resumed) {
            mainThreadHandler.apply {
                removeCallbacksAndMessages(null)
                postAtFrontOfQueue(DispatchRunnable(this@MFACasFlowActivity, resultCode, resultIntent, 3))
            }
        }
    }

    /**
     * Sends an error result to the caller
     */
    internal fun sendErrorToCaller(type: String, errorType: MFAErrorType, message: String?) {

        // The MFAError text is the type alone when message is null or blank. Otherwise it is the
        // type and the message on two lines: for example, "xChangeTicketIT" with "response 401: "
        // gives "xChangeTicketIT\nresponse 401: ". RESULT_FIRST_USER keeps errors apart from OK
        // and CANCELED results.
        logger5.warn("sendResultErrorToCaller: ${errorType.name}")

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
