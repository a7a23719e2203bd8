/*
 * Backs the profile screen: it loads the signed-in user's social profile and settings from the
 * preferences cache or the server, holds each field in lazily created LiveData, and saves edits
 * and a new profile picture back to the server. Work runs in the class's own IO-dispatched scope,
 * so results reach LiveData through postValue. Most fields have a pair of holders:
 * fetchUserProfileAndSettings seeds both, a save reads the editable one through its getter and on
 * success copies it into its partner, and discardChanges copies the partner back. Clubs,
 * subscription status and badges are refreshed separately into the database or observable state.
 */
package com.garmin.android.apps.golf.v3.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter
import com.garmin.android.apps.golf.dto.gc.BadgeCategory
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.ShareActivityOptionEnum
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge
import com.garmin.android.apps.golf.v3.badge.repository.BadgeRepository
import com.garmin.android.apps.golf.v3.profile.mybag.repositories.ClubRepositoryImpl
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.golf.v3.retrofit.PlayerClubRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.UserProfileRetrofitManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.joda.time.LocalDate

/**
 * Both repositories have default instances, so the screen can build it with no arguments;
 * clubRepository is used only to derive derivedLiveData and is not kept as a property.
 */
class ProfileScreenViewModel(
    clubRepository: ClubRepositoryImpl = ClubRepositoryImpl(),
    private val badgeRepository: BadgeRepository = BadgeRepository()
) : ViewModel() {

    companion object {
        private const val LOG_TAG = "ProfileScreenViewModel"
        val hasLeaderboardDataKey = booleanPreferencesKey("hasLeaderboardData")

        /**
         * Writes the current editable values (name and location trimmed, gender, height, birth
         * date, weight) into the given DTO, sets nameApproved to true and sends it; a null DTO or
         * nested part just skips those writes. Only when the server accepts are the same values
         * copied into the committed holders, so a rejected save leaves them unchanged.
         * updateScorecardOption also calls this, so any pending field edits are sent along with
         * the scorecard flags.
         */
        private suspend fun updateUserProfileData(
            viewModel: ProfileScreenViewModel,
            socialProfileAndUserSettingsDTO: SocialProfileAndUserSettingsDTO?
        ) {
            socialProfileAndUserSettingsDTO?.socialProfileDTO?.fullName =
                viewModel.getFullNameEditLiveData().value?.trim()
            socialProfileAndUserSettingsDTO?.socialProfileDTO?.nameApproved = true
            socialProfileAndUserSettingsDTO?.userSettingsDTO?.userData?.gender =
                viewModel.getGenderLiveData().value
            socialProfileAndUserSettingsDTO?.socialProfileDTO?.location =
                viewModel.getLocationLiveData().value?.trim()
            socialProfileAndUserSettingsDTO?.userSettingsDTO?.userData?.height =
                viewModel.getHeightLiveData().value
            socialProfileAndUserSettingsDTO?.userSettingsDTO?.userData?.birthDate =
                viewModel.getBirthDateLiveData().value
            socialProfileAndUserSettingsDTO?.userSettingsDTO?.userData?.weight =
                viewModel.getWeightLiveData().value

            val isProfileUpdated =
                UserProfileRetrofitManager.getInstance()
                    .updateUserProfile(socialProfileAndUserSettingsDTO)

            if (isProfileUpdated) {
                viewModel.fullNameLazy.value.postValue(viewModel.getFullNameEditLiveData().value?.trim())
                viewModel.genderEditLazy.value.postValue(viewModel.getGenderLiveData().value)
                viewModel.locationEditLazy.value.postValue(viewModel.getLocationLiveData().value?.trim())
                viewModel.heightEditLazy.value.postValue(viewModel.getHeightLiveData().value)
                viewModel.birthDateEditLazy.value.postValue(viewModel.getBirthDateLiveData().value)
                viewModel.weightEditLazy.value.postValue(viewModel.getWeightLiveData().value)

                // Brief pause after posting the updated values
                delay(80)
            } else {
                // Callers rely on this throw: in updateUserProfileDataAndProfileImage it cancels
                // the sibling image upload and sets errorLazy.
                throw IllegalStateException("The server did not accept the profile update")
            }
        }

        /**
         * Uploads the picked image as three square PNG parts of 298, 120 and 60 pixels; nothing is
         * sent when no Uri is set or it is Uri.EMPTY, the value discardChanges posts to clear a
         * pick.
         */
        private suspend fun updateUserProfileImage(
            viewModel: ProfileScreenViewModel,
            socialProfileAndUserSettingsDTO: SocialProfileAndUserSettingsDTO?
        ) {
            if (viewModel.getProfileImageUriLiveData().value == null || viewModel.getProfileImageUriLiveData().value == Uri.EMPTY)
                return

            // The image is decoded from the content resolver once, and that one bitmap is scaled
            // three times below.
            viewModel.getProfileImageUriLiveData().value?.let { uri ->
                val scaledBitmap = ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(
                        GarminGolfApplication.getAppContext().contentResolver,
                        uri
                    ),
                    ProfileImageHeaderListener()
                )
                // Each size goes to its own cache file because asRequestBody streams the part from
                // that file.
                val profileImagePath = saveScaledBitmap(
                    scaledBitmap,
                    298,
                    298
                )
                val veryLarge = if (profileImagePath.isNotEmpty()) {
                    val profileFile = File(profileImagePath)
                    val profileFileRequestBody = profileFile.asRequestBody("image/*".toMediaTypeOrNull())
                    MultipartBody.Part.createFormData(
                        "profileFile",
                        "profileFile".plus(".png"),
                        profileFileRequestBody
                    )
                } else {
                    null
                }

                val friendsImagePath = saveScaledBitmap(
                    scaledBitmap,
                    120,
                    120
                )
                val large = if (friendsImagePath.isNotEmpty()) {
                    val frndFile = File(friendsImagePath)
                    val frndRequestBody = frndFile.asRequestBody("image/*".toMediaTypeOrNull())
                    MultipartBody.Part.createFormData(
                        "friendsFile",
                        "friendsFile".plus(".png"),
                        frndRequestBody
                    )
                } else {
                    null
                }

                val thumbnailImagePath = saveScaledBitmap(
                    scaledBitmap,
                    60,
                    60
                )
                val thumbnail = if (thumbnailImagePath.isNotEmpty()) {
                    val thumbnailFile = File(thumbnailImagePath)
                    val thumbnailReqBody = thumbnailFile.asRequestBody("image/*".toMediaTypeOrNull())
                    MultipartBody.Part.createFormData(
                        "thumbnailFile",
                        "thumbnailFile".plus(".png"),
                        thumbnailReqBody
                    )
                } else {
                    null
                }

                // The request is made only when all three parts exist, so the server never gets a
                // partial set; a non-empty returned URL replaces the shown one, while an empty or
                // null reply leaves the old URL.
                if (veryLarge != null && large != null && thumbnail != null) {
                    val imageUrl = UserProfileRetrofitManager.getInstance().updateUserProfileImage(
                        socialProfileAndUserSettingsDTO,
                        veryLarge,
                        large,
                        thumbnail
                    )

                    if (imageUrl?.isNotEmpty() == true) {
                        viewModel.profileImageUrlLazy.value.postValue(imageUrl)
                    }

                    debug(
                        "Response::",
                        imageUrl.toString()
                    )
                }

                // The cached files are only needed for the request.
                File(profileImagePath).delete()
                File(friendsImagePath).delete()
                File(thumbnailImagePath).delete()
            }
        }

        /**
         * Scales bmp to exactly width by height, ignoring aspect ratio, encodes it as PNG and
         * writes it to a new file in the app cache directory, returning its path. The name joins
         * the size with the current minute, second and millisecond, e.g. 298 by 298 at minute 07,
         * second 42, millisecond 123 gives w298_h298-07-42-123, and the size prefix keeps the
         * three files of one upload apart even within the same millisecond.
         */
        private fun saveScaledBitmap(
            bmp: Bitmap,
            width: Int,
            height: Int
        ): String {
            // With filter false, scaling picks the nearest pixels instead of bilinear filtering.
            val bitmap = Bitmap.createScaledBitmap(bmp, width, height, false)

            // Encode as PNG
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val outImage: ByteArray = baos.toByteArray()
            val currentDate =
                SimpleDateFormat("-mm-ss-SSS", Locale.getDefault()).format(Date())
            val path =
                GarminGolfApplication.getAppContext().cacheDir
            val filename = "w${width}_h${height}${currentDate}"

            val f = File(path, filename)
            // createNewFile returns false rather than failing when the name exists;
            // FileOutputStream then overwrites that file.
            f.createNewFile()

            // write the bytes in file
            val fo = FileOutputStream(f)
            try {
                fo.write(outImage)
                fo.flush()
            } finally {
                // remember close de FileOutput
                fo.close()
            }
            return f.path
        }

        /**
         * Decides whether the subscription is offered. In the China flow it is available when the
         * remote feature flag allows it for a non-child account, or when status is an
         * ActiveSubscription; outside it, any non-child account qualifies and a child account only
         * with an ActiveSubscription. For example, a child account with a null status gives false
         * in both flows.
         */
        fun isSubscriptionAvailable(status: SubscriptionStatus?): Boolean {
            return if (SubscriptionProvider.useChinaFlow()) {
                if (SubscriptionProvider.isChinaSubscriptionAvailable(RemoteConfigManager.getInstance().getChinaSubscriptionFeatureFlagState())
                    && !UserBizMgr.isChildAccount
                ) {
                    return  true
                } else if (status is ActiveSubscription) {
                    return true
                } else {
                    false
                }
            } else {
                if (!UserBizMgr.isChildAccount) {
                    return true
                } else if (status is ActiveSubscription) {
                    return true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Each holder is created on first access; the getters and the internal ...Lazy.value reads
     * return that same instance every time, so writers and observers share it.
     */
    private val socialProfileLazy = lazy { MutableLiveData<SocialProfileAndUserSettingsDTO>() }
    private val fullNameEditLazy = lazy { MutableLiveData<String>() }
    private val fullNameLazy = lazy { MutableLiveData<String>() }
    internal val profileImageUrlLazy = lazy { MutableLiveData<String?>() }
    private val profileImageUriLazy = lazy { MutableLiveData<Uri>() }
    internal val genderEditLazy = lazy { MutableLiveData<String>() }
    private val genderLazy = lazy { MutableLiveData<String>() }
    /**
     * Set false when a save starts and true only after both the data and image parts succeed;
     * discardChanges also sets it false. It is Compose state, so it is assigned directly rather
     * than posted.
     */
    internal val isLoadingState: Lazy<MutableState<Boolean>> = lazy { mutableStateOf(false) }
    private val progressLazy = lazy { MutableLiveData<Boolean>() }
    @JvmField internal val networkErrorLazy = lazy { MutableLiveData<Boolean>() }
    @JvmField internal val errorLazy = lazy { MutableLiveData<Boolean>() }
    internal val locationEditLazy = lazy { MutableLiveData<String?>() }
    private val locationLazy = lazy { MutableLiveData<String?>() }
    internal val birthDateEditLazy = lazy { MutableLiveData<LocalDate>() }
    private val birthDateLazy = lazy { MutableLiveData<LocalDate>() }
    internal val weightEditLazy = lazy { MutableLiveData<Double>() }
    private val weightLazy = lazy { MutableLiveData<Double>() }
    internal val heightEditLazy = lazy { MutableLiveData<Double>() }
    private val heightLazy = lazy { MutableLiveData<Double>() }
    // Count holders that ProfileFieldSetter's cases 3 to 7 post to.
    internal val badgesLazy = lazy { MutableLiveData<Int>() }
    internal val subscriptionLazy = lazy { MutableLiveData<Int>() }
    internal val helperLazy = lazy { MutableLiveData<Int>() }
    internal val clubsLazy = lazy { MutableLiveData<Int>() }
    /**
     * Separate from viewModelScope and dispatched on IO; LeaderboardResultListener launches its
     * data store write here too.
     */
    val scope = CoroutineScope( Job() + Dispatchers.IO )
    /**
     * True exactly while refreshSubscriptionInfo awaits the provider's refresh.
     */
    val subscriptionRefreshing = MutableStateFlow(false)
    /**
     * Set from the cached profile flags in fetchUserProfileAndSettings; updateScorecardOption
     * reads it to derive the two flags it saves.
     */
    val shareActivityOption = mutableStateOf(ShareActivityOptionEnum.NOT_NOW)
    val earnedBadges = mutableStateOf(emptyList<EarnedBadge>())
    val shareActivityOptions: List<ShareActivityOptionEnum> = listOf(
        ShareActivityOptionEnum.AFTER,
        ShareActivityOptionEnum.DURING,
        ShareActivityOptionEnum.NOT_NOW
    )

    /**
     * Declared after socialProfileLazy, so this is the same holder that getSocialProfileLiveData
     * returns.
     */
    val socialProfile: MutableLiveData<SocialProfileAndUserSettingsDTO> = getSocialProfileLiveData()

    /**
     * Emits the club count each time the observed list changes, e.g. a list of 14 clubs gives 14.
     */
    val derivedLiveData: LiveData<Int> = clubRepository.observeClubs().map { it.size }

    /**
     * The first option is used when no gender is stored
     */
    val genderOptions: PersistentList<String> = persistentListOf(
        GarminGolfApplication.getAppContext().getString(R.string.lbl_gender_male),
        GarminGolfApplication.getAppContext().getString(R.string.lbl_gender_female),
        GarminGolfApplication.getAppContext().getString(R.string.gender_not_specified)
    )

    fun getSocialProfileLiveData(): MutableLiveData<SocialProfileAndUserSettingsDTO> = socialProfileLazy.value
    fun getProgressLiveData(): MutableLiveData<Boolean> = progressLazy.value
    fun getFullNameLiveData(): MutableLiveData<String> = fullNameLazy.value
    fun getBirthDateLiveData(): MutableLiveData<LocalDate> = birthDateLazy.value
    fun getGenderLiveData(): MutableLiveData<String> = genderLazy.value
    fun getHeightLiveData(): MutableLiveData<Double> = heightLazy.value
    fun getLocationLiveData(): MutableLiveData<String?> = locationLazy.value
    fun getFullNameEditLiveData(): MutableLiveData<String> = fullNameEditLazy.value
    fun getProfileImageUriLiveData(): MutableLiveData<Uri> = profileImageUriLazy.value

    /**
     * Takes the cropped profile image; the next updateUserProfileDataAndProfileImage uploads it. A
     * null crop result leaves no image to upload.
     */
    fun uploadUserProfileImage(uri: Uri?) {
        profileImageUriLazy.value.value = uri
    }
    fun getWeightLiveData(): MutableLiveData<Double> = weightLazy.value

    /**
     * The flow of subscription status updates
     */
    val subscriptionStatus: StateFlow<SubscriptionStatus?> = SubscriptionProvider.subscriptionStatus
    /**
     * Starts collecting in viewModelScope at construction, and the initial value is computed from
     * the provider's current status, so readers get a real answer before the first emission.
     */
    val subscriptionAvailableState: StateFlow<Boolean> = subscriptionStatus.map { isSubscriptionAvailable(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly,
        isSubscriptionAvailable(subscriptionStatus.value)
    )

    /**
     * Placed after every property because Kotlin runs initializers and init blocks in declaration
     * order; earlier, these calls would reach holders not yet assigned.
     */
    init {
        fetchUserProfileAndSettings()
        refreshSubscriptionInfo(false)
        refreshPlayerClubs()
    }

    /**
     * Uses the cached JSON only when both strings exist and parse; otherwise it falls back to one
     * server request whose result, or null on failure, is posted to the social profile holder
     * alone, without filling the individual field holders.
     */
    internal fun fetchUserProfileAndSettings() {

        // Load the signed-in user and their settings from the cache (Preferences)
        val userSettingsJson: String? = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_settings, "user")
        val userSocialProfileJson: String? = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_social_profile, "user")

        if (userSettingsJson == null || userSocialProfileJson == null) {
            // we're missing data, force a download of profile and settings...
            debug(LOG_TAG, "fetchUserProfileAndSettings: Could not find cached User profile and settings, attempting to fetch from the server.")
            scope.launch {
                try {
                    val userProfileAndUserSettingsDTO = UserProfileRetrofitManager.getInstance().getUserSocialProfileAndSettings()
                    getSocialProfileLiveData().postValue(userProfileAndUserSettingsDTO)
                } catch (exception: Exception) {
                    getSocialProfileLiveData().postValue(null)
                    error(
                        LOG_TAG,
                        "Failed to refresh user's profile and settings. Exception: " + exception.toString()
                    )
                }
            }

            return
        }

        val defaultGsonInstance = GolfGson.getDefaultInstance()
        val userSettings = try {
            defaultGsonInstance.fromJson<UserSettingsDTO>(
                userSettingsJson,
                UserSettingsDTO::class.java
            )
        } catch (e: Exception) {
            null
        }
        val socialProfile = try {
            defaultGsonInstance.fromJson<SocialProfileDTO>(
                userSocialProfileJson,
                SocialProfileDTO::class.java
            )
        } catch (e: Exception) {
            null
        }
        // Either string failing to parse takes the same server fallback as a missing cache, so
        // half a cached profile is not used.
        if (userSettings == null || socialProfile == null) {
            debug(LOG_TAG, "Unable to parse the cached profile data. Will attempt to fetch from the server.")
            // try fetching it again
            scope.launch {
                try {
                    val userProfileAndUserSettingsDTO = UserProfileRetrofitManager.getInstance().getUserSocialProfileAndSettings()
                    getSocialProfileLiveData().postValue(userProfileAndUserSettingsDTO)
                } catch (exception: Exception) {
                    getSocialProfileLiveData().postValue(null)
                    error(
                        LOG_TAG,
                        "Failed to refresh user's profile and settings. Exception: " + exception.toString()
                    )
                }
            }
            return
        }


        // User profile and settings parsed properly from the cache
        val userProfileAndUserSettingsDTO = SocialProfileAndUserSettingsDTO().apply {
            this.userSettingsDTO = userSettings
            this.socialProfileDTO = socialProfile
        }

        // Each field is posted to both of its holders so the edited and committed copies start
        // equal.
        profileImageUrlLazy.value.postValue(socialProfile.profileImageUrlLarge)
        fullNameLazy.value.postValue(socialProfile.fullName)
        fullNameEditLazy.value.postValue(socialProfile.fullName)
        val genderValue = userSettings.userData?.gender
        if (genderValue == null) {
            genderEditLazy.value.postValue(genderOptions.first())
            genderLazy.value.postValue(genderOptions.first())
        } else {
            genderEditLazy.value.postValue(genderValue)
            genderLazy.value.postValue(genderValue)
        }
        // Location and birth date are posted only when present, so a missing value leaves whatever
        // the holders already had.
        socialProfile.location?.let {
            locationEditLazy.value.postValue(it)
            locationLazy.value.postValue(it)
        }
        userSettings.userData.birthDate?.let {
            birthDateEditLazy.value.postValue(it)
            birthDateLazy.value.postValue(it)
        }
        weightEditLazy.value.postValue(userSettings.userData.weight)
        weightLazy.value.postValue(userSettings.userData.weight)
        heightEditLazy.value.postValue(userSettings.userData.height)
        heightLazy.value.postValue(userSettings.userData.height)
        // Maps the two stored flags to one option: live scoring on with public scorecards gives
        // DURING, both off gives AFTER, and private scorecards give NOT_NOW whatever live scoring
        // says; updateScorecardOption applies the reverse mapping.
        var isDuringRoundShareActivityOption = ShareActivityOptionEnum.NOT_NOW
        val isMakeGolfScorecardsPrivate = socialProfile.makeGolfScorecardsPrivate
        val isAllowGolfLiveScoring = socialProfile.allowGolfLiveScoring
        if (isAllowGolfLiveScoring && !isMakeGolfScorecardsPrivate) {
            isDuringRoundShareActivityOption = ShareActivityOptionEnum.DURING
        } else if (!isAllowGolfLiveScoring && !isMakeGolfScorecardsPrivate) {
            isDuringRoundShareActivityOption = ShareActivityOptionEnum.AFTER
        }
        shareActivityOption.value = isDuringRoundShareActivityOption
        getSocialProfileLiveData().postValue(userProfileAndUserSettingsDTO)
    }

    /**
     * Fetches the player's clubs and mirrors them into the local database: clubs with an id are
     * inserted or updated by row id, then stored rows whose id the server did not return are
     * deleted. An error result is only logged and leaves the database untouched.
     */
    fun refreshPlayerClubs() {
        scope.launch {
            val playerClubs =
                PlayerClubRetrofitManager.getInstance().fetchPlayerClubs(true, true, true, GolfClubUtil.clubIdsByIndex.size )

            when (playerClubs) {
                is RetrofitResult.Error -> {
                    error(LOG_TAG, "Failed to fetch club data from server: ${playerClubs.exception}")
                }
                is RetrofitResult.Success -> {
                    // Clubs without an id are dropped; the rest sort active before retired (false
                    // orders before true), then by club type, e.g. an active type-3 club precedes
                    // a retired type-1 club.
                    val clubs = playerClubs.value.filter { (it.id != null) } .sortedWith( compareBy<PlayerClubDTO>({it.retired},{it.clubTypeId})  )

                    // update the db with the new data
                    try {
                        val clubDAO = GolfDatabase.getDatabase(GarminGolfApplication.getAppContext()).playerClubDAO
                        // Iterates only the clubs that have an id, so each rowId below is set.
                        for (clubDTO in clubs) {
                            val clubEntity = PlayerClubConverter.toEntity(clubDTO)

                            if (clubDAO.getById(clubEntity.rowId!!) != null) {
                                clubDAO.updateDetails(
                                    clubEntity.rowId!!,
                                    clubEntity.name,
                                    clubEntity.model,
                                    clubEntity.clubTypeId,
                                    clubEntity.shaftLength,
                                    clubEntity.flexType,
                                    clubEntity.averageDistance.toDouble(),
                                    clubEntity.retired,
                                    clubEntity.deleted
                                )
                            } else {
                                clubDAO.insert(clubEntity)
                            }

                        }

                        // Started only after the upsert loop finishes, but as its own coroutine,
                        // so the surrounding try does not catch its failures.
                        scope.launch {
                            val db = GolfDatabase.getDatabase(GarminGolfApplication.getAppContext())

                            // remove cached clubs the server no longer returns
                            val filteredIds = playerClubs.value.map { it.id }
                            db.playerClubDAO.getAll().filter { x -> !filteredIds.contains(x.rowId) } .forEach { db.playerClubDAO.delete( it )}
                        }

                    } catch (e: Exception) {
                        error(
                            LOG_TAG,
                            "Failed to refresh player clubs to database: " + e.message
                        )
                    }
                }
            }
        }
    }

    /**
     * @param forceRefresh passed on to [SubscriptionProvider.refreshSubscriptionStatus]
     */
    @JvmName("refreshSubscriptionInfo")
    internal fun refreshSubscriptionInfo(forceRefresh: Boolean) {
        // subscriptionRefreshing brackets the suspending refresh, so observers see true while it
        // runs.
        scope.launch {
            subscriptionRefreshing.value = true

            SubscriptionProvider.refreshSubscriptionStatus(forceRefresh)

            subscriptionRefreshing.value = false
        }
    }

    /**
     * Asks for the latest leaderboard's first page, as the latest-leaderboard list loads it (page 1
     * of 20 rows); any result sets the hasLeaderboardData flag (see [LeaderboardResultListener]).
     */
    fun checkForLeaderboardData() {
        LeaderboardBizMgr().fetchLatestLeaderboard(
            GarminGolfApplication.getAppContext(),
            1,
            20,
            BizOperation.Priority.UI_PRIORITY,
            LeaderboardResultListener(this)
        )
    }

    /**
     * Replaces the whole earnedBadges list with the repository's result for BadgeCategory.GOLF
     * each time the request completes.
     */
    fun refreshEarnedBadges() {
        scope.launch {
            earnedBadges.value = badgeRepository.getEarnedBadges(BadgeCategory.GOLF, 1, 3)
        }
    }

    /**
     * Reverts edits by copying each committed holder back into the one the save reads, and posts
     * Uri.EMPTY so the next save uploads no image; isLoadingState returns to false.
     */
    fun discardChanges() {
        isLoadingState.value.value = false
        fullNameEditLazy.value.postValue(fullNameLazy.value.value)
        genderLazy.value.postValue(genderEditLazy.value.value)
        locationLazy.value.postValue(locationEditLazy.value.value)
        heightLazy.value.postValue(heightEditLazy.value.value)
        weightLazy.value.postValue(weightEditLazy.value.value)
        birthDateLazy.value.postValue(birthDateEditLazy.value.value)
        profileImageUriLazy.value.postValue(Uri.EMPTY)
    }

    /**
     * Maps the selected option to the two profile flags (DURING: live scoring on, scorecards
     * public; AFTER: both off; NOT_NOW: live scoring off, scorecards private) and saves only when
     * either differs from the stored profile. For example, switching from AFTER to DURING flips
     * allowGolfLiveScoring and triggers a save, while re-selecting the current option sends
     * nothing.
     */
    fun updateScorecardOption() {
        val option = shareActivityOption.value
        val socialProfileAndUserSettings: SocialProfileAndUserSettingsDTO? = getSocialProfileLiveData().value

        socialProfileAndUserSettings?.socialProfileDTO?.let { profile ->
            val livescoreCompare = option == ShareActivityOptionEnum.DURING
            val privateCompare = option == ShareActivityOptionEnum.NOT_NOW
            if (profile.allowGolfLiveScoring != livescoreCompare ||
                profile.makeGolfScorecardsPrivate != privateCompare) {
                profile.allowGolfLiveScoring = option == ShareActivityOptionEnum.DURING
                profile.makeGolfScorecardsPrivate = option == ShareActivityOptionEnum.NOT_NOW

                scope.launch {
                    try {
                        updateUserProfileData(
                            this@ProfileScreenViewModel,
                            socialProfileAndUserSettings
                        )
                    } catch (e: Exception) {
                        error("'Exception::", e.stackTraceToString())
                    }
                }
            }
        }
    }

    /**
     * Saves the profile fields and the pending image concurrently and reports through the holders:
     * networkErrorLazy when no usable network is reported, progress true while the requests run,
     * isLoadingState true on success, errorLazy on any failure. If the connectivity service is
     * unavailable, the check is skipped and the save goes ahead.
     */
    fun updateUserProfileDataAndProfileImage(
        socialProfileAndUserSettingsDTO: SocialProfileAndUserSettingsDTO?,
    ) {
        scope.launch {
            supervisorScope {
                this@ProfileScreenViewModel.isLoadingState.value.value = false
                val connMgr =
                    GarminGolfApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connMgr != null) {
                    if (connMgr.activeNetworkInfo == null || connMgr.activeNetworkInfo?.isAvailable == false) {
                        // network error
                        this@ProfileScreenViewModel.networkErrorLazy.value.postValue(true)
                        return@supervisorScope
                    }
                }


                this@ProfileScreenViewModel.getProgressLiveData().postValue(true)

                try {
                    // coroutineScope makes a failure in either task cancel the other and rethrow
                    // here, where the catch turns it into errorLazy.
                    coroutineScope {

                        val deferredTasks = listOf(
                            async {
                                updateUserProfileData(
                                    this@ProfileScreenViewModel,
                                    socialProfileAndUserSettingsDTO
                                )
                            },
                            async {
                                updateUserProfileImage(
                                    this@ProfileScreenViewModel,
                                    socialProfileAndUserSettingsDTO
                                )
                            }
                        )
                        deferredTasks.awaitAll()

                    }

                    this@ProfileScreenViewModel.isLoadingState.value.value = true
                } catch (exception: Throwable) {
                    error("'Exception::", exception.stackTraceToString())
                    this@ProfileScreenViewModel.errorLazy.value.postValue(true)
                } finally {
                    // Cleared in finally so progress ends on success and failure alike; the early
                    // network-error return happens before progress is set, so it needs no reset.
                    this@ProfileScreenViewModel.getProgressLiveData().postValue(false)
                }
            }
        }
    }
}
