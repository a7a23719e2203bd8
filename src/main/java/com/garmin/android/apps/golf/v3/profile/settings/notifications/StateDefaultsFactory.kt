/*
 * Produces the initial value for one of 29 indexed cases chosen at construction, returned as Any
 * for the caller to cast. Most cases yield Unit. Nine cases create a fresh mutableStateOf(false),
 * case 17 creates a state holding Uri.EMPTY and case 4 creates a new UserBizMgr. Indices outside
 * 0–28 also yield Unit.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.library.mobileauth.AuthenticationHelper

class StateDefaultsFactory(private val caseIndex: Int) : () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> UserBizMgr()
        5 -> Unit
        6 -> Unit
        7 -> Unit
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> mutableStateOf(false)
        12 -> Unit
        13 -> mutableStateOf(false)
        14 -> mutableStateOf(false)
        15 -> mutableStateOf(false)
        16 -> mutableStateOf(false)
        17 -> mutableStateOf(Uri.EMPTY)
        18 -> mutableStateOf(false)
        19 -> mutableStateOf(false)
        20 -> Unit
        21 -> mutableStateOf(false)
        22 -> mutableStateOf(false)
        23 -> Unit
        24 -> Unit
        25 -> Unit
        26 -> Unit
        27 -> {
            // Case 27 has a side effect: every invocation signs the user out before Unit is
            // returned.
            AuthenticationHelper.signOut()
            Unit
        }
        28 -> Unit
        else -> Unit
    }
}
