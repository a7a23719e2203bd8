/*
 * Renders a golf round's scorecard for landscape screens. The left column holds row labels, the
 * right column holds per-player totals, and the center holds a header table of hole numbers and
 * pars followed by one collapsible table per player. onViewCreated registers this fragment as a
 * layout-change listener and calls fillWithData, which reads the provider's summary and details,
 * picks the scoring type, sizes the rows (maxColumns per player plus a header row and a par row)
 * and fills columnTexts and columnDescriptions. The first layout change with new bounds derives
 * columnWidth and rowHeight, then builds the side columns, the round header and the player tables,
 * so the data must be filled first. With two or more players, every cell of a player carries that
 * player's name as its view tag, which links side cells to the player's table in scorecardLayouts;
 * a tap toggles both, and every section starts closed.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.GuestRoundDetailDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsItemJsonDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO;
import com.garmin.android.apps.golf.ui.activities.scorecards.IScorecardDetailsProvider;
import com.garmin.android.apps.golf.ui.widget.scorecards.CollapsibleScorecardTableLayout;
import com.garmin.android.apps.golf.ui.widget.scorecards.OutInColumnView;
import com.garmin.android.apps.golf.ui.widget.scorecards.ScorecardPlaceholderTableLayout;
import com.garmin.android.apps.golf.ui.widget.scorecards.ScorecardRoundHeaderTableLayout;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.fit.GolfFairwayType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ScorecardDetailsLandscapeFragment extends ScorecardDetailsBaseFragment implements View.OnLayoutChangeListener, ICollapsibleTableLayoutListener, View.OnClickListener {

    private static final String TAG = "ScorecardLandscapeFrag";

    /**
     * Round type value that marks a back-nine round; compared with the first scorecard's roundType
     * in both buildRoundHeader and onViewCreated.
     */
    private static final String BACK_9 = "BACK_9";

    /**
     * Width in pixels of one hole column, set by onLayoutChange through computeColumnWidth before
     * any builder reads it.
     */
    public int columnWidth;
    /**
     * Height in pixels of one row: the root height less a 16dp footer, divided over maxColumns + 2
     * rows.
     */
    public int rowHeight;

    /**
     * Stored in onViewCreated; its height drives rowHeight and the placeholder check run after
     * each toggle.
     */
    public View rootView;
    /**
     * Created only by addPlaceholderLayout, so it stays null with a single player and the
     * visibility check after a toggle does nothing.
     */
    public ScorecardPlaceholderTableLayout placeholderLayout;

    @BindView(R.id.scorecard_hscrollview)
    HorizontalScrollView mHScrollView;

    @BindView(R.id.left_column)
    LinearLayout mLeftColumn;

    @BindView(R.id.right_column)
    LinearLayout mRightColumn;

    @BindView(R.id.scorecard_center_container)
    LinearLayout mCenterContainer;

    /**
     * Set in onViewCreated: isBackNine from the first scorecard's roundType, isEighteenHoles when
     * the course has 18 par characters.
     */
    public boolean isBackNine;
    public boolean isEighteenHoles;
    /**
     * Zero-based index of the first hole played, taken from the first hole's number in
     * onViewCreated; 9 or more means the round starts on the back nine.
     */
    public int startHoleIndex = 0;

    /**
     * Maps a player's name to that player's collapsible table. buildLeftRightColumns seeds it with
     * null values, and buildScorecardTables stores the tables when there are two or more players.
     * Keys are names, so two players with the same name share one entry.
     */
    public HashMap<String, CollapsibleScorecardTableLayout> scorecardLayouts;

    /** Texts of the totals column, one per row: header, par, then each player's rows. */
    public String[] columnTexts;
    /**
     * Spoken value per totals row, parallel to columnTexts; a null entry makes
     * buildLeftRightColumns hide that cell from accessibility, as for the header row.
     */
    public String[] columnDescriptions;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the activity's options menu.
        setHasOptionsMenu(true);
    }

    // OnLayoutChange listener when view is added
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs only once details with course snapshots exist, because the builders below index the
        // first snapshot and the first scorecard detail.
        if (detailsProvider != null && detailsProvider.getDetails() != null &&
            detailsProvider.getDetails().courseSnapshots != null) {
            // A layout pass that keeps the same bounds is ignored, so building waits for a pass
            // that gives the root its size.
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {

                int screenWidth = getScreenWidth();
                int mainScreenHeight = rootView.getHeight();

                // the unit dimensions we will use when creating columns
                columnWidth = computeColumnWidth(screenWidth, isEighteenHoles);
                // density is the display's pixels-per-dp factor, so the footer is 16dp converted
                // to pixels.
                float xxhdpi = getResources().getDisplayMetrics().density;
                int footerHeight = (int) (16 * xxhdpi);
                // maxColumns + 2 rows share the height. Example: a 1000px root at density 3 gives
                // a 48px footer; with maxColumns 4 that is 952 / 6 = 158px per row, with integer
                // division dropping the remainder.
                rowHeight = (mainScreenHeight - footerHeight) / (maxColumns + 2);

                // programmatically assign the left & right side sets of columns
                buildLeftRightColumns();

                // insert a column to hold the top heading info row
                buildRoundHeader();

                // create the table rows that will be the main body
                buildScorecardTables();

                // Removing the listener after one build keeps later layout passes from appending a
                // second set of cells, headers and tables to the same containers.
                rootView.removeOnLayoutChangeListener(this);

                // with a single player there is no placeholder layout
                if (columnCount > 1) {
                    addPlaceholderLayout(); // the ghost table that keeps the width when a player's table is collapsed
                }
            }
        }
    }

    /**
     * Depth-first search below root for views whose tag equals the given string; root itself is
     * not tested, and a matching group's descendants are listed before the group. The result keeps
     * traversal order, which onTableSectionChanged relies on to pair left and right cells by
     * index. Views with no tag never match, so spacer rows are skipped.
     */
    public static ArrayList findViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> foundViews = new ArrayList<View>();
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                foundViews.addAll(findViewsByTag((ViewGroup) child, tag));
            }
            final Object tagObj = child.getTag();
            if (tagObj != null) {
                if (tagObj.equals(tag)) {
                    foundViews.add(child);
                }
            }
        }
        return foundViews;
    }

    /**
     * Event handler for ICollapsibleTableLayoutListener callbacks from the collapsible player tables.
     * @param type - whether the table is opening or closing
     * @param tag  - the tag used to locate the particular collapsible table. We use this to collapse the right tables
     */
    @Override
    public final void onTableSectionChanged(@NonNull String type, @NonNull String tag) {
        Glog.debug2(TAG, "onCollapsibleLayoutEvent : tag = " + tag + " type = " + type);

        // The left and right columns are built in the same row order with the same tags, so entry
        // k of each list belongs to the same row.
        ArrayList leftChildren = findViewsByTag(mLeftColumn, tag);
        ArrayList rightChildren = findViewsByTag(mRightColumn, tag);

        // A type other than OPEN or CLOSE changes no cells but still schedules the placeholder
        // check below.
        if (type.equals("OPEN")) {
            int rowNum = 0;
            for (View v : (ArrayList<View>) leftChildren) {
                // Index 0 is the player's name row, which stays visible so the section can be
                // reopened; only the rows after it are shown or hidden, on both sides.
                if (rowNum > 0) {
                    v.setVisibility(View.VISIBLE); // make the cells visible
                    ((View) rightChildren.get(rowNum)).setVisibility(View.VISIBLE);
                }
                rowNum++;
            }

        } else if (type.equals("CLOSE")) {
            int rowNum = 0;
            for (View v : (ArrayList<View>) findViewsByTag(mLeftColumn, tag)) {
                if (rowNum > 0) {
                    v.setVisibility(View.GONE);
                    ((View) rightChildren.get(rowNum)).setVisibility(View.GONE); // hide the stats
                }
                rowNum++;
            }
        }

        // The container's new height is known only after the next layout pass, so the placeholder
        // decision waits for a global layout and then unregisters itself, running once per toggle.
        mCenterContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCenterContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                float screenHeight = rootView.getHeight();
                float newHeight = mCenterContainer.getMeasuredHeight();
                if (placeholderLayout != null) {
                    // If the tables overflow the root's height, the placeholder takes no space.
                    // Otherwise it keeps its space and is drawn only for an 18-hole round that is
                    // not a back nine, the same rule addPlaceholderLayout applies when it is
                    // created.
                    if (newHeight > screenHeight) {
                        placeholderLayout.setVisibility(View.GONE); // hide the collapsed placeholder
                    } else if (!isEighteenHoles || isBackNine) {
                        placeholderLayout.setVisibility(View.INVISIBLE); // keep its space, but don't show it
                    } else {
                        placeholderLayout.setVisibility(View.VISIBLE); // show the collapsed placeholder
                    }
                }
            }
        });
    }

    /**
     * Set to this fragment by addPlaceholderLayout; while it is null, onClick does nothing, which
     * is the case with a single player.
     */
    public ScorecardDetailsLandscapeFragment rootFragment;

    @Override
    public final void onClick(View view) {
        // Tags are player names, set on side-column cells only when there are two or more players.
        Object tag = view.getTag();
        if (rootFragment != null && tag != null) {
            CollapsibleScorecardTableLayout layout = scorecardLayouts.get(tag.toString());
            // The table's current state picks the direction: a collapsed table opens and an open
            // one closes. The side cells are toggled first through rootFragment.
            boolean wasLayoutCollapsed = layout.getIsCollapsed();
            rootFragment.onTableSectionChanged(wasLayoutCollapsed ? "OPEN" : "CLOSE", view.getTag().toString());

            // pass the player name tag along to simulate the events
            Set<Map.Entry<String, CollapsibleScorecardTableLayout>> entries = scorecardLayouts.entrySet();
            // The loop finds the map entry holding the tapped table and sends the table a
            // direction taken from its own collapsed flag, with the player name as the tag.
            for (Map.Entry<String, CollapsibleScorecardTableLayout> entry : entries) {
                CollapsibleScorecardTableLayout playerTable = entry.getValue();
                if (playerTable.equals(layout)) {
                    playerTable.onTableSectionChanged(playerTable.getIsCollapsed() ? "OPEN" : "CLOSE", entry.getKey());
                }
            }
        }
    }

    /**
     * Appends a blank full-width row to the given column, its height taken from the
     * scorecard_handicap_height dimension.
     */
    public final void addSpacerRow(LinearLayout column) {
        int digitHeight = (int) getResources().getDimension(R.dimen.scorecard_handicap_height);
        LinearLayout.LayoutParams spacerRow = new LinearLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, digitHeight);
        Space space = new Space(getActivity());
        space.setLayoutParams(spacerRow);
        column.addView(space);
    }

    /**
     * Number of holes on the course, the length of holePars; 0 when the course has no pars. A
     * value of 18 is what makes isEighteenHoles true.
     */
    public int holeCount2 = 0;
    /**
     * One character per hole, from the course's holePars string; fillWithData parses each
     * character as a single-digit par, and the header shows it as is.
     */
    public char[] holePars = null;

    @Override
    public final int getLayoutResId() {
        Glog.debug2(TAG, "getLayout ");
        return R.layout.scorecard_landscape_layout;
    }

    /**
     * Builds the header rows with the hole numbers and their pars, plus the "Out" and "In" columns for 18 holes.
     */
    public final void buildRoundHeader() {
        // The header is added to the center container before buildScorecardTables runs, so it sits
        // above the player tables.
        FragmentActivity activity = getActivity();
        ScorecardRoundHeaderTableLayout rowView = new ScorecardRoundHeaderTableLayout(activity);
        TableLayout tableLayout = new TableLayout(activity);
        TableRow holeRow = new TableRow(activity);
        TableRow parRow = new TableRow(activity);
        tableLayout.addView(holeRow);
        tableLayout.addView(parRow);
        rowView.addView(tableLayout);
        rowView.setTag("LandScorecardRoundHdr");
        mCenterContainer.addView(rowView);

        int cellWidth = this.columnWidth;
        int cellHeight = this.rowHeight;
        rowView.detailsProvider = this.detailsProvider;
        ScorecardDetailsJsonDTO details = rowView.detailsProvider.getDetails();
        ScorecardDetailsItemJsonDTO detailsItem = details.scorecardDetails[0];
        // Pars come from the first course snapshot, and the count of par characters decides
        // whether the header uses the full 18-hole layout.
        char[] pars = details.courseSnapshots[0].holePars.toCharArray();
        int parCount = pars.length;
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // A back-nine round starts at column 9 and gets neither an Out column nor an In column.
        boolean isBackNineRound = detailsItem.scorecard.roundType.equals(BACK_9);
        Glog.debug2("LandScorecardRoundHdr",
                "configureCells : isBackNine ? " + isBackNineRound + "   scorecardDetailsItemJsonDTO.scorecard.roundType = "
                + detailsItem.scorecard.roundType + "   gridItemHeight = " + cellHeight);
        Resources resources = rowView.getResources();
        boolean isFullRound = parCount == 18;

        // a full front-nine-first round gets one extra column for "Out"
        int columnEnd;
        // Example: an 18-hole front-first round loops over columns 0 to 18, one more than the
        // holes, which makes room for Out at column 9.
        if (isFullRound && !isBackNineRound) {
            columnEnd = parCount + 1;
        } else {
            columnEnd = parCount;
        }
        Context context = rowView.context;
        for (int column = isBackNineRound ? 9 : 0; column < columnEnd; column++) {
            // Column 9 of a full front-first round is the Out column: a bold label in the hole row
            // and, in the par row, the front-nine par total summed from index 0.
            if (isFullRound && !isBackNineRound && column == 9) {
                OutInColumnView outLabel = rowView.createOutInColumnView(params, cellWidth, cellHeight);
                TextView outLabelText = outLabel.getTextView();
                outLabelText.setTypeface(outLabelText.getTypeface(), Typeface.BOLD);
                outLabelText.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
                outLabelText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                outLabel.setViewText(resources.getString(R.string.golf_detail_scorecard_out_score));
                holeRow.addView(outLabel);
                OutInColumnView outPar = rowView.createOutInColumnView(params, cellWidth, cellHeight);
                TextView outParText = outPar.getTextView();
                outParText.setTextColor(ContextCompat.getColor(context, R.color.black));
                outParText.setTypeface(outParText.getTypeface(), Typeface.BOLD);
                outParText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                parRow.addView(outPar);
                outPar.setViewText("" + ScorecardRoundHeaderTableLayout.sumHoleScores(pars, 0));
            } else {
                // columns after "Out" are shifted by one
                int holeIndex;
                // Columns map directly to holes, except after Out in a full front-first round,
                // where the index drops by one. Example: column 12 there gives hole index 11,
                // shown as hole 12 with pars[11]; in a back-nine round, column 12 is hole index
                // 12.
                if (!isFullRound && !isBackNineRound || column < 9 || isBackNineRound) {
                    holeIndex = column;
                } else {
                    holeIndex = column - 1;
                }
                TextView holeCell = rowView.addTextCell(holeRow, params);
                holeCell.setMinHeight(cellHeight);
                holeCell.setMinWidth(cellWidth);
                holeCell.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
                holeCell.setText("" + (holeIndex + 1));
                holeCell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                TextView parCell = rowView.addTextCell(parRow, params);
                parCell.setMinHeight(cellHeight);
                parCell.setMinWidth(cellWidth);
                parCell.setTextColor(ContextCompat.getColor(context, R.color.black));
                // The par cell shows this hole's raw par character.
                parCell.setText(String.valueOf(pars[holeIndex]));
                parCell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
        // The In column closes a full front-first round; its borders are hidden and its par cell
        // holds the back-nine par total summed from index 9.
        if (parCount == 18 && !isBackNineRound) {
            OutInColumnView inLabel = rowView.createOutInColumnView(params, cellWidth, cellHeight);
            inLabel.leftBorder.setVisibility(View.INVISIBLE);
            inLabel.rightBorder.setVisibility(View.INVISIBLE);
            TextView inLabelText = inLabel.getTextView();
            inLabelText.setTypeface(inLabelText.getTypeface(), Typeface.BOLD);
            inLabelText.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
            inLabelText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            inLabel.setViewText(resources.getString(R.string.golf_scorecards_in));
            holeRow.addView(inLabel);
            OutInColumnView inPar = rowView.createOutInColumnView(params, cellWidth, cellHeight);
            inPar.leftBorder.setVisibility(View.INVISIBLE);
            inPar.rightBorder.setVisibility(View.INVISIBLE);
            TextView inParText = inPar.getTextView();
            inParText.setTypeface(inParText.getTypeface(), Typeface.BOLD);
            inParText.setTextColor(ContextCompat.getColor(context, R.color.black));
            inParText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            inPar.setViewText("" + ScorecardRoundHeaderTableLayout.sumHoleScores(pars, 9));
            parRow.addView(inPar);
        }
    }

    /**
     * Set up the vertical layouts for the left and right side of the landscape layout.
     */
    public final void buildLeftRightColumns() {
        // holeCount, the total row count computed by fillWithData, must be positive and the
        // fragment must be attached before any cell can be made; otherwise nothing is built.
        if (holeCount <= 0 || getActivity() == null) {
            Glog.warn2(TAG, "buildLeftRightColumns : no idea how many rows. Stopping.");
            return;
        }

        //----------  construct text for the left column  ----------
        String[] rowLabels = new String[holeCount];
        // Rows 0 and 1 are the hole and par headers; player rows start at index 2.
        rowLabels[0] = getString(R.string.golf_hole_title);
        rowLabels[1] = getString(R.string.golf_stats_par_label); // the Par: section header

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
        // Each player's name goes in with a null table; buildScorecardTables replaces it when
        // there are two or more players.
        scorecardLayouts = new HashMap<String, CollapsibleScorecardTableLayout>(columnCount);
        // One tag per row, the same count as rowLabels; indexes 0 and 1 stay null, so the two
        // header rows carry no tag.
        String[] tags = new String[columnCount * maxColumns + 2];

        for (int j = 0; j < columnCount; ++j) {
            // Each player owns maxColumns rows. Example with maxColumns 4: player 0 uses rows 2 to
            // 5 and player 1 uses rows 6 to 9.
            int baseIndex = 2 + j * maxColumns;
            if (j == 0) {
                // Player 0 is the round's owner; later players come from the guest rounds in
                // order.
                rowLabels[baseIndex] = scorecardDetailsJson.scorecard.roundPlayerName;
            } else {
                rowLabels[baseIndex] = scorecardDetailsJson.scorecard.guestRounds[j - 1].name;
            }
            scorecardLayouts.put(rowLabels[baseIndex], null);
            // Every row of this player gets the name as its tag, which is how taps and toggles
            // find the player's cells.
            tags[baseIndex] = rowLabels[baseIndex];

            // Stroke play puts three stat rows under the name: fairways, greens in regulation and
            // putts. Other types add a strokes row first, filling the fifth row their maxColumns
            // of 5 provides.
            if (mGolfScoringTypeStr.equals("stroke_play")) {
                rowLabels[baseIndex + 1] = getString(R.string.golf_detail_scorecard_fairways);
                rowLabels[baseIndex + 2] = getString(R.string.golf_detail_scorecard_gir);
                rowLabels[baseIndex + 3] = getString(R.string.golf_detail_scorecard_putts);
                tags[baseIndex + 1] = tags[baseIndex];
                tags[baseIndex + 2] = tags[baseIndex];
                tags[baseIndex + 3] = tags[baseIndex];
            } else {
                rowLabels[baseIndex + 1] = getString(R.string.golf_detail_scorecard_strokes);
                rowLabels[baseIndex + 2] = getString(R.string.golf_detail_scorecard_fairways);
                rowLabels[baseIndex + 3] = getString(R.string.golf_detail_scorecard_gir);
                rowLabels[baseIndex + 4] = getString(R.string.golf_detail_scorecard_putts);
                tags[baseIndex + 1] = tags[baseIndex];
                tags[baseIndex + 2] = tags[baseIndex];
                tags[baseIndex + 3] = tags[baseIndex];
                tags[baseIndex + 4] = tags[baseIndex];
            }
        }

        // Clickable cells are grown to at least this touch-target size.
        int minTouchTarget = (int) getResources().getDimension(R.dimen.touch_target_min);
        int rowLabelsLen = rowLabels.length;
        for (int i = 0; i < rowLabelsLen; ++i) {

            Boolean insertGap = false;

            // the cell itself
            TextView cell = new TextView(getActivity());
            cell.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            cell.setText(rowLabels[i]);
            cell.setMaxLines(1);
            cell.setLayoutParams(lp);
            cell.setMinHeight(rowHeight);

            // configure the visuals
            if (i == 1) {
                // The par header is bold black and hidden from accessibility.
                cell.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                cell.setTypeface(cell.getTypeface(), Typeface.BOLD);
                cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else if ((i - 2) % maxColumns == 0) {
                cell.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_dark));
                cell.setTypeface(cell.getTypeface(), Typeface.BOLD);
                // In stroke play a spacer goes under the name row; for other types it goes under
                // the strokes row instead.
                insertGap = mGolfScoringTypeStr.equals("stroke_play");
                if (columnCount > 1) { // player names are not spoken with 2+ players
                    cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
            } else {
                cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                if (rowLabels[i] == getString(R.string.golf_detail_scorecard_strokes)) {
                    insertGap = true;
                }
            }

            // With one player, cells get no tag and no click listener, so there is nothing to
            // collapse.
            if (columnCount > 1) {
                cell.setTag(tags[i]);
                // Rows 0 and 1 stay unclickable; every player row, including the name, toggles
                // that player's section.
                if (i > 1) {
                    cell.setOnClickListener(this);
                    cell.setMinHeight(minTouchTarget);
                    cell.setMinWidth(minTouchTarget);
                }
            }

            // add it to the table...
            mLeftColumn.addView(cell);

            // insert an empty gap below the player name (stroke play) or the strokes row
            if (insertGap) {
                addSpacerRow(mLeftColumn);
            }
        }

        //----------  construct text for the right (totals) column  ----------
        String scoreStr = "";
        String label = "";

        int tagIndex = 0;
        // fillWithData must already have filled columnTexts; it has one entry per row, the same
        // count as rowLabels, so index i here matches row i on the left.
        int rowsLen = columnTexts.length;
        for (int i = 0; i < rowsLen; ++i) {
            String text = columnTexts[i];

            // add the stats or empty object
            TextView cell = new TextView(getActivity());
            cell.setGravity(Gravity.CENTER);
            cell.setMaxLines(1);
            cell.setLayoutParams(lp);
            cell.setMinHeight(rowHeight);
            cell.setText(text);
            // Rows are styled by comparing text: the cell whose text equals the header text is
            // bold, and a cell equal to the par total is bold black.
            if (text.equals(columnTexts[0])) {
                cell.setTypeface(cell.getTypeface(), Typeface.BOLD);
            } else if (text.equals(columnTexts[1])) {
                cell.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                cell.setTypeface(cell.getTypeface(), Typeface.BOLD);
            }

            // diff strings for these rows
            boolean suffixNumItems = false;
            // A null description, as on the header row, keeps the cell silent.
            if (columnDescriptions[i] == null) {
                cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                String readout;
                // On a player's score row, the readout names the kind of score. It is prefixed
                // with scoreStr, which was set when the par row went by, so the spoken text
                // includes the course par.
                if (((i - 2) % maxColumns) == 0) {
                    if (columnCount > 1) { // prefix the readouts with the player's name when there are 2+ players
                        // label keeps its value until the next player's score row, so that
                        // player's later rows also start with the name.
                        label = rowLabels[i] + ", ";
                    }
                    switch (mGolfScoringTypeStr) {
                        case "skins_game":
                            readout = scoreStr + getString(R.string.golf_match_type_skins_game);
                            break;
                        case "scramble":
                        case "stroke_play":
                            readout = scoreStr + getString(R.string.golf_detail_scorecard_strokes);
                            suffixNumItems = true;
                            break;
                        case "stableford":
                            readout = scoreStr + getString(R.string.lbl_score);
                            break;
                        case "match_play":
                            readout = scoreStr + getString(R.string.lbl_points);
                            break;
                        default:
                            readout = scoreStr;
                            break;
                    }
                } else if (rowLabels[i].equals(getString(R.string.golf_stats_par_label))) {
                    // The par row is silent itself; its label and value are saved in scoreStr for
                    // the score rows that follow.
                    scoreStr = rowLabels[i] + " " + columnDescriptions[i] + ", ";
                    readout = null;
                } else if (rowLabels[i].equals(getString(R.string.golf_detail_scorecard_gir))) {
                    // The greens-in-regulation row uses its own readout string instead of its
                    // label.
                    readout = getString(R.string.golf_lbl_gir_readout);
                } else {
                    readout = rowLabels[i];
                    suffixNumItems = readout == getString(R.string.golf_detail_scorecard_strokes);
                }

                if (readout == null) {
                    cell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    // The spoken text is the optional name, the totals word, the readout and then
                    // the value. Example with two players in stroke play: name, totals, the par
                    // label with 72, strokes, then 85.
                    cell.setContentDescription(label + getString(R.string.golf_scorecards_totals) + ", " + readout
                            + " " + columnDescriptions[i]);
                }
            }

            // tagIndex advances once per cell, so it equals i and gives this cell the tag of the
            // left cell on the same row.
            if (columnCount > 1) {
                cell.setTag(tags[tagIndex]);
                ++tagIndex;
                if (i > 1) {
                    // the "Totals:" header and par rows are not clickable
                    cell.setOnClickListener(this);
                    cell.setMinHeight(minTouchTarget);
                    cell.setMinWidth(minTouchTarget);
                }
            }

            mRightColumn.addView(cell);

            // insert an empty gap below the score (stroke play) or the strokes row
            if (suffixNumItems) {
                addSpacerRow(mRightColumn);
            }
        }
    }

    // helper for building columns
    public final int computeColumnWidth(int screenWidth, boolean isEighteen) {
        // density converts dp to pixels.
        float xxhdpi = this.getResources().getDisplayMetrics().density;
        int colSpacer = (int) (16 * xxhdpi); // 16dp, converted to 16 * (dpi/160)
        int holeCnt = 9;
        // Reads the isBackNine field rather than a parameter: a full round that is not a back nine
        // needs a tenth column for Out.
        if (isEighteen && !isBackNine) {
            ++holeCnt; // add the extra column
        }
        // The widest side columns and a 16dp spacer are taken off the screen width, and the rest
        // is split evenly. Example: a 2000px screen with a 300px left column, a 200px right column
        // and density 3 gives (2000 - 200 - 300 - 48) / 10 = 145px per column.
        return (screenWidth - mRightColomnMaxWidth - mLeftColomnMaxWidth - colSpacer) / holeCnt;
    }

    public final void buildScorecardTables() {
        // Without an activity, no tables are built.
        if (getActivity() == null) {
            return;
        }
        ScorecardDetailsJsonDTO detailsDTO = detailsProvider.getDetails();
        for (int i = 0; i < columnCount; i++) {
            CollapsibleScorecardTableLayout tableView = new CollapsibleScorecardTableLayout(getActivity());
            // Tables start collapsed.
            tableView.isCollapsed = true;
            // The inner table is both added as the child and kept in the table's tableLayout
            // field.
            tableView.addView(tableView.tableLayout = new TableLayout(getActivity()));
            // Added after the round header, so the tables stack below it in player order.
            mCenterContainer.addView(tableView);
            // With one player, the table neither listens for expand or collapse events nor enters
            // scorecardLayouts.
            boolean listenForExpandCollapseEvents = columnCount > 1;
            String rowLabel = "";
            if (i > 0) { // guest players
                // Guests are read from the first scorecard's guestRounds, offset by one because
                // index 0 is the round owner.
                GuestRoundDetailDTO detailDTO = scorecardDetailsJson.scorecard.guestRounds[i - 1];
                rowLabel = detailDTO.name;
                tableView.initialize(listenForExpandCollapseEvents, columnWidth, rowHeight, maxColumns, holePars, isEighteenHoles, isBackNine, mGolfScoringTypeStr, rowLabel, this.scorecardDetail, detailDTO, (IScorecardDetailsProvider) getActivity());
            } else { // the primary user (0)
                // The round owner's data is the first scorecard detail.
                ScorecardDetailsItemJsonDTO detailItemDTO = detailsDTO.scorecardDetails[i];
                rowLabel = detailItemDTO.scorecard.roundPlayerName;
                tableView.initialize(listenForExpandCollapseEvents, columnWidth, rowHeight, maxColumns, holePars, isEighteenHoles, isBackNine, mGolfScoringTypeStr, rowLabel, this.scorecardDetail, detailItemDTO, (IScorecardDetailsProvider) getActivity());
            }
            if (listenForExpandCollapseEvents) {
                // The player name becomes the map key, replacing the null value put by
                // buildLeftRightColumns.
                tableView.setTableLayoutEventListener(this);
                scorecardLayouts.put(rowLabel, tableView);
            }
        }
    }

    public final void fillWithData() {
        // Sentinel for a missing putt or stroke count; holes carrying it are left out of the
        // matching sums.
        final short SHORT_NONE = (short) -1;

        // The hosting activity must implement IScorecardDetailsProvider; otherwise the cast throws
        // ClassCastException.
        detailsProvider = (IScorecardDetailsProvider) getActivity();
        ScorecardSummaryDTO scorecardSummary = this.detailsProvider.getSummary();
        ScorecardDetailsJsonDTO details = this.detailsProvider.getDetails();
        // Without both the summary and the details, the method stops before any totals are
        // computed.
        if (scorecardSummary == null || details == null) {
            Glog.error2(TAG, "fillWithData: You done messed up your DTOs! Look again. Halting." );
            return;
        }

        // Only the first course snapshot and the first scorecard detail are used; guests are read
        // from that scorecard's guestRounds.
        courseSnapshot = details.courseSnapshots[0]; // just take course 1
        scorecardDetailsJson = details.scorecardDetails[0];
        scorecardDetail = scorecardDetailsJson.scorecard;

        // The type is lowercased below, so this default becomes stroke_play, and every switch in
        // this class compares lowercase strings.
        String aStr = "STROKE_PLAY"; // default when the summary has no score type
        if (scorecardSummary.scoreType != null) {
            aStr = scorecardSummary.scoreType;
        }
        mGolfScoringTypeStr = aStr.toLowerCase();

        Glog.debug2(TAG, "fillWithData: COURSE NAME = " + courseSnapshot.name);
        Glog.debug2(TAG, "fillWithData: SCORING TYPE = " + mGolfScoringTypeStr);
        String pars = courseSnapshot.holePars;
        // Without pars nothing can be totaled: holeCount2 is set to 0 and the method stops before
        // the row arrays are built.
        if (pars != null) {
            holePars = pars.toCharArray();
            holeCount2 = holePars.length;
        } else {
            Glog.warn2(TAG, "WARNING : No pars provided for course. Unable to continue.");
            holeCount2 = 0;
            return;
        }

        // Player count: guests plus the owner when guestRounds is present, otherwise the number of
        // scorecard details.
        columnCount = details.scorecardDetails.length;
        if (scorecardDetailsJson.scorecard.guestRounds != null) {
            columnCount = scorecardDetailsJson.scorecard.guestRounds.length + 1;
        }

        // decide how many rows per player we need before we allocate. Changes based on match type.
        if (mGolfScoringTypeStr != null) {
            // Rows per player: five for skins, stableford, match play and scramble, which add a
            // strokes row, and four for stroke play and any unrecognized type.
            switch (mGolfScoringTypeStr) {
                case "skins_game":
                case "stableford":
                case "match_play":
                case "scramble":
                    maxColumns = 5;
                    break;
                default:
                    maxColumns = 4;
                    Glog.info2(TAG, "calculateNumberOfRowsPerScorecard : Use default number of rows for scorecard type " + mGolfScoringTypeStr);
                    break;
            }
        }

        // add 2 rows: the "totals" header row and the par row
        holeCount = maxColumns * columnCount + 2;

        // Guest rounds are read only when there are two or more players.
        GuestRoundDetailDTO[] guestDetails = null;
        if (columnCount > 1) {
            guestDetails = scorecardDetailsJson.scorecard.guestRounds;
        }

        //----------  construct text for totals columns  ----------
        columnTexts = new String[holeCount];
        columnDescriptions = new String[holeCount];
        // Row 0 holds the totals header with no spoken value; row 1 holds the course par, front
        // plus back nine, e.g. 36 + 36 gives 72.
        columnTexts[0] = mTotalsColumnHeader;
        columnDescriptions[0] = null;
        columnTexts[1] = "" + (courseSnapshot.frontNinePar + courseSnapshot.backNinePar);
        columnDescriptions[1] = columnTexts[1];    // e.g.- "score 72"

        // For each player, the hole loop rewrites that player's rows after every hole, so at its
        // end they hold totals over all holes; with no holes, they stay null.
        for (int playerIncrement = 0; playerIncrement < columnCount; playerIncrement++) {
            // each player owns maxColumns rows, after the header and par rows
            final int INCREMENT_PLAYER = maxColumns * playerIncrement;
            final int INCREMENT_SCORE = 2 + INCREMENT_PLAYER; // +2 skips the header and par rows

            // Running sums for one player; front covers hole indexes below 9 and back covers
            // indexes from 9 up.
            int strokesTotal = 0;
            int typeScoreTotal = 0;

            int greenTotalFront = 0;
            int greenTotalBack = 0;
            int greensHitFront = 0;
            int greensHitBack = 0;

            int puttsTotalFront = 0;
            int puttsTotalBack = 0;

            int fairwayTotalFront = 0;
            int fairwayTotalBack = 0;
            int fairwayHitFront = 0;
            int fairwayHitBack = 0;

            for (int holeIndex = 0; holeIndex < holeCount2; ++holeIndex) {
                // Par for this hole, parsed from its single character.
                Short par = (short) 0;
                if (holePars != null) {
                    String aParStr = String.valueOf(holePars[holeIndex]);
                    par = Short.parseShort(aParStr);
                }
                // ----- the following is only for totals columns ----
                ScorecardHoleDTO aHole = null;
                Short puttsShort = SHORT_NONE;
                Short strokesShort = SHORT_NONE; // the strokes stats row
                GolfFairwayType fairwayType = GolfFairwayType.INVALID;

                // Hole numbers are 1-based, so hole index 0 is looked up as hole 1.
                int holePosition = holeIndex + 1;

                // Players after index 0 are guests.
                if (playerIncrement > 0) {
                    // this player is a guest. If we have guest details, dig in to the guestRounds object...
                    GuestRoundDetailDTO guestDetailDTO = null;
                    if (guestDetails != null) {
                        guestDetailDTO = guestDetails[playerIncrement - 1]; // the player...
                    }
                    Glog.debug2(TAG, "fillWithData : GUEST CARD...");
                    if (guestDetailDTO != null && guestDetailDTO.holes != null) {
                        // A guest with no holes, or with no hole of this number, adds nothing for
                        // this hole, but the player's rows are still written below.
                        aHole = GolfUtility.findHoleByNumber(holePosition, guestDetailDTO.holes);
                    }
                    if (aHole != null) {
                        puttsShort = (aHole.putts != null) ? aHole.putts : SHORT_NONE;
                        strokesShort = (aHole.strokes != null) ? aHole.strokes : SHORT_NONE;
                        if (strokesShort != SHORT_NONE) {
                            strokesTotal += strokesShort;
                        }

                        // Stableford and match play add every type score, negatives included;
                        // skins adds only positive ones; stroke play and scramble add none.
                        switch (mGolfScoringTypeStr) {
                            case "stableford":
                            case "match_play":
                                short typeScoreShort = (aHole.typeScore != null) ? aHole.typeScore : 0;
                                typeScoreTotal += typeScoreShort;
                                Glog.debug2(TAG, "fillWithData : MATCH PLAY - hole typeScore = " + typeScoreShort);
                                break;
                            case "skins_game":
                                typeScoreShort = (aHole.typeScore != null) ? aHole.typeScore : 0;
                                if (typeScoreShort > 0) {
                                    typeScoreTotal += typeScoreShort;
                                }
                                break;
                            case "stroke_play":
                            case "scramble":
                                break;
                            default:
                                Glog.debug2(TAG, "fillWithData : default case. Golf scoring type not found.");
                                break;
                        }

                        // fairway totals: were they hit?
                        final String scoringType = aHole.fairwayShotOutcome;
                        // Fairway outcomes LEFT, HIT and RIGHT map to the enum; any other string
                        // must be an enum constant name, and an unknown one is logged and treated
                        // as INVALID.
                        try {
                            if (scoringType == null) {
                                fairwayType = GolfFairwayType.INVALID;
                            } else {
                                switch (scoringType) {
                                    case "LEFT":
                                        fairwayType = GolfFairwayType.MISSED_LEFT;
                                        break;
                                    case "HIT":
                                        fairwayType = GolfFairwayType.IN_FAIRWAY;
                                        break;
                                    case "RIGHT":
                                        fairwayType = GolfFairwayType.MISSED_RIGHT;
                                        break;
                                    default:
                                        fairwayType = GolfFairwayType.valueOf(scoringType);
                                }
                            }
                        } catch (IllegalArgumentException ex) {
                            Glog.error2(TAG, "fillWithData: Bad Enum: " + ex);
                            fairwayType = GolfFairwayType.INVALID;
                        }

                        // INVALID and NO_FAIRWAY holes are not fairway attempts, so they count
                        // neither as tried nor as hit.
                        if (fairwayType == GolfFairwayType.INVALID || fairwayType == GolfFairwayType.NO_FAIRWAY) {
                            Glog.debug2(TAG, "fillWithData : fairwayType is bad. Skipping.");
                        } else {
                            if (holeIndex < 9) {
                                fairwayTotalFront++; // ensure we only count holes that were played
                            } else {
                                fairwayTotalBack++;
                            }
                            if (fairwayType == GolfFairwayType.IN_FAIRWAY) {
                                if (holeIndex < 9) {
                                    ++fairwayHitFront;
                                } else {
                                    ++fairwayHitBack;
                                }
                            }
                        }

                        // greens in regulation, only for holes with strokes and putts
                        if (strokesShort != SHORT_NONE && puttsShort >= 0) {
                            // A hole counts toward greens in regulation only when it has a stroke
                            // count and a putt count of zero or more;
                            // GolfUtility.isWithinMaxStrokes decides the hit from par, strokes and
                            // putts, with the counts narrowed to bytes.
                            boolean madeGreenInReg = GolfUtility.isWithinMaxStrokes(par, strokesShort.byteValue(), puttsShort.byteValue());
                            if (holeIndex < 9) {
                                if (madeGreenInReg) {
                                    ++greensHitFront;
                                }
                                ++greenTotalFront;
                            } else {
                                if (madeGreenInReg) {
                                    ++greensHitBack;
                                }
                                ++greenTotalBack;
                            }
                        }
                        // Putts are summed only when recorded.
                        if (puttsShort != SHORT_NONE) {
                            if (holeIndex < 9) {
                                puttsTotalFront += puttsShort;
                            } else {
                                puttsTotalBack += puttsShort;
                            }
                        }
                    }

                    int totalFairwaysHit = fairwayHitFront + fairwayHitBack;
                    int totalGreenHit = greensHitFront + greensHitBack;
                    int totalPutts = puttsTotalFront + puttsTotalBack;

                    // Stroke play layout: the score sits on the player's first row, and fairways,
                    // greens and putts sit at offsets 3 to 5 from INCREMENT_PLAYER, which are the
                    // next three rows.
                    if (mGolfScoringTypeStr.equals("stroke_play")) {
                        int fairwaysRow = INCREMENT_PLAYER + 3;
                        int greensRow = INCREMENT_PLAYER + 4;
                        int puttsRow = INCREMENT_PLAYER + 5;

                        // A guest's stroke-play score is the sum of the hole strokes.
                        columnTexts[INCREMENT_SCORE] = strokesTotal + "";
                        columnDescriptions[INCREMENT_SCORE] = columnTexts[INCREMENT_SCORE];
                        Glog.debug2(TAG, "fillWithData : mRightColumnData score = " + columnTexts[INCREMENT_SCORE] + "  front : 0 back : 0");

                        // "2/6"  the full formatted string for fairway readout
                        columnTexts[fairwaysRow] = totalFairwaysHit + "/" + (fairwayTotalFront + fairwayTotalBack);
                        // Example: 9 fairways hit out of 14 tried gives the text 9/14, and a
                        // spoken fraction from lbl_fraction_readout with 9 and 14.
                        columnDescriptions[fairwaysRow] = getString(R.string.lbl_fraction_readout, totalFairwaysHit + "", (fairwayTotalFront + fairwayTotalBack) + "");

                        columnTexts[greensRow] = totalGreenHit + "/" + (greenTotalFront + greenTotalBack);
                        columnDescriptions[greensRow] = getString(R.string.lbl_fraction_readout, totalGreenHit + "", (greenTotalFront + greenTotalBack) + "");

                        columnTexts[puttsRow] = totalPutts + "";
                        columnDescriptions[puttsRow] = columnTexts[puttsRow];
                    } else {
                        // Other types put a strokes row at offset 3, which moves fairways, greens
                        // and putts down by one row.
                        int strokesRow = INCREMENT_PLAYER + 3;
                        int fairwaysRow = INCREMENT_PLAYER + 4;
                        int greensRow = INCREMENT_PLAYER + 5;
                        int puttsRow = INCREMENT_PLAYER + 6;

                        // Scramble adds no type score, so its score row shows the strokes total.
                        columnTexts[INCREMENT_SCORE] = String.valueOf("scramble".equals(mGolfScoringTypeStr) ? strokesTotal : typeScoreTotal);
                        columnDescriptions[INCREMENT_SCORE] = columnTexts[INCREMENT_SCORE];
                        Glog.debug2(TAG, "fillWithData : mRightColumnData score = " + columnTexts[INCREMENT_SCORE] + "  front : 0 back : 0");

                        columnTexts[strokesRow] = strokesTotal + "";
                        columnDescriptions[strokesRow] = columnTexts[strokesRow];

                        // "2/6"  the full formatted string for fairway readout
                        columnTexts[fairwaysRow] = totalFairwaysHit + "/" + (fairwayTotalFront + fairwayTotalBack);
                        columnDescriptions[fairwaysRow] = getString(R.string.lbl_fraction_readout, totalFairwaysHit + "", (fairwayTotalFront + fairwayTotalBack) + "");

                        columnTexts[greensRow] = totalGreenHit + "/" + (greenTotalFront + greenTotalBack);
                        columnDescriptions[greensRow] = getString(R.string.lbl_fraction_readout, totalGreenHit + "", (greenTotalFront + greenTotalBack) + "");

                        columnTexts[puttsRow] = totalPutts + "";
                        columnDescriptions[puttsRow] = columnTexts[puttsRow];
                    }
                } else {
                    // The round owner's holes are looked up on the first scorecard.
                    aHole = GolfUtility.findHoleByNumber(holePosition, scorecardDetail.holes);
                    Short strokesShort2 = SHORT_NONE;
                    Short puttsShort2 = SHORT_NONE;

                    if (aHole != null) {
                        puttsShort2 = (aHole.putts != null) ? aHole.putts : SHORT_NONE;
                        strokesShort2 = (aHole.strokes != null) ? aHole.strokes : SHORT_NONE;
                        if (strokesShort2 != SHORT_NONE) {
                            strokesTotal += strokesShort2;
                        }

                        switch (mGolfScoringTypeStr) {
                            case "stableford":
                            case "match_play":
                                Short typeScoreShort2 = (aHole.typeScore != null) ? aHole.typeScore : 0;
                                typeScoreTotal += (aHole.typeScore != null) ? aHole.typeScore : 0;
                                Glog.debug2(TAG, "fillWithData : MATCH PLAY - hole typeScore = " + typeScoreShort2);
                                break;
                            case "skins_game":
                                typeScoreShort2 = (aHole.typeScore != null) ? aHole.typeScore : 0;
                                if (typeScoreShort2 > 0) {
                                    typeScoreTotal += typeScoreShort2;
                                }
                                break;
                            default:
                                Glog.debug2(TAG, "fillWithData : default case. Golf scoring type not found.");
                                break;
                        }

                        // fairway totals: were they hit?
                        final String scoringType = aHole.fairwayShotOutcome;
                        // A null outcome skips the switch and leaves fairwayType at its INVALID
                        // starting value, so the hole is not a fairway attempt.
                        if (scoringType != null) {
                            try {
                                switch (scoringType) {
                                    case "LEFT":
                                        fairwayType = GolfFairwayType.MISSED_LEFT;
                                        break;
                                    case "HIT":
                                        fairwayType = GolfFairwayType.IN_FAIRWAY;
                                        break;
                                    case "RIGHT":
                                        fairwayType = GolfFairwayType.MISSED_RIGHT;
                                        break;
                                    default:
                                        fairwayType = GolfFairwayType.valueOf(scoringType);
                                }
                            } catch (IllegalArgumentException ex) {
                                Glog.error2(TAG, "fillWithData: Bad Enum: " + ex);
                                fairwayType = GolfFairwayType.INVALID;
                            }
                            // Same counting rule as for guests: only real fairway holes count, and
                            // IN_FAIRWAY marks a hit.
                            if (fairwayType != GolfFairwayType.INVALID && fairwayType != GolfFairwayType.NO_FAIRWAY) {
                                if (holeIndex < 9) {
                                    fairwayTotalFront++; // ensure we only count holes that were played
                                } else {
                                    fairwayTotalBack++;
                                }
                                if (fairwayType == GolfFairwayType.IN_FAIRWAY) {
                                    if (holeIndex < 9) {
                                        ++fairwayHitFront;
                                    } else {
                                        ++fairwayHitBack;
                                    }
                                }
                            }
                        }

                        // greens in regulation, only for holes with strokes and putts
                        if (strokesShort2 != SHORT_NONE && puttsShort2 >= 0) {
                            boolean madeGreenInReg = GolfUtility.isWithinMaxStrokes(par.shortValue(), strokesShort2.byteValue(), puttsShort2.byteValue());
                            if (holeIndex < 9) {
                                if (madeGreenInReg) {
                                    ++greensHitFront;
                                }
                                ++greenTotalFront;
                            } else {
                                if (madeGreenInReg) {
                                    ++greensHitBack;
                                }
                                ++greenTotalBack;
                            }
                        }

                    } else {
                        // With no hole found, the sentinels keep this hole out of every sum.
                        strokesShort2 = SHORT_NONE;
                        puttsShort2 = SHORT_NONE;
                        fairwayType = GolfFairwayType.INVALID;
                    }
                    Short puttsTotal = puttsShort2;
                    // -1 is the no-putts sentinel; the Short is unboxed for this comparison.
                    if (puttsTotal != -1) {
                        if (holeIndex < 9) {
                            puttsTotalFront += puttsTotal;
                        } else {
                            puttsTotalBack += puttsTotal;
                        }
                    }

                    int totalFairwaysHit = fairwayHitFront + fairwayHitBack;
                    int totalGreenHit = greensHitFront + greensHitBack;
                    int totalPutts = puttsTotalFront + puttsTotalBack;

                    // Same stroke-play row layout as for guests.
                    if (mGolfScoringTypeStr.equals("stroke_play")) {
                        int fairwaysRow = INCREMENT_PLAYER + 3;
                        int greensRow = INCREMENT_PLAYER + 4;
                        int puttsRow = INCREMENT_PLAYER + 5;

                        // In stroke play the owner's score is the scorecard's stored strokes
                        // value, not the summed hole strokes; a missing value shows 0.
                        columnTexts[INCREMENT_SCORE] = scorecardDetail.strokes != null ? scorecardDetail.strokes.toString() : String.valueOf(0);
                        columnDescriptions[INCREMENT_SCORE] = columnTexts[INCREMENT_SCORE];
                        Glog.debug2(TAG, "fillWithData : mRightColumnData score = " + columnTexts[INCREMENT_SCORE] + "  front : 0 back : 0");

                        // "2/6"  the full formatted string for fairway readout
                        columnTexts[fairwaysRow] = totalFairwaysHit + "/" + (fairwayTotalFront + fairwayTotalBack);
                        columnDescriptions[fairwaysRow] = getString(R.string.lbl_fraction_readout, totalFairwaysHit + "", (fairwayTotalFront + fairwayTotalBack) + "");

                        columnTexts[greensRow] = totalGreenHit + "/" + (greenTotalFront + greenTotalBack);
                        columnDescriptions[greensRow] = getString(R.string.lbl_fraction_readout, totalGreenHit + "", (greenTotalFront + greenTotalBack) + "");

                        columnTexts[puttsRow] = totalPutts + "";
                        columnDescriptions[puttsRow] = columnTexts[puttsRow];
                    } else {
                        // The primary player's non-stroke score (other than scramble's) is recomputed from all of
                        // scorecardDetail.holes and does not depend on holeIndex, so every pass of
                        // the outer loop writes the same sum.
                        final int holeLen = scorecardDetail.holes.length;

                        // midway splits the holes into front and back: 18 holes give 9, 10 to 17
                        // holes give half (12 gives 6), and fewer than 10 give the hole count,
                        // which puts every hole on the front.
                        boolean hasBackNineVal = (holeLen > 9 && holeLen < 18);
                        int midway = holeLen / 2;
                        if (!hasBackNineVal && holeLen < 18) {
                            midway = holeLen;
                        }

                        // Generate a typeScore summing front & back 9
                        int typeScoreFront = 0;
                        int typeScoreBack = 0;

                        for (int i = 0; i < holeLen; i++) {
                            ScorecardHoleDTO nextHole = scorecardDetail.holes[i];
                            // i <= midway places index midway itself on the front; the split
                            // changes only the two partial sums, not their total.
                            final boolean NEXT_HOLE_ON_FRONT_NINE = i <= midway;
                            short typeScoreShort2;

                            switch (mGolfScoringTypeStr) {
                                case "stableford":
                                case "skins_game":
                                    // Stableford and skins count only positive type scores here,
                                    // match play counts negatives too, and other types add 0.
                                    if (nextHole.typeScore != null && nextHole.typeScore > 0) {
                                        typeScoreShort2 = nextHole.typeScore;
                                    } else {
                                        typeScoreShort2 = 0;
                                    }
                                    break;
                                case "match_play":
                                    typeScoreShort2 = (nextHole.typeScore != null) ? nextHole.typeScore : 0;
                                    break;
                                default:
                                    Glog.info2(TAG, "generateFrontBackTypeScore : Default case not handled. mGolfScoringTypeSctr = " + mGolfScoringTypeStr);
                                    typeScoreShort2 = 0;
                                    break;
                            }

                            if (NEXT_HOLE_ON_FRONT_NINE) {
                                typeScoreFront += typeScoreShort2;
                            } else {
                                typeScoreBack += typeScoreShort2;
                            }
                        }
                        int sumTypeScore = typeScoreFront + typeScoreBack;

                        int strokesRow = INCREMENT_PLAYER + 3;
                        int fairwaysRow = INCREMENT_PLAYER + 4;
                        int greensRow = INCREMENT_PLAYER + 5;
                        int puttsRow = INCREMENT_PLAYER + 6;

                        // Scramble adds no type score, so its score row shows the strokes total.
                        columnTexts[INCREMENT_SCORE] = String.valueOf("scramble".equals(mGolfScoringTypeStr) ? strokesTotal : sumTypeScore);
                        columnDescriptions[INCREMENT_SCORE] = columnTexts[INCREMENT_SCORE];
                        Glog.debug2(TAG, "fillWithData : mRightColumnData score = " + columnTexts[INCREMENT_SCORE] + "  front : 0 back : 0");

                        columnTexts[strokesRow] = strokesTotal + "";
                        columnDescriptions[strokesRow] = columnTexts[strokesRow];

                        // "2/6"  the full formatted string for fairway readout
                        columnTexts[fairwaysRow] = totalFairwaysHit + "/" + (fairwayTotalFront + fairwayTotalBack);
                        columnDescriptions[fairwaysRow] = getString(R.string.lbl_fraction_readout, totalFairwaysHit + "", (fairwayTotalFront + fairwayTotalBack) + "");

                        columnTexts[greensRow] = totalGreenHit + "/" + (greenTotalFront + greenTotalBack);
                        columnDescriptions[greensRow] = getString(R.string.lbl_fraction_readout, totalGreenHit + "", (greenTotalFront + greenTotalBack) + "");

                        columnTexts[puttsRow] = totalPutts + "";
                        columnDescriptions[puttsRow] = columnTexts[puttsRow];
                    }
                }
            } // end holes loop
        } // end players loop
    } // end method

    /**
     * Add the hidden placeholder table that simulates a collapsed section for screens too small
     */
    public final void addPlaceholderLayout() {
        // Setting rootFragment here is what enables onClick, so taps take effect only once the
        // placeholder exists.
        rootFragment = this;
        // The placeholder holds one empty row and is appended after all player tables.
        placeholderLayout = new ScorecardPlaceholderTableLayout(getActivity());
        TableLayout tableLayout = new TableLayout(getActivity());
        TableRow tableRow = new TableRow(getActivity());
        tableLayout.addView(tableRow);
        placeholderLayout.addView(tableLayout);
        mCenterContainer.addView(placeholderLayout);
        // For 9-hole and back-nine rounds it keeps its space but is not drawn.
        if (!isEighteenHoles || isBackNine) {
            placeholderLayout.setVisibility(View.INVISIBLE);
        }

        // Each table is closed and its side rows past the name are hidden, so a multi-player card
        // opens with only the name rows showing.
        Set<Map.Entry<String, CollapsibleScorecardTableLayout>> entries = scorecardLayouts.entrySet();
        for (Map.Entry<String, CollapsibleScorecardTableLayout> entry : entries) {
            CollapsibleScorecardTableLayout playerTable = entry.getValue();
            playerTable.onTableSectionChanged("CLOSE", entry.getKey());
            rootFragment.onTableSectionChanged("CLOSE", entry.getKey());
        }

    }

    //----------------------------------------------------------------------------------------------
    //----------                           Base class method overrides                        ----------------
    //----------------------------------------------------------------------------------------------

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before any layout pass so that onLayoutChange and the placeholder check can read
        // its height.
        rootView = view;
        // The build waits on this listener, which fires once the view has bounds.
        view.addOnLayoutChangeListener(this);

        // Data is computed here, before the first layout pass triggers the builders that read it.
        fillWithData();

        // find out what kind of round we're building after fields are populated. If Back 9, hide "Out" header column.
        isEighteenHoles = holeCount2 == 18;
        // isBackNine is reset and then set from the round type, when the round type is present.
        isBackNine = false;
        // look at the first hole in the roundDTO to determine where the nine starts
        ScorecardDetailDTO innerScorecard = null;
        if (scorecardDetailsJson != null) {
            innerScorecard = scorecardDetailsJson.scorecard;
        }
        if (innerScorecard != null) {
            String roundType = innerScorecard.roundType;
            if (roundType != null) {
                isBackNine = roundType.equals(BACK_9);
                boolean isFrontNine = scorecardDetailsJson.scorecard.roundType.equals("FRONT_9");

                if (innerScorecard.holes != null && innerScorecard.holes[0] != null) {
                    // Example: a round whose first hole is number 10 gives startHoleIndex 9.
                    this.startHoleIndex = innerScorecard.holes[0].number - 1;
                }

                // A back-nine round, or one starting at hole 10 or later, posts a runnable built
                // with code 0 on the horizontal scroll view; it runs 100 ms later on the main
                // thread.
                if (isBackNine || this.startHoleIndex >= 9) {
                    if (mHScrollView != null) {
                        mHScrollView.postDelayed(new ScorecardLandscapeRunnable(this, 0), 100);
                    }
                }
            } else {
                Glog.error2(TAG, "onViewCreated: failed, mScorecardDetailsItemJsonDTO.scorecard.roundType, or ancestor is null.");
            }
        } else {
            Glog.error2(TAG, "onViewCreated: failed, mScorecardDetailsItemJsonDTO.scorecard.roundType, or ancestor is null.");
        }

        ensureLoadingIndicatorOnTop();
    }

    public final void refresh() {
        Glog.debug2(TAG, "refresh");
        // Calls from other threads are ignored.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }

        // Nothing is refreshed before the views have been built or when there are no players.
        if (mCenterContainer == null || mCenterContainer.getChildCount() <= 0 || columnCount <= 0) {
            return;
        }

        // Recomputes columnTexts and columnDescriptions from the provider; the existing views are
        // not rebuilt here.
        fillWithData();
        FragmentActivity activity = getActivity();
        // Since this runs on the main thread, runOnUiThread executes the runnable built with code
        // 1 at once.
        activity.runOnUiThread(new ScorecardLandscapeRunnable(this, 1));
    }
}
