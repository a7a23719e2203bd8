/*
 * Builds one exported driving-range shot row and serializes it to a CSV line. Two factories map
 * either a launch-data DTO or a stored shot-stats entity into the same nullable fields. They use
 * DRExportInfo for the context, player name, unit choices and measurement system, and derive
 * values the sources do not hold directly: smash factor, face-to-path, backspin and sidespin, and
 * air density. toCsvRow then writes the requested fields in the caller's order, escaping each
 * cell, so a null field becomes an empty cell.
 */
package com.garmin.android.apps.golf.dto.golf

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.DRExportFieldEnum
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.util.DRExportInfo
import com.garmin.android.apps.golf.util.SolriNoUtil
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.MeasurementSystemEnum
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.apps.golf.util.WeatherUtil
import com.garmin.android.apps.golf.util.debug
import org.joda.time.DateTime

/**
 * Every field is a nullable var defaulting to null, so a row can be built with any subset of
 * values. Each field is already in its export unit once a factory has filled it.
 */
data class DRExportRowDTO(
    var date: String? = null,
    var player: String? = null,
    var clubName: String? = null,
    var clubBrand: String? = null,
    var clubType: String? = null,
    var clubSpeed: Double? = null,
    var attackAngle: Double? = null,
    var clubPath: Double? = null,
    var clubFace: Double? = null,
    var faceToPath: Double? = null,
    var ballSpeed: Double? = null,
    var smashFactor: Double? = null,
    var launchAngle: Double? = null,
    var launchDirection: Double? = null,
    var backspin: Double? = null,
    var sidespin: Double? = null,
    var spinRate: Double? = null,
    var spinRateType: String? = null,
    var spinAxis: Double? = null,
    var apexHeight: Double? = null,
    var carryDistance: Double? = null,
    var carryDeviationAngle: Double? = null,
    var carryDeviationDistance: Double? = null,
    var totalDistance: Double? = null,
    var totalDistancePutting: Double? = null,
    var totalDeviationAngle: Double? = null,
    var totalDeviationDistance: Double? = null,
    var distanceTarget: Double? = null,
    var distanceTargetPutting: Double? = null,
    var note: String? = null,
    var tag: String? = null,
    var airDensity: Double? = null,
    var temperature: Double? = null,
    var airPressure: Double? = null,
    var relativeHumidity: Int? = null,
    var backSwingTime: Double? = null,
    var downSwingTime: Double? = null,
    var backStrokeLength: Float? = null,
    var forwardStrokeLength: Float? = null,
    var swingTempo: Float? = null,
    var targetBackswingTime: Double? = null,
    var targetDownswingTime: Double? = null,
    var targetTempo: Float? = null,
) {

    // Reads each field's value through its property reference on this row, turning null into an
    // empty string and anything else into its toString text. Cells are joined with commas, with no
    // prefix and a trailing newline. For example, two fields holding 95.0 and null give "95.0,\n",
    // and an empty field list gives just "\n".
    fun toCsvRow(fields: List<DRExportFieldEnum>): String {
        return fields.joinToString(",", "", "\n") { field -> csvCell("${field.property.get(this) ?: ""}") }
    }

    // Quotes a cell only when it contains a comma, double quote, CR or LF, and doubles any inner
    // quotes. For example, He said "hi", ok becomes "He said ""hi"", ok". Other values pass
    // through unchanged.
    private fun csvCell(value: String): String =
        if (value.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + value.replace("\"", "\"\"") + "\""
        else value

    companion object {

        /**
         * Log tag used by the debug calls in formatDatetime.
         */
        private const val TAG = "DRExportRowDTO"

        /**
         * Returns null if either speed is missing. A zero or negative club speed yields 0.0
         * instead of dividing. For example, ball 150 and club 100 give 1.5. Both callers pass
         * speeds converted with the same speed unit.
         */
        private fun calculateSmashFactor(ballSpeed: Double?, clubSpeed: Double?): Double? {
            return if (ballSpeed == null || clubSpeed == null) null
            else if(clubSpeed > 0.0) ballSpeed / clubSpeed
            else 0.0
        }

        /**
         * Only the exact name "MEASURED" gets the measured label. Any other name maps to the
         * estimated label.
         */
        private fun getSpinCalculationTypeLabel(spinCalculationTypeName: String, context: Context): String {
            return when (spinCalculationTypeName) {
                "MEASURED" -> context.getString(R.string.golf_lbl_spin_rate_type_measured)
                else -> context.getString(R.string.golf_lbl_spin_rate_type_estimated)
            }
        }

        /**
         * Null when there is no club info or when GolfClubUtil has no string resource for the club
         * type id. Otherwise it is the localized club type name.
         */
        private fun clubTypeStringFromClubInfo(clubInfo: PlayerClubDTO?, context: Context) : String? {
            return clubInfo?.let { dto ->
                GolfClubUtil.getClubNameResId(dto.clubTypeId)?.let { resId ->
                    context.getString(resId)
                }
            }
        }

        /**
         * Treats spinAxis as degrees and takes the sine component of the total spin. For example,
         * 3000 rpm at a 30° axis gives about 1500. A negative axis gives a negative sidespin.
         */
        private fun calculateSidespin(spinRate: Double?, spinAxis: Double?): Double? {
            return if (spinRate == null || spinAxis == null) null
            else kotlin.math.sin(spinAxis * Math.PI.toFloat() / 180) * spinRate
        }

        /**
         * Needs all three inputs, or it returns null. Temperature must be Celsius, since it is
         * converted to Kelvin here, and humidity is a percentage scaled to a fraction (50 becomes
         * 0.5). Callers pass the raw weather temperature, not the value already converted for
         * display.
         */
        private fun calculateAirDensity(
            pressure: Float?,
            temperature: Float?,
            humidity: Int?
        ): Double? {
            return if (pressure == null || temperature == null || humidity == null) null
            else
                WeatherUtil.calculateAirDensity(
                    pressure,
                    UnitConversion.celsiusToKelvin(temperature.toDouble()).toFloat(),
                    humidity.toFloat() / 100
                ).toDouble()
        }

        /**
         * A null timestamp gives a null date. Otherwise the value is read as epoch milliseconds by
         * Joda DateTime and formatted with the slash date-time pattern. Both the input and the
         * parsed DateTime are logged.
         */
        private fun formatDatetime(timestamp: Long?, context: Context): String? {
            debug(TAG, "formatDateTime: timestamp = $timestamp")
            return timestamp?.let {
                val datetime = DateTime(timestamp)
                debug(TAG, "formatDateTime: datetime = $datetime")
                UnitConversion.formatDateTime(context, datetime, UnitConversion.slashDateTimeFormat)
            }
        }

        // Converts milliseconds to seconds
        private fun Double.msToSeconds(): Double = this / 1000

        /**
         * Assumes the value is in meters. The target unit comes from the export field's stat
         * preferred units, chosen by whether the default unit is metric. It falls back to
         * defaultUnit when the field has no stat or no preferred units. The result is the
         * METER-to-unit factor times the value.
         */
        private fun convertLengthValue(
            value: Double?,
            exportField: DRExportFieldEnum,
            defaultUnit: Units.LengthUnit
        ): Double? {
            return value?.let { value ->
                val unit = exportField.solriNoStat?.preferredUnits?.selectUnit(defaultUnit.isMetric) ?: defaultUnit
                Units.LengthUnit.conversionFactor(
                    Units.LengthUnit.METER,
                    unit
                ) * value
            }
        }

        /**
         * Assumes the value is in meters and converts it straight to the given unit, with no
         * per-field preference.
         */
        private fun convertLengthValue(
            value: Double?,
            preference: Units.LengthUnit
        ): Double? =
            value?.let { value ->
                Units.LengthUnit.conversionFactor(
                    Units.LengthUnit.METER,
                    preference
                ) * value
            }

        /**
         * Assumes Celsius input. Only STATUTE_US converts to Fahrenheit (20 becomes 68). Every
         * other system returns the value unchanged, widened to Double.
         */
        private fun convertTemperatureValue(
            value: Float?,
            measurementSystemEnum: MeasurementSystemEnum
        ): Double? {
            return value?.let { value ->
                if (measurementSystemEnum == MeasurementSystemEnum.STATUTE_US) {
                    UnitConversion.celsiusToFahrenheit(value.toDouble())
                } else {
                    value.toDouble()
                }
            }
        }

        /**
         * Cosine component of the total spin, with spinAxis in degrees. For example, 3000 rpm at a
         * 0° axis stays 3000, and at 30° it gives about 2598. It pairs with calculateSidespin, so
         * both use the same inputs.
         */
        private fun calculateBackspin(spinRate: Double?, spinAxis: Double?): Double? {
            return if (spinRate == null || spinAxis == null) null
            else kotlin.math.cos(spinAxis * Math.PI.toFloat() / 180) * spinRate
        }

        /**
         * Every nested DTO (ball, club, unity shot, weather) is read null-safely, so a missing
         * block leaves its fields null and their cells empty. The putting distance fields reuse
         * the same raw total and target distances as the plain ones but convert them with the
         * putting field's preferred unit. Stroke lengths are converted with their own field
         * preferences and then narrowed to Float.
         */
        fun fromFullLaunchDataDTO(
            shot: FullLaunchDataDTO,
            clubInfo: PlayerClubDTO?,
            info: DRExportInfo
        ): DRExportRowDTO {
            val context = info.context
            val distanceUnit = info.golfDistanceUnit
            // Speeds are converted once to the user's speed unit. The converted values feed both
            // the speed columns and the smash factor.
            val ballSpeed = SolriNoUtil.convertSpeed(shot.ballDataDTO?.ballSpeed?.toDouble(), info.golfSpeedUnit)
            val clubAnglePath = shot.clubDataDTO?.clubAnglePath?.toDouble()
            val clubAngleFace = shot.clubDataDTO?.clubAngleFace?.toDouble()
            val clubSpeed = SolriNoUtil.convertSpeed(shot.clubDataDTO?.clubHeadSpeed?.toDouble(), info.golfSpeedUnit)
            val spinAxis = shot.ballDataDTO?.spinAxis?.toDouble()
            val totalSpin = shot.ballDataDTO?.totalSpin?.toDouble()
            val shotTag = shot.shotTag
            // Only the air-density call uses this alias. The other weather columns read the same
            // weatherConditionsDTO through shot directly.
            val weather = shot.weatherConditionsDTO
            return DRExportRowDTO(
                date = formatDatetime(shot.shotTime, context),
                player = info.playerName,
                clubName = clubInfo?.name,
                clubBrand = clubInfo?.model,
                clubType = clubTypeStringFromClubInfo(clubInfo, context),
                clubSpeed = clubSpeed,
                attackAngle = shot.clubDataDTO?.attackAngle?.toDouble(),
                clubPath = clubAnglePath,
                clubFace = clubAngleFace,
                faceToPath = if (clubAngleFace != null && clubAnglePath != null) clubAngleFace - clubAnglePath else null,
                ballSpeed = ballSpeed,
                smashFactor = calculateSmashFactor(ballSpeed, clubSpeed),
                launchAngle = shot.ballDataDTO?.launchAngle?.toDouble(),
                launchDirection = shot.ballDataDTO?.launchDirection?.toDouble(),
                backspin = calculateBackspin(totalSpin, spinAxis),
                sidespin = calculateSidespin(totalSpin, spinAxis),
                spinRate = totalSpin,
                spinRateType = shot.ballDataDTO?.spinCalculationType?.let { getSpinCalculationTypeLabel(it.name, context) },
                spinAxis = spinAxis,
                apexHeight = convertLengthValue(shot.unityShotDataDTO?.apexHeight?.toDouble(), info.golfElevationUnit),
                carryDistance = convertLengthValue(shot.unityShotDataDTO?.carryDistance?.toDouble(), distanceUnit),
                carryDeviationAngle = shot.unityShotDataDTO?.carryDeviationAngle?.toDouble(),
                carryDeviationDistance = convertLengthValue(shot.unityShotDataDTO?.carryDeviationDistance?.toDouble(), distanceUnit),
                totalDistance = convertLengthValue(shot.unityShotDataDTO?.totalDistance?.toDouble(), distanceUnit),
                totalDistancePutting = convertLengthValue(shot.unityShotDataDTO?.totalDistance?.toDouble(), DRExportFieldEnum.DISTANCE_TARGET_PUTTING, distanceUnit),
                totalDeviationAngle = shot.unityShotDataDTO?.totalDeviationAngle?.toDouble(),
                totalDeviationDistance = convertLengthValue(shot.unityShotDataDTO?.totalDeviationDistance?.toDouble(), distanceUnit),
                distanceTarget = convertLengthValue(shot.targetDistance?.toDouble(), distanceUnit),
                distanceTargetPutting = convertLengthValue(shot.targetDistance?.toDouble(), DRExportFieldEnum.DISTANCE_TARGET_PUTTING, distanceUnit),
                note = shot.shotNotes,
                // Tag code 1 is exported as an empty tag
                tag = if (shotTag != null && shotTag.toInt() == 1) ""
                else shotTag?.let { SolriNoShotTagEnum.fromCode(it).name },
                airDensity = calculateAirDensity(weather?.airPressure, weather?.temperature, weather?.humidity),
                temperature = convertTemperatureValue(shot.weatherConditionsDTO?.temperature, info.measurementSystem),
                airPressure = shot.weatherConditionsDTO?.airPressure?.toDouble(),
                relativeHumidity = shot.weatherConditionsDTO?.humidity,
                backSwingTime = shot.backSwingTime?.msToSeconds(),
                downSwingTime = shot.downSwingTime?.msToSeconds(),
                backStrokeLength = convertLengthValue(shot.backStrokeLength?.toDouble(), DRExportFieldEnum.BACK_STROKE_LENGTH, distanceUnit)?.toFloat(),
                forwardStrokeLength = convertLengthValue(shot.forwardStrokeLength?.toDouble(), DRExportFieldEnum.FORWARD_STROKE_LENGTH, distanceUnit)?.toFloat(),
                swingTempo = shot.unityShotDataDTO?.swingTempo,
                targetBackswingTime = shot.targetBackswingTime,
                targetDownswingTime = shot.targetDownswingTime,
                targetTempo = shot.targetTempo
            )
        }

        /**
         * Maps the flat stored entity the same way as fromFullLaunchDataDTO, with a few
         * differences. The spin calculation type is already a name string. totalDistancePutting,
         * distanceTarget and distanceTargetPutting are never set, so they export as empty cells.
         * Stroke lengths are copied without unit conversion.
         */
        fun fromSolriNoShotStatsEntity(shot: SolriNoShotStatsEntity, clubInfo: PlayerClubDTO?, info: DRExportInfo): DRExportRowDTO {
            val context = info.context
            val distanceUnit = info.golfDistanceUnit
            val ballSpeed = SolriNoUtil.convertSpeed(shot.ballSpeed?.toDouble(), info.golfSpeedUnit)
            val clubAnglePath = shot.clubAnglePath?.toDouble()
            val clubAngleFace = shot.clubAngleFace?.toDouble()
            val clubSpeed = SolriNoUtil.convertSpeed(shot.clubHeadSpeed?.toDouble(), info.golfSpeedUnit)
            val spinAxis = shot.spinAxis?.toDouble()
            val totalSpin = shot.totalSpin?.toDouble()
            // This tag is already a SolriNoShotTagEnum. UNMARKED exports as an empty string, and a
            // null tag passes the inequality check and becomes a null name, which is also an empty
            // cell.
            val shotTag = shot.shotTag
            return DRExportRowDTO(
                date = formatDatetime(shot.shotTime, context),
                player = info.playerName,
                clubName = clubInfo?.name,
                clubBrand = clubInfo?.model,
                clubType = clubTypeStringFromClubInfo(clubInfo, context),
                clubSpeed = clubSpeed,
                attackAngle = shot.attackAngle?.toDouble(),
                clubPath = clubAnglePath,
                clubFace = clubAngleFace,
                faceToPath = if (clubAngleFace != null && clubAnglePath != null) clubAngleFace - clubAnglePath else null,
                ballSpeed = ballSpeed,
                smashFactor = calculateSmashFactor(ballSpeed, clubSpeed),
                launchAngle = shot.launchAngle?.toDouble(),
                launchDirection = shot.launchDirection?.toDouble(),
                backspin = calculateBackspin(totalSpin, spinAxis),
                sidespin = calculateSidespin(totalSpin, spinAxis),
                spinRate = totalSpin,
                spinRateType = shot.spinCalculationType?.let { getSpinCalculationTypeLabel(it, context) },
                spinAxis = spinAxis,
                apexHeight = convertLengthValue(shot.apexHeight?.toDouble(), info.golfElevationUnit),
                carryDistance = convertLengthValue(shot.carryDistance?.toDouble(), distanceUnit),
                carryDeviationAngle = shot.carryDeviationAngle?.toDouble(),
                carryDeviationDistance = convertLengthValue(shot.carryDeviationDistance?.toDouble(), distanceUnit),
                totalDistance = convertLengthValue(shot.totalDistance?.toDouble(), distanceUnit),
                totalDeviationAngle = shot.totalDeviationAngle?.toDouble(),
                totalDeviationDistance = convertLengthValue(shot.totalDeviationDistance?.toDouble(), distanceUnit),
                note = shot.shotNotes,
                tag = if (shotTag != SolriNoShotTagEnum.UNMARKED) shotTag?.name else "",
                airDensity = calculateAirDensity(shot.airPressure, shot.temperature, shot.humidity),
                temperature = convertTemperatureValue(shot.temperature, info.measurementSystem),
                airPressure = shot.airPressure?.toDouble(),
                relativeHumidity = shot.humidity,
                backSwingTime = shot.backswingTime?.msToSeconds(),
                downSwingTime = shot.downswingTime?.msToSeconds(),
                backStrokeLength = shot.backStrokeLength,
                forwardStrokeLength = shot.forwardStrokeLength,
                swingTempo = shot.swingTempo,
                targetBackswingTime = shot.targetBackswingTime,
                targetDownswingTime = shot.targetDownswingTime,
                targetTempo = shot.targetTempo
            )
        }
    }

}
