/*
 * Shows and edits one golf scorecard's settings: course handicap, tee box, sharing, and whether
 * the round counts toward statistics. onStart calls fetchData, which loads the scorecard from the
 * server through LeaderboardBizMgr when upload consent is on, or from the locally stored scorecard
 * details otherwise. It then loads course details to fill the tee box list. Each listener's
 * onResults fills the fields, and its onComplete starts the next step or shows an error dialog.
 * Click handlers update in-memory fields, and the save menu item either sends them as replace
 * operations or writes them into the cached details JSON. finishWithStatus then returns the chosen
 * round options to the caller and closes the screen.
 */
package com.garmin.android.apps.golf.ui.activities.leaderboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.UpdateDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.service.HandicapHoleRanking
import com.garmin.android.apps.golf.service.HandicapStrokesUtil
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.DialogClickListener
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardDetailsActivity
import com.garmin.android.apps.golf.ui.activities.settings.DataConsentSettingsActivity
import com.garmin.android.apps.golf.ui.adapters.courses.TeeboxPredicate
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationResultListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

import app.nfc.support.SortComparator
import scorecard.ScorecardSettingsClickListener

import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.Objects

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * The open members let a subclass swap the layout, the course lookup, the view rendering and the
 * save steps while keeping the same load and save flow.
 */
open class ScorecardSettingsActivity : BaseGolfActivity() {
    /**
     * Views bound by ButterKnife; as lateinit properties, touching any of them before binding
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.txt_course_handicap)
    lateinit var mPlayerHandicapView: TextView

    @BindView(R.id.layout_exclude_scorecard)
    lateinit var mExcludeStatsLayout: LinearLayout

    @BindView(R.id.txt_exclude_scorecard_header)
    lateinit var mExcludeStatsHeader: TextView

    @BindView(R.id.leaderboard_profile_header)
    lateinit var mLeaderBoardProfileHeader: TextView

    @BindView(R.id.layout_share_scorecard_option)
    lateinit var mShareScorecardOption: RelativeLayout

    @BindView(R.id.header_account_manage_privacy)
    lateinit var mPrivacyHeader: TextView

    @BindView(R.id.allow_user_permission)
    lateinit var mManagePermissionBanner: TextView

    @BindView(R.id.txt_share_scorecard)
    lateinit var mShareScorecardEditText: TextView

    @BindView(R.id.switch_exclude_scorecard)
    lateinit var mExcludeStatsSwitch: SwitchCompat

    @BindView(R.id.switch_share_scorecard)
    lateinit var mShareScorecardSwitch: SwitchCompat

    @BindView(R.id.txt_teebox)
    lateinit var mTeeBoxView: TextView

    /**
     * Message strings for the privacy dialog, chosen in showPrivacyChangeDialog by leaderboard
     * access type, whether the leaderboard has finished, week membership and the current privacy
     * state.
     */
    @BindString(R.string.golf_weekly_leaderboard_private_to_public)
    @JvmField
    var golfWeeklyLeaderboardPrivateToPublicMessage: String? = null

    @BindString(R.string.golf_weekly_leaderboard_public_to_private)
    @JvmField
    var golfWeeklyLeaderboardPublicToPrivateMessage: String? = null

    @BindString(R.string.golf_closed_leaderboard_private_to_public_open_weekly)
    @JvmField
    var golfClosedPrivateOpenWeeklyToPublicMessage: String? = null

    @BindString(R.string.golf_closed_leaderboard_private_to_private_open_weekly)
    @JvmField
    var golfClosedPrivateOpenWeeklyToPrivateMessage: String? = null

    @BindString(R.string.golf_closed_leaderboard_private_to_public_closed_weekly)
    @JvmField
    var golfClosedPrivateClosedWeeklyToPublicMessage: String? = null

    @BindString(R.string.golf_closed_leaderboard_private_to_private_closed_weekly)
    @JvmField
    var golfClosedPrivateClosedWeeklyToPrivateMessage: String? = null

    /**
     * Held so onStop can dismiss whichever dialog is still open.
     */
    var mAlertDialog: AlertDialog? = null
    var mErrorDialog: ErrorDialogFragment? = null

    /**
     * Tee boxes of the course after sortTeeboxesByGender; mTeeboxIndex points into this array and
     * is null when the scorecard's tee box name is not found. A null or empty array makes
     * fetchData and handleFetchStatus start a course fetch.
     */
    var mTeeboxes: Array<TeeboxDTO?>? = null
    var mTeeboxIndex: Int? = null

    /**
     * Handicap being edited, clamped to -10..50 by updateViews and compared with the scorecard's
     * playerHandicap to decide whether a change is sent.
     */
    var mCourseHandicap: Int? = null
    /**
     * True when the scorecard's publicRound is null or false; the share switch shows its inverse.
     */
    var mIsPrivate: Boolean? = false

    /**
     * A null mScorecardDTO means nothing is loaded yet, and fetchData uses that to choose the
     * first fetch. mScorecardDetailsJson is set only on the local path and is what the cache save
     * writes back.
     */
    var mLeaderboardDTO: LeaderboardDTO? = null
    var mScorecardDTO: ScorecardDTO? = null
    var mScorecardDetailsJson: ScorecardDetailsJsonDTO? = null

    var mIsExcludedFromStats: Boolean? = false

    var mMenu: Menu? = null

    /**
     * True for launches carrying the cached extra; the course id then comes from mCourseGlobalId
     * instead of the leaderboard, and updateViews sets the share switch even for the in-round
     * type.
     */
    var mIsCached: Boolean? = false

    var mCourseDetails: GolfCourseDetailsDTO? = null
    /**
     * Stays at -1 when the intent lacks the scorecard id extra.
     */
    var mScorecardId: Long = 0

    var mScorecardType: String? = null

    /**
     * Defaults to true when a server DTO has no value, and is forced to false for cached launches
     * and locally loaded scorecards.
     */
    var mIsLiveScoringAllowed: Boolean? = false
    /**
     * mGolfCourseBizMgr serves course lookups, mLeaderboardBizMgr the server scorecard fetch, and
     * mScorecardBizMgr the local load and cache write.
     */
    val mLeaderboardBizMgr = LeaderboardBizMgr()
    val mScorecardBizMgr = ScorecardBizMgr.getInstance()
    val mGolfCourseBizMgr = GolfCourseBizMgr()
    var mCourseGlobalId: Int? = null

