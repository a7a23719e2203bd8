package com.garmin.android.library.mobileauth

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.garmin.android.lib.networking.authentication.IAuthenticationHelper
import com.garmin.android.library.mobileauth.biz.MobileAuthRateLimitMgr
import com.garmin.android.library.mobileauth.biz.MobileAuthSharedPrefsMgr
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuthClientConfig
import com.garmin.android.library.mobileauth.model.portal.SSOPortalConfig
import com.garmin.android.library.geolocationrestapi.GeoLocationProperties
import com.garmin.android.library.geolocationrestapi.locateMe
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import com.garmin.android.lib.networking.exceptions.NoNetworkException

/**
 * The entry point of the mobile auth library: holds its configuration, the selected environment
 * and the signed-in account (kept by [MobileAuthSharedPrefsMgr] and the system account), and tells
 * the registered [EventCallback]s when the user signs in or out or the environment changes.
 */
@SuppressLint("StaticFieldLeak")
object AuthenticationHelper : IAuthenticationHelper {

    private const val PREFS_NAME = "mobile_auth_prefs"
    private const val KEY_ENVIRONMENT = "selected.environment"

    val logger: Logger by lazy { MobileAuthUtil.createLogger("AuthenticationHelper") }

    @get:JvmName("applicationContext")
    lateinit var appContext: Context
        private set

    override fun getAppContext(): Context = appContext

    private val initialization = CompletableDeferred<Unit>()

    /** Null until [initialize]. */
    internal var mobileAuthConfig: MobileAuthConfig? = null
        private set

    /** The HTTP user agent of the library's requests, "app/version (Linux; Android release; model)"; null until [initialize]. */
    var userAgent: String? = null
        private set

    /** The app's version name; null until [initialize]. */
    var appVersion: String? = null
        private set

    /** The short form, "app/version"; null until [initialize]. */
    var shortUserAgent: String? = null
        private set

    /** Value of the X-Garmin-User-Agent header: the short user agent, once the library is initialized. */
    val garminUserAgent: () -> String = HttpShortUserAgent

    val eventCallbacks = CopyOnWriteArraySet<EventCallback>()

    /** How the library keeps credentials: DEFAULT shares them through the system account, SERVICE keeps them to this app. */
    enum class Mode {
        DEFAULT,
        SERVICE
    }

    /** Whether the sign-in screens use the selected environment or the host's [com.garmin.android.library.mobileauth.model.MultiUserMode]. */
    enum class InitMode {
        BASE_ENVIRONMENT,
        MULTI_USER
    }

    var mode: Mode = Mode.DEFAULT
        internal set

    var initMode: InitMode = InitMode.BASE_ENVIRONMENT
        internal set

    fun isMultiUserMode(): Boolean = initMode == InitMode.MULTI_USER

    /** The shared runners that credential requests of one kind go through. */
    internal val oAuth1ConnectRunner = lazy(ControlledRunnerGetOAuth1GCCredentials)
    internal val oAuth2DIRunner = lazy(ControlledRunnerGetOAuth2DICredentials)
    internal val oAuth2ITRunner = lazy(ControlledRunnerGetOAuth2ITCredentials)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The signed-in account as last read from storage; null when signed out. */
    @Volatile
    private var signedInAccount: GarminAccount? = null

    /** How the user came to be signed in. */
    enum class UserSignInType {
        IT_WEB_SIGN_IN,
        IT_WEB_CREATE_ACCT,
        CONTINUE_AS_EXISTING
    }

    /** Where the app stands with the shared system account. */
    enum class AccountState {
        /** This app is signed in. */
        SIGNED_IN,
        /** Another app is signed in through the system account; this one is not. */
        SIGNED_OUT,
        /** No app is signed in: there is no system account. */
        NO_SYSTEM_ACCOUNT
    }

    /** Listener for the library's account and environment events. */
    interface EventCallback {
        fun onUserSignedIn(account: GarminAccount, signInType: UserSignInType)
        fun onUserSignedOut()
        fun onUserConsentedToChinaPrivacy()
        fun onEnvChanged(newEnv: GarminEnvironment)
        fun onShareLogs()
    }

