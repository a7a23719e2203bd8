/*
 * Produces the text for one export column, chosen by selector: 0 gives the localized column label,
 * and any other value gives a bracketed unit suffix for that label. Both branches key off the
 * ordinal of DRExportFieldEnum, so the mapping depends on the enum's declaration order and shifts
 * if entries are added or reordered. Labels and units read the context, the practice type, the
 * measurement system and the distance, elevation and speed units from the DRExportInfo passed in.
 */
package com.garmin.android.apps.golf.util

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.DRExportFieldEnum
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.enums.PreferredUnits
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoStats
import kotlin.NoWhenBranchMatchedException

internal class SolriNoExportFieldFormatter(
    private val exportInfo: DRExportInfo,
    private val selector: Int
) : Function1<DRExportFieldEnum, String> {
    override fun invoke(p1: DRExportFieldEnum): String {
        when (selector) {
            // column header label
            0 -> {
                val context = exportInfo.context
                val practiceType = exportInfo.practiceType
                // Ordinals 0 to 44 each map to a string resource; any higher ordinal throws
                // NoWhenBranchMatchedException, so a new enum entry needs a branch here.
                when (p1.ordinal) {
                    0 -> return context.getString(R.string.txt_date)
                    1 -> return context.getString(R.string.header_event_player)
                    2 -> return context.getString(R.string.golf_lbl_club_name)
                    3 -> return context.getString(R.string.golf_brand_model_title)
                    4 -> return context.getString(R.string.golf_lbl_club_type)
                    5 -> return context.getString(R.string.golf_lbl_club_speed)
                    6 -> return context.getString(R.string.golf_lbl_attack_angle)
                    7 -> return context.getString(R.string.golf_lbl_club_path)
                    8 -> return context.getString(R.string.golf_lbl_club_face)
                    9 -> return context.getString(R.string.golf_lbl_face_to_path)
                    10 -> return context.getString(R.string.golf_lbl_ball_speed)
                    11 -> return context.getString(R.string.golf_lbl_smash_factor)
                    12 -> return context.getString(R.string.golf_lbl_launch_angle)
                    13 -> return context.getString(R.string.golf_lbl_launch_direction)
                    14 -> return context.getString(R.string.golf_lbl_back_spin)
                    15 -> return context.getString(R.string.golf_lbl_side_spin)
                    16 -> return context.getString(R.string.golf_lbl_spin_rate)
                    17 -> return context.getString(R.string.golf_lbl_spin_rate_type)
                    18 -> return context.getString(R.string.golf_lbl_spin_axis)
                    19 -> return context.getString(R.string.golf_lbl_apex_height)
                    20 -> return context.getString(R.string.golf_lbl_carry_distance)
                    21 -> return context.getString(R.string.golf_lbl_carry_deviation_angle)
                    22 -> return context.getString(R.string.golf_lbl_carry_deviation_distance)
                    // Ordinals 23 and 24 share one label, as do 27 and 28 below, so an export can
                    // contain two columns with the same header.
                    23,
                    24 -> return context.getString(R.string.golf_lbl_total_distance)
                    25 -> return context.getString(R.string.golf_lbl_total_deviation_angle)
                    26 -> return context.getString(R.string.golf_lbl_total_deviation_distance)
                    27,
                    28 -> return context.getString(R.string.golf_lbl_target_distance_header)
                    29 -> return context.getString(R.string.lbl_note)
                    30 -> return context.getString(R.string.golf_lbl_tag_shot)
                    31 -> return context.getString(R.string.golf_title_air_density)
                    32 -> return context.getString(R.string.activity_details_temperature)
                    33 -> return context.getString(R.string.golf_title_air_pressure)
                    34 -> return context.getString(R.string.golf_title_relative_humidity)

                    35 -> {
                        // The practice type is compared as an exact string. Only "PUTTING" picks
                        // the stroke wording, here and in 36, 39 and 40; null or any other value
                        // falls back to the swing wording.
                        return if (practiceType == "PUTTING")
                            context.getString(R.string.golf_back_stroke_time)
                        else
                            context.getString(R.string.golf_lbl_backswing_time)
                    }

                    36 -> {
                        return if (practiceType == "PUTTING")
                            context.getString(R.string.forward_stroke_time)
                        else
                            context.getString(R.string.golf_lbl_downswing_time)
                    }

                    37 -> return context.getString(R.string.golf_back_stroke_length)

                    38 -> return context.getString(R.string.forward_stroke_length)

                    39 -> {
                        return if (practiceType == "PUTTING")
                            context.getString(R.string.golf_target_back_stroke_time)
                        else
                            context.getString(R.string.golf_target_back_swing_time)
                    }

                    40 -> {
                        return if (practiceType == "PUTTING")
                            context.getString(R.string.golf_target_forward_stroke_time)
                        else
                            context.getString(R.string.golf_target_down_swing_time)
                    }

                    41 -> return context.getString(R.string.golf_lbl_swing_tempo)
                    42 -> return context.getString(R.string.golf_target_tempo)
                    // Unlike 35 and 36, these two always use the swing wording, whatever the
                    // practice type.
                    43 -> return context.getString(R.string.golf_lbl_backswing_time)
                    44 -> return context.getString(R.string.golf_lbl_downswing_time)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // unit suffix for the column header
            else -> {
                // Held in a var because a stat's preferred units can replace it further down.
                var lengthUnit = exportInfo.golfDistanceUnit
                val stat: SolriNoStat? = p1.solriNoStat
                when (p1.ordinal) {
                    // Ordinals 31 to 34 return fixed suffixes before the stat is consulted, so any
                    // stats they carry are ignored.
                    31 -> return "[g/L]"
                    // Only STATUTE_US gets Fahrenheit; every other measurement system gets
                    // Celsius.
                    32 -> return if (exportInfo.measurementSystem == MeasurementSystemEnum.STATUTE_US) "[deg F]" else "[deg C]"
                    33 -> return "[kPa]"
                    34 -> return "[%]"
                    // The stroke and swing time columns carry a practice-type marker as their stat,
                    // so they take the time unit of the target-time columns here.
                    35, 36, 43, 44 -> return "[${SolriNoStatMetricFormattingUtil.getUnitLabel(lengthUnit,
                        exportInfo.golfElevationUnit, exportInfo.golfSpeedUnit, ISolriNoStats.UnitType.TIME)}]"
                }
                // A field with no stat gets an empty suffix, with no brackets.
                if (stat != null) {
                    val unitType: ISolriNoStats.UnitType = stat.unitType
                    // angle values are always exported in degrees
                    if (unitType.ordinal == 3 || unitType.ordinal == 4) return "[deg]"
                    // isMetric comes from the export's distance unit before any override, so the
                    // preferred-unit choice follows the export's distance setting.
                    val isMetric = lengthUnit.isMetric
                    val preferredUnits: PreferredUnits? = stat.preferredUnits
                    if (preferredUnits != null) {
                        // The stat's preferred units can override the export's distance unit,
                        // picking the metric or non-metric option to match; if selectUnit returns
                        // null, the export unit stays.
                        val preferredLengthUnit = preferredUnits.selectUnit(isMetric)
                        if (preferredLengthUnit != null) {
                            lengthUnit = preferredLengthUnit
                        }
                    }
                    // getUnitLabel receives the distance unit, possibly overridden above, together
                    // with the export's elevation and speed units and the stat's unit type.
                    val unitLabel = SolriNoStatMetricFormattingUtil.getUnitLabel(
                        lengthUnit,
                        exportInfo.golfElevationUnit,
                        exportInfo.golfSpeedUnit,
                        unitType
                    )
                    // An empty label yields "" rather than "[]"; a label of m would be returned as
                    // [m].
                    if (unitLabel.length > 0) return "[$unitLabel]"
                }
                return ""
            }
        }
    }
}
