package com.garmin.android.apps.golf.ui.fragments.scorecards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.dispatch.DispatchingCallback

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.ShotMapMode
import com.garmin.android.apps.golf.ui.widget.ShotsMapView
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * One hole's shot map in the scorecard shot map pager: the hole image with its shots, the mode the
 * map is in, and saving or deleting the hole's shots.
 */
class ScorecardShotsMapFragment : ShotMapBaseFragment() {

    /** What the pager hears from its map pages. */
    interface callback {
        fun onShotMapModeChanged(hole: Int, shotMapMode: ShotMapMode)

        fun updateDoneMenuVisibility()

        fun syncHistoricalShots(isHistoricalShotsSwitchChecked: Boolean, shotsMapFragment: ScorecardShotsMapFragment)
    }

    lateinit var pagerFragment: ShotsMapPagerFragment
    lateinit var holeShots: HoleShotsDTO
    lateinit var mAdjustShotHintLayout: ConstraintLayout
    var mShotsMapView: ShotsMapView? = null

    var holeShotsSet: HoleShotsSetDTO? = null
    var playerClubs: List<PlayerClubDTO>? = null
    var originalShots: ArrayList<ShotDTO>? = null
    var editedShots: MutableList<ShotDTO>? = null
    var shotMapId: Long = -1L
    var holeNumber: Int = 0
    var selectedShotIndex = 0
    var pendingShotIndex = 0
    var bottomMargin = 0
    var deleteOpId = -1L
    var mode: ShotMapMode? = null

    /** Whether the pager's shots set has arrived for this page. */
    class LoadedState {
        var isLoaded = false

        fun update(loaded: Boolean, fragment: ScorecardShotsMapFragment) {
            isLoaded = loaded
            fragment.refresh()
        }
    }

    val dataLoadedState = LoadedState()
    val dataLoadedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val shotMapModeSubject: BehaviorSubject<ShotMapMode> = BehaviorSubject.create()
    val historicalShotsSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val selectedShotSubject: PublishSubject<ShotDTO> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    /**
     * The delete of the hole's shot map: on success the hole has no shots left; on failure an error
     * dialog retries (commitShots) or restores the saved shots (closeMode).
     */
    val deleteShotMapCallback = object : BizOperation.BizOperationResultListener<Any?> {
        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            hideLoadingIndicator(0)
            if (status == BizOperation.OperationStatus.SUCCESS) {
                onNoShotsLeft()
            } else {
                ErrorDialogFragment.forStatus(status, -1).apply {
                    buttonClickListener = DisplayShotsUpdateErrorDialogListener({ commitShots() }, { closeMode() })
                }.show(parentFragmentManager, "ErrorDialogFragment")
            }
        }

