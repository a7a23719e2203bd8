/*
 * Keeps a local list of the Wi-Fi access points stored on one device and copies each change to
 * that device through the WifiDataHandler registered for the repository's device id. Each
 * operation starts a coroutine in viewModelScope, does device I/O on Dispatchers.IO, then posts a
 * WifiSetupAction with the result to setupActions; retrieving, adding and testing post LoadAction
 * first. The local list is only replaced once the device store succeeds, and a failed add is
 * rolled back, so it keeps what the device last accepted. retrieveStoredNetworks fills the list;
 * edits made before it has run send only the entries known locally.
 */
package com.garmin.android.devicewifisettings.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.devicewifisettings.Glog
import com.garmin.android.devicewifisettings.WifiSettingManager
import com.garmin.android.devicewifisettings.data.DeviceRepository
import com.garmin.device.wifi.WifiDataHandler
import com.garmin.glogger.Glogger
import com.garmin.proto.generated.WifiSetup
import com.google.protobuf.ByteString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WiFiNetworksViewModel(
    deviceRepository: DeviceRepository
) : ViewModel() {

    private val repository = deviceRepository

    // Default until the device reports its own value.
    var savedNetworkCount = 7
        private set
    /**
     * Local copy of the device's stored access points. Coroutines launched on viewModelScope
     * change it after their I/O step returns. Scan filtering and every store call build on it.
     */
    val networks = ArrayList<WifiSetup.StoredAccessPoint>()

    /**
     * The networks last retrieved from the device.
     */
    var retrievedNetworks: WifiDataHandler.RetrievedNetworks? = null
        private set

    /**
     * The [LiveData] which will notify observers about [WifiSetupAction], you can get [String] and
     * [Boolean] for the result of doing some functions.
     */
    val setupActions = MutableLiveData<WifiSetupAction>()

    /**
     * The [LiveData] which will notify observers about [ScreenAction].
     */
    val screenActions = MutableLiveData<ScreenAction>()

    /**
     * The [LiveData] which will notify observers about [ClientSetupCommand].
     */
    val commands = MutableLiveData<ClientSetupCommand>()

    /**
     * Posts LoadAction at once. Once the I/O finishes, it posts RetrieveWifiListAction even when
     * the result is null, so observers can tell that the retrieval failed.
     */
    fun retrieveStoredNetworks() {
        setupActions.postValue(WifiSetupAction.LoadAction)
        val retrievedNetworksLiveData = MutableLiveData<WifiDataHandler.RetrievedNetworks>()

        viewModelScope.launch {
            val retrievedNetworks = withContext(Dispatchers.IO) {
                try {
                    // With no data handler registered for the device id, the result is null, the
                    // same as a failure.
                    val dataHandler = findDataHandler() ?: return@withContext null
                    return@withContext dataHandler.retrieveNetworks()
                } catch (e: Exception) {
                    Glog.error6("WiFiNetworksViewModel", "Error occurs while retrieving network list from device: " +
                            "${repository.deviceId}, exception: $e")
                }
                return@withContext null
            }

            // On a null result, the previous retrievedNetworks, savedNetworkCount and networks are
            // kept unchanged.
            retrievedNetworks?.let {
                this@WiFiNetworksViewModel.retrievedNetworks = it
                savedNetworkCount = it.maxAccessPoints
                networks.clear()
                networks.addAll(it.storedNetworks)
            }
            val retrieveWifiListAction = WifiSetupAction.RetrieveWifiListAction(retrievedNetworks)
            setupActions.postValue(retrieveWifiListAction)
            retrievedNetworksLiveData.postValue(retrievedNetworks)
        }
    }

    /**
     * Scans on the device and drops scanned access points whose ssid is already stored. For
     * example, stored ["Home"] and scanned ["Home", "Cafe"] posts ["Cafe"]. A failed scan posts
     * null both in the action and to accessPointsLiveData.
     */
    internal fun provideNewNetworks(accessPointsLiveData: MutableLiveData<List<WifiSetup.ScannedAccessPoint>?>) {
        viewModelScope.launch {
            val accessPoints = withContext(Dispatchers.IO) {
                try {
                    val dataHandler = findDataHandler() ?: return@withContext null
                    return@withContext dataHandler.scan()
                } catch (e: Exception) {
                    Glog.error6("WiFiNetworksViewModel", "Error occurs while scanning network list from device: " +
                            "${repository.deviceId}, exception: $e")
                }
                return@withContext null
            }

            val removed = networks.map { it.ssid }
            val filtered = accessPoints?.filterNot { removed.contains(it.ssid) }

            val scanWifiAction = WifiSetupAction.ScanWifiAction()
            scanWifiAction.scannedWifiList = filtered?.let { ArrayList(it) }
            setupActions.postValue(scanWifiAction)
            accessPointsLiveData.postValue(filtered)
        }
    }

    /**
     * Add the network to the stored network list and store the list on the device.
     *
     * @param ssid the name of network
     * @param securityType the [WifiSetup.SecurityType] of the network
     * @param password the raw password of the network
     */
    fun addNetwork(ssid: String, securityType: WifiSetup.SecurityType, password: String?) {
        // The new entry is appended without checking the ssid, so adding an ssid that is already
        // stored leaves two entries with that ssid.
        setupActions.postValue(WifiSetupAction.LoadAction)
        viewModelScope.launch {
            val accessPoint = buildAccessPoint(ssid, securityType, password, null)
            networks.add(accessPoint)

            // Passes a copy, so the list handed to storeNetworks does not change if networks is
            // edited while the store runs.
            val result = storeNetworks(ArrayList(networks))
            if (!result) {
                // Undo adding the network to list if not succeeded.
                networks.remove(accessPoint)
            }
            // The action carries the access point even on failure, with success telling observers
            // whether it was kept.
            val addWifiAction = WifiSetupAction.AddWifiAction(accessPoint)
            addWifiAction.addedAccessPoint = accessPoint
            addWifiAction.success = result
            setupActions.postValue(addWifiAction)

            Glogger.getLogbackLogger("WifiSetupLib").debug(Glog.formatMessage("WiFiNetworksViewModel",
                "Device: ${repository.deviceId} adds network [$ssid] with securityType [$securityType]" +
                        " successfully: $result"
            ))
        }
    }

    /**
     * Remove the inputted network from setup data store.
     *
     * @param removeSsid removed network's ssid
     */
    internal fun forgetNetwork(removeSsid: String) {
        // Unlike add and test, no LoadAction is posted first. Every entry with a matching ssid is
        // removed. If none matches, the unchanged list is still stored and the result reported.
        viewModelScope.launch {
            val filtered = ArrayList<WifiSetup.StoredAccessPoint>()
            networks.forEach {
                if (it.ssid != removeSsid) {
                    filtered.add(it)
                }
            }
            // networks is only replaced when the device accepts the filtered list. On failure the
            // local list keeps the network.
            val result = storeNetworks(filtered)
            if (result) {
                networks.clear()
                networks.addAll(filtered)
            }
            val removeWifiAction = WifiSetupAction.RemoveWifiAction(removeSsid)
            removeWifiAction.removeSsid = removeSsid
            removeWifiAction.success = result
            setupActions.postValue(removeWifiAction)

            Glogger.getLogbackLogger("WifiSetupLib").debug(Glog.formatMessage("WiFiNetworksViewModel",
                "Forget network [$removeSsid] successfully: $result"
            ))
        }
    }

    /**
     * Update the new password for a already added network.
     *
     * @param ssid a already added network
     * @param securityType the [WifiSetup.SecurityType] of the network
     * @param password the new inputted raw password
     */
    internal fun updateNetworkPassword(ssid: String, securityType: WifiSetup.SecurityType, password: String?,
                                       macAddress: ByteString?) {
        // The old entry for this ssid is removed and a rebuilt one is appended last. If the ssid
        // was not stored, this behaves like an add.
        viewModelScope.launch {
            // Filtered on the main thread, as in forgetNetwork.
            val filtered = networks.filter { it.ssid != ssid }

            val newlist = filtered.toMutableList().apply {
                val accessPoint = buildAccessPoint(ssid, securityType, password, macAddress)
                add(accessPoint)
            }.toList()

            val result = storeNetworks(ArrayList(newlist))
            if (result) {
                networks.clear()
                networks.addAll(newlist)
            }
            // The last element is always the rebuilt access point, because it was appended after
            // filtering. The list therefore always has at least one item.
            newlist[newlist.size - 1].also { accessPoint ->
                val updateWifiPasswordAction = WifiSetupAction.UpdateWifiPasswordAction(accessPoint)
                updateWifiPasswordAction.updatedAccessPoint = accessPoint
                updateWifiPasswordAction.success = result
                setupActions.postValue(updateWifiPasswordAction)
            }
        }
    }

    /**
     * Posts LoadAction, asks the device to test a connection to the given network, and then posts
     * a TestWifiAction with the status.
     */
    fun testNetworkConnection(network: WifiSetup.StoredAccessPoint) {
        setupActions.postValue(WifiSetupAction.LoadAction)
        viewModelScope.launch {
            val testResult = withContext(Dispatchers.IO) {
                try {
                    val dataHandler = findDataHandler() ?: return@withContext null
                    return@withContext dataHandler.testNetworkConnection(network)
                } catch (e: Exception) {
                    Glog.error6("WiFiNetworksViewModel", "Test network connection failed deviceId " +
                            "${repository.deviceId} $e")
                }
                return@withContext null
            }
            // A missing handler or a thrown exception both give null, which is reported as
            // StatusType.Unknown.
            val statusType = testResult ?: WifiSetup.StatusType.Unknown

            val testWifiAction = WifiSetupAction.TestWifiAction(network, statusType)
            testWifiAction.testedAccessPoint = network
            testWifiAction.status = statusType
            setupActions.postValue(testWifiAction)

            Glogger.getLogbackLogger("WifiSetupLib").debug(Glog.formatMessage("WiFiNetworksViewModel",
                "Result of testing network connection of [${network.ssid}] : ${testResult?.name}"
            ))
        }
    }

    /**
     * Returns false when storing throws or when no data handler is registered for the device.
     */
    private suspend fun storeNetworks(networks: ArrayList<WifiSetup.StoredAccessPoint>) = withContext(Dispatchers.IO) {
        try {
            // Without a data handler nothing is stored, so the call counts as failed.
            val dataHandler = findDataHandler() ?: return@withContext false
            // Callers always pass the full list they want stored, not just the entry that changed,
            // together with the repository's app key.
            dataHandler.storeNetworks(repository.deviceAppKey, networks)
            return@withContext true
        } catch (e: Exception) {
            Glog.error6("WiFiNetworksViewModel", "Store network failed deviceId: ${repository.deviceId} $e")
        }
        return@withContext false
    }

    private fun buildAccessPoint(ssid: String, securityType: WifiSetup.SecurityType?,
                                 password: String?, macAddress: ByteString?): WifiSetup.StoredAccessPoint {
        // Builds the protobuf entry. passwordIsHex is true only for a non-null password made up
        // entirely of hex digits. "cafe1234" gives true, "pass" gives false, and both "" and null
        // give false, because the pattern needs at least one character.
        return WifiSetup.StoredAccessPoint.newBuilder()
            .setSsid(ssid)
            .setSecurityType(securityType)
            .setPasswordIsHex(password?.let {
                val regex = Regex("^[a-fA-F0-9]+$")
                regex.containsMatchIn(it)
            } ?: false
            ).apply {
                // For an OPEN network, or a null or blank password, no password bytes are set and
                // the length is 0.
                if (password.isNullOrBlank().not() && securityType != WifiSetup.SecurityType.OPEN) {
                    // The bytes come from toByteArray (UTF-8), but passwordLen is the character
                    // count. For "é" the length is 1 while the stored bytes are 2.
                    val bytePassword = password!!.toByteArray()
                    setPassword(ByteString.copyFrom(bytePassword))
                    setPasswordLen(password.length)
                } else {
                    setPasswordLen(0)
                }
            }.apply {
                // A null or empty MAC address leaves the field unset.
                macAddress?.takeIf { it.isEmpty.not() }?.let {
                    setMacAddress(macAddress)
                }
            }
            .build()
    }

    /**
     * Returns null when WifiSettingManager has no handler registered under this device id. Every
     * I/O path treats that as a failure.
     */
    private fun findDataHandler(): WifiDataHandler? {
        return WifiSettingManager.dataHandlers[repository.deviceId]
    }
}
