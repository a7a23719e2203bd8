package com.garmin.android.apps.golf.ui.widget.scorecards;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.GuestRoundDetailDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO;
import com.garmin.android.apps.golf.ui.activities.scorecards.IScorecardDetailsProvider;
import com.garmin.android.apps.golf.ui.fragments.scorecards.ICollapsibleTableLayoutListener;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.android.apps.golf.v3.activity.data.HoleScoringDataKt;
import com.garmin.fit.GolfFairwayType;

import java.util.Arrays;

import org.joda.time.format.DateTimeFormatter;

/**
 * A scorecard table whose rows can be expanded or collapsed. Clicking one of the
 * header row views shows or hides all rows below the first one.
 */
public class CollapsibleScorecardTableLayout extends ScorecardTableLayout implements View.OnClickListener, ICollapsibleTableLayoutListener {

    /**
     * Also used as resource id 0, which setBackgroundResource treats as no background.
     */
    public static final int DEFAULT_INT = 0;

    private static final String LOG_TAG = "CollapsibleTableLayout";

    // Event listeners
    public ICollapsibleTableLayoutListener tableLayoutEventListener;

    // Interface references
    public IScorecardDetailsProvider scorecardProvider;

    // Views
    public TableLayout tableLayout;

    // Scoring type and running totals
    public String scoringType;
    /**
     * These totals are filled by addStrokesColumn and updateToTypeScoreView while cells are built,
     * and read by the out and in columns. initialize resets totalStrokes, backNineStrokes and
     * backNineTypeScore.
     */
    public int totalStrokes;
    public int backNineStrokes;
    public int backNineTypeScore;
    public int totalTypeScore;

    public boolean isGuestRound;
    /**
     * Flipped by onClick and set from outside by onTableSectionChanged.
     */
    public boolean isCollapsed;

    /**
     * Super constructor.
     *
     * @param aContext - The Activity Context.
     */
    public CollapsibleScorecardTableLayout(@NonNull FragmentActivity aContext) {
        super(aContext);
    }

