/*
 * Hosts the settings search screen. It reads the search index from the launching intent, wires a
 * SearchPresenter and a SearchResultsAdapter to a RecyclerView, and puts a SearchView in the
 * action bar. Each text change goes to the presenter, which debounces it and runs the adapter's
 * filter. A clicked result returns here through OnSearchItemClickListener and, after a
 * connectivity check, goes back to the presenter to deep link. onCreate must finish setup before
 * the query listener or a click can use the lateinit fields.
 */
package com.garmin.androiddynamicsettings.app.features.search

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.SearchManager
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.util.LogUtil

/**
 * Activity to host all the search flow when a user performs a search in the settings list
 *
 */
class SettingsSearchActivity : SettingsBaseActivity(), SearchResultsAdapter.OnSearchItemClickListener {

    private val logger: LogUtil = LogUtil("SettingsSearchActivity", "")

    private lateinit var searchPresenter: SearchPresenter

    // Search index received through the launching intent
    private var searchData: List<Map<String, Any?>>? = null

    // To process the events on search results
    private lateinit var searchResultsAdapter: SearchResultsAdapter

    // Search view from the options menu, cleared on query submit
    private var searchView: SearchView? = null

    // Recycler view to hold the search results
    private lateinit var searchResultList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dsl_searchable_action)
        configureActionBar("")

        // The index arrives as a Parcelable SettingsDataModel inside a bundle extra; any missing
        // step leaves searchData null.
        val data = intent.getBundleExtra("SETTINGS_DATA_MODEL_BUNDLE")
        val dataModel: SettingsDataModel? = data?.getParcelable("SETTINGS_SEARCH_DATA_BUNDLE")
        searchData = dataModel?.searchIndexes as List<Map<String, Any?>>?

        if (searchData.isNullOrEmpty()) {
            logger.e("Could not get search values. Ideally, you should not be here. This feature is " +
                    "enabled only when data exists")
            Toast.makeText(this, R.string.txt_something_went_wrong_try_again,
                    Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        searchPresenter = SearchPresenter(this)
        // The activity serves as the adapter's context for localization and also as its click
        // listener.
        searchResultsAdapter = SearchResultsAdapter(this, searchData!!, this)
        searchResultList = findViewById(R.id.search_results_list)
        searchResultList.adapter = searchResultsAdapter
        searchResultList.layoutManager = LinearLayoutManager(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        logger.d("Settings up Search")
        // Associate searchable configuration with the SearchView
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.dsl_search_action_menu, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.search_action)
        searchView = searchMenuItem?.actionView as SearchView?
        searchView?.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Keeps the search field expanded, and the unbounded max width lets it span the action
            // bar.
            setIconifiedByDefault(false)
            maxWidth = Integer.MAX_VALUE
            requestFocus()
            setOnQueryTextListener(searchViewQueryListener)
        }

        return true
    }

    /**
     * Text listener for the search view
     */
    private val searchViewQueryListener: SearchView.OnQueryTextListener =
            object : SearchView.OnQueryTextListener {

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every keystroke is passed on; the presenter's 250 ms delay and cancellation
                    // keep only the latest text.
                    searchPresenter.onNewInputText(newText, searchResultsAdapter.getFilter())
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submitting does not search again, since results already follow each text
                    // change; it only drops focus.
                    searchView?.clearFocus()
                    return true
                }
            }

    override fun onSearchItemClick(position: Int, searchDataObject: List<SearchDataObject>) {
        // Guards against NO_POSITION (-1) and against a position beyond the current result list.
        if (position < 0 || searchDataObject.size <= position) {
            logger.e("Item click at $position but data object size is ${searchDataObject.size}")
            Toast.makeText(this, R.string.txt_something_went_wrong_try_again,
                    Toast.LENGTH_SHORT).show()
            return
        }
        // Check internet connectivity and then proceed to settings page of the selected result
        if (validateInternetConnectionAndShowRelevantMessage()) {
            searchPresenter.onSearchResultItemSelected(searchDataObject[position])
        }
    }

}
