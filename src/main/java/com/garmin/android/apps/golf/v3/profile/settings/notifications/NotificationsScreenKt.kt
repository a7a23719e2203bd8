/*
 * Draws the notification settings screen in Compose from values held by a NotificationViewModel,
 * and routes each switch, banner button and dialog button to small handler objects built around
 * the model or shared state. NotificationsScreen takes a one-time subscription snapshot and passes
 * it to NotificationsContent. NotificationsContent keeps a lifecycle observer for the model
 * registered while it is composed. On Android 13 and later, a banner appears while the
 * POST_NOTIFICATIONS permission is not granted, and a local flag shared with the permission
 * callback and dialog actions controls a settings dialog. The per-category switches appear only
 * while the top switch is on, and an error dialog is drawn over the screen while the model reports
 * an error.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import android.Manifest
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.ComposeStateSupplier
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import com.garmin.android.apps.golf.v3.badge.navigation.NotificationPermissionAction
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsActionRunner
import com.garmin.android.apps.golf.v3.profile.devices.StateSetterAction
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.ui.Banner
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getArrowLeft
import com.garmin.android.apps.icon.gdsicons.ensureInitialized
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@Composable
public fun NotificationsScreen(
    back: () -> Unit,
    onNavigateToSmartNotifications: () -> Unit,
    model: NotificationViewModel = viewModel()
) {

    // remember with no keys evaluates the subscription check once, on first composition, so the
    // membership section does not appear or vanish if the subscription status changes while this
    // screen stays composed.
    val hasSubscription = remember { SubscriptionProvider.subscriptionStatus.value is ActiveSubscription }

    // NotificationsContent takes hasSubscription as a parameter instead of reading
    // SubscriptionProvider itself, so its output depends only on its arguments and the model.
    NotificationsContent(back, onNavigateToSmartNotifications, model, hasSubscription)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationsContent(
    back: () -> Unit,
    onNavigateToSmartNotifications: () -> Unit,
    model: NotificationViewModel,
    hasSubscription: Boolean
) {
    val activity = LocalActivity.current

    // These are read once per composition into locals, and the switches and rows below use the
    // locals rather than reading the model again; isSignedOut is a plain property read without
    // .value.
    val isListenerEnabled = model.listenerEnabled.value
    val enabled = model.notificationsEnabled.value
    val pushTournamentInvitation = model.pushTournamentInvitation.value
    val emailTournamentInvitation = model.emailTournamentInvitation.value
    val pushTournamentResult = model.pushTournamentResults.value
    val emailTournamentResult = model.emailTournamentResults.value
    val pushSubscriptionAlert = model.pushSubscriptionAlerts.value
    val isSignedOut = model.isSignedOut
    val pushBadgeEarned = model.pushBadgeEarned.value

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner: if the owner changes, Compose disposes the old result, which
    // removes the old observer, and then runs this block again to register a new observer on the
    // new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = NotificationLifecycleObserver(model)
        lifecycleOwner.lifecycle.addObserver(observer)
        // The block must return a DisposableEffectResult; this object's dispose() removes the same
        // observer instance added just above, so each registration is paired with one removal when
        // the screen leaves composition.
        NotificationLifecycleDisposable(
            lifecycleOwner,
            observer
        )
    }

    // background comes before windowInsetsPadding, so the colour fills the whole screen, including
    // the area behind the navigation bar, while the content is inset above it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor())
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {

        // Same ordering as the outer column: the surface colour reaches up under the status bar,
        // while the title bar itself is padded below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ComposeUtils.surfaceColor())
                .windowInsetsPadding(WindowInsets.statusBars)
        ) {
            // A plain call in a composable body, so it runs on every recomposition of this column,
            // always before getArrowLeft() is read on the next line.
            ensureInitialized()
            GolfTitleBar(
                image = GdsIcons.getArrowLeft(),
                title = stringResource(R.string.device_screen_notifications),
                descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
                onClick = back,
            )
        }


        // Only this inner column scrolls; the title bar above stays fixed at the top.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices
            // neither the permission banner nor its dialog is composed at all.
            if (Build.VERSION.SDK_INT >= 33) {
                // A local flag for the settings dialog below. It is handed to the permission
                // callback and to the dialog's confirm and dismiss actions, and the dialog is
                // shown whenever it is true.
                val showGrantNotificationsDialog = remember {
                    mutableStateOf(false)
                }

                // Keyed on activity, so a new activity gets a new callback object instead of one
                // that still holds the previous activity.
                val requestPermissionLauncher = remember(activity) {
                    ActivityLambda(
                        21,
                        activity,
                        showGrantNotificationsDialog
                    )
                }
                // Accompanist calls the second argument with the grant result after a permission
                // request, so invoke on the remembered ActivityLambda receives that result.
                val permissionsState = rememberPermissionState(
                    Manifest.permission.POST_NOTIFICATIONS,
                    requestPermissionLauncher::invoke
                )

                // The banner is composed only while the permission status is not granted; once the
                // status reads granted, the banner and its spacer drop out on the next
                // recomposition.
                if (!permissionsState.status.isGranted) {
                    Spacer(modifier = Modifier.height(DefaultDimensions.spacing.large))

                    val golfBannerIcon = ImageVector.vectorResource(id = R.drawable.ic_megaphone)
                    val golfBannerTitle =
                        stringResource(id = R.string.golf_title_enable_notifications)
                    val golfBannerDescription =
                        stringResource(id = R.string.golf_desc_notification_permissions)
                    val golfBannerButtonText =
                        stringResource(id = R.string.golf_btn_notification_settings)
                    val golfBannerButtonColor = Gds.colors.palette.accent
                    // Created once and kept across recompositions; the banner's leading button
                    // calls it through a lambda.
                    val golfBannerOnButtonClick = remember { StateDefaultsFactory(3) }
                    // Keyed on permissionsState, so the close action is rebuilt around a new
                    // permission state object if one replaces the old.
                    val golfBannerOnCloseButtonClick =
                        remember(permissionsState) { ComposeStateSupplier(permissionsState, 18) }

                    // The design system's card banner: its action label is drawn in the accent
                    // text colour and it has no compact form, so golfBannerButtonColor is not passed.
                    Banner.BannerItem(
                        icon = golfBannerIcon,
                        title = golfBannerTitle,
                        subtitle = golfBannerDescription,
                        labelText = golfBannerButtonText,
                        leadingButtonOnClick = { golfBannerOnButtonClick() },
                        trailingButtonOnClick = { golfBannerOnCloseButtonClick() }
                    )
                }

                // Composed inside the API 33 branch, so this dialog can only appear on Android 13
                // and later, and only while the shared flag is true.
                if (showGrantNotificationsDialog.value) {

                    val golfDialogTitle =
                        stringResource(id = R.string.golf_btn_notification_settings)
                    val golfDialogMessage =
                        stringResource(id = R.string.golf_desc_notification_permissions)
                    val golfDialogConfirmButtonText =
                        stringResource(id = R.string.golf_lbl_go_to_settings)
                    // The confirm action is built with the activity and the same flag that
                    // controls this dialog, and is rebuilt only when the activity changes.
                    val golfDialogOnConfirmButtonClick =
                        remember(activity) {
                            NotificationPermissionAction(
                                activity,
                                showGrantNotificationsDialog,
                                1
                            )
                        }

                    val golfDialogDismissButtonText =
                        stringResource(id = R.string.lbl_cancel)
                    // The dismiss action also holds the shared flag, which is the state that keeps
                    // this dialog shown.
                    val golfDialogOnDismissalButtonClick =
                        remember { StateSetterAction(showGrantNotificationsDialog, 15) }
                    // The dialog's title reuses the banner's button label and its message reuses
                    // the banner's description, so the two present the same text.
                    Dialog.simpleAlertDialog(
                        title = golfDialogTitle,
                        message = golfDialogMessage,
                        confirmButtonText = golfDialogConfirmButtonText,
                        onConfirm = golfDialogOnConfirmButtonClick,
                        cancelText = golfDialogDismissButtonText,
                        onDismiss = golfDialogOnDismissalButtonClick,
                    )
                }
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(DefaultDimensions.spacing.large)
            )

            // Smart Notifications
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.background(Gds.colors.surface.primary)
            ) {
                // The subtitle shows On or Off from the model's listenerEnabled value; tapping the
                // row only calls the supplied navigation callback and changes no setting here.
                ListRow.TwoLine(
                    stringResource(R.string.device_smart_screen_notifications),
                    subtitle = if (isListenerEnabled) {
                        stringResource(R.string.lbl_on)
                    } else {
                        stringResource(R.string.lbl_off)
                    },
                    onClick = onNavigateToSmartNotifications
                )
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(DefaultDimensions.spacing.large)
            )

            // This top switch's value decides, through the if below, whether any per-category
            // switch is composed.
            androidx.compose.material3.ListItem(
                headlineContent = { Text(stringResource(R.string.device_screen_notifications)) },
                trailingContent = {
                    Switch(
                        checked = enabled,
                        onCheckedChange = remember(model) {
                            // remember(model) keeps one handler instance per switch across
                            // recompositions, and rebuilds it only if the model changes. Each
                            // switch on the screen passes its own integer, 0 here and 1 to 6
                            // below, and the handler uses that integer together with the model.
                            NotificationToggleHandler(
                                model,
                                0
                            )
                        },
                        colors = SwitchDefaults.golfDefaultColors()
                    )
                }
            )

            // When the top switch is off, the category rows are simply not composed; their values
            // in the model are not changed by this branch.
            if (enabled) {
                Column {
                    Header(stringResource(R.string.golf_tournament_invitations_notification_title))

                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.background(ScorecardShotsMapCallbacks.getSecondaryTextColor())
                    ) {
                        // Each remember sits inside its own trailingContent lambda, so every
                        // switch keeps its own remembered handler even though the seven calls look
                        // alike.
                        androidx.compose.material3.ListItem(
                            headlineContent = { Text(stringResource(R.string.lbl_push_notifications)) },
                            trailingContent = {
                                Switch(
                                    checked = pushTournamentInvitation,
                                    onCheckedChange = remember(model) {
                                        NotificationToggleHandler(
                                            model,
                                            1
                                        )
                                    },
                                    colors = SwitchDefaults.golfDefaultColors()
                                )
                            }
                        )
                    }

                    // Both email rows are composed only when isSignedOut is true; the push rows in
                    // the same sections appear regardless of it.
                    if (isSignedOut) {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier.background(
                                ScorecardShotsMapCallbacks.getSecondaryTextColor()
                            )
                        ) {
                            androidx.compose.material3.ListItem(
                                headlineContent = { Text(stringResource(R.string.lbl_email_notifications)) },
                                trailingContent = {
                                    Switch(
                                        checked = emailTournamentInvitation,
                                        onCheckedChange = remember(model) {
                                            NotificationToggleHandler(
                                                model,
                                                2
                                            )
                                        },
                                        colors = SwitchDefaults.golfDefaultColors()
                                    )
                                }
                            )
                        }
                    }

                    Header(stringResource(R.string.golf_tournament_results_notification_title))

                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.background(ScorecardShotsMapCallbacks.getSecondaryTextColor())
                    ) {
                        androidx.compose.material3.ListItem(
                            headlineContent = { Text(stringResource(R.string.lbl_push_notifications)) },
                            trailingContent = {
                                Switch(
                                    checked = pushTournamentResult,
                                    onCheckedChange = remember(model) {
                                        NotificationToggleHandler(
                                            model,
                                            3
                                        )
                                    },
                                    colors = SwitchDefaults.golfDefaultColors()
                                )
                            }
                        )
                    }

                    if (isSignedOut) {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier.background(
                                ScorecardShotsMapCallbacks.getSecondaryTextColor()
                            )
                        ) {
                            androidx.compose.material3.ListItem(
                                headlineContent = { Text(stringResource(R.string.lbl_email_notifications)) },
                                trailingContent = {
                                    Switch(
                                        checked = emailTournamentResult,
                                        onCheckedChange = remember(model) {
                                            NotificationToggleHandler(
                                                model,
                                                4
                                            )
                                        },
                                        colors = SwitchDefaults.golfDefaultColors()
                                    )
                                }
                            )
                        }
                    }

                    // Uses the snapshot taken in NotificationsScreen, so this section's presence
                    // is fixed for as long as the screen stays composed.
                    if (hasSubscription) {
                        Header(stringResource(R.string.golf_lbl_garmin_golf_membership))

                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier.background(
                                ScorecardShotsMapCallbacks.getSecondaryTextColor()
                            )
                        ) {
                            androidx.compose.material3.ListItem(
                                headlineContent = { Text(stringResource(R.string.lbl_push_notifications)) },
                                trailingContent = {
                                    Switch(
                                        checked = pushSubscriptionAlert,
                                        onCheckedChange = remember(model) {
                                            NotificationToggleHandler(
                                                model,
                                                5
                                            )
                                        },
                                        colors = SwitchDefaults.golfDefaultColors()
                                    )
                                }
                            )
                        }
                    }

                    Header(stringResource(R.string.lbl_badges))

                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.background(ScorecardShotsMapCallbacks.getSecondaryTextColor())
                    ) {
                        androidx.compose.material3.ListItem(
                            headlineContent = { Text(stringResource(R.string.lbl_push_notifications)) },
                            trailingContent = {
                                Switch(
                                    checked = pushBadgeEarned,
                                    onCheckedChange = remember(model) {
                                        // Integer 6 belongs to the last switch; no other switch on
                                        // the screen uses 6.
                                        NotificationToggleHandler(
                                            model,
                                            6
                                        )
                                    },
                                    colors = SwitchDefaults.golfDefaultColors()
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    // Placed after the outer column, so while the model's hasError value is true the dialog is
    // composed last and drawn over the whole screen.
    if (model.hasError.value) {
        // The lambda is remembered on model and back, but each dismissal builds a new
        // ChildAccountsActionRunner with 11, the model and back, and invokes it right away.
        GolfGeneralErrorDialog(
            onDismiss = remember(model, back) {
                { ChildAccountsActionRunner(11, model, back)() }
            }
        )
    }
}
