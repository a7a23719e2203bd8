package com.garmin.android.apps.golf.ui.widget.solrino

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.enums.SolriNoSummaryItemType
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoSummaryBTSheetAdapter

/**
 * Paints the background behind the rows of the driving range summary sheet: the club section (its
 * header and club rows, by the item type that the adapter's holders carry) in [clubSectionColor],
 * every other row in [rowColor]. [clubCount] is what the caller hands in; the rows are told apart
 * by type, since Edit lists no club section. Written from its caller, SummaryCollectionLauncher.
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
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) continue
            val holder = parent.getChildViewHolder(child) as? SolriNoSummaryBTSheetAdapter.DRSummaryAdapterViewHolder
            paint.color = when (holder?.itemType) {
                SolriNoSummaryItemType.CLUB_HEADER_ITEM, SolriNoSummaryItemType.CLUB_SUMMARY_ITEM -> clubSectionColor
                else -> rowColor
            }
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
