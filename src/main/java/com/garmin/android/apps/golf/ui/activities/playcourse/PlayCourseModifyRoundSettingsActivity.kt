/*
 * Runs the in-round settings screen for the signed-in player's round, with four settings: round
 * type, exclude-from-stats, tournament mode and scorecard sharing. onStart shows a loader, binds
 * the scorecard service and registers two local broadcast receivers. The "created" receiver fills
 * the views from fitScorecardForSignedInUser and copies its sharing flags into the fields
 * roundType, makeScorecardPrivate and allowGolfLiveScoring. The dialogs change those fields. Back
 * or Home calls saveRoundSettings, which writes them locally, sends a PlayerRoundOptionsDTO
 * through updateScorecard and sets updateRequested. The next "changed" broadcast then closes the
 * screen.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick

import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProviderCompat
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.SubscriptionCompletionDispatcher
import com.garmin.android.apps.golf.ui.activities.settings.DataConsentSettingsActivity
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.SectionHeader
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.NinePlusNineUtil
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.fit.Bool
import com.garmin.fit.GolfRoundType
import com.garmin.fit.PlayerHoleStatsMesg
import com.garmin.unity.apps.golf.PlayCourseCheckedListener
import app.clicks.ClickDispatcher

import java.lang.reflect.Modifier
import java.util.Arrays

/**
 * Reads and writes the excludeFromStats and isTournamentModeEnabled flags kept on
 * AbstractPlayCourseActivity's companion, so other play-course screens see the same values.
 */
class PlayCourseModifyRoundSettingsActivity : AbstractPlayCourseActivity() {

    @BindView(R.id.layout_tournament_mode)
    lateinit var mTournamentModeLayout: ConstraintLayout

    @BindView(R.id.tournament_mode_info)
    lateinit var mTournamentModeInfo: TextView

    @BindView(R.id.tournament_mode_switch)
    lateinit var mTournamentModeSwitch: SwitchCompat

    @BindView(R.id.layout_exclude_stats)
    lateinit var mExcludeStatsLayout: ConstraintLayout

    @BindView(R.id.exclude_stats_info)
    lateinit var mExcludeStatsInfo: TextView

    @BindView(R.id.exclude_stats_switch)
    lateinit var mExcludeStatsSwitch: SwitchCompat

    @BindView(R.id.manage_permissions_banner)
    lateinit var mManagePermissionBanner: TextView

    @BindView(R.id.section_header)
    lateinit var mSectionHeader: SectionHeader

    @BindView(R.id.hole_settings_edittext)
    lateinit var mRoundTypeEditText: TextView

    /**
     * Colour applied in onStart to the "manage permissions" link part of the consent banner.
     */
    @BindColor(R.color.text_color_orange_dark_3)
    @JvmField
    var mColorOrangeDark3: Int = 0

    @BindView(R.id.layout_share_scorecard)
    lateinit var mShareScorecardLayout: ConstraintLayout

    @BindView(R.id.share_scorecard_details)
    lateinit var mShareScorecardDetailsTextView: TextView

    @BindView(R.id.share_scorecard_edittext)
    lateinit var mShareScorecardEditText: TextView

    @BindString(R.string.lbl_round_type)
    @JvmField
    var mLblRoundType: String = ""

    /**
     * These three labels are both the round type dialog items and the keys that indexOf searches
     * to find the checked item, so the same strings must be used in both places.
     */
    @BindString(R.string.all_holes)
    @JvmField
    var mAllHoles: String = ""

    @BindString(R.string.back_9)
    @JvmField
    var mBack9: String = ""

    @BindString(R.string.front_9)
    @JvmField
    var mFront9: String = ""

    @BindString(R.string.lbl_share_scorecard)
    @JvmField
    var mLblShareScorecard: String = ""

    @BindString(R.string.lbl_share_scorecard_after_round)
    @JvmField
    var mLblShareScorecardAfterRound: String = ""

    @BindString(R.string.lbl_share_scorecard_during_round)
    @JvmField
    var mLblShareScorecardDuringRound: String = ""

    @BindString(R.string.lbl_share_scorecard_off)
    @JvmField
    var mLblShareScorecardNotNow: String = ""

    /**
     * Filled from the "player.profile.id" extra, or -1 when the extra is absent, and sent
     * unchanged in the DTO.
     */
    var playerProfileId: Long = 0

