/*
 * Shows the membership plans the user can buy, starts the chosen purchase, and reacts to the
 * outcome. SubscriptionSelectionScreen builds the plan list from the provider's subscription
 * status. It watches the view model's billing response and turns each response into a dialog, a
 * store redirect, or an exit. It passes the list and a shared selected-index state to
 * SubscriptionSelectionContent, which draws one SelectableSubscriptionCard per plan and one
 * FeatureDescriptionRow per feature. Google plans go through the view model's billing calls. UAC
 * plans go through a web purchase activity whose result comes back through an activity-result
 * launcher.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.app.Activity
import android.content.ActivityNotFoundException
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.BillingClientPurchaseResponse
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.LegacySubscriptionManager
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.LoadingError
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.PurchaseAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.TrialAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.Unavailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.toSubscriptionFeatures
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalytics
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsEventType
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsImpl
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageName
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageType
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsSelection
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.common.RunOnce
import com.garmin.android.apps.golf.v3.ui.widget.BulletPointTextRow
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.check
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.Tag
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import com.garmin.subscriptions.purchase.InAppPurchaseToolbarConfig
import com.garmin.subscriptions.purchase.InAppPurchaseViewConfig
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.text.NumberFormat
import kotlinx.coroutines.launch

/**
 * Leaves at once through back when the status offers neither a trial nor a purchase. Otherwise it
 * draws the plan content and handles purchase outcomes. Success or an already-owned item forces a
 * status refresh and then calls exitFlow. A completed UAC web purchase instead hands the selected
 * plan to navigateToCompletion.
 */