    /**
     * Colour applied to the clickable part of the consent banner.
     */
    @BindColor(R.color.orange_dark3)
    @JvmField
    var mColorOrangeDark3 = 0

    /**
     * Read once in onCreate; a subclass returns another layout id here.
     */
    @LayoutRes
    open fun getContentLayoutId(): Int {
        return R.layout.scorecard_settings_layout
    }

    /**
     * Returns the operation id so onStop can cancel the fetch; courseGlobalId must be non-null or
     * the !! throws.
     */
    open fun fetchCourseDetails(
        context: Context,
        courseGlobalId: Int?,
        listener: BizOperationResultListener<Any>?
    ): Long {
        return mGolfCourseBizMgr.fetchCourseDetails(
            context, courseGlobalId!!,
            null, BizOperation.Priority.UI_PRIORITY, listener
        )
    }

    /**
     * Two-step load. With no scorecard, it fetches the scorecard, and that listener's onComplete,
     * through handleFetchStatus, starts the course fetch. With a scorecard but no tee boxes, it
     * fetches the course directly. With both held, as after a stop and restart, it does nothing.
     */
    fun fetchData() {
        Glog.debug2(TAG, "fetchData")
        if (mScorecardDTO == null) {
            showLoadingIndicator(ZERO)
            // Consent picks the source: the server scorecard when uploading is allowed, otherwise
            // the locally stored details entity.
            if (UserBizMgr.getUserUploadConsentPreference()) {
                mFetchScorecardOpId = mLeaderboardBizMgr.fetchScorecard(
                    this,
                    mScorecardId,
                    BizOperation.Priority.UI_PRIORITY,
                    mFetchScorecardListener
                )
            } else {
                mFetchDtoOpId = mScorecardBizMgr.fetchDTOFromScorecardDetailsEntity(
                    this@ScorecardSettingsActivity, mScorecardId,
                    BizOperation.Priority.UI_PRIORITY, mFetchDtoListener
                )
            }
        } else if (mTeeboxes == null || mTeeboxes!!.isEmpty()) {
            showLoadingIndicator(ZERO)
            // Cached launches carry the course id in the intent; otherwise mLeaderboardDTO must be
            // present or its !! throws.
            mFetchCourseOpId = fetchCourseDetails(
                this,
                if (mIsCached == true) mCourseGlobalId else mLeaderboardDTO!!.courseGlobalId,
                mFetchCourseListener
            )
        }
    }

    /**
     * Lets the error dialog's negative button close the screen without setting a result.
     */
    fun finishActivity() {
        super.finish()
    }

