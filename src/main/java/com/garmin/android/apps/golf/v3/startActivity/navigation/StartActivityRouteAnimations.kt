package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/**
 * The start-activity screen's enter animation for the route it is entered from (the receiver).
 * Placeholder: no file states the animations, so it is null and the NavHost's default applies.
 */
@Suppress("UNUSED_PARAMETER")
internal fun String?.getAnimationForStartActivityRoute(isRightToLeft: Boolean): EnterTransition? = null

/**
 * The start-activity screen's exit animation for the route it leaves for (the receiver).
 * Placeholder: no file states the animations, so it is null and the NavHost's default applies.
 */
@Suppress("UNUSED_PARAMETER")
internal fun String?.getExitAnimationForStartActivityRoute(isRightToLeft: Boolean): ExitTransition? = null
