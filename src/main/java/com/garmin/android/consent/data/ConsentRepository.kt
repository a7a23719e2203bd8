/*
 * Wraps three Retrofit consent services behind suspend functions, each of which switches to the
 * injected IO dispatcher before doing its work. Most public methods hand straight off to helpers
 * such as getConsentBlock or updateThirdPartyConsentRequest, while checkPassword and fetchConsents
 * call the services themselves. The companion's create builds the three services from the app
 * delegate's config and pairs them with a new dispatcher provider. The two body builders fill in
 * request payloads and fall back to the device locale when the consent text has none.
 */
package com.garmin.android.consent.data

import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.api.ConsentAPI
import com.garmin.android.consent.data.api.ConsentITAPI
import com.garmin.android.consent.data.api.HttpClientManager
import com.garmin.android.consent.data.api.RetrofitApiProvider
import com.garmin.android.consent.data.api.model.ConsentRevokeDeleteBody
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.data.api.model.ConsentUpdateBody
import com.garmin.android.consent.data.api.model.DataSyncIndicatorsDTO
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.network.safeApiCall
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * consentITService and consentITAccountProcessService share the ConsentITAPI interface, but create
 * points them at different base URLs (itBaseUrl and itAccountUrl), so a call must go through the
 * one whose host serves it.
 */
