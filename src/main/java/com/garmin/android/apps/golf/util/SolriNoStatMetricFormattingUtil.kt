package com.garmin.android.apps.golf.util

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoStats.UnitType
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Utility class responsible for formatting driving range metric values, unit labels,
 * and associated display strings based on user unit preferences.
 *
 * @see SolriNoUtil
 */
class SolriNoStatMetricFormattingUtil {
    /**
     * All strings below are resolved once, on the first access to this companion, from
     * GarminGolfApplication.appContext. That context must already be set by then, and a later
     * language change is not reflected in these cached values.
     */
    companion object {

        // --- Cached app context & resolved string resources ---
        val appContext: Context = GarminGolfApplication.appContext
        /**
         * noValueString is the placeholder that formatMetricValue returns for null or out-of-range
         * values.
         */
        val noValueString: String = appContext.getString(R.string.no_value_small)
        val degreeSymbol: String = appContext.getString(R.string.degree)

        val meterUnitString: String = appContext.getString(Units.LengthUnit.METER.nameRes)
        val yardUnitString: String = appContext.getString(Units.LengthUnit.YARD.nameRes)
        val footUnitString: String = appContext.getString(Units.LengthUnit.FOOT.nameRes)
        val inchUnitString: String = appContext.getString(Units.LengthUnit.INCH.nameRes)
        val centimeterUnitString: String = appContext.getString(Units.LengthUnit.CENTIMETER.nameRes)

        val mphString: String = appContext.getString(R.string.common_mph_string)
        val kphString: String = appContext.getString(R.string.common_kph_string)
        val mpsString: String = appContext.getString(R.string.common_mps_string)
        val degreesString: String = appContext.getString(R.string.golf_string_degrees)

        // ---------------------------------------------------------------------------
        // Metric-Specific UI Helpers
        // ---------------------------------------------------------------------------

        /**
         * Returns the display label for a driving range metric with unit information (e.g. "Carry Distance (yd)").
         *
         * The unit suffix is appended, wrapped by `R.string.stat_unit_wrapper`, only when `getUnitLabel`
         * returns a non-empty string.
         *
         * @param golfUnitPreference User's distance unit preference
         * @param golfElevationUnitPreference User's elevation unit preference
         * @param golfSpeedUnitPreference User's speed unit preference
         * @param stat The metric to format the label for.
         */
        fun formatStatLabel(
            golfUnitPreference: Units.LengthUnit,
            golfElevationUnitPreference: Units.LengthUnit,
            golfSpeedUnitPreference: Units.SpeedUnit,
            stat: SolriNoStat
        ): String {
            val context = GarminGolfApplication.appContext
            val label = context.getString(stat.labelRes)
            val unitLabel = getUnitLabel(golfUnitPreference, golfElevationUnitPreference, golfSpeedUnitPreference, stat.unitType)
            // The wrapper resource is used as a format pattern, with the unit label as its one
            // argument.
            return if (unitLabel.isNotEmpty()) {
                val wrapper = context.getString(R.string.stat_unit_wrapper)
                val wrappedUnit = wrapper.format(unitLabel)
                "$label $wrappedUnit"
            } else {
                label
            }
        }

        /**
         * Resolves the direction label (Left/Right) from the sign of a metric value,
         * returning an empty string when no directional label is wanted
         * or when the value is zero.
         *
         * @param hasDirectionalLabel Whether a direction label should be produced
         * @param magnitudeValue The signed metric value
         * @param leftLabel Label used for negative values
         * @param rightLabel Label used for positive values
         * @return The direction label string, or empty if not applicable
         */
        fun selectSignedLabel(
            hasDirectionalLabel: Boolean,
            magnitudeValue: Float,
            leftLabel: String,
            rightLabel: String
        ): String {
            // With no directional label wanted, the sign is ignored entirely.
            if (!hasDirectionalLabel) return ""
            return when {
                // A value of exactly zero matches neither branch and yields an empty label.
                magnitudeValue < 0f -> leftLabel
                magnitudeValue > 0f -> rightLabel
                else -> ""
            }
        }

        /**
         * Formats the numeric part of a metric value, converting it to the preferred units
         * where the metric needs it.
         *
         * @param value                        Raw metric value.
         * @param metric                       The metric being formatted.
         * @param golfDistanceUnitPreference   Distance unit preference.
         * @param golfElevationUnitPreference  Elevation unit preference.
         * @param golfSpeedUnitPreference      Speed unit preference.
         * @param directionalHint              For [SolriNoStat.ATTACK_ANGLE], `false` suppresses the
         *                                     explicit "+" sign on positive values.
         * @return Formatted value string without unit.
         */
        fun formatValue(
            value: Float,
            metric: SolriNoStat,
            golfDistanceUnitPreference: Units.LengthUnit,
            golfElevationUnitPreference: Units.LengthUnit,
            golfSpeedUnitPreference: Units.SpeedUnit,
            directionalHint: Boolean?
        ): String {
            // preferredUnits is read only by the stroke-length and putting-distance cases below.
            val preferredUnits = metric.preferredUnits
            // This `when` is an expression over the enum, so adding a new SolriNoStat fails
            // to compile until it is handled here. The same holds for formatMetricWithLabel,
            // formatMetricValue and extractMetricValue.
            return when (metric) {
                SolriNoStat.APEX_HEIGHT -> {
                    when (golfElevationUnitPreference) {
                        Units.LengthUnit.FOOT -> {
                            // Math.rint rounds halves to the even neighbour. For example, 12.5 ft
                            // becomes "12", while the metric branch formats meters directly with
                            // the formatter's half-up rounding, so 12.5 becomes "13".
                            val convertedValue = UnitConversion.convertFromMeters(value.toDouble(), Units.LengthUnit.FOOT).toFloat()
                            "%1.0f".format(Math.rint(convertedValue.toDouble()).toFloat())
                        }
                        Units.LengthUnit.YARD -> {
                            val convertedValue = UnitConversion.convertFromMeters(value.toDouble(), Units.LengthUnit.YARD).toFloat()
                            "%1.0f".format(Math.rint(convertedValue.toDouble()).toFloat())
                        }
                        else -> "%1.0f".format(value)
                    }
                }

                SolriNoStat.ATTACK_ANGLE -> {
                    // Positive values carry an explicit sign unless the caller passed false
                    if (value > 0f) {
                        if (directionalHint == false) {
                            // Zero and negative values never get a "+". The "-" of a negative
                            // value comes from the number itself.
                            String.format(Locale.getDefault(), "%.1f", value)
                        } else {
                            String.format(Locale.getDefault(), "%+.1f", value)
                        }
                    } else {
                        String.format(Locale.getDefault(), "%.1f", value)
                    }
                }

                SolriNoStat.BACK_SPIN,
                SolriNoStat.SPIN_RATE -> {
                    String.format(Locale.getDefault(), "%1.0f", value)
                }

                SolriNoStat.ESTIMATED_BACKSTROKE_LENGTH,
                SolriNoStat.ESTIMATED_FORWARD_STROKE_LENGTH -> {
                    // The stroke length unit comes from preferredUnits when present, otherwise
                    // straight from the distance preference. The value is in meters and is
                    // converted to that unit with one decimal.
                    val baseUnit = preferredUnits?.selectUnit(golfDistanceUnitPreference.isMetric) ?: golfDistanceUnitPreference
                    val convertedValue = UnitConversion.convertFromMeters(value.toDouble(), baseUnit).toFloat()
                    "%.1f".format(convertedValue)
                }

                SolriNoStat.BACK_SWING_TIME,
                SolriNoStat.BACKSWING_START_TIME,
                SolriNoStat.TARGET_BACKSWING_TIME,
                SolriNoStat.DOWNSWING_START_TIME,
                SolriNoStat.DOWN_SWING_TIME,
                SolriNoStat.TARGET_DOWNSWING_TIME,
                SolriNoStat.SMASH_FACTOR -> {
                    String.format(Locale.getDefault(), "%.2f", value)
                }

                SolriNoStat.BALL_SPEED,
                SolriNoStat.CLUB_HEAD_SPEED,
                SolriNoStat.CLUB_SPEED -> {
                    // Speeds are given in m/s
                    when (golfSpeedUnitPreference) {
                        // Speeds are converted from m/s: ×3.6 for km/h (40 m/s gives "144.0") and
                        // ×2.237 for mph (40 m/s gives "89.5"). Any other preference shows the raw
                        // m/s value.
                        Units.SpeedUnit.KilometersPerHour -> "%1.1f".format(value * 3.6f)
                        Units.SpeedUnit.MilesPerHour -> "%1.1f".format(value * 2.237f)
                        else -> "%1.1f".format(value)
                    }
                }

                SolriNoStat.CARRY_DEVIATION_ANGLE,
                SolriNoStat.CLUB_ANGLE_TO_FACE,
                SolriNoStat.CLUB_ANGLE_TO_PATH,
                SolriNoStat.CLUB_FACE,
                SolriNoStat.CLUB_PATH,
                SolriNoStat.FACE_TO_PATH,
                SolriNoStat.LAUNCH_DIRECTION,
                SolriNoStat.SPIN_AXIS,
                SolriNoStat.TOTAL_DEVIATION_ANGLE -> {
                    // Only the magnitude is shown for these angles. The direction is added
                    // separately as a Left/Right label by the callers.
                    String.format(Locale.getDefault(), "%.1f", abs(value))
                }

                SolriNoStat.CARRY_DEVIATION_DISTANCE,
                SolriNoStat.TOTAL_DEVIATION_DISTANCE -> {
                    // The distance is unsigned for the same reason, with the side coming from the
                    // direction label.
                    val formatted = SolriNoUtil.formatDistance(abs(value), golfDistanceUnitPreference)
                    formatted
                }

                SolriNoStat.CARRY_DISTANCE,
                SolriNoStat.CARRY_DISTANCE_MEASURED,
                SolriNoStat.TARGET_DISTANCE,
                SolriNoStat.TOTAL_DISTANCE -> {
                    val formatted = SolriNoUtil.formatDistance(value, golfDistanceUnitPreference)
                    formatted
                }

                SolriNoStat.TARGET_DISTANCE_PUTTING,
                SolriNoStat.TOTAL_DISTANCE_PUTTING -> {
                    val baseUnit = preferredUnits?.selectUnit(golfDistanceUnitPreference.isMetric) ?: golfDistanceUnitPreference
                    // On the metric branch the value is formatted with one decimal: 3.46 m gives
                    // "3.5". The imperial branch renders feet and inches.
                    if (baseUnit.isMetric) {
                        "%1.1f".format(UnitConversion.convertFromMeters(value.toDouble(), baseUnit))
                    } else {
                        SolriNoUtil.formatFeetInches(UnitConversion.convertFromMeters(value.toDouble(), baseUnit))
                    }
                }

                SolriNoStat.LAUNCH_ANGLE,
                SolriNoStat.SWING_TEMPO,
                SolriNoStat.SWING_TEMPO_TARGET -> {
                    String.format(Locale.getDefault(), "%.1f", value)
                }

                SolriNoStat.SIDE_SPIN -> {
                    // Side spin is shown unsigned and whole. Its direction comes from the
                    // Left/Right label.
                    String.format(Locale.getDefault(), "%1.0f", abs(value))
                }
                SolriNoStat.PUTTING_ONLY_STAT,
                SolriNoStat.SWING_ONLY_STAT,
                SolriNoStat.EXCLUDED_STAT,
                SolriNoStat.EXCLUDED_SECONDARY_STAT,
                SolriNoStat.DESCENT_ANGLE,
                SolriNoStat.FACE_ANGLE -> noValueString
            }
        }

        /**
         * Extracts the metric value from the launch data and formats it with label and unit.
         *
         * @param dto Full launch data
         * @param stat The metric to format; an empty string is returned when null
         * @param golfDistanceUnitPreference Distance unit preference
         * @param golfElevationUnitPreference Elevation unit preference
         * @param golfSpeedUnitPreference Speed unit preference
         * @return Formatted string with label, value and unit
         */
        fun formatLaunchStat(
            dto: FullLaunchDataDTO?,
            stat: SolriNoStat?,
            golfDistanceUnitPreference: Units.LengthUnit,
            golfElevationUnitPreference: Units.LengthUnit,
            golfSpeedUnitPreference: Units.SpeedUnit
        ): String {
            // A null stat returns early, before any extraction.
            if (stat == null) return ""

            // A null dto yields a null value, which formatMetricWithLabel turns into an empty
            // string.
            val value = extractMetricValue(dto, stat)

            return formatMetricWithLabel(
                value = value,
                metric = stat,
                golfDistanceUnitPreference = golfDistanceUnitPreference,
                golfElevationUnitPreference = golfElevationUnitPreference,
                golfSpeedUnitPreference = golfSpeedUnitPreference,
                includeLabel = false,
                directionalHint = true
            )
        }

        /**
         * Formats a driving range metric with label and unit.
         *
         * @param value The metric value (may be null for unavailable data)
         * @param metric The metric type
         * @param golfDistanceUnitPreference Distance unit preference
         * @param golfElevationUnitPreference Elevation unit preference
         * @param golfSpeedUnitPreference Speed unit preference
         * @param includeLabel If true and the metric defines `altLabelRes`, that label is used;
         *   otherwise `labelRes` is used.
         * @param directionalHint Whether a Left/Right label is appended for directional metrics
         * @return Formatted string with label, value, and unit, or an empty string when the value is
         *   null or out of range
         */
        fun formatMetricWithLabel(
            value: Float?,
            metric: SolriNoStat,
            golfDistanceUnitPreference: Units.LengthUnit,
            golfElevationUnitPreference: Units.LengthUnit,
            golfSpeedUnitPreference: Units.SpeedUnit,
            includeLabel: Boolean,
            directionalHint: Boolean
        ): String {
            // A value outside metric.validValues is treated like missing data. The whole line is
            // then dropped as an empty string, not shown with a placeholder.
            if (value == null || !metric.validValues.contains(value)) {
                return ""
            }
            // The signed value is kept on purpose. formatValue drops the sign for directional
            // metrics, so the Left/Right choice must come from this raw value.
            val magnitude = value

            val primaryUnit = metric.preferredUnits
            val unitType = metric.unitType

            val unitLabel = when {
                primaryUnit != null -> {
                    // When the metric defines preferredUnits, those units override the unitType
                    // branches below. The metric or imperial unit is picked only from the distance
                    // preference's isMetric, even for metrics of other types.
                    val actualUnit = when (primaryUnit.selectUnit(golfDistanceUnitPreference.isMetric)) {
                        Units.LengthUnit.CENTIMETER -> centimeterUnitString
                        Units.LengthUnit.INCH -> inchUnitString
                        Units.LengthUnit.FOOT -> footUnitString
                        Units.LengthUnit.YARD -> yardUnitString
                        else -> meterUnitString
                    }
                    actualUnit
                }
                // Every distance preference other than METER, including FOOT, gets the yard label
                // here.
                unitType == UnitType.DISTANCE -> {
                    if (golfDistanceUnitPreference == Units.LengthUnit.METER) {
                        meterUnitString
                    } else {
                        yardUnitString
                    }
                }
                unitType == UnitType.SPEED -> {
                    // Any speed preference other than m/s and mph, KilometersPerHour included,
                    // falls through to the kph label.
                    when (golfSpeedUnitPreference) {
                        Units.SpeedUnit.MetersPerSecond -> mpsString
                        Units.SpeedUnit.MilesPerHour -> mphString
                        else -> kphString
                    }
                }
                unitType == UnitType.ELEVATION -> {
                    when (golfElevationUnitPreference) {
                        Units.LengthUnit.FOOT -> footUnitString
                        Units.LengthUnit.YARD -> yardUnitString
                        else -> meterUnitString
                    }
                }
                else -> getUnitLabel(
                    golfDistanceUnitPreference,
                    golfElevationUnitPreference,
                    golfSpeedUnitPreference,
                    unitType
                )
            }

            // altLabelRes is used only when includeLabel is true and the metric defines it. Every
            // other case uses labelRes.
            val metricLabel = metric.altLabelRes?.takeIf { includeLabel }?.let(appContext::getString)
                ?: appContext.getString(metric.labelRes)
            // formatValue gets null here, not the caller's directionalHint, so a positive
            // ATTACK_ANGLE always carries a "+" sign in this string: 2.3 gives "+2.3". Only an
            // explicit false suppresses the sign.
            val formattedValue = formatValue(
                magnitude,
                metric,
                golfDistanceUnitPreference,
                golfElevationUnitPreference,
                golfSpeedUnitPreference,
                null
            )

            return when (metric) {
                SolriNoStat.APEX_HEIGHT,
                SolriNoStat.BACK_SPIN,
                SolriNoStat.ESTIMATED_BACKSTROKE_LENGTH,
                SolriNoStat.BACK_SWING_TIME,
                SolriNoStat.BACKSWING_START_TIME,
                SolriNoStat.TARGET_BACKSWING_TIME,
                SolriNoStat.BALL_SPEED,
                SolriNoStat.CARRY_DISTANCE,
                SolriNoStat.CARRY_DISTANCE_MEASURED,
                SolriNoStat.CLUB_HEAD_SPEED,
                SolriNoStat.CLUB_SPEED,
                SolriNoStat.TARGET_DISTANCE,
                SolriNoStat.DOWNSWING_START_TIME,
                SolriNoStat.ESTIMATED_FORWARD_STROKE_LENGTH,
                SolriNoStat.DOWN_SWING_TIME,
                SolriNoStat.TARGET_DOWNSWING_TIME,
                SolriNoStat.SPIN_RATE,
                SolriNoStat.TOTAL_DISTANCE -> {
                    "$metricLabel $formattedValue $unitLabel"
                }

                SolriNoStat.ATTACK_ANGLE,
                SolriNoStat.LAUNCH_ANGLE -> {
                    "$metricLabel $formattedValue $degreesString"
                }

                // In this function SPIN_AXIS follows the same sign rule as the other angles:
                // negative reads Left and positive reads Right. The number itself is unsigned,
                // because formatValue takes abs.
                SolriNoStat.CARRY_DEVIATION_ANGLE,
                SolriNoStat.CLUB_ANGLE_TO_FACE,
                SolriNoStat.CLUB_ANGLE_TO_PATH,
                SolriNoStat.CLUB_FACE,
                SolriNoStat.CLUB_PATH,
                SolriNoStat.FACE_TO_PATH,
                SolriNoStat.LAUNCH_DIRECTION,
                SolriNoStat.SPIN_AXIS,
                SolriNoStat.TOTAL_DEVIATION_ANGLE -> {
                    val leftLabel = appContext.getString(R.string.common_lbl_left)
                    val rightLabel = appContext.getString(R.string.common_lbl_right)
                    "$metricLabel $formattedValue $degreesString ${selectSignedLabel(directionalHint, magnitude, leftLabel, rightLabel)}"
                }

                SolriNoStat.CARRY_DEVIATION_DISTANCE,
                SolriNoStat.SIDE_SPIN,
                SolriNoStat.TOTAL_DEVIATION_DISTANCE -> {
                    val leftLabel = appContext.getString(R.string.common_lbl_left)
                    val rightLabel = appContext.getString(R.string.common_lbl_right)
                    "$metricLabel $formattedValue $unitLabel ${selectSignedLabel(directionalHint, magnitude, leftLabel, rightLabel)}"
                }

                // These metrics get no unit text in this form, neither for putting distances nor
                // for ratios.
                SolriNoStat.TARGET_DISTANCE_PUTTING,
                SolriNoStat.SMASH_FACTOR,
                SolriNoStat.SWING_TEMPO,
                SolriNoStat.SWING_TEMPO_TARGET,
                SolriNoStat.TOTAL_DISTANCE_PUTTING -> {
                    "$metricLabel $formattedValue"
                }
                SolriNoStat.PUTTING_ONLY_STAT,
                SolriNoStat.SWING_ONLY_STAT,
                SolriNoStat.EXCLUDED_STAT,
                SolriNoStat.EXCLUDED_SECONDARY_STAT,
                SolriNoStat.DESCENT_ANGLE,
                SolriNoStat.FACE_ANGLE -> noValueString
            }
        }

        /**
         * Formats a single metric value without label or unit name, appending the degree symbol
         * and an abbreviated Left/Right direction where the metric needs them.
         *
         * @param value The metric value
         * @param metric The metric type
         * @param golfDistanceUnitPreference Distance unit preference
         * @param golfElevationUnitPreference Elevation unit preference
         * @param golfSpeedUnitPreference Speed unit preference
         * @param includeLabel If true, the direction is separated from the value by a space and no
         *   degree symbol is added.
         * @param directionalHint Whether a Left/Right label is appended for directional metrics
         * @return Formatted value, or the "no value" string when the value is null or out of range
         */
        fun formatMetricValue(
            value: Float?,
            metric: SolriNoStat,
            golfDistanceUnitPreference: Units.LengthUnit,
            golfElevationUnitPreference: Units.LengthUnit,
            golfSpeedUnitPreference: Units.SpeedUnit,
            includeLabel: Boolean,
            directionalHint: Boolean
        ): String {
            // Unlike formatMetricWithLabel, missing or out-of-range values show the placeholder
            // rather than an empty string, so the display slot is not left blank.
            if (value == null || !metric.validValues.contains(value)) {
                return noValueString
            }
            val magnitude = value
            // The caller's directionalHint is passed through here. true keeps the "+" on positive
            // attack angles and false removes it.
            val formattedValue = formatValue(
                magnitude,
                metric,
                golfDistanceUnitPreference,
                golfElevationUnitPreference,
                golfSpeedUnitPreference,
                directionalHint
            )
            return when (metric) {
                SolriNoStat.APEX_HEIGHT,
                SolriNoStat.BACK_SPIN,
                SolriNoStat.ESTIMATED_BACKSTROKE_LENGTH,
                SolriNoStat.BACK_SWING_TIME,
                SolriNoStat.BACKSWING_START_TIME,
                SolriNoStat.TARGET_BACKSWING_TIME,
                SolriNoStat.BALL_SPEED,
                SolriNoStat.CARRY_DISTANCE,
                SolriNoStat.CARRY_DISTANCE_MEASURED,
                SolriNoStat.CLUB_HEAD_SPEED,
                SolriNoStat.CLUB_SPEED,
                SolriNoStat.TARGET_DISTANCE,
                SolriNoStat.TARGET_DISTANCE_PUTTING,
                SolriNoStat.DOWNSWING_START_TIME,
                SolriNoStat.ESTIMATED_FORWARD_STROKE_LENGTH,
                SolriNoStat.DOWN_SWING_TIME,
                SolriNoStat.TARGET_DOWNSWING_TIME,
                SolriNoStat.SMASH_FACTOR,
                SolriNoStat.SPIN_RATE,
                SolriNoStat.SWING_TEMPO,
                SolriNoStat.SWING_TEMPO_TARGET,
                SolriNoStat.TOTAL_DISTANCE,
                SolriNoStat.TOTAL_DISTANCE_PUTTING -> formattedValue

                SolriNoStat.ATTACK_ANGLE,
                SolriNoStat.LAUNCH_ANGLE -> {
                    // The degree symbol is appended only in the compact form, when includeLabel is
                    // false.
                    if (!includeLabel) {
                        "$formattedValue$degreeSymbol"
                    } else {
                        formattedValue
                    }
                }

                SolriNoStat.CARRY_DEVIATION_ANGLE,
                SolriNoStat.CLUB_ANGLE_TO_FACE,
                SolriNoStat.CLUB_ANGLE_TO_PATH,
                SolriNoStat.CLUB_FACE,
                SolriNoStat.CLUB_PATH,
                SolriNoStat.FACE_TO_PATH,
                SolriNoStat.LAUNCH_DIRECTION,
                SolriNoStat.TOTAL_DEVIATION_ANGLE -> {
                    val leftLabel = appContext.getString(R.string.golf_left_abbreviated)
                    val rightLabel = appContext.getString(R.string.golf_right_abbreviated)
                    val direction = selectSignedLabel(directionalHint, magnitude, leftLabel, rightLabel)
                    // With includeLabel true, the direction follows the value after a space and no
                    // degree symbol is added. Otherwise the value, the degree symbol and the
                    // direction are joined with no spaces.
                    if (includeLabel) {
                        "$formattedValue $direction"
                    } else {
                        "$formattedValue$degreeSymbol$direction"
                    }
                }

                SolriNoStat.CARRY_DEVIATION_DISTANCE,
                SolriNoStat.SIDE_SPIN,
                SolriNoStat.TOTAL_DEVIATION_DISTANCE -> {
                    val leftLabel = appContext.getString(R.string.golf_left_abbreviated)
                    val rightLabel = appContext.getString(R.string.golf_right_abbreviated)
                    val direction = selectSignedLabel(directionalHint, magnitude, leftLabel, rightLabel)
                    // Distance and side-spin values get no degree symbol. Only the spacing before
                    // the direction depends on includeLabel.
                    if (includeLabel) {
                        "$formattedValue $direction"
                    } else {
                        "$formattedValue$direction"
                    }
                }

                SolriNoStat.SPIN_AXIS -> {
                    // Spin axis uses the reversed direction: negative values read Right, positive Left
                    val rightLabel = appContext.getString(R.string.golf_right_abbreviated)
                    val leftLabel = appContext.getString(R.string.golf_left_abbreviated)
                    // The left and right labels are passed in swapped order, so a negative spin
                    // axis reads as the right abbreviation and a positive one as the left. In
                    // formatMetricWithLabel, SPIN_AXIS keeps the normal order.
                    val direction = selectSignedLabel(directionalHint, magnitude, rightLabel, leftLabel)
                    if (includeLabel) {
                        "$formattedValue $direction"
                    } else {
                        "$formattedValue$degreeSymbol$direction"
                    }
                }
                SolriNoStat.PUTTING_ONLY_STAT,
                SolriNoStat.SWING_ONLY_STAT,
                SolriNoStat.EXCLUDED_STAT,
                SolriNoStat.EXCLUDED_SECONDARY_STAT,
                SolriNoStat.DESCENT_ANGLE,
                SolriNoStat.FACE_ANGLE -> noValueString
            }
        }

        /**
         * Extracts the metric value from the launch data and formats it via [formatMetricValue].
         */
        fun formatLaunchStatValue(
            dto: FullLaunchDataDTO?,
            metric: SolriNoStat,
            golfDistanceUnitPreference: Units.LengthUnit,
            golfElevationUnitPreference: Units.LengthUnit,
            golfSpeedUnitPreference: Units.SpeedUnit
        ): String {
            // The compact form is always used: includeLabel is false and directionalHint is true.
            return formatMetricValue(
                extractMetricValue(dto, metric),
                metric,
                golfDistanceUnitPreference,
                golfElevationUnitPreference,
                golfSpeedUnitPreference,
                false,
                true
            )
        }

        /**
         * Extracts the raw metric value from [FullLaunchDataDTO] for the given stat type.
         *
         * Swing times given in milliseconds are returned in seconds; spin components,
         * face-to-path and smash factor are derived from the ball and club data.
         */
        fun extractMetricValue(dto: FullLaunchDataDTO?, metric: SolriNoStat): Float? {
            return when (metric) {
                SolriNoStat.APEX_HEIGHT -> dto?.unityShotDataDTO?.apexHeight
                SolriNoStat.ATTACK_ANGLE -> dto?.clubDataDTO?.attackAngle
                SolriNoStat.BACK_SPIN -> {
                    val ball = dto?.ballDataDTO
                    // backSpin stays null when there is no ball data. Otherwise it is set only
                    // inside the ifBothNotNull block.
                    var backSpin: Float? = null
                    if (ball != null) {
                        // Backspin is the total spin projected through the spin axis. For example,
                        // 3000 rpm at a 10° axis gives 3000 × cos(10°) ≈ 2954.4.
                        KotlinUtil.ifBothNotNull(ball.totalSpin, ball.spinAxis) { totalSpin, spinAxis ->
                            backSpin = (totalSpin * cos(Math.toRadians(spinAxis.toDouble()))).toFloat()
                        }
                    }
                    backSpin
                }
                SolriNoStat.ESTIMATED_BACKSTROKE_LENGTH -> dto?.backStrokeLength
                // The swing time is stored in milliseconds and returned in seconds. For example,
                // 850 becomes 0.85.
                SolriNoStat.BACK_SWING_TIME -> dto?.backSwingTime?.let { it.toFloat() / 1000f }
                SolriNoStat.BACKSWING_START_TIME -> dto?.swingDataDTO?.backSwingStartTime?.let { it / 1000f }  // ms → seconds
                // Target backswing time is only widened to Float, not divided by 1000 as the
                // measured swing times are.
                SolriNoStat.TARGET_BACKSWING_TIME -> dto?.targetBackswingTime?.toFloat()
                SolriNoStat.BALL_SPEED -> dto?.ballDataDTO?.ballSpeed
                SolriNoStat.CARRY_DEVIATION_ANGLE -> dto?.unityShotDataDTO?.carryDeviationAngle
                SolriNoStat.CARRY_DEVIATION_DISTANCE -> dto?.unityShotDataDTO?.carryDeviationDistance
                SolriNoStat.CARRY_DISTANCE,
                SolriNoStat.CARRY_DISTANCE_MEASURED -> dto?.unityShotDataDTO?.carryDistance
                SolriNoStat.CLUB_ANGLE_TO_FACE,
                SolriNoStat.CLUB_FACE -> dto?.clubDataDTO?.clubAngleFace
                SolriNoStat.CLUB_ANGLE_TO_PATH,
                SolriNoStat.CLUB_PATH -> dto?.clubDataDTO?.clubAnglePath
                SolriNoStat.CLUB_HEAD_SPEED,
                SolriNoStat.CLUB_SPEED -> dto?.clubDataDTO?.clubHeadSpeed
                SolriNoStat.TARGET_DISTANCE -> dto?.targetDistance
                // The putting and non-putting target distances read the same field. Only the
                // formatting differs.
                SolriNoStat.TARGET_DISTANCE_PUTTING -> dto?.targetDistance
                SolriNoStat.DOWNSWING_START_TIME -> dto?.swingDataDTO?.downSwingStartTime?.let { it / 1000f }  // ms → seconds
                SolriNoStat.FACE_TO_PATH -> {
                    val club = dto?.clubDataDTO
                    var faceToPath: Float? = null
                    if (club != null) {
                        KotlinUtil.ifBothNotNull(club.clubAngleFace, club.clubAnglePath) { face, path ->
                            faceToPath = face - path
                        }
                    }
                    faceToPath
                }
                SolriNoStat.ESTIMATED_FORWARD_STROKE_LENGTH -> dto?.forwardStrokeLength
                SolriNoStat.DOWN_SWING_TIME -> dto?.downSwingTime?.let { it.toFloat() / 1000f }
                // Target downswing time is likewise only widened, not divided by 1000.
                SolriNoStat.TARGET_DOWNSWING_TIME -> dto?.targetDownswingTime?.toFloat()
                SolriNoStat.LAUNCH_ANGLE -> dto?.ballDataDTO?.launchAngle
                SolriNoStat.LAUNCH_DIRECTION -> dto?.ballDataDTO?.launchDirection
                SolriNoStat.SIDE_SPIN -> {
                    val ball = dto?.ballDataDTO
                    var sideSpin: Float? = null
                    if (ball != null) {
                        // Side spin uses sin of the same axis. For example, 3000 rpm at 10° gives
                        // about 520.9, and a negative axis gives a negative side spin, which reads
                        // Left.
                        KotlinUtil.ifBothNotNull(ball.totalSpin, ball.spinAxis) { totalSpin, spinAxis ->
                            sideSpin = (totalSpin * sin(Math.toRadians(spinAxis.toDouble()))).toFloat()
                        }
                    }
                    sideSpin
                }
                SolriNoStat.SMASH_FACTOR -> {
                    val ball = dto?.ballDataDTO
                    val club = dto?.clubDataDTO
                    var smashFactor: Float? = null
                    if (ball != null && club != null) {
                        KotlinUtil.ifBothNotNull(ball.ballSpeed, club.clubHeadSpeed) { ballSpeed, clubSpeed ->
                            if (clubSpeed > 0) {
                                smashFactor = ballSpeed / clubSpeed
                            }
                        }
                    }
                    // The result is logged on every call, including when it is null.
                    info("DRStatMetricFormatUtil", "getSmashFactor : smashFactor = $smashFactor")
                    smashFactor
                }
                SolriNoStat.SPIN_AXIS -> dto?.ballDataDTO?.spinAxis
                SolriNoStat.SPIN_RATE -> dto?.ballDataDTO?.totalSpin
                SolriNoStat.SWING_TEMPO -> dto?.unityShotDataDTO?.swingTempo
                SolriNoStat.SWING_TEMPO_TARGET -> dto?.targetTempo
                SolriNoStat.TOTAL_DEVIATION_ANGLE -> dto?.unityShotDataDTO?.totalDeviationAngle
                SolriNoStat.TOTAL_DEVIATION_DISTANCE -> dto?.unityShotDataDTO?.totalDeviationDistance
                SolriNoStat.TOTAL_DISTANCE -> dto?.unityShotDataDTO?.totalDistance
                // The putting total reads the same totalDistance field as TOTAL_DISTANCE.
                SolriNoStat.TOTAL_DISTANCE_PUTTING -> dto?.unityShotDataDTO?.totalDistance
                // The grouping markers are not stats, and no launch data field is read for
                // DESCENT_ANGLE or FACE_ANGLE, so these have no value.
                SolriNoStat.PUTTING_ONLY_STAT,
                SolriNoStat.SWING_ONLY_STAT,
                SolriNoStat.EXCLUDED_STAT,
                SolriNoStat.EXCLUDED_SECONDARY_STAT,
                SolriNoStat.DESCENT_ANGLE,
                SolriNoStat.FACE_ANGLE -> null
            }
        }

        // ---------------------------------------------------------------------------
        // Unit Label Resolution
        // ---------------------------------------------------------------------------

        /**
         * Returns the abbreviated unit label for a driving-range metric.
         *
         * Distance and elevation labels follow the corresponding length unit preference,
         * speed labels the speed unit preference. Unit types without a label
         * resolve to `R.string.blank`.
         *
         * @param golfDistanceUnitPreference Distance unit preference
         * @param golfElevationUnitPreference Elevation unit preference
         * @param golfSpeedUnitPreference Speed unit preference
         * @param unitType The metric's unit type
         */
        fun getUnitLabel(
            golfDistanceUnitPreference: Units.LengthUnit,
            golfElevationUnitPreference: Units.LengthUnit,
            golfSpeedUnitPreference: Units.SpeedUnit,
            unitType: UnitType
        ): String {
            val context = GarminGolfApplication.appContext
            return context.getString(
                when (unitType) {
                    UnitType.DISTANCE -> {
                        // Yards use the separate yardLabelRes, not the general label resource.
                        if (golfDistanceUnitPreference == Units.LengthUnit.YARD) {
                            golfDistanceUnitPreference.yardLabelRes
                        } else {
                            golfDistanceUnitPreference.labelResId
                        }
                    }

                    UnitType.SPEED -> {
                        golfSpeedUnitPreference.nameRes
                    }

                    UnitType.RPM -> {
                        R.string.common_abbrev_revolutions_per_minute_string
                    }

                    UnitType.TIME -> {
                        R.string.common_sec_abbreviated
                    }

                    UnitType.ELEVATION -> {
                        when (golfElevationUnitPreference) {
                            // Yards use yardLabelRes here as well, the same as for distance.
                            Units.LengthUnit.YARD -> {
                                golfElevationUnitPreference.yardLabelRes
                            }
                            else -> {
                                golfElevationUnitPreference.labelResId
                            }
                        }
                    }

                    else -> R.string.blank
                }
            )
        }

        // ---------------------------------------------------------------------------
        // Unit Name
        // ---------------------------------------------------------------------------

        /**
         * Returns the full unit display name for a driving-range metric.
         *
         * @param golfDistanceUnitPreference Distance unit preference
         * @param golfElevationUnitPreference Elevation unit preference
         * @param golfSpeedUnitPreference Speed unit preference
         * @param unitType The metric's unit type
         */
        fun getUnitName(
            golfDistanceUnitPreference: Units.LengthUnit,
            golfElevationUnitPreference: Units.LengthUnit,
            golfSpeedUnitPreference: Units.SpeedUnit,
            unitType: UnitType
        ): String {
            val context = GarminGolfApplication.appContext
            return context.getString(
                when (unitType) {
                    UnitType.DISTANCE -> {
                        golfDistanceUnitPreference.nameRes
                    }
                    UnitType.SPEED -> {
                        golfSpeedUnitPreference.nameRes
                    }
                    UnitType.RPM -> {
                        R.string.golf_lbl_revolutions_per_minute
                    }
                    // getUnitName names degrees for DEGREE and SPIN_ANGLE, while getUnitLabel
                    // sends these types to R.string.blank.
                    UnitType.DEGREE,
                    UnitType.SPIN_ANGLE -> {
                        R.string.golf_string_degrees
                    }
                    UnitType.TIME -> {
                        R.string.lbl_second
                    }
                    UnitType.ELEVATION -> {
                        golfElevationUnitPreference.nameRes
                    }

                    else -> R.string.blank
                }
            )
        }

        // ---------------------------------------------------------------------------
        // Unit Suffix
        // ---------------------------------------------------------------------------

        /**
         * Returns the abbreviated unit suffix shown after metric values.
         *
         * Degrees and seconds use their short forms; all other unit types fall back to [getUnitLabel].
         */
        fun getUnitSuffix(
            golfDistanceUnitPreference: Units.LengthUnit,
            golfElevationUnitPreference: Units.LengthUnit,
            golfSpeedUnitPreference: Units.SpeedUnit,
            unitType: UnitType
        ): String {
            val context = GarminGolfApplication.appContext
            return context.getString(
                when (unitType) {
                    // Degree and time suffixes use their short forms here. Every other unit type
                    // is delegated to getUnitLabel.
                    UnitType.DEGREE,
                    UnitType.SPIN_ANGLE -> R.string.golf_unit_deg_lowercase
                    UnitType.TIME -> R.string.golf_lbl_second_short
                    else -> return getUnitLabel(
                        golfDistanceUnitPreference,
                        golfElevationUnitPreference,
                        golfSpeedUnitPreference,
                        unitType
                    )
                }
            )
        }
    }
}
