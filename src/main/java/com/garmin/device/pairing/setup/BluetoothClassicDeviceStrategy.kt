/*
 * Drives pairing with a Bluetooth Classic device that may also expose a BLE link, from bonding
 * through handshake, device XML retrieval and server registration, reporting progress and outcome
 * to a BtcDeviceSetupListener. startDeviceSetup registers a bond-state BroadcastReceiver and a
 * connectivity callback on the shared adapter, then requests a bond; bond broadcasts and adapter
 * connect, disconnect and failure events feed the handshake handling, which may open a secondary
 * BLE link before onHandshakeFullyComplete stores the devices and reads the XML. A successful
 * registration leads to setupComplete, and the failure paths lead to setupFailed.
 * mCompletionState, guarded by mLock, lets only the first of setupComplete, setupFailed or cancel
 * end a RUNNING setup.
 */
package com.garmin.device.pairing.setup

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Base64
import scopes.createNamedScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate
import com.garmin.android.apps.golf.deviceInteraction.GolfPairingDbDelegate
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.deviceinterface.connection.FailureCode
import com.garmin.device.pairing.GarminDeviceType
import com.garmin.device.pairing.GdiConnectionData
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.devices.IDeviceDTO
import com.garmin.device.pairing.handlers.DualPairingRequestHandler
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import com.garmin.device.pairing.initializer.PairingConnectivityCallback
import com.garmin.device.pairing.initializer.PairingGfdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.initializer.gdi.IBluetoothAuthInfo
import com.garmin.device.pairing.setup.callbacks.BtcDeviceSetupListener
import com.garmin.device.pairing.setup.operations.ConfigurePermissionsTask
import com.garmin.device.pairing.setup.operations.RetrieveDeviceXmlTask
import com.garmin.device.pairing.util.Cancellable
import com.garmin.device.pairing.util.RegistrationResult
import com.garmin.device.sharing.management.broadcasts.SharedDeviceBroadcastUtil
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Workflow to handle pairing to BTC devices that also provide a secondary BLE link.
 */
