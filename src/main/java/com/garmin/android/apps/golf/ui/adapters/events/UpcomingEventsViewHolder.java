/*
 * Fills one row of an upcoming-events list from a TournamentDTO, taking every value it shows from
 * that tournament's leaderboard. ButterKnife binds the seven views when the holder is built.
 * populateView is the only public entry point: it sets course name, event name, start time and
 * tournament labels, then decides whether the edit button appears and always wires the decline
 * button. Click handlers capture the tournament passed in, so each rebind replaces them with
 * handlers for the new row.
 */
package com.garmin.android.apps.golf.ui.adapters.events;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO;
import com.garmin.android.apps.golf.service.LeaderboardType;
import com.garmin.android.apps.golf.util.AccessibilityUtility;
import com.garmin.android.apps.golf.util.GolfUtility;

/**
 * Holds the view references for one row; the same instance is rebound for different tournaments as
 * the list scrolls, so every populate call must reset each view it may have changed.
 */
class UpcomingEventsViewHolder extends RecyclerView.ViewHolder
{
    private static final int INCREASE_TOUCH_AREA_DP = 24;

    @BindView(R.id.course_name_text_view)
    TextView mCourseNameTextView;
    @BindView(R.id.event_name_text_view)
    TextView mEventNameTextView;
    @BindView(R.id.event_date_text_view)
    TextView mEventStartDateTextView;
    @BindView(R.id.event_extra_information_text_view)
    TextView mEventOwnerTextView;
    @BindView(R.id.event_type_text_view)
    TextView mEventTypeTextView;
    @BindView(R.id.edit_button)
    View mEditButton;
    @BindView(R.id.oval_button)
    Button mDeclineButton;

    public UpcomingEventsViewHolder(View itemView)
    {
        super(itemView);
        // Must run before any populate call, since every view field stays null until bound.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Runs after populateView has set the event name's visibility from the leaderboard type. Its
     * own null-name check overwrites that, so a null name hides the view and a non-null name shows
     * it whatever the type says.
     */
    private void populateTournamentRelatedViews(TournamentDTO tournament)
    {
        LeaderboardDTO leaderboard = tournament.leaderboard;

        // Events - set event name
        mEventNameTextView.setVisibility(leaderboard.name != null ? View.VISIBLE : View.GONE);

        // Tournaments related - set event type text view
        mEventTypeTextView.setText(R.string.golf_lbl_tournament);
        mEventTypeTextView.setBackgroundResource(R.drawable.tournament_event_background);

        // Tournaments related - if not empty, set creator name
        mEventOwnerTextView.setVisibility(!TextUtils.isEmpty(leaderboard.ownerName) ? View.VISIBLE : View.GONE);
        // The text is set even when the view has just been hidden, with the prefix and owner name
        // joined by a single space.
        mEventOwnerTextView.setText(mEventNameTextView.getContext().getString(R.string.upcoming_event_creator_prefix) + " " + leaderboard.ownerName);
    }

    private void setupEditElement(@NonNull final TournamentDTO tournament,
            @Nullable UpcomingEventsAdapter.OnEventEditListener onEventEditListener)
    {
        mEditButton.setVisibility(View.VISIBLE);

        // The null check happens at click time, not bind time, so with a null listener the button
        // is still visible but a tap does nothing.
        mEditButton.setOnClickListener(view -> {
            if (onEventEditListener != null)
                onEventEditListener.onEventEdit(tournament);
        });

        AccessibilityUtility.expandTouchArea(mEditButton);
    }

    private void setupDeclineElement(@NonNull final TournamentDTO tournament,
            @Nullable UpcomingEventsAdapter.OnEventDeclineListener onEventDeclineListener)
    {
        mDeclineButton.setVisibility(View.VISIBLE);
        mDeclineButton.setText(R.string.golf_btn_decline);

        mDeclineButton.setOnClickListener(view -> {
            if (onEventDeclineListener != null)
                onEventDeclineListener.onEventDecline(tournament);
        });

        AccessibilityUtility.expandTouchArea(mDeclineButton);
    }

    /**
     * Steps run in a fixed order because populateTournamentRelatedViews overrides the event name
     * visibility chosen here. Edit appears only when the leaderboard has an owner profile id equal
     * to the cached signed-in user's id. Otherwise it is hidden explicitly, so a holder reused
     * from an owner's row does not keep a visible edit button.
     */
    public void populateView(@NonNull final TournamentDTO tournament,
            @Nullable UpcomingEventsAdapter.OnEventEditListener onEventEditListener,
            @Nullable UpcomingEventsAdapter.OnEventDeclineListener onEventDeclineListener)
    {
        LeaderboardDTO leaderboard = tournament.leaderboard;

        // Event hosting course name
        mCourseNameTextView.setText(leaderboard.courseName);

        //Events - set event name
        mEventNameTextView.setText(leaderboard.name);
        // Round type and access type together select the LeaderboardType whose flag says whether
        // this kind of event shows its name.
        LeaderboardType type = LeaderboardType.findLeaderboardType(leaderboard.roundType, leaderboard.accessType);
        mEventNameTextView.setVisibility(type.getWithEventName() ? View.VISIBLE : View.GONE);


        // Event start date and time
        String eventDateTimeAmPm = GolfUtility.formatDateTimeAmPm(leaderboard.startTime);
        mEventStartDateTextView.setText(eventDateTimeAmPm);


        // Set up views for tournament
        populateTournamentRelatedViews(tournament);


        // Edit button is shown only if "editor" (tournament owner) is logged in.
        if (leaderboard.ownerProfileId != null && UserBizMgr.getSignedInUserProfileIDFromCache() == leaderboard.ownerProfileId)
            setupEditElement(tournament, onEventEditListener);
        else
            mEditButton.setVisibility(View.GONE);

        // Decline button is shown always
        setupDeclineElement(tournament, onEventDeclineListener);
    }
}
