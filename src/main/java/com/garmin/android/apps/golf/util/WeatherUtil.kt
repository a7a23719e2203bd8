package com.garmin.android.apps.golf.util

import android.location.Location
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.net.weather.WeatherService
import kotlin.math.exp
import kotlin.math.ln

class WeatherUtil {
    companion object {
        private const val TAG = "WeatherUtil"

        /**
         * In kg/mol.
         */
        private const val MOLAR_MASS_OF_DRY_AIR: Float = 0.0289652f

        /**
         * In kg/mol.
         */
        private const val MOLAR_MASS_OF_WATER: Float = 0.018016f

        /**
         * In kPa.
         */
        private const val SEA_LEVEL_STANDARD_ATMOSPHERIC_PRESSURE: Float = 101.3249969482421875f

        /**
         * In meter.
         */
        private const val SCALE_HEIGHT: Float = 44330.766f

        /**
         * In J/(mol*K).
         */
        private const val UNIVERSAL_GAS_CONSTANT: Float = 8.31446f

        /**
         * Given pressure, temperature, and humidity, calculate air density by counting the contribution made by water vapor.
         *
         * @param pressure Atmospheric pressure in kPa
         * @param temperature Air temperature in K
         * @param humidity Relative humidity
         * @return air density in kg/m^3
         */
        fun calculateAirDensity(pressure: Float, temperature: Float, humidity: Float): Float {
            // Kelvin to degrees Celsius
            val kelvin = temperature.toDouble()
            // NaN is passed through unchanged, so the density becomes NaN too.
            val degreeCelsius = (if (kelvin.isNaN()) Double.NaN else kelvin - 273.15).toFloat()
            // Saturation vapour pressure in kPa from the Tetens formula; at 20 °C it is about 2.34
            // kPa.
            val pSat = 0.61078f * exp((17.27f * degreeCelsius) / (degreeCelsius + 237.3f))
            debug(TAG, "calculateVaporPressureOfWater: pSat = $pSat kPa")
            // Humidity is used as a fraction (50% is 0.5); the factor 1000 turns kPa into Pa.
            val pV = humidity * pSat * 1000f
            val pD = pressure * 1000f - pV
            // Sum of the dry-air and water-vapour densities from the ideal gas law. Example:
            // 101.325 kPa, 293.15 K and 0.5 give pV ≈ 1169 Pa, pD ≈ 100156 Pa and about 1.199
            // kg/m^3.
            val density: Float = (MOLAR_MASS_OF_DRY_AIR * pD + MOLAR_MASS_OF_WATER * pV) / (UNIVERSAL_GAS_CONSTANT * temperature)
            debug(TAG, "calculateAirDensity: pressure = $pressure, pV = $pV, pD = $pD, density = $density")
            return density
        }

        /**
         * Estimate atmospheric pressure with a barometric formula.
         * @param altitude Altitude in meters w.r.t. Earth's mean sea level
         * @return Atmospheric pressure in kPa
         */
        fun getPressureAtAltitude(altitude: Double): Float =
            exp(
                ln(SEA_LEVEL_STANDARD_ATMOSPHERIC_PRESSURE.toDouble())
                        + ln(1 - altitude / SCALE_HEIGHT) / 0.19026253f
            ).toFloat()

        fun getCourseWeatherLocation(courseDTO: GolfCourseDTO): Location {
            // The course holds 32-bit semicircles; WeatherService.createLocation takes degrees.
            return WeatherService.createLocation(
                GPSUtil.fromSemicircles(courseDTO.Latitude, 32),
                GPSUtil.fromSemicircles(courseDTO.Longitude, 32)
            )
        }
    }
}
