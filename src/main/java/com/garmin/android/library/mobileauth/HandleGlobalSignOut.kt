/*
 * Clears local sign-in state. When an account is found, its MFA token is deleted first, then the
 * stored signed-in account and the system account are removed. Each removal is wrapped so that a
 * failure is logged and the next step still runs. With no account, only notifySignOut is called.
 */
package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.MFAManager
import com.garmin.android.library.mobileauth.biz.MobileAuthSharedPrefsMgr
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.model.GarminAccount

internal suspend fun handleGlobalSignOut() {
    // A failed lookup is logged and treated as no account, so the notifySignOut path runs instead.
    val signedInAccount: GarminAccount? = try {
        AuthenticationHelper.getGarminAccount()
    } catch (ex: Exception) {
        AuthenticationHelper.logger.error("handleGlobalSignOut", ex)
        null
    }
    if (signedInAccount != null) {
        val mfaManager = MFAManager()
        mfaManager.deleteMFAToken(signedInAccount)
        try {
            MobileAuthSharedPrefsMgr.removeSignedInAccount()
        } catch (ex: Exception) {
            AuthenticationHelper.logger.error("handleGlobalSignOut", ex)
        }
        try {
            SystemAcctMgr.removeSystemAccount(AuthenticationHelper.appContext)
        } catch (ex: Exception) {
            AuthenticationHelper.logger.error("handleGlobalSignOut", ex)
        }
    } else {
        try {
            AuthenticationHelper.notifySignOut()
        } catch (ex: Exception) {
            AuthenticationHelper.logger.error("handleGlobalSignOut", ex)
        }
    }
}
