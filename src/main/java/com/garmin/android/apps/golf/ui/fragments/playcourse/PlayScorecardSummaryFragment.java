/*
 * Shows one player's round summary: a header with avatar, name, score and over/under par, a
 * front-nine and back-nine scorecard table, and fairway, green-in-regulation and putt statistics.
 * refreshScorecard is the single rebuild path. It reads the player index and in-progress flag from
 * the arguments, finds the matching FitScorecard through the host AbstractPlayCourseActivity, sets
 * button visibility, then runs fillPlayerHeader, fillScorecardRows (which calls fillScorecardNine,
 * createScoreCell and createHoleCell) and fillRoundStats. onResume registers a local broadcast
 * receiver that re-runs the refresh on scorecard data events, and onPause unregisters it, so live
 * updates arrive only while the fragment is resumed. The privacy field is shared state: it is
 * seeded from the scorecard, toggled through a confirmation dialog, written back to the activity,
 * and shown on the lock button by UpdatePrivacyButtonRunnable.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.fit.FitScorecardWrapper;
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimPlayerFileManager;
import com.garmin.android.apps.golf.ui.activities.playcourse.AbstractPlayCourseActivity;
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment;
import com.garmin.android.apps.golf.ui.fragments.IOnScorecardDeleteListener;
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder;
import com.garmin.android.apps.golf.ui.widget.UploadConsentAlertBannerView;
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation;
import com.garmin.android.apps.golf.ui.widget.image.GlideImageLoader;
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader;
import com.garmin.android.apps.golf.ui.widget.scorecards.StrokesColumnView;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.GolfSimUtility;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.android.apps.golf.util.NinePlusNineUtil;
import com.garmin.fit.CourseHoleInfoMesg;
import com.garmin.fit.GolfFairwayType;
import com.garmin.fit.GolfRoundPrivacyType;
import com.garmin.fit.PlayerHoleStatsMesg;
import com.garmin.fit.RoundInfoMesg;
import com.garmin.fit.RoundResultsMesg;

public class PlayScorecardSummaryFragment extends BaseGolfFragment {

    /**
     * Set in onAttach and used as the context of the privacy confirmation dialog.
     */
    public Context hostContext;

    @BindString(R.string.golf_shared_scorecard_message)
    String mGolfSharedScorecardMessage;

    /**
     * The host activity, cast in onAttach; a delete click is forwarded to it.
     */
    public IOnScorecardDeleteListener deleteListener;

    /**
     * The host activity, cast in onAttach; a share click is forwarded to it.
     */
    public IOnScorecardSharingListener sharingListener;

    @BindView(R.id.delete_scorecard_button)
    ImageButton mScorecardDeleteButton;

    @BindView(R.id.consentRevokedBannerView)
    UploadConsentAlertBannerView mConsentRevokedBannerView;

    @BindView(R.id.share_scorecard_button)
    ImageButton mShareScorecardButton;

    @BindView(R.id.player_profile_image)
    ImageView mPlayerImageProfile;

    @BindView(R.id.player_name)
    TextView mPlayerName;

    @BindView(R.id.player_score_layout)
    LinearLayout mPlayerScoreLayout;

    // Player Score
    @BindView(R.id.player_score)
    TextView mPlayerScore;

    // Score Over/Under Par

    @BindView(R.id.player_over_under_score)
    TextView mPlayerOverUnderScore;

    @BindView(R.id.gir_value)
    TextView mGIRValue;

    @BindView(R.id.fairways_value)
    TextView mFairwaysValue;

    @BindView(R.id.putts_value)
    TextView mPuttsValue;

    @BindString(R.string.golf_par_0)
    String mEvenPar;

    @BindString(R.string.no_value_small)
    String mNoValueSmall;

    @BindView(R.id.performance_stats_button)
    ImageButton mPerformanceStatsButton;

    @BindView(R.id.historic_course_name)
    TextView mCourseName;

	@BindView(R.id.scorecard_table)
    TableLayout mScorecardTable;

    @BindView(R.id.front_9_hole_numbers)
    TableRow mScorecardFront9HoleNumbers;

    @BindView(R.id.front_9_pars)
    TableRow mScorecardFront9Pars;

    @BindView(R.id.front_9_strokes)
    TableRow mScorecardFront9Strokes;

    @BindView(R.id.back_9_hole_numbers)
    TableRow mScorecardBack9HoleNumbers;

    @BindView(R.id.back_9_pars)
    TableRow mScorecardBack9Pars;

    @BindView(R.id.back_9_strokes)
    TableRow mScorecardBack9Strokes;

    @BindView(R.id.change_scorecard_privacy_button)
    ImageButton mChangeScorecardPrivacyButton;

    @BindString(R.string.golf_not_shared_scorecard_message)
    String mGolfNotSharedScorecardMessage;

    /**
     * Replaced on every refresh by the findScorecard result, so it is null when no scorecard
     * matches the player index; the header and the privacy click also read it.
     */
    public FitScorecard scorecard;

    /**
     * Stays null until it is seeded from the scorecard or set by the dialog. Refreshes seed it
     * only while it is null, so a choice made in the dialog survives later refreshes.
     */
    public GolfRoundPrivacyType privacy;

    /**
     * Called from onResume and from the broadcast receiver, and expects the bound views to exist;
     * the whole header, table and stats are rebuilt from scratch each time.
     */
    public final void refreshScorecard() {

        // The performance stats button is hidden on every refresh, whatever the data.
        mPerformanceStatsButton.setVisibility(View.GONE);

        // The host must be an AbstractPlayCourseActivity; any other activity makes this cast
        // throw.
        AbstractPlayCourseActivity activity = (AbstractPlayCourseActivity) getActivity();

        if (activity != null) {

            // -1 means no player, and findScorecard returns null for it, so without arguments the
            // fragment shows an empty 18-hole card.
            int playerIndex = -1;

            boolean inprogress = false;
            if (getArguments() != null) {

                // The in-progress flag counts only in golf simulator rounds; in any other round it
                // is always false.
                inprogress = activity.isGolfSimRound() && getArguments().getBoolean("extra.inprogress.scorecard");

                // A missing key reads as 0, which is a real player index, unlike the -1 used when
                // there are no arguments at all.
                playerIndex = getArguments().getInt("extra.player.index");
            }

            this.scorecard = findScorecard(activity, playerIndex);

            // True when there is no scorecard, no round results, or j(4) is null or not positive;
            // the privacy button is then disabled but may still be visible.
            boolean scoreNotPresent = this.scorecard == null || this.scorecard.roundResults == null ||
                    this.scorecard.roundResults.j(4) == null ||
                    this.scorecard.roundResults.j(4) <= 0;

            // consent check
            boolean hasUserConsentedToUpload = UserBizMgr.getUserUploadConsentPreference();

            // Visibility is only ever set to GONE in this method, never back to VISIBLE, so a
            // button hidden by one refresh stays hidden for the life of the view.
            mChangeScorecardPrivacyButton.setEnabled(!scoreNotPresent);
			
			// Child accounts never get the privacy button, even with consent and a score.
			if (UserBizMgr.isChildAccount())
            {
                mChangeScorecardPrivacyButton.setVisibility(View.GONE);
            }
				

            // Sharing is hidden in edit mode and in simulator rounds.
            if (getArguments().getBoolean("extra.is.edit.mode") || activity.isGolfSimRound()) {
                mShareScorecardButton.setVisibility(View.GONE);
            }

            // Combined with the child check, the privacy button can remain visible only for a
            // consented, non-child, non-simulator round.
            if (activity.isGolfSimRound() || !hasUserConsentedToUpload)

            {
                mChangeScorecardPrivacyButton.setVisibility(View.GONE);

            }

            // A simulator round still in progress cannot be deleted from here.
            if (inprogress) {
                mScorecardDeleteButton.setVisibility(View.GONE);

            }

            if (this.scorecard != null) {

                RoundInfoMesg roundInfo = this.scorecard.roundInfo;
                RoundResultsMesg roundResults = this.scorecard.roundResults;
                SparseArray<CourseHoleInfoMesg> courseHoleInfo = this.scorecard.courseHoleInfos;
                SparseArray<PlayerHoleStatsMesg> playerHoleStats = this.scorecard.playerHoleStats;

                // The hole count is the number of course hole entries, for example 18 entries give
                // an 18-hole layout; it drives both the table split and the stats loops.
                int holesPlayed = courseHoleInfo.size();
                fillPlayerHeader(roundInfo, roundResults, courseHoleInfo, playerHoleStats, holesPlayed);
                fillScorecardRows(roundResults, courseHoleInfo, playerHoleStats, holesPlayed);
                fillRoundStats(roundResults, playerHoleStats, holesPlayed);

            } else {        // Detail results unavailable

                // With no scorecard the fill methods get nulls and 18 holes, which draws numbered
                // holes 1 to 18 with dashes for every value.
                fillPlayerHeader(null, null, null, null, 18);
                fillScorecardRows(null, null, null, 18);
                fillRoundStats(null, null, 18);
            }

            // Without upload consent the banner replaces the privacy logic, so privacy is neither
            // seeded nor shown on the button in this pass.
            if (!hasUserConsentedToUpload)
            {
                mConsentRevokedBannerView.setVisibility(View.VISIBLE);
                String spannableString = getString(R.string.golf_lbl_scorecard_consent_feature_unavailability);
                mConsentRevokedBannerView.initializeSpannedClickableLabel(spannableString);
            }
            else
            {
                // Seeded only when unset, so a locally chosen privacy is not overwritten by the
                // scorecard's stored flag.
                if (privacy == null) {
                    if (this.scorecard != null && this.scorecard.isPrivateScorecard != null) {
                        privacy = this.scorecard.isPrivateScorecard ? GolfRoundPrivacyType.PRIVATE : GolfRoundPrivacyType.PUBLIC;
                    }
                }

                // mUIHandler comes from the base fragment; when it is null the privacy icon is
                // left as it was.
                if (mUIHandler != null) {
                    mUIHandler.post(new UpdatePrivacyButtonRunnable());
                }
            }

        }
    }

    /**
     * Implemented by the host activity and checked in onAttach; onShareRequested fires on each
     * share button click.
     */
    public interface IOnScorecardSharingListener {
        void onShareRequested();
    }

    // Updates the privacy button icon from the current privacy setting.
    //
    public class UpdatePrivacyButtonRunnable implements Runnable {

        /**
         * The field is read when the runnable runs, not when it is posted, so the icon shows the
         * latest privacy value. When privacy is null the icon is not changed.
         */
        @Override
        public final void run() {
            GolfRoundPrivacyType currentPrivacy = privacy;
            if (currentPrivacy != null) {
                mChangeScorecardPrivacyButton.setImageResource(GolfRoundPrivacyType.PRIVATE.equals(currentPrivacy)
                        ? R.drawable.ic_lock : R.drawable.ic_unlock);
            }
        }
    }

    // Populates the front-9 or back-9 section of the scorecard.
    //
    public final void fillScorecardNine(
            @Nullable RoundResultsMesg roundResults,
            @Nullable SparseArray<CourseHoleInfoMesg> courseHoleInfo,
            @Nullable SparseArray<PlayerHoleStatsMesg> playerHoleStats,
            int holesPlayed,
            boolean isFront) {
    	
        // First select our rows and figure out our range of holes to iterate over.

        TableRow holeNumbers = isFront? mScorecardFront9HoleNumbers : mScorecardBack9HoleNumbers;
        // The three rows for the chosen half: hole numbers, pars and the player's strokes.
        TableRow pars = isFront? mScorecardFront9Pars : mScorecardBack9Pars;
        TableRow strokes = isFront? mScorecardFront9Strokes : mScorecardBack9Strokes;

        // The first index is 0 for the front half. For the back half it is 9 when fewer than 18
        // holes are counted, or half the count otherwise, for example 27 holes start the back half
        // at index 13.
        int firstHoleIndex = isFront? 0 : (holesPlayed < 18)? 9 : holesPlayed / 2;
        // The front half ends at the count itself when under 18, or at half the count otherwise
        // (18 gives 9, 27 gives 13). The back half ends at 18 when under 18, or at the full count,
        // so 27 holes give a 14-cell back half.
        int lastHoleIndex = isFront? (holesPlayed < 18)? holesPlayed : holesPlayed / 2 : (holesPlayed < 18)? 18 : holesPlayed;

        // Fill in the hole-number cells.

        holeNumbers.removeAllViews();

        // Hole entries are keyed by hole number, so index 0 looks up key 1. l(0) supplies the
        // label when the entry exists; otherwise the plain sequential number is shown.
        for (int holeIndex = firstHoleIndex; holeIndex < lastHoleIndex; holeIndex++) {

            if (courseHoleInfo != null && courseHoleInfo.get(holeIndex + 1) != null) {
                holeNumbers.addView(this.createScoreCell(courseHoleInfo.get(holeIndex + 1).l(0), R.color.secondary_text, 0, null, null));
            } else {
                holeNumbers.addView(this.createScoreCell(holeIndex + 1, R.color.secondary_text, 0, null, null));
            }
        }

        // The hole-number row ends with a divider and has no total cell, while the par and stroke
        // rows both add one.
        holeNumbers.addView(this.createDivider());

        // Now go through and fill out the pars for each hole, and sum them up for the total column.

        pars.removeAllViews();

        // Only pars that are present are added. Missing holes show an empty cell and add nothing,
        // so the total covers only the known holes.
        short parSum = 0;
        for (int holeIndex = firstHoleIndex; holeIndex < lastHoleIndex; holeIndex++) {

            Short par = null;

            // The size check hides holes past the entry count: with 9 entries, index 9 needs at
            // least 10 entries, so back-nine holes show empty par cells.
            if(courseHoleInfo != null && courseHoleInfo.size() >= (holeIndex + 1) && courseHoleInfo.get(holeIndex + 1) != null) {
                CourseHoleInfoMesg courseHoleInfoMesg = courseHoleInfo.get(holeIndex + 1);
                par = courseHoleInfoMesg.l(2);
                parSum += par != null ? par : 0;
                pars.addView(this.createScoreCell(courseHoleInfoMesg.l(2), R.color.color_primary, 0, null, null));
            } else {
                pars.addView(this.createScoreCell(null, R.color.color_primary, 0, null, null));
            }

        }

        pars.addView(this.createDivider());
        // This total cell has no content description, so it is skipped by accessibility like the
        // other par cells.
        pars.addView(this.createScoreCell(parSum, R.color.color_primary, 0, null, null));

        // Now the strokes for this player.

        strokes.removeAllViews();

        // Each stroke cell is a hole cell with its own spoken description and handicap dots; holes
        // past the entry count get a plain empty cell.
        for (int holeIndex = firstHoleIndex; holeIndex < lastHoleIndex; holeIndex++) {

            if (courseHoleInfo != null && courseHoleInfo.size() >= (holeIndex + 1)){
                byte handicap = 0;
                // The par may still be null here when the size test passes but no entry exists for
                // this hole number; the hole cell then reads no-data for par.
                Short par = courseHoleInfo.get(holeIndex + 1) != null ? courseHoleInfo.get(holeIndex + 1).l(2) : null;
                Byte holesStrokes = null;
                // Player stats are read by position with valueAt, not by hole-number key like the
                // course entries. h(2) becomes the strokes and h(8) the handicap, which defaults
                // to 0.
                if(playerHoleStats != null && playerHoleStats.valueAt(holeIndex) != null ) {
                    PlayerHoleStatsMesg playerHoleStatsMesg = playerHoleStats.valueAt(holeIndex);
                    holesStrokes = playerHoleStatsMesg.h(2);
                    handicap = playerHoleStatsMesg.h(8) != null
                            ? playerHoleStatsMesg.h(8) : 0;
                }

                // Missing strokes are passed as 0, not null. A handicap of 0 shows no dots and
                // adds no height through HandicapLinearLayout.
                strokes.addView(this.createHoleCell(holeIndex + 1, (short)(holesStrokes != null ? holesStrokes : 0), par, (int) handicap));
            }
            else {
                strokes.addView(this.createScoreCell(null, R.color.secondary_text, 0, null, null));
            }
        }

        strokes.addView(this.createDivider());

        // Unlike the par total, the stroke total is not summed here: it comes from round results,
        // l(2) for the front half and l(3) for the back half, and is null when there are no
        // results.
        Short strokesSum = roundResults != null ? isFront ? roundResults.l(2) : roundResults.l(3) : null;

        String sectionForTalkback = getString(isFront ? R.string.golf_scorecards_front_9 : R.string.golf_scorecards_back_9);
        String talkbackTotals = getString(R.string.golf_detail_scorecard_totals);
        String talkbackPar = getString(R.string.golf_detail_scorecard_par);
        String talkbackStrokes = getString(R.string.golf_detail_scorecard_strokes);
        // The spoken total joins resource labels with the values, for example the front-nine
        // label, the totals label, par 36 and strokes 40.
        String contentDescription = sectionForTalkback + " " + talkbackTotals + ", " + talkbackPar + " " + parSum + ", " + talkbackStrokes + " " + strokesSum;
        strokes.addView(this.createScoreCell(strokesSum, R.color.secondary_text, 0, contentDescription, null));
    }

    // Creates a player score cell for the scorecard.
    //
    @SuppressLint("ResourceType")
    public final LinearLayout createScoreCell(Number score, @ColorRes int colorId, @DrawableRes int drawableId, @Nullable String contentDescription, @Nullable Integer handicap) {

    	// Every table cell comes from this method: a fixed square inside a centred frame, with
    	// optional background, handicap dots and spoken description.
    	Resources resources = getResources();
    	
        // The cell is 32dp square with 1dp margins, for example 64px and 2px at a display density
        // of 2.0.
        int pixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0F,              resources.getDisplayMetrics());
        int pixelMargins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F,   resources.getDisplayMetrics());

        LinearLayout frame = new LinearLayout(this.getActivity());
        frame.setGravity(Gravity.CENTER);

        FragmentActivity context = getActivity();
        // Without an activity only the empty centred frame is returned, so the row still gets a
        // child but no text.
        if (context == null) {
            return frame;
        }

        // Passing the handicap lets the cell's onMeasure add height for the dots when the handicap
        // is positive.
        HandicapLinearLayout cell = new HandicapLinearLayout(context, handicap);
        cell.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixelSize, pixelSize);
        params.setMargins(pixelMargins, pixelMargins, pixelMargins, pixelMargins);
        cell.setLayoutParams(params);

        StrokesColumnView strokesColumnView = new StrokesColumnView(context);
        TextView text = strokesColumnView.getTextView();
        text.setTypeface(null, Typeface.BOLD);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_small));
        text.setGravity(Gravity.CENTER);
        // Other methods compare this formatter's output with "-" to detect a missing value.
        text.setText(GolfUtility.formatScoreOrDash(score));
        text.setTextColor(ContextCompat.getColor(context, colorId));

        // 0 means no background; createHoleCell passes the score drawable chosen from strokes
        // against par.
        if (drawableId > 0) {
            text.setBackgroundResource(drawableId);
        }

        // A null handicap, as in hole-number, par and empty back-nine cells, shows no dots at all.
        // 0 still reaches showDots.
        if (handicap != null) {
            strokesColumnView.showDots(handicap);

            // The handicap is added to the spoken text only when a description exists and the
            // handicap is positive, for example ", <prefix> 2".
            if (contentDescription != null && handicap > 0) {
                String handicapWithPrefixString = "" + getString(R.string.leaderboard_details_handicap_prefix) + " " + handicap;
                contentDescription += ", " + handicapWithPrefixString;
            }
        }

        // The text box is sized to the full cell, so the background drawable fills the 32dp
        // square.
        strokesColumnView.setTextBoxSize(params.width, params.height);

        // Cells without a description are hidden from accessibility, so only hole-stroke cells and
        // stroke totals are read aloud.
        if (contentDescription != null) {
            text.setContentDescription(contentDescription);
        } else {
            text.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        cell.addView(strokesColumnView);
        frame.addView(cell);

        return frame;
    }

    // Creates a player score hole cell for the scorecard.
    //
    public final LinearLayout createHoleCell(Integer hole, Short score, Short par, Integer handicap) {
        // Builds a spoken description such as "<hole> 3, <par> 4, <strokes> 5". A null par or
        // score reads as the no-data text rather than a dash.
        String noDataText = getString(R.string.golf_lbl_no_data);
        String parText = GolfUtility.formatScoreOrDefault(noDataText, par);
        String scoreText = GolfUtility.formatScoreOrDefault(noDataText, score);
        String holeLabel = getString(R.string.golf_detail_scorecard_hole);
        String parLabel = getString(R.string.golf_detail_scorecard_par);
        String strokesLabel = getString(R.string.golf_detail_scorecard_strokes);
        StringBuilder contentDesc = new StringBuilder();
        contentDesc.append(holeLabel);
        contentDesc.append(" ");
        contentDesc.append(hole);
        contentDesc.append(", ");
        contentDesc.append(parLabel);
        contentDesc.append(" ");
        contentDesc.append(parText);
        contentDesc.append(", ");
        contentDesc.append(strokesLabel);
        contentDesc.append(" ");
        contentDesc.append(scoreText);
        String contentDescription = contentDesc.toString();
        // The variable holds a drawable resource, not a colour. It depends on both score and par,
        // either of which may be null, and is used as the cell background while the text colour
        // stays fixed.
        int color = GolfUtility.getScoreDrawableRes(score == null ? null : Integer.valueOf(score.shortValue()),
                par != null ? Integer.valueOf(par.shortValue()) : null);
        return this.createScoreCell(score, R.color.secondary_text, color, contentDescription, handicap);
    }


    // Creates a vertical divider for between scorecards cells.
    //
    public final View createDivider() {
    	
    	// Dividers are 1dp wide and fill the row's height, and they use TableRow layout params
    	// because they are added directly to table rows.
    	Resources resources = getResources();
    	
        View divider = new View(getActivity());
        divider.setBackgroundResource(R.color.color_divider);

        int pixelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, resources.getDisplayMetrics());
        TableRow.LayoutParams dividerParams = new TableRow.LayoutParams(pixelWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(dividerParams);

        return divider;
    }


    /**
     * Runs before any view exists; it keeps the context and requires the activity to implement
     * both listener interfaces.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.hostContext = context;

        // An activity that lacks either interface fails here with a ClassCastException that names
        // the context.
        try {
            FragmentActivity activity = getActivity();

            this.deleteListener = (IOnScorecardDeleteListener) activity;
            this.sharingListener = (IOnScorecardSharingListener) activity;
        } catch (ClassCastException exception) {
            throw new ClassCastException(context + " must implement OnScorecardDeleteListener");
        }

    }

    // Finds the FIT scorecard for this view.
    //
    @Nullable
    public static FitScorecard findScorecard(AbstractPlayCourseActivity playCourseActivity, int playerIndex) {

        // Returns null for a null activity, an index of -1, a missing wrapper or map, or no
        // matching entry.
        if (playCourseActivity != null) {

            FitScorecardWrapper wrapper = playCourseActivity.getFitScorecardWrapper();

            if (playerIndex != -1 && wrapper != null) {

                LongSparseArray<FitScorecard> playerScorecards = wrapper.scorecardsByUser;

                if (playerScorecards != null) {

                    // A linear scan over every stored scorecard; the map keys themselves are not
                    // used for the lookup.
                    int playerScorecardsCount = playerScorecards.size();

                    for (int index = 0; index < playerScorecardsCount; index++) {

                        FitScorecard fitScorecard = playerScorecards.valueAt(index);

                        // The index is matched against l(1) of each scorecard's round results;
                        // a scorecard without round results or without l(1) never matches.
                        // Iteration follows ascending key order, so the first match wins when
                        // entries share a value.
                        if (fitScorecard.roundResults != null && fitScorecard.roundResults.l(1) != null
                                && playerIndex == fitScorecard.roundResults.l(1)) {
                            return fitScorecard;
                        }
                    }
                }

            }

        }

        return null;
    }

    @OnClick(R.id.share_scorecard_button)
    public void onClickShareScorecard() {
        // The click does nothing when no listener was attached.
        if (this.sharingListener != null) {
            this.sharingListener.onShareRequested();
        }
    }

    @OnClick(R.id.delete_scorecard_button)
    public void onClickDeleteScorecard() {
        // The click does nothing when no listener was attached.
        if (this.deleteListener != null) {
            this.deleteListener.onScorecardDelete();
        }
    }

    // Called when the privacy button is clicked on.
    //
    @OnClick(R.id.change_scorecard_privacy_button)
    public void onClickChangeScorecardChangePrivacy() {

        // Seeds privacy the same way refreshScorecard does, in case the click arrives before any
        // refresh has seeded it.
        if (this.privacy == null) {
            if (this.scorecard != null && this.scorecard.isPrivateScorecard != null) {
                this.privacy = this.scorecard.isPrivateScorecard ? GolfRoundPrivacyType.PRIVATE : GolfRoundPrivacyType.PUBLIC;
            }
        }

        // With no known privacy there is nothing to toggle, so no dialog is shown.
        if (this.privacy == null) {
            return;
        }

        // The dialog always offers the opposite of the current setting: PRIVATE becomes PUBLIC and
        // anything else becomes PRIVATE.
        final GolfRoundPrivacyType newPrivacy = GolfRoundPrivacyType.PRIVATE.equals(this.privacy) ? GolfRoundPrivacyType.PUBLIC : GolfRoundPrivacyType.PRIVATE;

        Resources resources = getResources();
        String alertTitle = resources.getString(R.string.lbl_share_scorecard);
        // The message and the action label are chosen from the current setting: a public round
        // shows the not-shared texts, which describe the move to private.
        String alertMessage = resources.getString(GolfRoundPrivacyType.PUBLIC.equals(this.privacy) ?
                R.string.golf_not_shared_scorecard_message :
                R.string.golf_shared_scorecard_message);


        // The positive button applies the captured new privacy; cancel only dismisses, leaving the
        // field and the scorecard unchanged.
        new AlertDialogADABuilder(hostContext, 0)
                .setTitle(alertTitle)
                .setMessage(alertMessage)
                .setPositiveButton(
                        getString(GolfRoundPrivacyType.PUBLIC.equals(this.privacy) ?
                                R.string.golf_not_shared_scorecard_action :
                                R.string.golf_shared_scorecard_action).toUpperCase(),
                        (dialog, which) -> applyPrivacyChange(newPrivacy, dialog)
                )
                .setNegativeButton(
                        getString(R.string.lbl_cancel).toUpperCase(),
                        (dialog, which) -> dialog.dismiss()
                )
                .show();



    }

    /**
     * Runs from the dialog's positive button; the dialog is closed before any state changes.
     */
    public final void applyPrivacyChange(final GolfRoundPrivacyType newPrivacy, DialogInterface dialog) {
        dialog.dismiss();

        // The field changes even when there is no activity to persist to; in that case only the
        // icon is updated.
        this.privacy = newPrivacy;

        AbstractPlayCourseActivity playCourseActivity = (AbstractPlayCourseActivity) getActivity();

        if (playCourseActivity != null) {
            // The change is written to the activity's scorecard for the signed-in user, not to the
            // scorecard field shown here.
            if (playCourseActivity.getFitScorecardForSignedInUser() != null) {
                FitScorecard scorecard = playCourseActivity.getFitScorecardForSignedInUser();
                // E receives the privacy, and the private flag is true for any value other than
                // PUBLIC; then the activity builds and sends the update.
                scorecard.roundInfo.E(this.privacy);
                scorecard.isPrivateScorecard = this.privacy != GolfRoundPrivacyType.PUBLIC;

                playCourseActivity.updateScorecard(playCourseActivity.buildScorecardUpdate(scorecard));
            }
        }
        // Update the privacy button, if needed.
        if (mUIHandler != null) {
            // Posting the runnable updates the lock icon to the new value once it runs.
            mUIHandler.post(new UpdatePrivacyButtonRunnable());
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No container is passed as the root, so the inflated view gets no layout params from the
        // parent.
        return inflater.inflate(R.layout.fragment_scorecard_detail, null);
    }

    @Override
    public final void onPause() {

        Context context = getActivity();

        if (context != null) {
            // The application context must match the one used to register in onResume, or the
            // receiver would stay registered.
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this.scorecardReceiver);
        }

        super.onPause();
    }

    @Override
    public final void onResume() {

        // Registration happens before the refresh, so a data event during the refresh is still
        // caught.
        super.onResume();

        Context context = getActivity();

        if (context != null) {

            IntentFilter filter = new IntentFilter();
            // Scorecard data being created or changed both trigger a full refresh.
            filter.addAction("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.created");
            filter.addAction("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.changed");

            // Paired with the unregister in onPause, this limits broadcast-driven refreshes to the
            // resumed state.
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(this.scorecardReceiver, filter);

            this.refreshScorecard();
        }
    }

    /**
     * Every matching broadcast rebuilds the whole summary; none of the intent's content is read.
     */
    public final BroadcastReceiver scorecardReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {

            // Skipped when the fragment is detached, because the refresh needs the activity.
            if (getActivity() != null) {
                refreshScorecard();
            }

        }
    };

    // Populates the player score header, with player name and score.
    //
    public final void fillPlayerHeader(
            @Nullable RoundInfoMesg roundInfo,
            @Nullable RoundResultsMesg roundResults,
            @Nullable SparseArray<CourseHoleInfoMesg> courseHoleInfo,
            @Nullable SparseArray<PlayerHoleStatsMesg> playerHoleStats,
            int holesPlayed) {

        // Every value below needs the activity, so a detached fragment leaves the header
        // untouched.
        if (getActivity() == null) {
            return;
        }

        String playerName = null;
        Integer playerScore = null;
        Integer holesPar = null;
        String courseName = null;
        if (roundResults != null) {
            // The name comes from m(0) and the score from j(4). holesPar also takes j(4), so it
            // only serves as the non-zero test for the even-par text.
            playerName = roundResults.m(0);
            playerScore = roundResults.j(4);
            holesPar = roundResults.j(4);
        }

        if (this.scorecard != null && this.scorecard.roundInfo != null) {
            // For nine-plus-nine rounds the course name joins m(1) and m(16) through
            // NinePlusNineUtil; otherwise it is m(1) alone.
            if (NinePlusNineUtil.hasNinePlusNineData(this.scorecard)) {
                courseName = NinePlusNineUtil.combineScores(this.scorecard.roundInfo.m(1), this.scorecard.roundInfo.m(16));
            }
            else {
                courseName = this.scorecard.roundInfo.m(1);
            }

        }

        // Over/under is summed per hole as strokes h(2) minus par l(2). Holes with missing data or
        // -1 strokes are skipped, for example 5 on a par 4 and 3 on a par 4 give 0.
        int overUnderPar = 0;
        if(playerHoleStats != null && courseHoleInfo != null ){
            for(int holeIndex = 0; holeIndex < holesPlayed; holeIndex++){
                // Stats are read by position and course entries by hole-number key, the same
                // pairing used in fillScorecardNine.
                PlayerHoleStatsMesg playerHoleStatsMesg = playerHoleStats.valueAt(holeIndex);
                CourseHoleInfoMesg courseHoleInfoMesg = courseHoleInfo.get(holeIndex + 1);
                if(playerHoleStatsMesg == null || courseHoleInfoMesg == null)
                    continue;

                Byte scoreByte = playerHoleStatsMesg.h(2);
                if(scoreByte == null ||  scoreByte == -1 || courseHoleInfoMesg.l(2) == null){
                    continue;
                }
                overUnderPar += (scoreByte - courseHoleInfoMesg.l(2));
            }
        }

        // Now refresh in data in our player info header.

        GolfImageLoader imageLoader = new GolfImageLoader(this.getActivity());
        // The cached large profile image is used for the signed-in player's avatar.
        String playerProfileImgSmall = UserBizMgr.getSignedInUserProfileImageLargeFromCache();

        // The avatar is the first that applies: the signed-in user's cached image, then a saved
        // simulator avatar for another player, then an initials avatar from the name. Each break
        // skips the later choices.
        placeholderSet: {

            if (roundInfo != null) {

                Long profileId = roundInfo.k(19);

                // Players matching the signed-in profile id use the cached image. When no cached
                // image exists they fall through to the initials avatar.
                if (profileId.longValue() == UserBizMgr.getSignedInUserProfileIDFromCache()) {

                    if (playerProfileImgSmall != null) {
                        imageLoader.setModel(playerProfileImgSmall);
                        break placeholderSet;
                    }

                }

                else {
                    AbstractPlayCourseActivity playCourseActivity = (AbstractPlayCourseActivity) getActivity();

                    if (playCourseActivity != null && playCourseActivity.isGolfSimRound() && playerName != null) {
                        // Simulator avatars are looked up on file by profile id and player name;
                        // if no bitmap loads, the initials avatar is used instead.
                        Bitmap loadBitmap = GolfSimPlayerFileManager.loadBitmap(GolfSimPlayerFileManager.getAvatarFilePath(profileId.toString(), playerName));

                        if(loadBitmap != null) {
                            // The image loader takes PNG bytes, so the bitmap is converted before
                            // it is set on the builder.
                            byte[] pngBytes = GolfSimPlayerFileManager.toPngBytes(loadBitmap);
                            GlideImageLoader.Builder builder = imageLoader.builder;
                            builder.setResource(pngBytes);
                            imageLoader.builder = builder;
                            break placeholderSet;
                        }
                    }

                }
            }

            if (playerName != null) {
                // With no name or no initials, no model is set and only the placeholder drawable
                // shows.
                String playerInitials = GolfSimUtility.INSTANCE.getInitials(playerName);
                if(playerInitials != null) {
                	Bitmap responseBitmap = GolfSimPlayerFileManager.createInitialsAvatar(playerInitials);
                	byte[] pngBytes = GolfSimPlayerFileManager.toPngBytes(responseBitmap);
                	GlideImageLoader.Builder builder = imageLoader.builder;
                	builder.setResource(pngBytes);
                	imageLoader.builder = builder;
            	}
            }


        }

        // Fill the player's profile image or initials
        imageLoader.setPlaceholder(R.drawable.ic_default_user_profile_photo);
        // Every avatar, whatever its source, is cropped to a circle, and the default profile
        // drawable shows until it loads or when nothing was set.
        imageLoader.setTransformations(new CropCircleTransformation());
        imageLoader.loadIntoImageView(mPlayerImageProfile);

        // Fill the player name.
        mPlayerName.setText(playerName);

        // Fill the player score.
        String scoreText = GolfUtility.formatScoreOrDash(playerScore);
        // The score is a dash when j(4) is missing, and the accessibility text below relies on
        // that dash.
        mPlayerScore.setText(scoreText);

        // Fill the the "even par" or "over/under par" info.

        String over_under = "";
        // The even-par text appears only when j(4) is present and non-zero and the hole sum is 0.
        // Otherwise positive values get a "+", for example "+3", and negative values keep their
        // own sign.
        if (holesPar != null && holesPar != 0 && (overUnderPar == 0)) {
            over_under = mEvenPar;
        } else {
            over_under = GolfUtility.formatScoreOrDash(overUnderPar);
            over_under = "" + ((overUnderPar <= 0) ? over_under : "+" + over_under);
        }


        mPlayerOverUnderScore.setText(over_under);

        // A dash score means no score, and the over/under part is then left out of the spoken
        // text.
        boolean hasScore = !scoreText.equals("-");

        if (hasScore) {
            // Adjusts the spoken form: a dash reads as no data, the even-par text uses its readout
            // string, and a leading minus becomes the minus word, for example "-2" becomes
            // "<minus> 2".
            if (over_under.equals("-")) {
                over_under = getString(R.string.golf_lbl_no_data);
            } else if (over_under.equals(getString(R.string.golf_par_0))) {
                over_under = getString(R.string.golf_par_0_readout);
            } else if (over_under.startsWith("-")) {
                String negative_over_under = over_under.substring(1);
                String postfix = getString(R.string.lbl_minus);
                over_under = postfix + " " + negative_over_under;
            }
        } else {
            over_under = "";
        }

        // The whole header block is read as one item, such as "<score> 75 +3", or "<score>"
        // followed by the no-data text.
        String content_description = getString(R.string.lbl_score) + " " + (hasScore ? scoreText : getString(R.string.golf_lbl_no_data)) + " " + over_under;
        mPlayerScoreLayout.setContentDescription(content_description);

        // The course name is set even when it is null, which clears the text view.
        mCourseName.setText(courseName);
    }

    // Populates the player round statistics.
    //
    public final void fillRoundStats(
            @Nullable RoundResultsMesg roundResults,
            @Nullable SparseArray<PlayerHoleStatsMesg> playerHoleStats,
            int holesPlayed) {

        // Totals come from round results: l(8) for greens in regulation, l(7) for fairways and
        // l(9) for putts; all three stay null without results.
        Short girTotal = null;
        Short fwTotal = null;
        Short puttTotal = null;
        if (roundResults != null) {
            girTotal = roundResults.l(8);
            fwTotal = roundResults.l(7);
            puttTotal = roundResults.l(9);
        }


        // Both denominators are counted from the per-hole stats, not read from the results.
        int fwPossible = 0;
        int girPossible = 0;
        if (playerHoleStats != null) {
            for (int index = 0 ; index < holesPlayed ;  index++) {
                PlayerHoleStatsMesg playerHoleStatsMesg = playerHoleStats.valueAt(index);
                if(playerHoleStatsMesg == null)
                    continue;

                //If fairway-type for the player doesn't equal FairwayType.INVALID or FairwayType.NO_FAIRWAY
                if(playerHoleStatsMesg.t() != null && !GolfFairwayType.INVALID.equals(playerHoleStatsMesg.t())&& !GolfFairwayType.NO_FAIRWAY.equals(playerHoleStatsMesg.t()))
                    fwPossible++;

                //Check for Gir possible.
                Byte stat = playerHoleStatsMesg.h(2);
                // A hole counts toward possible greens when both its strokes h(2) and h(5) are
                // present and neither is -1.
                Byte gir = playerHoleStatsMesg.h(5);
                if(stat != null && stat != -1  && gir != null && gir != -1)
                    girPossible++;
            }
        }

        // Compute the fairway stuff.

        String fwStuff = GolfUtility.formatScoreOrDash(fwTotal);
        String totalFWString = GolfUtility.formatScoreOrDash(fwPossible);

        // A missing total with a known denominator is shown as zero, for example no results and 14
        // possible fairways give "0/14".
        if (fwStuff.equals("-") && !totalFWString.equals("-")) {
            fwStuff = "0";
        }

        mFairwaysValue.setText(fwStuff + "/" + totalFWString);
        // The spoken form is the fraction readout unless the denominator is a dash, in which case
        // it reads as no data.
        String content_description = totalFWString.equals("-") ? getString(R.string.golf_lbl_no_data) : getString(R.string.lbl_fraction_readout, fwStuff, totalFWString);
        mFairwaysValue.setContentDescription(content_description);

        // Compute the GIR stuff.

        String girStuff = GolfUtility.formatScoreOrDash(girTotal);
        String totalGIRString = GolfUtility.formatScoreOrDash(girPossible);

        Glog.debug2("PlaySummaryFragment", "fillRoundResults: girStuff  = " + girStuff + "   totalGIRString  = " + totalGIRString);

        // The same zero fallback as for fairways, so greens in regulation never shows a dash over
        // a number.
        if (girStuff.equals("-") && !totalGIRString.equals("-")) {
            girStuff = "0";
        }

        mGIRValue.setText(girStuff + "/" + totalGIRString);
        content_description = totalGIRString.equals("-") ? getString(R.string.golf_lbl_no_data) : getString(R.string.lbl_fraction_readout, girStuff, totalGIRString);
        mGIRValue.setContentDescription(content_description);

        // Compute the putts stuff.

        String puttStuff = GolfUtility.formatScoreOrDash(puttTotal);
        // Putts have no denominator; a dash is spoken as no data.
        mPuttsValue.setText(puttStuff);
        mPuttsValue.setContentDescription(puttStuff.equals("-") ? getString(R.string.golf_lbl_no_data) : puttStuff);
    }

    // Populates the scorecard.
    //
    public final void fillScorecardRows(
            @Nullable RoundResultsMesg roundResults,
            @Nullable SparseArray courseHoleInfo,
            @Nullable SparseArray playerHoleStats,
            int holesPlayed) {

        // Three layouts: 18 or more holes split into two halves, 10 to 17 holes show a full front
        // nine plus a back half, and 9 or fewer (including 0) show a padded front nine with an
        // empty back nine.
        boolean is9Holes = holesPlayed < 18 && holesPlayed >9;
        boolean isShortRound = holesPlayed <= 9;
        if (!is9Holes && !isShortRound) {
            // For 18 or more holes the split is at half the count, for example 18 gives 9 and 9,
            // and 27 gives 13 and 14.
            this.fillScorecardNine(roundResults, courseHoleInfo, playerHoleStats, holesPlayed, true);
            this.fillScorecardNine(roundResults, courseHoleInfo, playerHoleStats, holesPlayed, false);
        } else if(is9Holes){
            // Passing 9 makes the front half cover holes 1 to 9. The real count, being under 18,
            // makes the back half cover holes 10 to 18.
            this.fillScorecardNine(roundResults, courseHoleInfo, playerHoleStats, 9, true);
            this.fillScorecardNine(roundResults, courseHoleInfo, playerHoleStats, holesPlayed, false);
        }
        else {
            // A short round is padded to nine front cells, for example 7 holes still draw 9 cells,
            // and the missing ones show empty values.
            this.fillScorecardNine(roundResults, courseHoleInfo, playerHoleStats, holesPlayed < 9 ? 9 : holesPlayed, true);
            // In this branch holesPlayed is at most 9, so the empty back half always starts at
            // hole 10.
            int scorecardBack9FirstHole = (holesPlayed <= 9) ? 10 : holesPlayed+1;

            // Show empty back 9 view
            mScorecardBack9HoleNumbers.removeAllViews();
            // Holes 10 to 18 give nine numbered cells, matching a full back nine.
            for (int holeIndex = scorecardBack9FirstHole; holeIndex < 19; holeIndex++) {
                mScorecardBack9HoleNumbers.addView(createScoreCell(holeIndex, R.color.secondary_text, 0, null, null));
            }
            mScorecardBack9HoleNumbers.addView(this.createDivider());

            // Show empty back 9 pars Views
            mScorecardBack9Pars.removeAllViews();
            for (int holeIndex = scorecardBack9FirstHole; holeIndex < 19; holeIndex++) {
                mScorecardBack9Pars.addView(this.createScoreCell(null, R.color.color_primary, 0, null,null));
            }
            mScorecardBack9Pars.addView(this.createDivider());
            // The empty par total keeps the back par row the same width as a filled one.
            mScorecardBack9Pars.addView(this.createScoreCell(null, R.color.color_primary, 0, null,null));

            // Show empty back 9 golfShots Views
            mScorecardBack9Strokes.removeAllViews();
            for (int holeIndex = scorecardBack9FirstHole; holeIndex < 19; holeIndex++) {
                // Null values make each hole cell read no data for par and strokes, with no dots
                // and no score background.
                mScorecardBack9Strokes.addView(this.createHoleCell(holeIndex, null, null, null));
            }
            mScorecardBack9Strokes.addView(this.createDivider());

            // Set talkback for empty back 9 golfShots View
            Short strokesSum = null;
            String sectionForTalkback = getString(R.string.golf_scorecards_back_9);
            String talkbackTotals = getString(R.string.golf_detail_scorecard_totals);
            String talkbackPar = getString(R.string.golf_detail_scorecard_par);
            String talkbackParScore = getString(R.string.golf_lbl_no_data);
            String talkbackStrokes = getString(R.string.golf_detail_scorecard_strokes);
            String talkbackStrokesScore = getString(R.string.golf_lbl_no_data);
            // Both totals are spoken as no data, matching the empty stroke total cell added next.
            String contentDescription = sectionForTalkback + " " + talkbackTotals + ", " + talkbackPar + " " + talkbackParScore + ", " + talkbackStrokes + " " + talkbackStrokesScore;
            // The null total shows as a dash in the last cell of the back stroke row.
            mScorecardBack9Strokes.addView(this.createScoreCell(strokesSum, R.color.secondary_text, 0, contentDescription, null));
        }

    }
}
