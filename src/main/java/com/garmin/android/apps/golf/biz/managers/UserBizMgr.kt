/*
 * Bundles the signed-in user's account actions and cached account state, in two layers. The
 * instance methods each build one background operation, passing this manager as its owner, and
 * hand it to BizOperationManager.execute with the caller's listener; most of them return the id
 * that execute gives back. The companion reads and writes the "user" preferences file through
 * PreferencesCacheHelper. Several of its readers parse the cached user settings JSON or pick
 * single social profile fields, then fall back to fixed defaults when a value is missing or
 * unknown. Unit readers also fall back to one another: distance can come from the measurement
 * system, and speed and elevation from the golf distance setting.
 */
package com.garmin.android.apps.golf.biz.managers

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgrFactory
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentType
import com.garmin.android.apps.golf.biz.operations.ConvertSelectableInviteesToTournamentInviteeDTOsOperation
import com.garmin.android.apps.golf.biz.operations.ConvertTournamentInviteeDTOsToSelectableInviteesOperation
import com.garmin.android.apps.golf.biz.operations.FeedbackLoopOperation
import com.garmin.android.apps.golf.biz.operations.FetchConsentsOperation
import com.garmin.android.apps.golf.biz.operations.FetchGolfDistanceUnitOperation
import com.garmin.android.apps.golf.biz.operations.FetchGolfElevationUnitOperation
import com.garmin.android.apps.golf.biz.operations.FetchGolfSpeedUnitOperation
import com.garmin.android.apps.golf.biz.operations.FetchUserConnectionsOperation
import com.garmin.android.apps.golf.biz.operations.FetchUserPendingConnectionsOperation
import com.garmin.android.apps.golf.biz.operations.FetchUserSettingsOperation
import com.garmin.android.apps.golf.biz.operations.FetchUserSocialProfileAndUserSettingsOperation
import com.garmin.android.apps.golf.biz.operations.ParseJsonStringToDtoOperation
import com.garmin.android.apps.golf.biz.operations.ReactToConnectionRequestOperation
import com.garmin.android.apps.golf.biz.operations.RequestUserConnectionOperation
import com.garmin.android.apps.golf.biz.operations.SearchForUserOperation
import com.garmin.android.apps.golf.biz.operations.UpdateGolfDistanceUnitOperation
import com.garmin.android.apps.golf.biz.operations.UpdateGolfElevationUnitOperation
import com.garmin.android.apps.golf.biz.operations.UpdateGolfSpeedUnitOperation
import com.garmin.android.apps.golf.biz.operations.UpdateSocialProfileAndUserSettingsOperation
import com.garmin.android.apps.golf.biz.operations.UpdateUserSettingsOperation
import com.garmin.android.apps.golf.biz.operations.UpdateUserSocialProfileOperation
import com.garmin.android.apps.golf.biz.operations.UploadUserProfileImageOperation
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerImageURLDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO
import com.garmin.android.apps.golf.enums.AppTheme
import com.garmin.android.apps.golf.enums.GolfElevationUnitsEnum
import com.garmin.android.apps.golf.enums.GolfSpeedUnitsEnum
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.MeasurementSystemEnum
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie.VirtualCaddieSource
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.ConsentFeatureType
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.mobileauth.AuthenticationHelper
import java.io.File
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Years
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Instance methods share one pattern: nullable parameters marked with !! must be non-null at the
 * call or a NullPointerException is thrown before anything is scheduled, and the result reaches
 * the caller only through the listener.
 */
class UserBizMgr : BaseBizManager(){
    fun searchForUser(
        context: Context,
        keyword: String?,
        pageOffset: Int,
        pageSize: Int,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Returns the operation id from execute. A null keyword throws here rather than inside the
        // operation, so callers that allow an empty search must pass an empty string, not null.
        return BizOperationManager.execute(
            listener,
            SearchForUserOperation(
                context,
                keyword!!,
                pageOffset,
                pageSize,
                priority,
                this
            )
        )
    }

