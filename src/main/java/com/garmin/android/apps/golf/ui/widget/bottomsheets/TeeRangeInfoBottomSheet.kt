/*
 * Shows a bottom sheet that explains the recommended tee range. A fixed range in meters is
 * formatted for the signed-in user's measurement system and placed into a localized description
 * string. Metric users see one decimal place and meters. Everyone else sees the range converted to
 * whole feet. A done button dismisses the sheet, and a show listener is attached to the dialog.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets

import android.os.Bundle
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import ui.sheet.listeners.BottomSheetShowListener

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Locale

@StabilityInferred(parameters = 0)
class TeeRangeInfoBottomSheet : BottomSheetDialogFragment() {

    private lateinit var description: TextView

    override fun getTheme(): Int = R.style.BottomSheetDialogStyle
    companion object {
        @JvmField
        val teeRange = Range(1.8288f, 2.4384f) // in meters, converted to the user's measurement system at display time
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_r10_distance_info, container, false)
        // pull and convert units
        val unitFormat = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
        description = view.findViewById(R.id.r10_distance_bottom_sheet_description)
        // The description is only filled in while the fragment has a context.
        context?.run {
            val dateFormat = UnitConversion.mediumDateFormat
            description.text = getString(
                R.string.golf_label_tee_range_description,
                teeRange?.run {
                    // With "%.1f", the bounds 1.8288 and 2.4384 print as 1.8 and 2.4, and the
                    // decimal separator follows the default locale.
                    if ("metric" == unitFormat) {
                        return@run getString(
                            R.string.lbl_value1_to_value2, String.format(Locale.getDefault(), "%.1f", teeRange.lower),
                            String.format(Locale.getDefault(), "%.1f", teeRange.upper)
                        ) + " " + getString(
                            R.string.meters)
                            .lowercase(Locale.getDefault())
                    } else {
                        val metricLower = lower.toDouble()
                        val metricUpper = upper.toDouble()
                        // With a meters-to-feet factor of 3.28084, the bounds become about 6.0 and
                        // 8.0, and "%.0f" prints them as 6 and 8.
                        val imperialLower = (metricLower * LengthUnit.conversionFactor(LengthUnit.METER, LengthUnit.FOOT)).toFloat()
                        val imperialUpper = (LengthUnit.conversionFactor(LengthUnit.METER, LengthUnit.FOOT) * metricUpper).toFloat()
                        return@run getString(
                            R.string.lbl_value1_to_value2, String.format(Locale.getDefault(), "%.0f", imperialLower),
                            String.format(Locale.getDefault(), "%.0f", imperialUpper)) + " " + getString(
                            R.string.feet)
                            .lowercase(Locale.getDefault())
                    }
                } ?: "",
                )
        }
        val doneButton: ImageView = view.findViewById(R.id.r10_distance_bottom_sheet_header_done)
        doneButton.setOnClickListener { dismiss() }
        // Behaviour on show is handed to BottomSheetShowListener, which is only attached when the
        // dialog already exists.
        dialog?.setOnShowListener(BottomSheetShowListener(this))
        return view
    }
}
