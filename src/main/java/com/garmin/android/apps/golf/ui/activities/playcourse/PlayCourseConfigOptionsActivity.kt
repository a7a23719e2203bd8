/*
 * Shows and edits the settings of a golf round before it starts: course title, round type, tee
 * boxes, course handicap, scorecard sharing and the upload-consent banner. onCreate reads the
 * course, optional back-nine course and tee box, tournament, round type and handicap from the
 * intent into fields. onStart starts two background operations whose listeners store the fetched
 * handicap and social profile in those same fields and then post UpdateUIViewsRunnable, which
 * rebuilds every view from the fields. The dialogs write the user's choices back into the fields.
 * Back returns them as the activity result, and the start button binds the scorecard service so
 * that onServiceMessengerConnected can start the round from them.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.PlayerBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProviderCompat
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gcs.RoundHandicapDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.enums.StartScreenEnum
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.ui.activities.settings.DataConsentSettingsActivity
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.SectionHeader
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.NinePlusNineUtil
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.startActivity.enums.ShareScorecardOption
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModel
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartRoundAction
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.clicks.ClickDispatcher
import com.garmin.unity.apps.golf.PlayCourseCheckedListener

class PlayCourseConfigOptionsActivity : AbstractPlayCourseActivity() {
    @JvmField
    @BindView(R.id.section_header)
    var mSectionHeader: SectionHeader? = null

    @JvmField
    @BindView(R.id.round_type_text_view)
    var mRoundTypeTextView: TextView? = null

    @JvmField
    @BindString(R.string.golf_round_type_all_holes)
    var mRoundTypeAllHoles: String? = null

    @JvmField
    @BindString(R.string.golf_round_type_front_9)
    var mRoundTypeFrontHoles: String? = null

    @JvmField
    @BindString(R.string.golf_round_type_back_9)
    var mRoundTypeBackHoles: String? = null

    @JvmField
    @BindView(R.id.round_type_layout)
    var mRoundTypeLayout: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.round_type_tournament_label)
    var mTournamentRoundTypeLabel: TextView? = null

    @JvmField
    @BindView(R.id.round_type_tournament_text_view)
    var mTournamentRoundTypeTextView: TextView? = null

    @JvmField
    @BindView(R.id.tournament_date_label)
    var mTournamentDateLabel: TextView? = null

    @JvmField
    @BindView(R.id.tournament_date_text_view)
    var mTournamentDateTextView: TextView? = null

    @JvmField
    @BindView(R.id.manage_permission_banner)
    var mManagePermissionBanner: TextView? = null

    @JvmField
    @BindView(R.id.tournament_mode_layout)
    var mTournamentModeLayout: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.tournament_mode_switch)
    var mTournamentModeSwitch: SwitchCompat? = null

    @JvmField
    @BindView(R.id.tournament_mode_info)
    var mTournamentModeInfo: TextView? = null

    @JvmField
    @BindView(R.id.exclude_stats)
    var mExcludeStats: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.exclude_stats_switch)
    var mExcludeStatsSwitch: SwitchCompat? = null

    @JvmField
    @BindView(R.id.exclude_stats_description)
    var mExcludeStatsDescription: TextView? = null

    @JvmField
    @BindView(R.id.share_scorecard_layout)
    var mShareScoreCardLayout: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.share_scorecard)
    var mShareScorecard: TextView? = null

    @JvmField
    @BindView(R.id.share_scorecard_details_text_view)
    var mShareScorecardDetailsTextView: TextView? = null

    @JvmField
    @BindView(R.id.tee_box)
    var mTeeBox: TextView? = null

    @JvmField
    @BindView(R.id.tee_box_layout)
    var mTeeBoxLayout: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.tee_box_label)
    var mTeeBoxLabel: TextView? = null

    @JvmField
    @BindView(R.id.course_handicap)
    var mCourseHandicap: TextView? = null

    @JvmField
    @BindString(R.string.golf_label_teebox_hint)
    var mTeeBoxHint: String? = null

    @JvmField
    @BindView(R.id.back_nine_tee_box)
    var mBackNineTeeBox: TextView? = null

    @JvmField
    @BindView(R.id.back_nine_tee_box_layout)
    var mBackNineTeeBoxLayout: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.back_nine_tee_box_label)
    var mBackNineTeeBoxLabel: TextView? = null

    /**
     * Color of the clickable manage-permissions part of the consent banner text.
     */
    @JvmField
    @BindColor(R.color.amrp_orange_dark4)
    var mColorOrangeDark3 = 0

    /**
     * Each dialog is kept so onPause can dismiss it. The click listeners set it back to null once
     * a choice is made.
     */
    var handicapDialog: AlertDialog? = null
    var roundTypeDialog: AlertDialog? = null
    var shareScorecardDialog: AlertDialog? = null
    var courseDetails: GolfCourseDetailsDTO? = null
    var backNineCourseDetails: GolfCourseDetailsDTO? = null
    var teeBox: TeeboxDTO? = null
    var backNineTeeBox: TeeboxDTO? = null
    /**
     * Holds "ALL", "FRONT_9" or "BACK_9"; every comparison in this class treats any other value as
     * "ALL". onCreate always overwrites this initial value.
     */
    var roundType: String? = "ALL"
    /**
     * Starts as the intent's handicap and is replaced by the first fetched result. The picker
     * dialog edits its handicap in place, so any other holder of the same object sees the change.
     */
    var roundHandicap: RoundHandicapDTO? = null
    var tournament: TournamentDTO? = null
    @JvmField
    var socialProfile: SocialProfileDTO? = null
    val playerBizMgr = PlayerBizMgr()
    /**
     * -1 means no handicap fetch is in flight. fetchRoundHandicaps sets it,
     * handicapListener.onComplete resets it, and onStop cancels the operation while it is not -1.
     */
    var fetchOperationId = -1L
    val userBizMgr = UserBizMgr()
    /**
     * onResults stores the fetched handicap and onComplete triggers the refresh. The id is cleared
     * on every completion, including failures, so the next onStart can fetch again, but views are
     * refreshed only on SUCCESS.
     */
    val handicapListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(
            operationId: Long,
            operationStatus: BizOperation.OperationStatus
        ) {
            fetchOperationId = -1L
            if (mUIHandler == null) {
                return
            }
            if (operationStatus == BizOperation.OperationStatus.SUCCESS) {
                // Post to the UI handler so views are not touched from a background thread.
                mUIHandler!!.post(UpdateUIViewsRunnable())
            }
        }

        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            results: Any
        ) {
            // Checks the runtime element type of the array; any other result shape is ignored and
            // roundHandicap keeps its previous value.
            if (results is Array<*> && results.isArrayOf<RoundHandicapDTO>()) {
                @Suppress("UNCHECKED_CAST")
                val handicaps = results as Array<RoundHandicapDTO?>
                if (handicaps.isNotEmpty()) { // Grab the 1st one
                    // The array type allows null elements, so a null first entry leaves
                    // roundHandicap null and the view then shows a handicap of 0.
                    roundHandicap = handicaps[0]
                } else if (courseDetails != null && teeBox != null) {
                    // An empty result keeps the intent's handicap and only logs the round-settings
                    // event, which needs both the course and the tee box.
                    FirebaseEvent.logRoundSettings(courseDetails!!, teeBox!!, UserBizMgr.getSignedInUserProfileIDFromCache())
                }
            }
        }
    }
    /**
     * No operation id is kept for this request, so onStop does not cancel it and its refresh can
     * still be posted after the activity stops.
     */
    val socialListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(
            operationId: Long,
            operationStatus: BizOperation.OperationStatus
        ) {
            if (operationStatus == BizOperation.OperationStatus.SUCCESS && mUIHandler != null) {
                mUIHandler!!.post(UpdateUIViewsRunnable())
            }
        }

        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            results: Any
        ) {
            if (results is SocialProfileDTO) {
                socialProfile = results
            }
        }
    }

    /**
     * Reads only fields, so it can be posted any number of times: from setupListeners, both
     * listeners and updateHandicapView. Each run redraws the whole screen from the current state.
     */
    inner class UpdateUIViewsRunnable : Runnable {
        @JvmField
        val activity: PlayCourseConfigOptionsActivity = this@PlayCourseConfigOptionsActivity

        override fun run() {
            if (courseDetails == null) {
                return  // Could possibly happen.
            }

            // if user account is not showing data consent, hide uploads feature
            if (!UserBizMgr.getUserUploadConsentPreference()) {
                // The banner is the unavailable message, a space and the manage message. Both
                // spans start at msgUnavailable.length, so with a 20-character first message they
                // cover index 20 (the space) through the end, and only that tail is colored and
                // tappable.
                mManagePermissionBanner!!.visibility = View.VISIBLE
                val msgUnavailable = getString(R.string.golf_lbl_round_settings_consent_feature_unavailable)
                val msgCanManage = getString(R.string.msg_manage_permissions)
                val showMsg = SpannableStringBuilder(msgUnavailable).append(" ").append(msgCanManage)
                val colorSpan = ForegroundColorSpan(mColorOrangeDark3)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val tag = "PlyCrsCfgOptnsActivity"
                        Glog.debug2(tag, "startDataConsentSettings")
                        DataConsentSettingsActivity.launch(this@PlayCourseConfigOptionsActivity)
                    }

                    // Not calling super skips ClickableSpan's default link color and underline, so
                    // the link keeps the color from the ForegroundColorSpan and has no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }
                showMsg.setSpan(clickableSpan, msgUnavailable.length, showMsg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                showMsg.setSpan(colorSpan, msgUnavailable.length, showMsg.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                mManagePermissionBanner!!.text = showMsg
                // Without LinkMovementMethod the TextView does not deliver taps to the
                // ClickableSpan.
                mManagePermissionBanner!!.movementMethod = LinkMovementMethod.getInstance()
                // Without upload consent the exclude-stats and share rows are hidden, while the
                // banner points to the consent settings.
                mExcludeStats!!.visibility = View.GONE
                mExcludeStatsDescription!!.visibility = View.GONE
                mShareScoreCardLayout!!.visibility = View.GONE
            } else {
                mManagePermissionBanner!!.visibility = View.GONE
                mExcludeStats!!.visibility = View.VISIBLE

                // for child account - hide scorecard share option
                if (UserBizMgr.isChildAccount) {
                    mShareScoreCardLayout!!.visibility = View.GONE
                    mShareScorecardDetailsTextView!!.visibility = View.GONE
                } else {
                    mShareScoreCardLayout!!.visibility = View.VISIBLE
                    mShareScorecardDetailsTextView!!.visibility = View.VISIBLE
                }
            }
            if (backNineCourseDetails == null) {
                // Name is force-unwrapped on both courses, so a course without a name ends this
                // run with an exception.
                mSectionHeader!!.setPrimaryText(courseDetails!!.Name!!)
            } else {
                val combinedTitle = NinePlusNineUtil.combineScores(courseDetails!!.Name!!, backNineCourseDetails!!.Name!!)
                mSectionHeader!!.setPrimaryText(combinedTitle)
            }
            if (tournament != null) {
                mRoundTypeLayout!!.visibility = View.GONE
                mTournamentRoundTypeLabel!!.visibility = View.VISIBLE
                mTournamentRoundTypeTextView!!.visibility = View.VISIBLE
                mTournamentDateTextView!!.visibility = View.VISIBLE
                mTournamentDateLabel!!.visibility = View.VISIBLE
                // In a tournament the round type is fixed by the leaderboard and shown as
                // read-only text; a missing start time clears the date text.
                val startTime: DateTime? = tournament!!.leaderboard.startTime
                mTournamentDateTextView!!.text = if (startTime == null) null else GolfUtility.longDateFormatter.print(startTime)
                val tournRoundType = tournament!!.leaderboard.roundType
                if ("BACK_9" == tournRoundType) {
                    mTournamentRoundTypeTextView!!.text = mRoundTypeBackHoles
                } else if ("FRONT_9" == tournRoundType) {
                    mTournamentRoundTypeTextView!!.text = mRoundTypeFrontHoles
                } else { // default to ALL
                    mTournamentRoundTypeTextView!!.text = mRoundTypeAllHoles
                }
            } else { // not tournament, non race play mode
                mRoundTypeLayout!!.visibility = View.VISIBLE
                mTournamentRoundTypeLabel!!.visibility = View.GONE
                mTournamentRoundTypeTextView!!.visibility = View.GONE
                mTournamentDateTextView!!.visibility = View.GONE
                mTournamentDateLabel!!.visibility = View.GONE
                if ("BACK_9" == roundType) {
                    mRoundTypeTextView!!.text = mRoundTypeBackHoles
                } else if ("FRONT_9" == roundType) {
                    mRoundTypeTextView!!.text = mRoundTypeFrontHoles
                } else { // default to ALL
                    mRoundTypeTextView!!.text = mRoundTypeAllHoles
                }
            }
            // teeBox is force-unwrapped here, so a course passed without a tee box fails on the
            // first refresh.
            mTeeBox!!.text = teeBox!!.Name
            if (backNineTeeBox == null) {
                mBackNineTeeBoxLayout!!.visibility = View.GONE
                mTeeBoxLabel!!.text = mTeeBoxHint
            } else {
                mBackNineTeeBoxLayout!!.visibility = View.VISIBLE
                mBackNineTeeBox!!.text = backNineTeeBox!!.Name
                // With a back-nine tee box the two labels become the hint followed by " 1" and "
                // 2".
                mTeeBoxLabel!!.text = "$mTeeBoxHint 1"
                mBackNineTeeBoxLabel!!.text = "$mTeeBoxHint 2"
            }
            var hdcp = 0
            if (roundHandicap?.handicap != null) {
                hdcp = roundHandicap!!.handicap
            }
            // hdcp value can get very big not wanting to show BIG numbers at the UI
            if (hdcp > 50) {
                hdcp = 50
            } else if (hdcp < -10) {
                hdcp = -10
            }

            // Show the currently selected handicap
            mCourseHandicap!!.text = hdcp.toString()
            if (tournament != null) {
                // Tournament rounds always share the scorecard during the round.
                applyShareScorecardOption(this@PlayCourseConfigOptionsActivity, SCORECARD_SHARE_DURING_ROUND)
                mShareScorecard!!.isEnabled = false
            } else if (socialProfile != null) {
                // check if there is any passed pref override. If yes, store it in the profile.
                if (intent.hasExtra(EXTRA_SHARE_SCORECARD)) { // from round settings
                    // A value other than the three constants leaves the flags untouched.
                    when (intent.getIntExtra(EXTRA_SHARE_SCORECARD, SCORECARD_SHARE_DURING_ROUND)) {
                        SCORECARD_SHARE_DURING_ROUND -> {
                            socialProfile!!.makeGolfScorecardsPrivate = false
                            socialProfile!!.allowGolfLiveScoring = true
                            mShareScorecard!!.setText(R.string.lbl_share_scorecard_during_round)
                        }

                        SCORECARD_SHARE_AFTER_ROUND -> {
                            socialProfile!!.makeGolfScorecardsPrivate = false
                            socialProfile!!.allowGolfLiveScoring = false
                            mShareScorecard!!.setText(R.string.lbl_share_scorecard_after_round)
                        }

                        SCORECARD_SHARE_OFF -> {
                            socialProfile!!.makeGolfScorecardsPrivate = true
                            socialProfile!!.allowGolfLiveScoring = false
                            mShareScorecard!!.setText(R.string.lbl_share_scorecard_off)
                        }
                    }
                }
                // The label is then derived again from the profile flags, so the result matches
                // whatever the override above set.
                applyShareScorecardOption(this@PlayCourseConfigOptionsActivity, shareScorecardSetting())
                mShareScorecard!!.isEnabled = true
            }
            // The tournament-mode row is shown only when the subscription reports the
            // GREEN_CONTOURS feature; until the callback runs the row keeps its previous
            // visibility.
            SubscriptionProviderCompat.hasActiveFeatureAsync(SubscriptionFeature.GREEN_CONTOURS) { hasFeature: Boolean ->
                mTournamentModeLayout!!.visibility = if (hasFeature) View.VISIBLE else View.GONE
            }
        }
    }
    /**
     * The selections go back to the caller under the same extra keys this activity reads.
     * The share setting is returned only once socialProfile has been loaded.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Return the selected round options to the caller.
            val intent = Intent()
            // The back-nine course and back-nine tee box are not put into this result.
            intent.putExtra(EXTRA_COURSE_DETAILS, courseDetails)
            intent.putExtra(EXTRA_COURSE_ROUND_TYPE, roundType)
            intent.putExtra(EXTRA_COURSE_TEEBOX, teeBox)
            intent.putExtra(EXTRA_COURSE_ROUND_HANDICAP, roundHandicap)
            socialProfile?.let { intent.putExtra(EXTRA_SHARE_SCORECARD, shareScorecardSetting()) }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content frame is set before the extras are read, and the back callback is tied to
        // this activity's lifecycle.
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.golf_round_settings_title)
        setContentFrame(R.layout.play_course_config_options_layout)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val intent = intent
        courseDetails = intent.getParcelableExtra(EXTRA_COURSE_DETAILS)
        backNineCourseDetails = intent.getParcelableExtra(EXTRA_BACK_NINE_COURSE_DETAILS)
        tournament = intent.getParcelableExtra(EXTRA_COURSE_TOURNAMENT)
        if (tournament != null) {
            // overriding roundType to the tournament roundType
            roundType = tournament!!.leaderboard.roundType ?: "ALL"
        } else {
            // The null check also covers an extra that is present but holds a null string, which
            // falls back to "ALL".
            roundType = if (intent.hasExtra(EXTRA_COURSE_ROUND_TYPE) && intent.getStringExtra(EXTRA_COURSE_ROUND_TYPE) != null) {
                intent.getStringExtra(EXTRA_COURSE_ROUND_TYPE)
            } else {
                "ALL"
            }
        }
        // No default is applied to these extras; fetchRoundHandicaps and the view refresh need
        // courseDetails and teeBox to be set here.
        teeBox = intent.getParcelableExtra(EXTRA_COURSE_TEEBOX)
        backNineTeeBox = intent.getParcelableExtra(EXTRA_BACK_NINE_COURSE_TEEBOX)
        roundHandicap = intent.getParcelableExtra(EXTRA_COURSE_ROUND_HANDICAP)
    }

    override fun onPause() {
        // Dismissing before super.onPause keeps dialogs from outliving the paused window. Clearing
        // the fields drops references to the dismissed dialogs.
        if (handicapDialog != null) {
            handicapDialog!!.dismiss()
            handicapDialog = null
        }
        if (roundTypeDialog != null) {
            roundTypeDialog!!.dismiss()
            roundTypeDialog = null
        }
        if (shareScorecardDialog != null) {
            shareScorecardDialog!!.dismiss()
            shareScorecardDialog = null
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // Populate the handicap info for the user.
        fetchRoundHandicaps()

        // Load the signed-in user's social profile.
        userBizMgr.getSignedInUserSocialProfileFromCache(BizOperation.Priority.UI_PRIORITY, socialListener)


        // Also posts an immediate refresh, which draws the intent's values before either fetch
        // returns.
        setupListeners()
        // Posted so it runs after the current main-thread work; jumpDrawablesToCurrentState then
        // shows the switch in its current state without the toggle animation.
        Handler(Looper.getMainLooper()).post { mTournamentModeSwitch!!.jumpDrawablesToCurrentState() }
    }

    override fun onStop() {
        // Cancel ongoing backend operation if not already completed
        if (fetchOperationId != -1L) {
            // Only the handicap fetch is cancelled. fetchOperationId is not reset here, so it
            // returns to -1 only through handicapListener.onComplete.
            BizOperationManager.instance.cancelOperation(fetchOperationId)
        }
        hideLoadingIndicator(-1)
        super.onStop()
    }

    /** The start button binds the scorecard service; once it is connected, the round is handed over. */
    override fun onServiceMessengerConnected() {
        val model = StartARoundViewModel()
        model.setReadyForStart(false)
        // A null roundHandicap or handicap gives 0. The raw handicap is passed without the -10..50
        // display clamp, so a fetched 54 goes on as 54.
        val handicap: Short = if (roundHandicap?.handicap != null) roundHandicap?.handicap?.toShort() ?: 0 else 0
        model.setRoundHandicap(
            handicap
        )
        model.tournament = tournament
        model.backNineCourseDetails = backNineCourseDetails
        model.socialProfile = socialProfile
        model.courseDetails = courseDetails
        // The back-nine tee box is passed with the front tee box, and it is null for a single
        // course.
        model.setRoundSelection(roundType, teeBox, backNineTeeBox)
        // The share, stats and tournament mode choices of this screen, as the start graph keeps them.
        model.startRoundSettingData.value = model.startRoundSettingData.value?.copy(
            shareScorecardOption = when (socialProfile?.let { shareScorecardSetting() }) {
                SCORECARD_SHARE_DURING_ROUND -> ShareScorecardOption.DURING_AND_AFTER
                SCORECARD_SHARE_AFTER_ROUND -> ShareScorecardOption.AFTER
                SCORECARD_SHARE_OFF -> ShareScorecardOption.NOT_NOW
                else -> ShareScorecardOption.DEFAULT
            },
            includeScorecardInStats = !excludeFromStats,
            tournamentMode = isTournamentModeEnabled,
        )
        // lifecycleScope cancels this coroutine if the activity is destroyed first, and then
        // neither isActive nor finish is reached.
        lifecycleScope.launch {
            // The round is started with these options as the start graph starts it.
            StartRoundAction({}, model).run()
            // The round now runs: the play course flag (AbstractPlayCourseActivity.isActive) that MainActivity clears.
            isActive = true
            // The caller receives RESULT_CANCELED and none of the extras that the back handler
            // returns.
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onServiceMessengerDisconnected() {
    }

    /**
     * Requires a loaded socialProfile. The private flag wins: both flags true gives OFF, both
     * false or null gives AFTER. For example, private=false with live=true gives DURING_ROUND (0),
     * which is also that option's index in the share dialog.
     */
    fun shareScorecardSetting(): Int {
        if (socialProfile!!.makeGolfScorecardsPrivate == true) {
            return SCORECARD_SHARE_OFF
        } else if (socialProfile!!.allowGolfLiveScoring == true) {
            return SCORECARD_SHARE_DURING_ROUND
        } else {
            return SCORECARD_SHARE_AFTER_ROUND
        }
    }

    fun fetchRoundHandicaps() {
        // Skip when the user id is invalid or a fetch is already running.
        val curUserId = UserBizMgr.getSignedInUserProfileIDFromCache()
        // A signed-in user id of -1 or an id already in fetchOperationId skips the request, so at
        // most one handicap fetch runs at a time.
        if (curUserId != -1L
            && fetchOperationId == -1L
        ) {
            // courseDetails, teeBox, its Name and Type, and roundType are all force-unwrapped, so
            // each must be non-null. The request names a single player, the signed-in user id as a
            // string.
            fetchOperationId = playerBizMgr.fetchRoundHandicaps(
                this,
                courseDetails!!.GlobalLayoutId,
                teeBox!!.Name!!,
                teeBox!!.Type!!,
                roundType!!,
                Array(1) { curUserId.toString() },
                BizOperation.Priority.UI_PRIORITY,
                handicapListener
            )
        }
    }

    fun updateShareScorecardDetails() {
        // The text does not depend on which share option is chosen. Without consent it is only the
        // handicap footer; with consent it is the tournament or weekly share text, then the
        // handicap footer, then the ranking footer, separated by blank lines.
        val sb = SpannableStringBuilder()

        // if user has not given consent
        if (!UserBizMgr.getUserUploadConsentPreference()) {
            sb.append(getString(R.string.implicit_consent_handicap_footer))
        } else {
            if (tournament != null) {// tournament mode
                sb.append(getString(R.string.implicit_consent_round_settings_tournament_scorecard_share_2))
            } else {
                sb.append(getString(R.string.implicit_consent_round_settings_weekly_scorecard_share_2))
            }
            sb.append("\n\n")
            sb.append(getString(R.string.implicit_consent_handicap_footer))
            sb.append("\n\n")
            sb.append(getString(R.string.implicit_consent_round_settings_ranking_explanation_footer))
        }
        mShareScorecardDetailsTextView!!.text = sb
    }

    /**
     * The handicap type that goes with the chosen tee box: its Type, or the round handicap's type
     * when the tee box gives none (as the scorecard settings keep it).
     */
    val handicapType: String?
        get() = teeBox?.Type?.takeIf { it.isNotEmpty() } ?: roundHandicap?.handicapType

    /** Shows the round handicap after the picker set it, through the posted view refresh. */
    fun updateHandicapView() {
        // Does nothing while mUIHandler is null.
        mUIHandler?.post(UpdateUIViewsRunnable())
    }

    fun setupListeners() {
        // only once the course details and the UI handler are available
        if (courseDetails == null || mUIHandler == null) {
            return
        }
        mUIHandler!!.post(UpdateUIViewsRunnable())
        // Listeners are assigned again on each onStart and replace the previous ones rather than
        // stacking.
        mExcludeStatsSwitch!!.setOnClickListener(ClickDispatcher(this, 24))
        mTournamentModeSwitch!!.setOnCheckedChangeListener(PlayCourseCheckedListener(2))
    }

    // region Click handlers
    @OnClick(R.id.course_handicap)
    public fun showCourseHandicapDialog() {
        // The picker shows the stored handicap clamped to -10..50 and maps it to picker values
        // 0..60.
        if (courseDetails == null) {
            return
        }
        var handicapValue: Int
        handicapValue = if (roundHandicap?.handicap != null) {
            roundHandicap!!.handicap
        } else {
            0
        }

        // check for max/min values of hdcp
        if (handicapValue > 50) {
            handicapValue = 50
        } else if (handicapValue < -10) {
            handicapValue = -10
        }
        val np = NumberPicker(this)
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // typing into it is not possible.
        np.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        np.isClickable = false
        np.minValue = 0
        np.maxValue = 60
        // picker value 0 stands for a handicap of -10
        np.value = handicapValue - (-10)
        np.wrapSelectorWheel = false
        np.setFormatter { value -> (value - 10).toString() }
        np.setBackgroundColor(getColor(R.color.surface_background_hero))
        // Calls a private NumberPicker method through reflection; any failure is logged and the
        // dialog still opens.
        try {
            val method = np.javaClass.getDeclaredMethod("changeValueByOne", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(np, true)
        } catch (e: NoSuchMethodException) {
            AndroidUtil.logException(e)
        } catch (e: IllegalAccessException) {
            AndroidUtil.logException(e)
        } catch (e: IllegalArgumentException) {
            AndroidUtil.logException(e)
        } catch (e: InvocationTargetException) {
            AndroidUtil.logException(e)
        }
        // The empty click listener and the consuming long-click listener keep taps and long
        // presses on the picker from doing anything beyond the wheel scrolling.
        np.setOnClickListener { }
        np.setOnLongClickListener { true }
        val npContainer = FrameLayout(this)
        npContainer.addView(
            np,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )

        val builder = AlertDialogADABuilder(
            this,
            R.style.AlertDialogTheme
        )
        // Cancel has no listener, so handicapDialog stays set until onPause dismisses and clears
        // it.
        handicapDialog = builder.setTitle(resources.getString(R.string.golf_lbl_course_handicap))
            .setView(npContainer)
            .setPositiveButton(R.string.lbl_done, DialogClickListener(np))
            .setNegativeButton(R.string.lbl_cancel, null)
            .show()
    }

    @OnClick(R.id.round_type_layout)
    fun showRoundTypeDialog() {
        if (courseDetails == null) {
            return
        }
        val holes = courseDetails!!.Holes
        // Returns without a dialog when the course has no hole list.
        if (holes.isNullOrEmpty()) {
            return
        }
        val res = resources
        // Front 9 and Back 9 are only offered for 18-hole courses.
        val numHoles = holes.size
        // Any hole count other than 18, such as 9 or 27, offers only "ALL".
        val roundTypes: Array<String> = if (numHoles == 18) { // "ALL" is index 0, "FRONT_9" index 1, and "BACK_9" index 2
            arrayOf(res.getString(R.string.golf_round_type_all_holes),
                res.getString(R.string.golf_round_type_front_9),
                res.getString(R.string.golf_round_type_back_9))
        } else { // Only "ALL" is index 0
            arrayOf(res.getString(R.string.golf_round_type_all_holes))
        }

        // check which option was already selected and select accordingly
        val selectedRoundTypeIdx = when (roundType) {
            "FRONT_9" -> 1
            "BACK_9" -> 2
            else -> 0
        }

        val builder = AlertDialogADABuilder(
            this,
            R.style.AlertDialogTheme
        )
        roundTypeDialog = builder.setTitle(res.getString(R.string.golf_lbl_round_type))
            .setSingleChoiceItems(roundTypes, selectedRoundTypeIdx, RoundTypeDialogClickListener())
            .show()
    }

    @OnClick(R.id.share_scorecard_layout)
    fun showShareScorecardDialog() {
        // The dialog needs the loaded profile, because its flags give the preselected option and
        // receive the choice.
        if (socialProfile == null) {
            return
        }
        val res = resources

        // order of the options need to match the constants added
        val roundTypes = arrayOf(res.getString(R.string.lbl_share_scorecard_during_round), res.getString(R.string.lbl_share_scorecard_after_round), res.getString(R.string.lbl_share_scorecard_off))

        // check which option was already selected and select accordingly
        val selectedRoundTypeIdx = shareScorecardSetting()

        val builder = AlertDialogADABuilder(
            this,
            R.style.AlertDialogTheme
        )
        shareScorecardDialog = builder.setTitle(res.getString(R.string.lbl_share_scorecard))
            .setSingleChoiceItems(roundTypes, selectedRoundTypeIdx, ScorecardDialogClickListener())
            .show()
    }

    @OnClick(R.id.start_button)
    fun startButtonClick() {
        // The default start screen is saved as HOMEPAGE before the round starts. The round itself
        // starts only in onServiceMessengerConnected, after the scorecard service binds.
        PreferencesCacheHelper.setDefaultStartScreen(StartScreenEnum.HOMEPAGE)
        showLoadingIndicator(1)
        bindToScorecardService()
    }
    // endregion

    // region Inner Helper Classes
    private inner class DialogClickListener(private val mNumberPicker: NumberPicker) : DialogInterface.OnClickListener {
        /**
         * Picker value 22 stores and shows 12. With a null roundHandicap the safe call stores
         * nothing while the label still shows the value, so the next refresh shows 0 again.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                roundHandicap?.handicap = mNumberPicker.value + (-10)
                mCourseHandicap!!.text = (mNumberPicker.value + (-10)).toString()
            }
            handicapDialog = null
        }
    }

    internal inner class RoundTypeDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Selecting an option applies it and closes the dialog at once, without a confirm
            // button.
            when (which) {
                0 -> {
                    roundType = "ALL"
                    mRoundTypeTextView!!.text = mRoundTypeAllHoles
                }

                1 -> {
                    roundType = "FRONT_9"
                    mRoundTypeTextView!!.text = mRoundTypeFrontHoles
                }

                2 -> {
                    roundType = "BACK_9"
                    mRoundTypeTextView!!.text = mRoundTypeBackHoles
                }
            }
            roundTypeDialog = null
            dialog.dismiss()
        }
    }

    private inner class ScorecardDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // The three indexes give these flags: 2 gives private=true, live=false; 0 gives
            // private=false, live=true; 1 gives both false. shareScorecardSetting decodes these
            // back to the same index.
            socialProfile?.makeGolfScorecardsPrivate = which == SCORECARD_SHARE_OFF
            socialProfile?.allowGolfLiveScoring = which == SCORECARD_SHARE_DURING_ROUND
            // Stored in this activity's intent so UpdateUIViewsRunnable can apply it again to a
            // reloaded profile.
            intent.putExtra(EXTRA_SHARE_SCORECARD, which)
            applyShareScorecardOption(this@PlayCourseConfigOptionsActivity, which)
            shareScorecardDialog = null
            dialog.dismiss()
        }
    } // endregion

    companion object {
        /** The value PlayCourseCheckedListener reads before the tournament switch changes (0). */
        const val DEFAULT_VALUE = 0
        // identifier for intent extras - part of navigational options
        const val EXTRA_COURSE_DETAILS = "extra.course.details"
        const val EXTRA_BACK_NINE_COURSE_DETAILS = "extra.back.nine.course.details"
        const val EXTRA_COURSE_ROUND_TYPE = "extra.course.selected.roundType"
        const val EXTRA_COURSE_TEEBOX = "extra.course.selected.teebox"
        const val EXTRA_BACK_NINE_COURSE_TEEBOX = "extra.back.nine.course.selected.teebox"
        const val EXTRA_COURSE_ROUND_HANDICAP = "extra.course.selected.handicap"
        const val EXTRA_COURSE_TOURNAMENT = "extra.tournament"
        const val EXTRA_SHARE_SCORECARD = "extra.course.share.scorecard"
        const val ORIGIN_INDEX = 0

        // options for share scorecard setting
        const val SCORECARD_SHARE_DURING_ROUND = 0
        /**
         * These values are the share dialog positions, the EXTRA_SHARE_SCORECARD values and the
         * results of shareScorecardSetting, so their order must stay the same.
         */
        const val SCORECARD_SHARE_AFTER_ROUND = 1
        const val SCORECARD_SHARE_OFF = 2

        @JvmStatic
        fun applyShareScorecardOption(activity: PlayCourseConfigOptionsActivity, selectedIndex: Int) {
            // Sets only the label and details text and does not touch the profile flags. Any index
            // outside 0..2 changes nothing.
            when (selectedIndex) {
                SCORECARD_SHARE_DURING_ROUND -> {
                    activity.mShareScorecard!!.setText(R.string.lbl_share_scorecard_during_round)
                    activity.updateShareScorecardDetails()
                }

                SCORECARD_SHARE_AFTER_ROUND -> {
                    activity.mShareScorecard!!.setText(R.string.lbl_share_scorecard_after_round)
                    activity.updateShareScorecardDetails()
                }

                SCORECARD_SHARE_OFF -> {
                    activity.mShareScorecard!!.setText(R.string.lbl_share_scorecard_off)
                    activity.updateShareScorecardDetails()
                }
            }
        }
    }
}
