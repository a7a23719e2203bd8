/*
 * Shows one scorecard's details, loading the data through a chain of background operations and
 * then placing a portrait pager fragment or a landscape fragment to match the device orientation.
 * onCreate parses the intent into a stub summary, and onResume starts loading. If the user has no
 * social profile yet, the profile lookup comes first, then the cached details entity. When the
 * consent preference is on, a server refresh follows, which in turn starts the shots and
 * leaderboard fetches. Each completed stage posts UpdateUIViewsRunnable. The stages share the
 * initialized, pendingOrientation and refreshOnResume flags and a set of operation ids that are -1
 * when nothing is pending; those ids block duplicate starts and let onStop cancel work still in
 * flight. The options menu is rebuilt from the loaded data each time it is prepared.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.golf.click.DialogClickListener2
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.AuthBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.newBundleWithPair
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gcs.CourseSnapshotItemDTO
import com.garmin.android.apps.golf.dto.gcs.GuestSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.sharescorecard.ShareScorecardDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.service.PlayerEndRoundDTO
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.apps.golf.ui.activities.leaderboard.NinePlusNineScorecardSettingsActivity
import com.garmin.android.apps.golf.ui.activities.leaderboard.ScorecardSettingsActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayScorecardActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ScorecardDetailsViewModel
import com.garmin.android.apps.golf.ui.activities.sharescorecard.ShareScorecardActivity
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment.ButtonClickListener
import com.garmin.android.apps.golf.ui.fragments.scorecards.ScorecardDetailsLandscapeFragment
import com.garmin.android.apps.golf.ui.fragments.scorecards.ScorecardDetailsPortraitPagerFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.NetworkingUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationResultListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority.UI_PRIORITY
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.dialog.DismissDialogListener
import java.util.Locale
import org.joda.time.DateTime

/**
 * Shows the details of a scorecard in a portrait pager or a landscape fragment.
 */
@Deprecated("Deprecated")
open class ScorecardDetailsActivity : BaseGolfActivity(), IScorecardDetailsProvider {
    /**
     * Stub summary built from intent extras in handleIntent and exposed through the summary
     * property. Many methods force-unwrap it, so handleIntent must have run before any load
     * starts.
     */
    @JvmField
    var scorecardSummary: ScorecardSummaryDTO? = null
    // The supplemental data about the scorecard
    @JvmField
    var scorecardDetailsJson: ScorecardDetailsJsonDTO? = null
    /**
     * Set only by the leaderboard listener and passed to the settings screens. It is still null
     * when settings are opened before that fetch delivers a result.
     */
    @JvmField
    var leaderboard: LeaderboardDTO? = null

    /**
     * Becomes true when the shots or leaderboard fetch completes, or when a settings result comes
     * back. It gates the settings menu action, rotation handling in onConfigurationChanged and the
     * landscape fragment. handleIntent clears it again.
     */
    @JvmField
    var initialized = false
    /**
     * When onResume sees this set and the consent preference is on, it skips initializeDetails and
     * reloads from the server. The settings action and the settings result set it; each successful
     * load clears it.
     */
    @JvmField
    var refreshOnResume = false

    /**
     * Replaced by a new instance on every showSummaryFragment call. The share action reads its
     * shareScorecardDTO, so sharing needs the portrait fragment to have been created.
     */
    @JvmField
    var portraitFragment: ScorecardDetailsPortraitPagerFragment? = null
    /**
     * Created once, kept with retainInstance and reused across rotations by showLandscapeFragment.
     */
    @JvmField
    var landscapeFragment: ScorecardDetailsLandscapeFragment? = null

    /**
     * At most one error dialog is held here. The completion listeners skip showing another while
     * it is non-null, and button clicks and onStop set it back to null.
     */
    @JvmField
    var errorDialog: ErrorDialogFragment? = null

    /**
     * True from onCreate and after a settings result. While set, onConfigurationChanged shows the
     * portrait fragment whatever the real orientation. The UI runnable and successful loads clear
     * it.
     */
    @JvmField
    var pendingOrientation = false

    /**
     * Kept from onCreateOptionsMenu so the network callbacks can rebuild the menu and the fragment
     * switchers can show or hide the core group.
     */
    @JvmField
    var optionsMenu: Menu? = null

    /**
     * Obtained in handleIntent. The shots listener stores each loaded HoleShotsSetDTO in its
     * holeShots value.
     */
    @JvmField
    var viewModel: ScorecardDetailsViewModel? = null

    /**
     * The signed-in user's social profile. Once it is set, initializeDetails skips the profile
     * lookup and fetches the details directly. The edit action forwards it to the play screen.
     */
    @JvmField
    var socialProfile: SocialProfileDTO? = null

    /**
     * Nullable, but onPrepareOptionsMenu force-unwraps it; the shown code only ever assigns true
     * or false. handleIntent can only set it to true, from a "stroke_play" score type. The server
     * refresh recomputes it from the loaded scorecard. It gates the share and edit items.
     */
    @JvmField
    var isStrokePlay: Boolean? = false
    /**
     * Copied from the first loaded scorecard. The edit intent receives it as is, while the
     * end-round DTO compares it with true, so null counts as false there.
     */
    @JvmField
    var excludedFromStats: Boolean? = false
    /**
     * When true, every load goes through fetchCachedScorecardDetails and never reaches the details
     * entity or the server refresh.
     */
    @JvmField
    var isLocalScorecard: Boolean? = false // Differentiate if scorecard is kept in the DB

    // Request Ids
    @JvmField
    var shareOpId: Long = -1
    /**
     * Each operation id field holds the id returned when its operation starts, and -1 when none is
     * pending. Starters check for -1 to avoid duplicate requests, the matching listener resets it
     * in onComplete, and onStop cancels any id that is still set.
     */
    @JvmField
    var socialProfileOpId: Long = -1
    /**
     * Checked by both initializeDetails and socialProfileListener, so only one entity fetch runs
     * even if both paths are reached.
     */
    @JvmField
    var fetchDtoOpId: Long = -1
    /**
     * Guards refreshScorecardDetailsFromGcs against starting a second server refresh while one is
     * running.
     */
    @JvmField
    var fetchUserDetailsOpId: Long = -1
    /**
     * Set by the server refresh listener when it starts the shots fetch. No pending check is made
     * before that start.
     */
    @JvmField
    var fetchShotsOpId: Long = -1
    /**
     * Guards fetchCachedScorecardDetails against a second cache lookup.
     */
    @JvmField
    var fetchCacheOpId: Long = -1
    @JvmField
    var deleteOpId: Long = -1

    /**
     * Set by onNewIntent and not cleared anywhere shown. While it is set, UpdateUIViewsRunnable
     * loads a fragment for the current orientation even when one is already shown.
     */
    @JvmField
    var handlingNewIntent = false

    /**
     * Provider view of the summary. It is null until handleIntent runs.
     */
    override fun getSummary(): ScorecardSummaryDTO? = scorecardSummary

    /**
     * Provider view of the loaded details. It stays null until a load listener stores a
     * ScorecardDetailsJsonDTO.
     */
    override fun getDetails(): ScorecardDetailsJsonDTO? = scorecardDetailsJson

    /**
     * Looks the details up in the cache by the summary's startTime, converted to epoch
     * milliseconds through Joda DateTime, instead of by id. The result goes to
     * mFetchScorecardDetailsFromCacheListener. It does nothing while a cache lookup is already
     * pending.
     */
    fun fetchCachedScorecardDetails() {
        if (fetchCacheOpId == -1L) {
            fetchCacheOpId =
                ScorecardBizMgr.getInstance().fetchScorecardDetailsFromCache(
                    this,
                    DateTime(scorecardSummary!!.startTime).millis,
                    null,
                    mFetchScorecardDetailsFromCacheListener
                )
        }
    }

