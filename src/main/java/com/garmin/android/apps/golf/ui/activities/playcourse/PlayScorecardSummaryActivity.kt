/*
 * Shows the end-of-round scorecard summary and lets the user save or delete the round. On resume
 * it reads intent extras, loads the signed-in social profile from cache and binds to the scorecard
 * service. After the messenger connects it registers a local broadcast receiver and sends the
 * service a request. When the broadcast arrives, a scorecard-details operation is started. Its
 * listener stores the result, copies the signed-in player's hole stats into it, starts a
 * sensor-driven orientation listener and calls showSummaryFragment. That method loads a portrait
 * or landscape fragment, which read the data back through getDetails. onStop unregisters the
 * receiver and cancels any pending details operation.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import android.view.Menu
import android.view.MenuItem
import android.view.OrientationEventListener
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsItemJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.sharescorecard.ShareScorecardDTO
import com.garmin.android.apps.golf.enums.SimulationType
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.IScorecardDetailsProvider
import com.garmin.android.apps.golf.ui.activities.sharescorecard.ShareScorecardActivity
import com.garmin.android.apps.golf.ui.fragments.IOnScorecardDeleteListener
import com.garmin.android.apps.golf.ui.fragments.playcourse.PlayScorecardSummaryFragment
import com.garmin.android.apps.golf.ui.fragments.playcourse.PlayScorecardSummaryPortraitFragment
import com.garmin.android.apps.golf.ui.fragments.scorecards.ScorecardDetailsLandscapeFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.fit.Mesg
import java.util.Locale

/**
 * Acts as the host for its fragments: it hands them the loaded details through getDetails, and
 * gets share and delete requests back through the listener interfaces.
 */