        override fun onResults(requestId: Long, source: BizOperation.ResultSource, resultData: Any?) {}
    }

    /** The save of the hole's shots: on failure the same error dialog retries or restores. */
    private val saveShotsCallback = object : BizOperation.BizOperationResultListener<Any?> {
        override fun onComplete(requestId: Long, status: BizOperation.OperationStatus) {
            hideLoadingIndicator(0)
            if (status == BizOperation.OperationStatus.SUCCESS) {
                originalShots = holeShots.cloneShotsToArrayList()
                shotMapModeSubject.onNext(ShotMapMode.REVIEW)
            } else {
                ErrorDialogFragment.forStatus(status, -1).apply {
                    buttonClickListener = DisplayShotsUpdateErrorDialogListener({ commitShots() }, { closeMode() })
                }.show(parentFragmentManager, "ErrorDialogFragment")
            }
        }

        override fun onResults(requestId: Long, source: BizOperation.ResultSource, resultData: Any?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            args.getParcelable<HoleShotsDTO>("extra.hole.shots")?.let { holeShots = it }
            shotMapId = args.getLong("extra.scorecard.id", -1L)
            playerClubs = args.getParcelableArrayList("extra.player.clubs")
        }
        if (!::holeShots.isInitialized) {
            holeShots = HoleShotsDTO()
        }
        holeNumber = holeShots.holeNumber ?: 0
        originalShots = holeShots.cloneShotsToArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_scorecard_shots_map, container, false)
        mShotsMapView = rootView.findViewById(R.id.map_image_view)
        mAdjustShotHintLayout = rootView.findViewById(R.id.adjust_shot_location_hint_layout)
        rootView.findViewById<View>(R.id.confirm_action_textView).setOnClickListener {
            mAdjustShotHintLayout.visibility = View.GONE
            UserBizMgr.setReadAdjustShotHintMessage(true)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapView = mShotsMapView ?: return
        mapView.shots = holeShots.shots
        mapView.playerClubs = playerClubs
        mapView.mapInteractListener = this
        mapView.imageUrl = holeShots.holeImageUrl
        holeShots.holeImageUrl?.let { url ->
            GolfImageLoader(this).apply { setModel(url) }
                .downloadBitmap(DispatchingCallback(MAP_IMAGE_CALLBACK, mapView, requireActivity()))
        }
        disposables.add(shotMapModeSubject.subscribe { newMode -> onModeChanged(newMode) })
        disposables.add(historicalShotsSubject.subscribe { shown ->
            // Drawn only while the switch is on and the mode shows the history menu.
            mShotsMapView?.historicalShots = if (shown && mode?.isHistoryMenuVisible() == true) {
                holeShotsSet?.holeShots?.firstOrNull { it.holeNumber == holeNumber }?.shots
            } else {
                null
            }
            refresh()
        })
        disposables.add(selectedShotSubject.subscribe { shot -> mShotsMapView?.setSelectedShot(shot) })
        if (!shotMapModeSubject.hasValue()) {
            shotMapModeSubject.onNext(ShotMapMode.REVIEW)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        mShotsMapView = null
        super.onDestroyView()
    }

    private fun onModeChanged(newMode: ShotMapMode) {
        if (newMode == ShotMapMode.REPOSITION) {
            // Repositioning works on a copy; Back applies it, Done of the pager keeps the hole's.
            editedShots = holeShots.cloneShotsToArrayList()
            pendingShotIndex = selectedShotIndex
            if (!UserBizMgr.getReadAdjustShotHintMessage()) {
                mAdjustShotHintLayout.visibility = View.VISIBLE
            }
        }
        mode = newMode
        // The historical shots are assigned again for the new mode.
        historicalShotsSubject.value?.let { historicalShotsSubject.onNext(it) }
        if (::pagerFragment.isInitialized) {
            pagerFragment.onShotMapModeChanged(holeNumber, newMode)
        }
        refresh()
    }

    /** The bitmap download of the hole image failed or ended; the map is drawn again. */
    fun onMapImageLoaded(loaded: Boolean) {
        mShotsMapView?.mapImageLoaded = loaded
        refresh()
    }

    fun refresh() {
        mShotsMapView?.invalidate()
    }

    fun getShotAt(index: Int): ShotDTO? = holeShots.shots?.getOrNull(index)

    /** Leaves the current mode without keeping its changes: the shots saved before it come back. */
    fun closeMode() {
        holeShots.shots = originalShots
        mShotsMapView?.shots = originalShots
        originalShots = holeShots.cloneShotsToArrayList()
        shotMapModeSubject.onNext(ShotMapMode.REVIEW)
    }

    /** Saves the hole's shots; the map returns to review once they are stored. */
    fun commitShots() {
        val context = activity ?: return
        showLoadingIndicator(0)
        ScorecardBizMgr.getInstance().updateScorecardHoleShot(
            context,
            shotMapId.toString(),
            null,
            holeShots.shots.orEmpty(),
            BizOperation.Priority.UI_PRIORITY,
            saveShotsCallback,
            holeNumber.toString()
        )
    }

    /** Every shot of the hole is gone: the map shows the hole without shots. */
    fun onNoShotsLeft() {
        holeShots.shots = ArrayList()
        originalShots = ArrayList()
        mShotsMapView?.shots = holeShots.shots
        shotMapModeSubject.onNext(ShotMapMode.REVIEW)
    }

    companion object {
        /** DispatchingCallback kind that hands the downloaded hole image to the map view. */
        private const val MAP_IMAGE_CALLBACK = 26
    }
}
