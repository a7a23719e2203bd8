package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.runtime.mutableStateOf

import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.library.mobileauth.AuthenticationHelper

class ClubDefaultValueSupplier(
    // Selects the initial value or action produced by invoke
    val start: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Codes with no branch, such as 2 to 4, return Unit.
        return when (start) {
            0 -> PlayerClubDTO.getDefaultShaftFraction()
            1 -> mutableStateOf(false)
            5 -> mutableStateOf(true)
            6 -> mutableStateOf(false)
            7 -> mutableStateOf(false)
            8 -> mutableStateOf(false)
            9 -> mutableStateOf<Any?>(null)
            10 -> mutableStateOf<Any?>(null)
            11 -> mutableStateOf<Any?>(null)
            12 -> {
                // Code 12 is the name confirmation's log-out click: it signs out, as
                // StateDefaultsFactory's code 27 does, and returns Unit.
                AuthenticationHelper.signOut()
                Unit
            }
            // Read on each invoke, never cached.
            26 -> UserBizMgr.isChildAccount
            else -> Unit
        }
    }
}
