/*
 * Answers OAuth2 credential requests that a device sends in smart proto messages. handleRequest
 * accepts only GENERIC_IT_OAUTH_2 requests that carry a client id, then starts a coroutine on the
 * processor's own scope. That coroutine waits for the authentication helper, swaps the app's IT
 * access token through exchangeCredentials, converts the result with toOAuth2CredentialsBuilder
 * and replies through Oauth2RequestResponder. The helper must be present and initialized before
 * any exchange. Failures are only logged, so the device gets no reply.
 */
package com.garmin.device.ciq.http.credentials.oauth2

import androidx.annotation.VisibleForTesting
import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.lib.networking.authentication.IAuthenticationHelper
import com.garmin.android.lib.networking.authentication.itapi.ITAuth2UsingITOAuth2
import com.garmin.android.lib.networking.authentication.model.ITAuth2Response
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.getITAccessToken
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.respondSilently
import com.garmin.proto.generated.GDICredentials
import com.garmin.proto.generated.GDICredentials.CredentialType
import com.garmin.proto.generated.GDICredentialsExtension
import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.slf4j.LoggerFactory

/**
 * Processor to handle [GDICredentials.CredentialsService] 
 * OAuth2_Request messages from devices via smart proto
 * @param authenticationHelper object to retrieve authentication tokens
 */
open class OAuth2RequestProcessor(internal val authenticationHelper: IAuthenticationHelper?) {

    /**
     * Only used to report isAppProvidedCredentialType in the warning for unhandled types;
     * acceptance itself compares against GENERIC_IT_OAUTH_2 directly.
     */
    internal val supportedCredentialTypes = listOf(CredentialType.GENERIC_IT_OAUTH_2)

    /**
     * Coroutines launched by handleRequest run on this scope, so the exchange keeps going after
     * handleRequest has returned.
     */
    private val scope = newNamedScope("OAuth2RequestProcessor")
    private val logger = LoggerFactory.getLogger("OAuth2RequestProcessor")

    var deviceInfo: DeviceInfo? = null

    /**
     * @suppress
     * Convert ITAuth2Response to an OAuth2 proto
     * @param credentials the response to convert
     * @return OAuth2Credentials.Builder containing the OAuth2 access and refresh tokens
     */
    fun toOAuth2CredentialsBuilder(credentials: ITAuth2Response): GDICredentials.OAuth2Credentials.Builder {
        // Fields whose source values are null stay unset, so the message carries the protobuf
        // defaults for them.
        val builder = GDICredentials.OAuth2Credentials.newBuilder()

        // set required tokens
        credentials.oAuth2ITData?.accessToken?.let { builder.accessToken = it }
        credentials.oAuth2ITData?.refreshToken?.let { builder.refreshToken = it }

        // errorDescription is read as JSON holding token metadata. For example,
        // {"token_type":"Bearer","expires_in":3600} sets tokenType to "Bearer" and expiresIn to
        // 3600 and leaves refreshTokenExpiresIn unset. A parse failure is only logged, and the
        // tokens already copied stay in the builder.
        credentials.errorDescription?.let { errorDescription ->
            try {
                val json = JSONObject(errorDescription)

                if (json.has("token_type")) {
                    builder.tokenType = json.optString("token_type")
                }
                if (json.has("expires_in")) {
                    builder.expiresIn = json.optInt("expires_in")
                }
                if (json.has("refresh_token_expires_in")) {
                    builder.refreshTokenExpiresIn = json.optInt("refresh_token_expires_in")
                }
            } catch (ex: Throwable) {
                logger.warn("Failed to convert ITAuth2Response to proto", ex)
            }
        }

        // The MFA token is copied whenever mfaTokenData exists, but the expiry timestamp is set
        // only when tokenExpiryUTC is non-null.
        credentials.mfaTokenData?.let { mfaTokenData ->
            builder.mfaToken = mfaTokenData.tokenValue
            mfaTokenData.tokenExpiryUTC?.let {
                builder.mfaExpirationTimestampMs = it.toLong()
            }
        }
        return builder
    }

