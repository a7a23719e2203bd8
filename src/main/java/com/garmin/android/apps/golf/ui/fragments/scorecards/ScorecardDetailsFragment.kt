/*
 * Shows one scorecard from the data the host activity exposes through IScorecardDetailsProvider.
 * onViewCreated reads the scorecard index and the activity-scoped view model, then onStart picks
 * the primary or a guest round. It then calls fillPlayerAndCourseSection,
 * fillScorecardTableSection and fillRoundResults in that order; the first sets
 * mGolfScoringTypeStr, which the table builder switches on. For the signed-in user's finished
 * rounds, hole shots from the view model drive requestCourseInfo and DisplayShotsRunnable.
 * Background request ids are kept in fields so onStop can cancel them.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.CourseCacheBizMgr
import com.garmin.android.apps.golf.biz.managers.CourseStatsBizMgr
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime
import com.garmin.android.apps.golf.dto.gcs.GuestRoundDetailDTO
import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsItemJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardStatsDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimPlayerFileManager
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCourseStatsDetailsActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.IScorecardDetailsProvider
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardDetailsActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack.ClubTrackActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack.ClubTrackPerformanceStatsActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ScorecardDetailsViewModel
import com.garmin.android.apps.golf.ui.widget.UploadConsentAlertBannerView
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfSimUtility
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.fit.GolfFairwayType
import com.garmin.fit.GolfRoundType
import org.joda.time.DateTime
import java.text.ParseException
import java.util.Locale

/**
 * Shows a single scorecard: the player and course on top, the hole-by-hole table in the
 * middle and the round results (fairways, greens in regulation, putts) at the bottom.
 */
class ScorecardDetailsFragment : ScorecardDetailsBaseFragment() {

    /**
     * Filled by courseLayoutListener.onResults. While it is null, onClickLinkToCourseStats asks
     * for the user's layouts; once it holds a list, later taps read the layouts from the cache
     * instead.
     */
    var courseLayoutVersions: ArrayList<CourseLayoutVersionDTO>? = null
    /**
     * Obtained from ViewModelProvider(requireActivity()) in onViewCreated, so it is shared with
     * the host activity and other fragments of it. onStart dereferences it with !!, which relies
     * on onViewCreated having run first.
     */
    var viewModel: ScorecardDetailsViewModel? = null

    /**
     * Each front/back TableRow pair holds one row of the table (hole numbers, pars, strokes).
     * buildFrontOrBackLayout picks the front or back row by isFrontHalf and clears it before
     * adding cells, so rebuilding never duplicates cells.
     */
    @BindView(R.id.front_9_pars)
    lateinit var mScorecardFront9Pars: TableRow

    @BindView(R.id.back_9_pars)
    lateinit var mScorecardBack9Pars: TableRow

    /**
     * Gets a content description made from the score and the over/under text at the end of
     * fillPlayerAndCourseSection, so the score is read out as one unit.
     */
    @BindView(R.id.player_score_layout)
    lateinit var mPlayerScoreLayout: LinearLayout

    @BindView(R.id.club_track_info)
    lateinit var clubTrackInfo: View

    @BindView(R.id.club_track_shots)
    lateinit var clubTrackShots: RecyclerView

    /**
     * Holds one inflated row per hole that has recorded shots; DisplayShotsRunnable clears and
     * refills it each time shots arrive.
     */
    @BindView(R.id.hole_shots_container)
    lateinit var mHoleShotsContainer: LinearLayout

    @BindView(R.id.player_profile_image)
    lateinit var mPlayerImageProfile: ImageView

    @BindView(R.id.historic_course_name)
    lateinit var mCourseName: TextView

    @BindView(R.id.round_info)
    lateinit var mRoundInfoTxt: TextView

    /**
     * onViewCreated always shows this layout and hides mInRoundLayout, so this screen never shows
     * the in-round variant.
     */
    @BindView(R.id.round_info_layout)
    lateinit var mRoundInfoLayout: RelativeLayout

    @BindView(R.id.in_round_layout)
    lateinit var mInRoundLayout: RelativeLayout

    @BindView(R.id.player_name)
    lateinit var mPlayerName: TextView

    @BindView(R.id.player_score)
    lateinit var mPlayerScore: TextView

    @BindView(R.id.player_over_under_score)
    lateinit var mPlayerOverUnderScore: TextView

    @BindView(R.id.fairways_value)
    lateinit var mFairwaysValue: TextView

    @BindView(R.id.gir_value)
    lateinit var mGIRValue: TextView

    @BindView(R.id.putts_value)
    lateinit var mPuttsValue: TextView

    @BindView(R.id.front_9_strokes)
    lateinit var mScorecardFront9Strokes: TableRow

    @BindView(R.id.back_9_strokes)
    lateinit var mScorecardBack9Strokes: TableRow

    @BindView(R.id.front_9_hole_numbers)
    lateinit var mScorecardFront9HoleNumbers: TableRow

    @BindView(R.id.back_9_hole_numbers)
    lateinit var mScorecardBack9HoleNumbers: TableRow

    @BindView(R.id.scorecard_table)
    lateinit var mScorecardTable: TableLayout

    /**
     * onStart hides this button and the course stats button for simulation rounds.
     */
    @BindView(R.id.performance_stats_button)
    lateinit var mPerformanceStatsButton: ImageButton

    @BindView(R.id.course_stats_button)
    lateinit var mCourseStatsButton: ImageView

    /**
     * The delete, share and privacy buttons are hidden in onViewCreated, and nothing in this class
     * shows them again.
     */
    @BindView(R.id.delete_scorecard_button)
    lateinit var mDeleteScorecardButton: ImageButton

    @BindView(R.id.share_scorecard_button)
    lateinit var mShareScorecardButton: ImageButton

    @BindView(R.id.change_scorecard_privacy_button)
    lateinit var mChangeScorecardPrivacyButton: ImageButton

    /**
     * onStart shows this banner only when the user's upload consent preference is false, and hides
     * it otherwise.
     */
    @BindView(R.id.consentRevokedBannerView)
    lateinit var mConsentRevokedBannerView: UploadConsentAlertBannerView

    override fun getLayoutResId(): Int {
        return R.layout.fragment_scorecard_detail
    }

    /**
     * Replaced by each value the view model's holeShots delivers. requestCourseInfo dereferences
     * it with !!, which holds because only that observer calls it after assigning this field.
     */
    var holeShotsSet: HoleShotsSetDTO? = null
    /**
     * Parallel to holeShotsSet.holeShots: slot i holds the image URL of entry i, and a slot stays
     * null when that entry or its URL is null.
     */
    var holeImageUrls: Array<String?>? = null
    /**
     * A value of -1 means no request is outstanding. requestCourseInfo stores the ids returned by
     * fetchCourseDetails, and onStop cancels them and resets them to -1.
     */
    var frontNineRequestId = -1L
    var backNineRequestId = -1L
    /**
     * onStop cancels this id through courseCacheBizMgr and resets it to -1 together with the
     * others.
     */
    var cacheRequestId = -1L
    /**
     * Reset to -1 by courseLayoutListener.onComplete and by onStop. While it holds an id, taps on
     * the course stats button start no new request.
     */
    var layoutRequestId = -1L

    /**
     * Each fragment owns its own managers, so the cancel calls in onStop go to the same instance
     * that started the fetches.
     */
    val golfCourseBizMgr = GolfCourseBizMgr()
    val courseCacheBizMgr = CourseCacheBizMgr()

    @OnClick(R.id.drive_label)
    fun driveInfo() {
        // Opens the club tracking screen on the drive category with the current round summary.
        clubTrackNavigation("DRIVE")
    }

    @OnClick(R.id.approach_label)
    fun approachInfo() {
        // Same as driveInfo, with the approach category.
        clubTrackNavigation("APPROACH")
    }

    @OnClick(R.id.performance_stats_button)
    fun performanceStatsInfo() {
        // activity!! throws if the fragment is no longer attached; the screen is started with no
        // extras.
        val context: Context = activity!!
        context.startActivity(Intent(context, ClubTrackPerformanceStatsActivity::class.java))
    }

    private fun clubTrackNavigation(category: String) {
        // detailsProvider is only assigned in onStart, so the !! relies on a click coming after
        // the fragment has started.
        ClubTrackActivity.launch(requireActivity(), category, detailsProvider!!.summary)
    }

