/*
 * Keeps an app's store of shared devices in step with the devices registered remotely (GC) and
 * with Android's system Bluetooth bonds. reconcileDevices fetches the registered list through the
 * configured remote delegate and caches it per unit ID in knownDevices. It then flags unsupported
 * local entries, deletes unregistered ones, and merges each unit's registered and saved entries,
 * writing every outcome back through the local delegate and uploading local changes in background
 * coroutines. A bond listener reruns the merge for a cached device when its system bond is created
 * or removed. initializeConnections starts or forgets persistent connections depending on whether
 * each unit's saved pairings still have valid bonds, and close unregisters the listeners and
 * cancels pending work.
 */
package com.garmin.device.sharing.management

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.garmin.device.sharing.management.bluetooth.BluetoothBondingListener
import com.garmin.device.sharing.management.bluetooth.BluetoothHelper
import com.garmin.device.sharing.management.bluetooth.IBluetoothHelper
import com.garmin.device.sharing.management.broadcasts.GarminAppDefinitions
import com.garmin.device.sharing.management.broadcasts.SharedDeviceBroadcastListener
import com.garmin.device.sharing.management.broadcasts.SharedDeviceBroadcastReceiver
import com.garmin.device.sharing.management.devices.AbstractLocalDevicesDelegate
import com.garmin.device.sharing.management.devices.ILocalDevicesDelegate
import com.garmin.device.sharing.management.devices.IRemoteDevicesDelegate
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every read or write of knownDevices in this class happens under its own monitor. After close,
 * the scope is cancelled and work launched later does not run, so an instance is not reused.
 */
class SharedDeviceManager {

    /**
     * SupervisorJob keeps one failing upload or bond-change coroutine from cancelling the others.
     * With no dispatcher in the context, launches that give none run on Dispatchers.Default.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("DM#Manager"))

    /**
     * Getter exposed to tests only; the class reads it throughout for policy and for the local
     * device delegate.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val config: ConfigurationDelegate
    private val btHelper: IBluetoothHelper
    /**
     * Null when the configured app list is empty, so close then has nothing to unregister.
     */
    private val appBroadcastReceiver: SharedDeviceBroadcastReceiver?

    @SuppressLint("UseSparseArrays")
    internal val knownDevices = HashMap<Long, Collection<SharedDeviceInfo>>()

    @JvmOverloads
    constructor(
        context: Context,
        config: ConfigurationDelegate,
        btHelper: IBluetoothHelper = BluetoothHelper(context)
    ) {
        this.config = config
        this.btHelper = btHelper

        if (config.connectionTypes.isEmpty()) {
            throw IllegalArgumentException("config.connectionTypes must be populated")
        }
        if (config.shouldMonitorBondChanges) {
            logger.debug("start bonding listener")
            this.btHelper.registerListener(BondingListener())
        }

        // The receiver is handed this manager and the config while the constructor is still
        // running.
        if (config.garminApps.isNotEmpty()) {
            logger.debug("register for broadcasts from ${config.garminApps.joinToString {it.packageName}}")
            appBroadcastReceiver = SharedDeviceBroadcastReceiver(context, this, config)
            appBroadcastReceiver.register()
        } else {
            appBroadcastReceiver = null
        }
    }

