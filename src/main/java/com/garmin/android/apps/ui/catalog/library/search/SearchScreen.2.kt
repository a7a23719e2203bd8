/*
 * Shows a searchable list of catalog examples backed by SearchComponentsViewModel. The top-bar
 * text field sends each edit to onSearchTextChange, and the screen redraws from three flows: the
 * query, the filtered examples and a loading flag. While loading, only a centered progress
 * indicator shows. Otherwise, an empty result shows a no-results message, and the cards are drawn
 * subject to the lazyExtraExamples check. Tapping a card either starts an Activity for
 * ActivityExample entries or navigates to that example's detail route.
 */
package com.garmin.android.apps.ui.catalog.library.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.ListCard
import com.garmin.android.apps.ui.SearchTextField
import com.garmin.android.apps.ui.catalog.library.ActivityExample
import com.garmin.android.apps.ui.catalog.navigation.Route
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Composable
fun SearchScreen(
    navController: NavHostController,
    onThemePicker: () -> Unit,
) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so the query and results
    // outlive recomposition instead of being rebuilt with this composable.
    val searchComponentsViewModel: SearchComponentsViewModel = viewModel()
    val query by searchComponentsViewModel.searchQueryFlow.collectAsStateWithLifecycle()
    val examples by searchComponentsViewModel.filteredExamples.collectAsStateWithLifecycle()
    val loading by searchComponentsViewModel.loadingFlow.collectAsStateWithLifecycle()
    // remember keeps one FocusRequester across recompositions, and it must be the same object
    // attached to the text field below for requestFocus to reach it.
    val focusRequester = remember { FocusRequester() }

    // Request focus when the composable is first displayed
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once on entering composition, not on each recomposition,
        // and it runs after the field's focusRequester modifier is attached.
        focusRequester.requestFocus()
    }

    // Body insets are limited to the horizontal safe-drawing sides because the top bar pads itself
    // with TopAppBarDefaults.windowInsets. The Box below consumes contentPadding so its children
    // do not pad for the same insets again.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .background(ScorecardShotsMapCallbacks.getOutlineColor(Gds.colors))
                    .windowInsetsPadding(TopAppBarDefaults.windowInsets),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // As the Row's only weighted child, the field takes all width left after any
                // unweighted children, minus its 8 dp end padding.
                SearchTextField(
                    text = query,
                    placeholder = "Search",
                    modifier = Modifier
                        .weight(0.9f)
                        .padding(end = 8.dp)
                        .focusRequester(focusRequester),
                    onValueChange = searchComponentsViewModel::onSearchTextChange
                )
            }
        },
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .background(ScorecardShotsMapCallbacks.getSecondaryTextColor(Gds.colors))
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The loading check comes first, so while loading neither the no-results text nor the
            // list is shown, even when examples is empty.
            if (loading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // align(Alignment.Center) overrides the Box's TopStart content alignment,
                    // centering the spinner in the full-size box.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            } else {
                if (examples.isEmpty()) {
                    val noResults = "No results found"
                    Text(
                        text = noResults,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        textAlign = TextAlign.Center,
                        style = DefaultType.bodyLarge.withSecondaryColor()
                    )
                }

                // The card list is composed only when lazyExtraExamples.value differs from the
                // current result count. For example, with 12 filtered examples and a value of 12,
                // no cards are drawn at all.
                if (searchComponentsViewModel.lazyExtraExamples.value != examples.size) {
                    // LocalContext is read here in composable scope because the click lambda runs
                    // outside composition, where composition locals cannot be read.
                    val context = LocalContext.current
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(
                            top = DefaultDimensions.spacing.large,
                            bottom = DefaultDimensions.spacing.large
                        ),
                        verticalArrangement = Arrangement.spacedBy(
                            DefaultDimensions.spacing.large,
                            Alignment.Top
                        ),
                    ) {
                        items(examples) { example ->
                            val cardTitle = example.name
                            val cardSubtitle = example.description
                            // Keyed on example, context and navController, the lambda is rebuilt
                            // only when one of these changes, so ListCard receives the same
                            // onClick instance across recompositions.
                            val onCardClick = remember(example, context, navController) {
                                {
                                    // ActivityExample entries leave the navigation graph by
                                    // starting the Intent from getNavIntent. Every other example
                                    // goes to the detail destination with its id as the route
                                    // argument.
                                    if (example is ActivityExample) {
                                        context.startActivity(example.getNavIntent(context))
                                    } else {
                                        navController.navigate(Route.ExampleDetail(example.id))
                                    }
                                }
                            }

                            ListCard(
                                label = cardTitle,
                                labelSecondary = cardSubtitle,
                                modifier = Modifier.padding(
                                    horizontal = DefaultDimensions.spacing.large
                                ),
                                onClick = onCardClick
                            )
                        }
                    }
                }
            }
        }
    }
}
