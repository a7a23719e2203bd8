package com.garmin.android.apps.ui.catalog.library.search

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.garmin.android.apps.ui.ListCard
import com.garmin.android.apps.ui.catalog.library.ActivityExample
import com.garmin.android.apps.ui.catalog.library.Example
import com.garmin.android.apps.ui.catalog.navigation.Route
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * One search result card (the search screen's `items(examples)` content): the example at [index]
 * of [items] as a list card; a tap starts an activity example's own activity and navigates to any
 * other example's detail route, as SearchScreen's result list does.
 */
class SearchScreenItemsDefault4(
    @JvmField val items: List<*>,
    @JvmField val context: Context,
    @JvmField val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val example = items[index] as Example
        val onCardClick = remember(example, context, navController) {
            {
                if (example is ActivityExample) {
                    context.startActivity(example.getNavIntent(context))
                } else {
                    navController.navigate(Route.ExampleDetail(example.id))
                }
            }
        }
        ListCard(
            label = example.name,
            labelSecondary = example.description,
            modifier = Modifier.padding(
                horizontal = DefaultDimensions.spacing.large
            ),
            onClick = onCardClick
        )
    }
}
