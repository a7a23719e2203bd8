/*
 * Shows a confirmation screen for deleting consent data, built from arguments and the
 * activity-scoped view model. onCreate reads two parceled text DTOs, the top image URI, its scale
 * type and an email address. It then picks the body text blocks, button labels and links, so it
 * must run before onViewCreated reads them. onViewCreated fills a ConsentScreenView, shows the
 * confirmation input and message, and makes the buttons and links post ConsentAction values to the
 * view model. Two ConsentDeleteDataObserver instances react to the actions and viewState streams
 * for the view's lifetime, and onStart records this screen in the view model.
 */
package com.garmin.android.consent.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.garmin.android.apps.golf.R
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.api.model.ConsentBodyBlock
import com.garmin.android.consent.data.api.model.ConsentTermAndPolicy
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.data.api.model.ContentTextType
import com.garmin.android.consent.ui.view.ConsentScreenView

private const val EXTRA_CONFIRM_REVOKE_TEXT_DTO = "extra_confirm_revoke_text_dto"
private const val EXTRA_CONSENT_TEXT_DTO = "extra_consent_text_dto"
private const val EXTRA_TOP_IMAGE_URI = "extra_top_image_uri"
private const val EXTRA_TOP_IMAGE_SCALE_TYPE = "extra_top_image_scale_type"
private const val EXTRA_EMAIL_ADDRESS = "extra_email_address"

/**
 * Confirmation screen for deleting the consent data.
 */
public class ConsentDeleteDataConfirmFragment : Fragment() {
    /**
     * Scoped to the host activity, so fragments of the same activity share this instance and see
     * the actions posted here.
     */
    val viewModel: ConsentViewModel by activityViewModels(factoryProducer = { ConsentViewModelFactory() })
    private var topImageUri: Uri? = null
    private var topImageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    /**
     * Attached to both button actions; while it is null, neither button posts anything.
     */
    var consentTextDto: ConsentTextDTO? = null
    /**
     * Source of the headline, body blocks, button labels and links; if the argument is absent,
     * these stay null or empty.
     */
    private var confirmRevokeTextDto: ConsentTextDTO? = null
    private var headline: String? = null
    private val bodyBlocks: ArrayList<ConsentBodyBlock> = ArrayList()
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var termsAndPolicies: List<ConsentTermAndPolicy?>? = null

    private var emailAddress: String? = null

    private val confirmAction = ConsentViewAction.CONFIRM_DELETE_DATA
    private val cancelAction = ConsentViewAction.CONFIRM_DELETE_DATA_CANCEL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            confirmRevokeTextDto = getParcelable(EXTRA_CONFIRM_REVOKE_TEXT_DTO)
            consentTextDto = getParcelable(EXTRA_CONSENT_TEXT_DTO)
            topImageUri = getParcelable(EXTRA_TOP_IMAGE_URI)
            // The scale type arrives as an enum ordinal, defaulting to CENTER_CROP's ordinal when
            // the key is missing; a stored value must be a valid index into values().
            topImageScaleType = ImageView.ScaleType.values()[getInt(
                EXTRA_TOP_IMAGE_SCALE_TYPE,
                ImageView.ScaleType.CENTER_CROP.ordinal
            )]
            emailAddress = getString(EXTRA_EMAIL_ADDRESS)
        }

        confirmRevokeTextDto?.let { dto ->
            headline = dto.headline
            // Checked in order, so a loaded consent wins over a managed account. For example,
            // consentLoaded false with managedAccount set gives PARENT, and both unset gives
            // INDIVIDUAL.
            val contentType = when {
                viewModel.consentLoaded -> ContentTextType.CHILD
                viewModel.managedAccount != null -> ContentTextType.PARENT
                else -> ContentTextType.INDIVIDUAL
            }

            // The text blocks for the content type, else the default copy blocks
            val cardTextBlock = dto.consentTexts?.firstOrNull {
                it.type == contentType
            }?.textBlocks ?: dto.consentCopyBlocks

            // A null or empty block list adds nothing, leaving the body without text.
            cardTextBlock?.let {
                if (it.isNotEmpty()) {
                    bodyBlocks.addAll(it)
                }
            }

            positiveButtonText = dto.grantButton
            negativeButtonText = dto.rejectButton
            termsAndPolicies = dto.consentLinks
        }

        // Takes part in options menu creation so the menu can be emptied below, leaving no menu
        // items while this screen shows.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.consent_screen, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so the view model's screen is set again when the
        // user returns to this fragment.
        viewModel.screen.value = ConsentScreen.DELETE_DATA_CONFIRMATION
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenView: ConsentScreenView = view.findViewById(R.id.consent_screen_view)
        screenView.setTopImageScaleType(topImageScaleType)
        Glide.with(screenView).asDrawable().load(topImageUri).into(screenView.topImageView)
        screenView.setHeadlineText(headline)

        if (bodyBlocks.isNotEmpty()) {
            for (block: ConsentBodyBlock in bodyBlocks) {
                // Blocks without copy are skipped; each shown block keeps its emphasis flag and
                // the revoke DTO's consent type.
                block.copy?.let {
                    screenView.addBodyText(it, confirmRevokeTextDto?.consentTypeId, block.isEmphasis())
                }
            }
        }

        // The third argument is 0 for the actions stream and 1 for the viewState stream; both
        // observers stop with the view lifecycle.
        viewModel.actions.observe(viewLifecycleOwner, Observer(ConsentDeleteDataObserver(this, screenView, 0)))
        viewModel.viewState.observe(viewLifecycleOwner, Observer(ConsentDeleteDataObserver(this, screenView, 1)))

        screenView.confirmationInputView.visibility = View.VISIBLE
        screenView.confirmationTextView.visibility = View.VISIBLE
        val getString: String =
            getString(R.string.consent_lib_delete_data_confirmation_msg, emailAddress)
        screenView.confirmationTextView.text = getString

        // Only a non-negative headline line height is copied to the confirmation text; otherwise
        // that text keeps its own line height.
        screenView.headlineLineHeight.takeIf {
            it >= 0
        }?.let {
            screenView.confirmationTextView.lineHeight = it
        }

        screenView.setPrimaryButton(
            confirmAction,
            positiveButtonText
        ) {
            // The observer reads the typed password and starts the deletion.
            consentTextDto?.let { viewModel.actions.value = ConsentAction.ConsentActionClicked(confirmAction, it) }
        }

        screenView.setSecondaryButton(
            cancelAction,
            negativeButtonText
        ) {
            // Cancel posts the same action type as confirm, told apart only by the view action.
            consentTextDto?.let { viewModel.actions.value = ConsentAction.ConsentActionClicked(cancelAction, it) }
        }

        // Null entries are dropped, and links missing either text or URL get no terms text.
        termsAndPolicies?.filterNotNull()?.forEach { policy: ConsentTermAndPolicy ->
            val title: String? = policy.text
            val url: String? = policy.url
            if (title != null && url != null) {
                screenView.addTermsText(title) {
                    viewModel.actions.value = ConsentAction.TermsAndPolicyClicked(title, url)
                }
            }
        }
    }
}
