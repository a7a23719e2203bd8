/*
 * Holds the navigation controller and the UI state that decides the app's first screen and its
 * top-level navigation. The start route is chosen from the age status, then the username check,
 * then a default graph. The age status is held in shared Compose state, and other code can reset
 * it. The current route is read from the back stack, and each read also sets the status bar color.
 * Tab navigation saves and restores each tab's back stack.
 */
package com.garmin.android.apps.golf.v3.ui

import android.content.SharedPreferences
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.ui.widget.statusbar.SetStatusBarColor
import com.garmin.android.apps.golf.util.AgeStatusRefresher
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.v3.ui.navigation.TopLevelDestination
import com.garmin.android.apps.ui.theme.Gds

class GolfAppState(
    val navController: NavHostController,
    windowSizeClass: WindowSizeClass
) {
    /**
     * True when either dimension is compact, so a phone in landscape with a compact height counts
     * as compact even if its width is medium.
     */
    val isCompact =
        windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact || windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact

    /**
     * Null means the age status has not been fetched yet. True sends startDestination to the age
     * confirmation route. Other code can reset it to false, and the refresh does not run again
     * while it is non-null.
     */
    val ageStatus: MutableState<Boolean?> = mutableStateOf(null)

    val topLevelDestinations: List<TopLevelDestination> = TopLevelDestination.entries

    suspend fun refreshAgeStatus() {
        ageStatus.value = AgeStatusRefresher.refresh()
    }

    /**
     * Reading the back stack as Compose state makes any composable that reads this recompose when
     * navigation changes.
     */
    val currentDestination: NavDestination?
        @Composable get() {
            return navController.currentBackStackEntryAsState().value?.destination
        }

    val currentTopLevelDestination: TopLevelDestination?
        @Composable get() {
            val currentDestination = currentDestination

            // Each read also sets the status bar color as a side effect. The four top-level routes
            // get the primary surface color, and any other or null route gets the secondary one.
            return when(currentDestination?.route) {
                TopLevelDestination.ACTIVITY.route -> {
                    TopLevelDestination.ACTIVITY.also {
                        SetStatusBarColor(Gds.colors.surface.primary)
                    }
                }
                TopLevelDestination.STATS.route -> {
                    TopLevelDestination.STATS.also {
                        SetStatusBarColor(Gds.colors.surface.primary)
                    }
                }
                TopLevelDestination.PROFILE.route -> {
                    TopLevelDestination.PROFILE.also {
                        SetStatusBarColor(Gds.colors.surface.primary)
                    }
                }
                TopLevelDestination.SETTINGS.route -> {
                    TopLevelDestination.SETTINGS.also {
                        SetStatusBarColor(Gds.colors.surface.primary)
                    }
                }
                else -> {
                    null.also {
                        SetStatusBarColor(Gds.colors.surface.secondary)
                    }
                }
            }
        }

    /** Whether the social profile user name is valid; re-checked whenever the user preferences change. */
    val userNameApproved: @Composable () -> Boolean
        get() = {
            val preferences = PreferencesCacheHelper.getPreferencesByName("user")
            val isUserNameApproved = remember { mutableStateOf(true) }
            val context = LocalContext.current

            LaunchedEffect(preferences) {
                // It starts as true and is filled in by this first check, so the name screen is
                // not chosen before validity is known.
                isUserNameApproved.value = UserBizMgr.isSocialProfileUserNameValid()
            }

            DisposableEffect(preferences, context) {
                // The listener fires on a change to any key in these preferences, not only the
                // username, and it re-checks validity each time.
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                    isUserNameApproved.value = UserBizMgr.isSocialProfileUserNameValid()
                }

                preferences.registerOnSharedPreferenceChangeListener(listener)

                // The listener is removed when the composable leaves or when preferences or
                // context change, so a new key never leaves an old listener registered.
                onDispose {
                    preferences.unregisterOnSharedPreferenceChangeListener(listener)
                }
            }

            isUserNameApproved.value
        }

    /**
     * The checks run in order of precedence. If ageStatus is true the result is the age route. If
     * it is null or false and the name is invalid, the result is the name route. Otherwise it is
     * the activity graph.
     */
    val startDestination: @Composable () -> String
        get() = {
            LaunchedEffect(ageStatus.value) {
                // The effect is keyed on the value, so it restarts whenever the value changes. It
                // fetches only while the value is null. If the fetch returns null, the key does
                // not change, so it does not retry.
                if (ageStatus.value == null && AppAuthHelper.isConnectEnabled()) {
                    refreshAgeStatus()
                }
            }

            when {
                (ageStatus.value == true) -> "age_confirm_route"
                !userNameApproved() -> "name_confirm_route"
                else -> "activity_graph_route"
            }
        }

    fun navigateToTopLevelDestination(topLevelDestination: TopLevelDestination) {
        navController.run {
            // The back stack is popped to the graph's start destination and the popped state is
            // saved. Reselecting a tab then restores its stack instead of stacking duplicates.
            val topLevelNavOptions = navOptions {
                popUpTo(graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
            when (topLevelDestination) {
                TopLevelDestination.ACTIVITY -> navigate(
                    "activity_graph_route",
                    topLevelNavOptions
                )

                TopLevelDestination.STATS -> navigate("stats", topLevelNavOptions)
                TopLevelDestination.PROFILE -> navigate(
                    "profile_graph_route",
                    topLevelNavOptions
                )

                TopLevelDestination.SETTINGS -> navigate(
                    "settings_graph_route",
                    topLevelNavOptions
                )
            }
        }
    }
}