    /**
     * Gets the course layouts, from the cache when they were already loaded, otherwise for
     * this user.
     */
    @OnClick(R.id.course_stats_button)
    fun onClickLinkToCourseStats(view: View?) {
        Glog.debug2(TAG, "onClickLinkToCourseStats: $view")
        // Both branches check layoutRequestId first, so repeated taps while a request runs do
        // nothing. Both branches also use the course id of the first scorecard detail, even when a
        // guest card is shown.
        if (courseLayoutVersions != null) {
            if (layoutRequestId == -1L) {
                layoutRequestId =
                    CourseStatsBizMgr.instance.getCourseLayoutVersionsFromCache(
                        requireActivity(),
                        detailsProvider!!
                            .details.scorecardDetails[0].scorecard.courseGlobalId,
                        courseLayoutListener
                    )
            }
        } else {
            if (layoutRequestId == -1L) {
                layoutRequestId =
                    CourseStatsBizMgr.instance.getCourseLayoutVersionForUser(
                        requireActivity(),
                        detailsProvider!!
                            .details.scorecardDetails[0].scorecard.courseGlobalId,
                        courseLayoutListener
                    )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The indicator is hidden again by fillRoundResults, by DisplayShotsRunnable and in the
        // guest branch below. The early return for missing data does not hide it here.
        showLoadingIndicator(0)
        // The host must implement IScorecardDetailsProvider; any other host makes this cast throw.
        // A null activity gives a null provider, and the !! below then throws.
        detailsProvider = activity as IScorecardDetailsProvider?
        if (!UserBizMgr.getUserUploadConsentPreference()) {
            mConsentRevokedBannerView.visibility = View.VISIBLE
            val clickableSpanAction = getString(R.string.golf_lbl_scorecard_consent_feature_unavailability)
            mConsentRevokedBannerView.initializeSpannedClickableLabel(clickableSpanAction)
        } else {
            mConsentRevokedBannerView.visibility = View.GONE
        }
        // The summary and details are read once here. fillPlayerAndCourseSection and
        // courseLayoutListener read the provider again later.
        val summaryDto = detailsProvider!!.summary
        val detailsJsonDto = detailsProvider!!.details
        ScorecardShotsMapCallbacks.logBuilderWithNumber(
            StringBuilder("fillWithData mScorecardIndex = "),
            TAG,
            scorecardIndex
        )
        // Summary, details and the first scorecard detail must all exist; indexing [0] on an empty
        // scorecardDetails throws instead of reaching this check.
        if (summaryDto == null || detailsJsonDto == null
            || detailsJsonDto.scorecardDetails[0] == null
        ) {
            Glog.error2(
                TAG,
                "fillWithData : *No Data* stopping. One of these is null :\nsummaryDto = " +
                        "$summaryDto\ndetailsJsonDto = $detailsJsonDto"
            )
            detailsJsonDto?.let {
                Glog.error2(TAG, "\ndetailsJsonDto.scorecardDetails[0] = ${it.scorecardDetails[0]}\n")
            }

            // Nothing to show yet, so let the activity load the scorecard again.
            (detailsProvider as ScorecardDetailsActivity?)!!.fetchCachedScorecardDetails()
            // Nothing is filled in on this path. The cast requires the host to be a
            // ScorecardDetailsActivity, which then reloads the cached details.
            return
        }

        // The first scorecard detail and the first course snapshot feed every card, primary or
        // guest. scorecardDetail stays the primary player's scorecard even when a guest card is
        // shown.
        this.scorecardDetailsJson = detailsJsonDto.scorecardDetails[0]
        this.courseSnapshot = detailsJsonDto.courseSnapshots[0]
        scorecardDetail = scorecardDetailsJson!!.scorecard

        // The pars are one character per hole: holePars "43545" becomes ['4','3','5','4','5'], so
        // the par of hole n is at index n - 1. When holePars is null, golfCardHoleScores keeps the
        // value it already had.
        if (courseSnapshot!!.holePars != null) {
            golfCardHoleScores = courseSnapshot!!.holePars.toCharArray()
        }

        ScorecardShotsMapCallbacks.logBuilderWithString(
            StringBuilder("fillWithData : COURSE NAME = "),
            courseSnapshot!!.name, TAG
        )
        var guestRoundDTO: GuestRoundDetailDTO? = null
        val guests = scorecardDetailsJson!!.scorecard.guestRounds
        // With no guest rounds, or an index inside scorecardDetails, the card is
        // scorecardDetails[scorecardIndex]; otherwise it is guests[scorecardIndex - 1]. Example
        // with one scorecard detail and two guests: index 0 is the primary round, 1 is guests[0]
        // and 2 is guests[1].
        if (guests == null || scorecardIndex < detailsJsonDto.scorecardDetails.size) {
            // The scorecard belongs to one of the primary rounds.
            val currentDStJsonDto = detailsJsonDto.scorecardDetails[scorecardIndex]
            // Without holes the table and results are built as an empty template: null details
            // give blank cells, and 18 is passed as the hole count.
            if (currentDStJsonDto == null || currentDStJsonDto.scorecard?.holes == null) {
                Glog.error2(TAG, "fillWithData : Problem with prerequisites. Using template data.")
                Glog.error2(TAG, "fillPlayerAndCourseSection : This is an invalid Scorecard. There is no score type!")
                fillScorecardTableSection(null, null, null, null)
                fillRoundResults(null, null, 18, null, null)
            } else {
                if (activity == null) {
                    Glog.warn2(TAG, "requestShots : getActivity() is null. Stopping.")
                } else {
                    val currentSummary = detailsProvider!!.summary
                    if (currentSummary != null) {
                        // A null roundInProgress counts as finished. playerProfileId!! throws when
                        // the summary has no profile id, and a value that does not parse as a Long
                        // makes toLong throw.
                        if (currentSummary.roundInProgress != true && currentSummary.playerProfileId!!.toLong() ==
                            UserBizMgr.getSignedInUserProfileIDFromCache()
                        ) {
                            // Shots are only shown for the signed-in user's finished rounds.
                            viewModel!!.holeShots.removeObservers(this)
                            // The earlier removeObservers keeps each onStart from stacking another
                            // observer on the same source. Each value delivered while the fragment
                            // is started replaces holeShotsSet and runs requestCourseInfo.
                            viewModel!!.holeShots.observe(this) { shots ->
                                holeShotsSet = shots
                                requestCourseInfo()
                            }
                        }
                    }
                }

                // This is the number of holes recorded on the scorecard, not the course's hole
                // count from the pars. fillRoundResults walks this many holes.
                frontNineCount = scorecardDetail!!.holes?.size ?: 0
                // This call has to come before fillScorecardTableSection because it sets
                // mGolfScoringTypeStr, which buildFrontOrBackLayout switches on.
                fillPlayerAndCourseSection(
                    courseSnapshot!!.name,
                    summaryDto,
                    scorecardDetailsJson!!.scorecard.roundPlayerName,
                    scorecardDetailsJson!!,
                    null
                )
                fillScorecardTableSection(
                    scorecardDetailsJson,
                    scorecardDetail,
                    golfCardHoleScores,
                    null
                )
                fillRoundResults(
                    scorecardDetail, scorecardDetailsJson,
                    frontNineCount,
                    null,
                    null
                )
            }
        } else {
            // Indexes past the primary scorecards belong to guests.
            guestRoundDTO = guests[scorecardIndex - 1]
            if (guestRoundDTO == null) {
                Glog.error2(TAG, "Should never occur")
                Glog.error2(TAG, "fillPlayerAndCourseSection : This is an invalid Scorecard. There is no score type!")
                fillScorecardTableSection(null, null, null, null)
                fillRoundResults(null, null, 18, null, null)
            } else {
                Glog.debug2(
                    TAG,
                    "\n\nfillWithData : Guest ROUND! mScorecardIndex = $scorecardIndex\n\n"
                )
                Glog.debug2(TAG, "fillWithData : Guest Round! guestRoundDTO = $guestRoundDTO\n\n")
                // For a guest, the results walk the guest's own holes, so the count comes from
                // them and is 0 when the guest has none.
                frontNineCount = if (guestRoundDTO.holes != null) guestRoundDTO.holes.size else 0
                fillPlayerAndCourseSection(
                    courseSnapshot!!.name,
                    summaryDto,
                    guestRoundDTO.name,
                    scorecardDetailsJson!!,
                    guestRoundDTO
                )
                fillScorecardTableSection(
                    scorecardDetailsJson,
                    scorecardDetail,
                    golfCardHoleScores,
                    guestRoundDTO
                )
                fillRoundResults(
                    scorecardDetail, scorecardDetailsJson,
                    frontNineCount,
                    guestRoundDTO,
                    golfCardHoleScores
                )
            }
            // fillRoundResults also hides the indicator, so on this path it is hidden twice.
            hideLoadingIndicator(0)
        }

        // A null roundType skips the check; a name that is not a GolfRoundType constant makes
        // valueOf throw IllegalArgumentException.
        if (scorecardDetail!!.roundType?.let { GolfRoundType.valueOf(it) } == GolfRoundType.SIMULATION) {
            mPerformanceStatsButton.visibility = View.GONE
            mCourseStatsButton.visibility = View.GONE
        }
    }

    override fun onStop() {
        // Every request id is cancelled and reset before super.onStop, so the next onStart or tap
        // can start fresh requests.
        courseCacheBizMgr.cancel(cacheRequestId)
        cacheRequestId = -1L
        golfCourseBizMgr.cancel(frontNineRequestId)
        frontNineRequestId = -1L
        golfCourseBizMgr.cancel(backNineRequestId)
        backNineRequestId = -1L
        CourseStatsBizMgr.instance.cancel(layoutRequestId)
        layoutRequestId = -1L
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Glog.debug2(TAG, "onViewCreated :")
        super.onViewCreated(view, savedInstanceState)
        mRoundInfoLayout.visibility = View.VISIBLE
        mInRoundLayout.visibility = View.GONE
        // The delete, share and privacy actions stay hidden on this screen.
        mChangeScorecardPrivacyButton.visibility = View.GONE
        mDeleteScorecardButton.visibility = View.GONE
        mShareScorecardButton.visibility = View.GONE

        // The fragment needs arguments, or the !! throws. A bundle without "scorecard_index"
        // yields 0, which selects the primary card.
        scorecardIndex = arguments!!.getInt("scorecard_index")

        // Scoped to the activity, so this fragment sees the same holeShots data the activity and
        // its other fragments use.
        viewModel = ViewModelProvider(requireActivity())[ScorecardDetailsViewModel::class.java]
    }

    /**
     * Populate the front or back nine part of the scorecard: hole numbers, pars and scores,
     * each row closed by a divider and a total.
     *
     * @param cardDetail The details from the scorecard.
     * @param holesParsStr The pars from the course snapshot, one character per hole.
     * @param holeCount Total hole count
     * @param isFrontHalf true for the front half, false for the back half
     */
    fun buildFrontOrBackLayout(
        detailsJson: ScorecardDetailsItemJsonDTO?,
        cardDetail: ScorecardDetailDTO?,
        holesParsStr: CharArray?,
        holeCount: Int,
        isFrontHalf: Boolean,
        guestRoundDTO: GuestRoundDetailDTO?
    ) {
        // These two values are passed to buildStrokeView in place of a score. noHoleFoundScore is
        // also the strokes value that is left out of the stroke total.
        val wasIrregularScoreOnHole: Short = -2
        val noHoleFoundScore: Short = -1
        val holeTableLayout: TableRow
        val parTableLayout: TableRow
        val strokeTableLayout: TableRow
        holeTableLayout =
            if (isFrontHalf) mScorecardFront9HoleNumbers else mScorecardBack9HoleNumbers
        parTableLayout = if (isFrontHalf) mScorecardFront9Pars else mScorecardBack9Pars
        strokeTableLayout = if (isFrontHalf) mScorecardFront9Strokes else mScorecardBack9Strokes

        val start: Int
        val end: Int
        // Examples: holeCount 18 gives front 0..9 and back 9..18. holeCount 27 gives midway 13,
        // front 0..13 and back 13..27. fillScorecardTableSection passes 9 for the front of a
        // 12-hole card, giving 0..9. The back of that card gets 12, which lies in 10..17 and
        // yields 9..18; holes 13 to 18 are then past holeCount and get blank cells.
        val isNonConventionalHoleCount = holeCount in 10..17
        var par: Short

        val isConventionalHoleCount = holeCount >= 18
        Glog.debug2(TAG, "buildFrontOrBackLayout: holeCount = $holeCount isFrontHalf = $isFrontHalf")
        Glog.debug2(
            TAG,
            "buildFrontOrBackLayout: isNonConventionalHoleCount = $isNonConventionalHoleCount"
        )
        val midwayHoleNumber = holeCount / 2
        if (isNonConventionalHoleCount) {
            start = if (isFrontHalf) 0 else 9
            end = if (isFrontHalf) 9 else 18
        } else {
            // For counts of 9 or less, and for 0 (the template), the front half covers 0 until
            // holeCount. The back branch here yields an empty range, and fillScorecardTableSection
            // never asks for it.
            start = if (isFrontHalf) 0 else if (isConventionalHoleCount) midwayHoleNumber else 0
            end = if (isFrontHalf) if (isConventionalHoleCount) midwayHoleNumber else holeCount else holeCount
        }

        holeTableLayout.removeAllViews()
        Glog.debug2(TAG, "buildFrontOrBackLayout : start = $start   end = $end")
        // Build a hole number row, par row, and a score row. Add a divider at the end of each.
        for (holeNumber in start until end) {
            // The hole number cells are 1-based: the indexes start until end show as start + 1
            // through end.
            holeTableLayout.addView(buildScoreView(holeNumber + 1, R.color.secondary_text, 0, null, null))
            Glog.debug2(TAG, "buildFrontOrBackLayout : ---> iterating... holeNumber = ${holeNumber + 1}")
        }
        holeTableLayout.addView(buildDividerView())
        parTableLayout.removeAllViews()

        val holesParsStrLength = holesParsStr?.size ?: 0

        // Holes past holeCount and holes missing from the pars string both get a blank par cell.
        // Only real pars are added to the par total.
        for (holeNumber in start until end) {
            if (holeNumber >= holeCount) {
                parTableLayout.addView(buildDefaultScoreView(null))
                continue
            }
            if (holesParsStrLength > holeNumber) {
                // Each hole's par is one character, so a two-digit par cannot be stored, and a
                // non-digit character throws NumberFormatException.
                par = String(holesParsStr!!, holeNumber, 1).toShort() // one character per hole
                Glog.debug2(TAG, "buildFrontOrBackLayout : par = $par")
                if (isFrontHalf) {
                    // totalScore and backNineParTotal are fields shared across both halves.
                    // fillScorecardTableSection zeroes them before each build; otherwise the
                    // totals would carry over from an earlier build.
                    totalScore += par
                } else {
                    backNineParTotal += par
                }
                parTableLayout.addView(buildDefaultScoreView(par))
            } else {
                Glog.warn2(TAG, "buildFrontOrBackLayout : Building NULL Pars view!")
                parTableLayout.addView(buildDefaultScoreView(null))
            }
        }

        // At the end of the 'par' row add the totals.
        parTableLayout.addView(buildDividerView())
        val parTotal = if (isFrontHalf) totalScore else backNineParTotal
        parTableLayout.addView(buildDefaultScoreView(parTotal))

        // typeScore holds the score of the scoring type (skins, stableford, match play);
        // stroke play and scramble use the strokes.
        strokeTableLayout.removeAllViews()
        // Sums are done in Int and narrowed back to Short. cumulativeTypeScore becomes the row
        // total for scoring types other than primary stroke play and scramble.
        var cumulativeTypeScore: Short = 0
        var totalStrokes: Short = 0
        for (holeNumber in start until end) {
            // With the template call the pars are null, so holesParsStrLength is 0, this branch
            // never runs, and the !! below are never reached.
            if (holeNumber < holeCount && holeNumber < holesParsStrLength) {
                // The hole is looked up by number in the primary scorecard, also for guest cards.
                // When the primary has no entry for a hole, the guest's cell for it is blank too.
                val dtoHole = GolfUtility.findHoleByNumber(
                    holeNumber + 1,
                    cardDetail!!.holes!!
                )
                if (dtoHole != null) {
                    // Sum this hole's strokes at end
                    val holeStrokes = dtoHole.strokes
                    // A null or noHoleFoundScore entry is left out of the total; every other
                    // value, including 0, is added.
                    if (holeStrokes != null && holeStrokes != noHoleFoundScore) {
                        totalStrokes = (totalStrokes + dtoHole.strokes!!).toShort()
                    }
                    val holePar = String(holesParsStr!!, holeNumber, 1).toShort()
                    // This is strokes minus handicapScore, or 0 when either is null; strokes 5 and
                    // handicapScore 4 give 1. It is passed as the last argument of buildStrokeView
                    // in every branch that shows a score.
                    val roundSummaryDoubleIndex = if (dtoHole.handicapScore == null
                        || dtoHole.strokes == null
                    ) 0 else dtoHole.strokes!! - dtoHole
                        .handicapScore!!
                    if (guestRoundDTO == null) {
                        // mGolfScoringTypeStr is the lowercased scoreType set by
                        // fillPlayerAndCourseSection. An unknown value adds no cell for the hole,
                        // only a warning.
                        when (mGolfScoringTypeStr) {
                            "skins_game" -> {
                                val typeScore = dtoHole.typeScore
                                // Skins: a value below 1 is shown as the irregular marker, but the
                                // raw value still goes into the total. Type scores 2, 0, 1 show 2,
                                // marker, 1 and total 3.
                                val shortValue: Short = typeScore ?: 0
                                cumulativeTypeScore = (cumulativeTypeScore + shortValue).toShort()
                                Glog.debug2(TAG, "buildFrontOrBackLayout : Skins -  score = $shortValue" +
                                        "  typeScore = $typeScore")
                                val displayTypeScore: Short =
                                    if (shortValue < 1) wasIrregularScoreOnHole else shortValue
                                strokeTableLayout.addView(
                                    buildStrokeView(
                                        holeNumber + 1,
                                        displayTypeScore,
                                        holePar,
                                        roundSummaryDoubleIndex
                                    )
                                )
                            }
                            "scramble", "stroke_play" -> {
                                // Stroke play and scramble show the strokes, with null shown as 0.
                                // Their row total is totalStrokes from above, not
                                // cumulativeTypeScore.
                                val strokes: Short = dtoHole.strokes ?: 0
                                strokeTableLayout.addView(
                                    buildStrokeView(
                                        holeNumber + 1,
                                        strokes,
                                        holePar,
                                        roundSummaryDoubleIndex
                                    )
                                )
                            }
                            "stableford" -> {
                                val typeScore: Short = dtoHole.typeScore ?: 0
                                cumulativeTypeScore = (cumulativeTypeScore + typeScore).toShort()
                                Glog.debug2(
                                    TAG,
                                    "buildFrontOrBackLayout : Stableford : score = $typeScore" +
                                            "  mGolfScoringTypeStr = $mGolfScoringTypeStr"
                                )
                                strokeTableLayout.addView(
                                    buildStrokeView(
                                        holeNumber + 1,
                                        typeScore,
                                        holePar,
                                        roundSummaryDoubleIndex
                                    )
                                )
                            }
                            "match_play" -> {
                                // Match play checks the first guest round's hole at the same list
                                // position, not the same hole number. When the player scored 0: a
                                // guest score of 0 shows the irregular marker, and a guest score
                                // of 1 (or a missing guest hole, which counts as 1) shows
                                // noHoleFoundScore. Any other guest score leaves the 0 shown.
                                val guestRounds: Array<out GuestRoundDetailDTO>? = cardDetail.guestRounds
                                val declaringGuestRound = guestRounds?.get(0)
                                val shortValue: Short = dtoHole.typeScore ?: 0
                                cumulativeTypeScore = (cumulativeTypeScore + shortValue).toShort()
                                var displayTypeScore = shortValue
                                if (declaringGuestRound != null) {
                                    val guestHoles = declaringGuestRound.holes
                                    if (guestHoles != null && shortValue.toInt() == 0) {
                                        val guestScoredHole =
                                            if (holeNumber < guestHoles.size) guestHoles[holeNumber] else null
                                        val guestTypeScore: Short = guestScoredHole?.typeScore ?: 1
                                        if (guestTypeScore == shortValue) {
                                            displayTypeScore = wasIrregularScoreOnHole
                                        } else if (guestTypeScore.toInt() == 1) {
                                            displayTypeScore = noHoleFoundScore
                                        }
                                    }
                                }
                                strokeTableLayout.addView(
                                    buildStrokeView(
                                        holeNumber + 1,
                                        displayTypeScore,
                                        holePar,
                                        roundSummaryDoubleIndex
                                    )
                                )
                            }
                            else -> Glog.warn2(
                                TAG,
                                "buildFrontOrBackLayout : switch not handled mGolfScoringTypeStr = $mGolfScoringTypeStr"
                            )
                        }
                    } else { // The scorecard being displayed is for a guest.
                        // From here on, the cell shows the guest's own score, looked up by hole
                        // number in the guest's holes.
                        val castingScorecardHoles = guestRoundDTO.holes
                        if (castingScorecardHoles == null) {
                            // A guest without holes gets a match-play marker cell with no par, or
                            // a blank cell for other scoring types.
                            if (mGolfScoringTypeStr == "match_play") {
                                strokeTableLayout.addView(buildStrokeView(holeNumber + 1, noHoleFoundScore, null, null))
                                continue
                            }
                            noHoleFound(strokeTableLayout, holeNumber)
                            continue
                        }
                        val guestRoundHole = GolfUtility.findHoleByNumber(holeNumber + 1, castingScorecardHoles)
                        if (guestRoundHole != null) {
                            when (mGolfScoringTypeStr) {
                                "skins_game" -> {
                                    val typeScore = guestRoundHole.typeScore
                                    val shortValue: Short = typeScore ?: 0
                                    // Unlike the primary skins branch, the guest total counts only
                                    // positive type scores, while the cell still shows the
                                    // irregular marker for values below 1.
                                    cumulativeTypeScore = (cumulativeTypeScore +
                                            if (typeScore != null && typeScore > 0) typeScore.toInt() else 0).toShort()
                                    val displayTypeScore: Short =
                                        if (shortValue < 1) wasIrregularScoreOnHole else shortValue
                                    strokeTableLayout.addView(
                                        buildStrokeView(
                                            holeNumber + 1,
                                            displayTypeScore,
                                            holePar,
                                            roundSummaryDoubleIndex
                                        )
                                    )
                                }
                                "stableford" -> {
                                    val typeScore = guestRoundHole.typeScore
                                    val displayTypeScore: Short = typeScore ?: 0
                                    cumulativeTypeScore = (cumulativeTypeScore +
                                            if (typeScore != null && typeScore > 0) typeScore.toInt() else 0).toShort()
                                    strokeTableLayout.addView(
                                        buildStrokeView(
                                            holeNumber + 1,
                                            displayTypeScore,
                                            holePar,
                                            roundSummaryDoubleIndex
                                        )
                                    )
                                    ScorecardShotsMapCallbacks.logBuilderWithString(
                                        StringBuilder("Not Stroke Play : Guest Round typeScore = ")
                                            .append(displayTypeScore).append("  mGolfScoringTypeStr = "),
                                        mGolfScoringTypeStr, TAG
                                    )
                                }
                                "match_play" -> {
                                    // This mirrors the primary match-play check with the roles
                                    // swapped. When the guest scored 0: a member score of 0 shows
                                    // the irregular marker, and a member score of 1 shows
                                    // noHoleFoundScore.
                                    val memberTypeScore = dtoHole.typeScore
                                    val shortValue: Short = guestRoundHole.typeScore ?: 0
                                    cumulativeTypeScore = (cumulativeTypeScore + shortValue).toShort()
                                    var displayTypeScore = shortValue
                                    if (memberTypeScore != null && shortValue.toInt() == 0) {
                                        if (memberTypeScore == displayTypeScore) {
                                            displayTypeScore = wasIrregularScoreOnHole
                                        } else if (memberTypeScore.toInt() == 1) {
                                            displayTypeScore = noHoleFoundScore
                                        }
                                    }
                                    strokeTableLayout.addView(
                                        buildStrokeView(
                                            holeNumber + 1,
                                            displayTypeScore,
                                            holePar,
                                            roundSummaryDoubleIndex
                                        )
                                    )
                                }
                                "stroke_play" -> {
                                    val guestStrokes = guestRoundHole.strokes
                                    // Null strokes and noHoleFoundScore strokes are shown as 0 and
                                    // add 0 to the guest total.
                                    val typeStrokes: Short =
                                        if (guestStrokes != null && guestStrokes != noHoleFoundScore) guestStrokes else 0
                                    cumulativeTypeScore = (cumulativeTypeScore + typeStrokes).toShort()
                                    strokeTableLayout.addView(
                                        buildStrokeView(
                                            holeNumber + 1,
                                            typeStrokes,
                                            holePar,
                                            roundSummaryDoubleIndex
                                        )
                                    )
                                }
                                else -> Glog.warn2(TAG, "buildFrontOrBackLayout : switch not handled mGolfScoringTypeStr = $mGolfScoringTypeStr")
                            }
                        } else if (mGolfScoringTypeStr == "match_play") {
                            // A guest with holes but none for this number gets the same marker
                            // cell as a guest without holes.
                            strokeTableLayout.addView(buildStrokeView(holeNumber + 1, noHoleFoundScore, null, null))
                        } else {
                            noHoleFound(strokeTableLayout, holeNumber)
                        }
                    }
                } else {
                    // The primary scorecard has no entry for this hole number, so the cell is
                    // blank.
                    noHoleFound(strokeTableLayout, holeNumber)
                }
            } else {
                // No strokes for this hole.
                noHoleFound(strokeTableLayout, holeNumber)
            }
        }
        // Summarize the totals.
        strokeTableLayout.addView(buildDividerView())
        // Only the primary stroke play and scramble cards keep the summed strokes as their total.
        // Every other card with details shows cumulativeTypeScore instead. The template card,
        // built with null details, shows 0.
        if (detailsJson != null && (mGolfScoringTypeStr == "stroke_play" || mGolfScoringTypeStr == "scramble") &&
            guestRoundDTO == null
        ) {
            Glog.warn2(TAG, "buildFrontOrBackLayout - adding totals for primary stroke play")
        } else if (detailsJson != null) {
            Glog.warn2(
                TAG,
                "buildFrontOrBackLayout - adding totals for non-primary scorecards. cumulativeTypeScore = $cumulativeTypeScore"
            )
            totalStrokes = cumulativeTypeScore
        } else {
            totalStrokes = 0
        }
        // The content description reads the section (front or back nine), "totals", the par total
        // and the stroke total, built from the string resources.
        val anAccessibilityDescription = StringBuilder()
        if (isFrontHalf) {
            anAccessibilityDescription.append(getString(R.string.golf_scorecards_front_9)).append(" ")
        } else {
            anAccessibilityDescription.append(getString(R.string.golf_scorecards_back_9)).append(" ")
        }
        anAccessibilityDescription.append(getString(R.string.golf_detail_scorecard_totals)).append(", ")
            .append(getString(R.string.golf_detail_scorecard_par))
            .append(" ").append(parTotal).append(", ")
            .append(getString(R.string.golf_detail_scorecard_strokes)).append(" ").append(totalStrokes)
        // The last cell of the stroke row shows the total picked above, with the combined
        // description.
        val scoreView = buildScoreView(
            totalStrokes,
            R.color.secondary_text, 0, anAccessibilityDescription.toString(), null
        )
        strokeTableLayout.addView(scoreView)
    }

    private fun noHoleFound(strokeTableLayout: TableRow, holeNumber: Int) {
        // A blank stroke cell: only the 1-based hole number is passed, with no score, par or
        // handicap difference.
        strokeTableLayout.addView(buildStrokeView(holeNumber + 1, null, null, null))
    }

    /**
     * Runs each time the view model delivers hole shots. It fills holeImageUrls, posts the shot
     * list to the UI handler, then starts course detail fetches for the front nine course and,
     * when the snapshot names one, the back nine course.
     */
    fun requestCourseInfo() {
        if (holeShotsSet!!.holeShots != null) {
            val holeShotsDTOList: List<HoleShotsDTO?> = holeShotsSet!!.holeShots
            val totalImages = holeShotsDTOList.size
            // The array is sized to the list, so indexes match holeShotsSet.holeShots even where
            // entries are skipped.
            holeImageUrls = arrayOfNulls(totalImages)
            for (i in 0 until totalImages) {
                val holeShotsDTO = holeShotsDTOList[i]
                val url = holeShotsDTO?.holeImageUrl
                if (holeShotsDTO == null || url == null) {
                    Glog.warn2(
                        TAG,
                        "mFetchShotsListener.onResults : HoleShotsDTO @ holeShotsDTOList.get($i)"
                    )
                    continue
                }
                holeImageUrls!![i] = url
            }
        }
        // A null mUIHandler means the shot list is not posted. The runnable gets the set as it is
        // now, so a later replacement of holeShotsSet does not change what it shows.
        mUIHandler?.post(DisplayShotsRunnable(holeShotsSet!!))
        if (activity == null) {
            Glog.warn2(TAG, "requestCourseInfo : getActivity() is null. Stopping.")
            return
        }

        // Without a network, no course details are requested. With one, the fetches pass null
        // where other arguments could be given, and their ids are kept only so onStop can cancel
        // them.
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            val snapshotCourseGlobalID = courseSnapshot!!.courseGlobalId
            if (snapshotCourseGlobalID != null) {
                // The front and back nine are fetched as separate courses by their own global ids;
                // the back nine fetch runs only when the front nine id exists.
                val frontNineCourseID: Int = snapshotCourseGlobalID.toInt()
                frontNineRequestId = golfCourseBizMgr.fetchCourseDetails(
                    requireActivity(), frontNineCourseID,
                    null, BizOperation.Priority.UI_PRIORITY, null
                )

                val snapshotBackNineGlobalID = courseSnapshot!!.backNineCourseGlobalId
                if (snapshotBackNineGlobalID != null) {
                    val backNineCourseID: Int = snapshotBackNineGlobalID.toInt()
                    backNineRequestId = golfCourseBizMgr.fetchCourseDetails(
                        requireActivity(), backNineCourseID,
                        null, BizOperation.Priority.UI_PRIORITY, null
                    )
                }
            }
        }
    }

    /**
     * Display the player photo, name, course, round info and the score with its over/under
     * value, which depend on the scoring type of the round.
     *
     * @param courseName Given course name to display
     * @param summaryDto Summary of the round, used for the primary player's score.
     * @param roundPlayerName Name, as displayed on the scorecard.
     * @param detailJson Details of the scorecard
     * @param guestRoundDTO The guest's round, or null for the primary player
     */
    fun fillPlayerAndCourseSection(
        courseName: String?, summaryDto: ScorecardSummaryDTO?, roundPlayerName: String?,
        detailJson: ScorecardDetailsItemJsonDTO, guestRoundDTO: GuestRoundDetailDTO?
    ) {
        val currentActivity = activity
        // With no activity this returns before setting mGolfScoringTypeStr, so the table built
        // next uses whatever scoring type was set before.
        if (currentActivity == null) {
            Glog.error2(TAG, "fillPlayerAndCourseSection : This is an invalid Scorecard. There is no score type!")
            return
        }

        // Populate the player photo: the current user's picture or an initials avatar for a guest.
        val playerImageLoader = GolfImageLoader(currentActivity)

        val noDescription = ""
        var playerProfile: String? = ""
        // The model starts as an empty string. A guest without a name, or whose name yields no
        // initials, keeps that empty model.
        playerImageLoader.setModel(playerProfile)

        if (guestRoundDTO == null) {
            playerProfile = UserBizMgr.getSignedInUserProfileImageLargeFromCache()
            playerImageLoader.setModel(playerProfile)
        } else {
            // For a guest, the initials are drawn into an avatar image, encoded as PNG bytes, and
            // set as the loader's resource in place of a profile URL.
            guestRoundDTO.name?.let { GolfSimUtility.getInitials(it)?.let { initials ->
                val avatarBytes = GolfSimPlayerFileManager.toPngBytes(
                    GolfSimPlayerFileManager.createInitialsAvatar(initials)
                )
                playerImageLoader.builder.setResource(avatarBytes)
            }}
        }
        playerImageLoader.setPlaceholder(R.drawable.ic_default_user_profile_photo)
        playerImageLoader.setTransformations(CropCircleTransformation())
        playerImageLoader.loadIntoImageView(mPlayerImageProfile)
        val ctx: Context = currentActivity.applicationContext

        // The when branches below and in buildFrontOrBackLayout compare against lowercase names
        // such as "stroke_play", so scoreType is lowercased first.
        this.mGolfScoringTypeStr = detailJson.scorecard.scoreType?.lowercase(Locale.getDefault())
        mPlayerName.text = roundPlayerName
        mCourseName.text = courseName
        try {
            // buildRoundInfoText declares ParseException from the start time. On failure the round
            // info shows no_value and the rest of the section is still filled.
            mRoundInfoTxt.text = buildRoundInfoText(
                requireActivity(),
                detailJson.scorecard.startTime,
                detailJson.scorecard.scoreType,
                detailJson.scorecard.roundType
            )
        } catch (exception: ParseException) {
            Glog.error2(TAG, "fillPlayerAndCourseSection: Defaulting to no_value. Should never happen: $exception")
            mRoundInfoTxt.setText(R.string.no_value)
        }
        if (mGolfScoringTypeStr != null) {
            val detailsJsonDTO = detailsProvider!!.details
            var strScoreDisplay = "-"
            var strOverUnderDisplay = "-"
            when (mGolfScoringTypeStr) {
                "match_play", "skins_game", "stableford" -> {
                    val guestHoles = guestRoundDTO?.holes
                    strScoreDisplay = if (guestRoundDTO == null || guestHoles == null) {
                        val typeScore = summaryDto!!.typeScore
                        if (typeScore != null && typeScore != -1) typeScore.toString() else "0"
                    } else {
                        val summedGuestScore = guestHoles.fold(0) { acc, hole ->
                            acc + (hole.typeScore ?: 0).toInt()
                        }
                        summedGuestScore.toString()
                    }
                    strOverUnderDisplay = if (mGolfScoringTypeStr == "match_play") "-" else ""
                }
                "scramble", "stroke_play" -> {
                    val guestHoles = guestRoundDTO?.holes
                    // Only guest stroke play sums the guest's strokes, skipping null and -1: holes
                    // 4, 5, -1, 3 give 12. Scramble and the primary player take the else branch
                    // below.
                    if (mGolfScoringTypeStr != "scramble" && guestRoundDTO != null && guestHoles != null) {
                        var strokePlayScore = 0
                        for (hole in guestHoles) {
                            var typeStrokes = hole.strokes
                            if (typeStrokes == null || typeStrokes == (-1).toShort()) {
                                // Not included in the cumulative strokes count.
                                typeStrokes = 0
                            }
                            strokePlayScore += typeStrokes.toInt()
                        }
                        strScoreDisplay = GolfUtility.formatScoreOrDash(strokePlayScore)

                        strOverUnderDisplay = "-"
                        // Guest summaries follow the primary player, so the guest at
                        // scorecardIndex uses entry scorecardIndex - 1. A missing or null entry
                        // leaves "-".
                        val guestSummaries = summaryDto!!.guestScorecardSummaries
                        if (guestSummaries != null && guestSummaries.isNotEmpty()) {
                            try {
                                // Index 0 is the primary player, guests follow.
                                val currentGuestSummary = guestSummaries[scorecardIndex - 1]!!.scoreWithoutHandicap
                                strOverUnderDisplay = GolfUtility.formatToPar(ctx, currentGuestSummary)
                            } catch (e: IndexOutOfBoundsException) {
                                Glog.error2(TAG, "fillPlayerAndCourseSection : GuestSummaryDTO was not located. Using default text for O/U '-'$e")
                            } catch (e: NullPointerException) {
                                Glog.error2(TAG, "fillPlayerAndCourseSection : GuestSummaryDTO is null. Using default text for O/U '-'$e")
                            }
                        } else {
                            val scorecardDetails = detailsJsonDTO!!.scorecardDetails
                            // Without guest summaries, the over/under comes from the first
                            // detail's guest stats at scorecardIndex - 1. The handicapped score is
                            // used when present, otherwise the score without handicap.
                            if (scorecardDetails != null && scorecardDetails.isNotEmpty() && scorecardIndex > 0) {
                                scorecardDetails[0].guestScorecardStats?.let { array ->
                                    array[scorecardIndex - 1]?.let { guestStats ->
                                        val round = guestStats.round
                                        strOverUnderDisplay =
                                            GolfUtility.formatToPar(ctx, round.scoreWithHandicap ?: round.scoreWithoutHandicap)
                                    }
                                }
                            }
                        }
                    } else {
                        // The summary's strokes win when present. A total of 0 is passed to
                        // formatToPar as null instead of the summary's over/under.
                        var strokePlayScore: Int? = summaryDto!!.strokes
                        if (strokePlayScore != null) {
                            strOverUnderDisplay = if (strokePlayScore == 0) {
                                GolfUtility.formatToPar(ctx, null)
                            } else {
                                GolfUtility.formatToPar(ctx, summaryDto.scoreWithoutHandicap)
                            }
                        } else {
                            val scorecard = detailJson.scorecard
                            if (scorecard != null) {
                                val scorecardHoles = scorecard.holes
                                // When the summary has no strokes, the score is summed from the
                                // scorecard holes, skipping null and -1. It stays null when there
                                // are no holes.
                                strokePlayScore = if (scorecardHoles != null
                                    && scorecardHoles.isNotEmpty()) {
                                    var totalStrokes = 0
                                    for (scorecardHole in scorecardHoles) {
                                        val strokes = scorecardHole.strokes
                                        if (strokes != null && strokes != (-1).toShort()) {
                                            totalStrokes += strokes
                                        }
                                    }
                                    totalStrokes
                                } else {
                                    null
                                }
                                val parStrokes = golfCardHoleScores
                                var parInclusiveStrokes: Int? = null
                                if (scorecardHoles != null && parStrokes != null && scorecardHoles.isNotEmpty() && parStrokes.isNotEmpty()) {
                                    // Over/under from the hole strokes and the hole pars; the pars
                                    // are assumed to begin at hole #1.
                                    val totalHoleStrokes: Int = scorecardHoles.size
                                    var holeIdx = 0
                                    // The par for each hole is read at its position in the holes
                                    // list. Strokes 5, 4, -1 with pars "434" give (5 - 4) + (4 -
                                    // 3) = 2, and hole 3 is skipped. parInclusiveStrokes stays
                                    // null when no hole has strokes.
                                    while (holeIdx < totalHoleStrokes) {
                                        try {
                                            val currentHoleStrokes: Short? = scorecardHoles[holeIdx].strokes
                                            if (currentHoleStrokes != null && currentHoleStrokes != (-1).toShort()) {
                                                if (parInclusiveStrokes == null) {
                                                    parInclusiveStrokes = 0
                                                }
                                                val parStrokesAtCurrentHole: Int = String(parStrokes, holeIdx, 1).toInt()
                                                parInclusiveStrokes =
                                                    currentHoleStrokes - parStrokesAtCurrentHole + parInclusiveStrokes
                                            }
                                            ++holeIdx
                                        } catch (ex: NumberFormatException) {
                                            Glog.error2(TAG, "Unable to parse hole par.")
                                            parInclusiveStrokes = null
                                            break
                                        } catch (ex: IndexOutOfBoundsException) {
                                            Glog.error2(TAG, "Unable to parse hole par.")
                                            parInclusiveStrokes = null
                                            break
                                        }
                                    }
                                }
                                strOverUnderDisplay = GolfUtility.formatToPar(ctx, parInclusiveStrokes)
                            } else {
                                strOverUnderDisplay = "-"
                                strokePlayScore = null
                            }
                        }
                        strScoreDisplay = GolfUtility.formatScoreOrDash(strokePlayScore)
                    }
                }
                else -> {
                    Glog.warn2(
                        TAG,
                        "fillPlayerAndCourseSection : switch not handled golfScoringType = $mGolfScoringTypeStr"
                    )
                    strScoreDisplay = "-"
                    strOverUnderDisplay = "-"
                }
            }
            mPlayerScore.setText(strScoreDisplay)
            mPlayerOverUnderScore.setText(strOverUnderDisplay)

            // The accessibility content description of the score.
            val noScore = strScoreDisplay == "-"
            val overUnderDescription = if (noScore) {
                noDescription
            } else if (strOverUnderDisplay == "-") {
                getString(R.string.golf_lbl_no_data)
            } else if (strOverUnderDisplay == getString(R.string.golf_par_0)) {
                getString(R.string.golf_par_0_readout)
            } else if (strOverUnderDisplay.startsWith("-")) {
                getString(R.string.lbl_minus) + " " + strOverUnderDisplay.substring(1)
            } else {
                strOverUnderDisplay
            }
            val layOutContentDescription = getString(R.string.lbl_score) + " " +
                    (if (noScore) getString(R.string.golf_lbl_no_data) else strScoreDisplay) +
                    " " + overUnderDescription
            mPlayerScoreLayout.contentDescription = layOutContentDescription
        } else {
            Glog.error2(TAG, "fillPlayerAndCourseSection : This is an invalid Scorecard or getActivity() is null! Skipping.")
        }
    }

    /**
     * Retrieve the strokes, putts, and fairway shots to display this information under the
     * scorecard.
     *
     * @param scorecardDetail Used for hole strokes and putts of the primary player.
     * @param detailsJson Used for the primary player's round stats.
     * @param frontNineCount Number of holes expected in the scorecard
     */
    fun fillRoundResults(
        scorecardDetail: ScorecardDetailDTO?, detailsJson: ScorecardDetailsItemJsonDTO?,
        frontNineCount: Int, guestRoundDTO: GuestRoundDetailDTO?, holeStrokeData: CharArray?
    ) {
        var totalPutts: Int
        var totalFairwaysHit: Int
        var girCount: Int
        var holeCnt: Int
        var isFairwayHit: Boolean
        var holeStroke: Short
        val completedScorecard: ScorecardStatsDTO? = detailsJson?.scorecardStats
        // The primary player with round stats takes putts, fairways hit and greens in regulation
        // straight from the stats, with nulls counted as 0.
        if (guestRoundDTO == null && completedScorecard != null) {
            totalPutts = completedScorecard.round.putts ?: 0
            totalFairwaysHit = completedScorecard.round.fairwaysHit ?: 0
            girCount = completedScorecard.round.greensInRegulation ?: 0
            ScorecardShotsMapCallbacks.logBuilderWithNumber(
                StringBuilder("fillRoundResults : PrimaryScorecard --> totalPutts = ")
                    .append(totalPutts).append("   fairways hit = ").append(totalFairwaysHit)
                    .append("   girCount = "),
                TAG, girCount
            )
        } else {
            // No round stats, so sum up the putts, greens in regulation and fairways hit of the guest.
            totalFairwaysHit = 0
            girCount = 0
            totalPutts = 0
            val parsedScorecard = guestRoundDTO?.holes
            if (guestRoundDTO != null && parsedScorecard != null) {
                holeCnt = 0
                for (parsedHolesScorecard in parsedScorecard) {
                    val holePutts = parsedHolesScorecard.putts
                    // A guest hole's putts count only when putts are set, are not -1, and strokes
                    // are set. The par character at the same position (holeStrokeData is the pars)
                    // then decides through isWithinMaxStrokes whether it adds a green in
                    // regulation.
                    totalPutts += if (holePutts != null && holePutts != (-1).toShort() && parsedHolesScorecard.strokes != null) {
                        holeStroke = String(holeStrokeData!!, holeCnt, 1).toShort() // one character per hole
                        if (GolfUtility.isWithinMaxStrokes(holeStroke, parsedHolesScorecard.strokes!!.toByte(), holePutts.toByte())) {
                            ++girCount
                        }
                        holePutts.toInt()
                    } else {
                        0
                    }
                    ++holeCnt
                    // Only the outcome "HIT" counts as a fairway hit; a missing outcome or any
                    // other string does not.
                    isFairwayHit =
                        parsedHolesScorecard.fairwayShotOutcome != null && parsedHolesScorecard.fairwayShotOutcome == "HIT"
                    totalFairwaysHit += if (isFairwayHit) 1 else 0
                    Glog.debug2(
                        TAG, "fillRoundResults : "
                                + "GuestScorecard --> totalPutts = "
                                + totalPutts + " fairways hit = " + totalFairwaysHit + " >>> holeDTO.fairwayShotOutcome = "
                                + parsedHolesScorecard.fairwayShotOutcome
                    )
                }
            }
        }
        // These are the denominators. Fairways count holes whose outcome maps to something other
        // than INVALID and NO_FAIRWAY; greens count holes where both strokes and putts are set and
        // not -1.
        var totalFairwaysHitOutOf = 0
        var totalGreensInRegulationOutOf = 0
        val fairwayHit = GolfFairwayType.INVALID
        // Count the holes with a fairway and the holes with strokes and putts.
        holeCnt = 0
        // Walks up to frontNineCount holes by list position. A null holes list ends the loop at
        // once, leaving both denominators 0.
        while (holeCnt < frontNineCount) {
            val holeScorecard: ScorecardHoleDTO = (if (guestRoundDTO == null) {
                scorecardDetail?.holes
            } else {
                guestRoundDTO.holes
            })?.get(holeCnt) ?: break
            val putts = holeScorecard.putts
            val strokes = holeScorecard.strokes
            val fairwayShotOutcome = holeScorecard.fairwayShotOutcome
            val fo: GolfFairwayType
            if (fairwayShotOutcome != null) {
                // "HIT", "LEFT" and "RIGHT" are mapped directly; any other string is tried as a
                // GolfFairwayType name, and an unknown one falls back to INVALID.
                fo = when (fairwayShotOutcome) {
                    "HIT" -> GolfFairwayType.IN_FAIRWAY
                    "LEFT" -> GolfFairwayType.MISSED_LEFT
                    "RIGHT" -> GolfFairwayType.MISSED_RIGHT
                    else -> {
                        try {
                            GolfFairwayType.valueOf(fairwayShotOutcome)
                        } catch (e: IllegalArgumentException) {
                            Glog.error2(TAG, "fillRoundResults : Bad Enum: $e")
                            fairwayHit
                        }
                    }
                }
            } else {
                Glog.warn2(
                    TAG,
                    "fillRoundResults : No fairwayShotOutcome recorded. defaulting to GolfFairwayType.INVALID"
                )
                fo = fairwayHit
            }
            if (fairwayHit != fo && GolfFairwayType.NO_FAIRWAY != fo) {
                ++totalFairwaysHitOutOf
            }
            if (strokes != null && strokes != (-1).toShort() && putts != null && putts != (-1).toShort()) {
                ++totalGreensInRegulationOutOf
            }
            ++holeCnt
        }
        Glog.debug2(
            TAG, "fillRoundResults: totalPutts = " + totalPutts + " fairwaysHit = " +
                    totalFairwaysHit + " girCount = " + girCount
        )

        var totalFairwaysHitString = GolfUtility.formatScoreOrDash(totalFairwaysHit)
        val totalFairwaysString = GolfUtility.formatScoreOrDash(totalFairwaysHitOutOf)

        // Show "0/x" rather than "-/x" when there are fairways.
        if ("-" == totalFairwaysHitString && "-" != totalFairwaysString) {
            totalFairwaysHitString = "0"
        }
        mFairwaysValue.text = "$totalFairwaysHitString/$totalFairwaysString"
        var fairwayContentDescription = if (totalFairwaysString == "-") {
            getString(R.string.golf_lbl_no_data)
        } else {
            getString(
                R.string.lbl_fraction_readout,
                totalFairwaysHitString,
                totalFairwaysString
            )
        }
        mFairwaysValue.contentDescription = fairwayContentDescription

        val totalGIRString = GolfUtility.formatScoreOrDash(girCount)
        val totalParFromScorecardStr = GolfUtility.formatScoreOrDash(totalGreensInRegulationOutOf)
        Glog.warn2(TAG, "fillRoundResults: girStuff  = $totalGIRString   totalGIRString  = $totalParFromScorecardStr")
        // The same rule for greens in regulation: the count shows "0" instead of "-" only when
        // there are holes to count.
        val girDisplay = if ("-" != totalGIRString || "-" == totalParFromScorecardStr) totalGIRString else "0"
        mGIRValue.text = "$girDisplay/$totalParFromScorecardStr"
        val girAcc = if (totalParFromScorecardStr == "-") {
            getString(R.string.golf_lbl_no_data)
        } else {
            getString(R.string.lbl_fraction_readout, girDisplay, totalParFromScorecardStr)
        }
        mGIRValue.contentDescription = girAcc

        val totalPuttsString = GolfUtility.formatScoreOrDash(totalPutts)
        mPuttsValue.text = totalPuttsString
        // The variable is reused for the putts readout, which is the putts text or no data.
        fairwayContentDescription =
            if (totalPuttsString == "-") getString(R.string.golf_lbl_no_data) else totalPuttsString
        mPuttsValue.contentDescription = fairwayContentDescription
        hideLoadingIndicator(0)
    }

    /**
     * Builds the front and back nine of the scorecard table. Hole counts of nine or less fill
     * the front nine and leave an empty back nine.
     *
     * @param scorecardDetails The details from the scorecard.
     * @param holesParsStr The pars from the course snapshot, one character per hole.
     */
    fun fillScorecardTableSection(
        scorecardDetails: ScorecardDetailsItemJsonDTO?, scorecardDetail: ScorecardDetailDTO?,
        holesParsStr: CharArray?, guestRoundDTO: GuestRoundDetailDTO?
    ) {
        // The hole count comes from the pars string, not the scorecard holes, so null pars give 0
        // and take the last branch as an empty template.
        val holeCount = holesParsStr?.size ?: 0
        Glog.debug2(TAG, "fillScorecardTableSection : holeCount - $holeCount")

        // Both par totals are zeroed before the halves are built, because buildFrontOrBackLayout
        // only adds to them.
        backNineParTotal = 0
        totalScore = 0
        if (holeCount >= 18) {
            Glog.debug2(TAG, "fillScorecardTableSection: Front and back:")
            buildFrontOrBackLayout(
                scorecardDetails,
                scorecardDetail,
                holesParsStr,
                holeCount,
                true,
                guestRoundDTO
            )
            buildFrontOrBackLayout(
                scorecardDetails,
                scorecardDetail,
                holesParsStr,
                holeCount,
                false,
                guestRoundDTO
            )
        } else if (9 < holeCount && holeCount < 18) {
            Glog.debug2(
                TAG,
                "fillScorecardTableSection: What is half of :$holeCount? = 9"
            )
            buildFrontOrBackLayout(
                scorecardDetails,
                scorecardDetail,
                holesParsStr,
                9,
                true,
                guestRoundDTO
            ) // The first 9 holes.
            buildFrontOrBackLayout(
                scorecardDetails,
                scorecardDetail,
                holesParsStr,
                holeCount,
                false,
                guestRoundDTO
            ) // The remaining holes.
        } else {
            Glog.debug2(TAG, "fillScorecardTableSection: just front:")
            // Fewer than 9 holes are padded to 9 on the front: a 6-hole card shows holes 7-9 with
            // blank pars.
            val frontHoleCount = if (holeCount < 9) 9 else holeCount
            buildFrontOrBackLayout(
                scorecardDetails,
                scorecardDetail,
                holesParsStr,
                frontHoleCount,
                true,
                guestRoundDTO
            )
            // Now build an empty back nine.

            val holeTableLayout = mScorecardBack9HoleNumbers
            val parTableLayout = mScorecardBack9Pars
            val strokeTableLayout = mScorecardBack9Strokes
            val backHoleCount = 18
            // Both choices give 10 in this branch, because holeCount is at most 9 here. The empty
            // back nine therefore always numbers holes 10 to 18.
            val firstBackHole = if (holeCount < 9) 10 else holeCount + 1
            var holeCnt = firstBackHole

            holeTableLayout.removeAllViews()
            // The bound is inclusive of hole 18, so the back rows get nine cells before the
            // divider.
            while (holeCnt < backHoleCount + 1) { // Display remaining hole #s
                holeTableLayout.addView(buildScoreView(holeCnt, R.color.secondary_text, 0, null, null))
                ++holeCnt
            }
            holeTableLayout.addView(buildDividerView())
            parTableLayout.removeAllViews()
            holeCnt = firstBackHole
            while (holeCnt < backHoleCount + 1) {
                parTableLayout.addView(buildDefaultScoreView(null))
                ++holeCnt
            }
            // Add a divider line.
            parTableLayout.addView(buildDividerView())
            parTableLayout.addView(buildDefaultScoreView(null))

            // Build an empty strokes back 9
            strokeTableLayout.removeAllViews()
            holeCnt = firstBackHole
            while (holeCnt < backHoleCount + 1) {
                strokeTableLayout.addView(buildStrokeView(holeCnt, null, null, null))
                ++holeCnt
            }
            // Add a divider line.
            strokeTableLayout.addView(buildDividerView())
            val anAccessibilityDescription = StringBuilder()
            anAccessibilityDescription.append(getString(R.string.golf_scorecards_back_9)).append(" ")
                .append(getString(R.string.golf_detail_scorecard_totals)).append(", ")
                .append(getString(R.string.golf_detail_scorecard_par))
                .append(" ").append(getString(R.string.golf_lbl_no_data)).append(", ")
                .append(getString(R.string.golf_detail_scorecard_strokes)).append(" ")
                .append(getString(R.string.golf_lbl_no_data))
            // The total cell gets a null value, and the description reads no data for both par and
            // strokes.
            val strokeView = buildScoreView(null, R.color.secondary_text, 0, anAccessibilityDescription.toString(), null)
            strokeTableLayout.addView(strokeView)
        }
    }

    /**
     * Lists the holes that have recorded shots.
     */
    inner class DisplayShotsRunnable(val mDisplayShotsHoleShotsSet: HoleShotsSetDTO) :
        Runnable {
        /** The fragment that builds the rows (read by the rows' ShotsMapLaunchListener). */
        val fragment: ScorecardDetailsFragment
            get() = this@ScorecardDetailsFragment

        /**
         * Runs on the handler mUIHandler posts to. It lists each hole with a number and at least
         * one shot, showing its par and shot count, then hides the loading indicator.
         */
        override fun run() {
            if (activity == null) {
                Glog.warn2(TAG, "DisplayShotsRunnable.run() : getActivity() is null. Stopping.")
                this@ScorecardDetailsFragment.hideLoadingIndicator(0)
                return
            }

            mHoleShotsContainer.removeAllViews()
            // A null holeShots clears the list and returns without hiding the loading indicator.
            if (this.mDisplayShotsHoleShotsSet.holeShots == null) {
                return
            }
            mHoleShotsContainer.removeAllViews()
            // The filtered set keeps only holes with shots, in input order, and every row's
            // listener gets this same instance. By the time a row is clicked, the listener sees
            // the complete filtered list.
            val dto = HoleShotsSetDTO()
            dto.holeShots = ArrayList()
            dto.clubDetails = this.mDisplayShotsHoleShotsSet.clubDetails
            for (holeShot in this.mDisplayShotsHoleShotsSet.holeShots) {
                if (holeShot.shots?.isNotEmpty() == true && holeShot.holeNumber != null) {
                    val shotsList = holeShot.shots
                    val shotCount = shotsList?.size ?: 0
                    dto.holeShots.add(holeShot)
                    val inflater = activity!!.layoutInflater
                    val rowView = inflater.inflate(R.layout.shot_list_item, null)
                    val holeNumberHolder = rowView.findViewById<TextView>(R.id.hole_number_text_view)
                    val holeParHolder = rowView.findViewById<TextView>(R.id.hole_par_text_view)
                    val numShotsHolder = rowView.findViewById<TextView>(R.id.number_of_shots_text_view)
                    holeNumberHolder.text =
                        String.format(Locale.getDefault(), "%d", holeShot.holeNumber)
                    // The par is the character at holeNumber - 1 of the course pars; a hole number
                    // past the pars, or null pars, throws here.
                    holeParHolder.text = activity!!.getString(R.string.golf_lbl_par) +
                            " " + golfCardHoleScores!![holeShot.holeNumber!! - 1]
                    // More than one shot uses the plural string; otherwise the single-shot string
                    // gets the count.
                    numShotsHolder.text = getString(
                        if (shotCount > 1) R.string.golf_lbl_number_shots
                        else R.string.lbl_number_single_shot, shotCount
                    )
                    mHoleShotsContainer.addView(rowView)
                    // The listener gets this runnable, whose fragment property points back to this
                    // fragment, plus the filtered set and the clicked hole.
                    rowView.setOnClickListener(ShotsMapLaunchListener(this, dto, holeShot))
                }
            }
            hideLoadingIndicator(0)
        }
    }

    companion object {

        /**
         * Joins the formatted start date, the scoring type label and, for simulation rounds, the
         * simulator title with " | ". A date and a type give "date | type"; no parts give an empty
         * string. An unknown roundType name makes valueOf throw IllegalArgumentException.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun buildRoundInfoText(
            activity: FragmentActivity, dateTimeStr: String?, scoreType: String?, roundType: String?
        ): String {
            val formattedData: MutableList<String> = ArrayList()
            if (dateTimeStr != null) {
                formattedData.add(
                    UnitConversion.formatDateTime(
                        activity,
                        DateTime(GCSGolfStandardDateTime.getStartTimeDate(dateTimeStr)),
                        UnitConversion.slashDateFormat
                    )
                )
            }

            if (scoreType != null) {
                // A scoring type with no label (null) is left out instead of adding an empty part.
                val typeStr = GolfUtility.getRoundTypeString(activity, scoreType.lowercase(Locale.getDefault()))
                if (typeStr != null) {
                    formattedData.add(typeStr)
                }
            }

            if (roundType != null && GolfRoundType.valueOf(roundType) == GolfRoundType.SIMULATION) {
                formattedData.add(activity.getString(R.string.golf_sim_title))
            }

            val sb = StringBuilder()
            val arraySize = formattedData.size
            // The separator is added after every part except the last, so no trailing " | "
            // appears.
            for (i in 0 until arraySize) {
                sb.append(formattedData[i])
                if (i != arraySize - 1) {
                    sb.append(" | ")
                }
            }
            return sb.toString()
        }

        private const val TAG = "ScoreDetailsFragment"
    }

    val courseLayoutListener =
        object : BizOperation.BizOperationResultListener<ArrayList<CourseLayoutVersionDTO>> {
            // Runs when a layout request finishes. It frees layoutRequestId for new taps and opens
            // the played-course stats screen whenever courseLayoutVersions holds a list, which can
            // be one kept from an earlier request.
            override fun onComplete(taskId: Long, status: BizOperation.OperationStatus) {
                layoutRequestId = -1L
                Glog.debug2(TAG, "Reached onComplete")
                val layouts = courseLayoutVersions
                if (layouts != null) {
                    val courseName = courseSnapshot!!.name
                    val courseGlobalId =
                        detailsProvider!!.details.scorecardDetails[0].scorecard.courseGlobalId
                    PlayedCourseStatsDetailsActivity.start(requireActivity(), courseName,
                        null, layouts, courseGlobalId)
                } else {
                    Glog.debug2(TAG, "mLinkToCourseStatsCourseLayoutDTO is NULL")
                }
            }

            override fun onResults(
                taskId: Long, results: BizOperation.ResultSource,
                resultsObject: ArrayList<CourseLayoutVersionDTO>
            ) {
                @Suppress("UNCHECKED_CAST")
                courseLayoutVersions = resultsObject as ArrayList<CourseLayoutVersionDTO>
                Glog.debug2(TAG, "Reached onResults")
            }
        }
}
