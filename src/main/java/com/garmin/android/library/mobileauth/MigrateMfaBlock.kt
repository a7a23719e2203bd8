/*
 * Runs MFA migration on a new MFAManager, then returns the authentication that manager holds
 * afterwards.
 */
package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.MFAManager

internal suspend fun migrateMfaBlock(): MobileAuthMfaMobilePhoneAuthentication? {
    val mfaManager: MFAManager = MFAManager()
    mfaManager.migrateMFA()
    return mfaManager.mfaAuthentication
}