    fun fetchUserConnections(
        context: Context,
        keyword: String?,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {

        // Same keyword rule as searchForUser: null throws before the operation is built.
        return BizOperationManager.execute(
            listener, FetchUserConnectionsOperation(
                context, keyword!!, priority, this
            )
        )
    }

    fun fetchUserSettings(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        return BizOperationManager.execute(
            listener, FetchUserSettingsOperation(
                context, priority, this
            )
        )
    }

    fun updateUserSettings(
        context: Context,
        userSettings: UserSettingsDTO?,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // userSettings is forced non-null here, so a missing DTO fails synchronously instead of
        // being reported through the listener.
        return BizOperationManager.execute(
            listener, UpdateUserSettingsOperation(
                context, userSettings!!, priority, this
            )
        )
    }

    fun requestUserConnection(
        context: Context,
        userName: String?,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {

        // userName is forced non-null before scheduling.
        return BizOperationManager.execute(
            listener, RequestUserConnectionOperation(
                context, userName!!, priority, this
            )
        )
    }

    fun reactToConnectionRequest(
        context: Context,
        userName: String?,
        action: Long,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {

        // action is forwarded unchanged; this method does not check its value.
        return BizOperationManager.execute(
            listener, ReactToConnectionRequestOperation(
                context, userName!!, action, priority, this
            )
        )
    }

    fun fetchUserPendingConnections(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {

        return BizOperationManager.execute(
            listener, FetchUserPendingConnectionsOperation(
                context, priority, this
            )
        )
    }

    fun fetchUserSocialProfileAndUserSettings(
        context: Context,
        displayName: String,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // displayName is non-nullable in the signature, so no runtime null check is needed here.
        return BizOperationManager.execute(
            listener, FetchUserSocialProfileAndUserSettingsOperation(
                context, displayName, priority, this
            )
        )
    }

    fun updateSocialProfileAndUserSettings(
        context: Context,
        displayName: String,
        userSettingsDTO: UserSettingsDTO,
        socialProfileDTO: SocialProfileDTO,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ) {
        // The operation's constructor takes the social profile before the user settings, the
        // reverse of this method's parameter order, so keep the argument positions in sync if
        // either signature changes. The id from execute is dropped, so callers cannot cancel or
        // track this operation by id.
        BizOperationManager.execute(
            listener,
            UpdateSocialProfileAndUserSettingsOperation(
                context, displayName, socialProfileDTO, userSettingsDTO, priority, this
            )
        )
    }

    fun fetchUserGolfDistanceUnitSetting(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        return BizOperationManager.execute(
            listener, FetchGolfDistanceUnitOperation(
                context, priority, this
            )
        )
    }

    fun updateUserGolfDistanceUnitSetting(
        context: Context,
        userSettings: UserSettingsDTO?,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // userSettings must be non-null or !! throws before scheduling.
        return BizOperationManager.execute(
            listener, UpdateGolfDistanceUnitOperation(
                context, userSettings!!, priority, this
            )
        )
    }

    fun fetchUserGolfElevationUnitSetting(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        return BizOperationManager.execute(
            listener, FetchGolfElevationUnitOperation(
                context, priority, this
            )
        )
    }

    fun updateUserGolfElevationUnitSetting(
        context: Context,
        userSettings: UserSettingsDTO?,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // userSettings must be non-null or !! throws before scheduling.
        return BizOperationManager.execute(
            listener, UpdateGolfElevationUnitOperation(
                context, userSettings!!, priority, this
            )
        )
    }

    fun fetchUserGolfSpeedUnitSetting(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        return BizOperationManager.execute(
            listener, FetchGolfSpeedUnitOperation(
                context, priority, this
            )
        )
    }

    fun updateUserGolfSpeedUnitSetting(
        context: Context,
        userSettings: UserSettingsDTO,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Unlike the distance and elevation updates, userSettings is non-nullable here, so no !!
        // is needed.
        Glog.debug2(TAG, "Executing the operation to update user speed")
        return BizOperationManager.execute(
            listener, UpdateGolfSpeedUnitOperation(
                context, userSettings, priority, this
            )
        )
    }

    fun fetchConsents(
        listener: BizOperation.BizOperationResultListener<ConsentStatus>,
        consentTypes: List<ConsentTypeId>): Long {
        // The only operation built without a Context or a priority; the manager is passed first
        // and the consent type list second.
        return BizOperationManager.execute(
            listener, FetchConsentsOperation(this, consentTypes))
    }

    fun updateFeedbackLoop(
        context: Context,
        consentId: Long,
        feedbackLoopType: FeedbackLoopEntity.Type,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        return BizOperationManager.execute(
            listener, FeedbackLoopOperation(
                context, consentId, feedbackLoopType, priority, this
            )
        )
    }

    fun uploadUserProfileImage(
        context: Context,
        displayName: String,
        imageFileUri: Uri,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ) {

        // Only a path-based Uri can work here: if imageFileUri.path is null, !! throws, and the
        // path is read as a local file path.
        val imageFile = File(imageFileUri.path!!)

        // When the file is missing, nothing is scheduled and this code never invokes the listener,
        // so a caller waiting on it gets no callback. Neither overload returns an operation id.
        if (imageFile.exists()) {
            BizOperationManager.execute(
                listener, UploadUserProfileImageOperation(
                    context, displayName, imageFile, priority, this
                )
            )
        }
    }

    fun uploadUserProfileImage(
        context: Context,
        displayName: String,
        @DrawableRes drawableRes: Int,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ) {
        // This overload uploads an image from a drawable resource id, so no file existence check
        // applies.
        BizOperationManager.execute(
            listener, UploadUserProfileImageOperation(
                context, displayName, drawableRes, priority, this
            )
        )
    }

    fun updateUserSocialProfile(
        context: Context,
        displayName: String,
        socialProfile: SocialProfileDTO?,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // socialProfile must be non-null or !! throws before scheduling.
        return BizOperationManager.execute(
            listener, UpdateUserSocialProfileOperation(
                context, displayName, socialProfile!!, priority, this
            )
        )
    }

    fun convertTournamentInviteeDTOsToUserDTOs(
        tournamentInvites: Array<TournamentInviteeDTO>,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Runs the DTO-to-invitee conversion as a background operation, so the converted list
        // arrives only through the listener.
        return BizOperationManager.execute(
            listener, ConvertTournamentInviteeDTOsToSelectableInviteesOperation(
                tournamentInvites, priority, this
            )
        )
    }

    fun convertSelectableInviteetoTournamentInviteeDTOs(
        invites: List<SelectableInvitee?>,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // The list may hold null entries; this method passes them through unchanged to the
        // operation.
        return BizOperationManager.execute(
            listener, ConvertSelectableInviteesToTournamentInviteeDTOsOperation(
                invites, priority, this
            )
        )
    }

    /**
     * Parse the cached user settings JSON into a [UserSettingsDTO].
     *
     * @return the operation id, or -1 if nothing is cached
     */
    fun getSignedInUserSettingsFromCache(
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // If no settings JSON is cached, the elvis returns -1 without scheduling anything and the
        // listener is not called. Otherwise the raw string is parsed off the caller's thread into
        // a UserSettingsDTO.
        val json = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_settings, "user")
            ?: return -1L
        return BizOperationManager.execute(
            listener, ParseJsonStringToDtoOperation(
                json, UserSettingsDTO::class.java, priority, this
            )
        )
    }

    /**
     * Parse the cached social profile JSON into a [SocialProfileDTO].
     *
     * @return the operation id, or -1 if nothing is cached
     */
    fun getSignedInUserSocialProfileFromCache(
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Same -1 rule as the settings reader, but for the cached social profile JSON parsed into
        // a SocialProfileDTO.
        val json = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_social_profile, "user")
            ?: return -1L
        return BizOperationManager.execute(
            listener, ParseJsonStringToDtoOperation(
                json, SocialProfileDTO::class.java, priority, this
            )
        )
    }

    companion object {
        /**
         * TAG is the log tag used by every Glog call in this class.
         */
        const val TAG = "UserBizManager"
        /**
         * Equals the "user" file name that is passed as a literal to every PreferencesCacheHelper
         * call below that takes a file name.
         */
        const val PREFERENCE_FILENAME = "user"

        // make sure don't leave this normally...
        @JvmField
        var childAccountAdminOverride: Boolean? = false

        /**
         * utility method for checking for a user connect role from a list of roles.
         *
         * @return `boolean` true if the user has the role
         */
        @JvmStatic
        fun doesSignedInUserHaveConnectRole(role: String): Boolean {
            // Roles are re-read and re-split from the cache on every call, so a role change is
            // seen as soon as the cached social profile changes.
            val userRoles = getSignedInUserRolesFromCache()
            if (null != userRoles && userRoles!!.size > 0) {

                // Cached roles keep the quotes of their JSON form, so the target is wrapped the
                // same way. For example, role ROLE_X becomes "ROLE_X" (quotes included) before the
                // comparison. Matching is exact and case-sensitive, so an element with extra
                // spaces does not match.
                val targetRole = StringBuilder().append("\"").append(role).append("\"").toString()
                for (userRole in userRoles!!) {
                    if (!TextUtils.isEmpty(userRole) && userRole!!.contentEquals(targetRole)) { // this essentially asssumes the server returns in the format with quotes!!!
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Get the image url entry matching the given size, else the first entry.
         * @param dtoArray
         * @return
         */
        @JvmStatic
        fun filterMatchingImageSize(dtoArray: Array<PlayerImageURLDTO?>?, imageSize: String?): PlayerImageURLDTO? {
            // Matching is case-insensitive. Because the receiver is a nullable String, a null
            // imageSize matches an entry whose size is also null; null entries in the array are
            // skipped.
            dtoArray?.forEach { playerImageURLDTO ->
                playerImageURLDTO?.let {
                    if(imageSize.equals(it.size,true)) return it
                }
            }

            // When no size matches, the first element is returned, and that element may itself be
            // null. A null or empty array gives null.
            if (dtoArray!=null&&dtoArray.size > 0) return dtoArray[0]
            return null
        }

        /**
         * Calculate the age in full years from the given birth date until now.
         *
         * @return `Integer` the age, or null if no birth date is given.
         */
        @JvmStatic
        fun getAge(birthDate: DateTime?): Int? {

            // Returns null only when birthDate is null; otherwise the result is never null.
            var ageFinal: Int? = null
            if (birthDate != null) {
                // Counts whole years from birthDate to the current moment in the default time
                // zone. One day before the birthday the count is still one lower, and a birth date
                // in the future gives a negative or zero result.
                ageFinal = Years.yearsBetween(birthDate, LocalDate().toDateTimeAtCurrentTime()).getYears()
            }
            return ageFinal
        }

        @JvmStatic
        fun getAppTheme(): AppTheme {
            val currentTheme = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_selected_app_theme, "user")
            // The stored value is an enum constant name written by saveAppTheme. A name that
            // matches no AppTheme constant makes valueOf throw IllegalArgumentException. With
            // nothing stored, Light is used.
            return if (currentTheme != null) { AppTheme.valueOf(currentTheme) } else { AppTheme.Light }
        }

        /**
         * Get the cached list of generic club types.
         *
         * @return `String` string form of the list, or null
         */
        @JvmStatic
        fun getGenericClubTypesFromCache(): String? {
            // Turns the cached JSON array of generic club types into a display-style string. For
            // example, the stored text ["DRIVER","PUTTER"] becomes [DRIVER, PUTTER], with no
            // quotes and with comma-plus-space separators.
            var clubTypesAsJsonArray: JSONArray? = null

            val genericClubTypesString = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_generic_club_types, "user")

            if (!TextUtils.isEmpty(genericClubTypesString)) {
                // A malformed cached string is logged and leaves the array null, which then makes
                // the method return null.
                try {
                    clubTypesAsJsonArray = JSONArray(genericClubTypesString!!)
                } catch (e: JSONException) {
                    Glog.error2("PreferencesCacheHelper", "getJSONArray: jsonKey: genericClubTypes $e")
                }
            }
            Glog.error2(TAG, "getGenericClubTypesFromCache tmp: $clubTypesAsJsonArray")
            // An empty JSON array is reported as null, not as the string [].
            if (clubTypesAsJsonArray == null || clubTypesAsJsonArray!!.length() <= 0) return null

            try {
                // The array size is read from the parsed JSON first, so each index assigned in the
                // loop below is within bounds.
                val clubTypes = arrayOfNulls<String>(clubTypesAsJsonArray!!.length())

                val itCount = clubTypesAsJsonArray!!.length()
                for (i in 0 until itCount) {
                    clubTypes[i] = clubTypesAsJsonArray!!.getString(i)
                }
                return clubTypes.contentToString()
            } catch (e: JSONException) {
                Glog.error2(TAG, "getGenericClubTypesFromCache $e")
            }

            return null
        }

        /**
         * Get Golf Scorecard privacy setting.
         * @return  `boolean`
         */
        @JvmStatic
        fun getGolfScorecardPrivacySettingFromCache(): Boolean {
            // String.toBoolean is true only for "true" in any letter case; an absent field or any
            // other text gives false.
            val golfScorecardPrivacy = PreferencesCacheHelper.getSocialProfileField("makeGolfScorecardsPrivate")
            return golfScorecardPrivacy?.toBoolean() ?: false
        }

        /**
         * Get Golf Live Scoring setting.
         * @return  `boolean` DEFAULT off
         */
        @JvmStatic
        fun getGolfLiveScoringSettingFromCache(): Boolean {
            // Same parsing as the scorecard privacy flag: false unless the field is literally true
            // in some letter case.
            val golfLiveScoring = PreferencesCacheHelper.getSocialProfileField("allowGolfLiveScoring")
            return golfLiveScoring?.toBoolean() ?: false
        }

        /**
         * Retrieve the user display name.
         *
         * return String display name
         */
        @JvmStatic
        fun getSignedInUserDisplayNameFromCache(): String? {
            // Returns the field as stored, so an empty string can come back; the profile variant
            // below turns empty into null.
            return PreferencesCacheHelper.getSocialProfileField("displayName")
        }

        /**
         * Retrieve the user display name, or null if it is empty.
         */
        @JvmStatic
        fun getSignedInUserProfileDisplayNameFromCache(): String? {
            val displayName = PreferencesCacheHelper.getSocialProfileField("displayName")
            // TextUtils.isEmpty treats both null and "" as empty, so callers of this variant only
            // see null or a non-empty name.
            return if (TextUtils.isEmpty(displayName)) null else displayName
        }

        /**
         * Retrieve the user name approved status.
         *
         * @return `boolean`if user named approved
         */
        @JvmStatic
        fun getNameApprovedFromCache(): Boolean {
            var nameApproved = false
            val necaStr = PreferencesCacheHelper.getSocialProfileField("nameApproved")
            // Boolean.valueOf is true only for "true" ignoring case, so any other stored text
            // counts as not approved.
            if (necaStr != null) nameApproved = java.lang.Boolean.valueOf(necaStr)
            return nameApproved
        }

        /**
         * Retrieve the user gender from cache.
         *
         * @return String gender
         */
        @JvmStatic
        fun getSignedInUserGenderFromCache(): String? {
            var gender: String? = null
            // Parses the whole cached settings JSON just to read the gender; each null step along
            // the way (no cache, no DTO, no userData) leaves the result null.
            val json = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_settings, "user")
            if (json != null) {
                val userSettingsDTO = GolfGson.getDefaultInstance().fromJson(
                    json,
                    UserSettingsDTO::class.java
                ) as UserSettingsDTO?
                if (userSettingsDTO != null) {
                    val userData = userSettingsDTO.userData
                    if (userData != null) {
                        gender = userData!!.gender
                    }
                }
            }
            return gender
        }

        /**
         * Retrieve the user name from cache.
         *
         * return String user name
         */
        @JvmStatic
        fun getSignedInUserNameFromCache(): String? {
            // Returns the cached field as stored, with no empty-to-null mapping.
            return PreferencesCacheHelper.getSocialProfileField("userName")
        }

        /**
         * Retrieve the user profile Id from cache.
         *
         * return `long` profile id, or -1
         */
        @JvmStatic
        fun getSignedInUserProfileIDFromCache(): Long {
            // The value -1 means either no cached id or an id that is not a valid long.
            var userId: Long = -1
            val userIdAsString =
                PreferencesCacheHelper.getSocialProfileField("profileId")
            // TextUtils.isEmpty covers null as well, so Long.valueOf is never handed null here.
            if (!TextUtils.isEmpty(userIdAsString)) {
                try {
                    // Text such as 12ab throws NumberFormatException, which is logged, and the
                    // result stays -1.
                    userId = java.lang.Long.valueOf(userIdAsString).toLong()
                } catch (e: NumberFormatException) {
                    Glog.error2(TAG, "getSignedInUserProfileID  $e")
                }

            }
            return userId
        }

        /**
         * Return the large image URL for the player.
         *
         * @return `String` url or null
         */
        @JvmStatic
        fun getSignedInUserProfileImageLargeFromCache(): String? {
            val imagePath =
                PreferencesCacheHelper.getSocialProfileField("profileImageUrlLarge")
            // Maps an empty stored URL to null, so callers only test for null.
            return if (!TextUtils.isEmpty(imagePath)) {
                imagePath
            } else {
                null
            }
        }

        /**
         * Return the array of cached URLs for signed in user profile images.
         *
         * @return `String[]` small, medium, and large image URLs or null
         */
        @JvmStatic
        fun getSignedInUserProfileImageURLsFromCache(): Array<String>? {
            var smallImageURL = ""
            var mediumImageURL = ""
            var largeImageURL = ""

            // Parses the cached social profile JSON itself rather than reading single fields, so
            // all three URLs come from one parse.
            val socailProfileObj = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_social_profile, "user")
            if (!TextUtils.isEmpty(socailProfileObj)) {
                try {
                    // On a successful parse the result always has three elements in the order
                    // small, medium, large. A missing key becomes "", not null. null is returned
                    // only when nothing is cached or the JSON fails to parse.
                    return JSONObject(socailProfileObj!!).run {
                        smallImageURL = optString("profileImageUrlSmall", "")
                        mediumImageURL = optString("profileImageUrlMedium", "")
                        largeImageURL = optString("profileImageUrlLarge", "")
                        arrayOf(smallImageURL,mediumImageURL,largeImageURL)
                    }
                } catch (e: JSONException) {
                    Glog.error2(TAG, "getSignedInUserProfileImageURLsFromCache: $e")
                }

            }
            return null
        }

        /**
         * Retrieve the full name of the user.
         *
         * @return the full name of user, or the alternate user profile name.
         */
        @JvmStatic
        fun getSignedInUserFullNameFromCache(): String? {
            var fullName = PreferencesCacheHelper.getSocialProfileField("fullName")
            // The literal text "null", in any letter case, is treated the same as a missing name.
            if (fullName != null && fullName.equals("null", ignoreCase = true)) {
                fullName = null
            }
            if (fullName != null) {
                // Scans by code point so that supplementary characters are stepped over whole. A
                // name made only of whitespace, for example three spaces, becomes null and falls
                // through to the alternate name.
                var foundNonWhiteSpace = false
                var offset = 0
                while (offset < fullName.length) {
                    val codePoint = Character.codePointAt(fullName, offset)
                    if (!Character.isWhitespace(codePoint)) {
                        foundNonWhiteSpace = true
                        break
                    }
                    offset += Character.charCount(codePoint)
                }
                if (!foundNonWhiteSpace) {
                    fullName = null
                }
            }
            // If there is any alternate user profile name available, it is used for the user display name
            if (fullName == null) fullName = getSignedInAlternateUserProfileNameFromCache()
            return fullName
        }

        /**
         * @return the user alternate name from UserProfile level. Note this might be null!
         */
        @JvmStatic
        fun getSignedInAlternateUserProfileNameFromCache(): String? {
            // Applies the same "null"-text and whitespace-only rules as the full name, so both
            // sources are judged alike before one is chosen.
            var userProfileName = PreferencesCacheHelper.getSocialProfileField(
                "userProfileFullName"
            )
            if (userProfileName != null && userProfileName.equals("null", ignoreCase = true)) {
                userProfileName = null
            }
            if (userProfileName != null) {
                var foundNonWhiteSpace = false
                var offset = 0
                while (offset < userProfileName.length) {
                    val codePoint = Character.codePointAt(userProfileName, offset)
                    if (!Character.isWhitespace(codePoint)) {
                        foundNonWhiteSpace = true
                        break
                    }
                    offset += Character.charCount(codePoint)
                }
                if (!foundNonWhiteSpace) {
                    userProfileName = null
                }
            }
            return userProfileName
        }

        @JvmStatic
        fun getSignedInUserRolesFromCache(): Array<String>? {
            // Turns the stored roles text into an array. For example, ["ROLE_A","ROLE_B"] loses
            // its brackets and splits on commas into "ROLE_A" and "ROLE_B", with the quotes kept.
            // Stored [] becomes an empty array, because the single empty piece left by the split
            // is dropped.
            val roles = PreferencesCacheHelper.getSocialProfileField("userRoles")
            return if (roles != null) {
                val rolesStr = roles!!.replace("\\[".toRegex(), "").replace("]".toRegex(), "")
                rolesStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                null
            }
        }

        /**
         * Whether a user is signed in and not blocked. No file keeps a blocked state for a signed-in
         * user: sign-in itself stops a blocked (under-age, not allowed) child account before it
         * signs in (the mobile-auth ContinueAsFrag), so a signed-in user counts as not blocked.
         */
        @JvmStatic
        fun isUserLoggedInAndNotBlocked(): Boolean = AuthenticationHelper.isSignedIn()

        /**
         * Determine if the signed in user is a child account.
         * This is defined by the presence of the role USER_MANAGED_ACCOUNTS_CHILD in the cached user roles.
         *
         * @return `boolean` true if this is a child account
         */
        @JvmStatic
        val isChildAccount: Boolean
            get() {
                // Reads the cached roles at each access, so the value follows the latest cached
                // social profile.
                return doesSignedInUserHaveConnectRole("ROLE_USER_MANAGED_ACCOUNTS_CHILD")
            }

        /**
         * Determine if the signed in user is a child account admin.
         * This is defined by the presence of the role USER_MANAGED_ACCOUNTS_ADMIN in the cached user roles.
         *
         * @return `boolean` true if this is a child account admin
         */
        @JvmStatic
        val isChildAccountAdmin: Boolean
            get() {
                // When the override is true, the role check is skipped and the result is true. If
                // the override is ever set to null, the !! throws on the next access.
                return childAccountAdminOverride!! || doesSignedInUserHaveConnectRole("ROLE_USER_MANAGED_ACCOUNTS_ADMIN")
            }

        @JvmStatic
        fun getSignedInUserVirtualCaddieFromCache(): VirtualCaddieSource {
            // Every missing step (no cached JSON, no DTO, no userData, or no stored source) yields
            // REAL_ROUNDS. A stored name that matches no VirtualCaddieSource constant makes
            // valueOf throw.
            val vc : VirtualCaddieSource

            val json = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_settings, "user")
            if (json != null) {
                val userSettingsDTO = GolfGson.getDefaultInstance().fromJson(
                    json,
                    UserSettingsDTO::class.java
                ) as UserSettingsDTO?
                vc = if (userSettingsDTO != null) {
                    val userData = userSettingsDTO.userData
                    if (userData != null) {
                        userData!!.virtualCaddieSource?.let {
                            VirtualCaddieSource.valueOf(it)
                        } ?: VirtualCaddieSource.REAL_ROUNDS
                    }else {
                        VirtualCaddieSource.REAL_ROUNDS
                    }
                } else {
                    VirtualCaddieSource.REAL_ROUNDS
                }
            } else {
                vc = VirtualCaddieSource.REAL_ROUNDS
            }

            return vc
        }

        @JvmStatic
        fun updateSignedInUserVirtualCaddieInCache(vc: VirtualCaddieSource) {
            // Read-modify-write of the whole cached settings JSON: only the virtual caddie field
            // changes, stored as the enum name that the reader above expects. Nothing is written
            // when there is no cache, no DTO or no userData, so the update is dropped in those
            // cases.
            val json = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_settings, "user")
            if (json != null) {
                val userSettingsDTO = GolfGson.getDefaultInstance().fromJson(
                    json,
                    UserSettingsDTO::class.java
                ) as UserSettingsDTO?
                if (userSettingsDTO != null) {
                    val userData = userSettingsDTO.userData
                    if (userData != null) {
                        userData!!.virtualCaddieSource = vc.name
                        PreferencesCacheHelper.setPreferenceStringByKey(
                            R.string.pref_key_signed_in_user_settings,
                            "user",
                            GolfGson.getDefaultInstance().gson.toJson(userSettingsDTO)
                        )
                    }
                }
            }
        }

        /**
         * Get the user distance unit based by cached settings
         *
         * @return
         */
        @JvmStatic
        fun getUserDistanceUnitFromCache(): MeasurementSystemEnum {
            // METRIC is returned only when the resolved text is empty or the literal "null".
            var distanceUnit = MeasurementSystemEnum.METRIC

            // Nothing writes the gcm setting, so the signed-in user's cached measurement system stands for it.
            val strUnit = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_user_gcm_distance_setting, "user")
                ?: getSignedInUserMeasurementSystemFromCache()

            // An exact key match returns that enum. Any other non-empty text, for example xyz,
            // falls through to STATUTE_US.
            if (!TextUtils.isEmpty(strUnit) && strUnit != "null") {
                for (d in MeasurementSystemEnum.values()) {
                    if (d.key == strUnit) {
                        return d
                    }
                }
                distanceUnit = MeasurementSystemEnum.STATUTE_US
            }
            return distanceUnit
        }

