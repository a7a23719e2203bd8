package com.garmin.android.library.mobileauth.biz

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MFATokenData
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth1ConnectDataWithMFA
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject
import org.slf4j.Logger

/**
 * Keeps the signed-in account in the Android system account (name and type from the
 * mobile auth config) that the apps of one maker share. Each app's tokens are kept in user data
 * under keys prefixed with its package name; "SIGNED_IN_PACKAGES" lists the apps signed in,
 * colon separated.
 */
object SystemAcctMgr {
    val logger: Logger by lazy { MobileAuthUtil.createLogger("SystemAcctMgr") }

    private const val KEY_SIGNED_IN_PACKAGES = "SIGNED_IN_PACKAGES"
    private const val KEY_CUST_GUID = "CUST_GUID"
    private const val KEY_CUST_NAME = "CUST_NAME"
    private const val KEY_ENVIRONMENT = "ENVIRONMENT"
    private const val KEY_AGE_STATUS_RESPONSE = "CUST_AGE_STATUS_RESPONSE"
    private const val PREF_AGE_STATUS_RESPONSE = "user.age.status.response"

    /** Per-app token fields of the system account. */
    enum class Key {
        OAUTH1_CONNECT_USR_TOK,
        OAUTH1_CONNECT_USR_SEC,
        OAUTH2_DI_SCOPES,
        OAUTH2_DI_ACS_TOK,
        OAUTH2_DI_RFRSH_TOK,
        OAUTH2_DI_ACS_TOK_EXP_UTC,
        OAUTH2_DI_RFRSH_TOK_EXP_UTC,
        OAUTH2_IT_ACS_TOK,
        OAUTH2_IT_ACS_TOK_EXP_UTC,
        OAUTH2_IT_RFRSH_TOK
    }

    /** Bumped on each account change; reset on sign-out. */
    val sessionVersion = AtomicLong(0L)

    val systemAccountName: String
        get() = AuthenticationHelper.getConfig().systemAccountName

    val systemAccountPackageName: String
        get() = AuthenticationHelper.getConfig().systemAccountPackageName

    fun userDataKey(ctx: Context, key: Key): String = ctx.packageName + "." + key.name

    fun getSystemAccount(ctx: Context): Account? =
        AccountManager.get(ctx).getAccountsByType(systemAccountPackageName)
            .firstOrNull { it.name == systemAccountName }

    fun getEnvironment(accountManager: AccountManager, account: Account): GarminEnvironment? =
        accountManager.getUserData(account, KEY_ENVIRONMENT)?.let { name ->
            GarminEnvironment.entries.firstOrNull { it.name == name }
        }

    fun removeSystemAccount(ctx: Context) {
        getSystemAccount(ctx)?.let {
            AccountManager.get(ctx).removeAccountExplicitly(it)
        }
    }

    /**
     * Creates the system account for [acct] (or joins the one there), stores this app's tokens in it,
     * adds this app to the signed-in packages, saves the account for the app and tells the
     * listeners that the user signed in.
     */
    fun createSystemAccount(ctx: Context, acct: GarminAccount, signInType: AuthenticationHelper.UserSignInType) {
        val acctMgr = AccountManager.get(ctx)
        val systemAccount = getSystemAccount(ctx) ?: Account(systemAccountName, systemAccountPackageName).also {
            if (!acctMgr.addAccountExplicitly(it, null, null)) {
                throw IllegalStateException("could not add system account")
            }
        }
        acctMgr.setUserData(systemAccount, KEY_CUST_GUID, acct.customerGUID)
        acctMgr.setUserData(systemAccount, KEY_CUST_NAME, acct.customerName)
        acctMgr.setUserData(systemAccount, KEY_ENVIRONMENT, acct.environment.name)
        updateSystemAccount(ctx, acct, systemAccount, acctMgr)
        MobileAuthSharedPrefsMgr.saveSignedInAccount(acct)
        logger.debug("createSystemAccount: [${ctx.packageName}] signed in, type $signInType")
        AuthenticationHelper.notifySignIn(acct, signInType)
    }

    /** Stores [acct]'s tokens for this app in [systemAccount] and adds this app to its signed-in packages. */
    fun updateSystemAccount(ctx: Context, acct: GarminAccount, systemAccount: Account, acctMgr: AccountManager) {
        acct.credentials?.let { creds ->
            creds.oAuth1ConnectData?.let { writeOAuth1ConnectData(ctx, acctMgr, systemAccount, it) }
            creds.oAuth2DIData?.let { writeOAuth2DIData(ctx, acctMgr, systemAccount, it) }
            creds.oAuth2ITData?.let { writeOAuth2ITData(ctx, acctMgr, systemAccount, it) }
        }
        val packages = getSignedInPackageNames(ctx, includeSelf = true, thisPackageNameToExclude = null).orEmpty()
        if (ctx.packageName !in packages) {
            acctMgr.setUserData(systemAccount, KEY_SIGNED_IN_PACKAGES, (packages + ctx.packageName).joinToString(":"))
        }
        sessionVersion.incrementAndGet()
    }