    /**
     * Re-merges one cached device whenever its system bond settles. It is registered only when
     * shouldMonitorBondChanges is true, and close removes it.
     */
    inner class BondingListener : BluetoothBondingListener {
        @MainThread
        override fun eventBondStateChange(device: BluetoothDevice, bondState: Int, previousBondState: Int) {
            // Intermediate states such as BOND_BONDING are ignored; only a finished bond or a
            // removed bond goes on to a merge.
            if (bondState != BluetoothDevice.BOND_BONDED && bondState != BluetoothDevice.BOND_NONE) {
                return
            }

            // Bond changes are dropped entirely while config.isUserPairing() is true; they are not
            // replayed afterwards.
            if (config.isUserPairing()) {
                logger.debug("ignoring bond change during user pair flow")
                return
            }

            // Work moves off the main-thread callback onto the manager scope; once close has
            // cancelled the scope, this launch does not run.
            this@SharedDeviceManager.coroutineScope.launch {
                val bondedDevices = try {
                    HashSet(btHelper.getBondedDevices())
                } catch (e: Exception) {
                    // If the system bond list can't be read, the change is dropped silently
                    // instead of merging against a fallback list.
                    return@launch
                }
                // The cached registered entries are copied under the lock, so a concurrent
                // doReconcileDevices or removeDevice can't change the map while it is flattened.
                val cachedGcDevices = synchronized(knownDevices) { knownDevices.values.flatten() }
                // Devices missing from the last reconcile's cache are ignored, so bond changes
                // before the first reconcileDevices have no effect.
                val gcDevice = cachedGcDevices.find { it.macAddress == device.address } ?: return@launch
                val localDevices = config.localDeviceDelegate.getLocalDevices()
                val localDevice = localDevices.find { it.macAddress == device.address }
                handleBondChange(gcDevice, localDevice, bondedDevices, bondState, cachedGcDevices, localDevices)
            }
        }

        /**
         * Calls mergeDevice with no remote delegate, so a bond change never triggers an upload.
         * Example: with connectionTypes {1, 2}, removing the bond of a unit's type 2 entry also
         * merges that unit's locally saved type 1 entry with its auth fields cleared. Bonding it
         * merges the cached type 1 registered entry with no saved device.
         */
        internal suspend fun handleBondChange(
            gcDevice: SharedDeviceInfo,
            localDevice: SharedDeviceInfo?,
            bondedDevices: HashSet<String>,
            bondState: Int,
            cachedGcDevices: Collection<SharedDeviceInfo>,
            localDevices: Collection<SharedDeviceInfo>
        ) {
            // update the property based on whether the device is bonded
            mergeDevice(gcDevice, localDevice, bondedDevices, null)

            // with several connection types, a bond change of a type 2 device also merges
            // the type 1 entry of the same unit
            if (config.connectionTypes.size > 1 &&
                (gcDevice.connectionType == 2 || localDevice?.connectionType == 2)) {
                // Bond states other than these two are filtered out by eventBondStateChange before
                // this is called from there, so the when has no else.
                when (bondState) {
                    BluetoothDevice.BOND_NONE -> {
                        // The alternate comes from the local store here but from the cached
                        // registered list in the bonded case. If the unit has no type 1 entry
                        // there, the function returns after the first merge.
                        val alternate = localDevices.find {
                            it.unitID == gcDevice.unitID && it.connectionType == 1
                        } ?: return

                        val simplifiedGCInfo = SharedDeviceInfo.Builder(gcDevice, null).build()

                        // merge the locally saved alternate without its Garmin auth data
                        val alternateWithoutBLETypeBasedInfo =
                            SharedDeviceInfo.Builder(alternate).clearGarminAuth().build()

                        mergeDevice(simplifiedGCInfo, alternateWithoutBLETypeBasedInfo, bondedDevices, null)
                    }
                    BluetoothDevice.BOND_BONDED -> {
                        val alternate = cachedGcDevices.find {
                            it.unitID == gcDevice.unitID && it.connectionType == 1
                        } ?: return

                        mergeDevice(alternate, null, bondedDevices, null)
                    }
                }
            }
        }
    }

    /**
     * Backs the retry callback that mergeDevice gives the local delegate, and returns true only
     * when it has scheduled config.onDeviceNeedsBond. It refuses when the device isn't paired,
     * when bond monitoring is off, or when the app is in the background and the device wasn't
     * saved locally. With isAppInBackground's default of true, only locally saved devices get a
     * prompt.
     */
    private fun handleDeviceMissingBond(device: SharedDeviceInfo, wasSavedLocally: Boolean): Boolean {
        if (!device.isPaired) {
            logger.error("cannot create system bond without mac address")
            return false
        }

        if (!config.shouldMonitorBondChanges) {
            logger.warn("shouldMonitorBondChanges=false, cannot attempt to create system bond")
            return false
        }

        if (config.isAppInBackground() && !wasSavedLocally) {
            logger.warn("isAppInBackground=true, cannot attempt to create system bond for ${device.macAddress}")
            return false
        }

        try {
            // ask the app to help the user bond the device
            val gcInfoToPass = SharedDeviceInfo.Builder(device).configureWasSavedLocally(wasSavedLocally).build()
            // onDeviceNeedsBond runs later on the main thread. An exception it throws surfaces in
            // that coroutine, not in this catch, and by then the function has already returned
            // true.
            this@SharedDeviceManager.coroutineScope.launch (Dispatchers.Main){
                config.onDeviceNeedsBond(gcInfoToPass)
            }
            return true
        } catch (e: Exception) {
            logger.warn("failed when notifying app about missing system bond for ${device.macAddress} ${e.message}")
            return false
        }
    }

    /**
     * Elvis binds tighter than ||, so this reads (bonded list known ? isBonded : isPaired) ||
     * (isPaired && excluded). Example: for a paired device, a bonded list [] gives false unless
     * excludeBondValidationFunc accepts it, while a null list gives true from isPaired alone.
     */
    private fun isPairingValid(thisInfo: SharedDeviceInfo, bondedDevices: Collection<String>?) =
        bondedDevices?.let { thisInfo.isBonded(it) } ?: thisInfo.isPaired ||
            (thisInfo.isPaired && config.excludeBondValidationFunc(thisInfo))

