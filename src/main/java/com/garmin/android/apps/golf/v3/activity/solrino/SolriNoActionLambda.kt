/*
 * Packs two unrelated one-argument callbacks into one Function1 class, which reads its three
 * captured arguments back by casting. Case 0 takes a nullable Long id and starts a coroutine in
 * the captured scope. That coroutine hands the id, the sheet state and the dismiss callback to
 * SolriNoTableEditClubBottomSheetSaveRequest. Every other caseIndex sets a semantics content
 * description, picked from a toggle state.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.state.ToggleableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared Function1 implementation; caseIndex selects which callback runs.
class SolriNoActionLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    override operator fun invoke(p1: Any?) {
        // Each branch casts the fields to different types, so a caseIndex must be paired with
        // arguments of matching types, or the casts throw ClassCastException.
        when (caseIndex) {
            0 -> {
                val coroutineScope = firstArg as CoroutineScope
                val bottomSheetState = secondArg as SheetState
                @Suppress("UNCHECKED_CAST")
                val onDismissRequest = thirdArg as (Long?) -> Unit
                // The cast is to a nullable Long, so a null selection passes through to the save
                // request unchanged.
                val selectedId = p1 as Long?
                coroutineScope.launch {
                    // The save request is built inside launch, so invoke returns at once without
                    // waiting for it.
                    SolriNoTableEditClubBottomSheetSaveRequest(
                        selectedId = selectedId,
                        bottomSheetState = bottomSheetState,
                        onDismissRequest = onDismissRequest
                    )
                }
            }

            else -> {
                val toggleableState = firstArg as ToggleableState
                val contentDescription1 = secondArg as String
                @Suppress("UNCHECKED_CAST")
                val contentDescription2 = thirdArg as String
                val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                // This when covers all three ToggleableState values, so it needs no else:
                // Indeterminate takes the second string and On and Off both take the first.
                val contentDescriptionString = when (toggleableState) {
                    ToggleableState.On -> contentDescription1
                    ToggleableState.Off -> contentDescription1
                    ToggleableState.Indeterminate -> contentDescription2
                }
                semanticsPropertyReceiver.contentDescription = contentDescriptionString
            }
        }
    }
}
