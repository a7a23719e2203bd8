/*
 * Builds the shot map bottom sheet's content as a composable lambda over a column: the class holds
 * every state and callback as fields, and its invoke runs one composition pass. Each pass keeps
 * three LaunchedEffect coroutines in place: a sheet effect chosen by the UI mode ordinal, a pager
 * effect keyed on the flag and pending page, and a sync effect keyed on the current page, scroll
 * state and shot list. It then renders EditShotBottomSheetContent. Effect blocks and callbacks sit
 * in the composer's remembered slots and are rebuilt only when the states or instances they
 * capture change. A measured-height state and the sheet's current offset give the peek offset
 * handed down.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.selection.l
import androidx.compose.material.N0_2
import androidx.compose.material.f_2
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.composables.CallbackInvoker
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.golf.v3.shotMap.EditShotBottomSheetContent
import com.garmin.android.apps.golf.v3.shotMap.data.ShotProperties
import kotlinx.coroutines.CoroutineScope

/**
 * Sheet content of the shot map bottom sheet scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ShotMapSheetContent(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val isBooleanFlagState: State<Boolean>,
    private val pagerState: PagerState,
    private val selectedIndexState: MutableIntState,
    private val pendingPageState: State<Int?>,
    private val uiModeState: State<ShotMapUIMode>,
    private val shotsState: State<List<ShotProperties>>,
    private val shotMapViewModel: ShotMapViewModel,
    private val shotCountLimit: Int,
    private val density: Density,
    private val peekHeightState: MutableState<Dp>,
    private val colorState: MutableState<Color>,
    private val onSheetToggle: (Boolean) -> Unit,
    private val onDismiss: () -> Unit,
    private val onShotSelected: (shotId: Long, shotOrder: Long, persistChange: Boolean) -> Unit,
    private val editingIndexState: MutableState<Int>,
    private val editingShotState: MutableState<Pair<Int, Long>?>,
    private val roundDataState: State<GolfRoundData?>,
    private val packedSize: Long,
    private val extraOffset: Float,
    private val isLoadingState: State<Boolean>,
    private val shotMapKey: String
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Runs one composition pass with the composer and change bitmask supplied by the Compose
     * runtime; the column scope parameter is never read.
     */
    override fun invoke(
        scope: ColumnScope,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // Skips the whole body only when the value-1 bit of the flags is clear, the value-16 bit
        // is set and the composer reports it may skip; any other combination recomposes everything
        // below.
        if ((`$changed` and 17) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Paired with the guarded traceEventEnd at the bottom; both run only while a trace is
            // in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1447362629,
                    `$changed`,
                    -1,
                    "com.garmin.android.apps.golf.v3.playcourse.ActivityShotMapScreen.<anonymous> (ActivityShotMapScreen.kt:720)"
                )
            }

            // Ordinals 0 and 2 share one effect group and ordinal 1 has another, so switching
            // between 1 and 0 or 2 disposes the running sheet coroutine and starts the other,
            // while moving between 0 and 2 keeps the same one. Any other ordinal throws the value
            // returned by f_2.c.
            when (this@ShotMapSheetContent.uiModeState.value.ordinal) {
                0, 2 -> {
                    `$composer`.startReplaceGroup(-1637705610)
                    `$composer`.startReplaceGroup(1332645423)
                    // The block is replaced only when the scaffold state instance differs or the
                    // slot is empty; because the effect is keyed on Unit, replacing the block does
                    // not restart a coroutine that is already running.
                    val sheetStateChanged = `$composer`.changed(this@ShotMapSheetContent.bottomSheetScaffoldState)
                    var sheetEffect = `$composer`.rememberedValue()
                    if (sheetStateChanged || sheetEffect == androidx.compose.runtime.Composer.Empty) {
                        sheetEffect = ShotMapSheetEffectTwo(this@ShotMapSheetContent.bottomSheetScaffoldState, null)
                        `$composer`.updateRememberedValue(sheetEffect)
                    }
                    `$composer`.endReplaceGroup()
                    EffectsKt.LaunchedEffect(
                        Unit,
                        sheetEffect as suspend CoroutineScope.() -> Unit,
                        `$composer`,
                        6
                    )
                    `$composer`.endReplaceGroup()
                }

                1 -> {
                    `$composer`.startReplaceGroup(-1637910892)
                    `$composer`.startReplaceGroup(1332638801)
                    // Same caching as the other branch, but it stores ShotMapSheetEffectOne under
                    // a different group key.
                    val sheetStateChanged = `$composer`.changed(this@ShotMapSheetContent.bottomSheetScaffoldState)
                    var sheetEffect = `$composer`.rememberedValue()
                    if (sheetStateChanged || sheetEffect == androidx.compose.runtime.Composer.Empty) {
                        sheetEffect = ShotMapSheetEffectOne(this@ShotMapSheetContent.bottomSheetScaffoldState, null)
                        `$composer`.updateRememberedValue(sheetEffect)
                    }
                    `$composer`.endReplaceGroup()
                    EffectsKt.LaunchedEffect(
                        Unit,
                        sheetEffect as suspend CoroutineScope.() -> Unit,
                        `$composer`,
                        6
                    )
                    `$composer`.endReplaceGroup()
                }

                else -> {
                    throw f_2.c(`$composer`, 1332636093)
                }
            }

            // Reading these values subscribes this pass to both states, so a change to the flag or
            // pending page recomposes and, through the keys below, restarts the pager effect.
            val isFlagSet = this@ShotMapSheetContent.isBooleanFlagState.value

            val pendingPage = this@ShotMapSheetContent.pendingPageState.value

            `$composer`.startReplaceGroup(1332653769)
            // The pager block is rebuilt only when one of the four state holders it captures is a
            // different instance, not when their values change.
            var pagerKeysChanged = `$composer`.changed(this@ShotMapSheetContent.isBooleanFlagState) or
                `$composer`.changed(this@ShotMapSheetContent.pagerState) or
                `$composer`.changed(this@ShotMapSheetContent.selectedIndexState)
            pagerKeysChanged = `$composer`.changed(this@ShotMapSheetContent.pendingPageState) or pagerKeysChanged
            var pagerEffect = `$composer`.rememberedValue()

            if (pagerKeysChanged || pagerEffect == androidx.compose.runtime.Composer.Empty) {
                pagerEffect = ShotMapPagerEffect(
                    this@ShotMapSheetContent.pagerState,
                    this@ShotMapSheetContent.isBooleanFlagState,
                    this@ShotMapSheetContent.selectedIndexState,
                    this@ShotMapSheetContent.pendingPageState, null
                )
                `$composer`.updateRememberedValue(pagerEffect)
            }

            `$composer`.endReplaceGroup()

            // Restarts whenever the flag or the pending page value changes; for example, a pending
            // page going from null to 4 cancels the running coroutine and launches the stored
            // block again.
            EffectsKt.LaunchedEffect(
                isFlagSet,
                pendingPage,
                pagerEffect as suspend CoroutineScope.() -> Unit,
                `$composer`,
                0
            )

            // Reading page and scroll state subscribes to pager changes; a swipe from page 2 to 3
            // can restart the sync effect up to three times: when scrolling begins, when the page
            // becomes 3 and when scrolling stops.
            val currentPage = this@ShotMapSheetContent.pagerState.currentPage
            val isScrollInProgress = this@ShotMapSheetContent.pagerState.isScrollInProgress

            val shots = this@ShotMapSheetContent.shotsState.value

            `$composer`.startReplaceGroup(1332675780)
            var syncKeysChanged = `$composer`.changed(this@ShotMapSheetContent.pagerState) or
                `$composer`.changed(this@ShotMapSheetContent.uiModeState) or
                `$composer`.changed(this@ShotMapSheetContent.shotsState)
            // changedInstance compares the view model by identity, while the Int limit uses the
            // primitive overload; all five checks must report no change for the stored sync block
            // to be reused.
            syncKeysChanged = syncKeysChanged or `$composer`.changedInstance(this@ShotMapSheetContent.shotMapViewModel)
            syncKeysChanged = syncKeysChanged or `$composer`.changed(this@ShotMapSheetContent.shotCountLimit)
            var syncEffect = `$composer`.rememberedValue()

            if (syncKeysChanged || syncEffect == androidx.compose.runtime.Composer.Empty) {
                syncEffect = ShotMapSyncEffect(
                    this@ShotMapSheetContent.pagerState,
                    this@ShotMapSheetContent.uiModeState,
                    this@ShotMapSheetContent.shotsState,
                    this@ShotMapSheetContent.shotMapViewModel,
                    this@ShotMapSheetContent.shotCountLimit,
                    null
                )
                `$composer`.updateRememberedValue(syncEffect)
            }

            `$composer`.endReplaceGroup()

            EffectsKt.LaunchedEffect(
                currentPage,
                isScrollInProgress,
                shots,
                syncEffect as suspend CoroutineScope.() -> Unit,
                `$composer`,
                0
            )

            // Remembered with no keys, so this height state is created once at 0 dp and survives
            // recompositions; it is handed to the size handler and read again for the peek offset.
            `$composer`.startReplaceGroup(1332694327)
            var rememberedHeightState = `$composer`.rememberedValue()

            if (rememberedHeightState == androidx.compose.runtime.Composer.Empty) {
                rememberedHeightState = SnapshotStateKt.mutableStateOf(Dp(0.0f))
                `$composer`.updateRememberedValue(rememberedHeightState)
            }

            val measuredHeightState = rememberedHeightState as MutableState<Dp>
            `$composer`.endReplaceGroup()

            val wrappedModifier = Modifier.wrapContentHeight()
            `$composer`.startReplaceGroup(1332701219)

            val densityChanged = `$composer`.changed(this@ShotMapSheetContent.density)
            var sizeChangeHandler = `$composer`.rememberedValue()

            // Rebuilt only when the density changes, since the handler captures the density and
            // this height state, which keeps its identity.
            if (densityChanged || sizeChangeHandler == androidx.compose.runtime.Composer.Empty) {
                sizeChangeHandler = SizeChangeHandler(
                    3,
                    this@ShotMapSheetContent.density,
                    measuredHeightState
                )
                `$composer`.updateRememberedValue(sizeChangeHandler)
            }

            `$composer`.endReplaceGroup()

            // wrapContentHeight lets the sheet content take its own height, and each new measured
            // size is delivered to the remembered handler.
            val sheetModifier = wrappedModifier.onSizeChanged(sizeChangeHandler as (IntSize) -> Unit)

            val sheetShots = this@ShotMapSheetContent.shotsState.value
            // Reading intValue subscribes to selection changes, so a new selected index recomposes
            // and is passed down.
            val selectedIndex = this@ShotMapSheetContent.selectedIndexState.intValue

            // The offset in dp, minus what is left of the packed size after removing the measured
            // height and extraOffset. With density 2, an offset of 1200 px, packedSize 1600 px, a
            // measured height of 150 dp and extraOffset 10: 600 - (800 - 160) = -40 dp. Only the
            // low 32 bits of packedSize are used, and extraOffset is taken as dp without
            // conversion.
            val peekOffset = try {
                with(this@ShotMapSheetContent.density) {
                    this@ShotMapSheetContent.bottomSheetScaffoldState
                        .bottomSheetState
                        .requireOffset()
                        .toDp() -
                        (this@ShotMapSheetContent.packedSize.toInt().toDp() -
                            (measuredHeightState.value + Dp(this@ShotMapSheetContent.extraOffset)))
                }
            } catch (e: Exception) {
                // requireOffset throws before the sheet has an offset, such as before its first
                // layout; any exception here yields 0 dp instead of failing the pass.
                Dp(0.0f)
            }

            // True only in the Expanded state, so a partially expanded or hidden sheet reports
            // false.
            val isSheetExpanded =
                this@ShotMapSheetContent.bottomSheetScaffoldState.bottomSheetState.currentValue ==
                    SheetValue.Expanded

            val isLoading = this@ShotMapSheetContent.isLoadingState.value

            `$composer`.startReplaceGroup(1332797311)
            val viewModelChanged = `$composer`.changedInstance(this@ShotMapSheetContent.shotMapViewModel)
            var editingIndexSetter = `$composer`.rememberedValue()

            // Cached per view model instance and later passed as the (Long, Int) callback for the
            // editing index.
            if (viewModelChanged || editingIndexSetter == androidx.compose.runtime.Composer.Empty) {
                editingIndexSetter = this@ShotMapSheetContent.shotMapViewModel::setShotEditingIndex
                `$composer`.updateRememberedValue(editingIndexSetter)
            }

            `$composer`.endReplaceGroup()

            `$composer`.startReplaceGroup(1332743124)
            val sheetToggle = this@ShotMapSheetContent.onSheetToggle
            val sheetToggleChanged = `$composer`.changed(sheetToggle)
            var shotEditAction = `$composer`.rememberedValue()

            if (sheetToggleChanged || shotEditAction == androidx.compose.runtime.Composer.Empty) {
                // Rebuilt only when the toggle lambda changes; the result is passed down as the
                // sheet's first no-argument action.
                shotEditAction = CallbackInvoker(sheetToggle, 9)
                `$composer`.updateRememberedValue(shotEditAction)
            }

            `$composer`.endReplaceGroup()

            `$composer`.startReplaceGroup(1332747782)
            val primaryActionChanged = `$composer`.changedInstance(this@ShotMapSheetContent.shotMapViewModel)
            var primaryShotEditAction = `$composer`.rememberedValue()

            if (primaryActionChanged || primaryShotEditAction == androidx.compose.runtime.Composer.Empty) {
                // Two ShotEditAction instances bound to the same view model, built with 0 here and
                // 1 below, fill the two (ShotProperties, Int) callback slots.
                primaryShotEditAction = ShotEditAction(this@ShotMapSheetContent.shotMapViewModel, 0)
                `$composer`.updateRememberedValue(primaryShotEditAction)
            }

            `$composer`.endReplaceGroup()

            `$composer`.startReplaceGroup(1332752580)
            val shotSelected = this@ShotMapSheetContent.onShotSelected
            val shotSelectionChanged = `$composer`.changed(shotSelected) or
                `$composer`.changedInstance(this@ShotMapSheetContent.shotMapViewModel)
            var shotSelectionHandler = `$composer`.rememberedValue()

            if (shotSelectionChanged || shotSelectionHandler == androidx.compose.runtime.Composer.Empty) {
                // Depends on both the selection callback and the view model, so a change to either
                // rebuilds it; it becomes the (Long, Long) callback.
                shotSelectionHandler = ShotSelectionHandler(
                    shotSelected,
                    this@ShotMapSheetContent.shotMapViewModel
                )
                `$composer`.updateRememberedValue(shotSelectionHandler)
            }

            `$composer`.endReplaceGroup()

            `$composer`.startReplaceGroup(1332761228)
            val secondaryActionChanged = `$composer`.changedInstance(this@ShotMapSheetContent.shotMapViewModel)
            var secondaryShotEditAction = `$composer`.rememberedValue()

            if (secondaryActionChanged || secondaryShotEditAction == androidx.compose.runtime.Composer.Empty) {
                secondaryShotEditAction = ShotEditAction(this@ShotMapSheetContent.shotMapViewModel, 1)
                `$composer`.updateRememberedValue(secondaryShotEditAction)
            }

            // Ends the current replace group, starts the next one and checks the state
            val editingStateChanged = ScorecardShotsMapCallbacks.changedState(
                `$composer`,
                1332766762,
                this@ShotMapSheetContent.editingIndexState
            ) or `$composer`.changed(this@ShotMapSheetContent.editingShotState) or
                `$composer`.changed(this@ShotMapSheetContent.shotCountLimit)
            // The editing handler is rebuilt when the editing index state, the editing shot state,
            // the shot limit or the round data state changes.
            val editingKeysChanged = editingStateChanged or `$composer`.changed(this@ShotMapSheetContent.roundDataState)
            var editingShotHandler = `$composer`.rememberedValue()

            if (editingKeysChanged || editingShotHandler == androidx.compose.runtime.Composer.Empty) {
                editingShotHandler = N0_2(
                    this@ShotMapSheetContent.shotCountLimit,
                    3,
                    this@ShotMapSheetContent.editingIndexState,
                    this@ShotMapSheetContent.editingShotState,
                    this@ShotMapSheetContent.shotMapKey,
                    this@ShotMapSheetContent.roundDataState
                )
                `$composer`.updateRememberedValue(editingShotHandler)
            }

            val editingIndexChanged = ScorecardShotsMapCallbacks.changedState(
                `$composer`,
                1332792375,
                this@ShotMapSheetContent.editingIndexState
            )
            var editingIndexUpdater = `$composer`.rememberedValue()

            if (editingIndexChanged || editingIndexUpdater == androidx.compose.runtime.Composer.Empty) {
                // Keyed only on the editing index state holder; it fills the second
                // (ShotProperties) callback slot.
                editingIndexUpdater = StateSetter(this@ShotMapSheetContent.editingIndexState, 2)
                `$composer`.updateRememberedValue(editingIndexUpdater)
            }

            `$composer`.endReplaceGroup()

            `$composer`.startReplaceGroup(1332794415)
            val selectionKeysChanged = `$composer`.changedInstance(this@ShotMapSheetContent.shotMapViewModel) or
                `$composer`.changed(this@ShotMapSheetContent.shotCountLimit)
            // selectionAction is rebuilt when the view model instance or the shot limit changes,
            // and is handed down as the last no-argument action.
            var selectionAction = `$composer`.rememberedValue()

            if (selectionKeysChanged || selectionAction == androidx.compose.runtime.Composer.Empty) {
                selectionAction = l(
                    this@ShotMapSheetContent.shotMapViewModel,
                    this@ShotMapSheetContent.shotCountLimit,
                    3
                )
                `$composer`.updateRememberedValue(selectionAction)
            }

            `$composer`.endReplaceGroup()

            // Apart from onDismiss, each callback passed here comes from a remembered slot, so
            // between passes the child receives the same instances unless one of their keys
            // changed.
            EditShotBottomSheetContent(
                sheetModifier,
                sheetShots,
                selectedIndex,
                this@ShotMapSheetContent.pagerState,
                peekOffset,
                this@ShotMapSheetContent.peekHeightState,
                this@ShotMapSheetContent.colorState,
                isLoading,
                isSheetExpanded,
                shotEditAction as () -> Unit,
                this@ShotMapSheetContent.onDismiss,
                primaryShotEditAction as Function2<ShotProperties, Int, Unit>,
                shotSelectionHandler as Function2<Long, Long, Unit>,
                secondaryShotEditAction as Function2<ShotProperties, Int, Unit>,
                editingShotHandler as (ShotProperties) -> Unit,
                editingIndexUpdater as (ShotProperties) -> Unit,
                selectionAction as () -> Unit,
                editingIndexSetter as (Long, Int) -> Unit,
                `$composer`,
                1769472,
                0,
                0
            )

            // Closes the trace section opened at the top of the non-skipped branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