    /**
     * Expects gcDevices keyed by unit ID, and local entries already filtered to supported ones
     * whose unit IDs are keys. A unit takes the one-to-one merge unless it has several paired
     * local entries, several registered entries, or a paired local entry whose type doesn't match
     * the first registered one. Those cases go to mergeDualPairingDevice.
     */
    @WorkerThread
    private suspend fun mergeDeviceLists(
        localDevices: Collection<SharedDeviceInfo>,
        gcDevices: Map<Long, Collection<SharedDeviceInfo>>,
        retriever: IRemoteDevicesDelegate?
    ): Collection<SharedDeviceInfo> {
        val serialsLocal = localDevices.size
        // gcDevices.size counts unit IDs, not entries. With one connection type, three local
        // entries against two registered units throws. With two types, only distinct local unit
        // IDs are compared, and with three or more types nothing is checked.
        if (serialsLocal > gcDevices.size) {
            when (config.connectionTypes.size) {
                1 -> {
                    throw IllegalArgumentException("should not be more locally saved devices than GC devices")
                }
                2 -> {
                    val distinctSerialsLocal = localDevices.distinctBy { it.unitID }
                    if (distinctSerialsLocal.size > gcDevices.size) {
                        throw IllegalArgumentException("should not be more locally saved device unit ids than GC device unit ids")
                    }
                }
            }
        }

        logger.debug("mergeDeviceLists: localDevices ${localDevices.size}, gcDevices ${gcDevices.size}")

        // Bonds are read once here, and the same list is used for every unit's merge.
        val bondedDevices = getBondedDevices(localDevices, gcDevices.flatMap { it.value })
        logger.trace("mergeDeviceLists: bondedDevices: ${bondedDevices.joinToString()}")

        val result = HashSet<SharedDeviceInfo>()
        for (deviceID in gcDevices.keys) {
            val gcDevicesAtID = gcDevices[deviceID] ?: continue
            // Units whose registered entries were all filtered out by doReconcileDevices are
            // skipped, so their local entries are neither merged nor deleted here.
            if (gcDevicesAtID.isEmpty()) {
                continue
            }

            // Local entries not flagged isPaired are left out, so the merge for that unit sees no
            // saved device for them.
            val localDevicesAtID = localDevices.filter {
                it.unitID == deviceID && it.isPaired
            }

            val firstGcEntry = gcDevicesAtID.first()
            val registeredDeviceInfo = localDevicesAtID.find {
                firstGcEntry.doesConnectionTypeMatch(it.connectionType)
            }
            if (localDevicesAtID.size > 1 || gcDevicesAtID.size > 1 ||
                (localDevicesAtID.isNotEmpty() && registeredDeviceInfo == null)) {
                val merged = mergeDualPairingDevice(
                    localDevicesAtID,
                    gcDevicesAtID,
                    bondedDevices,
                    retriever)
                result.addAll(merged)
            } else {
                // registeredDeviceInfo is null when the unit has no paired local entry of a
                // matching type, and mergeDevice then works from the registered entry alone.
                result.add(mergeDevice(firstGcEntry, registeredDeviceInfo, bondedDevices, retriever))
            }
        }
        return result
    }

    /**
     * Handles a unit with entries for more than one connection type. isRegisteredDevice decides
     * whether the unit's type 1 entries count as registered-only, with auth cleared and matched to
     * the first registered entry, instead of as live pairings.
     */
    @WorkerThread
    private suspend fun mergeDualPairingDevice(
        localDevicesAtID: List<SharedDeviceInfo>,
        gcDevicesAtID: Collection<SharedDeviceInfo>,
        bondedDevices: Collection<String>,
        retriever: IRemoteDevicesDelegate?
    ): Collection<SharedDeviceInfo> {
        val result = HashSet<SharedDeviceInfo>()
        val pairedAtID = localDevicesAtID.filter { it.isBonded(bondedDevices) }

        // Example: a bonded local type 1 and an unbonded local type 2 give pairedAtID [type 1],
        // fewer than the two locals. Its last type isn't 2, so the result is true; if only the
        // type 2 were bonded it would be false. With no locals, the result is true unless a
        // registered type 2 entry is bonded. With every local bonded, it is false.
        val isRegisteredDevice = if (pairedAtID.size < localDevicesAtID.size) {
            pairedAtID.lastOrNull()?.connectionType != 2
        } else if (localDevicesAtID.isEmpty()) {
            gcDevicesAtID.find {
                it.connectionType == 2
            }?.let { !it.isBonded(bondedDevices) } ?: true
        } else {
            false
        }

        val mergedMacAddresses = HashSet<String>()
        localDevicesAtID.forEach { device ->
            device.macAddress?.let { mac -> mergedMacAddresses.add(mac) }
            // && binds tighter than ||. An entry is treated as registered when it is type 1 and
            // isRegisteredDevice holds, or when it has no system bond at all.
            val treatAsRegistered = isRegisteredDevice && device.connectionType == 1 ||
                    !device.isBonded(bondedDevices)

            val deviceToMerge = if(treatAsRegistered) {
                SharedDeviceInfo.Builder(device).clearGarminAuth().build()
            } else {
                device
            }

            // A live pairing is matched with the registered entry of the same mac address. An
            // entry treated as registered always falls through to the first registered entry,
            // rebuilt through the two-argument Builder.
            var registeredVersion = if (!treatAsRegistered) {
                gcDevicesAtID.find { it.macAddress == device.macAddress }
            } else {
                null
            }

            // After this step registeredVersion is never null, which the !! below relies on.
            if (registeredVersion == null) {
                // no matching registered entry, so take the first one
                registeredVersion = SharedDeviceInfo.Builder(gcDevicesAtID.first(), null).build()
            }

            val merged = mergeDevice(
                registeredVersion!!,
                deviceToMerge,
                bondedDevices,
                retriever)
            result.add(merged)
        }

        // if we have more gc devices than local, let's make sure we show those
        val toMerge = ArrayList<SharedDeviceInfo>()
        // A registered entry is merged on its own only if it is paired, its mac matched no local
        // entry, and it isn't a type 1 entry of a unit treated as registered.
        gcDevicesAtID.forEach { gcInfo ->
            if (gcInfo.isPaired && !mergedMacAddresses.contains(gcInfo.macAddress) &&
                !(gcInfo.connectionType == 1 && isRegisteredDevice)) {
                toMerge.add(gcInfo)
            }
        }

        // Then we merge the extra GC only devices without a saved device
        toMerge.forEach { device ->
            val merged = mergeDevice(device, null, bondedDevices, retriever)
            result.add(merged)
        }

        return result
    }

