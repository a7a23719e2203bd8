package com.garmin.android.apps.golf.v3.childaccounts.viewmodel

import androidx.lifecycle.ViewModel

import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChildProfileViewModel : ViewModel() {

    /**
     * Starts as null, meaning no member is held; the app callback sets the selected account here.
     */
    internal val mutableMember = MutableStateFlow<ManagedAccountMemberDTO?>(null)
    val member: StateFlow<ManagedAccountMemberDTO?> = mutableMember

}
