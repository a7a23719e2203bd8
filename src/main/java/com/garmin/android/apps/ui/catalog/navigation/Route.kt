/*
 * The complete, closed set of serializable navigation destinations. Every screen is a singleton
 * object except ExampleDetail, which carries an argument.
 */
package com.garmin.android.apps.ui.catalog.navigation

import kotlinx.serialization.Serializable

sealed interface Route {
    @Serializable
    data object Home : Route

    @Serializable
    data object Colors : Route

    @Serializable
    data object Typography : Route

    @Serializable
    data object Dimensions : Route

    @Serializable
    data object Iconography : Route

    @Serializable
    data object Components : Route

    @Serializable
    data object CustomComponents : Route

    @Serializable
    data object Patterns : Route

    /**
     * Only route with data; the integer id is serialized along with the route.
     */
    @Serializable
    data class ExampleDetail(val id: Int) : Route

    @Serializable
    data object Search : Route
}
