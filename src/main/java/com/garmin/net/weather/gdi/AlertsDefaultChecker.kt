/*
 * Decides whether weather alerts are on by default for a device, and falls back to true. When
 * pairing is initialized it reads the device's weather-alerts permission; otherwise it looks up a
 * default feature option for the device. A null answer, missing pairing classes and any other
 * failure all leave the result true, and only the general failures are logged as warnings.
 */
package com.garmin.net.weather.gdi

import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.operations.ConfigurePermissionsTask
import com.garmin.device.pairing.setup.operations.ConfigurePermissionsUtil
import com.garmin.gfdi.DeviceInfo

object AlertsDefaultChecker : Function1<DeviceInfo, Boolean> {
    override operator fun invoke(device: DeviceInfo): Boolean {
        var result = true
        try {
            val pairingInitialized = PairingInitializer.initialized
            val enabled = if (pairingInitialized)
                ConfigurePermissionsTask.getWeatherAlertsPermission(device)
            else
                ConfigurePermissionsUtil.lookupDefaultFeatureOption(device, 3)
            WeatherHelper.log.trace("shouldShowAlertsDefault: productNbr[${device.productNumber}], enabled[$enabled], pairingInit[$pairingInitialized]")
            if(enabled != null)
                result = enabled
        } catch(ignore: LinkageError) {
            // pairing is not linked in
        } catch (t: Throwable) {
            WeatherHelper.log.warn("shouldShowAlertsDefault: productNbr[${device.productNumber}] failed", t)
        }
        return result
    }
}