@SuppressLint("MissingPermission")
class BluetoothClassicDeviceStrategy(mContext: Context, mBtcSetupListener: BtcDeviceSetupListener) :
    ISetupHandshakeStrategy<BtcDeviceSetupListener> {

    /**
     * Holds the logger, the retry limits, the timer lengths and a factory that Java callers can
     * reach as a static method.
     */
    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger("PAIR#BtcDeviceStrategy")

        /**
         * Caps BLE connection attempts in startBleConnection. onHandshakeCompleted resets the
         * count to 0 before each new BLE link, so the link gets a first attempt plus one retry
         * from onHandshakeFailed: the counter goes 0 to 1, then 1 to 2, and a third call finds 2
         * >= 2 and returns false.
         */
        private const val BLE_AUTO_RETRY_COUNT: Int = 2
        /**
         * Limit for automatic re-bonds after a drop to BOND_NONE that did not come from BONDED;
         * mBondingAttempts is checked against it and reset by resetBondRemovalCounter.
         */
        private const val BOND_AUTO_RETRY_COUNT: Int = 1

        /**
         * Multiplied by 1000 for Timer.schedule, so removeBond runs 7000 ms after
         * startBondRemovalDelayTimer.
         */
        private const val BOND_REMOVAL_DELAY: Int = 7 // In seconds
        /**
         * Multiplied by 1000 for Timer.schedule, giving a 90000 ms window before the handshake
         * fails with CONNECTING_DEVICE_TIMEOUT.
         */
        private const val HANDSHAKE_TIMEOUT: Int = 90 // In seconds

        @JvmStatic
        fun createSetupStrategy(
            context: Context,
            listener: BtcDeviceSetupListener
        ): BluetoothClassicDeviceStrategy {
            return BluetoothClassicDeviceStrategy(context, listener)
        }
    }

    /**
     * Read and written under mLock. Only startDeviceSetup sets RUNNING, and setupComplete,
     * setupFailed and cancel each leave RUNNING, so the first of them to run decides the outcome.
     */
    private var mCompletionState: State
    private val mContext: Context
    /**
     * onActivityStart can replace this, and every progress event and result goes to whichever
     * listener is set at that moment.
     */
    internal var mBtcSetupListener: BtcDeviceSetupListener
    /**
     * Taken once from PairingInitializer.adapter at construction and shared with the rest of the
     * pairing code.
     */
    private val mGdiAdapter: PairingGfdiAdapter
    /**
     * Filled by saveDeviceToLocalDB for a device whose connectionType is 1, possibly with null;
     * later passed to storeAuthKeys and, when uploads are on, to updateBtConnectionInfo.
     */
    private var mBleAuth: IBluetoothAuthInfo? = null
    /**
     * Set by initialize and replaced with the instance carried by each matching bond broadcast;
     * its address decides which broadcasts and adapter events belong to this setup.
     */
    private var mBtcDevice: BluetoothDevice? = null
    /**
     * DTO of the handshake that finishes the setup; unitId, primaryMacAddress, isPaired and
     * analytics prefer it over the secondary DTO.
     */
    private var mDeviceInfoDTO: DeviceInfoDTO? = null
    /**
     * DTO of a dual-connection handshake that named a peer MAC; kept while the BLE link is brought
     * up and stored in the database next to the primary.
     */
    private var mSecondaryDeviceInfoDTO: DeviceInfoDTO? = null
    /**
     * Address of the BLE link being connected; set in startBleConnection and included in
     * allMacAddresses, so events for it are handled.
     */
    private var mBleAddress: String? = null
    /**
     * initialize fills this only while it is still null, so later values from initialize are
     * ignored; lookupDeviceDto may replace it with a server result.
     */
    private var mDeviceDto: IDeviceDTO? = null
    /**
     * After a handshake, onHandshakeCompleted overwrites it with the type mapped from the reported
     * product number when that number is known.
     */
    private var mExpectedDeviceType: GarminDeviceType? = null

    /**
     * At most one handshake timeout is pending; startHandshakeTimer creates it, and
     * cancelHandshakeTimer or the firing task clears it.
     */
    private var mHandshakeTimer: Timer? = null
    /**
     * Set from the start of the registration call until cancelTasks; while set, isOkToCancelParing
     * returns false and a cancel removes the device on the server.
     */
    private var mRegisterTask: Cancellable? = null
    private var mReadXmlTask: RetrieveDeviceXmlTask? = null
    /**
     * Pending delayed removeBond; only one exists at a time and any cancel clears it.
     */
    private var mRemoveBondTimer: Timer? = null

    /**
     * Tracks whether the receiver is registered, so registerReceiver and unregisterReceiver are
     * each called only once per registration; Android throws when unregistering a receiver that is
     * not registered.
     */
    private var mBroadcastReceiverGlobalRegistered = false
    /**
     * Set by removeBond so that the BOND_NONE broadcast that follows the removal leads to a
     * re-bond instead of a failure.
     */
    private var mDidRemoveBond = false
    private var mBondingAttempts = 0
    private var mBleHandshakeAttempts = 0
    /**
     * True when initialize is called again with the same address as the device already held; it
     * allows re-bonding in handleBondStateChange and picks the shorter requestTime in
     * enableClassicPairingMode.
     */
    private var mIsRetry = false
    /**
     * Set once a handshake with connectionType 2 completes; while true, startDeviceSetup does not
     * ask for bond removal and enableClassicPairingMode does nothing. A BTC handshake failure or
     * timeout clears it.
     */
    private var mDidBtcHandshake = false

    /**
     * When true, handleRegistrationSuccess uploads capability and key data for the primary and
     * secondary DTOs.
     */
    var enableConnectionInfoUpload = false

    /**
     * COMPLETED covers both success and failure; CANCELLED is the one state from which
     * onActivityStart resumes the setup.
     */
    enum class State {
        NOT_STARTED,
        RUNNING,
        COMPLETED,
        CANCELLED
    }

    /**
     * Used only by onHandshakeFailed to wait before a BLE retry; SupervisorJob keeps one failing
     * child from cancelling its siblings.
     */
    private val coroutineScope: CoroutineScope =
        createNamedScope("BtcDeviceStrategy", Dispatchers.IO + SupervisorJob())
    /**
     * Zero-length array used only as the monitor for every synchronized block in this class.
     */
    private val mLock = ByteArray(0)
    init {
        this.mContext = mContext
        this.mBtcSetupListener = mBtcSetupListener

        mCompletionState = State.NOT_STARTED

        // The strategy starts NOT_STARTED and uses the adapter installed in PairingInitializer at
        // this moment.
        mGdiAdapter = PairingInitializer.adapter
    }

    /**
     * Acts only on ACTION_BOND_STATE_CHANGED. It logs every extra of the intent and then passes
     * the device and the new and previous states to handleBondStateChange. getIntExtra returns -1
     * for a missing state, which handleBondStateChange only logs.
     */
    private val mBroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                val bundle = intent.extras
                val sb = StringBuilder()
                sb.append(" ").append(action).append(":")
                if (bundle == null) {
                    sb.append("no extras")
                } else {
                    for (key in bundle.keySet()) {
                        sb.append("\n  ")
                        val value = bundle[key]
                        // Extras with null values are left out of the log, but their key still
                        // adds an empty indented line.
                        if (value != null) {
                            sb.append(String.format("%s (%s) (%s)", key, value.toString(), value.javaClass.name))
                        }
                    }
                }
                LOGGER.debug("#receivedBroadcast" + sb.toString())
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
                val previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1)
                handleBondStateChange(device, bondState, previousBondState)
            }
        }
    }

    /**
     * Added to the adapter by registerBroadcastReceivers and removed by
     * unregisterBroadcastReceivers; every handler first drops events whose address is neither the
     * classic device nor the current BLE address.
     */
    private val mConnectivityCallback = object : PairingConnectivityCallback {
        // True from a BLE handshake failure until the 1-second retry delay in onHandshakeFailed
        // ends, so a disconnect left over from the failed attempt is ignored during that time.
        var pendingBleRetry: Boolean = false

        override fun onPasskeyRequired(macAddress: String, passkey: Int) =
            Unit // Not handled here

        override fun onDeviceDisconnected(details: DisconnectionEvent) {
            // Ignore events for other devices
            if (!allMacAddresses.contains(details.profile.connectionId)) return

            val bleClient = details.profile.connectionId
            val type = SetupFailureType.DISCONNECTED_DEVICE

            // The BLE address is checked before the classic one, so when both are equal the BLE
            // rule and its pendingBleRetry check apply.
            when  {
                mBleAddress == bleClient -> {
                    // Ignore extra disconnect from previous attempt
                    val status = details.gattStatus
                    if (pendingBleRetry) {
                        LOGGER.warn("Ignore extra disconnect from previous attempt: $status")
                        return
                    }
                    setupFailed(type, "Gatt Status: $status")
                }
                mBtcDevice?.address == bleClient -> {
                    setupFailed(type, "BTC Disconnected")
                }
                else -> {
                    setupFailed(type, null)
                }
            }
        }

        // Any connect on a tracked address counts as a completed handshake, with the connection
        // profile wrapped in a new DeviceInfoDTO.
        override fun onDeviceConnected(details: ConnectionEvent) {
            // Ignore events for other devices
            val bleClient = details.profile.connectionId
            if (!allMacAddresses.contains(bleClient)) return
            onHandshakeCompleted(DeviceInfoDTO(details.profile))
        }

        override fun onDeviceConnectingFailure(details: ConnectionFailureEvent) {
            // Ignore events for other devices
            val bleClient = details.macAddress
            val failureCode = details.failureCode
            if (!allMacAddresses.contains(bleClient)) return

            // Recoverable failures end the setup at once as BAD_BLUETOOTH; the others go to
            // onHandshakeFailed, which may retry the BLE link.
            if (details.isRecoverable()) {
                setupFailed(SetupFailureType.BAD_BLUETOOTH, failureCode.name)
            } else {
                val type = if (details.isTimeout()) {
                    SetupFailureType.CONNECTING_DEVICE_TIMEOUT
                } else {
                    SetupFailureType.CONNECTING_FAILURE
                }
                onHandshakeFailed(type, bleClient, failureCode)
            }
        }
    }

    /**
     * Applies to the primary and the secondary DTO in turn; null DTOs are skipped.
     */
    private fun configurePermission() {
        configurePermission(mDeviceInfoDTO)
        configurePermission(mSecondaryDeviceInfoDTO)
    }

    private fun configurePermission(device: DeviceInfoDTO?) {
        // Only DTOs with a positive product number are configured; the options are looked up by
        // that number as text, so product 1234 uses the key "1234".
        if (device != null && device.productNumber > 0) {
            val deviceOptions = (PairingInitializer.dataCallback as DefaultPairingDataDelegate)
                .getHandshakeOptions(device.productNumber.toString(), false)
            val permissionsThread = ConfigurePermissionsTask(device, deviceOptions)
            // run() is called directly, so the permissions work happens on the current thread
            // before this method returns.
            permissionsThread.run()
        }
    }

    @JvmOverloads
    fun initialize(
        device: BluetoothDevice,
        expectedDeviceType: GarminDeviceType? = null,
        deviceDto: IDeviceDTO? = null
    ) {
        mIsRetry = mBtcDevice != null && mBtcDevice?.address == device.address
        mBtcDevice = device
        mExpectedDeviceType = expectedDeviceType
        if (mDeviceDto == null) {
            mDeviceDto = deviceDto
        }
    }

    /**
     * Shorthand for initialize without a deviceDto, followed by startDeviceSetup.
     */
    fun startDeviceSetup(device: BluetoothDevice, expectedDeviceType: GarminDeviceType?) {
        initialize(device, expectedDeviceType)
        startDeviceSetup()
    }

    /**
     * The new listener is always taken. Setup resumes only if the previous run ended CANCELLED,
     * for example through onActivityStop, and a device is known; from NOT_STARTED, RUNNING or
     * COMPLETED it returns after the swap.
     */
    override fun onActivityStart(listener: BtcDeviceSetupListener) {
        mBtcSetupListener = listener

        synchronized(mLock) {
            // If we weren't restoring from the activity being cancelled, just return
            if (mCompletionState != State.CANCELLED) return
        }

        mBtcDevice?.let {
            LOGGER.debug("onActivityStart: Resuming interrupted pairing process for ${it.address}")
            startDeviceSetup()
        }
    }

    /**
     * Throws IllegalAccessException unless initialize set a device first. Under mLock it marks the
     * run RUNNING, resets progress and the re-bond counters and registers the receivers before
     * bonding starts, so broadcasts caused by createBond reach this object. Bond removal is
     * requested only while no BTC handshake has completed.
     */
    override fun startDeviceSetup() {
        if (mBtcDevice == null) {
            throw IllegalAccessException("Attempting to start BTC without providing BluetoothDevice")
        }

        synchronized(mLock) {
            mCompletionState = State.RUNNING
            setCurrentSetupState(DeviceSetupProgressEvent.INVALID)
            resetBondRemovalCounter()
            registerBroadcastReceivers(mContext)
        }
        LOGGER.info("***** BTC PAIRING START ***** ${mBtcDevice?.name}/${mBtcDevice?.address} isRetry $mIsRetry")
        startDeviceBonding(!mDidBtcHandshake)
    }

    /**
     * Device addresses are compared ignoring case. BONDED resets the counters and reports
     * AUTHENTICATED. BOND_NONE coming from BONDED re-bonds without removal. Otherwise a re-bond
     * needs a removed bond, a retry or Android 13 or later, and fewer than BOND_AUTO_RETRY_COUNT
     * attempts. With the limit of 1, the first such drop re-bonds and the second fails as
     * USER_ABORTED.
     */
    private fun handleBondStateChange(device: BluetoothDevice?, bondState: Int, prevBondState: Int) {
        // Only handle broadcasts for the device being paired
        val address: String? = mBtcDevice?.address
        if (device != null && address != null && device.address.equals(address, true)) {
            mBtcDevice = device
            when (bondState) {
                BluetoothDevice.BOND_BONDED -> {
                    resetBondRemovalCounter()
                    LOGGER.debug("Bond state changed to BONDED")
                    onDeviceConnected(device)
                }
                BluetoothDevice.BOND_BONDING -> LOGGER.debug("Bond state changed to BONDING")
                BluetoothDevice.BOND_NONE -> {
                    LOGGER.debug("Bond state changed to NONE")
                    if (prevBondState == BluetoothDevice.BOND_BONDED) {
                        startDeviceBonding(false)
                    } else {
                        var bondRemoved: Boolean
                        var restartBonding: Boolean
                        synchronized(mLock){
                            bondRemoved = mDidRemoveBond
                            // The check and the increment happen in one mLock block, so no other
                            // locked code can change the counter between them.
                            restartBonding = bondRemoved || mIsRetry || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            if (restartBonding && mBondingAttempts < BOND_AUTO_RETRY_COUNT) {
                                ++mBondingAttempts
                            } else {
                                restartBonding = false
                            }
                        }
                        if (restartBonding) {
                            LOGGER.debug(
                                """Auto retry bonding: removedBond[${bondRemoved}], retry[${mIsRetry}], sdk[${Build.VERSION.SDK_INT}]"""
                            )
                            startDeviceBonding(false)
                        } else {
                            LOGGER.debug("Failed to bond. User cancelled confirmation or device is no longer communicating")
                            setupFailed(SetupFailureType.USER_ABORTED, "Unable to BTC bond")
                        }
                    }
                }
                else -> {
                    LOGGER.debug("Bond state changed to $bondState")
                }
            }
        }
    }

    /**
     * Called on BOND_BONDED, not on a link connect: it stops any pending bond removal and reports
     * AUTHENTICATED, while the handshake itself arrives through mConnectivityCallback.
     */
    private fun onDeviceConnected(device: BluetoothDevice) {
        LOGGER.debug("onDeviceBonded: ${device.name}/${device.address}")
        cancelBondRemovalTimer()
        setCurrentSetupState(DeviceSetupProgressEvent.AUTHENTICATED)
    }

    private fun resetBondRemovalCounter() {
        synchronized(mLock) {
            mDidRemoveBond = false
            mBondingAttempts = 0
        }
    }

    /**
     * Reports AUTHENTICATING and restarts the handshake timeout for the classic address; a null
     * address makes startHandshakeTimer fail the setup. When asked to remove an existing bond,
     * Android 13 and later keep it, and older versions schedule removeBond after
     * BOND_REMOVAL_DELAY seconds. The adapter hears that pairing started before createBond, which
     * is called only when no bond exists.
     */
    private fun startDeviceBonding(shouldRemoveBond: Boolean) {
        setCurrentSetupState(DeviceSetupProgressEvent.AUTHENTICATING)
        startHandshakeTimer(mBtcDevice?.address)
        LOGGER.info("startDeviceBonding: ${mBtcDevice?.address} shouldRemoveBond: ${shouldRemoveBond}")
        if (shouldRemoveBond &&
            (mBtcDevice != null && mBtcDevice!!.bondState == BluetoothDevice.BOND_BONDED)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                LOGGER.info("Device is already bonded , Not removing bond on Android 13 or above")
            } else {
                LOGGER.info("Device is already bonded , starting bond removal timer")
                startBondRemovalDelayTimer()
            }
        }

        // Notify the adapter that pairing started before a bond is requested
        if (mBtcDevice != null && mBtcDevice!!.address != null)
            mGdiAdapter.onPairingStarted(mBtcDevice!!.address)

        if (mBtcDevice == null || mBtcDevice!!.bondState != BluetoothDevice.BOND_BONDED) {
            LOGGER.info("Device is not bonded ,  calling create bond")
            mBtcDevice?.createBond()
        }
    }

    /**
     * Runs on the bond-removal Timer thread. It calls the hidden BluetoothDevice removeBond method
     * by reflection, sets mDidRemoveBond so the resulting BOND_NONE broadcast leads to a re-bond,
     * and calls createBond at once. LE-only devices are skipped. Any exception, including from
     * reflection, is logged and not rethrown.
     */
    private fun removeBond() {
        try {
            synchronized(mLock) {
                cancelBondRemovalTimer()

                if (mBtcDevice != null && mBtcDevice?.type != BluetoothDevice.DEVICE_TYPE_LE) {
                    //removing bond is necessary for DEVICE_TYPE_CLASSIC or DEVICE_TYPE_DUAL, and should not be done with DEVICE_TYPE_LE
                    LOGGER.debug("removeBond")
                    val method = mBtcDevice!!.javaClass.getMethod("removeBond")
                    method.invoke(mBtcDevice)
                    mDidRemoveBond = true

                    mBtcDevice?.createBond()
                }
            }
        } catch (e: Exception) {
            LOGGER.error("Failed to remove bond", e)
        }
    }

    /**
     * Returns false and changes nothing for a null or empty address or once BLE_AUTO_RETRY_COUNT
     * attempts are used; onHandshakeFailed then fails the setup. Otherwise it records the address,
     * clears pendingBleRetry, counts the attempt, restarts the handshake timeout for that address
     * and calls disconnectDevice on the adapter for it.
     */
    internal fun startBleConnection(bleAddress: String?): Boolean {
        // Protect against continuous BLE connect
        if (bleAddress.isNullOrEmpty() || mBleHandshakeAttempts >= BLE_AUTO_RETRY_COUNT) {
            return false
        } else {
            mBleAddress = bleAddress
            mConnectivityCallback.pendingBleRetry = false
            ++mBleHandshakeAttempts

            startHandshakeTimer(bleAddress)
            LOGGER.info("Start connection to BLE link $bleAddress")
            mGdiAdapter.disconnectDevice(bleAddress)
            return true
        }
    }

    /**
     * Both timers stop on every handshake. A connectionType 2 handshake marks the BTC handshake
     * and hands the listener a device DTO through lookupDeviceDto. A dual-connection DTO whose
     * type is not 1 and that names a peer MAC becomes the secondary and starts the BLE link,
     * returning early; a later connect that skips that branch becomes mDeviceInfoDTO and finishes
     * the setup.
     */
    fun onHandshakeCompleted(deviceInfoDTO: DeviceInfoDTO) {
        LOGGER.info("onHandshakeComplete(${deviceInfoDTO.unitId}, ${deviceInfoDTO.macAddress})")
        cancelBondRemovalTimer()
        cancelHandshakeTimer()

        // Capture device type after handshake
        val unitInfoDeviceType = GarminDeviceType.partNumberMap[deviceInfoDTO.productNumber.toString()]
        if (unitInfoDeviceType != null && mExpectedDeviceType != unitInfoDeviceType) {
            mExpectedDeviceType = unitInfoDeviceType
        }

        if (deviceInfoDTO.connectionType == 2) {
            mDidBtcHandshake = true
            lookupDeviceDto(deviceInfoDTO)
        }

        if (deviceInfoDTO.isDualBluetoothConnection && deviceInfoDTO.connectionType != 1) {
            val dualPairingMacAddress = deviceInfoDTO.profile?.dualPairingMacAddress
            if (!dualPairingMacAddress.isNullOrEmpty()) {
                // see if you need to start BLE connection
                mSecondaryDeviceInfoDTO = deviceInfoDTO
                mGdiAdapter.onDeviceInfoReceived(deviceInfoDTO)
                // Resetting here gives each new BLE link the full BLE_AUTO_RETRY_COUNT attempts,
                // whatever earlier links used.
                mBleHandshakeAttempts = 0 // Start new handshake
                startBleConnection(deviceInfoDTO.profile?.dualPairingMacAddress!!)
                return
            }
        }

        mDeviceInfoDTO = deviceInfoDTO
        // Only an already known DTO gets the id here; a DTO found later gets it inside
        // lookupDeviceDto.
        mDeviceDto?.setDeviceId(deviceInfoDTO.unitId)

        onHandshakeFullyComplete()
    }

    /**
     * When the stored device DTO maps to the same device type as the handshake's product number,
     * the listener gets it at once. Otherwise the server is asked by product number, and both
     * outcomes still call onHandshakeComplete: with the found DTO on success, or with the old one,
     * possibly null, on failure or empty data.
     */
    private fun lookupDeviceDto(deviceInfoDTO: DeviceInfoDTO) {
        val deviceInfoPartNum = GarminDeviceType.partNumberMap[deviceInfoDTO.productNumber.toString()]
        if (mDeviceDto != null &&
            deviceInfoPartNum == GarminDeviceType.partNumberMap[mDeviceDto!!.getPartNumberPartial().toString()]) {
            mBtcSetupListener.onHandshakeComplete(deviceInfoDTO, mDeviceDto)
        } else {
            val registerCallback = object: PairingServerDelegate.PairingServerCallback<IDeviceDTO?> {
                override fun onComplete(data: IDeviceDTO?) {
                    data?.also {
                        mDeviceDto = data
                        mDeviceDto?.setDeviceId(deviceInfoDTO.unitId)
                        LOGGER.debug("Looked up device dto for ${it.getPartNumberPartial()} ${it.getApplicationKey()}")
                    }
                    mBtcSetupListener.onHandshakeComplete(deviceInfoDTO, mDeviceDto)
                }

                override fun onFailure(it: Throwable) {
                    LOGGER.warn("Failed to lookup correct DeviceDTO", it)
                    mBtcSetupListener.onHandshakeComplete(deviceInfoDTO, mDeviceDto)
                }
            }

            (PairingInitializer.serverDelegate as PairingRetrofitServerDelegate)
                .registerDevice(deviceInfoDTO.productNumber.toString(), registerCallback)
        }
    }

    /**
     * Fails with DEVICE_INFO_NULL when there is no primary DTO, and informs the device first if a
     * secondary MAC exists. Otherwise it reports CONNECTING_SUCCESS, sends the start milestone,
     * stores the primary and any secondary device, and reads the XML over the secondary's MAC when
     * there is one, else over the primary's.
     */
    private fun onHandshakeFullyComplete() {
        LOGGER.info("onHandshakeFullyComplete")
        val deviceInfo = mDeviceInfoDTO ?: run {
            val macAddress = mSecondaryDeviceInfoDTO?.macAddress
            val failureType = SetupFailureType.DEVICE_INFO_NULL
            if (!macAddress.isNullOrEmpty()) {
                sendPairingFailure(DeviceSetupProgressEvent.CONNECTING_FAILURE, failureType)
            }
            setupFailed(failureType, null)
            return
        }

        setCurrentSetupState(DeviceSetupProgressEvent.CONNECTING_SUCCESS)

        sendPairingStart()
        saveDeviceToLocalDB(deviceInfo)
        mSecondaryDeviceInfoDTO?.also {
            saveDeviceToLocalDB(it)
        }
        val bleMacAddress = mSecondaryDeviceInfoDTO?.macAddress ?: deviceInfo.macAddress!!
        readGarminDeviceXml(bleMacAddress)
    }

    /**
     * Any earlier XML read is cancelled and replaced under mLock. Progress goes straight to the
     * listener; the result is checked against the primary DTO, or the secondary when there is
     * none, and fails with DEVICE_INFO_NULL when neither exists. The UUID half of the result is
     * dropped.
     */
    private fun readGarminDeviceXml(macAddress: String) {
        setCurrentSetupState(DeviceSetupProgressEvent.RETRIEVING_GARMIN_DEVICE_XML)

        synchronized(mLock) {
            mReadXmlTask?.cancel()
            mReadXmlTask = RetrieveDeviceXmlTask(LOGGER, macAddress,
                object: RetrieveDeviceXmlTask.RetrieveDeviceXmlListener {
                    override fun onXmlReadProgress(bytesRead: Long, size: Long) {
                        mBtcSetupListener.onXmlReadProgress(bytesRead, size)
                    }

                    override fun onGarminDeviceXmlRead(
                            deviceXML: Pair<ByteArray, UUID?>?,
                            errorMessage: String?
                    ) {
                        val deviceInfo = mDeviceInfoDTO ?: mSecondaryDeviceInfoDTO
                        deviceInfo?.let {
                            onGarminDeviceXmlRead(it, deviceXML?.first, errorMessage)
                        } ?: run {
                           setupFailed(SetupFailureType.DEVICE_INFO_NULL, errorMessage)
                        }
                    }
                },
                1,
                true
            )
            mReadXmlTask?.readGarminDeviceXml()
        }
    }


    /**
     * Non-empty bytes move on to registration. Null or empty bytes report the failure event to the
     * listener and the device, then fail the setup with DEVICE_XML_DOWNLOAD_FAILURE and the
     * reader's message, which may be null.
     */
    fun onGarminDeviceXmlRead(device: DeviceInfoDTO, deviceXMLBytes: ByteArray?, failureReason: String? = null) {
        if (deviceXMLBytes != null && deviceXMLBytes.isNotEmpty()) {
            LOGGER.info("onGarminDeviceXmlRead(${device.unitId})")
            setCurrentSetupState(DeviceSetupProgressEvent.RETRIEVING_GARMIN_DEVICE_XML_SUCCESS)
            registerDevice(device, deviceXMLBytes)
        } else {
            LOGGER.error("onGarminDeviceXmlRead(${device.unitId}) failure: $failureReason")
            val event = DeviceSetupProgressEvent.RETRIEVING_GARMIN_DEVICE_XML_FAILURE
            setCurrentSetupState(event)

            val failureType = SetupFailureType.DEVICE_XML_DOWNLOAD_FAILURE
            sendPairingFailure(event, failureType)
            setupFailed(failureType, failureReason)
        }
    }

    /**
     * Missing or empty XML is reported as a registration failure without any server call. The
     * Cancellable for the server call is stored under mLock, so cancelTasks can cancel it and,
     * after a cancel, remove the device on the server.
     */
    private fun registerDevice(deviceInfo: DeviceInfoDTO, deviceXMLResp: ByteArray?) {
        LOGGER.debug("registerDevice(${deviceInfo.unitId})")
        if (deviceXMLResp == null || deviceXMLResp.isEmpty()) {
            LOGGER.error("registerDevice: Tried to register device without device XML")
            setCurrentSetupState(DeviceSetupProgressEvent.REGISTERING_DEVICE_FAILURE)
            handleRegistrationFailure(deviceInfo, "No device XML")
            return
        }

        setCurrentSetupState(DeviceSetupProgressEvent.REGISTERING_DEVICE)
        synchronized(mLock) {
            val callback = object : PairingServerDelegate.PairingServerCallback<RegistrationResult?> {
                override fun onComplete(result: RegistrationResult?) {
                    LOGGER.info("registerDevice: onSucceed")
                    setCurrentSetupState(DeviceSetupProgressEvent.REGISTERING_DEVICE_SUCCESS)

                    val handshakeOptions = (PairingInitializer.dataCallback as DefaultPairingDataDelegate)
                            .getHandshakeOptions(deviceInfo.productNumber.toString(), false)
                    handleRegistrationSuccess(deviceInfo, deviceXMLResp, handshakeOptions)

                    // shouldSync is true exactly when mSyncOption is 2, the same case in which
                    // handleRegistrationSuccess does not send the SYNC_READY milestone.
                    setupComplete(handshakeOptions.mSyncOption == 2)
                }

                override fun onFailure(it: Throwable) {
                    // A PairingException is logged by failure type, any other error by message;
                    // both end as a NETWORK failure that carries the message.
                    if (it is PairingException) {
                        val type = it.failureType
                        LOGGER.error("registerDevice: onFail: [${type.name}]")
                    } else {
                        LOGGER.error("registerDevice: onFail: [${it.message}]")
                    }
                    setCurrentSetupState(DeviceSetupProgressEvent.REGISTERING_DEVICE_FAILURE)

                    handleRegistrationFailure(deviceInfo, it.message)
                }
            }

            mRegisterTask = (PairingInitializer.serverDelegate as PairingRetrofitServerDelegate)
                .registerDeviceConnection(GdiConnectionData(deviceInfo, deviceXMLResp), callback)
        }
    }

    /**
     * Runs in this order: optional info upload for both DTOs, XML save, completion milestone and
     * new-device broadcast, firmware check, COMPLETE event, SYNC_READY unless mSyncOption is 2,
     * permissions, ending the adapter's pairing session on the secondary's MAC or else the
     * primary's, and storing BLE keys under mBleAddress when one is set.
     */
    private fun handleRegistrationSuccess(
        deviceInfo: DeviceInfoDTO,
        deviceXml: ByteArray,
        handshakeOptions: HandshakeOptions
    ) {
        if (enableConnectionInfoUpload) {
            if (mDeviceInfoDTO != null) {
                updateBtConnectionInfo(mDeviceInfoDTO!!)
            }
            if (mSecondaryDeviceInfoDTO != null) {
                updateBtConnectionInfo(mSecondaryDeviceInfoDTO!!)
            }
        }

        saveGarminDeviceXml(deviceInfo, deviceXml)
        sendPairingComplete()
        checkForFirmwareUpdate(deviceInfo, deviceXml)

        setCurrentSetupState(DeviceSetupProgressEvent.COMPLETE)

        if (handshakeOptions.mSyncOption != 2) {
            LOGGER.info("Sending milestone SYNC_READY (GFDI #5030 option 8) to remote device")
            mGdiAdapter.onDeviceInfoReceived(deviceInfo)
        } else {
            LOGGER.info("Skipping milestone SYNC_READY (GFDI #5030 option 8) App will send later")
        }

        configurePermission()

        val cancelLinkKey = mSecondaryDeviceInfoDTO?.macAddress
            ?: deviceInfo.macAddress!!

        mGdiAdapter.cancelPairing(cancelLinkKey)

        mBleAddress?.also {
            mGdiAdapter.storeAuthKeys(
                it,
                mBleAuth?.authSecondary,
                mBleAuth?.authTertiary,
                mBleAuth?.authPrimary)
        }

        // onRegistrationSuccessful runs on a new thread, so it may run before or after the
        // onSetupSuccess call that setupComplete makes.
        Thread { mBtcSetupListener.onRegistrationSuccessful(deviceInfo) }.start()
    }

    /**
     * Every registration failure is reported as NETWORK; the device is told only when the DTO has
     * a MAC address.
     */
    private fun handleRegistrationFailure(deviceInfo: DeviceInfoDTO, errorMessage: String?) {
        val failureType = SetupFailureType.NETWORK
        if (!deviceInfo.macAddress.isNullOrEmpty()) sendPairingFailure(DeviceSetupProgressEvent.REGISTERING_DEVICE_FAILURE, failureType)
        setupFailed(failureType, errorMessage)
    }

    /**
     * Sent with a null callback, so the result is never seen here; empty XML skips the call.
     */
    private fun checkForFirmwareUpdate(deviceInfo: DeviceInfoDTO, deviceXML: ByteArray) {
        if (deviceXML.isEmpty()) {
            LOGGER.error("checkForFirmwareUpdate: missing required device information (${deviceInfo.unitId}), aborting")
            return
        }
        LOGGER.debug("checkForFirmwareUpdate(${deviceInfo.unitId})")
        (PairingInitializer.serverDelegate as PairingRetrofitServerDelegate)
            .checkForFirmwareUpdate(GdiConnectionData(deviceInfo, deviceXML), null)
    }

    /**
     * A connectionType of 1 counts as BLE. Capability flags are always sent Base64 encoded; for
     * BLE devices with stored keys, the tertiary, primary and secondary keys are also encoded, in
     * that order, and null is sent otherwise. Base64.DEFAULT output wraps long values and ends
     * with a newline. The result is only logged.
     */
    private fun updateBtConnectionInfo(device: DeviceInfoDTO) {
        val capabilities = device.configuration.capabilityFlags
        val isBle = device.connectionType == 1

        LOGGER.debug("updateBtConnectionInfo(${device.macAddress})")
        val callback: PairingServerDelegate.PairingServerCallback<JSONObject?> = object : PairingServerDelegate.PairingServerCallback<JSONObject?> {
            override fun onComplete(data: JSONObject?) {
                LOGGER.debug("updateBtConnectionInfo(${device.macAddress}) - Success")
            }

            override fun onFailure(error: Throwable) {
                LOGGER.error("updateBtConnectionInfo(${device.macAddress})", error)
            }
        }
        (PairingInitializer.serverDelegate as PairingRetrofitServerDelegate).updateConnectionInfo(
            GdiConnectionData(device, null),
                String(Base64.encode(capabilities, Base64.DEFAULT), Charsets.UTF_8),
            isBle,
            if (isBle) mBleAuth?.let {
                String(Base64.encode(it.authTertiary, Base64.DEFAULT), Charsets.UTF_8)
            } else null,
            if (isBle) mBleAuth?.let {
                String(Base64.encode(it.authPrimary, Base64.DEFAULT), Charsets.UTF_8)
            } else null,
            if (isBle) mBleAuth?.let {
                String(Base64.encode(it.authSecondary, Base64.DEFAULT), Charsets.UTF_8)
            } else null,
            callback
        )
    }

    /**
     * Only devices with connectionType 1 look up BLE keys, which also replaces mBleAuth, possibly
     * with null; other devices are added without keys. The keys go to addDevice in the order
     * secondary, tertiary, primary.
     */
    private fun saveDeviceToLocalDB(deviceInfo: DeviceInfoDTO) {
        LOGGER.debug("saveDeviceToLocalDB(${deviceInfo.macAddress})")

        // Save BLE Auth information
        val ltk = if (deviceInfo.connectionType == 1) {
            mBleAuth = retrieveGarminBleAuth(deviceInfo.macAddress)
            mBleAuth
        } else null

        val database = PairingInitializer.databaseDelegate as GolfPairingDbDelegate
        database.addDevice(deviceInfo, null, null, ltk?.authSecondary, ltk?.authTertiary, ltk?.authPrimary)
    }

    /**
     * Throws IllegalArgumentException for an empty address. The adapter's auth info is returned
     * only when its candidate has ediv, rand and ltk all set; a partial or missing record gives
     * null.
     */
    private fun retrieveGarminBleAuth(bleMacAddress: String): IBluetoothAuthInfo? {
        if (bleMacAddress.isNullOrEmpty()) {
            throw IllegalArgumentException("retrieveGarminBleAuth: BLE MAC address is empty!")
        }

        LOGGER.debug("retrieveGarminBleAuth($bleMacAddress)")
        mGdiAdapter.getAuthInfo2(bleMacAddress)?.let {
            if (it.candidate.ediv != null &&
                it.candidate.rand != null &&
                it.candidate.ltk != null) {
                LOGGER.debug("retrieveGarminBleAuth: Garmin auth exists")
                return it
            } else {
                LOGGER.debug("retrieveGarminBleAuth: Garmin auth does not exist")
            }
        } ?: run {
            LOGGER.warn("retrieveGarminBleAuth: Garmin BLE Auth information is not saved for $bleMacAddress")
        }

        return null
    }

    /**
     * Stores the XML bytes as the device's settings in the local database.
     */
    private fun saveGarminDeviceXml(deviceInfo: DeviceInfoDTO, deviceXml: ByteArray) {
        LOGGER.debug("saveGarminDeviceXml")

        (PairingInitializer.databaseDelegate as GolfPairingDbDelegate).also {
            it.saveDeviceSettings(deviceInfo, deviceXml)
        }
    }

    /**
     * Cancels any running timeout first, so each call starts a fresh 90-second window; a null or
     * empty address fails the setup at once. When the timer fires, it clears itself, clears
     * mDidBtcHandshake if the address is the classic one so the next start asks for bond removal,
     * and fails with CONNECTING_DEVICE_TIMEOUT.
     */
    private fun startHandshakeTimer(macAddress: String?) {
        cancelHandshakeTimer()

        if (macAddress.isNullOrEmpty()) {
            setupFailed(SetupFailureType.CONNECTING_FAILURE, "Handshake timer not started")
            return
        }

        synchronized(mLock) {
            mHandshakeTimer?.let {
                // Already started
                return
            } ?: run {
                LOGGER.debug("startHandshakeTimer($macAddress)")
                mHandshakeTimer = Timer()
                mHandshakeTimer!!.schedule(object : TimerTask() {
                    // Runs on the Timer's own thread, not on the caller's.
                    override fun run() {
                        cancelHandshakeTimer()
                        // Fail if we time the handshake out from BLE or BTC
                        val message: String
                        if (mBtcDevice != null && mBtcDevice!!.address == macAddress) {
                            message = "BTC Handshake timed out"
                            mDidBtcHandshake = false
                        } else {
                            message = "BLE Handshake timed out"
                        }
                        setupFailed(SetupFailureType.CONNECTING_DEVICE_TIMEOUT, message)
                    }
                }, 1000L * HANDSHAKE_TIMEOUT)
            }
        }
    }

    /**
     * The earlier timer is cancelled first, so each call starts a fresh 7-second delay before
     * removeBond.
     */
    private fun startBondRemovalDelayTimer() {
        cancelBondRemovalTimer()
        synchronized(mLock) {
            if (mRemoveBondTimer == null) {
                LOGGER.debug("startBondRemovalDelayTimer")
                mRemoveBondTimer = Timer()
                mRemoveBondTimer!!.schedule(object : TimerTask() {
                    override fun run() {
                        removeBond()
                    }
                }, 1000L * BOND_REMOVAL_DELAY)
            }
        }
    }

    /**
     * Does nothing when no timer is pending, so calling it more than once has no extra effect.
     */
    private fun cancelHandshakeTimer() {
        synchronized(mLock) {
            if (mHandshakeTimer != null) {
                LOGGER.debug("cancelHandshakeTimer")
                mHandshakeTimer!!.cancel()
                mHandshakeTimer = null
            }
        }
    }

    private fun cancelBondRemovalTimer() {
        synchronized(mLock) {
            if (mRemoveBondTimer != null) {
                LOGGER.debug("cancelBondRemovalTimer")
                mRemoveBondTimer!!.cancel()
                mRemoveBondTimer = null
            }
        }
    }

    /**
     * The flag keeps the bond receiver registered only once, while the connectivity callback is
     * added to the adapter on every call, including repeated starts.
     */
    private fun registerBroadcastReceivers(context: Context) {
        synchronized(mLock) {
            if (!mBroadcastReceiverGlobalRegistered) {
                val intentFilter = IntentFilter()
                intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                context.registerReceiver(mBroadcastReceiver, intentFilter)
                mBroadcastReceiverGlobalRegistered = true
                LOGGER.debug("registerBroadcastReceivers: receivers registered")
            }

            mGdiAdapter.addConnectivityCallback(mConnectivityCallback)
        }
    }

    /**
     * Mirror of registerBroadcastReceivers; the adapter callback is removed even when the receiver
     * was not registered.
     */
    private fun unregisterBroadcastReceivers(context: Context) {
        synchronized(mLock) {
            if (mBroadcastReceiverGlobalRegistered) {
                context.unregisterReceiver(mBroadcastReceiver)
                mBroadcastReceiverGlobalRegistered = false
                LOGGER.debug("unregisterBroadcastReceivers: receivers unregistered")
            }

            mGdiAdapter.removeConnectivityCallback(mConnectivityCallback)
        }
    }

    /**
     * Stops both timers, the XML read, the receivers and the registration call. If a registration
     * call had started and the state is CANCELLED, the device is also removed on the server using
     * unitId. setupFailed and setupComplete set COMPLETED first, so only cancel triggers that
     * removal.
     */
    private fun cancelTasks() {
        synchronized(mLock) {
            cancelBondRemovalTimer()
            cancelHandshakeTimer()
            mReadXmlTask?.cancel()
            mReadXmlTask = null
            unregisterBroadcastReceivers(mContext)
            mRegisterTask?.cancel()
            // Handle cancel in the middle of the registerDevice call
            if (mRegisterTask != null && mCompletionState == State.CANCELLED) {
                LOGGER.debug("Cancelled after starting register call. Calling GC to remove device.")
                (PairingInitializer.serverDelegate as PairingRetrofitServerDelegate)
                    .removeDevice(unitId, null)
            }
            mRegisterTask = null
        }
    }

    /**
     * Returns the primary DTO's unit id, else the secondary's, else -1, which is what disconnect
     * and the server removal use before any handshake.
     */
    private val unitId: Long
        get() {
            mDeviceInfoDTO?.also { return it.unitId }
            mSecondaryDeviceInfoDTO?.also { return it.unitId }
            return -1
        }

    /**
     * Picks the first non-null of the primary DTO's MAC, the BLE address, the secondary DTO's MAC
     * and the classic address; before any handshake only the classic address exists, so the device
     * messages go there.
     */
    private val primaryMacAddress: String?
        get() = mDeviceInfoDTO?.macAddress ?: mBleAddress ?: mSecondaryDeviceInfoDTO?.macAddress ?: mBtcDevice?.address

    /**
     * Holds the classic and BLE addresses when they are non-empty, with duplicates merged by the
     * set. Lookups are exact string matches, unlike the case-insensitive check on bond broadcasts.
     */
    private val allMacAddresses: Collection<String?>
        get() {
            val set = HashSet<String?>()
            mBtcDevice?.address?.also {
                if (it.isNotEmpty()) {
                    set.add(mBtcDevice?.address)
                }
            }

            if (!mBleAddress.isNullOrEmpty()) {
                set.add(mBleAddress)
            }

            return set.toList()
        }

    /**
     * A failure on the classic address clears mDidBtcHandshake and fails the setup. A failure on
     * the current BLE address sets pendingBleRetry, updates the adapter's state for that address,
     * waits 1 second on the IO scope, clears the flag and retries startBleConnection on the main
     * thread. With the limit of 2, the first failure retries and the second fails the setup.
     */
    private fun onHandshakeFailed(failureType: SetupFailureType, macAddress: String, failureCode: FailureCode) {
        if (macAddress == mBtcDevice?.address) {
            mDidBtcHandshake = false
            setupFailed(failureType, "BTC: $failureCode")
            return
        }

        mBleAddress?.also {
            LOGGER.error("Failed BLE handshake: $failureType - $failureCode")
            if (it == macAddress) {
                mConnectivityCallback.pendingBleRetry = true
                mGdiAdapter.updateDeviceState(0, it, true)
                coroutineScope.launch {
                    delay(1000)
                    mConnectivityCallback.pendingBleRetry = false
                    launch(Dispatchers.Main) {
                        if (!startBleConnection(macAddress))
                            setupFailed(failureType, "BLE: $failureCode")
                    }
                }
            }
        }
    }


    /**
     * Does nothing unless the state is RUNNING and isPaired is false. Under mLock it marks
     * COMPLETED, stops all tasks, deletes the device from the database and disconnects both links.
     * Analytics and the listener are called after the synchronized block with a PairingException
     * carrying the type and message.
     */
    internal fun setupFailed(failureType: SetupFailureType, errorMessage: String?) {
        synchronized(mLock) {
            // Ignore any additional failures or attempts to fail after device has been added
            if (mCompletionState != State.RUNNING || isPaired()) {
                LOGGER.warn("setupFailed when strategy is $mCompletionState: $failureType")
                return
            }
            mCompletionState = State.COMPLETED

            LOGGER.error("***** BTC PAIRING FAILED ***** - $failureType - $errorMessage")

            cancelTasks()
            deleteDeviceFromDB()
            disconnect()
        }

        val ex = PairingException(failureType = failureType, operation = null, failureMessage = errorMessage)
        PairingInitializer.omtAnalyticsDelegate?.also {
            val dto = mDeviceInfoDTO ?: run { mSecondaryDeviceInfoDTO }
            it.onAnalyticError(mDeviceDto, dto, ex)
        }

        mBtcSetupListener.onSetupFailure(ex)
    }

    /**
     * True only when a primary DTO exists and findDevice returns a pair whose first value is
     * non-null.
     */
    private fun isPaired(): Boolean {
        return mDeviceInfoDTO?.run {
            val list = (PairingInitializer.databaseDelegate as GolfPairingDbDelegate).findDevice(this)
            return list.first != null
        } ?: false
    }

    /**
     * Removes by the primary DTO's unit id, else the secondary's; does nothing when neither
     * exists.
     */
    private fun deleteDeviceFromDB() {
        LOGGER.debug("deleteDeviceFromDB")
        (mDeviceInfoDTO ?: mSecondaryDeviceInfoDTO)?.also {
            (PairingInitializer.databaseDelegate as GolfPairingDbDelegate)
                .removeDeviceRemote(mContext, it.unitId, null)
        }
    }

    /**
     * False while a registration call is stored, which is also when a cancel would remove the
     * device on the server.
     */
    fun isOkToCancelParing() : Boolean {
        synchronized(mLock) {
            return (mRegisterTask == null)
        }
    }
    /**
     * Acts only while RUNNING and not paired. CANCELLED makes cancelTasks remove a device whose
     * registration was in flight and lets onActivityStart resume later. The device is told the
     * user aborted before both links are disconnected, and INVALID is reported after the lock is
     * released.
     */
    override fun cancel(shouldCancelSyncIfRunning: Boolean) {
        synchronized(mLock) {
            // Ignore cancel after device has been added or setup has failed
            if (mCompletionState != State.RUNNING || isPaired()) {
                return
            }
            mCompletionState = State.CANCELLED

            LOGGER.warn("***** BTC PAIRING CANCELLED *****")
            cancelTasks()
            deleteDeviceFromDB()

            sendPairingCancel()
            disconnect()
        }
        setCurrentSetupState(DeviceSetupProgressEvent.INVALID)
    }

    /**
     * unitId is -1 here when no handshake DTO exists yet.
     */
    private fun disconnect() {
        // Update Device State and disconnect both links
        mBtcDevice?.run {
            LOGGER.warn("disconnect($address)")
            mGdiAdapter.updateDeviceState(unitId, address, true)
        }
        mBleAddress?.run {
            LOGGER.warn("disconnect($this)")
            mGdiAdapter.updateDeviceState(unitId, this, true)
        }

    }

    /**
     * A RUNNING setup becomes CANCELLED here, which is the state onActivityStart looks for to
     * resume.
     */
    override fun onActivityStop() {
        LOGGER.debug("onActivityStop()")
        cancel()
    }

    /**
     * Every progress event goes to the listener that is current when the event is sent.
     */
    private fun setCurrentSetupState(event: DeviceSetupProgressEvent) {
        mBtcSetupListener.eventProgress(event)
    }

    /**
     * Acts only from RUNNING: it marks COMPLETED and stops all tasks under mLock, then reports to
     * analytics with a null error and passes shouldSync to the listener.
     */
    private fun setupComplete(shouldSync: Boolean) {
        synchronized(mLock) {
            if (mCompletionState != State.RUNNING) {
                LOGGER.warn("setupComplete when strategy is $mCompletionState")
                return
            }
            mCompletionState = State.COMPLETED

            cancelTasks()
        }
        LOGGER.info("***** BTC PAIRING SUCCESS ***** ${unitId}/${mBtcDevice?.address}/${mBleAddress}")

        PairingInitializer.omtAnalyticsDelegate?.also {
            it.onAnalyticError(mDeviceDto, mDeviceInfoDTO, null)
        }
        mBtcSetupListener.onSetupSuccess(shouldSync)
    }

    // Messages to Device
    private fun sendPairingStart() {
        // Sent to primaryMacAddress; nothing is sent when no address is known.
        primaryMacAddress?.run {
            LOGGER.info("Sending milestone PAIR_START (GFDI #5030 option 3) to remote device")
            mGdiAdapter.notifyPairingFailed(this)
        }
    }

    /**
     * Along with the completion milestone, it broadcasts a new-device notice carrying unitId and
     * the primary's product number, which is null when there is no primary DTO.
     */
    private fun sendPairingComplete() {
        primaryMacAddress?.run {
            LOGGER.info("sendPairingComplete: Sending milestone PAIR_COMPLETE (GFDI #5030 option 4) to remote device")
            mGdiAdapter.notifySetupComplete(this)

            SharedDeviceBroadcastUtil.sendNewDeviceBroadcast(
                    GarminGolfApplication.appContext, unitId, mDeviceInfoDTO?.productNumber)
        }
    }

    /**
     * Always reports USER_ABORTED with a fixed message to primaryMacAddress.
     */
    private fun sendPairingCancel() {
        primaryMacAddress?.run {
            mGdiAdapter.reportSetupFailure(this, SetupFailureType.USER_ABORTED,"User Cancelled Pairing")
        }
    }

    /**
     * The event name serves as the message, and it is empty when the event is null.
     */
    private fun sendPairingFailure(event: DeviceSetupProgressEvent?, failureType: SetupFailureType) {
        primaryMacAddress?.run {
            LOGGER.debug("sendPairingFailure: Sending milestone PAIR_FAIL (GFDI #5030 option 5) to remote device")
            mGdiAdapter.reportSetupFailure(this, failureType, event?.name.orEmpty())
        }
    }

    /**
     * Does nothing for a null address or once a BTC handshake has completed. requestTime is 15000
     * on a retry and 60000 otherwise, and the same value goes to shouldRequestBluetoothEnable and
     * to the probe callback; the adapter probes the device only when that check returns true.
     */
    fun enableClassicPairingMode(bleMacAddress: String?) {
        // Prep for the BT generic pairing; bail if BTC handshake occurred
        if (bleMacAddress != null && !mDidBtcHandshake) {
            val requestTime = if (mIsRetry) 15 * 1000 else 60 * 1000

            if (DualPairingRequestHandler.shouldRequestBluetoothEnable(requestTime, bleMacAddress)) {
                (PairingInitializer.adapter as PairingGdiAdapter).probeDevice(
                    bleMacAddress,
                    DualPairingRequestHandler.Companion.ProbeDualPairingCallback(
                        bleMacAddress,
                        requestTime
                    )
                )
            }
        }
    }
}
