/*
 * Shows one consent or revoke screen built from the text packed into its arguments, and sends the
 * user's choices to the activity-scoped ConsentViewModel. newInstance writes the DTO, top image,
 * button actions, screen and scale type into a Bundle. onCreate reads them back and picks the
 * revoke or grant variants of the headline, body blocks, button labels and links into fields.
 * onViewCreated then pushes those fields into the inflated ConsentScreenView, so it relies on
 * onCreate having run first. onStart publishes the screen to the view model, and button and link
 * clicks also go through the view model.
 */
package com.garmin.android.consent.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView.ScaleType
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.garmin.android.apps.golf.R
import com.garmin.android.consent.data.api.model.ConsentBodyBlock
import com.garmin.android.consent.data.api.model.ConsentTermAndPolicy
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.data.api.model.ContentTextType
import com.garmin.android.consent.ui.view.ConsentScreenView

class ConsentViewFragment : Fragment() {
	var consentText: ConsentTextDTO? = null
	private var topImageUri: Uri? = null
	private var topImageScaleType: ScaleType = ScaleType.CENTER_CROP
	private var headlineText: String? = null
	private val bodyBlocks = ArrayList<ConsentBodyBlock>()
	private var primaryButtonText: String? = null
	private var secondaryButtonText: String? = null
	private var termsAndPolicies: List<ConsentTermAndPolicy?>? = null
	lateinit var actionPrimary: ConsentViewAction
	lateinit var actionSecondary: ConsentViewAction
	private var consentScreen: ConsentScreen? = null
	/**
	 * Scoped to the host activity, so its screen and actions values are shared with the activity
	 * and its other fragments.
	 */
	val viewModel: ConsentViewModel by activityViewModels { ConsentViewModelFactory() }


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		arguments?.let { args ->
			consentText = args.getParcelable("extra_consent_text_dto")
			topImageUri = args.getParcelable("extra_top_image_uri")
			// The scale type is stored as its enum ordinal by newInstance and restored by indexing
			// values(). CENTER_CROP's ordinal is the default when the key is absent.
			topImageScaleType = ScaleType.values()[args.getInt("extra_top_image_scale_type", ScaleType.CENTER_CROP.ordinal)]
			actionPrimary = args.getSerializable("extra_action_primary") as ConsentViewAction? ?: ConsentViewAction.OPT_OUT
			actionSecondary = args.getSerializable("extra_action_secondary") as ConsentViewAction? ?: ConsentViewAction.CANCEL
			consentScreen = args.getSerializable("extra_consent_screen") as? ConsentScreen
		}

		consentText?.let {
			// Either OPT_OUT or GO_TO_OPT_OUT as the primary action makes this a revoke screen,
			// and every text choice below then uses the revoke fields.
			val isRevoke = actionPrimary == ConsentViewAction.OPT_OUT || actionPrimary == ConsentViewAction.GO_TO_OPT_OUT
			headlineText = if (isRevoke) {
				it.revokeHeadline
			} else {
				it.headline
			}

			// The first matching case wins, so consentLoaded gives CHILD even when managedAccount
			// is set. With consentLoaded false and a managed account the result is PARENT.
			val contentType = when {
				viewModel.consentLoaded -> ContentTextType.CHILD
				viewModel.managedAccount != null -> ContentTextType.PARENT
				else -> ContentTextType.INDIVIDUAL
			}

			val copyBlocks = if (isRevoke) {
				// Uses the blocks of the first typed text whose type matches contentType. If none
				// matches, or its blocks are null, it falls back to the untyped copy blocks.
				it.revokeTexts?.firstOrNull { text -> text.type == contentType }?.textBlocks ?: it.revokeCopyBlocks
			} else {
				it.consentTexts?.firstOrNull { text -> text.type == contentType }?.textBlocks ?: it.consentCopyBlocks
			}
			// A null or empty list leaves bodyBlocks unchanged.
			copyBlocks?.takeUnless { b -> b.isEmpty() }?.let { b -> bodyBlocks.addAll(b) }

			primaryButtonText = if (isRevoke) {
				it.revokeConsentButton
			} else {
				it.grantButton
			}
			secondaryButtonText = if (isRevoke) {
				it.revokeCancelButton
			} else {
				it.rejectButton
			}

			termsAndPolicies = if (isRevoke) {
				it.revokeLinks
			} else {
				it.consentLinks
			}
		}

		setHasOptionsMenu(true)
	}

	/**
	 * Clearing drops any items already in the menu, so no options menu items appear while this
	 * fragment is shown.
	 */
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		menu.clear()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.consent_screen, container, false)
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, so coming back to this fragment announces its screen again. The
		// value is null if the screen argument was missing.
		viewModel.screen.value = consentScreen
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val consentView = view.findViewById<ConsentScreenView>(R.id.consent_screen_view)

		consentView.setTopImageScaleType(topImageScaleType)

		Glide.with(consentView).asDrawable()
			.load(topImageUri)
			.into(consentView.topImageView)

		consentView.setHeadlineText(headlineText)

		// Blocks without copy are skipped. The rest are added in list order, each with the DTO's
		// consent type id and its own emphasis flag.
		bodyBlocks.forEach { b ->
			b.copy?.let { c ->
				val emphasis = b.isEmphasis()
				consentView.addBodyText(c, consentText?.consentTypeId, emphasis)
			}
		}

		// The index tells the listener which button was clicked: 0 here and 1 for the secondary
		// button.
		consentView.setPrimaryButton(actionPrimary, primaryButtonText, ConsentViewClickListener(this, 0))
		consentView.setSecondaryButton(actionSecondary, secondaryButtonText, ConsentViewClickListener(this, 1))

		// Null entries, and entries missing either text or url, add no link. Each click posts that
		// title and url as an action on the shared view model.
		termsAndPolicies?.forEach {
			if (it != null) {
				val title = it.text
				val url = it.url

				if (title != null && url != null)
					consentView.addTermsText(title) { viewModel.actions.value = ConsentAction.TermsAndPolicyClicked(title, url) }
			}
		}
	}

	companion object {

		/**
		 * The keys written here must match the ones onCreate reads.
		 */
		fun newInstance(consentTextDTO: ConsentTextDTO, topImageUri: Uri?, actionPrimary: ConsentViewAction, actionSecondary: ConsentViewAction, consentScreen: ConsentScreen, topImageScaleType: ScaleType) =
			ConsentViewFragment().apply {
				arguments = Bundle().apply {
					putParcelable("extra_top_image_uri", topImageUri)
					putParcelable("extra_consent_text_dto", consentTextDTO)
					putInt("extra_top_image_scale_type", topImageScaleType.ordinal)
					putSerializable("extra_action_primary", actionPrimary)
					putSerializable("extra_action_secondary", actionSecondary)
					putSerializable("extra_consent_screen", consentScreen)
				}
			}
	}
}