    /**
     * Internal function to merge the devices
     * @param registeredDevice A device that is registered on Garmin Connect
     * @param savedDevice A device that exists in the local data store
     * @param bondedDevices The bonded devices on Android
     * @param retriever Delegate to upload changed device properties to Garmin Connect
     */
    @WorkerThread
    internal suspend fun mergeDevice(
        registeredDevice: SharedDeviceInfo,
        savedDevice: SharedDeviceInfo?,
        bondedDevices: Collection<String>?,
        retriever: IRemoteDevicesDelegate?
    ): SharedDeviceInfo {
        // Both preconditions throw IllegalArgumentException before any store write, so a
        // mismatched pair leaves the local store untouched.
        if (!registeredDevice.doesConnectionTypeMatch(savedDevice?.connectionType)) {
            throw IllegalArgumentException("if registered (${registeredDevice.connectionType}) and saved (${savedDevice?.connectionType}) devices have BT types, they must match")
        }
        if (savedDevice != null && savedDevice.unitID != registeredDevice.unitID) {
            throw IllegalArgumentException("init IDs must match")
        }

        // A null bondedDevices counts as an empty list here, but hasOSBond only feeds the log. The
        // branch decisions go through isPairingValid, which treats null as 'fall back to
        // isPaired'.
        val hasOSBond = registeredDevice.isBonded(bondedDevices.orEmpty())
        val hasGarminBond = registeredDevice.isPaired
        if (hasGarminBond != hasOSBond) {
            logger.debug("device ${registeredDevice.unitID} ${registeredDevice.macAddress} isPaired:$hasGarminBond, hasBond:$hasOSBond")
        }

        // There are four outcomes. A valid registered pairing is merged and saved as paired. A
        // registered pairing without a valid bond is saved as registered with a retry callback. If
        // only the saved entry is paired, it is kept or downgraded. If neither is paired, the
        // entry is saved as registered.
        if (hasGarminBond) {
            if (isPairingValid(registeredDevice, bondedDevices)) {
                var needsCloudUpload = false

                val mergedDevice = if (savedDevice != null) {
                    val builder = SharedDeviceInfo.Builder(registeredDevice)
                        .configureSWVersion(savedDevice.softwareVersion, registeredDevice.softwareVersion)

                    // An upload is flagged when the saved capabilities are non-empty and the
                    // registered ones are missing or differ byte for byte. An empty saved array
                    // never flags one, yet it still wins in configureCapabilities below.
                    if (savedDevice.capabilities != null && savedDevice.capabilities.isNotEmpty() &&
                        (registeredDevice.capabilities == null ||
                                !savedDevice.capabilities.contentEquals(registeredDevice.capabilities))) {
                        // local capabilities differ from the registered ones
                        needsCloudUpload = true
                    }
                    // prefer the locally saved capabilities
                    builder.configureCapabilities(savedDevice.capabilities ?: registeredDevice.capabilities)

                    // use the locally saved connection info if the app prefers it and it
                    // differs from the registered one
                    if (config.preferLocalDeviceIfConflict(registeredDevice.productNumber)
                        && isPairingValid(savedDevice, bondedDevices)
                        && (savedDevice.macAddress != registeredDevice.macAddress ||
                        savedDevice.hasGarminAuth() != registeredDevice.hasGarminAuth() ||
                        (savedDevice.hasGarminAuth() && (
                            !savedDevice.gbleEdiv!!.contentEquals(registeredDevice.gbleEdiv!!) ||
                                !savedDevice.gbleLongTermKey!!.contentEquals(registeredDevice.gbleLongTermKey!!) ||
                                !savedDevice.gbleRand!!.contentEquals(registeredDevice.gbleRand!!))))
                        ) {
                        // Reached only when the config prefers local for this product, the saved
                        // entry's own pairing is valid, and its mac, presence of auth, or any auth
                        // byte array differs from the registered entry. The saved mac, connection
                        // type and auth then replace the registered ones and are marked for
                        // upload.
                        logger.debug("overwrite registered device ${registeredDevice.unitID} mac address ${registeredDevice.macAddress} with ${savedDevice.macAddress}")
                        needsCloudUpload = true
                        builder.macAddress = savedDevice.macAddress
                        builder.connectionType = savedDevice.connectionType
                        builder.configureGarminAuth(
                            savedDevice.gbleEdiv,
                            savedDevice.gbleRand,
                            savedDevice.gbleLongTermKey
                        )
                    }

                    builder.build()
                } else {
                    registeredDevice
                }

                // Uploads run in the background on the manager scope; the merged device is saved
                // and returned without waiting for them.
                if (retriever != null && needsCloudUpload) {
                    uploadNewDeviceInfo(
                        retriever,
                        mergedDevice.unitID,
                        mergedDevice.macAddress,
                        mergedDevice.capabilities,
                        mergedDevice.connectionType,
                        mergedDevice.gbleEdiv,
                        mergedDevice.gbleRand,
                        mergedDevice.gbleLongTermKey
                    )
                }

                // A saved entry that was already paired is updated in place. A null or unpaired
                // saved entry is passed to addPairedDevice along with the merged device.
                if (savedDevice?.isPaired == true) {
                    config.localDeviceDelegate.updateExistingPairedDevice(mergedDevice, savedDevice)
                } else {
                    config.localDeviceDelegate.addPairedDevice(mergedDevice, savedDevice)
                }
                return mergedDevice

            } else {
                // the registered pairing has no valid bond: save it as a registered device
                // and let the app retry the bond
                val builder = SharedDeviceInfo.Builder(registeredDevice, null)
                    .configureSWVersion(savedDevice?.softwareVersion, registeredDevice.softwareVersion)
                val mergedDevice = builder.build()
                val wasSavedLocally = savedDevice?.isPaired == true
                // The callback is built but not run here; the local delegate decides when to call
                // it. It checks the original registeredDevice, not the rebuilt one.
                val retryBondFunc = { handleDeviceMissingBond(registeredDevice, wasSavedLocally) }

                // savedDevice != null is implied by wasSavedLocally, but it lets the compiler
                // smart-cast the argument.
                if (wasSavedLocally && savedDevice != null) {
                    config.localDeviceDelegate.downgradePairedToRegisteredDevice(mergedDevice, savedDevice, retryBondFunc)
                } else {
                    config.localDeviceDelegate.updateRegisteredDevice(mergedDevice, savedDevice, retryBondFunc)
                }
                return mergedDevice
            }
        } else if (savedDevice?.isPaired == true) {
            // The registered entry isn't paired but the saved one is, so validity is judged on the
            // saved entry's own mac and flags.
            if (isPairingValid(savedDevice, bondedDevices)) {
                // the locally saved pairing is valid: take its device info over the registered device
                val builder = SharedDeviceInfo.Builder(registeredDevice, null).configureDeviceInfo(savedDevice)
                val mergedDevice =  builder.build()

                // Unlike the first branch there is no difference check. With a delegate present
                // and local preferred for this product, every such merge uploads, subject to
                // uploadNewDeviceInfo's own validation.
                if (retriever != null &&
                    config.preferLocalDeviceIfConflict(mergedDevice.productNumber)) {
                    uploadNewDeviceInfo(
                        retriever,
                        mergedDevice.unitID,
                        mergedDevice.macAddress,
                        mergedDevice.capabilities,
                        mergedDevice.connectionType,
                        mergedDevice.gbleEdiv,
                        mergedDevice.gbleRand,
                        mergedDevice.gbleLongTermKey)
                }

                config.localDeviceDelegate.updateExistingPairedDevice(mergedDevice, savedDevice)
                return mergedDevice
            } else {
                // if no longer bonded then downgrade the saved device to a registered one
                config.localDeviceDelegate.downgradePairedToRegisteredDevice(registeredDevice, savedDevice)
                // This downgrade gets no retry callback, unlike the one in the second branch, and
                // the registered entry is returned unchanged.
                return registeredDevice
            }
        } else {
            // neither device is paired, so update it as a registered device
            config.localDeviceDelegate.updateRegisteredDevice(registeredDevice, savedDevice)
            return registeredDevice
        }
    }

