/*
 * Reacts to either the delete-data actions or the view states of the consent ViewModel, and the
 * branch fixed at construction decides which: 0 reads each value as a ConsentAction, any other
 * number reads it as a ConsentViewState. On a confirm-delete click it checks the typed
 * confirmation, shows loading and starts the deletion in the ViewModel's coroutine scope. The
 * state branch shows a wrong-password message or clears the input after a GdprRevokeException406.
 * Both branches call fragment.getString, so values must arrive while the fragment is attached.
 */
package com.garmin.android.consent.ui

import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.R
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.network.GdprRevokeException406
import com.garmin.android.consent.ui.view.ConsentScreenView
import kotlinx.coroutines.launch

/**
 * The observer that gets called when the viewState or action of the related ViewModel changes
 */
class ConsentDeleteDataObserver(
    val fragment: ConsentDeleteDataConfirmFragment,
    val screenView: ConsentScreenView,
    val branch: Int
) : (Any?) -> Unit {
    /**
     * Each instance must only be given values of the type its branch expects; a null or a value of
     * the other type makes the cast below throw.
     */
    override fun invoke(o: Any?) {
        when (branch) {
            0 -> {
                val action = o as ConsentAction
                Glog.debug("ConsentDeleteDataConfirmFragment", "consentAction = $action")
                when (action) {
                    is ConsentAction.ConsentActionClicked -> {
                        when (action.consentViewAction) {
                            ConsentViewAction.CONFIRM_DELETE_DATA -> {
                                // A null or empty input is refused with the input-required message
                                // and nothing is sent; any non-empty text, even only spaces, goes
                                // to the ViewModel as typed.
                                val confirmationInput = screenView.getConfirmationInput()
                                if (!confirmationInput.isNullOrEmpty()) {
                                    // With no consent text on the fragment the click is dropped
                                    // and no error is shown.
                                    fragment.consentTextDto?.let { consent ->
                                        val viewModel = fragment.viewModel
                                        // This id is used only in the debug line;
                                        // confirmDataDeletion is not given a type id.
                                        val consentTypeId = ConsentTypeId.DI_CONNECT_UPLOAD
                                        Glog.debug("ConsentFeatureViewModel", "confirmDataDeletion($consentTypeId)")
                                        // Loading is set before the coroutine starts, so it shows
                                        // while confirmDataDeletion suspends; the coroutine is
                                        // tied to the ViewModel's scope, not to the fragment.
                                        viewModel.viewState.value = ConsentViewState.ShowLoading
                                        viewModel.viewModelScope.launch {
                                            viewModel.confirmDataDeletion(consent, confirmationInput)
                                        }
                                    }
                                } else {
                                    screenView.setConfirmationError(
                                        fragment.getString(R.string.consent_lib_delete_data_confirmation_input_required_msg)
                                    )
                                }
                            }

                            else -> {
                                // do nothing
                            }
                        }
                    }

                    is ConsentAction.FinishConsent -> {
                        // do nothing
                    }

                    else -> {}
                }
            }

            else -> {
                val consentViewState = o as ConsentViewState
                Glog.debug("ConsentDeleteDataConfirmFragment", "consentViewState = $consentViewState")
                when (consentViewState) {
                    is ConsentViewState.WrongPassword -> {
                        // The typed input is kept and only the error message is set.
                        screenView.setConfirmationError(
                            fragment.getString(R.string.consent_lib_delete_data_confirmation_error_msg)
                        )
                    }

                    is ConsentViewState.ConsentError -> {
                        when (val errorType = consentViewState.consentErrorType) {
                            is ConsentErrorType.ConsentUpdateError -> {
                                // Only a GdprRevokeException406 inside a ConsentUpdateError clears
                                // the field; if the input view has no EditText nothing changes,
                                // and every other error leaves the text as typed.
                                when (errorType.exception) {
                                    is GdprRevokeException406 -> screenView.confirmationInputView.editText?.setText(
                                        null
                                    )

                                    else -> {
                                        // do nothing
                                    }
                                }
                            }

                            else -> {
                                // do nothing
                            }
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
