/*
 * Renders a full-screen membership paywall in Compose: a swipeable carousel of subscription
 * features above a pricing summary, an action button, an optional restore button and a
 * compatibility disclaimer, with a close button layered on top. The public
 * SubscriptionPaywallScreen collects the provider's subscription status, turns trial or purchase
 * offers into SubscriptionData and passes it to the private screen, while any other status sends
 * the user back. The private screen keeps two saveable flags: one opens a no-subscription dialog
 * after a restore finds nothing, and one opens a device prompt sheet when the action button finds
 * neither a registered golf device nor the bypass setting. Analytics events are logged when the
 * paywall is shown and when the user proceeds to subscription selection.
 */
package com.garmin.android.apps.golf.v3.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.dropUnlessResumed
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceSharingUtil
import com.garmin.android.apps.golf.ui.fragments.devices.hasRegisteredGolfDevice
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.LoadingError
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.PurchaseAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.TrialAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.Unavailable
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalytics
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsEventType
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsImpl
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageName
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageType
import com.garmin.android.apps.golf.v3.ui.common.RunOnce
import com.garmin.android.apps.golf.v3.ui.common.focusablePager
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.patterns.pager.indicator.HorizontalPagerIndicator
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import java.text.NumberFormat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// region Carousel

@Composable
private fun ColumnScope.Carousel(
    features: List<SubscriptionFeature>,
    background: Color,
    initiallyScrollToFeature: SubscriptionFeature?,
) {
    // The page count is a lambda, so the pager reads features.size whenever it needs it rather
    // than capturing it once.
    val pagerState = rememberPagerState(pageCount = { features.size })
    val scope = rememberCoroutineScope()
    // Runs once when the carousel enters composition. A null feature starts at page 0. A feature
    // that is not in the list makes indexOf return -1, which fails the range check, so no scroll
    // happens and the pager stays on page 0.
    LaunchedEffect(Unit) {
        val initialIndex = initiallyScrollToFeature?.let { features.indexOf(it) } ?: 0
        if (initialIndex >= 0 && initialIndex < features.size) {
            scope.launch {
                pagerState.scrollToPage(initialIndex)
            }
        }
    }
    // Setting beyondViewportPageCount to the full page count composes every feature page up front,
    // not just the visible one and its neighbours.
    HorizontalPager(
        modifier = Modifier.focusablePager(pagerState),
        state = pagerState,
        beyondViewportPageCount = pagerState.pageCount,
        verticalAlignment = Alignment.Top,
    ) {
        // it is the page index, which runs from 0 to features.size - 1 because the page count
        // comes from the same list.
        features[it].FeatureView(background)
    }
    // The weighted spacer pushes the page indicator below the pager inside the caller's column.
    Spacer(modifier = Modifier.weight(1f))
    // A single feature shows no dots, because an indicator with one page gives nothing to
    // navigate.
    if (features.size > 1) {
        val dimensions = Gds.defaultDimensions
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(
                top = dimensions.spacing.extraLarge,
                bottom = dimensions.spacing.medium,
            ),
            pageCount = features.size,
            activeColor = ScorecardShotsMapCallbacks.getOnSurfaceColor(),
            inactiveColor = ScorecardShotsMapCallbacks.getBackgroundColor().copy(
                alpha = 0.38f,
            ),
            dotSize = dimensions.icon.extraSmall,
        )
    }
}

/**
 * One carousel page: a 280dp cropped feature image over the screen background, followed by the
 * centred title and description. Merging descendant semantics makes a screen reader announce the
 * page as one item, and the image has no content description, so only the two texts are read.
 */