    /**
     * Returns the mac addresses of the system bonded devices. If they can't be read, falls back
     * to the mac addresses of [validSavedDevices], plus those of [gcDevices] when
     * [ConfigurationDelegate.treatRegisteredDevicesAsPaired] is set
     */
    internal fun getBondedDevices(validSavedDevices: Collection<SharedDeviceInfo>, gcDevices: Collection<SharedDeviceInfo>): Collection<String> {
        return try {
            btHelper.getBondedDevices()
        } catch (e: Exception) {
            // Example: saved macs [A] and registered macs [A, B] give the fallback [A, A, B] with
            // treatRegisteredDevicesAsPaired set, and [A] otherwise.
            if (config.treatRegisteredDevicesAsPaired) {
                validSavedDevices.mapNotNull { it.macAddress }.plus(gcDevices.mapNotNull { it.macAddress })
            } else {
                validSavedDevices.mapNotNull { it.macAddress }
            }
        }
    }

    /**
     * Merges the locally saved devices with the devices registered in GC.
     * If that fails, the connections of the local devices are initialized
     * before the error is rethrown.
     */
    @WorkerThread
    suspend fun reconcileDevices(): Collection<SharedDeviceInfo> {
        // Runs on Dispatchers.IO whatever thread calls it. Any Throwable, including the empty
        // product list error and coroutine cancellation, first runs initializeConnections and is
        // then rethrown. That call returns early for an empty product list.
        return withContext(Dispatchers.IO) {
            try {
                if (config.deviceProductNumbers?.isEmpty() == true) {
                    logger.warn("Cannot call reconcileDevices if app provided empty deviceProductNumbers list")
                    throw IllegalStateException("Cannot call reconcileDevices if app provided empty deviceProductNumbers list")
                }
                // The remote delegate is fetched anew for each reconcile and is passed down for
                // uploads as well.
                val remoteRetriever = config.remoteDeviceRetriever()
                doReconcileDevices(remoteRetriever)
            } catch (e: Throwable) {
                initializeConnections()
                throw e
            }
        }
    }

