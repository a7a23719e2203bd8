package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.garmin.android.apps.ui.patterns.Table

val tableHeaderRowExample
    /**
     * Entries are RowScope extensions, so this is the enclosing row scope handed to
     * Table.HeaderLabel.
     */
    inline get() = listOf<@Composable RowScope.() -> Unit>(
        {
            with(Table) { HeaderLabel("Header", "Unit", horizontal = Alignment.Start) }
        },
        {
            with(Table) { HeaderLabel("Header") }
        },
    )