class PlayScorecardSummaryActivity : AbstractPlayCourseActivity(), IOnScorecardDeleteListener,
    IScorecardDetailsProvider, PlayScorecardSummaryFragment.IOnScorecardSharingListener {

    /**
     * Created on the first save with missing strokes and reused on later saves. onStop dismisses
     * it and clears it, so the next save after a stop builds a new one.
     */
    private var missingHolesDialog: AlertDialog? = null

    /**
     * Both fragments are created lazily by showSummaryFragment and kept, so switching orientation
     * reuses the same instance.
     */
    private var portraitFragment: PlayScorecardSummaryPortraitFragment? = null
    private var landscapeFragment: ScorecardDetailsLandscapeFragment? = null

    /**
     * Replaced each time a details load completes; the old listener is disabled first so that two
     * listeners never drive the requested orientation.
     */
    private var orientationListener: OrientationEventListener? = null

    /**
     * Filled from the "edit.scorecard.details" extra in onResume. It replaces the loaded scorecard
     * at DEFAULT_INDEX when edit mode is on.
     */
    private var editScorecardDetails: ScorecardDetailDTO? = null
    private var socialProfile: SocialProfileDTO? = null

    private var saveMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null

    private val userBizMgr = UserBizMgr()

    /**
     * When true, the sensor listener may not switch to landscape; only a near-upright reading
     * clears it. Back press and save set it to hold the screen in portrait.
     */
    private var orientationLocked = false

    /**
     * Defaults to true and is overwritten from the "in.progress.scorecard" extra in onResume. It
     * controls back handling, the fragment arguments and the saved preference.
     */
    private var inProgressScorecard = true

    /**
     * Registered in onCreate and enabled from the start, so it always consumes back presses. The
     * toolbar home button routes here too. When inProgressScorecard is false, the press is
     * consumed and nothing else happens.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Glog.debug2("PlaySummaryActivity", "handleOnBackPressed")
                if (inProgressScorecard) {
                    if (isAutoPlayEnabled) {
                        finish()
                    } else {
                        // In landscape the first back press only requests portrait and locks it. A
                        // second press in portrait then finishes, as long as no loading indicator
                        // is visible.
                        val orientation = resources.configuration.orientation
                        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                            // Go back to portrait first
                            orientationLocked = true
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        } else if (!isLoadingIndicatorVisible()) {
                            finish() // Finish unless still loading
                        }
                    }
                }
            }
        }

    /**
     * Runs when the scoring service broadcasts that its data was created. That broadcast is the
     * trigger for loading the details, so nothing is shown until it arrives.
     */
    private val scorecardDataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showLoadingIndicator(0)

            // Request this round's scorecard details
            if (mScorecardDetailsReadyListener == null) {
                mScorecardDetailsReadyListener = ScorecardDetailsReadyListener()
            }
            // Keeps the operation id so onStop can cancel a request still in flight; the listener
            // resets it to -1 on completion.
            detailsOperationId = ScorecardBizMgr.getInstance().createScorecardDetails(this@PlayScorecardSummaryActivity,
                mFitScorecardWrapper,
                BizOperation.Priority.UI_PRIORITY,
                mScorecardDetailsReadyListener!!)

            // A simulated round counts as a tournament when it carries a real cached profile id.
            // For example, id 42 gives TOURNAMENT, while null or -1 gives ROUND.
            if (currentFitScorecard != null && currentFitScorecard!!.isSimulation()) {
                val cachedUserProfileId = currentFitScorecard!!.cachedUserProfileId
                if (cachedUserProfileId != null && cachedUserProfileId != -1L) {
                    mSimulationType = SimulationType.TOURNAMENT
                } else {
                    mSimulationType = SimulationType.ROUND
                }
            }

            // Records, under the player's profile id as a string ("-1" when that id is null),
            // whether the round has ended; the stored value is the inverse of inProgressScorecard.
            currentFitScorecard?.also {
                PreferencesCacheHelper.setPreferenceBoolean(
                    R.string.pref_key_has_end_round_from_unity,
                    (it.userProfileId ?: -1L).toString(),
                    !inProgressScorecard
                )
            }
        }
    }

    /**
     * -1 means no details operation is pending.
     */
    private var detailsOperationId : Long = -1

    /**
     * Relies on onResults having stored mScorecardDetailsJsonDTO before onComplete reads it. A
     * null result skips the orientation setup and the hole copy, and still shows the summary.
     */
    private inner class ScorecardDetailsReadyListener :
        BizOperation.BizOperationResultListener<ScorecardDetailsJsonDTO?> {
            override fun onComplete(operationId: Long,
                                    status: BizOperation.OperationStatus) {
                // -1 marks a hole value as unset in the DTOs, both for missing messages and for
                // missing fields.
                val notSet: Short = -1
                Glog.debug2("PlaySummaryActivity", "mScorecardDetailsReadyListener : onComplete - status = $status")
                hideLoadingIndicator(0)
                // While the service is still recording hole results, the indicator stays up after
                // the details load.
                if (ScorecardService.isRecordingHoleResults()) {
                    Glog.debug2("PlaySummaryActivity", "mScorecardDetailsReadyListener : isRecordingHoleResults is true ")
                    showLoadingIndicator(1)
                }
                detailsOperationId = -1

                if (mScorecardDetailsJsonDTO != null) {
                    // Initialize orientation listener
                    orientationListener?.disable()
                    orientationListener = object : OrientationEventListener(this@PlayScorecardSummaryActivity,
                        SensorManager.SENSOR_DELAY_NORMAL) {
                        override fun onOrientationChanged(orientation: Int) {
                            // Readings from 0 to 40 and from 330 upward count as upright and
                            // always request portrait, which also releases a lock. 50 to 130 and
                            // 230 to 310 count as sideways. Readings in the gaps leave the request
                            // unchanged, as does -1, which the platform reports when the device
                            // lies flat.
                            if (orientation in 0..40 || orientation >= 330) {
                                if (orientationLocked) orientationLocked = false
                                requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                            } else if (orientation in 50..130 || orientation in 230..310) {
                                if (!orientationLocked) {
                                    requestedOrientation =
                                        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                                }
                            }
                        }
                    }.apply { enable() }

                    // Edit mode shows the scorecard passed with the intent instead of the one that
                    // was loaded.
                    if (isEditMode()) {
                        // In edit mode, show the scorecard passed in with the intent
                        mScorecardDetailsJsonDTO!!.scorecardDetails[DEFAULT_INDEX].scorecard = editScorecardDetails
                    }
                }

                // Copy the signed-in user's hole stats into the scorecard details
                val scorecardForSignedInUser = fitScorecardForSignedInUser

                // Hole stats are keyed by hole number, starting at 1.
                val playerHoleStatsMesgArray =
                    scorecardForSignedInUser?.playerHoleStats

                // If any of the three is missing, no hole values are copied, but the summary is
                // still shown below.
                if (scorecardForSignedInUser == null || playerHoleStatsMesgArray == null || mScorecardDetailsJsonDTO == null) {
                    Glog.warn2("PlaySummaryActivity",
                        "mScorecardDetailsReadyReceiver : Scorecard, playerHoleStatsMesgArray or mScorecardDetailsJsonDTO is null. Round has ended. Do nothing.")
                } else {
                    val holeStatsCount: Int = playerHoleStatsMesgArray.size()
                    val scorecardDetailsItem: ScorecardDetailsItemJsonDTO =
                        mScorecardDetailsJsonDTO!!.scorecardDetails[DEFAULT_INDEX]

                    // Loop index 0 reads key 1 and writes holes[0], so hole n of the stats maps to
                    // list position n - 1.
                    for (holeNumber in 0 until holeStatsCount) {
                        val scorecard = fitScorecardForSignedInUser

                        val playerHoleStatsMesg: Mesg? =
                            scorecard!!.playerHoleStats!!.get(holeNumber + 1)

                        val holes = scorecardDetailsItem.scorecard?.holes
                        // A stats entry beyond the end of the DTO's hole list finds no DTO and is
                        // skipped.
                        val holeDTO = if (holes != null && holeNumber < holes.size) {
                            holes[holeNumber]
                        } else {
                            null
                        }

                        // A hole without a stats message is reset to unset strokes and handicap
                        // score, so stale values from the loaded details are not shown.
                        if (playerHoleStatsMesg == null || holeDTO == null) {
                            if (holeDTO != null) {
                                holeDTO.handicapScore = notSet
                                holeDTO.strokes = notSet
                            } else {
                                Glog.debug2("PlaySummaryActivity", "mScorecardDetailsReadyReceiver : No holeStats or holeDTO! Stopping!")
                            }
                            continue
                        }

                        // Update scorecard with holeStats
                        val strokes: Short =
                            if (playerHoleStatsMesg.h(2) != null) playerHoleStatsMesg.h(2).toShort() else notSet
                        // Field 2 of the hole message supplies the strokes; when it is absent,
                        // strokes become -1.
                        holeDTO.strokes = strokes

                        // When strokes is present and field 8 is present, the handicap score
                        // is derived from both. For example, strokes 5 and field 8 value 2 give
                        // 5 - 2 = 3.
                        if (strokes != notSet && playerHoleStatsMesg.h(8) != null) {
                            holeDTO.handicapScore = (strokes - playerHoleStatsMesg.h(8).toShort()).toShort()
                        } else {
                            // Without strokes or field 8, field 3 of the message is used as the
                            // handicap score directly, or -1 when it is absent as well.
                            holeDTO.handicapScore =
                                if (playerHoleStatsMesg.h(3) != null) playerHoleStatsMesg.h(3).toShort() else notSet
                        }
                    }
                }
                // Called on every completion, even when the details or stats are missing.
                showSummaryFragment()
            }

            override fun onResults(operationId: Long,
                                   source: BizOperation.ResultSource,
                                   result: ScorecardDetailsJsonDTO?) {
                Glog.debug2("PlaySummaryActivity", "mScorecardDetailsReadyListener : onResults = $result")
                mScorecardDetailsJsonDTO = result
            }
        }

    /**
     * Only stores the profile; it takes part in the signed-in scorecard lookup, in enabling Save
     * and in the delete dialog's privacy wording. A null result leaves socialProfile null.
     */
    private val socialProfileListener =
        object : BizOperation.BizOperationResultListener<SocialProfileDTO?> {
            override fun onComplete(operationId: Long,
                                    status: BizOperation.OperationStatus) {
            }

            override fun onResults(operationId: Long,
                                   source: BizOperation.ResultSource,
                                   result: SocialProfileDTO?) {
                socialProfile = result
            }
        }

    /**
     * Lets a fragment turn Save back on after showSummaryFragment disabled it; it does nothing
     * before the menu is created.
     */
    override fun enableSaveMenu() {
        if (saveMenuItem != null) saveMenuItem!!.isEnabled = true
    }

    /**
     * In auto-play neither override touches the indicator, so the show and hide calls stay
     * balanced.
     */
    override fun showLoadingIndicator2(indicatorId: Int) {
        if (isAutoPlayEnabled) return
        super.showLoadingIndicator2(indicatorId)
    }

    override fun hideLoadingIndicator2() {
        if (isAutoPlayEnabled) return
        super.hideLoadingIndicator2()
    }

    override fun onServiceDisconnected() {
    }

    /**
     * The receiver is registered before the request goes out, so the service's reply broadcast can
     * be caught. The reply messenger is attached so the service can answer this activity.
     */
    override fun onServiceMessengerConnected() {
        if (mScorecardService != null) {
            try {
                LocalBroadcastManager.getInstance(applicationContext)
                    .registerReceiver(scorecardDataReceiver,
                        IntentFilter("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.created"))
                val msg = Message.obtain(null, 4)
                msg.replyTo = mReplyMessenger
                mScorecardService!!.send(msg)
            } catch (e: RemoteException) {
                Glog.error2("PlaySummaryActivity", "onServiceMessengerConnected: $e")
            }
        } else {
            Glog.error2("PlaySummaryActivity", "onServiceMessengerConnected: mScorecardService is null. This is preventing communication with the service.")
        }
    }

    /**
     * Picks the fragment from the current orientation, adjusts the menu items and up button, and
     * loads the fragment into the content frame. It runs after each details load and each
     * configuration change.
     */
    fun showSummaryFragment() {
        if ((resources.configuration.orientation
                    == Configuration.ORIENTATION_PORTRAIT)
        ) {
            Glog.debug2("PlaySummaryActivity", "showing summary fragment with orientation " + resources.configuration.orientation)
            // Names and arguments are fixed when the portrait fragment is first built; later calls
            // reuse it unchanged.
            if (portraitFragment == null) {
                // Get number of scorecards (each player) in this scoring event
                val size: Int = if (mFitScorecardWrapper != null && mFitScorecardWrapper!!.scorecardsByUser != null) mFitScorecardWrapper!!.scorecardsByUser.size() else 0

                val playerNames = ArrayList<String>()

                for (i in 0 until size) {
                    val scorecard =
                        PlayScorecardSummaryFragment.findScorecard(activity as AbstractPlayCourseActivity?, i)

                    // A player without a scorecard gets a numbered label; for example, index 2
                    // yields the player label followed by " 3".
                    if (scorecard == null) {
                        playerNames.add(getString(R.string.header_event_player) + " " + (i + 1))
                    } else {
                        playerNames.add(scorecard.roundResults.m(0))
                    }
                }

                // The bundle keys must match what the portrait fragment reads.
                val fragment = PlayScorecardSummaryPortraitFragment()
                val arguments = Bundle()
                arguments.putBoolean("KEY_IS_IN_PROGRESS_SCORECARD", inProgressScorecard)
                arguments.putBoolean("KEY_IS_EDIT_MODE", isEditMode())
                arguments.putStringArrayList("KEY_PLAYER_NAMES", playerNames)
                fragment.arguments = arguments
                portraitFragment = fragment
            }

            val isAutoPlay = isAutoPlayEnabled
            supportActionBar?.setDisplayHomeAsUpEnabled(isAutoPlay && inProgressScorecard)

            // Save is hidden only for an in-progress auto-play round.
            val disableSaveMenu: Boolean = inProgressScorecard && isAutoPlay

            // The signed-in player's scorecard is found by profile id, so Save stays disabled
            // until the social profile has loaded.
            val scorecardForSignedInUser = socialProfile?.let {
                mFitScorecardWrapper?.scorecardsByUser?.get(it.profileId.toLong())
            }

            val roundResults = scorecardForSignedInUser?.roundResults

            // Save is enabled only when field 4 of the round results is present and above 0; for
            // example, 0 or a missing value disables it.
            val noRoundScore = scorecardForSignedInUser == null ||
                        roundResults == null ||
                        roundResults.j(4) == null ||
                        roundResults.j(4).toInt() <= 0

            if (saveMenuItem != null) {
                saveMenuItem!!.isVisible = !disableSaveMenu
                saveMenuItem!!.isEnabled = !noRoundScore
            }
            // Delete is offered only in the landscape layout.
            if (deleteMenuItem != null) {
                deleteMenuItem!!.isVisible = false
            }

            // Both menu items are skipped when the options menu has not been created yet.
            loadFragment(portraitFragment!!, mContentFrame.id, true, "PlayScorecardPagerFrag")
        } else {
            Glog.debug2("PlaySummaryActivity", "showing landscape fragment with orientation " + resources.configuration.orientation)
            // The landscape fragment is retained across configuration changes. A reused instance
            // is told to refresh so it reads the current details.
            if (landscapeFragment == null) {
                landscapeFragment = ScorecardDetailsLandscapeFragment()
                landscapeFragment!!.retainInstance = true
            } else {
                landscapeFragment!!.refresh()
            }
            loadFragment(landscapeFragment!!, mContentFrame.id, true, "ScorecardLandscapeFrag")
            supportActionBar?.setDisplayHomeAsUpEnabled(inProgressScorecard && isAutoPlayEnabled);
            if (deleteMenuItem != null) {
                deleteMenuItem!!.isVisible = true
            }
        }
    }

    /**
     * Returns null until a details operation has produced a result.
     */
    override fun getDetails(): ScorecardDetailsJsonDTO? = mScorecardDetailsJsonDTO

    /**
     * Requires loaded details with at least one course snapshot and one scorecard item; both are
     * taken from index 0.
     */
    override fun onShareRequested() {
        val shareScorecardDTO = ShareScorecardDTO()
        shareScorecardDTO.courseSnapshotItemDTO = mScorecardDetailsJsonDTO!!.courseSnapshots[0]
        shareScorecardDTO.scorecardDetailsItemJsonDTO = mScorecardDetailsJsonDTO!!.scorecardDetails[0]
        FirebaseEvent.logScorecardSharing("round_finish")
        ShareScorecardActivity.start(this, shareScorecardDTO)
    }

    /**
     * Prefers the signed-in player's scorecard and falls back to the current one. Nothing is
     * deleted until the user confirms.
     */
    override fun onScorecardDelete() {
        val scorecardDTO: FitScorecard? =
            if (fitScorecardForSignedInUser != null) fitScorecardForSignedInUser else currentFitScorecard

        if (scorecardDTO == null) {
            Glog.error2("PlaySummaryActivity", "onScorecardDelete, we have no scorecard! stopping.")
            return
        }

        val scorecardPrivate = scorecardDTO.isPrivateScorecard
        // The scorecard's own privacy flag wins. The profile-wide setting is used only when that
        // flag is null, and counts as public while the profile is not loaded.
        val isPrivate = scorecardPrivate ?: socialProfile?.makeGolfScorecardsPrivate ?: false

        // On confirm the round is completed with false as the second argument; save passes true.
        AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.golf_delete_scorecard_title)
            .setMessage(if (isPrivate) R.string.golf_delete_private_scorecard_message else R.string.golf_delete_public_scorecard_message)
            .setPositiveButton(getString(R.string.lbl_delete).uppercase(Locale.getDefault())) { _, _ ->
                completeRound(scorecardDTO, false)
            }
            .setNegativeButton(getString(R.string.lbl_cancel).uppercase(Locale.getDefault())) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The fragment is re-chosen for the new orientation before the super call.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        showSummaryFragment()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.generic_frame_layout)
        setToolbarTitle(R.string.golf_stats_summary_label)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * The menu item references are kept so that showSummaryFragment and enableSaveMenu can change
     * them later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_delete_save, menu)
        saveMenuItem = menu.findItem(R.id.action_save)
        deleteMenuItem = menu.findItem(R.id.action_delete)
        val deleteIcon: Drawable = deleteMenuItem!!.icon!!
        // Mutating first keeps the gray tint on this icon only, so other users of the same
        // drawable stay untinted.
        deleteIcon.mutate()
        deleteIcon.setColorFilter(getColor(R.color.color_stateful_gray), PorterDuff.Mode.SRC_IN)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Disabling the listener stops its sensor updates before the service is unbound.
     */
    override fun onDestroy() {
        orientationListener?.disable()
        unbindFromScorecardService()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                // Uses the same scorecard choice as delete: the signed-in player's first,
                // otherwise the current one.
                val scorecardDTO = if (fitScorecardForSignedInUser != null) fitScorecardForSignedInUser else currentFitScorecard

                if (scorecardDTO == null) {
                    Glog.error2("PlaySummaryActivity", "onScorecardSave, we have no scorecard! stopping.")
                    return true
                }

                // Counts holes without strokes over every player's scorecard, not only the
                // signed-in player's.
                var holesWithoutStrokes = 0
                val fitScorecardWrapper = mFitScorecardWrapper
                val fitScorecards = fitScorecardWrapper?.scorecardsByUser
                if (fitScorecardWrapper != null && fitScorecards != null) {
                    val fitScorecardsDTOCount = fitScorecards.size()
                    for (i in 0 until fitScorecardsDTOCount) {

                        val fitScorecardForUser = fitScorecards.valueAt(i)
                        val roundInfo = fitScorecardForUser.roundInfo
                        val playerHoleStats = fitScorecardForUser.playerHoleStats

                        // A player with no round info, no round type or no hole stats adds nothing
                        // to the count.
                        if (roundInfo == null || roundInfo.v() == null || playerHoleStats == null) {
                            continue
                        }
                        val roundType = roundInfo.v()

                        val holeStatsCount = playerHoleStats.size()
                        for (holeNumberIndex in 0 until holeStatsCount) {

                            // Stats are read by position here: index 9 is the tenth stored hole,
                            // whatever its key.
                            val strokes = playerHoleStats.valueAt(
                                holeNumberIndex).h(2)

                            // A stroke count that is null, 0 or -1 counts as missing.
                            val holeStrokeMissing = strokes == null ||
                                    strokes.toInt() == 0 ||
                                    strokes.toInt() == -1

                            // Round type ordinal 1 only counts the first nine holes, ordinal 2 the last nine
                            when (roundType.ordinal) {
                                1 -> if (holeNumberIndex < 9 && holeStrokeMissing) {
                                    holesWithoutStrokes++
                                }
                                2 -> if (holeNumberIndex >= 9 && holeStrokeMissing) {
                                    holesWithoutStrokes++
                                }
                                else -> {
                                    if (holeStrokeMissing) {
                                        holesWithoutStrokes++
                                    }
                                }
                            }
                        }
                    }
                }

                // With any hole missing, the user must confirm in the dialog before the round is
                // completed. The direct path below locks portrait, stops the sensor, disables Save
                // and shows the indicator first.
                if (holesWithoutStrokes > 0) {
                    if (missingHolesDialog == null) {
                        missingHolesDialog =
                            AlertDialogADABuilder(this, R.style.AlertDialogTheme)
                                .setTitle(R.string.golf_missing_holes_score_title)
                                .setMessage(R.string.missing_holes_score_message)
                                .setPositiveButton(getString(R.string.lbl_common_save).uppercase(Locale.getDefault())) { _, _ ->
                                    completeRound(scorecardDTO, true)
                                }
                                .setNegativeButton(getString(R.string.lbl_cancel).uppercase(Locale.getDefault()), null)
                                .show()
                    }
                    // Re-shows a dialog kept from an earlier save that the user has dismissed.
                    if (missingHolesDialog != null && !missingHolesDialog!!.isShowing) {
                        missingHolesDialog!!.show()
                    }
                } else {
                    orientationLocked = true
                    orientationListener?.disable()
                    if (saveMenuItem != null) saveMenuItem!!.isEnabled = false
                    showLoadingIndicator(1)
                    completeRound(scorecardDTO, true)
                }
            }
            R.id.action_delete -> onScorecardDelete()
            // The toolbar up button follows the same rules as the system back gesture.
            android.R.id.home -> backPressedCallback.handleOnBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Extras are re-read on every resume, so the flags follow the current intent. Loading starts
     * over each time with a fresh service binding.
     */
    override fun onResume() {
        super.onResume()

        intent.also {
            // Edit mode is a static flag on BaseGolfActivity, and this class only ever sets it to
            // true.
            if (it.hasExtra("edit.scorecard.details")) {
                BaseGolfActivity.mIsEditMode = true
                BaseGolfActivity.mUserReturnedToActivityName =
                    it.getStringExtra("userReturnedToActivityName")
                if (it.extras != null) {
                    editScorecardDetails =
                        it.extras!!.get("edit.scorecard.details") as ScorecardDetailDTO?
                    socialProfile =
                        it.extras!!.get("social.profile") as SocialProfileDTO?
                }
            }

            if (it.hasExtra("in.progress.scorecard")) {
                inProgressScorecard = it.getBooleanExtra("in.progress.scorecard", true)
            }
        }

        // The result arrives through socialProfileListener and replaces any profile taken from the
        // extras.
        userBizMgr.getSignedInUserSocialProfileFromCache(BizOperation.Priority.UI_PRIORITY,
            socialProfileListener)
        showLoadingIndicator(1)

        bindToScorecardService()
    }

    /**
     * Dropping the receiver and cancelling a pending details operation means no load completes
     * while the activity is stopped. The indicator is hidden with id -1, and the summary-showing
     * flag is cleared.
     */
    override fun onStop() {
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(scorecardDataReceiver)
        if (missingHolesDialog != null) {
            missingHolesDialog!!.dismiss()
            missingHolesDialog = null
        }
        if (detailsOperationId != -1L)  {
            BizOperationManager.instance.cancelOperation(detailsOperationId)
        }
        hideLoadingIndicator(-1);
        AbstractPlayCourseActivity.sSummaryShowing = false
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun isEditMode():Boolean {
            return BaseGolfActivity.mIsEditMode
        }
        private const val DEFAULT_INDEX = 0;

        @JvmStatic
        fun launch(activity: Activity, inProgressScorecard: Boolean) {
            val intent = Intent(activity, PlayScorecardSummaryActivity::class.java)
            intent.putExtra("in.progress.scorecard", inProgressScorecard)
            activity.startActivity(intent)
        }
    }
}
