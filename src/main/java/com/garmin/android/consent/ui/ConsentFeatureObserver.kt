/*
 * Drives the consent feature screen from its ViewModel: branch 0 turns each ConsentViewState into
 * a child fragment swap in consent_feature_fragment_container, and any other branch turns each
 * ConsentAction click into a ViewModel call, a dialog or a back press. Clicks reach the action
 * branch after ConsentViewClickListener posts them to the ViewModel's actions. A screen added by
 * the state branch under the tag REVOKED_NOT_CONFIRMED later changes what action ordinal 1 does.
 * Every screen shown is reported through recordConsentShown, which needs
 * GarminConsent.consentAppDelegate to be a ConsentAppDelegateImpl.
 */
package com.garmin.android.consent.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.apps.golf.R
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import kotlin.NoWhenBranchMatchedException

/**
 * The observer that gets called when the viewState or action of the related ViewModel changes
 */
class ConsentFeatureObserver(
    val fragment: ConsentFeatureFragment,
    val branch: Int
) : (Any?) -> Unit {
    /**
     * In branch 0 a null or a value of the wrong type throws at the cast; the action branch casts
     * to a nullable type, so a null there matches no case and does nothing.
     */
    override fun invoke(o: Any?) {
        when (branch) {
            0 -> {
                val consentViewState = o as ConsentViewState
                Glog.debug("ConsentFeatureFragment", "consentViewState = $consentViewState")
                when (consentViewState) {
                    is ConsentViewState.ShowConsent -> {
                        // show primary / secondary action
                        val consentViewAction: ConsentViewAction
                        val consentViewActionSecondary: ConsentViewAction
                        val topImageScaleType = ImageView.ScaleType.CENTER_CROP
                        val screen: ConsentScreen
                        // Example: showRequireConsent true with consentLoaded false gives the
                        // opting-in screen with AGREE and DO_NOT_AGREE; once consentLoaded is true
                        // the primary becomes CONSENT_ACCESS_REQUIRED. With showRequireConsent
                        // false it is the opting-out screen with OPT_OUT and CANCEL.
                        if (consentViewState.showRequireConsent) {
                            screen = ConsentScreen.CONSENT_OPTING_IN
                            consentViewAction = if (fragment.viewModel.consentLoaded) {
                                ConsentViewAction.CONSENT_ACCESS_REQUIRED
                            } else {
                                ConsentViewAction.AGREE
                            }
                            consentViewActionSecondary = ConsentViewAction.DO_NOT_AGREE
                        } else {
                            screen = ConsentScreen.CONSENT_OPTING_OUT
                            consentViewAction = ConsentViewAction.OPT_OUT
                            consentViewActionSecondary = ConsentViewAction.CANCEL
                        }
                        // The cast throws ClassCastException if another delegate type is
                        // installed; the shown record is written each time this state arrives,
                        // including repeats of the same state.
                        val consentApp = GarminConsent.consentAppDelegate as ConsentAppDelegateImpl
                        val topImageUri =
                            consentApp.getTopImageUri(fragment.requireContext(), fragment.consentTypeId)
                        consentApp.recordConsentShown(fragment.consentTypeId)
                        val consentViewFragment = ConsentViewFragment.newInstance(
                            consentTextDTO = consentViewState.consentTextDTO,
                            topImageUri = topImageUri,
                            actionPrimary = consentViewAction,
                            actionSecondary = consentViewActionSecondary,
                            consentScreen = screen,
                            topImageScaleType = topImageScaleType
                        )
                        val transaction = fragment.childFragmentManager.beginTransaction()
                        val currentFragment =
                            fragment.childFragmentManager.findFragmentById(R.id.consent_feature_fragment_container)
                        // A back-stack entry is added only when a visible fragment already fills
                        // the container, so the first screen placed into an empty or hidden
                        // container gets no entry and back does not return to that empty
                        // container.
                        if (currentFragment != null && currentFragment.isVisible) {
                            transaction.addToBackStack(null)
                        }
                        transaction.replace(R.id.consent_feature_fragment_container, consentViewFragment)
                        // commit runs asynchronously and is allowed only before the host
                        // fragment's state has been saved.
                        transaction.commit()
                    }

                    is ConsentViewState.ShowDeleteDataConfirmation -> {
                        val confirmDeleteDataTextDTO = consentViewState.confirmDeleteDataTextDTO
                        val consentOptOutTextDTO = consentViewState.consentOptOutTextDTO
                        // Each bundle key is a plain string, so the fragment reading these
                        // arguments must use exactly the same spelling.
                        val topImageUri = (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).getTopImageUri(
                            fragment.requireContext(),
                            fragment.consentTypeId
                        )
                        val userEmailAddress = consentViewState.userEmailAddress
                        (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).recordConsentShown(fragment.consentTypeId)
                        val topImageScaleType = ImageView.ScaleType.CENTER_CROP
                        val args = Bundle()
                        val deleteDataConfirmFragment =
                            ConsentDeleteDataConfirmFragment()
                        args.apply {
                            putParcelable("extra_top_image_uri", topImageUri)
                            putParcelable(
                                "extra_confirm_revoke_text_dto",
                                confirmDeleteDataTextDTO
                            )
                            putParcelable("extra_consent_text_dto", consentOptOutTextDTO)
                            // The scale type is stored as its ordinal, so a reader has to map it
                            // back through ImageView.ScaleType.values() in declaration order.
                            putInt(
                                "extra_top_image_scale_type",
                                topImageScaleType.ordinal
                            )
                            putString("extra_email_address", userEmailAddress)
                        }
                        deleteDataConfirmFragment.arguments = args
                        val transaction = fragment.childFragmentManager.beginTransaction()
                        // Unlike the consent screens, this screen always gets a back-stack entry,
                        // so back returns to whatever it replaced.
                        transaction.addToBackStack(null)
                        transaction.replace(R.id.consent_feature_fragment_container, deleteDataConfirmFragment)
                        transaction.commit()
                    }

                    is ConsentViewState.ShowDeleteNotConfirmed -> {
                        // The image is always looked up for DI_CONNECT_UPLOAD, whatever
                        // consentTypeId the fragment holds, while the shown record below still
                        // uses the fragment's own id.
                        val topImageUri = (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).getTopImageUri(
                            fragment.requireContext(),
                            ConsentTypeId.DI_CONNECT_UPLOAD
                        )
                        val consentViewAction: ConsentViewAction
                        val consentViewActionSecondary: ConsentViewAction
                        val topImageScaleType = ImageView.ScaleType.CENTER_CROP
                        val screen = ConsentScreen.REVOKED_NOT_CONFIRMED
                        consentViewAction = ConsentViewAction.GO_TO_OPT_IN
                        consentViewActionSecondary = ConsentViewAction.GO_TO_OPT_OUT
                        val consentApp = GarminConsent.consentAppDelegate as ConsentAppDelegateImpl
                        consentApp.recordConsentShown(fragment.consentTypeId)
                        val consentViewFragment = ConsentViewFragment.newInstance(
                            consentTextDTO = consentViewState.consentTextDTO,
                            topImageUri = topImageUri,
                            actionPrimary = consentViewAction,
                            actionSecondary = consentViewActionSecondary,
                            consentScreen = screen,
                            topImageScaleType = topImageScaleType
                        )
                        val transaction = fragment.childFragmentManager.beginTransaction()
                        val currentFragment =
                            fragment.childFragmentManager.findFragmentById(R.id.consent_feature_fragment_container)
                        // Same rule as for the consent screen: the entry is added only over a
                        // visible fragment.
                        if (currentFragment != null && currentFragment.isVisible) {
                            transaction.addToBackStack(null)
                        }
                        // The REVOKED_NOT_CONFIRMED tag is the marker the action branch checks
                        // before it handles action ordinal 1.
                        transaction.replace(
                            R.id.consent_feature_fragment_container,
                            consentViewFragment,
                            "REVOKED_NOT_CONFIRMED"
                        )
                        transaction.commit()
                    }

                    is ConsentViewState.ConsentUpdateSuccess -> {
                        // Success becomes a FinishConsent action that carries the type id, user
                        // option and device upload result; this observer's own action branch
                        // ignores FinishConsent, so it has no effect here.
                        fragment.viewModel.actions.value = ConsentAction.FinishConsent(
                            consentViewState.consentTypeId,
                            consentViewState.userOption,
                            consentViewState.deviceUploadResult
                        )
                    }
                    else -> {
                    }
                }
            }

            else -> {
                val consentAction = o as ConsentAction?
                Glog.debug("ConsentFeatureFragment", "consentAction = $consentAction")
                when (consentAction) {
                    is ConsentAction.ConsentActionClicked -> {
                        // Every handled click carries the consent text it was made on, and that
                        // text is passed on unchanged to updateConsent or confirmOptOut.
                        val consent = consentAction.consentTextDTO
                        // branches follow the declaration order of ConsentViewAction
                        when (consentAction.consentViewAction.ordinal) {
                            0 -> {
                                // Only DI_CONNECT_UPLOAD consults deviceUploadAction; every other
                                // type opts in at once with a null device-upload value.
                                if (fragment.consentTypeId == ConsentTypeId.DI_CONNECT_UPLOAD) {
                                    // branches follow the declaration order of DeviceUploadAction
                                    when (fragment.deviceUploadAction.ordinal) {
                                        // Ordinal 1 asks the user first. The dialog cannot be
                                        // cancelled, so one of its two buttons always decides:
                                        // Allow passes true, Not now passes false.
                                        1 -> {
                                            // Nothing is sent until a button is pressed, and the
                                            // listener reads fragment.viewModel and consentTypeId
                                            // at that moment, not when the dialog is built.
                                            AlertDialog.Builder(fragment.requireContext())
                                                .setCancelable(false)
                                                .setTitle(R.string.consent_lib_device_upload_ask_alert_title)
                                                .setMessage(fragment.getString(R.string.consent_lib_device_upload_ask_alert_msg))
                                                .setPositiveButton(
                                                    fragment.getString(R.string.consent_lib_lbl_allow),
                                                    ConsentUploadDialogClickListener(fragment, consent, 0)
                                                )
                                                .setNegativeButton(
                                                    fragment.getString(R.string.consent_lib_lbl_not_now),
                                                    ConsentUploadDialogClickListener(fragment, consent, 1)
                                                )
                                                .create()
                                                .show()
                                        }

                                        // Ordinal 2 opts in with upload true without asking.
                                        // Ordinal 0 opts in with a null upload result.
                                        2 -> {
                                            fragment.viewModel.updateConsent(
                                                fragment.consentTypeId,
                                                ConsentUserOption.OPT_IN,
                                                consent,
                                                true
                                            )
                                        }

                                        0 -> {
                                            fragment.viewModel.updateConsent(
                                                fragment.consentTypeId,
                                                ConsentUserOption.OPT_IN,
                                                consent,
                                                null
                                            )
                                        }

                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                } else {
                                    fragment.viewModel.updateConsent(
                                        fragment.consentTypeId,
                                        ConsentUserOption.OPT_IN,
                                        consent,
                                        null
                                    )
                                }
                            }

                            1 -> {
                                // While a fragment tagged REVOKED_NOT_CONFIRMED is in the child
                                // manager, even if not visible, this click only presses back;
                                // otherwise it asks the ViewModel to confirm an opt-out with false
                                // as the second argument.
                                if (fragment.childFragmentManager.findFragmentByTag("REVOKED_NOT_CONFIRMED") != null) {
                                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                                } else {
                                    val viewModel = fragment.viewModel
                                    val consentTypeId = fragment.consentTypeId
                                    Glog.debug(
                                        "ConsentFeatureViewModel",
                                        "doNotAgreeConsent($consentTypeId , $consent)"
                                    )
                                    viewModel.confirmOptOut(consentTypeId, false, consent)
                                }
                            }

                            2 -> {
                                val viewModel = fragment.viewModel
                                val consentTypeId = fragment.consentTypeId
                                Glog.debug("ConsentFeatureViewModel", "optOutConsent($consentTypeId , $consent)")
                                // Example: for DI_CONNECT_UPLOAD this click opts out at once
                                // through updateConsent, leaving device upload at that method's
                                // default; for any other type it goes through confirmOptOut with
                                // true, where ordinal 1 passes false.
                                if (consentTypeId == ConsentTypeId.DI_CONNECT_UPLOAD) {
                                    viewModel.updateConsent(consentTypeId, ConsentUserOption.OPT_OUT, consent)
                                } else {
                                    viewModel.confirmOptOut(consentTypeId, true, consent)
                                }
                            }

                            // Ordinals 3 and 7 are handled the same way: a back press through the
                            // activity's dispatcher, which runs any enabled callbacks before the
                            // default back behaviour.
                            3, 7 -> {
                                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                            }

                            4 -> {
                                // Ordinals 4 and 5 fetch the consent text again for the same type
                                // and differ only in the boolean they pass, true here and false
                                // below.
                                fragment.viewModel.fetchConsentText(fragment.consentTypeId, true)
                            }

                            5 -> {
                                fragment.viewModel.fetchConsentText(fragment.consentTypeId, false)
                            }

                            // Ordinal 6 is accepted and does nothing, while an ordinal not listed
                            // here throws NoWhenBranchMatchedException.
                            6 -> {
                                // do nothing
                            }

                            8 -> {
                                // This state matches none of the cases in branch 0 of this class,
                                // so this class's own state branch ignores it.
                                fragment.viewModel.viewState.value =
                                    ConsentViewState.ShowManagerConsentRequired
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    is ConsentAction.FinishConsent -> {
                        // do nothing
                    }

                    else -> {}
                }
            }
        }
    }
}
