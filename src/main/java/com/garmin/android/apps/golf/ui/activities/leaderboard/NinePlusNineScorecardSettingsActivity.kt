/*
 * Extends the scorecard settings screen with a second tee box for a round whose back nine is
 * played on another course. The back-nine course id comes from the launch intent, or else from the
 * cached scorecard or the leaderboard. Its course details are fetched through resultListener
 * before the parent fetch runs, and onResults keeps the sorted tee boxes and the selected index.
 * The user picks a back-nine tee box from a dialog. That choice is written into the update
 * operations, the cached scorecard details and the round options, and then the parent class
 * handles the front nine. The pending fetch id is cleared when the fetch completes and cancelled
 * in onStop.
 */
package com.garmin.android.apps.golf.ui.activities.leaderboard

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.gcs.UpdateDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardDetailsActivity
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.google.android.material.textfield.TextInputLayout

class NinePlusNineScorecardSettingsActivity : ScorecardSettingsActivity() {
    /**
     * Stays 0 until initData runs. A value of -1 means no back-nine course could be resolved from
     * any source.
     */
    private var backNineCourseId = 0
    /**
     * -1L means no back-nine fetch is pending. It is set by fetchCourseDetails and by the retry,
     * and reset in onComplete.
     */
    private var courseDetailsOperationId = -1L

    @BindView(R.id.backNineCourseTeeBox)
    lateinit var backNineCourseTeeBox: TextView

    @BindView(R.id.backNineCourseTeeBoxLabel)
    lateinit var backNineCourseTeeBoxLabel: TextInputLayout