    /**
     * The dialogs are kept so that onPause can dismiss them and clear the reference; the next tap
     * then builds a new dialog.
     */
    @JvmField
    var roundTypeDialog: AlertDialog? = null
    @JvmField
    var shareScorecardDialog: AlertDialog? = null

    /**
     * Holds a GolfRoundType constant name as text. saveRoundSettings passes it to
     * GolfRoundType.valueOf, so any other string would throw IllegalArgumentException there.
     */
    @JvmField
    var roundType = GolfRoundType.ALL.name  // defaults to All Holes
    /**
     * Together with allowGolfLiveScoring this encodes three share states. Private true means off
     * (2), otherwise live true means during round (0), otherwise after round (1). For example,
     * false/false gives after round, and true/true still gives off.
     */
    @JvmField
    var makeScorecardPrivate: Boolean? = true
    @JvmField
    var allowGolfLiveScoring: Boolean? = false

    /**
     * Set only by saveRoundSettings. A "changed" broadcast that arrives before any save therefore
     * leaves the screen open.
     */
    var updateRequested: Boolean = false

    /*
 * Callbacks from main service
 */
    override fun onRoundSettingsLoaded() {}

    /**
     * Sends a Message with what 4 and replyTo set to replyMessenger, so the service's answer comes
     * back to this activity's messenger. When the service is not bound, it only logs.
     */
    override fun requestScorecardData() {
        if (scorecardService != null) {
            val msg = Message.obtain(null, 4)
            msg.replyTo = replyMessenger
            try {
                // A RemoteException is logged and not retried, so no data request is pending
                // afterwards.
                scorecardService?.send(msg)
            } catch (e: RemoteException) {
                Glog.error2(TAG, "Error communicating with service: $e")
            }
        } else {
            Glog.error2(TAG, "mScorecardService is null, cannot communicate with service")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        playerProfileId = intent.getLongExtra("player.profile.id", -1)

        setContentFrame(R.layout.play_course_round_settings_layout)
        setToolbarTitle(R.string.golf_round_settings_title)

        // The exclude switch starts from the shared flag. Its clicks go through ClickDispatcher
        // rather than a checked-change listener.
        mExcludeStatsSwitch.setOnClickListener(ClickDispatcher(this, 25))
        mExcludeStatsSwitch.isChecked = AbstractPlayCourseActivity.excludeFromStats
        Glog.debug2(
            TAG,
            "onCreate: set switch: mTournamentModeEnabled = " + AbstractPlayCourseActivity.isTournamentModeEnabled
        )
        mTournamentModeSwitch.isChecked = AbstractPlayCourseActivity.isTournamentModeEnabled

        // Registered with this activity as lifecycle owner, so every back press routes to
        // saveRoundSettings while the activity is alive.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The result arrives asynchronously at a SubscriptionCompletionDispatcher built around
        // this activity.
        SubscriptionProviderCompat.hasActiveFeatureAsync(
            SubscriptionFeature.GREEN_CONTOURS,
            SubscriptionCompletionDispatcher(this, 1) as SubscriptionProviderCompat.Completion<Boolean>
        )

        // Attached after isChecked is set from the shared flag, so setting the initial state does
        // not trigger the listener.
        mTournamentModeSwitch.setOnCheckedChangeListener(
            PlayCourseCheckedListener(3)
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home saves instead of navigating up. Returning true consumes the event so the superclass
        // does not handle it as well.
        if (item.itemId == android.R.id.home) {
            saveRoundSettings()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        if (roundTypeDialog != null) {
            roundTypeDialog?.dismiss()
            roundTypeDialog = null
        }

        if (shareScorecardDialog != null) {
            shareScorecardDialog?.dismiss()
            shareScorecardDialog = null
        }

        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // Stays visible until fitDataCreatedReceiver hides it under the same LOADER_ID.
        showLoadingIndicator(LOADER_ID)

        bindToScorecardService()

        // Register for broadcasts
        val bm = LocalBroadcastManager.getInstance(applicationContext)

        // Listen for received fit data
        var filter = IntentFilter("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.created")
        // These registrations are paired with the unregister calls in onStop, so each start and
        // stop cycle registers each receiver once.
        bm.registerReceiver(fitDataCreatedReceiver, filter)

        filter = IntentFilter("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.changed")
        bm.registerReceiver(fitDataChangedReceiver, filter)

        // Without upload consent, the banner is shown and the exclude-from-stats and share rows
        // are hidden. The tournament mode row is left visible in both cases.
        val uploadPrefs = UserBizMgr.getUserUploadConsentPreference()
        if (!uploadPrefs) {
            mManagePermissionBanner.visibility = View.VISIBLE
            val noConsentText = getString(R.string.golf_lbl_round_settings_consent_feature_unavailable)
            // The leading space separates the link from the sentence. Both spans start at
            // noConsentText.length, so with a 40-character sentence and a 7-character title, only
            // characters 40 to 47 (space included) are coloured and clickable.
            val manageLinkTitle = " ${getString(R.string.msg_manage_permissions)}"
            val manageLinkText = SpannableStringBuilder(noConsentText)
                .append(manageLinkTitle)
            manageLinkText
                .setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Glog.debug2(TAG, "startDataConsentSettings")
                        DataConsentSettingsActivity.launch(this@PlayCourseModifyRoundSettingsActivity)
                    }

                    // Turns off the default link underline; the colour comes from the separate
                    // ForegroundColorSpan.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                }, noConsentText.length, manageLinkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            manageLinkText.setSpan(
                ForegroundColorSpan(mColorOrangeDark3),
                noConsentText.length,
                manageLinkText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            mManagePermissionBanner.text = manageLinkText
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            mManagePermissionBanner.movementMethod = LinkMovementMethod.getInstance()

            mExcludeStatsLayout.visibility = View.GONE
            mExcludeStatsInfo.visibility = View.GONE
            mShareScorecardLayout.visibility = View.GONE
            mShareScorecardDetailsTextView.visibility = View.GONE
        } else {
            mManagePermissionBanner.visibility = View.GONE

            mExcludeStatsLayout.visibility = View.VISIBLE
            mExcludeStatsInfo.visibility = View.VISIBLE

            // Child accounts never see the share row or its explanation, even with consent.
            if (UserBizMgr.isChildAccount) {
                mShareScorecardLayout.visibility = View.GONE
                mShareScorecardDetailsTextView.visibility = View.GONE
            } else {
                mShareScorecardLayout.visibility = View.VISIBLE
                mShareScorecardDetailsTextView.visibility = View.VISIBLE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // unregister from broadcasts.
        LocalBroadcastManager.getInstance(applicationContext).apply {
            unregisterReceiver(fitDataCreatedReceiver)
            unregisterReceiver(fitDataChangedReceiver)
        }
    }

    /**
     * Builds the round type choices from the current scorecard. If the scorecard, wrapper, its
     * strings or the hole stats are missing, the list stays empty, and the dialog opens with no
     * items and selectedItem 0.
     */
    @OnClick(R.id.hole_settings_layout, R.id.hole_settings_edittext)
    fun showRoundTypeDialog() {
        val dialogListLocal = mutableListOf<String>()
        val nonProGolfCourse = fitScorecardWrapper
        val currentScorecard = fitScorecardForSignedInUser
        var selectedItem = 0

        if (currentScorecard != null
            && nonProGolfCourse != null
            && nonProGolfCourse.strings != null
            && mAllHoles != null
            && currentScorecard.playerHoleStats != null
        ) {

            dialogListLocal.add(mAllHoles)
            // Any wrapper whose strings count is not 18 offers only "All Holes". For example, 9
            // strings give the list [All Holes] and force roundType to ALL.
            if (nonProGolfCourse.strings.size != 18) {
                roundType = GolfRoundType.ALL.name
            } else {
                val playerHoleStats = currentScorecard.playerHoleStats
                // If actualRoundTypeScored disagrees with roundInfo.v(), the round info is
                // overwritten through F. The signed-in scorecard is then rebuilt for the
                // applicable holes, and the field text is refreshed before the list is built.
                val actualRoundTypeScored = actualRoundTypeScored(currentScorecard.roundInfo.v(), playerHoleStats)

                Glog.debug2(TAG, "buildDialogItemList() : actualRoundTypeScored $actualRoundTypeScored")

                if (actualRoundTypeScored != null && !actualRoundTypeScored.equals(
                        currentScorecard.roundInfo.v()
                    )
                ) {
                    Glog.debug2(TAG, "Round Type Scored DOES NOT MATCH roundType selected. Updating.")
                    currentScorecard.roundInfo.F(actualRoundTypeScored)
                    fitScorecardForSignedInUser = getNewFitScorecardBasedOnApplicableHoles(currentScorecard)
                    updateRoundTypeText()
                } else {
                    Glog.debug2(TAG, "Round Type Scored matches roundType selected. Skipping update.")
                }

                // Items are appended in the order All Holes, Back 9, Front 9, so positions shift
                // with availability. With front-nine scores, the list is [All Holes, Front 9], and
                // FRONT_9 later resolves to index 1.
                if (isBack9Enabled) {
                    dialogListLocal.add(mBack9)
                }

                if (isFront9Enabled) {
                    dialogListLocal.add(mFront9)
                }

                // The notion of default may be different depending on what holes are available. assign defaults
                // values based on this. (i.e. 9 hole user scores "All Holes" and a user who only scores Back 9 will
                // see Back 9 as the default.)
                val lastSelected = currentScorecard.roundInfo.v()
                // ALL wins when neither nine is available, whatever was stored. If roundInfo.v()
                // matches none of the three constants, roundType keeps its earlier value.
                if (lastSelected.equals(GolfRoundType.ALL) || (!isBack9Enabled && !isFront9Enabled)) {
                    roundType = GolfRoundType.ALL.name
                } else if (lastSelected.equals(GolfRoundType.BACK_9)) {
                    roundType = GolfRoundType.BACK_9.name
                } else if (lastSelected.equals(GolfRoundType.FRONT_9)) {
                    roundType = GolfRoundType.FRONT_9.name
                }
            }
        }

        val dialogItemList = dialogListLocal.toTypedArray()
        Glog.debug2(TAG, "build and show dialog. Initial setting = $roundType")
        val dialogItemListAsList = Arrays.asList(*dialogItemList)
        // selectedItem stays 0, which is the first item, whenever the current roundType label is
        // not in the list.
        when (roundType) {
            GolfRoundType.ALL.name -> {
                if (dialogItemListAsList.contains(mAllHoles)) {
                    selectedItem = dialogItemListAsList.indexOf(mAllHoles)
                }
            }
            GolfRoundType.FRONT_9.name -> {
                if (dialogItemListAsList.contains(mFront9)) {
                    selectedItem = dialogItemListAsList.indexOf(mFront9)
                }
            }
            GolfRoundType.BACK_9.name -> {
                if (dialogItemListAsList.contains(mBack9)) {
                    selectedItem = dialogItemListAsList.indexOf(mBack9)
                }
            }
            else -> {
            }
        }

        // RoundTypeDialogClickListener is given the same array the dialog shows, so its indices
        // line up with the labels.
        roundTypeDialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(mLblRoundType)
            .setSingleChoiceItems(
                dialogItemList, selectedItem,
                RoundTypeDialogClickListener(this, dialogItemList)
            )
            .show()
    }

    @OnClick(R.id.layout_share_scorecard)
    fun showShareScorecardDialog() {
        val res = resources
        // The item order must stay in step with the index mapping below and with the privacy
        // mapping in fitDataCreatedReceiver.
        val dialogItemList = arrayOf(
            res.getString(R.string.lbl_share_scorecard_during_round),
            res.getString(R.string.lbl_share_scorecard_after_round),
            res.getString(R.string.lbl_share_scorecard_off),
        )
        // Index into dialogItemList: 0 = during round, 1 = after round, 2 = off
        val selectedItem: Int = when {
            // Private takes precedence over live scoring. Null values fall through to index 1,
            // "after round".
            makeScorecardPrivate == true -> {
                2
            }
            allowGolfLiveScoring == true -> {
                0
            }
            else -> {
                1
            }
        }

        shareScorecardDialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(res.getString(R.string.lbl_share_scorecard))
            .setSingleChoiceItems(dialogItemList, selectedItem, ScorecardDialogClickListener(this, 2))
            .show()
    }

    /**
     * Enabled from construction, so system back never finishes directly. The screen closes only
     * through fitDataChangedReceiver after a save.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            saveRoundSettings()
        }
    }

    /**
     * Shows the loader, saves locally, then requests the remote update, and only then sets
     * updateRequested, which lets the next "changed" broadcast finish the activity.
     */
    fun saveRoundSettings() {
        showLoadingIndicator(LOADER_ID)

        saveLocalRoundSettings()

        updateScorecard(PlayerRoundOptionsDTO().apply {
            playerProfileID = playerProfileId
            // valueOf relies on roundType being an exact GolfRoundType name; its field a is what
            // the DTO carries.
            fitRoundTypeValue = GolfRoundType.valueOf(roundType).a
            allowGolfLiveScoring = this@PlayCourseModifyRoundSettingsActivity.allowGolfLiveScoring
            // Null share flags are passed on as null; they are not converted to false here.
            makeGolfScorecardPrivate = makeScorecardPrivate
        })
        updateRequested = true
    }


    /**
     * Keeps the screen's choices on the signed-in scorecard and in its preferences (the
     * per-scorecard "isPrivateScorecard", "isLiveScoring" and "isTournament" that
     * FitContentDiskReader reads back), together with the exclude-from-stats flag of the round.
     * The round type is already on the round info (RoundTypeDialogClickListener sets it).
     */
    fun saveLocalRoundSettings() {
        // Without a signed-in scorecard nothing is stored locally, but saveRoundSettings still
        // sends the remote update.
        val scorecard = fitScorecardForSignedInUser ?: return
        scorecard.isPrivateScorecard = makeScorecardPrivate
        scorecard.isLiveScoring = allowGolfLiveScoring
        scorecard.isTournament = AbstractPlayCourseActivity.isTournamentModeEnabled
        // The shared exclude flag becomes Bool.TRUE or Bool.FALSE. This step is skipped when
        // roundInfo is null.
        scorecard.roundInfo?.B(if (AbstractPlayCourseActivity.excludeFromStats) Bool.TRUE else Bool.FALSE)
        // Like ScorecardService, the preferences are written only when the scorecard has an id.
        val scorecardIdText = (scorecard.userProfileId ?: return).toString()
        PreferencesCacheHelper.getPreferencesByName(scorecardIdText).edit()
            .putString("isPrivateScorecard", (makeScorecardPrivate ?: false).toString())
            .putString("isLiveScoring", (allowGolfLiveScoring ?: false).toString())
            .apply()
        // Tournament mode is stored through its own helper under the same scorecard id key.
        PreferencesCacheHelper.setTournament(scorecardIdText, AbstractPlayCourseActivity.isTournamentModeEnabled)
    }

    /** The back nine can be chosen while no front-nine hole of the signed-in scorecard holds a score. */
    val isBack9Enabled: Boolean
        get() = !hasScoredHole(fitScorecardForSignedInUser?.playerHoleStats, FRONT_NINE)

    /** The front nine can be chosen while no back-nine hole of the signed-in scorecard holds a score. */
    val isFront9Enabled: Boolean
        get() = !hasScoredHole(fitScorecardForSignedInUser?.playerHoleStats, BACK_NINE)

    /**
     * Fills the views from the signed-in scorecard. The loader is hidden first, so it also goes
     * away on the error paths that only log.
     */
    val fitDataCreatedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            hideLoadingIndicator(LOADER_ID)

            if (fitScorecardWrapper != null) {
                val fitScorecard = fitScorecardForSignedInUser
                if (fitScorecard != null) {
                    val roundInfo = fitScorecard.roundInfo
                    if (roundInfo != null) {
                        // Set up round type text
                        roundType = roundInfo.v().name
                        // The header is only set when the first text exists. When the second text
                        // also exists, both are merged by NinePlusNineUtil.combineScores.
                        val primaryText = roundInfo.m(1)
                        val secondaryText = roundInfo.m(16)

                        if (primaryText != null) {
                            mSectionHeader.setPrimaryText(
                                if (secondaryText != null) {
                                    NinePlusNineUtil.combineScores(primaryText, secondaryText)
                                } else {
                                    primaryText
                                }
                            )
                        }
                        updateRoundTypeText()

                        // Set up share scorecard dialog
                        val wrapper = fitScorecard

                        // Copying the scorecard's flags means the share dialog preselects the
                        // stored state, and an unchanged screen sends the same values back on
                        // save.
                        makeScorecardPrivate = wrapper.isPrivateScorecard
                        allowGolfLiveScoring = wrapper.isLiveScoring

                        // When either flag is null, the share label and details keep their
                        // previous text.
                        if (makeScorecardPrivate == null || allowGolfLiveScoring == null) {
                            Glog.debug2(
                                TAG,
                                "updatePrivacy() got on the wrong path, both Booleans are null. Maybe FitWrapper was null."
                            )
                        } else {
                            // Same indices as the share scorecard dialog items
                            val privacy =
                                if (makeScorecardPrivate == true) {
                                    2
                                } else if (allowGolfLiveScoring == true) {
                                    0
                                } else {
                                    1
                                }

                            // Each branch sets the matching label, then rebuilds the details text.
                            // That text does not depend on the chosen option.
                            when (privacy) {
                                2 -> {
                                    mShareScorecardEditText.setText(R.string.lbl_share_scorecard_off)
                                    updateShareScorecardText()
                                }
                                1 -> {
                                    mShareScorecardEditText.setText(R.string.lbl_share_scorecard_after_round)
                                    updateShareScorecardText()
                                }
                                0 -> {
                                    mShareScorecardEditText.setText(R.string.lbl_share_scorecard_during_round)
                                    updateShareScorecardText()
                                }
                            }
                        }

                        // With nine-plus-nine data, the round type field is disabled and both its
                        // absolute and relative compound drawables are cleared.
                        if (NinePlusNineUtil.hasNinePlusNineData(fitScorecardForSignedInUser)) {
                            mRoundTypeEditText.isEnabled = false
                            mRoundTypeEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            mRoundTypeEditText.setCompoundDrawablesRelative(null, null, null, null)
                        }
                    } else {
                        Glog.error2(TAG, "Scorecard is null.")
                    }
                } else {
                    Glog.error2(TAG, "Scorecard is null.")
                }

            } else {
                Glog.error2(TAG, "Scorecard wrapper is null.")
            }
        }

    }

    // Closes the screen once the fit data has changed after the round options update was requested.
    val fitDataChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (updateRequested) {
                finish()
            }
        }
    }