@Composable
fun SubscriptionSelectionScreen(
    back: () -> Unit,
    exitFlow: () -> Unit,
    navigateToCompletion: (SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>) -> Unit,
    analytics: SubscriptionAnalytics = SubscriptionAnalyticsImpl(),
    model: SubscriptionSelectionViewModel = viewModel(),
) {
    val context = LocalContext.current
    // The activity is needed both to start the purchase flows and to host the Google Play Services
    // error dialog.
    val activity = LocalActivity.current
    val coroutineScope = rememberCoroutineScope()

    // Holds the list a purchase was started from; null means it is derived from the current status.
    val subscriptions = rememberSaveable { mutableStateOf<SelectableSubscriptions?>(null) }
    // Starts at 0, so the first plan is preselected. It survives configuration changes and is the
    // same state object that the cards and the bottom button read and write.
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }

    // Reading the provider's flow through collectAsState recomposes the screen each time the
    // status changes.
    val subscriptionStatus = SubscriptionProvider.subscriptionStatus.collectAsState().value

    // Once a plan is tapped, the pinned list wins over the live status, so a status change
    // mid-purchase cannot swap the plans. For example, TrialAvailable yields a list flagged as a
    // trial, which makes the button read as a free trial.
    val subData = subscriptions.value ?: when (val status = subscriptionStatus) {
        is TrialAvailable -> remember(status) {
            SelectableSubscriptions.fromSubscriptions(status.subscriptions, true)
        }
        is PurchaseAvailable -> remember(status) {
            SelectableSubscriptions.fromSubscriptions(status.subscriptions, false)
        }
        is ActiveSubscription, LoadingError, Unavailable, null -> {
            // Screen not applicable in this state; bail out.
            LaunchedEffect(true) { back() }
            // Returning here skips everything below, so no content, dialogs or billing setup are
            // composed while the exit runs.
            return
        }
    }

    // The three dialog flags are saveable, so an open dialog is shown again after a configuration
    // change.
    val showGeneralErrorDialog = rememberSaveable { mutableStateOf(false) }
    val showPurchaseFailedDialog = rememberSaveable { mutableStateOf(false) }
    val showPendingDialog = rememberSaveable { mutableStateOf(false) }

    // A non-null value is a billing outcome that this composition has not yet handled.
    val purchaseResponse = model.purchaseResponse.collectAsState().value
    // Held only in memory and set only on success. It replaces the plans with a loading indicator
    // while the refresh and exit run, so no second purchase can be started.
    val purchasesLoading = remember { mutableStateOf(false) }
    if (purchaseResponse != null) {
        // In this branch the response is not cleared, so it stays set. The effect's constant key
        // makes the refresh-and-exit run once while the branch stays in composition.
        if (purchaseResponse == BillingClientPurchaseResponse.PURCHASE_SUCCEEDED ||
            purchaseResponse == BillingClientPurchaseResponse.ITEM_ALREADY_OWNED
        ) {
            LaunchedEffect(Unit) {
                // A forced refresh makes the new subscription visible before exitFlow is called;
                // exitFlow runs only after this call returns.
                SubscriptionProvider.refreshSubscriptionStatus(forceRefresh = true)
                exitFlow()
            }
            purchasesLoading.value = true
        } else {
            // The success and already-owned values are listed again further down, but they never
            // reach this when because the if above takes them.
            when (purchaseResponse) {
                BillingClientPurchaseResponse.BILLING_ERROR,
                BillingClientPurchaseResponse.BILLING_SERVICE_DISCONNECTED,
                BillingClientPurchaseResponse.PURCHASE_ERROR,
                BillingClientPurchaseResponse.ITEM_NOT_AVAILABLE -> {
                    showPurchaseFailedDialog.value = true
                }
                // Tries the market scheme first. If no activity can open it, Google Play Services
                // is checked. When the services are unhealthy, Google's resolution dialog is
                // shown; otherwise the store's web page for this package is opened.
                BillingClientPurchaseResponse.BILLING_UNAVAILABLE -> {
                    try {
                        WebUtil.openUrl(context, "market://")
                    } catch (anfe: ActivityNotFoundException) {
                        val googleApi = GoogleApiAvailability.getInstance()
                        val result = googleApi.isGooglePlayServicesAvailable(context)
                        if (result != ConnectionResult.SUCCESS) {
                            // getErrorDialog can return null, in which case nothing is shown; the
                            // request code 0 is passed through unchanged.
                            googleApi.getErrorDialog(activity, result, 0)?.show()
                        } else {
                            WebUtil.openUrl(context, "https://play.google.com/store/apps/details?id=${context.packageName}")
                        }
                    }
                }
                // Only an unhealthy Play Services state shows the resolution dialog; a SUCCESS
                // result leads to no visible action.
                BillingClientPurchaseResponse.GOOGLE_PLAY_SERVICE_UNAVAILABLE -> {
                    val googleApi = GoogleApiAvailability.getInstance()
                    val result = googleApi.isGooglePlayServicesAvailable(context)
                    if (result != ConnectionResult.SUCCESS) {
                        googleApi.getErrorDialog(activity, result, 0)?.show()
                    }
                }
                BillingClientPurchaseResponse.PURCHASE_PENDING -> {
                    showPendingDialog.value = true
                }
                BillingClientPurchaseResponse.LAUNCH_ERROR,
                BillingClientPurchaseResponse.UNKNOWN_ERROR -> {
                    showGeneralErrorDialog.value = true
                }
                BillingClientPurchaseResponse.USER_CANCELLED,
                BillingClientPurchaseResponse.PURCHASE_SUCCEEDED,
                BillingClientPurchaseResponse.ITEM_ALREADY_OWNED -> {
                    // Nothing to do.
                }
            }
            // Clearing the response stops the next recomposition from repeating the same dialog or
            // redirect. Clearing the pinned list lets the plans follow the live status again.
            model.purchaseResponse.value = null
            subscriptions.value = null
        }
    }

    // Rebuilt on each composition from the current theme colours and localized strings, and used
    // only when a UAC purchase is launched.
    val viewConfig = generateWebConfig()

    // The three result codes lead to different outcomes. OK completes the purchase for the
    // selected plan. CANCELED unpins the list so the user can pick again. Any other code leaves
    // the whole flow.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The event is logged as PurchaseResultHandler logs it; getOrNull skips the completion
            // step instead of throwing if the index is outside the list.
            analytics.logEvent(eventType = SubscriptionAnalyticsEventType.UAC_SUCCESS)
            subData.subscriptions.getOrNull(selectedIndex.intValue)?.let(navigateToCompletion)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            subscriptions.value = null
        } else {
            exitFlow()
        }
    }

    // Keyed on the list instance, so billing setup runs again whenever a new list is derived or
    // pinned, and the previous setup coroutine is cancelled.
    LaunchedEffect(subData) {
        launchBillingSetup(model, subData)
    }

    SubscriptionSelectionContent(
        purchasesLoading = purchasesLoading.value,
        onBack = back,
        onSubscriptionSelected = { subscription ->
            analytics.logEvent(
                eventType = SubscriptionAnalyticsEventType.PROCEED,
                pageType = SubscriptionAnalyticsPageType.CONFIGURATION,
                pageName = SubscriptionAnalyticsPageName.PLAN_SELECTION,
                selections = listOf(SubscriptionAnalyticsSelection(selectionValue = subscription.dto?.subscriptionPartNumber.orEmpty())),
            )
            subscriptions.value = subData
            when (subscription.source) {
                // Google plans go through billing, and the outcome arrives later through
                // purchaseResponse. UAC plans launch the web purchase off the main path; a
                // failed launch and any other source show the general error.
                SubscriptionProvider.SubscriptionSource.Google -> coroutineScope.launch { purchaseSubscription(model, activity, subscription) }
                SubscriptionProvider.SubscriptionSource.UAC -> coroutineScope.launch {
                    launchUacPurchase(subscription.dto, activity, viewConfig, launcher, showGeneralErrorDialog)
                }
                else -> showGeneralErrorDialog.value = true
            }
        },
        subscriptions = subData,
        selectedIndex = selectedIndex)

    // The dialogs are composed after the content so they draw over it, and each one clears only
    // its own flag when closed.
    if (showGeneralErrorDialog.value) {
        GolfGeneralErrorDialog { showGeneralErrorDialog.value = false }
    }
    if (showPurchaseFailedDialog.value) {
        Dialog.simpleAlertDialog(
            title = stringResource(R.string.golf_lbl_payment_process_error),
            message = stringResource(R.string.golf_lbl_payment_process_error_desc),
            confirmButtonText = stringResource(R.string.lbl_ok),
            onConfirm = { showPurchaseFailedDialog.value = false },
            onDismiss = { showPurchaseFailedDialog.value = false })
    }
    if (showPendingDialog.value) {
        Dialog.simpleAlertDialog(
            title = stringResource(R.string.golf_lbl_payment_pending),
            message = stringResource(R.string.golf_lbl_payment_pending_description),
            confirmButtonText = stringResource(R.string.lbl_ok),
            onConfirm = { showPendingDialog.value = false },
            onDismiss = { showPendingDialog.value = false })
    }
    RunOnce { analytics.logEvent(SubscriptionAnalyticsEventType.DISPLAY, SubscriptionAnalyticsPageType.CONFIGURATION, SubscriptionAnalyticsPageName.PLAN_SELECTION) }
}

