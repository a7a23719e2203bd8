/*
 * Fetches the managed account group; the leading slash makes the path replace any path in the base
 * URL.
 */
package com.garmin.android.apps.golf.network.endpoints.gc

import com.garmin.android.apps.golf.dto.gc.ManagedAccountGroupDTO
import retrofit2.Response
import retrofit2.http.GET

internal interface AccountSharingEndpoints {
    @GET("/accountsharing-service/managed-accounts/group")
    suspend fun getManagedAccountsGroup(): Response<ManagedAccountGroupDTO>
}
