package com.garmin.android.apps.golf.ui.widget.scorecards;

import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.ui.activities.scorecards.IScorecardDetailsProvider;

public class ScorecardRoundHeaderTableLayout extends ScorecardTableLayout {

    public IScorecardDetailsProvider detailsProvider;

    /**
     * Sums the scores from the start hole; a start of 0 sums the first 9 holes only, any other start sums up to the
     * last hole.
     *
     * @param scores           array containing all 18 scores
     * @param startHoleInArray should navigate per hole from here
     * @return total strokes, or -1 when the array does not hold 18 scores
     */
    public static int sumHoleScores(char[] scores, int startHoleInArray) {
        int totalStrokes = 0;
        int totalHoles = 18;
        if (scores.length != totalHoles) {
            return -1;
        }

        int endHoleInArray = scores.length;
        // With start 0, indices 0-8 are summed (front nine). With start 9, indices 9-17 are summed
        // (back nine).
        if (startHoleInArray == 0) {
            endHoleInArray = 9;
        }

        for (int i = startHoleInArray; i < endHoleInArray; i++) {
            // Each char must be a single digit '0'-'9', or parseInt throws NumberFormatException.
            // So one hole holds at most 9 strokes here.
            totalStrokes += Integer.parseInt(String.valueOf(scores[i]));
        }
        return totalStrokes;
    }

    public ScorecardRoundHeaderTableLayout(FragmentActivity context) {
        super(context);
    }
}
