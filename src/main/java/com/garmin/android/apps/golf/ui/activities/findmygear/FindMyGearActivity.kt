/*
 * Shows the user's tracked gear on a map with two bottom sheets: one lists all gear, the other
 * shows the selected gear. onCreate reads the device extras, builds the view model and restores
 * the saved map layer. It sets up the map, location requests and the device image only when fine
 * location (and, on Android Q+, background location) is already granted. Location fixes recenter
 * the camera and recompute distance labels on an IO coroutine before handing them back to the
 * adapter on the main thread. Broadcast receivers are registered in onStart and removed in onStop,
 * which also dismisses open dialogs and cancels a pending image request.
 */
package com.garmin.android.apps.golf.ui.activities.findmygear

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.dispatch.CallbackDispatcher

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.ActivityFindmygearBinding
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.map.GoogleMapAdapter
import com.garmin.android.apps.golf.map.MapTypeTask
import com.garmin.android.apps.golf.ui.activities.BaseLocationDependentActivity
import com.garmin.android.apps.golf.ui.activities.coursestats.CoursestatsSwitchLambda
import com.garmin.android.apps.golf.ui.activities.findmygarmin.MapLayerSelectorBottomSheet
import com.garmin.android.apps.golf.ui.adapters.findmygear.TrackedGearAdapter
import com.garmin.android.apps.golf.ui.fragments.dialog.ConfirmationDialog
import com.garmin.android.apps.golf.ui.fragments.findmygear.FindMyGearListener
import com.garmin.android.apps.golf.ui.fragments.findmygear.FindMyGearMapFragment
import com.garmin.android.apps.golf.util.GPSUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.createStringLiveData
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "FindMyGearActivity"

/**
 * The hosted permission dialog, map fragment and map-layer sheet report back through the
 * interfaces implemented here.
 */