        /**
         * This method will create and answer with a `Units.SpeedUnit`
         * for the golf measurement system
         *
         * @return `Units.SpeedUnit` appropriate for this user
         */
        @JvmStatic
        fun getUserGolfSpeedUnitFromCache(): Units.SpeedUnit {

            // Three paths lead to a speed unit. A stored speed key is looked up in
            // GolfSpeedUnitsEnum. With no stored key, the device country decides, and for other
            // countries the golf distance setting decides.
            var result = Units.SpeedUnit.MIPH

            val strUnit = PreferencesCacheHelper.getPreferenceString(R.string.setting_pref_key_golf_speed_units, "user")

            if (!TextUtils.isEmpty(strUnit) && strUnit != "null") {

                var foundUnit: GolfSpeedUnitsEnum? = null

                for (gsue in GolfSpeedUnitsEnum.values()) {
                    if (gsue.key == strUnit) {
                        foundUnit = gsue
                        break
                    }
                }

                // A stored key that matches no enum value returns the MIPH default at once. A
                // match returns that enum's unit.
                result = foundUnit?.unit ?: return result

            } else {

                // the default measurement unit for speed for these locales is different
                val locale = Locale.getDefault().country ?: return result
                // The country is the default locale's region code, and an empty region takes the
                // else branch. Under that branch, metric or statute_uk gives KMPH; anything else,
                // including the assumed statute_us when the setting is empty, gives MIPH.
                when (locale) {
                    "AU", "NZ" -> result = Units.SpeedUnit.MIPH
                    "JP" -> result = Units.SpeedUnit.MPS
                    else -> {
                        var distanceSetting = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_user_golf_distance_setting, "user")
                        if (TextUtils.isEmpty(distanceSetting)) {
                            distanceSetting = "statute_us"
                        }

                        when (distanceSetting) {
                            "metric", "statute_uk" -> result = Units.SpeedUnit.KMPH
                            else -> result = Units.SpeedUnit.MIPH
                        }
                    }
                }

            }