class ConsentRepository(
    val consentGCService: ConsentAPI,
    val consentITService: ConsentITAPI,
    val consentITAccountProcessService: ConsentITAPI,
    val dispatcherProvider: CoroutinesDispatcherProvider,
) {
    /**
     * The request is passed to safeApiCall as a lambda together with the message to use if the
     * call fails.
     */
    suspend fun getDataSyncIndicator(): DataResult<DataSyncIndicatorsDTO> = withContext(dispatcherProvider.io) {
        safeApiCall({ getDataSyncIndicatorRequest() }, "Error fetching data sync indicators")
    }

    internal suspend fun getConsentFeature(featureType: ConsentFeatureType) = withContext(dispatcherProvider.io) {
        getConsentFeatureBlock(featureType)
    }

    internal suspend fun getConsent(
        consentType: ConsentTypeId,
        managedAccount: ManagedAccountDTO?,
    ) = withContext(dispatcherProvider.io) {
        getConsentBlock(consentType, managedAccount)
    }

    suspend fun getConsentText(
        consentType: String,
        locale: Locale,
    ) = withContext(dispatcherProvider.io) {
        getConsentTextBlock(consentType, locale)
    }

    suspend fun updateConsent(
        consentType: ConsentTypeId,
        userOption: ConsentUserOption,
        consentText: ConsentTextDTO,
        managedAccount: ManagedAccountDTO?,
    ) = withContext(dispatcherProvider.io) {
        updateConsentBlock(consentType, userOption, consentText, managedAccount)
    }

    // ────────────────────────────────────────────────
    // Update 3rd Party Consent
    // ────────────────────────────────────────────────

    suspend fun updateThirdPartyConsent(
        privacyId: String,
        userOption: ConsentUserOption,
        consentText: ConsentTextDTO,
    ) = withContext(dispatcherProvider.io) {
        // The repository itself is passed along so the request helper can use its services and
        // dispatcher.
        updateThirdPartyConsentRequest(privacyId, userOption, this@ConsentRepository, consentText)
    }

    // ────────────────────────────────────────────────
    // Confirm Password
    // ────────────────────────────────────────────────
    suspend fun checkPassword(password: String): DataResult<String> = withContext(dispatcherProvider.io) {
        // The current SSO token is sent as customerGUID, the password as the raw request body, and
        // the client id is fixed to "GARMIN_GOLF".
        safeApiCall({
            val authToken = GarminConsent.consentAppDelegate.getSsoToken()

            val response = consentITAccountProcessService.checkPassword(
                customerGUID = authToken,
                body = password,
                clientId = "GARMIN_GOLF"
            )
            // A result counts as success only when the HTTP status is successful and the body is a
            // non-empty string. For example, a 200 with an empty body still ends as an Error.
            if (response.isSuccessful && response.body()?.isNotEmpty() == true) {
                Glog.debug("ConsentRepository", "checkPassword() successfully")
                DataResult.Success(response.body()!!)
            } else {
                // The exception message carries the HTTP code and message so that the log and the
                // returned Error show why the check failed.
                val ex = IOException("Error checkPassword code[${response.code()}] ${response.message()}")
                Glog.logException("ConsentRepository", ex)
                DataResult.Error(ex)
            }
        }, "Error checkPassword")
    }

    // ────────────────────────────────────────────────
    // Fetches each consent type in turn and caches the result
    // ────────────────────────────────────────────────

    private suspend fun fetchConsents(types: Iterator<ConsentTypeId>) = withContext(dispatcherProvider.io) {
        // The iterator is consumed here, so a caller can't reuse it for a second pass.
        while (types.hasNext()) {
            val consentType = types.next()
            // Each fetch is started with async but awaited before the next type is taken, so the
            // requests run one after another rather than in parallel.
            val consentCall = async {
                withContext(dispatcherProvider.io) {
                    val response = consentGCService.getConsent(consentType.value)
                    // A successful response is cached under its consent type with a null third
                    // argument. A non-successful one is only logged, and the cache entry for that
                    // type is left as it was.
                    if (response.isSuccessful) {
                        val consent = response.body()
                        // A successful response with a null body is skipped without logging or
                        // caching.
                        if (consent != null) {
                            Glog.debug("ConsentRepository", "fetchConsents($consentType) successfully $consent")
                            (GarminConsent.consentPrefs as ConsentPrefsImpl).persistConsent(consentType, consent, null) // Save to cache
                        }
                    } else {
                        Glog.error("ConsentRepository", "Error fetching consent $consentType code[${response.code()}] ${response.message()}")
                    }
                }
            }
            try {
                // An exception thrown while fetching surfaces at await and is logged here with its
                // message.
                consentCall.await()
            } catch (e: Exception) {
                Glog.error("ConsentRepository", "Error fetching consent $e")
            }
        }
    }

    // ────────────────────────────────────────────────
    // Device Upload Consent
    // ────────────────────────────────────────────────

    suspend fun updateDeviceUploadConsent(uploadEnabled: Boolean, dataSync: Boolean) = withContext(dispatcherProvider.io) {
        updateDeviceUploadConsentBlock(dataSync, uploadEnabled)
    }

    /**
     * Delegates to deviceUploadConsentRequest on the IO dispatcher and returns whatever it
     * produces.
     */
    suspend fun getDeviceUploadConsent() = withContext(dispatcherProvider.io) {
        deviceUploadConsentRequest()
    }

    // ────────────────────────────────────────────────
    // Revoke Consent Delete Data
    // ────────────────────────────────────────────────

    suspend fun revokeConsentDeleteData(
        consentText: ConsentTextDTO,
        dataRetentionDurationId: String,
        managedAccount: ManagedAccountDTO?,
    ) = withContext(dispatcherProvider.io) {
        // The retention duration id and the optional managed account are handed on as given. A
        // null account is allowed here.
        revokeConsentDeleteDataBlock(
            consentText,
            dataRetentionDurationId,
            managedAccount
        )
    }


    companion object {

        /**
         * Each call builds new API instances and a new dispatcher provider. The casts throw
         * ClassCastException if the app delegate is not a ConsentAppDelegateImpl.
         */
        fun create(): ConsentRepository {
            val consentGC = RetrofitApiProvider.createApi(
                ConsentAPI::class.java,
                "https://${(GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).getConfig().clientKey}",
                HttpClientManager.itHttpClient
            )

            val consentIT = RetrofitApiProvider.createApi(
                ConsentITAPI::class.java,
                (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).getConfig().itBaseUrl,
                HttpClientManager.gcHttpClient
            )

            val consentAccountProcess = RetrofitApiProvider.createApi(
                ConsentITAPI::class.java,
                (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).getConfig().itAccountUrl,
                HttpClientManager.gcHttpClient
            )

            val dispatcherProvider = CoroutinesDispatcherProvider()

            return ConsentRepository(
                consentGCService = consentGC,
                consentITService = consentIT,
                consentITAccountProcessService = consentAccountProcess,
                dispatcherProvider = dispatcherProvider
            )
        }

        /**
         * The arguments go to ConsentRevokeDeleteBody by position: retention id, locale, consent
         * version, managed profile id, then notifyUser. Changing the order on either side
         * mismatches the fields.
         */
        fun buildRevokeDeleteBody(
            consentText: ConsentTextDTO,
            dataRetentionDurationId: String,
            notifyUser: Boolean,
            managedAccount: ManagedAccountDTO?
        ): ConsentRevokeDeleteBody {
            return ConsentRevokeDeleteBody(
                dataRetentionDurationId,
                consentText.locale.takeIf { it.isNotBlank() }
                    ?: (Locale.getDefault().language + "-" + Locale.getDefault().country),
                consentText.version,
                managedAccount?.managedAccountProfileId,
                notifyUser
            )
        }

        /**
         * Builds the same fields as buildRevokeDeleteBody without notifyUser. A null
         * managedAccount leaves the profile id null.
         */
        fun buildUpdateBody(
            consentText: ConsentTextDTO,
            dataRetentionDurationId: String,
            managedAccount: ManagedAccountDTO?
        ): ConsentUpdateBody {
            return ConsentUpdateBody(
                dataRetentionDurationId,
                consentText.locale.takeIf { it.isNotBlank() }
                    ?: (Locale.getDefault().language + "-" + Locale.getDefault().country),
                consentText.version,
                managedAccount?.managedAccountProfileId
            )
        }

    }

}
