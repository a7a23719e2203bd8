/*
 * Lets rows of a RecyclerView either swipe left to reveal a red delete button (normal mode) or be
 * dragged up and down to reorder, with positions from the first entry of disablePositions onward
 * locked. A swipe never completes: the touch listener installed in onChildDraw catches the finger
 * lift, and convertToAbsoluteDirection then reports no direction. If the row was past the button
 * width at that moment, it stays open. The next tap goes through onTouchDown and onTouchUp, which
 * close the row with resetCurrentHolder and report a delete when the tap hit the button. onDraw
 * paints the button or the gray reorder background only when a caller invokes it.
 */
package com.garmin.android.apps.golf.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import kotlin.math.min

/**
 * callback, isNormalMode and disablePositions are public vars, so changes take effect on the next
 * getMovementFlags or onMove call.
 */
class ReOrderableShotTouchHelper(
    var callback: ReOrderableShotTouchHelperListener?,
    var isNormalMode: Boolean = true,
    var disablePositions: List<Int>? = null,
    private val context: Context
) : ItemTouchHelper.Callback() {

    /**
     * 83 dp and 17 sp are converted to pixels once. buttonWidth is both the swipe distance that
     * opens the row and the row's minimum open offset.
     */
    private val buttonWidth: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83f, context.resources.displayMetrics)
    private val textSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17f, context.resources.displayMetrics)
    /**
     * These hold the last row passed to onChildDraw and the canvas it was drawn on;
     * resetCurrentHolder needs both and does nothing if either is null.
     */
    private var currentViewHolder: RecyclerView.ViewHolder? = null
    private var canvas: Canvas? = null
    /**
     * This is set by the touch listener on a finger lift and makes convertToAbsoluteDirection
     * return 0, so ItemTouchHelper never finishes the swipe.
     */
    private var swipeBack = false
    /**
     * True while a row is held open; it also keeps swipeBack true after each direction query.
     */
    private var deleteButtonVisible = false
    /**
     * This is the rectangle from the latest drawDeleteButton call, kept for hit testing in
     * onTouchUp; resetCurrentHolder does not clear it.
     */
    private var deleteButton: RectF? = null

    interface ReOrderableShotTouchHelperListener {
        fun onMove(fromPosition: Int, toPosition: Int)
        fun onSwipeToDelete(position: Int)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int =
        if (isNormalMode) {
            when {
                // A row listed in disablePositions can neither swipe nor drag in normal mode.
                disablePositions?.contains(viewHolder.adapterPosition) == true -> {
                    0
                }
                // Rows swipe left only, and only once swipeToDeleteEnabled has been set, since it
                // defaults to false.
                swipeToDeleteEnabled -> {
                    makeMovementFlags(0, ItemTouchHelper.LEFT)
                }
                else -> {
                    0
                }
            }
        } else {
            // In reorder mode, only rows before the first entry of disablePositions can be
            // dragged. For example, with [5, 6], rows 0 to 4 drag and rows 5 and up stay fixed;
            // with a null or empty list every row drags.
            when {
                disablePositions?.isNotEmpty()==true-> {
                    if(viewHolder.adapterPosition < disablePositions!!.first() ) {
                        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                    } else {
                        0
                    }
                }
                else -> {
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                }
            }
        }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Without an adapter the move is refused.
        val adapter = recyclerView.adapter ?: return false
        val from = source.adapterPosition
        val to = target.adapterPosition

        // This uses the same boundary as getMovementFlags: with a first entry of 5, moving 2 to 5
        // returns false, while 2 to 4 is applied.
        if(disablePositions?.isNotEmpty() == true){
            if(((from >= disablePositions!!.first())) || (to >= disablePositions!!.first()))
            return false
        }
        // Only the adapter's notification happens here; the backing list is not touched, and
        // callback.onMove gets the same from and to.
        adapter.notifyItemMoved(from, to)

        callback?.onMove(from, to)
        return true
    }

    /**
     * Empty; deletion is reported through onSwipeToDelete from onTouchUp instead.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // No direction is reported while swipeBack is true. swipeBack then stays true only while
        // the delete button is shown, so an open row keeps blocking the swipe until
        // resetCurrentHolder clears both flags.
        if (swipeBack) {
            swipeBack = deleteButtonVisible
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    @Suppress("DEPRECATION")
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Saved for resetCurrentHolder, which redraws the row outside this callback.
        canvas = c
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // An open row is drawn at least buttonWidth to the left. With a 200 px button, a dX of
            // -30 draws at -200, while a dX of -300 still draws at -300.
            if (deleteButtonVisible) {
                super.onChildDraw(c, recyclerView, viewHolder, min(dX, -buttonWidth), dY, actionState, isCurrentlyActive)
            } else {
                // The listener is replaced on each swipe frame so the lambda sees the latest dX.
                // It returns false, so every event still reaches the RecyclerView's own handling.
                recyclerView.setOnTouchListener { _, event ->
                    swipeBack = event.action == MotionEvent.ACTION_UP
                    if (swipeBack) {
                        // The row opens only if it was past the button width at the lift. For
                        // example, with a 200 px button, a dX of -250 opens it and -150 lets it
                        // slide back.
                        if (dX < -buttonWidth) deleteButtonVisible = true
                        // Once the row is open, the next touch sequence is routed to onTouchDown,
                        // and attached rows stop taking clicks until resetCurrentHolder runs.
                        if (deleteButtonVisible) {
                            setTouchDownListener(recyclerView, viewHolder)
                            setItemsClickable(recyclerView, false)
                        }
                    }

                    false
                }
            }
        }

        // Open rows were already drawn with the clamped offset above.
        if (!deleteButtonVisible) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        // Whichever row drew last becomes the one onDraw and resetCurrentHolder act on.
        currentViewHolder = viewHolder
    }

    /**
     * The rectangle is rebuilt on each call at the row's right edge, buttonWidth minus 20 px wide
     * and full row height, and stored for hit testing.
     */
    private fun drawDeleteButton(canvas: Canvas, viewHolder: RecyclerView.ViewHolder) {
        val margin = 20
        val width = buttonWidth - margin
        val itemView = viewHolder.itemView
        val paint = Paint()

        deleteButton = RectF(
            itemView.right - width,
            itemView.top.toFloat(),
            itemView.right.toFloat(),
            itemView.bottom.toFloat()
        )

        paint.color = Color.RED
        // Zero corner radii give a plain rectangle.
        canvas.drawRoundRect(deleteButton!!, 0f, 0f, paint)
        val deleteText = context.getString(R.string.lbl_delete)
        drawText(deleteText, canvas, paint)
    }

    /**
     * The label is drawn over the stored deleteButton. Half the measured width is subtracted from
     * centerX to center it horizontally, and half the text size is added to centerY so the
     * baseline sits roughly mid-height. Nothing is drawn if deleteButton is null.
     */
    private fun drawText(text: String, canvas: Canvas, paint: Paint) {
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.textSize = textSize
        val textWidth = paint.measureText(text)
        deleteButton?.apply {
            canvas.drawText(
                text,
                centerX() - (textWidth / 2),
                centerY() + (textSize / 2),
                paint
            )
        }
    }

    /**
     * In normal mode this paints the delete button behind the last row seen by onChildDraw;
     * otherwise it fills the whole canvas with gray.
     */
    fun onDraw(canvas: Canvas) {
        if (isNormalMode) {
            currentViewHolder?.let { drawDeleteButton(canvas, it) }
        } else {
            canvas.drawColor(ContextCompat.getColor(context, R.color.gray_10_static))
        }
    }


    /**
     * Closes an open row and restores plain touch handling; it does nothing until onChildDraw has
     * recorded both a row and a canvas.
     */
    fun resetCurrentHolder(recyclerView: RecyclerView) {
        val holder = currentViewHolder ?: return
        val canvas = canvas ?: return
        // Calls the base class directly, so the row is drawn at zero offset without this class's
        // clamping.
        super.onChildDraw(canvas, recyclerView, holder, 0f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, false)
        holder.itemView.elevation = 0f
        // A listener that does nothing replaces the down/up chain, so later touches get normal
        // handling.
        recyclerView.setOnTouchListener { _, _ -> false }
        setItemsClickable(recyclerView, true)
        swipeBack = false
        deleteButtonVisible = false
        currentViewHolder = null
    }

    /**
     * This covers only the currently attached children; rows attached later keep their own
     * clickable state.
     */
    private fun setItemsClickable(recyclerView: RecyclerView, isClickable: Boolean) {
        for (i in 0 until recyclerView.childCount) {
            recyclerView.getChildAt(i).isClickable = isClickable
        }
    }

    /**
     * Each setter replaces whatever listener the RecyclerView had, so a tap needs an ACTION_DOWN
     * to arm onTouchUp before the lift is acted on.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchDownListener(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        recyclerView.setOnTouchListener { view, event -> onTouchDown(this, recyclerView, viewHolder, view, event) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchUpListener(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        recyclerView.setOnTouchListener { view, event -> onTouchUp(this, recyclerView, viewHolder, view, event) }
    }

    /**
     * Read by getMovementFlags in normal mode.
     */
    var swipeToDeleteEnabled = false

    companion object {
        /** A touch down arms the up listener; the touch is never consumed. */
        @JvmStatic
        fun onTouchDown(helper: ReOrderableShotTouchHelper, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                helper.setTouchUpListener(recyclerView, viewHolder)
            }
            return false
        }

        /** A touch up closes the row and deletes it when it lands on the shown delete button; the touch is never consumed. */
        @JvmStatic
        fun onTouchUp(helper: ReOrderableShotTouchHelper, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                helper.resetCurrentHolder(recyclerView)
                // deleteButton survives resetCurrentHolder, so this still tests against the last
                // drawn button. The position comes from the holder that was open when the
                // listeners were set.
                if (helper.deleteButton?.contains(event.x, event.y) == true) {
                    helper.callback?.onSwipeToDelete(viewHolder.adapterPosition)
                }
            }
            return false
        }
    }
}
