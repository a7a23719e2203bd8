/*
 * Shows a full-screen sheet that lists audio metric choices through an adapter that calls back
 * into the sheet. The sheet shares a state view model with its host activity. Picking a metric
 * writes it into that shared state, which republishes it to observers, and then closes the sheet.
 * Each state the sheet observes is passed through a CallbackTransform built for it.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoStateViewModel
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.CallbackTransform
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoAudioMetricsAdapter
import com.garmin.android.apps.golf.ui.widget.bottomsheets.FullScreenBottomSheet

@StabilityInferred(parameters = 0)
class SolriNoAudioMetricsBottomSheet : FullScreenBottomSheet(),
                                            SolriNoAudioMetricsAdapter.AdapterCallback {

    lateinit var adapter: SolriNoAudioMetricsAdapter
    private lateinit var audioMetricsRecyclerView: RecyclerView
    /**
     * Because the view model is scoped to the activity, changes made here reach the activity and
     * any other fragment using the same instance.
     */
    private val viewModel: SolriNoStateViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.audio_metrics_bottom_sheet, container, false)
        audioMetricsRecyclerView = rootView.findViewById(R.id.audio_metrics_recycler_view)

        // LiveData only delivers to observers once their lifecycle has started, which happens
        // after onCreateView returns. By then the lateinit adapter below is assigned. Observation
        // stops when the view is destroyed.
        viewModel.state.observe(this.viewLifecycleOwner, Observer { CallbackTransform(this, 3)(it) })

        adapter = SolriNoAudioMetricsAdapter(requireContext(), this)
        audioMetricsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        audioMetricsRecyclerView.adapter = adapter

        setupBottomSheetHeader(rootView, R.id.audio_metrics_close_button)

        return rootView
    }

    /**
     * Called by the adapter when a metric is chosen. The current state object is changed in place
     * and assigned back, so observers are notified even though it is the same instance. If the
     * state is null, nothing is changed and null is assigned. Setting value must run on the main
     * thread.
     */
    override fun handleAudioMetricChange(audioMetric: SolriNoStat?) {
        val state = viewModel.state.value as SolriNoStateDTO?
        state?.currentAudioMetric = audioMetric
        viewModel.state.value = state
        // Allowing state loss lets the sheet close even after its state has been saved.
        dismissAllowingStateLoss()
    }
}
