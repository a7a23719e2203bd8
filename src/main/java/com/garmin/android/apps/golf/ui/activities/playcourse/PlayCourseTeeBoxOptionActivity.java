/*
 * Screen for picking a tee box for a course, run as one step or as a chain by round type. "ALL"
 * shows the course's tee boxes and sends the pick to PlayCourseConfigOptionsActivity. "FRONT_9"
 * shows them and then opens a second instance in "BACK_9", which lists the back-nine course's tee
 * boxes and sends both picks on. The config screen is always started for result, and returned
 * settings are kept and sent again on a later pick. A cancelled result closes this screen as well.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.RoundHandicapDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.apps.golf.ui.adapters.courses.TeeBoxAdapter;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;
import com.garmin.android.apps.golf.ui.widget.SectionHeader;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.mobileauth.TaskDispatchRunnable;

import java.util.Arrays;

public class PlayCourseTeeBoxOptionActivity extends BaseGolfActivity implements TeeBoxAdapter.OnTeeBoxClickListener {
   @BindView(R.id.empty_state_view)
   EmptyStateView mEmptyStateView;
   @BindView(R.id.recycler_view)
   RecyclerView mRecyclerView;
   @BindView(R.id.section_header)
   SectionHeader mSectionHeader;
   /**
    * Set only when mRoundType is not "ALL"; it supplies the tee boxes listed in the BACK_9 step.
    */
   public GolfCourseDetailsDTO mBackNineCourseDetailsDTO;
   public GolfCourseDetailsDTO mCourseDetailsDTO;
   public RoundHandicapDTO mHandicap;
   public int mShareScorecard;
   /**
    * Null until the config screen returns OK; a non-null value selects the last branch of
    * onTeeBoxClick.
    */
   public String mSelectedRoundType;
   public TeeBoxAdapter mTeeBoxAdapter;
   @Nullable
   public TournamentDTO mTournament;
   /**
    * Present only in the BACK_9 step: the tee chosen in the FRONT_9 step, sent on with the
    * back-nine pick.
    */
   public TeeboxDTO mFrontNineTeeboxDTO;
   /**
    * The "ALL" default is replaced in onCreate by the round-type extra.
    */
   public String mRoundType = "ALL";

   /**
    * Starts the single-step flow; no back-nine details are sent because "ALL" never reads them.
    */
   public static void startAllHoles(@NonNull Context context, @NonNull GolfCourseDetailsDTO courseDetailsDTO, @Nullable TournamentDTO tournamentDTO, @NonNull Integer flags) {
      Intent intent = new Intent(context, PlayCourseTeeBoxOptionActivity.class);
      intent.putExtra("extra.course.details", courseDetailsDTO);
      intent.putExtra("extra.tournament.dto", tournamentDTO);
      intent.putExtra("extra.course.selected.roundType", "ALL");
      intent.addFlags(flags);
      context.startActivity(intent);
   }

   /**
    * Starts the two-step flow; both course details travel with each step so the BACK_9 step can
    * list the back nine and pass on the front nine.
    */
   public static void startFrontNine(@NonNull Context context, @NonNull GolfCourseDetailsDTO courseDetailsDTO, @NonNull final GolfCourseDetailsDTO backNineCourseDetailsDTO, @Nullable final TournamentDTO tournamentDTO, @NonNull Integer flags) {
      Intent intent = new Intent(context, PlayCourseTeeBoxOptionActivity.class);
      intent.putExtra("extra.course.details", courseDetailsDTO);
      intent.putExtra("extra.back.nine.course.details", backNineCourseDetailsDTO);
      intent.putExtra("extra.tournament.dto", tournamentDTO);
      intent.putExtra("extra.course.selected.roundType", "FRONT_9");
      intent.addFlags(flags);
      context.startActivity(intent);
   }

   @Override
   public final void onActivityResult(int requestCode, int result, Intent data) {
      // -1 is RESULT_OK and 0 is RESULT_CANCELED. Only an OK with data for request 1001 stores the
      // returned settings, a cancel also finishes this screen, and other results change nothing
      // here.
      if(result == -1 && requestCode == 1001 && data != null) {
         this.mCourseDetailsDTO = (GolfCourseDetailsDTO)data.getParcelableExtra("extra.course.details");
         this.mSelectedRoundType = data.getStringExtra("extra.course.selected.roundType");
         this.mHandicap = (RoundHandicapDTO)data.getParcelableExtra("extra.course.selected.handicap");
         // Falls back to -1 when the extra is absent; config ignores a value outside its constants.
         this.mShareScorecard = data.getIntExtra("extra.course.share.scorecard", -1);
      } else if(result == 0) {
         this.finish();
      }

      // The superclass is always told of the result, whichever branch ran.
      super.onActivityResult(requestCode, result, data);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.mTournament = (TournamentDTO)this.getIntent().getParcelableExtra("extra.tournament.dto");
      this.mCourseDetailsDTO = (GolfCourseDetailsDTO)this.getIntent().getParcelableExtra("extra.course.details");
      this.mRoundType = this.getIntent().getStringExtra("extra.course.selected.roundType");
      if(this.mCourseDetailsDTO == null) {
         Glog.error2("PlayCourseTeeBoxOptions", "onCreate: mCourseDetailsDTO is null, finishing activity");
         this.finish();
      }

      // Any split round needs the back-nine course, whose details come from the previous step.
      if(!this.mRoundType.equals("ALL")) {
         this.mBackNineCourseDetailsDTO = (GolfCourseDetailsDTO)this.getIntent().getParcelableExtra("extra.back.nine.course.details");
         if(this.mBackNineCourseDetailsDTO == null) {
            Glog.error2("PlayCourseTeeBoxOptions", "onCreate: mBackNineCourseDetailsDTO is null, finishing activity");
            this.finish();
         }
      }

      // The back-nine step also needs the front-nine tee picked one step earlier.
      if(this.mRoundType.equals("BACK_9")) {
         this.mFrontNineTeeboxDTO = (TeeboxDTO)this.getIntent().getParcelableExtra("extra.course.selected.teebox");
         if(this.mFrontNineTeeboxDTO == null) {
            Glog.error2("PlayCourseTeeBoxOptions", "onCreate: mFrontNineTeeboxDTO is null, finishing activity");
            this.finish();
         }
      }

      // With a tournament, split-round titles get a step number: FRONT_9 shows 1, BACK_9 shows 2.
      if(this.mTournament != null && !this.mRoundType.equals("ALL")) {
         if(this.mRoundType.equals("FRONT_9")) {
            this.setToolbarTitle(this.getResources().getString(R.string.golf_title_select_tee_box) + " 1");
         } else {
            this.setToolbarTitle(this.getResources().getString(R.string.golf_title_select_tee_box) + " 2");
         }
      } else {
         this.setToolbarTitle(this.getResources().getString(R.string.golf_title_select_tee_box));
      }

      // The bound views are used only after the content layout is set.
      this.setContentFrame(R.layout.play_course_tee_box_option_layout);
      this.mRecyclerView.setHasFixedSize(true);
      this.mTeeBoxAdapter = new TeeBoxAdapter(this);
      this.mTeeBoxAdapter.setOnItemClickListener(this);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      this.mRecyclerView.setLayoutManager(layoutManager);
      this.mRecyclerView.setAdapter(this.mTeeBoxAdapter);
      GolfCourseDetailsDTO courseDTO = this.mCourseDetailsDTO;
      // Only the BACK_9 step lists back-nine tee boxes; ALL and FRONT_9 list the main course's.
      if(!this.mRoundType.equals("ALL") && !this.mRoundType.equals("FRONT_9")) {
         courseDTO = this.mBackNineCourseDetailsDTO;
      }

      this.mSectionHeader.setPrimaryText(courseDTO.Name);
      // An empty Teeboxes array shows the empty state instead of the list; 8 is View.GONE and 0 is
      // View.VISIBLE.
      if(this.mTeeBoxAdapter == null || courseDTO.Teeboxes.length <= 0) {
         Glog.error2("PlayCourseTeeBoxOptions", "UpdateUIViewsRunnable: GolfCourseDetailsDTO.Teeboxes.size() is ZERO.");
         this.mRecyclerView.setVisibility(8);
         this.mEmptyStateView.setVisibility(0);
      } else {
         this.mTeeBoxAdapter.addItems(Arrays.asList(courseDTO.Teeboxes));
         this.mRecyclerView.setVisibility(0);
         this.mEmptyStateView.setVisibility(8);
      }

      // The empty state's button finishes this screen, returning the user to the previous one to
      // choose another course.
      this.mEmptyStateView.setSubtitleRes(R.string.golf_course_not_available_message);
      this.mEmptyStateView.setSubtitleButtonActionRes(R.string.golf_select_new_course, new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            PlayCourseTeeBoxOptionActivity.this.finish();
         }
      });
   }

   /**
    * After the superclass start, a TaskDispatchRunnable with code 12 is posted to the main looper,
    * so it runs on a later pass of the main thread, not inside onStart.
    */
   @Override
   public final void onStart() {
      super.onStart();
      (new Handler(Looper.getMainLooper())).post(new TaskDispatchRunnable(this, 12));
   }

   @Override
   public final void onTeeBoxClick(TeeboxDTO teeboxDTO) {
      Intent intent;
      if(this.mRoundType.equals("FRONT_9")) {
         intent = new Intent(this, PlayCourseTeeBoxOptionActivity.class);
         intent.putExtra("extra.course.details", this.mCourseDetailsDTO);
         intent.putExtra("extra.course.selected.teebox", teeboxDTO);
         intent.putExtra("extra.back.nine.course.details", this.mBackNineCourseDetailsDTO);
         intent.putExtra("extra.tournament.dto", this.mTournament);
         intent.putExtra("extra.course.selected.roundType", "BACK_9");
         this.startActivity(intent);
      } else if(this.mRoundType.equals("BACK_9")) {
         intent = new Intent(this, PlayCourseConfigOptionsActivity.class);
         intent.putExtra("extra.course.details", this.mCourseDetailsDTO);
         intent.putExtra("extra.back.nine.course.details", this.mBackNineCourseDetailsDTO);
         intent.putExtra("extra.course.selected.teebox", this.mFrontNineTeeboxDTO);
         intent.putExtra("extra.back.nine.course.selected.teebox", teeboxDTO);
         intent.putExtra("extra.tournament", this.mTournament);
         this.startActivityForResult(intent, 1001);
      } else if(this.mSelectedRoundType == null) {
         intent = new Intent(this, PlayCourseConfigOptionsActivity.class);
         intent.putExtra("extra.course.details", this.mCourseDetailsDTO);
         intent.putExtra("extra.course.selected.teebox", teeboxDTO);
         intent.putExtra("extra.tournament", this.mTournament);
         this.startActivityForResult(intent, 1001);
      } else {
         GolfCourseDetailsDTO dto = this.mCourseDetailsDTO;
         String selectedRoundType = this.mSelectedRoundType;
         RoundHandicapDTO handicap = this.mHandicap;
         TournamentDTO tournament = this.mTournament;
         int shareScorecard = this.mShareScorecard;
         Intent intent1 = new Intent(this, PlayCourseConfigOptionsActivity.class);
         intent1.putExtra("extra.course.details", dto);
         intent1.putExtra("extra.course.selected.roundType", selectedRoundType);
         intent1.putExtra("extra.course.selected.teebox", teeboxDTO);
         intent1.putExtra("extra.course.selected.handicap", handicap);
         intent1.putExtra("extra.course.share.scorecard", shareScorecard);
         intent1.putExtra("extra.tournament", tournament);
         this.startActivityForResult(intent1, 1001);
      }

   }
}