    /**
     * Reads both stores, rebuilds the knownDevices cache, sorts local entries into unsupported,
     * registered and unregistered, and merges the registered ones. Local deletions and
     * unsupported-type callbacks all happen before any merge.
     */
    @WorkerThread
    internal suspend fun doReconcileDevices(retriever: IRemoteDevicesDelegate): Collection<SharedDeviceInfo> {
        val localDevices = config.localDeviceDelegate.getLocalDevices()

        val deviceProductNumbers = config.deviceProductNumbers
        // A null product list is sent as an empty set, and the returned entries are filtered again
        // locally by connection type and product.
        val knownDevicesList = retriever.getKnownDevices(
            deviceProductNumbers ?: emptySet(),
            config.connectionTypes
        )
        val processedDeviceList = mutableMapOf<Long, Collection<SharedDeviceInfo>>()
        // Every returned unit ID gets a key even when none of its entries pass the filter; such
        // empty lists stay in knownDevices and are skipped by mergeDeviceLists. Each entry rescans
        // the whole list, so a unit with several entries is recomputed with the same result.
        knownDevicesList.forEach { deviceInfo ->
            processedDeviceList[deviceInfo.unitID] =
                knownDevicesList.filter {
                    it.unitID == deviceInfo.unitID &&
                            it.isSupportedConnectionType(config.connectionTypes) &&
                            isSupportedDevice(deviceProductNumbers, it.productNumber)
                }
        }

        // The whole cache is swapped under its lock, so units no longer returned disappear from
        // it. The bond listener sees either the old contents or the new ones.
        synchronized(knownDevices) {
            knownDevices.clear()
            knownDevices.putAll(processedDeviceList)
        }

        val processedLocalSet = HashSet<SharedDeviceInfo>()
        localDevices.forEach { next ->
            if (!next.isSupportedConnectionType(config.connectionTypes)) {
                logger.debug("ignoring device ${next.displayName} ${next.unitID} with unsupported BT type")
                config.localDeviceDelegate.unsupportedDeviceType(next)
            } else if (!isSupportedDevice(deviceProductNumbers, next.productNumber)) {
                logger.debug("ignoring device ${next.displayName} ${next.unitID} not in list of productNumbers")
                config.localDeviceDelegate.unsupportedDeviceType(next)
            } else if(processedDeviceList.keys.any { deviceID -> deviceID == next.unitID }) {
                processedLocalSet.add(next)
            } else {
                logger.debug("deleting device ${next.displayName} ${next.unitID} that is not in GC")
                // Any supported local entry whose unit ID wasn't returned remotely is deleted from
                // the local store.
                config.localDeviceDelegate.deleteNonGcDevice(next)
            }
        }

        return mergeDeviceLists(
            processedLocalSet,
            processedDeviceList,
            retriever
        )
    }

