/*
 * Drives the consent screens: each public entry point sets a loading or result state in viewState,
 * runs repository calls in viewModelScope and maps each DataResult to a ConsentViewState, and
 * error states carry a retry lambda that re-runs the matching step. parentViewState and
 * parentActionEvents derive a coarser stream from viewState and actions, so the parent host sees
 * only loading, hide-loading, errors, the manager request and a few forwarded actions. statusCache
 * holds the last known option per consent type; fetchConsentWithText fills it and later successful
 * updates rewrite only the option. The data deletion path runs from updateConsent's 406 branch,
 * through the delete-data texts and confirmDataDeletion's password check, to
 * revokeConsentAfterPassword with the token that check returns.
 */
package com.garmin.android.consent.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garmin.android.consent.ConsentAppDelegate
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.ConsentDeleteStatus
import com.garmin.android.consent.data.ConsentEnforcementState
import com.garmin.android.consent.data.ConsentRepository
import com.garmin.android.consent.data.ConsentSourceType
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.CoroutinesDispatcherProvider
import com.garmin.android.consent.data.DataResult
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.consent.data.isChinaDefaultDiConnectConsent
import com.garmin.android.consent.network.GdprRevokeException406
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.Locale

/**
 * ViewModel for consent-related screens.
 */
class ConsentViewModel(
    val repository: ConsentRepository,
    val appDelegate: ConsentAppDelegate,
    val dispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {
    private companion object {
        /**
         * Log tag used by every Glog call in this class; it is not the class name, so logs from
         * this class appear under this string.
         */
        private const val TAG = "ConsentFeatureViewModel"
    }

    // Managed account if applicable
    var managedAccount: ManagedAccountDTO? = null

    // Consent status cache
    val statusCache = LinkedHashMap<ConsentTypeId, ConsentStatus>()

    // Consent loaded state
    var consentLoaded: Boolean = false

    // LiveData for view state
    val viewState = MutableLiveData<ConsentViewState>()

    // LiveData for one-shot actions
    val actions = MutableLiveData<ConsentAction>()

    val screen = MutableLiveData<ConsentScreen>()

    /**
     * Collapses the detailed view states into what the parent shows: ShowLoading stays loading,
     * content and success states hide the loader, errors keep their type and retry, and
     * ShowManagerConsentRequired becomes an admin request. Any other state, such as
     * ShowDeviceUploadDataStorageRequired, maps to null, so observers must accept null values.
     */
    val parentViewState: LiveData<ConsentParentViewState?> =
        viewState.map { state ->
            when (state) {
                // ShowLoading is matched by equality rather than with is, so it is a single
                // object; the other branches test types.
                ConsentViewState.ShowLoading -> ConsentParentViewState.ShowLoading
                is ConsentViewState.ShowConsent -> ConsentParentViewState.HideLoading
                is ConsentViewState.ShowDeleteNotConfirmed -> ConsentParentViewState.HideLoading
                is ConsentViewState.ShowDeleteDataConfirmation -> ConsentParentViewState.HideLoading
                is ConsentViewState.ConsentUpdateSuccess -> ConsentParentViewState.HideLoading
                is ConsentViewState.ShowDeviceUploadConsent -> ConsentParentViewState.HideLoading
                is ConsentViewState.DeviceUploadConsentUpdateSuccess -> ConsentParentViewState.HideLoading
                is ConsentViewState.WrongPassword -> ConsentParentViewState.HideLoading
                is ConsentViewState.ConsentError -> ConsentParentViewState.ConsentError(state.consentErrorType, state.retry)
                is ConsentViewState.ShowManagerConsentRequired -> ConsentParentViewState.AdminConsentRequest
                else -> null
            }.also { Glog.debug(TAG, "parentViewState = $it \nfor $state") }
        }

    /**
     * Forwards only the actions the parent must handle, each wrapped in a
     * ConsentParentActionEvent. A ConsentActionClicked is forwarded only for CANCEL, and every
     * other action yields null.
     */
    val parentActionEvents: LiveData<ConsentParentActionEvent?> = actions.map { action ->
        when (action) {
            is ConsentAction.TermsAndPolicyClicked -> ConsentParentAction.OpenTermsAndPolicy(action.title, action.url)
            is ConsentAction.ConsentActionClicked -> if (action.consentViewAction == ConsentViewAction.CANCEL) ConsentParentAction.CancelConsent else null
            is ConsentAction.ConsentRevokeConfirmation -> ConsentParentAction.ConsentRevokeConfirmation(
                action.consentTypeId,
                action.isOptOut,
                action.revokeConsentConfirmation
            )
            is ConsentAction.FinishConsent -> ConsentParentAction.FinishConsent(action.consentTypeId, action.userOption, action.deviceUploadResult)
            else -> null
        }.let {
            // The log records both the mapped parent action and the action it came from, including
            // when the result is null.
            Glog.debug(TAG, "parentAction = $it \nfor $action")
            // Null stays null instead of becoming an event, so observers get null for actions the
            // parent does not handle.
            it?.let { ConsentParentActionEvent(it) }
        }
    }

    /**
     * Replaces the cached status with a copy that differs only in userOption, keeping source,
     * enforcement, delete status and retrievalDate, so the date still shows when the record was
     * last read. Does nothing when no status is cached for the id; in this class only
     * fetchConsentWithText adds entries.
     */
    private fun updateCachedStatus(consentTypeId: ConsentTypeId, newOption: ConsentUserOption) {
        statusCache[consentTypeId]?.let { oldValue ->
            statusCache[consentTypeId] = ConsentStatus(
                consentTypeId = oldValue.consentTypeId,
                userOption = newOption,
                sourceType = oldValue.sourceType,
                enforcementState = oldValue.enforcementState,
                deleteStatus = oldValue.deleteStatus,
                retrievalDate = oldValue.retrievalDate
            )
        }
    }

    /**
     * Fetch consent before showing it in the UI.
     */
    fun fetchConsentWithText(consentTypeId: ConsentTypeId) {
        Glog.debug(TAG, "fetchConsentWithText($consentTypeId)")
        // Loading is set synchronously before the coroutine starts, and every branch below
        // replaces it with either ShowConsent or ConsentError.
        viewState.value = ConsentViewState.ShowLoading

        viewModelScope.launch {
            // The consent record is read first and its text second; both must succeed before
            // anything is cached or shown.
            when (val consentResult =
                repository.getConsent(consentTypeId, managedAccount)) {
                is DataResult.Success -> {
                    val consentDTO = consentResult.data
                    // fromValue yields null for a value it does not recognise; userOption and
                    // sourceType are required, while enforcement state and delete status fall back
                    // to defaults.
                    val userOption = ConsentUserOption.fromValue(consentDTO.userOption)
                    val sourceType = ConsentSourceType.fromValue(consentDTO.sourceType)
                    // For example, a record whose enforcement state is not recognised still loads,
                    // with ConsentEnforcementState.NONE.
                    val enforcementState = ConsentEnforcementState.fromValue(consentDTO.consentEnforcementState)
                        ?: ConsentEnforcementState.NONE
                    val deleteStatus = ConsentDeleteStatus.fromValue(consentDTO.deleteStatus)
                        ?: ConsentDeleteStatus.NOT_APPLICABLE

                    // userOption is checked before sourceType, so when both are unknown the error
                    // names userOption only. The message is wrapped in a plain Exception inside
                    // ConsentFetchError, and retry re-runs the whole fetch.
                    val error = if (userOption == null) {
                        "Unknown userOption value in the ConsentDTO"
                    } else if (sourceType == null) {
                        "Unknown sourceType value in the ConsentDTO"
                    } else {
                        null
                    }
                    if (error != null) {
                        viewState.value = ConsentViewState.ConsentError(
                            consentErrorType = ConsentErrorType.ConsentFetchError(consentTypeId,
                                Exception(error)),
                            retry = { fetchConsentWithText(consentTypeId) })
                    } else {
                        // The !! operators hold because error is null only when both values were
                        // recognised. retrievalDate records when this record was read.
                        val status =
                            ConsentStatus(
                                consentTypeId = consentTypeId,
                                userOption = userOption!!,
                                sourceType = sourceType!!,
                                enforcementState = enforcementState,
                                deleteStatus = deleteStatus,
                                retrievalDate = Date()
                            )

                        // fetch consent text based on locale
                        when (val consentTextResult = repository.getConsentText(consentTypeId.value, Locale.getDefault())) {
                            is DataResult.Success -> {
                                // The cache is written only after the text also loads; if the text
                                // request fails, any older cached status stays in place.
                                statusCache[consentTypeId] = status
                                // The result of isChinaDefaultDiConnectConsent on the new status
                                // is passed as showRequireConsent, the same argument
                                // fetchConsentText fills from sendConsentDTO.
                                val isChinaDefaultDiConnectConsent = status.isChinaDefaultDiConnectConsent()
                                viewState.value = ConsentViewState.ShowConsent(isChinaDefaultDiConnectConsent, consentTextResult.data)
                            }
                            is DataResult.Error -> {
                                // A text failure reports the same ConsentFetchError type as a
                                // record failure, carrying the text call's exception.
                                viewState.value =
                                    ConsentViewState.ConsentError(consentErrorType = ConsentErrorType.ConsentFetchError(
                                            consentTypeId, consentTextResult.exception),
                                        retry = { fetchConsentWithText(consentTypeId) })
                            }
                        }
                    }
                }
                is DataResult.Error -> {
                    // A failed record read skips the text request entirely.
                    viewState.value =
                        ConsentViewState.ConsentError(consentErrorType = ConsentErrorType.ConsentFetchError(
                                consentTypeId, consentResult.exception),
                            retry = { fetchConsentWithText(consentTypeId) })
                }
            }
        }
    }

    /**
     * Turns Device Upload on or off, gated on the Data Storage consent stored under
     * DI_CONNECT_UPLOAD. Disabling never checks that consent; enabling needs OPT_IN, taken from
     * the cache when present or fetched first otherwise.
     */
    fun updateDeviceUploadConsent(enabled: Boolean) {
        // The cached option is read once, before the coroutine starts, and picks the branch; null,
        // as when nothing is cached, leads to a fresh fetch.
        val dataStorageUserOption = statusCache[ConsentTypeId.DI_CONNECT_UPLOAD]?.userOption
        Glog.debug(
            TAG,
            "updateDeviceUploadConsent(enabled[$enabled] , dataStorageUserOption[$dataStorageUserOption)]"
        )

        // No ShowLoading is set here, so the previous state stays visible until a result is
        // assigned.
        viewModelScope.launch {
            // Path: Disable
            if (!enabled) {

                // Orchestrate updating the Device Upload setting
                viewState.value = updateDeviceUploadSetting(enabled = false)

                // Path: Enable
            } else {
                // Device Upload Setting update
                when (dataStorageUserOption) {
                    // Consent already fetched and the right option, proceed with update now
                    ConsentUserOption.OPT_IN -> {
                        Glog.debug(
                            TAG,
                            "updateDeviceUploadConsent -> Data Storage granted, proceed with enabling Device Upload"
                        )

                        // Orchestrate updating the Device Upload setting
                        viewState.value = updateDeviceUploadSetting(enabled = true)

                        // try and fetch Data Storage consent, to make sure we have the right option available
                    }
                    // No cached option: fetch the Data Storage consent now and decide from the
                    // fresh value.
                    null -> {
                        Glog.debug(TAG, "updateDeviceUploadConsent -> Fetch Data Storage consent first")

                        val consentTypeId = ConsentTypeId.DI_CONNECT_UPLOAD
                        when (val consentResult =
                            repository.getConsent(consentTypeId, managedAccount)) {
                            is DataResult.Success -> {
                                val consentDTO = consentResult.data
                                val userOption =
                                    ConsentUserOption.fromValue(consentDTO.userOption)

                                // Only userOption is validated here; sourceType and the other
                                // record fields are not read on this path.
                                val error = if (userOption == null) {
                                    "Unknown userOption value in the response"
                                } else {
                                    null
                                }
                                if (error == null) {
                                    // The fetched option goes through updateCachedStatus, which
                                    // only replaces an entry that already exists.
                                    updateCachedStatus(consentTypeId = consentTypeId, newOption = userOption!!)

                                    // Logic for when we have performed a fresh fetch of the Data Storage consent, and have ended up with a non OPT_IN value
                                    if (userOption != ConsentUserOption.OPT_IN) {
                                        // Any fresh option other than OPT_IN, such as OPT_OUT,
                                        // blocks enabling and asks the UI to request Data Storage
                                        // consent first.
                                        Glog.debug(TAG, "updateDeviceUploadConsent -> Data Storage revoked, request for this consent first")
                                        viewState.value = ConsentViewState.ShowDeviceUploadDataStorageRequired
                                    }
                                    else {
                                        Glog.debug(TAG, "updateDeviceUploadConsent -> Data Storage granted, proceed with enabling Device Upload")
                                        // Orchestrate updating the Device Upload setting
                                        viewState.value = updateDeviceUploadSetting(enabled)
                                    }

                                    // Unknown user option in the response
                                } else {
                                    // Both error branches retry the whole
                                    // updateDeviceUploadConsent call, so a retry reads the cache
                                    // again and may skip the fetch.
                                    viewState.value = ConsentViewState.ConsentError(
                                        consentErrorType = ConsentErrorType.ConsentFetchError(consentTypeId, Exception(error)),
                                        retry = { updateDeviceUploadConsent(enabled) })
                                }
                            }

                            is DataResult.Error -> {
                                viewState.value = ConsentViewState.ConsentError(
                                    consentErrorType = ConsentErrorType.ConsentFetchError(consentTypeId, consentResult.exception),
                                    retry = { updateDeviceUploadConsent(enabled) })
                            }
                        }
                    }
                    // Data Storage consent already known to be revoked
                    else -> {
                        // Any cached option other than OPT_IN lands here without a network call.
                        Glog.debug(TAG, "updateDeviceUploadConsent -> Data Storage revoked, request for this consent first")
                        viewState.value = ConsentViewState.ShowDeviceUploadDataStorageRequired
                    }
                }
            }
        }
    }

    /**
     * Returns the state instead of setting it, so callers decide when it is shown; as a suspend
     * function it must run inside a coroutine.
     */
    suspend fun updateDeviceUploadSetting(
        enabled: Boolean
    ): ConsentViewState {
        Glog.debug(TAG, "updateDeviceUpload(enabled[$enabled])")

        // The second argument is the dataSync flag, false here, while the Device Upload updates
        // made alongside a consent change in updateConsent and revokeConsentAfterPassword pass
        // true.
        return when( val updateResult = repository.updateDeviceUploadConsent(enabled, false)) {
            is DataResult.Success -> {
                ConsentViewState.DeviceUploadConsentUpdateSuccess(
                    deviceUploadEnabled = enabled
                )
            }
            is DataResult.Error -> {
                // Since this function only returns a state, its retry launches a new coroutine in
                // viewModelScope and writes the result to viewState itself.
                ConsentViewState.ConsentError(
                    consentErrorType = ConsentErrorType.DeviceUploadConsentUpdateError(
                        exception = updateResult.exception
                    ),
                    retry = { viewModelScope.launch { viewState.value = updateDeviceUploadSetting(enabled) } }
                )
            }
        }
    }

    /**
     * Loads only the consent text, without reading the consent record or touching statusCache;
     * sendConsentDTO is passed through as showRequireConsent.
     */
    fun fetchConsentText(consentTypeId: ConsentTypeId, sendConsentDTO: Boolean) {
        Glog.debug(TAG, "fetchConsentText($consentTypeId)")
        viewState.value = ConsentViewState.ShowLoading

        viewModelScope.launch {
            val result = when (val consentTextResult =
                repository.getConsentText(consentTypeId.value, Locale.getDefault())) {
                is DataResult.Success -> {
                    ConsentViewState.ShowConsent(
                        showRequireConsent = sendConsentDTO,
                        consentTextDTO = consentTextResult.data
                    )
                }

                is DataResult.Error -> {
                    ConsentViewState.ConsentError(
                        consentErrorType = ConsentErrorType.ConsentFetchError(consentTypeId, consentTextResult.exception),
                        retry = { fetchConsentText(consentTypeId, sendConsentDTO) })
                }
            }
            // Both branches produce a state, assigned once after the suspending call returns.
            viewState.value = result
        }
    }

    /**
     * Unlike the other fetches, no loading state is set before the request; success shows the
     * value field of the repository result.
     */
    fun fetchDeviceUploadConsent() {
        viewModelScope.launch {
            viewState.value = when (val deviceUploadResult = repository.getDeviceUploadConsent()) {
                is DataResult.Success -> {
                    ConsentViewState.ShowDeviceUploadConsent(deviceUploadResult.data.value)
                }
                is DataResult.Error -> {
                    ConsentViewState.ConsentError(
                        consentErrorType = ConsentErrorType.DeviceUploadConsentFetchError(deviceUploadResult.exception),
                        retry = { fetchDeviceUploadConsent() })
                }
            }
        }
    }

    // Public function - main entry point for Consent Screen
    fun updateConsent(consentTypeId: ConsentTypeId,
                      userOption: ConsentUserOption,
                      consentTextDTO: ConsentTextDTO, deviceUploadEnabled: Boolean? = null) {
        Glog.debug(TAG, "updateConsent($consentTypeId , $userOption , $consentTextDTO , deviceUploadEnabled[$deviceUploadEnabled])")

        // Go into loading state
        viewState.value = ConsentViewState.ShowLoading

        viewModelScope.launch {
            when (val updateResult =
                repository.updateConsent(consentTypeId, userOption, consentTextDTO, managedAccount)
            ) {
                is DataResult.Success -> {
                    // The cache changes only after the server accepts the update, and only if an
                    // entry for this type already exists.
                    updateCachedStatus(consentTypeId = consentTypeId, newOption = userOption)

                    // Path: User opted out of Data Storage
                    if (userOption == ConsentUserOption.OPT_OUT) {
                        // Opting out of any type other than DI_CONNECT_UPLOAD leaves Device Upload
                        // untouched and reports NO_UPDATE.
                        if (consentTypeId != ConsentTypeId.DI_CONNECT_UPLOAD) {
                            viewState.value = ConsentViewState.ConsentUpdateSuccess(
                                consentTypeId = consentTypeId,
                                userOption = userOption,
                                deviceUploadResult = DeviceUploadActionResult.NO_UPDATE
                            )

                        } else {
                            // Opting out also turns off Device Upload
                            Glog.debug(TAG, "Update device upload consent, alongside $consentTypeId, new value = false")
                            // Opting out of DI_CONNECT_UPLOAD also switches Device Upload off with
                            // dataSync true; this second call only chooses between DISABLED and
                            // UPDATE_FAILED and never turns the outcome into an error.
                            val imageUploadResult = repository.updateDeviceUploadConsent(uploadEnabled = false,
                                dataSync = true)

                            val deviceUploadAction = when (imageUploadResult) {
                                is DataResult.Success -> {
                                    DeviceUploadActionResult.DISABLED
                                }
                                is DataResult.Error -> {
                                    DeviceUploadActionResult.UPDATE_FAILED
                                }
                            }

                            viewState.value = ConsentViewState.ConsentUpdateSuccess(
                                consentTypeId = consentTypeId,
                                userOption = userOption,
                                deviceUploadResult = deviceUploadAction
                            )
                        }
                        // Path: User opted into or remained on Data Storage
                    } else {
                        // For any option other than OPT_OUT, Device Upload changes only for
                        // DI_CONNECT_UPLOAD and only when deviceUploadEnabled is given. For
                        // example, DI_CONNECT_UPLOAD with OPT_IN and true gives ENABLED if the
                        // upload call succeeds and UPDATE_FAILED if it fails, and the state is
                        // ConsentUpdateSuccess either way.
                        val deviceUploadAction = if (consentTypeId != ConsentTypeId.DI_CONNECT_UPLOAD) {
                            DeviceUploadActionResult.NO_UPDATE
                        } else {
                            // With deviceUploadEnabled left at its default null, the Device Upload
                            // result is always NO_UPDATE.
                            if (deviceUploadEnabled == null) {
                                Glog.debug(TAG, "Fetch device upload consent")
                                repository.getDeviceUploadConsent()
                                DeviceUploadActionResult.NO_UPDATE
                            } else {
                                // Need to update Image Upload state
                                Glog.debug(
                                    TAG,
                                    "Update device upload consent, alongside $consentTypeId, new value = $deviceUploadEnabled"
                                )
                                val imageUploadResult = repository.updateDeviceUploadConsent(
                                    deviceUploadEnabled,
                                    true
                                )

                                // This when is the last expression of the else branch, so its
                                // value becomes deviceUploadAction.
                                when (imageUploadResult) {
                                    is DataResult.Success -> {
                                        if (deviceUploadEnabled) {
                                            DeviceUploadActionResult.ENABLED
                                        } else {
                                            DeviceUploadActionResult.DISABLED
                                        }
                                    }
                                    is DataResult.Error -> {
                                        DeviceUploadActionResult.UPDATE_FAILED
                                    }
                                }
                            }
                        }

                        viewState.value = ConsentViewState.ConsentUpdateSuccess(
                            userOption = userOption,
                            consentTypeId = consentTypeId,
                            deviceUploadResult = deviceUploadAction
                        )
                    }
                }

                is DataResult.Error -> {
                    // Path: Passing 406 error
                    if ((consentTypeId == ConsentTypeId.DI_CONNECT_UPLOAD)
                        && (userOption == ConsentUserOption.OPT_OUT)
                        && (updateResult.exception is GdprRevokeException406)) {

                        // Reached only when a DI_CONNECT_UPLOAD opt-out fails with
                        // GdprRevokeException406, which starts the data deletion flow instead of
                        // showing an error. Without a managed account the delete-data text is
                        // loaded; with one, the confirmation screen is fetched, which also reads
                        // the user's email.
                        when (managedAccount) {
                            null -> {
                                // loadDeleteDataScreenState suspends in this same coroutine, so
                                // the ShowLoading set earlier stays until its result is assigned.
                                viewState.value = loadDeleteDataScreenState()
                            }
                            else -> {
                                // This call sets ShowLoading again and launches its own coroutine,
                                // so the current coroutine ends right after it.
                                fetchDeleteDataConfirmationScreenText(consentTextDTO = consentTextDTO)
                            }
                        }
                    } else {
                        // Every other failure, including a 406 for another type or option, shows
                        // ConsentUpdateError whose retry repeats the call with the same arguments,
                        // deviceUploadEnabled included.
                        viewState.value = ConsentViewState.ConsentError(
                            consentErrorType = ConsentErrorType.ConsentUpdateError(
                                consentTypeId = consentTypeId, exception = updateResult.exception
                            ),
                            retry = {
                                updateConsent(
                                    consentTypeId = consentTypeId,
                                    userOption = userOption,
                                    consentTextDTO = consentTextDTO,
                                    deviceUploadEnabled = deviceUploadEnabled
                                )
                            })
                    }
                }
            }
        }
    }

    /**
     * Fetch the Delete Data screen state
     */
    suspend fun loadDeleteDataScreenState(): ConsentViewState {
        Glog.debug(TAG, "callDeleteDataScreenText()")
        // A fixed slug is passed to getConsentText where other calls pass a ConsentTypeId value.
        val deleteDataScreenSlug = "DI_CONNECT_DATA_DELETION"
        return when(val deletionResult = repository.getConsentText(
            consentType = deleteDataScreenSlug, Locale.getDefault())) {
            is DataResult.Success -> {
                ConsentViewState.ShowDeleteNotConfirmed(consentTextDTO = deletionResult.data)
            }
            is DataResult.Error -> {
                // The error carries a null consent type because this text belongs to no
                // ConsentTypeId; retry goes through fetchDeleteDataScreenText, which shows loading
                // first and then assigns the new result.
                ConsentViewState.ConsentError(
                    consentErrorType = ConsentErrorType.ConsentFetchError(null,
                        deletionResult.exception), retry = { fetchDeleteDataScreenText() })
            }
        }
    }

    /**
     * Non-suspending wrapper that sets loading and assigns loadDeleteDataScreenState's result from
     * a new coroutine; it is the retry target for that state.
     */
    fun fetchDeleteDataScreenText() {
        Glog.debug(TAG, "fetchDeleteDataScreenText()")
        viewState.value = ConsentViewState.ShowLoading

        viewModelScope.launch {
            viewState.value = loadDeleteDataScreenState()
        }
    }

    /**
     * Builds the confirmation screen from two inputs, the DI_CONNECT_DATA_DELETION_CONFIRMATION
     * text and the user's email address, and passes the given consentTextDTO unchanged into
     * ShowDeleteDataConfirmation.
     */
    fun fetchDeleteDataConfirmationScreenText(consentTextDTO: ConsentTextDTO) {
        Glog.debug(TAG, "fetchDeleteDataConfirmationScreenText()")
        val deleteDataConfirmationScreenSlug = "DI_CONNECT_DATA_DELETION_CONFIRMATION"
        viewState.value = ConsentViewState.ShowLoading

        // Need to fetch the DeleteDataConfirmation screen and the UserEmailAddress
        viewModelScope.launch {
            val deleteDataConfirmationText = when (val deletionConfirmationResult = repository.getConsentText(
                consentType = deleteDataConfirmationScreenSlug, Locale.getDefault())) {
                is DataResult.Success -> {
                    deletionConfirmationResult.data
                }
                is DataResult.Error -> {
                    viewState.value = ConsentViewState.ConsentError(consentErrorType = ConsentErrorType.ConsentFetchError(
                        null, deletionConfirmationResult.exception), retry = { fetchDeleteDataConfirmationScreenText(consentTextDTO) })
                    // return@launch ends only this coroutine after the error state is set, so the
                    // email is not read when the text fails.
                    return@launch
                }
            }

            // getUserEmailAddress runs on the provider's io dispatcher; withContext then resumes
            // in the launching context before viewState is set.
            val emailAddress = withContext(dispatcherProvider.io) {
                appDelegate.getUserEmailAddress()
            }
            viewState.value = ConsentViewState.ShowDeleteDataConfirmation(deleteDataConfirmationText, consentTextDTO, emailAddress)
        }
    }

    // Checks the password and, once confirmed, revokes the consent and deletes the data
    fun confirmDataDeletion(consentTextDTO: ConsentTextDTO, password: String) {
        viewModelScope.launch {
            // Only PasswordConfirmationSuccess goes on to the revoke; WrongPassword is shown as it
            // is, and an error state is shown with a retry that runs the check and revoke again.
            when (val passwordState = verifyPassword(password) { confirmDataDeletion(consentTextDTO, password) }) {
                is ConsentViewState.PasswordConfirmationSuccess -> {
                    // The token from a successful check, not the typed password, is what
                    // revokeConsentAfterPassword receives as its password argument.
                    revokeConsentAfterPassword(consentTextDTO, passwordState.token)
                }
                else -> {
                    viewState.value = passwordState
                }
            }
        }
    }

    /**
     * Revokes through repository.revokeConsentDeleteData with the type and option fixed to
     * DI_CONNECT_UPLOAD and OPT_OUT, then updates the cache and possibly Device Upload.
     */
    fun revokeConsentAfterPassword(consentTextDTO: ConsentTextDTO, password: String) {
        val consentTypeId = ConsentTypeId.DI_CONNECT_UPLOAD
        val userOption = ConsentUserOption.OPT_OUT
        Glog.debug(TAG, "revokeConsent($consentTypeId , $userOption , $consentTextDTO)")

        // Go into loading state
        viewState.value = ConsentViewState.ShowLoading

        viewModelScope.launch {
            when (val updateResult =
                repository.revokeConsentDeleteData(consentTextDTO, password, managedAccount)) {
                is DataResult.Error -> {
                    // A failed revoke retries with the same text and password value and does not
                    // repeat the password check.
                    viewState.value = ConsentViewState.ConsentError(
                        consentErrorType = ConsentErrorType.ConsentUpdateError(
                            consentTypeId = consentTypeId, exception = updateResult.exception
                        ),
                        retry = {
                            revokeConsentAfterPassword(
                                consentTextDTO, password
                            )
                        }
                    )
                }

                is DataResult.Success -> {
                    // On success the cached DI_CONNECT_UPLOAD option becomes OPT_OUT before any
                    // Device Upload work starts.
                    updateCachedStatus(consentTypeId = consentTypeId, newOption = userOption)

                    // Managed account: the Device Upload toggle is not updated
                    if (managedAccount != null) {
                        viewState.value = ConsentViewState.ConsentUpdateSuccess(
                            consentTypeId = consentTypeId,
                            userOption = userOption,
                            deviceUploadResult = DeviceUploadActionResult.NO_UPDATE
                        )

                    } else {
                        // We need to update the Device Upload toggle
                        Glog.debug(
                            TAG,
                            "Update device upload consent, alongside $consentTypeId, new value = false"
                        )
                        // Positional arguments mean uploadEnabled false and dataSync true, the
                        // same values as the opt-out path of updateConsent.
                        val imageUploadResult =
                            repository.updateDeviceUploadConsent(false, true)

                        val feedbackScreenModel = when (imageUploadResult) {
                            is DataResult.Success -> {
                                // Device Upload toggle was turned off
                                ConsentViewState.ConsentUpdateSuccess(
                                    consentTypeId = consentTypeId,
                                    userOption = ConsentUserOption.OPT_OUT,
                                    deviceUploadResult = DeviceUploadActionResult.DISABLED
                                )
                            }

                            is DataResult.Error -> {
                                ConsentViewState.ConsentUpdateSuccess(
                                    // The original consent update succeeded, so don't show an error here
                                    consentTypeId = consentTypeId,
                                    userOption = ConsentUserOption.OPT_OUT,
                                    deviceUploadResult = DeviceUploadActionResult.UPDATE_FAILED
                                )
                            }
                        }
                        // The state is ConsentUpdateSuccess in both cases; only deviceUploadResult
                        // tells DISABLED from UPDATE_FAILED.
                        viewState.value = feedbackScreenModel
                    }
                }
            }
        }
    }

    /**
     * Maps the check to a state without setting it: a response equal to "false" in any letter
     * case, such as "FALSE", means WrongPassword; any other value is kept as the token in
     * PasswordConfirmationSuccess; and a failed call becomes PasswordConfirmationError with the
     * caller's retry.
     */
    private suspend fun verifyPassword(password: String, retry: () -> Unit): ConsentViewState {
        Glog.debug(TAG, "checkPassword()")
        return when (val updateResult = repository.checkPassword(password)) {
            is DataResult.Success -> {
                val locationHeader = updateResult.data
                Glog.debug(TAG, "checkPassword() result received")
                if (locationHeader.equals("false", ignoreCase = true)) {
                    ConsentViewState.WrongPassword
                } else {
                    // Successful case
                    ConsentViewState.PasswordConfirmationSuccess(
                        token = locationHeader
                    )
                }
            }
            is DataResult.Error -> {
                ConsentViewState.ConsentError(
                    consentErrorType = ConsentErrorType.PasswordConfirmationError(
                        updateResult.exception
                    ),
                    retry = retry
                )
            }
        }
    }

    // Consent Revocation Screen
    fun confirmOptOut(consentTypeId: ConsentTypeId, showDeleteDataConfirmation: Boolean, consentTextDTO: ConsentTextDTO) {
        Glog.debug(TAG, "confirmOptOut($consentTypeId , $consentTextDTO)")

        // The confirmation goes out through actions rather than viewState, and parentActionEvents
        // forwards it to the parent with showDeleteDataConfirmation as isOptOut. The callback
        // calls updateConsent with OPT_OUT only when confirmed is true, leaving
        // deviceUploadEnabled at its default null, and does nothing otherwise.
        val action = ConsentAction.ConsentRevokeConfirmation(
            consentTypeId = consentTypeId,
            isOptOut = showDeleteDataConfirmation,
            revokeConsentConfirmation = { confirmed ->
                if (confirmed) updateConsent(consentTypeId, ConsentUserOption.OPT_OUT, consentTextDTO)
            }
        )
        actions.value = action
    }
}
