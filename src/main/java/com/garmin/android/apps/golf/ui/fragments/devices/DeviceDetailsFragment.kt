/*
 * Shows the details and settings screen for one paired device and keeps it in step with that
 * device's connection and sync state. newInstance packs the device DTO, MAC address, unit id,
 * product number and NFC flag into the arguments, and onCreate reads them back; mDeviceDto is
 * lateinit, so the fragment must be built with arguments. init runs from onViewCreated and wires
 * the optional cards and buttons. onStart registers a broadcast receiver and a connection
 * callback, and onStop removes them again. Connection and sync events are posted to the view
 * lifecycle scope on the main thread, where setConnectionStatus and the setSync* methods update
 * the device row and the calibration row.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.retrofit.DevicesRetrofitManager
import com.garmin.android.apps.golf.databinding.DeviceDetailsAndSettingsBinding
import com.garmin.android.apps.golf.databinding.DevicesDashboardItemBinding
import com.garmin.android.apps.golf.deviceInteraction.DeviceSyncUtility
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceFirmwareRestricted
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.deviceInteraction.util.FirmwareRestrictionType
import com.garmin.android.apps.golf.deviceInteraction.util.GarminBluetoothUtils
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.receiver.ConnectionStateReceiver
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.activities.findmygear.SensitivePermissionsDialog
import com.garmin.android.apps.golf.ui.activities.pairsync.ConnectIQShowcaseActivity
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptInstallGCMFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptUpgradeGCMFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.RemoveDeviceFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.SingleActionDialog
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryStateUpdater
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.toContentDescription
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.device.pairing.GarminDeviceType
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.impl.util.DeviceCapabilityUtil
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.util.RemoveResult
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as the callback for both the single-action dialog and the sensitive-permissions dialog.
 * Binding access is delegated to ViewBindingHolderImpl: requireBinding() returns the binding
 * handed to initBinding in onCreateView.
 */
