/*
 * Five one-argument callbacks share this class and read their two captured arguments by casting,
 * according to caseIndex. Cases 0 and 1 add items to a LazyListScope. Case 0 emits a header and
 * one row per member id for each non-empty GolfClubFamilyType, in enum order. Case 1 builds an
 * active section and then an inactive section from a MutableState; each section has fixed items
 * and a placeholder used when it is empty. Cases 2 to 4 forward UI events: a save menu click, an
 * edit-icon index mapped to a TableType, and a header choice paired with its table type.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.ui.TitleBarMenuItem
import lambdas.StateUpdater
import sh.calvin.reorderable.ReorderableLazyListState

// Shared Function1 implementation; caseIndex selects which callback runs.
class SolriNoListLambda2(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val memberIdAndFamilyType = firstArg as Map<GolfClubFamilyType, List<Long>>
                val sheetState = secondArg as MutableState<*>
                @Suppress("UNCHECKED_CAST")
                val lazyListScope = p1 as LazyListScope
                // Looping over the enum entries rather than over the map fixes the group order to
                // declaration order; a family absent from the map falls back to an empty list and
                // produces nothing.
                GolfClubFamilyType.entries.forEach { golfClubFamilyType ->
                    val memberIdItems: List<Long> = memberIdAndFamilyType[golfClubFamilyType] ?: emptyList()
                    // Empty families are skipped entirely, so no header is ever emitted without at
                    // least one row beneath it.
                    if (memberIdItems.isNotEmpty()) {
                        lazyListScope.item(
                            content = composableLambdaInstance(
                                154949730, true,
                                SolriNoTableEditClubBottomSheetGroupHeader(golfClubFamilyType)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                        // The key is null, so these rows get the lazy list's default index-based
                        // keys; the contentType and content builders both capture memberIdItems
                        // and are called with a row index from 0 to size - 1.
                        lazyListScope.items(
                            count = memberIdItems.size,
                            key = null as ((Int) -> Any)?,
                            contentType = SolriNoTableEditClubBottomSheetItemContentType(memberIdItems),
                            itemContent = composableLambdaInstance(
                                802480018, true,
                                SolriNoTableEditClubBottomSheetItemContent(memberIdItems, sheetState)
                            ) as @Composable LazyItemScope.(Int) -> Unit
                        )
                    }
                }
            }

            // Two sections share lazyListState and reorderData; each passes them to its own
            // content builder with a different StateUpdater argument.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val lazyListState = firstArg as ReorderableLazyListState
                @Suppress("UNCHECKED_CAST")
                val reorderData = secondArg as MutableState<HeaderTypeReorderUIData>
                val lazyListScope_ = p1 as LazyListScope
                // The state value is read once, so both sections are built from the same UI data
                // during this call.
                val uiData = reorderData.value
                val activeItems = uiData.activeTypes
                val inactiveItems = uiData.inactiveItems
                // Two fixed items come before the active section; their content comes from
                // prebuilt singletons.
                lazyListScope_.item(content = ComposableSingletons.SolriNoSessionSummaryEditListKt.editListLambda6)
                lazyListScope_.item(content = ComposableSingletons.SolriNoSessionSummaryEditListKt.editListLambda7)
                // With no active entries, a single placeholder item stands in for the list;
                // otherwise each active entry gets a row keyed through ActiveItemKeySelector.
                if (activeItems.isEmpty()) {
                    lazyListScope_.item(content = ComposableSingletons.SolriNoSessionSummaryEditListKt.editListLambda8)
                } else {
                    lazyListScope_.items(
                        count = activeItems.size,
                        key = ActiveItemKeySelector(ItemKeyProvider(22), activeItems),
                        contentType = ActiveItemContentType(activeItems),
                        itemContent = composableLambdaInstance(
                            802480018, true,
                            ActiveItemContent(
                                items = activeItems,
                                reorderableLazyListState = lazyListState,
                                onDirectionChange = StateUpdater(reorderData, 13)
                            )
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                // The inactive section's fixed items are emitted whether or not the active list
                // was empty.
                lazyListScope_.item(content = ComposableSingletons.SolriNoSessionSummaryEditListKt.editListLambda2)
                lazyListScope_.item(content = ComposableSingletons.SolriNoSessionSummaryEditListKt.editListLambda3)
                if (inactiveItems.isEmpty()) {
                    lazyListScope_.item(content = ComposableSingletons.SolriNoSessionSummaryEditListKt.editListLambda4)
                } else {
                    lazyListScope_.items(
                        count = inactiveItems.size,
                        key = InactiveItemKeySelector(ItemKeyProvider(23), inactiveItems),
                        contentType = InactiveItemContentType(inactiveItems),
                        itemContent = composableLambdaInstance(
                            802480018, true,
                            InactiveItemContent(
                                items = inactiveItems,
                                reorderableLazyListState = lazyListState,
                                onDirectionChange = StateUpdater(reorderData, 14)
                            )
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                    // This trailing item is added only when inactive entries exist, so an empty
                    // inactive section ends at its placeholder.
                    lazyListScope_.item(content = ComposableSingletons.SolriNoSessionSummaryEditListKt.editListLambda5)
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onSave = firstArg as (Long) -> Unit
                @Suppress("UNCHECKED_CAST")
                val selectedClubId = secondArg as MutableState<Long>
                val menuItem = p1 as TitleBarMenuItem
                // Menu items with any other id are ignored; selectedClubId.value is read at click
                // time, not when the callback was built.
                if (menuItem.id == "SAVE_EDITED_CLUB_MENU_ID") {
                    onSave(selectedClubId.value)
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val setShowDialog = firstArg as (Boolean) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onTableTypeChange = secondArg as (TableType) -> Unit
                val editIconClickIndex = p1 as Int
                // The dialog is closed before the table type changes; index 0 maps to CLUB and
                // every other value, negatives included, maps to TARGET_DISTANCE.
                setShowDialog(false)
                onTableTypeChange(
                    if (editIconClickIndex == 0) TableType.CLUB else TableType.TARGET_DISTANCE
                )
            }

            else -> {
                // This branch handles every caseIndex outside 0 to 3, negatives included.
                @Suppress("UNCHECKED_CAST")
                val onTypeHeaderEditListener = firstArg as (TableType, HeaderType) -> Unit
                @Suppress("UNCHECKED_CAST")
                val roundType = secondArg as TableType
                val targetDistanceHeaderType = p1 as HeaderType
                // The captured TableType goes first, then the HeaderType received as p1.
                onTypeHeaderEditListener(roundType, targetDistanceHeaderType)
            }
        }
    }
}