/**
 * Has to be composable because it reads theme colours and string resources. Colours are converted
 * to ARGB ints and, together with the close icon and the cancel and title labels, passed
 * positionally to the toolbar config.
 */
@Composable
private fun generateWebConfig(): InAppPurchaseViewConfig {
    val animationProvider = InAppPurchaseAnimationProviderImpl()
    val backgroundColor = Gds.colors.backgrounds.base.toArgb()
    val toolbarConfig = InAppPurchaseToolbarConfig(
        R.drawable.close_x,
        stringResource(R.string.lbl_cancel),
        Gds.colors.text.base.toArgb(),
        stringResource(R.string.golf_lbl_garmin_golf_membership))
    return InAppPurchaseViewConfig(animationProvider, backgroundColor, toolbarConfig)
}

/**
 * Draws the plan list, the features of the selected plan, and a bottom action area. It keeps no
 * purchase state of its own. Tapping a card writes selectedIndex, and the primary button passes
 * the plan at that index to onSubscriptionSelected, or does nothing if the index is outside the
 * list.
 */
@Composable
fun SubscriptionSelectionContent(
    purchasesLoading: Boolean,
    onBack: () -> Unit,
    onSubscriptionSelected: (SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>) -> Unit,
    subscriptions: SelectableSubscriptions,
    selectedIndex: MutableIntState,
) {
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(R.drawable.close_x), contentDescription = null)
                    }
                },
                colors = GolfTitleBarColors.default().copy(containerColor = Color.Transparent))
        },
    ) {
        val context = LocalContext.current
        // Kept in plain memory, so an open terms dialog closes on a configuration change.
        val showTermsDialog = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxSize()) {
            // While loading, the whole body, including the purchase button, is replaced by the
            // indicator.
            if (purchasesLoading) {
                GolfLoadingIndicator(true)
            } else {
                val spacing = Gds.defaultDimensions.spacing
                // The weight makes the scrolling part take all height left over by the bottom
                // action column, which therefore stays at the bottom of the screen.
                Column(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(top = spacing.large, bottom = spacing.small)
                        .padding(horizontal = spacing.medium)
                        .weight(1f)
                ) {
                    Icon(
                        painterResource(R.drawable.icon_membership_black),
                        contentDescription = null,
                        modifier = Modifier.size(Gds.defaultDimensions.icon.large).align(Alignment.CenterHorizontally),
                        tint = Gds.colors.icon.base)
                    Text(
                        stringResource(R.string.golf_lbl_garmin_golf_membership),
                        modifier = Modifier.padding(top = spacing.small).align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        style = Gds.defaultType.headlineLarge.withMediumWeight())
                    Text(
                        stringResource(R.string.golf_membership_tag_line),
                        modifier = Modifier.padding(top = spacing.extraSmall).align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        style = Gds.defaultType.bodyMedium.withSecondaryColor())
                    // With an empty list no card group is drawn, and the feature section below is
                    // hidden too because the index lookup finds nothing.
                    if (subscriptions.subscriptions.any()) {
                        Column(
                            Modifier.padding(top = spacing.large).selectableGroup(),
                            verticalArrangement = Arrangement.spacedBy(spacing.medium)
                        ) {
                            // Selection is derived by comparing each position with the shared
                            // index. A tap writes that position back, which recomposes all cards
                            // with the new highlight.
                            subscriptions.subscriptions.forEachIndexed { index, subscription ->
                                SelectableSubscriptionCard(
                                    index = index,
                                    selected = index == selectedIndex.intValue,
                                    subscription = subscription,
                                    currencyCode = subscriptions.currencyCode,
                                    onSelected = { selectedIndex.intValue = it })
                            }
                        }
                    }
                    // Features of the selected plan; falls back to the default list when the plan lists none.
                    val features = remember(selectedIndex, subscriptions) {
                        // An index outside the list gives null, which hides the section. A plan
                        // whose feature list maps to empty falls back to every feature, so a
                        // listed plan always shows some features.
                        subscriptions.subscriptions.getOrNull(selectedIndex.intValue)?.let { subscription ->
                            subscription.dto?.premiumFeatures?.toSubscriptionFeatures()?.takeIf { it.isNotEmpty() }
                                ?: SubscriptionFeature.allFeatures
                        }
                    }
                    // Covers both the null case from a missing plan and an empty feature list.
                    if (!features.isNullOrEmpty()) {
                        Text(
                            stringResource(R.string.included_in_subscription),
                            modifier = Modifier.padding(top = spacing.large),
                            style = Gds.defaultType.bodyMedium.withMediumWeight())
                        Column(
                            Modifier.padding(start = 8.dp, top = 12.dp),
                            verticalArrangement = Arrangement.spacedBy(spacing.medium)
                        ) {
                            features.forEach { feature ->
                                FeatureDescriptionRow(feature.title(), feature.getDescription())
                            }
                        }
                    }
                    // The compatibility disclaimer is rebuilt with the focus state, so its link is
                    // underlined while it holds focus.
                    val termsFocused = remember { mutableStateOf(false) }
                    Text(
                        SubscriptionUtils.getMembershipCompatibilityDisclaimer(showUnderline = termsFocused.value),
                        modifier = Modifier
                            .onFocusChanged { termsFocused.value = it.isFocused }
                            .padding(top = spacing.large),
                        style = Gds.defaultType.labelSmall.withSecondaryColor())
                }
                Column(
                    Modifier
                        .background(Gds.colors.backgrounds.raised)
                        .fillMaxWidth()
                        .padding(spacing.medium)
                ) {
                    // The trial flag set when the list was built picks the button label; the
                    // selected plan does not affect it.
                    val buttonText = if (subscriptions.isTrialAvailable) {
                        stringResource(R.string.start_free_trial)
                    } else {
                        stringResource(R.string.select_plan)
                    }
                    Button.Primary(
                        text = buttonText,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            subscriptions.subscriptions.getOrNull(selectedIndex.intValue)?.let(onSubscriptionSelected)
                        })
                    // The terms button appears when at least one plan's source is legacy.
                    if (subscriptions.subscriptions.any { it.source.isLegacy }) {
                        Button.Tertiary(
                            text = stringResource(R.string.golf_lbl_subscription_terms_of_service),
                            modifier = Modifier.padding(top = spacing.medium).fillMaxWidth(),
                            onClick = { showTermsDialog.value = true })
                    }
                }
            }
        }
        // The two link actions open their pages but leave the dialog open; only cancel or dismiss
        // clears the flag.
        if (showTermsDialog.value) {
            Dialog.stackedAlertDialog(
                title = stringResource(R.string.golf_alert_title_subscriptions_terms),
                action1Text = stringResource(R.string.golf_lbl_subscriptions_terms_and_conditions),
                action2Text = stringResource(R.string.golf_lbl_membership_terms_and_conditions),
                action3Text = stringResource(R.string.lbl_cancel),
                onAction1 = { WebUtil.openUrl(context, LegacySubscriptionManager.termsUrlStringSubscription) },
                onAction2 = { WebUtil.openUrl(context, LegacySubscriptionManager.termsUrlStringGolfMembership) },
                onAction3 = { showTermsDialog.value = false },
                onDismiss = { showTermsDialog.value = false })
        }
    }
}

