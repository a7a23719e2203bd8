package com.garmin.android.apps.golf.ui.activities.solrino.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoStats.UnitType
import com.garmin.android.apps.golf.util.Units.LengthUnit

/**
 * The shot statistics that the training (SolriNo) screens show, pick for audio and store by name.
 * [dataId] (the ordinal) and [validValues] (unbounded) are placeholders, not taken from any device.
 */
enum class SolriNoStat(
    @StringRes val labelRes: Int,
    val unitType: UnitType,
    val preferredUnits: PreferredUnits? = null,
    /** Shown as an estimate (italics) when the shot's spin was not measured. */
    val estimateWhenSpinMissing: Boolean = false,
    @StringRes val description: Int? = null
) {
    ATTACK_ANGLE(R.string.golf_lbl_attack_angle, UnitType.DEGREE),
    APEX_HEIGHT(R.string.golf_lbl_apex_height, UnitType.ELEVATION),
    BACK_SPIN(R.string.golf_lbl_back_spin, UnitType.RPM, estimateWhenSpinMissing = true),
    SPIN_RATE(R.string.golf_lbl_spin_rate, UnitType.RPM, estimateWhenSpinMissing = true),
    ESTIMATED_BACKSTROKE_LENGTH(R.string.golf_back_stroke_length, UnitType.DISTANCE, STROKE_LENGTH_UNITS),
    ESTIMATED_FORWARD_STROKE_LENGTH(R.string.forward_stroke_length, UnitType.DISTANCE, STROKE_LENGTH_UNITS),
    BACK_SWING_TIME(R.string.golf_lbl_backswing_time, UnitType.TIME, description = R.string.golf_lbl_backswing_description),
    BACKSWING_START_TIME(R.string.golf_lbl_backswing_start_time, UnitType.TIME),
    TARGET_BACKSWING_TIME(R.string.golf_target_back_swing_time, UnitType.TIME),
    DOWNSWING_START_TIME(R.string.golf_lbl_downswing_start_time, UnitType.TIME),
    DOWN_SWING_TIME(R.string.golf_lbl_downswing_time, UnitType.TIME, description = R.string.golf_lbl_downswing_stroke_description),
    TARGET_DOWNSWING_TIME(R.string.golf_target_down_swing_time, UnitType.TIME),
    SMASH_FACTOR(R.string.golf_lbl_smash_factor, UnitType.NONE),
    BALL_SPEED(R.string.golf_lbl_ball_speed, UnitType.SPEED),
    CLUB_SPEED(R.string.golf_lbl_club_speed, UnitType.SPEED),
    CARRY_DEVIATION_ANGLE(R.string.golf_lbl_carry_deviation_angle, UnitType.DEGREE),
    CLUB_ANGLE_TO_FACE(R.string.golf_lbl_club_angle_to_face, UnitType.DEGREE),
    CLUB_ANGLE_TO_PATH(R.string.golf_lbl_club_angle_to_path, UnitType.DEGREE),
    FACE_TO_PATH(R.string.golf_lbl_face_to_path, UnitType.DEGREE),
    LAUNCH_DIRECTION(R.string.golf_lbl_launch_direction, UnitType.DEGREE),
    SPIN_AXIS(R.string.golf_lbl_spin_axis, UnitType.SPIN_ANGLE, estimateWhenSpinMissing = true),
    TOTAL_DEVIATION_ANGLE(R.string.golf_lbl_total_deviation_angle, UnitType.DEGREE),
    CARRY_DEVIATION_DISTANCE(R.string.golf_lbl_carry_deviation_distance, UnitType.DISTANCE),
    TOTAL_DEVIATION_DISTANCE(R.string.golf_lbl_total_deviation_distance, UnitType.DISTANCE),
    CARRY_DISTANCE_MEASURED(R.string.golf_lbl_carry_distance_measured, UnitType.DISTANCE),
    TARGET_DISTANCE(R.string.golf_title_target_distance, UnitType.DISTANCE),
    TOTAL_DISTANCE(R.string.golf_lbl_total_distance, UnitType.DISTANCE),
    TARGET_DISTANCE_PUTTING(R.string.golf_title_target_distance, UnitType.DISTANCE, PUTT_DISTANCE_UNITS),
    TOTAL_DISTANCE_PUTTING(R.string.golf_lbl_total_distance, UnitType.DISTANCE, PUTT_DISTANCE_UNITS),
    LAUNCH_ANGLE(R.string.golf_lbl_launch_angle, UnitType.DEGREE),
    SWING_TEMPO(R.string.golf_lbl_swing_tempo, UnitType.NONE),
    SWING_TEMPO_TARGET(R.string.golf_target_tempo, UnitType.NONE),
    SIDE_SPIN(R.string.golf_lbl_side_spin, UnitType.RPM, estimateWhenSpinMissing = true),
    PUTTING_ONLY_STAT(R.string.blank, UnitType.NONE),
    SWING_ONLY_STAT(R.string.blank, UnitType.NONE),
    EXCLUDED_STAT(R.string.blank, UnitType.NONE),
    EXCLUDED_SECONDARY_STAT(R.string.blank, UnitType.NONE),
    CARRY_DISTANCE(R.string.golf_lbl_carry_distance, UnitType.DISTANCE),
    CLUB_FACE(R.string.golf_lbl_club_face, UnitType.DEGREE),
    CLUB_HEAD_SPEED(R.string.golf_lbl_club_head_speed, UnitType.SPEED),
    CLUB_PATH(R.string.golf_lbl_club_path, UnitType.DEGREE),
    DESCENT_ANGLE(R.string.golf_lbl_descent_angle, UnitType.DEGREE),
    FACE_ANGLE(R.string.golf_lbl_face_angle, UnitType.DEGREE);

    /** The id under which the full-data screen stores the stat (training_ preferences). */
    val dataId: Int get() = ordinal

    /** Values outside this range are treated as missing data. */
    val validValues: ClosedFloatingPointRange<Float> get() = -Float.MAX_VALUE..Float.MAX_VALUE

    /** A shorter label used where the value is shown with its label; none of the stats has one. */
    @get:StringRes
    val altLabelRes: Int? get() = null

    /** An illustration for the explain sheet; none of the stats has one. */
    @get:DrawableRes
    val imageRes: Int? get() = null

    companion object {
        /** The stats that the customize and audio lists offer: every stat but the grouping markers. */
        @JvmStatic
        fun selectableValues(): Array<SolriNoStat> =
            entries.filter { it !in listOf(PUTTING_ONLY_STAT, SWING_ONLY_STAT, EXCLUDED_STAT, EXCLUDED_SECONDARY_STAT) }.toTypedArray()
    }
}

private val STROKE_LENGTH_UNITS = PreferredUnits(LengthUnit.CENTIMETER, LengthUnit.INCH)
private val PUTT_DISTANCE_UNITS = PreferredUnits(LengthUnit.METER, LengthUnit.FOOT)
