/*
 * Renders the China membership purchase screen in Compose from the current subscription status,
 * and navigates back when no purchase is on offer. Status comes from
 * SubscriptionProvider.subscriptionStatus. Only a PurchaseAvailable status is turned into
 * SubscriptionChinaPlanData, built from the monthly product. That data goes to
 * SubscriptionConfirmScreen, which wraps the content in a GolfScaffold. The helper composables
 * draw the parts of the body: feature bullets, the monthly price with an optional first-month
 * discount, and a numbered terms list whose linked items are coloured and clickable.
 */
package com.garmin.android.apps.golf.v3.subscription

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.LoadingError
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.PurchaseAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.TrialAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.Unavailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.toSubscriptionFeatures
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.subscriptions.dto.DiscountDTO
import com.garmin.subscriptions.dto.FeeDetailDTO
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import java.text.NumberFormat

/**
 * Maps each feature to its short description string. Because the when is the return value it must
 * cover every SubscriptionFeature, so adding a feature needs a new branch here.
 */
@Composable
internal fun getDescription(feature: SubscriptionFeature): String {
    return when (feature) {
        SubscriptionFeature.SWING_VIDEO_STORAGE -> stringResource(
            R.string.swing_video_storage_description_short
        )
        SubscriptionFeature.GREEN_CONTOURS -> stringResource(
            R.string.green_contours_description_short
        )
        // The count is formatted with the default-locale integer formatter, so grouping separators
        // follow the device locale, e.g. 43,000 in an English locale.
        SubscriptionFeature.HOME_TEE_HERO -> stringResource(
            R.string.home_tee_hero_description_short,
            NumberFormat.getIntegerInstance().format(43000)
        )
        SubscriptionFeature.AERIAL_MAP -> stringResource(
            R.string.golf_lbl_aerial_map_short_detail
        )
    }
}

/**
 * Basic Compose rendering of a plan feature.
 */
@Composable
internal fun FeatureText(modifier: Modifier, feature: SubscriptionFeature) {
    val typography = Gds.defaultType
    // The title is set in medium weight and the description in regular weight, both in the primary
    // colour. They are separated by a newline, so the description always starts on its own line
    // below the title.
    val featureString = buildAnnotatedString {
        withStyle(typography.bodyLarge.withMediumWeight().withPrimaryColor().toSpanStyle()) {
            append(feature.title() + " ")
        }
        append('\n')
        withStyle(typography.bodyLarge.withPrimaryColor().toSpanStyle()) {
            append(getDescription(feature))
        }
    }
    // The bullet is a separate Text, so wrapped lines of the feature string stay indented beside
    // it instead of flowing under the bullet.
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        Text("• ")
        Text(text = featureString, textAlign = TextAlign.Start)
    }
}

/**
 * A helper that adds cost details to the membership details body
 */
@Composable
internal fun PriceCostText(
    modifier: Modifier,
    data: SubscriptionChinaPlanData,
) {
    // This is null when the status held no monthly product; the price then falls back to the
    // default string.
    val product: SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>? =
        data.monthlySubscription
    val currencyCode = data.currencyCode

    // Fallback monthly fee, used if no fee price can be formatted
    val defaultChinaMonthlyFeePrice = "$9.99"

    val dto = product?.dto
    val feeDetailDTO: FeeDetailDTO? = dto?.pricing?.fee
    val discountDTO: DiscountDTO? = dto?.pricing?.discount

    // The fallback applies when there is no fee or when getFormattedPrice returns null. It does not
    // depend on currencyCode.
    val priceString = feeDetailDTO?.let {
        // getFormattedPrice is an extension brought into scope by with(SubscriptionUtils). A null
        // result also triggers the fallback below.
        with(SubscriptionUtils) { it.getFormattedPrice(currencyCode) }
    } ?: defaultChinaMonthlyFeePrice
    // This is non-null only when the product carries a discount that SubscriptionUtils can format;
    // otherwise the single-line layout is used.
    val discountPriceString =
        if (product != null && dto != null && dto.pricing != null && discountDTO != null) {
            with(SubscriptionUtils) { discountDTO.getFormattedDiscountPrice(currencyCode) }
        } else {
            null
        }

    // An empty discount string is treated like no discount. With a discount, two lines are shown:
    // the first month at the discount price, then the second month at the regular price. Only the
    // first line gets top padding, so the pair reads as one block.
    if (!discountPriceString.isNullOrEmpty()) {
        Text(
            text = stringResource(
                R.string.subscription_monthly_cost_first_month,
                discountPriceString
            ),
            modifier = modifier.padding(top = Gds.defaultDimensions.spacing.medium),
            style = Gds.defaultType.titleSmall.withMediumWeight().withPrimaryColor()
        )
        Text(
            text = stringResource(
                R.string.subscription_monthly_cost_second_month,
                priceString
            ),
            modifier = modifier,
            style = Gds.defaultType.titleSmall.withMediumWeight().withPrimaryColor()
        )
    } else {
        // Without a discount, a single per-month price line is shown, with the same top padding
        // the discount layout puts on its first line.
        Text(
            text = stringResource(
                R.string.price_per_month,
                priceString
            ),
            modifier = modifier.padding(top = Gds.defaultDimensions.spacing.medium),
            style = Gds.defaultType.titleSmall.withMediumWeight().withPrimaryColor()
        )
    }
}

