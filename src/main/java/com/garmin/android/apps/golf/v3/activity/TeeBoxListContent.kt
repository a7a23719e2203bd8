/*
 * Fills a lazy list with one SelectTeeBoxItem per tee box, as an object usable as a LazyListScope
 * block; each row gets the full list, selection, callback, both labels and its own index.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.lazy.LazyListScope
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO

class TeeBoxListContent(
    private val teeBoxes: List<TeeboxDTO>,
    private val selectedIndex: Int?,
    private val onTeeBoxSelected: (Int) -> Unit,
    private val title: String,
    private val subtitle: String
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // An empty tee box list adds no rows.
        scope.items(teeBoxes.size) { index ->
            SelectTeeBoxItem(teeBoxes, selectedIndex, onTeeBoxSelected, title, subtitle, index)
        }
    }
}