    /**
     * Local scorecards are rerouted to the cache lookup. All others fetch from the server, store
     * the result in the cache and convert it to a DTO; the listener then chains the shots and
     * leaderboard fetches.
     */
    fun refreshScorecardDetailsFromGcs() {
        if (isLocalScorecard!!) {
            // Local scorecards are read from the cache.
            fetchCachedScorecardDetails()
            return
        }

        if (fetchUserDetailsOpId == -1L) {
            // The listener's onComplete hides this indicator whatever the status.
            showLoadingIndicator(DEFAULT_VALUE)
            // A one-element id array holding the id as a string, for example id 42 gives ["42"].
            val ids = arrayOf(scorecardSummary!!.id.toString())
            fetchUserDetailsOpId =
                ScorecardBizMgr.getInstance().fetchScorecardDetailsStoreInCacheAndConvertToDTO(
                    this,
                    ids,
                    false,
                    false,
                    false,
                    UI_PRIORITY,
                    mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOpListener
                )
        }
    }

    /**
     * A null intent skips parsing, but the toolbar title and view model are still set. A user with
     * no cached profile id (zero or less) is sent to startup and this activity finishes before the
     * summary is built.
     */
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // Clears the shared static name. The edit action later forwards whatever value it
            // holds at that moment.
            BaseGolfActivity.mUserReturnedToActivityName = null

            // Overwritten only when the extra is present, so a new intent without it keeps the
            // earlier value.
            if (intent.hasExtra("isLocalScorecard")) {
                isLocalScorecard = intent.getBooleanExtra("isLocalScorecard", false)
            }

            val profileID = UserBizMgr.getSignedInUserProfileIDFromCache()
            if (profileID <= 0) {
                // force relogin
                StartupActivity.launchStartup(this)
                finish()
                return
            }

            // Build scorecard summary dto
            scorecardSummary = ScorecardSummaryDTO()
            // The fresh summary replaces any earlier one, while scorecardDetailsJson keeps its
            // previous value. A missing id extra gives -1.
            scorecardSummary!!.id = intent.getLongExtra("scorecard_id", -1)
            // Defaults to the signed-in user when the intent names no player.
            scorecardSummary!!.playerProfileId =
                intent.getLongExtra(
                    "player_profile_id",
                    UserBizMgr.getSignedInUserProfileIDFromCache()
                )
            scorecardSummary!!.roundInProgress =
                intent.getBooleanExtra("round_in_progress", false)

            scorecardSummary!!.scoreType = intent.getStringExtra("score_type")
            scorecardSummary!!.typeScore = intent.getIntExtra("type_score", 0)

            // Case-insensitive, so "Stroke_Play" also matches. Nothing here sets it back to false;
            // a previous true survives a new intent with another score type.
            if ("stroke_play".equals(scorecardSummary!!.scoreType, ignoreCase = true)) {
                isStrokePlay = true
            }

            // Clearing this sends initializeDetails back through the profile lookup when no
            // profile is cached.
            initialized = false