    /**
     * Starts persistent connections for each unit whose filtered local entries all pass
     * isPairingValid, and forgets the paired ones of any unit where one entry fails. It does
     * nothing for an empty product list or for a local delegate that isn't an
     * AbstractLocalDevicesDelegate.
     */
    @WorkerThread
    suspend fun initializeConnections() {
        withContext(Dispatchers.IO) {
            if (config.deviceProductNumbers?.isEmpty() == true) {
                logger.warn("initializeConnections not applicable if app provided empty deviceProductNumbers list")
                return@withContext
            }
            if (config.localDeviceDelegate !is AbstractLocalDevicesDelegate) {
                logger.warn("initializeConnections not applicable if app doesn't extend LocalDevicesDelegate")
                return@withContext
            }

            // An unreadable bond list becomes null, so isPairingValid falls back to each entry's
            // isPaired flag.
            val bondedDevices = try {
                btHelper.getBondedDevices()
            } catch (e: Exception) {
                null
            }
            config.getFilteredLocalDevices().groupBy { it.unitID }
                .forEach { (unitID, devices) ->
                    try {
                        // One failing entry condemns the whole unit. If type 1 is valid but type 2
                        // is paired, unbonded and not excluded, both paired entries are forgotten
                        // and neither is started.
                        if (devices.any { device -> !isPairingValid(device, bondedDevices) }) {
                            devices.forEach { device ->
                                if (device.isPaired) {
                                    logger.trace("initializeConnections forget: ${device.productDisplayName} ${device.unitID} ${device.macAddress} auth: ${device.hasGarminAuth()}")
                                    (config.localDeviceDelegate as AbstractLocalDevicesDelegate).forgetPersistentConnection(device)
                                }
                            }
                            // Returns from this unit's lambda only; the remaining units are still
                            // processed.
                            return@forEach
                        }

                        // Every entry of a valid unit is started, whether or not it is flagged
                        // isPaired.
                        devices.forEach {
                            logger.trace("initializeConnections start: ${it.productDisplayName} ${it.unitID} ${it.macAddress} auth: ${it.hasGarminAuth()}")
                            (config.localDeviceDelegate as AbstractLocalDevicesDelegate).startPersistentConnection(it)
                        }
                    } catch (e: Exception) {
                        // A failure is logged and affects only this unit.
                        logger.error("failed to initialize connection for $unitID", e)
                    }
                }
        }
    }

    /**
     * Returns true once createBond has been requested on a device found for the address. The
     * result of createBond itself is not checked, and a missing device or any exception gives
     * false.
     */
    @SuppressLint("MissingPermission")
    fun createBond(macAddress: String): Boolean
    {
        try {
            val device = btHelper.getBluetoothDevice(macAddress)
            if (device != null) {
                logger.debug("attempting to create system bond for $macAddress")
                device.createBond()
                return true
            }
        } catch (e: Exception) {
            // fail silently
        }
        return false
    }

    /**
     * Drops one unit from the cache, so later bond changes for it are ignored until the next
     * reconcile adds it back.
     */
    internal fun removeDevice(unitId: Long) {
        synchronized(knownDevices) {
            if (knownDevices.remove(unitId) != null) {
                logger.debug("removed the device from knownDevices list")
            }
        }
    }

    /**
     * Skips the upload with a warning when the mac is null or empty, the capabilities are null, or
     * the connection type is null or 0. (connectionType ?: 0) == 0 covers the last two because
     * elvis binds tighter than ==.
     */
    private fun uploadNewDeviceInfo(
        retriever: IRemoteDevicesDelegate,
        unitID: Long,
        macAddress: String?,
        capabilities: ByteArray?,
        connectionType: Int?,
        ediv: ByteArray?,
        rand: ByteArray?,
        longTermKey: ByteArray?
    ) {
        if (macAddress.isNullOrEmpty() || capabilities == null ||
            connectionType?:0 == 0) {
            logger.warn("tried to upload invalid connection info $unitID $macAddress, $connectionType, $capabilities")
            return
        }
        // Fire and forget on the manager scope: a failure in the task does not reach the merge
        // that asked for it, and close cancels uploads still pending.
        coroutineScope.launch {
            UploadNewDeviceInfoTask(
                ediv,
                rand,
                longTermKey,
                connectionType,
                capabilities,
                unitID,
                macAddress,
                retriever
            ).run()
        }
    }

