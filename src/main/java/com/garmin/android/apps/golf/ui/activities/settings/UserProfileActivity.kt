/*
 * Shows the signed-in user's profile and settings, and opens screens for editing them, changing
 * scorecard privacy or reading help. On start, if no data is held yet, it reads the social profile
 * and then the user settings from cache, and also fetches both from the server. The server result
 * always overwrites socialProfileAndUserSettings when it arrives, while the cache path fills it
 * only if it is still null. Every result reaches the views by posting an UpdateUIViewsRunnable to
 * the base activity's UI handler. Background work is tracked by operation ids that onStop cancels,
 * and privacy changes are sent back through updateProfile, followed by a refetch.
 */
package com.garmin.android.apps.golf.ui.activities.settings

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.load.engine.GlideException
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.FullScreenMessageActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardGlobalPrivacyActivity
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.ui.widget.image.IImageLoadingListener
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import org.joda.time.DateTime

/**
 * Displays the active user's social profile information.
 */
class UserProfileActivity : BaseGolfActivity() {
    companion object {
        /**
         * Request codes let onActivityResult tell the privacy screen's result apart from the edit
         * screen's result; they only need to differ from each other.
         */
        private const val REQUEST_CODE_UPDATE_PRIVACY_SETTING = 1215
        private const val REQUEST_CODE_EDIT_USER_PROFILE = 10010

        // Activity instance save state keys:
        private const val STATE_VALIDATE_CREDENTIALS_ON_RESUME = "ValidateCredentialsOnResume"
    }

