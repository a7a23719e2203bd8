package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/** The start-a-round steps of addStartActivityGraph, which slide over the start-activity screen. */
private val START_A_ROUND_ROUTES = setOf(
    "start_a_round_select_course_route",
    "start_a_round_select_tee_box_route",
    "start_a_round_enter_round_settings_route",
)

/**
 * The start-activity screen's enter animation for the route it is entered from (the receiver). Back
 * from a start-a-round step it slides in from the start edge, as the step slides out toward the end
 * edge; from any other route it is null, so the NavHost's default applies. [isRightToLeft] mirrors
 * the slide.
 */
internal fun String?.getAnimationForStartActivityRoute(isRightToLeft: Boolean): EnterTransition? =
    if (this != null && this in START_A_ROUND_ROUTES) {
        slideInHorizontally { width -> if (isRightToLeft) width else -width }
    } else {
        null
    }

/**
 * The start-activity screen's exit animation for the route it leaves for (the receiver). Toward a
 * start-a-round step it slides out toward the start edge, as the step slides in; toward any other
 * route it is null, so the NavHost's default applies. [isRightToLeft] mirrors the slide.
 */
internal fun String?.getExitAnimationForStartActivityRoute(isRightToLeft: Boolean): ExitTransition? =
    if (this != null && this in START_A_ROUND_ROUTES) {
        slideOutHorizontally { width -> if (isRightToLeft) width else -width }
    } else {
        null
    }
