/*
 * Shows a scorecard's shots on a pager of hole maps once the player's clubs and the scorecard's
 * shots have been fetched in turn. onCreate copies the intent extras into fields and observes a
 * ShotMapViewModel title to fill the toolbar. onStart requests the clubs; when that request
 * completes, loadShots requests the shots, and the shots result builds a ShotsMapPagerFragment
 * from the stored fields. onStop cancels both requests and sets their ids back to -1, the value
 * that means no request is pending. For the UnityShotMapInterface calls, it also turns front and
 * back nine course details into a 3D hole maps request.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.model.BlankCourseParams
import com.garmin.android.apps.golf.golfsimulator.model.CourseParams
import com.garmin.android.apps.golf.golfsimulator.model.DefaultCourseParams
import com.garmin.android.apps.golf.golfsimulator.model.HoleParams
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.model.Start3DHoleMapsRequest
import com.garmin.android.apps.golf.ui.activities.scorecards.interfaces.UnityShotMapInterface
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.ui.fragments.scorecards.ShotsMapPagerFragment
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.enums.clubComparator
import com.google.common.collect.Ordering
import java.util.Arrays
import java.util.Comparator

class ScorecardShotsMapActivity : BaseGolfActivity(), UnityShotMapInterface {

    companion object {
        /**
         * Used as the id for both showLoadingIndicator and hideLoadingIndicator, so the calls in
         * onStart and in both listeners refer to the same indicator.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Stays null until the clubs result arrives, so onStart keeps requesting clubs on each start
     * until a non-empty list has been stored.
     */
    private var playerClubs: ArrayList<PlayerClubDTO>? = null
    /**
     * Stays empty when the intent has no pars extra, and is still passed to the fragment in that
     * case.
     */
    private var courseHolePars = shortArrayOf()
    private var courseId: Int = 0
    private var backNineCourseId: Int = 0
    private var scorecardId: Long = 0
    private var scorecardHoles: ArrayList<ScorecardHoleDTO>? = null
    private var holeIndex: Int = 0
    /**
     * Null when the extra is missing or holds -1; createFragment then leaves the snapshot key out
     * of the fragment's arguments.
     */
    private var courseSnapshotId: Int? = null

    /**
     * Id of the pending clubs request, or -1 when there is none. onStart sets it, and onComplete
     * and onStop set it back to -1.
     */
    private var playerClubsRequestId = -1L
    /**
     * Id of the pending shots request, or -1 when there is none. onStop uses it to cancel the
     * request.
     */
    private var shotsRequestId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.activity_scorecad_shots_map)

        if (intent.hasExtra("extra.course.hole.pars")) {
            intent.getShortArrayExtra("extra.course.hole.pars")?.let { holePars ->
                courseHolePars = holePars
            }
        }

        if (intent.hasExtra("extra.coursesnapshot.id")) {
            // Maps -1 to null, so a snapshot id of -1 cannot be told apart from a missing extra.
            courseSnapshotId = intent.getIntExtra("extra.coursesnapshot.id", -1).takeIf { it != -1 }
        }
        if (intent.hasExtra("extra.scorecard.holes")) {
            scorecardHoles =
                intent.getParcelableArrayListExtra<ScorecardHoleDTO>("extra.scorecard.holes")
        }
        holeIndex = intent.getIntExtra("extra.hole.index", 0)
        // Defaults to -1 when the extra is missing; getSelectedHole turns -1 into null.
        courseId = intent.getIntExtra("extra.course.id", -1)
        // Defaults to -1 when the extra is missing; getHoleCount turns -1 into null.
        backNineCourseId =
            intent.getIntExtra("extra.back_nine.course.id", -1)
        // Scorecard id for the title view model, the shots request and the fragment, or -1 when
        // the extra is missing.
        scorecardId = intent.getLongExtra("extra.scorecard.id", -1L)
        // The observer calls the overridden setTitle and setSubTitle, which fill the toolbar.
        ViewModelProvider(this, ShotMapViewModel.ShotMapViewModelFactory(scorecardId)).get(ShotMapViewModel::class.java).title.observe(this) { status ->
            setTitle(status.title)
            setSubTitle(status.subTitle)
        }
    }

    override fun onStart() {
        super.onStart()
        // Skips the request when clubs are already loaded, or when one is still pending. Because
        // onStop resets the id, a stop and restart before the result arrives starts a new request.
        if (playerClubs.isNullOrEmpty() && playerClubsRequestId == -1L) {
            showLoadingIndicator(DEFAULT_VALUE, true)
            playerClubsRequestId = PlayerBizMgr().fetchPlayerClubsFromCache(
                activity,
                BizOperation.Priority.UI_PRIORITY,
                playerClubsListener
            )
        }
    }

    override fun onStop() {
        // Both ids are cancelled through ScorecardBizMgr, and -1 is passed when no request is
        // pending.
        ScorecardBizMgr.getInstance().cancel(playerClubsRequestId)
        playerClubsRequestId = -1L
        ScorecardBizMgr.getInstance().cancel(shotsRequestId)
        shotsRequestId = -1L
        super.onStop()
    }

    private val playerClubsListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            // Runs whatever the status, so shots are still fetched when the clubs request fails.
            // The fragment then gets an empty club list.
            override fun onComplete(sourceBizOperationId: Long, status: BizOperation.OperationStatus) {
                playerClubsRequestId = -1L
                // The loading indicator is hidden right after the shots request starts, and
                // shotsListener hides it again when that request completes.
                loadShots()
                hideLoadingIndicator(DEFAULT_VALUE)
            }

            override fun onResults(
                sourceBizOperationId: Long,
                resultSourceType: BizOperation.ResultSource,
                results: Any,
            ) {
                // Sorting in place also reorders the list just stored in playerClubs. Club types
                // missing from the sort order come first within their family.
                val playerClubDTOs = results as ArrayList<PlayerClubDTO>
                this@ScorecardShotsMapActivity.playerClubs = playerClubDTOs
                // Clubs are grouped by family, then follow the fixed club type order, then the
                // gear name
                playerClubDTOs.sortWith(GolfClubType.clubComparator)
            }
        }

    private val shotsListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(sourceBizOperationId: Long, status: BizOperation.OperationStatus) {
            // Hides the indicator on any completion status, including when no shots result came.
            hideLoadingIndicator(DEFAULT_VALUE)
        }

        override fun onResults(
            sourceBizOperationId: Long,
            resultSourceType: BizOperation.ResultSource,
            results: Any,
        ) {
            val shotsSet: HoleShotsSetDTO = results as HoleShotsSetDTO
            // Keeps only holes that have at least one shot and a hole number. For example, hole 1
            // with shots, hole 2 with an empty list and an entry with a null number leave only
            // hole 1.
            val filteredSet = HoleShotsSetDTO()
            filteredSet.holeShots = ArrayList()
            for (holeShots in shotsSet.holeShots) {
                if (!holeShots.shots.isNullOrEmpty() && holeShots.holeNumber != null) {
                    filteredSet.holeShots.add(holeShots)
                }
            }
            // Club details are passed on unchanged, even for clubs used only on holes that were
            // dropped.
            filteredSet.clubDetails = shotsSet.clubDetails
            // Builds the fragment when the results arrive, so it always receives the clubs stored
            // before that moment. It is placed in the 2D map container under the
            // "ShotsMapPagerFrag" tag.
            loadFragment(
                createFragment(
                    courseHolePars,
                    courseSnapshotId,
                    scorecardId,
                    holeIndex,
                    scorecardHoles!!,
                    filteredSet,
                    playerClubs ?: ArrayList()
                ),
                R.id.shot_map_container_2d,
                true, "ShotsMapPagerFrag"
            )

        }
    }

    private fun loadShots() {
        // The returned id is kept so that onStop can cancel the request; shotsListener gets the
        // result.
        shotsRequestId = ScorecardBizMgr.getInstance()
            .fetchShotsForScorecard(
                activity, scorecardId,
                true, -1,
                "IMG_1242X1920",
                true,
                BizOperation.Priority.UI_PRIORITY,
                shotsListener
            )
    }

    /**
     * Returns the course id from the intent, or null when that extra was missing.
     */
    override fun getSelectedHole(): Int? =
        courseId.takeIf { it != -1 }

    /**
     * Returns the back nine course id from the intent, or null when that extra was missing.
     */
    override fun getHoleCount(): Int? =
        backNineCourseId.takeIf { it != -1 }

    /**
     * Gives blank params for a null course or a course without a name. Otherwise it lists the
     * layout's hole files and builds one HoleParams per file. path must be non-null whenever the
     * course has a name.
     */
    fun buildCourseParams(course: GolfCourseDetailsDTO?, path: String?): CourseParams {
        return when {
            course?.Name == null -> BlankCourseParams()
            else -> {
                val courseId = course.GlobalLayoutId
                val holes = course.Holes
                val files = Course3dFileManager.listHoleFiles(courseId.toInt())
                val pars: Array<HoleParams> = files.map { file ->
                    val holeNumber = Course3dFileManager.parseCourseId(file)
                    // The return inside the inline map leaves buildCourseParams itself, so a
                    // single file whose hole number is below 1 turns the whole course into blank
                    // params.
                    if (holeNumber < 1) {
                        return BlankCourseParams()
                    }

                    // Hole numbers wrap around the course's holes, so Holes must be non-empty. For
                    // example, with 9 holes, hole 12 gives (12 - 1) % 9 = 2, the third hole.
                    val holeIndex = (holeNumber - 1) % holes.size
                    // Reads the par from the hole's first Pars entry, so that list must be
                    // non-empty. A null first entry gives -1.
                    val parNumber = holes[holeIndex].Pars[0]?.let { it.Par.toInt() } ?: -1
                    HoleParams(holeNumber, parNumber, file.absolutePath)
                }.toTypedArray()

                DefaultCourseParams(
                    courseId.toInt(),
                    course.Name!!,
                    pars,
                    course.BuildId,
                    path!!
                )
            }
        }
    }

    override fun build3DHoleMapsRequest(
        frontNineCourse: GolfCourseDetailsDTO, backNineCourse: GolfCourseDetailsDTO?,
        frontNinePath: String, backNinePath: String?
    ): Start3DHoleMapsRequest? {
        // The front nine is always built, from its greens zip path.
        val frontNineCourseParams: CourseParams = buildCourseParams(
            frontNineCourse,
            Course3dFileManager.getGreensZipPath(
                frontNineCourse.BuildId,
                frontNineCourse.GlobalLayoutId.toInt(),
                frontNinePath
            )
        )
        // The back nine stays blank unless both a back nine course and a back nine path are given.
        var backNineCourseParams: CourseParams = BlankCourseParams()

        if (backNineCourse != null && backNinePath != null) {
            backNineCourseParams = buildCourseParams(
                backNineCourse,
                Course3dFileManager.getGreensZipPath(
                    backNineCourse.BuildId,
                    backNineCourse.GlobalLayoutId.toInt(),
                    backNinePath
                )
            )
            // Logs the back nine name only when one was built. Blank params are assumed to carry a
            // null name here.
            if (backNineCourseParams.name != null) {
                Glog.info2(
                    "ScoreShotMapActivity",
                    "get3DHoleMapsRequest: back9 courseName = ${backNineCourseParams.name}"
                )
            }
        }

        // Always returns a request, built with the front nine path as its first argument.
        val req = Start3DHoleMapsRequest(
            frontNinePath,
            frontNineCourseParams,
            backNineCourseParams,
            false,
            0,
            false
        )
        return req
    }

    /**
     * Routes the title observed in onCreate to the toolbar.
     */
    override fun setTitle(newTitle: String) {
        setToolbarTitle(newTitle)
    }

    override fun setSubTitle(subTitle: String) {
        setToolbarSubTitle(subTitle)
    }

    /**
     * Packs the values into fragment arguments, using the same keys the activity reads from its
     * intent, plus keys for the filtered shots and the player clubs.
     */
    private fun createFragment(
        courseHolePars: ShortArray,
        courseSnapshotId: Int?,
        scorecardId: Long,
        holeIndex: Int,
        scorecardHoles: ArrayList<ScorecardHoleDTO>,
        holeShots: HoleShotsSetDTO,
        playerClubs: ArrayList<PlayerClubDTO>
    ): ShotsMapPagerFragment {
        val fragment = ShotsMapPagerFragment()

        val args = Bundle()
        args.putShortArray("extra.course.hole.pars", courseHolePars)
        if (courseSnapshotId != null) {
            args.putInt("extra.coursesnapshot.id", courseSnapshotId)
        }
        args.putLong("extra.scorecard.id", scorecardId)
        args.putInt("extra.hole.index", holeIndex)
        args.putParcelableArrayList("extra.scorecard.holes", scorecardHoles)
        args.putParcelable("extra.hole.shots", holeShots)
        args.putParcelableArrayList("extra.player.clubs", playerClubs)
        fragment.arguments = args
        return fragment
    }

}
