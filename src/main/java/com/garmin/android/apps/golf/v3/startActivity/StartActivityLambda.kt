/*
 * Implements many one-argument functions in a single Function1 class, choosing the behaviour from
 * id on each call. Navigation ids configure pop-up and argument builders, and transition ids build
 * 600 ms slides and fades. Other ids set semantics or graphics-layer properties.
 */
package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.traversalIndex
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType

/**
 * Shared lambda bodies for start-activity navigation, transitions and semantics, chosen by [id].
 */
@Suppress("UNCHECKED_CAST")
class StartActivityLambda(val id: Int) : Function1<Any?, Any?> {

    /**
     * Each branch first casts o, so calling an instance with an argument of another type throws
     * ClassCastException; ids 0, 16, 17, 22 and 25 do only that and return Unit.
     */
    override fun invoke(o: Any?): Any? = when (id) {
        0 -> {
            o as Boolean
            Unit
        }
        1 -> (o as StartActivityType).titleResId
        // Pops the back stack up to start_activity_route, and id 3 sets inclusive so that route is
        // removed too.
        2 -> {
            (o as NavOptionsBuilder).popUpTo(
                "start_activity_route",
                StartActivityLambda(3) as PopUpToBuilder.() -> Unit
            )
            Unit
        }
        3 -> {
            (o as PopUpToBuilder).inclusive = true
            Unit
        }
        // The incoming screen moves leftward, entering from the right; ids 7, 10 and 14 move it
        // the other way.
        4, 5, 12 -> (o as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(600)
        )
        // The slide and the fade share a 600 ms duration, so both finish together.
        6, 9, 13 -> (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(600)
        ) + fadeOut(tween(600))
        7, 10, 14 -> (o as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            tween(600)
        )
        8, 11, 15 -> {
            o as AnimatedContentTransitionScope<*>
            fadeOut(tween(600))
        }
        16 -> {
            o as Boolean
            Unit
        }
        17 -> {
            o as ScorecardSavingState
            Unit
        }
        18 -> {
            o as AnimatedContentTransitionScope<*>
            // Id 20 returns the full height unchanged, so a screen 800 px tall starts 800 px below
            // and slides up.
            slideInVertically(initialOffsetY = StartActivityLambda(20) as (Int) -> Int)
        }
        19 -> {
            o as AnimatedContentTransitionScope<*>
            // Id 21 returns 0, so the leaving content does not move vertically.
            slideOutVertically(targetOffsetY = StartActivityLambda(21) as (Int) -> Int)
        }
        20 -> o as Int
        21 -> {
            o as Int
            0
        }
        22 -> {
            o as SubscriptionProvider.GolfSubscription<*>
            Unit
        }
        23 -> {
            // Makes the argument optional with a null default, so the route opens without it.
            val builder = o as NavArgumentBuilder
            builder.nullable = true
            builder.defaultValue = null
            Unit
        }
        24 -> {
            (o as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        25 -> {
            o as SemanticsPropertyReceiver
            Unit
        }
        // An index of -1 puts this node ahead of siblings with the default index in accessibility
        // traversal.
        26 -> {
            (o as SemanticsPropertyReceiver).traversalIndex = -1.0f
            Unit
        }
        27 -> {
            (o as PopUpToBuilder).saveState = true
            Unit
        }
        28 -> {
            (o as SemanticsPropertyReceiver).hideFromAccessibility()
            Unit
        }
        else -> {
            (o as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            // Any id outside 0 to 28 renders the layer offscreen.
            Unit
        }
    }
}
