/*
 * Wires a PlayScorecardSummaryFragment to its inflated view. The constructor finds each required
 * id in the source view, casts it, and stores it in the fragment's fields. It also attaches
 * debounced click listeners that call the fragment's delete, share and privacy handlers, and reads
 * four display strings from resources. The three clickable views are kept in this object so unbind
 * can later detach their listeners. unbind nulls the fragment's view fields and works once per
 * binding, after construction.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.UploadConsentAlertBannerView;

/**
 * Binds the views, strings and button clicks of a {@link PlayScorecardSummaryFragment} to the
 * fragment_scorecard_detail layout.
 */
public class PlayScorecardSummaryFragment_ViewBinding implements Unbinder
{
    /**
     * Held until unbind; unbind uses a null value here as its sign that the bindings were already
     * cleared.
     */
    private PlayScorecardSummaryFragment target;
    /**
     * These three views are kept only so unbind can remove the click listeners set on them.
     */
    private View viewShareScorecardButton;
    private View viewDeleteScorecardButton;
    private View viewChangeScorecardPrivacyButton;

    /**
     * Must run on the main thread, and source must be the root view that contains every id below.
     */
    @UiThread
    public PlayScorecardSummaryFragment_ViewBinding(final PlayScorecardSummaryFragment target, View source)
    {
        this.target = target;

        View view;
        // Lookup and cast are split because the same view is needed both for the field and for the
        // listener. If the id is missing, the library throws, and this text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.delete_scorecard_button, "field 'mScorecardDeleteButton' and method 'onClickDeleteScorecard'");
        target.mScorecardDeleteButton = Utils.castView(view, R.id.delete_scorecard_button, "field 'mScorecardDeleteButton'", ImageButton.class);
        viewDeleteScorecardButton = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
        // handled the previous one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onClickDeleteScorecard();
            }
        });
        // Views without a click handler use the one-step lookup, which also throws when the view
        // has another type.
        target.mConsentRevokedBannerView = Utils.findRequiredViewAsType(source, R.id.consentRevokedBannerView, "field 'mConsentRevokedBannerView'", UploadConsentAlertBannerView.class);
        view = Utils.findRequiredView(source, R.id.share_scorecard_button, "field 'mShareScorecardButton' and method 'onClickShareScorecard'");
        target.mShareScorecardButton = Utils.castView(view, R.id.share_scorecard_button, "field 'mShareScorecardButton'", ImageButton.class);
        viewShareScorecardButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onClickShareScorecard();
            }
        });
        target.mPlayerImageProfile = Utils.findRequiredViewAsType(source, R.id.player_profile_image, "field 'mPlayerImageProfile'", ImageView.class);
        target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'mPlayerName'", TextView.class);
        target.mPlayerScoreLayout = Utils.findRequiredViewAsType(source, R.id.player_score_layout, "field 'mPlayerScoreLayout'", LinearLayout.class);
        target.mPlayerScore = Utils.findRequiredViewAsType(source, R.id.player_score, "field 'mPlayerScore'", TextView.class);
        target.mPlayerOverUnderScore = Utils.findRequiredViewAsType(source, R.id.player_over_under_score, "field 'mPlayerOverUnderScore'", TextView.class);
        target.mGIRValue = Utils.findRequiredViewAsType(source, R.id.gir_value, "field 'mGIRValue'", TextView.class);
        target.mFairwaysValue = Utils.findRequiredViewAsType(source, R.id.fairways_value, "field 'mFairwaysValue'", TextView.class);
        target.mPuttsValue = Utils.findRequiredViewAsType(source, R.id.putts_value, "field 'mPuttsValue'", TextView.class);
        target.mPerformanceStatsButton = Utils.findRequiredViewAsType(source, R.id.performance_stats_button, "field 'mPerformanceStatsButton'", ImageButton.class);
        target.mCourseName = Utils.findRequiredViewAsType(source, R.id.historic_course_name, "field 'mCourseName'", TextView.class);
        // The table rows come in two sets of three (hole numbers, pars, strokes), one set for the
        // front nine and one for the back nine.
        target.mScorecardTable = Utils.findRequiredViewAsType(source, R.id.scorecard_table, "field 'mScorecardTable'", TableLayout.class);
        target.mScorecardFront9HoleNumbers = Utils.findRequiredViewAsType(source, R.id.front_9_hole_numbers, "field 'mScorecardFront9HoleNumbers'", TableRow.class);
        target.mScorecardFront9Pars = Utils.findRequiredViewAsType(source, R.id.front_9_pars, "field 'mScorecardFront9Pars'", TableRow.class);
        target.mScorecardFront9Strokes = Utils.findRequiredViewAsType(source, R.id.front_9_strokes, "field 'mScorecardFront9Strokes'", TableRow.class);
        target.mScorecardBack9HoleNumbers = Utils.findRequiredViewAsType(source, R.id.back_9_hole_numbers, "field 'mScorecardBack9HoleNumbers'", TableRow.class);
        target.mScorecardBack9Pars = Utils.findRequiredViewAsType(source, R.id.back_9_pars, "field 'mScorecardBack9Pars'", TableRow.class);
        target.mScorecardBack9Strokes = Utils.findRequiredViewAsType(source, R.id.back_9_strokes, "field 'mScorecardBack9Strokes'", TableRow.class);
        view = Utils.findRequiredView(source, R.id.change_scorecard_privacy_button, "field 'mChangeScorecardPrivacyButton' and method 'onClickChangeScorecardChangePrivacy'");
        target.mChangeScorecardPrivacyButton = Utils.castView(view, R.id.change_scorecard_privacy_button, "field 'mChangeScorecardPrivacyButton'", ImageButton.class);
        viewChangeScorecardPrivacyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onClickChangeScorecardChangePrivacy();
            }
        });

        // The strings are resolved once, from the source view's context, so they match the
        // configuration active at bind time.
        Resources res = source.getContext().getResources();
        target.mGolfSharedScorecardMessage = res.getString(R.string.golf_shared_scorecard_message);
        target.mEvenPar = res.getString(R.string.golf_par_0);
        target.mNoValueSmall = res.getString(R.string.no_value_small);
        target.mGolfNotSharedScorecardMessage = res.getString(R.string.golf_not_shared_scorecard_message);
    }

    /**
     * A second call throws. The views are cleared and the click listeners removed; the strings stay
     * set on the fragment.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        // Read into a local so the field can be cleared before the views are released.
        PlayScorecardSummaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment can outlive its view, so these references are dropped to avoid holding the
        // old view hierarchy.
        target.mScorecardDeleteButton = null;
        target.mConsentRevokedBannerView = null;
        target.mShareScorecardButton = null;
        target.mPlayerImageProfile = null;
        target.mPlayerName = null;
        target.mPlayerScoreLayout = null;
        target.mPlayerScore = null;
        target.mPlayerOverUnderScore = null;
        target.mGIRValue = null;
        target.mFairwaysValue = null;
        target.mPuttsValue = null;
        target.mPerformanceStatsButton = null;
        target.mCourseName = null;
        target.mScorecardTable = null;
        target.mScorecardFront9HoleNumbers = null;
        target.mScorecardFront9Pars = null;
        target.mScorecardFront9Strokes = null;
        target.mScorecardBack9HoleNumbers = null;
        target.mScorecardBack9Pars = null;
        target.mScorecardBack9Strokes = null;
        target.mChangeScorecardPrivacyButton = null;

        // The anonymous listeners capture the fragment, so detaching them breaks the link from the
        // old views back to it.
        viewShareScorecardButton.setOnClickListener(null);
        viewShareScorecardButton = null;
        viewDeleteScorecardButton.setOnClickListener(null);
        viewDeleteScorecardButton = null;
        viewChangeScorecardPrivacyButton.setOnClickListener(null);
        viewChangeScorecardPrivacyButton = null;
    }
}
