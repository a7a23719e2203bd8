package com.garmin.android.apps.golf.deviceInteraction

import android.content.ContentValues
import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils
import com.garmin.android.library.connectdatabase.ConnectDatabase
import com.garmin.android.library.connectdatabase.dao.DeviceCapabilitiesDAO_Impl
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dao.DeviceDeleteQuery
import com.garmin.android.library.connectdatabase.dao.DeviceSaveQuery
import com.garmin.android.library.connectdatabase.dto.DeviceCapabilities
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.android.library.connectdatabase.dto.IndividualDeviceRecord
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.devices.IDeviceDTO
import com.garmin.device.pairing.impl.util.DeviceCapabilityUtil
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.operations.ConfigurePermissionsUtil
import com.garmin.gfdi.DeviceInfo
import java.util.UUID
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GolfPairingDbDelegate : PairingDatabaseDelegate, CoroutineScope {
    private val deviceDao = DeviceDAO.getInstance()

    /**
     * SupervisorJob keeps one failed database write from cancelling the scope's other launched
     * coroutines.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun restorePairingState(
            pairingState: PairingState,
            context: Context,
            callback: PairingDatabaseDelegate.PairingDatabaseCallback<*>) {
        try {
            // A missing deviceInfo throws here and is reported through onFailure, not thrown to
            // the caller.
            saveDeviceInfo(pairingState.deviceInfo!!, pairingState.authKey, pairingState.deviceDto.productSku)

            val authKey = pairingState.authKey
            if (authKey != null) {
                // Both overloads store only the XML bytes; the uuid is not persisted.
                if (pairingState.uuid != null) {
                    setCachedXml(pairingState.deviceInfo!!, Pair(authKey, pairingState.uuid!!))
                } else {
                    saveDeviceSettings(pairingState.deviceInfo!!, authKey)
                }
            }

            // Reports completion before the launched XML write has finished.
            (callback as PairingDatabaseDelegate.PairingDatabaseCallback<Void?>).onComplete(null)
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }

    /*
        A utility function to retrieve a device's BLE identifier from the app database.
        It uses the device connect unit id.
    */
    fun getDeviceNames(connectUnitId: Long): Map<Int, String> {
        // An unknown unit or a device without a MAC yields an empty map, which isPaired treats as
        // not paired.
        val device = deviceDao.selectQuery.byUnitIdAndApplicationKey(connectUnitId, null)
        val mac = device?.bleMacAddress
        return if (mac != null) {
            mapOf(1 to mac)
        } else mapOf()
    }

    /** The stored record of the device by unit id, and the one holding its MAC address. */
    fun findDevice(device: DeviceInfoDTO): Pair<DeviceDatabaseRecord?, IndividualDeviceRecord?> =
        Pair(deviceDao.selectQuery.byUnitIdAndApplicationKey(device.unitId, null), deviceDao.selectQuery.byMacAddress(device.macAddress))

    /**
     * Stores the device's MAC address, its application key when given and its bonding keys when
     * given (null or empty keys are left out, so stored keys are kept) on its record.
     */
    fun addDevice(
        device: DeviceInfoDTO,
        applicationKey: String?,
        deviceDto: IDeviceDTO?,
        encryptionDiversifier: ByteArray?,
        rand: ByteArray?,
        longTermKey: ByteArray?,
    ) {
        launch {
            val vals = ContentValues()
            vals.put("mac_address", device.macAddress)
            applicationKey?.let { vals.put("application_key", it) }
            encryptionDiversifier?.takeIf { it.isNotEmpty() }?.let { vals.put("gble_ediv", it) }
            rand?.takeIf { it.isNotEmpty() }?.let { vals.put("gble_rand", it) }
            longTermKey?.takeIf { it.isNotEmpty() }?.let { vals.put("gble_ltk", it) }
            DeviceSaveQuery.updateDevice(vals, device.unitId)
        }
    }

    override fun isPaired(unitId: Long): Boolean {
        return getDeviceNames(unitId).isNotEmpty()
    }

    override fun removeDeviceRemote(context: Context, unitId: Long,
            cb: PairingDatabaseDelegate.PairingDatabaseCallback<Void?>?) {
        // Runs on Dispatchers.Default. The callback is switched to the main thread, and cb may be
        // null.
        launch {
            deviceDao.selectQuery.byUnitIdAndApplicationKey(unitId, null)?.let { device ->
                device.bleMacAddress?.let {
                    TransferHelper.getInstance().removeManager(it)
                    CompanionDeviceUtils.removeDeviceLink(it)
                }
            }
            DeviceDeleteQuery.deleteByUnitId(unitId)
            withContext(Dispatchers.Main) {
                cb?.onComplete(null)
            }
        }
    }

    override fun saveDeviceInfo(device: DeviceInfoDTO) = saveDeviceInfo(device, null, null)

    /**
     * Stores a newly paired device as the pairing knows it (its product number, name, MAC address and connection
     * type, and from its device XML when given the part number and product name that the registration reads there:
     * PartNumber and the Model's Description) and the SKU of the catalogue entry that the pairing looked up, when known,
     * with the capabilities its configuration states (the device screens read them); the reconcile with the account's
     * registered devices updates the stored record. A device stored before (a reconnection saves it again) keeps its
     * record.
     */
    private fun saveDeviceInfo(device: DeviceInfoDTO, deviceXml: ByteArray?, sku: String?) {
        if (deviceDao.selectQuery.byUnitIdAndApplicationKey(device.unitId, null) != null) return
        val productNumber = device.productNumber.toString()
        val productTypeName = (PairingInitializer.dataCallback as DefaultPairingDataDelegate).getProductTypeName(productNumber)
        val xml = deviceXml?.let { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it.inputStream()) }
        fun xmlText(tag: String): String? = xml?.getElementsByTagName(tag)?.item(0)?.textContent?.trim()
        deviceDao.saveQuery.saveGcDevice(xmlText("PartNumber") ?: "", productNumber, device.unitId, null, sku, true,
            null, null, null, xmlText("Description"), device.deviceName, productTypeName ?: "", null, null, null,
            device.macAddress, device.connectionType, null, null, null, HashMap(), null, 0, emptyList())
        val capabilitiesDao = ConnectDatabase.instance!!.deviceCapabilitiesDAO as DeviceCapabilitiesDAO_Impl
        capabilitiesDao.insertionAdapter.insert(DeviceCapabilities().apply {
            unitId = device.unitId; macAddress = device.macAddress; capabilities = device.configuration.capabilityFlags
        })
        DeviceCapabilityUtil.loadDeviceCapabilities()
    }

    override fun hasFeature(device: DeviceInfo, featureId: Int): Boolean {
        // A feature with no default option counts as absent.
        return ConfigurePermissionsUtil.lookupDefaultFeatureOption(device, featureId) ?: false
    }

    override fun setCachedXml(device: DeviceInfo, updatedXml: Pair<ByteArray, UUID?>) {
        launch {
            deviceDao.saveQuery.updateGarminDeviceXml(device.unitId, updatedXml.first);
        }
    }

    override fun saveDeviceSettings(device: DeviceInfo, updatedXml: ByteArray) {
        launch {
            deviceDao.saveQuery.updateGarminDeviceXml(device.unitId, updatedXml);
        }
    }

    override fun insertDevice(device: DeviceInfo) {

    }

    override fun getCachedXml(device: DeviceInfo): Pair<ByteArray, UUID?>? {
        val deviceSettings = DeviceDAO.getInstance()
                .selectQuery
                .byUnitIdAndApplicationKey(device.unitId, null)

        // The UUID half is always null. Null when the unit or its XML is not in the database.
        return deviceSettings?.garminDeviceXml?.let { Pair<ByteArray, UUID?>(it, null) }
    }

    override fun updateDevice(device: DeviceInfo) {
    }

    override fun deleteDevice(unitId: Long) {
        // Throws ClassCastException before deleting anything if the data delegate is any other
        // type.
        PairingInitializer.dataCallback as DefaultPairingDataDelegate
        removeDeviceRemote(GarminGolfApplication.getAppContext(), unitId, null)
    }
}
