/*
 * Fills one played-event row from a PersonalLeaderboardStandingDTO: rank, course and event names,
 * an end-date line, the event type tag, holes completed and score to par. populateView is the
 * single entry point and calls the two private helpers after it has set the text fields. The dto's
 * leaderboard must be present, because it is dereferenced without a check.
 */
package com.garmin.android.apps.golf.ui.adapters.events;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingDTO;
import com.garmin.android.apps.golf.dto.gcs.PersonalLeaderboardStandingDTO;
import com.garmin.android.apps.golf.service.LeaderboardType;
import com.garmin.android.apps.golf.util.GolfUtility;

import java.util.Locale;

import org.joda.time.DateTime;

class PlayedEventsViewHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.course_name_text_view)
   TextView mCourseNameTextView;
   @BindView(R.id.event_details)
   LinearLayout mEventDetails;
   @BindView(R.id.event_date_text_view)
   TextView mEventEndingDateTextView;
   @BindView(R.id.event_name_text_view)
   TextView mEventNameTextView;
   @BindView(R.id.event_ranking_text_view)
   TextView mEventRankingTextView;
   @BindView(R.id.event_type_text_view)
   TextView mEventTypeTextView;
   @BindView(R.id.event_nr_of_holes_text_view)
   TextView mNrOfHolesTextView;
   @BindView(R.id.event_score_to_par_text_view)
   TextView mScoreToParTextView;

   public PlayedEventsViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
   }

   private void populateScoreView(PersonalLeaderboardStandingDTO dto) {
      // The score falls back to 0 when either the standing or its score is missing, so a missing
      // score is formatted the same as a score of even par.
      int defaultScore = 0;
      LeaderboardStandingDTO standing = dto.standing;
      int score = defaultScore;
      if (standing != null) {
         Integer standingScore = standing.score;
         score = defaultScore;
         if (standingScore != null) {
            score = standingScore;
         }
      }

      TextView scoreView = this.mScoreToParTextView;
      scoreView.setText(GolfUtility.formatToPar(scoreView.getContext(), score));
   }

   private void populateTournamentRelatedViews(PersonalLeaderboardStandingDTO dto, Resources resources) {
      LeaderboardDTO leaderboard = dto.leaderboard;
      // The LeaderboardType is chosen from the round type and access type together. It decides
      // whether the event name stays visible and writes the tag text into the type view.
      LeaderboardType type = LeaderboardType.findLeaderboardType(leaderboard.roundType, leaderboard.accessType);
      this.mEventNameTextView.setVisibility(type.getWithEventName() ? View.VISIBLE : View.GONE);
      type.bindLeaderboardTag(resources, this.mEventTypeTextView);
   }

   public void populateView(@NonNull PersonalLeaderboardStandingDTO dto) {
      // The details container is made non-focusable, which leaves focus to the row view that
      // carries the click listener.
      this.mEventDetails.setFocusable(false);
      Resources resources = this.mEventRankingTextView.getResources();
      LeaderboardStandingDTO standing = dto.standing;
      // Shows "-" when there is no standing or no rank.
      if (standing != null && standing.rank != null) {
         this.mEventRankingTextView.setText(dto.standing.rank);
      } else {
         this.mEventRankingTextView.setText("-");
      }

      this.mCourseNameTextView.setText(dto.leaderboard.courseName);
      this.mEventNameTextView.setText(dto.leaderboard.name);
      String prefix;
      // Events that finish later than now get the common_ends prefix, and past ones get
      // played_event_ended_prefix.
      if (dto.leaderboard.finishTime != null && dto.leaderboard.finishTime.isAfterNow()) {
         prefix = resources.getString(R.string.common_ends);
      } else {
         prefix = resources.getString(R.string.played_event_ended_prefix);
      }

      DateTime finishTime = dto.leaderboard.finishTime;
      String finishDate;
      if (finishTime == null) {
         finishDate = "";
      } else {
         // Normalize the day period markers to upper case
         finishDate = GolfUtility.monthDayYearTimeFormatter.print(finishTime).replace("am", "AM").replace("a.m.", "AM").replace("pm", "PM").replace("p.m.", "PM");
      }

      // The result is the prefix, a space, the date and a trailing space, with only its first
      // character capitalized.
      this.mEventEndingDateTextView.setText(GolfUtility.capitalizeFirst(prefix + " " + finishDate + " "));
      this.populateTournamentRelatedViews(dto, resources);
      Integer holesCompleted = standing == null ? null : standing.holesCompleted;
      if (holesCompleted != null) {
         // Formats with the default locale so the digits match the user's locale. The spoken
         // description takes the count as a string argument.
         this.mNrOfHolesTextView.setText(String.format(Locale.getDefault(), "%d", holesCompleted));
         this.mNrOfHolesTextView.setContentDescription(resources.getString(R.string.golf_thru_score_description, holesCompleted.toString()));
      } else {
         // When the hole count is unknown a placeholder is shown instead of a number.
         this.mNrOfHolesTextView.setText(R.string.no_value_small);
      }

      this.populateScoreView(dto);
   }
}
