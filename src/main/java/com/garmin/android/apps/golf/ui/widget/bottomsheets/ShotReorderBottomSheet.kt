package com.garmin.android.apps.golf.ui.widget.bottomsheets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.ui.adapters.AdapterMode
import com.garmin.android.apps.golf.ui.adapters.ReOrderShotAdapter
import com.garmin.android.apps.golf.ui.adapters.ReOrderableShotTouchHelper

/**
 * The shot map's reorder card: a hole's shots in a list whose rows the touch helper drags while the card is in EDIT
 * mode; NORMAL mode lists them.
 */
class ShotReorderBottomSheet(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val adapterItemTouchHelper = ReOrderableShotTouchHelper(null, context = context)
    private val itemTouchHelper = ItemTouchHelper(adapterItemTouchHelper)
    val reorderedShotAdapter = ReOrderShotAdapter(shotDeleteListener = null, itemTouchHelper = itemTouchHelper)
    val recyclerView = RecyclerView(context)

    init {
        orientation = VERTICAL
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = reorderedShotAdapter
        itemTouchHelper.attachToRecyclerView(recyclerView)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The adapter and the touch helper both follow the mode; the rows are bound again to show it. */
    @SuppressLint("NotifyDataSetChanged")
    fun setBottomSheetMode(mode: AdapterMode) {
        reorderedShotAdapter.adapterMode = mode
        adapterItemTouchHelper.isNormalMode = mode == AdapterMode.NORMAL
        reorderedShotAdapter.notifyDataSetChanged()
    }
}