    /**
     * The packages signed in through the system account (null without one): this app's only with
     * [includeSelf], and never [thisPackageNameToExclude].
     */
    fun getSignedInPackageNames(ctx: Context, includeSelf: Boolean, thisPackageNameToExclude: String?): List<String>? {
        val systemAccount = getSystemAccount(ctx) ?: return null
        return AccountManager.get(ctx).getUserData(systemAccount, KEY_SIGNED_IN_PACKAGES)
            ?.split(":")?.filter { it.isNotEmpty() && (includeSelf || it != ctx.packageName) && it != thisPackageNameToExclude }
            .orEmpty()
    }

    /** The tokens each other signed-in app keeps in the system account, by package name; null without one. */
    fun getAccountCredentials(ctx: Context): Map<String, Credentials>? {
        val systemAccount = getSystemAccount(ctx) ?: return null
        val acctMgr = AccountManager.get(ctx)
        return getSignedInPackageNames(ctx, includeSelf = false, thisPackageNameToExclude = null).orEmpty().associateWith { pkg ->
            val read = { key: Key -> acctMgr.getUserData(systemAccount, pkg + "." + key.name)?.takeIf { it.isNotEmpty() } }
            Credentials(
                oAuth1ConnectData = read(Key.OAUTH1_CONNECT_USR_TOK)?.let { token ->
                    read(Key.OAUTH1_CONNECT_USR_SEC)?.let { OAuth1ConnectData(token, it) }
                },
                oAuth2ITData = read(Key.OAUTH2_IT_ACS_TOK)?.let { token ->
                    OAuth2ITData(token, read(Key.OAUTH2_IT_RFRSH_TOK) ?: "", read(Key.OAUTH2_IT_ACS_TOK_EXP_UTC)?.toLongOrNull() ?: 0L, "")
                },
                oAuth2DIData = read(Key.OAUTH2_DI_ACS_TOK)?.let { token ->
                    OAuth2DIData(
                        read(Key.OAUTH2_DI_SCOPES)?.split(" ")?.toSet(), token, read(Key.OAUTH2_DI_RFRSH_TOK) ?: "",
                        read(Key.OAUTH2_DI_ACS_TOK_EXP_UTC)?.toLongOrNull() ?: 0L, read(Key.OAUTH2_DI_RFRSH_TOK_EXP_UTC)?.toLongOrNull() ?: 0L
                    )
                }
            )
        }
    }

    /** Keeps the age status [response] in the system account, when there is one, and in the app's preferences. */
    fun saveAgeStatusResponse(ctx: Context, response: String) {
        getSystemAccount(ctx)?.let { AccountManager.get(ctx).setUserData(it, KEY_AGE_STATUS_RESPONSE, response) }
        MobileAuthSharedPrefsMgr.prefs.edit().putString(PREF_AGE_STATUS_RESPONSE, response).apply()
    }

    /** Sets the connect profile read from the profile [jsonStr] on the signed-in account and saves it. */
    fun saveUserProfile(ctx: Context, jsonStr: String): GarminAccount {
        val acct = MobileAuthSharedPrefsMgr.getSignedInAccount() ?: throw IllegalAccountStateException()
        acct.connectData = GCUserProfileRetrieverParser(JSONObject(jsonStr)).parse()
        MobileAuthSharedPrefsMgr.saveSignedInAccount(acct)
        AuthenticationHelper.refreshUserState()
        logger.debug("saveUserProfile: [${ctx.packageName}] profile saved")
        return acct
    }

