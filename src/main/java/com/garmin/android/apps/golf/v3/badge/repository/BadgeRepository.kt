/*
 * Fetches a user's badges and badge-linked scorecards through the badge and activity Retrofit
 * managers, and turns the returned DTOs into the app's badge models. Titles and descriptions are
 * looked up in a translation map that is loaded once behind a mutex and shared by every
 * conversion. Image URLs are built for the current Connect environment. Network errors are logged
 * and become an empty list, a null detail or no action, so callers never see the exception.
 */
package com.garmin.android.apps.golf.v3.badge.repository

import androidx.compose.runtime.internal.StabilityInferred
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.dto.gc.BadgeCategory
import com.garmin.android.apps.golf.dto.gc.BadgeDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard
import com.garmin.android.apps.golf.v3.activity.data.toUserScorecardActivityData
import com.garmin.android.apps.golf.v3.badge.data.AvailableBadge
import com.garmin.android.apps.golf.v3.badge.data.BadgeDetail
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge
import com.garmin.android.apps.golf.v3.badge.data.RelatedBadge
import com.garmin.android.apps.golf.v3.badge.extensions.getBadgeDescription
import com.garmin.android.apps.golf.v3.badge.extensions.getBadgeImageUrl
import com.garmin.android.apps.golf.v3.badge.extensions.getBadgeTitle
import com.garmin.android.apps.golf.v3.badge.extensions.toRelatedBadge
import com.garmin.android.apps.golf.v3.retrofit.ActivityRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.BadgeRetrofitManager
import com.garmin.connectenvironment.ConnectEnvironment
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val TAG = "BadgeRepository"

/**
 * Each manager default reuses the shared instance, or creates one and stores it as that instance,
 * so repositories built with defaults share one manager per type.
 */
@StabilityInferred(parameters = 0)
class BadgeRepository(
    private val badgeRetrofitManager: BadgeRetrofitManager =
        BadgeRetrofitManager.instance
            ?: BadgeRetrofitManager().also { BadgeRetrofitManager.instance = it },
    private val activityRetrofitManager: ActivityRetrofitManager =
        ActivityRetrofitManager.instance
            ?: ActivityRetrofitManager().also { ActivityRetrofitManager.instance = it },
    private val badgeTranslationDataSource: BadgeTranslationsDateSource = BadgeTranslationsDateSource(),
    private val userEnvironment: ConnectEnvironment = AppAuthHelper.getConnectEnvironment(),
) {

    // Guards the check-then-load in getTranslations so concurrent first calls do not each load the
    // map.
    private val translationsMutex = Mutex()
    // Null means the map has not been loaded yet; once set, this class never clears it.
    private var translations: Map<String, String>? = null

    // Loads the translation map once and caches it
    private suspend fun getTranslations(): Map<String, String> = translationsMutex.withLock {
        // On the first call the loaded map is stored; every later call returns the stored map
        // without asking the data source again.
        translations ?: badgeTranslationDataSource.getLocalTranslationMap().also { translations = it }
    }

    // The nullable offset and limit are passed straight to the manager; on failure the empty
    // result looks the same as having no earned badges.
    suspend fun getEarnedBadges(
        badgeCategory: BadgeCategory,
        offset: Int?,
        limit: Int?,
    ): List<EarnedBadge> = when (val result =
        badgeRetrofitManager.fetchEarnedBadges(badgeCategory, offset, limit)) {
        is RetrofitResult.Error -> {
            error(TAG, "Fails to fetch earned badges: ${result.exception}")
            emptyList()
        }

        is RetrofitResult.Success -> {
            // mapNotNull drops any DTO whose conversion returns null, which happens when badgeId
            // is missing.
            result.value.mapNotNull {
                // Called per item but cheap after the first call, since the map is cached under
                // the mutex.
                val translations = getTranslations()
                it.toEarnedBadge(translations, userEnvironment)
            }
        }
    }

    suspend fun getScorecardsListForGivenBadge(
        badgeId: Int,
        badgeKey: String,
        offset: Int?,
        limit: Int?,
    ): List<ActivityDataScorecard> =
        when (val result =
            activityRetrofitManager.getScorecardsList(badgeId, badgeKey, offset, limit)) {
            is RetrofitResult.Error -> {
                error(TAG, "Fails to fetch scorecards list: ${result.exception}")
                emptyList()
            }

            is RetrofitResult.Success -> {
                // A null scorecard list gives an empty result, and null entries inside it are
                // skipped before conversion.
                result.value.scorecardActivities?.mapNotNull {
                    it?.toUserScorecardActivityData(false)
                } ?: emptyList()
            }
        }

    suspend fun getAvailableBadges(
        badgeCategory: BadgeCategory,
        offset: Int?,
        limit: Int?,
    ): List<AvailableBadge> = when (val result =
        badgeRetrofitManager.fetchAvailableBadges(badgeCategory, offset, limit)) {
        is RetrofitResult.Error -> {
            error(TAG, "Fails to fetch earned badges: ${result.exception}")
            emptyList()
        }

        is RetrofitResult.Success -> {
            // As with earned badges, DTOs without a badgeId are dropped.
            result.value.mapNotNull {
                val translations = getTranslations()
                it.toAvailableBadge(translations, userEnvironment)
            }
        }
    }

    // Each related badge is converted with the shared translations; entries whose toRelatedBadge
    // result is null are left out.
    suspend fun getRelatedEarnedBadgesGivenGolfScorecard(
        scorecardId: String,
    ): List<RelatedBadge> =
        when (val result =
            badgeRetrofitManager.fetchRelatedEarnedBadgesGivenGolfScorecard(scorecardId)) {
            is RetrofitResult.Error -> {
                error(TAG, "Fails to fetch earned badges: ${result.exception}")
                emptyList()
            }

            is RetrofitResult.Success -> {
                result.value.mapNotNull {
                    val translations = getTranslations()
                    it.toRelatedBadge(translations, userEnvironment)
                }
            }
        }

    // Returns null both when the request fails and when the returned DTO has no badgeId.
    suspend fun getBadgeDetail(id: Int): BadgeDetail? {
        return when (val result = badgeRetrofitManager.fetchBadgeDetail(id)) {
            is RetrofitResult.Error -> {
                error(TAG, "Fails to get badge detail with ID: " + id + ". " + result.exception)
                null
            }

            is RetrofitResult.Success -> {
                val translations = getTranslations()
                result.value.toBadgeDetail(translations, userEnvironment)
            }
        }
    }

    suspend fun updateBadgeViewed(badgeIds: List<Int>) {
        // The joined IDs are used only in the log messages; an empty list logs an empty string.
        val idString = badgeIds.joinToString(",")
        when (val result = badgeRetrofitManager.updateBadgeViewed(badgeIds)) {
            is RetrofitResult.Error -> {
                error(TAG, "Fails to update badges viewed: $idString. ${result.exception}")
            }

            is RetrofitResult.Success -> {
                a_2.w("Update badge viewed successfully. ", idString, TAG)
            }
        }
    }
}

