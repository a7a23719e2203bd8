package com.garmin.android.apps.ui.catalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.garmin.android.apps.ui.catalog.library.Example
import com.garmin.android.apps.ui.catalog.theme.Theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 applies a selected theme; any other kind fills the secondary screen's list.
 */
class CatalogContentBuilder(
    val scopeOrList: Any,
    val onApplied: Any,
    val onThemeChange: Any,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val coroutineScope = scopeOrList as CoroutineScope
                val onAppliedAction = onApplied as Function0<Unit>
                val changeTheme = onThemeChange as (Theme) -> Unit
                val theme = p0 as Theme
                // The theme change runs in the coroutine, but onApplied runs as soon as launch
                // returns. It need not see the theme already applied.
                coroutineScope.launch {
                    changeTheme(theme)
                }
                onAppliedAction()
            }

            else -> {
                // All three casts fail with ClassCastException if the constructor arguments do not
                // match this kind.
                val list = scopeOrList as List<Example>
                val previewCatalogActivity = onApplied as PreviewCatalogActivity
                val navHostController = onThemeChange as NavHostController
                val lazyListScope = p0 as LazyListScope
                // Rows are keyed, so Compose can track each example across list changes. An empty
                // list shows only the bottom spacer.
                lazyListScope.items(list, key = { it.id }) { example ->
                    ListItem(
                        headlineContent = { Text(text = example.name) },
                        supportingContent = { Text(text = example.description) },
                        // Activity examples open a separate activity from their own Intent. All
                        // other examples open the detail route by id inside this NavHost.
                        modifier = Modifier.clickable(
                            onClick = SecondaryScreenExampleAction(example, previewCatalogActivity, navHostController)
                        ),
                    )
                }
                // This spacer is as tall as the system navigation bar, so the last row can scroll
                // clear of it.
                lazyListScope.item {
                    Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
                }
            }
        }
    }
}