open class FindMyGearActivity :
    BaseLocationDependentActivity(),
    SensitivePermissionsDialog.SensitivePermissionsDialogCallback,
    FindMyGearListener,
    MapLayerSelectorBottomSheet.MapLayerBTSheetCallback {

    lateinit var binding: ActivityFindmygearBinding
    lateinit var viewModel: FindMyGearViewModel
    /**
     * Null until the map fragment is created in onCreate's granted branch or attached through
     * onAttachFragment, so every map call goes through ?.
     */
    var mapFragment: FindMyGearMapFragment? = null
    /**
     * Dismissed, when set, both in onStop and in onClose.
     */
    var layerSelectorSheet: MapLayerSelectorBottomSheet? = null
    /**
     * Dismissed in onStop only if visible, and cleared there in every case.
     */
    var confirmationDialog: ConfirmationDialog? = null

    lateinit var trackedGearAdapter: TrackedGearAdapter
    lateinit var trackedGearBehavior: BottomSheetBehavior<View>
    lateinit var selectedGearBehavior: BottomSheetBehavior<View>

    var modelName: String? = null
    var unitId: String? = null
    /**
     * Taken from the intent; if absent, loadDeviceImage fills it from the paired device whose unit
     * ID matches unitId.
     */
    var deviceImageUrl: String? = null
    /**
     * A stored value of 0, or no stored value, both resolve to 2 in onCreate.
     */
    var mapLayer: Int = 2
    /**
     * Uses the application context, so the manager exists at construction, before onCreate runs.
     */
    val localBroadcastManager =
        LocalBroadcastManager.getInstance(GarminGolfApplication.appContext)
    var deviceImage: Bitmap? = null
    /**
     * Null when the launching intent carried no round start (the -1 default).
     */
    var roundStartTime: Long? = null
    /**
     * The location the camera was last centered on, used for the 25 m recenter threshold; this is
     * separate from BaseLocationDependentActivity.lastLocation, which updateTrackedGearList uses
     * for distances.
     */
    var lastLocation: Location? = null

    // region BroadcastReceivers
    val clubLocationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The same runnable class handles both receivers; only its final argument differs (0 here,
        // 1 for device location updates).
        override fun onReceive(context: Context, intent: Intent) {
            runOnUiThread(
                FindMyGearLocationReceiverRunnable(intent, this@FindMyGearActivity, 0)
            )
        }
    }

    val deviceLocationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runOnUiThread(
                FindMyGearLocationReceiverRunnable(intent, this@FindMyGearActivity, 1)
            )
        }
    }
    // endregion

    var deviceImageRequestId: Long = -1

    val deviceImageListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            override fun onResults(
                requestID: Long,
                resultSource: BizOperation.ResultSource,
                result: Any
            ) {
                debug(TAG, "mFetchDeviceImageListener:onResults")
                // Any non-Bitmap result is ignored, so deviceImage keeps its previous value.
                if (result is Bitmap) {
                    deviceImage = result
                }
            }

            override fun onComplete(requestID: Long, statusCode: BizOperation.OperationStatus) {
                // Reset before the UI update so that a later onStop does not cancel a request that
                // has already finished.
                deviceImageRequestId = -1
                debug(TAG, "mFetchDeviceImageListener:onComplete, status=$statusCode")
                // Runs whatever the status is, so the UI refresh also happens after a failure,
                // when deviceImage may still be null.
                runOnUiThread(FindMyGearUpdateRunnable(this@FindMyGearActivity, 1))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentFrame(R.layout.activity_findmygear)
        // binding must be assigned here, before trackedGearSheet and selectedGearSheet are read,
        // because both getters go through it.
        binding = ActivityFindmygearBinding.bind(view)

        setTitle(R.string.golf_lbl_find_my_gear)

        binding.emptyStateView.setTitleRes(R.string.golf_lbl_fmg_empty_state_title)
        binding.emptyStateView.setImageRes(R.drawable.empty_state_clubtrack)
        binding.emptyStateView.setSubtitleRes(R.string.golf_lbl_fmg_empty_state_message)
        binding.emptyStateView.setSubtitleButtonActionRes(
            R.string.common_learn_more,
            FindMyGearActivityClickListener(this, 3)
        )

        trackedGearBehavior = BottomSheetBehavior.from(trackedGearSheet)
        // Turning fit-to-contents off enables the half-expanded state, which then covers 37% of
        // the height.
        trackedGearBehavior.isFitToContents = false
        trackedGearBehavior.halfExpandedRatio = 0.37f

        // Posting defers the update to a later pass of the UI thread's queue instead of running it
        // inside onCreate.
        trackedGearSheet.post(
            FindMyGearUpdateRunnable(this@FindMyGearActivity, 0)
        )

        // Clicks on tracked gear rows are routed to the activity's click listener with code 1.
        trackedGearAdapter =
            TrackedGearAdapter(
                this,
                FindMyGearActivityClickListener(this, 1)
            )

        binding.allTrackedGearBottomSheet.trackedGearRecyclerView.adapter = trackedGearAdapter
        binding.allTrackedGearBottomSheet.trackedGearRecyclerView.layoutManager = LinearLayoutManager(this)
        // With nested scrolling off, the list does not dispatch nested-scroll events to parents
        // such as the sheet behavior.
        binding.allTrackedGearBottomSheet.trackedGearRecyclerView.isNestedScrollingEnabled = false

        binding.allTrackedGearBottomSheet.infoButton.setOnClickListener(FindMyGearActivityClickListener(this, 2))

        // selected gear sheet
        selectedGearBehavior = BottomSheetBehavior.from(selectedGearSheet)
        selectedGearBehavior.isFitToContents = false
        selectedGearBehavior.halfExpandedRatio = 0.37f
        // The selected-gear sheet is configured half-expanded, but onGearUpdated is what makes it
        // visible.
        selectedGearBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        binding.selectedGearBottomSheet.closeButton.setOnClickListener(FindMyGearActivityClickListener(this, 4))

        intent?.let {
            modelName = it.getStringExtra("extra.device.modelName")
            unitId = it.getStringExtra("extra.device.unitId")
            deviceImageUrl = it.getStringExtra("extra.device.url")
            // The -1 default maps to null, so a real extra value of -1 is also treated as "no
            // round".
            roundStartTime = it.getLongExtra("extra.roundStartTime", -1).takeIf { num -> num != -1L }

        }
        // The view model is built directly here from the optional round start and a callback typed
        // to receive gear lists.
        viewModel = FindMyGearViewModel(roundStartTime, CoursestatsSwitchLambda(8) as (List<ITrackableGear>) -> Unit)

        //region MapLayer
        var mapLayerIntVal = 0
        // The map layer is stored as a string in the "map_layer_" preferences, the same form that
        // onMapTypeSelected writes.
        val mapLayerStringVal: String? = PreferencesCacheHelper.getPreferencesByName("map_layer_")
            .getString(PreferencesCacheHelper.getStringResource(R.string.pref_key_map_layer), null)
        if (mapLayerStringVal == null) {
            mapLayerIntVal = 2
        } else {
            // toInt throws NumberFormatException if the stored string is not numeric.
            mapLayerIntVal = mapLayerStringVal.toInt()
        }
        // For example, a stored "3" gives 3, while a stored "0" or no stored value gives 2.
        mapLayer = if (mapLayerIntVal == 0) 2 else mapLayerIntVal
        // endregion

        binding.mapLayerButton.setOnClickListener(FindMyGearActivityClickListener(this, 0))

        // Fine location is checked first, and background location only on Android Q and later.
        // While a dialog is shown, no map fragment or location request is set up here, and
        // sensitivePermissionsAcknowledged finishes the activity.
        when {
            !hasFineLocationPermission() -> showSensitivePermissionsDialog(SensitivePermissionsType.LOCATION)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasBackgroundLocationPermission() -> showSensitivePermissionsDialog(
                SensitivePermissionsType.BACKGROUND_LOCATION
            )
            else -> {
                com.garmin.android.apps.golf.map.LocationClient.requestLocation(5, this)
                val mapFragment = FindMyGearMapFragment()
                // The view model is given to the fragment before loadFragment, so the fragment
                // already has it when it attaches.
                mapFragment.viewModel = viewModel
                loadFragment(mapFragment, R.id.find_my_garmin_map_base, false, null)
                this.mapFragment = mapFragment
                PreferencesCacheHelper.isBooleanPrefSet(R.string.pref_key_fetch_is_beacon_tracking, "user")
                loadDeviceImage()
            }
        }
        // Runs in every branch: each new beacon last-update timestamp is passed to
        // CallbackDispatcher while this activity's lifecycle is active.
        PreferencesCacheHelper.getPreferencesByName("beacon_").createStringLiveData(getString(R.string.pref_key_beacon_last_update_timestamp)).observe(this) { CallbackDispatcher(this, 25).invoke(it) }
    }

    fun loadDeviceImage() {
        if (deviceImageUrl == null) {
            deviceImageUrl = DeviceDAO.getInstance().selectQuery.retrieveAllPaired()?.find {
                // A null or non-numeric unitId yields null, and that null is compared with each
                // device's unitID as is.
                unitId?.toLongOrNull().let { unitInt ->
                    it.unitID == unitInt
                }
            }?.imageURL
        }
        // If no URL is found, no request is made and deviceImageRequestId stays -1.
        val imageUrl = deviceImageUrl ?: return
        deviceImageRequestId =
            DeviceBizMgr.instance.getDeviceImage(this, imageUrl, deviceImageListener)
    }

    /**
     * Stores the layer, queues it on the map, and persists it as a string so onCreate restores it
     * next time.
     */
    override fun onMapTypeSelected(mapType: Int) {
        mapLayer = mapType
        mapFragment?.let {
            // The map is cast to GoogleMapAdapter, so any other map type throws here.
            with(it.map as GoogleMapAdapter) {
                addMapTask(MapTypeTask(mapType))
            }
        }
        PreferencesCacheHelper.setMapLayer(mapType.toString())
    }

    val trackedGearSheet: ConstraintLayout
        get() = binding.allTrackedGearBottomSheet.root

    val selectedGearSheet: ConstraintLayout
        get() = binding.selectedGearBottomSheet.root

    /**
     * Passing true hides the map, status view, controls and tracked-gear sheet and shows the empty
     * state. Only the false branch also makes the map fragment's own view visible. Neither branch
     * touches the selected-gear sheet.
     */
    fun setEmptyStateVisible(visible: Boolean) {
        if (visible) {
            binding.findMyGarminMapBase.visibility = View.GONE
            binding.searchStatusView.visibility = View.GONE
            binding.mapControlsOverlay.visibility = View.GONE
            trackedGearSheet.visibility = View.GONE
            binding.emptyStateView.visibility = View.VISIBLE
        } else {
            mapFragment?.view?.visibility = View.VISIBLE
            binding.findMyGarminMapBase.visibility = View.VISIBLE
            binding.searchStatusView.visibility = View.VISIBLE
            binding.mapControlsOverlay.visibility = View.VISIBLE
            trackedGearSheet.visibility = View.VISIBLE
            binding.emptyStateView.visibility = View.GONE
        }
    }

    /**
     * Any fragment type not listed here throws ClassCastException, so a new fragment hosted by
     * this activity must be added to this when.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is FindMyGearMapFragment -> {
                // The fragment reports map events back through this activity as its
                // FindMyGearListener.
                fragment.mCallback = this
                mapFragment = fragment
            }
            is SupportRequestManagerFragment ->
                debug(TAG, "Attaching device image, please ignore")
            is SensitivePermissionsDialog ->
                debug(TAG, "Attaching Sensitive Permissions Dialog, please ignore")
            is MapLayerSelectorBottomSheet ->
                debug(TAG, "Attaching map layer selector bottom sheet, please ignore")
            is ConfirmationDialog -> {
                debug(TAG, "Attaching Clear Location Data Confirmation dialog, please ignore")
                // A dialog that the system made again has no callback until it is set here.
                fragment.mCallback = ClearLocationDataAction(this)
            }
            else -> throw ClassCastException("onAttachFragment: $fragment must be instance of FindMyGearMapFragment")
        }
    }

    override fun sensitivePermissionsAcknowledged(permissionGranted: Boolean) {
        // The type is read before dismissing, while the dialog is still available.
        val type = permissionsDialog?.getPermissionType()
        permissionsDialog?.dismiss()
        // A granted result does nothing further here, but the activity still finishes below.
        if (permissionGranted) {
            /* no-op */
        } else if (type == SensitivePermissionsType.LOCATION) {
            InsufficientPermissionsActivity.start(this, modelName, unitId, roundStartTime)
        } else if (type == SensitivePermissionsType.BACKGROUND_LOCATION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // If the system will show a rationale, the background permission is requested
                // again with request code 123; otherwise the app settings are opened.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        123
                    )
                } else {
                    openAppSettings()
                }
            }
        }
        // Reached on every path, including a granted permission.
        finish()
    }

    fun updateTrackedGearList(gears: List<ITrackableGear>) {
        // The adapter first gets the gears with their old distance labels; it is refreshed again
        // once the new labels are computed.
        trackedGearAdapter.setData(gears)
        setEmptyStateVisible(gears.isEmpty())
        // The gear objects are changed on an IO thread, and only the adapter update switches back
        // to Main.
        CoroutineScope(Dispatchers.IO).launch {
            gears.forEach { gear: ITrackableGear ->
                val gearLocation = gear.lastSeenLocation
                val userLocation = BaseLocationDependentActivity.lastLocation
                var distance: Double? = null
                if (gearLocation != null && userLocation != null) {
                    distance =
                        GPSUtil.distanceBetween(
                            gearLocation.latitude,
                            userLocation.latitude,
                            gearLocation.longitude,
                            userLocation.longitude
                        )
                }
                // A gear or user with no location gets a distance of 0.0, which is then labelled
                // as 0 yards or 0 meters.
                gear.rawDistanceFromUser = distance ?: 0.0
                // 1609.344 meters per mile
                val distanceString =
                    if (UserBizMgr.getUserGolfDistanceUnitFromCache() == LengthUnit.YARD) {
                        // For example, 2000 m is 2000 / 1609.344 = 1.24, which rounds to 1 mile.
                        // Exactly 1609.344 m already shows as 1 mile.
                        if (gear.rawDistanceFromUser >= 1609.344) {
                            getString(
                                R.string.golf_number_of_miles,
                                (gear.rawDistanceFromUser / 1609.344).roundToInt().toString()
                            )
                        } else {
                            // Below a mile, the distance is shown in yards rounded to the nearest
                            // 5. For example, 500 m is about 546.8 yd, /5 = 109.4, which rounds to
                            // 109, ×5 = 545.
                            getString(
                                R.string.golf_number_of_yards,
                                ((UnitConversion.convertLength(
                                    gear.rawDistanceFromUser,
                                    LengthUnit.METER,
                                    LengthUnit.YARD
                                ) / 5).roundToInt() * 5).toString()
                            )
                        }
                    } else {
                        // For example, 1400 m shows as 1 km. Below 1000 m, the distance is rounded
                        // to the nearest 5 m, so 347 m becomes 69.4, rounds to 69, and shows as
                        // 345.
                        if (gear.rawDistanceFromUser >= 1000.0) {
                            getString(
                                R.string.golf_number_of_kilometers,
                                (gear.rawDistanceFromUser * 0.001).roundToInt().toString()
                            )
                        } else {
                            getString(
                                R.string.golf_number_of_meters,
                                ((gear.rawDistanceFromUser / 5).roundToInt() * 5).toString()
                            )
                        }
                    }
                gear.currentDistanceFromUserString = distanceString
            }
            withContext(Dispatchers.Main) {
                trackedGearAdapter.setData(gears)
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)
        // Inside with, centerCameraOnGearAndUser and gears resolve on the map fragment receiver,
        // and nothing happens while mapFragment is null.
        with(mapFragment) {
            if (this != null && location != null) {
                // The first fix always recenters. After that, the camera recenters only once the
                // user is 25 m from the last centered point. Because lastLocation changes only on
                // a recenter, several 10 m moves add up: the third one triggers it.
                lastLocation?.let {
                    val distance = it.distanceTo(location)
                    if (distance >= 25.0f) {
                        centerCameraOnGearAndUser(location)
                        lastLocation = location
                    }
                } ?: run {
                    centerCameraOnGearAndUser(location)
                    lastLocation = location
                }
                // Distances are recomputed on every fix, even when the camera did not move.
                updateTrackedGearList(gears)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter("broadcast_did_receive_club_location_update")
        // Each receiver registered here is unregistered in onStop, so the two calls must stay
        // paired.
        localBroadcastManager.registerReceiver(clubLocationReceiver, intentFilter)

        val deviceFilter = IntentFilter("broadcast_did_receive_device_location_update")
        localBroadcastManager.registerReceiver(deviceLocationReceiver, deviceFilter)
    }

    override fun onStop() {
        super.onStop()
        localBroadcastManager.unregisterReceiver(clubLocationReceiver)
        localBroadcastManager.unregisterReceiver(deviceLocationReceiver)

        confirmationDialog?.let {
            if (it.isVisible) {
                // dismissAllowingStateLoss avoids the exception that a normal dismiss throws after
                // the instance state has been saved.
                it.dismissAllowingStateLoss()
            }
        }
        confirmationDialog = null

        layerSelectorSheet?.dismissAllowingStateLoss()

        // Cancels an image request that has not completed, so its listener does not act on a
        // stopped activity.
        if (deviceImageRequestId != -1L) {
            DeviceBizMgr.instance.cancel(deviceImageRequestId)
        }
    }

    override fun onGearUpdated(gear: ITrackableGear) {
        // The map is left with a marker for only the selected gear.
        mapFragment?.setGearMarkers(listOf(gear))
        binding.selectedGearBottomSheet.selectedGearRow.bindGear(gear, gear.currentDistanceFromUserString)
        // The selected-gear sheet replaces the tracked-gear list; the two are never shown together
        // after this call.
        selectedGearBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        selectedGearSheet.visibility = View.VISIBLE
        trackedGearSheet.visibility = View.GONE
    }

    override fun onClose() {
        // Closing only dismisses the layer selector; it does not change the map layer.
        layerSelectorSheet?.dismissAllowingStateLoss()
    }

    /**
     * Shows [lastSeenTime] as the last-seen label of the selected gear sheet (empty clears it);
     * [caller] says who set it, for the log.
     */
    fun setLastSeenTime(lastSeenTime: String, caller: String) {
        debug(TAG, "setLastSeenTime from $caller")
        binding.selectedGearBottomSheet.selectedGearRow.setLastSeenText(lastSeenTime)
    }
}
