/*
 * Builds the fragment for each of the five pager pages, choosing the type by comparing the
 * position with each SolriNoPage.page value. The page count comes from the enum's size. Each enum
 * entry's page number must equal its position for the right fragment to appear. Every page except
 * the Unity page gets a fresh Bundle as its arguments. Only the full-data page's bundle carries a
 * flag, which turns its close button off. isDataField marks which pages show data fields.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garmin.android.apps.golf.ui.fragments.solrino.BallImpactSolriNoFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.BigDataSolriNoFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.FullDataSolriNoFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.VideoPlaybackSolriNoFragment
import com.garmin.unity.apps.golf.UnitySolriNoFragment

@SuppressLint("WrongConstant")
class SolriNoViewPagerAdapter(val mContext: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Five, the count of SolriNoPage entries.
     */
    override fun getCount() = NUM_PAGES

    /**
     * Positions are matched against SolriNoPage.page. Any position that matches none of the
     * first four pages, including out-of-range ones, gets a BigDataSolriNoFragment.
     */
    override fun getItem(position: Int): Fragment {
        // The pager calls this whenever it needs a new fragment for a position, so each call
        // builds a new instance.
        if (position == SolriNoPage.REPLAY_VIEW.page) {
            val bundle = Bundle()

            val fragment = VideoPlaybackSolriNoFragment()
            fragment.arguments = bundle
            return fragment
        } else if (position == SolriNoPage.UNITY_VIEW.page) {
            // This page is built through its own factory instead of a bundle set here.
            return UnitySolriNoFragment.newInstance()
        } else if (position == SolriNoPage.BALL_IMPACT_VIEW.page) {
            val blueCircleStats = BallImpactSolriNoFragment.blueCircleStatIds
            val bundle = Bundle()

            val fragment = BallImpactSolriNoFragment()
            fragment.arguments = bundle
            return fragment
        } else if (position == SolriNoPage.FULL_DATA_VIEW.page) {
            val bundle = Bundle()
            // The full-data fragment can show a close button, and this flag turns it off when the
            // fragment sits inside the pager.
            bundle.putBoolean("extra.with.close.button", false)

            val fragment = FullDataSolriNoFragment()
            fragment.arguments = bundle
            return fragment
        } else {
            // BIG_DATA_VIEW (4) has no explicit branch and lands here.
            val bundle = Bundle()

            val fragment = BigDataSolriNoFragment()
            fragment.arguments = bundle
            return fragment

        }
    }

    companion object {
        const val TAG = "SolriNoVPAdapter"
        /**
         * Computed once from the enum, so adding an entry adds a page; getItem then needs a branch
         * unless the new page should show big data.
         */
        val NUM_PAGES = SolriNoPage.values().size
    }

    interface Page {
        fun isDataField(): Boolean
    }

    /**
     * Page numbers run 0 to 4 in declaration order and must stay unique and contiguous to line up
     * with positions.
     */
    enum class SolriNoPage(val page: Int) : Page {
        REPLAY_VIEW(0),
        UNITY_VIEW(1),
        BALL_IMPACT_VIEW(2),
        FULL_DATA_VIEW(3),
        BIG_DATA_VIEW(4);

        /**
         * True only for FULL_DATA_VIEW and BIG_DATA_VIEW, and a new list is built on each call.
         */
        override fun isDataField(): Boolean {
            return listOf(
                    FULL_DATA_VIEW,
                    BIG_DATA_VIEW
            ).contains(this)
        }
    }
}
