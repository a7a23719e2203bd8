/*
 * Shows an editable list of start activity types that the user can reorder, and returns the new
 * order only when Save is tapped. The screen works on its own copy of the list, held in saveable
 * state. Long-pressing and dragging a row, or using the up/down arrow buttons, each replaces that
 * copy with a reordered new list, so Compose recomposes. The arrow buttons appear only while the
 * drag-and-drop setting flow reports true. The close icon calls onNavigateBack without passing the
 * list, so unsaved reordering is dropped.
 */
package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.common.closeNavIcon
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowDown
import com.garmin.android.apps.icon.gdsicons.app.arrowUp
import com.garmin.android.apps.icon.gdsicons.app.closeX
import com.garmin.android.apps.icon.gdsicons.app.getReorderAndroid
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import util.helpers.MiscHelpers
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

import kotlinx.collections.immutable.persistentListOf

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Changes stay local until the Save menu item passes the current order to onSaveClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StartActivityEditScreen(
    startActivityTypes: List<StartActivityType>,
    onNavigateBack: () -> Unit,
    onSaveClick: (List<StartActivityType>) -> Unit
) {
    // Keyed on startActivityTypes: if the caller passes a different list, the remembered copy
    // resets to it and any reordering not yet saved is lost. Otherwise the copy survives
    // recomposition.
    val activitiesState = rememberSaveable(startActivityTypes) {
        mutableStateOf(startActivityTypes)
    }

    // Pinned behaviour keeps the title bar fixed while it reacts to list scrolling; it reaches the
    // list through the nestedScroll modifier on the Scaffold.
    val topAppBarScrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior()

    val context = LocalContext.current
    // The initial value is false, so the arrow buttons stay hidden until the settings flow emits
    // true. This flag does not gate the long-press drag, which is always available.
    val isDragEnabled = SettingsDataStore.dragAndDropEnabled(context).collectAsState(initial = false).value

    // The bar has a single menu item, so onMenuItemClick ignores which item was clicked and always
    // saves.
    Scaffold(
        modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            GolfTitleBar(
                image = GdsIcons.closeX,
                title = stringResource(R.string.lbl_edit),
                descriptor = Descriptor.Builder(null).apply {
                    closeNavIcon()
                }.build(),
                onClick = onNavigateBack,
                primaryItems = persistentListOf(
                    TitleBarMenuItem(
                        id = "SAVE_ACTIVITY_MENU_ID",
                        label = stringResource(id = R.string.lbl_common_save)
                    )
                ),
                onMenuItemClick = { _ ->
                    onSaveClick(activitiesState.value)
                },
                colors = GolfTitleBarColors.default().copy(
                    containerColor = Gds.colors.backgrounds.base,
                    // GolfTitleBarColors holds no content colour: the bar draws its title in the
                    // primary text colour (text.base) itself.
                ),
                scrollBehavior = topAppBarScrollBehavior
            )
        }
    ) { paddingValues ->

        val lazyListState = rememberLazyListState()

        // from.index and to.index are LazyColumn positions, which match list positions one to one
        // because the list has no header items. For example, [A,B,C] dragged from 0 to 2:
        // removeAt(0) returns A and leaves [B,C], then add(2, A) gives [B,C,A].
        val reorderableLazyListState = rememberReorderableLazyListState(lazyListState) { from, to ->
            activitiesState.value = activitiesState.value.toMutableList().apply {
                add(to.index, removeAt(from.index))
            }
        }

        // Scaffold padding keeps the first row below the title bar.
        LazyColumn(
            state = lazyListState,
            modifier = Modifier
                .padding(paddingValues)
        ) {
            // labelResId is the key both here and for ReorderableItem, and the two keys must
            // match. Each type therefore needs a distinct label, because LazyColumn rejects
            // duplicate keys.
            items(activitiesState.value, key = { it.labelResId }) { item ->
                ReorderableItem(reorderableLazyListState, key = item.labelResId) { isDragging ->
                    val alpha = if (isDragging) 0.5f else 1f
                    val title = stringResource(item.labelResId)
                    // This context is captured by the click handlers below for the move
                    // announcements.
                    val context = LocalContext.current

                    Surface(modifier = Modifier.fillMaxWidth()) {
                        // The whole row is the long-press drag handle, not just the reorder icon.
                        // Alpha drops to half while the row is being dragged.
                        Row(
                            modifier = Modifier
                                .longPressDraggableHandle()
                                .alpha(alpha)
                                .padding(horizontal = DefaultDimensions.spacing.large)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                title,
                                modifier = Modifier
                                    .padding(end = DefaultDimensions.spacing.large)
                                    .padding(vertical = DefaultDimensions.spacing.large)
                                    .weight(1f)
                            )

                            // Add move up/down buttons only if drag and drop is enabled
                            if (isDragEnabled) {
                                // The position is found by equality each time the row recomposes.
                                // The neighbour titles are resolved now because stringResource can
                                // only run during composition, not inside onClick.
                                val currentIndex = activitiesState.value.indexOf(item)
                                val canMoveUp = currentIndex > 0
                                val prevItem = activitiesState.value.getOrNull(currentIndex - 1)
                                // This neighbour's title is used in the up-move announcement. It
                                // is the row the item will end up above.
                                val prevTitle = prevItem?.let { stringResource(it.labelResId) } ?: ""

                                val nextItem = activitiesState.value.getOrNull(currentIndex + 1)
                                val nextTitle = nextItem?.let { stringResource(it.labelResId) } ?: ""

                                IconButton(
                                    onClick = {
                                        if (currentIndex > 0) {
                                            // Worked example: [A,B,C] with C at index 2 gives
                                            // removeAt(2), then add(1, C), resulting in [A,C,B].
                                            // The announcement names B, the row that C now sits
                                            // above. The guard repeats canMoveUp because
                                            // currentIndex was captured at the last composition.
                                            activitiesState.value = activitiesState.value.toMutableList()
                                                .apply {
                                                    add(currentIndex - 1, removeAt(currentIndex))
                                                }

                                            // Announce the move
                                            AccessibilityUtility.announceItemMoved(
                                                context,
                                                title,
                                                prevTitle,
                                                isMovedAbove = true
                                            )
                                        }
                                    },
                                    enabled = canMoveUp
                                ) {
                                    // The description joins the row title and the localized
                                    // action, so a screen reader tells apart each row's buttons.
                                    // When moving is not possible, the tint switches to the
                                    // disabled icon colour to match the disabled button.
                                    Icon(
                                        GdsIcons.arrowUp,
                                        contentDescription = "$title, ${stringResource(R.string.golf_accessibility_move_row_up)}",
                                        modifier = Modifier.size(DefaultDimensions.icon.large),
                                        tint = if (canMoveUp)
                                            MiscHelpers.getThemeColor()
                                        else
                                            Gds.colors.icon.disabled
                                    )
                                }

                                // This uses a fresh indexOf, which gives the same value as
                                // currentIndex in this composition. The last row cannot move down.
                                val canMoveDown = activitiesState.value.indexOf(item) < activitiesState.value.size - 1

                                // Unlike the up button, this handler looks up the index again at
                                // click time instead of using a captured value. Worked example:
                                // [A,B,C] with A at index 0 gives removeAt(0), then add(1, A),
                                // resulting in [B,A,C]. The announcement names nextTitle (B), the
                                // row A is now below.
                                IconButton(
                                    onClick = {
                                        val currentIdx = activitiesState.value.indexOf(item)
                                        if (currentIdx < activitiesState.value.size - 1) {
                                            activitiesState.value = activitiesState.value.toMutableList()
                                                .apply {
                                                    add(currentIdx + 1, removeAt(currentIdx))
                                                }

                                            // Announce the move
                                            AccessibilityUtility.announceItemMoved(
                                                context,
                                                title,
                                                nextTitle,
                                                isMovedAbove = false
                                            )
                                        }
                                    },
                                    modifier = Modifier.padding(end = DefaultDimensions.spacing.medium),
                                    enabled = canMoveDown
                                ) {
                                    // Like the up arrow, this description and tint follow the row
                                    // title and canMoveDown.
                                    Icon(
                                        GdsIcons.arrowDown,
                                        contentDescription = "$title, ${stringResource(R.string.golf_accessibility_move_row_down)}",
                                        modifier = Modifier.size(DefaultDimensions.icon.large),
                                        tint = if (canMoveDown)
                                            MiscHelpers.getThemeColor()
                                        else
                                            Gds.colors.icon.disabled
                                    )
                                }
                            }

                            // The reorder icon is decorative and has no content description.
                            // Dragging works from anywhere on the row, and the arrow buttons give
                            // screen reader users a non-drag way to move rows.
                            Icon(
                                GdsIcons.getReorderAndroid(),
                                contentDescription = null,
                                modifier = Modifier.size(DefaultDimensions.icon.large),
                                tint = Gds.colors.icon.base
                            )
                        }
                    }
                }
            }
        }
    }
}