    /**
     * @suppress
     * Swap two types of OAuth token.
     *
     * @throws IllegalStateException authentication helper not found? or may not have been initialized.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Throws(InterruptedException::class)
    suspend fun exchangeCredentials(
        request: GDICredentials.OAuth2CredentialsRequest,
        appAccessToken: String
    ): ITAuth2Response {
        // Checked before any exchange work; inside handleRequest this exception is caught and
        // logged by the launched coroutine.
        if (authenticationHelper == null || !authenticationHelper.isInitialized()) {
            throw IllegalStateException(
                "Cannot exchange IT credentials without IAuthenticationHelper"
            )
        }

        // Prefers the helper's own client id and falls back to the request's id when the helper
        // returns null or "". For example, a helper id of "" means request.clientId is used for
        // both arguments below.
        val clientIdForCreatingITToken: String =
            authenticationHelper.getClientId().takeIf { clientId ->
                !clientId.isNullOrEmpty()
            } ?: request.clientId

        // Throws IllegalArgumentException when the helper has no environment, which also ends the
        // exchange through the caller's catch.
        val environment = requireNotNull(authenticationHelper.getEnvironment())

        // request.clientId is the client the token is issued for, while clientIdForCreatingITToken
        // may be the app's own id. run() produces the ITAuth2Response returned to the caller.
        return ITAuth2UsingITOAuth2(
            environment,
            request.clientId,
            appAccessToken,
            authenticationHelper.getAppContext(),
            clientIdForCreatingITToken
        )
            .run()
    }

    /**
     * @suppress
     * Processes a OAuth2_Request
     * @param request the proto request.
     * @return true if the message is handled by this class and no other handlers need it.
     */
    fun handleRequest(
        request: GDICredentials.OAuth2CredentialsRequest,
        responder: ProtobufHandlerResponder
    ): Boolean {

        // Requests without a credential type skip every branch and return false, leaving them to
        // other handlers.
        if (request.hasCredentialType()) {
            val credentialType = request.credentialType
            val isAppProvidedCredentialType = supportedCredentialTypes.contains(credentialType)

            // A GENERIC_IT_OAUTH_2 request without a client id fails this check and the else-if,
            // so it returns false with no log.
            if (credentialType == CredentialType.GENERIC_IT_OAUTH_2 && request.hasClientId()) {
                scope.launch(Dispatchers.IO) {
                    try {
                        // The app's own IT access token, once the helper has finished initializing.
                        val appAccessToken = authenticationHelper?.let {
                            // Suspends until the helper is ready. The token is then read through
                            // AuthenticationHelper rather than the injected instance, and a null
                            // helper yields null, which the next check logs.
                            it.awaitInitialization()
                            AuthenticationHelper.getITAccessToken()
                        }

                        if (appAccessToken.isNullOrEmpty()) {
                            logger.error("Missing app ITOAuth2AccessToken. Unable to exchange")
                            return@launch
                        }

                        val tokenResponse = exchangeCredentials(request, appAccessToken)

                        Oauth2RequestResponder(request.credentialType, responder).sendResponse(
                            builder = toOAuth2CredentialsBuilder(tokenResponse),
                            environment = authenticationHelper?.getEnvironment()
                        )
                    } catch (t: Throwable) {
                        logger.error("failed to exchangeITOAuth2", t)
                    }
                }
                // Returned at once, before the exchange finishes, so the message is claimed even
                // if the exchange later fails.
                return true
            } else if (credentialType != CredentialType.GENERIC_IT_OAUTH_2) {
                Oauth2RequestResponder(credentialType, responder)
                // Other credential types are only logged, and the method still returns false so
                // another handler can process them.
                val message =
                    "credentialType: $credentialType not handled. isAppProvidedCredentialType: $isAppProvidedCredentialType"
                logger.warn(message)
            }
        }

        return false
    }

    /**
     * Wraps the credentials for one request type in an OAuth2CredentialsResponse inside a
     * CredentialsService, carried as an extension of a Smart message, and sends it through the
     * given responder.
     */
    class Oauth2RequestResponder(
        private val credentialType: CredentialType,
        private val responder: ProtobufHandlerResponder
    ) {

        suspend fun sendResponse(
            builder: GDICredentials.OAuth2Credentials.Builder,
            environment: GarminEnvironment?
        ) {
            val response = GDICredentials.OAuth2CredentialsResponse.newBuilder()
            response.setCredentials(builder)
            response.credentialType = credentialType
            // The mapping depends on GarminEnvironment declaration order: ordinal 0 gives
            // PRODUCTION, 1 or 2 gives CHINA, and ordinal 5 falls to TEST. A null environment
            // leaves the field unset.
            environment?.let {
                // first environment maps to production, the next two to China, all others to test
                response.environment = when (it.ordinal) {
                    0 -> GDICredentials.GCSLocation.PRODUCTION
                    1, 2 -> GDICredentials.GCSLocation.CHINA
                    else -> GDICredentials.GCSLocation.TEST
                }
            }

            val service = GDICredentials.CredentialsService.newBuilder().setOauth2Response(
                response
            ).build()
            // The service is attached as the credentialsService extension, so the reply goes back
            // as an ordinary Smart message.
            val smartProtoMsg = GDISmartProto.Smart.newBuilder().setExtension(
                GDICredentialsExtension.credentialsService, service
            ).build()

            responder.respondSilently(smartProtoMsg)
        }
    }
}
