/*
 * Shows the signed-in golfer's performance statistics screen. onCreate hides the stats sections,
 * shows a loading indicator and starts a player-stats fetch whose results reach
 * fetchOverallStatsListener. onResults stores the PlayerStatsDTO and derives three flags from the
 * round count and strokes-gained ratings. onComplete reads only that stored DTO and those flags to
 * fill text, graphs, ranking switchers, accessibility readouts and section visibility. Ranking
 * values go into companion maps keyed "all", "group" and "connections", and the ranking tabs pick
 * a key through updateRankingCategory. onStop cancels a running fetch, onStart restarts it, and
 * tapping a ranking graph shows a popup built from the StrokesGainedRatingsDTO kept in that
 * graph's tag.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.ActivityClubtrackPerformanceStatsBinding
import com.garmin.android.apps.golf.databinding.ClubtrackBasicStatsBinding
import com.garmin.android.apps.golf.databinding.ClubtrackMainOverviewBinding
import com.garmin.android.apps.golf.databinding.ClubtrackRankingBinding
import com.garmin.android.apps.golf.databinding.ClubtrackRecoveriesBinding
import com.garmin.android.apps.golf.databinding.ClubtrackShotOverviewBinding
import com.garmin.android.apps.golf.databinding.ClubtrackStatTrackingModalBinding
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.dto.gcs.performancestats.PlayerStatsDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.StrokesGainedRatingsDTO
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.layoututils.PerformanceInsightGenerator
import com.garmin.android.apps.golf.ui.widget.scorecards.clubtrack.ClubTrackRankingGraph
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Implements ClubTrackRankingClickInterface so the ranking graphs can report taps to
 * onRankingClick, with the tap coordinates used to place the popup and its arrow.
 */
