/*
 * Stores eleven composable lambdas as properties of one object, so each lambda is created once and
 * the same instance is returned on every read. Most take no receiver, while three run inside a
 * BoxScope and render identical custom content.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.ListCard

/**
 * Composable lambdas used by the card examples.
 */
object CardsExamplesSingletons {

    val cardsExamplesLambda1: @Composable () -> Unit = {
        SimpleContent()
    }

    /**
     * This lambda needs a BoxScope receiver, so it can only be invoked where a BoxScope instance
     * is in scope.
     */
    val cardsExamplesLambda2: @Composable BoxScope.() -> Unit = {
        CustomContent()
    }

    /**
     * Same body as the previous lambda, but a distinct property and instance.
     */
    val cardsExamplesLambda3: @Composable BoxScope.() -> Unit = {
        CustomContent()
    }
    val cardsExamplesLambda4: @Composable BoxScope.() -> Unit = {
        CustomContent()
    }
    /**
     * Fills a ListCard with fixed sample text, and its empty click handler means a tap does
     * nothing.
     */
    val cardsExamplesLambda5: @Composable () -> Unit = {
        ListCard(
            label = "Wednesday",
            value = "13 brpm",
            valueSecondary = "Awake",
            value2 = "5h 14m",
            value2Secondary = "Avg Duration",
            onClick = {},
        )
    }
    val cardsExamplesLambda6: @Composable () -> Unit = {
        CircleIcon()
    }
    val cardsExamplesLambda7: @Composable () -> Unit = {
        SimpleIcon()
    }
    val cardsExamplesLambda8: @Composable () -> Unit = {
        WithIcon()
    }
    val cardsExamplesLambda9: @Composable () -> Unit = {
        WithSwitch()
    }
    val cardsExamplesLambda10: @Composable () -> Unit = {
        WithButton()
    }
    val cardsExamplesLambda11: @Composable () -> Unit = {
        SecondaryOnlyButton()
    }
}
