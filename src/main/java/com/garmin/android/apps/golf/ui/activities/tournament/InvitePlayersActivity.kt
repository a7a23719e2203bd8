/*
 * Lets the user pick tournament invitees from fetched connections and from a user search, then
 * hands the chosen list back to the calling activity. onCreate copies any invitees passed in the
 * intent into the view model, starts fetching connections, and observes both search results and
 * invitees through SearchResultsObserver. Typing at least three characters schedules a
 * SearchUserRunnable on the UI handler after a two-second delay, and each newer keystroke or
 * onPause cancels the pending one. The selection is merged from the view model's invitees and
 * selectedInvitees. It is returned either straight from the add menu item or after a pass through
 * EditPlayersActivity under request code 1003.
 */
package com.garmin.android.apps.golf.ui.activities.tournament

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.fragments.tournament.InviteeSearchResultsFragment
import com.garmin.android.apps.golf.ui.fragments.tournament.ShowInviteesFragment
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import kotlinx.coroutines.launch

class InvitePlayersActivity : BaseGolfActivity(), InviteeSearchResultsFragment.NonConnectionUserUpdater {
    companion object {
        private const val TAG = "InvitePlayersActivity"
        /**
         * Serves as the selection threshold, so a count above zero enables the add item, and also
         * as the flags argument when hiding the keyboard.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    @BindView(R.id.done_btn)
    lateinit var mDoneBtn: Button
    @BindView(R.id.search_user)
    lateinit var mSearchInput: EditText
    @BindView(R.id.player_count_button)
    lateinit var mPlayerCountBtn: Button

    var showInviteesFragment: ShowInviteesFragment? = null
    var addMenuItem: MenuItem? = null

    lateinit var viewModel: InvitePlayerViewModel

    @JvmField var searchResultsFragment: InviteeSearchResultsFragment? = null
    /**
     * Holds the most recently scheduled search. Its operationId of -1 is read as no operation to
     * cancel or wait for.
     */
    @JvmField var searchRunnable: SearchUserRunnable? = null
    var searchKeyword: String? = null
    @JvmField var showingInvitees: Boolean = true
    /**
     * queryMoreNonConnectionUsers asks for searchStartFrom + 1, so from this initial 1 a load-more
     * request passes 2.
     */
    @JvmField var searchStartFrom: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this activity's lifecycle, so system back always ends the screen with
        // RESULT_CANCELED and no data.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        viewModel = ViewModelProvider(this).get(InvitePlayerViewModel::class.java)

        val extras = intent.extras
        if(extras != null) {
            val connections: ArrayList<SelectableInvitee>? = extras.getParcelableArrayList("extra.tournament.invitees")
            // The view model keeps its own connections when the caller passed no invitee list.
            if(connections != null)
                viewModel.connections = connections
        }

        // mDoneBtn and mSearchInput are touched right after, so the layout has to be in place
        // first.
        setContentFrame(R.layout.invite_players_layout)
        setToolbarTitle(R.string.golf_lbl_invite_players)

        mDoneBtn.visibility = View.GONE
        mSearchInput.onFocusChangeListener = SearchFocusListener(this)

        // The same observer class serves both lists: 0 is passed here and 1 for the invitees
        // observer below.
        val searchResultsObserver = SearchResultsObserver(this, 0)
        viewModel.searchResults.observe(this, searchResultsObserver)

        showLoadingIndicator(0)
        Glog.debug2(TAG, "fetching connections...")

        // The fetch runs in the view model's scope, so it is tied to the view model rather than to
        // this activity instance.
        viewModel.viewModelScope.launch {
            viewModel.fetchConnections()
        }

        val inviteesObserver = SearchResultsObserver(this, 1)
        viewModel.invitees.observe(this, inviteesObserver)
    }

