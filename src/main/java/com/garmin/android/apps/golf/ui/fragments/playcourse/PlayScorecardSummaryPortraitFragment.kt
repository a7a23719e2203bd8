/*
 * Pages through one scorecard summary per player name, with tabs above the pager. onCreate copies
 * the in-progress flag, the edit-mode flag and the names from the arguments, and onViewCreated
 * then builds the pager adapter from them. Each page is a PlayScorecardSummaryFragment that is
 * given only its player index and the player count, not the name.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.google.android.material.tabs.TabLayout

class PlayScorecardSummaryPortraitFragment : BaseGolfFragment() {

    private var isInProgressScorecard = false
    private var isEditMode = false
    private var playerNames = ArrayList<String>()

    private lateinit var scorecardPagerAdapter: ScorecardPagerAdapter

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: TabLayout

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys keep the defaults: false for both flags and an empty name
        // list, which gives a pager with no pages and hidden tabs.
        arguments?.getBoolean(KEY_IS_IN_PROGRESS_SCORECARD, false)?.let {
            isInProgressScorecard = it
        }
        arguments?.getBoolean(KEY_IS_EDIT_MODE, false)?.let {
            isEditMode = it
        }
        arguments?.getStringArrayList(KEY_PLAYER_NAMES)?.let {
            playerNames = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scorecard_details_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment manager makes this fragment, not the activity, the owner of the page
        // fragments.
        scorecardPagerAdapter = ScorecardPagerAdapter(childFragmentManager, isInProgressScorecard, isEditMode, playerNames)
        viewPager.adapter = scorecardPagerAdapter
        // The adapter defines no page titles, so the loop below gives each tab a content
        // description for screen readers instead.
        tabLayout.setupWithViewPager(viewPager, true)
        // Do not show the tabs if there is only one scorecard.
        tabLayout.visibility = if (playerNames.size > 1) View.VISIBLE else View.GONE

        // Tab i belongs to page i, so the name of player i describes it.
        for (i in playerNames.indices) {
            tabLayout.getTabAt(i)?.contentDescription = getString(R.string.golf_scorecard_for_readout, playerNames[i])
        }
        ensureLoadingIndicatorOnTop()
    }

    class ScorecardPagerAdapter(
            fragmentManager: FragmentManager,
            private val isInProgressScorecard: Boolean,
            private val isEditMode: Boolean,
            private val playerNames: ArrayList<String>) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return playerNames.size
        }

        /**
         * A new fragment is built on each call, so a page must depend only on its position and the
         * adapter's fixed fields.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = PlayScorecardSummaryFragment()

            val bundle = Bundle()
            // These keys differ from the KEY_ constants this fragment reads, because they are the
            // names the page fragment expects.
            bundle.putBoolean("extra.inprogress.scorecard", isInProgressScorecard)
            bundle.putBoolean("extra.is.edit.mode", isEditMode)
            bundle.putInt("extra.player.index", position)
            bundle.putInt("extra.player.count", playerNames.size)
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {

        /**
         * Arguments key for isInProgressScorecard.
         */
        const val KEY_IS_IN_PROGRESS_SCORECARD = "KEY_IS_IN_PROGRESS_SCORECARD"

        /**
         * Arguments key for isEditMode.
         */
        const val KEY_IS_EDIT_MODE = "KEY_IS_EDIT_MODE"

        /**
         * Arguments key for playerNames.
         */
        const val KEY_PLAYER_NAMES = "KEY_PLAYER_NAMES"
    }


}
