/*
 * Holds the app theme in Compose state, read once from UserBizMgr when the object is first used.
 */
package com.garmin.android.apps.golf.v3.profile.settings.apptheme

import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.golf.biz.managers.UserBizMgr

object AppThemeState {
    val appTheme = mutableStateOf(UserBizMgr.getAppTheme())
}
