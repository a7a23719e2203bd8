/*
 * Helpers for rounds split into two nines. One joins two score strings into a single display
 * string. The other reports whether a scorecard's round info has a non-empty m(16) value,
 * returning false when either object is null.
 */
package com.garmin.android.apps.golf.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.fit.Mesg;

public class NinePlusNineUtil {

    public static String combineScores(@NonNull String score, @NonNull String score2){
        // Scores of the form "a ~ b" are combined as "a ~ b/c"; anything else is joined with " + ".
        String[] result = score.split("~");
        String[] result2 = score2.split("~");
        if ((result.length == 2) && (result2.length == 2)){
            // For example "3 ~ 5" and "4 ~ 6" give "3 ~ 5/6", so the second score's part before
            // the tilde is dropped.
            return result[0].trim() + " ~ " + result[1].trim() + "/" + result2[1].trim();
        }
        else{
            return score.trim() + " + " + score2.trim();
        }
    }

    public static boolean hasNinePlusNineData(FitScorecard fitScorecard) {
        if (fitScorecard != null) {
            Mesg roundInfo = fitScorecard.roundInfo;
            if (roundInfo != null) {
                return !TextUtils.isEmpty(roundInfo.m(16));
            }
        }
        return false;
    }
}