            // Pre-populate an empty guest list.
            if (scorecardSummary!!.guestScorecardSummaries == null) {
                // Starts from an empty array so the guest checks in onPrepareOptionsMenu see no
                // guests until real data replaces it.
                scorecardSummary!!.guestScorecardSummaries = emptyArray()
            }
        }

        this.setToolbarTitle(R.string.golf_scorecard_title)

        // ViewModelProvider returns the same instance for this activity on repeated calls, so
        // calling this again from onNewIntent keeps the stored shots.
        this.viewModel = ViewModelProvider(this)[ScorecardDetailsViewModel::class.java]
    }

    /**
     * Picks one of three paths. First load without a profile starts the profile lookup, whose
     * listener continues the chain. With a profile and no entity fetch pending, it fetches the
     * cached entity directly. Otherwise it only posts the UI runnable. Example: after a settings
     * result, initialized is true and a profile is set; if an entity fetch is pending, only the
     * runnable runs.
     */
    fun initializeDetails() {
        Glog.debug2("ScorecardDetailActivity", "initializeDetails")
        showLoadingIndicator(DEFAULT_VALUE)

        // If initialized is true but no profile exists, this branch and the next are both skipped
        // and only the runnable is posted.
        if (!initialized && socialProfile == null) {
            // Retrieve our social profile and the rest of the details will be retrieved from
            // the socialProfile callback
            socialProfileOpId =
                UserBizMgr().getSignedInUserSocialProfileFromCache(
                    UI_PRIORITY,
                    socialProfileListener
                )
        } else if (socialProfile != null && fetchDtoOpId == -1L) {
            // Fetch the DTO immediately for the cached details
            fetchDtoOpId =
                ScorecardBizMgr.getInstance().fetchDTOFromScorecardDetailsEntity(
                    this,
                    scorecardSummary!!.id!!,
                    UI_PRIORITY,
                    mFetchDTOFromScorecardDetailsEntityListener
                )
        } else {
            // Already have the details, just run the ui runnable
            mUIHandler!!.post(UpdateUIViewsRunnable())
        }
    }

    /**
     * Create and loads the summary fragment to the UI.
     */
    fun showSummaryFragment() {
        // Shows a new portrait fragment and restores the core menu group and the up button. It
        // undoes what showLandscapeFragment hides.
        ScorecardShotsMapCallbacks.appendIntAndLog(
            StringBuilder("showing summary fragment with orientation "),
            "ScorecardDetailActivity",
            resources.configuration.orientation
        )

        // Drops the old reference before the replacement is created.
        if (portraitFragment != null) {
            portraitFragment = null
        }
        portraitFragment = ScorecardDetailsPortraitPagerFragment()
        optionsMenu?.setGroupVisible(R.id.core_menu_group, true)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // The tag identifies the portrait pager in the fragment manager.
        loadFragment(portraitFragment!!, mContentFrame.id, false, "ScoreDtlPortPagerFrag")
    }

    /**
     * Only an OK result for request code 0 is acted on. It empties the content frame and flags a
     * reload, which onResume carries out once this activity is visible again.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // Round options result code
            if (requestCode == 0) {
                Glog.debug2(
                    "ScorecardDetailActivity",
                    "onActivityResult : Round settings returned. Resetting."
                )

                // Forces the next configuration change to show portrait. Marking initialized lets
                // that change pass the skip check in onConfigurationChanged.
                pendingOrientation = true
                initialized = true

                // Clear the fragments
                portraitFragment = null
                landscapeFragment = null
                // Removes the old fragment views so stale data is not shown while the reload runs.
                mContentFrame.removeAllViews()

                refreshOnResume = true
            } else {
                Glog.debug2("ScorecardDetailActivity", "onActivityResult : not handled.")
            }
        }
    }

    /**
     * Runs when the activity handles a configuration change itself instead of being recreated.
     * Until data exists it only calls super. After that it shows portrait at once, or landscape
     * after the next layout pass, and then gives orientation back to the sensor.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        ScorecardShotsMapCallbacks.appendIntAndLog(
            StringBuilder("onConfigurationChanged: getResources().getConfiguration().orientation = "),
            "ScorecardDetailActivity",
            resources.configuration.orientation
        )

        // Skip rotation if we are not initialized fully
        if (!initialized && (scorecardDetailsJson == null ||
            scorecardSummary == null)
        ) {
            // Example: not yet initialized and details still null, so no fragment is swapped and
            // the runnable later decides.
            super.onConfigurationChanged(newConfig)
            return
        }

        // Example: the settings screen returns while the phone is held sideways.
        // pendingOrientation is true, so portrait is shown anyway, and later rotations follow the
        // sensor.
        if (pendingOrientation || resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showSummaryFragment()

            // We reset the pending orientation flag here to assure the orientation is respected from this point on.
            pendingOrientation = false
            // Lifts the NOSENSOR lock that the UI runnable sets while data is missing.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            // Wait for the layout to complete before showing the landscape fragment.
            mContentFrame.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Fires after the content frame is laid out, so the landscape fragment is measured
                // against the new size.
                override fun onGlobalLayout() {
                    showLandscapeFragment(this@ScorecardDetailsActivity)
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    // Removes itself so the landscape fragment is loaded only once and not on
                    // every later layout pass.
                    getContentFrame(this@ScorecardDetailsActivity).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        }
        // Super runs after the fragment switch on this path, and before returning on the skip
        // path.
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Data loading does not start here but in onResume, which runs next. pendingOrientation starts
     * out true so the first fragment shown is portrait.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pendingOrientation = true

        // Bound to this lifecycle, so the callback is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        handleIntent(intent)
    }

    /**
     * Clears and rebuilds the menu on every call, including the calls from the network callbacks.
     * Items are inflated only when the intent does not hide the overflow menu and the upload
     * consent preference is on; otherwise the menu is left empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        optionsMenu = menu
        if (!intent.getBooleanExtra("hideOverflowMenu", false)) {
            if (UserBizMgr.getUserUploadConsentPreference()) {
                super.getMenuInflater().inflate(R.menu.menu_historic_scorecard_view, menu)
                if (super.onCreateOptionsMenu(menu)) {
                    return onPrepareOptionsMenu(menu)
                }
            }
        }
        return true
    }

    /**
     * Rebuilds the menu so items hidden while the connectivity banner was showing can reappear.
     * Nothing happens before the menu was first created.
     */
    override fun onNetworkConnected() {
        super.onNetworkConnected()

        Glog.debug2("ScorecardDetailActivity", "onNetworkConnected :")
        optionsMenu?.let { this.onCreateOptionsMenu(it) }
    }

    /**
     * Rebuilds the menu so onPrepareOptionsMenu can apply error mode from the connectivity banner.
     */
    override fun onNetworkDisconnected() {
        super.onNetworkDisconnected()
        Glog.debug2("ScorecardDetailActivity", "onNetworkDisconnected :")
        optionsMenu?.let { this.onCreateOptionsMenu(it) }
    }

    /**
     * Replaces the stored intent so later intent reads (back handling, the settings error paths,
     * the hide-menu extra) see the new extras. It then reparses and posts the UI runnable with
     * fragment loading turned on.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)
        handleIntent(intent)

        handlingNewIntent = true
        // mUIHandler comes from the base activity. A main-looper handler is created if it is
        // missing, so the post below always has a target.
        if (mUIHandler == null) {
            mUIHandler = Handler(Looper.getMainLooper())
        }

        mUIHandler!!.post(UpdateUIViewsRunnable())
    }

    /**
     * Every branch falls through to super at the end, except the two settings launches, which
     * return true at once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            // Asks for confirmation first. The cancel button only dismisses the dialog. Without
            // loaded details the activity just finishes.
            R.id.action_delete_scorecard -> {
                Glog.debug2("ScorecardDetailActivity", "onOptionsItemSelected : delete scorecard")
                if (scorecardDetailsJson != null && scorecardDetailsJson!!.scorecardDetails != null) {
                    val manager = AlertDialogADABuilder(
                        this,
                        R.style.AlertDialogTheme
                    )
                    manager.setTitle(R.string.golf_delete_scorecard_title)
                        .setMessage(R.string.golf_delete_private_scorecard_message)
                        .setPositiveButton(
                            getString(R.string.lbl_delete).uppercase(Locale.getDefault()),
                            DialogClickListener2(
                                this,
                                14
                            )
                        ).setNegativeButton(
                            getString(R.string.lbl_cancel).uppercase(Locale.getDefault()),
                            DismissDialogListener(0)
                        ).create().show()
                } else {
                    Glog.warn2(
                        "ScorecardDetailActivity", "onOptionsItemSelected : " +
                                "delete scorecard - " +
                                "Scorecard data is null. Cannot continue! Calling finish()"
                    )
                    finish()
                }
            }
            // Ignored until initialized. Flagging refreshOnResume makes onResume reload whatever
            // the settings screen changes.
            R.id.action_scorecard_settings -> if (initialized) {
                refreshOnResume = true // if the user changes settings, this activity needs infos updated.
                Glog.debug2(
                    "ScorecardDetailActivity",
                    "onOptionsItemSelected : mIsScorecardExcludedFromStats ? $excludedFromStats"
                )
                if (scorecardDetailsJson != null &&
                    scorecardDetailsJson!!.scorecardDetails != null
                ) {
                    // Only the first details item is used here.
                    val detailsItem = scorecardDetailsJson!!.scorecardDetails[0]
                    if (detailsItem != null && detailsItem.scorecard != null) {
                        val scorecardDetailDTO = detailsItem.scorecard
                        // Start Scorecard or Nine Plus Nine Scorecard settings activity
                        try {
                            val id = scorecardDetailDTO.id
                            if (id != null) {
                                // A nine-plus-nine round passes its front and back course ids; any
                                // other round passes its single global course id.
                                if (scorecardDetailDTO.isNinePlusNineScorecard()) {
                                    NinePlusNineScorecardSettingsActivity.start(
                                        this,
                                        id.toLong(),
                                        scorecardDetailDTO.frontNineGlobalCourseId!!,
                                        scorecardDetailDTO.backNineGlobalCourseId!!,
                                        leaderboard
                                    )
                                    return true
                                }
                                ScorecardSettingsActivity.launchForScorecard(
                                    this,
                                    id.toLong(),
                                    scorecardDetailDTO.courseGlobalId!!,
                                    leaderboard
                                )
                                return true
                            } else {
                                Glog.warn2(
                                    "ScorecardDetailActivity",
                                    "onOptionsItemSelected : bad state. " +
                                            "ScorecardDetailDTO is invalid! Do nothing."
                                )
                            }
                        } catch (iae: NullPointerException) {
                            Glog.error2(
                                "ScorecardDetailActivity",
                                "onOptionsItemSelected - problems with scorecard. Halting. $iae"
                            )
                        }
                    }
                } else {
                    Glog.warn2(
                        "ScorecardDetailActivity", "onOptionsItemSelected : " +
                                "scorecard settings - " +
                                "Scorecard data is null. Cannot continue! Calling finish()"
                    )
                    finish()
                }
            } else {
                Glog.debug2(
                    "ScorecardDetailActivity",
                    "onOptionsItemSelected : not initialized. Skipping"
                )
            }
            // Needs the first details item. The course name is only used for the analytics event.
            // The activity then opens the play screen in edit mode at hole 0 and finishes.
            R.id.action_edit_scorecard -> if (scorecardDetailsJson != null &&
                scorecardDetailsJson!!.scorecardDetails != null &&
                scorecardDetailsJson!!.scorecardDetails[0] != null
            ) {
                val details = scorecardDetailsJson!!.scorecardDetails[0]

                // Falls back to the first course snapshot's name when the summary has none. If
                // both are missing, the analytics event is skipped but the edit still opens.
                var courseName = if (scorecardSummary != null) scorecardSummary!!.courseName else null
                if (courseName == null) {
                    courseName =
                        if (scorecardDetailsJson!!.courseSnapshots != null && scorecardDetailsJson!!.courseSnapshots.size > 0) scorecardDetailsJson!!.courseSnapshots[0].name else null
                }

                if (courseName != null) {
                    val mContext = GarminGolfApplication.getAppContext()
                    // Bundle with the content type and course name for the edit analytics event.
                    val params = newBundleWithPair(
                        2,
                        FirebaseAnalytics.Param.CONTENT_TYPE,
                        "Edit Scorecard",
                        FirebaseAnalytics.Param.ITEM_NAME,
                        courseName
                    )
                    FirebaseLogger.getInstance(mContext).logAnalyticsEvent(
                        mContext,
                        FirebaseEvent.CustomFirebaseEventNames.SCORECARD_EDIT_EVENT,
                        params
                    )
                }

                val profile = socialProfile
                val isExcludeFromStats = excludedFromStats
                // The static name is read at click time, after handleIntent has cleared it.
                val returnedActivityName = BaseGolfActivity.mUserReturnedToActivityName
                val editScorecardIntent = Intent(this, PlayScorecardActivity::class.java)
                editScorecardIntent.putExtra("HoleKey", 0)
                editScorecardIntent.putExtra("edit.mode", true)
                editScorecardIntent.putExtra("edit.scorecard.details.item", details)
                editScorecardIntent.putExtra("social.profile", profile)
                editScorecardIntent.putExtra("userReturnedToActivityName", returnedActivityName)
                editScorecardIntent.putExtra(
                    "golf.activities.affinity",
                    "com.garmin.android.apps.golf.ui.activities.other"
                )
                editScorecardIntent.putExtra("exclude.scorecard.stats", isExcludeFromStats)
                startActivity(editScorecardIntent)
                // Finishing means the edit screen replaces this one instead of stacking on top of
                // it.
                finish()
            }
            R.id.action_share_scorecard -> {
                // Force-unwraps the portrait fragment. When that fragment has no share DTO,
                // nothing happens.
                val shareScorecardDTO = portraitFragment!!.shareScorecardDTO
                if (shareScorecardDTO != null) {
                    val courseSnapshotItemDTO: CourseSnapshotItemDTO? =
                        shareScorecardDTO.courseSnapshotItemDTO
                    // With no course snapshot the action only logs and no share screen opens.
                    if (courseSnapshotItemDTO == null) {
                        Glog.debug2("ScorecardDetailActivity", "mCourseSnapshotItemDTO is null")
                    } else if (courseSnapshotItemDTO.city == null || courseSnapshotItemDTO.state == null) {
                        // City or state is missing: look the course up by its name.
                        val courseName = courseSnapshotItemDTO.name.split("~".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        val listener: BizOperationResultListener<Any> =
                            object : BizOperationResultListener<Any> {
                                // Holds the latest search payload until onComplete reads it.
                                var results: GolfCourseSearchResultsDTO? = null
                                val courseSnapshot: CourseSnapshotItemDTO? =
                                    courseSnapshotItemDTO
                                val shareScorecard: ShareScorecardDTO? =
                                    shareScorecardDTO

                                /**
                                 * Stores the course search results.
                                 */
                                override fun onResults(
                                    operationId: Long,
                                    resultSource: ResultSource?,
                                    results: Any
                                ) {
                                    this.results = results as GolfCourseSearchResultsDTO
                                }

                                /**
                                 * Fills in the snapshot's city and state from the first found course,
                                 * then opens the share screen.
                                 */
                                override fun onComplete(
                                    operationId: Long,
                                    status: OperationStatus?
                                ) {
                                    // Cleared first so onStop does not try to cancel a finished
                                    // search.
                                    shareOpId = -1
                                    // Check for OK status.
                                    if (status == OperationStatus.SUCCESS) {
                                        // Only the first search hit is used for city and state.
                                        val foundCourse =
                                            results!!.Courses[0]

                                        // Format the city to capitalize each word, if it exists.
                                        var formattedCity = ""
                                        // Capitalizes the first letter of each space-separated
                                        // word and leaves the rest untouched, for example "new
                                        // york" becomes "New York" and "mcLEAN" becomes "McLEAN".
                                        if (foundCourse.City != null && foundCourse.City != "") {
                                            val splitCity = foundCourse.City.split(" ".toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                            for (i in splitCity.indices) {
                                                splitCity[i] =
                                                    splitCity[i].substring(0, 1)
                                                        .uppercase(Locale.getDefault()) + splitCity[i].substring(
                                                        1
                                                    )
                                            }
                                            formattedCity =
                                                java.lang.String.join(" ", *splitCity)
                                        }

                                        // Assign values to course snapshot
                                        courseSnapshot!!.city = formattedCity
                                        courseSnapshot.state = foundCourse.State
                                    }
                                    // The share screen opens whatever the status. On failure the
                                    // snapshot keeps its missing city or state.
                                    hideLoadingIndicator(DEFAULT_VALUE)
                                    FirebaseEvent.logScorecardSharing("review_scorecard")
                                    ShareScorecardActivity.start(
                                        this@ScorecardDetailsActivity,
                                        shareScorecard
                                    )
                                }
                            }

                        // Hidden again by the search listener's onComplete.
                        showLoadingIndicator(DEFAULT_VALUE)

                        shareOpId = GolfCourseBizMgr().searchByName(
                            this,
                            courseName[0],
                            1,
                            20,
                            false,
                            false,
                            listener
                        )
                    } else {
                        // City and state are already known, so the share screen opens without a
                        // search.
                        Glog.debug2("ScorecardDetailActivity", "String Format of mShareScorecardDTO: $shareScorecardDTO")
                        FirebaseEvent.logScorecardSharing("review_scorecard")
                        ShareScorecardActivity.start(this, shareScorecardDTO)
                    }
                }
            }
            // Shown only while a round is in progress. If the scorecard service is running in the
            // foreground, the round is ended through it and this activity returns OK; otherwise
            // only the loading indicator is shown.
            R.id.action_save_scorecard -> {
                Glog.debug2(
                    "ScorecardDetailActivity",
                    "onOptionsItemSelected : ROUND IN PROGRESS. save scorecard"
                )
                val scorecardId: Long = scorecardSummary!!.id!!

                val sroundDetails = scorecardDetailsJson!!.scorecardDetails[0]
                val details = sroundDetails.scorecard

                if (ScorecardService.isServiceRunningInForeground(
                        this,
                        ScorecardService::class.java.name
                    )
                ) {
                    // The scorecard service is running: end the round through it.
                    val endRoundDTO = PlayerEndRoundDTO()
                    endRoundDTO.scorecardID = scorecardId
                    endRoundDTO.profileID = scorecardSummary!!.playerProfileId!!

                    // Round privacy follows the scorecard's publicRound flag, and saveRound is
                    // always true on this path.
                    endRoundDTO.privacyPublic = details.publicRound!!
                    endRoundDTO.saveRound = true
                    endRoundDTO.excludeFromStats = excludedFromStats == true

                    val endIntent = Intent(this, ScorecardService::class.java)
                    // The service reads the end-round DTO from this extra when handling this
                    // action.
                    endIntent.action = "action.end.round"
                    endIntent.putExtra(ScorecardService.EXTRA_PLAYERS_END_ROUND_DTOS, endRoundDTO)
                    startService(endIntent)

                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    val profileID: Long = UserBizMgr.getSignedInUserProfileIDFromCache()
                    PlayerRoundOptionsDTO(details, socialProfile!!, profileID)
                    showLoadingIndicator(DEFAULT_VALUE)
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Works out each item's visibility from round state, guests, score type, orientation and error
     * mode. Example: a finished stroke play round, no guests, portrait, online, not a simulation
     * shows share, edit, settings and delete. An in-progress round without guests shows only save.
     * The same finished round in landscape hides only share. Returns true when at least one item
     * is visible.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // if there is no network the app is in error mode.
        val inErrorMode = mNetworkConnectivityBanner != null && mNetworkConnectivityBanner!!.visibility == View.VISIBLE

        // Null when the details, or their list, are not loaded yet. A simulation check then reads
        // as false.
        val details =
            if (scorecardDetailsJson != null && scorecardDetailsJson!!.scorecardDetails != null && scorecardDetailsJson!!.scorecardDetails.size > 0) scorecardDetailsJson!!.scorecardDetails[0]!!.scorecard else null

        val isSim: Boolean = details != null && "SIMULATION" == details.roundType

        val shareItem: MenuItem?
        val editItem: MenuItem?
        val settingsItem: MenuItem?
        val deleteScorecard: MenuItem?
        val roundInProgress: MenuItem?

        val roundInProgressBoolean = scorecardSummary?.roundInProgress == true

        // True when the guest list is null or empty.
        val guestScorecardSummariesNullorEmpty =
            !(scorecardSummary?.guestScorecardSummaries != null && scorecardSummary?.guestScorecardSummaries!!.size > 0)

        // Sharing depends on orientation because the share action reads the portrait fragment.
        val portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Sharing is only offered for finished stroke play rounds without guests
        shareItem = menu.findItem(R.id.action_share_scorecard)
        val isShareVisible: Boolean =
            !roundInProgressBoolean && guestScorecardSummariesNullorEmpty && isStrokePlay!! && portrait && !inErrorMode
        shareItem?.setVisible(isShareVisible)

        editItem = menu.findItem(R.id.action_edit_scorecard)
        val isEditVisible =
            !roundInProgressBoolean && guestScorecardSummariesNullorEmpty && !isSim && isStrokePlay!!
        editItem?.setVisible(isEditVisible)

        settingsItem = menu.findItem(R.id.action_scorecard_settings)
        val isSettingsVisible = !roundInProgressBoolean && !isSim && !inErrorMode
        settingsItem?.setVisible(isSettingsVisible)

        deleteScorecard = menu.findItem(R.id.action_delete_scorecard)
        val isDeleteVisible = !roundInProgressBoolean && !inErrorMode
        deleteScorecard?.setVisible(isDeleteVisible)

        roundInProgress = menu.findItem(R.id.action_save_scorecard)
        val isRoundInProgressVisible = roundInProgressBoolean && guestScorecardSummariesNullorEmpty
        roundInProgress?.setVisible(isRoundInProgressVisible)

        return isShareVisible || isEditVisible || isSettingsVisible || isDeleteVisible || isRoundInProgressVisible
    }

    /**
     * Either refreshes from the server (after a settings change with consent on) or restarts the
     * normal load chain. The chain itself skips work that is already pending or done.
     */
    override fun onResume() {
        super.onResume()

        if (refreshOnResume && UserBizMgr.getUserGDPRConsentPreference()) {
            refreshOnResume = false
            refreshScorecardDetailsFromGcs()
        } else {
            initializeDetails()
        }
    }

    /**
     * Cancels every pending operation so no listener touches this activity while it is hidden. The
     * operation ids are not reset here.
     */
    override fun onStop() {
        hideLoadingIndicator(-1)

        // Cancel any outstanding tasks
        if (socialProfileOpId != -1L) {
            Glog.debug2("ScorecardDetailActivity", "onStop: cancelling mGetCachedUserSocialProfileOpId Task")
            BizOperationManager.instance.cancelOperation(socialProfileOpId)
        }
        if (fetchDtoOpId != -1L) {
            Glog.debug2("ScorecardDetailActivity", "onStop: cancelling mFetchDTOFromScorecardDetailEntityTaskId Task")
            BizOperationManager.instance.cancelOperation(fetchDtoOpId)
        }
        if (fetchUserDetailsOpId != -1L) {
            Glog.debug2("ScorecardDetailActivity", "onStop: cancelling mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOpId Task")
            BizOperationManager.instance.cancelOperation(fetchUserDetailsOpId)
        }
        if (deleteOpId != -1L) {
            Glog.debug2("ScorecardDetailActivity", "onStop: cancelling mDeleteScorecardByIdOpId Task")
            BizOperationManager.instance.cancelOperation(deleteOpId)
        }
        if (fetchCacheOpId != -1L) {
            Glog.debug2("ScorecardDetailActivity", "onStop: cancelling mFetchScorecardDetailsFromCacheOpId Task")
            BizOperationManager.instance.cancelOperation(fetchCacheOpId)
        }
        if (fetchShotsOpId != -1L) {
            Glog.debug2("ScorecardDetailActivity", "onStop: cancelling mFetchShotsRequestId Task")
            BizOperationManager.instance.cancelOperation(fetchShotsOpId)
        }

        // Dismiss the error dialog since we could be stopping in the middle of showing it to the user
        errorDialog?.dismissAllowingStateLoss()
        errorDialog = null

        if (shareOpId != -1L) {
            BizOperationManager.instance.cancelOperation(shareOpId)
        }

        super.onStop()
    }

    /**
     * Handles the cached details entity. onResults keeps the DTO and its exclude-from-stats flag.
     * onComplete either goes on to the server refresh or, when the consent preference is off,
     * shows a no-data dialog on failure or the cached data on success.
     */
    @JvmField
    val mFetchDTOFromScorecardDetailsEntityListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            override fun onResults(
                operationID: Long,
                source: ResultSource?,
                data: Any?
            ) {
                if (data is ScorecardDetailsJsonDTO) {
                    scorecardDetailsJson = data
                    Glog.debug2(
                        "ScorecardDetailActivity",
                        "mFetchDTOsFromScorecardDetailsEntityListener: scorecardDetailsJsonDTO " + scorecardDetailsJson
                    )

                    // DEFAULT_VALUE (0) is both the size threshold and the index here, so this
                    // reads the first item only when the list is non-empty.
                    if (scorecardDetailsJson != null &&
                        (scorecardDetailsJson!!.scorecardDetails != null &&
                                scorecardDetailsJson!!.scorecardDetails.size > DEFAULT_VALUE)
                    ) {
                        excludedFromStats =
                            scorecardDetailsJson!!.scorecardDetails[DEFAULT_VALUE]!!.scorecard.excludeFromStats
                        Glog.debug2(
                            "ScorecardDetailActivity",
                            "mFetchDTOsFromScorecardDetailsEntityListener: mIsScorecardExcludedFromStats $excludedFromStats"
                        )
                    }
                } else {
                    Glog.debug2(
                        "ScorecardDetailActivity",
                        "mFetchDTOsFromScorecardDetailsEntityListener: no data, or wrong data. $data"
                    )
                }
            }

            override fun onComplete(operationID: Long, status: OperationStatus) {
                Glog.debug2("ScorecardDetailActivity", "mFetchDTOFromScorecardDetailsEntityListener: onComplete: status =$status")
                fetchDtoOpId = -1
                // With consent on, a server refresh follows even after a failed cache read, and
                // any cached DTO stays in place until it is replaced.
                if (UserBizMgr.getUserGDPRConsentPreference()) {
                    // If the UPLOAD consent is on, we refresh the details from GCS
                    Glog.debug2(
                        "ScorecardDetailActivity",
                        "mFetchDTOFromScorecardDetailsEntityListener: onComplete. UPLOAD consent granted. Refresh scorecard details from GCS."
                    )
                    refreshScorecardDetailsFromGcs()
                } else if (status != OperationStatus.SUCCESS) {
                    // If the UPLOAD consent is off AND we couldn't retrieve cached details, we will display No Data error message to the user.
                    Glog.debug2("ScorecardDetailActivity", "mFetchDTOFromScorecardDetailsEntityListener: onComplete. UPLOAD consent revoked. Failed to fetch scorecard details from cache. Displaying error dialog.")
                    // Creates the dialog only once. The positive button finishes the activity; the
                    // negative one just clears the reference.
                    if (errorDialog == null) {
                        errorDialog = ErrorDialogFragment.create(
                            status,
                            R.string.golf_lbl_no_data_available,
                            -1,
                            R.string.lbl_ok,
                            -1
                        )
                        errorDialog!!.buttonClickListener = object : ButtonClickListener {
                            override fun onPositiveClick() {
                                errorDialog = null
                                finish()
                            }

                            override fun onNegativeClick() {
                                errorDialog = null
                            }
                        }
                    }

                    errorDialog!!.show(supportFragmentManager, "ErrorDialogFragment")
                    hideLoadingIndicator(DEFAULT_VALUE)
                } else {
                    // If the UPLOAD consent is off AND we successfully retrieved cached details, we will display the UI.
                    Glog.debug2("ScorecardDetailActivity", "mFetchDTOFromScorecardDetailsEntityListener: onComplete. UPLOAD consent revoked. Cached scorecard details found. Refreshing UI")
                    invalidateOptionsMenu()

                    // With consent off, the cached data is final. Setting initialized lets
                    // rotations and the settings action proceed without the shots and leaderboard
                    // stages.
                    initialized = true
                    refreshOnResume = false
                    pendingOrientation = false

                    getHandlerForRefresh(this@ScorecardDetailsActivity)!!.post(
                        UpdateUIViewsRunnable()
                    )
                }
            }
        }

    /**
     * Stores the signed-in user's profile and continues the load chain. A result that is not a
     * SocialProfileDTO is ignored, and the chain stops there.
     */
    @JvmField
    val socialProfileListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            override fun onResults(
                operationID: Long,
                source: ResultSource?,
                data: Any?
            ) {
                if (data is SocialProfileDTO) {
                    socialProfile = data

                    // Since we have our social profile, we can attempt to retrieve scorecard details
                    if (fetchDtoOpId == -1L) {
                        // Local scorecards go to the cache lookup instead of the entity fetch.
                        if (isLocalScorecard!!) {
                            fetchCachedScorecardDetails()
                            return
                        }

                        fetchDtoOpId =
                            ScorecardBizMgr.getInstance().fetchDTOFromScorecardDetailsEntity(
                                this@ScorecardDetailsActivity,
                                scorecardSummary?.id ?: -1L,
                                UI_PRIORITY,
                                mFetchDTOFromScorecardDetailsEntityListener
                            )
                    }
                }
            }

            // Only clears the id. Further loading happens from onResults.
            override fun onComplete(operationID: Long, status: OperationStatus) {
                socialProfileOpId = -1
            }
        }

    /**
     * onComplete sets RESULT_OK and finishes whatever the status.
     */
    @JvmField
    val mDeleteScorecardByIdOpListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            override fun onResults(
                operationID: Long,
                source: ResultSource?,
                data: Any?
            ) {
            }

            override fun onComplete(operationID: Long, status: OperationStatus) {
                Glog.debug2("ScorecardDetailActivity", "mDeleteScorecardByIdOpListener: onComplete: status =$status")
                setResult(RESULT_OK)
                finish()
            }
        }

    @JvmField
    val mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOpListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            // Ignored unless a UI handler exists. It stores the DTO and refreshes the exclude and
            // stroke-play flags, then starts the shots and leaderboard fetches side by side; both
            // completions post the UI runnable.
            override fun onResults(
                operationID: Long,
                source: ResultSource?,
                data: Any?
            ) {
                Glog.debug2(
                    "ScorecardDetailActivity",
                    "mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOpListener: onResults: data =  $data"
                )
                if (data is ScorecardDetailsJsonDTO && getHandlerForDtoResults(this@ScorecardDetailsActivity) != null) {
                    try {
                        scorecardDetailsJson = data
                        if (scorecardDetailsJson!!.scorecardDetails != null && scorecardDetailsJson!!.scorecardDetails.size > DEFAULT_VALUE) {
                            val scDetails =
                                scorecardDetailsJson!!.scorecardDetails[DEFAULT_VALUE]!!.scorecard
                            if (scDetails != null) {
                                val excludeScorecardStats =
                                    scDetails.excludeFromStats
                                if (excludeScorecardStats != null) {
                                    excludedFromStats = excludeScorecardStats
                                }
                                val scoreType = scDetails.scoreType
                                if (scoreType != null) {
                                    // Recomputed in both directions, for example "Stroke_Play"
                                    // gives true and "match_play" gives false.
                                    isStrokePlay = "stroke_play".equals(scoreType, ignoreCase = true)
                                }

                            }
                        }

                        val globalCourseID =
                            scorecardDetailsJson!!.scorecardDetails[DEFAULT_VALUE]!!.scorecard.courseGlobalId
                        // The global course id is narrowed to Int, and -1 is used when it is
                        // missing.
                        val courseId = globalCourseID?.toInt() ?: -1
                        showLoadingIndicator(DEFAULT_VALUE)

                        // The current network state is read once, when the shots fetch starts.
                        val checkNetworkAvailability = NetworkingUtil.isNetworkAvailable()

                        fetchShotsOpId =
                            ScorecardBizMgr.getInstance().fetchShotsForScorecard(
                                this@ScorecardDetailsActivity,
                                scorecardSummary!!.id!!, checkNetworkAvailability, courseId,
                                "IMG_1242X1920", true, UI_PRIORITY,
                                mFetchShotsListener
                            )

                        Glog.debug2(
                            "ScorecardDetailActivity",
                            "mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOp = " +
                                    "mIsScorecardExcludedFromStats =  " + excludedFromStats
                        )

                        // The leaderboard fetch runs at the same time as the shots fetch, and its
                        // listener fills leaderboard.
                        val leaderboardBizMgr = LeaderboardBizMgr()

                        leaderboardBizMgr.fetchScorecardLeaderboard(
                            activity,
                            scorecardSummary!!.id!!,
                            1,
                            20,
                            UI_PRIORITY,
                            mFetchLeaderboardResultListener
                        )

                    } catch (iae: IllegalArgumentException) {
                        Glog.error2(
                            "ScorecardDetailActivity",
                            "mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOpListener: " +
                                    "Problem casting data to scorecardDetailsJsonDTO " +
                                    "or UIHandler is null: $iae"
                        )
                    }
                } else {
                    Glog.warn2(
                        "ScorecardDetailActivity",
                        "mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOpListener: onResults: No data."
                    )
                }
            }

            // An error path runs when details are still null and the activity is either
            // initialized or the status is NO_DATA, NO_NETWORK or UNRECOVERABLE. Example:
            // NO_NETWORK with no details shows a dialog whose positive button retries
            // initializeDetails. SUCCESS before initialization with null details matches neither
            // branch, so nothing is posted.
            override fun onComplete(operationID: Long, status: OperationStatus) {
                fetchUserDetailsOpId = -1

                hideLoadingIndicator(DEFAULT_VALUE)

                Glog.error2(
                    "ScorecardDetailActivity",
                    "mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOpListener: onComplete. Status = $status"
                )

                val uiHandler = getHandlerForUserDetailsCheck(this@ScorecardDetailsActivity)
                if (uiHandler != null &&
                    (initialized ||
                            status == OperationStatus.NO_DATA ||
                            status == OperationStatus.NO_NETWORK ||
                            status == OperationStatus.UNRECOVERABLE) &&
                    scorecardDetailsJson == null
                ) {
                    Glog.error2(
                        "ScorecardDetailActivity",
                        "mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOpListener: " +
                                "onComplete. is initialized. Status = $status"
                    )

                    // An UNRECOVERABLE status for an activity opened with a scorecard id goes back
                    // to startup instead of showing a dialog.
                    if (status == OperationStatus.UNRECOVERABLE && intent.hasExtra("scorecard_id")) {
                        StartupActivity.launchStartup(this@ScorecardDetailsActivity)
                        finish()
                        return
                    }

                    if (errorDialog == null) {
                        errorDialog =
                            ErrorDialogFragment.forStatus(status, -1)
                        errorDialog!!.buttonClickListener = object : ButtonClickListener {
                            override fun onPositiveClick() {
                                errorDialog = null
                                // For UNRECOVERABLE, the retry first refreshes the libraries for
                                // the current environment; authRefreshListener then calls
                                // initializeDetails whatever the status.
                                if (status == OperationStatus.UNRECOVERABLE) {
                                    // Refresh the libraries for the current environment, then retry
                                    showLoadingIndicator(-1)
                                    setAuthBizMgrForUserDetails(
                                        this@ScorecardDetailsActivity,
                                        AuthBizMgr()
                                    )
                                    getAuthBizMgrForUserDetails(this@ScorecardDetailsActivity)!!.refreshLibrariesForCurrentEnvironment(
                                        applicationContext,
                                        GarminGolfApplication.getOAuth1ConsumerKey()!!,
                                        GarminGolfApplication.getOAuth1ConsumerSecret()!!,
                                        authRefreshListener
                                    )
                                } else {
                                    initializeDetails()
                                }
                            }

                            override fun onNegativeClick() {
                                errorDialog = null
                            }
                        }
                    } else {
                        // A dialog is already up, so this returns without showing it again or
                        // hiding the indicator.
                        return
                    }

                    errorDialog!!.show(supportFragmentManager, "ErrorDialogFragment")
                    hideLoadingIndicator(DEFAULT_VALUE)
                    return
                }

                // Success path: rebuild the menu and post the UI runnable. initialized is left to
                // the shots and leaderboard completions.
                val uiHandlerRefresh =
                    getHandlerForUserDetailsComplete(this@ScorecardDetailsActivity)
                if (uiHandlerRefresh != null && scorecardDetailsJson != null) {
                    Glog.debug2(
                        "ScorecardDetailActivity",
                        "mFetchUserScorecardDetailsStoreInCacheAndConvertToDTOOpListener: onComplete. is initialized. Status = $status"
                    )
                    invalidateOptionsMenu()

                    refreshOnResume = false
                    pendingOrientation = false

                    getHandlerForUserDetailsRefresh(
                        this@ScorecardDetailsActivity
                    )!!.post(UpdateUIViewsRunnable())
                }
            }
        }

    /**
     * Receives the shots of the scorecard and refreshes the UI once they are loaded.
     */
    @JvmField
    val mFetchShotsListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            // The payload is cast to a nullable HoleShotsSetDTO, so a null payload clears the
            // stored shots.
            override fun onResults(
                operationID: Long,
                source: ResultSource?,
                data: Any?
            ) {
                viewModel!!.holeShots.value = data as HoleShotsSetDTO?
            }

            // Marks the activity initialized whatever the status, then hides the indicator and
            // posts the UI runnable if a handler exists.
            override fun onComplete(operationID: Long, status: OperationStatus) {
                fetchShotsOpId = -1

                initialized = true

                val uiHandler = getHandlerForShotsCheck(this@ScorecardDetailsActivity)

                if (uiHandler == null) {
                    Glog.warn2(
                        "ScorecardDetailActivity",
                        "mFetchShotsListener.onComplete() : mUIHandler is null. Taking no further action."
                    )
                } else {
                    hideLoadingIndicator(DEFAULT_VALUE)

                    val uiHandlerRefresh =
                        getHandlerForShotsRefresh(this@ScorecardDetailsActivity)
                    // Posts the runnable, which shows a fragment if none is shown yet or
                    // handlingNewIntent is set.
                    uiHandlerRefresh!!.post(UpdateUIViewsRunnable())
                }
            }
        }

    @JvmField
    val authRefreshListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            override fun onResults(
                operationID: Long,
                source: ResultSource?,
                data: Any?
            ) {
            }

            // Runs after the environment refresh from an error dialog retry. It hides the
            // indicator that was shown with -1 and restarts the load chain whatever the status.
            override fun onComplete(operationID: Long, status: OperationStatus) {
                hideLoadingIndicator(-1)

                initializeDetails()
            }
        }

    @JvmField
    val mFetchScorecardDetailsFromCacheListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            // Same handling as the server refresh for local scorecards, but only the
            // exclude-from-stats flag is refreshed here; isStrokePlay is not changed, and no shots
            // or leaderboard fetch follows.
            override fun onResults(
                operationID: Long,
                source: ResultSource?,
                data: Any?
            ) {
                Glog.debug2(
                    "ScorecardDetailActivity",
                    "mFetchScorecardDetailsFromCacheListener: onResults: data =  $data"
                )
                if (data is ScorecardDetailsJsonDTO && getHandlerForCacheResultsCheck(this@ScorecardDetailsActivity) != null) {
                    try {
                        scorecardDetailsJson = data
                        if (scorecardDetailsJson!!.scorecardDetails != null && scorecardDetailsJson!!.scorecardDetails.size > DEFAULT_VALUE) {
                            val excludeScorecardStats =
                                scorecardDetailsJson!!.scorecardDetails[DEFAULT_VALUE]!!.scorecard.excludeFromStats

                            if (excludeScorecardStats != null) {
                                excludedFromStats = excludeScorecardStats
                            }
                        }
                    } catch (iae: IllegalArgumentException) {
                        Glog.error2(
                            "ScorecardDetailActivity",
                            "mFetchScorecardDetailsFromCacheListener: Problem " +
                                    "casting data to scorecardDetailsJsonDTO or UIHandler is null. $iae"
                        )
                    }
                } else {
                    Glog.warn2(
                        "ScorecardDetailActivity",
                        "mFetchScorecardDetailsFromCacheListener: onResults: No data."
                    )
                }
            }

            // Error and success handling mirror the server refresh listener. On success,
            // initialized is not set, and the UI runnable proceeds because details are non-null.
            override fun onComplete(operationID: Long, status: OperationStatus) {
                fetchCacheOpId = -1

                hideLoadingIndicator(DEFAULT_VALUE)

                Glog.error2(
                    "ScorecardDetailActivity",
                    "mFetchScorecardDetailsFromCacheListener: onComplete. Status = $status"
                )

                val uiHandler = getHandlerForCacheResults(this@ScorecardDetailsActivity)
                if (uiHandler != null &&
                    (initialized ||
                            status == OperationStatus.NO_DATA ||
                            status == OperationStatus.NO_NETWORK ||
                            status == OperationStatus.UNRECOVERABLE) &&
                    scorecardDetailsJson == null
                ) {
                    Glog.error2(
                        "ScorecardDetailActivity",
                        "mFetchScorecardDetailsFromCacheListener: onComplete. is initialized. Status = $status"
                    )

                    // An UNRECOVERABLE status for an activity opened with a scorecard id goes back
                    // to startup instead of showing a dialog.
                    if (status == OperationStatus.UNRECOVERABLE && intent.hasExtra("scorecard_id")) {
                        StartupActivity.launchStartup(this@ScorecardDetailsActivity)
                        finish()
                        return
                    }

                    if (errorDialog == null) {
                        errorDialog =
                            ErrorDialogFragment.forStatus(status, -1)
                        errorDialog!!.buttonClickListener = object : ButtonClickListener {
                            override fun onPositiveClick() {
                                errorDialog = null
                                if (status == OperationStatus.UNRECOVERABLE) {
                                    // Refresh the libraries for the current environment, then retry
                                    showLoadingIndicator(-1)
                                    setAuthBizMgrForCache(
                                        this@ScorecardDetailsActivity,
                                        AuthBizMgr()
                                    )
                                    getAuthBizMgrForCache(this@ScorecardDetailsActivity)!!.refreshLibrariesForCurrentEnvironment(
                                        applicationContext,
                                        GarminGolfApplication.getOAuth1ConsumerKey()!!,
                                        GarminGolfApplication.getOAuth1ConsumerSecret()!!,
                                        authRefreshListener
                                    )
                                } else {
                                    initializeDetails()
                                }
                            }

                            override fun onNegativeClick() {
                                errorDialog = null
                            }
                        }
                    } else {
                        // A dialog is already shown, so this returns without showing it again.
                        return
                    }

                    errorDialog!!.show(supportFragmentManager, "ErrorDialogFragment")
                    hideLoadingIndicator(DEFAULT_VALUE)
                    return
                }

                val uiHandlerRefresh =
                    getHandlerForCacheCompletion(this@ScorecardDetailsActivity)
                if (uiHandlerRefresh != null && scorecardDetailsJson != null) {
                    Glog.debug2(
                        "ScorecardDetailActivity",
                        "mFetchScorecardDetailsFromCacheListener: onComplete. is initialized. Status = $status"
                    )
                    invalidateOptionsMenu()

                    refreshOnResume = false
                    pendingOrientation = false

                    // Clears the reload flags, then posts the runnable with the cached data in
                    // place.
                    getHandlerForCacheRefresh(
                        this@ScorecardDetailsActivity
                    )!!.post(UpdateUIViewsRunnable())
                }
            }
        }

    /**
     * Populate leaderboard if available
     */
    @JvmField
    val mFetchLeaderboardResultListener: BizOperationResultListener<Any> =
        object : BizOperationResultListener<Any> {
            // Keeps only the leaderboard part of the combined result for the settings screens.
            override fun onResults(
                operationID: Long,
                source: ResultSource?,
                data: Any?
            ) {
                val leaderboardSummaryDTO = data as LeaderboardWithSummaryDTO?
                leaderboard = leaderboardSummaryDTO!!.leaderboard
            }

            override fun onComplete(operationID: Long, status: OperationStatus) {
                // Mark as initialized - there could be some missing details but this activity can continue
                initialized = true
                // Without a handler, the activity is marked initialized but no UI refresh is
                // posted.
                if (getHandlerForLeaderboardResults(this@ScorecardDetailsActivity) == null) {
                    Glog.warn2(
                        "ScorecardDetailActivity",
                        "mFetchLeaderboardResultListener.onComplete() : mUIHandler is null. Taking no further action."
                    )
                    return
                }

                val uiHandlerRefresh =
                    getHandlerForLeaderboardRefresh(this@ScorecardDetailsActivity)
                uiHandlerRefresh!!.post(UpdateUIViewsRunnable())
            }
        }

    /**
     * Establishes the main scorecard details view and hides the loading indicator.
     */
    inner class UpdateUIViewsRunnable : Runnable {
        /**
         * With data present, it clears pendingOrientation and, when a new intent arrived or no
         * fragment is shown yet, loads the fragment for the current orientation and gives
         * orientation back to the sensor.
         * Without data, it locks orientation until a load completes. The loading indicator is
         * hidden in both cases.
         */
        override fun run() {
            Glog.debug2(
                "ScorecardDetailActivity", "UpdateUIViewsRunnable()." +
                        "Running + mIsInitialized = $initialized mScorecardDetailsJsonDTO = $scorecardDetailsJson"
            )

            if (initialized || scorecardDetailsJson != null) {
                pendingOrientation = false

                if (handlingNewIntent || (portraitFragment == null && landscapeFragment == null)) {
                    Glog.debug2(
                        "ScorecardDetailActivity",
                        "UpdateUIViewsRunnable() " +
                                "establishing orientation change listener."
                    )

                    // Landscape loads the landscape fragment; every other orientation, including
                    // undefined, gets the portrait pager.
                    when (resources.configuration.orientation) {
                        Configuration.ORIENTATION_LANDSCAPE -> showLandscapeFragment(this@ScorecardDetailsActivity)
                        else -> showSummaryFragment()
                    }

                    // Re-establish orientation change listener.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            } else {
                // Ignore the sensor until the data is loaded.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            }

            // Called with DEFAULT_VALUE, the same value the load paths pass when showing it.
            hideLoadingIndicator(DEFAULT_VALUE)

            return
        }
    }

    @JvmField
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // Registered as enabled, so it handles every back press. An activity opened for a specific
        // scorecard id returns to the main activity instead of only finishing.
        override fun handleOnBackPressed() {
            // Opened for a single scorecard id: go back to the main activity
            if (intent.hasExtra("scorecard_id")) {
                popToMainActivity()
            } else {
                finish()
            }
        }
    }

    companion object {
        /**
         * Passed to show/hideLoadingIndicator on the load paths, where onStop and the auth retry
         * use -1 instead. It also serves as the first-item index and the non-empty size threshold
         * for the scorecard details list.
         */
        const val DEFAULT_VALUE = 0

        // Portrait and landscape specific helpers
        @JvmStatic
        fun showLandscapeFragment(activity: ScorecardDetailsActivity) {
            // Static so the layout listener and the UI runnable can pass the activity in. It
            // returns early until data exists, hides the core menu group and the up button, and
            // then loads the retained landscape fragment.
            ScorecardShotsMapCallbacks.appendIntAndLog(
                StringBuilder("showing landscape fragment with orientation "),
                "ScorecardDetailActivity",
                activity.resources.configuration.orientation
            )

            // Example: a rotation before any load completes leaves the current content in place;
            // the landscape fragment only appears after data arrives.
            if (!activity.initialized && activity.scorecardDetailsJson == null) {
                Glog.debug2("ScorecardDetailActivity", "Not initialized yet. Chillax with that whole landscape thing.")
                return
            }

            // Hidden in landscape; showSummaryFragment makes it visible again.
            activity.optionsMenu?.setGroupVisible(R.id.core_menu_group, false)

            if (activity.landscapeFragment == null) {
                val fragment = ScorecardDetailsLandscapeFragment()
                // Retaining the instance keeps the same fragment object across activity
                // recreation.
                fragment.setRetainInstance(true)
                activity.landscapeFragment = fragment
            }

            if (activity.supportActionBar != null) {
                activity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            }
            activity.loadFragment(
                activity.landscapeFragment!!,
                activity.mContentFrame.id,
                false,
                "ScorecardLandscapeFrag"
            )
        }

        /**
         * This and the other handler accessors below all return the base mUIHandler. Callers treat
         * a null result as a reason to skip the UI update.
         */
        private fun getHandlerForRefresh(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        private fun getHandlerForDtoResults(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        private fun getHandlerForCacheResults(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        /**
         * Stores a new AuthBizMgr in the base field so the retry can refresh the libraries through
         * it.
         */
        private fun setAuthBizMgrForCache(activity: ScorecardDetailsActivity, mAuthBizMgr: AuthBizMgr) {
            activity.mAuthBizMgr = mAuthBizMgr
        }

        private fun getAuthBizMgrForCache(activity: ScorecardDetailsActivity): AuthBizMgr? {
            return activity.mAuthBizMgr
        }

        private fun getHandlerForCacheCompletion(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        private fun getHandlerForCacheRefresh(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        private fun getHandlerForLeaderboardResults(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        private fun getHandlerForLeaderboardRefresh(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        /**
         * Lets the anonymous layout listener reach the content frame so it can remove itself.
         */
        private fun getContentFrame(activity: ScorecardDetailsActivity): FrameLayout {
            return activity.mContentFrame
        }

        private fun getHandlerForUserDetailsCheck(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        /**
         * Same as the cache variant: a new AuthBizMgr is stored before the server refresh retry
         * uses it.
         */
        private fun setAuthBizMgrForUserDetails(activity: ScorecardDetailsActivity, mAuthBizMgr: AuthBizMgr) {
            activity.mAuthBizMgr = mAuthBizMgr
        }

        private fun getAuthBizMgrForUserDetails(activity: ScorecardDetailsActivity): AuthBizMgr? {
            return activity.mAuthBizMgr
        }

        private fun getHandlerForUserDetailsComplete(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        private fun getHandlerForUserDetailsRefresh(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        private fun getHandlerForShotsCheck(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        private fun getHandlerForShotsRefresh(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }

        private fun getHandlerForCacheResultsCheck(activity: ScorecardDetailsActivity): Handler? {
            return activity.mUIHandler
        }
    }
}
