/*
 * Builds a picker list by emitting three kinds of entries into a LazyListScope: a transparent
 * spacer of headerHeight pixels, one clickable row per element of items, and a transparent spacer
 * of footerHeight pixels. Selection is drawn by reading selectedIndex during composition. Clicks
 * only report the item through onItemSelected, so the caller must update selectedIndex. Because
 * the leading spacer is its own lazy item, items[i] sits at list position i + 1.
 */
package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

import kotlinx.collections.immutable.ImmutableList

/**
 * Lazy list content of the list picker: a leading spacer, one row per item and a trailing spacer.
 */
class ListPickerContent(
    val items: ImmutableList<Any?>,
    val headerHeight: Float,
    val footerHeight: Float,
    val onItemSelected: (Any?) -> Unit,
    val selectedIndex: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Heights arrive in pixels and are converted to dp with the current density, so 96f at
        // density 2.0 gives a 48.dp spacer.
        p1.item {
            val localDensity = LocalDensity.current

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(localDensity) { headerHeight.toDp() })
                    .background(Color.Transparent)
            ) {}
        }
        // With an empty items list, only the two spacers are emitted.
        p1.items(items.size) { index: Int ->
            val item = items[index]

            val localDensity = LocalDensity.current

            // Rows also take headerHeight as their height, so every row matches the leading
            // spacer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(localDensity) { headerHeight.toDp() })
                    .clickable { onItemSelected(item) }
            ) {
                // Reading selectedIndex.value here makes the row recompose when the index changes.
                // A value outside 0 until items.size marks no row.
                if (index == selectedIndex.value) Icon(
                    tint = Color.Black,
                    imageVector = Icons.Filled.Check,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxHeight(),
                    contentDescription = "item selected",
                )
            }

        }
        // The trailing spacer is sized from footerHeight in the same way as the leading one.
        p1.item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { footerHeight.toDp() })
                    .background(Color.Transparent)
            ) {}
        }
    }

}
