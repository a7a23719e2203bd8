/*
 * Shows scorecard templates as a list of tappable cards, one highlighted as selected.
 * mPreviousIndex holds the selected position, and onBindViewHolder styles each card by comparing
 * its position with it. A tap goes through onTemplateClick, which announces the choice, passes the
 * template to mCallback, moves mPreviousIndex and refreshes the old and new rows so the highlight
 * moves.
 */
package com.garmin.android.apps.golf.ui.adapters.sharescorecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.ScorecardTemplate
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.util.UnitConversion

/**
 * Adapter to display list of templates. Each item is a button to select a template.
 * Has border around the selected item (initially the 1st item) and round edges around the other items.
 */
class ShareScorecardListAdapter(private val mContext: Context, private val mCallback: AdapterCallback, var templateList: List<ScorecardTemplate>) : AbstractHeaderFooterRecyclerViewAdapter() {
    /**
     * Position of the selected template. It starts at 0, so the first card is highlighted before
     * any tap, and it changes only in onTemplateClick.
     */
    var mPreviousIndex = 0

    /**
     * Receives the tapped template before the adapter redraws the highlight.
     */
    interface AdapterCallback {
        fun onClickTemplate(template: ScorecardTemplate)
    }

    override fun onBindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder?) {
        val scvh = (viewHolder as ShareScorecardItemViewHolder)
        scvh.templateTypeImage.setBackgroundResource(R.drawable.drawable_social_media_template_border)
        scvh.templateTypeImage.setBackgroundResource(0)
        // Both branches set the text color and the foreground, so a recycled view never keeps the
        // style of the row it showed before.
        if (position == mPreviousIndex) {
            scvh.templateTypeText.setTextColor(mContext.getColor(R.color.orange_70))
            scvh.templateTypeImage.foreground = ContextCompat.getDrawable(mContext, R.drawable.drawable_social_media_template_border)
        } else {
            scvh.templateTypeText.setTextColor(mContext.getColor(R.color.secondary_text))
            scvh.templateTypeImage.foreground = ContextCompat.getDrawable(mContext, R.drawable.drawable_rounded_edges_template)
        }

        // The listener captures the position bound here, which onTemplateClick uses to index
        // templateList.
        scvh.templateTypeLayout.setOnClickListener { onTemplateClick(this, position, it) }

        val template = templateList[position]
        scvh.templateTypeImage.setImageBitmap(template.snapshot)
        scvh.templateTypeText.text = template.getDisplayName(mContext)

        // With 3 templates, position 0 gets 16dp left and 0 right, position 1 gets 8dp left and 0
        // right, and position 2 keeps its existing left padding and gets 16dp right. With a single
        // template this branch is skipped, so it gets 16dp left and 0 right.
        if (getCount() > 1 && position == getCount() - 1) {
            scvh.itemView.setPadding(scvh.itemView.paddingLeft, scvh.itemView.paddingTop, UnitConversion.dpToPxInt(16), scvh.itemView.paddingBottom)
        } else {
            scvh.itemView.setPadding(UnitConversion.dpToPxInt(if (position == 0) 16 else 8), scvh.itemView.paddingTop, 0, scvh.itemView.paddingBottom)
        }
    }

    override fun onCreateHolder(viewGroup: ViewGroup?, type: Int): RecyclerView.ViewHolder {
        // The view is not attached to the parent (false) because the RecyclerView adds it itself.
        val listItemView = LayoutInflater.from(viewGroup?.context).inflate(R.layout.share_scorecard_btn_list_item, viewGroup, false)
        return ShareScorecardItemViewHolder(listItemView)
    }

    override fun getCount(): Int {
        return templateList.size
    }

    /**
     * Looks up the card's three views once per holder, so binding does not search the hierarchy
     * again.
     */
    class ShareScorecardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val templateTypeLayout: LinearLayout = itemView.findViewById(R.id.template_type_layout)
        val templateTypeImage: ImageView = itemView.findViewById(R.id.template_type_img)
        val templateTypeText: TextView = itemView.findViewById(R.id.template_type_text)
    }

    companion object {
        const val TAG = "ShareScorecardListAdapter"

        /** A tap on a template row selects it and hands it to the callback. */
        fun onTemplateClick(adapter: ShareScorecardListAdapter, position: Int, view: View) {
            with(adapter) {
                // Screen-reader users hear the name of the tapped template.
                AccessibilityUtility.sendAccessibilityAnnouncement(mContext, mContext.getString(R.string.golf_lbl_num_selected, templateList[position].getDisplayName(mContext)))
                mCallback.onClickTemplate(templateList[position])
                // The old row is refreshed before mPreviousIndex changes, so it rebinds
                // unselected, and the new row is refreshed afterwards to draw the border. Tapping
                // the already selected card refreshes the same row twice and still calls the
                // callback.
                notifyItemChanged(mPreviousIndex)
                mPreviousIndex = position
                notifyItemChanged(position)
            }
        }
    }

}
