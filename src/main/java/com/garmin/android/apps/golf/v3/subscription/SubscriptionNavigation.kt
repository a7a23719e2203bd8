/*
 * Builds the subscription flow as a nested Compose navigation graph under one graph route, with
 * paywall, plan selection, completion, notification settings, smart notifications and a China
 * membership screen. A caller enters through navigateToSubscriptionGraph, which stores the feature
 * to highlight in the caller's saved state. The paywall reads that feature back through its
 * previous back stack entry. Screens move forward with navigate, and each exit runs
 * closeSubscriptionFlow. That either finishes a SubscriptionPurchaseActivity host or pops the
 * graph's screens. While the paywall is shown, it holds the activity in portrait.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationsScreen
import com.garmin.android.apps.golf.v3.profile.settings.notifications.SmartNotificationsScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO

private const val TAG = "SubscriptionNavigation"

// Define your graph route
internal const val SUBSCRIPTION_GRAPH_ROUTE = "subscription_graph_route"

// Sub-routes of the subscription graph
private const val SUBSCRIPTION_PAYWALL_ROUTE = "subscription_paywall_route"
/**
 * Optional query form, for example "subscription_paywall_route?initialFeature=NAME", where NAME
 * must match a SubscriptionFeature constant name.
 */
private const val SUBSCRIPTION_PAYWALL_ROUTE_WITH_ARGS =
    "$SUBSCRIPTION_PAYWALL_ROUTE?initialFeature={initialFeature}"

private const val SUBSCRIPTION_SELECTION_ROUTE = "subscription_selection_route"
internal const val SUBSCRIPTION_COMPLETION_ROUTE = "subscription_completion_route"
/**
 * Path form filled by navigateToSubscriptionCompletion, for example
 * "subscription_completion_route/<part number>".
 */
private const val SUBSCRIPTION_COMPLETION_ROUTE_WITH_ARGS =
    "$SUBSCRIPTION_COMPLETION_ROUTE/{selectedSubscription}"

private const val SUBSCRIPTION_NOTIFICATIONS_ROUTE = "subscription_notifications_route"
private const val SUBSCRIPTION_SMART_NOTIFICATIONS_ROUTE = "subscription_smart_notifications_route"
private const val SUBSCRIPTION_CHINA_MEMBERSHIP_ROUTE = "subscription_china_membership_route"

/**
 * If this flow was started from a separate Activity, terminate it.
 * Otherwise, remove this navigation graph from the back stack of the [NavController]
 */
internal fun NavController.closeSubscriptionFlow(activity: AppCompatActivity) {
    when (activity) {
        is SubscriptionPurchaseActivity -> {   // Subscription screens were presented from another Activity
            // RESULT_OK is set only if the status is an ActiveSubscription at the moment of
            // closing. Otherwise the activity finishes with whatever result it already had.
            if (SubscriptionProvider.generateSubscriptionStatus() is ActiveSubscription) {
                activity.setResult(Activity.RESULT_OK)  // Successfully purchased
            }

            activity.finish()
        }

        else -> {   // Subscription screens were presented from inside the application nav graph
            // Pops inclusively to the paywall route, so the paywall and every screen stacked above
            // it are removed together.
            this.popBackStack(SUBSCRIPTION_PAYWALL_ROUTE, true)
        }
    }
}

/**
 * Navigates to subscription completion screen of the provided [selectedSubscription]
 */
internal fun NavController.navigateToSubscriptionCompletion(selectedSubscription: SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>) {
    // The DTO's part number takes precedence. When dto is null or has no part number, the legacy
    // type's part number is used, and that value becomes the completion route's path segment.
    val partNumber = selectedSubscription.dto?.subscriptionPartNumber
        ?: selectedSubscription.type.toLegacyType().partNumber
    debug(TAG, "Navigate to completion screen with part number: $partNumber")
    this.navigate("$SUBSCRIPTION_COMPLETION_ROUTE/$partNumber")
}

fun NavController.navigateToSubscriptionGraph(initialFeature: SubscriptionFeature?) {
    // If there is no current entry, nothing is stored. The paywall then has only its query
    // argument, which stays null on this path because the graph route is navigated without
    // arguments.
    currentBackStackEntry?.savedStateHandle?.set(SUBSCRIPTION_GRAPH_ROUTE, initialFeature)
    this.navigate(SUBSCRIPTION_GRAPH_ROUTE)
}

