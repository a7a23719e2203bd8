/*
 * Signs the user in by reusing tokens that other signed-in apps stored as user data on the shared
 * system account, exposed as an RxJava Single that emits a UserRequiredToMFA. subscribeActual
 * finds the system account and the other apps' package names, then tries DI2, GC1 and IT2
 * credentials in that order, each only when configured and still missing. Each attempt runs
 * several exchange passes, each over every package, and stops at the first package that succeeds.
 * Rate-limit errors are rethrown and end the whole flow. Other per-package errors are logged and
 * skipped. After credentials are found, the profile is refreshed, a secondary DI2 exchange may
 * run, and the MFA decision is emitted; the work blocks on network calls and so belongs on a
 * worker thread.
 */
package com.garmin.android.library.mobileauth.biz

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.http.di.DIOAuth2TokenExchanger
import com.garmin.android.library.mobileauth.http.gc.GCOAuth1UserTokenSecretExchanger
import com.garmin.android.library.mobileauth.http.gc.GCUserProfileRetriever
import com.garmin.android.library.mobileauth.http.it.ITAuth2UsingDIAuth2Request
import com.garmin.android.library.mobileauth.http.it.ITAuth2UsingGCAuth1Request
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GCUserProfileRetrieverResponse
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITAuth2Response
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import com.garmin.android.library.mobileauth.model.UserRequiredToMFA
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import io.reactivex.Single
import io.reactivex.SingleObserver
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.slf4j.Logger

/**
 * Attempt to 'log in' using credentials from other apps that have signed into the device.
 */
