/*
 * Shows settings search results in a RecyclerView and produces them through an Android Filter over
 * a search index of maps with "title", "section" and "location" entries. performFiltering
 * localizes each title and each ">"-separated location, then keeps titles that start with or
 * contain the query. publishResults replaces searchResults and redraws the list. Every view holder
 * shares that same list, so a click reports its position to the activity together with whatever
 * the list holds at that moment.
 */
package com.garmin.androiddynamicsettings.app.features.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.StringUtil

/**
 * Adapter for settings feature search search result items
 *
 */
class SearchResultsAdapter(val context: SettingsSearchActivity,
                           private val searchIndex: List<Map<String, Any?>>,
                           private val onItemClick: SettingsSearchActivity) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        Filterable {

    private val logger: LogUtil = LogUtil("SearchResultsAdapter", "")

    /**
     * Live result list, filled only in publishResults and handed by reference to each
     * ResultItemHolder.
     */
    private val searchResults: ArrayList<SearchDataObject> = arrayListOf()

    override fun getItemCount(): Int {
        val textToLog = "Search result count ${searchResults.size}"
        logger.i(textToLog)
        return searchResults.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ResultItemHolder
        viewHolder.titleView.text = searchResults[position].title
        // Spaces the separators for display, so "Display>Brightness" shows as "Display >
        // Brightness".
        viewHolder.locationView.text = searchResults[position].location.replace(">", " > ")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dsl_search_results, parent, false)
        return ResultItemHolder(view, onItemClick, searchResults)
    }

    override fun getFilter(): Filter {
        return searchFilterable
    }

    /**
     * Filter for searching through all the available data
     *
     */
    private val searchFilterable = object : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            logger.d("Performing filter")
            val searchString = constraint?.toString()
            // An empty or null query yields an empty list, which clears the shown results.
            if (searchString.isNullOrEmpty()) {
                return FilterResults().apply { values = arrayListOf<SearchDataObject>() }
            }
            val startsWithResults: ArrayList<SearchDataObject> = arrayListOf()
            val containsResults: ArrayList<SearchDataObject> = arrayListOf()
            for (result in searchIndex) {
                val resultName = StringUtil.getLocalizedString(context, result["title"].toString())

                var resultLocation: String = result["location"].toString()
                var localizedBreadcrumb = ""
                // Each ">"-separated piece is localized on its own and rejoined with ">". This
                // keeps the separator that the presenter later splits on to get the deep link key.
                val pieces = resultLocation.split(">")
                for (piece in pieces) {
                    if (localizedBreadcrumb.isNotEmpty()) {
                        localizedBreadcrumb += ">"
                    }
                    localizedBreadcrumb += StringUtil.getLocalizedString(context, piece)
                }
                // If localization leaves nothing, the raw location is kept.
                if (localizedBreadcrumb.isNotEmpty()) {
                    resultLocation = localizedBreadcrumb
                }

                // Matching ignores case. A title counted as a prefix match is not added again as a
                // contains match.
                if (resultName.startsWith(searchString, true)) {
                    startsWithResults.add(SearchDataObject(resultName, result["section"].toString(),
                            resultLocation))
                } else if (resultName.contains(searchString, true)) {
                    containsResults.add(SearchDataObject(resultName, result["section"].toString(),
                            resultLocation))
                }
            }
            // Prefix matches come first, in index order, followed by the remaining contains
            // matches sorted by title. For "ma", "Map" comes before "Auto Map", which comes before
            // "Format".
            val filtered: ArrayList<SearchDataObject> = arrayListOf()
            if (startsWithResults.isNotEmpty()) {
                startsWithResults.forEach { filtered.add(it) }
            }
            if (containsResults.isNotEmpty()) {
                containsResults.sortedBy { it.title }.forEach { filtered.add(it) }
                logger.d("Sorted search list")
            }

            // The results are returned in FilterResults, and publishResults copies them into
            // searchResults on the main thread before notifying the view.
            return FilterResults().apply { values = filtered; count = filtered.size }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            logger.d("Performing filter")
            synchronized(searchResults) {
                // Entries that are not SearchDataObject are dropped, and null results leave the
                // list empty.
                searchResults.clear()
                (results?.values as? List<*>)?.filterIsInstance<SearchDataObject>()
                        ?.let { searchResults.addAll(it) }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Interface for events from the views inside the recycler view to be pushed to the parent view
     *
     */
    interface OnSearchItemClickListener {
        /**
         * Receives the clicked adapter position and the adapter's result list; the receiver has to
         * bounds-check the position itself.
         */
        fun onSearchItemClick(position: Int, searchDataObject: List<SearchDataObject>)
    }

    /**
     * View holder for the individual results in the search flow
     *
     */
    class ResultItemHolder(itemView: View, private val onItemClick: SettingsSearchActivity,
                           private val searchDataObject: ArrayList<SearchDataObject>) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
        val titleView: StyledTextView = itemView.findViewById(R.id.result_title)
        val locationView: StyledTextView = itemView.findViewById(R.id.result_location)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) when the item has no current
            // position, which is why the activity checks it.
            val position = adapterPosition
            onItemClick.onSearchItemClick(position, searchDataObject)
        }

    }

}
