/*
 * Shows a full-height modal bottom sheet that promotes a premium membership and can start
 * SubscriptionPurchaseActivity for a result. Every way of closing the sheet goes through one
 * dismiss lambda, which animates the sheet away before it calls onCancel. Those ways are the close
 * icon, a swipe or outside tap, the primary button when the secondary button does the buying, and
 * a successful purchase. A purchase result comes back through an activity-result launcher. A
 * saveable flag lets the first successful result refresh the subscription status and close the
 * sheet, and later results are ignored. The body copy scrolls inside a weighted column, so the
 * action buttons stay pinned below it.
 */
package com.garmin.android.apps.golf.v3.startActivity

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.subscription.SubscriptionPurchaseActivity
import com.garmin.android.apps.golf.v3.ui.common.PremiumMembershipBadge
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Premium Activity upsell screen, displayed as a modal bottom sheet.
 *
 * Shows a product image (with an optional membership badge), a title, a description,
 * a primary button and an optional secondary button that launches
 * [SubscriptionPurchaseActivity].
 *
 * @param deviceImageDescription Accessibility description for the product image.
 * @param deviceProductNumber Product number of the connected device.
 * @param title Headline shown prominently on the screen.
 * @param description Body copy describing the upsell.
 * @param primaryButtonTitle Label of the primary button.
 * @param secondaryButtonLabel Optional label of the secondary button.
 *   When null, the secondary button is omitted entirely.
 * @param isDeactivatedSubscription When true, renders the membership badge over the product
 *   image.
 * @param onCancel Called once the sheet has been hidden.
 * @param onSubscriptionStatusRefresh Called after a successful purchase.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumActivityUpsellScreen(
    deviceImageDescription: String,
    deviceProductNumber: String,
    title: String,
    description: String,
    primaryButtonTitle: String,
    secondaryButtonLabel: String?,
    isDeactivatedSubscription: Boolean,
    onCancel: () -> Unit,
    onSubscriptionStatusRefresh: () -> Unit,
) {
    // This scope is tied to the composition, so a hide that is still running when the screen
    // leaves composition is cancelled, and onCancel then never runs.
    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open straight to full height and hide
    // in one step, which matches the fillMaxSize modifier below.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Hides the sheet with its animation before notifying the caller.
    val onDismissRequest: () -> Unit = {
        scope.launch {
            sheetState.hide()
            onCancel()
        }
    }

    // rememberSaveable keeps this flag across configuration changes and activity recreation, so a
    // purchase handled before recreation is not handled a second time.
    var isSubscriptionPurchased by rememberSaveable { mutableStateOf(false) }
    // The contract's output is read as a Boolean success flag, and both buttons below launch it
    // with a null input.
    val subscriptionPurchaseLauncher = rememberLauncherForActivityResult(
        contract = SubscriptionPurchaseActivity.ResultContract(),
    ) { purchased ->
        if (purchased && !isSubscriptionPurchased) {
            // The flag is set before the callbacks, so any later true result fails the check. The
            // order then requests the status refresh before the sheet starts hiding, and onCancel
            // only follows once the hide animation ends.
            isSubscriptionPurchased = true
            onSubscriptionStatusRefresh()
            onDismissRequest()
        }
    }

    // The sheet and both columns take the same color from
    // ScorecardShotsMapCallbacks.getOutlineColor(), so the container, the padded area and the
    // scroll area share one background.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = ScorecardShotsMapCallbacks.getOutlineColor(),
    ) {
        val dimensions = DefaultDimensions.spacing
        Column(
            modifier = Modifier
                .padding(horizontal = dimensions.large, vertical = 0.dp)
                .background(color = ScorecardShotsMapCallbacks.getOutlineColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The drag handle and the close button share this box, with the handle centered and
            // the button aligned to the end, so both sit on one row instead of stacking.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                BottomSheetDefaults.DragHandle(
                    modifier = Modifier.align(Alignment.Center),
                    color = Gds.colors.text.base.copy(alpha = 0.2f),
                )
                // The close icon uses the same animated dismiss as a swipe or outside tap, so
                // onCancel fires only after the sheet has gone.
                IconButton(
                    onClick = { onDismissRequest() },
                    modifier = Modifier
                        .size(DefaultDimensions.icon.large)
                        .align(Alignment.CenterEnd),
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.garmin_interface_close),
                            contentDescription = "Close",
                            tint = Gds.colors.text.base,
                        )
                    },
                )
            }
            Spacer(Modifier.height(dimensions.medium))
            // weight(1f) gives this column all the height left over after the header row and the
            // buttons, and verticalScroll lets long copy scroll within that height, so the buttons
            // stay visible at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(color = ScorecardShotsMapCallbacks.getOutlineColor())
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(dimensions.extraLarge))
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The image is fixed at 198 dp and centered, while the box spans the full
                    // width, so the badge can be pinned to the box's top-end corner apart from the
                    // image.
                    Image(
                        painter = painterResource(R.drawable.approach_r10_product_image),
                        contentDescription = deviceImageDescription,
                        modifier = Modifier
                            .size(198.dp)
                            .align(Alignment.Center),
                    )
                    // The 5 dp end padding comes before the shadow, so the badge and its shadow
                    // sit inset from the box's end edge. clip = false lets the shadow spread past
                    // the badge's bounds.
                    if (isDeactivatedSubscription) {
                        PremiumMembershipBadge(
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .align(Alignment.TopEnd)
                                .shadow(
                                    elevation = dimensions.medium,
                                    shape = RoundedCornerShape(dimensions.medium),
                                    clip = false,
                                    ambientColor = Gds.colors.text.base,
                                    spotColor = Gds.colors.text.base,
                                ),
                            padding = dimensions.medium,
                            height = DefaultDimensions.icon.extraLarge,
                            width = dimensions.large,
                        )
                    }
                }
                Spacer(Modifier.height(58.dp))
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    style = DefaultType.titleMedium.withMediumWeight(),
                )
                Spacer(Modifier.height(dimensions.medium))
                Text(
                    text = description,
                    textAlign = TextAlign.Center,
                    style = DefaultType.titleSmall.withSecondaryColor(),
                )
                // Reserve room so the action buttons don't crowd the body copy.
                Spacer(Modifier.height(126.dp))
            }
            // Tracing the click: with isDeactivatedSubscription false and a secondaryButtonLabel
            // of "Subscribe", this button only dismisses and the tertiary button buys. With the
            // flag true, or with no secondary label, this button launches the purchase itself, so
            // a purchase path exists whenever the secondary button is absent.
            Button.Primary(
                onClick = {
                    if (isDeactivatedSubscription || secondaryButtonLabel == null) {
                        subscriptionPurchaseLauncher.launch(null)
                    } else {
                        onDismissRequest()
                    }
                },
                icon = null,
                text = primaryButtonTitle,
                modifier = Modifier
                    .sizeIn(
                        minHeight = 56.dp,
                    )
                    .fillMaxWidth(),
            )
            // The bottom gap depends on the layout: 40 dp sits under the tertiary button, and the
            // giant spacing is used when only the primary button is shown.
            if (secondaryButtonLabel != null) {
                Spacer(Modifier.height(dimensions.large))
                Button.Tertiary(
                    text = secondaryButtonLabel,
                    modifier = Modifier
                        .sizeIn(
                            minHeight = 56.dp,
                        )
                        .fillMaxWidth(),
                    onClick = {
                        subscriptionPurchaseLauncher.launch(null)
                    },
                )
                Spacer(Modifier.height(40.dp))
            } else {
                Spacer(Modifier.height(dimensions.giant))
            }
        }
    }
}
