/*
 * Builds the subscription feedback form: a rating list, a free-text input, an optional
 * feature-chip section and a send button, all driven by a FeedbackViewModel. The config-building
 * overload assembles a FeedbackConfig from string resources and hands it to a view model created
 * with an initializer. The view-model overload seeds the rate options once, then reads the view
 * model's state flows so each edit recomposes the form. Row taps, text edits, chip updates and the
 * send action are routed through callback objects that receive the view model and, where needed,
 * the rate row or back callback.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import util.helpers.MiscHelpers
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.getBackgroundColor
import com.garmin.android.apps.golf.biz.managers.getOutlineColor
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsActionRunner
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Renders the form for an existing view model; back is invoked with false when the title bar arrow
 * is tapped, and the send action receives back as well.
 */
@Composable
fun FeedbackScreen(viewModel: FeedbackViewModel, back: (Boolean) -> Unit ) {
    val context = LocalContext.current

    // Fill the rate options and start loading only on the first composition.
    if (!viewModel.feedbackSent) {
        // The flag is set before the options are built, and it lives on the view model rather than
        // in composition, so this block does not run again on recomposition.
        viewModel.feedbackSent = true

        // Each RateOptions entry becomes an unselected RateData whose label is resolved through
        // the context at this moment; rateValue carries the entry's analyticsName.
        viewModel.ratesFlow.value = RateOptions.entries.map {
            RateData(
                string = context.getString(it.labelRes ),
                isSelected = false,
                iconRes = it.iconRes,
                rateValue = it.analyticsName,
            )
        }

        // Called once, only after ratesFlow already holds the full option list.
        viewModel.onInit()
    }

    // Each collected flow triggers recomposition of this screen when the view model emits a new
    // value.
    val feedbackText by viewModel.feedbackText.collectAsState()
    val chipsState by viewModel.selectedChipsState.collectAsState()
    val chipFeedbackState by viewModel.chipFeedbackState.collectAsState()
    val isSubmitting by viewModel.isSubmitting.collectAsState()
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                image = GdsIcons.arrowLeft,
                title = viewModel.featureName,
                descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
                onClick = { back(false) }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .imePadding()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Spacing tokens come from the design system so every gap in the column uses the
                // same scale.
                val itemSpacing = Gds.defaultDimensions.spacing
                Spacer(modifier = Modifier.padding(top = itemSpacing.large))

                RateSection(viewModel)

                Spacer(modifier = Modifier.padding(top = itemSpacing.extraLarge))
                // The setter is remembered per view model, so recompositions pass the same
                // callback instance instead of a new lambda each time.
                FeedbackInput(
                    Modifier,
                    config = viewModel.inputConfig,
                    value = feedbackText,
                    onValueChange = remember(viewModel) { FeedbackValueSetter(viewModel, 0) },
                )

                Spacer(modifier = Modifier.padding(top = itemSpacing.extraLarge))

                // A null chip config skips the whole section; the config-building overload returns
                // null when there are no subscription features.
                viewModel.chipSectionConfig?.let {
                    FeedbackChipSection(
                        config = it,
                        selectedChipKeys = chipsState,
                        feedbackValue = chipFeedbackState,
                        onChipsUpdated = remember(viewModel) { FeedbackValueSetter(viewModel, 1) },
                        onFeedbackUpdated = remember(viewModel) { FeedbackValueSetter(viewModel, 2) },
                    )
                }
                // The button is disabled while isSubmitting is true, which blocks repeat sends
                // during a submission; the remembered click handler is rebuilt only if viewModel
                // or back changes.
                Button.Primary(
                    onClick = remember(viewModel, back) { { ChildAccountsActionRunner(17, viewModel, back)() } },
                    icon = null,
                    text = stringResource(R.string.common_send),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(itemSpacing.large),
                    enabled = !isSubmitting
                )
            }
        }
    )
}


/**
 * Resolves all labels from string resources and builds the subscription feedback config, then
 * delegates to the view-model overload.
 */
