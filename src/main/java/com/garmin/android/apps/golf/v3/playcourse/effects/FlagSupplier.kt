package com.garmin.android.apps.golf.v3.playcourse.effects

import androidx.compose.runtime.mutableStateOf

import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.util.AppAuthHelper

/**
 * Supplies a flag: mode 0 wraps [enabled] in a mutable state, the other modes
 * return [enabled] or-ed with an environment or role check.
 */
class FlagSupplier(
    val enabled: Boolean,
    val mode: Int
) : () -> Any {

    /**
     * Returns Any: mode 0 gives a MutableState<Boolean>, every other mode a plain Boolean, so
     * callers must cast per mode.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> mutableStateOf(enabled)
            1 -> enabled || AppAuthHelper.isChinaEnvironment()
            else -> enabled ||
                    UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")
        }
    }
}