@Composable
private fun SubscriptionFeature.FeatureView(
    background: Color,
) {
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth().height(280.dp)
                .drawWithCache {
                    // Fills the image bounds with the screen background before the painter draws,
                    // so any transparent areas of the artwork match the surrounding column.
                    onDrawBehind {
                        drawRect(background)
                    }
                },
            painter = painterResource(id = iconResId()),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(
                top = Gds.defaultDimensions.spacing.large,
                start = Gds.defaultDimensions.spacing.large,
                end = Gds.defaultDimensions.spacing.large,
            ),
            verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title(),
                style = Gds.defaultType.titleLarge.withMediumWeight().withPrimaryColor(),
                textAlign = TextAlign.Center,
            )
            Text(
                text = getFeatureDescription(),
                style = Gds.defaultType.bodyLarge.withPrimaryColor(),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun SubscriptionFeature.getFeatureDescription(): String {
    // The when has no else branch, so the compiler requires every SubscriptionFeature value to be
    // listed here, and adding a value forces a new description.
    return when (this) {
        SubscriptionFeature.SWING_VIDEO_STORAGE -> stringResource(R.string.swing_video_storage_description)
        SubscriptionFeature.GREEN_CONTOURS -> stringResource(R.string.green_contours_description)
        // The count goes through the locale's integer formatter before it is inserted, so 43000
        // becomes "43,000" in a US locale and "43.000" in a German one.
        SubscriptionFeature.HOME_TEE_HERO -> stringResource(R.string.home_tee_hero_description, NumberFormat.getIntegerInstance().format(43000))
        SubscriptionFeature.AERIAL_MAP -> stringResource(R.string.golf_lbl_aerial_map_view_description)
    }
}

// endregion

// region Subscription Paywall Screen

@Composable
private fun SubscriptionPaywallScreen(
    data: SubscriptionData,
    onBackButtonClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    initiallyScrollToFeature: SubscriptionFeature?,
) {
    // This scope is tied to the screen's composition, so coroutines started by the action and
    // restore buttons are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val background = ComposeUtils.backgroundColor()

        // rememberSaveable keeps the dialog and sheet flags across configuration changes and
        // process recreation, so an open dialog or sheet is shown again afterwards.
        var noSubFound by rememberSaveable { mutableStateOf(false) }
        var needsGarminDevice by rememberSaveable { mutableStateOf(false) }
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = background)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The carousel sits inside the vertically scrolling column, so the pricing section
            // below it scrolls with the feature pages.
            Carousel(data.availableFeatures, background, initiallyScrollToFeature)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Gds.defaultDimensions.spacing.large)
                    .safeDrawingPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    modifier = Modifier
                        .padding(Gds.defaultDimensions.spacing.large)
                        .size(Gds.defaultDimensions.icon.large),
                    painter = painterResource(id = R.drawable.icon_membership_black),
                    contentDescription = null,
                    tint = ScorecardShotsMapCallbacks.getOnSurfaceColor(),
                )
                Text(
                    text = stringResource(R.string.golf_lbl_garmin_golf_membership),
                    style = Gds.defaultType.titleMedium.withMediumWeight().withPrimaryColor(),
                    textAlign = TextAlign.Center,
                )
                // True when at least one product was loaded. When both are missing, the restore
                // button below is always offered.
                val anyDataAvailable = data.monthlySubscription != null || data.annualSubscription != null
                // Formats the monthly fee with the offer's currency code. If the monthly product,
                // its pricing or its fee is missing, a literal price string is shown instead.
                val monthlyPrice = data.monthlySubscription?.dto?.pricing?.fee?.let {
                    with(SubscriptionUtils) { it.getFormattedPrice(data.currencyCode) }
                } ?: "$9.99"
                if (SubscriptionProvider.useChinaFlow()) {
                    // In China, the first month is a discounted rate, and all additional months after
                    // must be paid at the regular price.
                    val firstMonthPrice = data.monthlySubscription?.dto?.pricing?.discount?.let {
                        with(SubscriptionUtils) { it.getFormattedDiscountPrice(data.currencyCode) }
                    }
                    // The first-month line appears only when a discount price exists and is
                    // non-empty. An empty formatted string is treated the same as no discount.
                    if (firstMonthPrice != null && firstMonthPrice.isNotEmpty()) {
                        Text(
                            modifier = Modifier.padding(top = Gds.defaultDimensions.spacing.extraLarge),
                            text = stringResource(
                                R.string.subscription_monthly_cost_first_month,
                                firstMonthPrice
                            ),
                            style = Gds.defaultType.titleSmall.withMediumWeight().withPrimaryColor(),
                            textAlign = TextAlign.Center,
                        )
                    }
                    // With a discount, the regular price is worded as the cost from the second
                    // month on. Without one, it is worded as the resubscribe cost.
                    val msgId = if (firstMonthPrice != null && firstMonthPrice.isNotEmpty()) {
                        R.string.subscription_monthly_cost_second_month
                    } else {
                        R.string.subscription_monthly_cost_resubscribe
                    }
                    Text(
                        modifier = Modifier.conditional(firstMonthPrice == null || firstMonthPrice.isEmpty()) {
                            padding(top = Gds.defaultDimensions.spacing.extraLarge)
                        },
                        text = stringResource(msgId, monthlyPrice),
                        style = Gds.defaultType.bodyMedium.withPrimaryColor(),
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // The annual price uses the same formatting and literal fallback as the
                    // monthly price. It is needed only outside the China flow, where the summary
                    // names both prices.
                    val annualPrice = data.annualSubscription?.dto?.pricing?.fee?.let {
                        with(SubscriptionUtils) { it.getFormattedPrice(data.currencyCode) }
                    } ?: "$99.99"
                    Text(
                        modifier = Modifier.padding(top = Gds.defaultDimensions.spacing.extraLarge),
                        text = if (data.isTrialAvailable) {
                            // The trial length comes from the annual product if that product
                            // offers a trial, otherwise from the monthly product if it offers one,
                            // otherwise 30. For example, an annual offer without a trial and a
                            // monthly trial of 14 gives 14.
                            val trialDuration = data.annualSubscription?.dto?.let { dto -> dto.trialDuration.takeIf { dto.isTrialAvailable } }
                                ?: data.monthlySubscription?.dto?.let { dto -> dto.trialDuration.takeIf { dto.isTrialAvailable } }
                                ?: 30
                            stringResource(R.string.free_trial_summary, NumberFormat.getIntegerInstance().format(trialDuration), annualPrice, monthlyPrice)
                        } else {
                            stringResource(R.string.resubscribe_summary, annualPrice, monthlyPrice)
                        },
                        style = Gds.defaultType.bodyMedium.withPrimaryColor(),
                        textAlign = TextAlign.Center,
                    )
                }
                // The label follows the trial flag that the public screen derived from the status
                // type, not the per-product trial flags used for the duration.
                val actionButtonText = if (data.isTrialAvailable) {
                    stringResource(R.string.try_it_free)
                } else {
                    stringResource(R.string.golf_lbl_get_started)
                }
                Button.Primary(onClick = {
                    scope.launch {
                        // Reads only the current value of the bypass setting. Both null and false
                        // count as not bypassed.
                        val settings = SettingsDataStore.bypassSubscriptionDeviceRegistration(context).first()
                        val garminDeviceExists = DeviceSharingUtil.hasRegisteredGolfDevice()
                        // Without the bypass and without a registered golf device, the device
                        // prompt sheet opens instead of continuing. Only when the bypass is true
                        // or a device exists does the action callback run.
                        if (settings != true && !garminDeviceExists) {
                            needsGarminDevice = true
                        } else {
                            onActionButtonClick()
                        }
                    }
                }, text = actionButtonText, modifier = Modifier.padding(top = Gds.defaultDimensions.spacing.large).fillMaxWidth())

                // Restore is offered when no product loaded or when either product's source is
                // marked legacy.
                if (!anyDataAvailable || (data.monthlySubscription?.source?.isLegacy == true || data.annualSubscription?.source?.isLegacy == true)) {
                    Button.Tertiary(
                        text = stringResource(R.string.golf_btn_restore_purchase),
                        modifier = Modifier.padding(top = Gds.defaultDimensions.spacing.large).fillMaxWidth(),
                        onClick = {
                            scope.launch {
                                // Forces a fresh status fetch before checking, so the check sees
                                // the result of this restore attempt rather than a cached status.
                                SubscriptionProvider.refreshSubscriptionStatus(forceRefresh = true)
                                // Only a failed restore is handled here. A found subscription
                                // changes the collected status, and the public screen then leaves
                                // because the status is no longer a trial or purchase offer.
                                if (!SubscriptionProvider.hasActiveSubscription()) {
                                    noSubFound = true
                                }
                            }
                        }
                    )
                }

                // This uses plain remember, so the flag resets on recreation. Focus on the
                // disclaimer switches the link's underline, and the text is recomputed from
                // it.
                var compatibilityInfoDisplayMonthly by remember { mutableStateOf(false) }
                val compatibilityInfoDisplay = SubscriptionUtils.getMembershipCompatibilityDisclaimer(showUnderline = compatibilityInfoDisplayMonthly)
                Text(
                    modifier = Modifier
                        .onFocusChanged {
                            compatibilityInfoDisplayMonthly = it.hasFocus
                        }
                        .padding(top = Gds.defaultDimensions.spacing.large),
                    text = compatibilityInfoDisplay,
                    style = Gds.defaultType.labelSmall.withSecondaryColor(),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Drawn after the column inside the Box, so the close button sits above the scrolling
        // content. The dark theme is applied to this button only.
        GolfTheme(darkTheme = true) {
            CloseIconButton(
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.End))
                    .semantics {},
                onClick = dropUnlessResumed {
                    onBackButtonClick()
                }
            )
        }

        // Shown when restoring found no active subscription.
        if (noSubFound) {
            Dialog.simpleAlertDialog(
                title = stringResource(R.string.golf_title_no_subscription_found),
                message = stringResource(R.string.golf_desc_no_subscription_found),
                confirmButtonText = stringResource(R.string.lbl_ok),
                onConfirm = { noSubFound = false },
            )
        }

        // The sheet clears the flag through close, so dismissing it returns the user to the
        // paywall.
        if (needsGarminDevice) {
            PaywallDevicePromptSheet(
                close = { needsGarminDevice = false }
            )
        }
    }
}

