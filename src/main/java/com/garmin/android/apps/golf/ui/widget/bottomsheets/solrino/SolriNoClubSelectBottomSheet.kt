/*
 * A full-screen bottom sheet that lists the player's clubs and acts on the club the adapter
 * reports back, based on the current feature mode. onCreateView builds the list and subscribes to
 * three activity-scoped view models, keeping their latest values in fields. handleClubChange reads
 * those cached values when the adapter calls back. Outside session summary and playback the club
 * becomes the training club; in session summary edit mode it is applied to the edited shots; in
 * playback it goes to the activity's playback handler. The sheet then dismisses itself.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoEditModeStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoModeDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoActivity
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoEditModeViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoModeViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoStateViewModel
import com.garmin.android.apps.golf.ui.adapters.solrino.SelectClubAdapter
import com.garmin.android.apps.golf.ui.widget.bottomsheets.FullScreenBottomSheet
import com.garmin.unity.apps.golf.IUnityInterface
import kotlinx.coroutines.launch

class SolriNoClubSelectBottomSheet : FullScreenBottomSheet(), SelectClubAdapter.AdapterCallback {

    private lateinit var select_club_recycler_view: RecyclerView
    private val stateViewModel: SolriNoStateViewModel by activityViewModels()
    private var state = SolriNoStateDTO()
    private val editModeViewModel: SolriNoEditModeViewModel by activityViewModels()
    var editModeState = SolriNoEditModeStateDTO()
    private val modeViewModel: SolriNoModeViewModel by activityViewModels()
    /**
     * Holds a default DTO until the mode flow first emits, so a callback before then is routed by
     * that default's featureMode.
     */
    private var modeDto = SolriNoModeDTO()

    /**
     * When this is null, handleClubChange skips all activity work but still dismisses the sheet.
     */
    internal var activity: SolriNoActivity? = null
    lateinit var mSelectClubAdapter: SelectClubAdapter

    override fun handleClubChange(club: PlayerClubDTO, isSelected: Boolean) {
        // The three mode checks exclude one another, so at most one branch runs. In session
        // summary outside edit mode, nothing is applied and the sheet just closes.
        if (modeDto.featureMode != IUnityInterface.FeatureMode.SESSIONSUMMARY && modeDto.featureMode != IUnityInterface.FeatureMode.PLAYBACK) {
            activity?.let {
                it.defaultClubApplied = true
                PreferencesCacheHelper.setTrainingClub(club.id.toString())
                it.stateViewModel.updateClubToDisplay(club)
            }
        }
        // In the session summary's edit mode the chosen club is applied to the edited shots
        if (modeDto.featureMode == IUnityInterface.FeatureMode.SESSIONSUMMARY && editModeState.isInEditMode) {
            activity?.let {
                it.mSummaryBTSheetAdapter.editShots(club)
            }
        }
        if (modeDto.featureMode == IUnityInterface.FeatureMode.PLAYBACK) {
            activity?.handleChangeInPlaybackMode(club)
        }
        // Allowing state loss keeps the dismissal from failing if the host's state has already
        // been saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val currentView = inflater.inflate(R.layout.bottom_sheet_select_club, container, false)
        select_club_recycler_view = currentView.findViewById(R.id.select_club_recycler_view)
        val closeButton = currentView.findViewById<ImageView>(R.id.club_close_button)

        stateViewModel.state.observe(this.viewLifecycleOwner, Observer {
            state = it
            // The adapter is assigned further down, but LiveData only delivers once the view
            // lifecycle reaches STARTED, which is after onCreateView returns.
            mSelectClubAdapter.setData(it.allPlayerClubs)
        })

        // This uses the fragment's lifecycle rather than the view's, and collection restarts each
        // time the fragment returns to STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                modeViewModel.modeState.collect {
                    modeDto = it
                }
            }
        }

        editModeViewModel.getEditModeState().observe(this.viewLifecycleOwner, Observer {
            editModeState = it
        })

        mSelectClubAdapter = SelectClubAdapter(requireContext(), this)
        select_club_recycler_view.layoutManager = LinearLayoutManager(requireContext())
        select_club_recycler_view.adapter = mSelectClubAdapter

        setupBottomSheetHeader(currentView, R.id.club_close_button)
        return currentView
    }
}