/**
 * Terms and conditions details
 */
@Composable
internal fun TermsConditionsList(
    modifier: Modifier,
) {
    // The Context is captured because the strings are built with getString and String.format
    // rather than stringResource.
    val context = LocalContext.current
    // Numbering follows the enum's declaration order: the first entry gets "1. ", the second "2.
    // ", and so on.
    SubscriptionTermsConditionsItem.entries.forEachIndexed { index, item ->
        val itemNumber = "${index + 1}. "
        val itemText = when (item) {
            // Both term entries fill the same link-text template, each with a different name.
            SubscriptionTermsConditionsItem.SERVICE_TERMS -> String.format(
                context.getString(R.string.subscription_terms_and_condition_link_text),
                context.getString(R.string.subscription_service)
            )
            SubscriptionTermsConditionsItem.MEMBERSHIP_TERMS -> String.format(
                context.getString(R.string.subscription_terms_and_condition_link_text),
                context.getString(R.string.golf_lbl_garmin_golf_membership)
            )
            SubscriptionTermsConditionsItem.NO_RETURN_POLICY -> context.getString(R.string.subscription_no_return_policy_description)
        }
        val linkColor = ComposeUtils.linkColor()
        // When linkUrl returns a URL, the whole item text is coloured and one URL link annotation
        // spans it from 0 to its length. When it returns null, the text stays plain and has no
        // link.
        val annotatedText = item.linkUrl()?.let { url ->
            buildAnnotatedString {
                withStyle(SpanStyle(color = linkColor)) {
                    append(itemText)
                }
                // The link range covers the item text only
                addLink(
                    LinkAnnotation.Url(
                        url = url,
                        styles = TextLinkStyles(
                            SpanStyle(color = linkColor)
                        )
                    ),
                    0,
                    itemText.length
                )
            }
        } ?: buildAnnotatedString {
            append(itemText)
        }

        Row(modifier = modifier, verticalAlignment = Alignment.Top) {
            // The number takes the link colour only for linked items, so it matches the text
            // beside it.
            val numberStyle: TextStyle = if (item.linkUrl() == null) {
                Gds.defaultType.bodyLarge
            } else {
                Gds.defaultType.bodyLarge.copy(color = linkColor)
            }
            Text(
                itemNumber,
                modifier = Modifier.alignByBaseline(),
                style = numberStyle
            )
            Text(
                text = annotatedText,
                modifier = Modifier.alignByBaseline(),
                style = Gds.defaultType.bodyLarge
            )
        }
    }
}

/**
 * Only a PurchaseAvailable status produces plan data. Every other status, and null before any
 * status arrives, leads to navigating back.
 */
@Suppress("unused")
@Composable
fun SubscriptionChinaMembershipScreen(
    navigateToCompletion: (SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>) -> Unit,
    exitFlow: () -> Unit,
    back: () -> Unit
) {
    val subscriptionStatus: SubscriptionStatus? =
        SubscriptionProvider.subscriptionStatus.collectAsState().value
    val data = when (val status = subscriptionStatus) {
        is PurchaseAvailable -> {
            SubscriptionChinaPlanData(
                availableFeatures = status.subscriptions.subscriptions
                    .firstOrNull {
                        it.type == SubscriptionProvider.SubscriptionType.Monthly
                    }
                    ?.dto?.premiumFeatures
                    ?.toSubscriptionFeatures()
                    ?.takeIf { it.isNotEmpty() }
                    ?: SubscriptionFeature.allFeatures,
                currencyCode = status.subscriptions.currencyCode,
                monthlySubscription = status.subscriptions.subscriptions.firstOrNull {
                    it.type == SubscriptionProvider.SubscriptionType.Monthly
                }
            )
        }
        is TrialAvailable,
        is ActiveSubscription,
        LoadingError,
        Unavailable,
        null -> null
    }

    if (data != null) {
        SubscriptionConfirmScreen(
            data = data,
            onSubscriptionSelected = navigateToCompletion,
            onDismissError = exitFlow,
            onBack = back
        )
    } else {
        // With a constant key the effect starts once when this branch enters composition, so back
        // is not called again on every recomposition while data stays null.
        LaunchedEffect(key1 = true) {
            back()
        }
    }
}

/**
 * By default the view model comes from viewModel(), which ties it to the nearest
 * ViewModelStoreOwner. The top bar's navigation click calls onBack, and the content receives the
 * same callbacks together with the view model.
 */
@Composable
fun SubscriptionConfirmScreen(
    data: SubscriptionChinaPlanData,
    onSubscriptionSelected: (SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>) -> Unit,
    onDismissError: () -> Unit,
    onBack: () -> Unit,
    viewModel: SubscriptionChinaMembershipViewModel = viewModel()
) {
    GolfScaffold(
        topBar = {
            SubscriptionConfirmTopBarContent(onNavigationClick = onBack)
        },
        content = {
            SubscriptionConfirmScreenContent(viewModel, data, onSubscriptionSelected, onDismissError, onBack)
        }
    )
}
