/*
 * Lets the user pick one of three scorecard sharing choices and hands them back in an edited
 * social profile. The profile arrives as a parcelable intent extra, and onCreate maps its two
 * flags to a single option. Clicks on the three rows change that option and redraw the rows. Save
 * maps the option back onto the flags, puts the same profile in the result intent and finishes.
 * privacyOption is the state shared by all of these steps and read by updateSelectionViews.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity

class ScorecardGlobalPrivacyActivity : BaseGolfActivity() {

    // 0 = after round, 1 = during round, 2 = not now
    internal var privacyOption = 0

    @BindColor(R.color.orange_dark_3)
    @JvmField
    var mOrangeDark3: Int = 0

    @BindDrawable(R.drawable.ic_fl_checkmark)
    lateinit var mCheckmark: Drawable

    @BindView(R.id.after_round_linear_layout)
    lateinit var mAfterRoundLinearLayout: LinearLayout

    @BindView(R.id.after_round_primary_text)
    lateinit var mAfterRoundPrimaryText: TextView

    @BindView(R.id.after_round_secondary_text)
    lateinit var mAfterRoundSecondaryText: TextView

    @BindView(R.id.during_round_linear_layout)
    lateinit var mDuringRoundLinearLayout: LinearLayout

    @BindView(R.id.during_round_primary_text)
    lateinit var mDuringRoundPrimaryText: TextView

    @BindView(R.id.during_round_secondary_text)
    lateinit var mDuringRoundSecondaryText: TextView

    @BindView(R.id.not_now_linear_layout)
    lateinit var mNotNowLinearLayout: LinearLayout

    @BindView(R.id.not_now_primary_text)
    lateinit var mNotNowPrimaryText: TextView

    @BindView(R.id.not_now_secondary_text)
    lateinit var mNotNowSecondaryText: TextView

    /**
     * Read from the intent once, on first access. If the extra is absent this is null: onCreate
     * then keeps option 0, and Save returns RESULT_CANCELED.
     */
    private val socialProfile: SocialProfileDTO? by lazy {
        this.intent.getParcelableExtra<SocialProfileDTO>("key.social.profile")
    }

    /**
     * Maps the clicked view's id to an option. An id matching none of the branches leaves the
     * option unchanged but still redraws.
     */
    private val clickListener = View.OnClickListener {
        when(it.id) {
            R.id.afterRoundLinearLayout-> privacyOption = 0
            R.id.duringRoundLinearLayout-> privacyOption = 1
            R.id.notNowLinearLayout-> privacyOption = 2
        }
        updateSelectionViews()
    }

    /**
     * For options 0 to 2 exactly one row gets the checkmark and the selected state; for any other
     * value no row does. The one shared checkmark drawable is tinted on each call.
     */
    internal fun updateSelectionViews() {
        mCheckmark.setTint(mOrangeDark3)

        // The single drawable instance is placed only at the end of the selected row's text; the
        // other two rows are cleared to null.
        mAfterRoundPrimaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (privacyOption == 0) mCheckmark else null, null)
        mDuringRoundPrimaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (privacyOption == 1) mCheckmark else null, null)
        mNotNowPrimaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (privacyOption == 2) mCheckmark else null, null)

        mAfterRoundLinearLayout.isSelected = privacyOption == 0
        mDuringRoundLinearLayout.isSelected = privacyOption == 1
        mNotNowLinearLayout.isSelected = privacyOption == 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.scorecard_privacy_layout)
        setTitle(R.string.lbl_share_scorecard)
        // Binding must follow setContentFrame, because the views must exist. It must also come
        // before any bound field is touched, since the listeners and updateSelectionViews below
        // use them.
        ButterKnife.bind(this)

        mAfterRoundLinearLayout.setOnClickListener(clickListener)
        mDuringRoundLinearLayout.setOnClickListener(clickListener)
        mNotNowLinearLayout.setOnClickListener(clickListener)

        socialProfile?.let {
            // Trace: live true and private false gives 1. The second condition reduces to live
            // false and private true, which gives 2. Both true or both false gives 0.
            privacyOption = if (it.allowGolfLiveScoring && !it.makeGolfScorecardsPrivate)
                1
            else if ((it.allowGolfLiveScoring || it.makeGolfScorecardsPrivate) && !it.allowGolfLiveScoring && it.makeGolfScorecardsPrivate)
                2
            else
                0
        }
        // Runs even without a profile, so the default row 0 shows as checked.
        updateSelectionViews()

        val bar = actionBar
        bar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save writes 1 as live on and private off, 2 as private on and live off, and 0 as both
        // off. It changes the same profile object the lazy property holds.
        if (item.itemId == R.id.action_save) {
            if (socialProfile != null) {
                val returnIntent = Intent()
                socialProfile?.allowGolfLiveScoring = privacyOption == 1
                socialProfile?.makeGolfScorecardsPrivate = privacyOption == 2
                returnIntent.putExtra("key.social.profile", socialProfile)
                setResult(Activity.RESULT_OK,returnIntent)
            }
            else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
