/*
 * Drives the home screen: it shows the user's registered golf devices as up to three arc views
 * with live connection state, a device-setup prompt when none are registered, and an outage
 * snackbar driven by a server status check. Device data arrives through dataObserver, which
 * onResume attaches to the view model's LiveData. The observer rebuilds deviceRecords and
 * deviceRecordsById, then posts ArcViewsUpdater to draw the views, register a connection callback
 * and hand Bluetooth candidates to GolfGDIProxy; later connection callbacks patch single views
 * through DeviceBluetoothConnectionStateUpdater. checkGCStatus runs on start and then every
 * refreshIntervalMs, storing gcStatus and either posting ShowGCOutageBannerRunnable directly or
 * deferring to updateMaintenanceBanner. onStart and onStop pair up the local receivers, the
 * service binding and the callback registration, onActivityResult walks tournamentList as a queue,
 * and all view work is posted to mUIHandler.
 */
package com.garmin.android.apps.golf.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.retrofit.StatusRetrofitManager
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.deviceInteraction.dialog.BluetoothIsNotOnDialog
import com.garmin.android.apps.golf.deviceInteraction.util.GarminBluetoothUtils
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.dto.device.DeviceItemDTO
import com.garmin.android.apps.golf.dto.gc.GCStatusDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.MessageDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.service.FitContentDiskReader
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.service.HomePageTournamentCommands
import com.garmin.android.apps.golf.ui.activities.devicesetup.HighlightedDevicesActivity
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.activities.pairsync.AddGolfDeviceFromListActivity
import com.garmin.android.apps.golf.ui.activities.pairsync.UserDevicesActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.AbstractPlayCourseActivity
import com.garmin.android.apps.golf.ui.fragments.DeclineTournamentWorkerFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.AlertBanner
import com.garmin.android.apps.golf.ui.widget.ArcView
import com.garmin.android.apps.golf.ui.widget.dialogs.WeatherLocationDialog
import com.garmin.android.apps.golf.ui.widget.snackbar.GolfSnackbarBehavior
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.apps.golf.util.NetworkingUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundScreenActivity
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.device.pairing.impl.util.DeviceCapabilityUtil
import com.garmin.net.weather.gdi.WeatherHelper
import com.google.android.material.snackbar.Snackbar
import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import kotlinx.coroutines.launch

/**
 * Home screen activity that also receives updateTournaments and updateLeaderboardWithSummaryDTO
 * calls from its own HomePageTournamentCommands instance, which is constructed with this activity
 * passed twice.
 */
