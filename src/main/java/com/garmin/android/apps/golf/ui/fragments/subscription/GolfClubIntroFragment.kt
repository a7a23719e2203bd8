/*
 * Shows a membership intro page whose title is a fixed string and whose three level labels come
 * from string resource ids that the caller places in membershipTitles. onViewCreated looks up the
 * inflated fragment_golf_club_intro views by id, so membershipTitles must be set before the view
 * is created to take effect.
 */
package com.garmin.android.apps.golf.ui.fragments.subscription

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.debug

@StabilityInferred(parameters = 0)
/**
 * A representation of a page in Golf Club ViewPager fragment.
 */
class GolfClubIntroFragment : Fragment() {

    /**
     * String resource ids, read in order into membershipTitle1 to membershipTitle3; null leaves
     * those labels as inflated.
     */
    var membershipTitles: Array<Int>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout containing a title and body text.
        return inflater.inflate(R.layout.fragment_golf_club_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guard context and resources
        val context: Context = activity ?: return
        val resources: Resources = context.resources ?: return

        // Title
        val titleTextView = view.findViewById<TextView>(R.id.titleLabel)
        titleTextView.text = resources.getString(R.string.golf_lbl_garmin_golf_membership)

        val titleArray = membershipTitles
        if (titleArray != null ) {
            // Only an array of exactly three ids is used; any other size just logs a debug
            // message.
            if (titleArray.size == 3) {
                // Membership Level
                val levelTextView1 = view.findViewById<TextView>(R.id.membershipTitle1)
                levelTextView1.text = resources.getString(titleArray[0])

                val levelTextView2 = view.findViewById<TextView>(R.id.membershipTitle2)
                levelTextView2.text = resources.getString(titleArray[1])

                val levelTextView3 = view.findViewById<TextView>(R.id.membershipTitle3)
                levelTextView3.text = resources.getString(titleArray[2])
            } else {
                debug(TAG, "4 membership page titles are required.")
            }
        }
    }

    companion object {
        /**
         * Tag for debug logging, taken from the class's simple name.
         */
        private val TAG = GolfClubIntroFragment::class.java.simpleName
    }
}