    /**
     * Sets the library up: builds its [MobileAuthConfig], opens its preferences, registers
     * [eventCallback] and the system account listener, and reads the signed-in account.
     */
    @JvmStatic
    @Throws(IllegalAccessException::class)
    fun initialize(
        context: Context,
        oAuthClientConfig: OAuthClientConfig,
        eventCallback: EventCallback,
        ssoPortalConfig: SSOPortalConfig?,
        integrityTokenProvider: GoogleIntegrityTokenProvider
    ) {
        if (oAuthClientConfig.itConfig == null) {
            throw IllegalAccessException("OAuthClientConfig.itConfig is required")
        }
        appContext = context.applicationContext
        val config = MobileAuthConfig(appContext, oAuthClientConfig, ssoPortalConfig, integrityTokenProvider)
        mobileAuthConfig = config
        val versionName = runCatching {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        }.getOrNull() ?: "0"
        appVersion = versionName
        val appName = config.applicationName.ifBlank { appContext.packageName }.replace(" ", "")
        shortUserAgent = "$appName/$versionName"
        userAgent = "$shortUserAgent (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
        MobileAuthSharedPrefsMgr.prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        eventCallbacks.add(eventCallback)
        AccountManager.get(appContext).addOnAccountsUpdatedListener(SystemAccountUpdateListener(), null, false)
        refreshUserState()
        initialization.complete(Unit)
    }

    /** Suspends until [initialize] has run. */
    override suspend fun awaitInitialization() {
        initialization.await()
    }

    override fun isInitialized(): Boolean = mobileAuthConfig != null

    @JvmStatic
    fun getConfig(): MobileAuthConfig = mobileAuthConfig ?: throw IllegalStateException("library not initialized")

    /** This app's client id as its requests report it: the IT client config's idLoggingOnly, "" without one. */
    override fun getClientId(): String = getConfig().oAuthClientConfig.itConfig?.idLoggingOnly ?: ""

    /** Throws when the library is not initialized; [caller] names the entry point. */
    internal fun checkState(caller: String) {
        if (mobileAuthConfig == null) {
            throw IllegalStateException("$caller: library not initialized")
        }
    }

    /** Logs a call into the library. */
    internal fun trackCall(caller: String) {
        logger.debug("call: $caller")
    }

    /** Logs a credential request ([credentialType], when given) made through [caller]; the library must be initialized. */
    internal fun logCredentialRequest(caller: String, credentialType: CredentialType? = null) {
        checkState(caller)
        logger.debug("$caller: ${credentialType?.name ?: ""}")
    }

    /** Throws when the user is not signed in, the app has no client for [credentialType], or its rate limit is in effect. */
    @Throws(IllegalAccountStateException::class, IllegalAccessException::class, RateLimitException::class)
    internal fun ensureCredentialsAvailable(credentialType: CredentialType) {
        if (!isSignedIn()) {
            throw IllegalAccountStateException()
        }
        if (!getConfig().oAuthClientConfig.hasConfig(credentialType)) {
            throw IllegalAccessException("no client configured for ${credentialType.name}")
        }
        MobileAuthRateLimitMgr.getRateLimitData(credentialType)?.let {
            throw RateLimitException(it.serverResponseCode, credentialType.name, MobileAuthUtil.formatRateLimitExpiration(it.retryAfterTimestampUTC))
        }
    }

    /** Throws a [RateLimitException] when a rate limit is in effect; [caller] names the entry point. */
    @Throws(RateLimitException::class)
    internal fun checkRateLimit(caller: String) {
        MobileAuthRateLimitMgr.rateLimitMap.values.firstOrNull { !MobileAuthUtil.isPastUtcMillis(it.retryAfterTimestampUTC) }?.let {
            throw RateLimitException(it.serverResponseCode, caller, MobileAuthUtil.formatRateLimitExpiration(it.retryAfterTimestampUTC))
        }
    }

    /** Throws [IllegalAccountStateException] when no account is signed in; [caller] names the flow for [callerLogger]. */
    @Throws(IllegalAccountStateException::class)
    internal fun verifyAccountState(caller: String, callerLogger: Logger) {
        if (!isSignedIn()) {
            callerLogger.error("$caller: no signed-in account")
            throw IllegalAccountStateException()
        }
    }

    /** Throws [NoNetworkException] when the device has no network connection. */
    @Throws(NoNetworkException::class)
    internal fun ensureNetworkAvailable() {
        if (!MobileAuthUtil.isNetworkConnected(appContext)) {
            throw NoNetworkException()
        }
    }

    /** A long press on a sign-in screen's background ([caller] names the screen) asks the app to share its logs. */
    internal fun handleBackgroundLongPress(caller: String) {
        trackCall(caller)
        eventCallbacks.forEach { it.onShareLogs() }
    }

    fun addEventCallback(callback: EventCallback) {
        eventCallbacks.add(callback)
    }

    fun removeEventCallback(callback: EventCallback) {
        eventCallbacks.remove(callback)
    }

    /** Reads the signed-in account from storage again. */
    @JvmStatic
    fun refreshUserState() {
        signedInAccount = MobileAuthSharedPrefsMgr.getSignedInAccount()
    }

    @JvmStatic
    fun isSignedIn(): Boolean = signedInAccount != null

