package com.garmin.android.apps.golf.ui.activities.consent

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment

import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.consent.ui.DeviceUploadAction

/**
 * Sets up and displays the device upload consent agreement fragment.
 * @param fragmentState Compose state used to hold the fragment instance.
 */
internal fun GDPRConsentActivity.requestDeviceUploadConsent(fragmentState: MutableState<Fragment?>) {
    // Nothing is shown until the consent status has been read.
    val status = consentStatus.value ?: return
    // The commit callback puts the fragment into fragmentState; the observers get the view
    // states (0), the actions (1) and the screens (2) of the consent feature.
    val commitCallback = FragmentSwapAction(fragmentState, 1)
    // Special action for device upload: automatic action takes priority during sign-in.
    var deviceUploadAction: DeviceUploadAction =
        DeviceUploadAction.ASK_FOR_DEVICE_UPLOAD
    // Only sign-in switches to automatic update. Every other redirect type keeps asking.
    if (redirectType == GDPRConsentActivity.RedirectType.SIGN_IN) {
        deviceUploadAction = DeviceUploadAction.UPDATE_DEVICE_UPLOAD_AUTOMATICALLY
    }
    val managedUserInfo: ManagedAccountMemberDTO? = managedAccountMember
    // A managed member is shown under their profile id, with no device upload action, whatever
    // the redirect type is.
    GarminConsent.showConsentFeature(
        viewModelStoreOwner = this,
        lifecycleOwner = this,
        showConsentFragmentAction = commitCallback,
        viewStateCallback = GdprConsentObserver(this, 0),
        actionEventCallback = GdprConsentObserver(this, 1),
        screenObserver = GdprConsentObserver(this, 2),
        consent = status,
        deviceUploadAction = if (managedUserInfo != null) DeviceUploadAction.NO_ACTION else deviceUploadAction,
        managedAccount = managedUserInfo?.let { ManagedAccountDTO(it.userProfileId.toString()) },
    )
}
