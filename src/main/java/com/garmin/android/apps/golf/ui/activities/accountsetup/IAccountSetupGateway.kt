package com.garmin.android.apps.golf.ui.activities.accountsetup

import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.UserProfileImageDTO

/**
 * Screen operations the account-setup flow drives; the email may
 * be null.
 */
interface IAccountSetupGateway {
    fun showProgress()
    fun skipStep(fragmentTag: String)
    fun hideProgress()
    fun setProfileImages(images: List<UserProfileImageDTO>)
    fun navigateToNext()
    fun finishSetup()
    fun onSkipClicked()
    fun getEmail(): String?
    fun setUserName(name: String)
    fun getUserId(): Long
    fun getUserBizMgr(): UserBizMgr
}
