package com.garmin.android.apps.golf.ui.layoututils

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A swipe helper callback to enable swiping away items with custom props behind it.
 * @property icon the icon to place slightly in from the edge of the swipe operation.
 * @property backgroundColor the color of the background to place behind the item.
 */
@StabilityInferred(parameters = 0)
abstract class LeaveBehindSwipeCallback(
    val icon: Drawable?,
    @ColorInt backgroundColor: Int
) : ItemTouchHelper.Callback() {

    /**
     * One drawable is reused for every frame. Its bounds are reset on each draw.
     */
    private val background: ColorDrawable = ColorDrawable(backgroundColor)

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {

        // Only rows of item view type 1 can be swiped, in either horizontal direction
        if (1 == viewHolder.itemViewType) {
            // Drag flags are 0, so rows never move and onMove is never relied on.
            return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        }
        return 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val background = background
        // A right swipe (dX >= 0) fills from the left edge to left + dX. A left swipe fills from
        // right + dX to the right edge. For example, right = 1080 and dX = -200 give 880..1080.
        val left = if (dX.toDouble() >= 0) {
            itemView.left
        } else {
            itemView.right + dX.toInt()
        }
        val right = if (dX.toDouble() >= 0) {
            itemView.left + dX.toInt()
        } else {
            itemView.right
        }
        background.setBounds(left, itemView.top, right, itemView.bottom)
        background.draw(c)

        icon?.let { icon ->
            val iconHeight = icon.intrinsicHeight
            val iconWidth = icon.intrinsicWidth
            // Half the icon width is the gap from the revealed edge. For example, a 48px icon sits
            // 24px in.
            val iconMargin = iconWidth / 2
            val iconLeft = if (dX.toDouble() >= 0) {
                left + iconMargin
            } else {
                right - iconMargin - iconWidth
            }
            // Centres the icon vertically. For example, top 100, bottom 300 and height 48 give
            // (200 - 48) / 2 + 100 = 176.
            val iconTop = (itemView.bottom - itemView.top - iconHeight) / 2 + itemView.top
            icon.setBounds(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight)
            icon.draw(c)
        }
        // Background and icon are drawn first. super then offsets the row by dX so they show
        // behind it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
