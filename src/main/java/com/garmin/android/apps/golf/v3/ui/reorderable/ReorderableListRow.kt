package com.garmin.android.apps.golf.v3.ui.reorderable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getMinus
import com.garmin.android.apps.icon.gdsicons.app.getPlus
import com.garmin.android.apps.icon.gdsicons.app.getReorderAndroid
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

import sh.calvin.reorderable.DragGestureDetector
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

@Composable
fun ReorderableAddIcon(modifier: Modifier = Modifier) {
    // The clip comes before the background so the green fill is drawn as a circle; the other order
    // would fill the full square.
    Icon(
        imageVector = GdsIcons.getPlus(),
        contentDescription = null,
        modifier = modifier
            .size(DefaultDimensions.icon.large)
            .clip(CircleShape)
            .background(colorResource(R.color.green_40)),
        tint = Color.White
    )
}

/**
 * List row inside a reorderable lazy list.
 *
 * When [desc] is set the row shows a remove icon and a drag handle, and can also be dragged by a
 * long press on the row; otherwise it shows an add icon and cannot be dragged.
 *
 * @param state the [ReorderableLazyListState] coordinating the drag
 * @param key the item key within the list
 * @param label the row text
 * @param compareValue called when the row is tapped
 * @param id called when a drag starts
 * @param onDragStopped called when a drag stops
 */
@Composable
fun LazyItemScope.ReorderableListRow(
    modifier: Modifier = Modifier,
    state: ReorderableLazyListState,
    key: Any,
    desc: Boolean,
    label: String,
    compareValue: () -> Unit,
    id: (Offset) -> Unit = {},
    onDragStopped: () -> Unit = {},
) {
    // Reordering is enabled only for rows where desc is set, matching the handles added below, so
    // add rows stay where they are.
    ReorderableItem(
        state = state,
        key = key,
        enabled = desc,
    ) { isDragging ->
        val dragModifier = if (desc) {
            // The whole row starts a drag only after a long press, so a plain tap still reaches
            // onClick.
            modifier.longPressDraggableHandle(
                onDragStarted = id,
                onDragStopped = onDragStopped,
            )
        } else {
            modifier
        }
        val dragHandle: (@Composable () -> Unit)? = if (desc) {
            {
                Icon(
                    imageVector = GdsIcons.getReorderAndroid(),
                    contentDescription = stringResource(R.string.lbl_reorder),
                    modifier = Modifier.draggableHandle(
                        onDragStarted = id,
                        onDragStopped = onDragStopped,
                    ),
                    tint = ScorecardShotsMapCallbacks.getBackgroundColor(currentComposer, Gds.colors),
                )
            }
        } else {
            // With no trailing content, add rows show no drag handle.
            null
        }
        ListRow.OneLineWithLabel(
            headlineText = label,
            modifier = dragModifier,
            leadingContent = {
                if (desc) {
                    // The icons have no content description, so the label is the only text read
                    // for the row.
                    ReorderableRemoveIcon()
                } else {
                    ReorderableAddIcon()
                }
            },
            trailingContent = dragHandle,
            onClick = compareValue,
        )
    }
}

@Composable
fun ReorderableRemoveIcon(modifier: Modifier = Modifier) {
    // Same layout as ReorderableAddIcon, with a minus on a red circle.
    Icon(
        imageVector = GdsIcons.getMinus(),
        contentDescription = null,
        modifier = modifier
            .size(DefaultDimensions.icon.large)
            .clip(CircleShape)
            .background(colorResource(R.color.red_40)),
        tint = Color.White
    )
}
