/*
 * Hosts a wrap-around pager of per-hole shot map pages and keeps toolbar menus, back handling, the
 * navigation arrows and the historical-shots overlay in step with whichever page is visible. The
 * adapter pads the hole list with a copy of the last hole before the first and a copy of the first
 * after the last, and the page listener jumps across those copies so scrolling appears endless.
 * Each created page is recorded by pager position as a weak reference, and
 * getVisibleShotMapFragment picks the resumed, menu-visible one for the current hole. Back
 * presses, Done taps and mode changes are routed to that page by mode ordinal, and the arrows fade
 * out after a delay that is restarted on selection and resume and cancelled on pause.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.ui.widget.GolfViewPager
import com.garmin.android.apps.golf.ui.widget.ShotMapMode
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

import java.lang.ref.WeakReference

class ShotsMapPagerFragment : ShotMapDetailsBaseFragment(), ScorecardShotsMapFragment.callback {
    lateinit var viewPager: GolfViewPager
    lateinit var leftNav: ImageButton
    lateinit var rightNav: ImageButton
    lateinit var addShotHintLayout: ConstraintLayout
    lateinit var hintMessage: TextView
    lateinit var hintImage: ImageView

    /**
     * Hole shots from the course-wide fetch, set by the LiveData observer once the historical
     * switch is turned on; stays null until that result arrives.
     */
    var historicalShotsSet: HoleShotsSetDTO? = null

    /**
     * Created once in onCreateView, and only when there is at least one hole shots entry, so it
     * can be null for an empty set.
     */
    var pagerAdapter: ShotsMapPagerAdapter? = null
    /**
     * Keyed by pager position, not by hole index; because the references are weak, an entry can
     * return null after its page fragment is released.
     */
    var fragmentRefs: SparseArray<WeakReference<ScorecardShotsMapFragment>>? = null
    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        // Called repeatedly during a drag; each call refreshes the page at the current position
        // and shows the arrows so they reappear while the user swipes.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            fragmentRefs?.let { refs ->
                refs[position]?.get()?.let { shotsMapFragment ->
                    shotsMapFragment.refresh()
                }
            }
            leftNav.visibility = View.VISIBLE
            rightNav.visibility = View.VISIBLE
        }

        // Runs inside the UI handler, so postDelayed and removeCallbacks below act on that
        // handler; nothing happens if the handler or the hole shots set is null.
        override fun onPageSelected(position: Int) {
            mUIHandler?.run {
                scorecardHoleShotsSet?.let { holeShotsSet ->
                    when (position) {
                        // The padding page before the first hole shows the last hole, e.g. with 3
                        // holes position 0 jumps to position 3 and the selected index becomes 2.
                        0 -> {
                            // Setup the pager for the deviation from the first item;
                            // which is to wrap around to the last item and appear as the first item
                            postDelayed({ viewPager.setCurrentItem(holeShotsSet.holeShotsCount, false) }, 50L)
                            selectedShotMapIndex = holeShotsSet.holeShotsCount - 1
                        }
                        // With 3 holes this is position 4, the copy of the first hole, so the
                        // pager jumps to position 1 and the selected index becomes 0.
                        holeShotsSet.holeShotsCount + 1 -> {
                            // Now trying to scroll beyond the last shot map;
                            // need to setup the pager to smoothly scroll back to the beginning
                            postDelayed({ viewPager.setCurrentItem(1, false) }, 50L)
                            selectedShotMapIndex = 0
                        }
                        else -> {
                            // Real pages sit one position after their list index, e.g. position 2
                            // is list index 1.
                            selectedShotMapIndex = position - 1
                        }
                    }
                    leftNav.visibility = View.VISIBLE
                    rightNav.visibility = View.VISIBLE

                    // The history item depends only on the user's GDPR consent here;
                    // onShotMapModeChanged also checks the mode.
                    historyMenuItem?.isVisible = UserBizMgr.getUserGDPRConsentPreference()

                    // Removing before reposting restarts the hide timer, so the arrows fade one
                    // NAVIGATION_DISPLAY_DELAY after the latest selection rather than an earlier
                    // one.
                    removeCallbacks(mHideNavigationIndicatorsRunnable)
                    postDelayed(mHideNavigationIndicatorsRunnable, NAVIGATION_DISPLAY_DELAY.toLong())
                    setPageTitle()
                    // Applies the current switch state to the newly selected page so it matches
                    // the historical overlay; at a padding position this is the padding page,
                    // before the jump lands.
                    fragmentRefs?.let { refs ->
                        refs[position]?.get()?.let { shotsMapFragment ->
                            val isHistoricalShotsSwitchChecked = historicalShotsSwitch.isChecked
                            // pagerFragment is this fragment, set when the adapter created the
                            // page, so this fills the page's shot set with historicalShotsSet when
                            // checked and loaded.
                            shotsMapFragment.pagerFragment.syncHistoricalShots(
                                isHistoricalShotsSwitchChecked,
                                shotsMapFragment
                            )
                            shotsMapFragment.historicalShotsSubject.onNext(isHistoricalShotsSwitchChecked)
                        }
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    // Fades out the page navigation arrows; they are hidden once the animation ends
    private val mHideNavigationIndicatorsRunnable = Runnable {
        // One animation instance drives both arrows, and its end listener sets both to GONE so
        // they stay hidden after the fade.
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.duration = leftNav.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        // Inside this lambda, this refers to the enclosing fragment, which the listener needs for
        // the arrow views.
        fadeOut.setAnimationListener(HideNavigationAnimationListener(this))
        leftNav.startAnimation(fadeOut)
        rightNav.startAnimation(fadeOut)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started; it always consumes the back press.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val childFragment: ScorecardShotsMapFragment? = this@ShotsMapPagerFragment.getVisibleShotMapFragment()
                if (childFragment != null) {
                    val mode = childFragment.mode
                    // Every handled mode returns early below; only a missing child fragment or a
                    // null mode falls through to finishing the activity.
                    if (mode != null) {
                        // Modes are told apart by their position in ShotMapMode
                        when (mode.ordinal) {
                            0, 1, 6 -> {
                                requireActivity().finish()
                            }
                            // Ordinal 2 leaves the mode through the page instead of closing the
                            // screen.
                            2 -> {
                                childFragment.closeMode()
                            }
                            // Ordinal 3 hides the add-shot hint that onShotMapModeChanged may have
                            // shown and returns the page to REVIEW.
                            3 -> {
                                addShotHintLayout.visibility = View.GONE
                                childFragment.shotMapModeSubject.onNext(ShotMapMode.REVIEW)
                            }
                            4 -> {
                                // could be modified
                                val done = doneMenuItem
                                if (done != null) {
                                    if (done.isVisible) {
                                        // The first action closes the mode, the second commits the
                                        // shots; both look up the visible page again when the
                                        // dialog button is used.
                                        showDiscardAlertDialog(
                                            { getVisibleShotMapFragment()?.closeMode() },
                                            { getVisibleShotMapFragment()?.commitShots() }
                                        )
                                        // Leaves the callback without closing the mode, so the
                                        // dialog result decides.
                                        return
                                    }
                                }
                                childFragment.closeMode()
                            }
                            5 -> {
                                childFragment.mAdjustShotHintLayout.visibility = View.GONE
                                // Without a shot at the selected index or a map view there is
                                // nothing to apply, so the page just returns to REVIEW.
                                if (childFragment.getShotAt(childFragment.selectedShotIndex) == null ||
                                    childFragment.mShotsMapView == null
                                ) {
                                    childFragment.shotMapModeSubject.onNext(ShotMapMode.REVIEW)
                                } else {
                                    // Applies the edited shot list to both the hole data and the
                                    // map view, then moves the selection to the pending index
                                    // before changing mode.
                                    childFragment.holeShots.shots = childFragment.editedShots
                                    childFragment.mShotsMapView!!.shots = childFragment.editedShots
                                    childFragment.mShotsMapView!!.playerClubs = childFragment.playerClubs
                                    childFragment.selectedShotIndex = childFragment.pendingShotIndex
                                    childFragment.mShotsMapView!!.setSelectedShot(
                                        childFragment.getShotAt(childFragment.selectedShotIndex)
                                    )

                                    // Exit editing mode and go to normal mode; the hole's shots
                                    // changed, so Done shows.
                                    childFragment.shotMapModeSubject.onNext(ShotMapMode.EDIT)
                                    // Done becomes visible only if the new mode allows it; this
                                    // call never hides Done.
                                    updateDoneMenuVisibility()
                                    childFragment.selectedShotSubject.onNext(
                                        childFragment.getShotAt(childFragment.selectedShotIndex)!!
                                    )
                                    // Posting the invalidate lets the map redraw after the mode
                                    // and selection updates have been handled.
                                    childFragment.mShotsMapView!!.post { childFragment.mShotsMapView?.invalidate() }
                                }
                            }
                        }
                        return
                    }
                }
                // do not know the child fragment, close the activity.
                activity?.finish()
            }
        })
    }

    @OnClick(R.id.confirm_action_textView)
    fun onConfirmActionClick() {
        addShotHintLayout.visibility = View.GONE
        UserBizMgr.setReadAddShotHintMessage(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.fragment_shots_map_pager, container, false)
        viewPager = rootView.findViewById(R.id.view_pager) as GolfViewPager
        leftNav = rootView.findViewById(R.id.left_nav)
        rightNav = rootView.findViewById(R.id.right_nav)
        blockerView = rootView.findViewById(R.id.toolbar_blocker_view)
        historicalShotsToolbar = rootView.findViewById(R.id.historical_shots_toolbar)
        historicalShotsSwitch = rootView.findViewById(R.id.historical_shots_switch)
        addShotHintLayout = rootView.findViewById(R.id.add_shot_hint_layout) as ConstraintLayout
        hintMessage = rootView.findViewById(R.id.hint_message) as TextView
        hintImage = rootView.findViewById(R.id.gesture_image) as ImageView
        rootView.findViewById<TextView>(R.id.confirm_action_textView)
        // If the activity, its fragment manager, the hole shots set, its hole list or the
        // scorecard holes are missing, the view is returned with no adapter or page listener.
        val activity = activity ?: return rootView
        val fragmentManager: FragmentManager = activity.supportFragmentManager ?: return rootView
        val holeShotsSet: HoleShotsSetDTO = scorecardHoleShotsSet ?: return rootView
        val holeShotsList: List<HoleShotsDTO> = holeShotsSet.holeShots ?: return rootView
        val holes: List<ScorecardHoleDTO> = scorecardHoles ?: return rootView
        // Keeps one page loaded on each side of the current page.
        viewPager.offscreenPageLimit = PAGER_NUM_PRELOAD_PAGES
        // Reuses an existing adapter across view recreation; with an empty hole list none is
        // created and the pager shows nothing.
        if (pagerAdapter == null && holeShotsList.isNotEmpty()) {
            pagerAdapter = ShotsMapPagerAdapter(
                fragmentManager,
                holeShotsList,
                holes,
                courseHolesPars,
                playerClubsSet
            )
        }
        if (viewPager.adapter == null) {
            viewPager.adapter = pagerAdapter
        }
        leftNav.visibility = View.VISIBLE
        rightNav.visibility = View.VISIBLE
        // Clearing first keeps a recreated view from stacking a second copy of the page listener.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(pageChangeListener)
        // Adds one to skip the leading padding page, e.g. selected index 0 opens position 1.
        viewPager.currentItem = selectedShotMapIndex + 1
        return rootView
    }

    /**
     * Only ever turns Done on, and only when the visible page's mode allows it; hiding it is left
     * to onShotMapModeChanged.
     */
    override fun updateDoneMenuVisibility() {
        val shotsMapFragment = getVisibleShotMapFragment()
        if (shotsMapFragment != null) {
            val mode = shotsMapFragment.mode
            if (mode != null) {
                val item = doneMenuItem
                if (item != null && mode.isDoneMenuVisible()) {
                    item.isVisible = true
                }
            }
        }
    }

    @OnCheckedChanged(R.id.historical_shots_switch)
    fun onHistoricalShotsSwitchChecked(isChecked: Boolean) {
        // Does nothing, including logging, when no visible page is found.
        val shotsMapFragment = getVisibleShotMapFragment()
        if (shotsMapFragment != null) {
            FirebaseEvent.logHistoricalShotsSwitch(isChecked)
            if (isChecked) {
                val snapshotId = courseSnapshotId
                if (snapshotId != null) {
                    // The course snapshot id is converted to a number for the fetch; with no
                    // snapshot id nothing is fetched and no loading indicator is shown.
                    val courseId = snapshotId.toLong()
                    showLoadingIndicator(0)
                    shotMapViewModel.fetchCourseShots(courseId, "IMG_1242X1920")
                    // Observes with this fragment as owner; when the result arrives it is stored
                    // and pushed to the page that was visible when the switch was turned on.
                    shotMapViewModel.holeShotsResult.observe(
                        this,
                        Observer { result ->
                            historicalShotsSet = result
                            shotsMapFragment.pagerFragment.syncHistoricalShots(true, shotsMapFragment)
                            shotsMapFragment.historicalShotsSubject.onNext(true)
                        }
                    )
                }
            } else {
                // Turning the switch off leaves the page's shot set as is here and only notifies
                // the page through its subject.
                shotsMapFragment.pagerFragment.syncHistoricalShots(isChecked, shotsMapFragment)
                shotsMapFragment.historicalShotsSubject.onNext(isChecked)
            }
        }
    }

    /**
     * Replaces the page's shot set only when the switch is on and the course-wide result has
     * loaded; otherwise it changes nothing.
     */
    override fun syncHistoricalShots(
        isHistoricalShotsSwitchChecked: Boolean,
        shotsMapFragment: ScorecardShotsMapFragment
    ) {
        if (isHistoricalShotsSwitchChecked) {
            val holeShotsSet = historicalShotsSet
            if (holeShotsSet != null) {
                shotsMapFragment.holeShotsSet = holeShotsSet
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val visibleShotsMapFragment = getVisibleShotMapFragment()
        val mode = visibleShotsMapFragment?.mode

        when (item.itemId) {
            R.id.done -> {
                // Done is ignored unless a visible page and its mode are known.
                if (mode != null && visibleShotsMapFragment != null) {
                    when (mode.ordinal) {
                        2 -> {
                            visibleShotsMapFragment.commitShots()
                        }
                        4 -> {
                            visibleShotsMapFragment.mShotsMapView?.let { mapView ->
                                // make sure there is no left over bitmap
                                if (mapView.mapOffscreenBitmap != null) {
                                    mapView.mShaderPaint.shader = null
                                    mapView.mapOffscreenBitmap.recycle()
                                    mapView.mapOffscreenBitmap = null
                                }
                                val holeShots = visibleShotsMapFragment.holeShots
                                if (holeShots != null) {
                                    val shots = holeShots.shots
                                    // A null shot list is not treated as empty and goes to the
                                    // commit branch below.
                                    if (shots != null && shots.isEmpty()) {
                                        // User could manually delete the shot
                                        val childActivity = visibleShotsMapFragment.activity
                                        // A shot map id of -1 or a detached page skips the server
                                        // delete and goes straight to the page's no-shots
                                        // handling.
                                        if (visibleShotsMapFragment.shotMapId == -1L ||
                                            childActivity == null
                                        ) {
                                            visibleShotsMapFragment.onNoShotsLeft()
                                        } else {
                                            visibleShotsMapFragment.showLoadingIndicator(0)
                                            // The returned operation id is kept on the page, and
                                            // the page's own callback receives the delete result.
                                            visibleShotsMapFragment.deleteOpId = ScorecardBizMgr.getInstance().deleteShotMap(
                                                childActivity,
                                                visibleShotsMapFragment.shotMapId,
                                                visibleShotsMapFragment.holeNumber,
                                                BizOperation.Priority.UI_PRIORITY,
                                                visibleShotsMapFragment.deleteShotMapCallback
                                            )
                                        }
                                    } else {
                                        visibleShotsMapFragment.commitShots()
                                        // After committing, the map's bottom margin is animated
                                        // back to 0.
                                        mapView.animateBottomMargin(0)
                                    }
                                }
                            }
                        }
                        5 -> {
                            visibleShotsMapFragment.mShotsMapView?.let { mapView ->
                                if (visibleShotsMapFragment.getShotAt(visibleShotsMapFragment.selectedShotIndex) == null) {
                                    visibleShotsMapFragment.shotMapModeSubject.onNext(ShotMapMode.REVIEW)
                                } else {
                                    mapView.animateBottomMargin(visibleShotsMapFragment.bottomMargin)
                                    visibleShotsMapFragment.shotMapModeSubject.onNext(ShotMapMode.EDIT)
                                    visibleShotsMapFragment.selectedShotSubject.onNext(
                                        visibleShotsMapFragment.getShotAt(visibleShotsMapFragment.selectedShotIndex)!!
                                    )
                                }
                            }
                        }
                        else -> debug(TAG, "Do nothing for $mode")
                    }
                }
            }
            R.id.history -> {
                // The item's checked state tracks whether the historical toolbar is shown:
                // unchecked slides it in, checked slides it out, then the state is flipped.
                if (!item.isChecked) {
                    animateHistoricalToolbarIn()
                } else {
                    animateHistoricalToolbarOut()
                }
                item.isChecked = !item.isChecked
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        // Done and history taps are reported as handled even when nothing was done for the current
        // mode.
        return true
    }

    override fun onPause() {
        // Stops a pending fade so it cannot run while the fragment is paused.
        mUIHandler?.removeCallbacks(mHideNavigationIndicatorsRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume shows the arrows for NAVIGATION_DISPLAY_DELAY (1000 ms) before they fade.
        mUIHandler?.postDelayed(mHideNavigationIndicatorsRunnable, NAVIGATION_DISPLAY_DELAY.toLong())
    }

    override fun onStop() {
        // Cancels the view model's course and scorecard fetch operations when the fragment stops.
        shotMapViewModel.let { viewModel ->
            val bizMgr = ScorecardBizMgr.getInstance()
            bizMgr.cancel(viewModel.courseFetchOpId)
            bizMgr.cancel(viewModel.scorecardFetchOpId)
        }
        super.onStop()
    }

    /**
     * Find the fragment that represents the visible shots map for this particular scorecard / hole.
     */
    fun getVisibleShotMapFragment(): ScorecardShotsMapFragment? {
        // Both padding pages repeat a real hole, so the hole number alone is not enough; the check
        // also requires the page to be resumed and menu-visible, which FragmentPagerAdapter grants
        // only to its current page. The first matching entry is returned.
        fragmentRefs?.let { refs ->
            for (i in 0 until refs.size()) {
                refs.valueAt(i).get()?.let { shotsMapFragment ->
                    val visibleHole = getCurrentHoleNumber() ?: return@let
                    if (shotsMapFragment.isResumed &&
                        shotsMapFragment.isMenuVisible &&
                        shotsMapFragment.holeNumber.toInt() == visibleHole.toInt()
                    ) {
                        return shotsMapFragment
                    }
                }
            }
        }
        return null
    }

    /**
     * Mode changes from pages other than the visible hole are ignored.
     */
    override fun onShotMapModeChanged(hole: Int, shotMapMode: ShotMapMode) {
        getCurrentHoleNumber()?.let { visibleHole ->
            if (visibleHole.toInt() == hole) {
                historyMenuItem?.let { history ->
                    history.isVisible = shotMapMode.isHistoryMenuVisible() &&
                        UserBizMgr.getUserGDPRConsentPreference()
                }
                // Done is only hidden here when the mode disallows it; showing it is left to
                // updateDoneMenuVisibility.
                doneMenuItem?.let { done ->
                    if (!shotMapMode.isDoneMenuVisible()) {
                        done.isVisible = false
                    }
                }
                // The mode decides whether swiping between holes is allowed.
                viewPager.enablePaging = shotMapMode.isPagingEnabled()
                when (shotMapMode.ordinal) {
                    3 -> {
                        leftNav.visibility = View.GONE
                        rightNav.visibility = View.GONE
                        // The add-shot hint is shown only until the user confirms it once.
                        if (!UserBizMgr.getReadAddShotHintMessage()) {
                            addShotHintLayout.visibility = View.VISIBLE
                            hintMessage.setText(R.string.golf_shot_description_add_shot_tutorial)
                            hintImage.setImageResource(R.drawable.icon_gesture_tap)
                        }
                    }
                    2, 4 -> {
                        leftNav.visibility = View.GONE
                        rightNav.visibility = View.GONE
                    }
                    else -> debug(TAG, "Do nothing for the incoming $shotMapMode")
                }
            }
        }
    }

    inner class ShotsMapPagerAdapter(
        fm: FragmentManager,
        private val holeShotsList: List<HoleShotsDTO>,
        private val holesList: List<ScorecardHoleDTO>,
        private val coursePars: ShortArray?,
        private val playerClubs: List<PlayerClubDTO>?
    ) : FragmentPagerAdapter(fm) {
        /**
         * With 3 holes the count is 5: padding, three real pages, padding; an empty list gives no
         * pages.
         */
        override fun getCount(): Int {
            // Need to add the last item as the first and add the first item to the last;
            // This is required to support grocery-store-shelf style pager that is infinitely scrolling
            return if (holeShotsList.isNotEmpty()) holeShotsList.size + 2 else NO_PAGES_TO_LOAD
        }

        /**
         * Called when the pager needs a page for a position, e.g. with 3 holes positions 0 to 4
         * map to list indexes 2, 0, 1, 2, 0.
         */
        override fun getItem(position: Int): Fragment {
            // Need to add the last item as the first and add the first item to the last;
            // This is required to support grocery-store-shelf style pager that is infinitely scrolling
            val shotsIndex = when (position) {
                0 -> holeShotsList.size - 1
                holeShotsList.size + 1 -> 0
                else -> position - 1
            }
            val holeShot = holeShotsList[shotsIndex]
            // Hole numbers start at 1, so hole 7 reads coursePars[6]; the par is left out if the
            // pars array is missing or too short.
            val holeIndex: Int? = holeShot.holeNumber?.toInt()?.minus(1)
            val par: Short? = if (coursePars != null &&
                holeIndex != null &&
                holeIndex >= 0 &&
                holeIndex < coursePars.size
            ) {
                coursePars[holeIndex]
            } else {
                null
            }
            val holeInfo = holeShot.holeNumber
            var scorecardHole: ScorecardHoleDTO? = null
            // Linear search by hole number; if several scorecard holes share a number, the last
            // one wins.
            for (hole: ScorecardHoleDTO in holesList) {
                val number: Number? = hole.number
                if (number != null) {
                    val holeNumber = number.toShort()
                    if (holeInfo != null && holeNumber.toInt() == holeInfo.toInt()) {
                        scorecardHole = hole
                    }
                }
            }
            // The par and scorecard hole are added only when found, so the page gets between three
            // and five arguments.
            val arguments = Bundle(5).apply {
                putParcelable("extra.hole.shots", holeShot)
                putLong("extra.scorecard.id", scorecardId)
                putParcelableArrayList("extra.player.clubs", ArrayList(playerClubs.orEmpty()))
                par?.let { putShort("extra.course.hole.par", it) }
                scorecardHole?.let { putParcelable("extra.scorecard.holes", it) }
            }
            // Links the page back to this fragment and records it under its pager position,
            // creating the map on first use.
            return ScorecardShotsMapFragment().apply { setArguments(arguments) }.apply {
                pagerFragment = this@ShotsMapPagerFragment
                if (fragmentRefs == null) {
                    fragmentRefs = SparseArray()
                }
                fragmentRefs?.append(position, WeakReference(this))
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    companion object {
        private const val TAG = "ShotsMapPagerFrag"
        /**
         * Milliseconds the arrows stay visible before the fade starts.
         */
        private const val NAVIGATION_DISPLAY_DELAY = 1000
        private const val PAGER_NUM_PRELOAD_PAGES = 1
        private const val NO_PAGES_TO_LOAD = 0
    }
}
