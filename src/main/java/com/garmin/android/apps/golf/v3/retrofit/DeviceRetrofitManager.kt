package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.v3.network.endpoints.DeviceEndpoints
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ProfileLazyInitializer
import com.garmin.device.pairing.devices.DeviceDTO

/**
 * Manager for retrieving device data from the backend API.
 */
class DeviceRetrofitManager : BaseRetrofitManager {

    /**
     * Created once on first access, synchronized by default. The cast throws ClassCastException if
     * the object is not DeviceEndpoints.
     */
    private val endpoints by lazy { ProfileLazyInitializer(16).invoke() as DeviceEndpoints }

    /**
     * Retrieves the device list from the backend API.
     *
     * @return RetrofitResult containing the DeviceDTO
     */
    suspend fun getDeviceList(): RetrofitResult<DeviceDTO> {
        return safeApiResult { endpoints.getDeviceList() }
    }

    companion object {

        /**
         * Starts null, so callers must null-check before use.
         */
        @JvmField var instance: DeviceRetrofitManager? = null
    }
}
