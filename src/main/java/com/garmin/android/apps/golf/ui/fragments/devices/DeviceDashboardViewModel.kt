/*
 * Loads the user's devices through a local device repository and the device database, reconciles
 * them with the server through DeviceSharingUtil, and publishes the results through LiveData and
 * Compose state. Each server reconciliation path ends by reading the local list again, on success,
 * on failure and when the network is down, so the screens always get the local data. Background
 * work runs in a scope backed by Dispatchers.IO that belongs to the instance. Results move to the
 * main thread before a LiveData value is set, or are sent with postValue. Removal, tracker
 * selection and device retrieval each return a new LiveData per call, filled when their callback
 * or coroutine finishes.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.dto.device.DeviceItemDTO
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.UpdateActivityTrackerHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.toArrayList
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.lib.connectdevicesync.DeviceSyncStrategyFactory
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.device.pairing.GarminDeviceType
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.util.RemoveResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceDashboardViewModel() : ViewModel() {

    /**
     * Parent job of mCoroutineScope. Nothing in this class cancels it, so work launched there is
     * not stopped when the view model is cleared, unlike work in viewModelScope.
     */
    private val job = Job()
    private var mCoroutineScope = CoroutineScope(job + Dispatchers.IO)

    /**
     * Holds the Job returned by the most recent reconciliation from either refresh path. Both jobs
     * are read by isUserDevicesTaskInProgress.
     */
    private var gcUserDevicesJob: Job? = null
    /**
     * Kept so that refreshUserDevicesFromDB can cancel the previous read before starting a new
     * one.
     */
    private var dbUserDevicesJob: Job? = null
    private val _userDevicesLiveData: MutableLiveData<List<DeviceItemDTO>> = MutableLiveData()
    val userDevicesLiveData: LiveData<List<DeviceItemDTO>> = _userDevicesLiveData
    /**
     * Holds only golf-compatible devices, filtered by retrieveAllHomeScreenDevices.
     * userDevicesLiveData gets the full unfiltered dashboard list.
     */
    private val homeScreenDevicesLiveData: MutableLiveData<ArrayList<DeviceItemDTO>> =
        MutableLiveData()

    private val deviceRepo = DevicesRepo.newInstance()

    /**
     * Whether [userDevicesLiveData] should contain data that is currently being loaded.
     */
    private val _isLoading = mutableStateOf(false)
    /**
     * Becomes true when refreshUserDevicesFromGC starts and false in either of its reconciliation
     * callbacks.
     */
    val isLoading: State<Boolean> = _isLoading

    companion object {

        /**
         * Pause in milliseconds between closing the removed-device dialog and starting the
         * Bluetooth settings screen.
         */
        const val DELAY_MILLIS = 100L
        const val TAG = "DeviceDashboardViewMdl"

        /**
         * Volatile so that the unsynchronized first read in instance sees an instance published by
         * another thread.
         */
        @Volatile
        private var mInstance: DeviceDashboardViewModel? = null

        /** The removed-device alert's settings button: closes the dialog, runs [onDismissed], then opens the Bluetooth settings. */
        fun dismissInvokeAndOpenBluetoothSettings(onDismissed: () -> Unit, context: Context, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            onDismissed()
            // A new main-thread scope that is tied to no lifecycle, so the delayed launch still
            // runs after the dialog is gone.
            CoroutineScope(Dispatchers.Main).launch {
                delay(DELAY_MILLIS)
                context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
        }

        /** The removed-device alert's close button: closes the dialog, then runs [onDismissed]. */
        @JvmStatic
        fun dismissAndInvoke(onDismissed: () -> Unit, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            onDismissed()
        }

        /**
         * Double-checked locking: the outer read skips the lock once an instance exists, and the
         * inner read stops two threads that both saw null from each creating one. Objects built
         * through the public constructor are separate from this one and share no state with it.
         */
        val instance: DeviceDashboardViewModel
            get() {
                return mInstance ?: synchronized(DeviceDashboardViewModel::class.java) {
                    mInstance ?: DeviceDashboardViewModel().also {
                         mInstance = it
                    }
                }
            }

        /**
         * Runs the device query on the caller's thread and returns the unitID of the first record
         * whose product number is a launch monitor. Only the product number is checked; no
         * connection state is read.
         */
        fun getLaunchMonitorDeviceIfConnected(): Long {
            val deviceList = DeviceDAO.getInstance().selectQuery.findAll()
            deviceList?.let {
                for (device in deviceList) {
                    device?.let {
                        val isLaunchMonitor =
                            GolfDeviceType.isLaunchMonitor(device.productNumber)
                        if (isLaunchMonitor) {
                            return device.unitID
                        }
                    }
                }
            }
            // -1 is returned when the query gives null, when the list is empty, or when no record
            // is a launch monitor.
            return -1L
        }
    }
    /**
     * Returns the mutable object itself, so callers can set values on it as well as observe it.
     */
    fun getHomeScreenDeviceLiveData(): MutableLiveData<ArrayList<DeviceItemDTO>> {
        return homeScreenDevicesLiveData
    }

    fun isUserDevicesTaskInProgress(): Boolean {
        // A job that was never started (null) counts as not in progress, as does a completed or
        // cancelled one.
        return gcUserDevicesJob?.isActive == true || dbUserDevicesJob?.isActive == true
    }

    /**
     * Observe all the user's device information.
     *
     * @param owner Lifecycle for the LiveData observer.
     * @param observer LiveData observer for device information.
     */
    fun observeUserDevices(
        owner: LifecycleOwner,
        observer: Observer<List<DeviceItemDTO>>
    ) {
        _userDevicesLiveData.observe(owner, observer)
    }

    fun refreshHomeScreenDevicesFromGC() {

        // When offline, server reconciliation is skipped and the local list is shown directly;
        // gcUserDevicesJob keeps its earlier value.
        if (!NetworkUtil.isNetworkAvailable(GarminGolfApplication.appContext)) {
            retrieveAllHomeScreenDevices()
            return
        }

        debug(
            TAG,
            "refreshHomeScreenDevicesFromGC called"
        )
        // Replaces any earlier job reference without cancelling that job.
        gcUserDevicesJob = DeviceSharingUtil.reconcileDevices(object :
            PairingServerDelegate.PairingServerCallback<Unit> {
            override fun onComplete(result: Unit) {
                debug(
                    TAG,
                    "refreshHomeScreenDevicesFromGC onComplete called"
                )

                retrieveAllHomeScreenDevices()
            }

            @Suppress("CheckResult")
            override fun onFailure(e: Throwable) {
                // A failed reconciliation still shows the locally stored devices, and the error is
                // only logged.
                retrieveAllHomeScreenDevices()
                error(TAG, "Error in DeviceSharingUtil.refreshHomeScreenDevicesFromGC: $e")
            }
        })
    }

    /**
     * Refresh device information from the database.
     */
    fun refreshUserDevicesFromDB() {
        // withContext(Dispatchers.Main) checks for cancellation, so a cancelled older read never
        // reaches the publish step and cannot overwrite the list from this newer read.
        dbUserDevicesJob?.cancel()
        debug(
            TAG,
            "refreshUserDevicesFromDB called"
        )
        dbUserDevicesJob = mCoroutineScope.launch {

            debug(
                TAG,
                "getUserDeviceDashboardList called"
            )
            val deviceDashboardList = deviceRepo.getUserDeviceDashboardList()

            // LiveData.value may only be set on the main thread, so the result is handed over
            // there after the repository read on IO.
            withContext(Dispatchers.Main) {
                debug(TAG, "refreshUserDevicesFromDB list: ${deviceDashboardList.size}")
                _userDevicesLiveData.value = deviceDashboardList
            }
        }


    }

    /**
     * Refresh device information via the GC API.
     */
    fun refreshUserDevicesFromGC() {
        _isLoading.value = true

        gcUserDevicesJob = DeviceSharingUtil.reconcileDevices(object :
            PairingServerDelegate.PairingServerCallback<Unit> {
            override fun onComplete(result: Unit) {
                // refreshUserDevicesFromDB only launches the read, so isLoading turns false before
                // the new list reaches userDevicesLiveData.
                refreshUserDevicesFromDB()
                _isLoading.value = false
            }

            @Suppress("CheckResult")
            override fun onFailure(e: Throwable) {
                error(
                    TAG,
                    "Error in DeviceSharingUtil.refreshUserDevicesFromGC $e"
                )
                // The local list is reloaded even after a failure, so the dashboard shows whatever
                // the database holds.
                refreshUserDevicesFromDB()
                _isLoading.value = false
            }
        })
    }

    /**
     * The returned LiveData gets true only when the server answers with a non-null result whose
     * success flag is set. A null response or onFailure gives false.
     */
    fun removeDevice(device: DeviceDatabaseRecord): LiveData<Boolean> {
        val returnVal = MutableLiveData<Boolean>()
        val deviceUnitId = device.unitID
        // The BLE address is preferred and the classic address is the fallback. If both are null,
        // the device is still removed on the server, but no sync strategy is dropped.
        val deviceMAC = if (device.bleMacAddress != null) device.bleMacAddress else device.btcMacAddress
        PairingInitializer.serverDelegate.removeDevice(
            deviceUnitId,
            object : PairingServerDelegate.PairingServerCallback<RemoveResult?> {
                override fun onComplete(response: RemoveResult?) {
                    var result = false
                    response?.let { result = it.success }
                    if (result && deviceMAC != null) {
                        // The factory instance is created lazily before the sync strategy for this
                        // MAC address is dropped from its strategies.
                        if (DeviceSyncStrategyFactory.instance == null) {
                            DeviceSyncStrategyFactory.instance = DeviceSyncStrategyFactory()
                        }
                        DeviceSyncStrategyFactory.instance.strategies.remove(deviceMAC)
                    }
                    // The local list is reloaded after any server answer, including an
                    // unsuccessful one. onFailure posts false and does not reload it.
                    refreshUserDevicesFromDB()
                    // postValue is used because the callback is not known to run on the main
                    // thread.
                    returnVal.postValue(result)
                }

                override fun onFailure(e: Throwable) {
                    returnVal.postValue(false)
                }
            })
        return returnVal
    }

    /**
     * Reads the repository synchronously and throws when called on the main thread. A device is
     * kept only if it has a database record and a product number, its normalized product number is
     * the S60 or it is a compatible product, and the proxy reports it as connected on the address
     * matching its connection type.
     */
    fun retrieveAllConnectedDevices(): ArrayList<DeviceItemDTO> {
        val deviceDashboardList = ArrayList<DeviceItemDTO>()
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            throw Exception("retrieveAllConnectedDevices() must be called from a background thread!")
        }
        val deviceList = deviceRepo.getUserDeviceDashboardList()

        deviceList.forEach { device ->
            device.deviceDatabaseRecord?.let {
                val productNumber = device.deviceDatabaseRecord.productNumber
                productNumber?.let {
                    if (GolfDeviceType.normalizeProductNumber(productNumber) == GolfDeviceType.PRODUCT_NBR_S60
                        || GolfDeviceType.isCompatibleProduct(productNumber)
                    ) {
                        val connectionType = device.deviceDatabaseRecord.connectionType
                                    // 1: BLE, 2: Bluetooth classic
                                    val isConnected = when (connectionType) {
                                        // Type 0 is logged as unknown. Any other value outside 1
                                        // and 2 is treated as not connected without a log.
                                        0 -> {
                                            warn(
                                                TAG,
                                                "retrieveAllConnectedDevices : connection type not found! $connectionType"
                                            )
                                            false
                                        }

                                        1 -> {
                                            // For example, a record with connectionType 1 is
                                            // checked by its BLE address; its classic address is
                                            // never consulted.
                                            GolfGDIProxy.getInstance().getIsDeviceConnected(device.deviceDatabaseRecord.bleMacAddress)
                                        }

                                        2 -> {
                                            GolfGDIProxy.getInstance().getIsDeviceConnected(device.deviceDatabaseRecord.btcMacAddress)
                                        }

                                        else -> {
                                            false
                                        }
                                    }
                        if (isConnected) {
                           deviceDashboardList.add(device)
                        }

                    }
                }
            }

        }
        return deviceDashboardList
    }

    /**
     * Runs in viewModelScope, so the query is dropped if the view model is cleared first. The
     * posted list can be null when the query returns null.
     */
    fun retrieveAllDevices(): LiveData<List<DeviceDatabaseRecord?>?> {
        val returnVal = MutableLiveData<List<DeviceDatabaseRecord?>?>()
        viewModelScope.launch {
            val deviceList = withContext(Dispatchers.IO) {

                DeviceDAO.getInstance().selectQuery.retrieveAllPaired()
            }
            returnVal.postValue(deviceList)
        }

        return returnVal
    }

    /**
     * Uses the same product filter as retrieveAllConnectedDevices but does not check whether a
     * device is connected. The filtered list replaces the home-screen LiveData value on the main
     * thread.
     */
    fun retrieveAllHomeScreenDevices() {
        mCoroutineScope.launch {
            debug(
                TAG,
                "retrieveAllHomeScreenDevices viewModelScope"
            )
            val deviceDashboardList = ArrayList<DeviceItemDTO>()

            // mCoroutineScope already runs on Dispatchers.IO, so this withContext stays on the
            // same dispatcher.
            val deviceList = withContext(Dispatchers.IO) {
                deviceRepo.getUserDeviceDashboardList()
            }

            deviceList.forEach { device ->
                device.deviceDatabaseRecord?.let {
                    val productNumber = device.deviceDatabaseRecord.productNumber
                    productNumber?.let {
                        if (GolfDeviceType.normalizeProductNumber(productNumber) == GolfDeviceType.PRODUCT_NBR_S60
                            || GolfDeviceType.isCompatibleProduct(productNumber)
                        ) {
                            deviceDashboardList.add(device)

                            debug(
                                TAG,
                                "retrieveAllHomeScreenDevices ${device.deviceDatabaseRecord.displayName}"
                            )
                        }

                    }
                }

            }
            debug(
                TAG,
                "retrieveAllHomeScreenDevices ${deviceDashboardList.size}"
            )
            withContext(Dispatchers.Main) {
                homeScreenDevicesLiveData?.value = deviceDashboardList
            }

        }
    }

    /**
     * @return A LiveData with a list of paired Garmin devices which is not the same as the primary activity tracker,
     * excluding device types whose primary activity tracker option is 3
     */
    fun retrieveOtherPairedGolfDevices(): LiveData<List<DeviceDatabaseRecord>?> {
        val returnVal = MutableLiveData<List<DeviceDatabaseRecord>?>()
        viewModelScope.launch {
            val deviceList = withContext(Dispatchers.IO) {
                // The first filter drops the primary activity tracker, matched by unitID against
                // the cached preference. The second keeps records whose product number is not in
                // the type map, records with no handshake options, and records whose tracker
                // option is not 3. A null query result stays null and is posted as null.
                DeviceDAO.getInstance().selectQuery.retrieveAllPaired()?.filter {
                    // filter primary activity tracker
                    PreferencesCacheHelper.getPrimaryActivityTrackerId() != it.unitID
                }?.filter {
                    val device = GarminDeviceType.deviceTypesByProductNumber[it.productNumber]
                    if (device != null) {
                        if (device.handshakeOptions == null || device.handshakeOptions.mPrimaryActivityTrackerOption != 3) true
                        else false
                    } else true
                }
            }
            returnVal.postValue(deviceList)
        }
        return returnVal
    }

    /**
     * Passes the unitID to UpdateActivityTrackerHelper. On success the ID is cached as the primary
     * tracker, which retrieveOtherPairedGolfDevices then uses to exclude this device.
     */
    fun setPreferredActivityTracker(device: DeviceDatabaseRecord): LiveData<Boolean> {

        val returnVal = MutableLiveData<Boolean>()
        val deviceID = device.unitID
        val callback = object : UpdateActivityTrackerHelper.Callback {
            override fun onSucceed() {
                PreferencesCacheHelper.setPrimaryActivityTrackerId(device.unitID)
                returnVal.postValue(true)
            }

            override fun onFail(errorType: SetupFailureType) {
                returnVal.postValue(false)
            }
        }
        val helper: UpdateActivityTrackerHelper = UpdateActivityTrackerHelper(deviceID, callback)
        helper.updatePrimaryActivityTracker()
        return returnVal
    }

    /**
     * The settings button repeats the steps of dismissInvokeAndOpenBluetoothSettings inline, and
     * the close button delegates to dismissAndInvoke. onDismissed defaults to a no-op.
     */
    fun showDeviceRemovedAlert(
        context: Context,
        deviceName: String,
        onDismissed: () -> Unit = {}
    ) {

        AlertDialogADABuilder(context)
            .setTitle(context.getString(R.string.lbl_item_removed, deviceName))
            .setMessage(context.getString(R.string.msg_remove_device_alert_caution, deviceName))
            .setPositiveButton(
                R.string.lbl_settings,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    onDismissed()
                    // Open the Bluetooth settings shortly after the dialog is closed
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(DELAY_MILLIS)
                        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    }
                }
            )
            .setNegativeButton(
                R.string.lbl_close,
                DialogInterface.OnClickListener { dialog, which -> dismissAndInvoke(onDismissed, dialog, which) }
            )
            .show()
    }

    /**
     * Passes the paired devices that support auto hole transition to [callback] on the main thread.
     */
    fun getAutoHoleTransitionDeviceRecords(callback: (ArrayList<DeviceDatabaseRecord>) -> Unit) {
        // The paired-device query runs on Dispatchers.IO through mCoroutineScope. Only the
        // callback is switched to the main thread.
        mCoroutineScope.launch {
            val devices = DeviceDAO.getInstance().selectQuery.retrieveAllPaired()
            if (devices != null) {
                val holeTransitionDeviceList = devices.filter {
                    GolfDeviceType.isAutoHoleTransition(it.productNumber)
                }
                withContext(Dispatchers.Main) { callback(holeTransitionDeviceList.toArrayList()) }
            } else {
                // A null query result reaches the callback as an empty list, never as null.
                withContext(Dispatchers.Main) { callback(arrayListOf()) }
            }


        }

    }


    /**
     * Passes the product number of the first paired launch monitor to callback on the main thread.
     * It passes null when no device is paired or none of them is a launch monitor.
     */
    fun getLaunchMonitorProductNumberIfConnected(callback: (String?) -> (Unit)) {
        mCoroutineScope.launch {
            val devices = DeviceDAO.getInstance().selectQuery.retrieveAllPaired()
            val lmDevice = devices?.firstOrNull {
                GolfDeviceType.isLaunchMonitor(it.productNumber)
            }
            withContext(Dispatchers.Main) {
                callback.invoke(lmDevice?.productNumber)
            }
        }
    }
}
