/*
 * Base fragment for a shot map page that reads hole, scorecard and club data from its arguments,
 * then derives the current hole's number, par, putts and green-in-regulation state. The selected
 * index picks an entry from the hole shots set, and that entry's hole number then indexes the
 * 1-based par array and scorecard hole list. Titles go into an activity-scoped view model that
 * other components of the same activity can share. The historical shots toolbar slides in and out
 * together with a blocker view, and tapping the blocker unchecks the history menu item and hides
 * the toolbar.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards

import android.animation.Animator
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.OnClick

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.ui.activities.scorecards.model.ShotMapTitle
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel

/**
 * Shot map section which displays user recorded shots
 */
open class ShotMapDetailsBaseFragment : ShotMapBaseFragment() {

    lateinit var shotMapViewModel: ShotMapViewModel

    /**
     * Index into the hole shots list, not a hole number; it is 0 when no argument is given.
     */
    var selectedShotMapIndex = 0

    /**
     * Stays null only when there are no arguments, because Bundle.getInt returns 0 for a missing
     * key.
     */
    var courseSnapshotId: Int? = null

    var scorecardId: Long = -1L

    var scorecardHoleShotsSet: HoleShotsSetDTO? = null

    /**
     * Pars by hole, where hole N is at index N - 1; empty until the arguments supply an array.
     */
    var courseHolesPars = shortArrayOf()

    var scorecardHoles: List<ScorecardHoleDTO>? = null

    var playerClubsSet: List<PlayerClubDTO>? = null

    @BindView(R.id.historical_shots_toolbar)
    lateinit var historicalShotsToolbar: LinearLayout

    @BindView(R.id.historical_shots_switch)
    lateinit var historicalShotsSwitch: SwitchCompat

    /**
     * Covers the content while the historical toolbar is shown, and clicks on it dismiss the
     * toolbar.
     */
    @BindView(R.id.toolbar_blocker)
    lateinit var blockerView: View

    var historyMenuItem: MenuItem? = null
    var doneMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)

        arguments?.let { args ->
            selectedShotMapIndex = args.getInt("extra.hole.index")
            courseSnapshotId = args.getInt("extra.coursesnapshot.id")
            scorecardId = args.getLong("extra.scorecard.id")
            scorecardHoleShotsSet = args.getParcelable("extra.hole.shots")
            // A missing array keeps the empty default rather than null.
            args.getShortArray("extra.course.hole.pars")?.let { courseHolesPars = it }
            scorecardHoles =
                args.getParcelableArrayList("extra.scorecard.holes")
            playerClubsSet = args.getParcelableArrayList("extra.player.clubs")
        }
        // Scoped to the activity, so every caller using this activity gets the same view model
        // instance.
        shotMapViewModel = ViewModelProvider(requireActivity()).get(ShotMapViewModel::class.java)

        // Must run after the view model is assigned and the arguments are read, since the title
        // uses both.
        setPageTitle()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_shots_map, menu)

        historyMenuItem = menu.findItem(R.id.history)
        // History is offered only when the user's GDPR consent preference is true.
        historyMenuItem?.setVisible(UserBizMgr.getUserGDPRConsentPreference())

        doneMenuItem = menu.findItem(R.id.done)
        doneMenuItem?.setVisible(false)
    }

    fun animateHistoricalToolbarIn() {
        // Visibility is set at the start so the toolbar is seen sliding from its hidden offset
        // down to 0.
        historicalShotsToolbar.animate()
            .translationY(0f)
            .setDuration(500)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    historicalShotsToolbar.visibility = View.VISIBLE
                    blockerView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Do nothing
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Do nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Do nothing
                }
            })
            .start()
    }

    fun animateHistoricalToolbarOut() {
        // Moves up by the toolbar height and hides the views only at the end, so the slide remains
        // visible.
        historicalShotsToolbar.animate()
            .translationY(-HISTORICAL_SHOTS_TOOLBAR_HEIGHT)
            .setDuration(500)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Do nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    historicalShotsToolbar.visibility = View.GONE
                    blockerView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Do nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Do nothing
                }
            })
            .start()
    }

    @OnClick(R.id.toolbar_blocker)
    fun onToolbarBlockerClick() {
        // Unchecks history first so the menu state matches the toolbar being hidden.
        historyMenuItem?.setChecked(false)
        animateHistoricalToolbarOut()
    }

    fun getCurrentHoleNumber(): Int? {
        // Null when there is no shots set or no hole shots list.
        return scorecardHoleShotsSet?.getHoleShots()?.let { holeShots ->
            holeShots.get(selectedShotMapIndex).holeNumber
        }
    }

    fun getCurrentHolePar(): Short? {
        val holeNumber = getCurrentHoleNumber()
        // Hole numbers are 1-based: hole 3 with 18 pars reads index 2, while hole 0 or hole 19
        // gives null.
        return if (holeNumber != null && (holeNumber - 1) >= 0 && (holeNumber - 1) < courseHolesPars.size) {
            courseHolesPars[holeNumber - 1]
        } else {
            null
        }
    }

    fun getCurrentHolePutts(): Short {
        val holeNumber = getCurrentHoleNumber()
        return if (holeNumber != null) {
            // A missing hole list or putts value yields 0 putts.
            scorecardHoles?.get(holeNumber - 1)?.putts?.toShort() ?: 0
        } else {
            0
        }
    }

    fun isGreenRegulationForHole(): Boolean {
        val holeNumber = getCurrentHoleNumber()
        if (holeNumber != null) {
            val holeStrokes = scorecardHoles?.get(holeNumber - 1)?.strokes?.toShort()
            if (holeStrokes != null) {
                val holePar = getCurrentHolePar()
                // Green in regulation means strokes before putting are at most par minus two: par
                // 4, 4 strokes and 2 putts gives 2 <= 2, true; 5 strokes gives 3, false.
                if (holePar != null && (holeStrokes - getCurrentHolePutts()) <= (holePar - 2)) return true
            }
        }
        return false
    }

    private fun getPageHoleNumberString(): String {
        // Falls back to the no-value text when the hole is unknown.
        var label = getString(R.string.no_value)
        val holeNumber = getCurrentHoleNumber()
        if (holeNumber != null) {
            label =
                String.format(getString(R.string.golf_courses_hole_label), holeNumber)
        }
        return label
    }

    private fun getCourseHoleParString(): String {
        var label = getString(R.string.no_value)
        val holePar = getCurrentHolePar()
        if (holePar != null) {
            label = getString(R.string.golf_course_total_par_label, holePar.toString())
        }
        return label
    }

    fun setPageTitle() {
        // Both labels are rebuilt on each call, so calling this after changing
        // selectedShotMapIndex refreshes the title.
        shotMapViewModel.title.value =
            ShotMapTitle(getPageHoleNumberString(), getCourseHoleParString())
    }

    companion object {
        const val TAG = "ShotMapDetailsBaseFragment"

        // Height of the historical shots toolbar, used as its hidden offset.
        private const val HISTORICAL_SHOTS_TOOLBAR_HEIGHT = 45f
    }
}
