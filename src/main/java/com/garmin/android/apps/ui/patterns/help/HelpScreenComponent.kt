/*
 * Base class for a navigable help section whose pages are `Screen` entries that subclasses build
 * in `createScreens`. `SetupHelpScreen` stores those entries in `screens` and hosts a `NavHost`
 * that starts at `startRoute`. `findTitle` maps a route back to a page title, and `listener` is
 * the shared hook that page content reports actions through. `screens` stays empty until
 * `SetupHelpScreen` has run, so `findTitle` returns null before that.
 */
package com.garmin.android.apps.ui.patterns.help

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.garmin.android.apps.ui.patterns.layout.ContentType
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

abstract class HelpScreenComponent {

    /**
     * Route the `NavHost` opens first; set it before `SetupHelpScreen` composes, because it is
     * read as `startDestination`.
     */
    var startRoute: String = DEFAULT_ACTION

    companion object {

        const val DEFAULT_ACTION = "DEFAULT_ACTION"

        @JvmStatic
        @Suppress("SwallowedException")
        fun openExternalUrl(component: HelpScreenComponent, context: Context, url: String) {
            // Opens the URL with whatever app handles `ACTION_VIEW`; if none does, the error is
            // logged and the call returns normally.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Log.e("HelpScreenComposable", "openExternalUrl $url", ex)
            }
        }
    }

    //region Extensions

    var listener: HelpListener? = null

    //endregion

    //region Screen Definition

    data class Screen(
        val action: String,
        val title: String?,
        val titleContentDescription: String? = null,
        val content: @Composable (action: String?) -> Unit
    )

    /**
     * Filled by `SetupHelpScreen`; until then every lookup here finds nothing.
     */
    var screens: List<Screen> = listOf()
    //endregion

    abstract fun createScreens(context : Context): List<Screen>

    //region Helper Methods

    fun findTitle(action: String?): String? {
        /**
         * The default route is matched as is, since stripping the prefix would not apply to it.
         */
        return if (action == DEFAULT_ACTION) {
            screens.firstOrNull {
                it.action == DEFAULT_ACTION
            }?.title
        } else {
            screens.firstOrNull {
                // A nested route such as "DEFAULT_ACTION/faq" becomes "faq" before matching; a
                // null action compares as null and never matches, so the title is null.
                it.action == action?.replace("$DEFAULT_ACTION/", "")
            }?.title
        }
    }
    //endregion

    //region Setup

    @Composable
    fun SetupHelpScreen(navController: NavHostController, contentType: ContentType) = run {
        // Rebuilt on each recomposition from the current context, which replaces the list
        // `findTitle` searches.
        screens = createScreens(LocalContext.current)

        NavHost(
            navController = navController,
            startDestination = startRoute,
            builder = HelpScreenNavGraph(contentType, this@HelpScreenComponent, navController)
        )

        // Extra bottom padding below the navigation host.
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.padding(bottom = DefaultDimensions.spacing.large))
    }
    //endregion
}
