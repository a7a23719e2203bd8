/*
 * Shows a single-choice list passed in through intent extras and returns the chosen index to the
 * caller. onCreate reads the required title, the optional header text, the item list and the
 * starting index, then hands the list and index to SelectableListAdapter, which owns the live
 * selection. On back, the adapter's selection is compared with the index from the intent: if it is
 * unchanged, back works as usual; if it changed, the activity returns RESULT_OK with the new index
 * under SELECTED_INDEX_KEY. The current selection survives recreation through the instance state.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListAdapter.SelectableItem

class SelectableListActivity : SettingsBaseActivity() {

    companion object {
        const val TITLE_KEY: String = "SelectableListActivity_titleKey"
        const val HEADER_TEXT_KEY: String = "SelectableListActivity_headerTextKey"
        const val LIST_KEY: String = "SelectableListActivity_listKey"
        const val SELECTED_INDEX_KEY: String = "SelectableListActivity_selectedIndexKey"
    }

    lateinit var adapter: SelectableListAdapter

    /**
     * Read lazily on first use in onCreate; if the LIST_KEY extra is missing, the non-null cast
     * throws.
     */
    private val listData: ArrayList<SelectableItem> by lazy { intent.getParcelableArrayListExtra<SelectableItem>(LIST_KEY) as ArrayList<SelectableItem> }
    /**
     * The caller's index, defaulting to 0 when absent; it is never overwritten, so onBackPressed
     * can tell whether the user changed the selection, even after recreation.
     */
    private val originalIndex: Int by lazy { intent.getIntExtra(SELECTED_INDEX_KEY, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dsl_selectable_list)

        val headerTextView = findViewById<StyledTextView>(R.id.selectable_list_header_text)
        val recyclerView = findViewById<RecyclerView>(R.id.selectable_list_recycler_view)

        val intent = this.intent
        val headerText = intent?.getStringExtra(HEADER_TEXT_KEY)
        // A missing title aborts creation with IllegalStateException from error().
        val title = intent?.getStringExtra(TITLE_KEY) ?: error("SelectableListActivity must have toolBarText")
        configureActionBar(title)
        // After recreation the saved selection wins over the intent's; for example, intent index
        // 2, user taps row 4, rotation restores 4.
        val selectedIndex = savedInstanceState?.getInt(SELECTED_INDEX_KEY) ?: originalIndex
        adapter = SelectableListAdapter(this, listData, selectedIndex)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }

        if (headerText.isNullOrEmpty()) {
            headerTextView.visibility = View.GONE
        } else {
            headerTextView.apply {
                text = headerText
                visibility = View.VISIBLE
            }
        }
    }

    override fun onBackPressed() {
        // When the index is unchanged no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (originalIndex == adapter.selectedIndex) {
            super.onBackPressed()
        } else {
            val data = Intent().apply { putExtra(SELECTED_INDEX_KEY, adapter.selectedIndex) }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SELECTED_INDEX_KEY, adapter.selectedIndex)
        super.onSaveInstanceState(outState)
    }
}
