/*
 * Composes the body of the shot-map screen from padding values that it never reads, so its output
 * depends only on the captured states and callbacks. It launches effects that send layout insets,
 * route and shot drawing, green contour and map type to the view models, and shows the map only
 * while the round is loaded, the map is available and not hidden. It then picks one control set:
 * the add-shot screen, tablet controls or phone controls. After that it shows the layer sheet,
 * delete dialog, shot list, colors sheet and edit list while their state flags are set. Each
 * callback is kept in the composer's remembered slots and rebuilt only when what it captures
 * changes.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.graphics.PointF
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInteropFilter_androidKt
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.FlowExtKt
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.changedInGroup
import com.garmin.android.apps.golf.biz.managers.rememberedValueInGroup
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.v3.ComposerHelpers
import com.garmin.android.apps.golf.v3.activity.EditShotListFullViewKt
import com.garmin.android.apps.golf.v3.activity.FloatStateSetter
import com.garmin.android.apps.golf.v3.activity.HoleChangeCallbacks
import com.garmin.android.apps.golf.v3.activity.MapColorsInfoBottomSheetKt
import com.garmin.android.apps.golf.v3.activity.MapLayerSettingBottomSheetKt
import com.garmin.android.apps.golf.v3.activity.ShotListBottomSheetKt
import com.garmin.android.apps.golf.v3.activity.data.HoleShotMapBottomBarData
import com.garmin.android.apps.golf.v3.activity.tournament.InvokeCallbacks
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapPoint
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.HistoricalShotMapHandlerComposable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.shotMap.AddShotScreenKt
import com.garmin.android.apps.golf.v3.shotMap.data.ShotDot
import com.garmin.android.apps.golf.v3.shotMap.data.ShotItem
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.lib.base.location.Polyline
import com.garmin.android.lib.base.location.Region
import com.garmin.camat.map.draw.Map
import com.garmin.camat.map.draw.MapComposableKt
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.overlay.MarkerAttributes
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Holds every value the screen body needs as a constructor property and implements Function3 of
 * padding values, composer and change flags, so an instance can be passed where a composable
 * content lambda is expected. The MutableState and MutableFloatState properties are shared with
 * the controls and sheets. Any write to them that this body reads, such as the three inset floats
 * or the sheet flags, recomposes this body and can restart the effects keyed on them.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ActivityShotMapScreen16(
    val density: Density,
    val isTablet: Boolean,
    val widthPx: Int,
    val heightPx: Int,
    val roundViewModel: ActivityRoundViewModel,
    val mapViewModel: MapViewModel,
    val activity: AppCompatActivity,
    val shotMapUiMode: State<ShotMapUIMode>,
    val shotMapViewModel: ShotMapViewModel,
    val bottomBarData: HoleShotMapBottomBarData,
    val isAddingShot: State<Boolean>,
    val routeLines: List<Pair<Polyline, Boolean>>,
    val shotMapPoints: List<ShotMapPoint>,
    val shotDots: List<ShotDot>,
    val isFollowingUser: Boolean,
    val selectedShotId: State<Long>,
    val isMapInteracting: MutableState<Boolean>,
    val isAddShotEnabled: State<Boolean>,
    val onConfirmAddShot: () -> Unit,
    val onCancelAddShot: () -> Unit,
    val isAddShotOptionChecked: MutableState<Boolean>,
    val historicalShotMapHandler: HistoricalShotMapHandlerComposable,
    val distance: Double?,
    val lengthUnit: LengthUnit,
    val isBottomBarExpanded: MutableState<Boolean>,
    val canShowBottomBar: () -> Boolean,
    val scaffoldState: BottomSheetScaffoldState,
    val coroutineScope: CoroutineScope,
    val onSheetCollapsed: () -> Unit,
    val onShowDetails: () -> Unit,
    val selectedShotIndex: MutableState<Int>,
    val onShotListOpened: () -> Unit,
    val onPreviousShot: () -> Unit,
    val onNextShot: () -> Unit,
    val onMapReset: () -> Unit,
    val onHoleChange: (Short) -> Unit,
    val holeNumber: Int,
    val bottomBarHeight: MutableState<Dp>,
    val showShotListSheet: MutableState<Boolean>,
    val showMapColorsInfo: MutableState<Boolean>,
    val roundData: State<GolfRoundData>,
    val onHoleViewModeChange: (HoleViewMode) -> Unit,
    val isMapLocked: State<Boolean>,
    val selectedShot: State<ShotDTO>,
    val showMapLayerSettings: MutableState<Boolean>,
    val onSubscriptionFeatureClick: (SubscriptionFeature) -> Unit,
    val pendingShotDeletion: MutableState<Pair<Int, Long>?>,
    val shotItems: List<ShotItem>,
    val showEditShotList: MutableState<Boolean>,
    val onShotClick: (Long) -> Unit,
    val onShotMove: (Int, Int) -> Unit,
    val onEditShotListDone: () -> Unit,
    val onEditShotListCancel: () -> Unit,
    val endInsetPx: MutableFloatState,
    val bottomInsetPx: MutableFloatState,
    val startInsetPx: MutableFloatState,
    val isRoundLoading: State<Boolean>,
    val isMapUnavailable: State<Boolean>,
    val pinMarker: Pair<MarkerAttributes, String>,
    val pinLabel: String,
    val isMapReady: MutableState<Boolean>,
    val holeRegion: State<Region>,
    val mapOrigin: MutableState<PointF>,
    val visibleRegion: State<Region>,
    val isAddShotValid: State<Boolean>,
    val addShotTimestamp: MutableLongState,
    val bottomSheetProgress: MutableFloatState
) : Function3<PaddingValues, Composer, Int, Unit> {
    // Runs on every composition and recomposition of the content slot. The bits in changed
    // describe how the caller's arguments changed, and the composer groups opened here must be
    // closed in the same order on every path, or the slot table goes out of step.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // The view model and its two LiveData objects are read before the skip check so that both
        // control branches below use the same references.
        val viewModel = roundViewModel
        val loadingLiveData = viewModel.isMapLoading
        val editableLiveData = viewModel.canEditRound
        // With changed = 16, the test 16 and 0x11 gives 16, so the body is skipped when the
        // composer allows it. With changed = 17, the low bit forces recomposition: 17 and 0x11
        // gives 17, which is not 16, so the body runs even if nothing else changed.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is optional; traceEventStart here is paired with traceEventEnd at the end of
            // the else branch, and both are guarded by the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    111835941, changed, -1,
                    "com.garmin.android.apps.golf.v3.playcourse.ActivityShotMapScreen.<anonymous> (ActivityShotMapScreen.kt:836)"
                )
            }
            // offsetPx is the medium spacing converted to pixels with the current density and is
            // used as the top and right margin around the map area. For example, 16 dp at density
            // 3 gives 48 px.
            val spacing = DefaultDimensions.spacing
            val offsetPx = density.toPx_0680j_4(spacing.medium)
            // On tablets the horizontal offset uses the larger mediumLarge spacing, while phones
            // reuse offsetPx, so the map area starts further from the start edge on tablets.
            val xOffsetPx = if (isTablet) {
                density.toPx_0680j_4(spacing.mediumLarge)
            } else {
                offsetPx
            }

            // Keys for the layout effect: the effect relaunches when any inset value, the screen
            // size in pixels or the tablet flag changes. Reading floatValue here also makes this
            // body recompose whenever one of the three inset states is written.
            val layoutKeys = arrayOf<Any?>(
                endInsetPx.floatValue,
                bottomInsetPx.floatValue,
                startInsetPx.floatValue,
                widthPx,
                heightPx,
                isTablet
            )
            composer.startReplaceGroup(1332828422)
            // The checks are joined with the non-short-circuit or, so every composer.changed call
            // runs on every composition. Each call consumes a slot, and stopping at the first true
            // would shift later slots.
            val layoutChanged = composer.changed(widthPx) or composer.changed(heightPx) or composer.changed(density) or
                composer.changed(isTablet) or composer.changed(xOffsetPx) or composer.changed(offsetPx) or
                composer.changedInstance(viewModel) or composer.changedInstance(mapViewModel)
            // The effect block is remembered and rebuilt only when size, density, tablet flag,
            // offsets or a view model instance changes. LaunchedEffect reads the block only when
            // it launches, so a rebuilt block takes effect only when layoutKeys also change.
            var layoutEffect = composer.rememberedValue()
            // The Empty sentinel means this slot has never been filled, so the block is always
            // created on the first composition even if no input reports a change.
            if (layoutChanged || layoutEffect === Composer.Companion_2.getEmpty()) {
                layoutEffect = `ActivityShotMapScreenKt$ActivityShotMapScreen$16$1$1`(
                    widthPx, heightPx, density, isTablet, xOffsetPx, offsetPx, viewModel, mapViewModel,
                    endInsetPx, bottomInsetPx, startInsetPx, null
                )
                composer.updateRememberedValue(layoutEffect)
            }
            composer.endReplaceGroup()
            // Cancels the running layout coroutine and starts a new one with the current block
            // whenever any element of layoutKeys differs from the previous composition.
            EffectsKt.LaunchedEffect(
                layoutKeys,
                layoutEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                composer,
                0
            )

            // The outer group wraps both the visibility test and the optional map. Its matching
            // endReplaceGroup must be reached whether or not the map is shown.
            composer.startReplaceGroup(1332869969)
            composer.startReplaceGroup(1332864063)
            // The map shows only when all three checks pass: the round is not loading, the map is
            // not unavailable and the view model's isMapHidden flow has not emitted true.
            // collectAsState starts collecting with a null initial value, and the result is cast
            // to Boolean.
            val isVisible = !isRoundLoading.value && !isMapUnavailable.value &&
                !(SnapshotStateKt.collectAsState(viewModel.isMapHidden, null, composer, 0, 1).value as Boolean)
            composer.endReplaceGroup()
            // When isVisible is false, MapComposable leaves the composition entirely instead of
            // being hidden, so its content and pointer handler are disposed until the conditions
            // hold again.
            if (isVisible) {
                // Taps on the map are handled only while adding a shot and when the map is not locked.
                val showMapControls = !((shotMapUiMode.value != ShotMapUIMode.ADD && !isAddingShot.value) || isMapLocked.value)
                val map: Map = mapViewModel.getMap()
                val mapModifier = SizeKt.`fillMaxSize$default`(Modifier.Companion_2, 0.0f, 1, null)
                composer.startReplaceGroup(1332881359)
                // The tap handler captures the controls flag, activity, both map view models, the
                // bottom bar data and two states, so it is rebuilt whenever any of them changes
                // identity or value.
                val tapChanged = composer.changed(showMapControls) or composer.changedInstance(activity) or
                    composer.changedInstance(mapViewModel) or composer.changed(shotMapUiMode) or
                    composer.changedInstance(shotMapViewModel) or composer.changed(bottomBarData) or
                    composer.changed(isAddingShot)
                var tapHandler = composer.rememberedValue()
                if (tapChanged || tapHandler === Composer.Companion_2.getEmpty()) {
                    tapHandler = `ActivityShotMapScreenKt$ActivityShotMapScreen$16$2$1`(
                        showMapControls, activity, mapViewModel, shotMapViewModel, bottomBarData, shotMapUiMode,
                        isAddingShot
                    )
                    composer.updateRememberedValue(tapHandler)
                }
                composer.endReplaceGroup()
                // pointerInput is keyed on showMapControls. Flipping that flag cancels and
                // restarts the pointer-input handling, so the handler never runs with a stale flag
                // value.
                val pointerModifier = SuspendingPointerInputFilterKt.pointerInput(
                    mapModifier,
                    showMapControls,
                    tapHandler as PointerInputEventHandler
                )
                // The content lambda is remembered by its key with tracking enabled, and it
                // captures the coroutine scope, view models, shot points, pin marker and label,
                // hole number and several states. The map draws inside this content with the map
                // object from mapViewModel.
                MapComposableKt.MapComposable(
                    map,
                    pointerModifier,
                    ComposableLambdaKt.rememberComposableLambda(
                        -2022102154,
                        true,
                        `ActivityShotMapScreenKt$ActivityShotMapScreen$16$3`(
                            coroutineScope, onHoleViewModeChange, viewModel, mapViewModel, shotMapViewModel,
                            shotMapPoints, pinMarker, isFollowingUser, pinLabel, holeNumber, isMapReady,
                            shotMapUiMode, selectedShotId, roundData, isAddingShot, isMapLocked, holeRegion
                        ),
                        composer,
                        54
                    ) as Function3<Any?, Any?, Any?, Unit>,
                    composer,
                    384,
                    0
                )
            }
            // Closes the group opened before the visibility test, on both the shown and hidden
            // paths.
            composer.endReplaceGroup()

            // Area left for the map between the side and bottom panels.
            val companion = Modifier.Companion_2
            // The map area is offset by the start inset plus the horizontal offset, and by
            // offsetPx from the top. Its width is the screen width minus both side insets and both
            // offsets; its height is the screen height minus the bottom inset and three offsets.
            // With widthPx 1080, heightPx 2400, no side insets, bottom inset 600, offsets of 48
            // and density 3, this gives 984 px by 1656 px, or 328 dp by 552 dp.
            val modifier = SizeKt.size_VpY3zN4(
                OffsetKt.offset_VpY3zN4(
                    WindowInsetsPadding_androidKt.safeDrawingPadding(companion),
                    density.toDp_u2uoSUM_2(startInsetPx.floatValue + xOffsetPx),
                    density.toDp_u2uoSUM_2(offsetPx)
                ),
                density.toDp_u2uoSUM_2(widthPx - startInsetPx.floatValue - endInsetPx.floatValue - xOffsetPx - offsetPx),
                density.toDp_u2uoSUM_2(heightPx - bottomInsetPx.floatValue - 3 * offsetPx)
            )
            // The position callback captures the activity and mapOrigin, but only a change of the
            // activity instance rebuilds it. A different mapOrigin state object passed later would
            // keep the old callback.
            composer.startReplaceGroup(1333080210)
            val activityChanged = composer.changedInstance(activity)
            var positionCallback = composer.rememberedValue()
            if (activityChanged || positionCallback === Composer.Companion_2.getEmpty()) {
                positionCallback = ShotMapEventCallbacks(4, activity, mapOrigin)
                composer.updateRememberedValue(positionCallback)
            }
            composer.endReplaceGroup()
            // This Box has no content. It exists so the callback receives the layout coordinates
            // of the map area sized above each time the area is placed.
            BoxKt.Box(
                OnGloballyPositionedModifierKt.onGloballyPositioned(
                    modifier,
                    positionCallback as (LayoutCoordinates) -> Unit
                ),
                composer,
                0
            )

            // Theme colors can only be read during composition, so they are resolved here and
            // handed to the drawing effect as plain values.
            val themeFlags = Gds.composeFlags
            val primaryColor = ComposerHelpers.primaryColor(composer, themeFlags)
            val secondaryColor = Gds.colors(composer, themeFlags).getContent().getSecondary()
            val accentColor = GdsColors.INSTANCE.accent
            val mode = shotMapUiMode.value
            val region = visibleRegion.value
            // The drawing effect relaunches when the route lines, shot points, shot dots, current
            // UI mode value or visible region changes. The colors, follow flag and selected shot
            // id are not keys, so changing them only rebuilds the remembered block; that block
            // runs at the next relaunch.
            val drawKeys = arrayOf<Any?>(routeLines, shotMapPoints, shotDots, mode, region)
            composer.startReplaceGroup(1333104491)
            // The check is split into two expressions, but both use the non-short-circuit or, so
            // every changed call still runs and keeps the slot order stable.
            val drawChanged = composer.changedInstance(mapViewModel) or composer.changed(shotMapUiMode) or
                composer.changedInstance(routeLines)
            val drawChangedAll = composer.changed(isFollowingUser) or drawChanged or composer.changed(primaryColor) or
                composer.changed(accentColor) or composer.changed(secondaryColor) or
                composer.changedInstance(shotMapPoints) or composer.changed(selectedShotId) or
                composer.changedInstance(shotDots)
            var drawEffect = composer.rememberedValue()
            if (drawChangedAll || drawEffect === Composer.Companion_2.getEmpty()) {
                drawEffect = `ActivityShotMapScreenKt$ActivityShotMapScreen$16$9$1`(
                    mapViewModel, routeLines, shotMapPoints, shotDots, shotMapUiMode, isFollowingUser,
                    primaryColor, accentColor, secondaryColor, selectedShotId, null
                )
                composer.updateRememberedValue(drawEffect)
            }
            composer.endReplaceGroup()
            // Each relaunch cancels the previous drawing coroutine before starting the new one, so
            // two drawing passes for different keys never run at once.
            EffectsKt.LaunchedEffect(
                drawKeys,
                drawEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                composer,
                0
            )

            // This full-size overlay receives raw MotionEvents through an interop filter. Its
            // callback captures isMapInteracting and the UI mode state, and returns whether it
            // consumes each event.
            val fullSizeModifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
            composer.startReplaceGroup(1333161617)
            // The touch callback is rebuilt only when the UI mode state or the isMapInteracting
            // state object changes. A change to either state's value alone reuses the existing
            // callback.
            val touchChanged = composer.changed(shotMapUiMode) or composer.changed(isMapInteracting)
            var touchCallback = composer.rememberedValue()
            if (touchChanged || touchCallback === Composer.Companion_2.getEmpty()) {
                touchCallback = ShotMapEventCallbacks(5, isMapInteracting, shotMapUiMode)
                composer.updateRememberedValue(touchCallback)
            }
            composer.endReplaceGroup()
            BoxKt.Box(
                PointerInteropFilter_androidKt.`pointerInteropFilter$default`(
                    fullSizeModifier,
                    null,
                    touchCallback as (MotionEvent) -> Boolean,
                    1,
                    null
                ),
                composer,
                0
            )

            // ADD mode is checked before the tablet flag, so the add-shot screen replaces the
            // controls on both device types. Each branch has its own group key, so switching
            // branches discards the remembered callbacks of the branch being left.
            if (shotMapUiMode.value == ShotMapUIMode.ADD) {
                composer.startReplaceGroup(-1621266062)
                // The hole view mode comes from the current round data snapshot and decides how
                // the add-shot screen is presented.
                val holeViewMode = ActivityShotMapScreenKt.readRoundData(roundData).getHoleViewMode()
                val addShotEnabled = isAddShotEnabled.value
                val addShotValid = isAddShotValid.value
                val optionChecked = isAddShotOptionChecked.value
                // The timestamp is read with longValue, so any write to addShotTimestamp
                // recomposes this branch and passes the new value to the add-shot screen.
                val timestamp = addShotTimestamp.longValue
                composer.startReplaceGroup(1333189519)
                // The toggle callback depends only on the option state object and is rebuilt only
                // if a different state instance is passed in.
                val optionChanged = composer.changed(isAddShotOptionChecked)
                var onOptionChecked = composer.rememberedValue()
                if (optionChanged || onOptionChecked === Composer.Companion_2.getEmpty()) {
                    onOptionChecked = StateToggleCallbacks(isAddShotOptionChecked, 3)
                    composer.updateRememberedValue(onOptionChecked)
                }
                composer.endReplaceGroup()
                // Confirm and cancel are passed through unchanged, so their behaviour is whatever
                // the screen's owner supplied.
                AddShotScreenKt.AddShotScreen(
                    holeViewMode, addShotEnabled, addShotValid, optionChecked, timestamp, onConfirmAddShot,
                    onCancelAddShot, onOptionChecked as (Any?) -> Unit, composer, 0
                )
                composer.endReplaceGroup()
            } else if (isTablet) {
                composer.startReplaceGroup(-1620591967)
                val currentMode = shotMapUiMode.value
                val mapLocked = isMapLocked.value
                val handlerEnabled = historicalShotMapHandler.isEnabled
                val holeViewMode = ActivityShotMapScreenKt.readRoundData(roundData).getHoleViewMode()
                val addingShot = isAddingShot.value
                val greenContourOption = ActivityShotMapScreenKt.readRoundData(roundData).getGreenContourOption()
                val mapInteracting = isMapInteracting.value
                val sheetProgress = bottomSheetProgress.floatValue
                // canEditRound is a LiveData read through its value, which is not snapshot state.
                // This value updates only when the branch recomposes for another reason, unlike
                // the loading state below, which is observed.
                val canEdit = editableLiveData.value as Boolean?
                val loadingState = LiveDataAdapterKt.observeAsState(loadingLiveData, false, composer, 48)
                // The bearing is read from the view model on each composition and converted to
                // Float for the controls.
                val bearing = viewModel.mapBearing.toFloat()
                composer.startReplaceGroup(1333216932)
                // The collapse callback captures the scaffold state, the coroutine scope and the
                // collapse handler, so it is rebuilt if any of the three changes.
                val collapseChanged = composer.changed(scaffoldState) or composer.changedInstance(coroutineScope) or
                    composer.changed(onSheetCollapsed)
                var onCollapse = composer.rememberedValue()
                if (collapseChanged || onCollapse === Composer.Companion_2.getEmpty()) {
                    onCollapse = SheetCollapseCallbacks(scaffoldState, coroutineScope, onSheetCollapsed, 0)
                    composer.updateRememberedValue(onCollapse)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333232628)
                // Opening the shot list captures the selected index state and the opened handler
                // together, so both are rebuilt as a pair.
                val openChanged = composer.changed(selectedShotIndex) or composer.changed(onShotListOpened)
                var onOpenShotList = composer.rememberedValue()
                if (openChanged || onOpenShotList === Composer.Companion_2.getEmpty()) {
                    onOpenShotList = StateResetCallbacks(onShotListOpened, selectedShotIndex, 4)
                    composer.updateRememberedValue(onOpenShotList)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333246478)
                // onMapReset is wrapped rather than passed directly, which gives the controls a
                // callback whose identity changes only when onMapReset changes.
                val resetChanged = composer.changed(onMapReset)
                var onReset = composer.rememberedValue()
                if (resetChanged || onReset === Composer.Companion_2.getEmpty()) {
                    onReset = InvokeCallbacks(onMapReset, 16)
                    composer.updateRememberedValue(onReset)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333252335)
                // The hole change callback captures the current hole number, so it is rebuilt for
                // each new hole. Later calls then report against the right hole.
                val holeChanged = composer.changed(onHoleChange) or composer.changed(holeNumber)
                var onChangeHole = composer.rememberedValue()
                if (holeChanged || onChangeHole === Composer.Companion_2.getEmpty()) {
                    onChangeHole = HoleChangeCallbacks(holeNumber, 5, onHoleChange)
                    composer.updateRememberedValue(onChangeHole)
                }
                // This check and the interaction callback stay inside the group opened for the
                // hole change, which is closed by the next endReplaceGroup.
                val interactChanged = changedInGroup(composer, 1333256179, isMapInteracting)
                var onMapInteract = composer.rememberedValue()
                if (interactChanged || onMapInteract === Composer.Companion_2.getEmpty()) {
                    onMapInteract = DismissCallbacks(isMapInteracting, 9)
                    composer.updateRememberedValue(onMapInteract)
                }
                composer.endReplaceGroup()
                // The three inset setters are remembered with no keys, so each is created once for
                // as long as this branch stays composed, and it keeps the inset state object it
                // captured first.
                composer.startReplaceGroup(1333311251)
                var setEndInset = composer.rememberedValue()
                val companion1 = Composer.Companion_2
                // On the Empty sentinel the end inset setter is built around endInsetPx. Because
                // this body reads endInsetPx, any write to it resizes the map area and relaunches
                // the layout effect.
                if (setEndInset === companion1.getEmpty()) {
                    setEndInset = FloatStateSetter(endInsetPx, 10)
                    composer.updateRememberedValue(setEndInset)
                }
                // The bottom inset feeds the map area height: each pixel written here removes one
                // pixel of map height.
                var setBottomInset = rememberedValueInGroup(composer, 1333315638)
                if (setBottomInset === companion1.getEmpty()) {
                    setBottomInset = FloatStateSetter(bottomInsetPx, 11)
                    composer.updateRememberedValue(setBottomInset)
                }
                // The start inset shifts the map area's x offset and reduces its width by the same
                // amount.
                var setStartInset = rememberedValueInGroup(composer, 1333320050)
                if (setStartInset === companion1.getEmpty()) {
                    setStartInset = FloatStateSetter(startInsetPx, 9)
                    composer.updateRememberedValue(setStartInset)
                }
                // Showing the shot list captures both the sheet flag and the interaction flag, so
                // the callback is rebuilt when either state object changes.
                val showListChanged = changedInGroup(composer, 1333269291, showShotListSheet) or
                    composer.changed(isMapInteracting)
                var onShowShotList = composer.rememberedValue()
                if (showListChanged || onShowShotList === companion1.getEmpty()) {
                    onShowShotList = SheetOpenCallbacks(isMapInteracting, showShotListSheet, 3)
                    composer.updateRememberedValue(onShowShotList)
                }
                // Same pattern as the shot list callback, but for the map colors info sheet flag.
                val showColorsChanged = changedInGroup(composer, 1333274082, showMapColorsInfo) or
                    composer.changed(isMapInteracting)
                var onShowMapColors = composer.rememberedValue()
                if (showColorsChanged || onShowMapColors === companion1.getEmpty()) {
                    onShowMapColors = SheetOpenCallbacks(isMapInteracting, showMapColorsInfo, 4)
                    composer.updateRememberedValue(onShowMapColors)
                }
                // The historical shot callback captures the selected index, the historical
                // handler, the interaction state and the round data state, and any of them
                // changing rebuilds it.
                val historicalChanged = changedInGroup(composer, 1333282098, selectedShotIndex) or
                    composer.changedInstance(historicalShotMapHandler) or composer.changed(roundData) or
                    composer.changed(isMapInteracting)
                var onShowHistorical = composer.rememberedValue()
                if (historicalChanged || onShowHistorical === companion1.getEmpty()) {
                    onShowHistorical = HistoricalShotCallbacks(
                        selectedShotIndex, historicalShotMapHandler, isMapInteracting, roundData, 1
                    )
                    composer.updateRememberedValue(onShowHistorical)
                }
                // The hole view callback captures the hole number with the mode change handler and
                // shot map view model, so each hole gets a fresh callback.
                val holeViewChanged = changedInGroup(composer, 1333298467, isMapInteracting) or
                    composer.changed(onHoleViewModeChange) or composer.changedInstance(shotMapViewModel) or
                    composer.changed(holeNumber)
                var onChangeHoleView = composer.rememberedValue()
                if (holeViewChanged || onChangeHoleView === companion1.getEmpty()) {
                    onChangeHoleView = HoleViewCallbacks(
                        isMapInteracting, onHoleViewModeChange, shotMapViewModel, holeNumber, 1
                    )
                    composer.updateRememberedValue(onChangeHoleView)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333325769)
                // Shot selection depends on the largest set of inputs in this branch: mode, lock,
                // selected id and shot, hole number, scope and all three view models. Any change
                // rebuilds the callback.
                val modeChanged = composer.changed(shotMapUiMode)
                val selectChanged = composer.changed(isMapLocked) or modeChanged or composer.changed(selectedShotId) or
                    composer.changedInstance(shotMapViewModel) or composer.changed(holeNumber) or
                    composer.changed(selectedShot) or composer.changedInstance(coroutineScope) or
                    composer.changedInstance(mapViewModel) or composer.changedInstance(viewModel)
                var onShotSelected = composer.rememberedValue()
                if (selectChanged || onShotSelected === companion1.getEmpty()) {
                    onShotSelected = ShotSelectionCallbacks(
                        shotMapUiMode, isMapLocked, selectedShotId, coroutineScope, shotMapViewModel, selectedShot,
                        mapViewModel, holeNumber, viewModel, 1
                    )
                    composer.updateRememberedValue(onShotSelected)
                }
                composer.endReplaceGroup()
                // Tablet and phone controls get the same argument list in the same order. Only the
                // group keys and the integer tags given to the callback constructors differ
                // between the two branches.
                ActivityShotMapScreenKt.TabletShotMapControls(
                    mapViewModel, currentMode, distance, lengthUnit, mapLocked, bottomBarData, handlerEnabled,
                    holeViewMode, addingShot, greenContourOption, isBottomBarExpanded, canShowBottomBar,
                    onCollapse as () -> Unit, onConfirmAddShot, onShowDetails, onOpenShotList as () -> Unit,
                    onPreviousShot, onNextShot, onReset as () -> Unit, onChangeHole as () -> Unit,
                    onMapInteract as () -> Unit, mapInteracting, sheetProgress, isAddShotEnabled, canEdit,
                    loadingState, bottomBarHeight, setEndInset as (Any?) -> Unit, setBottomInset as (Any?) -> Unit,
                    setStartInset as (Any?) -> Unit, onShowShotList as () -> Unit, onShowMapColors as () -> Unit,
                    onShowHistorical as () -> Unit, onChangeHoleView as () -> Unit, onHoleViewModeChange,
                    onShotSelected as (Any?) -> Unit, bearing, composer, 8, 0, 920125440, 0
                )
                composer.endReplaceGroup()
            } else {
                // Phone branch. It reads the same values and builds the same callbacks as the
                // tablet branch. Its group keys are distinct, so switching between tablet and
                // phone layouts rebuilds every callback.
                composer.startReplaceGroup(-1616166686)
                val currentMode = shotMapUiMode.value
                val mapLocked = isMapLocked.value
                val handlerEnabled = historicalShotMapHandler.isEnabled
                val holeViewMode = ActivityShotMapScreenKt.readRoundData(roundData).getHoleViewMode()
                val addingShot = isAddingShot.value
                val greenContourOption = ActivityShotMapScreenKt.readRoundData(roundData).getGreenContourOption()
                val mapInteracting = isMapInteracting.value
                val sheetProgress = bottomSheetProgress.floatValue
                // canEditRound is read through its value here too, so it is only refreshed when
                // this branch recomposes.
                val canEdit = editableLiveData.value as Boolean?
                val loadingState = LiveDataAdapterKt.observeAsState(loadingLiveData, false, composer, 48)
                val bearing = viewModel.mapBearing.toFloat()
                composer.startReplaceGroup(1333359652)
                // Same collapse inputs as the tablet branch: scaffold state, scope and collapse
                // handler.
                val collapseChanged = composer.changed(scaffoldState) or composer.changedInstance(coroutineScope) or
                    composer.changed(onSheetCollapsed)
                var onCollapse = composer.rememberedValue()
                if (collapseChanged || onCollapse === Composer.Companion_2.getEmpty()) {
                    onCollapse = SheetCollapseCallbacks(scaffoldState, coroutineScope, onSheetCollapsed, 1)
                    composer.updateRememberedValue(onCollapse)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333375348)
                val openChanged = composer.changed(selectedShotIndex) or composer.changed(onShotListOpened)
                var onOpenShotList = composer.rememberedValue()
                if (openChanged || onOpenShotList === Composer.Companion_2.getEmpty()) {
                    onOpenShotList = StateResetCallbacks(onShotListOpened, selectedShotIndex, 6)
                    composer.updateRememberedValue(onOpenShotList)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333389198)
                val resetChanged = composer.changed(onMapReset)
                var onReset = composer.rememberedValue()
                if (resetChanged || onReset === Composer.Companion_2.getEmpty()) {
                    onReset = InvokeCallbacks(onMapReset, 17)
                    composer.updateRememberedValue(onReset)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333395055)
                // As on tablets, the hole number is a key, so the hole change callback never keeps
                // an earlier hole.
                val holeChanged = composer.changed(onHoleChange) or composer.changed(holeNumber)
                var onChangeHole = composer.rememberedValue()
                if (holeChanged || onChangeHole === Composer.Companion_2.getEmpty()) {
                    onChangeHole = HoleChangeCallbacks(holeNumber, 4, onHoleChange)
                    composer.updateRememberedValue(onChangeHole)
                }
                val interactChanged = changedInGroup(composer, 1333398899, isMapInteracting)
                var onMapInteract = composer.rememberedValue()
                if (interactChanged || onMapInteract === Composer.Companion_2.getEmpty()) {
                    onMapInteract = DismissCallbacks(isMapInteracting, 3)
                    composer.updateRememberedValue(onMapInteract)
                }
                composer.endReplaceGroup()
                // As in the tablet branch, the inset setters are remembered once with no keys for
                // as long as the phone branch stays composed.
                composer.startReplaceGroup(1333417107)
                var setEndInset = composer.rememberedValue()
                val companion1 = Composer.Companion_2
                if (setEndInset === companion1.getEmpty()) {
                    setEndInset = FloatStateSetter(endInsetPx, 6)
                    composer.updateRememberedValue(setEndInset)
                }
                var setBottomInset = rememberedValueInGroup(composer, 1333421494)
                if (setBottomInset === companion1.getEmpty()) {
                    setBottomInset = FloatStateSetter(bottomInsetPx, 7)
                    composer.updateRememberedValue(setBottomInset)
                }
                var setStartInset = rememberedValueInGroup(composer, 1333425906)
                if (setStartInset === companion1.getEmpty()) {
                    setStartInset = FloatStateSetter(startInsetPx, 8)
                    composer.updateRememberedValue(setStartInset)
                }
                // The shot list and colors sheet callbacks capture the interaction state alongside
                // their sheet flags, in the same way as the tablet branch.
                val showListChanged = changedInGroup(composer, 1333412011, showShotListSheet) or
                    composer.changed(isMapInteracting)
                var onShowShotList = composer.rememberedValue()
                if (showListChanged || onShowShotList === companion1.getEmpty()) {
                    onShowShotList = SheetOpenCallbacks(isMapInteracting, showShotListSheet, 1)
                    composer.updateRememberedValue(onShowShotList)
                }
                val showColorsChanged = changedInGroup(composer, 1333429922, showMapColorsInfo) or
                    composer.changed(isMapInteracting)
                var onShowMapColors = composer.rememberedValue()
                if (showColorsChanged || onShowMapColors === companion1.getEmpty()) {
                    onShowMapColors = SheetOpenCallbacks(isMapInteracting, showMapColorsInfo, 2)
                    composer.updateRememberedValue(onShowMapColors)
                }
                // The historical shot callback is rebuilt when the selected index, handler
                // instance, round data state or interaction state changes.
                val historicalChanged = changedInGroup(composer, 1333437938, selectedShotIndex) or
                    composer.changedInstance(historicalShotMapHandler) or composer.changed(roundData) or
                    composer.changed(isMapInteracting)
                var onShowHistorical = composer.rememberedValue()
                if (historicalChanged || onShowHistorical === companion1.getEmpty()) {
                    onShowHistorical = HistoricalShotCallbacks(
                        selectedShotIndex, historicalShotMapHandler, isMapInteracting, roundData, 0
                    )
                    composer.updateRememberedValue(onShowHistorical)
                }
                val holeViewChanged = changedInGroup(composer, 1333454307, isMapInteracting) or
                    composer.changed(onHoleViewModeChange) or composer.changedInstance(shotMapViewModel) or
                    composer.changed(holeNumber)
                var onChangeHoleView = composer.rememberedValue()
                if (holeViewChanged || onChangeHoleView === companion1.getEmpty()) {
                    onChangeHoleView = HoleViewCallbacks(
                        isMapInteracting, onHoleViewModeChange, shotMapViewModel, holeNumber, 0
                    )
                    composer.updateRememberedValue(onChangeHoleView)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333468489)
                // Same selection keys as the tablet branch, written as a single or chain that
                // still evaluates every changed call.
                val selectChanged = composer.changed(shotMapUiMode) or composer.changed(isMapLocked) or
                    composer.changed(selectedShotId) or composer.changedInstance(shotMapViewModel) or
                    composer.changed(holeNumber) or composer.changed(selectedShot) or
                    composer.changedInstance(coroutineScope) or composer.changedInstance(mapViewModel) or
                    composer.changedInstance(viewModel)
                var onShotSelected = composer.rememberedValue()
                if (selectChanged || onShotSelected === companion1.getEmpty()) {
                    onShotSelected = ShotSelectionCallbacks(
                        shotMapUiMode, isMapLocked, selectedShotId, coroutineScope, shotMapViewModel, selectedShot,
                        mapViewModel, holeNumber, viewModel, 0
                    )
                    composer.updateRememberedValue(onShotSelected)
                }
                composer.endReplaceGroup()
                // The phone controls receive the inset setters, so the sizes they report drive the
                // same map area and layout effect as on tablets.
                ActivityShotMapScreenKt.PhoneShotMapControls(
                    mapViewModel, currentMode, distance, lengthUnit, mapLocked, bottomBarData, handlerEnabled,
                    holeViewMode, addingShot, greenContourOption, isBottomBarExpanded, canShowBottomBar,
                    onCollapse as () -> Unit, onConfirmAddShot, onShowDetails, onOpenShotList as () -> Unit,
                    onPreviousShot, onNextShot, onReset as () -> Unit, onChangeHole as () -> Unit,
                    onMapInteract as () -> Unit, mapInteracting, sheetProgress, isAddShotEnabled, canEdit,
                    loadingState, bottomBarHeight, setEndInset as (Any?) -> Unit, setBottomInset as (Any?) -> Unit,
                    setStartInset as (Any?) -> Unit, onShowShotList as () -> Unit, onShowMapColors as () -> Unit,
                    onShowHistorical as () -> Unit, onChangeHoleView as () -> Unit, onHoleViewModeChange,
                    onShotSelected as (Any?) -> Unit, bearing, composer, 8, 0, 920125440, 0
                )
                composer.endReplaceGroup()
            }

            // The contour effect is keyed on the green contour option value. Choosing a different
            // option cancels and relaunches it, while an unchanged option with a new round data
            // object does not.
            val contourOption = ActivityShotMapScreenKt.readRoundData(roundData).getGreenContourOption()
            composer.startReplaceGroup(1333482074)
            // The contour block is rebuilt when either view model instance or the round data state
            // changes, but it runs only on the next relaunch caused by the option key.
            val contourChanged = composer.changedInstance(viewModel) or composer.changedInstance(mapViewModel) or
                composer.changed(roundData)
            var contourEffect = composer.rememberedValue()
            if (contourChanged || contourEffect === Composer.Companion_2.getEmpty()) {
                contourEffect = `ActivityShotMapScreenKt$ActivityShotMapScreen$16$38$1`(viewModel, mapViewModel, roundData, null)
                composer.updateRememberedValue(contourEffect)
            }
            composer.endReplaceGroup()
            EffectsKt.LaunchedEffect(
                contourOption,
                contourEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                composer,
                0
            )
            // The map type effect mirrors the contour effect and is keyed only on the map type
            // option value from the current round data.
            val mapTypeOption = ActivityShotMapScreenKt.readRoundData(roundData).mapTypeOption
            composer.startReplaceGroup(1333486742)
            val mapTypeChanged = composer.changedInstance(viewModel) or composer.changedInstance(mapViewModel) or
                composer.changed(roundData)
            var mapTypeEffect = composer.rememberedValue()
            if (mapTypeChanged || mapTypeEffect === Composer.Companion_2.getEmpty()) {
                mapTypeEffect = `ActivityShotMapScreenKt$ActivityShotMapScreen$16$39$1`(viewModel, mapViewModel, roundData, null)
                composer.updateRememberedValue(mapTypeEffect)
            }
            composer.endReplaceGroup()
            EffectsKt.LaunchedEffect(
                mapTypeOption,
                mapTypeEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                composer,
                0
            )

            // The layer settings group is always opened and closed, so the slot table keeps the
            // same shape whether or not the sheet is shown.
            composer.startReplaceGroup(1333493185)
            // The sheet is composed only while showMapLayerSettings is true. Its collectors start
            // when it appears and stop when the flag is cleared.
            if (showMapLayerSettings.value) {
                val layerMapType = ActivityShotMapScreenKt.readRoundData(roundData).mapTypeOption
                val layerContour = ActivityShotMapScreenKt.readRoundData(roundData).getGreenContourOption()
                val distanceRings = ActivityShotMapScreenKt.readRoundData(roundData).showDistanceRings
                // greenContourAvailable is collected with an initial value of false, so the
                // contour option counts as unavailable until the flow emits.
                val greenAvailable = SnapshotStateKt.collectAsState(
                    viewModel.greenContourAvailable, false, null, composer, 48, 2
                ).value as Boolean
                val clubDistances = ActivityShotMapScreenKt.readRoundData(roundData).showClubDistances
                // heatMapAvailable is collected with lifecycle awareness and starts from false.
                // Collection pauses when the lifecycle falls below its active state.
                val heatMapAvailable = FlowExtKt.collectAsStateWithLifecycle(
                    viewModel.heatMapAvailable, false, null as LifecycleOwner?, null, null, composer, 48, 14
                ).value as Boolean
                // Layer access is queried from the view model on each composition of the sheet
                // rather than observed.
                val hasAccess = viewModel.hasMapLayerAccess()
                // These two collectors pass no initial value, which the lifecycle-aware overload
                // allows only for a StateFlow, so they start from the flow's current value.
                val distanceArcs = FlowExtKt.collectAsStateWithLifecycle(
                    viewModel.showDistanceArcs, null as LifecycleOwner?, null, null, composer, 0, 7
                ).value as Boolean
                val dispersion = FlowExtKt.collectAsStateWithLifecycle(
                    viewModel.showShotDispersion, null as LifecycleOwner?, null, null, composer, 0, 7
                ).value as Boolean
                val layerHoleViewMode = ActivityShotMapScreenKt.readRoundData(roundData).getHoleViewMode()
                composer.startReplaceGroup(1333494493)
                // The dismiss callback captures only the layer settings flag and is rebuilt only
                // if that state object changes.
                val dismissChanged = composer.changed(showMapLayerSettings)
                var onDismissLayers = composer.rememberedValue()
                if (dismissChanged || onDismissLayers === Composer.Companion_2.getEmpty()) {
                    onDismissLayers = DismissCallbacks(showMapLayerSettings, 4)
                    composer.updateRememberedValue(onDismissLayers)
                }
                // Both selection callbacks capture only the round view model, so they survive
                // recompositions until a different view model instance appears.
                val mapTypeSelectChanged = ComposerHelpers.nextGroupChangedInstance(composer, 1333525418, viewModel)
                var onMapTypeSelected = composer.rememberedValue()
                if (mapTypeSelectChanged || onMapTypeSelected === Composer.Companion_2.getEmpty()) {
                    onMapTypeSelected = MapLayerCallbacks(viewModel, 2)
                    composer.updateRememberedValue(onMapTypeSelected)
                }
                val contourSelectChanged = ComposerHelpers.nextGroupChangedInstance(composer, 1333538876, viewModel)
                var onContourSelected = composer.rememberedValue()
                if (contourSelectChanged || onContourSelected === Composer.Companion_2.getEmpty()) {
                    onContourSelected = MapLayerCallbacks(viewModel, 3)
                    composer.updateRememberedValue(onContourSelected)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333529722)
                // The subscription feature callback captures both the layer settings flag and the
                // click handler, so either changing rebuilds it.
                val featureChanged = composer.changed(onSubscriptionFeatureClick) or composer.changed(showMapLayerSettings)
                var onFeatureClick = composer.rememberedValue()
                if (featureChanged || onFeatureClick === Composer.Companion_2.getEmpty()) {
                    onFeatureClick = SubscriptionCallbacks(2, showMapLayerSettings, onSubscriptionFeatureClick)
                    composer.updateRememberedValue(onFeatureClick)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1333543784)
                // This callback captures the coroutine scope with the view model, while the next
                // one captures the view model alone.
                val scopeChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                var onScopeAction = composer.rememberedValue()
                if (scopeChanged || onScopeAction === Composer.Companion_2.getEmpty()) {
                    onScopeAction = RoundScopeCallbacks(coroutineScope, viewModel, 1)
                    composer.updateRememberedValue(onScopeAction)
                }
                val roundChanged = ComposerHelpers.nextGroupChangedInstance(composer, 1333535078, viewModel)
                var onRoundAction = composer.rememberedValue()
                if (roundChanged || onRoundAction === Composer.Companion_2.getEmpty()) {
                    onRoundAction = RoundCallbacks(viewModel, 5)
                    composer.updateRememberedValue(onRoundAction)
                }
                composer.endReplaceGroup()
                // The first two arguments are passed as null. All option values come from the
                // round data snapshot and collectors read above.
                MapLayerSettingBottomSheetKt.MapLayerSettingBottomSheet(
                    null, null, layerMapType, layerContour, clubDistances, distanceRings, greenAvailable, hasAccess,
                    heatMapAvailable, distanceArcs, dispersion, onDismissLayers as () -> Unit,
                    onMapTypeSelected as (Any?) -> Unit, onContourSelected as (Any?) -> Unit,
                    onFeatureClick as (Any?) -> Unit, onScopeAction as () -> Unit, onRoundAction as () -> Unit,
                    layerHoleViewMode, composer, 0, 0, 3
                )
            }
            composer.endReplaceGroup()

            // A non-null pair holds the shot index first and the shot id second. The confirmation
            // dialog stays composed until the pair becomes null again.
            val pendingDeletion = pendingShotDeletion.value
            composer.startReplaceGroup(1333562977)
            if (pendingDeletion != null) {
                val shotIndex = pendingDeletion.first
                val shotId = pendingDeletion.second
                val titleRes: Int
                val descriptionRes: Int
                // Putts and other shots use different title and description strings. isPutt is
                // asked with the shot id, not the index.
                if (shotMapViewModel.isPutt(shotId)) {
                    titleRes = R.string.golf_lbl_delete_putt
                    descriptionRes = R.string.golf_desc_delete_putt
                } else {
                    titleRes = R.string.golf_delete_shot
                    descriptionRes = R.string.golf_desc_delete_shot
                }
                val title = StringResources_androidKt.stringResource(titleRes, composer, 0)
                val description = StringResources_androidKt.stringResource(descriptionRes, composer, 0)
                val deleteLabel = StringResources_androidKt.stringResource(R.string.lbl_delete, composer, 6)
                val cancelLabel = StringResources_androidKt.stringResource(R.string.lbl_cancel, composer, 6)
                composer.startReplaceGroup(-592432729)
                // The delete callback captures the view model, index, id and pending state, so a
                // new pending pair always produces a callback for that shot.
                val deleteChanged = composer.changedInstance(shotMapViewModel) or composer.changed(shotIndex) or
                    composer.changed(shotId) or composer.changed(pendingShotDeletion)
                var onDelete = composer.rememberedValue()
                if (deleteChanged || onDelete === Composer.Companion_2.getEmpty()) {
                    onDelete = DeleteShotCallback(shotMapViewModel, shotIndex, shotId, pendingShotDeletion)
                    composer.updateRememberedValue(onDelete)
                }
                // The cancel callback captures only the pending deletion state and is rebuilt only
                // when that state object changes.
                val cancelChanged = changedInGroup(composer, -592427297, pendingShotDeletion)
                var onCancelDelete = composer.rememberedValue()
                if (cancelChanged || onCancelDelete === Composer.Companion_2.getEmpty()) {
                    onCancelDelete = DismissCallbacks(pendingShotDeletion, 5)
                    composer.updateRememberedValue(onCancelDelete)
                }
                composer.endReplaceGroup()
                // The dialog is built from the resolved strings, with the delete and cancel
                // callbacks remembered above.
                Dialog.INSTANCE.Confirmation(
                    false, title, description, null, deleteLabel, false, false, onDelete as () -> Unit,
                    cancelLabel, onCancelDelete as () -> Unit, composer, 0, 0, 217
                )
            }
            composer.endReplaceGroup()

            // The shot list group is always opened and closed so the slots after it stay aligned.
            composer.startReplaceGroup(1333596521)
            val showShotList = showShotListSheet.value
            if (showShotList) {
                composer.startReplaceGroup(1333597580)
                // The effect block captures nothing, so it is remembered once with no keys.
                var shotListEffect = composer.rememberedValue()
                val companion1 = Composer.Companion_2
                if (shotListEffect === companion1.getEmpty()) {
                    shotListEffect = `ActivityShotMapScreenKt$ActivityShotMapScreen$16$47$1`()
                    composer.updateRememberedValue(shotListEffect)
                }
                composer.endReplaceGroup()
                // Keyed on Unit, the effect runs once each time the sheet enters composition.
                // Closing the sheet disposes it, and reopening runs it again.
                EffectsKt.LaunchedEffect(
                    Unit,
                    shotListEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                    composer,
                    6
                )
                composer.startReplaceGroup(1333606689)
                // Dismiss and close are separate callbacks with different tags, but both capture
                // only the shot list flag.
                val dismissChanged = composer.changed(showShotListSheet)
                var onDismissShotList = composer.rememberedValue()
                if (dismissChanged || onDismissShotList === companion1.getEmpty()) {
                    onDismissShotList = DismissCallbacks(showShotListSheet, 6)
                    composer.updateRememberedValue(onDismissShotList)
                }
                val closeChanged = changedInGroup(composer, 1333610049, showShotListSheet)
                var onCloseShotList = composer.rememberedValue()
                if (closeChanged || onCloseShotList === companion1.getEmpty()) {
                    onCloseShotList = DismissCallbacks(showShotListSheet, 7)
                    composer.updateRememberedValue(onCloseShotList)
                }
                // The edit callback captures the selected index, the edit list flag and the shot
                // list flag, so it can involve all three states.
                val editChanged = changedInGroup(composer, 1333613767, selectedShotIndex) or
                    composer.changed(showEditShotList) or composer.changed(showShotListSheet)
                var onEditShotList = composer.rememberedValue()
                if (editChanged || onEditShotList === companion1.getEmpty()) {
                    onEditShotList = ShotListCallbacks(selectedShotIndex, showEditShotList, showShotListSheet, 6)
                    composer.updateRememberedValue(onEditShotList)
                }
                composer.endReplaceGroup()
                // The shot click and move handlers are passed through unchanged to the sheet.
                ShotListBottomSheetKt.ShotListBottomSheet(
                    null, shotItems, onDismissShotList as () -> Unit, onCloseShotList as () -> Unit,
                    onEditShotList as () -> Unit, onShotClick, onShotMove, composer, 0
                )
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1333633177)
            // The colors info sheet is composed only while its flag is true, and its dismiss
            // callback captures that same flag.
            if (showMapColorsInfo.value) {
                composer.startReplaceGroup(1333636315)
                val colorsChanged = composer.changed(showMapColorsInfo)
                var onDismissColors = composer.rememberedValue()
                if (colorsChanged || onDismissColors === Composer.Companion_2.getEmpty()) {
                    onDismissColors = DismissCallbacks(showMapColorsInfo, 8)
                    composer.updateRememberedValue(onDismissColors)
                }
                composer.endReplaceGroup()
                MapColorsInfoBottomSheetKt.MapColorsInfoBottomSheet(onDismissColors as () -> Unit, composer, 0)
            }
            composer.endReplaceGroup()

            // zIndex 100 draws the edit list above siblings in the same parent that have a lower
            // zIndex, which includes the map and overlay boxes.
            if (showEditShotList.value) {
                val editModifier = ZIndexModifierKt.zIndex(companion, 100.0f)
                composer.startReplaceGroup(1333646293)
                // The done callback captures the selected index, the edit flag and the done
                // handler, and any of them changing rebuilds it.
                val doneChanged = composer.changed(selectedShotIndex) or composer.changed(showEditShotList) or
                    composer.changed(onEditShotListDone)
                var onDone = composer.rememberedValue()
                if (doneChanged || onDone === Composer.Companion_2.getEmpty()) {
                    onDone = ShotListCallbacks(selectedShotIndex, showEditShotList, onEditShotListDone, 7)
                    composer.updateRememberedValue(onDone)
                }
                // The cancel callback pairs the edit flag with the cancel handler.
                val cancelChanged = changedInGroup(composer, 1333661297, showEditShotList) or
                    composer.changed(onEditShotListCancel)
                var onCancel = composer.rememberedValue()
                if (cancelChanged || onCancel === Composer.Companion_2.getEmpty()) {
                    onCancel = StateResetCallbacks(showEditShotList, onEditShotListCancel, 3)
                    composer.updateRememberedValue(onCancel)
                }
                composer.endReplaceGroup()
                EditShotListFullViewKt.EditShotListFullView(
                    6, composer, editModifier, shotItems, onDone as () -> Unit, onCancel as () -> Unit,
                    onShotClick, onShotMove
                )
            }
            // Ends the trace section begun at the top of the else branch; it is skipped on the
            // skipped path, where no trace was started.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
