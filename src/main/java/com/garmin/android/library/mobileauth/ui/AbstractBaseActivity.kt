/*
 * Base activity for the sign-in screens: it admits a launch only from its own package or from an
 * unknown caller, requires the authentication library to be initialized, and then builds one
 * layout whose content frame hosts each screen's fragment. onCreate must run first, because it
 * creates the main-thread handler that nearly every other method posts work to. Between onResume
 * and onPause, a connectivity receiver is registered, and each network change posts a
 * BaseActivityRunnable with code 0; the banner methods post codes 1 and 2. Coroutine helpers fetch
 * an email-lock token off the main thread, and certificate failures are routed to an error dialog
 * or to a fallback callback.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.catalog.library.help.IntentExtras
import com.garmin.android.lib.base.DispatchRunnable
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.analytic.AnalyticAttributeKey
import com.garmin.android.library.mobileauth.analytic.AnalyticEventType
import com.garmin.android.library.mobileauth.analytic.trackEvent
import com.garmin.android.library.mobileauth.http.it.ITGetTokenForLockToEmailAddressRequest
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.MultiUserMode
import com.garmin.android.library.mobileauth.ui.mfa.MFACasFlowActivity
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity
import com.garmin.android.library.mobileauth.util.isWebViewInstalled
import errordialog.ActivityErrorDialogRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import java.security.cert.CertificateException

abstract class AbstractBaseActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    open val logger: Logger by lazy { MobileAuthUtil.createLogger("AbstractBaseActivity") }
    /**
     * Created in onCreate, so any post before onCreate, or after onCreate has returned early,
     * throws UninitializedPropertyAccessException; the JvmName annotations make Java callers see
     * getMainHandler/setMainHandler.
     */
    @get:JvmName("getMainHandler") @set:JvmName("setMainHandler")
    protected lateinit var mainThreadHandler: Handler

    /** The system bar insets in pixels, as [top, bottom]; the window insets listener sets them. */
    var errorCodes = listOf(0, 0)

    /**
     * Returns the same list that errorCodes holds, both entries with the top first, not just the
     * bottom value.
     */
    fun getBottomOffsets(): List<Int> = errorCodes

    var alertDialog: AlertDialog? = null
    /**
     * True from onCreate until onPause, and again from each onResume.
     */
    var resumed = false
    lateinit var progressSpinner: ProgressBar
    lateinit var noInternetBanner: View
    /**
     * Guards against unregistering a receiver that was never registered, which Android rejects
     * with IllegalArgumentException.
     */
    private var receiverRegistered = false
    var currentFragmentType: FragmentType? = null
    var mfaFlow = false

    private val networkChangedBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // onReceive runs on the main thread; the work is posted so it runs after the current
            // broadcast dispatch returns.
            mainThreadHandler.post(BaseActivityRunnable(this@AbstractBaseActivity, 0))
        }
    }

    /**
     * Read from the launching intent each time it is accessed, and null when the extra is absent;
     * API 33+ goes through IntentExtras, while older releases use the deprecated parcelable lookup
     * under the literal key.
     */
    val multiUserMode: MultiUserMode?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getMultiUserModeExtra(intent) as MultiUserMode?
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("multi.user.mode")
        }

    protected val mobileAuthConfig: MobileAuthConfig by lazy { AuthenticationHelper.getConfig() }

    /**
     * Runs the token request on Dispatchers.IO and returns whatever run() produces; every
     * Throwable, including coroutine cancellation, is logged and then rethrown, so callers still
     * see the failure.
     */
    protected suspend fun generatePortalTokenForLockToEmailAddress(emailAddress: String) = try {
        withContext(Dispatchers.IO) {
            // Ordinal 0 uses the library's global environment, ordinal 1 requires the multi-user
            // extra, and any other ordinal throws.
            val environment: GarminEnvironment = when (AuthenticationHelper.initMode.ordinal) {
                0 -> AuthenticationHelper.getEnvironment()
                1 -> multiUserMode?.env ?: throw RuntimeException("onAttach: null 'MultiUserMode' object")
                else -> throw NoWhenBranchMatchedException()
            }
            // Throws NullPointerException, which the catch below logs and rethrows, if the config
            // has no IT OAuth2 client for this environment.
            val oAuth2Client = mobileAuthConfig.getItOAuth2Client(environment)!!
            ITGetTokenForLockToEmailAddressRequest(environment, oAuth2Client, emailAddress).run()
        }
    } catch (e: Throwable) {
        logger.error("generatePortalTokenForLockToEmailAddress", e)
        throw e
    }

    /**
     * check if SSLCertificate Error Message
     */
    internal fun handleCertificateException(throwable: Throwable, onOkBttnPressedFunc: () -> Unit, notCertExceptionFunc: () -> Unit) {
        // look for a certificate exception as the direct cause
        val causeExc = throwable.cause
        // Only the immediate cause is checked: a bare CertificateException, or one nested two
        // levels deep, takes the else branch.
        if (causeExc != null && causeExc is CertificateException) {
            // common error message
            val errMsg = getString(R.string.mobile_auth_connection_error)
            // Falls back to a fixed text when the exception has no localized message, so the
            // analytics reason and the dialog's log text are never null.
            val logErrMsg = causeExc.localizedMessage ?: "SSL CertificateException"
            trackEvent(AnalyticEventType.CERT_EXCEPTION, mapOf(AnalyticAttributeKey.REASON to logErrMsg))
            mainThreadHandler.post(ActivityErrorDialogRunnable(this, errMsg, logErrMsg, onOkBttnPressedFunc))
        } else {
            mainThreadHandler.post(DispatchRunnable(this, notCertExceptionFunc))
        }
    }

    fun hideNoInternetBanner() {
        mainThreadHandler.post(BaseActivityRunnable(this, 1))
    }

    fun loadFragment(frag: Fragment, fragTag: String, fragType: FragmentType) {
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing, at the
        // cost that the change may be lost if the activity is recreated; the commit itself is
        // asynchronous.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.connect_sso_content_frame, frag, fragTag)
            .commitAllowingStateLoss()
        // Set before the transaction executes; removeCurrentFragment later looks the fragment up
        // by this type's name, so callers must pass fragType.name as fragTag for removal to work.
        currentFragmentType = fragType
        logger.debug("loaded fragment [${fragType.name}]")
    }

    fun removeCurrentFragment() {
        currentFragmentType?.let {
            supportFragmentManager.findFragmentByTag(it.name)?.let { fragment ->
                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
                // Cleared only when the tagged fragment was found; otherwise the type stays set.
                currentFragmentType = null
            }
        }
    }

    fun showNoInternetBanner() {
        mainThreadHandler.post(BaseActivityRunnable(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // check for allowable callers
        val caller: String? = callingPackage
        // callingPackage is non-null only for launches made for a result, so an unknown (null or
        // empty) caller is allowed, while a named foreign package is finished without a result.
        if (caller != packageName) {
            // reject callers from other packages
            if (!caller.isNullOrEmpty()) {
                finish()
                return
            }
        }

        // check for initialization issues
        if (!AuthenticationHelper.isInitialized()) {
            logger.error("onCreate: library not initialized, finishing activity")
            // send non success response
            setResult(32026)
            finish()
            return
        }

        // MFA activities run as an MFA flow
        mfaFlow = this is MFACasFlowActivity || this is MFAPortalFlowActivity

        // get this for later
        mainThreadHandler = Handler(Looper.getMainLooper())

        // The handler is assigned before this point, so any later lifecycle callback can post to
        // it.
        resumed = true

        if (this.isWebViewInstalled()) {
            // disable debugging; 'WebView' may be updating on this device
            try {
                // The call may throw while the WebView package is being updated, so failure is
                // logged rather than allowed to crash onCreate.
                WebView.setWebContentsDebuggingEnabled(false)
            } catch (e: Throwable) {
                logger.warn("safeSetWebContentsDebuggingEnabled: preventing hard crash, 'WebView' may be updating on this device", e)
            }
        }

        // prevent autofill app from taking over
        window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS

        // The findViewById calls below depend on this layout, so they must stay after it.
        setContentView(R.layout.mobileauth_base_activity_layout)

        // set edge to edge after the layout
        enableEdgeToEdge()

        progressSpinner = findViewById(R.id.connect_sso_progress_spinner)
        noInternetBanner = findViewById(R.id.connect_sso_no_internet_conn_banner)

        // The navigation bar setting is applied only inside this branch, so it has no effect
        // unless the status bar override is also on.
        if (mobileAuthConfig.statusBarOverride) {
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@AbstractBaseActivity, R.color.ssoStatusBarBackgroundColor)
                WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightStatusBars = mobileAuthConfig.statusBarIconDark
            }

            if (mobileAuthConfig.navigationBarOverride) {
                window.apply {
                    WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightNavigationBars = mobileAuthConfig.navigationBarLightMode
                }
            }
        }

        // handle insets specifically for this activity
        findViewById<View>(android.R.id.content).apply {
            // WindowInsetsListener receives this activity, so it can store the inset values in
            // errorCodes.
            ViewCompat.setOnApplyWindowInsetsListener(this, WindowInsetsListener(this@AbstractBaseActivity))
        }
    }

    override fun onPause() {
        super.onPause()

        resumed = false

        // clean up receiver
        if (receiverRegistered) {
            // Unregistering here pairs with registration in onResume, so network changes are
            // ignored while paused.
            unregisterReceiver(networkChangedBroadcastReceiver)
            receiverRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()

        resumed = true

        // Posted once on every resume, so the runnable runs even when no connectivity broadcast
        // arrives.
        mainThreadHandler.post(BaseActivityRunnable(this, 0))

        // set up receiver
        if (!receiverRegistered) {
            val filter = IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }

            registerReceiver(networkChangedBroadcastReceiver, filter)

            receiverRegistered = true
        }
    }

    override fun onStop() {
        super.onStop()

        // Dismissed and dropped on stop, so no dialog window outlives the visible activity.
        alertDialog?.dismiss()
        alertDialog = null
    }
}
