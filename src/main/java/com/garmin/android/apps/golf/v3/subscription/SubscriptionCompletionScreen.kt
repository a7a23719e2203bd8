/*
 * Shows the last step of a subscription purchase flow. The stateful SubscriptionCompletionScreen
 * collects the view model's processing state and starts processing while that state is Idle. It
 * then passes the current state and one close callback to the stateless overload, which shows
 * either a loading indicator or a ContentFrame. The Close button and system back both use that
 * callback, which may raise a notification-settings dialog instead of leaving the flow.
 * ContentFrame stacks a scrolling header image, badge icon and two texts above a Close button that
 * sits outside the scroll area.
 */
package com.garmin.android.apps.golf.v3.subscription

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor

@Composable
fun SubscriptionCompletionScreen(
    subscriptionPartNumber: String,
    exitFlow: () -> Unit,
    openNotificationSettings: () -> Unit,
    model: SubscriptionCompletionViewModel = viewModel()
) {
    val context = LocalContext.current
    // The State object itself, not its value, is used as a remember key and read inside onClose,
    // so the key stays stable while the callback still sees the latest state when it runs.
    val processingState = model.processingState.collectAsState()
    val notificationAdvicePrompt = remember { mutableStateOf(false) }

    // After a successful grant with notifications turned off, ask for them before leaving the flow
    val onClose: () -> Unit = remember(processingState, context, exitFlow) {
        {
            // The state is read when the callback is invoked, not when it is remembered, so a
            // grant that finished after this lambda was created is still detected.
            if (processingState.value is SubscriptionCompletionViewModel.ProcessingState.GrantSuccess &&
                !NotificationManagerCompat.from(context).areNotificationsEnabled()
            ) {
                // exitFlow is not called on this path; the flag makes the dialog below render on
                // the next recomposition, and the dialog's buttons decide whether the flow ends.
                notificationAdvicePrompt.value = true
            } else {
                exitFlow()
            }
        }
    }
    // System back runs the same callback as the Close button, so both gestures trigger the
    // notification check.
    BackHandler(onBack = onClose)
    if (processingState.value == SubscriptionCompletionViewModel.ProcessingState.Idle) {
        // The effect has a constant key, so it launches once each time this Idle branch enters
        // composition; when the state leaves Idle the branch drops out and the effect is disposed.
        LaunchedEffect(true) {
            model.startProcessing(subscriptionPartNumber)
        }
    }

    // Rendering is handed to the stateless overload, which receives only the plain state value and
    // the close callback.
    SubscriptionCompletionScreen(processingState.value, onClose)

    if (notificationAdvicePrompt.value) {
        val appName = stringResource(id = R.string.lbl_garmin_golf_app)
        val title = stringResource(id = R.string.get_notified_about_subscription)
        // appName is substituted into the message's format argument.
        val message = stringResource(id = R.string.allow_push_notifications_for_subscription, appName)
        val settings = stringResource(id = R.string.golf_lbl_go_to_settings)
        val cancel = stringResource(id = R.string.share_activity_not_now)
        // Remembering a callback keyed on itself returns that same callback, which is replaced
        // only when the parameter changes.
        val openSettings = remember(openNotificationSettings) { openNotificationSettings }
        val close = remember(exitFlow) { exitFlow }
        // Confirm opens notification settings without calling exitFlow; dismissing or choosing the
        // cancel text ends the flow.
        Dialog.simpleAlertDialog(
            title = title,
            message = message,
            confirmButtonText = settings,
            onConfirm = openSettings,
            cancelText = cancel,
            onDismiss = close
        )
    }
}

/**
 * Maps each processing state to its UI without touching the view model, so it can be driven by any
 * state value.
 */