/**
 * Draws one plan as a radio-style card with its name, price, optional savings tag and a check mark
 * when selected. The plan's type picks both the name and the price wording. Tapping the card
 * reports its own index back to the caller.
 */
@Composable
fun SelectableSubscriptionCard(
    index: Int,
    selected: Boolean,
    subscription: SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>,
    currencyCode: String?,
    onSelected: (Int) -> Unit,
) {
    val planName = when (subscription.type) {
        SubscriptionProvider.SubscriptionType.Monthly -> stringResource(R.string.monthly_plan)
        SubscriptionProvider.SubscriptionType.Annual -> stringResource(R.string.annual_plan)
    }
    // Null when the DTO, its pricing or its fee is missing, and then the price line uses the fixed
    // amount written below.
    val formattedPrice = subscription.dto?.pricing?.fee?.let { with(SubscriptionUtils) { it.getFormattedPrice(currencyCode) } }
    val price = when (subscription.type) {
        SubscriptionProvider.SubscriptionType.Monthly ->
            stringResource(R.string.price_per_month, formattedPrice ?: "\$9.99")
        SubscriptionProvider.SubscriptionType.Annual ->
            stringResource(R.string.price_per_year, formattedPrice ?: "\$99.99")
    }
    // Without a discount percent no savings tag is drawn.
    val discountPercentage = subscription.dto?.pricing?.discount?.percent
    val saveText = discountPercentage?.let {
        val percentFormat = NumberFormat.getPercentInstance()
        percentFormat.maximumFractionDigits = 2
        // The percent is cut to a whole number and divided by 100 because the percent formatter
        // multiplies by 100. For example, 20 becomes 0.2, which prints as 20% in an English
        // locale.
        stringResource(R.string.save_percent, percentFormat.format(it.toInt() / 100.0))
    }
    val shape = RoundedCornerShape(12.dp)
    val borderColor = if (selected) Gds.colors.stroke.selected else Color.Transparent
    val spacing = Gds.defaultDimensions.spacing
    // Clipping before selectable keeps the touch ripple inside the rounded corners. An unselected
    // card still gets a transparent border of the same width, so selecting it changes only the
    // colour and not the layout.
    Box(
        Modifier
            .clip(shape)
            .selectable(selected = selected, role = Role.RadioButton, onClick = { onSelected(index) })
            .border(2.dp, borderColor, shape)
            .padding(spacing.extraSmall)
    ) {
        // The inner corner radius uses the small spacing value, independent of the outer card's
        // 12dp corners.
        val innerShape = RoundedCornerShape(spacing.small)
        Column(
            Modifier
                .clip(innerShape)
                .fillMaxWidth()
                .background(Gds.colors.surface.container, innerShape)
                .padding(spacing.medium)
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Column {
                    if (saveText != null) {
                        Tag(saveText, Modifier.padding(bottom = 12.dp))
                    }
                    Text(planName, style = Gds.defaultType.titleMedium.withMediumWeight())
                    Text(
                        price,
                        modifier = Modifier.padding(top = spacing.small),
                        style = Gds.defaultType.bodyMedium)
                }
                // The check icon is drawn only on the selected card, aligned to the top of the
                // row.
                if (selected) {
                    Icon(
                        GdsIcons.check,
                        contentDescription = null,
                        modifier = Modifier.size(Gds.defaultDimensions.icon.medium).align(Alignment.Top),
                        tint = Gds.colors.icon.base)
                }
            }
        }
    }
}

/**
 * Combines a medium-weight title and its description, separated by a newline, into one styled
 * string so the bullet row shows them as one item.
 */
@Composable
fun FeatureDescriptionRow(title: String, description: String) {
    val text = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
            append(title)
        }
        append('\n')
        append(description)
    }
    BulletPointTextRow(text, Gds.defaultType.bodySmall)
}

/**
 * Composable because it reads string resources. Because the when is an expression over the enum,
 * adding a SubscriptionFeature value without a branch here fails to compile. The tee-hero text
 * gets its number formatted with locale grouping before insertion.
 */
@Composable
private fun SubscriptionFeature.getDescription(): String = when (this) {
    SubscriptionFeature.SWING_VIDEO_STORAGE -> stringResource(R.string.swing_video_storage_description_short)
    SubscriptionFeature.GREEN_CONTOURS -> stringResource(R.string.green_contours_description_short)
    SubscriptionFeature.HOME_TEE_HERO -> stringResource(
        R.string.home_tee_hero_description_short,
        NumberFormat.getIntegerInstance().format(43000))
    SubscriptionFeature.AERIAL_MAP -> stringResource(R.string.golf_lbl_aerial_map_short_detail)
}
