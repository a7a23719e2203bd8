/*
 * Butter Knife binding for PlayCourseConfigOptionsActivity. The constructor finds each view by id
 * under source, casts it to the declared type and stores it in the activity's fields. It also
 * wires four views to activity click methods through debouncing listeners and loads a color and
 * four strings from resources into the activity. unbind reverses this by nulling the activity's
 * view fields and detaching those click listeners. The binder keeps the target and the four
 * clickable views so unbind can reach them, and it can unbind only once; a second call throws.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.SectionHeader;

public class PlayCourseConfigOptionsActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public PlayCourseConfigOptionsActivity target;

    /**
     * The four clickable views are kept here, rather than only in the activity, so unbind can
     * detach their listeners; two of them have no activity field at all.
     */
    public View shareScorecardLayoutView;

    public View startButtonView;

    public View courseHandicapLayoutView;

    public View roundTypeLayoutView;

    /**
     * Must run on the main thread. Each required lookup throws with its description string if the
     * id is missing under source, and castView throws if the view has a different type. The
     * lookups do not depend on each other's order.
     */
    @UiThread
    public PlayCourseConfigOptionsActivity_ViewBinding(final PlayCourseConfigOptionsActivity target, View source)
    {
        this.target = target;

        // Reused for each of the four views that also receive a click listener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call, which has the same
        // effect as the separate findRequiredView and castView pairs below.
        target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", SectionHeader.class);
        target.mRoundTypeTextView = Utils.castView(Utils.findRequiredView(source, R.id.round_type, "field 'mRoundTypeTextView'"), R.id.round_type, "field 'mRoundTypeTextView'", TextView.class);
        target.mTeeBox = Utils.castView(Utils.findRequiredView(source, R.id.tee_box_name, "field 'mTeeBox'"), R.id.tee_box_name, "field 'mTeeBox'", TextView.class);
        target.mBackNineTeeBox = Utils.castView(Utils.findRequiredView(source, R.id.back_9_tee_box_name, "field 'mBackNineTeeBox'"), R.id.back_9_tee_box_name, "field 'mBackNineTeeBox'", TextView.class);
        target.mTeeBoxLayout = Utils.castView(Utils.findRequiredView(source, R.id.tee_box_name_layout, "field 'mTeeBoxLayout'"), R.id.tee_box_name_layout, "field 'mTeeBoxLayout'", ConstraintLayout.class);
        target.mTeeBoxLabel = Utils.castView(Utils.findRequiredView(source, R.id.tee_box_name_label, "field 'mTeeBoxLabel'"), R.id.tee_box_name_label, "field 'mTeeBoxLabel'", TextView.class);
        target.mBackNineTeeBoxLabel = Utils.castView(Utils.findRequiredView(source, R.id.back_9_tee_box_name_label, "field 'mBackNineTeeBoxLabel'"), R.id.back_9_tee_box_name_label, "field 'mBackNineTeeBoxLabel'", TextView.class);
        target.mBackNineTeeBoxLayout = Utils.castView(Utils.findRequiredView(source, R.id.back_9_tee_box_name_layout, "field 'mBackNineTeeBoxLayout'"), R.id.back_9_tee_box_name_layout, "field 'mBackNineTeeBoxLayout'", ConstraintLayout.class);
        target.mCourseHandicap = Utils.castView(Utils.findRequiredView(source, R.id.course_handicap, "field 'mCourseHandicap'"), R.id.course_handicap, "field 'mCourseHandicap'", TextView.class);
        target.mShareScorecard = Utils.castView(Utils.findRequiredView(source, R.id.share_scorecard, "field 'mShareScorecard'"), R.id.share_scorecard, "field 'mShareScorecard'", TextView.class);
        // The description names both the field and the method, so a missing-view error explains
        // both uses of the id.
        view = Utils.findRequiredView(source, R.id.round_type_layout, "field 'mRoundTypeLayout' and method 'showRoundTypeDialog'");
        target.mRoundTypeLayout = Utils.castView(view, R.id.round_type_layout, "field 'mRoundTypeLayout'", ConstraintLayout.class);
        roundTypeLayoutView = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap does not open the
        // round-type dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.showRoundTypeDialog();
            }
        });
        // Field-only bindings resume here. These views get no listener, so unbind only nulls them.
        target.mTournamentDateLabel = Utils.castView(Utils.findRequiredView(source, R.id.tournament_date_label, "field 'mTournamentDateLabel'"), R.id.tournament_date_label, "field 'mTournamentDateLabel'", TextView.class);
        target.mTournamentRoundTypeTextView = Utils.castView(Utils.findRequiredView(source, R.id.tournament_round_type_text_view, "field 'mTournamentRoundTypeTextView'"), R.id.tournament_round_type_text_view, "field 'mTournamentRoundTypeTextView'", TextView.class);
        target.mTournamentRoundTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.tournament_round_type_label, "field 'mTournamentRoundTypeLabel'"), R.id.tournament_round_type_label, "field 'mTournamentRoundTypeLabel'", TextView.class);
        target.mTournamentDateTextView = Utils.castView(Utils.findRequiredView(source, R.id.tournament_date_text_view, "field 'mTournamentDateTextView'"), R.id.tournament_date_text_view, "field 'mTournamentDateTextView'", TextView.class);
        target.mShareScorecardDetailsTextView = Utils.castView(Utils.findRequiredView(source, R.id.share_scorecard_details_text_view, "field 'mShareScorecardDetailsTextView'"), R.id.share_scorecard_details_text_view, "field 'mShareScorecardDetailsTextView'", TextView.class);
        target.mExcludeStatsSwitch = Utils.castView(Utils.findRequiredView(source, R.id.excludeStatsSwitch, "field 'mExcludeStatsSwitch'"), R.id.excludeStatsSwitch, "field 'mExcludeStatsSwitch'", SwitchCompat.class);
        target.mTournamentModeSwitch = Utils.castView(Utils.findRequiredView(source, R.id.tournamentModeSwitch, "field 'mTournamentModeSwitch'"), R.id.tournamentModeSwitch, "field 'mTournamentModeSwitch'", SwitchCompat.class);
        target.mTournamentModeLayout = Utils.castView(Utils.findRequiredView(source, R.id.tournamentModeLayout, "field 'mTournamentModeLayout'"), R.id.tournamentModeLayout, "field 'mTournamentModeLayout'", ConstraintLayout.class);
        target.mTournamentModeInfo = Utils.castView(Utils.findRequiredView(source, R.id.tournamentModeInfo, "field 'mTournamentModeInfo'"), R.id.tournamentModeInfo, "field 'mTournamentModeInfo'", TextView.class);
        target.mManagePermissionBanner = Utils.castView(Utils.findRequiredView(source, R.id.manage_permission, "field 'mManagePermissionBanner'"), R.id.manage_permission, "field 'mManagePermissionBanner'", TextView.class);
        target.mExcludeStats = Utils.castView(Utils.findRequiredView(source, R.id.excludeStatsLayout, "field 'mExcludeStats'"), R.id.excludeStatsLayout, "field 'mExcludeStats'", ConstraintLayout.class);
        target.mExcludeStatsDescription = Utils.castView(Utils.findRequiredView(source, R.id.excludeStatsDescription, "field 'mExcludeStatsDescription'"), R.id.excludeStatsDescription, "field 'mExcludeStatsDescription'", TextView.class);
        // Like the round-type layout, this view is both stored in the activity and wired to a
        // dialog method.
        view = Utils.findRequiredView(source, R.id.share_scorecard_layout, "field 'mShareScoreCardLayout' and method 'showShareScorecardDialog'");
        target.mShareScoreCardLayout = Utils.castView(view, R.id.share_scorecard_layout, "field 'mShareScoreCardLayout'", ConstraintLayout.class);
        shareScorecardLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.showShareScorecardDialog();
            }
        });
        // Method-only binding: the activity keeps no field for this layout, so
        // courseHandicapLayoutView is the only reference that unbind can use.
        view = Utils.findRequiredView(source, R.id.course_handicap_layout, "method 'showCourseHandicapDialog'");
        courseHandicapLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.showCourseHandicapDialog();
            }
        });
        // The start button is also bound only to its click method, with no activity field.
        view = Utils.findRequiredView(source, R.id.start_button, "method 'startButtonClick'");
        startButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.startButtonClick();
            }
        });

        // Resources come from the source view's context, so the color and strings follow that
        // context's configuration and theme.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves the color consistently across API levels.
        target.mColorOrangeDark3 = ContextCompat.getColor(context, R.color.orange_80);
        target.mRoundTypeAllHoles = res.getString(R.string.golf_round_type_all_holes);
        target.mRoundTypeFrontHoles = res.getString(R.string.golf_round_type_front_9);
        target.mRoundTypeBackHoles = res.getString(R.string.golf_round_type_back_9);
        target.mTeeBoxHint = res.getString(R.string.golf_lbl_tee_box);
    }

    /**
     * Subclasses that override this must call it. Nulling target before clearing the fields means
     * a second call fails the null check above instead of running twice.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        PlayCourseConfigOptionsActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity holds no references to the bound views, and any later access to
        // these fields sees null.
        target.mSectionHeader = null;
        target.mRoundTypeTextView = null;
        target.mTeeBox = null;
        target.mBackNineTeeBox = null;
        target.mTeeBoxLayout = null;
        target.mTeeBoxLabel = null;
        target.mBackNineTeeBoxLabel = null;
        target.mBackNineTeeBoxLayout = null;
        target.mCourseHandicap = null;
        target.mShareScorecard = null;
        target.mRoundTypeLayout = null;
        target.mTournamentDateLabel = null;
        target.mTournamentRoundTypeTextView = null;
        target.mTournamentRoundTypeLabel = null;
        target.mTournamentDateTextView = null;
        target.mShareScorecardDetailsTextView = null;
        target.mExcludeStatsSwitch = null;
        target.mTournamentModeSwitch = null;
        target.mTournamentModeLayout = null;
        target.mTournamentModeInfo = null;
        target.mManagePermissionBanner = null;
        target.mExcludeStats = null;
        target.mExcludeStatsDescription = null;
        target.mShareScoreCardLayout = null;

        // The anonymous listeners capture the activity, so detaching them stops clicks from
        // reaching it and drops those references. This relies on the constructor having set all
        // four views.
        roundTypeLayoutView.setOnClickListener(null);
        roundTypeLayoutView = null;
        shareScorecardLayoutView.setOnClickListener(null);
        shareScorecardLayoutView = null;
        courseHandicapLayoutView.setOnClickListener(null);
        courseHandicapLayoutView = null;
        startButtonView.setOnClickListener(null);
        startButtonView = null;
    }
}
