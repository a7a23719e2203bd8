/*
 * Fetches a consumer's capabilities by building a Retrofit service on each call. fetchCapabilities
 * reads the shared delegate and the current authentication environment's base URL, and asks the
 * delegate for an OkHttp client keyed by the endpoint path. It hands these, with the calling
 * coroutine's Job, to ServiceFactory.createService, then awaits the Deferred from getCapabilities.
 * The caller must run in a coroutine whose context holds a Job.
 */
package com.garmin.android.partner.datasharing.networking.apis

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.partner.datasharing.PartnerDataSharingDelegate
import com.garmin.android.partner.datasharing.PartnerDataSharingManager
import com.garmin.android.partner.datasharing.networking.ContentType
import com.garmin.android.partner.datasharing.networking.ServiceFactory
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapabilitiesResponse
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.serializer
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * API for the consumer service.
 *
 * The API uses Retrofit to make network requests.
 */
internal class ConsumerServiceApi {

    // Raw Retrofit Interface

    internal interface Api {

        /**
         * GET /consumer/capabilitiesForUser/{consumerKey}
         * Fetch the capabilities of a consumer
         */
        @GET("consumer-service/consumer/capabilitiesForUser/{consumerKey}")
        fun getCapabilities(@Path("consumerKey") consumerKey: String): Deferred<ConsumerCapabilitiesResponse>
    }

    // Utility Functions

    internal companion object {

        /**
         * Fetch the consumer capabilities
         */
        suspend fun fetchCapabilities(
            consumerKey: String
        ): ConsumerCapabilitiesResponse {
            // Matches the @GET template with its placeholder left unfilled, because it only picks
            // the client and is never sent.
            val path = "consumer-service/consumer/capabilitiesForUser/{consumerKey}"
            val delegate: PartnerDataSharingDelegate = PartnerDataSharingManager.delegate
            // Read on every call, so a changed environment applies to the next fetch.
            val baseUrl = AuthenticationHelper.getEnvironment().baseUrl
            // The delegate supplies the HTTP client used for this path
            val client = delegate.getOkHttpClient(path)
            // Without a Job the call fails here, before any client or service is built.
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            val api: Api = ServiceFactory.createService(
                client,
                Api::class.java,
                baseUrl,
                ContentType.Json,
                serializer<String>(),
                ConsumerCapabilitiesResponse.serializer(),
                job
            )
            // Suspends until the response arrives, and rethrows any failure of the request.
            return api.getCapabilities(consumerKey).await()
        }
    }
}