    /**
     * Holds the app's policy. Constructor values are fixed, while the open members can be
     * overridden. It is also a broadcast listener whose default callbacks do nothing.
     */
    abstract class ConfigurationDelegate(
        val localDeviceDelegate: ILocalDevicesDelegate,
        open val deviceProductNumbers: Collection<String>? = null,
        val connectionTypes: Collection<Int> = setOf(1),
        // whether devices registered in GC count as bonded when the system bonds can't be read
        val treatRegisteredDevicesAsPaired : Boolean = false,
        // whether a paired device counts as validly paired without a system bond
        val excludeBondValidationFunc: (SharedDeviceInfo) -> Boolean = { false }
    ) : SharedDeviceBroadcastListener {

        // Converts the product-number list into excludeBondValidationFunc: a device is excluded
        // when its productNumber is in the list, and a null list excludes none. Its parameter
        // order differs from the primary constructor's.
        @Deprecated("Use the constructor taking excludeBondValidationFunc")
        constructor(
            localDeviceDelegate: ILocalDevicesDelegate,
            deviceProductNumbers: Collection<String>? = null,
            connectionTypes: Collection<Int> = setOf(1),
            excludeBondValidation: Collection<String>?,
            treatRegisteredDevicesAsPaired: Boolean = false
        ) : this(
            localDeviceDelegate,
            deviceProductNumbers,
            connectionTypes,
            treatRegisteredDevicesAsPaired,
            { device -> excludeBondValidation?.contains(device.productNumber) == true })

        // Read in the SharedDeviceManager constructor to decide on the bond listener, and again in
        // handleDeviceMissingBond.
        open val shouldMonitorBondChanges : Boolean = true
        @Deprecated("Deprecated")
        open val garminApps: Collection<GarminAppDefinitions> = setOf(GarminAppDefinitions.ALL)
        @Deprecated("Deprecated")
        open val excludedGarminApps: Collection<GarminAppDefinitions> = emptySet()

        /**
         * Decides whether the operation should be triggered based on the product number in the broadcast.
         * The check will return true if the origin of the broadcast was another app and the product
         * number matches one of the desired product numbers or is empty, false otherwise
         */
        fun shouldReconcile(productNumber : String, fromOtherApp : Boolean): Boolean {
            // Example: with deviceProductNumbers ["1234"], ("1234", true) and ("", true) give
            // true, while ("5678", true) gives false. Any call with fromOtherApp false gives
            // false.
            return fromOtherApp && (isSupportedDevice(deviceProductNumbers, productNumber) ||
                    productNumber.isEmpty())
        }

        /**
         * Returns true if the locally saved device info should win over the info
         * registered in GC when they conflict
         */
        abstract fun preferLocalDeviceIfConflict(productNumber : String): Boolean

        // Called once at the start of each reconcileDevices.
        abstract fun remoteDeviceRetriever(): IRemoteDevicesDelegate

        // Applies the same connection type and product filters as doReconcileDevices but doesn't
        // consult the remote list.
        @WorkerThread
        internal suspend fun getFilteredLocalDevices(): List<SharedDeviceInfo> {
            val localDevices = localDeviceDelegate.getLocalDevices()
            return localDevices.filter {
                it.isSupportedConnectionType(connectionTypes) &&
                        isSupportedDevice(deviceProductNumbers, it.productNumber)
            }
        }

        /**
         * @return Returns whether or not the current app is backgrounded.
         */
        open fun isAppInBackground(): Boolean = true

        /**
         * @return Returns whether or not the current app is trying to pair to a device by itself
         */
        open fun isUserPairing(): Boolean = false

        /**
         * Informs the application that a device registered in GC has no system bond,
         * so the app can prompt the user to pair it.
         */
        @MainThread
        open fun onDeviceNeedsBond(device: SharedDeviceInfo) { }


        // Default broadcast callbacks do nothing; subclasses override them.
        override fun onDeviceRemoved(unitId: Long, productNumber : String, fromOtherApp: Boolean) { }

        override fun onNewDeviceAdded(unitId: Long, productNumber : String, fromOtherApp: Boolean)  { }
    }

    /**
     * Unregisters the bond listener and the broadcast receiver, then cancels the scope, which
     * stops pending uploads and bond-change merges. Work launched on the cancelled scope
     * afterwards does not run.
     */
    fun close() {
        logger.debug("close")
        btHelper.unregisterListener()
        appBroadcastReceiver?.unregister()
        coroutineScope.cancel()
    }

    companion object {
        /**
         * Returns true if no product numbers are given or [productNumber] is one of them
         */
        fun isSupportedDevice(supportedProducts: Collection<String>?, productNumber: String): Boolean {
            // A null or empty list accepts every product. Example: null or [] gives true for any
            // productNumber, while ["A"] gives true only for "A".
            return supportedProducts?.let { supportedProducts.isEmpty() || supportedProducts.contains(productNumber) } ?: true
        }

        /**
         * Created on first use and shared by all instances, including the inner bond listener.
         */
        internal val logger: Logger by lazy {
            LoggerFactory.getLogger(SharedDeviceManager::class.java)
        }
    }
}
