/*
 * Bottom sheet that lets the user pick a replacement for one stat slot. It reads the slot's
 * current metric from its arguments, lists the choices through SolriNoCustomizeStatsAdapter, and
 * gets the pick back through the adapter callback. The pick is written into the state of the
 * activity-scoped SolriNoStateViewModel and into PreferencesCacheHelper, and then the sheet
 * closes. The view model state is copied into rangeState, which must be set before a pick can
 * change anything.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoStateViewModel
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoCustomizeStatsAdapter
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter
import com.garmin.android.apps.golf.ui.widget.bottomsheets.FullScreenBottomSheet
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SolriNoCustomizeStatsBottomSheet : FullScreenBottomSheet(), SolriNoCustomizeStatsAdapter.AdapterCallback {

    lateinit var statsRecyclerView: RecyclerView
    lateinit var adapter: SolriNoCustomizeStatsAdapter
    /**
     * The metric in the slot being edited; set from the arguments in onCreate and read by
     * onCreateView and handleStatMetricChange.
     */
    lateinit var metric: SolriNoStat

    var rangeState: SolriNoStateDTO? = null

    private val viewModel: SolriNoStateViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // metric is lateinit, so without this argument onCreateView fails on first read. valueOf
        // throws if the text names no SolriNoStat constant.
        arguments?.getString("EXTRA_METRIC")?.let {
            metric = SolriNoStat.valueOf(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.bottom_sheet_customize_data, container, false)

        statsRecyclerView = view.findViewById(R.id.customize_stats_recycler_view)
        // Until the first emission rangeState stays null, and a pick then only dismisses the
        // sheet.
        viewModel.state.observe(viewLifecycleOwner) { rangeState = it }

        // The adapter gets this sheet as its callback, so a tapped row ends in
        // handleStatMetricChange.
        adapter = SolriNoCustomizeStatsAdapter(requireContext(), metric, this)
        statsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        statsRecyclerView.adapter = adapter

        setupBottomSheetHeader(view, R.id.customize_data_close_button)

        return view
    }

    /**
     * Swaps positions rather than duplicating: if the chosen metric is already shown, the edited
     * metric moves into the chosen metric's old spot. The full data view edits the id array, and
     * every other page edits the trio list.
     */
    override fun handleStatMetricChange(metric: SolriNoStat) {
        rangeState?.apply {
            when (currentPage) {
                SolriNoViewPagerAdapter.SolriNoPage.FULL_DATA_VIEW -> {
                    displayedDataIds?.let { currentStats ->
                        val fromIndex = currentStats.indexOf(this@SolriNoCustomizeStatsBottomSheet.metric.dataId)
                        val toIndex = currentStats.indexOf(metric.dataId)
                        // Example: ids [A, B, C], editing A and choosing C gives fromIndex 0 and
                        // toIndex 2, so the order becomes [C, B, A]; choosing a D that is not
                        // shown gives [D, B, C].
                        if (fromIndex != -1) {
                            currentStats[fromIndex] = metric.dataId
                            if (toIndex != -1) currentStats[toIndex] = this@SolriNoCustomizeStatsBottomSheet.metric.dataId
                            PreferencesCacheHelper.setTrainingFullStats(currentStats.contentToString())
                            // Push the new order into the shared state so observers redraw
                            val currentState = viewModel.state.value
                            currentState?.displayedDataIds = currentStats
                            viewModel.state.value = currentState
                        } else {
                            val exception = Exception("Invalid positions for driving range metrics.")
                            FirebaseLogger.getInstance(requireContext())
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                    }
                }
                else -> {
                    trioMetricOrder?.let { trioMetricOrder ->
                        val fromIndex = trioMetricOrder.indexOf(this@SolriNoCustomizeStatsBottomSheet.metric)
                        val toIndex: Int
                        // Example: with [X, Y, Z], editing Y and choosing Z swaps the order to [X,
                        // Z, Y]; choosing Y itself leaves the order unchanged.
                        if (metric in trioMetricOrder) {
                            val toMetric = trioMetricOrder[fromIndex]
                            toIndex = trioMetricOrder.indexOf(metric)
                            trioMetricOrder[fromIndex] = metric
                            trioMetricOrder[toIndex] = toMetric
                        } else {
                            trioMetricOrder[fromIndex] = metric
                        }

                        // Each slot is saved under its index by enum name, so every position is
                        // rewritten, not just the two that moved.
                        for ((index, tableMetric) in trioMetricOrder.withIndex()) {
                            PreferencesCacheHelper.setTrainingStat(index, tableMetric.name)
                        }

                        viewModel.updateTrioMetricOrder(trioMetricOrder)
                    }
                }
            }
        }
        // Runs whether or not the state was present; the state-loss variant avoids an exception if
        // the fragment state was already saved.
        dismissAllowingStateLoss()
    }
}
