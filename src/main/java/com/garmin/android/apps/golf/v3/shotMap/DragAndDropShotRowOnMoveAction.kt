package com.garmin.android.apps.golf.v3.shotMap

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.v3.shotMap.data.ShotItem

/**
 * The move up / move down action of a reorderable shot row (drag assistance), written from its
 * callers in [ShotList] and from the up and down buttons of ReOrderShotAdapter. [index] is the row's
 * position in the reversed list that is shown, so the shot sits at listSize - 1 - index in
 * [shotList]; up moves it one place later in the list (to position + 1), down one place earlier
 * (to position - 1), and the move is announced for accessibility like the adapter does.
 */
internal fun dragAndDropShotRowOnMoveAction(
    listSize: Int,
    index: Int,
    shotList: List<ShotItem>,
    context: Context,
    shotItem: ShotItem.Shot,
    onShotMoved: (fromIndex: Int, toIndex: Int) -> Unit,
    shouldMoveUp: Boolean,
) {
    val fromIndex = listSize - 1 - index
    val toIndex = if (shouldMoveUp) fromIndex + 1 else fromIndex - 1
    // Rows at the list ends have the matching arrow disabled; a move past an end is ignored.
    if (fromIndex !in shotList.indices || toIndex !in shotList.indices) return
    onShotMoved(fromIndex, toIndex)
    val currentShot = context.getString(R.string.golf_lbl_shot, shotItem.order.toString())
    val newShot = context.getString(R.string.golf_lbl_shot, (shotItem.order + (if (shouldMoveUp) 1 else -1)).toString())
    AccessibilityUtility.announceItemMoved(context, currentShot, newShot, shouldMoveUp)
}
