/*
 * Signs the current Garmin account out. It first schedules background revocation of the account's
 * IT and DI OAuth2 tokens, then updates the shared Android system account. That account keeps a
 * colon-separated list of signed-in package names under SIGNED_IN_PACKAGES, and this package is
 * removed from it. If the list ends up empty, or was never set, the whole system account is
 * removed; otherwise only this app's token entries are blanked. Afterwards the session version is
 * reset to 0, and then either the MFA token and stored signed-in account are deleted or
 * notifySignOut is called.
 */
package com.garmin.android.library.mobileauth

import android.accounts.Account
import android.accounts.AccountManager
import android.text.TextUtils
import com.garmin.android.library.mobileauth.biz.MFAManager
import com.garmin.android.library.mobileauth.biz.MobileAuthSharedPrefsMgr
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.http.di.DIRevokeOAuth2TokensWorker
import com.garmin.android.library.mobileauth.http.it.ITRevokeTokensWorker
import com.garmin.android.library.mobileauth.model.getDiauthUrl

internal suspend fun AuthenticationHelper.signOutAccount() {
    val atomicAccountToSignOut = getGarminAccount()
    // With no stored account there is nothing to revoke or clear, so only notifySignOut runs.
    if (atomicAccountToSignOut == null) {
        notifySignOut()
    } else {
        val env = atomicAccountToSignOut.environment
        val creds = atomicAccountToSignOut.credentials
        // Missing credentials skip both revocations, but the system account cleanup below still
        // runs.
        if (creds != null) {
            creds.oAuth2ITData?.let {
                try {
                    // Revocation is handed to a worker, which in this build is a stand-in that only
                    // logs (see ITRevokeTokensWorker). A scheduling failure, including a missing IT
                    // client hitting `!!`, is only logged and sign-out carries on.
                    ITRevokeTokensWorker.schedule(
                        appContext,
                        env.connectEnvironment,
                        getClientId(),
                        getConfig().getItOAuth2Client(env)!!.id,
                        it.accessToken,
                        it.refreshToken
                    )
                } catch (ex: Exception) {
                    logger.error("signOut: scheduling ITRevokeTokensWorker", ex)
                }
            }
            creds.oAuth2DIData?.let {
                // As in the IT branch, a failure here, including a missing DI client config
                // hitting `!!`, is only logged and sign-out continues.
                try {
                    DIRevokeOAuth2TokensWorker.schedule(
                        appContext,
                        env.getDiauthUrl(),
                        env.clientKey,
                        getClientId(),
                        getConfig().getDiOAuth2Client(env)!!,
                        it.accessToken,
                        it.refreshToken
                    )
                } catch (ex: Exception) {
                    logger.error("signOut: scheduling DIRevokeOAuth2TokensWorker", ex)
                }
            }
        }

        val appCtx = appContext
        val systemAcctMgrLogger = SystemAcctMgr.logger
        var signOutNotify = false
        // Without a system account signOutNotify stays false, so the code goes straight to the
        // session reset and notifySignOut.
        val systemAccount: Account? = SystemAcctMgr.getSystemAccount(appCtx)
        if (systemAccount != null) {
            val acctMgr = AccountManager.get(appCtx)
            val sigendInPackagesKey = "SIGNED_IN_PACKAGES"
            val signedInPackagesVal = acctMgr.getUserData(systemAccount, sigendInPackagesKey)
            var newSignedInPackagesVal: String? = signedInPackagesVal
            // contains is a plain substring test on the whole string, while the filter below drops
            // only entries exactly equal to the package name.
            if (newSignedInPackagesVal != null && newSignedInPackagesVal.contains(appCtx.packageName)) {
                // Removes this package's name from the colon-separated list. For example
                // "com.x:com.y" without "com.x" becomes "com.y".
                newSignedInPackagesVal = newSignedInPackagesVal.split(":").filter { it != appCtx.packageName }.joinToString(":")
                systemAcctMgrLogger.debug("signOut: removed package [" + appCtx.packageName + "]")
                // Empty entries in the stored list survive the filter. For example ":com.x:com.y"
                // without "com.x" joins to ":com.y", which is trimmed here to "com.y". At most one
                // colon is trimmed at each end.
                if (newSignedInPackagesVal.startsWith(":")) {
                    newSignedInPackagesVal = newSignedInPackagesVal.substring(1)
                }
                if (newSignedInPackagesVal.endsWith(":")) {
                    newSignedInPackagesVal = newSignedInPackagesVal.substring(0, newSignedInPackagesVal.length - 1)
                }
            }
            // True for null as well as "", so a SIGNED_IN_PACKAGES value that was never written
            // also removes the whole system account.
            if (TextUtils.isEmpty(newSignedInPackagesVal)) {
                systemAcctMgrLogger.debug("signOut: no other apps signed in, removing system account...")
                SystemAcctMgr.removeSystemAccount(appCtx)
                signOutNotify = true
            } else {
                // other apps still use the system account: clear only this app's tokens
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH1_CONNECT_USR_TOK),
                    ""
                )
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH1_CONNECT_USR_SEC),
                    ""
                )
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH2_DI_SCOPES),
                    ""
                )
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH2_DI_ACS_TOK),
                    ""
                )
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH2_DI_RFRSH_TOK),
                    ""
                )
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH2_DI_ACS_TOK_EXP_UTC),
                    ""
                )
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH2_DI_RFRSH_TOK_EXP_UTC),
                    ""
                )
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH2_IT_ACS_TOK),
                    ""
                )
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH2_IT_ACS_TOK_EXP_UTC),
                    ""
                )
                acctMgr.setUserData(
                    systemAccount,
                    SystemAcctMgr.userDataKey(appCtx, SystemAcctMgr.Key.OAUTH2_IT_RFRSH_TOK),
                    ""
                )
                // Writes back the list without this package, so the other apps stay registered on
                // the shared account.
                acctMgr.setUserData(
                    systemAccount,
                    sigendInPackagesKey,
                    newSignedInPackagesVal
                )
                systemAcctMgrLogger.debug("signOut: remaining packages [$newSignedInPackagesVal]")
                signOutNotify = false
            }
        }
        // Runs whenever an account existed, whichever system-account branch was taken above.
        SystemAcctMgr.sessionVersion.set(0L)
        // signOutNotify is true only when the system account was removed. That path deletes the
        // MFA token and the stored signed-in account and does not call notifySignOut. Every other
        // path calls notifySignOut and keeps both.
        if (signOutNotify) {
            // delete the MFA token
            MFAManager().deleteMFAToken(atomicAccountToSignOut)
            // delete shared preferences
            try {
                // A failure here is only logged; by this point the MFA token has already been
                // deleted.
                MobileAuthSharedPrefsMgr.removeSignedInAccount()
            } catch (ex: Exception) {
                logger.error("signOut: deleting shared prefs", ex)
            }
        } else {
            notifySignOut()
        }
    }
}
