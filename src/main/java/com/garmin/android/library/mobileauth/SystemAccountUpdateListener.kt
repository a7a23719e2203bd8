/*
 * Reacts to changes in the device's account list by checking whether the app's stored sign-in
 * still matches the GARMIN system account, and signs out through AuthenticationHelper when it does
 * not. Only the first account whose name and type both equal SystemAcctMgr's values is examined.
 * If no account matches, sign-out follows. A matching account leads to sign-out unless no account
 * is stored, or unless isAccountTransition reports true and the customer GUID and environment both
 * agree with the stored account.
 */
package com.garmin.android.library.mobileauth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.content.Context

import com.garmin.android.library.mobileauth.biz.MobileAuthSharedPrefsMgr
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.model.MobileAuthConfig

import org.slf4j.Logger

class SystemAccountUpdateListener : OnAccountsUpdateListener {
    /**
     * Signs out when the GARMIN system account is missing or no longer matches the account stored by the app.
     */
    override fun onAccountsUpdated(accounts: Array<Account>) {
        val logger: Logger = AuthenticationHelper.logger
        for (account in accounts) {
            if (account.name == SystemAcctMgr.systemAccountName && account.type == SystemAcctMgr.systemAccountPackageName) {
                val ctx: Context = AuthenticationHelper.appContext
                val config: MobileAuthConfig = AuthenticationHelper.getConfig()
                val sysAcctLogger: Logger = SystemAcctMgr.logger
                val garminAccountFromPrefs = MobileAuthSharedPrefsMgr.getSignedInAccount()
                // The null check is part of this OR so that a missing stored account enters this
                // branch and returns early. Without it, that case would reach the else branch and
                // sign out.
                if (SystemAcctMgr.isAccountTransition(ctx, config, true)
                    || garminAccountFromPrefs == null
                ) {
                    if (garminAccountFromPrefs == null) {
                        sysAcctLogger.debug("isAccountTransition: false")
                        logger.debug("sysAcctUpdateListener -> account transition false, nothing to do")
                        return
                    }
                    val accountManager = AccountManager.get(ctx)
                    // A missing CUST_GUID value becomes an empty string, so it counts as a
                    // mismatch against any non-empty stored GUID.
                    val sysAcctCustomerGuid = accountManager.getUserData(account, "CUST_GUID") ?: ""
                    val appCustomerGuid = garminAccountFromPrefs.customerGUID
                    // A GUID mismatch skips the environment comparison and falls through to the
                    // sign-out below.
                    if (sysAcctCustomerGuid != appCustomerGuid) {
                        sysAcctLogger.debug("isAccountTransition: TRUE (customer GUID mismatch -> sys acct $sysAcctCustomerGuid != app $appCustomerGuid)")
                    } else {
                        val sysAcctEnvironment = SystemAcctMgr.getEnvironment(accountManager, account)
                        val appEnvironment = garminAccountFromPrefs.environment
                        if (sysAcctEnvironment == appEnvironment) {
                            sysAcctLogger.debug("isAccountTransition: false")
                            logger.debug("sysAcctUpdateListener -> account transition false, nothing to do")
                            return
                        }
                        sysAcctLogger.debug("isAccountTransition: TRUE (environment mismatch -> sys acct $sysAcctEnvironment != app $appEnvironment)")
                    }
                } else {
                    // Reached when isAccountTransition returns false while an account is stored;
                    // this path also signs out.
                    sysAcctLogger.debug("isAccountTransition: TRUE (user not signed in, but 'garminAccountFromPrefs' exists)")
                }
                logger.debug("sysAcctUpdateListener -> account transition true, calling 'signOut'...")
                AuthenticationHelper.signOut()
                // Returning here ends the loop, so signOut runs once even if several accounts
                // match, and the trailing signOut after the loop is skipped.
                return
            }
        }
        // Reached only when no account in the array matched both name and type, which includes an
        // empty array.
        logger.debug("sysAcctUpdateListener -> no GARMIN system account available, calling 'signOut'...")
        AuthenticationHelper.signOut()
    }

}
