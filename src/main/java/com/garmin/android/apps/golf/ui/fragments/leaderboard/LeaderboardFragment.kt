/*
 * Shows a paginated golf leaderboard in a RecyclerView, with a header for the course, event and
 * dates, and a pinned row for the signed-in player. onResume resets paging and calls the
 * subclass's loadPage. fetchLeaderboard asks LeaderboardBizMgr for page pageNumber, 20 rows at a
 * time. resultListener merges each page into standingPages through the subclass's
 * mergeStandingsPage and, on success, posts UpdateUIViewsRunnable, which rebuilds the rows,
 * highlight, sticky position, paging state and comment badges. Scrolling to the end while
 * hasMorePages is true loads the next page, and without upload consent no loading starts.
 */
package com.garmin.android.apps.golf.ui.fragments.leaderboard

import actions.ActionClickListener
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.CommentSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingsDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteesDTO
import com.garmin.android.apps.golf.service.LeaderboardType
import com.garmin.android.apps.golf.ui.activities.settings.DataConsentSettingsActivity
import com.garmin.android.apps.golf.ui.adapters.StickyLinearLayoutManager
import com.garmin.android.apps.golf.ui.adapters.StickyPositionDecoration
import com.garmin.android.apps.golf.ui.adapters.leaderboard.LeaderboardAdapter
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.EmptyStateView
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.SocialUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.v3.activity.data.EditTournamentData
import com.garmin.android.apps.golf.v3.activity.data.EditTournamentType
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Base for the leaderboard screens. Subclasses supply mergeStandingsPage, loadPage and
 * configureAdapter, and may override onScorecardClicked and bindLeaderboard.
 */
abstract class LeaderboardFragment : BaseGolfFragment(), View.OnClickListener {

    /**
     * Created in setupRecyclerView. The scroll listener reads child count, item count and first
     * visible position from it to decide when to load more.
     */
    var layoutManager: StickyLinearLayoutManager? = null

    /**
     * Set by bindLeaderboard. While it is null, fetchLeaderboard sends no request and only shows
     * the empty state.
     */
    @JvmField var leaderboard: LeaderboardDTO? = null

    @JvmField var invitees: TournamentInviteesDTO? = null

    /**
     * Replaced by each result and read by UpdateUIViewsRunnable to fill the comment badges.
     */
    @JvmField var commentSummary: CommentSummaryDTO? = null

    /**
     * Null until setupRecyclerView runs. UpdateUIViewsRunnable creates it if it still does not
     * exist when results arrive.
     */
    @JvmField var adapter: LeaderboardAdapter? = null

    /**
     * Derived from round type and access type in setupRecyclerView and bindLeaderboard.
     * SIMULATED_TOURNAMENT turns off the pinned-row tap shortcut and hides the comments badge.
     */
    var leaderboardType: LeaderboardType? = null

    /**
     * Draws the highlighted player's row pinned to the list edge. It starts at position -1 and is
     * moved by UpdateUIViewsRunnable.
     */
    var stickyDecoration: StickyPositionDecoration? = null

