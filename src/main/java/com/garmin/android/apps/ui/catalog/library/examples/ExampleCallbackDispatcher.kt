/*
 * Wraps three example callbacks in one single-argument function, chosen by kind: filling a lazy
 * list with one chip per interval type, copying a picked string into state, or routing title bar
 * menu clicks. The untyped value and action are cast for each kind, so a mismatched pair throws
 * ClassCastException when invoked.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType
import kotlinx.collections.immutable.PersistentList

class ExampleCallbackDispatcher(val kind: Int, val value: Any?, val action: Any?) : Function1<Any?, Any?> {

    /**
     * Fixes kind to 2, so invoke always takes the menu-click branch.
     */
    constructor(first: MutableState<Boolean>, second: (TitleBarMenuItem) -> Unit) : this(2, first, second)

    override fun invoke(p1: Any?): Any? = when(kind) {
        0 -> {
            val it = value as DateIntervalType
            val it2 = action as (DateIntervalType) -> Unit
            val it3 = p1 as LazyListScope
            it3.items(
                count = DateIntervalType.entries.size,
                itemContent = DatePagerIntervalChip(it, it2)
            )
        }
        1 -> {
            val it = value as PersistentList<String>
            val state = action as MutableState<String>
            // p1 is an index into the list; an index outside it throws.
            state.value = it[p1 as Int]
        }
        else -> {
            val callback = action as (TitleBarMenuItem) -> Unit
            val state = value as  MutableState<Boolean>
            val it = p1 as TitleBarMenuItem
            // Only the item with id "MENU_SEARCH" raises the flag; every other item is passed on
            // to callback.
            if(it.id == "MENU_SEARCH") {
                state.value = true
            } else { callback(it) }
        }
    }
}
