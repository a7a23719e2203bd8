package com.garmin.android.apps.golf.v3.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.util.pushnotifications.SubscriptionNotificationHandler
import com.garmin.android.apps.golf.v3.activity.navigation.addActivityGraph
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsActionRunner
import com.garmin.android.apps.golf.v3.childaccounts.viewmodel.ChildProfileViewModel
import com.garmin.android.apps.golf.v3.feedback.addFeedbackDestinations
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.profile.devices.navigation.connectIQAppIntroScreen
import com.garmin.android.apps.golf.v3.profile.navigation.addNameConfirmationRoute
import com.garmin.android.apps.golf.v3.profile.navigation.addProfileGraph
import com.garmin.android.apps.golf.v3.profile.navigation.ageConfirmationScreen
import com.garmin.android.apps.golf.v3.profile.navigation.childProfileScreen
import com.garmin.android.apps.golf.v3.profile.navigation.createChildAccountScreen
import com.garmin.android.apps.golf.v3.profile.settings.navigation.settingsGraph
import com.garmin.android.apps.golf.v3.startActivity.navigation.addStartActivityGraph
import com.garmin.android.apps.golf.v3.subscription.addSubscriptionGraph
import com.garmin.android.apps.golf.v3.stats.navigation.composableLambda
import com.garmin.android.apps.golf.v3.ui.navigation.TopLevelDestination

/**
 * The destinations of GolfApp's NavHost, written from its call and the graph builders that no
 * other graph registers: the age and name confirmation routes its startDestination picks, the
 * four top-level tabs (activity, stats, profile and settings graphs), the start activity graph
 * that navigateToStartActivity opens, the feedback graph and the child account routes GolfApp
 * navigates to, the Connect IQ intro that the device details open, and the subscription graph
 * that the membership row and the premium upsells open.
 */
fun NavGraphBuilder.golfNavGraph(
    state: GolfAppState,
    childProfileViewModel: ChildProfileViewModel,
    filter: ActivityFilterType,
    windowSizeClass: WindowSizeClass,
    subscriptionAction: MutableState<SubscriptionNotificationHandler.ClickAction?>,
    bizManager: UserBizMgr,
    startForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    intent: Intent?,
) {
    val navController = state.navController
    // Age confirmed or skipped: GolfAppStateDeferredAction's hand-over to the startup activity.
    ageConfirmationScreen(GolfAppStateDeferredAction(state, context, 2))
    // Once the name is confirmed, the launch intent's deep link (home or a scorecard) is followed.
    addNameConfirmationRoute(ChildAccountsActionRunner(intent, this, state))
    addActivityGraph(navController, filter, windowSizeClass, subscriptionAction)
    composable(TopLevelDestination.STATS.route, content = composableLambda)
    addProfileGraph(navController)
    settingsGraph(navController)
    addStartActivityGraph(navController, windowSizeClass)
    addFeedbackDestinations(navController, bizManager)
    childProfileScreen(navController, childProfileViewModel)
    createChildAccountScreen(GolfAppCallback(state, childProfileViewModel, startForResult, context))
    connectIQAppIntroScreen(navController)
    addSubscriptionGraph(navController, "subscription_paywall_route")
}
