/*
 * Exposes one object that the host app calls to read, grant and revoke consent and to show consent
 * screens. Each suspend method creates a ConsentRepository, makes one request, and maps the
 * DataResult to a plain value or null; several of them then return the status stored in
 * consentPrefs rather than the response body. The two show methods get a shared ConsentViewModel,
 * reset its observers on the caller's lifecycle owner, and hand a new fragment to a
 * caller-supplied commit lambda. Both properties must be assigned before any method runs.
 */
package com.garmin.android.consent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garmin.android.consent.data.ConsentFeatureType
import com.garmin.android.consent.data.ConsentRepository
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.DataResult
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.consent.data.cache.ConsentPrefDelegate
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.ui.ConsentFeatureFragment
import com.garmin.android.consent.ui.ConsentParentActionEvent
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.android.consent.ui.ConsentViewModelFactory
import com.garmin.android.consent.ui.DeviceUploadAction
import com.garmin.android.consent.ui.DeviceUploadConsentFragment
import java.util.Locale

object GarminConsent {

    // Must be initialized before use; reading them earlier throws.
    lateinit var consentAppDelegate: ConsentAppDelegate
    /**
     * Every read below casts this to ConsentPrefsImpl, so assigning any other ConsentPrefDelegate
     * makes those methods throw ClassCastException.
     */
    lateinit var consentPrefs: ConsentPrefDelegate

    /**
     * The success data is discarded; the result is whatever consentPrefs holds for feature.typeId
     * (no managed account) once the request succeeds, and any error gives null.
     */
    suspend fun fetchConsent(feature: ConsentFeatureType): ConsentStatus? {
        return when (ConsentRepository.create().getConsentFeature(feature)) {
            is DataResult.Success -> (consentPrefs as ConsentPrefsImpl).getConsentStatus(feature.typeId, null)
            is DataResult.Error -> null
        }
    }

    /**
     * When the request fails, fallback chooses between the stored status (true) and null (false);
     * on success the stored status is returned either way.
     */
    suspend fun fetchConsent(typeId: ConsentTypeId, fallback: Boolean): ConsentStatus? {
        return when (ConsentRepository.create().getConsent(typeId, null)) {
            is DataResult.Success -> (consentPrefs as ConsentPrefsImpl).getConsentStatus(typeId, null)
            is DataResult.Error -> if (fallback) (consentPrefs as ConsentPrefsImpl).getConsentStatus(typeId, null) else null
        }
    }

    /**
     * Unlike the status readers, this returns the response body itself rather than anything from
     * consentPrefs.
     */
    suspend fun fetchConsentText(typeId: String, locale: Locale): ConsentTextDTO? {
        return when (val response = ConsentRepository.create().getConsentText(typeId, locale)) {
            is DataResult.Success -> response.data
            is DataResult.Error -> null
        }
    }

    /**
     * The return type is inferred from cachedSyncDeviceData and made nullable by the error branch.
     */
    suspend fun fetchDataSyncIndicator() =
        when (ConsentRepository.create().getDataSyncIndicator()) {
            is DataResult.Success -> (consentPrefs as ConsentPrefsImpl).cachedSyncDeviceData
            is DataResult.Error -> null
        }

    /**
     * Returns the value carried in the response, not a stored one; null means the request failed.
     */
    suspend fun fetchDeviceUploadConsent(): Boolean? {
        return when (val response = ConsentRepository.create().getDeviceUploadConsent()) {
            is DataResult.Success -> response.data.value
            is DataResult.Error -> null
        }
    }

    /**
     * lessThanOrEqualToLegalAge plays the role of the fallback flag: true returns the stored
     * status for this typeId and managedAccount even when the request fails.
     */
    suspend fun fetchManagedAccountConsent(
        typeId: ConsentTypeId,
        lessThanOrEqualToLegalAge: Boolean,
        managedAccount: ManagedAccountDTO?
    ): ConsentStatus? {
        return when (ConsentRepository.create().getConsent(typeId, managedAccount)) {
            is DataResult.Success -> (consentPrefs as ConsentPrefsImpl).getConsentStatus(typeId, managedAccount)
            is DataResult.Error -> if (lessThanOrEqualToLegalAge) (consentPrefs as ConsentPrefsImpl).getConsentStatus(
                typeId,
                managedAccount
            ) else null
        }
    }

    suspend fun grantConsent(typeId: ConsentTypeId, consentTextDTO: ConsentTextDTO): ConsentStatus? {
        // The status is read back from consentPrefs after a successful OPT_IN update; a failed
        // update gives null and no stored value.
        return when (ConsentRepository.create().updateConsent(typeId, ConsentUserOption.OPT_IN, consentTextDTO, null)) {
            is DataResult.Success -> (consentPrefs as ConsentPrefsImpl).getConsentStatus(typeId, null)
            is DataResult.Error -> null
        }
    }

    suspend fun grantManagedAccountConsent(typeId: ConsentTypeId, consentTextDTO: ConsentTextDTO, managedAccountDTO: ManagedAccountDTO): ConsentStatus? {
        // Same as grantConsent, but both the update and the stored-status lookup are keyed by
        // managedAccountDTO.
        return when (ConsentRepository.create().updateConsent(typeId, ConsentUserOption.OPT_IN, consentTextDTO, managedAccountDTO)) {
            is DataResult.Success -> (consentPrefs as ConsentPrefsImpl).getConsentStatus(typeId, managedAccountDTO)
            is DataResult.Error -> null
        }
    }