/**
 * Missing badgeId yields null. For badgeId 42 with a null or empty UUID, the image key is "42";
 * otherwise the UUID is used. A missing viewed flag counts as viewed (true) and a missing earned
 * count as 0.
 */
private fun BadgeDTO.toEarnedBadge(
    translationMap: Map<String, String>,
    environment: ConnectEnvironment,
): EarnedBadge? {
    val id = badgeId ?: return null
    val uuid = badgeUuid
    // Falls back to the numeric ID when no UUID is available
    val imageKey = if (uuid.isNullOrEmpty()) id.toString() else uuid
    return EarnedBadge(
        getBadgeTitle(badgeKey, badgeName, translationMap),
        getBadgeImageUrl(imageKey, environment, true),
        badgeIsViewed ?: true,
        id,
        badgeEarnedNumber ?: 0,
    )
}

private fun BadgeDTO.toAvailableBadge(
    translationMap: Map<String, String>,
    environment: ConnectEnvironment,
): AvailableBadge? {
    val id = badgeId ?: return null
    val uuid = badgeUuid
    // Falls back to the numeric ID when no UUID is available
    val imageKey = if (uuid.isNullOrEmpty()) id.toString() else uuid
    // The title comes from badgeKey, badgeName and the translation map.
    val title = getBadgeTitle(badgeKey, badgeName, translationMap)
    val imageUrl = getBadgeImageUrl(imageKey, environment, true)
    // Missing points and limit count both default to 0.
    val points = badgePoints ?: 0
    val limitCount = badgeLimitCount ?: 0
    return AvailableBadge(
        id,
        title,
        imageUrl,
        limitCount,
        points,
        getBadgeDescription(badgeKey, translationMap),
    )
}

/**
 * Uses the same ID check, image key fallback and defaults as the list conversions, but passes
 * false instead of true as the last argument when building the image URL.
 */
private fun BadgeDTO.toBadgeDetail(
    translationMap: Map<String, String>,
    environment: ConnectEnvironment,
): BadgeDetail? {
    val id = badgeId ?: return null
    val uuid = badgeUuid
    // Falls back to the numeric ID when no UUID is available
    val imageKey = if (uuid.isNullOrEmpty()) id.toString() else uuid
    val title = getBadgeTitle(badgeKey, badgeName, translationMap)
    val imageUrl = getBadgeImageUrl(imageKey, environment, false)
    val points = badgePoints ?: 0
    val earnedNumber = badgeEarnedNumber ?: 0
    val limitCount = badgeLimitCount ?: 0
    // As in the earned-badge conversion, a missing viewed flag is treated as viewed.
    val isViewed = badgeIsViewed ?: true
    val description = getBadgeDescription(badgeKey, translationMap)
    // The associated data name, ID and earned date pass through unchanged. A null related-badge
    // list becomes an empty list, and related entries that convert to null are dropped.
    return BadgeDetail(
        id,
        title,
        imageUrl,
        limitCount,
        points,
        earnedNumber,
        isViewed,
        description,
        badgeAssocDataName,
        badgeAssocDataId,
        badgeEarnedDate,
        relatedBadges?.mapNotNull { it.toRelatedBadge(translationMap, environment) } ?: emptyList(),
    )
}
