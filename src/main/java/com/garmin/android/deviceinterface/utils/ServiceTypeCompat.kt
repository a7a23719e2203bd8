package com.garmin.android.deviceinterface.utils

import com.garmin.android.deviceinterface.GdiClientConfiguration
import com.garmin.android.deviceinterface.connection.ble.ServiceType
import com.garmin.device.realtime.RealTimeDataManager
import com.garmin.device.realtime.RealTimeDataType

/**
 * The object to match the configured service types with the real-time data types
 */
object ServiceTypeCompat {

    /**
     * Registers the real-time data types that match the service types of the client configuration.
     * Any failure is ignored.
     *
     * @param config the Gdi Client config
     */
    @JvmStatic
    @Deprecated("Avoid this method if you do not have to")
    fun updateRealTimeDataTypes(config: GdiClientConfiguration) {
        // Any exception, including one thrown while reading the configuration or registering
        // types, is swallowed and the method returns normally.
        runCatching {
            // The non-empty check keeps a configuration with no service types from ever taking the
            // register-everything branch.
            if (config.supportedServiceTypes.orEmpty().isNotEmpty() &&
                config.supportedServiceTypes.orEmpty().containsAll(ServiceType.getRealTimeServiceTypes())
            ) {
                // the configuration holds every real-time service, so register all real time data types
                synchronized(RealTimeDataManager.lock) {
                    // Holding the manager lock keeps this registration from interleaving with
                    // other code that synchronizes on the same lock.
                    RealTimeDataManager.registerRealTimeDataTypes(RealTimeDataType.values().asList())
                }
            } else {
                // nothing registered yet: register the data types whose code matches a configured service
                synchronized(RealTimeDataManager.lock) {
                    // Types are only registered when none are registered yet, so existing
                    // registrations are never replaced here.
                    if (RealTimeDataManager.realTimeDataTypes.isEmpty()) {
                        val serviceTypes = config.supportedServiceTypes.orEmpty()
                        val registered = RealTimeDataType.values().filter { type ->
                            serviceTypes.any { serviceType ->
                                serviceType.multiLinkService?.code == type.code
                            }
                        }
                        // A configuration with no matching service codes registers nothing.
                        if (registered.isNotEmpty()) {
                            RealTimeDataManager.registerRealTimeDataTypes(registered)
                        }
                    }
                }
            }
        }
    }
}
