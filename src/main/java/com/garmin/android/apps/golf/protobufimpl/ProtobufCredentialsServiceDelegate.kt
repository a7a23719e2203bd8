/*
 * Supplies the credential data the CredentialServiceDelegate interface asks for. The environment
 * and the OAuth 1 and OAuth 2 values are all forwarded from AppAuthHelper, while the device
 * application key is looked up among the paired device records.
 */
package com.garmin.android.apps.golf.protobufimpl

import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.lib.networking.oauth.OAuth1Credential
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dao.DeviceSelectQuery
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.ciq.http.CredentialServiceDelegate

/**
 * Provides credentials for Protobuf usage
 */
class ProtobufCredentialsServiceDelegate: CredentialServiceDelegate {

    companion object {
        const val TAG = "ProtoCredsServeDelegate"
    }

    /**
     * Re-read from AppAuthHelper on each access, so it always reflects the environment reported at
     * that moment.
     */
    override val currentEnv: ConnectEnvironment
        get() = AppAuthHelper.getConnectEnvironment()
    //oauth v1 and v2 data
    @Throws(InterruptedException::class)
    override fun oAuth1Credential(): OAuth1Credential? {
        return AppAuthHelper.getOAuth1Credential()
    }

    // This method needs to be called in a coroutine scope
    override suspend fun oAuth2DIBearerToken(): String? {
        // Yields null when AppAuthHelper returns no OAuth 2 data; otherwise only its access token
        // is passed on.
        return AppAuthHelper.getOAuth2DIDataAsync()?.accessToken
    }

    /**
     * Walks every paired device record and returns the applicationKey of the first one whose
     * unitID equals deviceUnitID. A null query result, an empty list or no match all end in an
     * empty string rather than null, so callers must treat "" as not found.
     */
    override fun garminDeviceApplicationKey(deviceUnitID: Long): String {

        @Suppress("DEPRECATION") val devices: List<DeviceDatabaseRecord>? = DeviceDAO.getInstance().selectQuery.retrieveAllPaired()

        devices?.let { deviceRecords ->
            deviceRecords.forEach {
                if (it.unitID == deviceUnitID) {
                    return it.applicationKey
                }
            }
        }

        return ""
    }
}
