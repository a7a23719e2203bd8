/*
 * Shows a full-screen bottom sheet with setup instructions for aligning a launch monitor.
 * newInstance packs the device type and a hide-title flag into the fragment arguments. onCreate
 * reads them back into the two fields, and onCreateView builds every text from them plus the
 * user's cached distance unit. An R10 device type puts the R10 product name into the title,
 * header, subheader and second step; any other type, or none, uses the generic launch monitor
 * name. The unit system picks the picture and the numbers written into the first and third steps.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.ui.widget.bottomsheets.FullScreenBottomSheet
import com.garmin.android.apps.golf.util.MeasurementSystemEnum
import com.garmin.android.apps.golf.util.StringUtil
import com.garmin.android.apps.golf.util.info
import java.util.Locale

class LaunchMonitorDeviceAlignmentBottomSheet : FullScreenBottomSheet() {
    /**
     * When true, hides the title row and its divider. It stays false when the fragment has no
     * arguments.
     */
    var hideTitle: Boolean = false
    /**
     * Stays null when there are no arguments, which sends onCreateView down the generic-name
     * branch.
     */
    var golfDeviceType: GolfDeviceType? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            bundle.apply {
                // A missing key reads as false.
                hideTitle = getBoolean(INTENT_EXTRA_HIDE_TITLE_TEXT_VIEW)
                // Precondition: any arguments bundle must hold a GolfDeviceType under this key,
                // because the non-null cast accepts nothing else. newInstance always stores one.
                golfDeviceType =
                    getSerializable(INTENT_EXTRA_GOLF_DEVICE_TYPE) as GolfDeviceType
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_launch_monitor_device_alignment_page,
            container,
            false
        )!!
        val title: String
        val header: String
        val subheader: String
        // Only the R10 type gets its own product name. Every other value, null included, takes the
        // else branch with the generic launch monitor title.
        if (golfDeviceType == GolfDeviceType.PRODUCT_NBR_R10) {
            title = getString(
                R.string.golf_lbl_launch_monitor_alignment_title,
                getString(R.string.golf_lbl_approach_r10_product_name)
            )
            header = getString(
                R.string.golf_lbl_launch_monitor_alignment_header,
                getString(R.string.golf_lbl_approach_r10_product_name)
            )
            subheader = getString(
                R.string.golf_lbl_launch_monitor_alignment_subheader,
                getString(R.string.golf_lbl_approach_r10_product_name)
            )
        } else {
            info(
                "LMDeviceAlignment",
                "Wrong device, Displaying the alignment instructions for a generic Acme Launch Monitor"
            )
            title = getString(
                R.string.golf_lbl_launch_monitor_alignment_title,
                getString(R.string.golf_lbl_launch_monitor_title)
            )
            header = getString(
                R.string.golf_lbl_launch_monitor_alignment_header,
                getString(R.string.golf_lbl_launch_monitor_title)
            )
            subheader = getString(
                R.string.golf_lbl_launch_monitor_alignment_subheader,
                getString(R.string.golf_lbl_launch_monitor_title)
            )
        }
        view.findViewById<TextView>(R.id.lm_device_alignment_title_textview).text = title
        view.findViewById<ImageView>(R.id.lm_device_alignment_close_button)
            .setOnClickListener { dismiss() }
        // The title layout and the divider share one flag, so the divider never shows without the
        // title.
        view.findViewById<ConstraintLayout>(R.id.lm_device_alignment_title_layout).visibility =
            if (hideTitle) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.bottom_sheet_divider).visibility =
            if (hideTitle) View.GONE else View.VISIBLE
        // The picture depends only on the unit system, not on the device type.
        view.findViewById<ImageView>(R.id.lm_device_alignment_imageview)
            .setImageResource(if (isMetricUnits()) R.drawable.ic_r10_alignment_art_with_text_metric else R.drawable.ic_r10_alignment_art_with_text_statute)
        view.findViewById<TextView>(R.id.lm_device_alignment_header_textview).text = header
        view.findViewById<TextView>(R.id.lm_device_alignment_subheader_textview).text = subheader

        // These values go into the format arguments as plain strings. Example: a metric user gets
        // height "1.8", distance "2.4" and the meters label; anyone else gets "6", "8" and the
        // feet label.
        val height = if (isMetricUnits()) "1.8" else "6"
        val distance = if (isMetricUnits()) "2.4" else "8"
        val unit = if (isMetricUnits()) R.string.common_meters_string else R.string.common_feet_string
        // Lowercased with the device's default locale so the unit fits inside the step sentence.
        val unitText = getString(unit).lowercase(Locale.getDefault())
        val step1Text = getString(R.string.golf_launch_monitor_alignment_step_1,
            height, distance, unitText)
        view.findViewById<TextView>(R.id.lm_device_alignment_steps_instruction_1)
            .setText(StringUtil.createBulletText(step1Text))
        // Uses the same product-name choice as the title branch above.
        val step2Text =
            if (golfDeviceType == GolfDeviceType.PRODUCT_NBR_R10) getString(
                R.string.golf_launch_monitor_alignment_step_2,
                getString(R.string.golf_lbl_approach_r10_product_name)
            ) else getString(
                R.string.golf_launch_monitor_alignment_step_2,
                getString(R.string.golf_lbl_launch_monitor_title)
            )
        view.findViewById<TextView>(R.id.lm_device_alignment_steps_instruction_2)
            .setText(StringUtil.createBulletText(step2Text))
        val left = if (isMetricUnits()) "0.6" else "2"
        // Comes from a different label resource than unitText and is not lowercased.
        val middle = if (isMetricUnits()) R.string.lbl_meter else R.string.lbl_foot
        // Format arguments in order are left twice, the middle label, the same height as step 1,
        // then the lowercased unit. For metric that gives "0.6", "0.6", the meter label, "1.8" and
        // the meters text.
        val step3Text =
            getString(
                R.string.golf_launch_monitor_alignment_step_3,
                left,
                left,
                getString(middle),
                height,
                unitText
            )
        view.findViewById<TextView>(R.id.lm_device_alignment_steps_instruction_3)
            .setText(StringUtil.createBulletText(step3Text))

        return view
    }

    companion object {

        /**
         * Reads the cached user distance unit on every call. Any result other than METRIC counts
         * as statute.
         */
        private fun isMetricUnits() =
            UserBizMgr.getUserDistanceUnitFromCache() == MeasurementSystemEnum.METRIC

        /**
         * Builds the sheet with both arguments set; hideTitle defaults to false. The Bundle
         * capacity of 2 matches the two entries put into it.
         */
        fun newInstance(
            golfDeviceType: GolfDeviceType, hideTitle: Boolean = false
        ): LaunchMonitorDeviceAlignmentBottomSheet =
            LaunchMonitorDeviceAlignmentBottomSheet().also { fragment ->
                val args = Bundle(2).apply {
                    putSerializable(INTENT_EXTRA_GOLF_DEVICE_TYPE, golfDeviceType)
                    putBoolean(INTENT_EXTRA_HIDE_TITLE_TEXT_VIEW, hideTitle)
                }
                fragment.arguments = args
            }
    }

}


/**
 * newInstance writes and onCreate reads under these exact strings, so both keys must change
 * together.
 */
const val INTENT_EXTRA_GOLF_DEVICE_TYPE = "INTENT_EXTRA_GOLF_DEVICE_TYPE"
const val INTENT_EXTRA_HIDE_TITLE_TEXT_VIEW = "INTENT_EXTRA_HIDE_TITLE_TEXT_VIEW"
