package com.garmin.android.apps.golf.v3.startActivity.data

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import com.garmin.android.apps.golf.firebase.remoteconfig.HomeTeeHeroAppState
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import kotlinx.coroutines.flow.StateFlow

/**
 * Data class representing all data needed for the top level Start Activity composable to access all individual items
 */
data class StartActivityScreenData constructor(
    val windowSizeClass: WindowSizeClass,
    val startActivityTypes: StateFlow<List<StartActivityType>>,
    val hthAccess: StateFlow<HomeTeeHeroAccessState>,
    val hthAppIsNew: StateFlow<Boolean>,
    val hthAppState: StateFlow<HomeTeeHeroAppState?>,
    val hthShowOpenButton: State<Boolean>,
    val hasLaunchMonitorRegistered: State<Boolean>,
    val hasRegisteredDevices: State<Boolean>,
    val registeredBeginnerDeviceDisplayName: StateFlow<String?>,
    val skipBeginnerFeatureWarning: StateFlow<Boolean>,
    val shouldShowErrorDialog: LiveData<Boolean>,
)
