/*
 * Produces an auto-login portal URI string for the signed-in user, on the IO dispatcher. It first
 * checks for a Garmin account and, when MFA is enabled for it, for a non-blank MFA token that
 * MFAManager accepts. Any failed check returns Result.Error early. Only after the checks pass does
 * it build the portal URL with the device locale and turn it into a portal URI, with the final
 * step wrapped in safeApiCall.
 */
package com.garmin.auth.cmc.domain

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.getMFATokenAsync
import com.garmin.android.library.mobileauth.isMFAEnabled
import com.garmin.android.library.mobileauth.biz.MFAManager
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.biz.ITAutoLoginURIGenerator
import com.garmin.android.library.mobileauth.exception.MFATokenExpiredException
import com.garmin.android.library.mobileauth.exception.NoMFATokenException
import com.garmin.auth.cmc.data.configuration.PortalConfiguration
import com.garmin.auth.cmc.data.configuration.buildUrl
import com.garmin.auth.cmc.data.network.CMCNoUserSignedInException
import com.garmin.auth.cmc.data.network.Result
import com.garmin.auth.cmc.data.network.safeApiCall
import com.garmin.auth.cmc.data.network.toNetworkException
import com.garmin.util.common.AppContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI

// FIXME: Clean me up
internal object GenerateAutoLoginUseCase {
    suspend fun generate(configuration: PortalConfiguration): Result<String> {
        return withContext(Dispatchers.IO + CoroutineName("CMC#GenerateAutoLoginUseCase")) {
            try {
                // A missing account returns CMCNoUserSignedInException as the error.
                val userAccount =
                    AuthenticationHelper.getGarminAccount()
                        ?: return@withContext Result.Error(CMCNoUserSignedInException())

                // If user is MFA verified then double check MFA token is valid
                if (AuthenticationHelper
                        .isMFAEnabled(userAccount)
                ) {
                    val mfaToken =
                        AuthenticationHelper.getMFATokenAsync()
                    // Null and blank tokens are treated the same, before any validity check is
                    // made.
                    if (mfaToken.isNullOrBlank()) {
                        return@withContext Result.Error(
                            NoMFATokenException()
                                .toNetworkException()
                        )
                    }

                    // A token that is present but rejected by MFAManager yields the same
                    // NoMFATokenException error as a missing one.
                    if (!MFAManager()
                            .isMFATokenValid(AuthenticationHelper.appContext, mfaToken, userAccount)
                    ) {
                        return@withContext Result.Error(
                            NoMFATokenException()
                                .toNetworkException()
                        )
                    }
                }
            } catch (ex: Throwable) {
                // Only MFATokenExpiredException is mapped to an error result here; control
                // otherwise leaves the catch and goes on to URI generation.
                if (ex is MFATokenExpiredException) {
                    return@withContext Result.Error(
                        NoMFATokenException()
                            .toNetworkException()
                    )
                }
            }

            safeApiCall {
                // Generation needs an initialized AppContext; otherwise it throws
                // IllegalStateException inside safeApiCall.
                val appContext = AppContext.appContext ?: throw IllegalStateException("'AppContext' not initialized")
                val deviceLocaleCode = MobileAuthUtil.getDeviceLocaleCode(appContext)
                // The device locale code from MobileAuthUtil is passed to buildUrl, so the portal
                // URL follows the device's locale.
                val finalUrl = configuration.buildUrl(deviceLocaleCode)
                // The string argument is passed to generatePortalUri exactly as written.
                val uriString = ITAutoLoginURIGenerator().generatePortalUri(
                    URI(finalUrl),
                    "CUSTOMER_MGMT_CTR_MOBILE"
                ).toString()

                Result.Success(uriString)
            }
        }
    }
}
