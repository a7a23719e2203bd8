/*
 * Gives upload endpoints and uploadable file types for a remote device through one shared
 * UploadConfigurationLoader. The loader's callback reads the client name, upload permission,
 * server URL and environment from the sync data callback each time it is queried.
 * getUploadEndpoint checks its arguments and takes the first non-null device property from the
 * device's profiles as the identifier for the fetch. getFailure turns the loader's recorded error
 * for a unit into a DeviceSync.Failure. The suspend fetches run inside runBlocking, which blocks
 * the calling thread, for example the upload timer thread.
 */
package com.garmin.android.lib.connectdevicesync.cloudtarget

import android.content.Context

import ch.qos.logback.classic.Logger

import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.lib.connectdevicesync.DeviceSync
import com.garmin.android.lib.connectdevicesync.ISyncGdiProxy
import com.garmin.android.lib.connectdevicesync.TransferableItem
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim
import com.garmin.glogger.Glogger
import com.garmin.sync.UploadConfigurationLoader
import com.garmin.sync.UploadConfigurationLoader.UploadConfigurationException

import kotlinx.coroutines.runBlocking

/**
 * Utilizes the UploadConfigurationLoader to get an endpoint from the server
 * given connectUnitId
*/
internal class UploadEndpointConfiguration private constructor(
        context: Context
) {

    companion object {
        /**
         * Volatile so that a thread sees a fully built instance in the double-checked lock below.
         */
        @Volatile private var instance: UploadEndpointConfiguration? = null

        @JvmStatic
        fun getInstance(context: Context): UploadEndpointConfiguration {
            if (instance == null){
                synchronized(this) {
                    if (instance == null) {
                        instance = UploadEndpointConfiguration(context)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * The application context is kept instead of the caller's context, so the singleton does not
     * hold on to a shorter-lived context.
     */
    private val appContext: Context = context.applicationContext
    private val logger: Logger = Glogger.getLogbackLogger("SYNC#UploadEndpointConfig")
    private val uploadConfigurationLoader: UploadConfigurationLoader = UploadConfigurationLoader("SYNC#", object : UploadConfigurationLoader.Callback{
        override fun getClientName(): String {
            return "ConnectMobile"
        }

        override fun isUploadFlagEnabled(): Boolean {
            // Read on every query, so a change to the upload permission applies without rebuilding
            // the loader.
            return (SyncInitializer.getDataCallback() as SyncDataQueryCallbackShim).isUploadAllowed
        }

        override fun getServerUrl(): String? {
            return (SyncInitializer.getDataCallback() as SyncDataQueryCallbackShim).currentConnectConfiguration()?.let {
                // This inner return leaves getServerUrl; the result is null when there is no
                // configuration or any link in the chain is null.
                return it.serverDelegate?.networkServiceFactory?.getUploadConfigUrl()
            }
        }

        override fun getEnvironment(): ConnectEnvironment {
            val connectEnvironment = (SyncInitializer.getDataCallback() as SyncDataQueryCallbackShim).connectEnvironment
            return connectEnvironment
        }

    }, appContext)

    fun getFailure(connectUnitId: Long): DeviceSync.Failure? {
        // Looks up the error the loader recorded for this unit; a unit with no entry maps to null
        // below.
        val uccFailure = uploadConfigurationLoader.unitErrors[connectUnitId]

        return when(uccFailure?.type) {
            UploadConfigurationException.Type.INVALID_SERVER_ENDPOINT -> DeviceSync.Failure.INVALID_SERVER_ENDPOINT.apply{
                // Sets cause on the returned failure constant to the loader's error message.
                cause = uccFailure?.message
            }
            UploadConfigurationException.Type.UNEXPECTED_SERVER_RESPONSE -> DeviceSync.Failure.UNEXPECTED_SERVER_RESPONSE.apply{
                cause = uccFailure?.message
            }
            UploadConfigurationException.Type.NO_RESPONSE_ON_UPLOAD_CONFIG -> DeviceSync.Failure.NO_RESPONSE_ON_UPLOAD_CONFIG.apply{
                cause = uccFailure?.message
            }
            UploadConfigurationException.Type.OMT_EXCEPTION_MESSAGE -> DeviceSync.Failure.OMT_EXCEPTION_MESSAGE.apply{
                cause = uccFailure?.message
            }
            UploadConfigurationException.Type.REMOTE_DEVICE_EXCEPTION -> DeviceSync.Failure.REMOTE_DEVICE_EXCEPTION.apply{
                cause = uccFailure?.message
            }
            UploadConfigurationException.Type.JSON_EXCEPTION -> DeviceSync.Failure.JSON_EXCEPTION.apply{
                cause = uccFailure?.message
            }
            UploadConfigurationException.Type.EMPTY_SERVER_RESPONSE -> DeviceSync.Failure.EMPTY_SERVER_RESPONSE.apply{
                cause = uccFailure?.message
            }
            //other types and the null case map to no failure
            else -> null
        }
    }

    /**
     * get upload endpoint for given deviceID. Will be null if deviceID is not valid, or it has not been registered
     */
    fun getUploadEndpoint(remoteDeviceID: Long, fileType: Byte, gdiProxy: ISyncGdiProxy, fileSubType: Byte): String? {
        return runBlocking {
            //Confirm all arguments are valid, if not return null
            if (remoteDeviceID <= -1 || fileType == TransferableItem.UNSET_BYTE) {
                return@runBlocking null
            }

            //get unique identifier
            var uniqueIdentifier: String? = null

            //query the device property for each device profile known for the remote device ID
            for (deviceProfile in Gdi.getInstance(appContext).connectionManager.deviceRegistry.getProfilesByUnitId(remoteDeviceID)) {
                uniqueIdentifier = gdiProxy.getDeviceProperty(deviceProfile.macAddress, fileType)
                //break on non-null UnitId
                if (uniqueIdentifier != null) {
                    break
                }
            }

            // A device with no matching profile, or only null or empty properties, gets no
            // endpoint and no server fetch.
            if (uniqueIdentifier == null || uniqueIdentifier.length == 0) {
                return@runBlocking null
            }

            // Suspends inside runBlocking, so the caller waits for the server answer.
            val upc = uploadConfigurationLoader.fetchUploadEndpoint(remoteDeviceID, uniqueIdentifier)
            logger.debug("getUploadEndpoint: $upc for device ID [$remoteDeviceID], aFileType [$fileSubType], aFileSubType [$fileType]")
            upc
        }
    }

    fun getUploadableFileTypes(remoteDeviceID: Long): Set<UploadConfigurationLoader.FileType>? {
        return runBlocking {
            try {
                // Exceptions from the fetch are logged and give null, so callers see null for both
                // failure and no result.
                uploadConfigurationLoader.fetchUploadableFileTypes(remoteDeviceID, true)
            } catch (e: Exception) {
                logger.error("getUploadableFileTypes: failed for device ID [$remoteDeviceID]", e)
                null
            }
        }
    }
}
