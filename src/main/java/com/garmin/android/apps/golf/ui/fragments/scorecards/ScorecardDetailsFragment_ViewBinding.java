/*
 * Connects a scorecard details page fragment to the views of its inflated layout and wires four
 * click handlers, on top of the resource values the parent binding fills in. The constructor looks
 * up each view by id, checks its type and stores it in a field of the target. Four of those views
 * also get a debouncing click listener that calls a method on the fragment. Those four views are
 * also kept in this object, so that unbind, which may run only once, can detach the listeners and
 * drop every reference it set.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.UploadConsentAlertBannerView;

public class ScorecardDetailsFragment_ViewBinding extends ScorecardDetailsBaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof of an earlier
     * call.
     */
    public ScorecardDetailsFragment target;

    /**
     * Held only so that unbind can remove this view's click listener; the same goes for the three
     * fields below.
     */
    public View performanceStatsView;

    public View courseStatsView;

    public View driveLabelView;

    public View approachLabelView;

    @UiThread
    public ScorecardDetailsFragment_ViewBinding(final ScorecardDetailsFragment target, View source) {
        // The parent constructor runs first and fills the resource-backed fields, so they are set
        // before any view below is looked up.
        super(target, source.getContext());

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and castView throws
        // when the view found has another class. The quoted text names the field in that error, so
        // a layout without any of these ids fails here and not later with a null field.
        target.mRoundInfoLayout = Utils.castView(Utils.findRequiredView(source, R.id.round_info_layout, "field 'mRoundInfoLayout'"), R.id.round_info_layout, "field 'mRoundInfoLayout'", RelativeLayout.class);
        target.mInRoundLayout = Utils.castView(Utils.findRequiredView(source, R.id.in_round_layout, "field 'mInRoundLayout'"), R.id.in_round_layout, "field 'mInRoundLayout'", RelativeLayout.class);
        target.mCourseName = Utils.castView(Utils.findRequiredView(source, R.id.historic_course_name, "field 'mCourseName'"), R.id.historic_course_name, "field 'mCourseName'", TextView.class);
        target.mRoundInfoTxt = Utils.castView(Utils.findRequiredView(source, R.id.round_info, "field 'mRoundInfoTxt'"), R.id.round_info, "field 'mRoundInfoTxt'", TextView.class);

        target.mPlayerName = Utils.castView(Utils.findRequiredView(source, R.id.player_name, "field 'mPlayerName'"), R.id.player_name, "field 'mPlayerName'", TextView.class);
        target.mPlayerImageProfile = Utils.castView(Utils.findRequiredView(source, R.id.player_profile_image, "field 'mPlayerImageProfile'"), R.id.player_profile_image, "field 'mPlayerImageProfile'", ImageView.class);
        target.mPlayerScoreLayout = Utils.castView(Utils.findRequiredView(source, R.id.player_score_layout, "field 'mPlayerScoreLayout'"), R.id.player_score_layout, "field 'mPlayerScoreLayout'", LinearLayout.class);
        target.mPlayerScore = Utils.castView(Utils.findRequiredView(source, R.id.player_score, "field 'mPlayerScore'"), R.id.player_score, "field 'mPlayerScore'", TextView.class);
        target.mPlayerOverUnderScore = Utils.castView(Utils.findRequiredView(source, R.id.player_over_under_score, "field 'mPlayerOverUnderScore'"), R.id.player_over_under_score, "field 'mPlayerOverUnderScore'", TextView.class);
        target.mChangeScorecardPrivacyButton = Utils.castView(Utils.findRequiredView(source, R.id.change_scorecard_privacy_button, "field 'mChangeScorecardPrivacyButton'"), R.id.change_scorecard_privacy_button, "field 'mChangeScorecardPrivacyButton'", ImageButton.class);
        target.mConsentRevokedBannerView = Utils.castView(Utils.findRequiredView(source, R.id.consentRevokedBannerView, "field 'mConsentRevokedBannerView'"), R.id.consentRevokedBannerView, "field 'mConsentRevokedBannerView'", UploadConsentAlertBannerView.class);
        target.mDeleteScorecardButton = Utils.castView(Utils.findRequiredView(source, R.id.delete_scorecard_button, "field 'mDeleteScorecardButton'"), R.id.delete_scorecard_button, "field 'mDeleteScorecardButton'", ImageButton.class);
        target.mScorecardTable = Utils.castView(Utils.findRequiredView(source, R.id.scorecard_table, "field 'mScorecardTable'"), R.id.scorecard_table, "field 'mScorecardTable'", TableLayout.class);
        target.mScorecardFront9HoleNumbers = Utils.castView(Utils.findRequiredView(source, R.id.front_9_hole_numbers, "field 'mScorecardFront9HoleNumbers'"), R.id.front_9_hole_numbers, "field 'mScorecardFront9HoleNumbers'", TableRow.class);
        target.mScorecardFront9Pars = Utils.castView(Utils.findRequiredView(source, R.id.front_9_pars, "field 'mScorecardFront9Pars'"), R.id.front_9_pars, "field 'mScorecardFront9Pars'", TableRow.class);
        target.mScorecardFront9Strokes = Utils.castView(Utils.findRequiredView(source, R.id.front_9_strokes, "field 'mScorecardFront9Strokes'"), R.id.front_9_strokes, "field 'mScorecardFront9Strokes'", TableRow.class);
        target.mScorecardBack9HoleNumbers = Utils.castView(Utils.findRequiredView(source, R.id.back_9_hole_numbers, "field 'mScorecardBack9HoleNumbers'"), R.id.back_9_hole_numbers, "field 'mScorecardBack9HoleNumbers'", TableRow.class);
        target.mScorecardBack9Pars = Utils.castView(Utils.findRequiredView(source, R.id.back_9_pars, "field 'mScorecardBack9Pars'"), R.id.back_9_pars, "field 'mScorecardBack9Pars'", TableRow.class);
        target.mScorecardBack9Strokes = Utils.castView(Utils.findRequiredView(source, R.id.back_9_strokes, "field 'mScorecardBack9Strokes'"), R.id.back_9_strokes, "field 'mScorecardBack9Strokes'", TableRow.class);
        target.mFairwaysValue = Utils.castView(Utils.findRequiredView(source, R.id.fairways_value, "field 'mFairwaysValue'"), R.id.fairways_value, "field 'mFairwaysValue'", TextView.class);
        target.mGIRValue = Utils.castView(Utils.findRequiredView(source, R.id.gir_value, "field 'mGIRValue'"), R.id.gir_value, "field 'mGIRValue'", TextView.class);
        target.mPuttsValue = Utils.castView(Utils.findRequiredView(source, R.id.putts_value, "field 'mPuttsValue'"), R.id.putts_value, "field 'mPuttsValue'", TextView.class);

        // Kept as a plain View, so no type check is applied to it.
        target.clubTrackInfo = Utils.findRequiredView(source, R.id.club_track_info, "field 'clubTrackInfo'");
        target.clubTrackShots = Utils.castView(Utils.findRequiredView(source, R.id.club_track_shots, "field 'clubTrackShots'"), R.id.club_track_shots, "field 'clubTrackShots'", RecyclerView.class);
        // One lookup serves both the field and the click method, which is why the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.performance_stats_button, "field 'mPerformanceStatsButton' and method 'performanceStatsInfo'");
        target.mPerformanceStatsButton = Utils.castView(view, R.id.performance_stats_button, "field 'mPerformanceStatsButton'", ImageButton.class);
        // Saved so that unbind can still clear this view's listener after the fragment's field has
        // been set to null.
        performanceStatsView = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable step runs on
        // the main thread, so a quick double tap calls performanceStatsInfo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.performanceStatsInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.course_stats_button, "field 'mCourseStatsButton' and method 'onClickLinkToCourseStats'");
        // ImageButton extends ImageView, so binding this as ImageView accepts either type in the
        // layout.
        target.mCourseStatsButton = Utils.castView(view, R.id.course_stats_button, "field 'mCourseStatsButton'", ImageView.class);
        courseStatsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other three handlers, this one passes the clicked view to the
                // fragment.
                target.onClickLinkToCourseStats(v);
            }
        });
        // The share, delete and privacy buttons get no listener in this binding.
        target.mShareScorecardButton = Utils.castView(Utils.findRequiredView(source, R.id.share_scorecard_button, "field 'mShareScorecardButton'"), R.id.share_scorecard_button, "field 'mShareScorecardButton'", ImageButton.class);
        target.mHoleShotsContainer = Utils.castView(Utils.findRequiredView(source, R.id.hole_shots_container, "field 'mHoleShotsContainer'"), R.id.hole_shots_container, "field 'mHoleShotsContainer'", LinearLayout.class);
        // The drive and approach labels have no field in the fragment. This binding's own field is
        // the only reference to them, and unbind uses it to clear the listener.
        view = Utils.findRequiredView(source, R.id.drive_label, "method 'driveInfo'");
        driveLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.driveInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.approach_label, "method 'approachInfo'");
        approachLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.approachInfo();
            }
        });
    }

    @Override
    public final void unbind() {
        ScorecardDetailsFragment target = this.target;
        // Because target is set to null just below, a second call finds null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field leaves the fragment holding no view from this layout.
        target.mRoundInfoLayout = null;
        target.mInRoundLayout = null;
        target.mCourseName = null;
        target.mRoundInfoTxt = null;
        target.mPlayerName = null;
        target.mPlayerImageProfile = null;
        target.mPlayerScoreLayout = null;
        target.mPlayerScore = null;
        target.mPlayerOverUnderScore = null;
        target.mChangeScorecardPrivacyButton = null;
        target.mConsentRevokedBannerView = null;
        target.mDeleteScorecardButton = null;
        target.mScorecardTable = null;
        target.mScorecardFront9HoleNumbers = null;
        target.mScorecardFront9Pars = null;
        target.mScorecardFront9Strokes = null;
        target.mScorecardBack9HoleNumbers = null;
        target.mScorecardBack9Pars = null;
        target.mScorecardBack9Strokes = null;
        target.mFairwaysValue = null;
        target.mGIRValue = null;
        target.mPuttsValue = null;
        target.clubTrackInfo = null;
        target.clubTrackShots = null;
        target.mPerformanceStatsButton = null;
        target.mCourseStatsButton = null;
        target.mShareScorecardButton = null;
        target.mHoleShotsContainer = null;

        // Each listener captures the fragment, so it is removed before the view reference is
        // dropped. Otherwise a view that outlives this binding would still call into the fragment.
        performanceStatsView.setOnClickListener(null);
        performanceStatsView = null;
        courseStatsView.setOnClickListener(null);
        courseStatsView = null;
        driveLabelView.setOnClickListener(null);
        driveLabelView = null;
        approachLabelView.setOnClickListener(null);
        approachLabelView = null;
    }
}
