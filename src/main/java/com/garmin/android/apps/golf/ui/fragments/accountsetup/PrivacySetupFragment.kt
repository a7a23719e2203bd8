/*
 * Lets the user choose profile visibility and scorecard sharing during account setup with two
 * spinners, writing each choice into a social profile object in place. onCreateView inflates the
 * binding. onViewCreated then fills both spinners from string resources, reads the profile from
 * the arguments and preselects each spinner from the profile's current values. Every later
 * selection comes back through onItemSelected, which stores the chosen label, maps it back to the
 * profile's fields and enables the next button once both spinners hold a value. onStop cancels any
 * settings update the host activity is still tracking.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.documentfile.provider.a_2

import app.clicks.ClickDispatcher

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupPrivacyBinding
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.ui.activities.accountsetup.AccountSetupActivity
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error

class PrivacySetupFragment : AccountSetupBaseFragment(), AdapterView.OnItemSelectedListener,
    ViewBindingHolder<FragmentAccountSetupPrivacyBinding> by ViewBindingHolderImpl() {

    /**
     * The profile being edited. It is null until onViewCreated reads it from the arguments. After
     * that, onItemSelected changes its fields directly rather than replacing the object.
     */
    internal var socialProfile: SocialProfileDTO? = null

    /**
     * Hold the displayed labels, not indices, so the mapping in onItemSelected depends on the same
     * localized strings used to build the adapters.
     */
    private var selectedProfilePrivacy: String? = null
    private var selectedScorecardPrivacy: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAccountSetupPrivacyBinding.inflate(inflater, container, false)
        return initBinding(binding, this, null)
    }

    /**
     * Both spinners share this listener, and the adapterView argument tells them apart. A
     * selection set in onViewCreated is also reported here once the spinner lays out, which fills
     * the fields from the preloaded profile.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, acrView: View?, position: Int, id: Long) {
        debug("PrivacySetupFragment", "onItemSelected.")
        // If the guard fails, no label is stored, but the button state and profile mapping below
        // still run with the previous values.
        if (adapterView != null && adapterView.getItemAtPosition(position) != null) {
            if (adapterView == requireBinding(null).spinnerProfile) {
                selectedProfilePrivacy = adapterView.getItemAtPosition(position).toString()
                a_2.w("onItemSelected : spinnerProfile set ", selectedProfilePrivacy, "PrivacySetupFragment")
            } else if (adapterView == requireBinding(null).spinnerScorecard) {
                selectedScorecardPrivacy = adapterView.getItemAtPosition(position).toString()
                a_2.w("onItemSelected : spinnerScorecard set ", selectedScorecardPrivacy, "PrivacySetupFragment")
            } else {
                error("PrivacySetupFragment", "onItemSelected : not found. [Improbable]")
            }
        }

        // getString and getText need an attached fragment, so the mapping is skipped once the
        // context is gone.
        if (context != null) {
            // Example: with only a profile choice made, the scorecard label is still null, so next
            // stays disabled.
            requireBinding(null).nextBtn.isEnabled = !selectedScorecardPrivacy.isNullOrEmpty() && !selectedProfilePrivacy.isNullOrEmpty()
            socialProfile?.let {
                // Each label maps to a pair of flags: after round gives live false and private
                // false, during round gives true and false, and off gives false and true.
                when (selectedScorecardPrivacy) {
                    getString(R.string.lbl_share_scorecard_after_round) -> {
                        it.allowGolfLiveScoring = false
                        it.makeGolfScorecardsPrivate = false
                        requireBinding(null).scorecardSettingExplanation.text = getText(R.string.lbl_share_scorecard_round_settings_after_round)
                    }

                    getString(R.string.lbl_share_scorecard_during_round) -> {
                        it.allowGolfLiveScoring = true
                        it.makeGolfScorecardsPrivate = false
                        requireBinding(null).scorecardSettingExplanation.text = getText(R.string.lbl_share_scorecard_round_settings_during_round)
                    }

                    getString(R.string.lbl_share_scorecard_off) -> {
                        it.allowGolfLiveScoring = false
                        it.makeGolfScorecardsPrivate = true
                        requireBinding(null).scorecardSettingExplanation.text = getText(R.string.lbl_share_scorecard_round_settings_not_now)
                    }

                    else -> {
                        a_2.w("setUIState : mSelectedScorecardPrivacySetting has no match. Double check val ", selectedScorecardPrivacy, "PrivacySetupFragment")
                    }
                }
                when {
                    // Visibility is only written once a profile label exists, so a scorecard-only
                    // change leaves the profile's visibility as loaded.
                    !selectedProfilePrivacy.isNullOrEmpty() -> {
                        when (selectedProfilePrivacy) {
                            getString(R.string.privacy_only_me) -> {
                                it.profileVisibility = "private"
                            }
                            getString(R.string.privacy_my_connections) -> {
                                it.profileVisibility = "following"
                            }
                            getString(R.string.privacy_everyone) -> {
                                it.profileVisibility = "public"
                            }
                            else -> {
                                a_2.w("setUIState : mSelectedProfilePrivacySetting has no match. Double check val ", selectedProfilePrivacy, "PrivacySetupFragment")
                            }
                        }
                    }
                    else -> {
                        debug("PrivacySetupFragment", "setUIState : mSelectedProfilePrivacySetting is null or empty. Skipping.")
                    }
                }
            }
        }
    }

    override fun onNothingSelected(arg0: AdapterView<*>?) {
        debug("PrivacySetupFragment", "onNothingSelected.")
    }

    override fun onStop() {
        // A value of -1 means no operation is pending, and it is reset to -1 after cancelling. The
        // cast assumes the host is AccountSetupActivity.
        if( (activity as AccountSetupActivity).updateUserSettingsOperationId != -1L ) {
            accountSetupGateway.getUserBizMgr().cancel((activity as AccountSetupActivity).updateUserSettingsOperationId)
            (activity as AccountSetupActivity).updateUserSettingsOperationId = -1L
        }

        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value 29 tells the dispatcher which action this fragment's next button triggers.
        requireBinding(null).nextBtn.setOnClickListener(ClickDispatcher(this, 29))

        // LinkMovementMethod makes links inside these labels respond to taps. One shared instance
        // serves all five views.
        val method: MovementMethod = LinkMovementMethod.getInstance()

        // apply method to views
        view.findViewById<TextView>(R.id.privacyShare).movementMethod = method
        view.findViewById<TextView>(R.id.labelSpinnerProfile).movementMethod = method
        view.findViewById<TextView>(R.id.labelSpinnerScorecard).movementMethod = method
        view.findViewById<TextView>(R.id.scorecardSettingExplanation).movementMethod = method
        view.findViewById<TextView>(R.id.privacySupplementalText).movementMethod = method

        context?.let {
            // Array order fixes the spinner indices. The setSelection calls below rely on 0 being
            // only me, 1 my connections and 2 everyone.
            val profilesPrivacySetting = arrayOf(
                getString(R.string.privacy_only_me),
                getString(R.string.privacy_my_connections),
                getString(R.string.privacy_everyone)
            )

            val adapter = ArrayAdapter<String>(it, R.layout.privacy_spinner_dropdown_item, profilesPrivacySetting)
            adapter.setDropDownViewResource(R.layout.privacy_spinner_dropdown_item)

            requireBinding(null).spinnerProfile.adapter = adapter
            requireBinding(null).spinnerProfile.onItemSelectedListener = this

            // The order here must match the scorecard indices used below: 0 after round, 1 during
            // round, 2 off.
            val scorecardPrivacySetting = arrayOf(
                getString(R.string.lbl_share_scorecard_after_round),
                getString(R.string.lbl_share_scorecard_during_round),
                getString(R.string.lbl_share_scorecard_off)
            )

            val scoringAdapter = ArrayAdapter<String>(it, R.layout.privacy_spinner_dropdown_item, scorecardPrivacySetting)
            scoringAdapter.setDropDownViewResource(R.layout.privacy_spinner_dropdown_item)

            requireBinding(null).spinnerScorecard.adapter = scoringAdapter
            requireBinding(null).spinnerScorecard.onItemSelectedListener = this

            arguments?.let { args ->
                socialProfile = args.getParcelable<SocialProfileDTO>("extra.social.profile.dto") as SocialProfileDTO
                socialProfile?.let { socialProfileDTO ->
                    when {
                        (!socialProfileDTO.allowGolfLiveScoring && !socialProfileDTO.makeGolfScorecardsPrivate) -> {
                            // Passing false for animate sets the position without animation. The
                            // listener still receives the change.
                            requireBinding(null).spinnerScorecard.setSelection(0, false)
                        }
                        (socialProfileDTO.allowGolfLiveScoring && !socialProfileDTO.makeGolfScorecardsPrivate) -> {
                            requireBinding(null).spinnerScorecard.setSelection(1, false)
                        }
                        (!socialProfileDTO.allowGolfLiveScoring && socialProfileDTO.makeGolfScorecardsPrivate) -> {
                            requireBinding(null).spinnerScorecard.setSelection(2, false)
                        }
                        else -> { }
                    }

                    // A null or unknown visibility string leaves the profile spinner on its
                    // default first item.
                    socialProfileDTO.profileVisibility?.let { visibility ->
                        when (visibility) {
                            "private" -> requireBinding(null).spinnerProfile.setSelection(0, false)
                            "following" -> requireBinding(null).spinnerProfile.setSelection(1, false)
                            "public" -> requireBinding(null).spinnerProfile.setSelection(2, false)
                            else -> { }
                        }
                    }
                }
            }
        }
    }
}
