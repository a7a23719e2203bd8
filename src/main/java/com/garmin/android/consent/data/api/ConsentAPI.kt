/*
 * Declares the Retrofit endpoints for reading and changing a user's consent features and consent
 * types, for the user or for a managed child account, plus the account device-sync preference.
 * Each suspend method returns a Response, so a non-2xx status comes back as a value the caller
 * must check with isSuccessful instead of as an exception. Network failures still throw. Paths are
 * relative, so the base URL of the Retrofit instance decides which host they reach.
 */
package com.garmin.android.consent.data.api

import com.garmin.android.consent.data.api.model.AccountDeviceSyncDTO
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.data.api.model.ConsentRevokeDeleteBody
import com.garmin.android.consent.data.api.model.ConsentUpdateBody
import com.garmin.android.consent.data.api.model.ConsentUpdateResponse
import com.garmin.android.consent.data.api.model.DataSyncIndicatorsDTO
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Interface for consumed gdpr-consent-services APIs
 */
interface ConsentAPI {
    @GET("gdprconsent-service/feature/data-sync/indicators")
    suspend fun getDataSyncIndicator(): Response<DataSyncIndicatorsDTO>

    @GET("gdprconsent-service/feature/{consentFeature}")
    suspend fun getConsentFeature(
        @Path("consentFeature") consentFeature: String,
    ): Response<ConsentDTO?>

    /**
     * Opt-in and opt-out use sibling paths with the same feature name and both answer with a
     * ConsentDTO. Its body type is nullable, so callers must handle a missing consent.
     */
    @POST("gdprconsent-service/feature/optin/{consentFeature}")
    suspend fun optInFeature(
        @Path("consentFeature") consentFeature: String,
    ): Response<ConsentDTO?>

    @POST("gdprconsent-service/feature/optout/{consentFeature}")
    suspend fun optOutFeature(
        @Path("consentFeature") consentFeature: String,
    ): Response<ConsentDTO?>

    /**
     * Grant and revoke post the same ConsentUpdateBody. With a Unit? body, only the status code
     * carries the result.
     */
    @POST("gdprconsent-service/consent/grant")
    suspend fun grantConsent(
        @Body requestBody: ConsentUpdateBody,
    ): Response<Unit?>

    @POST("gdprconsent-service/consent/managed-accounts/grant")
    suspend fun grantManagedAccountConsent(
        @Body requestBody: ConsentUpdateBody,
    ): Response<Unit?>

    @POST("gdprconsent-service/consent/revoke")
    suspend fun revokeConsent(
        @Body requestBody: ConsentUpdateBody,
    ): Response<Unit?>

    /**
     * This overload and the next share one endpoint. This one adds the passwordChallengeToken
     * header and the next omits it, and Kotlin picks between them by argument count.
     * clientIndicator is written into the path as true or false.
     */
    @POST("gdprconsent-service/consent/revoke/{consentTypeId}/{clientIndicator}")
    suspend fun revokeDataConsentDeleteData(
        @Header("passwordChallengeToken") passwordChallengeToken: String,
        @Path("consentTypeId") consentTypeId: String,
        @Path("clientIndicator") clientIndicator: Boolean,
        @Body requestBody: ConsentRevokeDeleteBody,
    ): Response<ConsentUpdateResponse?>

    @POST("gdprconsent-service/consent/revoke/{consentTypeId}/{clientIndicator}")
    suspend fun revokeDataConsentDeleteData(
        @Path("consentTypeId") consentTypeId: String,
        @Path("clientIndicator") clientIndicator: Boolean,
        @Body requestBody: ConsentRevokeDeleteBody,
    ): Response<ConsentUpdateResponse?>

    /**
     * Same pairing as above for the managed-accounts revoke path: one overload sends the
     * passwordChallengeToken header and the other does not.
     */
    @POST("gdprconsent-service/consent/managed-accounts/revoke/{consentTypeId}/{clientIndicator}")
    suspend fun revokeManagedAccountConsent(
        @Header("passwordChallengeToken") passwordChallengeToken: String,
        @Path("consentTypeId") consentTypeId: String,
        @Path("clientIndicator") clientIndicator: Boolean,
        @Body requestBody: ConsentRevokeDeleteBody,
    ): Response<ConsentUpdateResponse?>

    @POST("gdprconsent-service/consent/managed-accounts/revoke/{consentTypeId}/{clientIndicator}")
    suspend fun revokeManagedAccountConsent(
        @Path("consentTypeId") consentTypeId: String,
        @Path("clientIndicator") clientIndicator: Boolean,
        @Body requestBody: ConsentRevokeDeleteBody,
    ): Response<ConsentUpdateResponse?>

    /**
     * Looks up a consent by its type id, unlike getConsentFeature, which looks up by feature name
     * under a different path.
     */
    @GET("gdprconsent-service/feature/consent/{consentTypeId}")
    suspend fun getConsent(
        @Path("consentTypeId") consentTypeId: String,
    ): Response<ConsentDTO?>

    /**
     * Both ids go into the path in this order, child profile first.
     */
    @GET("gdprconsent-service/feature/managed-accounts/{childUserprofileId}/{consentFeature}")
    suspend fun getManagedAccountConsentFeature(
        @Path("childUserprofileId") childUserprofileId: String,
        @Path("consentFeature") consentFeature: String,
    ): Response<ConsentDTO?>

    /**
     * The device-sync preference is served under the userpreference-service prefix instead of
     * gdprconsent-service, though it is declared in this same interface.
     */
    @GET("userpreference-service/account.deviceSync")
    suspend fun getAccountDeviceUpload(): Response<AccountDeviceSyncDTO?>

    /**
     * Unlike every other method here, this one is not suspend and returns a Call. Nothing is sent
     * until the caller runs execute or enqueue, and a Call can be run only once. Retrofit leaves
     * out the X-actor header when xActor is null.
     */
    @PUT("userpreference-service/account.deviceSync")
    fun updateAccountDeviceUpload(
        @Body accountDeviceSyncDTO: AccountDeviceSyncDTO?,
        @Header("X-actor") xActor: String?,
    ): Call<AccountDeviceSyncDTO?>
}