    /**
     * Grant consent for third-party connections.
     *
     * @return true when the update succeeded
     */
    suspend fun grantThirdPartyConsent(category: String, consentText: ConsentTextDTO): Boolean {
        // Any error detail is dropped; the caller sees only false.
        return when (ConsentRepository.create().updateThirdPartyConsent(category,
                ConsentUserOption.OPT_IN, consentText)) {
            is DataResult.Success -> true
            is DataResult.Error -> false
        }
    }

    /**
     * Revoke consent for third-party connections.
     *
     * @return true when the update succeeded
     */
    suspend fun revokeThirdPartyConsent(category: String, consentText: ConsentTextDTO): Boolean {
        return when (ConsentRepository.create().updateThirdPartyConsent(category,
            ConsentUserOption.OPT_OUT, consentText)) {
            is DataResult.Success -> true
            is DataResult.Error -> false
        }
    }

    suspend fun updateDeviceUploadConsent(consent: Boolean): Boolean? {
        // dataSync is always sent as false from here; the returned Boolean is the value in the
        // response.
        return when (val response = ConsentRepository.create().updateDeviceUploadConsent(consent, dataSync = false)) {
            is DataResult.Success -> response.data.value
            is DataResult.Error -> null
        }
    }

    fun observeDeviceUploadConsent(
        parentActivity: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        commitConsentFragment: (Fragment) -> Unit,
        parentViewStateObserver: Observer<Any?>,
        actionEventCallback: Observer<Any?>,
        screenObserver: Observer<Any?>?
    ) {
        // ViewModelProvider returns the same ConsentViewModel for repeated calls with the same
        // store owner, so state set here persists between calls.
        val viewModel: ConsentViewModel = ViewModelProvider(parentActivity, ConsentViewModelFactory()).get()
        // Reset so a model reused from an earlier showConsentFeature call does not keep a true
        // value.
        viewModel.consentLoaded = false
        val parentActionEvents = viewModel.parentActionEvents
        val parentViewState = viewModel.parentViewState
        // removeObservers drops every observer bound to this lifecycle owner, including any the
        // caller added, so repeated calls never stack duplicate callbacks.
        parentViewState.removeObservers(lifecycleOwner)
        // Null view states are filtered out before reaching the caller.
        parentViewState.observe(lifecycleOwner) { if (it != null) parentViewStateObserver.onChanged(it) }
        parentActionEvents.removeObservers(lifecycleOwner)
        parentActionEvents.observe(lifecycleOwner) { handOver(it, actionEventCallback) }
        // With a null screenObserver, observers already on screen for this owner are left
        // untouched.
        screenObserver?.let {
            viewModel.screen.removeObservers(lifecycleOwner)
            viewModel.screen.observe(lifecycleOwner, it)
        }
        // The fragment is committed only after all observers are wired, so its first emissions
        // reach the caller.
        commitConsentFragment(DeviceUploadConsentFragment())
    }

    fun showConsentFeature(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        showConsentFragmentAction: (Fragment) -> Unit,
        viewStateCallback: Observer<Any?>,
        actionEventCallback: Observer<Any?>,
        screenObserver: Observer<Any?>,
        consent: ConsentStatus,
        deviceUploadAction: DeviceUploadAction,
        managedAccount: ManagedAccountDTO? = null,
        consentLoaded: Boolean = false
    ) {

        // Same store-owner scoping as observeDeviceUploadConsent; managedAccount defaults to null,
        // which clears a value left by an earlier call.
        val viewModel: ConsentViewModel = ViewModelProvider(viewModelStoreOwner, ConsentViewModelFactory()).get()
        viewModel.managedAccount = managedAccount
        val parentActionEvents = viewModel.parentActionEvents
        val parentViewState = viewModel.parentViewState
        viewModel.consentLoaded = consentLoaded
        parentViewState.removeObservers(lifecycleOwner)
        parentViewState.observe(lifecycleOwner) { if (it != null) viewStateCallback.onChanged(it) }
        parentActionEvents.removeObservers(lifecycleOwner)
        parentActionEvents.observe(lifecycleOwner) { handOver(it, actionEventCallback) }
        // Here the screen observer is required, so it is always replaced.
        viewModel.screen.removeObservers(lifecycleOwner)
        viewModel.screen.observe(lifecycleOwner, screenObserver)

        // consent and deviceUploadAction go to the fragment's factory, not to the view model.
        showConsentFragmentAction(ConsentFeatureFragment.newInstance(consent, deviceUploadAction))
    }

    /**
     * The parent callbacks take a ConsentParentAction: each event's action is handed over once, and
     * an action with no parent meaning (a null event) is not handed over.
     */
    private fun handOver(event: ConsentParentActionEvent?, callback: Observer<Any?>) {
        // LiveData redelivers its latest value to a newly registered observer, such as after the
        // removeObservers/observe pair above; for example, an action shown once and then
        // re-observed arrives again with consumed true and is skipped.
        if (event != null && !event.consumed) {
            event.consumed = true
            callback.onChanged(event.consentParentAction)
        }
    }
}
