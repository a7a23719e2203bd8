/*
 * Shares the how-to-connect route string between its navigation call and its destination
 * registration.
 */
@file:JvmName("HowToConnectNavigationKt")

package com.garmin.android.apps.golf.v3.profile.navigation

import androidx.navigation.NavController

internal const val ROUTE_HOW_TO_CONNECT = "how_to_connect_route"

fun NavController.navigateToHowConnect() {
    navigate(ROUTE_HOW_TO_CONNECT)
}
