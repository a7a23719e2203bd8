/*
 * Declares the Retrofit endpoints for fetching consent text in a locale and for checking a
 * password to obtain a token, each sending the caller's client id header.
 */
package com.garmin.android.consent.data.api

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface for consumed garmin-ct-services APIs
 */
interface ConsentITAPI {
    /**
     * locale and defaultLocale share one query name, so Retrofit sends two locale parameters, the
     * requested one first.
     */
    @GET("consentTextServices/consentText")
    suspend fun getConsentText(
        @Query("consentTypeId") consentTypeId: String,
        @Query("locale") locale: String,
        @Query("locale") defaultLocale: String,
        @Header("X-garmin-client-id") clientId: String,
    ): Response<List<ConsentTextDTO?>>

    @POST("accountProcessServices/customerAccounts/{customerGUID}/checkPasswordForToken")
    suspend fun checkPassword(
        @Path("customerGUID") customerGUID: String,
        @Body body: String,
        @Header("X-garmin-client-id") clientId: String,
    ): Response<String>
}