    private fun writeOAuth1ConnectData(ctx: Context, acctMgr: AccountManager, systemAccount: Account, data: OAuth1ConnectData) {
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH1_CONNECT_USR_TOK), data.userToken)
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH1_CONNECT_USR_SEC), data.userSecret)
    }

    private fun writeOAuth2DIData(ctx: Context, acctMgr: AccountManager, systemAccount: Account, data: OAuth2DIData) {
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH2_DI_SCOPES), data.scopes?.joinToString(" "))
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH2_DI_ACS_TOK), data.accessToken)
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH2_DI_RFRSH_TOK), data.refreshToken)
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH2_DI_ACS_TOK_EXP_UTC), data.accessTokenExpireDateUTC.toString())
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH2_DI_RFRSH_TOK_EXP_UTC), data.refreshTokenExpireDateUTC.toString())
    }

    private fun writeOAuth2ITData(ctx: Context, acctMgr: AccountManager, systemAccount: Account, data: OAuth2ITData) {
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH2_IT_ACS_TOK), data.accessToken)
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH2_IT_ACS_TOK_EXP_UTC), data.accessTokenExpireDateUTCMins.toString())
        acctMgr.setUserData(systemAccount, userDataKey(ctx, Key.OAUTH2_IT_RFRSH_TOK), data.refreshToken)
    }

    /**
     * Applies [change] to the signed-in account, saves it for the app and re-reads it, so the
     * library serves the new tokens. Without a signed-in account nothing is changed.
     */
    private fun updateSignedInAccount(change: (GarminAccount) -> Unit) {
        val acct = MobileAuthSharedPrefsMgr.getSignedInAccount() ?: return
        change(acct)
        MobileAuthSharedPrefsMgr.saveSignedInAccount(acct)
        AuthenticationHelper.refreshUserState()
    }

    private fun GarminAccount.credentialsOrNew(): Credentials = credentials ?: Credentials().also { credentials = it }

    /** Replaces this app's DI tokens, in its signed-in account and in the system account. */
    fun updateOAuth2DIData(ctx: Context, diData: OAuth2DIData) {
        updateSignedInAccount { it.credentialsOrNew().oAuth2DIData = diData }
        getSystemAccount(ctx)?.let { writeOAuth2DIData(ctx, AccountManager.get(ctx), it, diData) }
    }

    /** Replaces this app's IT tokens, in its signed-in account and in the system account. */
    fun updateOAuth2ITData(ctx: Context, itData: OAuth2ITData) {
        updateSignedInAccount { it.credentialsOrNew().oAuth2ITData = itData }
        getSystemAccount(ctx)?.let { writeOAuth2ITData(ctx, AccountManager.get(ctx), it, itData) }
    }

    /**
     * Sets the MFA token of the signed-in account (null clears it) when [makeActive] is true; the
     * system account keeps no MFA fields.
     */
    fun updateMFATokenData(ctx: Context, mfaTokenData: MFATokenData?, makeActive: Boolean) {
        if (makeActive) {
            updateSignedInAccount { it.mfaTokenData = mfaTokenData }
        }
    }

    /**
     * Replaces this app's OAuth1 connect tokens, in its signed-in account and in the system
     * account; with [withMfaToken] the MFA token that came with them is made active too.
     */
    fun updateOAuth1ConnectData(ctx: Context, data: OAuth1ConnectDataWithMFA, withMfaToken: Boolean) {
        updateSignedInAccount { it.credentialsOrNew().oAuth1ConnectData = data.oAuth1ConnectData }
        getSystemAccount(ctx)?.let { writeOAuth1ConnectData(ctx, AccountManager.get(ctx), it, data.oAuth1ConnectData) }
        if (withMfaToken) {
            updateMFATokenData(ctx, data.mfaTokenData, true)
        }
    }

    /**
     * Takes this app out of the system account: its token fields are blanked and its package
     * dropped from the signed-in packages; the account is removed when no other app is left.
     */
    fun signOutPackage(ctx: Context) {
        val systemAccount = getSystemAccount(ctx)
        if (systemAccount != null) {
            val acctMgr = AccountManager.get(ctx)
            val remaining = acctMgr.getUserData(systemAccount, KEY_SIGNED_IN_PACKAGES)
                ?.split(":")?.filter { it.isNotEmpty() && it != ctx.packageName }.orEmpty()
            if (remaining.isEmpty()) {
                removeSystemAccount(ctx)
            } else {
                Key.entries.forEach { acctMgr.setUserData(systemAccount, userDataKey(ctx, it), "") }
                acctMgr.setUserData(systemAccount, KEY_SIGNED_IN_PACKAGES, remaining.joinToString(":"))
            }
        }
        sessionVersion.set(0L)
    }

    /**
     * Whether this app is signed in through the system account: the account exists under the
     * configured name and type and lists this app among its signed-in packages.
     */
    fun isAccountTransition(ctx: Context, config: MobileAuthConfig, logResult: Boolean): Boolean {
        val account = AccountManager.get(ctx).getAccountsByType(config.systemAccountPackageName)
            .firstOrNull { it.name == config.systemAccountName }
        val signedIn = account != null && AccountManager.get(ctx).getUserData(account, KEY_SIGNED_IN_PACKAGES)
            ?.split(":")?.contains(ctx.packageName) == true
        if (logResult) {
            logger.debug("isAccountTransition: app signed in through system account -> $signedIn")
        }
        return signedIn
    }
}
