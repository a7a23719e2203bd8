package com.garmin.android.apps.golf.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.service.PlayerHoleResultsDTO;
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment;
import com.garmin.fit.GolfFairwayType;
import com.garmin.fit.PlayerHoleStatsMesg;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Provides utility methods for common operations in various parts of the Golf App.
 */

public final class GolfUtility {

    private static final String TAG = "GolfUtility";

    public static final DateTimeFormatter isoDateTimeFormatter = ISODateTimeFormat.dateTime();
    public static final DateTimeFormatter longDateFormatter =  DateTimeFormat.forPattern("d MMMM yyyy");
    public static final DateTimeFormatter weekYearDateFormatter = DateTimeFormat.forPattern("YYYY-MM-DD");
    public static final DateTimeFormatter isoDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    public static final DateTimeFormatter shortDateFormatter = DateTimeFormat.forPattern("MMM d, yyyy");
    public static final DateTimeFormatter monthDayYearTimeFormatter = DateTimeFormat.forPattern("MMMM d, yyyy @ h:mm a");
    public static final DateTimeFormatter monthDayFormatter = DateTimeFormat.forPattern("MMMM d");
    public static final DateTimeFormatter yearFormatter = DateTimeFormat.forPattern("yyyy");
    public static final DateTimeFormatter slashDateFormatter = DateTimeFormat.forPattern("M/d/yyyy");
    public static final DateTimeFormatter timeOfDayFormatter = DateTimeFormat.forPattern("h:mm a");

    static {
        DateTimeFormat.forPattern("h:mm a, MMM d");
        DateTimeFormat.forPattern("MMMMM d, YYYY");
        Uri.parse("content://com.garmin.android.apps.connectmobile.contentprovider.sso");
    }

    /**
     * Value used for missing data.
     */
    public static final short NO_DATA_SHORT = -1;


    /**
     * Calculates the total strokes handicap adjusted from the hole's handicap allotted strokes
     * and the total strokes, and stores it in the given hole.
     *
     * @param holeDTO the hole results to update
     * @param totalStrokes the total strokes of the hole
     * @return the total strokes handicap adjusted
     */
    public static Byte calculateTotalStrokesHandicapAdjusted(PlayerHoleResultsDTO holeDTO, Byte totalStrokes) {

        // Both branches compute totalStrokes minus the allotted strokes: 5 strokes with 1 allotted
        // gives 4, and 5 with -1 allotted gives 6. totalStrokes is unboxed here, so it must not be
        // null, and the byte cast wraps results outside -128 to 127.
        if (holeDTO.mHandicapAllottedStrokes != null && holeDTO.mHandicapAllottedStrokes != 0) {
            // Allotted strokes are positive, meaning the player gets strokes.
            if (holeDTO.mHandicapAllottedStrokes > 0) {
                // Positive allotted strokes are subtracted from the total.
                holeDTO.mTotalStrokesHandicapAdjusted =
                        (byte) (totalStrokes - holeDTO.mHandicapAllottedStrokes);
            }
            else {
                // Allotted strokes are negative, so their absolute value is added to the total.
                holeDTO.mTotalStrokesHandicapAdjusted =
                        (byte) (totalStrokes + (-holeDTO.mHandicapAllottedStrokes));
            }

            Glog.debug2(TAG, "calculateTotalStrokesHandicapAdjusted: "
                    + holeDTO.mTotalStrokesHandicapAdjusted);
        }
        else {
            Glog.debug2(TAG, "calculateTotalStrokesHandicapAdjusted: no mHandicapAllottedStrokes for this hole, setting equal to totalStrokes " + totalStrokes);
            // With no allotted strokes, a null totalStrokes is stored and returned unchanged.
            holeDTO.mTotalStrokesHandicapAdjusted = totalStrokes;
        }

        // The result is also left in holeDTO, so callers may read either one.
        return holeDTO.mTotalStrokesHandicapAdjusted;
    }

    /**
     * Capitalizes the first letter of a string.
     *
     * @param str The input string.
     * @return The string with the first letter capitalized.
     *         Does not change the other characters.
     */
    @NonNull
    public static String capitalizeFirst(@NonNull String str) {
        // An empty string throws, since substring(0, 1) needs one character. toUpperCase() uses
        // the default locale.
        return str.substring(0, 1).toUpperCase()
                .concat(str.substring(1));
    }