    override fun onStart() {
        super.onStart()
        // Keeps the keyboard hidden on every start, even if the search field held focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onPause() {
        // Cancelling first stops a delayed search from firing while the screen is not in front.
        cancelPendingSearch()
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        addMenuItem = menu.findItem(R.id.action_add)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                val myIntent = Intent()
                val invitedPlayers: ArrayList<SelectableInvitee> = ArrayList()

                //Fetch selected & newly invited players from both invitees list
                invitedPlayers.addAll(getSelectedInvitees())
                invitedPlayers.addAll(viewModel.selectedInvitees)
                myIntent.putParcelableArrayListExtra("extra.tournament.invitees", invitedPlayers)
                setResult(Activity.RESULT_OK, myIntent)
                finish()
            }
        }
        // Still reaches the superclass after finish(), so the base class also sees the add item.
        return super.onOptionsItemSelected(item)
    }

    fun cancelPendingSearch() {
        searchRunnable?.let {
            // Removing the callback stops a search still inside its two-second delay, and an
            // operation already started is cancelled by its id.
            mUIHandler!!.removeCallbacks(it)
            if (it.operationId != -1L) {
                BizOperationManager.instance.cancelOperation(it.operationId)
            }
        }
    }

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Enables the add menu item when at least one player is selected.
     *
     * @param selectedCount The number of selected players.
     */
    fun updateDoneButton(selectedCount: Int) {
        // Posting defers the change to the handler's queue, so addMenuItem must have been created
        // by onCreateOptionsMenu before the message runs.
        mUIHandler?.post {
            // For example, a count of 0 disables the add item and a count of 1 enables it.
            if (selectedCount > DEFAULT_VALUE) {
                addMenuItem!!.isEnabled = true
            } else {
                addMenuItem!!.isEnabled = false
            }
        }
    }

    /**
     * Handles clicks on the UI elements.
     *
     * @param view The clicked element.
     */
    @OnClick(R.id.done_btn, R.id.player_count_button)
    fun onClick(view: View) {
        when (view.id) {
            R.id.done_btn -> {
                showInvitees()
                mSearchInput.setText("")
                val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mDoneBtn.windowToken, DEFAULT_VALUE)
                mSearchInput.clearFocus()
            }
            R.id.player_count_button -> {
                val selectedFriends = getSelectedInvitees()
                val selectedNonFriends = viewModel.selectedInvitees

                val count = selectedFriends.size + selectedNonFriends.size
                // With nothing selected the tap does nothing, so the edit screen never opens
                // empty.
                if (count != 0) {
                    val allSelected: ArrayList<SelectableInvitee> = ArrayList()
                    allSelected.addAll(selectedFriends)
                    allSelected.addAll(selectedNonFriends)

                    val myIntent = Intent(this, EditPlayersActivity::class.java)
                    myIntent.putParcelableArrayListExtra("extra.tournament.invitees", allSelected)
                    myIntent.putExtra("extra.invitees.edit.type", true)
                    // onActivityResult accepts only this request code and forwards its list.
                    startActivityForResult(myIntent, 1003)
                }
            }
        }
    }

    /**
     * Starts a user search once the query has at least 3 characters.
     */
    @OnTextChanged(value = [R.id.search_user], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun afterTextChanged(source: Editable) {
        val query = source.toString().trim()
        // The query is trimmed first, so " ab " counts as two characters and clears state, while
        // "abc" starts a fresh search from position 1. Either branch acts only while the results
        // fragment is attached.
        if (query.length >= 3) {
            if (searchResultsFragment != null && searchResultsFragment!!.isAdded) {
                searchResultsFragment!!.showResults()
                searchResultsFragment!!.addLoadMoreFooter(activity)

                // Only the latest query survives: typing "abc" and then "abcd" within two seconds
                // runs just the "abcd" search.
                cancelPendingSearch()
                searchUsers(1, query, true)
            }
        } else {
            if (searchResultsFragment != null && searchResultsFragment!!.isAdded) {
                cancelPendingSearch()
                // Drops the load-more footer once the query is too short to search.
                val footer = searchResultsFragment!!.footerView
                if (footer != null) {
                    searchResultsFragment!!.adapter.removeFooter(footer)
                    searchResultsFragment!!.footerView = null
                }
            }
        }
    }

    /**
     * Schedules a delayed user search.
     */
    fun searchUsers(startFrom: Int, keyword: String, resetResults: Boolean) {
        // Kept for the error-dialog retry and for load-more requests, both of which reuse it.
        searchKeyword = keyword

        val runnable = SearchUserRunnable(keyword, startFrom, resetResults)
        searchRunnable = runnable
        // The two-second delay is the debounce window. With no handler, the runnable is stored but
        // never posted.
        mUIHandler?.postDelayed(runnable, 2000L)
    }

    fun updatePlayerCount() {
        val selectedFriends = getSelectedInvitees()
        // Unlike the friends list, these non-connection entries are counted only when flagged
        // selected.
        val selectedNonFriends = viewModel.selectedInvitees.filter { it.isSelected }

        val count = selectedFriends.size + selectedNonFriends.size
        mPlayerCountBtn.text = count.toString()
        updateDoneButton(count)
    }

    /**
     * Displays the invitees fragment.
     */
    fun showInvitees() {
        showingInvitees = true
        // Created once and reused on later calls, keeping its activity link.
        if (showInviteesFragment == null) {
            val fragment = ShowInviteesFragment()
            fragment.activity = this
            showInviteesFragment = fragment
        }
        mDoneBtn.visibility = View.GONE
        loadFragment(showInviteesFragment!!, R.id.connections_frame, false, "ShowInviteesFragment")
    }

    /**
     * Shows an error dialog for a failed search and offers a retry.
     */
    fun showErrorDialog() {
        // Marks the search as no longer running, which lets queryMoreNonConnectionUsers request
        // again.
        searchRunnable?.operationId = -1L

        // Nothing is shown once the handler is gone.
        if (mUIHandler == null) {
            return
        }

        if (searchResultsFragment != null) {
            val footer = searchResultsFragment!!.footerView
            if (footer != null) {
                searchResultsFragment!!.adapter.removeFooter(footer)
                searchResultsFragment!!.footerView = null
            }
        }
        val dlgFragment = ErrorDialogFragment.forStatus(BizOperation.OperationStatus.UNRECOVERABLE, -1)

        dlgFragment.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
            override fun onPositiveClick() {
                if (searchResultsFragment != null) {
                    // A retry clears the loading-more flag and restarts from position 1 with the
                    // saved keyword, discarding earlier results.
                    searchResultsFragment!!.loadingMore = false
                    searchResultsFragment!!.showResults()
                    searchResultsFragment!!.addLoadMoreFooter(activity)

                    cancelPendingSearch()

                    searchUsers(1, searchKeyword!!, true)
                }
            }

            override fun onNegativeClick() {
                // do nothing
            }
        }
        dlgFragment.show(supportFragmentManager, "ErrorDialogFragment")
    }

    inner class SearchUserRunnable(val keyword: String, val startFrom: Int,
                                   @JvmField val resetResults: Boolean
    ) : Runnable {

        /**
         * Starts at 0; showErrorDialog sets it to -1 after a failure.
         */
        @JvmField var operationId = 0L

        /**
         * Executes the search user task.
         */
        override fun run() {
            Glog.debug2(TAG, "searching users...")
            try {
                val selectedInvitees: List<SelectableInvitee> = viewModel.selectedInvitees.filter { it.isSelected }

                val invitedFriends: Set<Long> = selectedInvitees.map {
                    it.userId
                }.toSet()
                val invitedNonFriends: Set<Long> = viewModel.invitees.value?.filter {
                    it.isSelected
                }?.map { it.userId }?.toSet() ?: setOf()

                // Merges the ids of selected entries from both lists, so {5,7} and {7,9} give
                // {5,7,9}, which goes to the view model with the keyword and start position.
                val invitedInvitees: Set<Long> = invitedFriends + invitedNonFriends

                // run() returns as soon as the coroutine is launched. A failure inside
                // searchUsers is not caught by the surrounding try, which only covers
                // building the id set and launching.
                viewModel.viewModelScope.launch {
                    viewModel.searchUsers(keyword, startFrom, invitedInvitees)
                }

            } catch(e: Exception) {
                warn("InvitePlayerViewModel", "Fails to fetch connections from API: $e")
            }
        }
    }

    override fun queryMoreNonConnectionUsers() {
        // Requires an earlier search to have been scheduled, and it skips paging while the current
        // operation id is not -1.
        if (searchRunnable!!.operationId != -1L) {
            // a search operation is still in progress
            return
        }

        Glog.debug2(TAG, "queryMoreNonConnectionUsers: mSearchRecordStartFrom = $searchStartFrom count = 10")

        // Unlike typing, it passes false for resetResults.
        searchUsers(searchStartFrom + 1, searchKeyword!!, false)
    }

    fun getSelectedInvitees(): List<SelectableInvitee> {
        // Yields an empty list while the invitees LiveData has no value yet.
        val list: List<SelectableInvitee> = viewModel.invitees.value?.filter { it.isSelected } ?: listOf()

        return list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Glog.debug2(TAG,"onActivityResult: requestCode $requestCode, resultCode $resultCode, data\n$data")
        // Any other request code ends this screen as cancelled, too.
        if(requestCode != 1003) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        // A cancelled edit, or one without data, leaves this screen open so the user can keep
        // choosing.
        if(resultCode == Activity.RESULT_OK && data != null) {
            val invitees = data.getParcelableArrayListExtra<SelectableInvitee>("extra.tournament.invitees")
            val intent = Intent()
            intent.putParcelableArrayListExtra("extra.tournament.invitees", invitees)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
