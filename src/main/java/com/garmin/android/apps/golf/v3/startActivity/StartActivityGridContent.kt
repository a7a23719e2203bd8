/*
 * Fills a lazy grid with one cell per start-activity type, as a function applied to a
 * LazyGridScope. It holds the screen's Compose states and callbacks and forwards them unchanged to
 * StartActivityItemLambda, which renders each cell. StartActivityContentTypeLambda gives each
 * index its content type, and both lambdas work over the same list of types.
 */
package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.firebase.remoteconfig.HomeTeeHeroAppState
import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.data.StartActivityScreenData
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Opt-in is needed because MultiplePermissionsState belongs to Accompanist's experimental
 * permissions API.
 */
@OptIn(ExperimentalPermissionsApi::class)
class StartActivityGridContent constructor(
    private val startActivityTypes: State<List<StartActivityType>>,
    private val screenData: StartActivityScreenData,
    private val hthAccess: State<HomeTeeHeroAccessState>,
    private val hthAppIsNew: State<Boolean>,
    private val hthShowOpenButton: MutableState<Boolean>,
    private val hthAppState: State<HomeTeeHeroAppState>,
    private val permissionsState: MultiplePermissionsState,
    private val hasRegisteredDevices: MutableState<Boolean>,
    private val registeredBeginnerDeviceDisplayName: State<String>,
    private val content: (StartActivityItemViewModel, StartActivityType?) -> Unit,
    private val skipBeginnerFeatureWarning: State<Boolean>,
    private val shouldShowErrorDialog: State<Boolean>,
    private val isLaunchMonitorRegistered: MutableState<Boolean>,
    private val isPermissionBannerShown: MutableState<Boolean>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The list is read once so the item count and both lambdas share one snapshot, which keeps
        // every index below the count inside the list the lambdas index. An empty list adds no
        // items.
        val startActivityTypesList = startActivityTypes.value
        // Content types let the grid reuse a cell's composition only between items of the same
        // type.
        scope.items(
            count = startActivityTypesList.size,
            contentType = StartActivityContentTypeLambda(
                startActivityTypesList,
            ),
            itemContent =
                StartActivityItemLambda(
                    startActivityTypesList,
                    screenData,
                    hthAccess,
                    hthAppIsNew,
                    hthShowOpenButton,
                    hthAppState,
                    permissionsState,
                    hasRegisteredDevices,
                    registeredBeginnerDeviceDisplayName,
                    content,
                    skipBeginnerFeatureWarning,
                    shouldShowErrorDialog,
                    isLaunchMonitorRegistered,
                    isPermissionBannerShown,
                ),
        )
    }

}
