/*
 * Bottom sheet that explains one stat. onCreate reads the stat name from its arguments,
 * onCreateDialog builds a fully expanded dialog that closes itself once dragged down, and
 * onCreateView fills a header, a description and an optional image from the SolriNoStat resources.
 * The stat must be set before the view is built, because every view field reads it.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SolriNoExplainStatsBottomSheet : BottomSheetDialogFragment() {

    lateinit var metric: SolriNoStat
    lateinit var header: TextView
    lateinit var description: TextView
    lateinit var image: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("EXTRA_METRIC_TO_EXPLAIN")?.let {
            // valueOf throws for text that names no constant; with no argument at all, metric
            // stays unset and onCreateView fails on its first read.
            metric = SolriNoStat.valueOf(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)

        // Opening expanded with a zero peek height leaves no useful collapsed position, so the
        // callback below treats a collapse like a hide and dismisses the dialog.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.peekHeight = 0
        bottomSheetDialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetDialog.dismiss()
                    else -> {}
                }
            }
        })

        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.explain_stats_bottom_sheet, container, false)

        header = view.findViewById(R.id.explain_stats_bottom_sheet_header)
        description = view.findViewById(R.id.explain_stats_description)
        image = view.findViewById(R.id.explain_stats_image)

        header.text = getString(metric.labelRes)
        // Description and image are optional: with no description the layout's own text stays in
        // place, and with no image the image view is removed from the layout.
        metric.description?.let { description.text = getString(it) }
        metric.imageRes?.let { image.setImageResource(it) }
        image.visibility = if (metric.imageRes == null) View.GONE else View.VISIBLE

        val closeButton = view.findViewById<ImageView>(R.id.explain_stats_close_button)
        closeButton.setOnClickListener {
            dismiss()
        }

        return view
    }
}
