package com.garmin.android.apps.golf.ui.widget.solrino

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Paints the background behind the rows of the driving range summary sheet: the club section (its
 * header and the [clubCount] club rows after it) in [clubSectionColor], every other row in
 * [rowColor]. Written from its caller, SummaryCollectionLauncher.
 */
class BackgroundItemDecoration(
    @ColorInt private val clubSectionColor: Int,
    @ColorInt private val rowColor: Int,
    private val clubCount: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            paint.color = if (position <= clubCount) clubSectionColor else rowColor
            c.drawRect(
                parent.paddingLeft.toFloat(),
                child.top.toFloat(),
                (parent.width - parent.paddingRight).toFloat(),
                child.bottom.toFloat(),
                paint
            )
        }
    }
}