    /**
     * Shared onComplete step for both scorecard fetch listeners. With a null mUIHandler it stops
     * after hiding the indicator. On success, it chains the course fetch if tee boxes are missing,
     * and otherwise posts a view refresh. On failure, it shows an error dialog whose retry calls
     * fetchData, which fetches the scorecard again only while mScorecardDTO is still null.
     */
    fun handleFetchStatus(status: OperationStatus) {
        hideLoadingIndicator(ZERO)
        if (mUIHandler == null) return
        if (status == OperationStatus.SUCCESS) {
            if (mTeeboxes == null || mTeeboxes!!.isEmpty()) {
                showLoadingIndicator(ZERO)
                mFetchCourseOpId = fetchCourseDetails(
                    this,
                    if (mIsCached == true) mCourseGlobalId else mLeaderboardDTO!!.courseGlobalId,
                    mFetchCourseListener
                )
            } else postUpdateUI()
        } else {
            mErrorDialog = ErrorDialogFragment.forStatus(status, -1)
            mErrorDialog?.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                override fun onPositiveClick() {
                    fetchData()
                }

                override fun onNegativeClick() {
                    finishActivity()
                }
            }
            mErrorDialog?.show(supportFragmentManager, "ErrorDialogFragment")
        }
    }

    /**
     * Posted through mUIHandler so the indicator is hidden and the views redrawn on the handler's
     * thread, not inside a fetch callback.
     */
    inner class UpdateUIViewsRunnable : Runnable {
        override fun run() {
            hideLoadingIndicator(ZERO)
            updateViews()
        }
    }

    /**
     * Reads the launch intent. With a scorecard DTO extra, the handicap, privacy and live-scoring
     * fields are taken from it at once. Without one, only the id, the cache flag and the course id
     * are kept, and a fetch listener fills the fields later. The leaderboard extra is read in both
     * cases and may be null.
     */
    open fun initData(intent: Intent) {
        mScorecardDTO = intent.getParcelableExtra("extra.scorecard")
        mScorecardType = intent.getStringExtra("extra.scorecard.type")
        if (mScorecardDTO == null) {
            Glog.debug2(TAG, "initData mScorecardDTO == null")
            mIsCached = intent.getBooleanExtra("extra.scorecard.cached", false)
            if (mIsCached == true) {
                Glog.debug2(TAG, "initData isCached.")
                mIsLiveScoringAllowed = false
                // mCourseGlobalId stays null when the extra is absent.
                if (intent.hasExtra("extra.course.global.id")) mCourseGlobalId =
                    intent.getIntExtra("extra.course.global.id", -1)
            }
            mScorecardId = intent.getLongExtra("extra.scorecard.id", -1)
        } else {
            Glog.debug2(
                TAG, "initData not cached..."
                        + "mIsExcluedFromStats? " + mScorecardDTO!!.excludeFromStats
            )
            mCourseHandicap = mScorecardDTO!!.playerHandicap
            val mPublicFlag = mScorecardDTO!!.publicRound
            // A missing publicRound counts as private: null or false gives true, and only true
            // gives false.
            mIsPrivate = mPublicFlag == null || !mPublicFlag
            mIsLiveScoringAllowed = mScorecardDTO!!.liveScoring ?: true
        }
        mLeaderboardDTO = intent.getParcelableExtra("extra.leaderboard")
    }

    /**
     * Sets the icon as the right drawable and again as the relative end drawable.
     */
    open fun setTeeBoxDrawable(drawable: Drawable?) {
        mTeeBoxView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        mTeeBoxView.setCompoundDrawablesRelative(null, null, drawable, null)
    }

    /**
     * Shows a number-picker dialog for the handicap. The picker itself is handed to the Done
     * button's DialogClickListener, and Cancel has no listener, so cancelling leaves
     * mCourseHandicap as it was.
     */
    @OnClick(R.id.course_handicap, R.id.course_handicap_layout)
    fun showCourseHandicapDialog() {
        val picker = NumberPicker(this)
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        picker.isClickable = false
        picker.minValue = ZERO
        picker.maxValue = 60
        // Picker position is handicap + 10: a handicap of 12 opens at position 22, displayed as
        // "12"; no handicap opens at position 0, displayed as "-10".
        picker.value = if (mCourseHandicap != null) mCourseHandicap!! + 10 else ZERO
        // Without wrapping, scrolling stops at -10 and 50 instead of jumping from one end to the
        // other.
        picker.wrapSelectorWheel = false
        // Picker positions 0..60 stand for handicaps -10..50
        val list = Array(61) { i -> (i - 10).toString() }
        picker.displayedValues = list
        // The FrameLayout centres the picker inside the dialog's custom view.
        val relativeLayout: ViewGroup = FrameLayout(this)
        relativeLayout.addView(
            picker, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
        val builder = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(resources.getString(R.string.golf_lbl_course_handicap))
            .setView(relativeLayout)
            .setPositiveButton(
                R.string.lbl_done,
                DialogClickListener(7, this, picker)
            )
            .setNegativeButton(R.string.lbl_cancel, null)
        builder.show()
    }

    /**
     * Explains what toggling sharing does before it happens. With no leaderboard or PUBLIC access,
     * the weekly messages are used. Any other access type splits on whether finishTime has passed
     * and, if so, whether the scorecard started inside this week's window. Both buttons hand over
     * to ScorecardSettingsClickListener, with codes 0 and 1.
     */
    @OnClick(R.id.share_scorecard_layout)
    fun showPrivacyChangeDialog() {
        Glog.debug2(TAG, "showPrivacyChangeDialog mPrivateScorecard = $mIsPrivate")
        Glog.debug2(TAG, "showPrivacyChangeDialog mLeaderboardDTO = $mLeaderboardDTO")
        var stringToDisplay: String?
        val leaderboard = mLeaderboardDTO
        if (leaderboard == null) {
            if (mIsPrivate == true) {
                stringToDisplay = golfWeeklyLeaderboardPrivateToPublicMessage
            } else {
                stringToDisplay = golfWeeklyLeaderboardPublicToPrivateMessage
            }
        } else if ("PUBLIC" == leaderboard.accessType) {
            Glog.debug2(TAG, "showPrivacyChangeDialog #2")
            if (mIsPrivate == true) {
                stringToDisplay = golfWeeklyLeaderboardPrivateToPublicMessage
            } else {
                stringToDisplay = golfWeeklyLeaderboardPublicToPrivateMessage
            }
        } else {
            Glog.debug2(TAG, "showPrivacyChangeDialog #3")
            if (mLeaderboardDTO == null) {
                Glog.debug2(TAG, "showPrivacyChangeDialog #3 - returning. This is supposed to be a tournament.")
                return
            }
            // Check to see if it is already closed
            val isClosed = leaderboard.finishTime != null && leaderboard.finishTime.isBeforeNow()

            if (isClosed) {
                // Check if the scorecard was played during the current week
                val weekStartedTime = DateTime.now().withDayOfWeek(DateTimeConstants.MONDAY)
                    .withTime(leaderboard.finishTime.toLocalTime())
                val weekEndedTime = DateTime.now().withDayOfWeek(DateTimeConstants.SUNDAY)
                    .withTime(leaderboard.finishTime.toLocalTime())
                // mScorecardDTO must be loaded here, or the !! throws.
                val isOpenWeekly = mScorecardDTO!!.startTime.isAfter(weekStartedTime)
                        && mScorecardDTO!!.startTime.isBefore(weekEndedTime)
                if (mIsPrivate == true) { // changing from private to public
                    if (isOpenWeekly) {
                        stringToDisplay = golfClosedPrivateOpenWeeklyToPublicMessage
                    } else {
                        stringToDisplay = golfClosedPrivateClosedWeeklyToPublicMessage
                    }
                } else { // changing from public to private
                    if (isOpenWeekly) {
                        stringToDisplay = golfClosedPrivateOpenWeeklyToPrivateMessage
                    } else {
                        stringToDisplay = golfClosedPrivateClosedWeeklyToPrivateMessage
                    }
                }
            } else {
                // Tournament is open
                if (mIsPrivate == true) {
                    stringToDisplay = getString(R.string.golf_open_leaderboard_private_to_public)
                } else {
                    stringToDisplay = getString(R.string.golf_open_leaderboard_public_to_private)
                }
            }
            Glog.debug2(TAG, "showPrivacyChangeDialog #3 - message = $stringToDisplay")
        }

        // The button label names the state being switched to: a private scorecard offers sharing,
        // and a shared one offers not sharing.
        val doneActionTitle: Int
        if (mIsPrivate == true) {
            doneActionTitle = R.string.golf_shared_scorecard_action
        } else {
            doneActionTitle = R.string.golf_not_shared_scorecard_action
        }

        // Not cancelable, so the dialog closes only through its buttons; it is stored so onStop
        // can dismiss it.
        mAlertDialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.lbl_share_scorecard)
            .setMessage(stringToDisplay)
            .setPositiveButton(
                getString(doneActionTitle).uppercase(Locale.getDefault()),
                ScorecardSettingsClickListener(this, 0)
            )
            .setNegativeButton(
                getString(R.string.lbl_cancel).uppercase(Locale.getDefault()),
                ScorecardSettingsClickListener(this, 1)
            )
            .show()
    }

    /**
     * Does nothing until the course fetch has filled mTeeboxes. Null entries or names become null
     * labels. An unknown current index becomes -1, which leaves no item checked. The choice goes
     * to ScorecardSettingsClickListener with code 2.
     */
    @OnClick(R.id.tee_box_name, R.id.tee_box_label)
    fun showTeeBoxDialog() {
        val teeboxes = mTeeboxes ?: return

        val teeBoxNames = Array(teeboxes.size) { i: Int ->
            teeboxes[i]?.Name
        }
        val teeboxIndex = mTeeboxIndex ?: -1
        val teeBoxDialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(resources.getString(R.string.golf_title_select_tee_box))
            .setSingleChoiceItems(teeBoxNames, teeboxIndex, ScorecardSettingsClickListener(this, 2))

        teeBoxDialog.show()
    }

    /**
     * Renders every field into the views: consent-dependent visibility, tee box name, handicap,
     * sharing state and the exclude switch. It also clamps mCourseHandicap, so the value saved
     * later can differ from the loaded one: a loaded 54 becomes 50 and is then sent as a change.
     * mScorecardDTO must be set, because the last lines use !!.
     */
    open fun updateViews() {
        // Same rule as onResume; INVISIBLE hides the server-only options while keeping their
        // layout space.
        if (!UserBizMgr.getUserUploadConsentPreference()) {
            showConsentBanner()
            mExcludeStatsLayout.visibility = View.INVISIBLE
            mExcludeStatsHeader.visibility = View.INVISIBLE
            mPrivacyHeader.visibility = View.INVISIBLE
            mShareScorecardOption.visibility = View.INVISIBLE
            mLeaderBoardProfileHeader.visibility = View.INVISIBLE
        } else {
            mManagePermissionBanner.visibility = View.GONE
            mExcludeStatsLayout.visibility = View.VISIBLE
            mExcludeStatsHeader.visibility = View.VISIBLE
            mPrivacyHeader.visibility = View.VISIBLE
            mShareScorecardOption.visibility = View.VISIBLE
            mLeaderBoardProfileHeader.visibility = View.VISIBLE
        }

        // An index past the end of the array shows no name instead of throwing.
        if (mTeeboxes != null && mTeeboxIndex != null) {
            if (mTeeboxIndex!! < mTeeboxes!!.size) {
                mTeeBoxView.text = mTeeboxes!![mTeeboxIndex!!]?.Name
            } else {
                mTeeBoxView.text = null
            }
        } else {
            mTeeBoxView.text = null
        }

        if (mCourseHandicap != null) {
            if (mCourseHandicap!! > 50) {
                mCourseHandicap = 50
            } else if (mCourseHandicap!! < -10) {
                mCourseHandicap = -10
            }
            // Set the value on the management screen
            mPlayerHandicapView.text = mCourseHandicap.toString()
        } else {
            mPlayerHandicapView.text = null
        }

        Glog.debug2(TAG, "Setting lock icon : mScorecardType? $mScorecardType")

        // Cached scorecards and every type other than in-round set the on/off switch; in-round
        // scorecards show a text summary instead, matching the visibility chosen in onCreate.
        if (mIsCached == true || SCORECARD_TYPE_IN_ROUND != mScorecardType) {
            Glog.debug2(TAG, "Setting lock icon : private? $mIsPrivate")
            // The share switch is on when the scorecard is not private
            mShareScorecardSwitch.isChecked = mIsPrivate != true
        } else {
            // For in-round text, private takes precedence over live scoring, and a null
            // live-scoring flag counts as after-round.
            if (mIsPrivate == true) {
                mShareScorecardEditText.setText(R.string.lbl_share_scorecard_off)
            } else if (mIsLiveScoringAllowed != null && mIsLiveScoringAllowed!!) {
                mShareScorecardEditText.setText(R.string.lbl_share_scorecard_during_round)
            } else {
                mShareScorecardEditText.setText(R.string.lbl_share_scorecard_after_round)
            }
        }

        // Reloads the exclude flag from the DTO, so excludeScorecardFromStats stores the new value
        // there before posting a refresh; otherwise the switch would snap back.
        val excluded = mScorecardDTO!!.excludeFromStats
        mIsExcludedFromStats = excluded ?: false
        mExcludeStatsSwitch.isChecked = mIsExcludedFromStats!!
    }

    /**
     * Builds the banner as the message, a space and the manage-permissions label. Both spans start
     * at bannerMessage.length, which is the appended space, and run to the end, so only the added
     * part is coloured and clickable. Tapping it opens the data consent settings.
     * LinkMovementMethod is what lets the ClickableSpan receive taps.
     */
    fun showConsentBanner() {
        mManagePermissionBanner.visibility = View.VISIBLE
        val bannerMessage = getString(R.string.golf_lbl_scorecard_settings_consent_feature_unavailability)
        val appSettings = getString(R.string.msg_manage_permissions)
        val mutableString = SpannableStringBuilder(bannerMessage)
        mutableString.append(" $appSettings")
        val changeColor = ForegroundColorSpan(mColorOrangeDark3)
        mutableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Glog.debug2(TAG, "startDataConsentSettings")
                DataConsentSettingsActivity.launch(this@ScorecardSettingsActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removes the default link underline; the colour comes from the separate
                // foreground span.
                ds.isUnderlineText = false
            }
        }, bannerMessage.length, mutableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mutableString.setSpan(changeColor, bannerMessage.length, mutableString.length, 18)
        mManagePermissionBanner.text = mutableString
        mManagePermissionBanner.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Fills each hole's handicapScore from the player's handicap and the hole rankings for the tee
     * box. The back-nine tee box is passed only when a second course is given. teeBox,
     * playerHandicap and holes must be non-null, and handicapStrokes needs an entry for every hole
     * index.
     */
    open fun applyHandicapStrokes(
        scorecard: ScorecardDetailDTO,
        mCourseDetails: GolfCourseDetailsDTO,
        secCourseDetails: GolfCourseDetailsDTO?
    ) {
        val allRankings = HandicapHoleRanking(
            mCourseDetails,
            scorecard.teeBox!!, secCourseDetails,
            if (secCourseDetails != null) scorecard.backNineTeeBox else null,
            UserBizMgr.isSignedInUserGenderMale()
        )
        val handicapStrokes =
            HandicapStrokesUtil.getHandicapStrokes(scorecard.playerHandicap!!, allRankings)
        for (i in scorecard.holes!!.indices) {
            scorecard.holes!![i].handicapScore = handicapStrokes[i].toShort()
        }
    }

    /**
     * Save path used when upload consent is off. It copies the selected tee box's type, name,
     * slope and rating into the detail DTO, keeping the stored value for each that is empty or
     * null. It then sets the handicap, works out per-hole strokes and writes
     * mScorecardDetailsJson, from which onOptionsItemSelected took this DTO, to the cache.
     * mCourseDetails must already be loaded.
     */
    open fun saveScorecardSettingsInCache(settingsDTO: ScorecardDetailDTO) {
        val teeboxIndex = mTeeboxIndex
        // A null, negative or out-of-range index skips the tee box copy, but the handicap and
        // strokes are still written.
        if (teeboxIndex != null && teeboxIndex >= 0) {
            val teeboxes = mTeeboxes
            if (teeboxes != null && teeboxIndex < teeboxes.size) {
                val teeboxDTO: TeeboxDTO? = teeboxes[teeboxIndex]
                if (teeboxDTO != null) {
                    settingsDTO.handicapType = if (TextUtils.isEmpty(teeboxDTO.Type))
                        settingsDTO.handicapType else teeboxDTO.Type
                    settingsDTO.teeBox = if (TextUtils.isEmpty(teeboxDTO.Name))
                        settingsDTO.teeBox else teeboxDTO.Name
                    settingsDTO.teeBoxSlope =
                        if (teeboxDTO.Slope != null) teeboxDTO.Slope!!.toInt() else settingsDTO.teeBoxSlope
                    settingsDTO.teeBoxRating = if (teeboxDTO.Rating != null)
                        teeboxDTO.Rating!! else settingsDTO.teeBoxRating
                }
            }
        }
        // The edited handicap replaces the stored one before applyHandicapStrokes reads it back
        // from the DTO.
        settingsDTO.playerHandicap = mCourseHandicap
        applyHandicapStrokes(settingsDTO, mCourseDetails!!, null)
        mUpdateCacheOpId = mScorecardBizMgr.updateScorecardDetailsInCache(
            this,
            java.lang.Long.toString(mScorecardId),
            mScorecardDetailsJson!!,
            BizOperation.Priority.UI_PRIORITY,
            mUpdateCacheListener
        )
    }

    /**
     * Redraws the views through mUIHandler; does nothing when the handler is null.
     */
    fun postUpdateUI() {
        if (mUIHandler == null) return
        mUIHandler!!.post(UpdateUIViewsRunnable())
    }

    /**
     * Builds the round options returned to the caller after a successful save. While a scorecard
     * is loaded, privacy, live scoring and profile id are copied; tee box and handicap are copied
     * only when they differ from the loaded scorecard. With no scorecard, the DTO comes back
     * untouched.
     */
    open fun saveScorecardSettingsInRound(optionsDTO: PlayerRoundOptionsDTO): PlayerRoundOptionsDTO {
        Glog.debug2(TAG, "saveScorecardSettingsInRound")
        if (mScorecardDTO != null) {
            optionsDTO.playerProfileID = UserBizMgr.getSignedInUserProfileIDFromCache()
            optionsDTO.makeGolfScorecardPrivate = mIsPrivate
            optionsDTO.allowGolfLiveScoring = mIsLiveScoringAllowed
            val teeboxes = mTeeboxes
            if (teeboxes != null) {
                val teeboxIndex = mTeeboxIndex
                // Requires a valid index and a non-null name that differs from the scorecard's.
                // For example, index 1 in a list naming Blue, when the scorecard has White, fills
                // name, rating and slope.
                if (teeboxIndex != null && teeboxIndex < teeboxes.size && teeboxes[teeboxIndex]?.Name != null && teeboxes[teeboxIndex]?.Name != mScorecardDTO!!.teeBox) {
                    optionsDTO.teeBoxName = teeboxes[teeboxIndex]?.Name
                    optionsDTO.teeBoxRating = teeboxes[teeboxIndex]!!.Rating
                    optionsDTO.teeBoxSlope = teeboxes[teeboxIndex]!!.Slope
                }
            }
            if (mCourseHandicap != null && mCourseHandicap != mScorecardDTO!!.playerHandicap) {
                // After clamping to -10..50 in updateViews, the handicap fits in a Short.
                optionsDTO.playerCourseHandicap = mCourseHandicap!!.toShort()
            }
        }
        return optionsDTO
    }

    /**
     * Listener for the local fetch. onResults builds a ScorecardDTO from the first scorecard
     * detail, setting only handicap, public flag, exclude flag and both tee boxes, with live
     * scoring off. onComplete clears the op id first, so onStop does not cancel a finished
     * operation, then hands over to handleFetchStatus.
     */
    val mFetchDtoListener: BizOperationResultListener<Any> = object : BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, operationStatus: OperationStatus) {
            mFetchDtoOpId = -1
            handleFetchStatus(operationStatus)
        }

        override fun onResults(operationId: Long, resultOrigin: ResultSource, results: Any) {
            if (results is ScorecardDetailsJsonDTO) {
                mScorecardDetailsJson = results
                val scorecardDetails = mScorecardDetailsJson!!.scorecardDetails
                // Only the first detail is read; with none, or a null first entry, no field
                // changes.
                if (scorecardDetails.size > 0) {
                    val scorecard = scorecardDetails[0]
                    if (scorecard != null) {
                        val scorecardDetailDTO = scorecard.scorecard
                        mScorecardDTO = ScorecardDTO()
                        mScorecardDTO!!.playerHandicap = scorecardDetailDTO.playerHandicap
                        mScorecardDTO!!.publicRound = scorecardDetailDTO.publicRound
                        mScorecardDTO!!.liveScoring = false
                        mScorecardDTO!!.excludeFromStats = scorecardDetailDTO.excludeFromStats
                        mScorecardDTO!!.teeBox = scorecardDetailDTO.teeBox
                        mScorecardDTO!!.backNineTeeBox = scorecardDetailDTO.backNineTeeBox
                        mCourseHandicap = mScorecardDTO!!.playerHandicap
                        mIsPrivate = mScorecardDTO!!.publicRound == null
                                || !mScorecardDTO!!.publicRound!!
                        mIsLiveScoringAllowed = false
                        mIsExcludedFromStats = mScorecardDTO!!.excludeFromStats ?: false
                    }
                }
            }
        }
    }

    /**
     * Server fetch listener: onResults adopts the DTO and derives the editable fields from it. A
     * missing liveScoring counts as allowed, and a missing excludeFromStats as not excluded.
     */
    val mFetchScorecardListener: BizOperationResultListener<Any> = object : BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, operationStatus: OperationStatus) {
            mFetchScorecardOpId = -1
            handleFetchStatus(operationStatus)
        }

        override fun onResults(
            operationId: Long,
            resultOrigin: ResultSource, results: Any
        ) {
            if (results is ScorecardDTO) {
                mScorecardDTO = results
                mCourseHandicap = mScorecardDTO!!.playerHandicap
                mIsPrivate = mScorecardDTO!!.publicRound == null
                        || !mScorecardDTO!!.publicRound!!
                mIsLiveScoringAllowed = mScorecardDTO!!.liveScoring ?: true
                mIsExcludedFromStats = mScorecardDTO!!.excludeFromStats ?: false
            }
        }
    }

    /**
     * Ids of running operations, -1 when none; each listener resets its own id on completion, and
     * onStop cancels those still set.
     */
    var mFetchDtoOpId: Long = -1
    var mFetchScorecardOpId: Long = -1
    var mFetchCourseOpId: Long = -1
    var mUpdateScorecardOpId: Long = -1
    var mUpdateCacheOpId: Long = -1

    /**
     * Course fetch listener. onResults stores the course, orders the tee boxes by the user's
     * gender and finds the scorecard's tee box by name. onComplete redraws the views on success,
     * or shows the same retry-or-close error dialog as handleFetchStatus. Retry calls fetchData,
     * which fetches the course again while mTeeboxes is null or empty.
     */
    val mFetchCourseListener: BizOperationResultListener<Any> = object : BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, operationStatus: OperationStatus) {
            mFetchCourseOpId = -1
            if (mUIHandler == null) return
            if (operationStatus == OperationStatus.SUCCESS) {
                postUpdateUI()
            } else {
                mErrorDialog = ErrorDialogFragment.forStatus(operationStatus, -1)
                mErrorDialog?.buttonClickListener = object :
                    ErrorDialogFragment.ButtonClickListener {
                    override fun onPositiveClick() {
                        fetchData()
                    }

                    override fun onNegativeClick() {
                        finishActivity()
                    }
                }
                mErrorDialog?.show(supportFragmentManager, "ErrorDialogFragment")
            }
        }

        override fun onResults(
            operationId: Long, resultOrigin:
            ResultSource, results: Any
        ) {
            if (results is GolfCourseDetailsDTO) {

                // keeps teebox listed according to user gender
                mCourseDetails = results
                // This fetch starts only after the scorecard step, and the !! relies on that step
                // having set mScorecardDTO.
                mTeeboxes = sortTeeboxesByGender(results.Teeboxes as Array<TeeboxDTO?>)
                mTeeboxIndex = findTeeboxIndex(mTeeboxes, mScorecardDTO!!.teeBox)
            }
        }
    }

    /**
     * Only completion matters: the server save ends in finishWithStatus, which closes the screen
     * on both success and failure.
     */
    val mUpdateScorecardListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            override fun onComplete(operationId: Long, operationStatus: OperationStatus) {
                mUpdateScorecardOpId = -1
                finishWithStatus(this@ScorecardSettingsActivity, operationStatus)
            }

            override fun onResults(operationId: Long, resultOrigin: ResultSource, results: Any) {}
        }

    /**
     * The cache write's completion takes the same exit as the server save.
     */
    val mUpdateCacheListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            override fun onComplete(operationId: Long, operationStatus: OperationStatus) {
                mUpdateCacheOpId = -1
                finishWithStatus(this@ScorecardSettingsActivity, operationStatus)
            }

            override fun onResults(operationId: Long, resultOrigin: ResultSource, results: Any) {}
        }

    /**
     * Sets up the layout and edit icons, then calls initData. The share control is chosen from the
     * launch type: in-round scorecards show the text summary and hide the switch, and all other
     * types do the reverse. Data loading waits for onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.golf_scorecard_settings_title)
        setContentFrame(getContentLayoutId())
        val drawable = resources.getDrawable(R.drawable.ic_more_edit_text)
        setTeeBoxDrawable(drawable)
        mPlayerHandicapView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        mPlayerHandicapView.setCompoundDrawablesRelative(null, null, drawable, null)
        initData(intent)
        mShareScorecardSwitch.visibility =
            if (SCORECARD_TYPE_IN_ROUND == mScorecardType) View.GONE else View.VISIBLE
        mShareScorecardEditText.visibility =
            if (SCORECARD_TYPE_IN_ROUND == mScorecardType) View.VISIBLE else View.GONE
        Glog.debug2(TAG, "onCreate :: mScorecardType = $mScorecardType")
    }

    /**
     * Stores the menu so the network callbacks can show or hide the save item; clearing first
     * prevents a second save item when the menu is rebuilt.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        mMenu = menu
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Save is shown only while online; before the menu exists the change is skipped, and the item
     * keeps its inflated visibility.
     */
    override fun onNetworkConnected() {
        super.onNetworkConnected()
        Glog.debug2(TAG, "onNetworkConnected :")
        if (mMenu != null) {
            mMenu!!.findItem(R.id.action_save).isVisible = true
        } else Glog.debug2(TAG, "mMenu is null! doing nothing.")
    }

    override fun onNetworkDisconnected() {
        super.onNetworkDisconnected()
        Glog.debug2(TAG, "onNetworkDisconnected :")
        if (mMenu != null) {
            mMenu!!.findItem(R.id.action_save).isVisible = false
        } else Glog.debug2(TAG, "mMenu is null! doing nothing.")
    }

    /**
     * Save handler. With upload consent, it builds an UpdateDTO of op/path/value replace
     * operations and sends it with updateScorecard. Without consent, it writes through
     * saveScorecardSettingsInCache. Both paths end in finishWithStatus through their listeners.
     * Tapping save before the scorecard has loaded just consumes the tap.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuItemId = item.itemId
        val consumed: Boolean
        if (menuItemId == R.id.action_save) {
            consumed = true
            Glog.debug2(TAG, "saveScorecardSettings")
            if (mScorecardDTO != null) {
                showLoadingIndicator(ZERO)
                if (UserBizMgr.getUserUploadConsentPreference()) {
                    val updateDTO = UpdateDTO()
                    updateDTO.operations = ArrayList()
                    addTeeBoxOperation(updateDTO)
                    // The handicap is sent only when set and changed: loaded 12 and picked 14 adds
                    // a replace of /playerHandicap with 14.
                    if (mCourseHandicap != null && mCourseHandicap != mScorecardDTO!!.playerHandicap) {
                        val operation = UpdateDTO.OperationDTO()
                        operation.op = "replace"
                        operation.path = "/playerHandicap"
                        operation.value = mCourseHandicap
                        updateDTO.operations.add(operation)
                    }
                    // publicRound is the inverse of mIsPrivate, so equal values mean the privacy
                    // was toggled: private true with publicRound true sends publicRound false. A
                    // null publicRound never equals a non-null mIsPrivate, so nothing is sent in
                    // that case.
                    if (mIsPrivate != null && mIsPrivate == mScorecardDTO!!.publicRound) {
                        val operation = UpdateDTO.OperationDTO()
                        operation.op = "replace"
                        operation.path = "/publicRound"
                        operation.value = !mIsPrivate!!
                        updateDTO.operations.add(operation)
                    }
                    // excludeFromStats is added on every save, whether or not it changed.
                    val operation = UpdateDTO.OperationDTO()
                    operation.op = "replace"
                    operation.path = "/excludeFromStats"
                    operation.value = mIsExcludedFromStats
                    updateDTO.operations.add(operation)
                    if (updateDTO.operations.isEmpty() && (mIsLiveScoringAllowed == null || mIsLiveScoringAllowed == mScorecardDTO!!.liveScoring)
                    ) { // nothing to update
                        Glog.debug2(TAG, "saveScorecardSettings : invalid.")
                        super.finish()
                        return consumed
                    }
                    Glog.debug2(
                        TAG, "saveScorecardSettings : Sending update - "
                                + "mIsExcldedFromStats " + mIsExcludedFromStats
                    )
                    mUpdateScorecardOpId = LeaderboardBizMgr().updateScorecard(
                        this, mScorecardDTO!!.id, updateDTO,
                        BizOperation.Priority.UI_PRIORITY,
                        mUpdateScorecardListener
                    )
                } else {
                    // Without consent, the scorecard came from the local fetch, which is where
                    // mScorecardDetailsJson was set.
                    val scorecardDetails = mScorecardDetailsJson!!.scorecardDetails
                    if (scorecardDetails.size > 0) {
                        val scorecard = scorecardDetails[0]
                        if (scorecard != null) saveScorecardSettingsInCache(scorecard.scorecard)
                    }
                }
            }
        } else {
            consumed = super.onOptionsItemSelected(item)
        }
        return consumed
    }

    /**
     * Runs on every start; after a stop, fetchData skips whatever data is already held.
     */
    override fun onStart() {
        super.onStart()
        fetchData()
    }

    /**
     * Cancels every operation still marked as running and dismisses any dialog that is open. The
     * cancelled ids are not reset here.
     */
    override fun onStop() {
        super.onStop()
        if (mUpdateScorecardOpId != -1L) BizOperationManager.instance.cancelOperation(mUpdateScorecardOpId)
        if (mFetchCourseOpId != -1L) BizOperationManager.instance.cancelOperation(mFetchCourseOpId)
        if (mFetchScorecardOpId != -1L) BizOperationManager.instance.cancelOperation(mFetchScorecardOpId)
        if (mFetchDtoOpId != -1L) BizOperationManager.instance.cancelOperation(mFetchDtoOpId)
        if (mUpdateCacheOpId != -1L) BizOperationManager.instance.cancelOperation(mUpdateCacheOpId)
        if (mAlertDialog != null && mAlertDialog!!.isShowing) {
            mAlertDialog!!.dismiss()
            mAlertDialog = null
        }
        // The error dialog is a fragment, so isVisible is checked instead of isShowing.
        if (mErrorDialog != null && mErrorDialog!!.isVisible) {
            mErrorDialog!!.dismiss()
            mErrorDialog = null
        }
    }

    /**
     * Re-applies the consent-dependent visibility on each resume, so returning from the consent
     * settings opened by the banner redraws these sections.
     */
    override fun onResume() {
        super.onResume()
        if (!UserBizMgr.getUserUploadConsentPreference()) {
            showConsentBanner()
            mExcludeStatsLayout.visibility = View.INVISIBLE
            mExcludeStatsHeader.visibility = View.INVISIBLE
            mPrivacyHeader.visibility = View.INVISIBLE
            mShareScorecardOption.visibility = View.INVISIBLE
            mLeaderBoardProfileHeader.visibility = View.INVISIBLE
        } else {
            mManagePermissionBanner.visibility = View.GONE
            mExcludeStatsLayout.visibility = View.VISIBLE
            mExcludeStatsHeader.visibility = View.VISIBLE
            mPrivacyHeader.visibility = View.VISIBLE
            mShareScorecardOption.visibility = View.VISIBLE
            mLeaderBoardProfileHeader.visibility = View.VISIBLE
        }
    }

    /**
     * Adds a /teeBox replace only when the selected tee box is in range and has a non-null name
     * that differs from the scorecard's; rating and slope are not sent on this path.
     */
    open fun addTeeBoxOperation(updateDTO: UpdateDTO) {
        if (mTeeboxes != null && mTeeboxIndex != null && mTeeboxIndex!! < mTeeboxes!!.size) {
            if (mTeeboxes!![mTeeboxIndex!!]?.Name != null && mTeeboxes!![mTeeboxIndex!!]?.Name != mScorecardDTO!!.teeBox) {
                val teeBoxOperation = UpdateDTO.OperationDTO()
                teeBoxOperation.op = "replace"
                teeBoxOperation.path = "/teeBox"
                teeBoxOperation.value = mTeeboxes!![mTeeboxIndex!!]?.Name
                updateDTO.operations.add(teeBoxOperation)
            }
        }
    }

    /**
     * The row click inverts the switch's current state, so a checked switch gives false. The flag
     * is also written into mScorecardDTO, because updateViews reloads the switch from there.
     */
    @OnClick(R.id.excludeStatsLayout)
    fun excludeScorecardFromStats() {
        mIsExcludedFromStats = !mExcludeStatsSwitch.isChecked
        mScorecardDTO!!.excludeFromStats = mIsExcludedFromStats
        Glog.debug2(TAG, "Exclude scorecard after change  ? = $mIsExcludedFromStats")
        postUpdateUI()
    }

    /**
     * ZERO is the argument to every loading-indicator call and the picker's minimum.
     */
    companion object {
        private const val TAG = "ScorecardSettingsActy"
        const val ZERO = 0

        // Intent parameters
        const val EXTRA_LEADERBOARD = "extra.leaderboard"
        const val EXTRA_COURSE_GLOBAL_ID = "extra.course.global.id"
        private const val EXTRA_SCORECARD_CACHED = "extra.scorecard.cached"

        /**
         * Launch type that replaces the share switch with a text summary; compared with the
         * extra.scorecard.type value.
         */
        private const val SCORECARD_TYPE_IN_ROUND = "IN_ROUND"

        /**
         * With no gender in the cache, it sorts the array in place with SortComparator(16) and
         * returns the same array. Otherwise it walks the boxes in order and adds a box when no
         * listed box matches TeeboxPredicate(box, 2). When one does match, the box replaces the
         * entries matched by TeeboxPredicate(box, 3) only if its Type fits the gender: MEN for
         * MALE, WOMEN for FEMALE. Any other gender value never replaces, and a replacing box goes
         * to the end.
         */
        @JvmStatic
        fun sortTeeboxesByGender(teeboxes: Array<TeeboxDTO?>): Array<TeeboxDTO?> {
            var teeboxes = teeboxes
            val genderPreference = UserBizMgr.getSignedInUserGenderFromCache()
            if (genderPreference == null) {
                Arrays.sort(teeboxes, SortComparator(16))
            } else {
                val list = ArrayList<TeeboxDTO?>()
                for (teeboxDTO in teeboxes) {
                    if (list.stream().noneMatch(TeeboxPredicate(teeboxDTO, 2))) {
                        list.add(teeboxDTO)
                    } else if ((genderPreference == "MALE") && Objects.equals(
                            teeboxDTO?.Type,
                            "MEN"
                        )
                        || (genderPreference == "FEMALE") && Objects.equals(
                            teeboxDTO?.Type,
                            "WOMEN"
                        )
                    ) {
                        list.removeIf(TeeboxPredicate(teeboxDTO, 3))
                        list.add(teeboxDTO)
                    }
                }
                teeboxes = list.toTypedArray()
            }
            return teeboxes
        }

        /**
         * Returns the index of the first tee box whose name equals name. It returns null for a
         * null or empty array, a null name, or no match; for example, names [White, Blue, Blue]
         * with Blue give 1.
         */
        @JvmStatic
        fun findTeeboxIndex(teeboxes: Array<TeeboxDTO?>?, name: String?): Int? {
            var index: Int? = null
            if (teeboxes != null && teeboxes.isNotEmpty()) {
                for (i in teeboxes.indices) {
                    if (teeboxes[i] != null && teeboxes[i]?.Name != null && teeboxes[i]?.Name == name) {
                        index = i
                        break
                    }
                }
            }
            return index
        }

        /**
         * Shared end of both save paths. On success, it returns RESULT_OK with the round options
         * from saveScorecardSettingsInRound, plus the original request code for cached launches.
         * On failure, it finishes without setting a result. A null mUIHandler stops it before
         * anything but hiding the indicator.
         */
        @JvmStatic
        fun finishWithStatus(
            activity: ScorecardSettingsActivity,
            operationStatus: OperationStatus
        ) {
            activity.hideLoadingIndicator(ZERO)
            if (activity.mUIHandler == null) return
            if (operationStatus == OperationStatus.SUCCESS) {
                val dto = activity.saveScorecardSettingsInRound(PlayerRoundOptionsDTO())
                val extraResults = Intent()
                extraResults.putExtra("extra.round.options", dto)
                if (activity.mIsCached == true) {
                    extraResults.putExtra(
                        "extra.scorecard.request.code",
                        activity.intent.getIntExtra(
                            "extra.scorecard.request.code",
                            -1
                        )
                    )
                }
                activity.setResult(Activity.RESULT_OK, extraResults)
                activity.finish()
            } else {
                activity.finish()
            }
        }

        /**
         * Starts the screen in cached mode for a scorecard id. The LATEST type makes onCreate show
         * the share switch, and the request code 0 is echoed back by finishWithStatus.
         */
        @JvmStatic
        fun launchForScorecard(
            activity: ScorecardDetailsActivity, scorecardId: Long,
            mCourseGlobalId: Int, leaderboard: LeaderboardDTO?
        ) {
            val intent = Intent(activity, ScorecardSettingsActivity::class.java)
            intent.putExtra("extra.scorecard.request.code", 0)
            intent.putExtra("extra.scorecard.id", scorecardId)
            intent.putExtra(EXTRA_SCORECARD_CACHED, true)
            intent.putExtra(EXTRA_COURSE_GLOBAL_ID, mCourseGlobalId)
            intent.putExtra("extra.scorecard.type", "LATEST")
            intent.putExtra(EXTRA_LEADERBOARD, leaderboard)
            activity.startActivityForResult(intent, 0)
        }
    }
}
