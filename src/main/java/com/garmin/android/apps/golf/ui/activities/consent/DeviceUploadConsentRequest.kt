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
private fun GDPRConsentActivity.requestDeviceUploadConsent(fragmentState: MutableState<Fragment?>) {
    // The commit callback and all three observers are shared by both calls below.
    val commitCallback = FragmentSwapAction(fragmentState)
    // A click and a swipe-to-dismiss both forward the same consent state.
    val userProvidedClickedCallback = GdprConsentObserver { forwardUserConsentState() }
    val userSwipedToDismissCallback = GdprConsentObserver { forwardUserConsentState() }
    val failureDuringUserSelectionCallback = GdprConsentObserver { forwardUserConsentError() }
    // Special action for device upload: automatic action takes priority during sign-in.
    var deviceUploadAction: DeviceUploadAction =
        DeviceUploadAction.ASK_FOR_DEVICE_UPLOAD
    // Only sign-in switches to automatic update. Every other redirect type keeps asking.
    if (redirectType == GDPRConsentActivity.RedirectType.SIGN_IN) {
        deviceUploadAction = DeviceUploadAction.UPDATE_DEVICE_UPLOAD_AUTOMATICALLY
    }
    val managedUserInfo: ManagedAccountMemberDTO? = managedAccountMember
    // A managed member is requested under their profile id. The call passes no statuses, no device
    // upload action and a false child flag, whatever the redirect type is.
    managedUserInfo?.let {
        GarminConsent.showConsentFeature(
            parentActivity = this,
            lifecycleOwner = this,
            commitConsentFragment = commitCallback,
            parentViewStateObserver = userProvidedClickedCallback,
            parentActionObserver = userSwipedToDismissCallback,
            onFailureDuringUserSelection = failureDuringUserSelectionCallback,
            consentTypeId = ConsentTypeId.DI_CONNECT_UPLOAD,
            consentStatuses = null,
            deviceUploadAction = DeviceUploadAction.NO_ACTION,
            managedAccountDTO = ManagedAccountDTO(
                managedUserInfo.userProfileId.toString()
            ),
            isChildAccount = false,
        )
    }
        ?: run {
            // Without a managed member, the current statuses, the redirect-dependent action and
            // the user's child flag are passed.
            GarminConsent.showConsentFeature(
                parentActivity = this,
                lifecycleOwner = this,
                commitConsentFragment = commitCallback,
                parentViewStateObserver = userProvidedClickedCallback,
                parentActionObserver = userSwipedToDismissCallback,
                onFailureDuringUserSelection = failureDuringUserSelectionCallback,
                consentTypeId = ConsentTypeId.DI_CONNECT_UPLOAD,
                consentStatuses = consentStatus.value,
                deviceUploadAction = deviceUploadAction,
                managedAccountDTO = null,
                isChildAccount = UserBizMgr.isChildAccount(),
            )
        }
}
