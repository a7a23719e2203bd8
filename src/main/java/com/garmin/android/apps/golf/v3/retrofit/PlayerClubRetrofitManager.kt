/*
 * Wraps the player-club endpoints for adding, deleting, editing and listing a player's clubs as
 * suspend calls. Each call runs through safeApiResult, so callers get a RetrofitResult instead of
 * the raw endpoint result. All four methods share one lazily built endpoints object, and the
 * companion's getInstance hands out one stored manager.
 */
package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.network.common.RetrofitGolfApiProvider
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.v3.network.endpoints.PlayerClubEndpoints

class PlayerClubRetrofitManager : BaseRetrofitManager {
    /**
     * Built on first use rather than at construction, so the golf API provider is only asked for
     * these endpoints once a request is actually made.
     */
    private val endpoints: Lazy<PlayerClubEndpoints> = lazy {
        RetrofitGolfApiProvider.create(PlayerClubEndpoints::class.java)
    }

    suspend fun addPlayerClub(addplayerClubDTO: PlayerClubDTO): RetrofitResult<PlayerClubDTO> =
        safeApiResult {
            endpoints.value.addNewClub(addplayerClubDTO)
        }

    suspend fun deleteClub(clubId: Long): RetrofitResult<Any> =
        safeApiResult {
            endpoints.value.deleteClub(clubId)
        }

    /**
     * The change for the club with this clubId is sent as a PatchApiDTO; as with deleteClub, the
     * result body is typed only as Any.
     */
    suspend fun editClub(clubId: Long, patchApiDTO: PatchApiDTO): RetrofitResult<Any> =
        safeApiResult {
            endpoints.value.editClub(clubId, patchApiDTO)
        }

    suspend fun fetchPlayerClubs(
        includeCatalogRef: Boolean,
        includeBrandRef: Boolean,
        includeHistoryEntries: Boolean,
        historyPeriodIndex: Int
    ): RetrofitResult<List<PlayerClubDTO>> =
        safeApiResult {
            // The fourth endpoint argument is fixed at false, so callers can set only the three
            // include flags and the history period index.
            endpoints.value.getPlayerClubs(
                includeCatalogRef,
                includeBrandRef,
                includeHistoryEntries,
                false,
                historyPeriodIndex
            )
        }

    companion object {
        // Singleton instance
        @JvmField internal var instance: PlayerClubRetrofitManager? = null

        /**
         * Builds the manager on the first call and returns the same stored object afterwards;
         * because instance is internal, module code that assigns it directly changes what later
         * calls return.
         */
        fun getInstance(): PlayerClubRetrofitManager {
            if (instance == null) {
                instance = PlayerClubRetrofitManager()
            }
            return instance!! // Return the instance of the class
        }
    }
}
