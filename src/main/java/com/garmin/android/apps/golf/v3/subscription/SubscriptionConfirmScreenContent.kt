/*
 * Renders the confirmation step of a China membership purchase: plan title and price, an
 * auto-renew declaration checkbox, plan features, terms, and accept/back buttons. Two view model
 * state flows, apiError and alipaySdkResponse, are read during composition, and each value is
 * turned into local flags that show a full-screen loading indicator or one of three dialogs. The
 * flow is then reset to null so each value is handled once. The accept button works only while the
 * checkbox is ticked; it calls viewModel.subscribePlan and, one second later, copies
 * viewModel.isProcessing into the loading flag. Successful or already-active purchases are passed
 * to SubscriptionSuccess.onSubscriptionSuccess.
 */
package com.garmin.android.apps.golf.v3.subscription

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.ui.activities.GarminWebViewActivity
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import com.garmin.subscriptions.error.PurchaseUrlApiErrorType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * onSubscriptionSelected is never called here directly; it is handed to
 * SubscriptionSuccess.onSubscriptionSuccess together with plan. onDismissError runs whenever any
 * of the three error dialogs is closed, and onBack is wired straight to the back button.
 */
@Composable
fun SubscriptionConfirmScreenContent(
    viewModel: SubscriptionChinaMembershipViewModel,
    plan: SubscriptionChinaPlanData,
    onSubscriptionSelected: (SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>) -> Unit,
    onDismissError: () -> Unit,
    onBack: () -> Unit,
) {
    // The activity is passed to subscribePlan, while the context is used only to open the
    // help-center page from the maintenance dialog.
    val activity = LocalActivity.current
    val context = LocalContext.current
    // The checkbox and the three error flags use rememberSaveable, so they survive activity
    // recreation. The loading flag uses plain remember and starts again at false after recreation.
    var isCheckedAutoRenewing by rememberSaveable { mutableStateOf(false) }
    // While this is true the whole Column is swapped for the loading indicator, so no dialog, text
    // or button is composed until it turns false again.
    var isCallingInterface by remember { mutableStateOf(false) }
    var isError by rememberSaveable { mutableStateOf(false) }
    var isErrorVersion by rememberSaveable { mutableStateOf(false) }
    var isErrorInternal by rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    /* Handle the error while calling subscription */
    val apiError by viewModel.apiError.collectAsState()
    // Each branch that ends a purchase attempt clears the loading flag first. Resetting the flow
    // to null below means the next recomposition reads null and skips this block.
    apiError?.let {
        when (it) {
            // An already active subscription is handled exactly like a successful purchase rather
            // than as an error.
            PurchaseUrlApiErrorType.ALREADY_ACTIVE_SUBSCRIPTION -> {
                isCallingInterface = false
                // Keyed on Unit, the effect starts once when this branch enters composition,
                // calling the success handler with the current plan and callback.
                LaunchedEffect(Unit) {
                    SubscriptionSuccess.onSubscriptionSuccess(plan, onSubscriptionSelected)
                }
            }

            // OTHER_ERROR leads to the general error dialog.
            PurchaseUrlApiErrorType.OTHER_ERROR -> {
                isCallingInterface = false
                isError = true
            }

            // Internal errors and failed consent share the server maintenance dialog, which also
            // offers a help-center link.
            PurchaseUrlApiErrorType.INTERNAL_ERROR,
            PurchaseUrlApiErrorType.GRANTED_CONSENT_FAILED,
                -> {
                isCallingInterface = false
                isErrorInternal = true
            }
        }
        // Consumes the error so that a later recomposition, or the same error value arriving
        // again, is not handled twice from stale state.
        viewModel.apiError.value = null
    }

    /* Handle the response from AliPay */
    val alipaySdkResponse by viewModel.alipaySdkResponse.collectAsState()
    // Follows the same consume-once pattern as the error flow above, but for the result reported
    // by the Alipay SDK.
    alipaySdkResponse?.let {
        when (it) {
            /* Subscription success */
            SubscriptionChinaMembershipViewModel.AlipaySDKResponse.ALIPAY_PURCHASE_SUCCESS -> {
                isCallingInterface = false
                LaunchedEffect(Unit) {
                    SubscriptionSuccess.onSubscriptionSuccess(plan, onSubscriptionSelected)
                }
            }

            /* Subscription failed */
            SubscriptionChinaMembershipViewModel.AlipaySDKResponse.ALIPAY_PURCHASE_FAILED,
            SubscriptionChinaMembershipViewModel.AlipaySDKResponse.ALIPAY_OTHERS_ERROR,
                -> {
                // A failed purchase and any other Alipay error both end in the general error
                // dialog.
                isError = true
                isCallingInterface = false
            }

            /* Need to notify the user to update the app */
            SubscriptionChinaMembershipViewModel.AlipaySDKResponse.ALIPAY_VERSION_NOT_SUPPORT -> {
                // An unsupported Alipay version gets its own dialog asking the user to update the
                // app.
                isErrorVersion = true
                isCallingInterface = false
            }

            // A user cancel only removes the loading indicator. No dialog is shown and the screen
            // returns to its normal content.
            SubscriptionChinaMembershipViewModel.AlipaySDKResponse.ALIPAY_USER_CANCEL -> {
                isCallingInterface = false
            }
        }
        // Clearing the response here keeps a success from starting the success handler a second
        // time on a later recomposition.
        viewModel.alipaySdkResponse.value = null
    }
    // The loading indicator is drawn with a scrim and replaces the content entirely, rather than
    // being layered over it.
    if (isCallingInterface) {
        GolfLoadingIndicator(showScrim = true)
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            /* notify the user of a general error */
            if (isError) {
                // The remember keys on onDismissError, so the lambda is rebuilt only when that
                // callback changes. Clearing isError removes the dialog on the next recomposition.
                GolfGeneralErrorDialog(onDismiss = remember(onDismissError) {
                    { onDismissError.invoke(); isError = false }
                })
            }
            /* notify the user to update the app */
            if (isErrorVersion) {
                // Confirming calls onDismissError and clears the version flag. The dialog has no
                // other action.
                Dialog.simpleAlertDialog(
                    title = stringResource(R.string.golf_lbl_alert_alipay_app_update_required_title),
                    message = stringResource(R.string.golf_lbl_alert_alipay_app_update_required_body),
                    confirmButtonText = stringResource(R.string.lbl_ok),
                    onConfirm = remember(onDismissError) {
                        { onDismissError.invoke(); isErrorVersion = false }
                    }
                )
            }
            /* notify the user of server maintenance */
            if (isErrorInternal) {
                // Both actions clear the flag and call onDismissError. Only the dismiss action,
                // labelled with the learn-more text, also opens the help-center URL.
                Dialog.simpleAlertDialog(
                    title = stringResource(R.string.golf_server_maintenance_title),
                    message = stringResource(R.string.golf_server_maintenance),
                    confirmButtonText = stringResource(R.string.lbl_ok),
                    cancelText = stringResource(R.string.learn_more),
                    onConfirm = remember(onDismissError) {
                        { onDismissError.invoke(); isErrorInternal = false }
                    },
                    onDismiss = remember(onDismissError, context) {
                        {
                            // The flag is cleared before the web view is launched, so the dialog
                            // is already gone when the user comes back to this screen.
                            onDismissError.invoke(); isErrorInternal = false
                            GarminWebViewActivity.launch(
                                context,
                                context.getString(R.string.subscription_help_center_url),
                            )
                        }
                    },
                )
            }
            // The design-system dimensions and type scale are read once per composition and shared
            // by every text and button below.
            val dimension = Gds.defaultDimensions
            val spacing = dimension.spacing
            val textStyle = Gds.defaultType
            Text(
                text = stringResource(R.string.golf_lbl_garmin_golf_membership_monthly_plan_title),
                modifier = Modifier
                    .padding(top = spacing.huge)
                    .padding(horizontal = spacing.large),
                style = textStyle.titleMedium.withMediumWeight().withPrimaryColor()
            )
            /* Price */
            PriceCostText(
                modifier = Modifier.padding(horizontal = spacing.large),
                data = plan
            )
            /* Monthly cost description */
            Text(
                text = stringResource(R.string.subscription_monthly_cost_description),
                modifier = Modifier
                    .padding(top = spacing.extraLarge)
                    .padding(horizontal = spacing.large),
                style = textStyle.bodyLarge.withPrimaryColor()
            )
            /* Auto renewal for subscription */
            Text(
                text = stringResource(R.string.subscription_auto_renewal),
                modifier = Modifier
                    .padding(top = spacing.extraLarge)
                    .padding(horizontal = spacing.large),
                style = textStyle.titleSmall.withMediumWeight().withPrimaryColor()
            )
            // The row itself has no horizontal padding, so the checkbox sits close to the edge.
            // Only the declaration text gets end padding, and tapping that text toggles the
            // checkbox just as the box does.
            Row(
                modifier = Modifier
                    .padding(top = spacing.extraLarge),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                /* Checkbox for auto renewal declaration */
                Checkbox(
                    checked = isCheckedAutoRenewing,
                    onCheckedChange = remember { { isCheckedAutoRenewing = it } },
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(id = R.color.subscription_orange_check),
                        uncheckedColor = Gds.colors.stroke.base,
                        checkmarkColor = Gds.colors.backgrounds.base,
                    )
                )
                /* Text for auto renewal declaration */
                Text(
                    text = stringResource(R.string.subscription_auto_renew_check_declare)
                        .format(
                            stringResource(R.string.subscription_auto_renewal),
                            stringResource(R.string.subscription_auto_renewal),
                        ),
                    modifier = Modifier
                        .padding(end = spacing.large)
                        .clickable { isCheckedAutoRenewing = !isCheckedAutoRenewing },
                    style = textStyle.bodyLarge.withPrimaryColor(),
                )
            }
            /* Description */
            Text(
                text = stringResource(R.string.subscription_auto_renew_description_management_path)
                    .format(
                        stringResource(R.string.golf_lbl_garmin_golf_membership),
                        stringResource(R.string.manage_subscription),
                    ),
                modifier = Modifier
                    .padding(top = spacing.extraLarge)
                    .padding(horizontal = spacing.large),
                style = textStyle.bodyLarge.withPrimaryColor()
            )
            /* Subscription plan detail */
            Text(
                text = stringResource(R.string.subscription_plan_detail),
                modifier = Modifier
                    .padding(top = spacing.extraLarge)
                    .padding(horizontal = spacing.large),
                style = textStyle.titleSmall.withMediumWeight().withPrimaryColor()
            )
            /* Subscription plan feature */
            plan.availableFeatures.forEach { feature ->
                FeatureText(
                    modifier = Modifier
                        .padding(top = spacing.extraLarge)
                        .padding(horizontal = spacing.extraLarge),
                    feature = feature,
                )
            }
            /* Terms and conditions */
            Text(
                text = stringResource(R.string.subscription_terms_and_conditions),
                modifier = Modifier
                    .padding(top = spacing.extraLarge)
                    .padding(horizontal = spacing.large),
                style = textStyle.titleSmall.withMediumWeight().withPrimaryColor()
            )
            // The terms section is made of four static texts followed by the terms list. None of
            // them depends on the plan.
            Text(
                text = stringResource(R.string.subscription_service),
                modifier = Modifier
                    .padding(top = spacing.extraLarge)
                    .padding(horizontal = spacing.large),
                style = textStyle.titleSmall.withMediumWeight().withPrimaryColor()
            )
            // This reminder uses the title style, while the description that follows uses the body
            // style.
            Text(
                text = stringResource(R.string.subscription_terms_and_conditions_remind),
                modifier = Modifier
                    .padding(top = spacing.extraLarge)
                    .padding(horizontal = spacing.large),
                style = textStyle.titleSmall.withMediumWeight().withPrimaryColor()
            )
            Text(
                text = stringResource(R.string.subscription_terms_and_conditions_description),
                modifier = Modifier
                    .padding(top = spacing.extraLarge)
                    .padding(horizontal = spacing.large),
                style = textStyle.bodyLarge.withPrimaryColor()
            )
            // TermsConditionsList gets the same top and horizontal spacing as the texts above it.
            TermsConditionsList(
                modifier = Modifier
                    .padding(top = spacing.extraLarge)
                    .padding(horizontal = spacing.large),
            )
            // Accept stays disabled until the auto-renew declaration is ticked, so a purchase can
            // only start after the user has agreed.
            Button.Primary(
                text = stringResource(id = R.string.subscription_accept_continue),
                onClick = remember(plan, coroutineScope, viewModel, activity) {
                    {
                        // The coroutine comes from rememberCoroutineScope, so it is cancelled when
                        // this composable leaves composition. subscribePlan also receives the view
                        // model's own scope for any work that should outlive the screen.
                        coroutineScope.launch {
                            viewModel.subscribePlan(plan, viewModel.viewModelScope, activity)
                            // The child launch starts only after subscribePlan returns.
                            launch {
                                // The loading flag is set only after this one-second wait. For
                                // example, if isProcessing is true at that point, the indicator
                                // appears one second after the tap; if it is false, nothing
                                // changes.
                                delay(1000)
                                // The flag is read from isProcessing only at this moment. After
                                // that it is cleared only by the response and error handling
                                // above.
                                isCallingInterface = viewModel.isProcessing
                            }
                        }
                    }
                },
                enabled = isCheckedAutoRenewing,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = spacing.extraLarge)
                        .padding(horizontal = spacing.large),
            )
            // Back needs no confirmation and does not touch any local flags; it calls onBack
            // directly.
            Button.Tertiary(
                text = stringResource(R.string.common_button_back),
                onClick = onBack,
                modifier =
                    Modifier
                        .padding(top = spacing.large)
                        .fillMaxWidth()
                        .padding(horizontal = spacing.large),
            )
        }
    }
}
