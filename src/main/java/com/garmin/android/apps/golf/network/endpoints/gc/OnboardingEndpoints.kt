/*
 * Posts a device's supported item names and returns its onboarding items as a Deferred, so
 * Retrofit needs a matching call adapter.
 */
package com.garmin.android.apps.golf.network.endpoints.gc

import com.garmin.android.apps.golf.dto.gc.OnboardingItemListDTO
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface OnboardingEndpoints {
    @POST("/onboarding-service/onboarding/items/device/{deviceId}")
    fun initializeAndGetAllItemsAsync(@Path("deviceId") deviceId: Long, @Body supportedItems: List<String>): Deferred<OnboardingItemListDTO>
}
