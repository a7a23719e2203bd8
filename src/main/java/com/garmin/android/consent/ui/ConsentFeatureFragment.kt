/*
 * Fragment that shows one consent type's screen using a view model shared with its host activity.
 * newInstance packs the type id, status, text DTO and device upload action into arguments, and
 * onCreate unpacks them and seeds the view model's status cache. onViewCreated then observes view
 * state and actions, and picks what to load: delete-data text, consent text alone, or consent plus
 * text. Back presses pop child fragments before letting the activity handle them.
 */
package com.garmin.android.consent.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.R
import com.garmin.android.consent.data.ConsentDeleteStatus
import com.garmin.android.consent.data.isChinaDefaultDiConnectConsent
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.api.model.ConsentTextDTO

/**
 * Fragment that renders the consent feature screen.
 */
class ConsentFeatureFragment : Fragment() {

    /**
     * activityViewModels scopes this view model to the host activity, so statusCache, viewState
     * and actions are the same instance for every fragment of that activity that requests it this
     * way.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ConsentViewModel by activityViewModels(
        factoryProducer = { ConsentViewModelFactory() }
    )
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var consentTypeId: ConsentTypeId
        private set
    var deviceUploadAction = DeviceUploadAction.NO_ACTION
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    companion object {
        /**
         * The type id is always DI_CONNECT_UPLOAD and the text DTO is stored as null, so a
         * fragment built here never finds text in its arguments and loads it through the view
         * model.
         */
        fun newInstance(
            status: ConsentStatus?,
            deviceUploadAction: DeviceUploadAction
        ): ConsentFeatureFragment {
            return ConsentFeatureFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "extra_consent_type_id",
                        ConsentTypeId.DI_CONNECT_UPLOAD
                    )
                    putParcelable("extra_consent_status", status)
                    putParcelable("extra_consent_text_dto", null)
                    putSerializable(
                        "extra_device_upload_action",
                        deviceUploadAction
                    )
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pops child entries one at a time; once none remain, the callback disables itself before
        // re-dispatching, or onBackPressed would call it again instead of reaching the next
        // handler.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    onBackPressedCallback.isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // Tied to this fragment's lifecycle, so the callback is only active while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to DI_CONNECT_UPLOAD when the argument is missing.
        consentTypeId = (
            arguments?.getSerializable("extra_consent_type_id")
                as ConsentTypeId?
            ) ?: ConsentTypeId.DI_CONNECT_UPLOAD
        // Overwrites any status already cached for this type, so onViewCreated reads the status
        // passed in.
        arguments?.getParcelable<ConsentStatus>("extra_consent_status")?.let {
            viewModel.statusCache[consentTypeId] = it
        }
        deviceUploadAction = (
            arguments?.getSerializable("extra_device_upload_action")
                as DeviceUploadAction?
            ) ?: DeviceUploadAction.NO_ACTION
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.consent_feature_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed, not the
        // fragment.
        val viewStateObserver = ConsentFeatureObserver(this, 0)
        viewModel.viewState.observe(viewLifecycleOwner, viewStateObserver)

        val actionObserver = ConsentFeatureObserver(this, 1)
        // LiveData hands a new observer its current value, so clearing it first keeps an action
        // left from an earlier view from being handled again.
        viewModel.actions.value = null
        viewModel.actions.observe(viewLifecycleOwner, actionObserver)

        val deleteStatus = viewModel.statusCache[consentTypeId]?.deleteStatus
        val userOption = viewModel.statusCache[consentTypeId]?.userOption

        // Example: DI_CONNECT_UPLOAD, OPT_OUT and PASSWORD_CHECK_FAILED load the delete-data text;
        // the same type with OPT_IN goes to the else branch.
        if (consentTypeId == ConsentTypeId.DI_CONNECT_UPLOAD &&
            (userOption == ConsentUserOption.OPT_OUT) &&
            (deleteStatus == ConsentDeleteStatus.NOT_CONFIRMED ||
                deleteStatus == ConsentDeleteStatus.LOCATION_CHANGED ||
                deleteStatus == ConsentDeleteStatus.PASSWORD_CHECK_FAILED)
        ) {
            viewModel.fetchDeleteDataScreenText()
        } else {
            val consentTextDTO: ConsentTextDTO? =
                arguments?.getParcelable("extra_consent_text_dto")
            // Show cached text directly, otherwise load what is missing
            val status = viewModel.statusCache[consentTypeId]
            // Status plus text shows at once; status alone fetches only text; no cached status
            // fetches both.
            if (status != null && consentTextDTO != null) {
                viewModel.viewState.value = ConsentViewState.ShowConsent(
                    status.isChinaDefaultDiConnectConsent(),
                    consentTextDTO
                )
            } else if (status != null) {
                viewModel.fetchConsentText(consentTypeId, status.isChinaDefaultDiConnectConsent())
            } else {
                viewModel.fetchConsentWithText(consentTypeId)
            }
        }
    }
}
