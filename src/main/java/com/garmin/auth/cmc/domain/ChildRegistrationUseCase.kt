/*
 * Registers a child account by fetching the signed-in user's OAuth2 DI credentials and passing the
 * access token, the child's GUID and the portal's environment to a GCChildRegistrationRequest. All
 * the work runs on the IO dispatcher inside safeApiCall, and the request's own result becomes the
 * function's result.
 */
package com.garmin.auth.cmc.domain

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.getOAuth2DICredentials
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.auth.cmc.data.configuration.PortalConfiguration
import com.garmin.auth.cmc.data.network.GCChildRegistrationRequest
import com.garmin.auth.cmc.data.network.Result
import com.garmin.auth.cmc.data.network.safeApiCall
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// FIXME: Clean me up
internal object ChildRegistrationUseCase {
    suspend fun registerChild(configuration: PortalConfiguration, childGuid: String) =
        withContext(Dispatchers.IO + CoroutineName("ChildRegistrationUseCase")) {
            safeApiCall {
                val response = AuthenticationHelper.getOAuth2DICredentials()

                // A failed credential fetch ends here with Result.Error, and no registration
                // request is sent.
                if (!response.success) {
                    return@safeApiCall Result.Error(Exception(response.error ?: ""))
                }

                // A successful response without diData throws IllegalStateException from
                // checkNotNull.
                val accessToken = checkNotNull(response.diData).accessToken

                AuthenticationHelper.getDataStoreRepository()

                // The environment maps across by constant name, so valueOf throws
                // IllegalArgumentException if GarminEnvironment has no constant with the same
                // name.
                val request = GCChildRegistrationRequest(
                    environment = GarminEnvironment.valueOf(configuration.environment.name),
                    childGuid = childGuid,
                    di2AccessToken = accessToken
                )
                request.perform()
            }
        }

}
