/*
 * Shows the courses a player has played, one row each with a title, an optional subtitle and the
 * city and state. All rows share one ClickDispatcher, and each bind stores the row's position in
 * the view tag. The static onCourseListItemClick reads that tag back to look up the course and
 * pass it to the activity's callback. setItems replaces or extends the data and redraws the list.
 */
package com.garmin.android.apps.golf.ui.adapters.coursestats

import app.clicks.ClickDispatcher
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.PlayedCourseListLayoutItemBinding
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseSnapshotPlayerDTO
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCoursesListActivity
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter
import com.garmin.android.apps.golf.util.info

class PlayedCoursesListAdapter(
        var mContext: Context,
        private val mDataSet: MutableList<CourseSnapshotPlayerDTO>,
        private val mClickListener: PlayedCoursesListActivity.ListCallback
) : AbstractHeaderFooterRecyclerViewAdapter() {

    // The item's position is stored in the view tag by onBindViewHolder
    private var mCourseListClickListener: View.OnClickListener = ClickDispatcher(this, 28)

    override fun getCount(): Int {
        return mDataSet.size
    }

    fun getItem(position: Int): CourseSnapshotPlayerDTO {
        return mDataSet[position]
    }

    override fun onBindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder?) {
        viewHolder as PlayedCoursesViewHolder
        info(TAG, "onBindViewHolder : scorecardSummaryDTO = " + mDataSet[position])
        viewHolder.bind(mDataSet[position])
        viewHolder.itemView.setOnClickListener(mCourseListClickListener)
        // The tag is set on every bind, so after notifyDataSetChanged it matches the new
        // positions.
        viewHolder.itemView.tag = position
    }

    override fun onCreateHolder(viewGroup: ViewGroup?, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup?.context)
        return PlayedCoursesViewHolder(
                inflater.inflate(R.layout.played_course_list_layout_item, viewGroup, false)
        )
    }

    fun setItems(
            data: List<CourseSnapshotPlayerDTO>,
            shouldReset: Boolean
    ) {
        // Footers are removed before new data is added.
        removeAllFooters()
        if (shouldReset) {
            val list = mDataSet
            // Removing the list's own elements empties it, so the new data replaces the old
            // instead of being appended.
            list.removeAll(list)
        }
        mDataSet.addAll(data)
        notifyDataSetChanged()
    }

    class PlayedCoursesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = PlayedCourseListLayoutItemBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind(data: CourseSnapshotPlayerDTO) {
            // The part before "~" is the title, the part after it the subtitle
            val shortName = data.name?.split("~")?.firstOrNull()?.trim()
            // A name such as "Oak Hills ~ North" gives the title "Oak Hills" and the subtitle
            // "North". A name without "~" gives back the whole name, so the subtitle stays hidden.
            // A null name leaves both values null, and the subtitle is hidden.
            val fullName = data.name?.let { it.substringAfter(delimiter = "~", missingDelimiterValue = it) }
                    ?.trim()
            binding.courseSubtitle.visibility =
                    if (fullName != data.name) View.VISIBLE
                    else View.GONE

            binding.courseNameTxt.text = shortName
            // The subtitle text is set only when it is visible, so a hidden subtitle may keep text
            // from an earlier bind.
            if (fullName != data.name) {
                binding.courseSubtitle.text = fullName
            }
            // A null city or state is shown as the text "null" by the string template.
            binding.courseCityState.text = "${data.city}, ${data.state}"
        }
    }

    companion object {
        const val TAG: String = "PlayedCoursesListAda"

        @JvmStatic
        fun onCourseListItemClick(adapter: PlayedCoursesListAdapter, view: View) =
            adapter.mClickListener.onCourseSelected(adapter.mDataSet[view.tag as Int])
    }
}
