/*
 * Completes a shot configuration request using a weather result and sends it to the launch
 * monitor. onResults stores the conditions. onComplete fills temperature and humidity when they
 * are present and asks the activity's air pressure manager for the air density. It also takes the
 * manager's lastPressure as altitude, then sends the request to the activity's launch monitor unit
 * through SolriNoSessionManager and logs the reply. The request is sent whether or not the weather
 * call succeeded.
 */
package com.garmin.unity.apps.golf

import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotConfigRequestDTO
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.net.weather.model.dto.ConditionsDTO
import com.garmin.proto.generated.GDILaunchMonitorProto

class ShotConfigRequestCallback(
    private val shotRequest: ShotConfigRequestDTO,
    private val activity: GolfSimulatorActivity
) : BizOperation.BizOperationResultListener<ConditionsDTO> {

    /**
     * Latest conditions from onResults; when null, no weather fields on the request are touched.
     */
    var mWeatherConditions: ConditionsDTO? = null

    override fun onResults(id: Long, source: BizOperation.ResultSource, data: ConditionsDTO) {
        mWeatherConditions = data
    }

    override fun onComplete(id: Long, operationStatus: BizOperation.OperationStatus) {
        // Stays null unless a temperature arrives; the converted value feeds only the density
        // calculation, while the request keeps the unconverted temperature.
        var weatherTemperatureKelvin: Float? = null
        if (operationStatus == BizOperation.OperationStatus.SUCCESS) {
            mWeatherConditions?.let {
                it.temperature?.value?.toDouble()?.let { temperature ->
                    weatherTemperatureKelvin = UnitConversion.celsiusToKelvin(temperature).toFloat()
                    shotRequest.temperature = temperature.toFloat()
                }

                it.relativeHumidity?.let {
                    //humidity arrives as 0-100, the shot request needs it as 0.0-1.0
                    val conditionsHumidity = it.toDouble() / 100
                    shotRequest.humidity = conditionsHumidity.toFloat()
                }
            }

            // If the conditions carried no humidity, the value used here is whatever the request
            // already held.
            shotRequest.airDensity = activity.mAirPressureManager.calculateAltitude(
                weatherTemperatureKelvin,
                shotRequest.humidity
            )
            shotRequest.altitude = activity.mAirPressureManager.lastPressure

            debug("GolfSimulatorActivity", "weather request SUCCESS")
        } else {
            //without weather info, still send air density
            shotRequest.airDensity = activity.mAirPressureManager.calculateAltitude(null, null)
            shotRequest.altitude = activity.mAirPressureManager.lastPressure

            debug("GolfSimulatorActivity", "weather request status = $operationStatus")
        }

        debug(
            "GolfSimulatorActivity",
            "createAndSendShotConfigRequest: shotRequest = $shotRequest"
        )

        SolriNoSessionManager.getInstance().sendShotConfigRequest(
            activity.mLaunchMonitorUnitId,
            shotRequest
        ) { response: GDILaunchMonitorProto.ShotConfigResponse? ->
            response?.let {
                if (it.hasSuccess()) {
                    debug(
                        "GolfSimulatorActivity",
                        "createAndSendShotConfigRequest: ShotConfigResponse.success = " + it.success
                    )
                } else {
                    warn(
                        "GolfSimulatorActivity",
                        "createAndSendShotConfigRequest: failed to get response from shot config request"
                    )
                }
            }
                ?: warn("GolfSimulatorActivity", "createAndSendShotConfigRequest: response is null")
        }
    }
}
