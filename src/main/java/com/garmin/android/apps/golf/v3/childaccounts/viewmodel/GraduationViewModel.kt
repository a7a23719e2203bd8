/*
 * Fetches the consent texts needed for a graduation and then grants them, reporting progress and
 * outcome through read-only StateFlows. loadConsents keeps only the two privacy types and fetches
 * texts feature by feature through callback-based consent managers, which are wrapped as suspend
 * calls. It stores one text per feature and raises needsConsent when an expected text is missing
 * or the fetch throws. grantConsents works on whatever loadConsents stored, so it must run after
 * loading has finished. granting is true while either operation runs.
 */
package com.garmin.android.apps.golf.v3.childaccounts.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgrFactory
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentTextDTO
import com.garmin.android.apps.golf.v3.childaccounts.GraduationConsentType
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class GraduationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application context is what every consent manager call receives, so the view model holds
     * no shorter-lived context.
     */
    private val appContext: Context = application.applicationContext

    private val mutableConsentTexts = MutableStateFlow<List<ConsentTextDTO>>(emptyList())
    private val mutableGranting = MutableStateFlow(false)
    /**
     * This class only ever sets these two flags to true, and never clears them.
     */
    internal val mutableGrantFailed = MutableStateFlow(false)
    internal val mutableNeedsConsent = MutableStateFlow(false)

    val consentTexts: StateFlow<List<ConsentTextDTO>> = mutableConsentTexts.asStateFlow()
    val granting: StateFlow<Boolean> = mutableGranting.asStateFlow()
    val grantFailed: StateFlow<Boolean> = mutableGrantFailed.asStateFlow()
    val needsConsent: StateFlow<Boolean> = mutableNeedsConsent.asStateFlow()

    fun loadConsents(consents: List<GraduationConsentType>) {
        val featuresToGrant = consents.filter {
            it == GraduationConsentType.GOLF_PRIVACY ||
                it == GraduationConsentType.CONNECT_PRIVACY
        }

        // For example, [GOLF_EXCHANGE] alone returns here without launching, so granting,
        // consentTexts and needsConsent stay unchanged.
        if (featuresToGrant.isEmpty()) return

        viewModelScope.launch {
            mutableGranting.value = true
            try {
                val texts = mutableListOf<ConsentTextDTO>()
                for (consent in featuresToGrant) {
                    // The when must be exhaustive, but the filter above keeps GOLF_EXCHANGE from
                    // reaching it.
                    val feature = when (consent) {
                        GraduationConsentType.CONNECT_PRIVACY -> GolfConsentFeature.CONNECT_PRIVACY
                        GraduationConsentType.GOLF_PRIVACY -> GolfConsentFeature.CCSL
                        GraduationConsentType.GOLF_EXCHANGE -> GolfConsentFeature.UPLOAD
                    }

                    val fetched = fetchConsentTexts(feature)
                    // A failed fetch gives null, and an empty list adds nothing; only the first
                    // text per feature is kept.
                    if (!fetched.isNullOrEmpty()) {
                        texts.add(fetched.first())
                    }
                }
                mutableConsentTexts.value = texts
                mutableGranting.value = false

                // Detect which consent is needed based on what we received
                val needsGolf = consents.contains(GraduationConsentType.GOLF_PRIVACY)
                    && texts.none { it.consentTypeId == GolfConsentFeature.CCSL.consentTypeId }
                val needsConnect = consents.contains(GraduationConsentType.CONNECT_PRIVACY)
                    && texts.none { it.consentTypeId == GolfConsentFeature.CONNECT_PRIVACY.consentTypeId }
                // For example, requesting GOLF_PRIVACY and CONNECT_PRIVACY when only a CCSL text
                // came back makes needsConnect true, so needsConsent is raised.
                if (needsGolf || needsConnect) {
                    mutableNeedsConsent.value = true
                }
            } catch (_: Exception) {
                // Any exception from a fetch discards the partial texts and marks consent as
                // needed.
                mutableGranting.value = false
                mutableNeedsConsent.value = true
            }
        }
    }

    fun grantConsents(onSuccess: () -> Unit) {
        viewModelScope.launch {
            mutableGranting.value = true
            try {
                // An empty list skips the loop and calls onSuccess at once; texts whose type id
                // maps to no feature are skipped.
                for (consent in mutableConsentTexts.value) {
                    val feature = GolfConsentFeature.getConsentFeatureByTypeId(
                        consent.consentTypeId.orEmpty()
                    ) ?: continue
                    val granted = grantConsent(feature, consent)
                    // Throwing jumps to the catch, so later texts are not attempted and earlier
                    // grants stay in place.
                    if (!granted) throw Exception("Failed to grant consent for ${consent.consentTypeId}")
                }
                mutableGranting.value = false
                onSuccess()
            } catch (_: Exception) {
                mutableGranting.value = false
                mutableGrantFailed.value = true
            }
        }
    }

    /**
     * The listener collects data in onResults, and onComplete resumes with it only on SUCCESS,
     * otherwise with null. This relies on onResults coming before onComplete and on onComplete
     * firing exactly once. A second resume throws, and a missing one leaves the coroutine
     * suspended.
     */
    private suspend fun fetchConsentTexts(
        feature: GolfConsentFeature
    ): List<ConsentTextDTO>? = suspendCoroutine { continuation ->
        val bizMgr = ConsentBizMgrFactory().getConsentBizMgrBy(feature)
        bizMgr.getConsentTexts(appContext, object : BizOperation.BizOperationResultListener<List<ConsentTextDTO>> {
            var results: List<ConsentTextDTO>? = null
            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                continuation.resume(if (status == BizOperation.OperationStatus.SUCCESS) results else null)
            }
            override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: List<ConsentTextDTO>) {
                results = data
            }
        })
    }

    /**
     * Only the completion status counts; the returned ConsentDTO is ignored.
     */
    private suspend fun grantConsent(
        feature: GolfConsentFeature,
        consentTextDto: ConsentTextDTO
    ): Boolean = suspendCoroutine { continuation ->
        val bizMgr = ConsentBizMgrFactory().getConsentBizMgrBy(feature)
        bizMgr.grantConsent(appContext, consentTextDto, object : BizOperation.BizOperationResultListener<ConsentDTO> {
            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                continuation.resume(status == BizOperation.OperationStatus.SUCCESS)
            }
            override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: ConsentDTO) {}
        })
    }
}
