/*
 * Registers the start-activity nested navigation graph with its main, edit and promotion
 * destinations, and holds the helpers those destinations share. The main and edit screens both
 * call rememberNavBackStackEntry and then viewModelGet, so they get one
 * StartActivityScreenViewModel stored on the graph's back-stack entry. navigateToStartActivityType
 * sends a chosen activity type to one of four places: a Home Tee Hero deep link, the promotion
 * screen, another in-app route, or a separate Android activity. For the promotion screen, it hands
 * the type and access state over through the current entry's saved state.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.dataStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.datastore.proto.StartActivityLauncherRepository
import com.garmin.android.apps.golf.datastore.proto.StartActivityLauncherSerializer
import com.garmin.android.apps.golf.golfsimulator.setup.GolfSimSetupActivity
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartActivityScreenViewModel
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartActivityScreenViewModelFactory
import com.garmin.android.apps.golf.util.warn

/**
 * The property delegate creates the DataStore lazily on first access, backs it with the given
 * serializer, and then reuses that one instance for this file name.
 */
private val Context.launcherDataStore by dataStore("start_activity_launcher.pb", StartActivityLauncherSerializer)

const val START_ACTIVITY_GRAPH_ROUTE = "start_activity_graph_route"
const val START_ACTIVITY_SCREEN_ROUTE = "start_activity_screen_route"
const val START_ACTIVITY_EDIT_ROUTE = "start_activity_edit_route"
const val START_ACTIVITY_PROMO_ROUTE = "home_tee_hero_app_promotion_route"

fun NavGraphBuilder.startActivityScreen(
    navController: NavController,
    windowSizeClass: WindowSizeClass
) {
    // rememberNavBackStackEntry looks up this graph route, so the shared view model lives as long
    // as the graph's entry stays on the back stack.
    navigation(
        startDestination = START_ACTIVITY_SCREEN_ROUTE,
        route = START_ACTIVITY_GRAPH_ROUTE
    ) {
        composable(
            route = START_ACTIVITY_SCREEN_ROUTE,
            popEnterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.KeepUntilTransitionsFinished }
        ) {
            StartActivityScreenContent(navController, windowSizeClass, it)
        }
        composable(
            route = START_ACTIVITY_EDIT_ROUTE
        ) {
            StartActivityEditContent(navController, it)
        }
        composable(
            route = START_ACTIVITY_PROMO_ROUTE
        ) {
            StartActivityPromoContent(navController)
        }
    }
}

@Composable
internal fun rememberNavBackStackEntry(
    currentEntry: NavBackStackEntry,
    navController: NavController
): NavBackStackEntry = remember(currentEntry) {
    navController.getBackStackEntry(START_ACTIVITY_GRAPH_ROUTE)
}

/**
 * For a given [StartActivityType] and [homeTeeHeroAccessState], navigates to the corresponding
 * route for the particular activity type, or launches the out-of-app activity flow.
 */
internal fun navigateToStartActivityType(
    context: Context,
    navController: NavController,
    activityType: StartActivityType,
    homeTeeHeroAccessState: HomeTeeHeroAccessState?
) {
    // Promotion handling applies only when an access state is known and the type is promotable. In
    // every other case, and for access states other than the two YES values, control falls through
    // to the plain routing below.
    if (homeTeeHeroAccessState != null && activityType.isPromotable) {
        if (homeTeeHeroAccessState == HomeTeeHeroAccessState.YES_APP_AVAILABLE ||
            homeTeeHeroAccessState == HomeTeeHeroAccessState.YES_APP_REQUIRED
        ) {
            // Try to open the Home Tee Hero app; fall back to its promotion screen.
            val hthPath = when (activityType) {
                StartActivityType.SIMULATOR -> "play"
                StartActivityType.WEEKLY_TOURNAMENT -> "weeklytournament"
                else -> {
                    warn("HthAppUtil", "launchHthApp: called with unexpected StartActivityType $activityType")
                    null
                }
            }
            if (hthPath != null) {
                val deepLink = "hometeehero://$hthPath"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(deepLink)
                // A successful launch returns at once. If no installed app handles the scheme, the
                // exception is logged and the promotion screen is shown instead.
                try {
                    context.startActivity(intent)
                    return
                } catch (e: ActivityNotFoundException) {
                    info("HthAppUtil", "launchHthApp: no application found to handle the deep link: $deepLink")
                }
            }
            // These values are written to the current entry, which becomes the promotion screen's
            // previous entry after navigate. StartActivityPromoContent reads them there under the
            // same keys, so they must be set before navigating.
            navController.currentBackStackEntry?.savedStateHandle?.set("start_activity_type", activityType)
            navController.currentBackStackEntry?.savedStateHandle?.set("home_tee_hero_access_state", homeTeeHeroAccessState)
            navController.navigate(START_ACTIVITY_PROMO_ROUTE)
            return
        }
    }
    // SIMULATOR and WEEKLY_TOURNAMENT land here whenever the promotion branch above was not taken.
    // Each type then goes either to a route in this NavController or to a separate Android
    // activity.
    when (activityType) {
        StartActivityType.SIMULATOR -> {
            // FLAG_ACTIVITY_NEW_TASK allows the start from a Context that is not an Activity.
            GolfSimSetupActivity.show(
                context, Intent.FLAG_ACTIVITY_NEW_TASK
            )

        }

        StartActivityType.DRIVING_RANGE -> {
            navController.navigate("golf_sim_driving_range_route")
        }

        StartActivityType.WEEKLY_TOURNAMENT -> {
            navController.navigate("golf_sim_weekly_tournament_landing_route")
        }

        StartActivityType.PLAY -> {
            navController.navigate("start_a_round_select_course_route")
        }

        StartActivityType.PRACTICE -> {
            // Opens course search as its own activity in a new task, with the mode extra set to 1.
            val selectCourseIntent = Intent(context, SearchForCourseActivity::class.java).apply {
                putExtra("mode", 1)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(selectCourseIntent)
        }

        StartActivityType.OTHER_SIMS -> {
            navController.navigate(OTHER_SIMULATORS_ROUTE)
        }
    }
}

fun NavController.navigateToStartActivityEditScreen() {
    navigate(START_ACTIVITY_EDIT_ROUTE)
}

@Composable
internal fun viewModelGet(
    navBackStackEntry: NavBackStackEntry
): StartActivityScreenViewModel {
    // A new repository and factory are built on every recomposition. However, viewModel returns
    // the instance already held in the given entry's ViewModelStore, so the factory is only used
    // the first time for that entry.
    val context = LocalContext.current
    val dataStore = context.launcherDataStore
    val repository = StartActivityLauncherRepository(dataStore, SettingsDataStore(context))
    val viewModelFactory = StartActivityScreenViewModelFactory(repository)
    return viewModel(
        factory = viewModelFactory,
        viewModelStoreOwner = navBackStackEntry,
        extras = navBackStackEntry?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    )
}