open class ClubTrackPerformanceStatsActivity : BaseGolfActivity(),
    ClubTrackRankingGraph.ClubTrackRankingClickInterface {

    /**
     * Passed to PlayerBizMgr.fetchPlayerOverallStats in startOverallStatsFetch. onComplete renders
     * from the activity's overallStatsDTO and flags rather than from an argument, so the screen
     * shows whatever onResults stored last, or the empty default PlayerStatsDTO if no result
     * arrived.
     */
    internal val fetchOverallStatsListener = object : BizOperation.BizOperationResultListener<PlayerStatsDTO> {
        override fun onComplete(
            operationId: Long,
            status: BizOperation.OperationStatus
        ) {
            debug(
                "ClubTrackStatsActivity",
                "mFetchOverallStatsListener : onComplete. Status = ${status.name}. mOverallStatsDTO = $overallStatsDTO"
            )

            // SUCCESS and NO_DATA need no action here. Every other status shows the general error
            // dialog, but nothing returns, so the layout code below still runs for all statuses.
            when (status) {
                BizOperation.OperationStatus.SUCCESS,
                BizOperation.OperationStatus.NO_DATA -> { /* Do nothing */ }

                // The failures BizOperation reports: NO_NETWORK, USER_NOT_AUTHORIZED, CONTEXT_NULL,
                // UNRECOVERABLE and SERVER_UNAVAILABLE.
                else -> {
                    showGeneralErrorDialog()
                }
            }

            // Resetting to -1 tells onStop that no fetch is in flight, so stopping after
            // completion neither cancels anything nor sets isFetchCancelled, and onStart will not
            // fetch again.
            fetchOperationId = -1L
            hideLoadingIndicator(0)
            // The info banner is hidden first and shown again at the end of this method only when
            // there are no rounds and juniorFeaturesEnabled is null.
            binding.infoBanner.visibility = View.GONE

            // Fixed count written into both "last X rounds" labels below, as the text "10".
            val lastRoundsCount = 10

            // At a font scale of 1.5 or more the overview and trend rows stack vertically, their
            // middle dividers are dropped, and the recoveries divider turns into a full-width
            // horizontal line. The bunker average moves to its larger-font layout. A scale of 1.3
            // keeps the default horizontal layout.
            if (resources.configuration.fontScale >= 1.5) {
                mainOverviewBinding.rootView.orientation = LinearLayout.VERTICAL
                shotOverviewBinding.shotOverviewTrendsTop.orientation = LinearLayout.VERTICAL
                shotOverviewBinding.shotOverviewTrendsBottom.orientation = LinearLayout.VERTICAL
                shotOverviewBinding.shotOverviewTrendsTopMiddleDivider.visibility = View.GONE
                shotOverviewBinding.shotOverviewTrendsBottomMiddleDivider.visibility = View.GONE
                recoveriesBinding.recoveriesTrends.orientation = LinearLayout.VERTICAL
                recoveriesBinding.recoveriesTrendsDivider.layoutParams.width =
                    ViewGroup.LayoutParams.MATCH_PARENT
                // Layout params use pixels, so the stacked divider is one pixel tall.
                recoveriesBinding.recoveriesTrendsDivider.layoutParams.height = 1
                recoveriesBinding.averagePer18HoleRoundBunkersLayout.visibility = View.GONE
                recoveriesBinding.averagePer18HoleRoundBunkersLayoutInLargerFont.visibility =
                    View.VISIBLE
            }

            // The hole-count labels are rewritten on every completion, whatever the stat tracking
            // state.
            debug("ClubTrackStatsActivity", "populateOverviewStats: ")
            mainOverviewBinding.holeLabel9Hole.text =
                getString(R.string.golf_x_hole_label, "9")
            mainOverviewBinding.holeLabel18Hole.text =
                getString(R.string.golf_x_hole_label, "18")
            mainOverviewBinding.last10RoundsLabel9Hole.text =
                getString(
                    R.string.golf_last_x_rounds_label,
                    lastRoundsCount.toString()
                )
            mainOverviewBinding.last10RoundsLabel18Hole.text =
                getString(
                    R.string.golf_last_x_rounds_label,
                    lastRoundsCount.toString()
                )

            // Round counts and scores are filled only when onResults found stat tracking enabled.
            // Otherwise these values keep whatever text the layout gives them, and the readouts
            // below are built from that text.
            if (isStatTrackingEnabled) {
                overallStatsDTO.nineHoleRoundSummary?.let { nineHoleWeighedRoundSummary ->
                    mainOverviewBinding.numberOfRounds9HoleValue.text =
                        nineHoleWeighedRoundSummary.numRounds.toString()

                    // Each score present is narrowed to Short and widened back to Int before
                    // GolfUtility.formatToPar turns it into a to-par string. A null score leaves
                    // its view unchanged.
                    nineHoleWeighedRoundSummary.bestScore?.let {
                        mainOverviewBinding.bestScore9HoleValue.text =
                            GolfUtility.formatToPar(
                                this@ClubTrackPerformanceStatsActivity,
                                it.toShort().toInt()
                            )
                    }

                    nineHoleWeighedRoundSummary.averageScore?.let {
                        mainOverviewBinding.averageScore9HoleValue.text =
                            GolfUtility.formatToPar(
                                this@ClubTrackPerformanceStatsActivity,
                                it.toShort().toInt()
                            )
                    }
                }

                overallStatsDTO.eighteenHoleRoundSummary?.let { eighteenHoleWeighedRoundSummary ->
                    mainOverviewBinding.numberOfRounds18HoleValue.text =
                        eighteenHoleWeighedRoundSummary.numRounds.toString()

                    eighteenHoleWeighedRoundSummary.bestScore?.let {
                        mainOverviewBinding.bestScore18HoleValue.text =
                            GolfUtility.formatToPar(
                                this@ClubTrackPerformanceStatsActivity,
                                it.toShort().toInt()
                            )
                    }

                    eighteenHoleWeighedRoundSummary.averageScore?.let {
                        mainOverviewBinding.averageScore18HoleValue.text =
                            GolfUtility.formatToPar(
                                this@ClubTrackPerformanceStatsActivity,
                                it.toShort().toInt()
                            )
                    }
                }
            } else {
                warn(
                    "ClubTrackStatsActivity",
                    "populateOverviewStats: stat tracking is NOT enabled. Doing nothing."
                )
            }

            // A non-null handicap is shown with one decimal, so 12.34 becomes "12.3", and a null
            // one shows the no_value string. String.format uses the default locale, so the
            // separator can be a comma.
            overallStatsDTO.handicap?.let {
                val handicap = it.toFloat()
                binding.handicapValue.text =
                    String.format("%.1f", handicap.toDouble())
            } ?: run {
                binding.handicapValue.text = getString(R.string.no_value)
            }

            // Calling run() on a Thread executes the runnable on the calling thread before the
            // next line. No separate thread is started.
            Thread(ClubTrackDelayedAction(this@ClubTrackPerformanceStatsActivity, 1)).run()

            // Penalties, recoveries and bunkers per round follow the same rule as the handicap:
            // one decimal when present, no_value when null.
            overallStatsDTO.penaltiesPerRound?.let {
                val penaltiesPerRound = it.toFloat()
                recoveriesBinding.averageTotalPenalties.text =
                    String.format("%.1f", penaltiesPerRound.toDouble())
            } ?: run {
                recoveriesBinding.averageTotalPenalties.text = getString(R.string.no_value)
            }

            overallStatsDTO.recoveriesPerRound?.let {
                val recoveriesPerRound = it.toFloat()

                recoveriesBinding.averageRecoveries.text =
                    String.format("%.1f", recoveriesPerRound.toDouble())
            } ?: run {
                recoveriesBinding.averageRecoveries.text = getString(R.string.no_value)
            }

            // Both bunker views get the same value because which one is visible depends on the
            // font-scale branch above.
            overallStatsDTO.bunkersPerRound?.let {
                val bunkersPerRound = it.toFloat()

                recoveriesBinding.averageBunkers.text =
                    String.format("%.1f", bunkersPerRound.toDouble())

                recoveriesBinding.averageBunkersInLargerFont.text =
                    String.format("%.1f", bunkersPerRound.toDouble())
            } ?: run {
                recoveriesBinding.averageBunkers.text =
                    getString(R.string.no_value)

                recoveriesBinding.averageBunkersInLargerFont.text = getString(R.string.no_value)
            }

            // areTrendsAvailable is true only when onResults saw at least four rounds. Any
            // handicapTrend other than "UP", "EVEN" or "DOWN", including null, clears the trend
            // text.
            if (areTrendsAvailable) {
                when (overallStatsDTO.handicapTrend) {
                    "UP" -> {
                        binding.handicapTrendText.text =
                            resources.getString(R.string.golf_lbl_handicap_getting_lower)
                    }
                    "EVEN" -> {
                        binding.handicapTrendText.text =
                            resources.getString(R.string.golf_lbl_handicap_trend_consistent)
                    }
                    "DOWN" -> {
                        binding.handicapTrendText.text =
                            resources.getString(R.string.golf_lbl_handicap_getting_higher)
                    }
                    else -> {
                        warn(
                            "ClubTrackStatsActivity",
                            "populateShotGraphs : mOverallStatsDTO.handicapTrend match not found. Hiding handicap trend text. mOverallStatsDTO.handicapTrend = ${overallStatsDTO.handicapTrend}"
                        )
                        binding.handicapTrendText.text = ""
                    }
                }
            } else {
                // With fewer than four rounds the handicap trend text is cleared and the
                // recoveries trend row and both shot-overview trend rows are removed from the
                // layout.
                warn(
                    "ClubTrackStatsActivity",
                    "populateShotGraphs : mAreTrendsAvailable = false. Hiding handicap trend text, recoveries trends and shot overview trends."
                )

                binding.handicapTrendText.text = ""
                recoveriesBinding.recoveriesTrends.visibility = View.GONE
                shotOverviewBinding.shotOverviewTrendsTop.visibility = View.GONE
                shotOverviewBinding.shotOverviewTrendsBottom.visibility = View.GONE
            }

            // A null rating list skips the graphs, the trend-row check and the whole ranking
            // setup, and only logs. Basic stats, visibility and the insights below still run.
            val strokesGainedRatingsDTOs = overallStatsDTO.strokesGainedRatings
            if (strokesGainedRatingsDTOs != null) {
                for (strokesGainedRatingsDTO in strokesGainedRatingsDTOs) {
                    // Missing ratings are written back into the DTO as 0f. The same object is then
                    // stored in a graph's tag, and the !! dereferences below can never see null.
                    if (strokesGainedRatingsDTO.groupRating == null) {
                        strokesGainedRatingsDTO.groupRating = 0f
                    }

                    if (strokesGainedRatingsDTO.playerRating == null) {
                        strokesGainedRatingsDTO.playerRating = 0f
                    }

                    // Maps the trend string to an icon and a label. A null trend gets a
                    // transparent image, an unrecognised string gets the empty-state icon, and
                    // both read "not enough data".
                    var graphicId = -1
                    var trendDescriptionId = -1
                    when (strokesGainedRatingsDTO.trend) {
                        "UP" -> {
                            graphicId = R.drawable.ic_trending_up
                            trendDescriptionId = R.string.golf_lbl_trend_improving
                        }
                        "EVEN" -> {
                            graphicId = R.drawable.ic_trending_flat
                            trendDescriptionId = R.string.golf_lbl_trend_unchanged
                        }
                        "DOWN" -> {
                            graphicId = R.drawable.ic_trending_down
                            trendDescriptionId = R.string.golf_lbl_trend_declining
                        }
                        null -> {
                            graphicId = android.R.color.transparent
                            trendDescriptionId = R.string.golf_lbl_not_enough_data
                        }
                        else -> {
                            graphicId = R.drawable.ic_empty_state
                            trendDescriptionId = R.string.golf_lbl_not_enough_data
                        }
                    }

                    // Each rating is divided by 5 to get the bar fraction, so a group rating of
                    // 3.5 draws at 0.7. A statShotType outside the six listed leaves the views
                    // untouched. If two entries share a type, the later one overwrites the
                    // earlier.
                    when (strokesGainedRatingsDTO.statShotType) {
                        "DRIVE" -> {
                            shotOverviewBinding.driveGraph.setBarProgress(
                                strokesGainedRatingsDTO.groupRating!! / 5f,
                                (strokesGainedRatingsDTO.playerRating!!) / 5f
                            )

                            shotOverviewBinding.driveShotOverviewImage.setImageResource(
                                graphicId
                            )

                            shotOverviewBinding.driveTrendValue.setText(
                                trendDescriptionId
                            )

                            // The tag is what onRankingClick reads to build the strokes-gained
                            // popup for this graph. The other five graphs get their tags the same
                            // way.
                            shotOverviewBinding.driveGraph.tag = strokesGainedRatingsDTO
                        }
                        "CHIP" -> {
                            shotOverviewBinding.chippingGraph.setBarProgress(
                                strokesGainedRatingsDTO.groupRating!! / 5f,
                                strokesGainedRatingsDTO.playerRating!! / 5f
                            )

                            shotOverviewBinding.chippingShotOverviewImage.setImageResource(
                                graphicId
                            )

                            shotOverviewBinding.chipTrendValue.setText(
                                trendDescriptionId
                            )

                            shotOverviewBinding.chippingGraph.tag = strokesGainedRatingsDTO
                        }
                        "APPROACH" -> {
                            shotOverviewBinding.approachGraph.setBarProgress(
                                (strokesGainedRatingsDTO.groupRating!!) / 5f,
                                strokesGainedRatingsDTO.playerRating!! / 5f
                            )

                            shotOverviewBinding.approachShotOverviewImage.setImageResource(
                                graphicId
                            )

                            shotOverviewBinding.approachTrendValue.setText(
                                trendDescriptionId
                            )

                            shotOverviewBinding.approachGraph.tag =
                                strokesGainedRatingsDTO
                        }
                        "PUTT" -> {
                            shotOverviewBinding.puttingGraph.setBarProgress(
                                strokesGainedRatingsDTO.groupRating!! / 5f,
                                strokesGainedRatingsDTO.playerRating!! / 5f
                            )

                            shotOverviewBinding.puttingShotOverviewImage.setImageResource(
                                graphicId
                            )

                            shotOverviewBinding.puttTrendValue.setText(
                                trendDescriptionId
                            )

                            shotOverviewBinding.puttingGraph.tag = strokesGainedRatingsDTO
                        }
                        "RECOVERY" -> {
                            recoveriesBinding.recoverGraph.setBarProgress(
                                strokesGainedRatingsDTO.groupRating!! / 5f,
                                strokesGainedRatingsDTO.playerRating!! / 5f
                            )

                            recoveriesBinding.recoveryImage.setImageResource(
                                graphicId
                            )

                            recoveriesBinding.recoveryTrendValue.setText(
                                trendDescriptionId
                            )

                            recoveriesBinding.recoverGraph.tag = strokesGainedRatingsDTO
                        }
                        "BUNKER" -> {
                            recoveriesBinding.bunkerGraph.setBarProgress(
                                strokesGainedRatingsDTO.groupRating!! / 5f,
                                strokesGainedRatingsDTO.playerRating!! / 5f
                            )

                            recoveriesBinding.bunkerImage.setImageResource(
                                graphicId
                            )

                            recoveriesBinding.bunkerTrendValue.setText(
                                trendDescriptionId
                            )

                            recoveriesBinding.bunkerGraph.tag = strokesGainedRatingsDTO
                        }
                    }
                }

                // The text comparison works because the trend views were just set from the same
                // string resource. A trend view that received no rating keeps its layout text and
                // does not match.
                val notEnoughDataMessage =
                    getString(R.string.golf_lbl_not_enough_data)

                /* If a row of trends is empty, then hide it. */
                if (shotOverviewBinding.driveTrendValue.text == notEnoughDataMessage && shotOverviewBinding.approachTrendValue.text == notEnoughDataMessage) {
                    // When both drive and approach lack data, the top row's height is set to 0, so
                    // it takes no space while keeping its visibility. The bottom row gets the same
                    // treatment for chip and putt.
                    shotOverviewBinding.shotOverviewTrendsTop.getLayoutParams().height =
                        0
                }

                if (shotOverviewBinding.chipTrendValue.text == notEnoughDataMessage && shotOverviewBinding.puttTrendValue.text == notEnoughDataMessage) {
                    shotOverviewBinding.shotOverviewTrendsBottom.getLayoutParams().height =
                        0
                }

                //Ranking Info
                drivePercentages.clear()
                // All five maps are emptied before refilling, so a ranking from an earlier
                // response cannot show for a category this response leaves out.
                driveDistancePercentages.clear()
                approachPercentages.clear()
                chipPercentages.clear()
                puttPercentages.clear()
                // "all" and "group" entries are added only for non-null values. A null
                // "connections" value is stored as 0f, which updateRankingSwitcher treats the same
                // as a missing key: as no data.
                overallStatsDTO.rankingByAll?.let {
                    it.drive?.let { drivePosition ->
                        drivePercentages["all"] = drivePosition.toFloat()
                    }
                    it.driveDistance?.let { driveDistancePosition ->
                        driveDistancePercentages["all"] = driveDistancePosition.toFloat()
                    }
                    it.approach?.let { approachPosition ->
                        approachPercentages["all"] = approachPosition.toFloat()
                    }
                    it.chip?.let { chipPosition ->
                        chipPercentages["all"] = chipPosition.toFloat()
                    }
                    it.putt?.let { puttPosition ->
                        puttPercentages["all"] = puttPosition.toFloat()
                    }
                }

                overallStatsDTO.rankingByGroup?.let {
                    it.drive?.let { drivePosition ->
                        drivePercentages["group"] = drivePosition.toFloat()
                    }
                    it.driveDistance?.let { driveDistancePosition ->
                        driveDistancePercentages["group"] = driveDistancePosition.toFloat()
                    }
                    it.approach?.let { approachPosition ->
                        approachPercentages["group"] = approachPosition.toFloat()
                    }
                    it.chip?.let { chipPosition ->
                        chipPercentages["group"] = chipPosition.toFloat()
                    }
                    it.putt?.let { puttPosition ->
                        puttPercentages["group"] = puttPosition.toFloat()
                    }
                }

                overallStatsDTO.rankingByConnections?.let { clubTrackRankingsDTO ->
                    drivePercentages["connections"] = clubTrackRankingsDTO.drive ?: 0f

                    driveDistancePercentages["connections"] =
                        clubTrackRankingsDTO.driveDistance ?: 0f

                    approachPercentages["connections"] =
                        clubTrackRankingsDTO.approach ?: 0f

                    chipPercentages["connections"] =
                        clubTrackRankingsDTO.chip ?: 0f

                    puttPercentages["connections"] =
                        clubTrackRankingsDTO.putt ?: 0f

                }

                // Each TextSwitcher needs its factory before setText is called on it. The
                // factories are installed here, ahead of the updateRankingCategory call at the end
                // of this block. The factory's int argument is passed through as given.
                rankingBinding.drivePercentage.setFactory(
                    ClubTrackStatsViewFactory(
                        this@ClubTrackPerformanceStatsActivity,
                        3
                    )
                )

                rankingBinding.driveDistancePercentage.setFactory(
                    ClubTrackStatsViewFactory(
                        this@ClubTrackPerformanceStatsActivity,
                        4
                    )
                )

                rankingBinding.approachPercentage.setFactory(
                    ClubTrackStatsViewFactory(
                        this@ClubTrackPerformanceStatsActivity,
                        0
                    )
                )

                rankingBinding.chipPercentage.setFactory(
                    ClubTrackStatsViewFactory(
                        this@ClubTrackPerformanceStatsActivity,
                        1
                    )
                )

                rankingBinding.puttPercentage.setFactory(
                    ClubTrackStatsViewFactory(
                        this@ClubTrackPerformanceStatsActivity,
                        2
                    )
                )

                // One Animation instance is shared by all five switchers for entering text, and
                // another for leaving text.
                val inAnimation = AnimationUtils.loadAnimation(
                    this@ClubTrackPerformanceStatsActivity,
                    android.R.anim.slide_in_left
                )

                rankingBinding.drivePercentage.inAnimation = inAnimation
                rankingBinding.driveDistancePercentage.inAnimation = inAnimation
                rankingBinding.approachPercentage.inAnimation = inAnimation
                rankingBinding.chipPercentage.inAnimation = inAnimation
                rankingBinding.puttPercentage.inAnimation = inAnimation
                val outAnimation = AnimationUtils.loadAnimation(
                    this@ClubTrackPerformanceStatsActivity,
                    android.R.anim.slide_out_right
                )
                rankingBinding.drivePercentage.outAnimation = outAnimation
                rankingBinding.driveDistancePercentage.outAnimation = outAnimation
                rankingBinding.approachPercentage.outAnimation = outAnimation
                rankingBinding.chipPercentage.outAnimation = outAnimation
                rankingBinding.puttPercentage.outAnimation = outAnimation

                // The third tab's label comes from the remote-config flag held in
                // showFriendsLabel. If the tab layout has fewer than three tabs, getTabAt returns
                // null and the label is skipped.
                val tabLayout = binding.clubTrackRanking.rankingTabs
                val lastTab = tabLayout.getTabAt(2)
                lastTab?.text = if (showFriendsLabel)
                    getString(R.string.lbl_friends) else
                    getString(R.string.concept_my_connections)

                // Tab positions map to ranking keys: 0 is "all", 1 is "group" and 2 is
                // "connections". Any other position does nothing.
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        when (tab?.position) {
                            0 -> {
                                // All golfers selected
                                updateRankingCategory("all")
                            }
                            1 -> {
                                // Same handicap selected
                                updateRankingCategory("group")
                            }
                            2 -> {
                                // Friends/Connections selected
                                updateRankingCategory("connections")
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })

                // Selecting a tab that is already selected is reported to onTabReselected rather
                // than onTabSelected. updateRankingCategory("all") is therefore called directly so
                // the first category is drawn either way. The !! throws if the layout has no tabs.
                val mRankingTab = tabLayout.getTabAt(0)
                mRankingTab!!.select()
                updateRankingCategory("all")
            } else {
                debug(
                    "ClubTrackStatsActivity",
                    "populateShotGraphs : mOverallStatsDTO.strokesGainedRatings is null. Halting."
                )
            }

            debug("ClubTrackStatsActivity", "populateBasicStats: ")
            // Fairway and green-in-regulation percentages are rounded to whole numbers before the
            // percent string is appended, so 62.4 shows as "62" plus that string. Null values
            // leave their views unchanged.
            val percent = getString(R.string.percent)

            overallStatsDTO.roundStat?.let { roundStatDTO ->

                roundStatDTO.percentFairwayLeft?.let {
                    basicStatsBinding.leftScore.text =
                        String.format("%.0f", it.toFloat()) + percent
                }

                roundStatDTO.percentFairwayRight?.let {
                    basicStatsBinding.rightScore.text =
                        String.format("%.0f", it.toFloat()) + percent
                }

                roundStatDTO.percentFairwayHit?.let {
                    basicStatsBinding.fairwaysHitScore.text =
                        String.format("%.0f", it.toFloat()) + percent
                }

                roundStatDTO.percentGir?.let {
                    basicStatsBinding.gIRScore.text = String.format("%.0f", it.toFloat()) + percent
                }

                // Putts per hole use Float.toString rather than a fixed format, so 1.8 shows as
                // "1.8" and 2 shows as "2.0".
                roundStatDTO.puttsPerHole?.let {
                    basicStatsBinding.puttsScore.text = it.toFloat().toString()
                }
            }

            // With tracking enabled the modal is hidden. Otherwise it is shown only when the
            // response has no roundStat and the user has not acknowledged the stats-need-enabled
            // preference. In every other case it keeps the GONE state set in onCreate.
            if (isStatTrackingEnabled) {
                debug("ClubTrackStatsActivity", "showPerformanceStats: Stat Tracking is enabled.")
                statTrackingModalBinding.root.visibility = View.GONE
            } else {
                val hasUserAck =
                    PreferencesCacheHelper.isBooleanPrefSet(
                        R.string.pref_key_user_ack_stats_need_enabled,
                        "user"
                    )
                if (overallStatsDTO.roundStat == null && !hasUserAck) {
                    debug(
                        "ClubTrackStatsActivity",
                        "showPerformanceStats: ..user has NOT ack modal."
                    )
                    statTrackingModalBinding.root.visibility = View.VISIBLE
                }
            }

            // The close button gets its listener only when the modal is showing.
            if (statTrackingModalBinding.root.visibility == View.VISIBLE) {
                binding.clubTrackStatTrackingModal.closeStatsBtn.setOnClickListener(
                    ClubTrackStatsClickListener(this@ClubTrackPerformanceStatsActivity, 2)
                )
            }

            // Content descriptions are set after all text is final, because
            // updateContentDescription reads the current text. Placeholder values then read as "no
            // data" instead of the raw placeholder.
            binding.handicapValue.updateContentDescription()
            mainOverviewBinding.numberOfRounds9HoleValue.updateContentDescription()
            mainOverviewBinding.bestScore9HoleValue.updateContentDescription()
            mainOverviewBinding.averageScore9HoleValue.updateContentDescription()
            mainOverviewBinding.numberOfRounds18HoleValue.updateContentDescription()
            mainOverviewBinding.bestScore18HoleValue.updateContentDescription()
            mainOverviewBinding.averageScore18HoleValue.updateContentDescription()

            // Each container's readout combines the value's readout with its label, so a screen
            // reader announces the pair as one item. The order differs by row: round counts put
            // the value first, scores put the label first.
            mainOverviewBinding.numberOfRounds9HoleLinearLayout.contentDescription =
                "${mainOverviewBinding.numberOfRounds9HoleValue.contentDescription} ${getString(R.string.golf_lbl_rounds)}"
            mainOverviewBinding.numberOfRounds18HoleLinearLayout.contentDescription =
                "${mainOverviewBinding.numberOfRounds18HoleValue.contentDescription} ${getString(R.string.golf_lbl_rounds)}"

            mainOverviewBinding.bestScore9HoleLabelLinearLayout.contentDescription =
                "${mainOverviewBinding.bestScore9HoleLabel.text} ${mainOverviewBinding.bestScore9HoleValue.contentDescription}"
            mainOverviewBinding.bestScore18HoleLabelLinearLayout.contentDescription =
                "${mainOverviewBinding.bestScore18HoleLabel.text} ${mainOverviewBinding.bestScore18HoleValue.contentDescription}"
            mainOverviewBinding.averageScore9HoleLabelLinearLayout.contentDescription =
                "${mainOverviewBinding.averageScore9HoleLabel.text} ${mainOverviewBinding.averageScore9HoleValue.contentDescription}"
            mainOverviewBinding.averageScore18HoleLabelLinearLayout.contentDescription =
                "${mainOverviewBinding.averageScore18HoleLabel.text} ${mainOverviewBinding.averageScore18HoleValue.contentDescription}"

            shotOverviewBinding.driveLayout.contentDescription =
                "${shotOverviewBinding.driveTrendLabel.text} ${shotOverviewBinding.driveTrendValue.text}"
            shotOverviewBinding.approachLayout.contentDescription =
                "${shotOverviewBinding.approachTrendLabel.text} ${shotOverviewBinding.approachTrendValue.text}"
            shotOverviewBinding.chipLayout.contentDescription =
                "${shotOverviewBinding.chipTrendLabel.text} ${shotOverviewBinding.chipTrendValue.text}"
            shotOverviewBinding.puttLayout.contentDescription =
                "${shotOverviewBinding.puttTrendLabel.text} ${shotOverviewBinding.puttTrendValue.text}"

            recoveriesBinding.recoveryLayout.contentDescription =
                "${recoveriesBinding.recoveryTrendLabel.text} ${recoveriesBinding.recoveryTrendValue.text}"
            recoveriesBinding.bunkerLayout.contentDescription =
                "${recoveriesBinding.bunkerTrendLabel.text} ${recoveriesBinding.bunkerTrendValue.text}"
            recoveriesBinding.averagePer18HoleRoundPenaltiesLayout.contentDescription =
                "${recoveriesBinding.averageTotalPenalties.text} ${recoveriesBinding.penaltiesTrendLabel.text}"
            recoveriesBinding.averagePer18HoleRoundRecoveriesLayout.contentDescription =
                "${recoveriesBinding.averageRecoveries.text} ${recoveriesBinding.recoveriesTrendLabel.text}"
            recoveriesBinding.averagePer18HoleRoundBunkersLayout.contentDescription =
                "${recoveriesBinding.averageBunkers.text} ${recoveriesBinding.bunkersTrendLabel.text}"
            recoveriesBinding.averagePer18HoleRoundBunkersLayoutInLargerFont.contentDescription =
                "${recoveriesBinding.averageBunkersInLargerFont.text} ${recoveriesBinding.bunkersTrendLabelInLargerFont.text}"

            // A null numRounds counts as zero. With 5 rounds and tracking enabled, basic stats are
            // hidden and the graphs shown. With 5 rounds and tracking disabled, it is the reverse.
            // With 0 rounds, both are visible.
            val hasNoRounds = (overallStatsDTO.numRounds ?: 0) == 0
            basicStatsBinding.root.visibility =
                if (!hasNoRounds && isStatTrackingEnabled) View.GONE else View.VISIBLE
            val graphsVisibility =
                if (hasNoRounds || isStatTrackingEnabled) View.VISIBLE else View.GONE
            shotOverviewBinding.root.visibility = graphsVisibility
            recoveriesBinding.root.visibility = graphsVisibility
            rankingBinding.root.visibility = graphsVisibility
            binding.overallStatsWrapperLayout.visibility = graphsVisibility

            // Problem shot insight built from recoveries and bunker shots per round
            val insightResources = performanceInsightGenerator.resources
            val problemShotInsight = overallStatsDTO.problemShotInsight
            recoveriesBinding.problemShotText.text = if (problemShotInsight != null) {
                val recoveryStrokes = problemShotInsight.recoveryStrokes
                // With 2 or fewer recoveries per round the insight is "small". Above 2, it is
                // "medium" if recoveryStrokes is under 1 and "big" if it is 1 or more. Above 2
                // with null recoveryStrokes there is no insight, and a null recoveriesPerRound
                // gives null as well. For example, 3.4 recoveries with 1.2 strokes gives the big
                // text with "3.4".
                val recoveryInsight = overallStatsDTO.recoveriesPerRound?.toFloat()?.let { recoveries ->
                    when {
                        recoveries <= 2f ->
                            insightResources.getString(R.string.performance_insight_recovery_shot_cost_small)
                        recoveries > 2f && recoveryStrokes != null && recoveryStrokes < 1f ->
                            insightResources.getString(R.string.performance_insight_recovery_shot_cost_medium)
                        recoveries > 2f && recoveryStrokes != null && recoveryStrokes >= 1f ->
                            insightResources.getString(
                                R.string.performance_insight_recovery_shot_cost_big,
                                String.format("%.1f", recoveries)
                            )
                        else -> null
                    }
                }

                // Bunker insights use the same thresholds as recoveries: 2 per round and 1 stroke,
                // applied to bunkersPerRound and bunkerStrokes.
                val bunkerStrokes = problemShotInsight.bunkerStrokes
                val bunkerInsight = overallStatsDTO.bunkersPerRound?.toFloat()?.let { bunkers ->
                    when {
                        bunkers <= 2f ->
                            insightResources.getString(R.string.performance_insight_bunker_shot_cost_small)
                        bunkers > 2f && bunkerStrokes != null && bunkerStrokes < 1f ->
                            insightResources.getString(R.string.performance_insight_bunker_shot_cost_medium)
                        bunkers > 2f && bunkerStrokes != null && bunkerStrokes >= 1f ->
                            insightResources.getString(
                                R.string.performance_insight_bunker_shot_cost_big,
                                String.format("%.1f", bunkers)
                            )
                        else -> null
                    }
                }

                // Both insights are joined with a space. If only one exists it is used alone, and
                // if neither exists the static recoveries text is shown instead of the "problem
                // shot" prefix.
                val problemShotDetails = when {
                    recoveryInsight != null && bunkerInsight != null -> "$recoveryInsight $bunkerInsight"
                    recoveryInsight != null -> recoveryInsight
                    else -> bunkerInsight
                }

                if (problemShotDetails != null) {
                    insightResources.getString(R.string.performance_insight_problem_shot_overall) +
                        " " + problemShotDetails
                } else {
                    insightResources.getString(R.string.golf_lbl_recoveries_insight_static)
                }
            } else {
                insightResources.getString(R.string.golf_lbl_recoveries_insight_static)
            }

            shotOverviewBinding.shotOverviewDescription.text =
                performanceInsightGenerator.generateOverallStrokesGainedInsightText(overallStatsDTO)

            // Any earlier banner coroutine is cancelled before a new one may be launched, so
            // repeated completions do not leave several running.
            if (overallStatsJob != null) {
                overallStatsJob?.cancel()
            }

            // A non-null juniorFeaturesEnabled starts observeBeginnerBanner in lifecycleScope and
            // returns early, so the no-stats info banner below is never shown in that case.
            if (overallStatsDTO.juniorFeaturesEnabled != null) {
                overallStatsJob = lifecycleScope.launch { observeBeginnerBanner() }
                return
            }

            // With no rounds the banner cannot be dismissed and has no callback. Its "get started"
            // button invokes ClubTrackStatsAction with argument 1.
            if (!isClubTrackAvailable) {
                val infoBanner = binding.infoBanner
                infoBanner.title = getString(R.string.no_performance_stats_available)
                infoBanner.bodyText = getString(R.string.start_tracking_golf_rounds_performance_stats)
                infoBanner.dismissible = false
                infoBanner.callback = null
                infoBanner.setActionButton(
                    getString(R.string.golf_lbl_get_started),
                    { ClubTrackStatsAction(this@ClubTrackPerformanceStatsActivity, 1).invoke() }
                )
                infoBanner.visibility = View.VISIBLE
            }
        }

        // Called with the fetched data. It only stores the DTO and sets flags; nothing is drawn
        // until onComplete.
        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            data: PlayerStatsDTO
        ) {
            val overallStatsDTO = data
            this@ClubTrackPerformanceStatsActivity.overallStatsDTO = overallStatsDTO

            // A null numRounds leaves every flag as it was, and false is each flag's initial
            // value. One round makes club track available, and four are needed for trends, so 3
            // rounds gives availability without trends. Below one round, the trends and tracking
            // flags are not touched.
            overallStatsDTO.numRounds?.let {
                isClubTrackAvailable = it >= 1
                if (isClubTrackAvailable) {
                    areTrendsAvailable = it >= 4
                    // Tracking counts as enabled when the rating list is non-empty and roundStat
                    // exists. Failing that, the first rating with a playerRating or
                    // playerStrokesGained enables it and returns at once, which skips the closing
                    // log. A null rating list leaves the flag unchanged.
                    overallStatsDTO.strokesGainedRatings?.let { strokesGainedRatingsDTOs ->
                        isStatTrackingEnabled = strokesGainedRatingsDTOs.isNotEmpty()
                                && overallStatsDTO.roundStat != null

                        if (!isStatTrackingEnabled) {
                            // Every rating is checked
                            for (index in 0 until strokesGainedRatingsDTOs.size) {
                                val strokesGainedRatingsDTO = strokesGainedRatingsDTOs[index]
                                if (strokesGainedRatingsDTO.playerRating != null || strokesGainedRatingsDTO.playerStrokesGained != null) {
                                    isStatTrackingEnabled = true
                                    debug(
                                        "ClubTrackStatsActivity",
                                        "mFetchOverallStatsListener:onResults playerRating/playerStrokesGained found. mIsStatTrackingEnabled == true! : it= $it",
                                    )

                                    return
                                }
                            }
                        }
                    }
                }
            }
            debug(
                "ClubTrackStatsActivity",
                "mFetchOverallStatsListener : onResults - mIsClubTrackAvailable? ${isClubTrackAvailable} mIsStatTrackingEnabled = ${isStatTrackingEnabled}",
            )
        }
    }
    /**
     * Recreated in each onStart with the activity's base context and resources, and read by
     * onComplete for insight text.
     */
    private lateinit var performanceInsightGenerator: PerformanceInsightGenerator
    lateinit var binding: ActivityClubtrackPerformanceStatsBinding
    /**
     * onRankingClick uses mPopupWindow, mCustomView and mPopupArrow, so they must be assigned
     * before any ranking graph is tapped, or the lateinit read throws.
     */
    lateinit var popupBackground: Drawable
    lateinit var mPopupWindow: PopupWindow
    lateinit var mCustomView: View
    lateinit var mPopupArrow: ImageView
    /**
     * These three flags are written by onResults and read by onComplete to decide what to fill and
     * show.
     */
    private var isStatTrackingEnabled = false
    private var isClubTrackAvailable = false
    private var areTrendsAvailable = false
    /**
     * Starts as an empty DTO and is replaced by each onResults. The help menu item passes its
     * juniorFeaturesEnabled, which is null until a response with that value arrives.
     */
    var overallStatsDTO = PlayerStatsDTO()
    /**
     * Holds the id of the fetch in flight, and -1 when none is. onStop tests it to decide whether
     * to cancel.
     */
    private var fetchOperationId = -1L
    private var overallStatsJob: Job? = null
    /**
     * Set by onStop when it cancels a fetch and cleared by onStart when it starts a fetch again.
     */
    private var isFetchCancelled = false

    companion object {
        /**
         * These maps live in the companion object, so they are shared by every instance of the
         * activity and outlive it. They are cleared before each response's rankings are stored,
         * so a key missing from a later response shows no data.
         */
        private val drivePercentages = HashMap<String, Float>()
        private val driveDistancePercentages = HashMap<String, Float>()
        private val approachPercentages = HashMap<String, Float>()
        private val chipPercentages = HashMap<String, Float>()
        private val puttPercentages = HashMap<String, Float>()
    }

    /**
     * These getters read binding on every access, so they only work after onCreate has assigned
     * it.
     */
    val mainOverviewBinding: ClubtrackMainOverviewBinding
        get() = binding.clubTrackMainOverview
    val shotOverviewBinding: ClubtrackShotOverviewBinding
        get() = binding.clubTrackShotOverview
    val recoveriesBinding: ClubtrackRecoveriesBinding
        get() = binding.clubTrackRecoveries
    val rankingBinding: ClubtrackRankingBinding
        get() = binding.clubTrackRanking
    val statTrackingModalBinding: ClubtrackStatTrackingModalBinding
        get() = binding.clubTrackStatTrackingModal
    val basicStatsBinding: ClubtrackBasicStatsBinding
        get() = binding.clubTrackBasicStats

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view returned by setContentFrame for this layout is bound, and binding is lateinit
        // until this line runs.
        binding = ActivityClubtrackPerformanceStatsBinding.bind(
            setContentFrame(R.layout.activity_clubtrack_performance_stats)
        )

        title = getString(R.string.lbl_performance_stats)

        // Both help buttons use ClubTrackStatsClickListener, told apart by the int argument 0 or
        // 1.
        shotOverviewBinding.clubTrackSubtitleAndLegend.helpButton.setOnClickListener(
            ClubTrackStatsClickListener(this, 0)
        )
        recoveriesBinding.recoveriesHelpButton.setOnClickListener(
            ClubTrackStatsClickListener(this, 1)
        )

        // Paired with hideLoadingIndicator(0) in onComplete.
        showLoadingIndicator(0)

        // Every stats section starts hidden, and onComplete decides which of them to reveal once
        // data arrives.
        binding.overallStatsWrapperLayout.visibility = View.GONE
        binding.infoBanner.visibility = View.GONE

        statTrackingModalBinding.root.visibility = View.GONE

        basicStatsBinding.root.visibility = View.GONE
        shotOverviewBinding.root.visibility = View.GONE
        shotOverviewBinding.viewDetailsBtn.isEnabled = false
        recoveriesBinding.root.visibility = View.GONE

        rankingBinding.root.visibility = View.GONE

        warn("ClubTrackStatsActivity", "fetchOverallStats : starting bizop.")

        // The fetch starts here, and onStart restarts a fetch that onStop cancelled.
        startOverallStatsFetch()
    }

    /**
     * Inflates the help menu, whose actionHelp item is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)

        return true
    }

    /**
     * The help item opens ClubTrackHelpActivity for the "PERFORMANCE_STATS" screen with the
     * current DTO's juniorFeaturesEnabled. Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.actionHelp) {
            ClubTrackHelpActivity.start(
                activity,
                "PERFORMANCE_STATS",
                overallStatsDTO.juniorFeaturesEnabled
            )

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The consent banner is refreshed on every start, so a change to the user's upload consent
     * shows on return. The insight generator is also rebuilt before any fetch restarted here can
     * complete.
     */
    override fun onStart() {
        val userUploadConsentPreference = UserBizMgr.getUserUploadConsentPreference()

        if (!userUploadConsentPreference) {
            binding.consentBannerView.initializeSpannedClickableLabel(
                getString(
                    R.string.golf_lbl_stats_consent_feature_unavailability
                )
            )
            binding.consentBannerView.visibility = View.VISIBLE
        } else {
            binding.consentBannerView.visibility = View.GONE
        }
        performanceInsightGenerator = PerformanceInsightGenerator(baseContext, resources)

        // Restarts only a fetch that onStop cancelled. A fetch that completed reset
        // fetchOperationId, so onStop never set this flag for it.
        if (isFetchCancelled) {
            isFetchCancelled = false
            startOverallStatsFetch()
        }

        super.onStart()
    }

    override fun onStop() {
        // Cancels only while a fetch is in flight, and records that so onStart can start it again.
        if (fetchOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(fetchOperationId)
            isFetchCancelled = true
        }

        super.onStop()
    }

    /**
     * The returned id is kept for onStop's cancellation. The listener's onComplete sets it back to
     * -1.
     */
    private fun startOverallStatsFetch() {
        fetchOperationId = PlayerBizMgr().fetchPlayerOverallStats(
            this,
            BizOperation.Priority.UI_PRIORITY,
            fetchOverallStatsListener
        )
    }

    /**
     * Maps placeholder texts to spoken forms: the no_value string reads as "no data" and the
     * par-zero text reads as its par-zero readout. Any other text is its own description.
     */
    private fun TextView.updateContentDescription() {
        contentDescription = (when (text) {
            getString(R.string.no_value) -> getString(R.string.golf_lbl_no_data)
            getString(R.string.golf_par_0) -> getString(R.string.golf_par_0_readout)
            else -> text
        })
    }

    /**
     * A missing key, an empty map and a stored 0f all show the no-data placeholder and the "no
     * data" description. "connections" values show as rounded counts, so 3.6 becomes "4". Other
     * keys show as whole percentages, so 72.4 becomes "72%".
     */
    private fun updateRankingSwitcher(
        trendSwitcher: TextSwitcher,
        percentageMap: HashMap<String, Float>,
        rankingType: String
    ) {
        if (percentageMap.isNotEmpty()) {
            percentageMap[rankingType]?.takeIf { it != 0f }?.let {
                //0 indicates no data available
                if (rankingType == "connections") {
                    trendSwitcher.setText(it.roundToInt().toString())
                } else {
                    trendSwitcher.setText(String.format("%.0f%%", it))
                }

            } ?: run {
                if (rankingType == "connections") {
                    trendSwitcher.setText(resources.getString(R.string.no_value_small))
                } else {
                    trendSwitcher.setText("${resources.getString(R.string.no_value)}%")
                }
                trendSwitcher.contentDescription =
                    resources.getString(R.string.golf_lbl_no_data)
            }
        } else {
            if (rankingType == "connections") {
                trendSwitcher.setText(resources.getString(R.string.no_value_small))
            } else {
                trendSwitcher.setText("${resources.getString(R.string.no_value)}%")
            }

            trendSwitcher.contentDescription =
                resources.getString(R.string.golf_lbl_no_data)
        }
    }

    /**
     * The popup text comes from the tapped graph's tag. Without a StrokesGainedRatingsDTO there,
     * both lines show "no data available".
     */
    @SuppressLint("SetTextI18n")
    override fun onRankingClick(view: View, x: Float, y: Float) {
        val textView = mCustomView.findViewById(android.R.id.text1) as TextView
        var usersStats = resources.getString(R.string.golf_lbl_no_data_available)

        var similarPlayerStats = resources.getString(R.string.golf_lbl_no_data_available)
        val font = resources.configuration.fontScale

        if (view.tag != null) {
            if (view.tag is StrokesGainedRatingsDTO) {
                val mStrokesGainedRatingsDTO = view.tag as StrokesGainedRatingsDTO

                // A null or zero strokes-gained value shows no_value, and any other value shows
                // two decimals, so -0.456 becomes "-0.46".
                similarPlayerStats =
                    if (mStrokesGainedRatingsDTO.groupStrokesGained == null || mStrokesGainedRatingsDTO.groupStrokesGained!! == 0f) {
                        getText(R.string.no_value).toString()
                    } else {
                        String.format("%.2f", mStrokesGainedRatingsDTO.groupStrokesGained)
                    }

                usersStats =
                    if (mStrokesGainedRatingsDTO.playerStrokesGained == null || mStrokesGainedRatingsDTO.playerStrokesGained!! == 0f) {
                        getText(R.string.no_value).toString()
                    } else {
                        String.format("%.2f", mStrokesGainedRatingsDTO.playerStrokesGained)
                    }
            }
        } else {
            error("ClubTrackStatsActivity", "touchEvent: No tag data. Nothing will happen.")
        }

        val playerName = resources.getString(R.string.leaderboard_current_user_name)
        val similarHandicap = resources.getString(R.string.golf_similar_handicap)

        // At a font scale of 1.5 or more, each label and value gets its own line, giving four
        // lines instead of two.
        val popContent = if (font >= 1.5) {
            // Larger fonts put each label and each value on its own line
            "$playerName:\n$usersStats\n$similarHandicap:\n$similarPlayerStats"
        } else {
            // Regular fonts show one line per label and value
            "$playerName: $usersStats\n$similarHandicap: $similarPlayerStats"
        }

        textView.text = popContent

        mPopupWindow.contentView = mCustomView

        // Measuring with UNSPECIFIED specs gives the content's natural size, which the placement
        // below needs before the popup is shown.
        val specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        mCustomView.measure(specWidth, specHeight)

        val popupWidth: Int = mCustomView.measuredWidth
        val popupHeight: Int = mCustomView.measuredHeight
        val rootView = window.decorView
        val screenWidth = rootView.width

        // Centres the popup on the tap, then keeps it 5 px inside each screen edge. With width
        // 100, a tap at x=20 gives -30, clamped to 5. On a 1080 px screen, a tap at x=1060 gives
        // 1010, which overflows and becomes 975.
        var tempX = x.toInt() - popupWidth / 2

        if (tempX < 5) {
            tempX = 5
        }

        if (tempX + popupWidth > screenWidth) {
            tempX = screenWidth - popupWidth - 5
        }

        // Places the popup's bottom edge at the tap, so it appears above the touch point.
        val tempY = y.toInt() - popupHeight

        val rootGraphic = binding.performanceStatsScrollView

        // With NO_GRAVITY the offsets are measured from the top-left corner, in the window of
        // binding.root.
        mPopupWindow.showAtLocation(
            binding.root,
            Gravity.NO_GRAVITY,
            tempX,
            tempY
        )

        // The arrow is centred on the tap's x. Its y adds the scroll view's scrollY to the popup
        // top, then subtracts half the popup and half the arrow, both by integer division. With
        // scrollY 200, tempY 500, a popup height of 120 and an arrow height of 20, that gives 630,
        // or 690 at large font scales.
        mPopupArrow.visibility = View.VISIBLE
        mPopupArrow.x = (x - mPopupArrow.width / 2)
        var popupY: Float

        popupY = rootGraphic.scrollY.toFloat() + tempY - popupHeight / 2 - mPopupArrow.height / 2

        if (font >= 1.5)
            popupY += popupHeight / 2

        mPopupArrow.y = popupY

    }

    /** The beginner banner's close: stores the dismissal, as ClubTrackHelpActivity does. */
    fun onBeginnerBannerClosed() {
        // The dismissal is recorded in a coroutine on lifecycleScope, tying it to this activity's
        // lifecycle.
        lifecycleScope.launch { recordBeginnerAlertDismissal() }
    }

    /**
     * Called by the ranking tab listener and once after the rankings are built. Any key other than
     * "group" or "connections" gets the "all" description. Then all five switchers are redrawn
     * from their maps for that key.
     */
    fun updateRankingCategory(rankingType: String) {
        if (rankingType == "group") {
            rankingBinding.rankingDescription.text =
                resources.getString(R.string.golf_lbl_rank_handicap_description)
        } else if (rankingType == "connections") {
            rankingBinding.rankingDescription.text = if (showFriendsLabel) {
                resources.getString(R.string.golf_lbl_rank_friends_description)
            } else {
                resources.getString(R.string.golf_lbl_rank_connections_description)
            }
        } else {
            rankingBinding.rankingDescription.text =
                resources.getString(R.string.golf_lbl_rank_all_description)
        }

        updateRankingSwitcher(rankingBinding.drivePercentage, drivePercentages, rankingType)
        updateRankingSwitcher(
            rankingBinding.driveDistancePercentage,
            driveDistancePercentages,
            rankingType
        )
        updateRankingSwitcher(
            rankingBinding.approachPercentage,
            approachPercentages,
            rankingType
        )
        updateRankingSwitcher(rankingBinding.chipPercentage, chipPercentages, rankingType)
        updateRankingSwitcher(rankingBinding.puttPercentage, puttPercentages, rankingType)
    }

    /**
     * ClubTrackStatsAction(this, 0) is cast to a function returning SettingsDataStore, so the cast
     * must hold at runtime. lazy calls it once, on the first read of value, and keeps the result.
     */
    internal val lazyFeature: Lazy<SettingsDataStore> = lazy(ClubTrackStatsAction(this, 0) as () -> SettingsDataStore)

    /**
     * Read once when the activity object is constructed. It chooses between "friends" and
     * "connections" wording for the third tab and its ranking description.
     */
    internal val showFriendsLabel: Boolean = RemoteConfigManager.getInstance().isFlwEnabled()
}
