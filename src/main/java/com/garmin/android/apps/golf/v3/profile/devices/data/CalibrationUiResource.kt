/*
 * Bundles the instruction strings, drawable resources and help link used to render a calibration
 * screen; only the instructions have no default.
 */
package com.garmin.android.apps.golf.v3.profile.devices.data

import com.garmin.android.apps.golf.R

data class CalibrationUiResource(
    val calibrationInstruction: List<String>,
    val calibrationViewResource: Int = R.drawable.r10_calibration,
    val calibrationSuccessViewResource: Int = R.drawable.r10_calibration_success,
    val moreMessageLink: String = "https://support.example/?faq=b16KkS9ljZ1BRQGvWB6bX7",
)
