package com.garmin.android.library.mobileauth

import com.garmin.android.library.mobileauth.biz.MobileAuthSharedPrefsMgr
import com.garmin.android.library.mobileauth.biz.SystemAcctMgr
import com.garmin.android.library.mobileauth.exception.Http401ResponseCodeException
import com.garmin.android.library.mobileauth.http.gc.GCUserProfileRetriever
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.GCUserProfileRetrieverResponse
import com.garmin.android.library.mobileauth.model.GarminAccount
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Refresh the user profile by Gc endpoint (DI2)
 * Also handle the situation,
 * 1. OAuth2DI credentials rejected with 401, fetch a new one from service and try to refresh user profile again
 * 2. if refresh OAuth2 DI failed, throw exception out
 *
 * @param attempts: the number of the current attempt
 * @return the signed account in SystemAccount manager with refreshed user profile info
 */
internal suspend fun refreshUserProfileByGCEndpoint(attempts: Int = 1): GarminAccount {
    AuthenticationHelper.logCredentialRequest("getOAuth2DICredentials", CredentialType.OAUTH2_DI)
    val diResp = AuthenticationHelper.getOAuth2DICredentials()
    // A failed DI response rethrows its own throwable, or else a plain Exception carrying its
    // error text, which is empty when there is none.
    val diData = if (diResp.success) diResp.diData else throw (diResp.throwable
        ?: Exception(diResp.error ?: ""))
    // This requires a signed-in account. A null account throws here, outside the 401 handler.
    val env = MobileAuthSharedPrefsMgr.getSignedInAccount()!!.environment
    AuthenticationHelper.logger.debug("refreshUserProfileByGCEndpoint")
    try {
        val retriever = GCUserProfileRetriever(
            env, null, null, diData
        )
        // This adapts the callback-based retriever to the coroutine, suspending until the emitter
        // signals success or error.
        val retrieverResponse: GCUserProfileRetrieverResponse =
            Single.create<GCUserProfileRetrieverResponse> { emitter -> retriever.emitter = emitter; retriever.execute() }.await()
        return SystemAcctMgr.saveUserProfile(AuthenticationHelper.appContext, retrieverResponse.jsonStr)
    } catch (e: Http401ResponseCodeException) {
        // DI token rejected, refresh it and retry once
        if (attempts > 1) throw e
        AuthenticationHelper.logCredentialRequest("refreshOAuth2DICredentials", CredentialType.OAUTH2_DI)
        // Only a 401 reaches here; other exceptions from retrieval or saving propagate unchanged.
        // The DI credentials are reset before the refresh is requested.
        AuthenticationHelper.ensureCredentialsAvailable(CredentialType.OAUTH2_DI)
        // The refresh runs on the IO dispatcher. On success, the whole function repeats, including
        // getOAuth2DICredentials.
        withContext(Dispatchers.IO) { refreshOAuth2DICredentialsResponse() }.let {
            if (it.success) {
                //DI2 token refreshed
                return refreshUserProfileByGCEndpoint(attempts + 1)
            }
            // A failed refresh ends the retry with a generic exception, and the refresh response's
            // own error is not attached.
            throw Exception("AuthenticationHelper.refreshUserProfileByGCEndpoint(): refresh DI2 credential failed after 401")
        }
    }
}
