/*
 * Shows a privacy policy consent screen with two consents, the app's and Connect's, each with a
 * message, link and checkbox, and enables Continue only when the required boxes are ticked. Both
 * consent texts come from fragment arguments read in onCreate, which must run before onViewCreated
 * fills the views from them. Link clicks and acceptance go to the host activity through
 * ConsentActionEvent. When ConsentUtil reports that the Connect privacy consent needs a refresh,
 * the Connect views are hidden and only the first checkbox gates Continue. A managed-account
 * header is drawn in Compose from the activity-scoped view model's state.
 */
package com.garmin.android.apps.golf.ui.fragments.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.databinding.ConsentChinaPrivacyPolicyBinding
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentTextDTO
import com.garmin.android.apps.golf.ui.activities.consent.BaseConsentViewModel
import com.garmin.android.apps.golf.ui.activities.consent.ManagingAccountNotice
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.util.extensions.setGone

class CCSLConsentFragment : BaseGolfFragment(),
    ViewBindingHolder<ConsentChinaPrivacyPolicyBinding> by ViewBindingHolderImpl<ConsentChinaPrivacyPolicyBinding>() {

    /**
     * Callbacks for the host activity, which onAttach picks up when the activity implements this
     * interface.
     */
    interface ConsentActionEvent {
        fun onLinkClicked(privacyPolicyUrl: String)
        fun onConsentAccepted(consentTextDTO: ConsentTextDTO?, connectConsentTextDTO: ConsentTextDTO?)
    }

    internal lateinit var consentTextDTO: ConsentTextDTO

    internal lateinit var connectConsentTextDTO: ConsentTextDTO

    /**
     * Null unless the context given to onAttach implements ConsentActionEvent; every click handler
     * calls it with a safe call, so while it is null, link and Continue clicks do nothing.
     */
    @JvmField internal var actionEvent: ConsentActionEvent? = null

    /**
     * Read from the arguments once, on first access; it is null when there are no arguments or no
     * managed account, and that choice selects the header branch in onViewCreated.
     */
    private val managedAccountLazy: Lazy<ManagedAccountMemberDTO?> =
        lazy { arguments?.getParcelable<ManagedAccountMemberDTO>("extra_managed_account") }

    /**
     * True only when the argument is present and true; missing arguments give false.
     */
    private val visibilityLazy: Lazy<Boolean> =
        lazy { arguments?.getBoolean("extra_visibility_icon") == true }

    /**
     * Scoped to the hosting activity, so its uiState can hold a member that the activity loaded.
     */
    private val viewModel: BaseConsentViewModel by activityViewModels()

    companion object {
        const val EXTRA_CONSENT_TEXT = "extra_consent.text.dto"
        const val EXTRA_CONNECT_PRIVACY_CONSENT = "extra_connect_consent.text.dto"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ConsentActionEvent) {
            actionEvent = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if an argument is missing, so callers must put both DTOs under these two
        // keys.
        consentTextDTO = arguments?.getParcelable<ConsentTextDTO>(EXTRA_CONSENT_TEXT) as ConsentTextDTO
        connectConsentTextDTO =
            arguments?.getParcelable<ConsentTextDTO>(EXTRA_CONNECT_PRIVACY_CONSENT) as ConsentTextDTO
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ConsentChinaPrivacyPolicyBinding.inflate(inflater, container, false)
        return initBinding(binding, this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().privacyPolicyBackButton.apply {
            // The back button's visibility follows the extra_visibility_icon argument through
            // setGone.
            setGone(visibilityLazy.value)
            setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        with(requireBinding().privacyPolicyTitle) {
            text = getString(R.string.setup_privacy_policy_page_title)
        }

        with(requireBinding().privacyPolicyChildHeader) {
            if (managedAccountLazy.value != null) {
                setContent {
                    GolfTheme(true) {
                        // Prefer the loaded member, fall back to the one passed in the arguments
                        val member = (viewModel.uiState.collectAsState()
                            .value as? UiState.Success<ManagedAccountMemberDTO>)?.data
                        // The name falls back to an empty string and the image to null when
                        // neither member has one.
                        ManagingAccountNotice(
                            member?.fullName ?: managedAccountLazy.value?.fullName ?: "",
                            member?.profileImageUrlMedium
                                ?: managedAccountLazy.value?.profileImageUrlMedium,
                        )
                    }
                }
                setGone(true)
            } else {
                setGone(false)
            }
        }

        // Only the first copy block is shown; a null or empty list leaves the layout's own text.
        consentTextDTO.consentCopyBlocks?.takeIf { it.isNotEmpty() }?.let {
            with(requireBinding().privacyPolicyMessage) {
                text = it[0].copy
            }
        }
        // Only the first link is used; a null or blank URL sets the text but adds no click
        // listener.
        consentTextDTO.consentLinks?.takeIf { it.isNotEmpty() }?.let {
            val text = it[0].text
            val url = it[0].url

            with(requireBinding().privacyPolicyLink) {
                this.setText(text)
                if (!url.isNullOrBlank()) {
                    setOnClickListener {
                        actionEvent?.onLinkClicked(url)
                    }
                }
            }
        }

        // Same handling as the first consent, applied to the Connect views.
        connectConsentTextDTO.consentCopyBlocks?.takeIf { it.isNotEmpty() }?.let {
            with(requireBinding().connectPrivacyPolicyMessage) {
                text = it[0].copy
            }
        }
        connectConsentTextDTO.consentLinks?.takeIf { it.isNotEmpty() }?.let {
            val text = it[0].text
            val url = it[0].url

            with(requireBinding().connectPrivacyPolicyLink) {
                this.setText(text)
                if (!url.isNullOrBlank()) {
                    setOnClickListener {
                        actionEvent?.onLinkClicked(url)
                    }
                }
            }
        }

        // Each checkbox re-runs isConsentChecked on every change, so Continue follows the combined
        // state, not just the box that changed.
        with(requireBinding().privacyPolicyCheckbox) {
            setOnCheckedChangeListener { _, _ ->
                requireBinding().btnContinue.isEnabled =
                    isConsentChecked()
            }
        }
        with(requireBinding().connectPrivacyPolicyCheckbox) {
            setOnCheckedChangeListener { _, _ ->
                requireBinding().btnContinue.isEnabled =
                    isConsentChecked()
            }
        }

        with(requireBinding().btnContinue) {
            setOnClickListener {
                actionEvent?.onConsentAccepted(consentTextDTO, connectConsentTextDTO)
            }
            // Continue starts disabled, and only the checkbox listeners enable it; it passes both
            // DTOs even when the Connect section is hidden.
            isEnabled = false
        }

        // isConsentChecked runs the same check; when it is true, the Connect views are hidden here
        // and their checkbox stops counting there, so a hidden box cannot keep Continue disabled.
        if (ConsentUtil.needsConsentRefresh(GolfConsentFeature.CONNECT_PRIVACY)) {
            // Hide the Connect privacy policy consent
            requireBinding().connectPrivacyPolicyCheckbox.isGone = true
            requireBinding().connectPrivacyPolicyMessage.isGone = true
            requireBinding().separator2.isGone = true
            requireBinding().connectPrivacyPolicyLink.isGone = true
            requireBinding().separator3.isGone = true
        }
    }

    /**
     * Example: when a refresh is needed, ticking only the first box returns true; otherwise, the
     * first ticked with Connect unticked returns false.
     */
    fun isConsentChecked(): Boolean {
        return if (ConsentUtil.needsConsentRefresh(GolfConsentFeature.CONNECT_PRIVACY)) {
            requireBinding().privacyPolicyCheckbox.isChecked
        } else {
            requireBinding().privacyPolicyCheckbox.isChecked && requireBinding().connectPrivacyPolicyCheckbox.isChecked
        }
    }
}
