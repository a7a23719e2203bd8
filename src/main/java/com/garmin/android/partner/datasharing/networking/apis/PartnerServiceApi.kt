package com.garmin.android.partner.datasharing.networking.apis

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.partner.datasharing.PartnerDataSharingDelegate
import com.garmin.android.partner.datasharing.PartnerDataSharingManager
import com.garmin.android.partner.datasharing.networking.ContentType
import com.garmin.android.partner.datasharing.networking.ServiceFactory
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.ConsumerPermission
import com.garmin.android.partner.datasharing.networking.data.SetPermissionsRequest
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API for Consumer Permission Services.
 *
 * The API uses Retrofit to make network requests.
 */
internal class PartnerServiceApi {

    // Raw Retrofit Interface

    internal interface Api {

        /**
         * GET /consumer/permissions
         * Fetch a list of permissions for all consumers
         */
        @GET("partner-service/consumer/permissions")
        fun getConsumerPermissions(): Deferred<List<ConsumerPermission>>

        /**
         * POST /consumer/permissions/{consumerKey}
         * Update a specific consumer's permissions
         *
         * NOTE: The request is sent as POST and overridden to PUT through the header.
         */
        @POST("partner-service/consumer/permissions/{consumerKey}")
        @Headers("x-http-method-override: PUT")
        fun updateConsumerPermissions(
            @Path("consumerKey") consumerKey: String,
            @Body permission: SetPermissionsRequest
        ): Deferred<Unit>
    }

    // Utility Functions

    internal companion object {

        /**
         * Takes no path, because every endpoint here shares the client for
         * "partner-service/consumer/permissions". This includes the update route, whose consumer
         * key never reaches the client lookup.
         */
        private suspend fun createService(
            requestSerializer: KSerializer<*>,
            responseSerializer: KSerializer<*>
        ): Api {
            val delegate: PartnerDataSharingDelegate = PartnerDataSharingManager.delegate
            // The base URL is read on every call, so an environment change reaches the next
            // request.
            val baseUrl = AuthenticationHelper.getEnvironment().baseUrl
            // The delegate supplies the HTTP client used for this path
            val client = delegate.getOkHttpClient("partner-service/consumer/permissions")
            // A Job is required from the calling coroutine's context. Without one, this throws
            // IllegalStateException.
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return ServiceFactory.createService(
                client,
                Api::class.java,
                baseUrl,
                ContentType.Json,
                requestSerializer,
                responseSerializer,
                job
            )
        }

        /**
         * Fetch a list of permissions for all consumers.
         */
        suspend fun fetchConsumerPermissions(): List<ConsumerPermission> = createService(
            requestSerializer = serializer<Unit>(),
            responseSerializer = ListSerializer(ConsumerPermission.serializer())
        ).getConsumerPermissions().await()

        /**
         * Update a specific consumer's permissions.
         */
        @Suppress("FunctionOnlyReturningConstant")
        suspend fun setEnabledPermissions(
            consumerKey: String,
            capabilities: List<ConsumerCapability>
        ) {
            // Only each capability's key is sent. The order and any duplicates of the input list
            // are kept, and an empty list yields a request with no keys.
            val permission: SetPermissionsRequest = SetPermissionsRequest(capabilities.map { it.value })
            // The body needs the SetPermissionsRequest serializer, while the reply is typed Unit.
            val api = createService(
                requestSerializer = SetPermissionsRequest.serializer(),
                responseSerializer = serializer<Unit>()
            )

            // Goes out as POST with an x-http-method-override header asking for PUT. Failures
            // rethrow from await.
            api.updateConsumerPermissions(consumerKey, permission).await()
        }
    }
}