    @BindView(R.id.leaderboard_list)
    protected lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.empty_state_view)
    protected lateinit var mRecyclerViewEmptyState: EmptyStateView

    /**
     * Id of the running fetch, which onStop cancels. onComplete sets it to -1.
     */
    var operationId: Long = 0

    /**
     * Set by setupCommentsBadge together with unreadCommentsView and commentsIcon. Badges are
     * filled only when all three are set.
     */
    var commentsCountView: TextView? = null

    var unreadCommentsView: TextView? = null

    var commentsIcon: ImageView? = null

    /**
     * Inflated once and then reused by every bindLeaderboard call, so the adapter keeps a single
     * header instance.
     */
    var headerView: View? = null

    /**
     * Catches a press on the pinned current-player row at the top or bottom edge and opens that
     * scorecard. Returning true consumes the press, so the RecyclerView does not handle it as a
     * normal item touch.
     */
    private val itemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN) {
                // Both positions are adapter positions that include header rows, so the header
                // count is subtracted further down to compare them with item indices.
                val firstVisiblePosition = (mRecyclerView.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
                val lastVisiblePosition = (mRecyclerView.layoutManager as LinearLayoutManager)
                    .findLastCompletelyVisibleItemPosition()

                // go to current player's scorecard if they click on their name
                val notRanked = adapter!!.notRankedPosition
                val currentPlayerPosition = adapter!!.highlightedItemIndex
                // Extra touch margin in pixels. At a density of 2.0 it is 50 px.
                val bleedHeight = (25 * resources.displayMetrics.density).toInt() // enough for thumb

                // only handle the click if the current player position exists in the recyclerview
                if (notRanked != -1 || currentPlayerPosition != -1) {
                    val stickyItemHeight = stickyDecoration!!.stickyItemHeight
                    val normalizedTopStickyPosition = firstVisiblePosition - adapter!!.headerViewsList.size
                    // check if the touched point is inside the sticky player
                    if (leaderboardType !== LeaderboardType.SIMULATED_TOURNAMENT) {
                        // Top strip: the touch must fall between bleedHeight and bleedHeight plus
                        // stickyItemHeight, and the player's row must be at or above the first
                        // fully visible row, so it is drawn pinned. For example, a 120 px row and
                        // a 50 px bleed accept y from 50 to 170, offset by rv.x.
                        if (e.y <= rv.x + stickyItemHeight + bleedHeight && e.y >= rv.x + bleedHeight &&
                            currentPlayerPosition <= normalizedTopStickyPosition) {
                            val p = adapter!!.getItem(currentPlayerPosition)
                            // A missing item passes scorecard id -1 rather than skipping the call.
                            onScorecardClicked(currentPlayerPosition, if (p != null) p.scorecardId else -1L)
                            return true
                        }
                    }
                    // Bottom strip: the touch must lie in the last stickyItemHeight pixels of the
                    // list, with the player's row or unranked row at or past the last fully
                    // visible row.
                    val normalizedLastStickyPosition = lastVisiblePosition - adapter!!.headerViewsList.size
                    // check if the touched point is inside the highlighted player(normal item in the recyclerview)
                    if (leaderboardType !== LeaderboardType.SIMULATED_TOURNAMENT &&
                        e.y >= (rv.height - stickyItemHeight) && e.y <= rv.height &&
                        (currentPlayerPosition >= normalizedLastStickyPosition || notRanked >= normalizedLastStickyPosition)) {
                        // The unranked row takes precedence over the ranked highlight when both
                        // exist.
                        val position = if (notRanked == -1) currentPlayerPosition else notRanked
                        val p = adapter!!.getItem(position)
                        onScorecardClicked(position, if (p != null) p.scorecardId else -1L)
                        return true
                    }
                }
            }

            // Any other touch, and every non-press action, passes through to normal RecyclerView
            // handling.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // do nothing
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // do nothing
        }
    }

    /**
     * Shown only to the owner of a tournament that has not started. Set in bindLeaderboard.
     */
    var editButton: Button? = null

    var declineButton: Button? = null

    /**
     * 1-based number of the next page to request. It grows after a page reports more rows and is
     * reset to 1 by onResume and by request code 100.
     */
    @JvmField var pageNumber = 1

    /**
     * Gate for scroll-triggered loading. It is cleared before each load so one scroll cannot start
     * duplicate requests, then set again from the last page's totals or on failure.
     */
    var hasMorePages = false

    /**
     * True until the first UI update after a reset. It controls the loading indicator and whether
     * a failure shows the empty state.
     */
    @JvmField var isInitialLoad = true

    @JvmField val bizMgr = LeaderboardBizMgr()

    /**
     * All pages received since the last reset. UpdateUIViewsRunnable rebuilds the list from this
     * whole collection each time.
     */
    @JvmField var standingPages = mutableListOf<LeaderboardStandingsDTO>()

    /**
     * Operation id delivered with request code 1101. onStop cancels it when it is not -1.
     */
    var requestCode = -1L

    /**
     * Read once when the fragment is constructed. It is compared with each row's playerProfileId
     * and with the leaderboard's ownerProfileId.
     */
    val signedInProfileId = UserBizMgr.getSignedInUserProfileIDFromCache()

    /**
     * onResults only stores data. onComplete does the UI work on the fragment's handler and posts
     * an update only if a result was stored.
     */
    val resultListener = object : BizOperation.BizOperationResultListener<Any> {

        // Set by every result and never cleared, so after one success, later SUCCESS completions
        // also post an update.
        var lastStandings: LeaderboardStandingsDTO? = null

        override fun onResults(requestID: Long, requestType: BizOperation.ResultSource, result: Any) {
            // Any other result type makes this cast throw ClassCastException.
            val response = result as LeaderboardWithSummaryDTO

            commentSummary = response.commentSummary
            val newStandingsPage = response.standings
            lastStandings = newStandingsPage

            // When the current player's standing has no id, the hosting activity is finished and
            // the page is not merged.
            if (newStandingsPage.currentPlayerStanding.leaderboardStandingId == null) {
                // leave the screen when the current player has no standing
                activity!!.finish()
                return
            }
            // The subclass decides how a new page joins the earlier ones. Its returned list
            // replaces standingPages.
            standingPages = mergeStandingsPage(standingPages, newStandingsPage)
        }

        override fun onComplete(requestID: Long, status: BizOperation.OperationStatus) {
            // Marks that no fetch is running, so onStop does not cancel a finished operation.
            operationId = -1L

            // Without a UI handler the update cannot be posted, so nothing more happens for this
            // completion.
            if(getUiHandler(this@LeaderboardFragment) == null) {
                return
            }

            // UI changes run on the fragment's handler. The runnable receives the current page
            // list.
            if (status == BizOperation.OperationStatus.SUCCESS && lastStandings != null) {
                getUiHandlerCopy(this@LeaderboardFragment)!!.post(
                    UpdateUIViewsRunnable(
                        this@LeaderboardFragment.standingPages
                    )
                )
            } else {
                // Failure, or completion without a result: the load-more footer goes away.
                // hasMorePages becomes true only if earlier pages already loaded, so scrolling can
                // retry. For example, pageNumber 3 gives true and pageNumber 1 gives false.
                adapter?.removeAllFooters()
                hasMorePages = pageNumber > 1
                if (isInitialLoad) {
                    mRecyclerViewEmptyState.setShown(adapter == null || adapter!!.count == 0)
                }

                hideLoadingIndicator(0)
                // Retrying clears hasMorePages and fetches the same pageNumber again, so a failed
                // page is requested once more.
                val dialog = ErrorDialogFragment.forStatus(status, -1)
                dialog.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    override fun onPositiveClick() {
                        hasMorePages = false
                        fetchLeaderboard()
                    }

                    override fun onNegativeClick() {
                    }
                }
                dialog.show(this@LeaderboardFragment.fragmentManager!!, "ErrorDialogFragment")
            }
        }
    }

    /**
     * Read in onViewCreated. While false, onResume skips loading and refreshConsentState shows the
     * consent prompt.
     */
    @JvmField var hasUploadConsent: Boolean = false

    /**
     * Rebuilds the adapter's rows from every accumulated page, places the highlight and sticky
     * row, updates paging, and fills the comment badges. It must run on the UI thread.
     */
    inner class UpdateUIViewsRunnable(val pages: List<LeaderboardStandingsDTO>?) : Runnable {

        override fun run() {
            // When the list was never set up, it is built here before rows are added.
            if (adapter == null) {
                setupRecyclerView()
                bindLeaderboard(leaderboard)
            }

            // pageNumber is only increased at the end of this method, so a value of 1 means the
            // first page. Old rows and highlights are cleared before it is shown.
            if (pageNumber == 1) {
                adapter!!.clearData()
                adapter!!.clearHighlightedPositions()
            }

            if (pages != null) {
                mRecyclerView.visibility = View.VISIBLE
                adapter!!.removeAllFooters()

                // standings is edited below, while standingsCopy keeps the rows as received so the
                // adapter can find the player's position by id.
                val standings: MutableList<LeaderboardStandingDTO> = ArrayList()
                val standingsCopy: MutableList<LeaderboardStandingDTO> = ArrayList()
                var currentPlayerLeaderboardStandingId: Long = -1L
                var currentPlayerStanding: LeaderboardStandingDTO? = null
                for (page in pages) {
                    if (page.paginatedStandings != null) {
                        standings.addAll(page.paginatedStandings!!)
                        standingsCopy.addAll(page.paginatedStandings!!)

                        if (page.currentPlayerStanding != null) {
                            // The player's standing id is taken only on PUBLIC leaderboards. When
                            // several pages carry one, the last page wins.
                            if ("PUBLIC" == leaderboard!!.accessType) {
                                page.currentPlayerStanding!!.leaderboardStandingId?.let {
                                    currentPlayerLeaderboardStandingId = it
                                    currentPlayerStanding = page.currentPlayerStanding
                                }
                            }
                        }
                    }
                }

                // Index of a trailing row ranked "NR", or -1 if the last row is ranked.
                var notRankedIndex = -1
                if (standings.size > 0) {
                    // the current player can show up a second time, unranked, at the end of the list
                    val currentPlayer = standings[standings.size - 1]
                    if (currentPlayer != null && "NR" == currentPlayer.rank) {
                        notRankedIndex = standings.size - 1
                    }
                }

                // with an unranked entry at the end, the ranked entry of the current player is removed;
                // otherwise the current player's standing is added or looked up by profile id
                var currentPlayerIndex = -1
                // When a trailing unranked row exists and the player's id is known, the first row
                // with that id is removed, so the player is not listed twice.
                if (notRankedIndex != -1 && currentPlayerLeaderboardStandingId != -1L) {
                    for (i in standings.indices) {
                        val s = standings[i]
                        if (s != null && s.leaderboardStandingId != null && currentPlayerLeaderboardStandingId == s.leaderboardStandingId) {
                            standings.removeAt(i)
                            break
                        }
                    }
                } else if (notRankedIndex == -1) {
                    // With no unranked row, a known player standing that is absent from the loaded
                    // rows is appended. For example, 20 loaded rows and a player ranked 57 give a
                    // 21st row for the player.
                    if (currentPlayerStanding != null) {
                        var needToAdd = true
                        for (index in standings.indices) {
                            val s = standings[index]
                            if (s == null || s.leaderboardStandingId == null || currentPlayerLeaderboardStandingId != s.leaderboardStandingId) continue
                            needToAdd = false
                            break
                        }
                        if (needToAdd) {
                            standings.add(currentPlayerStanding!!)
                        }
                    } else {
                        // Without a standing from the page, the player is found by matching
                        // signedInProfileId against each row's playerProfileId.
                        for (i in standings.indices) {
                            val s = standings[i]
                            if (s != null && s.playerProfileId != null && signedInProfileId == s.playerProfileId) {
                                currentPlayerIndex = i
                                break
                            }
                        }
                    }
                }

                // The adapter derives notRankedPosition from these items, so the highlight is
                // chosen only after this call.
                adapter!!.setItems(standings)

                // set current position if the user is unranked.
                val notRankedPosition = adapter!!.notRankedPosition
                // Order of precedence: the unranked row first, then lookup by standing id through
                // the adapter against the untouched rows, then the index found by profile id.
                if (notRankedPosition != -1) {
                    adapter!!.setHighlightedItemIndex(notRankedPosition)
                    stickyDecoration!!.updateStickyPosition(notRankedPosition)
                } else if (currentPlayerLeaderboardStandingId != -1L) {
                    stickyDecoration!!.updateStickyPosition(adapter!!.getAndUpdateStandingPositionBasedOnID(standingsCopy))
                } else if (currentPlayerIndex != -1) {
                    // set current position from the player's profile id
                    adapter!!.setHighlightedItemIndex(currentPlayerIndex)
                    stickyDecoration!!.updateStickyPosition(currentPlayerIndex)
                }

                // Re-added so it is registered exactly once on the current RecyclerView.
                mRecyclerView.removeOnItemTouchListener(itemTouchListener)
                mRecyclerView.addOnItemTouchListener(itemTouchListener)

                // Shows the empty state when no rows are left after merging.
                val isEmpty = adapter!!.count == 0
                mRecyclerViewEmptyState.setShown(isEmpty)

                val lastPage: LeaderboardStandingsDTO? = if (pages.isNotEmpty()) pages.last() else null
                if (lastPage != null) {
                    // Logs only whether each paging field is null, because any missing field turns
                    // off further loading.
                    Glog.debug2("LeaderboardFragment", "lastPage.totalRows is null? ${lastPage.totalRows == null}")
                    Glog.debug2("LeaderboardFragment", "lastPage.pageNumber is null? ${lastPage.pageNumber == null}")
                    Glog.debug2("LeaderboardFragment", "lastPage.rowsPerPage is null? ${lastPage.rowsPerPage == null}")
                } else {
                    Glog.debug2("LeaderboardFragment", "lastPage is null")
                }
                // More pages remain when totalRows exceeds pageNumber times rowsPerPage. For
                // example, 45 rows on page 2 of 20 gives 45 > 40, so pageNumber becomes 3. On page
                // 3, 45 > 60 is false and loading stops.
                hasMorePages = lastPage != null && lastPage.totalRows != null &&
                    lastPage.pageNumber != null && lastPage.rowsPerPage != null &&
                    lastPage.totalRows!! > lastPage.pageNumber!! * lastPage.rowsPerPage!!
                if (hasMorePages) {
                    pageNumber++
                }
            }

            // The loading indicator shown by a reset is hidden only once per reset.
            if (isInitialLoad) {
                hideLoadingIndicator(0)
                isInitialLoad = false
            }

            val badgeTextView = commentsCountView
            val unreadBadgeTextView: TextView? = unreadCommentsView
            val badgeImageView = commentsIcon
            // All three views exist only after setupCommentsBadge ran for a leaderboard that is
            // not a simulated tournament. Otherwise the badges are left alone.
            if (badgeTextView != null && unreadBadgeTextView != null && badgeImageView != null) {
                val summary: CommentSummaryDTO? = commentSummary
                if (summary != null) {
                    val totalComments = summary.totalComments
                    val totalUnread = summary.totalUnreadComments

                    // A null or zero count hides the badge. A null count still sets the text to
                    // "0".
                    badgeTextView.visibility = if (totalComments == null || totalComments == 0) View.GONE else View.VISIBLE
                    badgeTextView.text = if (totalComments == null) "0" else totalComments.toString()
                    unreadBadgeTextView.visibility = if (totalUnread == null || totalUnread == 0) View.GONE else View.VISIBLE
                    unreadBadgeTextView.text = if (totalUnread != null) totalUnread.toString() else "0"

                    // With one or more comments, the count text carries the spoken description and
                    // the icon is left out of accessibility. Otherwise the icon gets a generic
                    // comment label.
                    if (totalComments != null && totalComments == 1) {
                        badgeTextView.contentDescription = getString(R.string.golf_one_comment)
                        badgeImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    } else if (totalComments != null && totalComments > 1) {
                        badgeTextView.contentDescription = getString(R.string.golf_number_comments, totalComments.toString())
                        badgeImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    } else {
                        badgeImageView.contentDescription = getString(R.string.lbl_comment)
                    }
                } else {
                    badgeTextView.visibility = View.GONE
                    unreadBadgeTextView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Receives the current pages and the new page and returns the list stored as standingPages.
     * UpdateUIViewsRunnable reads the pages in order and takes its paging totals from the last
     * one.
     */
    abstract fun mergeStandingsPage(oldPages: MutableList<LeaderboardStandingsDTO>, new: LeaderboardStandingsDTO): MutableList<LeaderboardStandingsDTO>

    /**
     * Only results with RESULT_OK are handled. Each request code triggers a different follow-up.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 100 clears the rows and all paging state and reloads from the first
                // page with the loading indicator shown.
                100 -> {
                    adapter!!.setItems(ArrayList())
                    isInitialLoad = true
                    pageNumber = 1
                    standingPages.clear()
                    showLoadingIndicator(0)
                    loadPage()
                }
                1101 -> {
                    // Request code 1101 stores an operation id for onStop to cancel. A missing
                    // extra stores -1.
                    this.requestCode = data!!.getLongExtra("extra.request.code", -1L)
                }
                1100 -> {
                    // Request code 1100 forwards an EditTournamentData for the returned
                    // tournament's leaderboard id as a fragment result under
                    // "frag.req.update.tournament".
                    val tournament = data!!.getParcelableExtra<TournamentDTO?>("extra.tournament")
                    if (tournament != null) {
                        val editInfo = EditTournamentType.UPDATE

                        val editData = EditTournamentData(tournament.leaderboard.id)
                        val bundle = Bundle()
                        bundle.putParcelable("fragment.edit.tournament.data", editData)
                        this@LeaderboardFragment.setFragmentResult("frag.req.update.tournament", bundle)
                    }
                }
                2000 -> {
                    // Request code 2000: for ordinal 0, the name, start time and round type are
                    // copied into the local leaderboard and the header is rebound before the data
                    // is forwarded. For ordinal 1, the data is only forwarded.
                    val updatedData = data!!.getParcelableExtra<EditTournamentData?>("update.tournament.data")
                    if (updatedData != null) {
                        when (updatedData.operationType.ordinal) {
                            0 -> {
                                leaderboard!!.name = updatedData.name
                                leaderboard!!.startTime = updatedData.startDateTime
                                leaderboard!!.roundType = updatedData.roundType
                                bindLeaderboard(leaderboard)
                                val bundle = Bundle()
                                bundle.putParcelable("fragment.edit.tournament.data", updatedData)
                                this@LeaderboardFragment.setFragmentResult("frag.req.update.tournament", bundle)
                            }
                            1 -> {
                                val bundle = Bundle()
                                bundle.putParcelable("fragment.edit.tournament.data", updatedData)
                                this@LeaderboardFragment.setFragmentResult("frag.req.update.tournament", bundle)
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by onResume, by the scroll listener at the end of the list, and after request code
     * 100. Subclasses choose how the page is fetched.
     */
    abstract fun loadPage()

    /**
     * Final, and handles only the action button of the consent empty state, which
     * showConsentRequired wires to this fragment. The pending flag is set before the settings
     * screen opens.
     */
    final override fun onClick(view: View) {
        when (view.id) {
            R.id.subtitle_action_button -> {
                Glog.debug2("LeaderboardFragment", "onClick: Data Consent Settings Button Clicked!")
                if (activity == null) {
                    Glog.warn2(
                        "LeaderboardFragment",
                        "redirectToDataConsentSettings : Activity is null. Halting!"
                    )
                } else {
                    val intent = Intent(activity, DataConsentSettingsActivity::class.java)
                    DataConsentSettingsActivity.dataConsentPending = true
                    startActivityForResult(intent, 1006)
                }
            }
            else -> {
                Glog.debug2("LeaderboardFragment", "onClick: unexpected button! Check again.")
            }
        }
    }

    /**
     * Requests page pageNumber with 20 rows. Results and errors arrive through resultListener, and
     * the returned id is kept so onStop can cancel it.
     */
    fun fetchLeaderboard() {
        // handle leaderboard == null case
        if (leaderboard == null) {
            mRecyclerViewEmptyState.setShown(true)
            return
        }

        if (isInitialLoad) {
            // Only the first load after a reset shows the full loading indicator. Later pages rely
            // on the footer row.
            showLoadingIndicator(0)
        }

        operationId = bizMgr.fetchLeaderboard(activity!!, leaderboard!!.id, pageNumber,
            20, BizOperation.Priority.UI_PRIORITY, resultListener)
    }

    /**
     * The badge view is tagged with its own layout id, so rebinding the header finds and reuses it
     * instead of adding a second badge.
     */
    fun setupCommentsBadge(header: View) {
        val commentsView: FrameLayout = header.findViewById(R.id.comments_layout)
        commentsView.visibility = View.VISIBLE
        var badge: View? = header.findViewWithTag<View>(R.layout.leaderboard_comments_badge_layout)
        if (badge == null) {
            badge = LayoutInflater.from(activity).inflate(R.layout.leaderboard_comments_badge_layout, null)
            badge!!.tag = R.layout.leaderboard_comments_badge_layout
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            commentsView.addView(badge, params)
        }
        // For simulated tournaments the badge stays invisible and its views are not stored, so
        // UpdateUIViewsRunnable never fills it.
        if (leaderboardType !== LeaderboardType.SIMULATED_TOURNAMENT) {
            val badgeRoot: RelativeLayout = badge!!.findViewById(R.id.badge_root_layout)
            AccessibilityUtility.expandTouchArea(badge)
            badgeRoot.setOnClickListener(
                ActionClickListener(
                    this,
                    1
                )
            )
            commentsCountView = badge.findViewById(R.id.number_of_comments)
            unreadCommentsView = badge.findViewById(R.id.number_of_unread_comments)
            commentsIcon = badge.findViewById(R.id.comments_icon_item)
        } else {
            badge!!.visibility = View.INVISIBLE
        }
    }

    abstract fun configureAdapter()

    /**
     * Default does nothing. Subclasses override it to open the tapped player's scorecard.
     */
    open fun onScorecardClicked(position: Int, scorecardId: Long) {
        // do nothing
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.leaderboard_layout, null)
    }

    /**
     * isInitialLoad is reset before the consent check. Without consent, neither the list nor the
     * header is built here.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isInitialLoad = true

        // Check Data Consent preferences
        hasUploadConsent = UserBizMgr.getUserUploadConsentPreference()
        if (!hasUploadConsent) { // Data Consent is NOT satisfactory; inform user.
            showConsentRequired()
            return
        }
        Glog.info2("LeaderboardFragment", "onViewCreated: user upload consent is granted. Continuing...")

        setupRecyclerView()
        bindLeaderboard(leaderboard)
    }

    /**
     * Builds a new adapter, layout manager, sticky decoration and scroll listener each time it
     * runs. It is called from onViewCreated and, when no adapter exists, from
     * UpdateUIViewsRunnable.
     */
    fun setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true)

        adapter = LeaderboardAdapter(activity, ArrayList())
        leaderboard?.let { leaderboardDto ->
            adapter!!.setIsUpcoming(leaderboardDto.startTime.minusHours(1).isAfterNow)
            val leaderboardType = LeaderboardType.findLeaderboardType(
                leaderboardDto.roundType,
                leaderboardDto.accessType
            )
            this@LeaderboardFragment.leaderboardType = leaderboardType
            adapter!!.setLeaderboardType(leaderboardType)
        }

        adapter!!.setHighlightedPositionClickListener(ActionClickListener(this, 3))
        
        layoutManager = StickyLinearLayoutManager(activity, mRecyclerView, adapter!!, LinearLayoutManager.VERTICAL)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter

        // Subclass setup runs after the adapter is attached to the list, and before the sticky
        // decoration is added.
        configureAdapter()

        stickyDecoration = StickyPositionDecoration(mRecyclerView, -1)
        mRecyclerView.addItemDecoration(stickyDecoration!!)

        // Hidden until UpdateUIViewsRunnable has rows to show.
        mRecyclerView.visibility = View.GONE

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger a load, when the visible rows reach the last
                // item.
                if (dy > 0) {
                    val visibleItemCount = layoutManager!!.childCount
                    val totalItemCount = layoutManager!!.itemCount
                    val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
                    // For example, 5 visible rows starting at 38 with 43 items gives 43 >= 43, so
                    // a load starts. Clearing hasMorePages first stops further scroll events from
                    // starting more loads until the result sets it again.
                    if (hasMorePages && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                        hasMorePages = false
                        val footer = LayoutInflater.from(activity).inflate(R.layout.generic_recycler_view_load_more_layout, null)
                        adapter!!.addFooter(footer)
                        loadPage()
                    }
                }
            }
        })
    }

    /**
     * Every resume with consent reloads from page 1, discarding the accumulated pages.
     */
    override fun onResume() {
        super.onResume()

        if (!hasUploadConsent) {
            return
        }

        isInitialLoad = true
        pageNumber = 1
        standingPages.clear()
        loadPage()
    }

    /**
     * Override the onStop to handle deleting the operation for fetching leaderboard
     */
    override fun onStop() {
        super.onStop()

        // The fetch is always cancelled. The 1101 operation is cancelled only when an id was
        // received.
        if (requestCode != -1L) {
            BizOperationManager.instance.cancelOperation(requestCode)
        }

        BizOperationManager.instance.cancelOperation(operationId)
    }

    /**
     * Returns early if the fragment is detached or its views were never bound. Otherwise it hides
     * or shows the consent empty state.
     */
    fun refreshConsentState() {
        if (activity == null) {
            return
        }
        // Have UI components been initialized
        if (!this::mRecyclerViewEmptyState.isInitialized) {
            return
        }

        if (hasUploadConsent) {
            mRecyclerViewEmptyState.visibility = View.GONE
        } else {
            showConsentRequired()
        }
    }

    /**
     * Always stores the leaderboard. The header is built only when an adapter exists, and a null
     * leaderboard removes all headers.
     */
    open fun bindLeaderboard(leaderboard: LeaderboardDTO?) {
        this.leaderboard = leaderboard
        this.adapter?.let {
            if (leaderboard == null) {
                it.removeAllHeaders()
                return
            }
            val type = LeaderboardType.findLeaderboardType(leaderboard.roundType, leaderboard.accessType)
            this.leaderboardType = type
            it.setLeaderboardType(type)
    
            if (headerView == null) {
                headerView = LayoutInflater.from(activity).inflate(R.layout.leaderboard_header_layout, null)
            }
    
            val header = headerView!!
    
            // set up course name
            val courseNameTextView: TextView = header.findViewById(R.id.course_name_text_view)
            courseNameTextView.text = leaderboard.courseName
            // Uses the default family at weight 500, not italic.
            courseNameTextView.typeface = Typeface.create(null as Typeface?, 500, false)
    
            // set up event name
            val eventNameTextView: TextView = header.findViewById(R.id.event_name_text_view)
            eventNameTextView.text = leaderboard.name
            eventNameTextView.visibility = if (type.withEventName) View.VISIBLE else View.GONE
        
            // set up optional event information
            val extraInformationTextView: TextView = header.findViewById(R.id.event_extra_information_text_view)
            extraInformationTextView.visibility = View.VISIBLE

            // Unknown round types fall back to the all-holes label.
            when (leaderboard.roundType) {
                "ALL" ->
                    extraInformationTextView.text = (getString(R.string.golf_lbl_round_type) +
                        ": " + getString(R.string.golf_round_type_all_holes))
                "FRONT_9" ->
                    extraInformationTextView.text = (getString(R.string.golf_lbl_round_type) +
                        ": " + getString(R.string.golf_round_type_front_9))
                "BACK_9" ->
                    extraInformationTextView.text = (getString(R.string.golf_lbl_round_type) +
                        ": " + getString(R.string.golf_round_type_back_9))
                else ->
                    extraInformationTextView.text = (getString(R.string.golf_lbl_round_type) +
                        ": " + getString(R.string.golf_round_type_all_holes))
            }

            Glog.debug2("LeaderboardFragment", "prepareCourseAndCommentsHeaderView: roundType = ${leaderboard.roundType}")

            // set up event type
            val eventTextView: TextView = header.findViewById(R.id.event_type_text_view)
            type.bindLeaderboardTag(resources, eventTextView)
    
            // set up date text view
            if (leaderboardType == LeaderboardType.VIRTUAL_ROUND) {
                Glog.debug2("LeaderboardFragment", "prepareCourseAndCommentsHeaderView : Virtual")
                val dateTextView: TextView = header.findViewById(R.id.event_date_text_view)
                dateTextView.text = GolfUtility.capitalizeFirst(
                    SocialUtil.formatDateRange(
                        leaderboard.startTime, leaderboard.finishTime, false, true))
                header.findViewById<View>(R.id.comments_layout).visibility = View.GONE
                val descriptionLayout: View = header.findViewById(R.id.event_details_container)
                val params = descriptionLayout.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else if (leaderboardType == LeaderboardType.TOURNAMENT ||
                leaderboardType == LeaderboardType.SIMULATED_TOURNAMENT) {

                // Format the tournament event date range.
                Glog.debug2("LeaderboardFragment", "prepareCourseAndCommentsHeaderView : Tourney")
                val dateTextView: TextView = header.findViewById(R.id.event_date_text_view)

                val startDate = leaderboard.startTime
                val endDate = leaderboard.finishTime
                val curDate = System.currentTimeMillis()

                // abbreviated dates can span multiple years
                if (startDate.year != endDate.year) {
                    val dateFormat = UnitConversion.longDateFormat
                    val startDateTxt = UnitConversion.formatDateTime(activity, startDate, dateFormat)
                    val endDateTxt = UnitConversion.formatDateTime(activity, endDate, dateFormat)
                    dateTextView.text = (GolfUtility.capitalizeFirst(startDateTxt) + " - "
                        + GolfUtility.capitalizeFirst(endDateTxt))
                }
                // abbreviated dates can span multiple months
                else if (startDate.monthOfYear != endDate.monthOfYear) {
                    val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMMM dd")
                    val startDateTxt = UnitConversion.formatDateTime(activity, startDate, dateFormat)
                    val endDateTxt = UnitConversion.formatDateTime(activity, endDate, dateFormat)
                    dateTextView.text = (GolfUtility.capitalizeFirst(startDateTxt) + " - "
                        + GolfUtility.capitalizeFirst(endDateTxt) + ", " + startDate.year)
                } else {
                    val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMMM")
                    val monthTxt = GolfUtility.capitalizeFirst(UnitConversion.formatDateTime(activity, startDate, dateFormat))
                    dateTextView.text = (monthTxt + " " + startDate.dayOfMonth
                        + "-" + endDate.dayOfMonth + ", " + startDate.year)
                }

                val ownerProfileId = leaderboard.ownerProfileId
                if (ownerProfileId != null && signedInProfileId == ownerProfileId) {
                    // The tournament has finished once its finish time is before now.
                    val hasFinished = leaderboard.finishTime.millis < curDate
                    // the owner sees edit and decline buttons on a tournament that has not started yet
                    if ((this !is InRoundLeaderboardFragment) && (this !is LatestLeaderboardFragment) &&
                        (this !is PlayedLeaderboardFragment) && !leaderboard.startTime.isBefore(curDate) && !hasFinished) {
                        editButton = header.findViewById(R.id.edit_button)
                        if (leaderboard.ownerProfileId != null && signedInProfileId == leaderboard.ownerProfileId) {
                            editButton!!.visibility = View.VISIBLE
                            editButton!!.setOnClickListener(ActionClickListener(this, 2))
                        }
                        setupDeclineButton(header)
                    } else {
                        setupCommentsBadge(header)
                    }
                } else {
                    // Other players get a decline button while the tournament has not started,
                    // except on the in-round screen. Otherwise they see comments.
                    if (!leaderboard.startTime.isBefore(curDate) && this !is InRoundLeaderboardFragment) {
                        // Pending Leaderboard Tournament.
                        setupDeclineButton(header)
                    } else {
                        setupCommentsBadge(header)
                    }
                }
            } else {
                // normal processing
                val dateTextView: TextView = header.findViewById(R.id.event_date_text_view)
                dateTextView.text = GolfUtility.capitalizeFirst(
                    SocialUtil.formatDateRange(
                        leaderboard.startTime, leaderboard.finishTime, false, true))
                header.findViewById<View>(R.id.comments_layout).visibility = View.GONE
                val descriptionLayout = header.findViewById<View>(R.id.event_details_container)
                val params = descriptionLayout.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
    
            headerView = header
            // Headers are added only once: this header, then a title row chosen by type. The touch
            // listener subtracts their count from list positions.
            if (it.headerViewsList.isEmpty()) {
                it.addHeader(header)
                if (leaderboardType == LeaderboardType.VIRTUAL_ROUND) {
                    it.addHeader(LayoutInflater.from(activity).inflate(R.layout.leaderboard_title_header_virtual_layout, null))
                } else {
                    it.addHeader(LayoutInflater.from(activity).inflate(R.layout.leaderboard_title_header_layout, null))
                }
            }
        }
    }

    /**
     * Reuses the header's oval button as the decline button. Clicks are passed to
     * ActionClickListener with id 0.
     */
    fun setupDeclineButton(header: View) {
        declineButton = header.findViewById<Button>(R.id.oval_button)
        declineButton!!.visibility = View.VISIBLE
        declineButton!!.setText(R.string.golf_btn_decline)
        declineButton!!.setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * Fills the empty state with the consent message and an action button handled by onClick, then
     * shows it.
     */
    fun showConsentRequired() {
        Glog.debug2("LeaderboardFragment", "UpdateUIViewsRunnable: Upload consent NOT granted. Preventing Leaderboard display.")
        val btnActionText = this@LeaderboardFragment.getString(R.string.msg_manage_permissions)

        mRecyclerViewEmptyState.setImageRes(R.drawable.empty_state_leaderboard)
        mRecyclerViewEmptyState.setTitleRes(R.string.golf_lbl_leaderboard_consent_feature_unavailability)
        // drop the message's trailing character
        mRecyclerViewEmptyState.setSubtitleButtonActionText(btnActionText.substring(0, btnActionText.length - 1), this)
        mRecyclerViewEmptyState.setShown(true)
    }
    
    companion object {

        /**
         * Both this and getUiHandlerCopy return the fragment's mUIHandler. onComplete checks this
         * one for null before posting through the copy.
         */
        fun getUiHandler(leaderboardActivity: LeaderboardFragment): Handler? {
            return leaderboardActivity.mUIHandler
        }

        /**
         * Appends the standing to the last page by replacing its array. With no pages, it creates
         * a one-row page numbered 1. A last page whose array is null throws.
         */
        @JvmStatic
        fun addStandingToPages(
            pages: MutableList<LeaderboardStandingsDTO>,
            newStanding: LeaderboardStandingDTO
        ) {
            if (pages.size > 0) {
                val lastPage = pages.last()
                val updatedStandings = mutableListOf<LeaderboardStandingDTO>()
                updatedStandings.addAll(lastPage.paginatedStandings!!)
                updatedStandings.add(newStanding)
                lastPage.paginatedStandings = updatedStandings.toTypedArray()
            } else {
                val newPage = LeaderboardStandingsDTO()
                newPage.pageNumber = 1
                newPage.rowsPerPage = 1
                newPage.totalRows = 1
                val standings = mutableListOf<LeaderboardStandingDTO>()
                standings.add(newStanding)
                newPage.paginatedStandings = standings.toTypedArray()
                pages.add(newPage)
            }
        }

        /**
         * Rebuilds every page, keeping only rows with a non-null id that differs from the given
         * standing's id. Rows without an id are dropped as well.
         */
        @JvmStatic
        fun removeStandingFromPages(
            pages: MutableList<LeaderboardStandingsDTO>,
            standing: LeaderboardStandingDTO
        ) {
            pages.forEach { page ->
                val updatedStandings = mutableListOf<LeaderboardStandingDTO>()
                page.paginatedStandings!!.forEach {
                    val id = it.leaderboardStandingId
                    if (id != null && id != standing.leaderboardStandingId) {
                        updatedStandings.add(it)
                    }
                }
                page.paginatedStandings = updatedStandings.toTypedArray()
            }
        }

        fun getUiHandlerCopy(leaderboardActivity: LeaderboardFragment): Handler? {
            return leaderboardActivity.mUIHandler
        }
    }
}
