package com.garmin.android.partner.datasharing.networking.apis

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.partner.datasharing.PartnerDataSharingDelegate
import com.garmin.android.partner.datasharing.PartnerDataSharingManager
import com.garmin.android.partner.datasharing.networking.ContentType
import com.garmin.android.partner.datasharing.networking.ServiceFactory
import com.garmin.android.partner.datasharing.networking.data.OauthTokensResponse
import com.garmin.android.partner.datasharing.networking.data.PartnerToken
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API for Partner Oauth Services.
 *
 * The API uses Retrofit to make network requests.
 */
internal class OauthApi {

    // Raw Retrofit Interface

    internal interface Api {

        /**
         * GET /oauth/oauth_token
         * Fetch the Oauth token information. Specify the token parameter to determine which oauth token to fetch.
         */
        @GET("oauth-service/oauth/oauth_token")
        fun getOauthToken(@Query("token") token: String): Deferred<PartnerToken>

        /**
         * GET /oauth/oauth_tokens
         * Fetch a list of all applicable oauth token information.
         */
        @GET("oauth-service/oauth/oauth_tokens")
        fun getOauthTokens(): Deferred<OauthTokensResponse>

        /**
         * POST /oauth/oauth_token
         * Authorize the Oauth token. Specify the oauth token and verifier.
         */
        @FormUrlEncoded
        @POST("oauth-service/oauth/oauth_token")
        fun authorizeOauthToken(
            @Field("token") token: String,
            @Field("verifier") verifier: String
        ): Deferred<Unit>
    }

    // Utility Functions

    internal companion object {

        /**
         * Builds a fresh service for each call. The path only selects the delegate's HTTP client,
         * while the route actually requested comes from the Api annotations, so the two must be
         * kept in step by hand.
         */
        private suspend fun createService(
            path: String,
            requestSerializer: KSerializer<*>,
            responseSerializer: KSerializer<*>,
            contentType: ContentType
        ): Api {
            val delegate: PartnerDataSharingDelegate = PartnerDataSharingManager.delegate
            // The base URL is read on every call, so an environment change reaches the next
            // request.
            val baseUrl = AuthenticationHelper.getEnvironment().baseUrl
            // The delegate supplies the HTTP client used for this path
            val client = delegate.getOkHttpClient(path)
            // Throws IllegalStateException when the caller's coroutine context holds no Job. The
            // Job found here is handed to the service factory.
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return ServiceFactory.createService(
                client,
                Api::class.java,
                baseUrl,
                contentType,
                requestSerializer,
                responseSerializer,
                job
            )
        }

        /**
         * Fetch a list of all applicable oauth token information.
         */
        suspend fun fetchOauthTokens(): OauthTokensResponse = createService(
            "oauth-service/oauth/oauth_tokens",
            requestSerializer = serializer<Unit>(),
            responseSerializer = OauthTokensResponse.serializer(),
            contentType = ContentType.Json
        ).getOauthTokens().await()

        /**
         * Fetch the Oauth token information. Specify the token parameter to determine which oauth token to fetch.
         */
        suspend fun fetchOauthToken(
            token: String
        ): PartnerToken = createService(
            "oauth-service/oauth/oauth_token",
            requestSerializer = serializer<Unit>(),
            responseSerializer = PartnerToken.serializer(),
            contentType = ContentType.Json
        ).getOauthToken(token).await()

        /**
         * Authorize a token.
         */
        @Suppress("FunctionOnlyReturningConstant")
        suspend fun authorizeToken(
            token: String,
            verifier: String
        ) {
            // Shares its path with fetchOauthToken, so both get the same client. This form-encoded
            // POST uses plain content type and a Unit serializer in both directions, unlike the
            // JSON reads above.
            val api: Api = createService(
                "oauth-service/oauth/oauth_token",
                requestSerializer = serializer<Unit>(),
                responseSerializer = serializer<Unit>(),
                contentType = ContentType.Plain
            )

            // Returns nothing on success. A failed request rethrows from await.
            api.authorizeOauthToken(token, verifier).await()
        }
    }
}