    /**
     * Whether the user confirmed the EULA. Signing in goes through the terms page, whose next button
     * stays disabled until the EULA box is checked, and nothing else stores the confirmation, so a
     * signed-in account is one that confirmed it.
     */
    @JvmStatic
    fun isEulaConfirmed(): Boolean = isSignedIn()

    suspend fun isUserSignedIn(): Boolean = isSignedIn()

    /**
     * Whether a tap on the terms screen's privacy sentence counts towards the sign-in fallback
     * mode (see FragmentActivityRunnable). No file sets it, so the taps stay ignored.
     */
    var privacyStatementLinkEnabled: Boolean = false

    @JvmStatic
    fun isPrivacyStatementLinkEnabled(): Boolean = privacyStatementLinkEnabled

    /** The store this library keeps its state in: the signed-in account, the fallback flag, the age status. */
    internal fun getDataStoreRepository(): MobileAuthSharedPrefsMgr = MobileAuthSharedPrefsMgr

    @JvmStatic
    fun getAccountState(): AccountState = when {
        isSignedIn() -> AccountState.SIGNED_IN
        SystemAcctMgr.getSystemAccount(appContext) != null -> AccountState.SIGNED_OUT
        else -> AccountState.NO_SYSTEM_ACCOUNT
    }

    @JvmStatic
    fun getGarminAccount(): GarminAccount? = signedInAccount

    /** The first environment the app supports, PROD when the config lists none. */
    @JvmStatic
    fun defaultEnvironment(): GarminEnvironment =
        runCatching { getConfig().appSupportedEnvironments.first() }.getOrNull() ?: GarminEnvironment.PROD

    /** The signed-in account's environment, else the one the user picked, else the default. */
    override fun getEnvironment(): GarminEnvironment {
        signedInAccount?.let { return it.environment }
        val picked = MobileAuthSharedPrefsMgr.prefs.getString(KEY_ENVIRONMENT, null)
        return GarminEnvironment.entries.firstOrNull { it.name == picked } ?: defaultEnvironment()
    }

    /**
     * Settles the environment to sign in to from the user's country, as the sign-in screen does on
     * resume: a saved country leaves it as it stands; otherwise locateMe finds and saves one, and
     * China's country gives CHINA, any other PROD.
     */
    suspend fun resolveEnvironment() = withContext(Dispatchers.IO) {
        if (GeoLocationProperties.getSavedCountry(appContext, null) != null) return@withContext
        val country = locateMe(appContext, userAgent ?: return@withContext)
        setEnvironment(
            if (Locale.CHINA.country.equals(country, ignoreCase = true)) GarminEnvironment.CHINA else GarminEnvironment.PROD
        )
    }

    /** Picks the environment to sign in to; listeners hear of a change. */
    @JvmStatic
    fun setEnvironment(env: GarminEnvironment) {
        val old = getEnvironment()
        MobileAuthSharedPrefsMgr.prefs.edit().putString(KEY_ENVIRONMENT, env.name).apply()
        if (old != env) {
            eventCallbacks.forEach { it.onEnvChanged(env) }
        }
    }

    /**
     * Signs the user out of this app: takes it out of the system account (removed when no other app
     * is signed in) and clears the stored account; runs in the background. The token revocation
     * and MFA token deletion of the full sign-out (AuthenticationHelperSignOut.kt) wait on the
     * mobile auth HTTP requests, which are not in the build yet.
     */
    @JvmStatic
    fun signOut(): Job = scope.launch {
        try {
            try {
                SystemAcctMgr.signOutPackage(appContext)
            } finally {
                notifySignOut()
            }
        } catch (t: Throwable) {
            logger.error("signOut", t)
        }
    }

    /**
     * Keeps [account], which continues as the user of [systemAccount], as this app's signed-in account.
     * The caller has already updated the system account; [systemAccount] and [accountManager] are not read here.
     */
    internal fun saveAccountState(systemAccount: Account, accountManager: AccountManager, account: GarminAccount) {
        MobileAuthSharedPrefsMgr.saveSignedInAccount(account)
        signedInAccount = account
    }

    internal fun notifySignIn(account: GarminAccount, signInType: UserSignInType) {
        signedInAccount = account
        eventCallbacks.forEach { it.onUserSignedIn(account, signInType) }
    }

    /** Clears the account this app keeps and tells the listeners that the user signed out. */
    internal fun notifySignOut() {
        MobileAuthSharedPrefsMgr.removeSignedInAccount()
        val wasSignedIn = signedInAccount != null
        signedInAccount = null
        if (wasSignedIn) {
            eventCallbacks.forEach { it.onUserSignedOut() }
        }
    }
}
