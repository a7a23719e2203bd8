/*
 * Builds and fills the cells of a scorecard table. formatStrokes encodes a hole's result as three
 * parts joined by "&". createOutInColumnView inflates the summary-column layout into an
 * OutInColumnView and assigns its public view fields. Cells are made with addTextCell and then
 * filled with populateCell. All instance methods use the context captured at construction.
 */
package com.garmin.android.apps.golf.ui.widget.scorecards;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO;
import com.garmin.android.apps.golf.util.GolfUtility;

public class ScorecardTableLayout extends TableLayout
{

    /**
     * Inflation and new TextViews use this activity directly, while color and drawable lookups go
     * through its application context.
     */
    public final Context context;

    public ScorecardTableLayout(FragmentActivity context)
    {
        super(context);
        this.context = context;
    }

    /**
     * @param shot Primary shot in the format from scorecard.
     * @param holePar The current hole par
     * @return Formatted string of "strokes minus par&strokes&strokes minus handicap score"
     */
    public static String formatStrokes(@Nullable ScorecardHoleDTO shot, @Nullable Short holePar)
    {
        // A null shot gives the same result as a shot with no strokes.
        if (shot == null) {
            return GolfUtility.formatScoreOrDash(0);
        }

        short strokes = shot.strokes == null ? 0 : shot.strokes;
        short handicap = shot.handicapScore == null ? 0 : shot.handicapScore;
        // handi is 0 unless both strokes and handicapScore are present; for strokes 5 and
        // handicapScore 1 it is 4.
        int handi = (shot.strokes != null && shot.handicapScore != null) ? strokes - handicap : 0;


        if (shot.strokes != null) {
            // A strokes value of -1 puts dashes in the first two parts, with the hole par in the
            // third.
            if(shot.strokes == -1){
                return "-" + "&" + "-" + "&" + holePar;
            }
            else {
                // A null holePar puts "-" in the first part. Example: strokes 5,
                // par 4, handicap 1 gives "1&5&4".
                return (holePar == null ? "-" : String.valueOf(strokes - holePar)) + "&" + shot.strokes + "&"+ handi;
            }
        }
        else {
            return GolfUtility.formatScoreOrDash(0);
        }
    }

    public final OutInColumnView createOutInColumnView(TableRow.LayoutParams outInLayoutParams, int strokesSize, int handicapSize){
        OutInColumnView outInColumnView = new OutInColumnView(context, null, 0);

        // With attachToRoot set to true, the layout's children go inside outInColumnView, so the
        // lookups below can find them. The OutInColumnView constructor leaves these fields null,
        // so they must be assigned here before getTextView or setViewText is called.
        LayoutInflater.from(context)
                .inflate(R.layout.scorecard_out_in_column_layout, outInColumnView, true);
        outInColumnView.text = (TextView) outInColumnView.findViewById(R.id.text);
        outInColumnView.leftBorder = outInColumnView.findViewById(R.id.left_border);
        outInColumnView.leftBorder2 = outInColumnView.findViewById(R.id.left_border_2);
        outInColumnView.rightBorder = outInColumnView.findViewById(R.id.right_border);
        outInColumnView.rightBorder2 = outInColumnView.findViewById(R.id.right_border_2);

        outInColumnView.handicapDotsAlignmentSpacer = outInColumnView.findViewById(R.id.handicap_dots_alignment_spacer);


        outInColumnView.setLayoutParams(outInLayoutParams);

        TextView inOutText = outInColumnView.getTextView();
        // handicapSize sets the minimum height and strokesSize the minimum width of the inner
        // text.
        inOutText.setMinHeight(handicapSize);
        inOutText.setMinWidth(strokesSize);

        return outInColumnView;
    }

    /**
     *
     * @param row Provides target TableRow (usually a TableRow within layout)
     * @param cellLayoutParams Provides sizing for the inner text
     * @return the created textView associated with newly created cell.
     */
    public final TextView addTextCell(@NonNull TableRow row, @NonNull TableRow.LayoutParams cellLayoutParams)
    {
        // Each call appends a new cell at the end of the row, so the column order follows the
        // order of the calls.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(1);
        view.setLayoutParams(cellLayoutParams);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTypeface(view.getTypeface(), Typeface.BOLD);

        row.addView(view);

        return view;
    }

    /**
     * Fills a cell with its text, text color and background. For match play a drawable of -2 shows a dash and -1
     * leaves the cell empty.
     */
    public final void populateCell(@Nullable String s,
                            @ColorRes int textColor,
                            @DrawableRes int cellDrawable,
                            @NonNull TextView view,
                            @NonNull String gameType)
    {
        if(s == null)
            s = "";

        Context appContext = context.getApplicationContext();

        // A textColor of zero or below leaves the view's current color unchanged.
        if (textColor > 0) {
            view.setTextColor(ContextCompat.getColor(appContext, textColor));
        }

        switch(gameType){
            case "match_play" :
                // Neither the -2 nor the -1 case touches the background, so whatever background
                // the view already has stays in place.
                if (cellDrawable == -2) {
                    view.setText("-");
                }
                else if(cellDrawable == -1) {
                    view.setText("");
                }
                else{
                    view.setText(s);
                    if (cellDrawable > 0) {
                        view.setBackground(AppCompatResources.getDrawable(appContext, cellDrawable));
                    }
                    else {
                        // A drawable of zero or below clears the background, so a reused view does
                        // not keep an earlier cell's background.
                        view.setBackgroundResource(0);
                    }
                }
                break;
            // Skins, stableford and any unrecognised game type all take this branch: set the text,
            // then set or clear the background.
            case "skins_game" :
            case "stableford" :
            default :
                view.setText(s);
                if (cellDrawable > 0) {
                    view.setBackground(AppCompatResources.getDrawable(appContext, cellDrawable));
                }
                else {
                    view.setBackgroundResource(0);
                }
        }

    }
}