    /**
     * Deletes children before the directory itself, because File.delete() fails on a non-empty
     * directory. Returns whether the top-level path was removed; results for children are ignored.
     */
    public static boolean deleteRecursively(@NonNull File directory) {
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (null != files) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteRecursively(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            } else {
                // listFiles() returns null for a plain file or on an I/O error, so a plain file
                // passed in is never deleted.
                return false;
            }
        }
        // Fails if any child survived. A path that does not exist also returns false here.
        return (directory.delete());
    }


    /**
     * Iterate through existing holes and find the one with the number that matches the given parameter.
     *
     * @param number The hole number we want.
     * @return A {@link com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO} with a matching number, or null if not found.
     */
    @Nullable
    public static ScorecardHoleDTO findHoleByNumber(int number, @NonNull ScorecardHoleDTO[] holes) {
        // The first match wins; null entries and entries without a number are skipped.
        for (ScorecardHoleDTO hole : holes) {
            if (hole != null && hole.number != null && hole.number == number) {
                return hole;
            }
        }
        return null;
    }

    /**
     * Format a score, which could be invalid (null or no data) to a dash.
     *
     * @param score The score to format.
     * @return The stringified score or a dash for invalid data.
     */
    public static String formatScoreOrDash(Number score) {
        // Number.equals compares the boxed type as well as the value, so each zero type is listed
        // separately. -1 counts as missing only when boxed as a Short.
        if (score == null || score.equals((short) 0) || score.equals(0)
                || score.equals(0L) || score.equals(0F) || score.equals(0D)
                || score.equals(NO_DATA_SHORT)) {
            return "-";
        } else {
            return String.valueOf(score);
        }
    }

    /**
     * Format a score, which could be invalid (null or no data), falling back to a given value.
     *
     * @param score The score to format.
     * @param strInvalid The value to return if invalid.
     * @return The stringified score or strInvalid for invalid data.
     */
    public static String formatScoreOrDefault(String strInvalid, Number score) {
        String strScore = formatScoreOrDash(score);
        // Relies on "-" being the placeholder from formatScoreOrDash; a change there must be
        // mirrored here.
        if (strScore.equals("-")) {
            return strInvalid;
        } else {
            return strScore;
        }
    }

    /**
     * A null hole, a null outcome or an unrecognised name yields INVALID.
     */
    public static GolfFairwayType parseFairwayType(@Nullable final ScorecardHoleDTO mHole) {
        GolfFairwayType type = GolfFairwayType.INVALID;

        if (mHole != null && mHole.fairwayShotOutcome != null) {
            // Try and parse the fairway outcome name.
            String fairwayShotOutcome = mHole.fairwayShotOutcome;
            // Matching is case-sensitive, so "hit" falls to the default branch.
            switch (fairwayShotOutcome) {
                case "HIT":
                    type = GolfFairwayType.IN_FAIRWAY;
                    break;
                case "RIGHT":
                    type = GolfFairwayType.MISSED_RIGHT;
                    break;
                case "LEFT":
                    type = GolfFairwayType.MISSED_LEFT;
                    break;
                default:
                    try {
                        // Also accepts the exact enum constant names, such as "IN_FAIRWAY".
                        type = GolfFairwayType.valueOf(fairwayShotOutcome);
                    } catch (IllegalArgumentException error) {
                        Glog.error2(TAG, "fillWithData: Bad Enum: " + error.getMessage());
                    }
                    break;
            }
        }

        return type;
    }

    @Nullable
    public static String formatTimeAmPm(@Nullable DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        else {
            // The halfday text of pattern "a" depends on the default locale. Lowercase and dotted
            // forms become AM or PM, and other forms pass through unchanged.
            String str = timeOfDayFormatter.print(dateTime);

            str = str.replace("am", "AM");
            str = str.replace("a.m.", "AM");
            str = str.replace("pm", "PM");
            str = str.replace("p.m.", "PM");

            return str;
        }
    }

    @Nullable
    public static String formatDateTimeAmPm(@Nullable DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        else {
            // Same AM/PM normalisation as formatTimeAmPm, applied to the whole date and time
            // string.
            String str = monthDayYearTimeFormatter.print(dateTime);

            str = str.replace("am", "AM");
            str = str.replace("a.m.", "AM");
            str = str.replace("pm", "PM");
            str = str.replace("p.m.", "PM");

            return str;
        }
    }


    /*
     * Iterates through the holes and pulls the last completed hole from the FIT PlayerHoleStatsMsg
     */
    public static int getLastCompletedHole(@NonNull FitScorecard fitScorecard) {
        // Default to hole 1 if there is no completed hole data
        int lastHole = 1;

        // Returns the key of the hole with the newest timestamp. Returns 1 when there is no array,
        // when it is empty, or when all entries are null.
        SparseArray<PlayerHoleStatsMesg> holeArray = fitScorecard.playerHoleStats;

        if (null != holeArray) {
            int arraySize = holeArray.size();

            if (arraySize > 0) {
                com.garmin.fit.DateTime fitTime = null;

                for (int counter = 0; counter < arraySize; counter++) {
                    int key = holeArray.keyAt(counter);
                    PlayerHoleStatsMesg hole = holeArray.get(key, null);

                    if (hole != null) {
                        com.garmin.fit.DateTime tempTime = hole.getTimestamp();

                        // A hole with a null timestamp is taken only while no time has been found,
                        // and any later hole replaces it. Ties keep the earlier key, since the
                        // comparison is strict and SparseArray iterates keys in ascending order.
                        if (null == fitTime || (null != tempTime && tempTime.compareTo(fitTime) > 0)) {
                            Glog.debug2(TAG, "getLastCompletedHole: " + key + " is the newest w/ fitTime [" + tempTime + "]");
                            lastHole = key;
                            fitTime = tempTime;
                        }
                    }
                }
            }
        }

        return lastHole;
    }

    /**
     *
     * Returns overall score string formatted for display.
     *
     * @param context an Android Context
     * @param score total score vs. par
     * @return string formatted for display
     */
    @NonNull
    public static String formatToPar(@NonNull Context context, @Nullable Integer score) {
        // Positive scores get "+", so 3 gives "+3". Negatives already carry "-" from toString, so
        // -2 gives "-2". Null gives the no-value string.
        if (score != null) {
            if (score > 0) {
                return "+" + score;
            }
            else if (score == 0) {
                return context.getResources().getString(R.string.golf_par_0);
            }
            else {
                return Integer.toString(score);
            }
        }

        return context.getResources().getString(R.string.no_value_small);
    }


    /**
     * Adds + to positive numbers.
     * Returns overall score string formatted for display.
     *
     * @param context an Android Context
     * @param score   total score vs. par of round
     * @return string formatted for display
     */
    public static String formatParDifference(@NonNull Context context, @Nullable Integer score) {

        if (score != null) {
            if (score > 0) {
                // Unlike formatToPar, a space follows "+", so 3 gives "+ 3". Negatives use the
                // localized minus label with the absolute value and a trailing space, so -2 gives
                // the minus label followed by "2 ".
                return "+ " + score;
            } else if (score == 0) {
                return context.getResources().getString(R.string.golf_par_0_readout);
            } else {
                String minusSign = context.getResources().getString(R.string.lbl_minus);
                return minusSign + Math.abs(score) + " ";
            }
        } else {
            return context.getResources().getString(R.string.golf_lbl_no_data);
        }
    }


    /**
     * Keys of the golf scoring types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GolfScoringTypeKeys {
        /**
         * The array is an ordinary interface constant, so it exists at runtime even though the
         * annotation is kept only in source. A key here without a case in getRoundTypeString makes
         * that method return null.
         */
        String[] scoringTypeKeys = new String[]{
                "stroke_play",
                "stableford",
                "match_play",
                "skins_game",
                "scramble"
        };
    }

    /**
     * Keys of the driving range types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SolriNoTypeKeys {
        String[] solriNoTypeKeys = new String[]{
            "DRIVING_RANGE", "PUTTING", "CLUB_EVALUATION"
        };
    }

    /**
     * Returns null, with a warning, for a null key or any key other than the five handled.
     * Matching is case-sensitive.
     */
    @Nullable
    public static String getRoundTypeString(Context context, @GolfScoringTypeKeys String scoreType) {
        if (scoreType != null) {
            switch (scoreType) {
                case "match_play":
                    return context.getString(R.string.golf_scorecards_match_play);
                case "scramble":
                    return context.getString(R.string.golf_scorecards_scramble);
                case "skins_game":
                    return context.getString(R.string.golf_match_type_skins_game);
                case "stableford":
                    return context.getString(R.string.golf_scorecards_stableford);
                case "stroke_play":
                    return context.getString(R.string.golf_match_type_stroke_play);
                default:
                    Glog.warn2(TAG, "getRoundTypeStringFromKey : " + scoreType + " not found. Returning null.");
                    return null;
            }
        }
        else {
            Glog.warn2(TAG, "getRoundTypeStringFromKey : scoreType is null. Returning null.");
            return null;
        }

    }
    /**
     * Checks whether a stroke is within the maximum stroke range.
     *
     * @param maximumStrokes max number of strokes allowed (e.g. double bogey)
     * @param holeScore the number of strokes taken
     * @param holePar the par for the hole
     * @return a boolean whether within maximum stroke range
     */
    public static boolean isWithinMaxStrokes(Short maximumStrokes, byte holeScore, byte holePar) {
        // maximumStrokes is unboxed, so null throws. -1 in any argument means missing and returns
        // false. With maximumStrokes 4 and par 4, scores up to 6 pass and 7 fails.
        return maximumStrokes != -1 && holeScore != -1 && holePar != -1 && (holeScore - holePar) <= (maximumStrokes - 2);
    }

    /**
     * Launches the Garmin App Gateway in GCM if GCM is installed.
     *
     * @param requestType the request int sent to GCM to go to different activities.
     * @param unitID the watch's unit ID
     * @param context an Android Context
     */
    public static void launchGcmAppGateway(int requestType, long unitID, @NonNull Context context) {
        // When Connect Mobile is not installed, this only logs a warning.
        if (AndroidUtil.isConnectMobileInstalled(context)) {
            Intent intent = new Intent();
            // The explicit component means only this activity in that package can receive the
            // intent.
            intent.setComponent(
                    new ComponentName("com.garmin.android.apps.connectmobile", "com.garmin.android.apps.connectmobile.GarminAppGateway"));
            intent.putExtra("requestType", requestType);
            intent.putExtra("returnPackageName", "com.garmin.android.apps.golf");// App requestor's package name
            intent.putExtra("returnIntentName", ".ui.activities.HomePageActivity");

            // Request types that need the watch's unit ID
            if (requestType == 1 ||
                    requestType == 18 ||
                    requestType == 5 ||
                    requestType == 6 ||
                    requestType == 7 ||
                    requestType == 9 ||
                    requestType == 10 ||
                    requestType == 11 ||
                    requestType == 12 ||
                    requestType == 13) {
                // Only the request types listed above carry the unit ID; all others omit the
                // extra.
                intent.putExtra("GCM_deviceUnitID", unitID);
            }

            // A missing activity is logged and swallowed, and the caller gets no sign that nothing
            // launched.
            try {
                context.startActivity(intent);
            }catch (ActivityNotFoundException exception) {
                Glog.warn2(TAG, "Warning, unable to launch GCM GarminAppGateway. This is likely due to an outdated version of GCM on this device.");
            }
        }
        else {
            Glog.warn2(TAG, "GCM must be installed!");
        }
    }

    /**
     * Returns a drawable resource for the appropriate score marker for the hole
     *
     * @param score score for the hole
     * @param par par for the hole
     * @return drawable resource to describe score
     */
    @DrawableRes
    public static int getScoreDrawableRes(@Nullable Integer score, @Nullable Integer par) {
        // 0 means no marker. A score of 0 or -1 counts as missing; par is not checked for those
        // values.
        if (score == null || score == 0 || score == -1 || par == null) {
            return 0;
        }

        // For example, a score of 3 on a par 5 gives -2 and the eagle circle. A score equal to par
        // falls through to 0.
        int scoreDifference = score - par;

        if (scoreDifference <= -2) {
            return R.drawable.background_score_eagle_circle;
        } else if (scoreDifference == -1) {
            return R.drawable.background_score_birdie_circle;
        } else if (scoreDifference == 1) {
            return R.drawable.background_score_bogey_box;
        } else if (scoreDifference >= 2) {
            return R.drawable.background_score_bogey_double_box;
        }
        return 0;
    }

    /**
     * Shows an alert dialog with don't show again button
     *
     * @param dialogMainTextResID dialog main text
     * @param fragmentManager fragment manager
     * @param confirmationListener listener notified by the dialog
     */
    public static void showDoNotShowAgainDialog(@StringRes int dialogMainTextResID,
                                                 @NonNull FragmentManager fragmentManager,
                                                 DoNotShowAgainDialogFragment.IConfirmationListener confirmationListener){

        final String DIALOG_TAG = "DoNotShowAgainDialogFragment";

        // The tag check keeps a second copy from being added while one is already attached.
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            DoNotShowAgainDialogFragment dialog = new DoNotShowAgainDialogFragment();
            // A capacity of 4 matches the four entries below.
            Bundle args = new Bundle(4);
            args.putInt("dialog_title", R.string.leave_golf_app_alert_title);
            args.putInt("dialog_main_text", dialogMainTextResID);
            args.putInt("dialog_negative_button_text", R.string.lbl_cancel);
            args.putInt("dialog_positive_button_text", R.string.lbl_ok);
            dialog.setArguments(args);
            // The listener is held only in this field, not in the arguments Bundle.
            dialog.confirmationListener = confirmationListener;
            // Every caller passes the same preference key and the same title, whatever the message
            // text.
            dialog.showIfNotMuted(fragmentManager, R.string.pref_key_dialog_go_to_gcm);
        }
    }
}