            return result
        }

        /**
         * This method will create and answer with a `Units.LengthUnit`
         * for the cached golf elevation unit setting
         *
         * @return `Units.LengthUnit` where appropriate for elevation settings.
         */
        @JvmStatic
        fun getUserGolfElevationUnitFromCache(): Units.LengthUnit {

            // YARD is the default both for an unknown stored key and for a missing key whose
            // distance setting is neither metric nor statute_uk.
            var result = Units.LengthUnit.YARD

            val strUnit = PreferencesCacheHelper.getPreferenceString(R.string.setting_pref_key_golf_elevation_units, "user")

            if (!TextUtils.isEmpty(strUnit) && strUnit != "null") {

                var foundUnit: GolfElevationUnitsEnum? = null
                for (geue in GolfElevationUnitsEnum.values()) {
                    if (geue.key == strUnit) {
                        foundUnit = geue
                        break
                    }
                }

                if (foundUnit == null) {
                    return result //Fail-safe so we always have a reasonable unit returned to proceed with
                }

                // by declaration order of GolfElevationUnitsEnum
                when (foundUnit.ordinal) {
                    0 -> return Units.LengthUnit.METER
                    1 -> return Units.LengthUnit.YARD
                    2 -> return Units.LengthUnit.FOOT
                    else -> {
                        Glog.error2(
                            TAG, "Elevation preference has invalid value saved, " + "defaulting to Yards. " + "Investigate this!"
                        )
                        result = Units.LengthUnit.YARD  //Default return condition in case arbitrary value somehow got into the UserPrefs
                    }
                }
            }   //End preference does exist
            else { //Begin preference does NOT exist, fall back to the golf distance setting
                val unit = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_user_golf_distance_setting, "user")
                // Without an elevation preference, metric or statute_uk distance settings give
                // METER and every other value, including none, gives YARD.
                if (unit == "metric" || unit == "statute_uk") {
                    result = Units.LengthUnit.METER
                }
            }

            return result
        }

        /**
         * Determine if this is the generic device GDPR consent
         *
         * @return boolean if GDPR consent should be presented
         */
        @JvmStatic
        fun getUserGDPRConsentPreference(): Boolean {
            // True when the upload consent need not be asked for, as GDPRConsentBizMgr reads it: the
            // callers then read from the server.
            return !ConsentUtil.isConsentRequired(ConsentFeatureType.UPLOAD)
        }

        /**
         * Determine if the user has given consent for device data uploads
         * @return boolean  if device data consent has been previously granted
         */
        @JvmStatic
        fun getUserDeviceUploadConsentPreference(): Boolean {
            // The cast assumes the consent library's prefs object is a ConsentPrefsImpl; any other
            // implementation makes the cast throw ClassCastException. A cached null sync flag
            // counts as no consent.
            val deviceUploadConsent = (GarminConsent.consentPrefs as ConsentPrefsImpl).cachedSyncDeviceData
            return deviceUploadConsent ?: false
        }

        /**
         * Determine if user has given consent for auto upload shot data to cloud
         * @return
         */
        @JvmStatic
        fun getUserUploadConsentPreference(): Boolean {
            // For the CCSL consent type, only the device upload consent is checked. For any other
            // manager, or none at all, the device consent counts only when no manager exists or
            // the manager reports that the feature need not be enabled.
            val consentBizMgr = ConsentBizMgrFactory().getCurrentConsentBizMgr()
            return if (consentBizMgr?.getConsentType() == GolfConsentType.CCSL) {
                getUserDeviceUploadConsentPreference()
            } else (consentBizMgr == null || !consentBizMgr.needFeatureEnabled()) &&
                getUserDeviceUploadConsentPreference()
        }

        @JvmStatic
        fun setUserCourseStatsOnboarding(flag: Boolean) {
            // Stored under the "user" file; the reader below checks the same key.
            PreferencesCacheHelper.setPreferenceBoolean(R.string.pref_key_user_course_stats_onboarding, "user", flag)
        }

        @JvmStatic
        fun getUserCourseStatsOnboarding(): Boolean {
            // Reads the same key that setUserCourseStatsOnboarding writes.
            return PreferencesCacheHelper.isBooleanPrefSet(R.string.pref_key_user_course_stats_onboarding, "user")
        }

        /**
         * Determine if the tooltip has been read and if help topic should show.
         *
         * return `boolean` if tooltip has been read
         */
        @JvmStatic
        fun getReadAddShotHintMessage(): Boolean {
            return PreferencesCacheHelper.isBooleanPrefSet(R.string.pref_key_user_add_shot_message_read, "user")
        }

        @JvmStatic
        fun setReadAddShotHintMessage(readMessage: Boolean) {
            // Writes the flag that getReadAddShotHintMessage reads back.
            PreferencesCacheHelper.setPreferenceBoolean(R.string.pref_key_user_add_shot_message_read, "user", readMessage)
        }

        /**
         * Determine if the adjust info tooltip has been read and if help topic should show.
         *
         * return `boolean` if tooltip has been read
         */
        @JvmStatic
        fun getReadAdjustShotHintMessage(): Boolean {
            return PreferencesCacheHelper.isBooleanPrefSet(R.string.pref_key_user_adjust_shot_message_read, "user")
        }

        @JvmStatic
        fun setReadAdjustShotHintMessage(readMessage: Boolean) {
            // Writes the flag that getReadAdjustShotHintMessage reads back.
            PreferencesCacheHelper.setPreferenceBoolean(R.string.pref_key_user_adjust_shot_message_read, "user", readMessage)
        }


        /**
         * Checks to see if the user picked instant input when adding a new shot or reflection
         * @return
         */
        @JvmStatic
        fun getUserInstantInputSetting(): Boolean {
            // Reads the preferences directly so that an absent key defaults to true, meaning
            // instant input opens unless the user has turned it off.
            return PreferencesCacheHelper.getPreferencesByName("user")
                .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_is_open_instant_input), true)
        }

        /**
         * This will persist whether the user chose instant input to open or not when adding new shot or reflection
         * @param isOpenInstantInput
         */
        @JvmStatic
        fun setUserInstantInputSetting(isOpenInstantInput: Boolean) {
            // Writes the key read by getUserInstantInputSetting; once set, false overrides that
            // reader's true default.
            PreferencesCacheHelper.setPreferenceBoolean(R.string.pref_key_is_open_instant_input, "user", isOpenInstantInput)
        }

        /**
         * Get the cached golf distance unit, YARD by default.
         */
        @JvmStatic
        fun getUserGolfDistanceUnitFromCache(): Units.LengthUnit {
            var result = Units.LengthUnit.YARD

            val strUnit = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_user_golf_distance_setting, "user")
            if (!TextUtils.isEmpty(strUnit) && strUnit != "null") {
                // Both metric and statute_uk map to METER. Any other non-empty value keeps YARD,
                // as does an empty or "null" setting, which also skips the debug log.
                when (strUnit) {
                    "metric" -> result = Units.LengthUnit.METER
                    "statute_uk" -> result = Units.LengthUnit.METER
                    else -> Glog.debug2(TAG, "getUserGolfDistanceUnitFromCache : using default value 'YARD'")
                }
                Glog.debug2(TAG, "getUserGolfDistanceUnitFromCache : returning ${result.name}")
            }
            return result
        }

        /**
         * Persist the selected app theme.
         */
        @JvmStatic
        fun saveAppTheme(theme : AppTheme) {
            // Stores the enum name, which getAppTheme turns back with valueOf.
            PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_selected_app_theme, "user", theme.name)
        }

        /**
         * set the upload retained scorecard is running
         */
        @JvmStatic
        fun setUploadingRetainedScorecard(uploading: Boolean) {
            // Written as a boolean under the "user" file; isUploadingRetainedScorecard reads the
            // same key.
            PreferencesCacheHelper.setPreferenceBoolean(R.string.pref_key_is_uploading_scorecards, "user", uploading)
        }

        @JvmStatic
        fun isUploadingRetainedScorecard(): Boolean {
            return PreferencesCacheHelper.isBooleanPrefSet(R.string.pref_key_is_uploading_scorecards, "user")
        }

        @JvmStatic
        fun setHasShownScorecardStorageDialog(set: Boolean){
            // Writes the dialog-shown flag to the "user" preferences file.
            PreferencesCacheHelper.setPreferenceBoolean(R.string.pref_key_has_shown_scorecard_storage_dialog, "user", set)
        }

        @JvmStatic
        fun isSocialProfileUserNameValid(): Boolean = getNameApprovedFromCache() && getSignedInUserFullNameFromCache() != null

        /**
         * Checks to see the user's gender
         */
        @JvmStatic
        fun isSignedInUserGenderMale(): Boolean =
            getSignedInUserGenderFromCache().equals("MALE", ignoreCase = true)

        /**
         * Retrieve the user's measurementSystem from cache, return default of "metric" if there's none.
         *
         * @return String measurementSystem
         */
        @JvmStatic
        fun getSignedInUserMeasurementSystemFromCache(): String {
            // Always returns non-null. "metric" is used when there is no cache, no DTO, no
            // userData or no stored system. getUserDistanceUnitFromCache depends on this non-null
            // result.
            val json = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_settings, "user")
                ?: return "metric"  //default value
            val userSettingsDTO = GolfGson.getDefaultInstance().fromJson(
                json,
                UserSettingsDTO::class.java
            ) as UserSettingsDTO?
            if (userSettingsDTO != null) {
                val userData = userSettingsDTO.userData
                if (userData != null) {
                    val measurementSystem = userData.measurementSystem
                    return measurementSystem ?: "metric"
                }

            }
            return "metric"  //default value
        }

        /**
         * Checks to see the user's measurement system from the cache
         */
        @JvmStatic
        fun isSignedInUserMeasurementSystemMetric(): Boolean {
            val measurementSystem = getSignedInUserMeasurementSystemFromCache()
            // Case-insensitive, so a stored "Metric" also counts. Only a stored empty string
            // reaches the false branch.
            return if (!TextUtils.isEmpty(measurementSystem)) {
                measurementSystem.equals("metric", ignoreCase = true)
            } else false
        }

        @JvmStatic
        fun updateSignedInUserMeasurementSystemInCache(measurementSystem: MeasurementSystemEnum) {
            // Same read-modify-write as the virtual caddie update, storing the enum's key. This
            // key is what getUserDistanceUnitFromCache matches against when no separate distance
            // preference is stored. The change is dropped when the cached settings or their
            // userData are missing.
            val json = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_signed_in_user_settings, "user")
            if (json != null) {
                val userSettingsDTO = GolfGson.getDefaultInstance().fromJson(
                    json,
                    UserSettingsDTO::class.java
                ) as UserSettingsDTO?
                if (userSettingsDTO != null) {
                    val userData = userSettingsDTO.userData
                    if (userData != null) {
                        userData!!.measurementSystem = measurementSystem.key
                        PreferencesCacheHelper.setPreferenceStringByKey(
                            R.string.pref_key_signed_in_user_settings,
                            "user",
                            GolfGson.getDefaultInstance().gson.toJson(userSettingsDTO)
                        )
                    }
                }
            }
        }
    }

}