/**
 * Entry point for the paywall. Each emission of the subscription status recomposes this function,
 * so the chosen branch always follows the latest status.
 */
@Composable
fun SubscriptionPaywallScreen(
    back: () -> Unit,
    navigateToSubscriptionSelection: () -> Unit,
    analytics: SubscriptionAnalytics = SubscriptionAnalyticsImpl(),
    initiallyScrollToFeature: SubscriptionFeature?,
) {
    // Only TrialAvailable and PurchaseAvailable build paywall data, and they differ only in the
    // trial flag passed to fromPurchasables.
    val subData = when (val status = SubscriptionProvider.subscriptionStatus.collectAsState().value) {
        is TrialAvailable -> SubscriptionData.fromPurchasables(isTrialAvailable = true, purchasables = status.subscriptions)
        is PurchaseAvailable -> SubscriptionData.fromPurchasables(isTrialAvailable = false, purchasables = status.subscriptions)
        else -> {
            // Any other status, such as an active subscription, loading error or unavailability,
            // calls back from an effect rather than during composition. The early return then
            // skips the screen and the display event.
            LaunchedEffect(true) {
                back()
            }
            return
        }
    }
    // Proceeding logs the PROCEED event before navigating, so the event is recorded even if
    // navigation removes this screen at once.
    SubscriptionPaywallScreen(
        data = subData,
        onBackButtonClick = back,
        onActionButtonClick = {
            analytics.logEvent(SubscriptionAnalyticsEventType.PROCEED, SubscriptionAnalyticsPageType.DETAILS, SubscriptionAnalyticsPageName.PAYWALL)
            navigateToSubscriptionSelection()
        },
        initiallyScrollToFeature = initiallyScrollToFeature,
    )
    // The display event is handed to RunOnce and is reached only when the status holds a
    // purchasable offer, because every other status returns earlier.
    RunOnce(block = { analytics.logEvent(SubscriptionAnalyticsEventType.DISPLAY, SubscriptionAnalyticsPageType.DETAILS, SubscriptionAnalyticsPageName.PAYWALL) })
}

// endregion