    private val userBizMgr = UserBizMgr()
    /**
     * Profile and settings currently shown; null until the server fetch or the cache path fills
     * it, and onStart starts loading only while it is null.
     */
    private var socialProfileAndUserSettings: SocialProfileAndUserSettingsDTO? = null
    /**
     * Set by the delete-account click and consumed once by the next onResume.
     */
    private var validateCredentialsOnResume = false
    /**
     * Listener for the combined server fetch started in fetchProfile; its onComplete reads the DTO
     * that onResults stored earlier in the same operation.
     */
    private val profileFetchListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            override fun onComplete(
                operationId: Long,
                status: BizOperation.OperationStatus
            ) {
                // Every handler getter returns the base activity's mUIHandler, so this null check
                // skips all UI work once that handler is gone.
                if (fetchCompleteHandler == null) return
                if (status === BizOperation.OperationStatus.SUCCESS) {
                    // Posts a runnable that captures the DTO as it is now, so a later change to
                    // the field does not alter this update.
                    profilePostHandler!!.post(UpdateUIViewsRunnable(socialProfileAndUserSettings))
                } else {
                    // Hides the loading indicator before showing the error dialog, so the dialog
                    // is not covered by the indicator from fetchProfile(true).
                    hideLoadingIndicator(0)

                    // Failed, let's prompt user to retry...
                    val errorDialogFragment: ErrorDialogFragment = ErrorDialogFragment.forStatus(
                        status,
                        -1
                    )
                    errorDialogFragment.buttonClickListener = object :
                        ErrorDialogFragment.ButtonClickListener {
                        override fun onPositiveClick() {
                            // Retry goes through fetchProfile(true), which shows the loading
                            // indicator again and overwrites profileFetchOperationId, so onStop
                            // cancels the new request.
                            fetchProfile(true)
                        }

                        override fun onNegativeClick() {
                            // Do nothing
                        }
                    }
                    errorDialogFragment.show(supportFragmentManager, "ErrorDialogFragment")
                }
            }

            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                resultArray: Any
            ) {
                // The cast throws if the operation delivers any other type; the stored value is
                // later posted by onComplete on success.
                socialProfileAndUserSettings = resultArray as SocialProfileAndUserSettingsDTO
            }
        }
    /**
     * Ids default to 0 when no operation has been started; onStop passes all of them to
     * cancelOperation either way.
     */
    private var profileFetchOperationId: Long = 0
    /**
     * Cache results being assembled: the social-profile step sets one half, the settings step the
     * other, and the assembled object is promoted only if no server result has arrived.
     */
    private var pendingProfileAndSettings: SocialProfileAndUserSettingsDTO? = null
    /**
     * First step of the cache path started in onStart; on success it stores the cached profile and
     * starts the settings read, so the two cache reads run one after the other.
     */
    private val socialProfileListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            // Holds the DTO from onResults until onComplete copies it into
            // pendingProfileAndSettings; if no result arrived it stays null and null is copied.
            var socialProfileFromCache: SocialProfileDTO? = null
            override fun onComplete(
                operationId: Long,
                status: BizOperation.OperationStatus
            ) {
                val uiHandler: Handler? = socialProfileHandler
                if (status === BizOperation.OperationStatus.SUCCESS
                    && uiHandler != null && userBizMgr != null
                ) {
                    // Created lazily because either cache step may be the first to touch it after
                    // a previous promotion set it back to null.
                    if (pendingProfileAndSettings == null) {
                        pendingProfileAndSettings = SocialProfileAndUserSettingsDTO()
                    }
                    pendingProfileAndSettings!!.socialProfileDTO = socialProfileFromCache
                    // The settings read starts only after a successful profile read, so a failed
                    // profile read leaves the cache path unfinished and the screen waits for the
                    // server fetch.
                    settingsCacheOperationId = userBizMgr.getSignedInUserSettingsFromCache(
                        BizOperation.Priority.UI_PRIORITY, userSettingsListener
                    )
                }
            }

            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                resultArray: Any
            ) {
                socialProfileFromCache = resultArray as SocialProfileDTO
            }
        }
    /**
     * Second step of the cache path; completes the pending object and shows it unless the server
     * result already arrived.
     */
    private val userSettingsListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            // Like socialProfileFromCache, filled by onResults and read in onComplete.
            var userSettingsFromCache: UserSettingsDTO? = null
            override fun onComplete(
                operationId: Long,
                status: BizOperation.OperationStatus
            ) {
                if (status === BizOperation.OperationStatus.SUCCESS
                    && settingsHandler != null
                ) {
                    if (pendingProfileAndSettings == null) {
                        pendingProfileAndSettings = SocialProfileAndUserSettingsDTO()
                    }
                    pendingProfileAndSettings!!.userSettingsDTO = userSettingsFromCache
                    // Skips promotion when the server fetch has already filled the field, so stale
                    // cached data never replaces fresher server data; the server result can still
                    // replace cached data later.
                    if (socialProfileAndUserSettings == null) {
                        socialProfileAndUserSettings = pendingProfileAndSettings
                        // Clearing the pending object hands ownership to
                        // socialProfileAndUserSettings, so a later cache run starts from a fresh
                        // object.
                        pendingProfileAndSettings = null
                        settingsPostHandler!!.post(UpdateUIViewsRunnable(socialProfileAndUserSettings))
                    }
                }
            }

            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                resultArray: Any
            ) {
                userSettingsFromCache = resultArray as UserSettingsDTO
            }
        }
    private var socialProfileCacheOperationId: Long = 0
    private var settingsCacheOperationId: Long = 0

    @BindView(R.id.user_display_name)
    lateinit var mUserDisplayName: TextView

    @BindView(R.id.user_full_name)
    lateinit var mUserFullNameName: TextView

    @BindView(R.id.user_location)
    lateinit var mUserLocation: TextView

    @BindView(R.id.user_profile_image)
    lateinit var mUserProfileImage: ImageView

    @BindView(R.id.user_gender)
    lateinit var mUserGender: TextView

    @BindView(R.id.user_birthday)
    lateinit var mUserBirthday: TextView

    @BindView(R.id.user_height)
    lateinit var mUserHeight: TextView

    @BindView(R.id.user_weight)
    lateinit var mUserWight: TextView

    @BindView(R.id.user_age)
    lateinit var mUserAge: TextView

    @BindView(R.id.data_consent_option)
    lateinit var mUserDataUploadConsent: TextView

    @BindView(R.id.manage_account_option)
    lateinit var mManageAccountOption: TextView

    @BindView(R.id.delete_account_option)
    lateinit var mDeleteAccountOption: TextView

    @BindView(R.id.share_scorecard_layout)
    lateinit var mShareScorecardLayout: ConstraintLayout

    @BindView(R.id.share_scorecard)
    lateinit var mShareScorecardTextView: TextView

    /**
     * The parameter only decides whether the loading indicator is shown; the same fetch call is
     * made either way.
     */
    private fun fetchProfile(skipCache: Boolean) {
        // Without a cached display name no request is made and no indicator is shown, so the
        // screen keeps whatever it already displays.
        val userDisplayName = UserBizMgr.getSignedInUserDisplayNameFromCache() ?: return
        if (skipCache) {
            showLoadingIndicator(0)
        }
        // Storing the id lets onStop cancel this request; a new call overwrites the id of any
        // earlier one.
        profileFetchOperationId = userBizMgr.fetchUserSocialProfileAndUserSettings(
            this, userDisplayName, BizOperation.Priority.UI_PRIORITY, profileFetchListener
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.user_profile_layout)
        setToolbarTitle(R.string.golf_title_user_profile)
        // Restores a pending account check so onResume still runs it after the activity is
        // recreated.
        if (savedInstanceState != null) {
            validateCredentialsOnResume =
                savedInstanceState.getBoolean(STATE_VALIDATE_CREDENTIALS_ON_RESUME)
        }

        // Setup UI activity transition:
        val profileAndSettings: SocialProfileAndUserSettingsDTO? = socialProfileAndUserSettings
        if (profileAndSettings != null && profileAndSettings.socialProfileDTO != null && profileAndSettings.socialProfileDTO.profileImageUrlLarge != null) {
            // Setup a shared element callback to first load the profile image into this view:
            setEnterSharedElementCallback(object : SharedElementCallback() {
                public override fun onSharedElementStart(
                    sharedElementNames: MutableList<String>?,
                    sharedElements: MutableList<View>?,
                    sharedElementSnapshots: MutableList<View>?
                ) {
                    val golfImageLoader: GolfImageLoader = GolfImageLoader(this@UserProfileActivity)
                    golfImageLoader.setModel(socialProfileAndUserSettings!!.socialProfileDTO.profileImageUrlLarge)
                    golfImageLoader.setPlaceholder(R.drawable.ic_default_user_profile_photo)
                    golfImageLoader.setTransformations(CropCircleTransformation())
                    golfImageLoader.loadIntoImageView(mUserProfileImage)
                    super.onSharedElementStart(
                        sharedElementNames, sharedElements,
                        sharedElementSnapshots
                    )
                }
            })
        }
    }

    /**
     * Adds the edit action that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @OnClick(R.id.data_consent_option)
    fun onDataConsentClick() {
        // Opens the data consent screen; onStart re-reads the consent preference when this
        // activity becomes visible again.
        DataConsentSettingsActivity.launch(this)
    }

    @OnClick(R.id.delete_account_option)
    fun onDeleteAccountClick() {
        // Only sets the flag; the account check runs in the next onResume, after the user comes
        // back to this screen.
        validateCredentialsOnResume = true
    }

    @OnClick(R.id.manage_account_option)
    fun onManageAccountClick() {
        // Intentionally blank...
    }

    /**
     * The edit screen opens only once profile data is loaded; otherwise the item is ignored here
     * and passed on to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.itemId
        // Each view is paired with a transition name for the shared-element animation; the edit
        // screen is expected to use the same names.
        if (itemId == R.id.action_edit && socialProfileAndUserSettings != null) {
            // Setup UI activity transition:
            val viewAndTransitionName = arrayOf<androidx.core.util.Pair<View, String>>(
                androidx.core.util.Pair.create(
                    mUserProfileImage,
                    "user_profile_image"
                ),
                androidx.core.util.Pair.create(
                    mUserFullNameName,
                    "user_full_name"
                ),
                androidx.core.util.Pair.create(
                    mUserGender,
                    "user_gender"
                ),
                androidx.core.util.Pair.create(
                    mUserBirthday,
                    "user_birthday"
                ),
                androidx.core.util.Pair.create(
                    mUserHeight,
                    "user_height"
                ),
                androidx.core.util.Pair.create(
                    mUserWight,
                    "user_weight"
                ),
            )

            val profileAndSettings: SocialProfileAndUserSettingsDTO? = socialProfileAndUserSettings
            val activityOptions: ActivityOptionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, *viewAndTransitionName)
            val intent = Intent(this, UserProfileEditActivity::class.java)
            // The edit screen is expected to return the edited DTO under the same key, which
            // onActivityResult reads.
            intent.putExtra("extra.data", profileAndSettings)
            startActivityForResult(
                intent, REQUEST_CODE_EDIT_USER_PROFILE, activityOptions.toBundle()
            )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a full-screen help page from three string resources.
     */
    @OnClick(R.id.personal_info_help)
    fun onPersonalInfoHelpClick() {
        // Show the help page with right help contents:
        val helpMessages: String = getString(R.string.connected_profile_help)
        val message: String = getString(R.string.lbl_profile_help)
        val title: String = getString(R.string.connected_profile_title_help)
        val fullScreenMessageActivity =
            Intent(this, FullScreenMessageActivity::class.java)
        // The page title gets the help label and the subtitle gets the profile help title.
        fullScreenMessageActivity.putExtra("EXTRA_PAGE_TITLE", message)
        fullScreenMessageActivity.putExtra(
            "EXTRA_PAGE_SUB_TITLE", title
        )
        // Each "<br />" is doubled, so "A<br />B" becomes "A<br/><br/>B", adding a blank line
        // between paragraphs.
        fullScreenMessageActivity.putExtra(
            "EXTRA_PAGE_CONTENT", helpMessages.replace("<br />", "<br/><br/>")
        )
        startActivity(fullScreenMessageActivity)
    }

    /**
     * Runs the deferred account check at most once per delete-account click, because the flag is
     * cleared before the check.
     */
    override fun onResume() {
        super.onResume()
        if (validateCredentialsOnResume) {
            validateCredentialsOnResume = false
            AppAuthHelper.signOutIfAccountInvalid()
        }
    }

    /**
     * Saves the flag before calling the base class so it is part of the saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            STATE_VALIDATE_CREDENTIALS_ON_RESUME,
            validateCredentialsOnResume
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Loading starts only while nothing is held, so returning from another screen keeps the
     * current data without a new request.
     */
    override fun onStart() {
        super.onStart()
        // The cache read is started first so cached data can appear quickly while the server
        // request is in flight.
        if (socialProfileAndUserSettings == null && userBizMgr != null) {
            //show cached profile and settings first
            socialProfileCacheOperationId = userBizMgr.getSignedInUserSocialProfileFromCache(
                BizOperation.Priority.UI_PRIORITY, socialProfileListener
            )
        }

        //If null fetch new version from bizmanager
        if (socialProfileAndUserSettings == null) {
            // Shows the loading indicator; it is hidden once the profile image finishes loading,
            // or when the server fetch fails.
            fetchProfile(true)
        }

        // The consent row's visibility is reset on each start, so a change made on the consent
        // screen shows on return.
        mUserDataUploadConsent.visibility = View.VISIBLE
        mManageAccountOption.visibility = View.VISIBLE
        // The scorecard sharing row is shown only when the user has consented to data upload.
        if (!UserBizMgr.getUserUploadConsentPreference()) {
            //hide the UI for changing scorecard privacy.
            //if upload data consent is disabled
            mShareScorecardLayout.visibility = View.GONE
        } else {
            mShareScorecardLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Cancels all four tracked operations so no listener starts UI work while the activity is
     * stopped; onStart restarts loading only if no data is held.
     */
    override fun onStop() {
        super.onStop()
        val bizOperationsMgr: BizOperationManager = BizOperationManager.instance
        bizOperationsMgr.cancelOperation(profileFetchOperationId)
        bizOperationsMgr.cancelOperation(socialProfileCacheOperationId)
        bizOperationsMgr.cancelOperation(settingsCacheOperationId)
        bizOperationsMgr.cancelOperation(profileUpdateOperationId)
    }

    /**
     * Opens the scorecard privacy screen with the current social profile; its result is handled
     * under REQUEST_CODE_UPDATE_PRIVACY_SETTING.
     */
    @OnClick(R.id.share_scorecard_layout)
    fun showScorecardPrivacyDialog() {
        // The profile may not be loaded yet
        val profileAndSettings: SocialProfileAndUserSettingsDTO = socialProfileAndUserSettings ?: return
        val socialProfileDTO: SocialProfileDTO? = profileAndSettings.socialProfileDTO
        val intent =
            Intent(this@UserProfileActivity, ScorecardGlobalPrivacyActivity::class.java)
        intent.putExtra("key.social.profile", socialProfileDTO)
        startActivityForResult(intent, REQUEST_CODE_UPDATE_PRIVACY_SETTING)
    }

    /**
     * Holds the DTO given at construction and writes it into the views when run on the UI handler.
     */
    private inner class UpdateUIViewsRunnable(private val profileAndSettings: SocialProfileAndUserSettingsDTO?) :
        Runnable {
        override fun run() {
            // Nothing is drawn unless both the settings and the social profile are present, so a
            // half-filled object leaves the views unchanged.
            if (profileAndSettings != null && profileAndSettings.userSettingsDTO != null && profileAndSettings.socialProfileDTO != null) {
                // Full name
                mUserFullNameName.text = profileAndSettings.socialProfileDTO.fullName

                // Display name
                mUserDisplayName.text = profileAndSettings.socialProfileDTO.displayName

                // Location
                mUserLocation.text = profileAndSettings.socialProfileDTO.location

                // Scorecard Privacy Setting
                // null=can't tell, not set perhaps
                val isPrivate: Boolean? = profileAndSettings.socialProfileDTO.makeGolfScorecardsPrivate
                // Mapping: not private and live scoring true gives 0, not private and live scoring
                // false gives 1, and private or any null value gives 2.
                val isLiveScoringEnabled: Boolean? = profileAndSettings.socialProfileDTO.allowGolfLiveScoring
                // 0 = during round, 1 = after round, 2 = off
                var typeToShow: Int = 2

                // Only display what the user has chosen if this is unambiguously true or false (not null).
                if (isLiveScoringEnabled != null && isPrivate != null && !isPrivate) {
                    typeToShow = if (isLiveScoringEnabled) {
                        0
                    } else {
                        1
                    }
                }
                when (typeToShow) {
                    0 -> mShareScorecardTextView.setText(R.string.lbl_share_scorecard_during_round)

                    1 -> mShareScorecardTextView.setText(R.string.lbl_share_scorecard_after_round)

                    2 -> mShareScorecardTextView.setText(R.string.lbl_share_scorecard_off)
                }

                // Measurement unit
                val userMeasurement: String? = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
                if (profileAndSettings.userSettingsDTO != null) {
                    val userSettings: UserSettingsDTO? = profileAndSettings.userSettingsDTO

                    // User Gender:
                    //Get user gender from usersettings.
                    mUserGender.text = UnitConversion.formatGender(
                        this@UserProfileActivity, userSettings!!.userData.gender
                    )
                    mUserGender.setContentDescription(
                        AccessibilityUtility.run { mUserGender.getDisplayText(this@UserProfileActivity) }
                    )

                    // User Birthday and Age:
                    // Get user birthday and age from user settings.
                    val userBirthday: DateTime? = userSettings.userData.birthDate?.toDateTimeAtStartOfDay()
                    mUserBirthday.text = UnitConversion.formatDateTime(
                        this@UserProfileActivity, userBirthday, UnitConversion.mediumDateFormat
                    )
                    mUserBirthday.setContentDescription(
                        AccessibilityUtility.run { mUserBirthday.getDisplayText(this@UserProfileActivity) }
                    )
                    // A null birthday or a non-positive age shows the no-value text; for example,
                    // age 0 shows no_value rather than "0".
                    val age: Int? = UserBizMgr.getAge(userBirthday)
                    mUserAge.text = if (age != null && age > 0) {
                        age.toString()
                    } else {
                        getString(R.string.no_value)
                    }
                    mUserAge.setContentDescription(
                        AccessibilityUtility.run { mUserAge.getDisplayText(this@UserProfileActivity) }
                    )

                    // User Height:
                    // Get user height from user settings.
                    mUserHeight.text = UnitConversion.formatHeight(this@UserProfileActivity, userSettings.userData.height, userMeasurement, false)
                    // The spoken description is built with the final flag true, separately from
                    // the displayed text built with false.
                    mUserHeight.setContentDescription(
                        UnitConversion.formatHeight(
                            this@UserProfileActivity, userSettings.userData.height, userMeasurement, true
                        )
                    )
                    // When the spoken height equals the no-value text, it is replaced by the
                    // no-data label so screen readers announce a word instead.
                    if (mUserHeight.getContentDescription().toString() ==
                        getString(R.string.no_value)
                    ) {
                        mUserHeight.setContentDescription(
                            getString(R.string.golf_lbl_no_data)
                        )
                    }

                    // User Weight:
                    // Get user weight from user settings,
                    mUserWight.text = UnitConversion.formatWeight(this@UserProfileActivity, userSettings.userData.weight, userMeasurement)
                    mUserWight.setContentDescription(
                        AccessibilityUtility.run { mUserWight.getDisplayText(this@UserProfileActivity) }
                    )
                } else {
                    Glog.error2("UserProfileActivity", "Bad userSettingsDTO in updatePersonalInfo() method call")
                }
                // Image loading comes last because its listener hides the loading indicator when
                // the image either loads or fails.
                val profileImageUrlLarge = profileAndSettings.socialProfileDTO.profileImageUrlLarge
                val golfImageLoader: GolfImageLoader = GolfImageLoader(this@UserProfileActivity)
                golfImageLoader.setModel(profileImageUrlLarge)
                golfImageLoader.setPlaceholder(R.drawable.ic_default_user_profile_photo)
                golfImageLoader.setTransformations(CropCircleTransformation())
                golfImageLoader.listener = object : IImageLoadingListener<Drawable>() {
                    override fun onFailure(e: GlideException?) {
                        hideLoadingIndicator(0)
                    }

                    override fun onSuccess(resource: Drawable?) {
                        hideLoadingIndicator(0)
                    }
                }
                golfImageLoader.loadIntoImageView(mUserProfileImage)
            }
        }
    }

    /**
     * Handles returns from the privacy and edit screens; any result other than RESULT_OK with data
     * is only logged.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The indicator is hidden before the result is checked, so it is cleared even for
        // cancelled or failed results.
        hideLoadingIndicator(-1)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_UPDATE_PRIVACY_SETTING -> {
                    if (data.hasExtra("key.social.profile")) {
                        val newSocialProfile =
                            data.getParcelableExtra<SocialProfileDTO>("key.social.profile")
                        // Relies on socialProfileAndUserSettings being set, which
                        // showScorecardPrivacyDialog requires before launching this request.
                        socialProfileAndUserSettings!!.socialProfileDTO = newSocialProfile
                        // Uses the same mapping as UpdateUIViewsRunnable, so the label matches
                        // what a full refresh would show.
                        val makeScorecardPrivate: Boolean? = newSocialProfile!!.makeGolfScorecardsPrivate
                        val isLiveScoringEnabled: Boolean? = newSocialProfile.allowGolfLiveScoring
                        // 0 = during round, 1 = after round, 2 = off
                        val requestedScorecardVisibility: Int =
                            if (isLiveScoringEnabled == null || makeScorecardPrivate == null || makeScorecardPrivate) {
                                2
                            } else if (isLiveScoringEnabled) {
                                0
                            } else {
                                1
                            }
                        when (requestedScorecardVisibility) {
                            0 -> mShareScorecardTextView.setText(R.string.lbl_share_scorecard_during_round)
                            1 -> mShareScorecardTextView.setText(R.string.lbl_share_scorecard_after_round)
                            2 -> mShareScorecardTextView.setText(R.string.lbl_share_scorecard_off)
                        }

                        // Sends the changed profile to the server; on success the listener
                        // refetches and the views are redrawn.
                        updateProfile()
                    }
                }
                // Replaces the whole held DTO with the edited one and redraws all views from it.
                REQUEST_CODE_EDIT_USER_PROFILE -> if (data.hasExtra("extra.data")) {
                    // Reflect all the changes returned by user profile edit activity:
                    socialProfileAndUserSettings =
                        data.getParcelableExtra("extra.data")
                    val uiHandler: Handler? = mUIHandler
                    // If the UI handler is gone, the field is still updated but the views are not
                    // redrawn.
                    uiHandler?.post(UpdateUIViewsRunnable(socialProfileAndUserSettings))
                }
            }
        } else {
            Glog.error2(
                "UserProfileActivity", java.lang.StringBuilder()
                    .append("onActivityResult: NOT OK. Investigate requestCode :").append(requestCode)
                    .append("\n").append("resultCode : ").append(resultCode).toString()
            )
        }
    }

    private var profileUpdateOperationId: Long = 0
    /**
     * Listener for updateProfile: on success it refetches without the loading indicator, on
     * failure it offers a retry; result data is not used.
     */
    private val profileUpdateListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            override fun onComplete(
                operationId: Long,
                status: BizOperation.OperationStatus
            ) {
                // Skips all UI work once the activity is destroyed, because the fragment manager
                // and views are no longer usable.
                if (!isDestroyed) {
                    // Hides the indicator that updateProfile showed, whatever the outcome.
                    hideLoadingIndicator(0)
                    // Check if success
                    if (status === BizOperation.OperationStatus.SUCCESS
                        && updateHandler != null
                    ) {
                        // Refetch the information from the server:
                        fetchProfile(false)
                    } else {
                        // Failed, let's prompt user to retry...
                        val errorDialogFragment: ErrorDialogFragment = ErrorDialogFragment.forStatus(
                            status,
                            -1
                        )
                        errorDialogFragment.buttonClickListener = object :
                            ErrorDialogFragment.ButtonClickListener {
                            override fun onPositiveClick() {
                                // Retry sends the current held profile again, including any later
                                // changes.
                                updateProfile()
                            }

                            override fun onNegativeClick() {
                                // Do nothing
                            }
                        }
                        errorDialogFragment.show(supportFragmentManager, "ErrorDialogFragment")
                    }
                }
            }

            override fun onResults(
                operationId: Long,
                source: BizOperation.ResultSource,
                resultArray: Any
            ) {
                // Intentionally blank...
            }
        }

    /**
     * Makes no request unless both a profile and a cached display name exist; otherwise nothing is
     * shown and no listener is called.
     */
    private fun updateProfile() {
        val userDisplayName: String? = UserBizMgr.getSignedInUserDisplayNameFromCache()
        val profileAndSettings: SocialProfileAndUserSettingsDTO? = socialProfileAndUserSettings
        if (profileAndSettings != null && userDisplayName != null) {
            showLoadingIndicator(0)
            // The id is stored so onStop can cancel the update.
            profileUpdateOperationId = userBizMgr.updateUserSocialProfile(
                this,
                userDisplayName,
                profileAndSettings.socialProfileDTO,
                BizOperation.Priority.UI_PRIORITY,
                profileUpdateListener
            )
        }
    }

    /**
     * Every getter below returns the same base activity handler under a different name; each use
     * site checks or posts through it.
     */
    private val fetchCompleteHandler: Handler?
        // Make the mUIHandler as a getter to this class only.
        private get() = mUIHandler
    private val socialProfileHandler: Handler?
        private get() = mUIHandler
    private val settingsHandler: Handler?
        private get() = mUIHandler
    private val settingsPostHandler: Handler?
        private get() = mUIHandler
    private val updateHandler: Handler?
        private get() = mUIHandler
    private val profilePostHandler: Handler?
        private get() = mUIHandler
}