    @BindView(R.id.teeBoxLabel)
    lateinit var teeBoxLabel: TextInputLayout
    private var backNineCourseDetails: GolfCourseDetailsDTO? = null
    /**
     * Back-nine tee boxes, already sorted by sortTeeboxesByGender in onResults. Null until the
     * course details arrive.
     */
    private var teeBoxes: Array<TeeboxDTO?>? = null
    /**
     * Position in teeBoxes, not in the front-nine array. When it is null, the dialog opens with no
     * item checked.
     */
    internal var backNineTeeBoxIndex: Int? = null

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun start(
            activity: ScorecardDetailsActivity,
            scorecardId: Long,
            courseGlobalId: Int,
            backNineCourseGlobalId: Int,
            leaderboard: LeaderboardDTO?
        ) {
            // Marks the scorecard as cached with type LATEST. The caller gets the outcome back
            // under REQUEST_CODE 0.
            Intent(activity, NinePlusNineScorecardSettingsActivity::class.java).apply {
                putExtra("extra.scorecard.request.code", REQUEST_CODE)
                putExtra("extra.scorecard.id", scorecardId)
                putExtra("extra.scorecard.cached", true)
                putExtra("extra.course.global.id", courseGlobalId)
                putExtra(
                    "extra.back.nine.course.global.id",
                    backNineCourseGlobalId
                )
                putExtra(
                    "extra.scorecard.type",
                    "LATEST"
                )
                putExtra("extra.leaderboard", leaderboard)
            }.also {
                activity.startActivityForResult(it, REQUEST_CODE)
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.nine_plus_nine_scorecard_settings_layout
    }

    override fun initData(intent: Intent) {
        super.initData(intent)
        backNineCourseId =
            intent.getIntExtra("extra.back.nine.course.global.id", -1)

        // Resolution order is the intent extra, then the scorecard's backNineGlobalCourseId, then
        // the leaderboard. Because also returns its receiver, the leaderboard is used only when
        // mScorecardDTO is null. With neither one present, the id stays -1.
        if (backNineCourseId == -1) {
            mScorecardDTO?.also {
                backNineCourseId = it.backNineGlobalCourseId.toInt()
            } ?: run {
                mLeaderboardDTO?.also {
                    backNineCourseId = it.backNineCourseGlobalId
                }
            }
        }
    }

    override fun setTeeBoxDrawable(drawable: Drawable?) {
        super.setTeeBoxDrawable(drawable)
        val teeBox = getString(R.string.golf_lbl_tee_box)
        // The suffixes tell the two fields apart. For example, a label of "Tee Box" gives hints
        // "Tee Box 1" and "Tee Box 2".
        teeBoxLabel.hint = "${teeBox} 1"
        mTeeBoxView.hint = "${teeBox} 1"
        backNineCourseTeeBoxLabel.hint = "${teeBox} 2"
        backNineCourseTeeBox.hint = "${teeBox} 2"
        // Both calls put the same drawable at the trailing side. The first sets it absolutely
        // (right) and the second sets it relative (end).
        backNineCourseTeeBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        backNineCourseTeeBox.setCompoundDrawablesRelative(null, null, drawable, null)
    }

    override fun addTeeBoxOperation(updateDTO: UpdateDTO) {
        val theFrontNineTeeBoxes = mTeeboxes
        val theTeeBoxIndex = mTeeboxIndex
        val theBackNineTeeBoxes = teeBoxes
        val theBackNineTeeBoxIndex = backNineTeeBoxIndex

        // Each nine needs a loaded array and an index below its size that points at a tee box with
        // a name. Otherwise no operation is added.
        if (theFrontNineTeeBoxes != null &&
            theTeeBoxIndex != null &&
            theTeeBoxIndex < theFrontNineTeeBoxes.size &&
            theFrontNineTeeBoxes[theTeeBoxIndex]?.Name != null &&
            theBackNineTeeBoxes != null &&
            theBackNineTeeBoxIndex != null &&
            theBackNineTeeBoxIndex < theBackNineTeeBoxes.size &&
            theBackNineTeeBoxes[theBackNineTeeBoxIndex]?.Name != null
        ) {
            // If either nine differs from the saved scorecard, both replace operations are added.
            // So a change on one nine always sends the pair of values together.
            if (theFrontNineTeeBoxes[theTeeBoxIndex]?.Name != mScorecardDTO?.teeBox ||
                theBackNineTeeBoxes[theBackNineTeeBoxIndex]?.Name != mScorecardDTO?.backNineTeeBox
            ) {
                UpdateDTO.OperationDTO().also {
                    it.op = "replace"
                    it.path = "/teeBox"
                    it.value = theFrontNineTeeBoxes[theTeeBoxIndex]?.Name
                    updateDTO.operations.add(it)
                }

                UpdateDTO.OperationDTO().also {
                    it.op = "replace"
                    it.path = "/backNineTeeBox"
                    it.value = theBackNineTeeBoxes[theBackNineTeeBoxIndex]?.Name
                    updateDTO.operations.add(it)
                }
            }
        }
    }

    override fun updateViews() {
        // A missing array, a missing index or an index past the end all clear the field. The
        // parent's updateViews runs afterwards for the rest of the screen.
        teeBoxes?.let { teeBoxes ->
            backNineTeeBoxIndex?.also { index ->
                backNineCourseTeeBox.text = if (index < teeBoxes.size) {
                    teeBoxes[index]?.Name
                } else {
                    null
                }
            } ?: run {
                backNineCourseTeeBox.text = null
            }
        } ?: run {
            backNineCourseTeeBox.text = null
        }

        super.updateViews()
    }

    override fun applyHandicapStrokes(
        scorecardDetails: ScorecardDetailDTO,
        frontNineCourseDetails: GolfCourseDetailsDTO,
        backNineCourseDetails: GolfCourseDetailsDTO?
    ) {
        // The argument passed in is ignored, and the back-nine details fetched here are used
        // instead. They stay null until onResults has stored them.
        return super.applyHandicapStrokes(
            scorecardDetails,
            frontNineCourseDetails,
            this.backNineCourseDetails
        )
    }

    override fun saveScorecardSettingsInCache(scorecardDetails: ScorecardDetailDTO) {
        // Nothing is applied unless teeBoxes and backNineTeeBoxIndex are set. An empty Type or Name
        // keeps the value already on scorecardDetails.
        val theBackNineTeeBoxes = teeBoxes
        val theBackNineTeeBoxIndex = backNineTeeBoxIndex
        // Unlike the other methods, this one also rejects a negative index.
        if (theBackNineTeeBoxes != null &&
            theBackNineTeeBoxIndex != null &&
            theBackNineTeeBoxIndex >= 0 &&
            theBackNineTeeBoxIndex < theBackNineTeeBoxes.size
        ) {
            theBackNineTeeBoxes[theBackNineTeeBoxIndex]?.also {
                scorecardDetails.backNineHandicapType =
                    if (!TextUtils.isEmpty(it.Type)) {
                        it.Type
                    } else {
                        scorecardDetails.backNineHandicapType
                    }
                scorecardDetails.backNineTeeBox =
                    if (!TextUtils.isEmpty(it.Name)) {
                        it.Name
                    } else {
                        scorecardDetails.backNineTeeBox
                    }
            }
        }

        super.saveScorecardSettingsInCache(scorecardDetails)
    }

    override fun saveScorecardSettingsInRound(roundOptionsDTO: PlayerRoundOptionsDTO): PlayerRoundOptionsDTO {
        // The round options change only when a named back-nine tee box differs from the
        // scorecard's saved backNineTeeBox. The same object is then handed to super.
        teeBoxes?.let {
            backNineTeeBoxIndex?.also { index ->
                if (index < it.size &&
                    it[index]?.Name != null &&
                    it[index]?.Name != mScorecardDTO?.backNineTeeBox
                ) {
                    roundOptionsDTO.teeBoxName = it[index]?.Name
                    // The non-null assertions follow from the Name check above, which already
                    // required a non-null element.
                    roundOptionsDTO.teeBoxRating = it[index]!!.Rating
                    roundOptionsDTO.teeBoxSlope = it[index]!!.Slope
                }
            }
        }

        super.saveScorecardSettingsInRound(roundOptionsDTO)
        return roundOptionsDTO
    }

    override fun fetchCourseDetails(
        context: Context,
        scorecardId: Int?,
        listener: BizOperation.BizOperationResultListener<Any>?
    ): Long {
        // The retry path calls this method with resultListener itself. In that case the separate
        // back-nine fetch is skipped and only the parent fetch runs, using that listener. The
        // returned id is always the parent's.
        if (listener != resultListener) {
            courseDetailsOperationId = mGolfCourseBizMgr
                .fetchCourseDetails(
                    context,
                    backNineCourseId,
                    null,
                    BizOperation.Priority.UI_PRIORITY,
                    resultListener
                )
        }
        return super.fetchCourseDetails(context, scorecardId, listener)
    }

    override fun onStop() {
        super.onStop()

        // Only a fetch still in flight is cancelled, because onComplete resets the id to -1L.
        if (courseDetailsOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(courseDetailsOperationId)
        }
    }

    @OnClick(R.id.backNineCourseTeeBox)
    fun showBackNineTeeBoxDialog() {
        teeBoxes?.also {
            // Entries can be null where a tee box or its Name is null.
            val teeBoxArray = Array(it.size) { index -> it[index]?.Name }

            AlertDialogADABuilder(this, R.style.AlertDialogTheme)
                .setTitle(
                    resources.getString(R.string.golf_title_select_tee_box)
                )
                .setSingleChoiceItems(
                    teeBoxArray,
                    backNineTeeBoxIndex ?: -1,
                    DialogInterface.OnClickListener { dialog, which ->
                        backNineTeeBoxIndex = which
                        // Redraws the back-nine field with the newly picked index before the
                        // dialog closes.
                        updateViews()
                        dialog.dismiss()
                    }
                ).show()
        }
    }

    /**
     * onResults stores the course data. onComplete then either refreshes the UI or offers a retry.
     */
    private val resultListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(
            sequenceNumber: Long,
            status: BizOperation.OperationStatus
        ) {
            // Cleared first, so onStop does not cancel an operation that has already finished.
            courseDetailsOperationId = -1L

            // Without a UI handler, the method returns before any UI update or dialog.
            mUIHandler ?: run { return }

            if (status == BizOperation.OperationStatus.SUCCESS) {
                postUpdateUI()
            } else {
                // The positive button retries the fetch and the negative button closes the screen.
                val errorDialog = ErrorDialogFragment.forStatus(status, -1)
                errorDialog.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    override fun onPositiveClick() {
                        // The back-nine course id is passed in the scorecardId slot. Because the
                        // listener is resultListener, only the parent fetch is issued.
                        courseDetailsOperationId = fetchCourseDetails(
                            this@NinePlusNineScorecardSettingsActivity,
                            backNineCourseId,
                            resultListener
                        )
                    }

                    override fun onNegativeClick() {
                        finishActivity()
                    }
                }
                errorDialog.show(supportFragmentManager, "ErrorDialogFragment")
            }
        }

        override fun onResults(
            operationId: Long,
            resultSource: BizOperation.ResultSource,
            results: Any
        ) {
            if (results is GolfCourseDetailsDTO) {
                backNineCourseDetails = results as GolfCourseDetailsDTO
                // The sorted array becomes the source for the dialog and all index lookups. The
                // index is then looked up by the scorecard's saved back-nine tee name.
                teeBoxes = sortTeeboxesByGender(backNineCourseDetails!!.Teeboxes as Array<TeeboxDTO?>)
                backNineTeeBoxIndex =
                    findTeeboxIndex(teeBoxes, mScorecardDTO?.backNineTeeBox)
            }
        }
    }
}