@WorkerThread
internal class ContinueAsHandler(
    private val activity: AuthenticationActivity,
    private val garminAccount: GarminAccount,
    private val mobileAuthConfig: MobileAuthConfig
) : Single<UserRequiredToMFA>() {

    /**
     * Read once at construction and passed to every exchange, profile request and client-config
     * lookup.
     */
    private val environment = garminAccount.environment

    /**
     * These lateinit fields are assigned only inside subscribeActual, so the private helpers work
     * only after it has set them. logger is set first, while accountManager is set only after both
     * early exits. Reading one before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger
    private lateinit var accountManager: AccountManager
    private lateinit var signedInPackageNames: List<String>
    /**
     * Null until subscribeActual finds the system account. The credential readers pass it to
     * getUserData, and checkIfUserRequiredToMFA asserts it non-null.
     */
    private var account: Account? = null

    /**
     * Non-null only when the init block finds valid, unexpired MFA token data. It is handed to the
     * DI2 exchange and the secondary exchange. When null, checkIfUserRequiredToMFA skips the token
     * check.
     */
    private var mfaToken: String? = null

    init {
        val mfaTokenData = garminAccount.mfaTokenData
        if (mfaTokenData != null && mfaTokenData.isValid) {
            // Once isValid holds, the expiry is asserted non-null. The token is kept only while
            // isPastUtcMillis reports the expiry as not yet passed.
            if (!MobileAuthUtil.isPastUtcMillis(mfaTokenData.tokenExpiryUTC!!)) {
                mfaToken = mfaTokenData.tokenVal
            }
        }
    }

    /**
     * Every early-exit branch reports through observer.onError and returns. Anything thrown,
     * including rate-limit errors rethrown by the attempt methods, is caught at the bottom and
     * sent to onError.
     */
    override fun subscribeActual(observer: SingleObserver<in UserRequiredToMFA>) {
        val context: Context = activity
        // A new logger is created on each subscription and must exist before any helper logs.
        logger = MobileAuthUtil.createLogger("ContinueAsHandler")
        try {
            // Check to ensure that the system account exists
            account = SystemAcctMgr.getSystemAccount(context)
            // Without the system account there is no user data to read, so the flow ends with
            // IllegalStateException.
            if (account == null) {
                val msg = "GARMIN system account does not exist"
                logger.error(msg)
                observer.onError(IllegalStateException(msg))
                return
            }
            // includeSelf is true, and this app's own package is then filtered out, so only other
            // apps' tokens are used. Example: a result of [own, a, b] becomes [a, b]. A null
            // result becomes an empty list.
            val signedInPackages = SystemAcctMgr.getSignedInPackageNames(
                context,
                includeSelf = true,
                thisPackageNameToExclude = null
            )?.filter { it != context.packageName }
                ?: emptyList()
            signedInPackageNames = signedInPackages
            // If no signed in apps, then no credentials to exchange for
            if (signedInPackageNames.isEmpty()) {
                val msg = "no signed-in package names"
                logger.error(msg)
                observer.onError(IllegalStateException(msg))
                return
            }
            // Assigned only here, after both early exits; all getOtherApp* readers depend on it.
            accountManager = AccountManager.get(context)

            // If no credentials for DI2, try GC1, and if no credentials for GC1 then IT2.
            if (garminAccount.credentials == null && mobileAuthConfig.oAuthClientConfig.hasConfig(CredentialType.OAUTH2_DI)) {
                // Each later attempt runs only while credentials are still null and its type is
                // configured. Example: with only OAUTH1_CONNECT and OAUTH2_IT configured, DI2 is
                // skipped, GC1 is tried, and IT2 runs only if GC1 returned null. Credentials
                // already present on entry skip all three attempts.
                garminAccount.credentials = attemptGetDI2Credentials()
            }
            if (garminAccount.credentials == null && mobileAuthConfig.oAuthClientConfig.hasConfig(CredentialType.OAUTH1_CONNECT)) {
                garminAccount.credentials = attemptGetGC1Credentials()
            }
            if (garminAccount.credentials == null && mobileAuthConfig.oAuthClientConfig.hasConfig(CredentialType.OAUTH2_IT)) {
                garminAccount.credentials = attemptGetIT2Credentials()
            }
            // If cannot exchange credentials, then that ends CAA sign in
            if (garminAccount.credentials == null) {
                // Reported as a plain Throwable, unlike the IllegalStateException used by the
                // earlier exits.
                val message = "exhausted all other apps' credentials"
                logger.error(message)
                observer.onError(Throwable(message))
                return
            }

            // Refresh the account's profile data using the obtained credentials
            val credentials = garminAccount.credentials!!
            // updateGarminAccountFromHttp catches its own errors, so a failed profile refresh does
            // not stop sign-in.
            updateGarminAccountFromHttp(credentials)

            // Perform a secondary exchange for same app DI2
            val succeeded = performSecondaryExchange(credentials, garminAccount.customerGUID)
            // performSecondaryExchange returns null when no secondary exchange applies and true
            // when it succeeds. Only an explicit false ends the flow, so both null and true go on
            // to the MFA check.
            if (succeeded != false) {
                checkIfUserRequiredToMFA(observer)
            } else {
                val msg = "exhausted same app credentials for secondary exchange"
                logger.error(msg)
                observer.onError(Throwable(msg))
            }
        } catch (e: Throwable) {
            // An empty message is logged together with the exception itself.
            logger.error("", e)
            observer.onError(e)
        }
    }

    /**
     * Picks one of three outcomes. MFA is required if the app config demands it, or if a held MFA
     * token fails validation. In both of those cases mfaTokenData is cleared and nothing is
     * persisted. Otherwise the system account is updated and the account state saved. Exactly one
     * onSuccess is issued from here.
     */
    private fun checkIfUserRequiredToMFA(observer: SingleObserver<in UserRequiredToMFA>) {
        val mfaRequired: Boolean
        if (mobileAuthConfig.mfaRequiredForSignIn) {
            logger.debug("checkIfUserRequiredToMFA: YES, per app config property")
            mfaRequired = true
            garminAccount.mfaTokenData = null
        } else if (mfaToken?.let { !MFAManager().isMFATokenValid(activity.applicationContext, it, garminAccount) } ?: false) {
            logger.debug("checkIfUserRequiredToMFA: YES, current MFA token invalid")
            mfaRequired = true
            garminAccount.mfaTokenData = null
        } else {
            mfaRequired = false
            // account is non-null here because subscribeActual returns before this point when it
            // is null. The system account is updated before the account state is saved.
            SystemAcctMgr.updateSystemAccount(activity, garminAccount, account!!, accountManager)
            AuthenticationHelper.saveAccountState(account!!, accountManager, garminAccount)
            logger.debug("checkIfUserRequiredToMFA: NO")
        }
        // Credentials and the serialized account are included only when MFA is required. Because
        // mfaTokenData was cleared just before, the serialized account carries no MFA token data.
        val userRequiredToMFA = UserRequiredToMFA(
            mfaRequired = mfaRequired,
            environment = environment,
            credentials = if (mfaRequired) garminAccount.credentials else null,
            garminAccountSerialized = if (mfaRequired) GarminAccount.toJson(garminAccount).toString() else null
        )
        observer.onSuccess(userRequiredToMFA)
    }

    /**
     * Runs three passes: another app's DI2 token exchanged directly, then IT2 exchanged for DI2,
     * then GC1 exchanged for DI2. A pass starts only if every package failed the one before it.
     * Null means all passes were exhausted.
     */
    private fun attemptGetDI2Credentials(): Credentials? {
        logger.debug("attemptGetDI2UsingDI2...")
        var diData: OAuth2DIData? = null
        for (packageName in signedInPackageNames) {
            // Returns null for a missing, blank-expiry or expired token, so that package is simply
            // skipped.
            val accessToken = getOtherAppOAuth2DIAccessToken("attemptGetDI2UsingDI2", packageName)
            accessToken?.let {
                try {
                    val callback = DIOAuth2TokenExchanger(
                        mobileAuthConfig.integrityTokenProvider,
                        environment,
                        mobileAuthConfig.getDiOAuth2Client(environment)!!,
                        accessToken,
                        mfaToken
                    )
                    diData = callback.postForData().diData
                    logger.debug("attemptGetDI2UsingDI2: success using credentials from [$packageName]")
                    // return@let only leaves the lambda. The diData check below is what ends the
                    // loop.
                    return@let
                } catch (e: Throwable) {
                    // A rate-limit error aborts all remaining packages and passes. It propagates
                    // to subscribeActual's catch, while any other error only skips this package.
                    if (MobileAuthUtil.hasRateLimitCause(e)) {
                        logger.warn("attemptGetDI2UsingDI2: ${e.message}")
                        throw e
                    } else {
                        logger.warn("attemptGetDI2UsingDI2", e)
                    }
                }
            }
            if (diData != null) {
                break
            }
        }
        if (diData != null) {
            return Credentials(oAuth2DIData = diData)
        }
        logger.debug("x4DI2, exhausted credentials DI2")

        // Use IT2 to get DI2
        logger.debug("attemptGetDI2UsingIT2...")
        // Reset before the next pass; the same per-package pattern repeats.
        diData = null
        for (packageName in signedInPackageNames) {
            getOtherAppOAuth2ITData("attemptGetDI2UsingIT2", packageName)?.let { oauthtData ->
                try {
                    // This IT2-based pass sets mfaEnabled to true. It passes no MFA token, unlike
                    // the direct DI2 pass.
                    val callback = DIOAuth2UsingITOAuth2(
                        environment,
                        oauthtData,
                        mobileAuthConfig,
                        mfaEnabled = true
                    )
                    diData = callback.blockingGet()
                    logger.debug("attemptGetDI2UsingIT2: success using credentials from [$packageName]")
                    return@let
                } catch (e: Throwable) {
                    if (MobileAuthUtil.hasRateLimitCause(e)) {
                        logger.warn("attemptGetDI2UsingIT2: ${e.message}")
                        throw e
                    } else {
                        logger.warn("attemptGetDI2UsingIT2", e)
                    }
                }
            }
            if (diData != null) {
                break
            }
        }
        if (diData != null) {
            return Credentials(oAuth2DIData = diData)
        }
        logger.debug("x4DI2, exhausted credentials IT2")

        // Use GC1 to get DI2
        logger.debug("attemptGetDI2UsingGC1...")
        // Final DI2 pass uses another app's OAuth1 user token and secret.
        diData = null
        for (packageName in signedInPackageNames) {
            getOtherAppOAuth1GCData("attemptGetDI2UsingGC1", packageName)?.let { oAuth1ConnectData ->
                try {
                    val callback = DIOAuth2UsingOtherAppGCOAuth1(
                        environment,
                        oAuth1ConnectData,
                        packageName,
                        mobileAuthConfig,
                        garminAccount.mfaTokenData
                    )
                    diData = callback.blockingGet()
                    logger.debug("attemptGetDI2UsingGC1: success using credentials from [$packageName]")
                    return@let
                } catch (e: Throwable) {
                    if (MobileAuthUtil.hasRateLimitCause(e)) {
                        logger.warn("attemptGetDI2UsingGC1: ${e.message}")
                        throw e
                    } else {
                        logger.warn("attemptGetDI2UsingGC1", e)
                    }
                }
            }
            if (diData != null) {
                break
            }
        }
        if (diData != null) {
            return Credentials(oAuth2DIData = diData)
        }
        logger.debug("x4DI2, exhausted credentials GC1")

        return null
    }

    /**
     * Two passes: GC1 tokens exchanged directly, then IT2 exchanged for GC1. Both need an OAuth1
     * consumer for the environment. When it is missing, the pass is skipped after logging an
     * error. Here the try wraps the whole loop body, and break exits the loop directly on success.
     */
    private fun attemptGetGC1Credentials(): Credentials? {
        var gcData: OAuth1ConnectData? = null
        mobileAuthConfig.getOAuth1ConnectConsumer(environment)?.let { oAuth1Consumer ->
            logger.debug("attemptGetGC1UsingGC1...")
            for (packageName in signedInPackageNames) {
                try {
                    val oAuth1GCData = getOtherAppOAuth1GCData("attemptGetGC1UsingGC1", packageName)
                    if (oAuth1GCData != null) {
                        val exchanger = GCOAuth1UserTokenSecretExchanger(environment, oAuth1Consumer, oAuth1GCData, packageName)
                        // Wraps the callback-style exchanger in a Single. The emitter is assigned
                        // before execute so the exchanger can report its result, and blockingGet
                        // waits and rethrows any emitted error.
                        gcData = Single.create<OAuth1ConnectData> { exchanger.emitter = it; exchanger.execute() }.blockingGet()
                        logger.debug("attemptGetGC1UsingGC1: success using credentials from [$packageName]")
                        break
                    }
                } catch (e: Throwable) {
                    if (MobileAuthUtil.hasRateLimitCause(e)) {
                        logger.warn("attemptGetGC1UsingGC1: ${e.message}")
                        throw e
                    } else {
                        logger.warn("attemptGetGC1UsingGC1", e)
                    }
                }
            }
        } ?: logOAuth1ConsumerNull(environment, "attemptGetGC1UsingGC1")
        if (gcData != null) {
            return Credentials(oAuth1ConnectData = gcData)
        }
        logger.debug("x4GC1, exhausted credentials GC1")

        // Use IT2 to get GC1
        gcData = null
        // The consumer is looked up again only to gate this pass; its value is not used inside.
        mobileAuthConfig.getOAuth1ConnectConsumer(environment)?.let {
            logger.debug("attemptGetGC1UsingIT2...")
            for (packageName in signedInPackageNames) {
                val oauthtData = getOtherAppOAuth2ITData("attemptGetGC1UsingIT2", packageName)
                if (oauthtData != null) {
                    try {
                        gcData = GCOAuth1UsingOtherAppITOAuth2(
                            mobileAuthConfig,
                            environment,
                            oauthtData
                        ).blockingGet()
                        logger.debug("attemptGetGC1UsingIT2: success using credentials from [$packageName]")
                        break
                    } catch (e: Throwable) {
                        if (MobileAuthUtil.hasRateLimitCause(e)) {
                            logger.warn("attemptGetGC1UsingIT2: ${e.message}")
                            throw e
                        } else {
                            logger.warn("attemptGetGC1UsingIT2", e)
                        }
                    }
                }
            }
        } ?: logOAuth1ConsumerNull(environment, "attemptGetGC1UsingIT2")
        // A GC1 result from either pass is returned as OAuth1 connect credentials.
        if (gcData != null) {
            return Credentials(oAuth1ConnectData = gcData)
        }
        logger.debug("x4GC1, exhausted credentials IT2")

        return null
    }

    /**
     * Three passes: IT2 refreshed through IT2, then DI2 exchanged for IT2, then GC1 exchanged for
     * IT2. callerName is reassigned per pass so log lines name the active pass.
     */
    private fun attemptGetIT2Credentials(): Credentials? {
        var callerName: String

        // Use IT2 to get IT2
        var itData: OAuth2ITData? = null
        callerName = "attemptGetIT2UsingIT2"
        logger.debug("$callerName...")
        for (packageName in signedInPackageNames) {
            getOtherAppOAuth2ITData(callerName, packageName)?.let { oauthData ->
                try {
                    // The IT client id is asserted non-null inside the try, so a missing client
                    // reaches the catch.
                    val callback = ITAuth2UsingITOAuth2(
                        environment,
                        mobileAuthConfig.getItOAuth2Client(environment)!!.id,
                        oauthData.accessToken
                    )
                    // The cast fails with ClassCastException on an unexpected result type, and the
                    // catch below handles it.
                    itData = callback.blockingGet() as OAuth2ITData
                    logger.debug("$callerName: success using credentials from [$packageName]")
                    return@let
                } catch (e: Throwable) {
                    if (MobileAuthUtil.hasRateLimitCause(e)) {
                        logger.warn("$callerName: ${e.message}")
                        throw e
                    } else {
                        logger.warn(callerName, e)
                    }
                }
            }
            if (itData != null) {
                break
            }
        }
        if (itData != null) {
            return Credentials(oAuth2ITData = itData)
        }
        logger.debug("x4IT2, exhausted credentials IT2")

        // Use DI2 to get IT2
        itData = null
        callerName = "attemptGetIT2UsingDI2"
        logger.debug("$callerName...")
        for (packageName in signedInPackageNames) {
            val diAccessToken: String? = getOtherAppOAuth2DIAccessToken(callerName, packageName)
            diAccessToken?.let {
                try {
                    val responseObj = ITAuth2UsingDIAuth2Request(
                        environment,
                        mobileAuthConfig.getItOAuth2Client(environment)!!.id,
                        it
                    ).blockingGet() as ITAuth2Response
                    // A non-200 response is not thrown. Its error is logged only when present,
                    // itData stays null, and the loop moves to the next package.
                    if (responseObj.httpResponseCode != HttpURLConnection.HTTP_OK) {
                        responseObj.error?.let { err ->
                            val errMsg = "$callerName: $err"
                            logger.warn(errMsg)
                        }
                    } else {
                        logger.debug("$callerName: success using credentials from [$packageName]")
                        // A 200 response is trusted to carry IT2 data; a null here throws NPE,
                        // which the catch logs.
                        itData = responseObj.oAuth2ITData!!
                        return@let
                    }
                } catch (e: Throwable) {
                    if (MobileAuthUtil.hasRateLimitCause(e)) {
                        logger.warn("$callerName: ${e.message}")
                        throw e
                    } else {
                        logger.warn(callerName, e)
                    }
                }
            }
            if (itData != null) {
                break
            }
        }
        if (itData != null) {
            return Credentials(oAuth2ITData = itData)
        }
        logger.debug("x4IT2, exhausted credentials DI2")

        // Use GC1 to get IT2
        itData = null
        callerName = "attemptGetIT2UsingGC1"
        // Retrieve the current MFA token for validation with IT servers.
        val mfaToken = runBlocking(Dispatchers.IO) {
            logger.debug("attemptGetIT2UsingGC1: calling 'MFAManager().getMFATokenValidateWithITServer'...")
            MFAManager().getMFATokenValidateWithITServer(activity)
        }
        for (packageName in signedInPackageNames) {
            getOtherAppOAuth1GCData(callerName, packageName)?.let { gcOAuth1Data ->
                try {
                    val responseObj = ITAuth2UsingGCAuth1Request(
                        environment,
                        mobileAuthConfig.getItOAuth2Client(environment)!!.id,
                        gcOAuth1Data.userToken,
                        mfaToken
                    ).blockingGet() as ITAuth2Response
                    // Same non-200 handling as the DI2 pass: log any error and try the next
                    // package.
                    if (responseObj.httpResponseCode != HttpURLConnection.HTTP_OK) {
                        responseObj.error?.let { err ->
                            val errMsg = "$callerName: $err"
                            logger.warn(errMsg)
                        }
                    } else {
                        logger.debug("$callerName: success using credentials from [$packageName]")
                        itData = responseObj.oAuth2ITData!!
                        return@let
                    }
                } catch (e: Throwable) {
                    if (MobileAuthUtil.hasRateLimitCause(e)) {
                        logger.warn("$callerName: ${e.message}")
                        throw e
                    } else {
                        logger.warn(callerName, e)
                    }
                }
            }
            if (itData != null) {
                break
            }
        }
        if (itData != null) {
            return Credentials(oAuth2ITData = itData)
        }
        logger.debug("x4IT2, exhausted credentials GC1")

        return null
    }

    /**
     * @param caller name of the calling attempt, used in log messages
     * @param packageName package name of another signed-in app
     */
    private fun getOtherAppOAuth1GCData(caller: String, packageName: String): OAuth1ConnectData? {
        try {
            // Keys are the package name plus a fixed suffix; for package "a.b" the token key is
            // "a.b.OAUTH1_CONNECT_USR_TOK". isNullOrBlank also rejects whitespace-only values. Any
            // exception from the account manager yields null.
            val token = accountManager.getUserData(account, packageName + ".OAUTH1_CONNECT_USR_TOK")
            val secret = accountManager.getUserData(account, packageName + ".OAUTH1_CONNECT_USR_SEC")
            if (token.isNullOrBlank()) {
                logger.debug("$caller: cannot use [$packageName] credentials, null or empty user token")
                return null
            }
            // The token and the secret are both required; either one blank rejects this package.
            if (secret.isNullOrBlank()) {
                logger.debug("getOtherAppOAuth1GCData: cannot use [$packageName] credentials, null or empty user secret")
                return null
            }
            return OAuth1ConnectData(token, secret)
        } catch (e: Throwable) {
            logger.warn(caller, e)
            return null
        }
    }

    /**
     * @param caller name of the calling attempt, used in log messages
     * @param packageName package name of another signed-in app
     */
    private fun getOtherAppOAuth2DIAccessToken(caller: String, packageName: String): String? {
        try {
            val oAuth2DIAcsTok =
                accountManager.getUserData(account, packageName + ".OAUTH2_DI_ACS_TOK")
            val oAuth2DIAcsTokExpiry =
                accountManager.getUserData(
                    account,
                    packageName + ".OAUTH2_DI_ACS_TOK_EXP_UTC"
                )

            // TextUtils.isEmpty rejects only null or zero length, so a whitespace-only token
            // passes here, unlike in the OAuth1 reader.
            if (TextUtils.isEmpty(oAuth2DIAcsTok)) {
                logger.debug("$caller: cannot use [$packageName] credentials, null or empty access token")
                return null
            }
            if (TextUtils.isEmpty(oAuth2DIAcsTokExpiry)) {
                logger.debug("$caller: cannot use [$packageName] credentials, null or empty access token expire date")
                return null
            }
            // The expiry is stored as a decimal string. If it does not parse, toLong throws
            // NumberFormatException, which the catch turns into null. A token whose expiry is
            // before now is rejected.
            if (MobileAuthUtil.isBeforeUtcNow(oAuth2DIAcsTokExpiry!!.toLong())) {
                logger.debug("$caller: cannot use [$packageName] credentials, expired access token")
                return null
            }
            return oAuth2DIAcsTok
        } catch (e: Throwable) {
            logger.warn(caller, e)
            return null
        }
    }

    /**
     * @param caller name of the calling attempt, used in log messages
     * @param packageName package name of another signed-in app
     */
    private fun getOtherAppOAuth2ITData(caller: String, packageName: String): OAuth2ITData? {
        try {
            val itAcsTok =
                accountManager.getUserData(account, packageName + ".OAUTH2_IT_ACS_TOK")
            val oAuth2ITAcsTokExpiry =
                accountManager.getUserData(account, packageName + ".OAUTH2_IT_ACS_TOK_EXP_UTC")

            if (TextUtils.isEmpty(itAcsTok)) {
                logger.debug("$caller: cannot use [$packageName] credentials, null or empty access token")
                return null
            }
            if (TextUtils.isEmpty(oAuth2ITAcsTokExpiry)) {
                logger.debug("$caller: cannot use [$packageName] credentials, null or empty access token expire date")
                return null
            }
            val accessTokenExpireUTCMillis = oAuth2ITAcsTokExpiry!!.toLong()
            if (MobileAuthUtil.isBeforeUtcNow(accessTokenExpireUTCMillis)) {
                logger.debug("$caller: cannot use [$packageName] credentials, expired access token")
                return null
            }
            // Builds the IT2 data from storage alone. The refresh token is an empty string, the
            // customer id comes from garminAccount, and the parsed stored expiry value is passed
            // to accessTokenExpireDateUTCMins unchanged.
            return OAuth2ITData(
                accessTokenExpireDateUTCMins = accessTokenExpireUTCMillis,
                accessToken = itAcsTok!!,
                refreshToken = "",
                customerId = garminAccount.customerGUID
            )
        } catch (e: Throwable) {
            logger.warn(caller, e)
            return null
        }
    }

    /**
     * Refreshes the profile only for DI2 or GC1 credentials; IT2-only credentials skip it. The
     * profile response goes into GarminAccountFactory, and only customerName, customerImageURL and
     * connectData are copied back into garminAccount. Errors are logged as warnings and never
     * propagate.
     */
    private fun updateGarminAccountFromHttp(credentials: Credentials) {
        // Make a HTTP call to get and update all environment config properties for this account
        try {
            if (credentials.oAuth2DIData != null || credentials.oAuth1ConnectData != null) {
                val getProfileCallback = GCUserProfileRetriever(
                    environment = environment,
                    oAuth1Data = credentials.oAuth1ConnectData,
                    oAuth1ConnectConsumer = mobileAuthConfig.getOAuth1ConnectConsumer(environment),
                    oAuth2DIData = credentials.oAuth2DIData
                )
                // Same emitter-then-execute pattern as the GC1 exchanger, so blockingGet receives
                // the emitted profile or error.
                val profileObj = Single.create<GCUserProfileRetrieverResponse> { getProfileCallback.emitter = it; getProfileCallback.execute() }.blockingGet()
                val accountFactory = GarminAccountFactory()
                val fullGarminAccount = accountFactory.create(
                    environment = environment,
                    gcUserProfileRetrieverResponse = profileObj!!,
                    oAuth1ConnectData = credentials.oAuth1ConnectData,
                    oAuth2DIData = credentials.oAuth2DIData
                ).blockingGet()
                // Mutates the shared garminAccount in place, so these values are later persisted
                // or serialized by checkIfUserRequiredToMFA.
                garminAccount.apply {
                    customerName = fullGarminAccount.customerName
                    customerImageURL = fullGarminAccount.customerImageURL
                    connectData = fullGarminAccount.connectData
                }
            }
        } catch (e: Throwable) {
            logger.warn("httpUpdateGarminAccountObj", e)
        }
    }

    /**
     * Logs at error level only and does not throw. The calling attempt continues and returns null
     * for that pass.
     */
    private fun logOAuth1ConsumerNull(environment: GarminEnvironment, callerName: String) {
        val errMsg =
            "$callerName: oAuth1ConnectConsumer is null for environment $environment, app should check its 'OAuth1ConnectConsumerConfig'"
        logger.error(errMsg)
    }

    /**
     * Returns null when DI2 is not configured or the credentials already hold DI2 data. Otherwise
     * it fetches DI2 for credentials obtained through GC1 or IT2. Example: GC1 credentials with
     * DI2 configured give true on success and false otherwise. Only an Exception is caught here;
     * other Throwables reach subscribeActual's catch.
     */
    private fun performSecondaryExchange(credentials: Credentials, customerGUID: String): Boolean? {
        // Perform the secondary exchange only for DI2
        if (mobileAuthConfig.oAuthClientConfig.hasConfig(CredentialType.OAUTH2_DI) && credentials.oAuth2DIData == null) {
            try {
                logger.debug("performSecondaryExchange: calling 'GetOAuth2DICredentials'...")
                val callback = GetOAuth2DICredentials(
                    activity,
                    credentials,
                    mobileAuthConfig,
                    environment,
                    customerGUID,
                    true,
                    mfaToken,
                    AuthenticationHelper.Mode.DEFAULT
                )
                val oAuth2DICredentialsResponse = callback.blockingGet()
                if (oAuth2DICredentialsResponse.success) {
                    // credentials is the same object as garminAccount.credentials, so the DI2 data
                    // is added to the account itself.
                    credentials.oAuth2DIData = oAuth2DICredentialsResponse.diData
                    logger.debug("performSecondaryExchange: success using 'GetOAuth2DICredentials'")
                    return true
                }
            } catch (e: Exception) {
                logger.error("performSecondaryExchange.GetOAuth2DICredentials", e)
            }
            // Reached when the response reports no success or an Exception was caught;
            // subscribeActual then ends the flow with onError.
            return false
        } else {
            return null
        }
    }
}