    /**
     * Initialize a collapsible scorecard strip
     * @param isHeader - Whether the cells are clickable and the rows get a minimum height.
     * @param columnWidth - Minimum width of each cell.
     * @param headerHeight - Minimum height of each cell.
     * @param rowCount - Number of rows to create.
     * @param holeParArray - The par of each hole.
     * @param includeContextMenu - Whether an out column is inserted after the ninth hole.
     * @param matchIsPresent - Whether only the back nine is shown.
     * @param scoringType - The Scoring Type.
     * @param tag - Tag set on the clickable views in order to resolve the click.
     * @param matchScorecard - The scorecard of the player.
     * @param matchPlayer - The player, which may be a guest round.
     * @param scorecardProvider - Provider of the scorecard details.
     */
    public final void initialize(boolean isHeader, int columnWidth, int headerHeight, int rowCount, char[] holeParArray,
                            boolean includeContextMenu, boolean matchIsPresent, String scoringType, String tag,
                            @NonNull ScorecardDetailDTO matchScorecard, @NonNull Parcelable matchPlayer, @NonNull IScorecardDetailsProvider scorecardProvider) {
        this.scorecardProvider = scorecardProvider;
        this.scoringType = scoringType;
        totalStrokes = DEFAULT_INT;
        backNineStrokes = DEFAULT_INT;
        backNineTypeScore = DEFAULT_INT;
        TableRow.LayoutParams layoutParams;

        // Set the default height for a row of the table
        if (isHeader) {
            layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        }

        int numberOfHoles = holeParArray.length;
        String columnDescription = "";

        // The player may be a guest round
        GuestRoundDetailDTO chosenGuestRound = null;
        if (matchPlayer instanceof GuestRoundDetailDTO) {
            chosenGuestRound = (GuestRoundDetailDTO) matchPlayer;
            isGuestRound = true;
        }

        // Calculate the spacing required when a handicap is present in the layout
        int handicapDotsSpacerHeight = (int) getResources().getDimension(R.dimen.scorecard_handicap_height);
        int extraCellSpacerWidth = (int) getResources().getDimension(R.dimen.touch_target_min);
        ScorecardDetailDTO matchScorecardDetailDTO = matchScorecard;

        if (isHeader) {
            // Add the player's name to the description
            if (isGuestRound) {
                // Header tables start every cell description with the player's name. Other tables
                // leave this prefix empty.
                columnDescription = chosenGuestRound.name + ", ";
            } else {
                columnDescription = matchScorecardDetailDTO.roundPlayerName + ", ";
            }
        }

        int finishIndex = numberOfHoles;

        // One more column is needed for the out column
        if (includeContextMenu && !matchIsPresent) {
            // With 18 holes this gives 19 columns.
            finishIndex = finishIndex + 1;
        }
        int initialIndex = 0;

        // Only the back nine is shown
        if (matchIsPresent) {
            // Showing only the back nine starts at column 9 and keeps finishIndex at
            // numberOfHoles. With 18 holes, columns 9–17 are then holes 10–18, and no out column
            // is added.
            initialIndex = 9;
        }

        TableRow row;

        // Intialize the data columns of the table layout, based on the number of rows required
        for (int i = 0; i < rowCount; i++) {
            // Each row is one pass over all hole columns. The counters declared below start at
            // zero for every row, so each row's out and in columns total only that pass.
            row = new TableRow(context);

            // The row holding the strokes column needs room for the handicap dots
            boolean showHandicap = ((scoringType.equals("stroke_play") && i == 0)
                    || !scoringType.equals("stroke_play") && (i == 1));

            // Set initial values required to create the totals column values
            int totalPuttCount = DEFAULT_INT;
            int totalFairwaysAvailableBack = DEFAULT_INT;
            int totalFairwaysHitBack = DEFAULT_INT;
            int totalFairwaysAvailableFront = DEFAULT_INT;
            int totalFairwaysHitFront = DEFAULT_INT;
            int totalGirFront = DEFAULT_INT;
            int totalGirHoles = DEFAULT_INT;
            int totalGirBack = DEFAULT_INT;
            int totalGirBackHoles = DEFAULT_INT;
            int totalPuttCountBack = DEFAULT_INT;

            // Populate the next hole column
            for (int j = initialIndex; j < finishIndex; j++) {
                Short expectedStrokes;
                ScorecardHoleDTO matchingHole;

                // After the out column the hole index lags the column index by one
                int adjModifier = DEFAULT_INT;
                // The condition reduces to this: an out column is inserted, and this is column 9
                // or later. From that column on, the hole lags the column by one. With 18 holes,
                // columns 0–8 are holes 1–9. Column 9 is the out column, and its hole index
                // repeats hole 9. Columns 10–18 are holes 10–18.
                if ((matchIsPresent || includeContextMenu) && !(j < 9) && !matchIsPresent) {
                    adjModifier = -1;
                }
                int holeIndex = j + adjModifier;
                // holeParArray holds one digit character per hole, so Short.parseShort below turns
                // '4' into 4. Any other character throws NumberFormatException.
                int holeNumber = holeIndex + 1;

                // Get the par of the hole
                expectedStrokes = Short.parseShort(String.valueOf(holeParArray[holeIndex]));

                // Get the player data tied to the current hole
                if (isGuestRound) {
                    if (chosenGuestRound.holes != null) {
                        matchingHole = GolfUtility.findHoleByNumber(holeNumber, chosenGuestRound.holes);
                    } else {
                        matchScorecardDetailDTO = new ScorecardDetailDTO();
                        matchingHole = null;
                    }
                } else {
                    matchingHole = GolfUtility.findHoleByNumber(holeNumber, matchScorecardDetailDTO.holes);
                }

                // Fill the scorecard with the appropriate data
                GolfFairwayType fairwayType = GolfUtility.parseFairwayType(matchingHole);
                // -1 marks a hole without recorded putts. 0 putts is a real value and is shown and
                // counted.
                Short puttCount = -1;
                if (matchingHole != null && matchingHole.putts != null) {
                    puttCount = matchingHole.putts;
                }

                // Update the total fairways available and total fairways hit
                if (fairwayType != GolfFairwayType.INVALID && fairwayType != GolfFairwayType.NO_FAIRWAY) {
                    // Column 9 is counted in neither half. With the out column inserted, column 9
                    // is the out column, so hole 9 (column 8) is only counted once. Holes with an
                    // INVALID or NO_FAIRWAY type count neither as available nor as hit.
                    if (j < 9) {
                        totalFairwaysAvailableFront++;
                    } else if (j > 9) {
                        totalFairwaysAvailableBack++;
                    }

                    if (fairwayType == GolfFairwayType.IN_FAIRWAY) {
                        if (j > 9) {
                            totalFairwaysHitBack++;
                        } else if (j < 9) {
                            totalFairwaysHitFront++;
                        }
                    }
                }

                // Update the putt count
                String currentCellPuttDescription = "-";
                if (puttCount != -1) {
                    currentCellPuttDescription = puttCount.toString();
                    if (j > 9) {
                        totalPuttCountBack = totalPuttCountBack + puttCount;
                    } else if (j < 9) {
                        totalPuttCount = totalPuttCount + puttCount;
                    }
                }

                // Update the total number of GIRs
                String currentCellGirBoolean = "-";
                // GIR needs both the hole and recorded putts. A hole with putts but no strokes
                // reads "false" yet is left out of the GIR hole count.
                if (matchingHole != null && puttCount >= 0) {
                    if (matchingHole.strokes != null) {
                        boolean isGirHole = GolfUtility.isWithinMaxStrokes(expectedStrokes, matchingHole.strokes.byteValue(), puttCount.byteValue());
                        // The cell string is always "true", "false" or "-". updateGirView turns
                        // "-" into an unknown GIR.
                        currentCellGirBoolean = ("" + isGirHole);
                        if (j > 9) {
                            Glog.debug2(LOG_TAG, "initialize() : adding GIR to back nine index = " + j + " isGIR = " + isGirHole);
                            if (isGirHole) {
                                totalGirBack++;
                            }
                            totalGirBackHoles++;
                        } else if (j < 9) {
                            Glog.debug2(LOG_TAG, "initialize() : adding GIR to front nine index = " + j + " isGIR = " + isGirHole);
                            if (isGirHole) {
                                totalGirFront++;
                            }
                            totalGirHoles++;
                        }
                    } else {
                        currentCellGirBoolean = "false";
                    }
                }

                String columnHeaderParText = GolfUtility.formatScoreOrDefault(context.getString(R.string.golf_lbl_no_data), expectedStrokes);
                String holeDescription = columnDescription + context.getString(R.string.golf_detail_scorecard_hole) + " " + holeNumber;
                String parDescription = context.getString(R.string.golf_detail_scorecard_par) + " " + columnHeaderParText;

                // Add the "out" column after the front nine.
                if (includeContextMenu && !matchIsPresent && j == 9) {
                    // Each row gets its own out cell, lined up with that row's hole cells.
                    OutInColumnView linearLayoutOverlay = createOutInColumnView(layoutParams, columnWidth, headerHeight);
                    if (isHeader) {
                        linearLayoutOverlay.setTag(tag);
                        linearLayoutOverlay.setOnClickListener(this);
                    }
                    row.addView(linearLayoutOverlay);

                    // Par of the front nine
                    int totalParOut = ScorecardRoundHeaderTableLayout.sumHoleScores(holeParArray, 0);

                    // The out column reads running totals that earlier cells of this same row have
                    // filled in. addStrokesColumn adds to totalStrokes, and updateToTypeScoreView
                    // adds to totalTypeScore. At column 9 only holes 1–9 have been added, so nine
                    // holes of 4 strokes give 36 here. Building the out column before the hole
                    // cells changes these numbers.
                    int totalStrokesOut = totalStrokes;

                    int totalTypeScoreOut = totalTypeScore;

                    String outDescription = columnDescription + context.getResources().getString(R.string.golf_scorecards_out) + " " + context.getResources().getString(R.string.golf_detail_scorecard_totals) + ", ";
                    switch (scoringType) {
                        case "match_play":
                        case "stableford":
                        case "skins_game":

                            // Populate the out column
                            switch (i) {
                                case 0:
                                    linearLayoutOverlay.setViewText(totalTypeScoreOut + "");

                                    // Add the par to the column description
                                    String parText = context.getString(R.string.golf_stats_par_label) + " "
                                            + totalParOut + ", ";

                                    outDescription = outDescription.concat(parText);

                                    // Add the game type to the column description
                                    switch (scoringType) {
                                        case "match_play":
                                            outDescription = outDescription.concat(context.getResources().getString(R.string.lbl_points));
                                            break;
                                        case "stableford":
                                            outDescription = outDescription.concat(context.getResources().getString(R.string.lbl_score));
                                            break;
                                        case "skins_game":
                                            outDescription = outDescription.concat(context.getResources().getString(R.string.golf_match_type_skins_game));
                                            break;
                                    }

                                    outDescription = outDescription.concat(" " + totalTypeScoreOut);
                                    break;
                                case 1:
                                    linearLayoutOverlay.setViewText(totalStrokesOut + "");
                                    // The spacer lines the total up with the strokes cells, which
                                    // reserve room for handicap dots.
                                    linearLayoutOverlay.setHandicapDotsAlignmentSpacerVisibility(View.VISIBLE);
                                    outDescription = outDescription.concat(context.getResources().getString(R.string.golf_detail_scorecard_strokes) + " " + totalStrokesOut);
                                    break;
                                case 2:
                                    linearLayoutOverlay.setViewText(totalFairwaysHitFront + "/" + totalFairwaysAvailableFront);
                                    outDescription = outDescription.concat(context.getResources().getString(R.string.golf_lbl_fairways_hit) + " " + context.getString(R.string.lbl_fraction_readout, "" + totalFairwaysHitFront, totalFairwaysAvailableFront + ""));
                                    break;
                                case 3:
                                    linearLayoutOverlay.setViewText(totalGirFront + "/"
                                            + totalGirHoles);
                                    outDescription = outDescription.concat(context.getResources().getString(R.string.golf_lbl_gir_readout) + " " + context.getString(R.string.lbl_fraction_readout, "" + totalGirFront, totalGirHoles + ""));
                                    break;
                                case 4:
                                    linearLayoutOverlay.setViewText(totalPuttCount + "");
                                    outDescription = outDescription.concat(context.getResources().getString(R.string.golf_lbl_putts) + " " + totalPuttCount);
                                    break;
                                default:
                                    Glog.warn2(LOG_TAG, "populateOutColumn : Default case row not found at index = " + i);
                                    // continue moves on to the next column, so this out column
                                    // keeps no content description.
                                    continue;
                            }
                            break;
                        case "stroke_play":
                        case "scramble":

                            switch (i) {
                                case 0:
                                    linearLayoutOverlay.setViewText(totalStrokes + "");
                                    linearLayoutOverlay.setHandicapDotsAlignmentSpacerVisibility(View.VISIBLE);

                                    // Add the par to the column description
                                    String parText = context.getString(R.string.golf_stats_par_label) + " "
                                            + totalParOut + ", ";
                                    outDescription = outDescription.concat(parText);
                                    outDescription = outDescription.concat(context.getResources().getString(R.string.golf_detail_scorecard_strokes) + " " + totalStrokes);
                                    break;
                                case 1:
                                    linearLayoutOverlay.setViewText(totalFairwaysHitFront + "/" + totalFairwaysAvailableFront);
                                    outDescription = outDescription.concat(context.getResources().getString(R.string.golf_lbl_fairways_hit) + " " + context.getString(R.string.lbl_fraction_readout, "" + totalFairwaysHitFront, totalFairwaysAvailableFront + ""));
                                    break;
                                case 2:
                                    linearLayoutOverlay.setViewText(totalGirFront + "/"
                                            + totalGirHoles);
                                    outDescription = outDescription.concat(context.getResources().getString(R.string.golf_lbl_gir_readout) + " "
                                            + context.getString(R.string.lbl_fraction_readout, "" + totalGirFront, totalGirHoles + ""));
                                    break;
                                case 3:
                                    linearLayoutOverlay.setViewText(totalPuttCount + "");
                                    outDescription = outDescription.concat(context.getResources().getString(R.string.golf_lbl_putts) + " " + totalPuttCount);
                                    break;
                                default:
                                    Glog.warn2(LOG_TAG, "populateOutColumn  : Default case row not found at index = " + i);
                            }
                            break;
                        default:
                            Glog.warn2(LOG_TAG, "populateOutColumn : OUT COLUMN default case not handled. scoringType not recongnized = " + scoringType);
                    }
                    linearLayoutOverlay.setContentDescription(outDescription);
                } else {
                    View cellView;
                    switch (scoringType) {
                        case "match_play": {

                            TextView view;

                            switch (i) {
                                case 0: {
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                        break;
                                    }
                                    // Hole numbers start at 1. The index assumes the other
                                    // player's holes array is ordered by hole number, with hole 1
                                    // at index 0.
                                    int matchingHoleIndex = matchingHole.number - 1;
                                    ScorecardDetailsJsonDTO details = scorecardProvider.getDetails();
                                    ScorecardDetailDTO mainScorecard = null;
                                    // The first scorecard detail is taken as the main player's
                                    // scorecard, and its first guest round as the opponent.
                                    if (details != null && details.scorecardDetails != null && details.scorecardDetails[0] != null) {
                                        mainScorecard = details.scorecardDetails[0].scorecard;
                                    }

                                    // Compare the type score of the player with the one of the opponent
                                    short holeTypeScore = matchingHole.typeScore != null ? matchingHole.typeScore : (short) 0;
                                    short guestTypeScore;
                                    short playerTypeScore;
                                    if (isGuestRound) {
                                        guestTypeScore = holeTypeScore;
                                        ScorecardHoleDTO playerHole = null;
                                        if (mainScorecard != null && mainScorecard.holes != null) {
                                            playerHole = mainScorecard.holes[matchingHoleIndex];
                                        }
                                        if (playerHole != null) {
                                            playerTypeScore = playerHole.typeScore != null ? playerHole.typeScore : (short) 0;
                                        } else {
                                            playerTypeScore = 0;
                                        }
                                    } else {
                                        playerTypeScore = holeTypeScore;
                                        GuestRoundDetailDTO guestRound = null;
                                        if (mainScorecard != null && mainScorecard.guestRounds != null
                                                && mainScorecard.guestRounds.length > 0) {
                                            guestRound = mainScorecard.guestRounds[0];
                                        }
                                        ScorecardHoleDTO guestHole = null;
                                        if (guestRound != null && guestRound.holes != null && matchingHoleIndex < guestRound.holes.length) {
                                            guestHole = guestRound.holes[matchingHoleIndex];
                                        }
                                        // Without guest data for this hole, the guest score reads 0
                                        // for the comparison below. The hole then counts as a
                                        // tie only if the player's own score is also 0.
                                        guestTypeScore = (guestHole != null && guestHole.typeScore != null) ? guestHole.typeScore : (short) 0;
                                    }

                                    // An unscored hole with equal scores is a tie
                                    if (holeTypeScore == 0 && guestTypeScore == playerTypeScore) {
                                        // -2 is the code updateToTypeScoreView shows with the tie
                                        // label. 1 shows a win, and -1 shows a loss.
                                        holeTypeScore = -2;
                                    }
                                    updateToTypeScoreView(String.valueOf(holeTypeScore), view, matchingHole, holeDescription, parDescription);
                                    break;
                                }
                                case 1:
                                    cellView = addStrokesColumn(row, layoutParams, matchingHole, holeDescription, parDescription, formatStrokes(matchingHole, expectedStrokes));
                                    break;
                                case 2:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updateFairwayView(view, GolfUtility.parseFairwayType(matchingHole).name(), holeDescription);
                                    }
                                    break;
                                case 3:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updateGirView(view, currentCellGirBoolean, holeDescription);
                                    }
                                    break;
                                case 4:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updatePuttsView(view, currentCellPuttDescription, holeDescription);
                                    }
                                    break;
                                default:
                                    Glog.warn2(LOG_TAG, "populateMatchPlayColumn : Default case row not found at index = " + i);
                                    cellView = null;
                            }
                            break;
                        }
                        case "stableford": {

                            String stableforStringTypeScore = "-";
                            if (matchingHole != null && matchingHole.typeScore != null) {
                                stableforStringTypeScore = matchingHole.typeScore.toString();
                            }

                            TextView view;
                            switch (i) {
                                case 0:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updateToTypeScoreView(stableforStringTypeScore, view, matchingHole, holeDescription, parDescription);
                                    }
                                    break;
                                case 1:
                                    cellView = addStrokesColumn(row, layoutParams, matchingHole, holeDescription, parDescription, formatStrokes(matchingHole, expectedStrokes));
                                    break;
                                case 2:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updateFairwayView(view, GolfUtility.parseFairwayType(matchingHole).name(), holeDescription);
                                    }
                                    break;
                                case 3:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updateGirView(view, currentCellGirBoolean, holeDescription);
                                    }
                                    break;
                                case 4:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updatePuttsView(view, currentCellPuttDescription, holeDescription);
                                    }
                                    break;
                                default:
                                    Glog.warn2(LOG_TAG, "populateStablefordColumn : Default case row not found at index = " + i);
                                    cellView = null;
                            }
                            break;
                        }
                        case "scramble":
                        case "stroke_play": {

                            TextView view;
                            switch (i) {
                                case 0:
                                    cellView = addStrokesColumn(row, layoutParams, matchingHole, holeDescription, parDescription, formatStrokes(matchingHole, expectedStrokes));
                                    break;
                                case 1:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updateFairwayView(view, GolfUtility.parseFairwayType(matchingHole).name(), holeDescription);
                                    }
                                    break;
                                case 2:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updateGirView(view, currentCellGirBoolean, holeDescription);
                                    }
                                    break;
                                case 3:
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                    } else {
                                        updatePuttsView(view, currentCellPuttDescription, holeDescription);
                                    }
                                    break;
                                default:
                                    Glog.warn2(LOG_TAG, "populateStrokePlayColumn  : Default case row not found at index = " + i);
                                    cellView = null;
                            }
                            break;
                        }
                        case "skins_game": {

                            TextView view;
                            switch (i) {
                                case 0: {
                                    view = addTextCell(row, layoutParams);
                                    cellView = view;

                                    // If the hole data is not available, populate the cells with a dash.
                                    if (matchingHole == null) {
                                        populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, view, scoringType);
                                        break;
                                    }
                                    int matchingHoleNumber = matchingHole.number - 1;
                                    short tempTypeScore = matchingHole.typeScore != null ? matchingHole.typeScore : (short) 0;
                                    short skinsGameTypeScore = tempTypeScore;

                                    // Without a positive type score, check whether another player won the hole
                                    if (tempTypeScore < 1) {
                                        // A type score below 1 means this player took no skin. The
                                        // cell then gets -1 when another player won the hole and
                                        // -2 when nobody did.
                                        boolean hasWonHole = false;
                                        if (isGuestRound) {
                                            // For a guest round, the main player's hole is checked
                                            // first. The guest rounds are only scanned if the main
                                            // player did not win the hole.
                                            Short holeTypeScoreGuestRoundPrevious = scorecardProvider.getDetails().scorecardDetails[0].scorecard.holes[matchingHoleNumber].typeScore;
                                            hasWonHole = holeTypeScoreGuestRoundPrevious != null && holeTypeScoreGuestRoundPrevious >= 1;
                                        }
                                        if (!hasWonHole) {
                                            GuestRoundDetailDTO[] guestRounds = scorecardProvider.getDetails().scorecardDetails[0].scorecard.guestRounds;

                                            // Hole by hole analysis of the guest rounds
                                            for (GuestRoundDetailDTO guestRoundDetail : guestRounds) {
                                                ScorecardHoleDTO[] guestRoundHoles = guestRoundDetail.holes;

                                                // Guest rounds without data for this hole are skipped.
                                                if (guestRoundHoles != null && matchingHoleNumber < guestRoundHoles.length && guestRoundHoles[matchingHoleNumber] != null) {
                                                    ScorecardHoleDTO guestHoleData = guestRoundHoles[matchingHoleNumber];
                                                    short guestRoundTypeScore = guestHoleData.typeScore != null ? guestHoleData.typeScore : (short) 0;

                                                    // The identity check skips the round being displayed
                                                    // when it is itself one of the guest rounds.
                                                    if (guestHoleData != matchingHole) {
                                                        hasWonHole = guestRoundTypeScore >= 1;
                                                        if (hasWonHole) {
                                                            // The scan stops at the first other player who won
                                                            // the hole.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Update the final value of the type score
                                        skinsGameTypeScore = hasWonHole ? (short) -1 : (short) -2;
                                    }
                                    updateToTypeScoreView(String.valueOf(skinsGameTypeScore), view, matchingHole, holeDescription, parDescription);
                                    break;
                                }
                                case 1:
                                    cellView = addStrokesColumn(row, layoutParams, matchingHole, holeDescription, parDescription, formatStrokes(matchingHole, expectedStrokes));
                                    break;
                                case 2:
                                    view = addTextCell(row, layoutParams);
                                    updateFairwayView(view, GolfUtility.parseFairwayType(matchingHole).name(), holeDescription);
                                    cellView = view;
                                    break;
                                case 3:
                                    view = addTextCell(row, layoutParams);
                                    updateGirView(view, currentCellGirBoolean, holeDescription);
                                    cellView = view;
                                    break;
                                case 4:
                                    view = addTextCell(row, layoutParams);
                                    updatePuttsView(view, currentCellPuttDescription, holeDescription);
                                    cellView = view;
                                    break;
                                default:
                                    Glog.warn2(LOG_TAG, "populateSkinsPlayColumn : Default case row not found at index = " + i);
                                    cellView = null;
                            }
                            break;
                        }
                        default: {
                            Glog.warn2(LOG_TAG, "initialize() : OUT COLUMN default case not handled. scoringType not recognized = " + scoringType);
                            cellView = null;
                        }
                    }
                    if (cellView != null) {
                        cellView.setMinimumHeight(headerHeight);
                        cellView.setMinimumWidth(columnWidth);
                        if (showHandicap && cellView instanceof StrokesColumnView) {
                            StrokesColumnView temp = (StrokesColumnView) cellView;
                            temp.getTextView().setMinHeight(headerHeight);
                            temp.getTextView().setMinWidth(columnWidth);
                        }
                        if (isHeader) {
                            cellView.setTag(tag);
                            cellView.setOnClickListener(this);
                        }
                    }
                }
            }

            // The in column follows the last hole only for 18-hole tables that show both nines. It
            // is added even when no out column was inserted.
            if (numberOfHoles == 18 && !matchIsPresent) {
                OutInColumnView linearLayoutOverlay = createOutInColumnView(layoutParams, columnWidth, headerHeight);

                // Set the views to invisible to make the lines look consistent.
                linearLayoutOverlay.rightBorder.setVisibility(View.INVISIBLE);
                linearLayoutOverlay.rightBorder2.setVisibility(View.INVISIBLE);
                if (isHeader) {
                    linearLayoutOverlay.setTag(tag);
                    linearLayoutOverlay.setOnClickListener(this);
                }
                row.addView(linearLayoutOverlay);

                // The back nine starts at the tenth hole
                int backNineHolesStart = 9;

                // Calculate the appropriate par values, and total score count values for the "in" column.
                int totalParIn = ScorecardRoundHeaderTableLayout.sumHoleScores(holeParArray, backNineHolesStart);
                // backNineStrokes and backNineTypeScore only collect holes numbered above 9. They
                // hold the back nine once this row's hole loop has finished. Nine back holes of 4
                // strokes show 36 here, while totalStrokes holds 72.
                int totalStrokesIn = backNineStrokes;

                int totalScoreIn = backNineTypeScore;

                String inDescription = columnDescription + context.getResources().getString(R.string.golf_scorecards_in) + " " + context.getResources().getString(R.string.golf_detail_scorecard_totals) + ", ";
                switch (scoringType) {
                    case "match_play":
                    case "stableford":
                    case "skins_game":
                        // Populate the in column
                        switch (i) {
                            case 0: {
                                linearLayoutOverlay.setViewText(totalScoreIn + "");

                                // Add the par to the column description
                                String parText = context.getString(R.string.golf_stats_par_label) + " "
                                        + totalParIn + ", ";
                                inDescription = inDescription.concat(parText);

                                // Add the game type to the column description
                                switch (scoringType) {
                                    case "match_play":
                                        inDescription = inDescription.concat(context.getResources().getString(R.string.lbl_points));
                                        break;
                                    case "stableford":
                                        inDescription = inDescription.concat(context.getResources().getString(R.string.lbl_score));
                                        break;
                                    case "skins_game":
                                        inDescription = inDescription.concat(context.getResources().getString(R.string.golf_match_type_skins_game));
                                        break;
                                }
                                inDescription = inDescription.concat(" " + totalScoreIn);
                                linearLayoutOverlay.setContentDescription(inDescription);
                                break;
                            }
                            case 1:
                                linearLayoutOverlay.setViewText(totalStrokesIn + "");
                                linearLayoutOverlay.setHandicapDotsAlignmentSpacerVisibility(View.VISIBLE);
                                inDescription = inDescription.concat(context.getResources().getString(R.string.golf_detail_scorecard_strokes) + " " + totalStrokesIn);
                                linearLayoutOverlay.setContentDescription(inDescription);
                                break;
                            case 2:
                                linearLayoutOverlay.setViewText(totalFairwaysHitBack + "/" + totalFairwaysAvailableBack);
                                inDescription = inDescription.concat(context.getResources().getString(R.string.golf_lbl_fairways_hit) + " "
                                        + context.getString(R.string.lbl_fraction_readout, "" + totalFairwaysHitBack, totalFairwaysAvailableBack + ""));
                                linearLayoutOverlay.setContentDescription(inDescription);
                                break;
                            case 3:
                                linearLayoutOverlay.setViewText(totalGirBack + "/"
                                        + totalGirBackHoles);
                                inDescription = inDescription.concat(context.getResources().getString(R.string.golf_lbl_gir_readout) + " "
                                        + context.getString(R.string.lbl_fraction_readout, "" + totalGirBack, totalGirBackHoles + ""));
                                linearLayoutOverlay.setContentDescription(inDescription);
                                break;
                            case 4:
                                linearLayoutOverlay.setViewText(totalPuttCountBack + "");
                                inDescription = inDescription.concat(context.getResources().getString(R.string.golf_lbl_putts) + " " + totalPuttCountBack);
                                linearLayoutOverlay.setContentDescription(inDescription);
                                break;
                            default:
                                Glog.warn2(LOG_TAG, "populateInColumn : Default case row not found at index = " + i);
                        }
                        break;
                    case "stroke_play":
                    case "scramble":
                        switch (i) {
                            case 0: {
                                linearLayoutOverlay.setViewText(totalStrokesIn + "");
                                linearLayoutOverlay.setHandicapDotsAlignmentSpacerVisibility(View.VISIBLE);
                                String parText = context.getString(R.string.golf_stats_par_label) + " "
                                        + totalParIn + ", ";

                                inDescription = inDescription.concat(parText);
                                inDescription = inDescription.concat(context.getResources().getString(R.string.golf_detail_scorecard_strokes) + " " + totalStrokesIn);
                                linearLayoutOverlay.setContentDescription(inDescription);
                                break;
                            }
                            case 1:
                                linearLayoutOverlay.setViewText(totalFairwaysHitBack + "/" + totalFairwaysAvailableBack);
                                inDescription = inDescription.concat(context.getResources().getString(R.string.golf_lbl_fairways_hit) + " " + context.getString(R.string.lbl_fraction_readout, "" + totalFairwaysHitBack, totalFairwaysAvailableBack + ""));
                                linearLayoutOverlay.setContentDescription(inDescription);
                                break;
                            case 2:
                                linearLayoutOverlay.setViewText(totalGirBack + "/"
                                        + totalGirBackHoles);
                                inDescription = inDescription.concat(context.getResources().getString(R.string.golf_lbl_gir_readout) + " " + context.getString(R.string.lbl_fraction_readout, "" + totalGirBack, totalGirBackHoles + ""));
                                linearLayoutOverlay.setContentDescription(inDescription);
                                break;
                            case 3:
                                linearLayoutOverlay.setViewText(totalPuttCountBack + "");
                                inDescription = inDescription.concat(context.getResources().getString(R.string.golf_lbl_putts) + " " + totalPuttCountBack);
                                linearLayoutOverlay.setContentDescription(inDescription);
                                break;
                            default:
                                Glog.warn2(LOG_TAG, "populateInColumn  : Default case row not found at index = " + i);
                                linearLayoutOverlay.setContentDescription(inDescription);
                        }
                        break;
                    default: {
                        Glog.warn2(LOG_TAG, "populateInColumn : IN COLUMN default case not handled. scoringType not recognized = " + scoringType);
                        linearLayoutOverlay.setContentDescription(inDescription);
                    }
                }
            }
            // Header rows are at least one touch target high. The row that shows handicap dots
            // adds the dot height on top.
            if (isHeader) {
                if (showHandicap) {
                    row.setMinimumHeight(extraCellSpacerWidth + handicapDotsSpacerHeight);
                } else {
                    row.setMinimumHeight(extraCellSpacerWidth);
                }
            }
            // Rows are appended in order, so row 0 is the one that stays visible when collapsed.
            // tableLayout is never assigned in this class and must be set before initialize runs.
            tableLayout.addView(row);
        }
    }

    /**
     * Creates the strokes cell of a hole, adds it to the row and adds its strokes to the totals.
     * @param row: The row the cell is added to
     * @param layoutParams: Layout params to set the layout
     * @param matchingHole: The hole data, if available
     * @param columnDescription: The description of the hole
     * @param columnHeaderParText: The description of the hole's par
     * @param formattedStrokes: The stroke data separated by "&"
     * @return the created strokes column
     */
    public final StrokesColumnView addStrokesColumn(@NonNull TableRow row,
                                        @NonNull TableRow.LayoutParams layoutParams,
                                        @Nullable ScorecardHoleDTO matchingHole,
                                        @NonNull String columnDescription,
                                        @NonNull String columnHeaderParText,
                                        @Nullable String formattedStrokes) {
        int handicapScore = 0;
        StrokesColumnView strokesColumnView = new StrokesColumnView(context);
        strokesColumnView.sizeFixed = false;
        TextView textView = strokesColumnView.getTextView();
        row.addView(strokesColumnView);
        strokesColumnView.setLayoutParams(layoutParams);

        // If the hole data is not available, populate the cells with a dash
        if (matchingHole == null) {
            populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, textView, scoringType);
            strokesColumnView.showDots(handicapScore);
            strokesColumnView.setTextBoxSize(layoutParams.width, layoutParams.height);
        } else {
            String[] splitStrokes = null;
            if (formattedStrokes != null) {
                splitStrokes = formattedStrokes.split("&");
            }
            // The formatted strokes need at least three parts separated by "&". Index 0 is the
            // handicap and index 1 the gross strokes. For a string starting "1&5&", the cell shows
            // 5, and the drawable is picked for gross 5 and net 4.
            boolean foundStroke = splitStrokes != null && splitStrokes.length >= 3;
            if (foundStroke) {
                // splitStrokes[0] : handicap
                // splitStrokes[1] : currentGrossStroke
                String handicap = splitStrokes[0];
                String grossStrokes = splitStrokes[1];
                TextView holeScoreView = strokesColumnView.getTextView();

                boolean noMatchingStrokeInfo = grossStrokes == null && handicap == null;
                // A handicap part of "-" marks the stroke data as invalid, and the cell shows a
                // dash.
                boolean invalidStrokes = "-".equals(handicap);
                // if stroke info is not available populate cell with dash, with background
                if (noMatchingStrokeInfo) {
                    if (null != holeScoreView) {
                        // Resource id 0 removes the background.
                        holeScoreView.setBackgroundResource(DEFAULT_INT);
                        holeScoreView.setText("-");
                    }
                    // if the handicap says it's invalid, enter the default case.
                } else if (!invalidStrokes) {
                    // Get the informative text drawable as well as the text to display in the view
                    int holeDrawable = GolfUtility.getScoreDrawableRes(Integer.parseInt(grossStrokes), Integer.parseInt(grossStrokes) - Integer.parseInt(handicap));
                    holeScoreView.setText(grossStrokes);

                    // Set the secondary text color for each of the scores
                    int secondaryText = R.color.secondary_text;

                    // if there's a valid holeDrawable, set score background
                    if (holeDrawable > DEFAULT_INT) {
                        // Only an id above 0 is a score shape to draw.
                        Drawable backgroundDrawable = AppCompatResources.getDrawable(context, holeDrawable);
                        holeScoreView.setBackground(backgroundDrawable);
                        holeScoreView.setTextColor(ContextCompat.getColor(context, secondaryText));
                    } else {
                        // no drawable, clear view
                        strokesColumnView.setBackgroundResource(DEFAULT_INT);
                    }
                } else {
                    // Invalid stroke data values, default to no entry score.
                    holeScoreView.setBackgroundResource(DEFAULT_INT);
                    holeScoreView.setText("-");
                }
            } else {
                populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, textView, scoringType);
            }

            // Add to the total number of strokes for the total column
            Short strokes = matchingHole.strokes;
            Short handicap = matchingHole.handicapScore;

            // Make sure the strokes value is valid
            int currentGrossStroke = 0;
            // The dot count is strokes minus the hole's handicap score. For example, 5 strokes and
            // a handicap score of 4 give 1 dot. Without both values no dots are shown, and only a
            // positive count is added to the readout.
            if (strokes != null && handicap != null) {
                handicapScore = strokes - handicap;
            }
            strokesColumnView.showDots(handicapScore);
            strokesColumnView.setTextBoxSize(layoutParams.width, layoutParams.height);

            // Add to the total number of strokes
            if (strokes != null && strokes > 0) {
                currentGrossStroke = matchingHole.strokes.shortValue();
            }

            // Add the back nine strokes
            Short holeNumber = matchingHole.number;
            // A hole without a number still adds to totalStrokes but never to backNineStrokes.
            // Every call adds to the totals, so building a hole's strokes cell twice counts it
            // twice.
            if (holeNumber != null && holeNumber > 9) {
                backNineStrokes = backNineStrokes + currentGrossStroke;
            }
            // Missing, zero or negative stroke counts add 0 here.
            totalStrokes = totalStrokes + currentGrossStroke;
        }

        // Determine the correct stroke count to display on the scorecard
        String grossStrokeString = context.getResources().getString(R.string.golf_lbl_no_data);
        if (matchingHole != null) {
            grossStrokeString = GolfUtility.formatScoreOrDefault(grossStrokeString, matchingHole.strokes);
        }

        // Generate the complete description waiting to be set.
        columnDescription = columnDescription + ", " + columnHeaderParText + ", " + context.getString(R.string.golf_detail_scorecard_strokes) + " " + grossStrokeString;

        // Add the handicap to the accessibility readout.
        if (handicapScore > 0) {
            columnDescription = columnDescription.concat(", " + context.getResources().getString(R.string.leaderboard_details_handicap_prefix) + " " + handicapScore);
        }

        // Set the description that will be read out.
        textView.setContentDescription(columnDescription);

        return strokesColumnView;
    }

    /**
     * Handles an open or close event of the table.
     *
     * @param type - The event type, which can be: OPEN or CLOSE.
     * @param tag - tag to express what row in the scorecard needs to be handled.
     */
    @Override
    public final void onTableSectionChanged(String type, String tag) {
        Glog.debug2(LOG_TAG, "onCollapsibleLayoutEvent : tag = " + tag + " type = " + type);
        dispatchTableEvent(type, tag);
        // Only "CLOSE" marks the table collapsed, while dispatchTableEvent shows the rows only for
        // "OPEN". type must not be null.
        isCollapsed = type.equals("CLOSE");
    }

    public boolean getIsCollapsed () { return isCollapsed; }

    /**
     * Notifies the listener and shows or hides every row of the table except the first one.
     *
     * @param type - The event type, which can be: OPEN or CLOSE.
     * @param tag -  The tag that is identifying that tableEvent.
     */
    public final void dispatchTableEvent(String type, String tag) {

        ViewGroup mainScoreTableLayout = tableLayout;
        Glog.debug2(LOG_TAG, "tableLayoutEvent : type = " + type + " tag = " + tag);
        // The listener hears of the change before the rows of this table change.
        if (null != tableLayoutEventListener) {
            tableLayoutEventListener.onTableSectionChanged(type, tag);
        }

        int rowCount = mainScoreTableLayout.getChildCount();
        for (int i = 0; i < rowCount; i++) {
            View rowView = mainScoreTableLayout.getChildAt(i);
            if (rowView instanceof TableRow) {
                TableRow row = (TableRow) rowView;
                // The first row stays visible as the summary row. Only the rows below it are shown
                // or hidden, and children that are not TableRows are left alone.
                if (!mainScoreTableLayout.getChildAt(0).equals(rowView)) {
                    // Only "OPEN" shows the rows. Any other type hides them with GONE, which also
                    // frees their space.
                    row.setVisibility(type.equals("OPEN") ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Shows the fairway icon of a hole.
     *
     * @param button - The view that has to be updated.
     * @param holeFairway - The name of the fairway type of the hole.
     * @param columnDescription - The summary that needs to be added to the view's content description for
     * accessibility readout.
     */
    public final void updateFairwayView(@NonNull TextView button, @Nullable String holeFairway, @Nullable String columnDescription) {

        // Find the fairway type by its name
        GolfFairwayType fairwayType = Arrays.stream(GolfFairwayType.values()).filter(type -> type.name().equals(holeFairway)).findFirst().orElse(null);

        // fairwayType is null when the name is null or matches no GolfFairwayType.
        Integer fairwayHitIcon = HoleScoringDataKt.getFairwayIcon(fairwayType);
        // A missing icon is passed on as 0.
        Integer fairwayHitIconNotNull = fairwayHitIcon == null ? 0 : fairwayHitIcon;
        String fairwayHitDescription = HoleScoringDataKt.getFairwayDescription(fairwayType, context);
        populateCell(null, -1, fairwayHitIconNotNull, button, scoringType);

        // Generate the complete description waiting to be set for accessibility to be read out.
        String audible = columnDescription + ", " + fairwayHitDescription;
        button.setContentDescription(audible);
    }

    /**
     * Shows the GIR icon of a hole.
     *
     * @param button - The view that has to be updated.
     * @param holeCompGrBoolean - The string that states whether the hole was gir or not.true|false|-
     * @param columnDescription - The summary that needs to be added to the view's content description for
     * accessibility readout.
     */
    public final void updateGirView(@NonNull TextView button, @Nullable String holeCompGrBoolean, @Nullable String columnDescription) {
        // Make sure the hole gir boolean has been initialized properly
        Boolean isGreenInRegulation;
        // Null or "-" means unknown. Any other string goes through Boolean.parseBoolean, which
        // returns true only for "true", ignoring case.
        if (holeCompGrBoolean != null && !holeCompGrBoolean.equals("-")) {
            isGreenInRegulation = Boolean.parseBoolean(holeCompGrBoolean);
        } else {
            isGreenInRegulation = null;
        }

        Integer girIcon = HoleScoringDataKt.getGirIcon(isGreenInRegulation);
        Integer girIconNotNull = girIcon == null ? 0 : girIcon;
        String girBooleanReadout = HoleScoringDataKt.getGirReadout(isGreenInRegulation, context);
        populateCell(null, -1, girIconNotNull, button, scoringType);

        // Generate the complete description waiting to be set for accessibility to be read out.
        String audible = columnDescription + ", " + girBooleanReadout;
        button.setContentDescription(audible);
    }

    /**
     * This method updates the putts view for a particular hole's putt count.
     *
     * @param button - The view that has to be updated.
     * @param puttCount - The putt count of the hole, or "-".
     * @param columnDescription - The summary that needs to be added to the view's content description for
     * accessibility readout.
     */
    public final void updatePuttsView(@NonNull TextView button, @Nullable String puttCount, @Nullable String columnDescription) {
        // Inform the view of the number of putts that were required on the current hole
        String puttDescription;
        // Null and "-" both mean no putts were recorded. The cell shows a dash, and the readout
        // says there is no data.
        if (puttCount != null && !puttCount.equals("-")) {
            puttDescription = puttCount;
            populateCell(puttCount, R.color.secondary_text, 0, button, scoringType);
        } else {
            puttDescription = context.getString(R.string.golf_lbl_no_data);
            populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, button, scoringType);
        }

        // Generate the complete description waiting to be set for accessibility to be read out.
        String audible = columnDescription + ", " + context.getString(R.string.golf_lbl_putts) + " " + puttDescription;
        button.setContentDescription(audible);
    }

    /**
     * This method updates the typescore view for a particular hole's typescore.
     *
     * @param typeScore - The string that states the hole score.
     * @param button - The view that has to be updated.
     * @param matchingHole - The hole the type score belongs to.
     * @param columnDescription - The summary that needs to be added to the view's content description for accessibility readout.
     * @param defaultColumnHeaderParText - The description of the hole's par.
     */
    public final void updateToTypeScoreView(@Nullable String typeScore, @NonNull TextView button, @NonNull ScorecardHoleDTO matchingHole, @NonNull String columnDescription, @NonNull String defaultColumnHeaderParText) {
        Glog.debug2(LOG_TAG, "updateToTypeScoreView : typeScore = " + typeScore);

        // Only strings of digits reach the switch. A leading minus sign fails
        // TextUtils.isDigitsOnly, so such a type score shows a dash.
        String columnHeaderParText = "";
        // Populate the cell with a dash
        if (typeScore == null || !TextUtils.isDigitsOnly(typeScore)) {
            populateCell(GolfUtility.formatScoreOrDash(DEFAULT_INT), 0, 0, button, scoringType);
        } else {
            int numberOfPointsTowardsGame = Integer.parseInt(typeScore);

            switch (scoringType) {
                case "skins_game":
                    // Skins below 1 show a dash and add nothing to the totals. For example, "2" on
                    // hole 12 adds 2 to totalTypeScore and to backNineTypeScore.
                    boolean hasMatchedHole = numberOfPointsTowardsGame < 1;
                    String stringSkinsValue = context.getResources().getString(R.string.golf_match_type_skins_game);
                    if (!hasMatchedHole) {
                        // Add the type score to the totals
                        totalTypeScore = totalTypeScore + numberOfPointsTowardsGame;
                        // matchingHole.number is unboxed here, so it must not be null.
                        if (matchingHole.number > 9) {
                            backNineTypeScore = backNineTypeScore + numberOfPointsTowardsGame;
                        }
                        columnHeaderParText = stringSkinsValue + " " + typeScore;
                    } else {
                        typeScore = "-";
                        columnHeaderParText = stringSkinsValue + " " + context.getString(R.string.golf_lbl_no_data);
                    }
                    populateCell(typeScore, R.color.secondary_text, 0, button, scoringType);
                    break;
                case "stableford":
                    String stingScoreValue = context.getString(R.string.lbl_score);

                    if ("-".equals(typeScore)) {
                        typeScore = GolfUtility.formatScoreOrDash(DEFAULT_INT);

                        columnHeaderParText = stingScoreValue + " " + context.getString(R.string.golf_lbl_no_data);

                        // No drawable is required
                        populateCell(typeScore, 0, 0, button, scoringType);
                    } else {
                        DateTimeFormatter dateTimeFormatter = GolfUtility.isoDateTimeFormatter;
                        populateCell(typeScore, R.color.secondary_text, 0, button, scoringType);
                        // Add the type score to the totals
                        totalTypeScore = totalTypeScore + numberOfPointsTowardsGame;
                        if (matchingHole.number > 9) {
                            backNineTypeScore = backNineTypeScore + numberOfPointsTowardsGame;
                        }
                        columnHeaderParText = stingScoreValue + " " + typeScore;
                    }
                    break;
                case "match_play":

                    int activeHoleDrawableWinOrLoss = -2;
                    int matchResultLabel = R.string.golf_lbl_no_data;
                    String matchPlayValue = context.getString(R.string.lbl_match);

                    // Only a win (1) adds to the totals and gets the checkmark. Values without a
                    // case get drawable 0 and the no-data label.
                    switch (numberOfPointsTowardsGame) {
                        case 1:
                            // Add the type score to the totals
                            totalTypeScore = totalTypeScore + numberOfPointsTowardsGame;
                            if (matchingHole.number > 9) {
                                backNineTypeScore = backNineTypeScore + numberOfPointsTowardsGame;
                            }
                            activeHoleDrawableWinOrLoss = R.drawable.ic_checkmark;
                            matchResultLabel = R.string.lbl_won;
                            break;
                        case -1:
                            matchResultLabel = R.string.lbl_lost;
                            Glog.info2(LOG_TAG, "updateToTypeScoreView : default case : Do nothing.");
                            activeHoleDrawableWinOrLoss = -1;
                            break;
                        case -2:
                            matchResultLabel = R.string.golf_activity_tie_lbl;
                            break;
                        default:
                            Glog.info2(LOG_TAG, "updateToTypeScoreView : default case : Do nothing.");
                            activeHoleDrawableWinOrLoss = 0;
                    }

                    populateCell(null, R.color.secondary_text, activeHoleDrawableWinOrLoss, button, scoringType);
                    columnHeaderParText = matchPlayValue + " " + context.getString(matchResultLabel);
                    break;
                default:
                    Glog.warn2(LOG_TAG, "updateToTypeScoreView : Default case not handled. GolfScoringType not found. mScoringType = " + scoringType);
                    break;
            }
        }

        // Generate the complete description waiting to be set for accessibility to be read out.
        String audible = columnDescription + ", " + defaultColumnHeaderParText + ", " + columnHeaderParText;
        // The readout joins the hole description, the par text and the result text, in that order.
        button.setContentDescription(audible);
    }

    /**
     * Opens or closes the table when one of the header views is clicked.
     *
     * @param view - The view where the click originated from.
     */
    @Override
    public final void onClick(View view) {
        Glog.debug2(LOG_TAG, "onClick : scorecard for user :  " + view.getTag());
        // The state flips before the event is dispatched, so the dispatched type is the new state.
        isCollapsed = !isCollapsed;

        if (isCollapsed) {
            // The tag must be non-null. initialize sets the tag on every view it makes clickable,
            // and a null tag makes toString throw here.
            dispatchTableEvent("CLOSE", view.getTag().toString());
        } else {
            dispatchTableEvent("OPEN", view.getTag().toString());
        }
    }

    /**
     * Sets the listener that is notified of open and close events.
     *
     * @param tableLayoutEventListener - The activity or fragment callback listener.
     */
    public void setTableLayoutEventListener(ICollapsibleTableLayoutListener tableLayoutEventListener) {
        this.tableLayoutEventListener = tableLayoutEventListener;
    }
}