@Suppress("TooManyFunctions")
class DeviceDetailsFragment : BaseGolfFragment(), SingleActionDialog.SingleActionDialogCallback,
    SensitivePermissionsDialog.SensitivePermissionsDialogCallback,
    ViewBindingHolder<DeviceDetailsAndSettingsBinding> by ViewBindingHolderImpl() {

    /**
     * Holds the "connect your device" dialog shown when calibration is tapped while disconnected.
     * It is dismissed and cleared when the device connects or in onStop, and is null when no such
     * dialog is tracked.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var mConnectionRequiredDialog: DialogFragment? = null
    /**
     * Holds the permissions explanation dialog so that sensitivePermissionsAcknowledged can
     * dismiss it. While this is null, acknowledgements are ignored.
     */
    private var mSensitivePermissionsDialog: SensitivePermissionsDialog? = null

    /**
     * Registered while the fragment is being constructed, because AndroidX only allows
     * registerForActivityResult before the fragment is created. The callback receives a map from
     * permission name to granted flag.
     */
    private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            onPermissionsResult(this, isGranted)
        }

    /**
     * Every callback hops onto viewLifecycleOwner.lifecycleScope on Main, so the UI work runs on
     * the main thread and is cancelled once the view is destroyed. viewLifecycleOwner throws if no
     * view exists. The receiver is only registered between onStart and onStop, while the view is
     * present.
     */
    private var mReceiver: ConnectionStateReceiver = ConnectionStateReceiver().apply {
        connectionStateListener = object : ConnectionStateInterface {
            override fun onDeviceConnected(intent: Intent) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    setConnectionStatus(true)
                }
            }

            override fun onDeviceDisConnected(intent: Intent) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    setConnectionStatus(false)
                }
            }

            override fun onSyncStarted(intent: Intent) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // The flag must be set before setSyncStarted, because that method only starts
                    // the animation while the flag is true. updateSyncFinishedUi or setSyncFailed
                    // clears it again.
                    mIsSyncProgress = true
                    setSyncStarted()
                }
            }

            override fun onSyncProgress(intent: Intent) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    setSyncProgress()
                }
            }

            override fun onSyncFinished(intent: Intent) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // setSyncFinished does not update the UI directly; it posts the update with a
                    // delay.
                    setSyncFinished()
                }
            }

            override fun onBluetoothStateChanged(intent: Intent) {
                // Banners are refreshed only for Bluetooth adapter state changes, and only while
                // the fragment is attached to an activity.
                if (this@DeviceDetailsFragment.activity != null &&
                    intent.action == BluetoothAdapter.ACTION_STATE_CHANGED
                ) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        refreshAlertBanners()
                    }
                }
            }
        }
    }

    /**
     * The contract ConnectionStateReceiver uses to call back into this fragment. It has one method
     * per kind of broadcast the receiver is registered for in onStart.
     */
    interface ConnectionStateInterface {
        fun onDeviceConnected(intent: Intent)
        fun onDeviceDisConnected(intent: Intent)
        fun onSyncStarted(intent: Intent)
        fun onSyncProgress(intent: Intent)
        fun onSyncFinished(intent: Intent)
        fun onBluetoothStateChanged(intent: Intent)
    }

    /**
     * Guards the connection callback so that it is added at most once per start and removed only
     * if it was added.
     */
    private var mDeviceConnectivityStateReceiverRegistered = false

    /**
     * Used to start syncs, to query the connection state and to look up the device profile for the
     * firmware check. When it is null, the sync click and the restriction lookup both do nothing.
     */
    private var mMacAddress: String? = null
    var mProductNumber: String? = null

    /**
     * -1 means no unit id was given, and long-press removal is then disabled. Bundle.getLong
     * returns 0 for a missing key, so arguments that lack the key give 0, not -1.
     */
    var mUnitId: Long = -1

    /**
     * Stays null only when the fragment has no arguments, in which case the pay button keeps its
     * layout visibility. getBoolean returns false for a missing key.
     */
    private var mIsNfcCapable: Boolean? = null

    // True if a card is shown in Section Two (see layout XML for details)
    private var mIsGroup2Shown = false

    /**
     * The last connection state reported. checkForDeviceRestrictions reads it when it attaches the
     * calibration click listener.
     */
    private var mIsConnectedToDevice = false
    /**
     * A cache that is refreshed on every isCalibrationSupported call. It keeps its previous value
     * while mProductNumber is null.
     */
    private var mIsCalibrationSupported = false
    private var mIsWellnessDevice = false
    /**
     * Set only from the arguments in onCreate. If the fragment has no arguments, the first read in
     * init throws UninitializedPropertyAccessException.
     */
    lateinit var mDeviceDto: DeviceDTO

    /**
     * Hands the inflated binding to initBinding with this fragment as the owner, and returns its
     * result as the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initBinding(
            DeviceDetailsAndSettingsBinding.inflate(inflater, container, false),
            this
        )
    }

    /**
     * Reads back the arguments written by newInstance, using the same keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val args = arguments

        if (args != null) {
            // The bundle must hold a DeviceDTO under this key. A missing entry gives null, and the
            // non-null cast then throws.
            mDeviceDto = args.getParcelable<Parcelable>(EXTRA_KEY_DEVICE_DTO) as DeviceDTO
            mMacAddress = args.getString(EXTRA_KEY_DEVICE_MAC)
            mUnitId = args.getLong(EXTRA_KEY_DEVICE_UNITID)
            mProductNumber = args.getString(EXTRA_KEY_PRODUCTNUMBER)
            mIsNfcCapable = args.getBoolean(EXTRA_KEY_NFC)
        }
    }

    /**
     * Permission and Bluetooth state can change while the screen is hidden, for example after
     * returning from app settings or from the Bluetooth enable prompt. The banners are therefore
     * recomputed on every resume.
     */
    override fun onResume() {
        super.onResume()
        refreshAlertBanners()
    }

    /**
     * Joins the categories with "|" and does a case-sensitive substring search. For example,
     * ["GOLF","WELLNESS"] becomes "GOLF|WELLNESS" and matches. The method only ever sets the flag
     * to true and never resets it.
     */
    private fun isWellnessDeviceCheck() {
        val deviceCategories = mDeviceDto.deviceCategories.joinToString("|")
        if (deviceCategories.contains("WELLNESS", ignoreCase = false)) {
            mIsWellnessDevice = true
        }
    }

    /**
     * Builds the screen after the view exists. The wellness check must run before the link is
     * wired. Each optional section-two card may set mIsGroup2Shown, which is why the top margin is
     * applied only at the end.
     */
    fun init() {
        isWellnessDeviceCheck()

        if (mIsWellnessDevice) {
            // Wellness devices offer a link to Garmin Connect Mobile
            requireBinding().linkToGcm.setOnClickListener { loadGCMActivity(1) }
        } else {
            requireBinding().linkToGcm.visibility = View.GONE
        }

        // The banner link opens the explanation dialog. The actual permission request follows
        // later, in sensitivePermissionsAcknowledged.
        requireBinding().nearbyDevicesAlertBanner.setBannerLinkClickListener { showSensitivePermissions() }

        requireBinding().bluetoothAlertBanner.setBannerLinkClickListener { requestEnableBluetooth() }

        requireBinding().customBttnDeviceSupport.setOnClickListener { startSupportCenter() }

        // The device row shows the product display name, with a content description built from the
        // DTO for accessibility.
        deviceItemBinding.deviceFriendlyName.text = mDeviceDto.productDisplayName
        deviceItemBinding.deviceFriendlyName.contentDescription =
            mDeviceDto.toContentDescription()

        val deviceImageView = deviceItemBinding.deviceImage
        // Shows the DTO's image right away. The endpoint call below may replace it.
        setDeviceImage(deviceImageView, mDeviceDto.imageUrl)

        val productNumber = mProductNumber
        val productDisplayName = mDeviceDto.productDisplayName
        if ((productNumber != null) && (productDisplayName != null)) {
            // Runs in the view lifecycle scope, so the request is cancelled if the view goes away.
            // The image is replaced only when the endpoint returns an info object with a non-null
            // URL.
            viewLifecycleOwner.lifecycleScope.launch {
                val devicesRetrofitManager = DevicesRetrofitManager.getInstance()
                // Prefer the image returned by the device general info endpoint, if any.
                devicesRetrofitManager.getDeviceGeneralInfo(
                    mUnitId,
                    productNumber,
                    productDisplayName
                )?.deviceImageURL?.let { imageUrl ->
                    setDeviceImage(
                        deviceImageView,
                        imageUrl
                    )
                }
            }
        } else {
            info(TAG, "init: mProductNumber or productDisplayName not set. Skipping getDeviceGeneralInfo endpoint call.")
        }
        // A long press offers device removal. It returns true, consuming the press, whenever an
        // activity is attached, even when no dialog is shown because mUnitId is -1.
        deviceItemBinding.clickArea.setOnLongClickListener {
            val parentActivity = activity
            if (parentActivity != null) {
                if (mUnitId > -1) {

                    val macAddress = mMacAddress
                    val unitId = mUnitId
                    val productName = mDeviceDto.productDisplayName
                    val productType = mProductNumber

                    // Whatever the removal result, this screen is popped off the back stack.
                    val listener = { _: RemoveResult -> parentActivity.supportFragmentManager.popBackStack() }

                    val removeDeviceFragment = RemoveDeviceFragment()
                    removeDeviceFragment.deviceId = unitId
                    removeDeviceFragment.resultCallback = listener

                    // The name and type are set only when known; otherwise the dialog keeps its
                    // defaults.
                    if (productName != null) {
                        removeDeviceFragment.name = productName
                    }
                    if (productType != null) {
                        removeDeviceFragment.deviceType = productType
                    }
                    removeDeviceFragment.show(
                        parentActivity.supportFragmentManager,
                        "DeviceDetailsFragment"
                    )
                }
                true
            } else {
                false
            }
        }
        // The pay button appears only when the NFC flag is true, and in that case it counts as a
        // section-two card.
        if (mIsNfcCapable != null) {
            if (mIsNfcCapable!!) {
                requireBinding().customBttnGarminPay.setOnClickListener { loadGCMActivity(5) }
                requireBinding().customBttnGarminPay.visibility = View.VISIBLE
                mIsGroup2Shown = true
            } else {
                requireBinding().customBttnGarminPay.visibility = View.GONE
            }
        }

        // The capability is looked up by its ordinal for this unit id. A music-capable device
        // shows the button, but a tap does nothing while there is no network.
        if (DeviceCapabilityUtil.hasCapabilityForDevice(
                SupportedCapability.CIQ_AUDIO_CONTENT_PROVIDER.ordinal,
                mUnitId
            )
        ) {
            requireBinding().customBttnConfigureMusic.setOnClickListener {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    loadGCMActivity(6)
                }
            }
            requireBinding().customBttnConfigureMusic.visibility = View.VISIBLE
            mIsGroup2Shown = true
        } else {
            requireBinding().customBttnConfigureMusic.visibility = View.GONE
        }

        // This returns a Job that is not awaited, so the button it controls settles after init
        // returns. That button does not affect mIsGroup2Shown.
        updateCacheDependentUI()

        (requireBinding().sectionTwoDeviceBttns.layoutParams as RelativeLayout.LayoutParams).let {
            // Adds an 8dp top margin to the section-two buttons only when some section-two card is
            // visible, and no margin otherwise.
            it.setMargins(0, if (mIsGroup2Shown) UnitConversion.dpToPxInt(8) else 0, 0, 0)
        }
    }

    /**
     * A null or empty URL leaves whatever image is already shown.
     */
    private fun setDeviceImage(deviceImageView: ImageView, imageUrl: String?) {
        if (!TextUtils.isEmpty(imageUrl)) {
            val loader = GolfImageLoader(deviceImageView.context)
            loader.setModel(imageUrl)
            loader.loadIntoImageView(deviceImageView)
        }
    }

    /**
     * Registers for Bluetooth state, sync start, progress and finish, and device connect and
     * disconnect broadcasts. RECEIVER_EXPORTED lets broadcasts from other processes reach the
     * receiver. Each registration here is paired with an unregister in onStop.
     */
    override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED")
        filter.addAction("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS")
        filter.addAction("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED")
        filter.addAction("com.garmin.android.gdi.DEVICE_CONNECTED")
        filter.addAction("com.garmin.android.gdi.DEVICE_DISCONNECTED")
        ContextCompat.registerReceiver(requireActivity(), mReceiver, filter, ContextCompat.RECEIVER_EXPORTED)

        if (!mDeviceConnectivityStateReceiverRegistered) {
            GolfServiceCompat.getGdi().connectionManager.addConnectionCallback(mDeviceConnectionCallback)
            mDeviceConnectivityStateReceiverRegistered = true
        }

        // Get realtime battery level information for compatible devices
        if ((mProductNumber != null) && GolfDeviceType.isBatteryStatusSupported(mProductNumber!!)) {
            // A new updater is created on each start and kept in mDeviceStateBatteryUpdater, so
            // that onStop can clear its handler.
            val updater = DeviceBatteryStateUpdater(mUnitId, null)
            mDeviceStateBatteryUpdater = updater
            requireBinding().deviceBatteryRowItem.setBatteryUpdater(updater)
            requireBinding().deviceBatteryRowItem.visibility = View.VISIBLE
        }

        // Broadcasts only report changes, so the current state is queried once at start. A missing
        // proxy counts as disconnected.
        mIsConnectedToDevice = GolfGDIProxy.getInstance()?.getIsDeviceConnected(mMacAddress) ?: false
        // Shows the version now. It is read again whenever the device connects.
        requireBinding().deviceSoftwareVersionRowItem.setSubText(deviceSoftwareVersion)
        // This initial call also registers the launch monitor and runs the firmware check when the
        // device is already connected.
        setConnectionStatus(mIsConnectedToDevice)
    }

    /**
     * Converts the profile's softwareVersion from hundredths to a two-decimal string. For example,
     * 370 gives 3.7, and setScale(2) turns that into "3.70".
     */
    internal val deviceSoftwareVersion: String
        get() {
            val deviceProfile = GolfGDIProxy.findRemoteDeviceProfileByUnitID(mUnitId)
            if (deviceProfile != null) {
                // The device reports its software version in hundredths
                val sw = BigDecimal(deviceProfile.softwareVersion.toDouble().div(100).toString())
                    .setScale(2)
                    .toString()
                return sw
            }
            // Falls back to the unknown label when no remote profile exists for the unit id.
            return getString(R.string.lbl_unknown)
        }

    /**
     * Undoes what onStart and setConnectionStatus set up: the receiver, the connection callback,
     * the launch monitor and the pending battery work. super.onStop runs last.
     */
    override fun onStop() {

        requireActivity().unregisterReceiver(mReceiver)

        if (mDeviceConnectivityStateReceiverRegistered) {
            GolfServiceCompat.getGdi().connectionManager.removeConnectionCallback(
                mDeviceConnectionCallback
            )
            mDeviceConnectivityStateReceiverRegistered = false
        }

        // Unregisters only when calibration is supported, matching the condition under which
        // setConnectionStatus registers the monitor.
        if (isCalibrationSupported()) {
            SolriNoSessionManager.getInstance().unregisterLaunchMonitor(
                mUnitId
            )
        }

        // Drops every pending callback and message on the updater's handler, so no queued battery
        // work runs after stop.
        mDeviceStateBatteryUpdater?.let { updater ->
            updater.handler.removeCallbacksAndMessages(null)
        }

        // A dialog that is not visible is not dismissed, but the reference is always cleared.
        if (mConnectionRequiredDialog != null && mConnectionRequiredDialog!!.isVisible) {
            mConnectionRequiredDialog!!.dismiss()
        }
        mConnectionRequiredDialog = null

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * At most one banner is shown. On API 31 and later, a missing nearby-devices permission takes
     * precedence and hides the Bluetooth banner. Otherwise the Bluetooth banner shows only while
     * Bluetooth is off. For example, permission granted and Bluetooth off gives the Bluetooth
     * banner only.
     */
    fun refreshAlertBanners() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isNearbyDevicesPermissionGranted()) {
            requireBinding().nearbyDevicesAlertBanner.visibility = View.VISIBLE
            requireBinding().bluetoothAlertBanner.visibility = View.GONE
        } else {
            requireBinding().nearbyDevicesAlertBanner.visibility = View.GONE
            requireBinding().bluetoothAlertBanner.visibility =
                if (GarminBluetoothUtils.isBluetoothEnabled()) View.GONE else View.VISIBLE
        }
    }

    /**
     * On Android 12 (S) and above returns true only if BLUETOOTH_SCAN and BLUETOOTH_CONNECT have been granted
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun isNearbyDevicesPermissionGranted(): Boolean {
        // Without a context the method returns false, so a detached fragment reports the
        // permission as missing.
        return context?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(it, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

        } ?: false
    }

    /**
     * A tap starts a sync for the stored MAC address and sends a focus event on the row for
     * accessibility. The tap does nothing when the MAC address is null.
     */
    private fun setSyncListener() {
        deviceItemBinding.syncNowLayout.setOnClickListener {
            mMacAddress?.let { macAddress ->
                DeviceSyncUtility.startSync(macAddress, false, null)
                deviceItemBinding.clickArea.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * While disconnected, tapping the status icon runs the delayed sync-finished path. That path
     * only restores the UI if a sync is in progress.
     */
    private fun setStatusIconClickListener() {
        deviceItemBinding.deviceStatusIcon.setOnClickListener { setSyncFinished() }
    }

    /**
     * Has a side effect: it refreshes mIsCalibrationSupported from the product number. When the
     * product number is null, it returns the last cached value, which starts as false.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun isCalibrationSupported(): Boolean {
        mProductNumber?.let {
            mIsCalibrationSupported = GolfDeviceType.isCalibrationSupported(it)
        }
        return mIsCalibrationSupported
    }

    /**
     * The listener captures isConnected at the time it is attached, so it must be attached again
     * whenever the connection state changes. Each call replaces the previous listener. Nothing is
     * attached while the row is hidden.
     */
    private fun setCalibrationClickListener(isConnected: Boolean) {
        if (requireBinding().deviceCalibrationRowItem.visibility == View.VISIBLE) {
            debug(TAG,"setCalibrationClickListener : connected? = $isConnected")
            requireBinding().deviceCalibrationRowItem.setOnClickListener { onCalibrationClicked(this, isConnected, it) }
        }
    }

    /**
     * When connected, it replaces this fragment in its container (id is the container id) with the
     * calibration screen and adds the change to the back stack. Otherwise it shows the connect
     * dialog and keeps a reference to it, so setConnectionStatus or onStop can dismiss it.
     */
    fun onCalibrationPressed(isConnected: Boolean) {
        activity?.let { parentActivity ->
            if (isConnected) {
                debug(TAG,"onCalibrationPressed: Redirect to Calibration Page.")
                // The unit id is copied into the shared DTO before it is handed to the calibration
                // screen.
                mDeviceDto.deviceId = mUnitId
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .replace(
                        id,
                        DeviceCalibrationFragment.newInstance(mDeviceDto)
                    ).addToBackStack(null)
                    .commit()
            } else {
                // The product name in the dialog comes from a fixed string resource, not from the
                // DTO.
                val productTitle = getString(R.string.golf_lbl_approach_r10_product_name)

                mConnectionRequiredDialog = SingleActionDialog(
                    getString(R.string.golf_lbl_connect_device_title, productTitle),
                    getString(R.string.golf_lbl_connect_device_message, productTitle),
                    this@DeviceDetailsFragment
                )
                (mConnectionRequiredDialog as SingleActionDialog).show(
                    parentActivity.supportFragmentManager,
                    "SingleActionDialog"
                )
            }
        }
    }

    /**
     * Checks for any restricted device data and enables/disables calibration support accordingly.
     * A device is restricted if it is in the restricted list and its firmware version is below
     * the minimum (363).
     *
     * @return true, if the device is in the restricted list and its software version is not meeting
     * the minimum requirement.
     */
    private fun checkForDeviceRestrictions(): Boolean {

        // Obtain restricted device data
        if (getRestrictedDeviceData() != null) {

            // Get the profile of the connected device
            val currentDeviceProfile = mMacAddress?.let {
                (PairingInitializer.adapter as PairingGdiAdapter).getDeviceProfile(it)
            }

            // Without a profile for this MAC address, the method falls through to the default at
            // the end and shows the row.
            if (currentDeviceProfile != null) {
                debug(
                    TAG, "checkForDeviceRestrictions : Restricted device found. Device firmware version = ${currentDeviceProfile.softwareVersion} "
                )

                // The device starts out restricted and is cleared only when its firmware passes
                // the check below.
                var isRestricted = true

                // Restriction type check, currently supports Calibration only.
                when (FirmwareRestrictionType.CALIBRATION) {
                    FirmwareRestrictionType.CALIBRATION -> {

                        // For R10, calibration is supported if the firmware version of the connected
                        // device >= 363.
                        if (currentDeviceProfile.softwareVersion < 363) {
                            val message = "checkForDeviceRestrictions : Restricted Device firmware version = ${currentDeviceProfile.softwareVersion} " +
                                    "is not sufficient for Calibration.\nThe minimum firmware required for this feature is v3.62. Hiding Calibration option " +
                                    "from menu for ${mDeviceDto.productDisplayName}"
                            warn(TAG, message)
                            val context = GarminGolfApplication.getAppContext()
                            // The analytics event carries a fixed content type and the same text
                            // as the warning log.
                            val bundle = bundleOf(
                                "content_type" to "Firmware Too Old For Calibration",
                                "content" to message
                            )
                            FirebaseLogger.getInstance(context).logAnalyticsEvent(
                                context,
                                FirebaseEvent.CustomFirebaseEventNames.FIRMWARE_INVALID_FOR_CALIBRATION_EVENT,
                                bundle
                            )

                            // The row is hidden and no click listener is attached, so calibration
                            // cannot be opened.
                            requireBinding().deviceCalibrationRowItem.visibility = View.GONE
                        } else {
                            // It is ok to enable Calibration for this device, so show the card.
                            requireBinding().deviceCalibrationRowItem.visibility = View.VISIBLE
                            // The listener uses the connection state that setConnectionStatus
                            // stored just before calling this method.
                            setCalibrationClickListener(mIsConnectedToDevice)
                            isRestricted = false
                        }
                    }

                    // More restriction types can be supported here.
                }
                return isRestricted
            }
        }

        // Reached when the product is not in the restricted list or when no device profile was
        // found. In both cases calibration stays available.
        debug(TAG, "checkForDeviceRestrictions : no restrictions found, or device is not connected.")
        requireBinding().deviceCalibrationRowItem.visibility = View.VISIBLE
        setCalibrationClickListener(mIsConnectedToDevice)
        return false
    }

    /**
     * Gets the restricted device info from the restrictions list and compares it with this device's
     * product number.
     *
     * @return The device data of the restricted device. If it is not restricted, it will return
     * null.
     */
    private fun getRestrictedDeviceData(): DeviceFirmwareRestricted? {

        // The complete list of restricted devices, currently supporting R10 only.
        if (DeviceUtil.deviceList == null) {
            // The list is a shared static list, filled once with a single entry the first time it
            // is found null. Later calls from any instance reuse it.
            DeviceUtil.deviceList = ArrayList()
            val restrictedDevice = DeviceFirmwareRestricted(GarminDeviceType.APPROACH_R10.productNumbers)
            Glog.debug2(
                "DeviceUtil", "getFirmwareRestrictedDevices: R10 minimum firmware vs. =  " + 363
            )
            DeviceUtil.deviceList!!.add(restrictedDevice)
        }

        for (item in DeviceUtil.deviceList!!) {

            info(TAG,
                "getRestrictedDeviceData: checking devices - $item"
            )

            // Compare with this device's product number
            val productNumber = mProductNumber
            // productNumbers is treated as a comma-separated list that must contain an exact entry
            // equal to mProductNumber. For example, "A,B" matches "B", but "A, B" does not,
            // because the entry is " B".
            if (productNumber != null && item.productNumbers.split(",").contains(productNumber)) {
                warn(
                    TAG, "getRestrictedDeviceData: Restricted device "
                            + mDeviceDto.productDisplayName + " found. Min Firmware version required = 363"
                )
                // Restricted device data found
                return item
            }
        }

        // No restricted device data found
        debug(TAG, "getRestrictedDeviceData : No restrictions found for device " + mDeviceDto.productDisplayName)

        // A null result tells checkForDeviceRestrictions to leave calibration enabled.
        return null
    }

    /*
     * 1- Get all Connect IQ capabilities from DeviceCapabilityUtil
     * 2- check if any of them are relevant to paired device capability
     */
    fun isConnectIQCapable(unitId: Long) : Boolean {
        // Returns true at the first capability the unit has, and false for an empty list or when
        // none match.
        with (DeviceCapabilityUtil.getConnectIQCapabilities()) {
            if (this.isNotEmpty()) {
                for (i in this) {
                    if (DeviceCapabilityUtil.hasCapabilityForDevice(
                        i,
                        unitId
                    )) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * If getPackageInfo throws, meaning the package is missing, the showcase screen opens. If the
     * package is installed but has no launch intent, the showcase also opens. Nothing happens
     * without a context.
     */
    fun loadConnectIQActivity() {
        context?.let { context ->
            val pkgManager = GarminGolfApplication.getAppContext().packageManager
            try {
                // The returned info is not used; only whether the call throws matters.
                pkgManager.getPackageInfo("com.garmin.connectiq", 0)
            } catch (e: Exception) {
                val intent = Intent(context, ConnectIQShowcaseActivity::class.java)
                context.startActivity(intent)
                return
            }
            val intent = context.packageManager.getLaunchIntentForPackage("com.garmin.connectiq")
                ?: Intent(context, ConnectIQShowcaseActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * There are three cases. Not installed shows the install prompt. Installed but incompatible
     * shows the upgrade prompt. Otherwise the gateway receives feature and mUnitId, but only
     * through the callback passed to showDoNotShowAgainDialog.
     */
    fun loadGCMActivity(feature: Int) {
        activity?.let { parentActivity ->
            if (AndroidUtil.isConnectMobileInstalled(parentActivity)) {
                if (AndroidUtil.isConnectMobileCompatible(parentActivity)) {
                    GolfUtility.showDoNotShowAgainDialog(
                        R.string.golf_lbl_leave_app_to_access_gcm_features,
                        parentActivity.supportFragmentManager
                    ) {
                        GolfUtility.launchGcmAppGateway(feature, mUnitId, parentActivity)
                    }
                } else {
                    val multiButtonDialog = PromptUpgradeGCMFragment()
                    multiButtonDialog.show(
                        parentActivity.supportFragmentManager, "PromptUpgradeGCMFrag"
                    )
                }
            } else {
                val installDialog = PromptInstallGCMFragment()
                installDialog.show(parentActivity.supportFragmentManager, "PromptInstallGCMFragment")
            }
        }
    }

    /**
     * Opens this app's system details page, the only place left to grant a permission the system
     * will no longer prompt for.
     */
    private fun openAppSettings() {
        activity?.let {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS

            val packageUri = Uri.fromParts("package", it.packageName, null)
            intent.data = packageUri

            startActivity(intent)
        }
    }

    /**
     * Records the state first, because checkForDeviceRestrictions reads mIsConnectedToDevice. Both
     * the receiver and the connection callback call this method, so it must tolerate repeated
     * calls with the same value.
     */
    fun setConnectionStatus(isConnected: Boolean) {
        mIsConnectedToDevice = isConnected
        if (isConnected) {
            mConnectionRequiredDialog?.let {
                it.dismissAllowingStateLoss()
                mConnectionRequiredDialog = null
            }

            // The launch monitor is registered on each connect and unregistered in onStop.
            if (isCalibrationSupported()) {
                SolriNoSessionManager.getInstance().registerLaunchMonitor(mUnitId)

                // Checking for restrictions, if any. If the device is restricted, the method will disable
                // the calibration feature accordingly.
                checkForDeviceRestrictions()
            }
        }

        // Without the proxy instance, only the state and calibration bookkeeping above run, and
        // the row stays as it was.
        if (GolfGDIProxy.getInstance() != null) {
            if (isConnected) {
                deviceItemBinding.deviceConnectionStatus.setText(R.string.devices_connected)
                deviceItemBinding.deviceSyncIcon.setImageResource(R.drawable.ic_sync_blue)
                debug(TAG,"setConnectionStatus: - Connected")
                deviceItemBinding.deviceStatusIcon.visibility = View.INVISIBLE
                deviceItemBinding.syncNowLayout.visibility = View.VISIBLE
                deviceItemBinding.deviceSyncIcon.visibility = View.VISIBLE
                deviceItemBinding.deviceSyncNowText.visibility = View.VISIBLE
                setSyncListener()
                if (isCalibrationSupported()) {
                    // When the firmware check hid the row, this call attaches nothing.
                    setCalibrationClickListener(true)
                }

                // The version is read again on each connect and falls back to the unknown label
                // when there is no profile.
                requireBinding().deviceSoftwareVersionRowItem.setSubText(deviceSoftwareVersion)
            } else {
                deviceItemBinding.deviceConnectionStatus.setText(R.string.devices_not_connected)
                deviceItemBinding.deviceStatusIcon.setImageResource(R.drawable.ic_unknown)
                debug(TAG,"setConnectionStatus: - Disconnected")
                deviceItemBinding.deviceStatusIcon.visibility = View.VISIBLE
                deviceItemBinding.deviceSyncNowText.visibility = View.INVISIBLE
                deviceItemBinding.syncNowLayout.visibility = View.INVISIBLE
                setStatusIconClickListener()
                // A disconnected device keeps the calibration row visible, but a tap now shows the
                // connect dialog.
                if (isCalibrationSupported()) {
                    setCalibrationClickListener(false)
                }
            }
        }
    }

    /**
     * Obtains an instance [DevicesDashboardItemBinding] to update sync features
     */
    private val deviceItemBinding: DevicesDashboardItemBinding
        get() = requireBinding().deviceRowItem

    /**
     * Only acts while mIsSyncProgress is true. The rotation started here is cleared by
     * updateSyncFinishedUi or setSyncFailed.
     */
    fun setSyncStarted() {
        if (mIsSyncProgress) {
            deviceItemBinding.deviceConnectionStatus.setText(R.string.devices_sync_in_progress)
            deviceItemBinding.deviceConnectionStatus.visibility = View.VISIBLE
            deviceItemBinding.syncNowLayout.visibility = View.VISIBLE
            val context = context
            deviceItemBinding.deviceSyncIcon.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.rotate
                )
            )
        }
    }

    /**
     * Only sets the status text. The sync icon and its animation are left unchanged.
     */
    fun setSyncProgress() {
        deviceItemBinding.deviceConnectionStatus.setText(R.string.devices_sync_in_progress)
        deviceItemBinding.deviceConnectionStatus.visibility = View.VISIBLE
    }

    /**
     * Set by the sync-started broadcast and cleared when a sync finishes or fails. It gates the
     * sync UI updates.
     */
    var mIsSyncProgress = false

    /**
     * Posts updateSyncFinishedUi one second later. If mUIHandler is null, nothing is posted.
     */
    fun setSyncFinished() {
        mUIHandler?.postDelayed({ this.updateSyncFinishedUi() }, 1000L)
    }

    /**
     * Ends any running sync state and shows the failure icon on the status icon. Tapping the icon
     * then runs the delayed finished path.
     */
    fun setSyncFailed() {
        mIsSyncProgress = false
        deviceItemBinding.deviceConnectionStatus.setText(R.string.devices_not_connected)
        deviceItemBinding.deviceConnectionStatus.visibility = View.VISIBLE
        deviceItemBinding.deviceStatusIcon.setImageResource(R.drawable.gcm3_icon_device_syncfail)
        debug(TAG,"DeviceStatusIcon going invisible and sync failed - setSyncFailed")
        deviceItemBinding.deviceStatusIcon.visibility = View.VISIBLE
        deviceItemBinding.deviceSyncNowText.visibility = View.INVISIBLE
        setStatusIconClickListener()
        deviceItemBinding.deviceSyncIcon.clearAnimation()
    }

    /**
     * Restores the connected look only if a sync was in progress. The flag is cleared either way,
     * so a second call changes nothing.
     */
    fun updateSyncFinishedUi() {
        if (mIsSyncProgress) {
            deviceItemBinding.syncNowLayout.visibility = View.VISIBLE
            deviceItemBinding.deviceSyncNowText.visibility = View.VISIBLE
            deviceItemBinding.deviceSyncIcon.visibility = View.VISIBLE
            deviceItemBinding.deviceConnectionStatus.setText(R.string.devices_connected)
            debug(TAG,"DeviceSyncIcon - Visible")
            deviceItemBinding.deviceConnectionStatus.visibility = View.VISIBLE
            deviceItemBinding.deviceSyncIcon.clearAnimation()
        }

        mIsSyncProgress = false
    }

    /**
     * Opens the support URL built for this unit with a view intent.
     */
    private fun startSupportCenter() {
        val uri = DeviceUtil.buildSupportUrl(mUnitId, null)
        val supportCenterIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(supportCenterIntent)
    }

    /**
     * Launched in the view lifecycle scope, which runs on the main thread and is cancelled with
     * the view. The Connect IQ button is shown only when the unit has at least one Connect IQ
     * capability.
     */
    private fun updateCacheDependentUI(): Job = viewLifecycleOwner.lifecycleScope.launch {
        if (isConnectIQCapable(mUnitId)) {
            requireBinding().customBttnConnectIq.setOnClickListener { loadConnectIQActivity() }
            requireBinding().customBttnConnectIq.visibility = View.VISIBLE
        } else {
            requireBinding().customBttnConnectIq.visibility = View.GONE
        }
    }

    /**
     * Kept so that onStop can clear the updater's pending handler work. It stays null for products
     * without battery status support.
     */
    var mDeviceStateBatteryUpdater: DeviceBatteryStateUpdater? = null

    /**
     * Mirrors the receiver's connect and disconnect paths for events from the connection manager.
     * It is added in onStart and removed in onStop.
     */
    private val mDeviceConnectionCallback: ConnectionCallback = object : ConnectionCallback {
        override fun onDeviceConnected(connectionEvent: ConnectionEvent) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                setConnectionStatus(true)
            }
        }

        // A failed connection attempt is only logged and leaves the displayed state unchanged.
        override fun onDeviceConnectingFailure(connectionFailureEvent: ConnectionFailureEvent) {
            debug(TAG, "Device connection failure")
        }

        override fun onDeviceDisconnected(disconnectionEvent: DisconnectionEvent) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                setConnectionStatus(false)
            }
        }
    }

    /**
     * The user's answer comes back through sensitivePermissionsAcknowledged, which uses the stored
     * reference.
     */
    private fun showSensitivePermissions() {
        activity?.let { parentActivity ->
            mSensitivePermissionsDialog = SensitivePermissionsDialog.newInstance(
                SensitivePermissionsType.NEARBY_DEVICES, this@DeviceDetailsFragment
            )
            mSensitivePermissionsDialog?.show(
                parentActivity.supportFragmentManager, "SensitivePermissionsDialog"
            )
        }
    }

    /**
     * On API 31 and later, the enable request needs BLUETOOTH_CONNECT, so without it the tap does
     * nothing. The result is not observed here; the banner is updated by onResume.
     */
    private fun requestEnableBluetooth() {
        activity?.let { parentActivity ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(
                    parentActivity,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        }
    }

    companion object {

        /**
         * The argument keys shared by newInstance and onCreate.
         */
        const val EXTRA_KEY_DEVICE_MAC = "arg_device_mac"
        const val EXTRA_KEY_NFC = "arg_device_isNfcCapable"
        const val EXTRA_KEY_PRODUCTNUMBER = "arg_device_productNumber"

        const val EXTRA_KEY_DEVICE_DTO = "arg_device_dto"
        const val EXTRA_KEY_DEVICE_UNITID = "arg_device_unitid"
        const val TAG = "DeviceDetailsFragment"

        /** The calibration row: [isConnected] is the connection state when the listener was attached. */
        @JvmStatic
        fun onCalibrationClicked(fragment: DeviceDetailsFragment, isConnected: Boolean, view: View) {
            fragment.onCalibrationPressed(isConnected)
        }

        @JvmStatic
        fun onPermissionsResult(fragment: DeviceDetailsFragment, isGranted: Map<String, Boolean>) {
            // Banners are refreshed first so they reflect the new grants. Settings open only when
            // some permission was denied and the system will not show a rationale for either one.
            // For example, {SCAN: true, CONNECT: false} with both rationales false opens the app
            // details page.
            fragment.refreshAlertBanners()
            if (isGranted.containsValue(false) &&
                !fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN) &&
                !fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)
            ) {
                fragment.openAppSettings()
            }
        }

        // NewInstance constructor for creating fragment with arguments
        @JvmStatic
        fun newInstance(
            deviceDto: DeviceDTO, mac: String?, unitId: Long,
            productNumber: String, isNfcCapable: Boolean
        ): DeviceDetailsFragment {
            // productNumber is non-null here, but onCreate reads it back as a nullable field.
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_KEY_DEVICE_DTO, deviceDto)
            bundle.putString(EXTRA_KEY_DEVICE_MAC, mac)
            bundle.putLong(EXTRA_KEY_DEVICE_UNITID, unitId)
            bundle.putString(EXTRA_KEY_PRODUCTNUMBER, productNumber)
            bundle.putBoolean(EXTRA_KEY_NFC, isNfcCapable)
            return DeviceDetailsFragment().apply { 
                arguments = bundle
            }
        }
    }

    /**
     * Only logs the title; the dialog itself is not touched here.
     */
    override fun onPositiveButtonSelected(title: String?) {
        debug(TAG,"onPositiveButonSelected: $title closed.")
    }

    /**
     * Dismisses the explanation dialog. The permission request is launched only when the user did
     * not close the dialog and the device runs API 31 or later.
     */
    override fun sensitivePermissionsAcknowledged(close: Boolean) {
        mSensitivePermissionsDialog?.let { dialog ->

            dialog.dismiss()

            if (!close && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestPermissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
            }
        }
    }

}
