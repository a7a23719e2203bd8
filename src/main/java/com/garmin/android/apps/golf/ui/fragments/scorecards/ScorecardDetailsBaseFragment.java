package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.CourseSnapshotItemDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsItemJsonDTO;
import com.garmin.android.apps.golf.ui.activities.scorecards.IScorecardDetailsProvider;
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the scorecard details fragments (portrait, portrait pager, landscape): inflates the
 * subclass's layout and binds it, keeps the scorecard being shown, and builds the cells of the
 * hole, par and stroke rows.
 */
public abstract class ScorecardDetailsBaseFragment extends BaseGolfFragment {

    /** Score sentinel of an irregular hole result. */
    private static final short IRREGULAR_SCORE = -2;
    /** Score sentinel of a hole without a score. */
    private static final short NO_SCORE = -1;

    // Bound by ScorecardDetailsBaseFragment_ViewBinding
    public int mLeftColumnMaxWidth;
    public int mRightColumnMaxWidth;
    public int mLeftColomnMaxWidth;
    public int mRightColomnMaxWidth;
    public String mEvenPar;
    public String mInColumnHeader;
    public String mOutColumnHeader;
    public String mTotalsColumnHeader;

    /** The scoring type of the card in lower case: stroke_play, stableford, skins_game, match_play, scramble. */
    public String mGolfScoringTypeStr;
    public IScorecardDetailsProvider detailsProvider;

    /** Which of the card's scorecards is shown: 0 the player's, n the guest n. */
    public int scorecardIndex;
    public ScorecardDetailsItemJsonDTO scorecardDetailsJson;
    public CourseSnapshotItemDTO courseSnapshot;
    public ScorecardDetailDTO scorecardDetail;
    /** The pars of the course, one character per hole. */
    public char[] golfCardHoleScores;
    public int frontNineCount;
    /** The par total of the front half (of the whole card when it has no back half). */
    public int totalScore;
    public int backNineParTotal;

    /** Layout of the landscape table: number of players, rows per player and holes. */
    public int columnCount;
    public int maxColumns;
    public int holeCount;

    private Unbinder unbinder;

    /** The layout the fragment shows. */
    public abstract int getLayoutResId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /** Width of the screen in pixels. */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    private TextView buildCell() {
        TextView cell = new TextView(requireContext());
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        cell.setLayoutParams(params);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        cell.setPadding(0, padding, 0, padding);
        cell.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text));
        return cell;
    }

    /**
     * A cell showing a number (hole number, total), in the given text colour, on the given
     * background (0 for none); a null value leaves the cell empty.
     */
    public View buildScoreView(@Nullable Number value, @ColorRes int textColorRes, @DrawableRes int backgroundRes,
                               @Nullable String contentDescription, @Nullable Typeface typeface) {
        TextView cell = buildCell();
        cell.setText(value != null ? value.toString() : "");
        if (textColorRes != 0) {
            cell.setTextColor(ContextCompat.getColor(requireContext(), textColorRes));
        }
        if (backgroundRes != 0) {
            cell.setBackgroundResource(backgroundRes);
        }
        if (contentDescription != null) {
            cell.setContentDescription(contentDescription);
        }
        if (typeface != null) {
            cell.setTypeface(typeface);
        }
        return cell;
    }

    /** A par cell; a null par leaves the cell empty. */
    public View buildDefaultScoreView(@Nullable Number value) {
        return buildScoreView(value, R.color.secondary_text, 0, null, null);
    }

    /** The thin line between the holes and the totals of a row. */
    public View buildDividerView() {
        View divider = new View(requireContext());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        divider.setLayoutParams(new TableRow.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_divider));
        return divider;
    }

    /**
     * A score cell of a hole. A null score or -1 leaves it empty, -2 (irregular result) shows a
     * dash. In stroke play and scramble the strokes are marked against par: eagle or better and
     * birdie in circles, bogey and double bogey or worse in boxes. Each handicap stroke received on
     * the hole adds a dot.
     */
    public View buildStrokeView(int holeNumber, @Nullable Short score, @Nullable Short par, @Nullable Integer handicapStrokes) {
        TextView cell = buildCell();
        if (score == null || score == NO_SCORE) {
            cell.setText("");
            return cell;
        }
        if (score == IRREGULAR_SCORE) {
            cell.setText("-");
            return cell;
        }
        StringBuilder text = new StringBuilder(score.toString());
        if (handicapStrokes != null) {
            for (int i = 0; i < handicapStrokes; i++) {
                text.append('\u2022');
            }
        }
        cell.setText(text);
        boolean strokesScored = "stroke_play".equals(mGolfScoringTypeStr) || "scramble".equals(mGolfScoringTypeStr);
        if (strokesScored && par != null && par > 0) {
            int overPar = score - par;
            if (overPar <= -2) {
                cell.setBackgroundResource(R.drawable.background_score_eagle_circle);
            } else if (overPar == -1) {
                cell.setBackgroundResource(R.drawable.background_score_birdie_circle);
            } else if (overPar == 1) {
                cell.setBackgroundResource(R.drawable.background_score_bogey_box);
            } else if (overPar >= 2) {
                cell.setBackgroundResource(R.drawable.background_score_bogey_double_box);
            }
        }
        cell.setContentDescription(getString(R.string.golf_detail_scorecard_hole) + " " + holeNumber + ", "
                + getString(R.string.golf_detail_scorecard_strokes) + " " + score);
        return cell;
    }
}