open class HomePageActivity : AbstractPlayCourseActivity(),
    HomePageTournamentCommands.HomePageTournamentCommandReceiver {

    companion object {
        private const val TAG = "HomePageActivity"
    }

    /**
     * Butter Knife injects these drawables from resources when the views are bound. updateArcView
     * uses the watch icon as the default center image and the other device icons for the specific
     * device types.
     */
    @BindDrawable(R.drawable.ic_gg_features_watch) lateinit var mIconDeviceWatch: Drawable
    @BindDrawable(R.drawable.ic_gg_hardware_vector_handheld) lateinit var mIconHandheldDevice: Drawable
    @BindDrawable(R.drawable.ic_gg_generic_product_watch_more) lateinit var mIconDeviceMore: Drawable
    @BindDrawable(R.drawable.ic_r10_sensor_golf_club) lateinit var mIconR10Device: Drawable
    @BindDrawable(R.drawable.ic_gg_generic_product_g12) lateinit var mIconG12Device: Drawable
    @BindDrawable(R.drawable.ic_gg_features_range_finder) lateinit var mIconRangeFinder: Drawable
    @BindDrawable(R.drawable.ic_gg_generic_product_watch_more) lateinit var mIconAddDevice: Drawable
    @BindColor(R.color.ui_positive) @JvmField var mColorArcOn: Int = 0
    @BindColor(R.color.arc_offBackground) @JvmField var mColorArcOff: Int = 0
    @BindColor(R.color.ui_black) @JvmField var mColorArcDefault: Int = 0
    /**
     * These nullable view bindings stay null when the layout lacks the id, so every use goes
     * through a null check or a safe call.
     */
    @BindView(R.id.startRoundIndividualPlayButton) @JvmField var mStartRoundIndividualPlayButton: Button? = null
    @BindView(R.id.device_setup_prompt) @JvmField var mDeviceSetupPrompt: ConstraintLayout? = null
    @BindView(R.id.arc_view_scroll_view) @JvmField var mArcViewScrollView: HorizontalScrollView? = null
    /**
     * The same four views are also bound individually below. Those individual fields are the ones
     * that ArcViewsUpdater, arcViewClick and DeviceBluetoothConnectionStateUpdater address.
     */
    @BindViews(R.id.arc_view_device_1, R.id.arc_view_device_2, R.id.arc_view_device_3, R.id.arc_view_add_device)
    @JvmField var mArcViewsList: List<ArcView>? = null

    /**
     * Slot order: the first eligible device goes to device_1, the second to device_2 and the third
     * to device_3, following the arcViewID mapping in ArcViewsUpdater.run.
     */
    @BindView(R.id.arc_view_device_1) @JvmField var mArcViewDevice1: ArcView? = null
    @BindView(R.id.arc_view_device_2) @JvmField var mArcViewDevice2: ArcView? = null
    @BindView(R.id.arc_view_device_3) @JvmField var mArcViewDevice3: ArcView? = null
    @BindView(R.id.arc_view_add_device) @JvmField var mArcViewAddDevice: ArcView? = null

    /**
     * Array sized to the last non-empty device list, or null after an empty one. ArcViewsUpdater
     * builds Bluetooth candidates from it, and the context menu uses its indices as menu item ids.
     */
    var deviceRecords: Array<DeviceDatabaseRecord?>? = null
    /**
     * onStop cancels the operation with this id only when it differs from -1, which means there is
     * nothing to cancel.
     */
    private val reconcileDevicesOperationId: Long = -1L
    /**
     * Operation id read from the extra.request.code extra of an OK result with request code 1101.
     * onStop cancels it through BizOperationManager unless it is still -1.
     */
    var pendingRequestCode: Long = -1L

    /** Set when a round starts (MainActivity.setPendingScorecardIndex: its starting hole) or a scorecard is reloaded as completed. */
    var pendingScorecardIsCompleted: Boolean = false
    var pendingScorecardIndex: Int = -1

    /**
     * The scorecard service answered with the pending round (started or resumed): the live round
     * screen opens on it, at the starting hole the round was started from.
     */
    override fun onFitScorecardWrapperUpdated(fitScorecardWrapper: FitScorecardWrapper) {
        super.onFitScorecardWrapperUpdated(fitScorecardWrapper)
        if (pendingScorecardIsCompleted && fitScorecardForSignedInUser != null) {
            pendingScorecardIsCompleted = false
            val roundScreen = Intent(this, ActivityRoundScreenActivity::class.java)
            if (pendingScorecardIndex != -1) {
                roundScreen.putExtra("EXTRA_STARTING_HOLE", pendingScorecardIndex)
            }
            pendingScorecardIndex = -1
            startActivity(roundScreen)
        }
    }

    /** A device's FIT scorecard of a round was synced (its round ended, completed or not). */
    open fun onFitScorecardSynced(fitScorecardWrapper: FitScorecardWrapper, isCompleted: Boolean) {
    }

    /** A device's FIT scorecard was processed into the current round's wrapper. */
    open fun onFitScorecardProcessed(fitScorecardWrapper: FitScorecardWrapper) {
    }

    /** A FIT scorecard of a round in progress arrived from a device. */
    open fun onFitScorecardFromDevice(fitScorecardWrapper: FitScorecardWrapper) {
    }

    /**
     * Open tournaments handed over by updateTournaments. onActivityResult treats index 0 as the
     * tournament being handled and removes it before moving on to the next.
     */
    private val tournamentList: ArrayList<TournamentDTO> = ArrayList()

    /**
     * Parent CoordinatorLayout that every outage snackbar attaches to. Because it is lateinit,
     * reading it before Butter Knife binds it throws.
     */
    @BindView(R.id.gc_outage_coordinator_layout)
    lateinit var mGCOutageSnackbarAlert: CoordinatorLayout

    /**
     * Created with the activity, executed by fitWrapperReadyReceiver and onActivityResult, and
     * terminated in onStop.
     */
    private val tournamentCommands: HomePageTournamentCommands = HomePageTournamentCommands(this, this)

    /**
     * Device records keyed by unitID. dataObserver rebuilds the map and onStop clears it. A
     * repeated unitID overwrites the earlier record instead of adding a second one. The map's size
     * decides in updateDevicePairingState whether any device counts as registered; the 3 is only
     * the initial capacity.
     */
    val deviceRecordsById = LongSparseArray<DeviceDatabaseRecord>(3)

    /**
     * Delay in milliseconds between the repeating status checks started in dataObserver: 10000 ms
     * gives one check every 10 seconds.
     */
    private val refreshIntervalMs = 10000

    /**
     * The repeating status check currently scheduled on mUIHandler, if any.
     */
    private var gcStatusCheckRunnable: Runnable? = null

    /**
     * The single outage snackbar. ShowGCOutageBannerRunnable builds a new one only while this
     * field is null and otherwise skips.
     */
    var outageSnackbar: Snackbar? = null
    /**
     * Kept so that onStop can dismiss the dialog that arcViewClick shows when Bluetooth is off.
     */
    var bluetoothOffDialog: BluetoothIsNotOnDialog? = null
    /**
     * ArcViewsUpdater shows this banner on Android 12+ when the nearby devices permission is
     * missing. Its link opens the app's system settings page.
     */
    internal var nearbyDevicesAlertBanner: AlertBanner? = null
    /**
     * Connected and not-connected badges, loaded in onCreate and assigned to every arc view's
     * right image.
     */
    var connectedIcon: Drawable? = null
    var notConnectedIcon: Drawable? = null
    /**
     * True while deviceConnectionCallback is registered with the connection manager.
     * ArcViewsUpdater registers only while this is false and onStop unregisters only while it is
     * true, which keeps the two calls paired.
     */
    var deviceCallbackRegistered: Boolean = false
    /**
     * Set in onSaveInstanceState and cleared in onResumeFragments. While it is true,
     * showWeatherLocationDialog defers the dialog instead of committing a fragment.
     */
    var stateSaved: Boolean = false

    /**
     * Sets the layout and title, preloads the connection badges, adds a
     * DeclineTournamentWorkerFragment by tag, wires the nearby-devices banner link, and on Android
     * 13+ asks for POST_NOTIFICATIONS unless a stored preference marks that request as blocked.
     * The RestrictedApi suppression covers AppCompatDrawableManager. Device data is not loaded
     * here; loading starts in onResume.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        debug(TAG, "onCreate")

        setContentFrame(R.layout.home_page_layout)
        setToolbarTitle(R.string.app_name)

        connectedIcon = AppCompatDrawableManager.get().getDrawable(this, R.drawable.ic_gg_icons_connected)
        notConnectedIcon = AppCompatDrawableManager.get().getDrawable(this, R.drawable.ic_gg_icons_not_connected)

        // Adds a worker fragment that has no UI. commit is asynchronous, so the fragment is
        // attached on a later main-thread pass.
        val ft = supportFragmentManager.beginTransaction()
        ft.add(DeclineTournamentWorkerFragment(), "DeclineTournamentWorkerFragment")
        ft.commit()

        // findViewById returns null when the layout has no such view, hence the null check below.
        nearbyDevicesAlertBanner = findViewById(R.id.nearby_devices_alert_banner)

        if (nearbyDevicesAlertBanner != null) {
            nearbyDevicesAlertBanner!!.setBannerLinkClickListener {
                // Open the app's system settings so nearby devices permission can be granted
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                )
            }
        }

        //Notifications on Android 13+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Permission state belongs to the app, so checking against the application context
            // gives the same answer as checking against this activity.
            if (ContextCompat.checkSelfPermission(
                    GarminGolfApplication.getAppContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The request is skipped when the "user" preferences record the notification
                // permission as blocked. Without that flag, the permission would be requested on
                // every onCreate.
                val prefs = PreferencesCacheHelper.getPreferencesByName("user")
                if (!prefs.getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_notification_permission_blocked), false)) {
                    // 108 is the request code that Android passes back to
                    // onRequestPermissionsResult for this request.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        108
                    )
                }
            }
        }
    }

    /**
     * Chooses the outage snackbar state from the cached gcStatus alone. With a non-empty status:
     * maintenance flagged and not green shows the banner; maintenance flagged and green shows it
     * only if the user has not acknowledged it; no maintenance and not green shows it; no
     * maintenance and green dismisses it and clears the acknowledgement. A null or empty status
     * also dismisses and clears. Every banner posted here has a null message, so the default
     * outage string is shown.
     */
    private fun updateMaintenanceBanner(activity: HomePageActivity) {
        // Both values are read through a safe call, so a null gcStatus yields nulls and ends in
        // the else branch at the bottom.
        val status = activity.gcStatus?.status
        val isMaintenance = activity.gcStatus?.isMaintenance

        // The explicit null check smart-casts status to a non-null String for the comparisons
        // below.
        if (status != null && !TextUtils.isEmpty(status)) {
            when {
                // isMaintenance is a nullable Boolean, so == true treats null the same as false
                // and falls through to the status check.
                isMaintenance == true -> {
                    // This is an exact, case-sensitive comparison with "green".
                    if (status != "green") {
                        warn(TAG, "handleMaintenanceBanner : GC outage is currently underway!")

                        activity.mUIHandler!!.post(
                            ShowGCOutageBannerRunnable(
                                activity.getGCOutageSnackbarAlert(),
                                null, // Will trigger fallback to resource string in ShowGCOutageBannerRunnable
                                status
                            )
                        )
                    } else {
                        // The acknowledgement lives in the "gc_outage" preferences under
                        // pref_key_user_ack_gc_outage. setGcOutageAcknowledged writes it when the
                        // user closes or swipes away a green banner.
                        val isSnackbarOutageAck = activity.baseContext.getSharedPreferences("gc_outage", Context.MODE_PRIVATE)
                            .getBoolean(activity.resources.getString(R.string.pref_key_user_ack_gc_outage), false)
                        debug(TAG, "handleMaintenanceBanner : Outage coming soon. isSnackbarOutageAck? = $isSnackbarOutageAck")

                        // Example: maintenance is scheduled, the status is green and the user
                        // already closed the banner, so the ack is true and nothing is posted. The
                        // flag is cleared later, once a green status without maintenance arrives.
                        if (!isSnackbarOutageAck) {
                            activity.mUIHandler!!.post(
                                ShowGCOutageBannerRunnable(
                                    activity.getGCOutageSnackbarAlert(),
                                    null, // Will trigger fallback to resource string in ShowGCOutageBannerRunnable
                                    status
                                )
                            )
                        } else {
                            warn(TAG, "handleMaintenanceBanner : User has already acknowledged upcoming outage.")
                        }
                    }
                }
                // Reached only when isMaintenance is not true. Any status other than "green" then
                // shows the banner.
                status != "green" -> {
                    activity.mUIHandler!!.post(
                        ShowGCOutageBannerRunnable(
                            activity.getGCOutageSnackbarAlert(),
                            null, // Will trigger fallback to resource string in ShowGCOutageBannerRunnable
                            status
                        )
                    )
                }
                else -> {
                    // Green with no maintenance hides any banner and then resets the
                    // acknowledgement, so the next announced outage is shown again.
                    activity.outageSnackbar?.dismiss()
                    val isSnackbarOutageAck = activity.baseContext.getSharedPreferences("gc_outage", Context.MODE_PRIVATE)
                        .getBoolean(activity.resources.getString(R.string.pref_key_user_ack_gc_outage), false)
                    // The preference is written only when the flag is actually set, which avoids a
                    // write on every refresh.
                    if (isSnackbarOutageAck) {
                        activity.setGcOutageAcknowledged(false)
                    }
                }
            }
        } else {
            // A null or empty status is handled like an all-clear: the banner is hidden and the
            // acknowledgement reset.
            debug(TAG, "handleMaintenanceBanner : No Status Found. No Maintenance Scheduled. Hiding Banner.")
            activity.outageSnackbar?.dismiss()
            val isSnackbarOutageAck = activity.baseContext.getSharedPreferences("gc_outage", Context.MODE_PRIVATE)
                .getBoolean(activity.resources.getString(R.string.pref_key_user_ack_gc_outage), false)
            if (isSnackbarOutageAck) {
                activity.setGcOutageAcknowledged(false)
            }
        }
    }

    //-----------------------------------------------------------------------------------------//
    // Data members related to managing the device list, eg, add device icon, device icons
    //-----------------------------------------------------------------------------------------//
    private val dataObserver = object : Observer<Any> {
        // Receives the home screen device list from mDeviceDashboardViewModel and rebuilds
        // deviceRecords and deviceRecordsById from it. It may show the smart notifications dialog,
        // re-initialises device services, broadcasts a permissions-granted intent, refreshes the
        // pairing UI and starts a repeating status check. The LiveData value is typed Any, so it
        // is cast unchecked to ArrayList<DeviceItemDTO>; a value of another type throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(deviceItemDTOs: Any) {
            val deviceList = deviceItemDTOs as ArrayList<DeviceItemDTO>
            val activity = this@HomePageActivity
            val recordsArray = activity.deviceRecordsById

            debug(TAG, " DeviceList Observer called")

            // An empty list sets deviceRecords to null and clears the map, so
            // updateDevicePairingState then sees no devices.
            if (!deviceList.isEmpty()) {
                // A fresh array the size of the list replaces the previous one.
                activity.deviceRecords = arrayOfNulls(deviceList.size)

                // Clearing first keeps devices removed since the last update from lingering in the
                // map.
                recordsArray.clear()
                // Both of these flags are read once, before the loop, and apply to every device in
                // the list.
                val isSmartNotificationDialogSeen = PreferencesCacheHelper.isBooleanPrefSet(
                    R.string.pref_key_has_seen_persistent_notification_dialog_on_homepage, "persistent_notification",
                )
                // True when this app is among the enabled notification listener packages; in that
                // case the smart notifications dialog is never opened from this loop.
                val isGNSListenersEnabled = NotificationManagerCompat.getEnabledListenerPackages(activity.getActivity())
                    .contains(activity.getActivity().packageName)

                for (dto in deviceList) {
                    val deviceDatabaseRecord = dto.deviceDatabaseRecord
                    // DTOs without a database record are skipped entirely.
                    if (deviceDatabaseRecord != null) {
                        // The size is checked before the put. For example, with four entries
                        // already stored, the fifth record is skipped.
                        if (recordsArray.size() <= 3) {
                            val unitId = deviceDatabaseRecord.unitID
                            recordsArray.put(unitId, deviceDatabaseRecord)
                            // Asks GolfGDIProxy whether this unit supports the GNCS capability,
                            // which gates the smart notifications prompt.
                            val isGNSCapabilitySupported = GolfGDIProxy.isCapabilitySupported(unitId, SupportedCapability.GNCS)

                            // Prompts only when the dialog was never seen, none is currently held
                            // in mSmartNotificationsDialog, the unit supports GNCS and the app is
                            // not an enabled notification listener.
                            if (!isSmartNotificationDialogSeen && activity.mSmartNotificationsDialog == null && isGNSCapabilitySupported && !isGNSListenersEnabled) {
                                activity.showSmartNotificationsDialog()
                            }
                        }
                    }
                }
            } else {
                activity.deviceRecords = null
                recordsArray.clear()
            }

            // Initialize the device services again now that we have the user devices
            if (!deviceList.isEmpty() && AuthenticationHelper.isSignedIn()) {
                // Runs only when the list is non-empty and a user is signed in.
                GarminGolfApplication.initDeviceServices2()
            }

            // Send this intent to ensure smart notifications are refreshed
            activity.sendBroadcast(
                Intent("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED"),
                BroadcastUtil.getReceivePermission(activity.getActivity())
            )

            // Runs on every change, empty list or not, so the setup prompt and the arc views
            // follow the new map.
            activity.updateDevicePairingState()

            // Without a handler nothing is scheduled, and the status check then runs only from
            // onStart.
            if (activity.mUIHandler != null) {
                // Kick off periodic GC status check using coroutine
                activity.gcStatusCheckRunnable?.let { activity.mUIHandler!!.removeCallbacks(it) }
                activity.gcStatusCheckRunnable = object : Runnable {
                    // Each run launches one checkGCStatus coroutine and then reposts itself after
                    // refreshIntervalMs. The checks therefore happen at 0 s, 10 s, 20 s and so on
                    // after the list arrives.
                    override fun run() {
                        activity.lifecycleScope.launch {
                             activity.checkGCStatus()
                        }
                        activity.mUIHandler!!.postDelayed(this, activity.refreshIntervalMs.toLong())
                    }
                }
                activity.mUIHandler!!.post(activity.gcStatusCheckRunnable!!)
            } else {
                debug(TAG, "dataObserver: onComplete: no mUIHandler. I'm stuck!")
            }
        }
    }

    /**
     * Overload without a message; it forwards -1 as the message resource to the full version.
     */
    override fun showServerErrorDialog(
        status: BizOperation.OperationStatus,
        delayJob: Runnable
    ) { 
        showServerErrorDialog(status, -1, delayJob) 
    }

    /**
     * Shows at most one ErrorDialogFragment, found by the tag below. A positive click posts
     * delayJob on mUIHandler; a negative click runs showStartRoundButton.
     */
    override fun showServerErrorDialog(
        status: BizOperation.OperationStatus,
        @StringRes message: Int,
        delayJob: Runnable
    ) {
        val tag = "ErrorDialogFragment"

        // Only show the dialog if no instance is already present
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            // ErrorDialogFragment.forStatus receives the message resource as given, including -1
            // from the short overload.
            val newFragment = ErrorDialogFragment.forStatus(status, message)

            newFragment.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                override fun onPositiveClick() {
                    mUIHandler!!.post(delayJob)
                }

                override fun onNegativeClick() {
                    showStartRoundButton()
                }
            }

            // The dialog is not shown on a finishing or destroyed activity; the listener set above
            // is then simply dropped.
            if (!isFinishing && !isDestroyed) {
                newFragment.show(supportFragmentManager, tag)
            }
        }
    }

    /**
     * Posted when a round.ended broadcast arrives. It hides loading indicator 0 and runs the
     * start-round checks, which may open the weather dialog.
     */
    inner class ShowStartRoundRunnable : Runnable {
        override fun run() {
            hideLoadingIndicator(0)
            showStartRoundButton()
        }
    }

    /**
     * Builds and shows an orange, indefinite outage snackbar inside parentView. The built-in text
     * is hidden and a gc_status_snackbar_layout view is inserted in its place. A null message
     * means msg_banner_server_outage is shown. statusColor decides whether the banner can be
     * dismissed: anything other than exactly "green" removes the close button and swaps in
     * GolfSnackbarBehavior, while green lets the user close or swipe the banner and records that
     * as an acknowledgement.
     */
    inner class ShowGCOutageBannerRunnable(private val parentView: CoordinatorLayout, private val message: String?, private val statusColor: String) : Runnable {
        override fun run() {
            // While outageSnackbar is non-null, a later post with another message or color is
            // skipped rather than merged.
            if (outageSnackbar == null) {
                outageSnackbar = Snackbar.make(parentView, "", Snackbar.LENGTH_INDEFINITE)
                outageSnackbar!!.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        if (outageSnackbar === transientBottomBar) {
                            outageSnackbar = null
                        }
                    }
                })
            } else {
                info(TAG, "ShowGCOutageBannerRunnable : already showing...skipping.")
                return
            }

            val snackbarLayout = outageSnackbar!!.view as Snackbar.SnackbarLayout
            outageSnackbar!!.setBackgroundTint(resources.getColor(R.color.status_orange))

            val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
            // INVISIBLE keeps the built-in text view's space in the snackbar layout while the
            // inflated view supplies the visible text.
            textView.visibility = View.INVISIBLE

            // Inflated with a null parent; the view is attached by addView at the end of run.
            val snackbarView = LayoutInflater.from(parentView.context)
                .inflate(R.layout.gc_status_snackbar_layout, null)

            val snackbarText = snackbarView.findViewById<TextView>(R.id.text)
            val snackbarCloseButton = snackbarView.findViewById<TextView>(R.id.close_btn)

            val resources = resources
            if (message == null) {
                snackbarText.text = resources.getString(R.string.msg_banner_server_outage)
            } else {
                snackbarText.text = message
            }

            // Make all messages non-dismissable except green
            if (statusColor != "green") {
                // Non-green banners have no close button.
                snackbarCloseButton.visibility = View.GONE

                // The snackbar view is added to the CoordinatorLayout only after show(), so its
                // params are inspected on the first global layout pass. The listener then removes
                // itself so it runs only once.
                snackbarLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        debug(TAG, "ShowGCOutageBannerRunnable : onGlobalLayout")

                        val params = snackbarLayout.layoutParams
                        if (params is CoordinatorLayout.LayoutParams) {
                            // Replaces the snackbar's default behavior, which handles
                            // swipe-to-dismiss, with GolfSnackbarBehavior.
                            params.behavior = GolfSnackbarBehavior()
                            snackbarLayout.layoutParams = params
                            debug(TAG, "ShowGCOutageBannerRunnable :  CoordinatorLayout Parms found. Changing default behavior.")
                        } else {
                            debug(TAG, "ShowGCOutageBannerRunnable : layoutParams are not CoordinatorLayout Parms.")
                        }
                        snackbarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            } else {
                // For a green banner, only a swipe dismissal counts as an acknowledgement here;
                // timeouts and dismissals from code do not write it.
                outageSnackbar?.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE) {
                            setGcOutageAcknowledged(true)
                        }
                    }
                })
                // The close button dismisses the banner and acknowledges it directly. That
                // dismissal is not a swipe, so the callback above does not write the flag a second
                // time.
                snackbarCloseButton.setOnClickListener {
                    outageSnackbar?.dismiss()
                    setGcOutageAcknowledged(true)
                }
            }

            // Index 0 places the custom view first among the snackbar layout's children.
            snackbarLayout.addView(snackbarView, 0)
            outageSnackbar?.show()
        }
    }

    /**
     * Accessor used by updateMaintenanceBanner and checkGCStatus to find the banner's parent view.
     */
    fun getGCOutageSnackbarAlert(): CoordinatorLayout = mGCOutageSnackbarAlert

    /**
     * Shows the device setup banner when no devices are registered, the banner was not acknowledged
     * and connect upload consent deletion is not pending; otherwise hides it. Both cases update the arc views.
     */
    fun updateDevicePairingState() {
        // A device counts as registered when the map, not deviceRecords, is non-empty.
        val areAnyDevicesRegistered = deviceRecordsById.size() != 0
        // The onClick handler for the close button sets this flag in the "device_setup_banner_ack"
        // preferences.
        val isDeviceSetupBannerAcknowledged = baseContext
            .getSharedPreferences("device_setup_banner_ack", Context.MODE_PRIVATE)
            .getBoolean(resources.getString(R.string.pref_key_user_ack_device_setup_banner), false)

        // Do not show banner if connect upload consent deletion is pending
        val shouldShowDeviceSetupBanner = !areAnyDevicesRegistered &&
                                    !isDeviceSetupBannerAcknowledged &&
                                    !ConsentUtil.isTypeDeletionPending(ConsentTypeId.DI_CONNECT_UPLOAD)

        debug(TAG, "showDefaultDevicePairingState : areAnyDevicesRegistered? $areAnyDevicesRegistered")
        debug(TAG, "showDefaultDevicePairingState : shouldShowDeviceSetupBanner? $shouldShowDeviceSetupBanner")
        debug(TAG, "showDefaultDevicePairingState : isDeviceSetupBannerAcknowledged? $isDeviceSetupBannerAcknowledged")

        // Both branches post ArcViewsUpdater and differ only in the prompt's visibility. Example:
        // no devices, banner never closed and no pending deletion show the prompt, while the arc
        // updater hides the three device views.
        if (!shouldShowDeviceSetupBanner) {
            if (mUIHandler != null) {
                debug(TAG, "showDefaultDevicePairingState : calling showDeviceIcon")
                // Posted rather than run inline, so it executes on the main thread after the
                // current work finishes.
                mUIHandler!!.post(ArcViewsUpdater())
                mDeviceSetupPrompt?.visibility = View.GONE
            } else {
                debug(TAG, "showDefaultDevicePairingState : problems with mUIHandler")
            }
        } else {
            debug(TAG, "showDefaultDevicePairingState : showing banner. isDeviceSetupBannerAcknowledged? = false" + "Number of devices found = " + (deviceRecords?.size ?: 0))

            if (mUIHandler != null) {
                mDeviceSetupPrompt?.visibility = View.VISIBLE
                mUIHandler!!.post(ArcViewsUpdater())
            } else {
                debug(TAG, "showDefaultDevicePairingState : problems with mUIHandler")
            }
        }
    }

    /**
     * Opens the weather location dialog only when the user has never seen it, fine location is not
     * granted and the device capabilities include WEATHER_CONDITIONS.
     */
    override fun showStartRoundButton() {
        // The "seen" flag is read from WeatherHelper's own preferences, not from this activity's
        // preference files.
        val isWeatherDialogSeen = WeatherHelper.getPreferences(this)
            .getBoolean("key_user_has_seen_weather_dialog", false)
        val permissionNotGranted = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        // The capability is looked up by its enum ordinal, so its position within
        // SupportedCapability matters.
        val weatherEnabled = DeviceCapabilityUtil.hasCapability(SupportedCapability.WEATHER_CONDITIONS.ordinal)

        if (!isWeatherDialogSeen && permissionNotGranted && weatherEnabled) {
            showWeatherLocationDialog()
        }
    }

    //-----------------------------------------------------------------------------------------//
    // Display all the connected devices and their connection states
    //-----------------------------------------------------------------------------------------//
    inner class ArcViewsUpdater : Runnable {
        /**
         * Fills one arc view from a device record. It stores the unit ID as a view tag for
         * arcViewClick and as deviceUnitId for DeviceBluetoothConnectionStateUpdater, picks the
         * center icon from the product number, adds two progress series, and sets the arcs and the
         * accessibility text from the current connection state. A null arcView is ignored.
         */
        fun updateArcView(deviceRecord: DeviceDatabaseRecord, arcView: ArcView?) {
            if (arcView == null) return

            // Set the unit ID tag first
            arcView.setTag(R.id.arcViewUnitIDKeyTag, deviceRecord.unitID)

            arcView.progressOffColor = mColorArcOff
            arcView.progressOnColor = mColorArcOn
            // Compute image and set up the device label
            arcView.productDisplayName = deviceRecord.productDisplayName
            // Set up the image and border
            var image = mIconDeviceWatch
            val productNumber = deviceRecord.productNumber
            // Precedence: PRODUCT_NBR_R10, then PRODUCT_NBR_G12, then range finder or laser range
            // finder, then handheld, and otherwise watch. For example, a laser range finder maps
            // to RANGE_FINDER and is never tested with isHandheld.
            val deviceType = if (GolfDeviceType.fromProductNumber(productNumber) == GolfDeviceType.PRODUCT_NBR_R10) {
                GolfDeviceType.Companion.GenericDeviceType.R10
            } else if (GolfDeviceType.fromProductNumber(productNumber) == GolfDeviceType.PRODUCT_NBR_G12) {
                GolfDeviceType.Companion.GenericDeviceType.G12
            } else if (!GolfDeviceType.isRangeFinder(productNumber) && !GolfDeviceType.isLaserRangeFinder(productNumber)) {
                if (GolfDeviceType.isHandheld(productNumber)) {
                    GolfDeviceType.Companion.GenericDeviceType.HANDHELD
                } else {
                    GolfDeviceType.Companion.GenericDeviceType.WATCH
                }
            } else {
                GolfDeviceType.Companion.GenericDeviceType.RANGE_FINDER
            }

            // The else branch covers WATCH and any other generic type with the watch icon held in
            // image.
            arcView.centerImage = when (deviceType) {
                GolfDeviceType.Companion.GenericDeviceType.HANDHELD -> mIconHandheldDevice
                GolfDeviceType.Companion.GenericDeviceType.RANGE_FINDER -> mIconRangeFinder
                GolfDeviceType.Companion.GenericDeviceType.R10 -> mIconR10Device
                GolfDeviceType.Companion.GenericDeviceType.G12 -> mIconG12Device
                else -> image
            }

            // Configure the right image
            arcView.rightImageOn = connectedIcon
            arcView.rightImageOff = notConnectedIcon

            // Show the progress bar now
            arcView.setShowProgressCircle(true)
            arcView.setVisibility(View.VISIBLE)

            // Update the arc view used as a label
            arcView.deviceUnitId = deviceRecord.unitID
            val lineWidth = arcView.borderWidth
            val rightImageView: ImageView = arcView.rightImageView

            // Update and customize the progress bar
            val progressView: DecoView = arcView.progressView
            // Both right images come from onCreate. If either failed to load, the arc becomes a
            // full 360-degree ring and the badge view is hidden; otherwise a 300-degree arc leaves
            // room for the badge.
            if (arcView.rightImageOn != null && arcView.rightImageOff != null) {
                progressView.configureAngles(300, 270)
                rightImageView.visibility = View.VISIBLE
            } else {
                // no right image
                progressView.configureAngles(360, 45)
                rightImageView.visibility = View.GONE
            }

            // One interpolator instance is shared by both series.
            val interpolator = FastOutSlowInInterpolator()

            // The on-color and off-color series get the same settings except for their color and
            // the h flag.
            val builder1 = SeriesItem.Builder(arcView.progressOnColor)
            builder1.a(2f, 0f)
            builder1.k = interpolator
            builder1.c = lineWidth
            builder1.h = false
            builder1.m = PointF(arcView.dpToPx(4f), arcView.dpToPx(4f))
            builder1.g = false
            val seriesItem1 = SeriesItem(builder1)

            val builder2 = SeriesItem.Builder(arcView.progressOffColor)
            builder2.a(2f, 0f)
            builder2.k = interpolator
            builder2.c = lineWidth
            builder2.h = true
            builder2.m = PointF(arcView.dpToPx(4f), arcView.dpToPx(4f))
            builder2.g = false
            val seriesItem2 = SeriesItem(builder2)

            // Add both series
            progressView.addSeries(seriesItem1)
            progressView.addSeries(seriesItem2)

            // Load the image resources
            arcView.centerImageView.setImageDrawable(arcView.centerImage)
            // The badge starts as the connected icon tinted with the on-color.
            rightImageView.setImageDrawable(arcView.rightImageOn)
            rightImageView.setColorFilter(arcView.progressOnColor)

            var isConnected = false
            debug(TAG, "GolfGDIProxy.getInstance()" + GolfGDIProxy.getInstance())
            debug(TAG, "record.getBLEMacAddress()" + deviceRecord.bleMacAddress)
            debug(TAG, "GolfGDIProxy.isHandshakeCompleted(record.getBLEMacAddress()" + GolfGDIProxy.isHandshakeCompleted(deviceRecord.bleMacAddress))

            // Connected means a GolfGDIProxy instance exists and has completed the handshake with
            // this record's BLE MAC address. Otherwise the view starts disconnected and waits for
            // deviceConnectionCallback.
            if (GolfGDIProxy.getInstance() != null && GolfGDIProxy.isHandshakeCompleted(deviceRecord.bleMacAddress)) {
                isConnected = true
            }

            debug(TAG, "updateDevice :  isConnected ? = $isConnected")
            arcView.updateArcs(isConnected)

            // The content description names the product and its connection state for accessibility
            // services.
            if (isConnected) {
                arcView.setContentDescription(deviceRecord.productDisplayName + ", " + getString(R.string.devices_connected))
            } else {
                arcView.setContentDescription(deviceRecord.productDisplayName + ", " + getString(R.string.devices_not_connected))
            }
        }

        /**
         * Lays out the arc views from deviceRecordsById, then registers the connection callback
         * once and starts persistent BLE connections for deviceRecords. updateDevicePairingState
         * and foregroundServiceReceiver post it to the main thread.
         */
        override fun run() {
            val recordsArray = deviceRecordsById
            debug(TAG, "ArcViewsUpdater 1: run mDeviceMapSparseArray = size " + recordsArray.size())

            // With an empty map the three device views are hidden, while the add-device view and
            // the scroll view keep their current visibility.
            if (recordsArray.size() == 0) {
                // no device displays and add icon only
                if (mArcViewDevice1 != null) mArcViewDevice1!!.visibility = View.GONE
                if (mArcViewDevice2 != null) mArcViewDevice2!!.visibility = View.GONE
                if (mArcViewDevice3 != null) mArcViewDevice3!!.visibility = View.GONE
            } else {
                // there are supported device(s) in cache, display them
                debug(TAG, "ArcViewsUpdater 2: run mGarminDevices = length " + recordsArray.size())

                var displayAddButton = false
                var count = 0

                // Every device view is hidden first so that slots left unfilled stay hidden. For
                // example, going from three devices to one hides device_2 and device_3.
                if (mArcViewDevice2 != null) mArcViewDevice2!!.visibility = View.GONE
                if (mArcViewDevice1 != null) mArcViewDevice1!!.visibility = View.GONE
                if (mArcViewDevice3 != null) mArcViewDevice3!!.visibility = View.GONE

                // Find out how many valid devices we have
                val validRecords = ArrayList<DeviceDatabaseRecord?>(recordsArray.size())
                // Records without a BLE MAC address are dropped before any slot is assigned.
                for (i in 0 until recordsArray.size()) {
                    val record = recordsArray[recordsArray.keyAt(i)]
                    if (record?.bleMacAddress != null) {
                        validRecords.add(record)
                    }
                }
                // A record gets a slot only when its product number is a key of
                // GolfDeviceType.DISABLED_DEVICE_TYPES and fewer than three slots are used. Other
                // records are skipped without taking a slot.
                for (deviceRecord in validRecords) {
                    if (deviceRecord != null) {
                        // Only allow 3 device arc views to be added
                        if (GolfDeviceType.DISABLED_DEVICE_TYPES.containsKey(deviceRecord.productNumber) && deviceRecord.bleMacAddress != null && count < 3) {
                            debug(TAG, "ArcViewsUpdater 3: run mGarminDevices = length $deviceRecord")

                            debug(TAG, "ArchViewsUpdater 4: found " + deviceRecord.productDisplayName + " -> mGarminDevices[i].unitId = " + deviceRecord.unitID)
                            GolfDeviceType.isHandheld(deviceRecord.productNumber)
                            // count 0 gives arcViewID 3 and device_1, count 1 gives 2 and
                            // device_2, count 2 gives 1 and device_3.
                            val arcViewID = 3 - count

                            when (arcViewID) {
                                1 -> {
                                    updateArcView(deviceRecord, mArcViewDevice3)
                                    count++
                                }
                                2 -> {
                                    updateArcView(deviceRecord, mArcViewDevice2)
                                    count++
                                }
                                3 -> {
                                    updateArcView(deviceRecord, mArcViewDevice1)
                                    count++
                                }
                                else -> {}
                            }
                            // True once any device has been placed; in that case the add-device
                            // view is hidden below.
                            displayAddButton = true
                        }
                    }
                }

                if (displayAddButton) {
                    // Hide add button and show the device arc views
                    mArcViewAddDevice?.visibility = View.GONE
                    mArcViewDevice1?.visibility = View.VISIBLE

                    // On Android 12+ without the nearby devices permission the banner is shown and
                    // the scroll view is left unchanged. Otherwise the banner is hidden and the
                    // scroll view shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isNearbyDevicesPermissionGranted()) {
                        nearbyDevicesAlertBanner?.visibility = View.VISIBLE
                    } else {
                        nearbyDevicesAlertBanner?.visibility = View.GONE
                        mArcViewScrollView?.visibility = View.VISIBLE
                    }
                }
            }

            // Update the device connection state
            if (GolfGDIProxy.getInstance() != null) {
                // Registers once per start. onStop unregisters and resets the flag, so the first
                // run after a restart registers again.
                if (!deviceCallbackRegistered) {
                    GolfServiceCompat.getGdi(null).connectionManager.addConnectionCallback(deviceConnectionCallback)
                    deviceCallbackRegistered = true
                    debug(TAG, "ArcViewsUpdater: registered 'mDeviceConnectionCallback'")
                }

                // Provide bluetooth candidates to the GDI so that it can start a persistent connection to devices
                if (deviceRecords != null && deviceRecords!!.isNotEmpty()) {
                    // Candidates come from deviceRecords, skipping null slots and records without
                    // a BLE MAC. Each candidate carries the record's gbleLongTermKey, gbleEdiv and
                    // gbleRand values.
                    val candidates = ArrayList<BluetoothDeviceCandidate>(deviceRecords!!.size)
                    for (i in deviceRecords!!.indices) {
                        val record = deviceRecords!![i]
                        val macAddress = record?.bleMacAddress

                        if (record != null && macAddress != null && i < deviceRecords!!.size) {
                            val c = BluetoothDeviceCandidate(
                                macAddress, record.gbleLongTermKey,
                                record.gbleEdiv, record.gbleRand, true, null
                            )
                            candidates.add(c)
                            // The candidate is logged only when DeviceBizMgr does not class the
                            // record as GCM-only golf capable; it is added to the list either way.
                            if (!DeviceBizMgr.isGCMOnlyGolfCapableDevice(record)) {
                                debug(TAG, " >Derived BluetoothDeviceCandidate :\n" + c.toString())
                            }
                        }
                    }

                    // In case we cannot get the proxy
                    if (GolfGDIProxy.getInstance() == null) {
                        // When no proxy instance exists, the cache and the database are
                        // initialised before the proxy is asked for again.
                        GarminGolfApplication.initCacheAndDatabase(GarminGolfApplication.getAppContext())
                    }

                    // Persistent connections start only when the remote GDI service reports itself
                    // alive; otherwise this run's candidates are dropped.
                    if (GolfGDIProxy.getInstance().isRemoteGdiServiceAlive(true)) {
                        debug(TAG, " >startPersistentConnections BluetoothDeviceCandidate")
                        GolfGDIProxy.startPersistentBleConnection(candidates.toTypedArray())
                    }
                }
            }
        }
    }

    /**
     * Latest result of checkGCStatus. It stays null until the first successful fetch, and
     * updateMaintenanceBanner treats null as having no status.
     */
    var gcStatus: GCStatusDTO? = null

    /**
     * Uses loading indicator 0 with the true flag.
     */
    override fun showLoadingIndicator() {
        showLoadingIndicator(0, true)
    }

    /**
     * Hides loading indicator 0, the same one shown above.
     */
    override fun hideLoadingIndicator() {
        hideLoadingIndicator(0)
    }

    /**
     * Reads the player's in-progress scorecard file (owner, scorecard id, round start time) from
     * disk; null when the file is missing or can't be read.
     */
    override fun loadScorecardFromDisk(roundId: Long, courseId: Long, userId: Long?): FitScorecard? {
        val reader = FitContentDiskReader(this, roundId, courseId, userId, "in_progress")
        return if (reader.execute()) reader.scorecard else null
    }

    override fun onServiceMessengerDisconnected() {
    }

    /**
     * Once the scorecard service messenger connects, sends a message with what = 4 and
     * replyMessenger as replyTo so the service can answer, then a message with what = 5 and no
     * reply address. A RemoteException on one send is logged and does not stop the other.
     */
    override fun onServiceMessengerConnected() {
        debug(TAG, "onServiceMessengerConnected mReconcileDevicesOperationID = $reconcileDevicesOperationId")
        val service = scorecardService
        if (service != null) {
            val rpcMsg = Message.obtain(null, 4)
            rpcMsg.replyTo = replyMessenger
            try {
                service.send(rpcMsg)
            } catch (e: RemoteException) {
                error(TAG, "Error communicating with service :" + e.message)
            }

            val rpcMsg2 = Message.obtain(null, 5)
            try {
                service.send(rpcMsg2)
            } catch (e: RemoteException) {
                error(TAG, "Error communicating with service: " + e.message)
            }
        } else {
            error(TAG, "mScorecardService is null, cannot communicate with service")
        }
    }

    /**
     * Click handler for the add-device tile and the three device tiles, bound by Butter Knife.
     */
    @OnClick(R.id.arc_view_add_device, R.id.arc_view_device_1, R.id.arc_view_device_2, R.id.arc_view_device_3)
    fun arcViewClick(arcView: ArcView) {
        when (arcView.id) {
            // With Bluetooth on, a signed-in user holding the ROLE_MBTESTER role goes to
            // HighlightedDevicesActivity with 100, and everyone else to the add-device list. With
            // Bluetooth off, a dialog is shown whose callback opens the same add-device list.
            R.id.arc_view_add_device -> {
                if (GarminBluetoothUtils.isBluetoothEnabled()) {
                    if (UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")) {
                        HighlightedDevicesActivity.launch(100, getActivity())
                        return
                    }
                    AddGolfDeviceFromListActivity.start(getActivity(), false)
                    return
                }
                bluetoothOffDialog = BluetoothIsNotOnDialog(getActivity()) {
                    AddGolfDeviceFromListActivity.start(getActivity(), false)
                }
                bluetoothOffDialog?.dialog?.show()
            }
            R.id.arc_view_device_1, R.id.arc_view_device_2, R.id.arc_view_device_3 -> {
                // updateArcView sets this tag. A tile that was never filled has no tag, and
                // clicking it does nothing.
                val unitId = arcView.getTag(R.id.arcViewUnitIDKeyTag) as Long?
                if (unitId != null) {
                    val record = deviceRecordsById.get(unitId)
                    // Only paired records open the user devices screen; an unknown or unpaired
                    // unit only logs a warning.
                    if (record != null && record.isPaired) {
                        UserDevicesActivity.startForResult(getActivity())
                        return
                    }
                    warn(TAG, "device not available with unit id ")
                }
            }
            else -> {}
        }
    }

    /**
     * Registered by ArcViewsUpdater and unregistered in onStop. Connection events arrive here and
     * are posted to the main thread as per-unit view updates.
     */
    private val deviceConnectionCallback: ConnectionCallback = object : ConnectionCallback {
        override fun onDeviceConnected(details: ConnectionEvent) {
            if (mUIHandler != null) {
                mUIHandler!!.post(DeviceBluetoothConnectionStateUpdater(details.profile.unitId, true))
            }
        }

        // A disconnection also clears the driving range manager's stored swing results.
        override fun onDeviceDisconnected(details: DisconnectionEvent) {
            if (mUIHandler != null) {
                mUIHandler!!.post(DeviceBluetoothConnectionStateUpdater(details.profile.unitId, false))

                val golfDatabase: GolfDatabase = SolriNoSessionManager.database
                SolriNoSessionManager.getInstance().scoreSwingResults = null
            }
        }

        // Connection failures leave the arc views unchanged.
        override fun onDeviceConnectingFailure(details: ConnectionFailureEvent) {
            // We do nothing on failures right now
        }
    }

    /**
     * Updates only the arc view whose deviceUnitId equals unitId, checking device_1, device_2 and
     * device_3 in that order; the first match wins. A unit without a view, for example one that
     * never got a slot, only logs an error.
     */
    inner class DeviceBluetoothConnectionStateUpdater(private val unitId: Long, private val connected: Boolean) : Runnable {
        override fun run() {
            debug(TAG, "DeviceBluetoothConnectionStateUpdater: run isConnected = $connected")

            val message = "unit ID [$unitId] connected [$connected]"
            if (mArcViewDevice1 != null && mArcViewDevice1!!.deviceUnitId == unitId) {
                // Update accessibility
                if (connected) {
                    mArcViewDevice1!!.setContentDescription(mArcViewDevice1!!.productDisplayName + ", " + getString(R.string.devices_connected))
                } else {
                    mArcViewDevice1!!.setContentDescription(mArcViewDevice1!!.productDisplayName + ", " + getString(R.string.devices_not_connected))
                }
                mArcViewDevice1!!.updateArcs(connected)
                warn(TAG, "DeviceBluetoothConnectionStateUpdater: updated arcView representing $message")
            } else if (mArcViewDevice2 != null && mArcViewDevice2!!.deviceUnitId == unitId) {
                // Update accessibility
                if (connected) {
                    mArcViewDevice2!!.setContentDescription(mArcViewDevice2!!.productDisplayName + ", " + getString(R.string.devices_connected))
                } else {
                    mArcViewDevice2!!.setContentDescription(mArcViewDevice2!!.productDisplayName + ", " + getString(R.string.devices_not_connected))
                }
                mArcViewDevice2!!.updateArcs(connected)
                warn(TAG, "DeviceBluetoothConnectionStateUpdater: updated arcView representing $message")
            } else if (mArcViewDevice3 != null && mArcViewDevice3!!.deviceUnitId == unitId) {
                // Update accessibility
                if (connected) {
                    mArcViewDevice3!!.setContentDescription(mArcViewDevice3!!.productDisplayName + ", " + getString(R.string.devices_connected))
                } else {
                    mArcViewDevice3!!.setContentDescription(mArcViewDevice3!!.productDisplayName + ", " + getString(R.string.devices_not_connected))
                }
                mArcViewDevice3!!.updateArcs(connected)
                warn(TAG, "DeviceBluetoothConnectionStateUpdater: updated arcView representing $message")
            } else {
                error(TAG, "DeviceBluetoothConnectionStateUpdater: did NOT find arcView representing $message")
            }
        }
    }

    /**
     * Registers three local receivers, binds the scorecard service and runs one immediate status
     * check. onStop unregisters each of these receivers.
     */
    override fun onStart() {
        super.onStart()
        debug(TAG, "onStart")

        // round.started rebinds the scorecard service, and round.ended restores the start-round
        // state.
        val rpcFilter = IntentFilter("round.started")
        rpcFilter.addAction("round.ended")

        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(roundStateReceiver, rpcFilter)
        val gdiFilter = IntentFilter("foregroundservice.registered")
        gdiFilter.addAction("GOLF_GDISERVICE_CONNECTED")

        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(foregroundServiceReceiver, gdiFilter)
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(fitWrapperReadyReceiver, IntentFilter("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.created"))

        bindToScorecardService()
        // A one-off check on every start; the repeating checks begin later in dataObserver.
        lifecycleScope.launch {
            checkGCStatus()
        }
    }

    /**
     * Undoes the work of onStart and of the ArcViewsUpdater registration, cancels pending
     * operations and dismisses dialogs, then calls super last.
     */
    override fun onStop() {
        debug(TAG, "onStop")

        if (reconcileDevicesOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(reconcileDevicesOperationId)
        }

        // Uses the same GDI connection manager that ArcViewsUpdater registered with.
        if (deviceCallbackRegistered) {
            GolfServiceCompat.getGdi(null).connectionManager.removeConnectionCallback(deviceConnectionCallback)
            deviceCallbackRegistered = false
        }

        if (pendingRequestCode != -1L) {
            BizOperationManager.instance.cancelOperation(pendingRequestCode)
        }

        bluetoothOffDialog?.dialog?.dismiss()

        // Stops tournament commands; fitWrapperReadyReceiver, unregistered below, is what executes
        // them.
        if (tournamentCommands != null) {
            tournamentCommands.terminate()
        }

        if (mDeviceDashboardViewModel != null) {
            mDeviceDashboardViewModel!!.getHomeScreenDeviceLiveData().removeObserver(dataObserver)
        }
        gcStatusCheckRunnable?.let { mUIHandler?.removeCallbacks(it) }
        // Clearing the map keeps a stale device list from being drawn before the next list
        // arrives.
        deviceRecordsById.clear()

        // Each unregister is wrapped separately, so a failure for one receiver does not skip the
        // others.
        LocalBroadcastManager.getInstance(applicationContext).run {
            try {
                unregisterReceiver(roundStateReceiver)
            } catch (e: IllegalArgumentException) {
                warn(TAG, "onStop() : mStartOrEndRoundFromDeviceReceiver not registered.")
            }
            try {
                unregisterReceiver(foregroundServiceReceiver)
            } catch (e: IllegalArgumentException) {
                warn(TAG, "onStop() : mForegroundServiceListenerRegisteredReceiver not registered.")
            }

            try {
                unregisterReceiver(fitWrapperReadyReceiver)
            } catch (e: IllegalArgumentException) {
                warn(TAG, "onStop() : fitWrapperReadyReceiver not registered")
            }
        }

        // super.onStop runs after this activity's own cleanup.
        super.onStop()
    }

    /**
     * Handles the round.started and round.ended actions registered in onStart.
     */
    private val roundStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without an action is logged and ignored.
            intent.action ?: run {
                error(TAG, "mStartOrEndRoundFromDeviceReceiver : intent.getAction() is null. Halting.")
                return
            }

            when (intent.action) {
                "round.started" -> {
                    debug(TAG, "mStartOrEndRoundFromDeviceReceiver onReceive()")

                    bindToScorecardService()
                }

                "round.ended" -> {
                    debug(TAG, "mStartOrEndRoundFromDeviceReceiver onReceive()")

                    // Creates a main-looper handler if none exists yet, so the runnable can be
                    // posted even before onResume.
                    if (mUIHandler == null) {
                        mUIHandler = Handler(Looper.getMainLooper())
                    }

                    mUIHandler!!.post(ShowStartRoundRunnable())
                }

                else -> {
                    error(TAG, "mStartOrEndRoundFromDeviceReceiver not handling action: " + intent.action)
                }
            }
        }
    }

    /**
     * Either foregroundservice.registered or GOLF_GDISERVICE_CONNECTED redraws the arc views. That
     * run also registers the connection callback and starts BLE connections when the proxy is
     * available.
     */
    private val foregroundServiceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mUIHandler != null) {
                mUIHandler!!.post(ArcViewsUpdater())
            } else {
                warn(TAG, "updateDeviceArcView: ArcViewsUpdater failed. No mUIHandler.")
            }
        }
    }

    /**
     * Fires when scoring FIT data has been created and runs tournamentCommands.execute(), unless
     * the activity is finishing or has no handler.
     */
    private val fitWrapperReadyReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mUIHandler == null || isFinishing) {
                warn(TAG, "mFitWrapperReadyReceiver onReceive : mUIHandler is NOT in scope. Stopping!")
                return
            }

            if (tournamentCommands != null) {
                tournamentCommands.execute()
            }
        }
    }

    @OnClick(R.id.startRoundIndividualPlayButton)
    fun startRoundIndividualPlay() {
        // After unregistering, the FIT-data broadcast no longer runs tournament commands while the
        // user picks a course; the next onStart registers the receiver again.
        try {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(fitWrapperReadyReceiver)
        } catch (e: IllegalArgumentException) {
            warn(TAG, "onStop() : fitWrapperReadyReceiver not registered")
        }

        SearchForCourseActivity.start(this)
    }

    /**
     * Ensures a handler exists, attaches dataObserver, requests a fresh device list and hides the
     * setup prompt when appropriate.
     */
    override fun onResume() {
        super.onResume()
        debug(TAG, "onResume")

        // Creates the main-looper handler if none exists; posting here and in dataObserver depends
        // on it.
        if (mUIHandler == null) {
            mUIHandler = Handler(Looper.getMainLooper())
        }

        if (mDeviceDashboardViewModel != null) {
            // observeForever delivers to dataObserver whatever the lifecycle state, and
            // refreshHomeScreenDevicesFromGC then asks for a new list.
            mDeviceDashboardViewModel!!.getHomeScreenDeviceLiveData().observeForever(dataObserver)
            mDeviceDashboardViewModel!!.refreshHomeScreenDevicesFromGC()
        }

        // Check if the user previously acknowledged the device setup banner.
        // If so, do NOT re-display the banner.
        if (baseContext.getSharedPreferences("device_setup_banner_ack", Context.MODE_PRIVATE)
                .getBoolean(resources.getString(R.string.pref_key_user_ack_device_setup_banner), false)
            || (deviceRecords != null && !deviceRecords!!.isEmpty())
        ) {
            // Hides the prompt when it was acknowledged or the last device list was non-empty;
            // otherwise updateDevicePairingState decides its visibility.
            mDeviceSetupPrompt?.visibility = View.GONE
        }
    }


    //-------------------------------------------------------------------------------------------//
    // Weather Dialog
    //-------------------------------------------------------------------------------------------//
    var weatherDialogPending: Boolean = false

    /**
     * Runs once fragments have resumed and transactions are allowed again, so a weather dialog
     * deferred while the state was saved is shown now.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        debug(TAG, "onResumeFragments")

        stateSaved = false

        if (weatherDialogPending) {
            weatherDialogPending = false
            showWeatherLocationDialog()
        }
    }

    /**
     * After this call a fragment commit throws IllegalStateException, so stateSaved makes
     * showWeatherLocationDialog defer.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        debug(TAG, "onSaveInstanceState")

        stateSaved = true
    }

    /**
     * Shows the weather dialog unless one tagged WeatherLocationDialog already exists. After
     * onSaveInstanceState the dialog is deferred through weatherDialogPending instead, because
     * DialogFragment.show commits a transaction; onResumeFragments shows it later.
     */
    fun showWeatherLocationDialog() {
        val tag = "WeatherLocationDialog"

        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            if (stateSaved) {
                weatherDialogPending = true
            } else {
                val dialog = WeatherLocationDialog(this)
                dialog.show(supportFragmentManager, tag)
            }
        }
    }

    /**
     * apply writes to disk asynchronously, but the in-memory value is updated at once, so the next
     * read in updateMaintenanceBanner already sees it.
     */
    fun setGcOutageAcknowledged(ack: Boolean) {
        val sharedPreferences = baseContext
            .getSharedPreferences("gc_outage", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(resources.getString(R.string.pref_key_user_ack_gc_outage), ack)
        editor.apply()
    }

    /**
     * Butter Knife click handler for the device-setup prompt's two buttons.
     */
    @OnClick(R.id.closeDeviceSetupBannerBtn, R.id.deviceSetupBtn)
    fun onClick(view: View) {
        when (view.id) {
            // Opens HighlightedDevicesActivity with 100 and logs a DEVICE_SETUP_BANNER_CLICK_EVENT
            // analytics event through FirebaseLogger, with content_type "Device Setup Banner".
            R.id.deviceSetupBtn -> {
                HighlightedDevicesActivity.launch(
                    100,
                    getActivity()
                )
                val context = GarminGolfApplication.getAppContext()
                val contentType = "Device Setup Banner"
                val eventParameters = Bundle(1).apply {
                    putString("content_type", contentType)
                }
                FirebaseLogger.getInstance(context)
                    .logAnalyticsEvent(
                        context,
                        FirebaseEvent.CustomFirebaseEventNames.DEVICE_SETUP_BANNER_CLICK_EVENT,
                        eventParameters
                    )
            }
            // Stores the acknowledgement, fades out the prompt, then calls
            // updateDevicePairingState, which keeps the prompt hidden and refreshes the arc views.
            // onResume also reads this flag.
            R.id.closeDeviceSetupBannerBtn -> {
                val preferences: SharedPreferences = baseContext.getSharedPreferences("device_setup_banner_ack", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = preferences.edit()
                editor.putBoolean(resources.getString(R.string.pref_key_user_ack_device_setup_banner), true)
                editor.apply()
                mDeviceSetupPrompt?.let { AndroidUtil.fadeOut(it) }
                updateDevicePairingState()
            }
        }
    }

    /**
     * Adds one item for each deviceRecords entry that has a BLE MAC, using the array index as both
     * item id and order. An add-device item with id 99 always comes last.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        // exclude devices without a BLE MAC address
        val records = deviceRecords
        if (records != null && records.isNotEmpty()) {
            // devIdx advances for every slot, skipped or not, so item ids stay equal to the array
            // index. For example, records [null, A, B] give A id 1 and B id 2.
            var devIdx = 0

            for (deviceDatabaseRecord in records) {
                if (deviceDatabaseRecord != null && deviceDatabaseRecord.bleMacAddress != null) {
                    menu.add(0, devIdx, devIdx, deviceDatabaseRecord.productDisplayName).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

                    // Checked after each add, so the loop stops once the menu holds four device
                    // items.
                    if (menu.size() > 3)
                        break
                }
                devIdx++
            }
        }
        menu.add(0, 99, 99, R.string.txt_add_device).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateContextMenu(menu, v, menuInfo)
    }


    /**
     * Item 99 opens the add-device list. Any other id is read back as an index into deviceRecords,
     * and a paired record opens the user devices screen. An out-of-range id gives null through
     * getOrNull and does nothing.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId

        if (itemId == 99) {
            // add a new device
            AddGolfDeviceFromListActivity.start(getActivity(), false)
        } else {
            val record: DeviceDatabaseRecord? = deviceRecords?.getOrNull(itemId)

            if (record?.isPaired == true) {
                UserDevicesActivity.startForResult(getActivity())
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Replaces the queue used by onActivityResult rather than appending to it.
     */
    override fun updateTournaments(tournamentDTOs: ArrayList<TournamentDTO>) {
        tournamentList.clear()
        tournamentList.addAll(tournamentDTOs)
    }

    override fun updateLeaderboardWithSummaryDTO(leaderboardWithSummaryDTO: LeaderboardWithSummaryDTO?)  {
    }

    /**
     * Advances the tournament queue. Any non-OK result drops the head tournament and calls
     * showStartOrResumeRound. An OK result for 1100 drops the head and either executes the next
     * tournament or, when none remain, resumes from the signed-in user's FIT scorecard, falling
     * back to showStartRoundButton. An OK result for 1101 stores the returned operation id so that
     * onStop can cancel it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        debug(TAG, "onActivityResult")

        val commands = tournamentCommands
        val tournaments = tournamentList

        if (resultCode != RESULT_OK) {
            // Removing from an empty list would throw IndexOutOfBoundsException, hence the
            // emptiness check before removeAt(0).
            if (!tournaments.isNullOrEmpty()) {
                tournaments.removeAt(0)
            }

            if (commands != null) {
                commands.showStartOrResumeRound()
            }
        } else {
            when (requestCode) {
                1100 -> {
                    if (!tournaments.isNullOrEmpty()) {
                        tournaments.removeAt(0)

                        if (!tournaments.isEmpty()) {
                            if (commands != null) {
                                val nextTournament = tournaments.getOrNull(0)
                                if (nextTournament != null) {
                                    commands.execute(nextTournament)
                                }
                            }
                        } else if (fitScorecardWrapper != null && fitScorecardForSignedInUser != null && commands != null) {
                            // Takes the scorecard for the signed-in user's profile id. The course
                            // and round ids are read from roundInfo fields 0 and 15 and narrowed
                            // to Int.
                            val card: FitScorecard = fitScorecardWrapper!!.scorecardsByUser[UserBizMgr.getSignedInUserProfileIDFromCache()]

                            val courseId: Int? = card.roundInfo.getFieldLongValue(0)?.toInt()
                            val roundId: Int? = card.roundInfo.getFieldLongValue(15)?.toInt()

                            // Without a course id nothing is executed and only an error is logged.
                            // roundId may be null and is passed on as it is.
                            if (courseId != null) {
                                commands.execute(courseId, roundId)
                            } else {
                                error(TAG,"onActivityResult : DECLINE_TOURNAMENT_REQUEST_CODE. mOpenTournamentList is not empty but courseId is null. Unlikely scenario. Halting.")
                            }
                        } else {
                            showStartRoundButton()
                        }
                    } else {
                        // When the queue was empty on entry, the same resume path runs, but it
                        // checks that the wrapper holds a scorecard for the signed-in user instead
                        // of checking fitScorecardForSignedInUser.
                        val wrapper: FitScorecardWrapper? = fitScorecardWrapper
                        if (wrapper != null && wrapper.scorecardsByUser[UserBizMgr.getSignedInUserProfileIDFromCache()] != null && commands != null) {
                            val card: FitScorecard = fitScorecardWrapper!!.scorecardsByUser[UserBizMgr.getSignedInUserProfileIDFromCache()]

                            val courseId: Int? = card.roundInfo.getFieldLongValue(0)?.toInt()
                            val roundId: Int? = card.roundInfo.getFieldLongValue(15)?.toInt()

                            if (courseId != null) {
                                commands.execute(courseId, roundId)
                            } else {
                                error(TAG, "onActivityResult : DECLINE_TOURNAMENT_REQUEST_CODE courseId is null. mOpenTournamentsList is null. Unlikely scenario. Halting.")
                            }
                        } else {
                            showStartRoundButton()
                        }
                    }
                }

                1101 -> {
                    // A missing intent or a missing extra both give -1, which onStop treats as
                    // nothing to cancel.
                    pendingRequestCode = (data?.getLongExtra("extra.request.code", -1L)
                        ?: -1L)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fetches the server status for the current connect environment and stores it in gcStatus. A
     * green status, in any letter case, goes straight to updateMaintenanceBanner. Any other status
     * fetches the outage message from the bannerMessage URL: a non-empty message is shown with the
     * status as its color, while an empty message or any error falls back to
     * updateMaintenanceBanner. If the status fetch itself fails with no active network, a red
     * banner with the default text is posted; with an active network nothing is shown.
     */
    private suspend fun checkGCStatus() {
        try {
            val statusManager = StatusRetrofitManager.getInstance()
            val environment = AppAuthHelper.getConnectEnvironment()

            // Get status
            val result: GCStatusDTO = statusManager.fetchStatus(environment)
            // Stored before any branching, so the updateMaintenanceBanner calls below read this
            // result.
            gcStatus = result

            // Get status and message
            val status: String? = result.status
            val outageMessageUrl = result.bannerMessage

            if (status != null && status.equals("green", ignoreCase = true)) {
                updateMaintenanceBanner(this)
                return
            }

            // Fetch message for any non-green status
            try {
                // A null bannerMessage throws at !!, which lands in the catch below and falls back
                // to updateMaintenanceBanner. A null status with a non-empty message takes the
                // same path through status!!.
                val messageResult: MessageDTO = statusManager.fetchOutageMessage(outageMessageUrl!!)

                if (messageResult.message.isNotEmpty()) {
                    val alertBanner = getGCOutageSnackbarAlert()
                    mUIHandler!!.post(
                        ShowGCOutageBannerRunnable(
                            alertBanner,
                            messageResult.message,
                            status!!
                        )
                    )
                } else {
                    updateMaintenanceBanner(this)
                }
            } catch (e: Exception) {
                error("ActivityViewModel", "checkGCStatus: Error fetching outage message: $e")
                updateMaintenanceBanner(this)
            }
        } catch (e: Exception) {
            warn("ServerErrRetryFragment", "checkGCStatus: fetchStatus failed: ${e.message}")
            if (mUIHandler != null) {
                // The red banner is posted only when no network is active, so a server-side
                // failure with connectivity leaves any existing banner as it is.
                if (!NetworkingUtil.isNetworkAvailable()) {
                    val alertBanner = getGCOutageSnackbarAlert()
                    mUIHandler!!.post(
                        ShowGCOutageBannerRunnable(
                            alertBanner,
                            null,
                            "red"
                        )
                    )
                }
            }
        }
    }
}
