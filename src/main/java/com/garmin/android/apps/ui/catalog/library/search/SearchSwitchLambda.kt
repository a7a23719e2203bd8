/*
 * Packs many small callbacks into one class. A constructor stores three captured values and an
 * integer tag, and invoke casts those values and its one argument to the types that tag expects,
 * then runs that tag's body. Tags 0 and 10 fill a LazyListScope with example cards or chips, tags
 * 1–3 write text or tab changes into Compose state and then call a callback, and tags 4 and 5
 * handle a consent opt-out and an activity result. Tags 6–9 and 11 refresh settings views from a
 * SettingsViewModel and a row map, and tag 12 sets accessibility semantics. Any other tag
 * registers an AnimatedVisibility transition with a preview animation clock, and every path
 * returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.apps.ui.catalog.library.search

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.animation.ClockInfo
import androidx.compose.ui.tooling.animation.search.AnimatedVisibilitySearchInfo
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Chip
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.ListCard
import com.garmin.android.apps.ui.catalog.library.ActivityExample
import com.garmin.android.apps.ui.catalog.library.Example
import com.garmin.android.apps.ui.catalog.navigation.Route
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ChipSelectionStrategy
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.auth.cmc.data.model.CMCEvent
import com.garmin.auth.cmc.data.model.CMCPortalError
import com.garmin.auth.cmc.presentation.CMCPortalUiState
import com.garmin.auth.cmc.presentation.CMCPortalViewModel
import com.garmin.realtimesettings.app.baseviews.custom.CenterImageView
import com.garmin.realtimesettings.app.baseviews.custom.PreferredActivityTrackerView
import com.garmin.realtimesettings.app.baseviews.emptystate.EmptyStateView
import com.garmin.realtimesettings.app.baseviews.grid.WatchFaceGridAdapter
import com.garmin.realtimesettings.app.baseviews.grid.model.WatchFaceGridSettings
import com.garmin.realtimesettings.app.baseviews.reorderable.ReorderableListView
import com.garmin.realtimesettings.app.baseviews.reorderable.model.ReorderableItemOptions
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.transforms.base.Transform
import com.garmin.realtimesettings.app.util.Conversions
import com.garmin.realtimesettings.app.util.setIconInfo
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.update

// Single-argument callback whose behaviour is selected by [tag], using up to three captured values.
class SearchSwitchLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val tag: Int,
) : (Any?) -> Any? {

    /**
     * Fixes the tag at 6, so invoke runs the CenterImageView branch. The transform argument is
     * accepted but not stored, since only the three captured slots and the tag are kept.
     */
    constructor(
        centerImageView: CenterImageView,
        viewModel: SettingsViewModel,
        map: Map<*, *>,
        @Suppress("UNUSED_PARAMETER") transform: Transform,
    ) : this(centerImageView, viewModel, map, 6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts the captured slots in its own order. A slot of the wrong type fails
        // with ClassCastException at its cast, before that branch does anything else.
        when (tag) {

            0 -> {
                val state = captured1 as androidx.compose.runtime.State<*>
                val context = captured2 as android.content.Context
                val navController = captured3 as androidx.navigation.NavHostController
                val lazyListScope = p1 as androidx.compose.foundation.lazy.LazyListScope

                // The state value is cast to a list of unknown element type. Each element is cast
                // to Example only when its item is composed.
                val searchResultItems = state.value as List<*>
                // The item count comes from the state value at the time of this call. A null key
                // makes the list key items by position. This is the search screen's result list
                // content (SearchScreen's items(examples) body): one card per example.
                lazyListScope.items(searchResultItems) { item ->
                    val example = item as Example
                    // Keyed on the example, context and navController, so the click lambda is
                    // rebuilt when any of them changes.
                    val onCardClick = remember(example, context, navController) {
                        {
                            // Activity examples start their own Activity from the intent they
                            // build. Every other example navigates inside the nav graph by its id.
                            if (example is ActivityExample) {
                                context.startActivity(example.getNavIntent(context))
                            } else {
                                navController.navigate(Route.ExampleDetail(example.id))
                            }
                        }
                    }
                    ListCard(
                        label = example.name,
                        labelSecondary = example.description,
                        modifier = Modifier.padding(horizontal = DefaultDimensions.spacing.large),
                        onClick = onCardClick
                    )
                }
            }

            1 -> {
                val searchText = captured1 as String
                val onTextUpdated = captured2 as (String) -> Unit
                val textFieldValue = captured3 as androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>
                val newValue = p1 as androidx.compose.ui.text.input.TextFieldValue
                // The whole TextFieldValue is stored first, so cursor and selection moves still
                // update the field, but the callback runs only when the text differs from
                // searchText. Example: with searchText "ab", a new value "ab" with the cursor
                // moved updates the state and calls nothing, while "abc" also calls
                // onTextUpdated("abc").
                textFieldValue.value = newValue
                if (newValue.text != searchText) {
                    onTextUpdated(newValue.text)
                }
            }

            2 -> {
                val length = captured1 as Int?
                val onTextUpdated = captured2 as (String) -> Unit
                val textFieldValue = captured3 as androidx.compose.runtime.MutableState<String>

                val newText = p1 as String
                // && binds tighter than ||, so a null length accepts any text, while a set length
                // accepts text only if the length is positive and not exceeded. Example: length 5
                // accepts "abcde" but drops "abcdef" and leaves the state unchanged. Length 0
                // drops every edit.
                if (length == null || newText.length <= length && length > 0) {
                    textFieldValue.value = newText
                    // The callback reads the state back, so it receives the text just stored.
                    onTextUpdated(textFieldValue.value)
                }
            }

            3 -> {
                val selectedTabIndices = captured1 as kotlinx.collections.immutable.ImmutableList<Int>
                val onTabUpdated = captured2 as (Int) -> Unit
                val selectedTabIndex = captured3 as androidx.compose.runtime.MutableIntState
                val index = p1 as Int
                // p1 is a position in selectedTabIndices, not the tab index itself. With indices
                // [0, 2, 5] and p1 = 1, the state becomes 2 and onTabUpdated(2) runs. A position
                // outside the list throws IndexOutOfBoundsException.
                selectedTabIndex.intValue = selectedTabIndices[index]
                onTabUpdated(selectedTabIndex.intValue)
            }

            4 -> {
                val consentViewModel = captured1 as ConsentViewModel
                val consentTypeId = captured2 as ConsentTypeId
                val consent = captured3 as ConsentTextDTO
                // Only true triggers the opt-out update, and false leaves the consent untouched.
                // The last argument is passed as null.
                if (p1 as Boolean) {
                    consentViewModel.updateConsent(
                        consentTypeId,
                        ConsentUserOption.OPT_OUT,
                        consent,
                        null
                    )
                }
            }

            5 -> {
                val viewModel = captured1 as CMCPortalViewModel
                val navError = captured2 as (error: CMCPortalError) -> Unit
                val navEvent = captured3 as (CMCEvent) -> Unit
                val activityResult = p1 as ActivityResult
                // A result counts as success only when RESULT_OK carries a non-blank string under
                // the given extra key. A missing intent, a missing extra or a blank value is
                // reported as Unauthorized, the same as any result code other than OK or CANCELED.
                when (activityResult.resultCode) {
                    Activity.RESULT_OK -> {
                        val returnUrl = activityResult.data?.getStringExtra("auto.login.uri.val")
                        if (returnUrl.isNullOrBlank()) {
                            navError(CMCPortalError.Unauthorized)
                        } else {
                            // The update replaces the UI state with a new CMCPortalUiState built
                            // from returnUrl alone.
                            viewModel.uiState.update {
                                CMCPortalUiState(returnUrl)
                            }
                        }
                    }

                    Activity.RESULT_CANCELED -> {
                        // A cancel is reported as a user exit event, not as an error.
                        navEvent(CMCEvent.UserExit)
                    }

                    else -> {
                        navError(CMCPortalError.Unauthorized)
                    }

                }
            }

            6 -> {
                val centerImageView = captured1 as CenterImageView
                val viewModel = captured2 as SettingsViewModel
                val map = captured3 as Map<String, Any?>
                @Suppress("UNUSED_VARIABLE")
                val deviceMap = p1 as Map<String, Any?>
                // The view's transform runs first. Then its image gets icon info resolved from the
                // same view model and row map, applied with the initializer's scope.
                centerImageView.applyTransform(
                    viewModel,
                    map,
                    null
                )
                centerImageView.imageView.setIconInfo(
                    Transform.resolveIconInfo(
                        viewModel,
                        map
                    ),
                    RealTimeSettingsInitializer.scope
                )
            }

            7 -> {
                val view = captured1 as PreferredActivityTrackerView
                val viewModel = captured2 as SettingsViewModel
                val map = captured3 as Map<String, Any?>
                @Suppress("UNUSED_VARIABLE")
                val deviceMap = p1 as Map<String, Any?>
                // Only the view's own transform is applied. This branch touches no adapter or
                // icon.
                view.applyTransform(
                    viewModel,
                    map,
                    null
                )
            }

            8 -> {
                val viewModel = captured1 as SettingsViewModel
                val map = captured2 as Map<String, Any?>
                val adapter = captured3 as WatchFaceGridAdapter
                @Suppress("UNUSED_VARIABLE")
                val deviceMap = p1 as Map<String, Any?>
                // rowId is taken from the row map's "rowId" entry as text. A missing entry passes
                // null to parseToInt.
                val rowId = Conversions.parseToInt(map["rowId"]?.toString())
                // The as? cast yields null when the options are missing or are of another type,
                // and then the grid is left unchanged.
                val settings = viewModel.dataModel.getViewOptions(
                    ViewType.VIEW_WATCH_FACE_GRID,
                    map,
                    rowId
                ) as? WatchFaceGridSettings
                settings?.let {
                    // An empty settings list also leaves the grid unchanged, with nothing
                    // submitted.
                    if (it.watchFaceGridItemSettings.isNotEmpty()) {
                        // Items are copied so that the selection edits below touch only the new
                        // list. The adapter's current items stay as they were until the new list
                        // is submitted.
                        val gridItems = adapter.currentList.map { gridItem -> gridItem.copy() }

                        // Each setting must match a grid item's index, or first throws
                        // NoSuchElementException. Grid items that no setting names keep their
                        // copied selection.
                        it.watchFaceGridItemSettings.forEach { itemSettings ->
                            gridItems.first { gridItem ->
                                gridItem.index == itemSettings.index
                            }.isSelected = itemSettings.isSelected
                        }
                        // notifyDataSetChanged is passed as the commit callback, so it runs once
                        // the submitted list has become current.
                        adapter.submitList(gridItems.toMutableList(), adapter::notifyDataSetChanged)
                    }
                }
            }

            9 -> {
                val view = captured1 as ReorderableListView
                val viewModel = captured2 as SettingsViewModel
                val map = captured3 as Map<String, Any?>
                @Suppress("UNUSED_VARIABLE")
                val deviceMap = p1 as Map<String, Any?>
                view.applyTransform(
                    viewModel,
                    map,
                    null
                )

                /**
                 * Now look for viewState possibly changed in the transform by looking at the ReorderableItemOptions
                 * and set it on the adapter's items.
                 */
                val rowId = Conversions.parseToInt(map["rowId"]?.toString())
                // The same row-map lookup as the grid branch, but this time the options are read
                // after the transform above, so any view state that transform changed is picked up
                // here.
                val settings = viewModel.dataModel.getViewOptions(
                    ViewType.VIEW_REORDERABLE_LIST,
                    map,
                    rowId
                ) as? List<ReorderableItemOptions>
                if (settings != null) {
                    val adapter = view.adapter
                    val options = settings.associateBy { it.rowId } // 1 to 1 mapping
                    adapter.items.forEach { item ->
                        val itemOptions = item.options
                        // An item with no options entry for its rowId falls back to "VISIBLE".
                        // With options for rows 1 and 2, an item for row 3 becomes visible. If two
                        // options share a rowId, associateBy keeps the last one.
                        val itemOptionsNew = options[itemOptions.rowId]
                        itemOptions.viewState = itemOptionsNew?.viewState ?: "VISIBLE"
                    }
                    // The whole list is redrawn, because any item's view state may have changed.
                    adapter.notifyDataSetChanged()
                } else {
                    // When no options are found, the item view states stay as they were and only
                    // an error is logged.
                    ReorderableListView.logger.logErrorDetailed("Did not find the reorderable item options " + "for Row ID: ${map["rowId"]}", null)
                }
            }

            10 -> {
                // ChipGroup's lazy row content: its chip list, selection strategy and selection
                // callback (chips and the (new list, tapped index) callback, as ChipGroup declares).
                val resultItems = captured1 as kotlinx.collections.immutable.ImmutableList<ChipData>
                val selectionStrategy = captured2 as ChipSelectionStrategy
                val onTabUpdated = captured3 as (List<ChipData>, Int) -> Unit
                val lazyListScope = p1 as androidx.compose.foundation.lazy.LazyListScope
                lazyListScope.items(resultItems) { chipData ->
                    Chip(
                        modifier = Modifier.padding(end = 8.dp),
                        chipData = chipData,
                    ) {
                        // A tap on a disabled chip does nothing.
                        if (chipData.enabled) {
                            val enabledChipList = resultItems.filter { it.enabled }
                            // indexOf returns the first chip equal to the given one, so positions
                            // are found by equality, not by identity.
                            val alreadySelectedEnabledChipIndices = enabledChipList.filter { it.selected }.map { resultItems.indexOf(it) }
                            // Example: take chips A (enabled, selected), B (disabled, selected)
                            // and C (enabled). Tapping C passes index 2, enabled [0, 2] and
                            // selected [0]. B ends up deselected whatever the strategy returns.
                            val newSelectedIndices = selectionStrategy.select(
                                index = resultItems.indexOf(chipData),
                                enabledChipIndexes = ArrayList(enabledChipList.map { resultItems.indexOf(it) }),
                                selectedChipIndexes = ArrayList(alreadySelectedEnabledChipIndices),
                            )
                            // disabled chips are always deselected
                            val newChipList = resultItems.mapIndexed { index, chip ->
                                chip.copy(selected = chip.enabled && (index in newSelectedIndices))
                            }
                            // The callback gets the rebuilt list and the tapped chip's position.
                            // resultItems itself is not modified, so the chips change only if the
                            // caller feeds the new list back.
                            onTabUpdated(newChipList, resultItems.indexOf(chipData))
                        }
                    }
                }
            }

            11 -> {
                val emptyStateView = captured1 as EmptyStateView
                val viewModel = captured2 as SettingsViewModel
                val map = captured3 as Map<String, Any?>
                @Suppress("UNUSED_VARIABLE")
                val deviceMap = p1 as Map<String, Any?>
                // Applies the empty-state view's transform with the captured view model and row
                // map and no third argument.
                emptyStateView.applyTransform(viewModel, map, null)
            }

            12 -> {
                val clickText = captured1 as AnnotatedString
                val contentDescription = captured2 as String
                val clickAction = captured3 as () -> Unit
                val receiver = p1 as  androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // The spoken description is the text with the "<link>" and "</link>" markers
                // removed. For example, "Read <link>terms</link>" becomes "Read terms".
                receiver.contentDescription = clickText.toString()
                    .replace("<link>", "")
                    .replace("</link>", "")
                // Assigning this list replaces any custom actions set earlier on the receiver with
                // a single action labelled contentDescription. Its action runs clickAction and
                // returns true to report the action handled.
                receiver.customActions = listOf(
                    androidx.compose.ui.semantics.CustomAccessibilityAction(
                        label = contentDescription,
                        action = {
                            clickAction()
                            true
                        },
                    )
                )
            }

            else -> {
                // Any tag other than 0–12 delegates here.
                // The preview clock's AnimatedVisibility tracking body, which the clock's
                // trackAnimation runs once for a new transition: the served clock's own body for it
                // (trackComposeAnimation's lambda) creates the animation and its clock from the
                // search info, sets the clock to 0 and stores it; then the seek callback runs and
                // the subscriber is notified. The clock info field and notifySubscribe are not public,
                // so they are reached by reflection.
                val clock = captured3 as PreviewAnimationClock
                // captured1 is cast to Transition<Boolean>, but the type argument is unchecked at
                // runtime, so only the Transition type itself is verified here.
                val searchInfo = AnimatedVisibilitySearchInfo(captured1 as Transition<Boolean>)
                val animation = searchInfo.createAnimation()
                // getDeclaredField throws NoSuchFieldException if the clock class has no field
                // named clockInfo.
                val clockInfo = PreviewAnimationClock::class.java.getDeclaredField("clockInfo")
                    .apply { isAccessible = true }
                    .get(clock) as ClockInfo
                // The clock is stored before the callback on the next line runs. That callback can
                // therefore already find this animation's clock in animationClocks.
                clock.animationClocks[animation] = searchInfo.createClock(animation, clockInfo).apply { setClockTime(0L) }
                (captured2 as Function0<*>).invoke()
                // first throws NoSuchElementException if no declared method has that name. The
                // subscriber is notified only after the clock is stored and the callback has run.
                PreviewAnimationClock::class.java.declaredMethods.first { it.name == "notifySubscribe" }
                    .apply { isAccessible = true }
                    .invoke(clock, animation)
                // This branch returns early, so the shared return below is reached only by tags 0
                // to 12.
                return Unit
            }
        }
        return Unit
    }
}