internal fun NavGraphBuilder.addSubscriptionGraph(
    navController: NavController,
    startDestination: String
) {
    // startDestination names which inner route opens first when the graph route is navigated. It
    // has to match one of the routes declared in this block.
    navigation(startDestination, SUBSCRIPTION_GRAPH_ROUTE) {
        // --- Subscription Paywall Screen Composable ---
        composable(
            route = SUBSCRIPTION_PAYWALL_ROUTE_WITH_ARGS,
            arguments = listOf(
                navArgument("initialFeature") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            )
        ) { backStackEntry ->
            val initialFeatureArg = backStackEntry.arguments?.getString("initialFeature")
            val receivedFeatureFromSavedState = navController
                .previousBackStackEntry // Entry that navigated into the subscription graph
                ?.savedStateHandle
                ?.get<SubscriptionFeature>(SUBSCRIPTION_GRAPH_ROUTE)

            // The saved-state feature takes priority over the query argument. The argument is
            // parsed with the case-sensitive valueOf, so an unknown name such as a misspelt
            // constant yields null, and the paywall opens without a scroll target.
            val finalInitialFeature =
                receivedFeatureFromSavedState
                    ?: initialFeatureArg?.let { stringValue ->
                        try {
                            SubscriptionFeature.valueOf(stringValue)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }

            // Calculate callback handlers from inside `composable()` block
            val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            // Composition locals can only be read during composition, so the dispatcher and
            // activity are captured here for the callbacks that run later.
            val lastActivity = LocalActivity.current

            // Keep a fixed orientation while the paywall is shown and restore the previous one afterwards
            DisposableEffect(Unit) {
                // The orientation is captured before it is overwritten, and onDispose restores it
                // when the paywall leaves composition, including when the user moves forward to
                // selection.
                val previousOrientation = lastActivity.requestedOrientation
                lastActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                onDispose {
                    lastActivity.requestedOrientation = previousOrientation
                }
            }

            SubscriptionPaywallScreen(
                back = {
                    if (!navController.popBackStack()) {
                        backDispatcher?.onBackPressed()
                    }
                },
                navigateToSubscriptionSelection = { navController.navigate(SUBSCRIPTION_SELECTION_ROUTE) },
                initiallyScrollToFeature = finalInitialFeature,
            )
        }

        composable(SUBSCRIPTION_SELECTION_ROUTE) { backStackEntry ->
            val lastActivity = LocalActivity.current

            SubscriptionSelectionScreen(
                back = { navController.popBackStack() },
                exitFlow = { navController.closeSubscriptionFlow(lastActivity) },
                navigateToCompletion = { navController.navigateToSubscriptionCompletion(it) },
            )
        }

        composable(
            SUBSCRIPTION_COMPLETION_ROUTE_WITH_ARGS,
            arguments = listOf(
                navArgument("selectedSubscription") {
                    type = NavType.StringType
                    nullable = false
                }
            )
        ) { backStackEntry ->
            val lastActivity = LocalActivity.current
            val partNumberArg = backStackEntry.arguments?.getString("selectedSubscription")
            // The argument is declared non-nullable, but it is still checked. On null the
            // destination renders nothing and only logs a warning.
            if (partNumberArg != null) {
                SubscriptionCompletionScreen(
                    subscriptionPartNumber = partNumberArg,
                    exitFlow = { navController.closeSubscriptionFlow(lastActivity) },
                    openNotificationSettings = {
                        navController.navigate(SUBSCRIPTION_NOTIFICATIONS_ROUTE)
                    },
                )
            } else {
                warn(TAG, "Unable to get part number for launching the completion screen.")
            }
        }

        // --- Notifications Settings Screen Composable Side ---
        composable(SUBSCRIPTION_NOTIFICATIONS_ROUTE) { backStackEntry ->
            val lastActivity = LocalActivity.current
            // Back from notifications closes the whole flow rather than returning to the
            // completion screen.
            NotificationsScreen(
                back = { navController.closeSubscriptionFlow(lastActivity) },
                onNavigateToSmartNotifications = {
                    navController.navigate(SUBSCRIPTION_SMART_NOTIFICATIONS_ROUTE)
                }
            )
        }

        composable(SUBSCRIPTION_SMART_NOTIFICATIONS_ROUTE) { backStackEntry ->
            SmartNotificationsScreen(
                back = { navController.popBackStack() }
            )
        }

        composable(SUBSCRIPTION_CHINA_MEMBERSHIP_ROUTE) {
            val lastActivity = LocalActivity.current
            // This screen reuses the same completion navigation and flow exit as the selection
            // screen.
            SubscriptionChinaMembershipScreen(
                navigateToCompletion = { navController.navigateToSubscriptionCompletion(it) },
                exitFlow = { navController.closeSubscriptionFlow(lastActivity) },
                back = { navController.popBackStack() },
            )
        }
    }
}
