/*
 * Supplies a pager page body that fills its page and labels it with the page index, so page 2
 * shows "Test page 2".
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

val pageLabelLambda: @Composable (Int) -> Unit = { page ->
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The text's own align(Center) overrides the Box's TopStart alignment, so the label sits
        // in the middle of the page.
        Text(text = "Test page " + page, modifier = Modifier.align(Alignment.Center))
    }
}
