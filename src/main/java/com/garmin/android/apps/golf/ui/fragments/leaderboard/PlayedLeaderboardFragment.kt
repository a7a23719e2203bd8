/*
 * Lists the user's played leaderboard events and opens scorecard settings from them. onCreate
 * binds the leaderboard parcelled in the arguments and reads the virtual-event flag. loadPage and
 * mergeStandingsPage are the overrides through which pages are fetched and appended to a running
 * list. A click on a scorecard goes to one of three settings screens, chosen by whether the event
 * is virtual and whether it has a back-nine course. configureAdapter sets the played-events
 * variants of the empty-state image and texts.
 */
package com.garmin.android.apps.golf.ui.fragments.leaderboard

import android.content.Intent
import android.os.Bundle
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingsDTO
import com.garmin.android.apps.golf.ui.activities.leaderboard.NinePlusNineScorecardSettingsActivity
import com.garmin.android.apps.golf.ui.activities.leaderboard.ScorecardSettingsActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardPrivacySettingsActivity
import com.garmin.android.apps.golf.ui.fragments.IOnScorecardDeleteListener
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.apps.golf.R

class PlayedLeaderboardFragment : LeaderboardFragment(), IOnScorecardDeleteListener {
    private val deleteScorecardOpId = -1L
    private var virtualEvent = false

    /**
     * Changes and returns the same previousList rather than building a new one, and adds the new
     * page at the end, so pages stay in fetch order.
     */
    override fun mergeStandingsPage(previousList: MutableList<LeaderboardStandingsDTO>, newPage: LeaderboardStandingsDTO): MutableList<LeaderboardStandingsDTO> {
        if (newPage != null) {
            previousList.add(newPage)
            val userStanding: LeaderboardStandingDTO = newPage.currentPlayerStanding
            // An unranked player standing is taken out of the pages and added back
            if (userStanding.rank == null) {
                // The removal runs over every page, including the one just appended, before the
                // standing is added back through addStandingToPages.
                removeStandingFromPages(previousList, userStanding)
                addStandingToPages(previousList, newPage.currentPlayerStanding)
            }
        }
        return previousList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is loaded without the user's upload consent
        if (!UserBizMgr.getUserUploadConsentPreference()) {
            // Returning here leaves virtualEvent false and skips binding the leaderboard from the
            // arguments.
            return
        }

        // The arguments must be present, because the !! throws if the fragment was created without
        // them; callers supply the keys "extra.leaderboard" and "virtual.event".
        bindLeaderboard(arguments!!.getParcelable<LeaderboardDTO>("extra.leaderboard"))
        virtualEvent = arguments!!.getBoolean("virtual.event", false)
    }

    override fun onStop() {
        if (deleteScorecardOpId != -1L) {
            Glog.debug2(FRAGMENT_TAG, "onStop: cancelling mDeleteScorecardByIdOpId Task")
            BizOperationManager.instance.cancelOperation(deleteScorecardOpId)
        }
        super.onStop()
    }

    override fun onScorecardDelete() {

    }

    override fun loadPage() {
        fetchLeaderboard()
    }

    override fun configureAdapter() {
        mRecyclerViewEmptyState.apply {
            setImageRes(R.drawable.empty_state_played)
            setTitleRes(R.string.leaderboard_no_played_events_title)
            setSubtitleRes(R.string.leaderboard_no_played_events_subtitle)
        }
    }

    /**
     * Nothing happens when there is no leaderboard or the id is -1L. For example, a non-virtual
     * event with a back-nine course id opens NinePlusNineScorecardSettingsActivity with scorecard
     * type LATEST.
     */
    override fun onScorecardClicked(position: Int, id: Long) {
        leaderboard?.let {
            if (id != -1L) {
                if (virtualEvent) {
                    val context = activity!!
                    val intent = Intent(context, ScorecardPrivacySettingsActivity::class.java)
                    // The privacy screen takes its extras under "key." names, while the other two
                    // screens use "extra." names.
                    intent.putExtra("key.scorecard.id", id)
                    intent.putExtra("key.leaderboard", it)
                    context.startActivity(intent)
                } else {
                    Glog.debug2(FRAGMENT_TAG, "onHighlightedItemClick: #1")
                    // Events with a back nine course use the nine-plus-nine settings screen
                    if (it.backNineCourseGlobalId != null) {
                        val context = activity!!
                        val intent = Intent(context, NinePlusNineScorecardSettingsActivity::class.java)
                        intent.putExtra("extra.scorecard.id", id)
                        intent.putExtra("extra.leaderboard", it)
                        intent.putExtra("extra.scorecard.type", "LATEST")
                        context.startActivity(intent)
                    } else {
                        val context = activity!!
                        val intent = Intent(context, ScorecardSettingsActivity::class.java)
                        intent.putExtra("extra.scorecard.id", id)
                        intent.putExtra("extra.leaderboard", it)
                        intent.putExtra("extra.scorecard.type", "LATEST")
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "PlayedLdrboardFragment"
    }
}