@Composable
fun FeedbackScreen(back: (Boolean) -> Unit ) {
    val featureName = stringResource(R.string.golf_lbl_garmin_golf_membership)
    // Features are ordered by their sort value before mapping, so chip order follows sort, not
    // declaration order.
    val features = SubscriptionFeature.entries.sortedBy { it.sort }.map {
        val label = stringResource(it.labelRes())
        // The same resolved label is passed for both text arguments of the chip.
        FeedbackChip(it.key, label, label)
    }
    // With AT_MOST_ONE, a user can pick zero or one feature chip, plus its own follow-up text
    // input.
    val chipSectionConfig = if (features.isNotEmpty()) FeedbackChipSectionConfig(
        headline = stringResource(R.string.which_subscription_feature_valuable, featureName),
        chips = ArrayList(features),
        selectionType = FeedbackChipSelectionType.AT_MOST_ONE,
        inputConfig = FeedbackInputConfig(
            headline = stringResource(R.string.lbl_additional_features_question),
            hint = stringResource(R.string.please_specify_lower),
        )
    ) else null

    // Built again on every composition, but the view model below only reads it when it is first
    // created.
    val config = FeedbackConfig(
        type = FeedbackFeatureType.SUBSCRIPTION,
        title = stringResource(R.string.feature_feedback, featureName),
        rateHeadline = stringResource(R.string.how_would_you_rate_subscription, featureName),
        inputConfig = FeedbackInputConfig(
            headline = stringResource(R.string.lbl_additional_feedback),
            hint = stringResource(R.string.add_feedback),
        ),
        chipsConfig = chipSectionConfig
    )

    // The initializer runs only when no FeedbackViewModel exists yet for the current
    // ViewModelStoreOwner; after that the existing instance and its original config are reused.
    FeedbackScreen(
        viewModel = viewModel<FeedbackViewModel>(
            initializer = {
                FeedbackViewModel(config)
            }
        ),
        back = back
    )
}

/**
 * Shows the heading and one radio-style row per entry in the model's rates flow, redrawing
 * whenever that flow emits.
 */
@Composable
fun RateSection(model: FeedbackViewModel) {
    val rates by model.rates.collectAsState()

    val itemSpacing = Gds.defaultDimensions.spacing
    // The heading text is the model's featureId value, styled like the row labels.
    Text(
        model.featureId,
        modifier = Modifier
            .padding(horizontal = itemSpacing.large)
            .padding(bottom = itemSpacing.medium),
        style = Gds.defaultType.titleSmall.withPrimaryColor()
    )

    Column(
        modifier = Modifier
            .selectableGroup()
    ) {
        // Each row is selectable with the RadioButton role inside a selectableGroup, so
        // accessibility services treat the rows as one single-choice group; its click handler is
        // remembered per model and rate pair.
        rates.forEach { rate ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = rate.isSelected,
                        onClick = remember(model, rate) {{ ChildAccountsActionRunner(16, model, rate)() }},
                        role = Role.RadioButton
                    )
                    .background(color = getOutlineColor())
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The leading icon is decorative, so it has no content description; the row label
                // carries the meaning.
                Icon(
                    painter = painterResource(rate.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(Gds.defaultDimensions.icon.large),
                    tint = getBackgroundColor(),
                )
                // weight(1f) lets the label take the remaining width, pushing the checkmark to the
                // row's end.
                Text(
                    text = rate.string,
                    modifier = Modifier
                        .padding(
                            start = Gds.defaultDimensions.spacing.large,
                            end = Gds.defaultDimensions.spacing.large
                        )
                        .weight(1f),
                    style = Gds.defaultType.titleSmall.withPrimaryColor()
                )
                // The checkmark is always laid out and only its alpha changes between 0 and 1, so
                // rows keep the same width whether selected or not.
                Icon(
                    painter = painterResource(R.drawable.ic_chackmark),
                    contentDescription = null,
                    modifier = Modifier.alpha(
                        if (rate.isSelected) 1f else 0f
                    ),
                    tint = MiscHelpers.getThemeColor()
                )

            }
        }
    }
}