@Composable
fun SubscriptionCompletionScreen(
    processingState: SubscriptionCompletionViewModel.ProcessingState,
    onClose: () -> Unit
) {
    val containerColor = Gds.colors.backgrounds.base
    GolfScaffold(
        {
            // The empty navigationIcon leaves no back arrow, so the flow is left through the Close
            // button or system back.
            GolfTitleBar(
                title = { Text(text = stringResource(id = R.string.golf_lbl_garmin_golf_membership)) },
                navigationIcon = {},
                colors = GolfTitleBarColors(containerColor, GolfTitleBarColors.default().scrolledContainerColor)
            )
        }
    ) {
        Box(
            Modifier.background(containerColor)
        ) {
            val garminGolfMembership = stringResource(id = R.string.golf_lbl_garmin_golf_membership)
            // Idle and AttemptingGrant share the spinner; GrantFailure shows an
            // activation-in-progress text with an email notice; GrantSuccess is matched with is
            // because it is a type rather than a single object.
            when (processingState) {
                SubscriptionCompletionViewModel.ProcessingState.Idle,
                SubscriptionCompletionViewModel.ProcessingState.AttemptingGrant -> {
                    GolfLoadingIndicator(true)
                }
                SubscriptionCompletionViewModel.ProcessingState.GrantFailure -> {
                    ContentFrame(
                        title = stringResource(R.string.subscription_activation_in_progress, garminGolfMembership),
                        subtitle = stringResource(R.string.activation_email_notice),
                        onClose = onClose
                    )
                }
                is SubscriptionCompletionViewModel.ProcessingState.GrantSuccess -> {
                    ContentFrame(
                        title = stringResource(R.string.golf_e6_connect_lbl_all_set),
                        subtitle = stringResource(R.string.enjoy_your_garmin_golf_membership,
                            stringResource(R.string.lbl_profile), garminGolfMembership),
                        onClose = onClose
                    )
                }
            }
        }
    }
}

@Composable
fun ContentFrame(onClose: () -> Unit, title: String, subtitle: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this scrolling column all height left over after the button, so the
        // button stays pinned at the bottom of the screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1.0F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // The image's maximum height is one third of the screen height, so a 900 dp tall
                // screen allows up to 300 dp. The huge bottom padding leaves room below the image
                // where the BottomStart-aligned icon can overlap its lower edge.
                Image(
                    painter = painterResource(id = R.drawable.whats_included_header),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = (LocalConfiguration.current.screenHeightDp / 3.0).dp)
                        .padding(bottom = Gds.defaultDimensions.spacing.huge),
                    contentScale = ContentScale.Crop
                )
                // Modifier order matters: the outer start padding offsets the badge, then the
                // border and background draw the circle, then the inner 16 dp padding around a 32
                // dp icon makes a circle 64 dp across with a 4 dp ring.
                Icon(
                    painter = painterResource(id = R.drawable.icon_membership_vector),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .border(BorderStroke(4.dp, Gds.colors.stroke.base), CircleShape)
                        .background(color = Gds.colors.backgrounds.raised, shape = CircleShape)
                        .padding(16.dp)
                        .size(32.dp)
                        .align(Alignment.BottomStart),
                    tint = Gds.colors.icon.base
                )
            }
            Text(
                modifier = Modifier
                    .padding(top = Gds.defaultDimensions.spacing.large)
                    .padding(horizontal = Gds.defaultDimensions.spacing.large),
                text = title,
                style = Gds.defaultType.titleLarge.withMediumWeight().withPrimaryColor()
            )
            Text(
                modifier = Modifier
                    .padding(top = Gds.defaultDimensions.spacing.large)
                    .padding(horizontal = Gds.defaultDimensions.spacing.large),
                text = subtitle,
                style = Gds.defaultType.titleMedium.withPrimaryColor()
            )
            Spacer(modifier = Modifier.weight(1.0f))
        }
        // The button sits outside the scrolling column, so it stays visible however long the title
        // and subtitle text is.
        Button.Primary(
            onClick = onClose,
            text = stringResource(id = R.string.lbl_close),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Gds.defaultDimensions.spacing.large)
        )
    }
}
