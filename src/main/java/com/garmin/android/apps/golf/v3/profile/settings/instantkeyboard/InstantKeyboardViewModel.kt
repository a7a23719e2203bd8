/*
 * Holds the instant-input setting as Compose state, read once from UserBizMgr when the view model
 * is created. The public property exposes that same mutable object, and this class never writes
 * changes back to UserBizMgr.
 */
package com.garmin.android.apps.golf.v3.profile.settings.instantkeyboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.golf.biz.managers.UserBizMgr

class InstantKeyboardViewModel: ViewModel() {
    private val _instantInputSetting = mutableStateOf(UserBizMgr.getUserInstantInputSetting())
    val instantInputSettingState: MutableState<Boolean> = _instantInputSetting
}
