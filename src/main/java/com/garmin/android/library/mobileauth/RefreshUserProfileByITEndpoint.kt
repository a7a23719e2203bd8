/*
 * Updates the signed-in account's customer name from an IT customer-info request. It gets OAuth2
 * IT credentials and sends their access token with the stored account's environment and customer
 * GUID. It copies the returned full name into the account, saves the account to shared preferences
 * and, when MobileAuthUtil.isSignedIn() is false, also writes the name to the system account's
 * CUST_NAME user data.
 */
package com.garmin.android.library.mobileauth

import android.accounts.AccountManager
import com.garmin.android.library.mobileauth.biz.MobileAuthSharedPrefsMgr
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.http.it.ITBasicCustomerInfoRequest
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.ITBasicCustomerInfo
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse

internal suspend fun refreshUserProfileByITEndpoint(): GarminAccount {
    val itDataResponse = AuthenticationHelper.getOAuth2ITCredentials()
    val response = itDataResponse as OAuth2ITCredentialsResponse
    // A failed response rethrows its own throwable. Without one, it throws an Exception carrying
    // the error text, or an empty message if that is null too.
    if (!response.success) {
        throw response.throwable ?: Exception(response.error ?: "")
    }

    val oAuth2ITData = response.itData!!
    val currentSignedInAccount = MobileAuthSharedPrefsMgr.getSignedInAccount()!!
    AuthenticationHelper.logger.debug("refreshUserProfileByITEndpoint")
    val env = currentSignedInAccount.environment
    val accessToken = oAuth2ITData.accessToken
    val customerGUID = currentSignedInAccount.customerGUID
    AuthenticationHelper.checkState("refreshUserProfileByITEndpoint")

    val basicCustomerInfo =
        ITBasicCustomerInfoRequest(env, accessToken, customerGUID).execute() as ITBasicCustomerInfo
    val context = AuthenticationHelper.appContext
    // The account saved below comes from getGarminAccount, not from the shared-prefs account read
    // above, and only its customerName is changed.
    val account = AuthenticationHelper.getGarminAccount() ?: throw Throwable("account does not exist and not in signin fallback mode")

    account.customerName = basicCustomerInfo.fullName

    try {
        MobileAuthSharedPrefsMgr.saveSignedInAccount(account)
        if (!MobileAuthUtil.isSignedIn()) {
            val acct = SystemAcctMgr.getSystemAccount(context)
            AccountManager.get(context).setUserData(acct, "CUST_NAME",
                account.customerName
            )
        }
    } catch (e: Throwable) {
        // Save failures are logged and rethrown, so no account is returned unless its new name was
        // stored.
        SystemAcctMgr.logger.error("updateITUserProfile", e)
        throw e
    }

    return account
}
