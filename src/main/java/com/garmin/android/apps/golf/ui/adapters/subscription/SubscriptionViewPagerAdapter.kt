/*
 * Supplies one fragment per subscription intro page to a ViewPager, choosing the fragment type and
 * its text by the enum value at each position of pages. The ALL_FEATURES page gets a
 * GolfClubIntroFragment holding the titles of every other page in pages. Each feature page gets a
 * FeatureIntroPageFragment built from string resources, and the green contours page adds a bullet
 * whose link text, when found, opens a web page. SubscriptionIntroPage pairs each page with an
 * index, a title resource and an image, and the page count comes from the number of enum
 * constants. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment is resumed.
 */
package com.garmin.android.apps.golf.ui.adapters.subscription

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.GarminWebViewActivity
import com.garmin.android.apps.golf.ui.fragments.subscription.FeatureIntroPageFragment
import com.garmin.android.apps.golf.ui.fragments.subscription.GolfClubIntroFragment
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.info
import java.util.Locale

/**
 * This is the subscription content's view pager adapter, used to display different features of the subscription in each
 * page.
 */
class SubscriptionViewPagerAdapter(val mContext: Context, val pages: Array<SubscriptionIntroPage>, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Each call builds a new fragment. FragmentStatePagerAdapter calls this only when it holds no
     * fragment for the position.
     */
    override fun getItem(position: Int): Fragment {
        return when (pages[position]) {
            SubscriptionIntroPage.ALL_FEATURES -> {
                // Titles follow the order of pages minus ALL_FEATURES. For pages [ALL_FEATURES,
                // HOME_TEE_HERO, GREEN_CONTOURS], the array holds the home tee hero and green
                // contours title ids, so ALL_FEATURES' own id of 0 is never included.
                val titles = pages.filter { it != SubscriptionIntroPage.ALL_FEATURES }.map {
                    it.titleResourceId()
                }.toTypedArray()
                // The arguments bundle stays empty, and the titles reach the fragment only through
                // membershipTitles.
                val bundle = Bundle()
                val fragment = GolfClubIntroFragment()
                fragment.membershipTitles = titles
                fragment.arguments = bundle
                fragment
            }
            // The last bullet is the spannable from prepareGreenContourAvailabilityText so it can
            // carry a clickable link. This page has no footer.
            SubscriptionIntroPage.GREEN_CONTOURS -> FeatureIntroPageFragment.newInstance(
                    mContext.getString(R.string.golf_lbl_green_contours_title),
                    arrayListOf(
                            mContext.getString(R.string.golf_lbl_green_contours_item1),
                            mContext.getString(R.string.golf_lbl_green_contours_item2),
                            mContext.getString(R.string.golf_lbl_green_contours_item3),
                            mContext.getString(R.string.golf_lbl_green_contours_item6),
                            prepareGreenContourAvailabilityText()
                    ),
                    footerText = null,
                    page = pages[position]
            )
            // The seventh bullet is wrapped in a SpannableString while the others are plain
            // strings. The footer shows the required device text.
            SubscriptionIntroPage.HOME_TEE_HERO -> FeatureIntroPageFragment.newInstance(
                    mContext.getString(R.string.golf_lbl_home_tee_hero_conditional),
                    arrayListOf(
                            mContext.getString(R.string.golf_lbl_home_tee_hero_item1),
                            mContext.getString(R.string.golf_lbl_home_tee_hero_item2),
                            mContext.getString(R.string.golf_lbl_home_tee_hero_item3),
                            mContext.getString(R.string.golf_lbl_home_tee_hero_item4),
                            mContext.getString(R.string.golf_lbl_home_tee_hero_item5),
                            mContext.getString(R.string.golf_lbl_home_tee_hero_item6),
                            SpannableString(mContext.resources.getString(R.string.golf_lbl_home_tee_hero_item7))
                    ),
                    footerText = mContext.getString(R.string.golf_required_device_desc),
                    page = pages[position]
            )
            SubscriptionIntroPage.SWING_VIDEO_STORAGE -> FeatureIntroPageFragment.newInstance(
                    mContext.getString(R.string.golf_title_swing_video_storage_conditional),
                    arrayListOf(
                            mContext.getString(R.string.golf_lbl_swing_storage_item1),
                            mContext.getString(R.string.golf_lbl_swing_storage_item2),
                            mContext.getString(R.string.golf_lbl_swing_storage_item3),
                            mContext.getString(R.string.golf_lbl_swing_storage_item4)
                    ),
                    footerText = mContext.getString(R.string.golf_required_device_desc),
                    page = pages[position]
            )
        }
    }

    /**
     * Counts enum constants, not entries in pages.
     */
    override fun getCount(): Int {
        return NUM_PAGES
    }

    /**
     * Builds the bullet and turns the link label into a clickable link if it appears inside it.
     * The search is an exact substring match, so a label "here" in the text "Tap here" gives a
     * span from offset 4 to 8.
     */
    private fun prepareGreenContourAvailabilityText(): SpannableStringBuilder {
        val linkText = mContext.getString(R.string.golf_lbl_green_contours_item7_link)
        val bullet = "TODO GOLFAPP-21429"

        val ssb = SpannableStringBuilder(bullet)
        val linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A click logs and opens the courses page in the in-app web view. The path uses
                // the default locale's code, read at click time.
                info(TAG, "Clicked on the check green availability link")
                GarminWebViewActivity.launch(
                        mContext,
                        String.format("https://www.vendor.example/%s/golf-courses/", AndroidUtil.getLocaleCode(Locale.getDefault()))
                )
            }

            // Keeps the default link styling from super, then forces an underline and the orange
            // color.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = mContext.getColor(R.color.orange_80)
            }
        }
        // indexOf returns -1 when the label is missing. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span
        // from growing when text is inserted at either edge.
        val start = ssb.indexOf(linkText)
        // The link text may be absent from the bullet text
        if (start >= 0) {
            val end = start + linkText.length
            ssb.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    /**
     * Title and image resources of a subscription intro page.
     */
    interface ISubscriptionMembershipPageInfo {
        fun titleResourceId(): Int
        fun getDrawableImage(): Int
    }

    /**
     * page holds a fixed index per constant, 0 to 3 in declaration order. getItem goes by each
     * constant's position in pages, not by this value.
     */
    enum class SubscriptionIntroPage(val page: Int): ISubscriptionMembershipPageInfo {
        /**
         * Title id 0 is never a valid resource id, and getItem filters this page out before
         * reading titles.
         */
        ALL_FEATURES(0) {
            override fun titleResourceId(): Int {
                return 0
            }

            override fun getDrawableImage(): Int {
                return R.drawable.sub_1
            }
        },
        HOME_TEE_HERO(1) {
            override fun titleResourceId(): Int {
                return R.string.golf_lbl_home_tee_hero_title
            }

            override fun getDrawableImage(): Int {
                return R.drawable.sub_2
            }
        },
        SWING_VIDEO_STORAGE(2) {
            override fun titleResourceId(): Int {
                return R.string.golf_title_swing_video_storage
            }
            override fun getDrawableImage(): Int {
                return R.drawable.sub_3
            }
        },
        GREEN_CONTOURS(3) {
            override fun titleResourceId(): Int {
                return R.string.golf_lbl_green_contours_title
            }
            override fun getDrawableImage(): Int {
                return R.drawable.sub_6
            }
        }
    }

    companion object {
        const val TAG = "SubscriptionIntroViewPagerAdapter"
        /**
         * Evaluates to 4, one per enum constant.
         */
        val NUM_PAGES = SubscriptionIntroPage.values().size
    }
}
