/*
 * Backs the start-activity screen: it reads synced device history and the stored activity order,
 * works out the Home Tee Hero subscription and app state, and publishes the list of activity types
 * to show. The access state, order list and app state flows are combined into startActivityTypes,
 * which is recomputed whenever any of them emits. The init block loads devices and the stored
 * order on IO threads and then calls refreshHthState, whose results feed back into that combine.
 * Writes go through launcherRepo, whose flows are mirrored back as state.
 */
package com.garmin.android.apps.golf.v3.startActivity.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.datastore.proto.StartActivityLauncherRepository
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.firebase.remoteconfig.HomeTeeHeroAppState
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.data.isSubscribed
import com.garmin.android.apps.golf.v3.startActivity.enums.ChildAccountStartActivityPermission
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StartActivityScreenViewModel(private val launcherRepo: StartActivityLauncherRepository): ViewModel() {
    /**
     * Holds DEFAULT until refreshHthState replaces it, so the first combine pass works from
     * DEFAULT.
     */
    val hthAppStateFlow: MutableStateFlow<HomeTeeHeroAppState> = MutableStateFlow(HomeTeeHeroAppState.DEFAULT)

    /**
     * True only when at least one stored device has a golf product number, set by the device query
     * in init.
     */
    val hasDeviceState: MutableState<Boolean> = mutableStateOf(false)
    // Collectively, all the devices that have ever been synced to this device. An unsynced, never-before-synced device
    //  will not count as own of this "has" type of state.
    val hasDevices: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Display name of the first stored device of type PRODUCT_NBR_SMALLS, or null if there is
     * none.
     */
    val deviceNameFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Stays false until the repository emits, then mirrors the persisted flag, including after
     * dismissBeginnerFeatureWarning writes it.
     */
    val skipBeginnerFeatureWarning = launcherRepo.skipBeginnerFeatureWarning.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val accessStateFlow = MutableStateFlow(HomeTeeHeroAccessState.NO_NOT_SUBSCRIBED)
    /** Whether today is before the Home Tee Hero app release date plus 61 days */
    val hthInTrialWindowFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val hthAppRequired = mutableStateOf(false)

    /**
     * Declared before startActivityTypes because property initializers run in order, and the
     * combine reads this holder when it is built.
     */
    private val orderListFlowHolder = lazy { MutableStateFlow<List<StartActivityType>>(StartActivityType.DUMMY_LIST) }

    val startActivityTypes: StateFlow<List<StartActivityType>> = combine(
        accessStateFlow,
        orderListFlowHolder.value,
        hthAppStateFlow,
    ) { accessState, orderList, hthAppState ->
        val hasHthApp = accessState.isSubscribed
        // With Play Services available and not on the China flow, everything is shown unless the
        // cached country is "CN" (any case) and there is no subscription. A missing preference or
        // country also compares as not true, so it shows everything.
        val showAllActivities = if (DeviceUtil.isGooglePlayServicesAvailable(GarminGolfApplication.getAppContext()) && !SubscriptionProvider.useChinaFlow()) {
            hasHthApp || PreferencesCacheHelper.getPreferencesByName("whereAmI")?.getString("country", null)?.equals("CN", true) != true
        } else {
            // Without Play Services or on the China flow, everything is shown only when the China
            // subscription feature is available or the user is subscribed.
            SubscriptionProvider.isChinaSubscriptionAvailable(RemoteConfigManager.getInstance().getChinaSubscriptionFeatureFlagState()) || hasHthApp
        }

        val activitiesDeducedFromHthAppState = when (hthAppState) {
            // With the app required, the weekly tournament is hidden from both the default and the
            // stored order.
            HomeTeeHeroAppState.APP_REQUIRED -> StartActivityType.DUMMY_LIST.filter { it != StartActivityType.WEEKLY_TOURNAMENT }
            else -> StartActivityType.DUMMY_LIST
        }

        // Keeps the stored order but drops any type not allowed for the current app state.
        val trimmedMainList = orderList.filter { it in activitiesDeducedFromHthAppState }

        val updatedList = ArrayList<StartActivityType>()


        if (showAllActivities) {
            // A size mismatch means the stored order is missing or has extra types, so it falls
            // back to the default order. For example, a stored order with five types against six
            // allowed ones shows the default six.
            if (trimmedMainList.size != activitiesDeducedFromHthAppState.size) {
                updatedList.addAll(activitiesDeducedFromHthAppState)
            } else {
                updatedList.addAll(trimmedMainList)
            }
            if (UserBizMgr.isChildAccount) {
                updatedList.sortWith(SAT_COMPARATOR_CHILD(accessState))
            }
        } else {
            // The restricted branch walks the untrimmed stored order. It skips China-only types,
            // and for child accounts keeps only those marked Allowed.
            for (sat in orderList) {
                if (!sat.isChina) {
                    if (!UserBizMgr.isChildAccount || sat.isChildApproved == ChildAccountStartActivityPermission.Allowed) {
                        updatedList.add(sat)
                    }
                }
            }
        }
        updatedList
    }.stateIn(viewModelScope, SharingStarted.Eagerly, StartActivityType.DUMMY_LIST)

    /**
     * The Ref property below points to this same LiveData object, so writes through either name
     * are seen by both.
     */
    val beginnerWarningLiveData = MutableLiveData<Boolean>(false)
    val beginnerWarningLiveDataRef: MutableLiveData<Boolean> = beginnerWarningLiveData

    init {
        // The device query runs on IO, and its results are switched to Main before the Compose
        // state and flows are set.
        viewModelScope.launch(Dispatchers.IO) {
            val allDevices = DeviceDAO.getInstance().selectQuery.findAll()
            val isGSyncedSomeTime = allDevices?.find { GolfDeviceType.isGolfDevice(it.productNumber) } != null
            withContext(Dispatchers.Main) {
                hasDevices.value = !allDevices.isNullOrEmpty()
                hasDeviceState.value = isGSyncedSomeTime
                deviceNameFlow.value = allDevices?.find { GolfDeviceType.fromProductNumber(it.productNumber) == GolfDeviceType.PRODUCT_NBR_SMALLS }?.productDisplayName
            }
        }

        // Loads the stored order from the proto DataStore into the order list flow, keeping only known types
        viewModelScope.launch(Dispatchers.IO) {
            // first() reads the stored order once. Later changes reach the flow only through
            // setOrderList.
            launcherRepo.dataFlow
            .first().orderList.let { protoDataStoreList ->
                val newList = protoDataStoreList.mapNotNull { protoDataStoreListItem ->
                    try {
                        // valueOf throws IllegalArgumentException for names with no enum constant.
                        // Those names, and constants missing from the current list, map to null
                        // and are dropped.
                        StartActivityType.valueOf(protoDataStoreListItem)
                        .takeIf { orderListFlowHolder.value.value.contains(it) }
                        ?: run {
                            debug("StartActivityScreenViewModel", "launcherRepo proto DataStore contained StartActivityType which is no longer in the list: $protoDataStoreListItem")
                            null
                        }
                    } catch (e: IllegalArgumentException) {
                        debug("StartActivityScreenViewModel", "launcherRepo proto DataStore contained an enum name for StartActivityType which does not exist: $protoDataStoreListItem")
                        null
                    }
                }
                // Replaces the in-memory order, which makes startActivityTypes recompute.
                orderListFlowHolder.value.value = newList
            }
        }

        refreshHthState()
    }

    /** Persists the new order and updates the live order list flow */
    fun setOrderList(newList: List<StartActivityType>) {
        // The write runs asynchronously, while the flow is set at once so the list updates without
        // waiting for the store.
        viewModelScope.launch {
            launcherRepo.orderListSet(newList)
        }
        orderListFlowHolder.value.value = newList
    }

    fun refreshHthState() {
        viewModelScope.launch {
            val rcm = RemoteConfigManager.getInstance()

            // The app state is fixed to APP_REQUIRED here, so the access and trial-window logic
            // below always runs that branch.
            val hthAppState = HomeTeeHeroAppState.APP_REQUIRED
            hthAppStateFlow.value = hthAppState

            // Subscribers map the app state to the matching YES_ value. Everyone else gets
            // NO_NOT_SUBSCRIBED.
            accessStateFlow.value = if (SubscriptionProvider.isFeatureActive(SubscriptionFeature.HOME_TEE_HERO)) {
                when (hthAppState) {
                    HomeTeeHeroAppState.APP_REQUIRED -> HomeTeeHeroAccessState.YES_APP_REQUIRED
                    HomeTeeHeroAppState.NOT_AVAILABLE -> HomeTeeHeroAccessState.YES_APP_NOT_AVAILABLE
                    HomeTeeHeroAppState.APP_AVAILABLE -> HomeTeeHeroAccessState.YES_APP_AVAILABLE
                }
            } else {
                HomeTeeHeroAccessState.NO_NOT_SUBSCRIBED
            }

            hthInTrialWindowFlow.value = if (hthAppState == HomeTeeHeroAppState.APP_REQUIRED) {
                // isBefore is strict. Today equal to the release date plus 60 days gives true, and
                // plus 61 days gives false. With no release date configured, it gives false.
                rcm.getHomeTeeHeroAppReleaseDate()?.let { LocalDate.now().isBefore(it.plusDays(61L)) } ?: false
            } else {
                false
            }

            hthAppRequired.value = hthAppState == HomeTeeHeroAppState.APP_REQUIRED
        }
    }

    /**
     * Only persists the flag. skipBeginnerFeatureWarning picks it up when the repository emits.
     */
    fun dismissBeginnerFeatureWarning() {
        viewModelScope.launch {
            launcherRepo.setSkipBeginnerFeatureWarning(true)
        }
    }
}
