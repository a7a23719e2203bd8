/*
 * Wraps the badge HTTP endpoints in suspend calls for the app. One shared manager comes from
 * getInstance. Badge calls go through one lazily built endpoint object and translation calls
 * through another, each created on first use of its value. Most calls run inside safeApiResult and
 * return a RetrofitResult. The last-modified lookup handles its own failure and returns a nullable
 * string.
 */
package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.dto.gc.BadgeCategory
import com.garmin.android.apps.golf.dto.gc.BadgeDTO
import com.garmin.android.apps.golf.dto.gc.ThinBadgeDTO
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.network.endpoints.BadgeEndpoints
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ProfileLazyInitializer

/**
 * 배지 retrofit manager
 */
class BadgeRetrofitManager : BaseRetrofitManager {

    companion object {
        @JvmField internal var instance: BadgeRetrofitManager? = null
        /**
         * The first call builds the manager and stores it in instance, and later calls reuse it.
         * Code in the module can set instance to null so that the next call builds a fresh one.
         */
        fun getInstance(): BadgeRetrofitManager {
            return instance ?: BadgeRetrofitManager().also {
                instance = it
            }
        }
    }

    /**
     * The cast checks only the function type, not its return type, so a mismatched endpoint type
     * would fail only where value is read.
     */
    @Suppress("UNCHECKED_CAST")
    private val badgeEndpoints: Lazy<BadgeEndpoints> = lazy(ProfileLazyInitializer(12) as () -> BadgeEndpoints)
    /**
     * This is a separate lazy built from a different initializer argument, and only the
     * translation calls use it.
     */
    @Suppress("UNCHECKED_CAST")
    private val translationEndpoints: Lazy<BadgeEndpoints> = lazy(ProfileLazyInitializer(13) as () -> BadgeEndpoints)

    /**
     * The nullable filter and paging values are passed to the endpoint unchanged.
     */
    suspend fun fetchEarnedBadges(type: BadgeCategory?, start: Int?, limit: Int?):
            RetrofitResult<List<BadgeDTO>> {
        return safeApiResult { badgeEndpoints.value.getEarnedBadges(type, start, limit) }
    }

    suspend fun fetchAvailableBadges(type: BadgeCategory?, start: Int?, limit: Int?):
            RetrofitResult<List<BadgeDTO>> {
        return safeApiResult { badgeEndpoints.value.getAvailableBadges(type, start, limit) }
    }

    suspend fun fetchBadgeDetail(badgeId: Int): RetrofitResult<BadgeDTO> {
        return safeApiResult { badgeEndpoints.value.getBadgeDetail(badgeId) }
    }

    suspend fun fetchRelatedEarnedBadgesGivenGolfScorecard(scorecardId: String): RetrofitResult<List<ThinBadgeDTO>> {
        // The related-item kind is fixed as "SCORECARD", paired with the given scorecard id.
        return safeApiResult { badgeEndpoints.value.getRelatedEarnedBadges("SCORECARD", scorecardId) }
    }

    suspend fun updateBadgeViewed(earnedOrChallengedBadges: List<Int>): RetrofitResult<Unit> {
        return safeApiResult { badgeEndpoints.value.updateBadgeViewed(earnedOrChallengedBadges) }
    }

    suspend fun fetchBadgesTranslations(locale: String): RetrofitResult<String> {
        return safeApiResult { translationEndpoints.value.getBadgesTranslations(locale) }
    }

    /**
     * This call bypasses safeApiResult. Any Throwable is logged and turned into null, and a
     * response without a last-modified header also gives null.
     */
    suspend fun fetchBadgesTranslationsLastModifiedDate(locale: String): String? {
        return try {
            val response = translationEndpoints.value.getBadgesTranslationsHead(locale)
            response.headers()["last-modified"]
        } catch (e: Throwable) {
            error("BadgeRetrofitManager", "fetchBadgesTranslationsLastModifiedDate: failed to get date: $e")
            null
        }
    }
}
