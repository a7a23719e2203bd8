/*
 * Connects the Android account framework to this library's login screen. When a login is needed,
 * addAccount and getAuthToken return a Bundle whose KEY_INTENT is an Intent for
 * AuthenticationActivity carrying the caller's AccountAuthenticatorResponse. The framework starts
 * that activity, and the activity can then answer the original request. getAuthToken skips the
 * login and returns the token directly when AccountManager already holds one for the requested
 * type. The service passed in serves as the Context for these Intents and for AccountManager.
 * confirmCredentials, editProperties, hasFeatures and updateCredentials return empty Bundles.
 */
package com.garmin.android.library.mobileauth

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.AbstractAccountAuthenticator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity

/**
 * Account authenticator. An implementation of the Android AbstractAccountAuthenticator
 *
 */
class GarminAuthenticator(
    val service: AuthenticatorService
) : AbstractAccountAuthenticator(service) {

    /*
     *******************************************************************************************************
     * AbstractAccountAuthenticator implementation:
     *******************************************************************************************************
     */

    /**
     * @see AbstractAccountAuthenticator#addAccount
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?
    ): Bundle {
        // Carrying the response lets AuthenticationActivity report the new account back to the
        // framework request that started it.
        val loginIntent = Intent(service, AuthenticationActivity::class.java)
        loginIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        // The account name is always the fixed system account name from SystemAcctMgr, whatever
        // the caller passed in options.
        loginIntent.putExtra(AccountManager.KEY_ACCOUNT_NAME, SystemAcctMgr.systemAccountName)
        loginIntent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)

        val bundle = Bundle()
        // Returning KEY_INTENT makes AccountManager launch the login activity rather than treat
        // this Bundle as a finished result.
        bundle.putParcelable(AccountManager.KEY_INTENT, loginIntent)
        return bundle
    }

    /**
     * @see AbstractAccountAuthenticator#confirmCredentials
     */
    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ) = Bundle()

    /**
     * @see AbstractAccountAuthenticator#editProperties
     */
    override fun editProperties(
        response: AccountAuthenticatorResponse?,
        accountType: String?
        ) = Bundle()

    /**
     * @see AbstractAccountAuthenticator#getAuthToken
     */
    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {

        // A null account gets an empty Bundle, with neither a token nor a login intent.
        account ?: return Bundle()
        val token = AccountManager.get(service).peekAuthToken(account, authTokenType)
        // A null or "" cached token falls through to the login intent below.
        if (!TextUtils.isEmpty(token)) {
            val result = Bundle()
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            result.putString(AccountManager.KEY_AUTHTOKEN, token)
            return result
        }

        // Unlike addAccount, this intent carries only the account type, not the account name.
        val startMainIntent = Intent(service, AuthenticationActivity::class.java)
        startMainIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        startMainIntent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type)

        val result = Bundle()
        result.putParcelable(AccountManager.KEY_INTENT, startMainIntent)

        return result
    }

    /**
     * @see AbstractAccountAuthenticator#getAuthTokenLabel
     */
    override fun getAuthTokenLabel(authTokenType: String?) = "Acme"

    /**
     * @see AbstractAccountAuthenticator#hasFeatures
     */
    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        requiredFeatures: Array<String>?
    ) = Bundle()

    /**
     * @see AbstractAccountAuthenticator#updateCredentials
     */
    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ) = Bundle()

}
