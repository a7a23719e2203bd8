/*
 * Requests the mutual-following list. Each call builds both the ProfileImageVersion name list and
 * the FollowStatusField value list from the full enum entries.
 */
package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.dto.gc.follower.ProfileImageVersion
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.v3.network.endpoints.FollowEndpoints
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ProfileLazyInitializer

/**
 * Manages Follow-related API requests.
 */
class FollowRetrofitManager : BaseRetrofitManager {

    private val endpoints by lazy { ProfileLazyInitializer(17).invoke() as FollowEndpoints }

    suspend fun getMutualFollowing() = safeApiResult {
        // Enum entries keep declaration order, so this list follows that order.
        val version = ProfileImageVersion.entries.map { it.name }
        endpoints.getMutualFollowing(
            version,
            null,
            FollowStatusField.entries.map { it.value }
        )
    }

    companion object {
        /**
         * Nullable, and exposed to Java as a static field.
         */
        @JvmField var instance: FollowRetrofitManager? = null
    }
}