    /**
     * Any roundType other than FRONT_9 or BACK_9 shows the "All Holes" label.
     */
    fun updateRoundTypeText() {
        Glog.debug2(TAG, "updateRoundTypeEditText $roundType")
        when (roundType) {
            GolfRoundType.ALL.name -> mRoundTypeEditText.text = mAllHoles
            GolfRoundType.FRONT_9.name -> mRoundTypeEditText.text = mFront9
            GolfRoundType.BACK_9.name -> mRoundTypeEditText.text = mBack9
            else -> mRoundTypeEditText.text = mAllHoles
        }
    }

    /**
     * Builds a footer, then three sections (after round, during round, off), each with a bold
     * title on its own line and its explanation below, separated by blank lines.
     */
    fun updateShareScorecardText() {
        val text = SpannableStringBuilder()
        text.append(getString(R.string.implicit_consent_round_settings_in_round_share_scorecard_footer))
        text.append("\n\n")
        val title1 = SpannableString(getString(R.string.lbl_share_scorecard_after_round))
        title1.setSpan(StyleSpan(Typeface.BOLD), 0, title1.length, 0)
        text.append(title1)
        text.append("\n")
        text.append(getString(R.string.implicit_consent_share_scorecard_after_round_explanation))
        text.append("\n\n")
        val title2 = SpannableString(getString(R.string.lbl_share_scorecard_during_round))
        title2.setSpan(StyleSpan(Typeface.BOLD), 0, title2.length, 0)
        text.append(title2)
        text.append("\n")
        text.append(getString(R.string.implicit_consent_share_scorecard_during_round_explanation))
        text.append("\n\n")
        val title3 = SpannableString(getString(R.string.lbl_share_scorecard_off))
        title3.setSpan(StyleSpan(Typeface.BOLD), 0, title3.length, 0)
        text.append(title3)
        text.append("\n")
        text.append(getString(R.string.lbl_share_scorecard_round_settings_not_now))
        mShareScorecardDetailsTextView.text = text
    }

    companion object {
        /** The value PlayCourseCheckedListener reads before the tournament switch changes (0). */
        const val DEFAULT_VALUE = 0
        private const val TAG = "ModifyRoundSettings"
        /**
         * Both showLoadingIndicator and hideLoadingIndicator use this id, so the hide in
         * fitDataCreatedReceiver matches the shows in onStart and saveRoundSettings.
         */
        private const val LOADER_ID = 1
    }

}
