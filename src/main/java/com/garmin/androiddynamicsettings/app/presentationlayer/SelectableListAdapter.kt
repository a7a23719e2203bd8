/*
 * Renders SelectableItem rows in a RecyclerView and tracks one selected position. The item list is
 * submitted once at construction, and the Diff callback compares rows first by id and then by full
 * value. Tapping a row stores its position in selectedIndex and rebinds every row, so only the row
 * at that position shows its option image.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import kotlinx.parcelize.Parcelize

class SelectableListAdapter(context: SelectableListActivity,
                            items: ArrayList<SelectableItem>,
                            initialSelectedIndex: Int) : ListAdapter<SelectableListAdapter.SelectableItem, SelectableListAdapter.ViewHolder>(Diff()) {
    private val inflater = LayoutInflater.from(context)
    /**
     * A list position, not an item id; it is public so the activity can read it for its result and
     * its saved state.
     */
    var selectedIndex = initialSelectedIndex

    init {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflater.inflate(R.layout.dsl_selection_view, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val target = getItem(position)

        holder.titleText.text = target.name
        // An out-of-range selectedIndex, such as -1 or the list size, leaves every option image
        // hidden.
        holder.optionImage.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
    }

    inner class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val titleText: TextView = containerView.findViewById(R.id.selected_title_text_view)
        val optionImage: ImageView = containerView.findViewById(R.id.selected_option_image_view)

        init {
            containerView.setOnClickListener {
                // layoutPosition is the row's position as currently laid out; notifyDataSetChanged
                // then rebinds all rows, so the old row's image hides and the new row's image
                // shows.
                selectedIndex = this.layoutPosition
                notifyDataSetChanged()
            }
        }
    }

    @Parcelize
    data class SelectableItem(val id: Int, val name: String) : Parcelable

    class Diff : DiffUtil.ItemCallback<SelectableItem>() {
        /**
         * Identity rests on the id alone, so two items with the same id but different names count
         * as one item whose contents changed.
         */
        override fun areItemsTheSame(oldItem: SelectableItem, newItem: SelectableItem): Boolean {
            return (oldItem.id == newItem.id)
        }

        override fun areContentsTheSame(oldItem: SelectableItem, newItem: SelectableItem): Boolean {
            return (oldItem == newItem)
        }
    }
}
