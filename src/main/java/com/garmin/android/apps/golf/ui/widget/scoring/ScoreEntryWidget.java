/*
 * Shows a bottom sliding tray with one scorecard card per player and keeps the signed-in user's
 * per-hole results in memory for the over/under score. A local broadcast of new scorecard data
 * posts InitializeScorecardViewsRunnable on the main-thread handler. That runnable rebuilds the
 * cards from the activity's scorecards, builds each player's results list and pushes the current
 * hole into each card through updateHoleData. A second local broadcast carries typed edits that
 * change stored results and card views, and changeHole pushes another hole to every card.
 * setHolePars must run before a rebuild or a score calculation, and currentHole, playerCount,
 * overUnderScore and enabledIndex are shared by all these paths.
 */
package com.garmin.android.apps.golf.ui.widget.scoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.service.PlayerHoleResultsDTO;
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayScorecardActivity;
import com.garmin.android.apps.golf.ui.layoututils.TouchDelegateComposite;
import com.garmin.android.apps.golf.ui.widget.BottomSlidingTray;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.fit.GolfFairwayType;
import com.garmin.fit.PlayerHoleStatsMesg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ScoreEntryWidget extends BottomSlidingTray {

    private static final String TAG = "ScoreEntryWidget";

    /**
     * The hosting screen. The constructor casts the context to it, so creating the widget with any
     * other context throws ClassCastException.
     */
    public final PlayScorecardActivity activity;
    /**
     * Bound to the main looper, so rebuilds posted from broadcast receivers touch views on the UI
     * thread.
     */
    public final Handler handler;

    /**
     * Parent of the per-player cards. Every loop here treats child i, for i below playerCount, as
     * a ScorecardLayout.
     */
    public final LinearLayout contentWrapper2;
    /**
     * Number of scorecards found at the last rebuild, hidden ones included. Loops over cards use
     * it rather than the child count.
     */
    public int playerCount;

    /**
     * Zero-based index of the hole shown, and the tray label shows currentHole + 1. Every edit
     * broadcast also overwrites it from its hole-index extra.
     */
    public int currentHole;
    /**
     * Last value computed by getAdjustedScore, for whichever player was processed most recently.
     * updateHoleData copies it into the stroke layer.
     */
    public int overUnderScore;
    public short holePar;
    /**
     * Par per zero-based hole index, set by setHolePars. getAdjustedScore sums over its length,
     * and the rebuild reads holePars[currentHole].
     */
    public short[] holePars;

    /**
     * Per-player hole results keyed by profile id. The rebuild stores only the signed-in user's
     * list and updatePlayerHoleResultsFromDevice replaces it, so lookups for other players return
     * null and updateHoleData stops early for their cards.
     */
    public final HashMap<Long, List<PlayerHoleResultsDTO>> playerHoleResults;

    /**
     * Which hole indexes accept entry. It starts as ENABLE_ALL and is switched by enableFrontNine,
     * enableBackNine and enableAll.
     */
    public EnabledIndex enabledIndex;

    /**
     * Inflates the shared tray layout into this view and fills the inherited view fields before
     * reading the wrapper back through getContentWrapper. Receivers are registered here and again
     * on every attach.
     */
    public ScoreEntryWidget(final Context context, final AttributeSet attrs) {

        super(context, attrs, 0);

        final View view = View.inflate(getContext(), R.layout.sliding_tray_widget_layout, this);
        contentWrapper = (LinearLayout) view.findViewById(R.id.tray_content_wrapper);
        trayContainer = (FrameLayout) view.findViewById(R.id.sliding_tray_container);
        primaryLabel = (TextView) view.findViewById(R.id.hole_number);
        secondaryLabel = (TextView) view.findViewById(R.id.hole_par);
        handleView = view.findViewById(R.id.hole_par_display);

        currentHole = 0; // Defaults to first hole.
        enabledIndex = EnabledIndex.ENABLE_ALL;
        playerHoleResults = new HashMap<Long, List<PlayerHoleResultsDTO>>();

        Glog.debug2(TAG, "creating ScoreEntryWidget");

        activity = (PlayScorecardActivity) (context);
        handler = new Handler(Looper.getMainLooper());

        // Kept in a final field so the receivers, the rebuild and every card loop use this one
        // reference.
        contentWrapper2 = getContentWrapper(); // see also contentWrapper
        // in BottomSlidingTray.java.
        Glog.debug2(TAG, "content wrapper is null? "
                + (contentWrapper2 == null));

        registerReceivers();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach has removed the receivers.
        registerReceivers();
    }

    /**
     * Unregisters first, so calling this again (constructor, then every attach) never registers
     * twice.
     */
    private void registerReceivers() {
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(
                getContext().getApplicationContext());
        manager.unregisterReceiver(strokesChangedReceiver);
        manager.unregisterReceiver(fitDataCreatedReceiver);
        // Edits to strokes, putts and fairway type, and opening or closing putt entry, all arrive
        // on this one action and are told apart by the intent.local.type extra.
        manager.registerReceiver(strokesChangedReceiver,
                new IntentFilter("com.garmin.android.apps.golf.ui.widget.scoring.scoreEntryWidget"));
        // Announces new scorecard data, which triggers a full rebuild of the cards.
        manager.registerReceiver(fitDataCreatedReceiver,
                new IntentFilter("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.created"));
    }

    @Override
    protected void onDetachedFromWindow() {
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(
                getContext().getApplicationContext());
        // Unregisters before the superclass detach so no broadcast reaches the widget once it has
        // left the window.
        manager.unregisterReceiver(strokesChangedReceiver);
        manager.unregisterReceiver(fitDataCreatedReceiver);
        super.onDetachedFromWindow();
    }

    /**
     * Rebuilds every scorecard view from the activity wrapper's scorecardsByUser. holePars must be set
     * first, or nothing is changed.
     */
    public class InitializeScorecardViewsRunnable implements Runnable {

        /**
         * Runs on the main handler. Each scorecard gets a freshly inflated card, its profile id, a
         * results list built from its per-hole stats and its over/under text. When currentHole
         * lies within the course, the card also gets the current hole's data.
         */
        @Override
        public void run() {

            final HashMap<Long, List<PlayerHoleResultsDTO>> playerHoleResults = ScoreEntryWidget.this.playerHoleResults;
            final ViewGroup contentWrapper = contentWrapper2;

            if (holePars == null) {
                Glog.error2(TAG, "mHolePars is null. Skipping UI Update.");
                return;
            }

            // Cards are rebuilt from scratch, so any card state not held in playerHoleResults or
            // the activity's scorecards is lost.
            contentWrapper.removeAllViews();

            final LongSparseArray<FitScorecard> sparseScorecards = activity.getFitScorecardWrapper().scorecardsByUser;

            // Counted from the scorecards, hidden ones included, so card index i matches scorecard
            // index i.
            playerCount = sparseScorecards.size();

            Glog.debug2(TAG, "Updating Scorecard(s) - number of players = "
                    + playerCount);

            for (int i = 0; i < playerCount; i++) {

                final Context context1 = getContext();

                final FitScorecard current = sparseScorecards.valueAt(i);
                final ScorecardLayout scorecardLayout;

                Glog.debug2(TAG, "scorecard = " + current.toString());
                scorecardLayout = new ScorecardLayout(
                        context1.getApplicationContext());

                // Binding must follow inflation, because the stroke and putt layer fields are
                // looked up among the inflated children.
                View.inflate(scorecardLayout.getContext(), R.layout.golf_scorecard_layout, scorecardLayout);
                ButterKnife.bind(scorecardLayout, scorecardLayout);
                contentWrapper.addView(scorecardLayout);

                // Collapse the scorecard if we do not need to show it.
                if (current.hidden) {
                    // Hidden cards are still added and counted, so child indexes stay aligned with
                    // playerCount.
                    scorecardLayout.setVisibility(GONE);
                }

                // This profile id is what broadcasts, results lookups and both entry layers use to
                // match data to this card.
                final long profileId = current.roundInfo.k(19);

                scorecardLayout.setPlayerProfileId(profileId);
                scorecardLayout.getPuttEntryLayer().setPlayerProfileId(
                        profileId);
                scorecardLayout.getStrokeEntryLayer().setPlayerProfileId(
                        profileId);

                // Widen the touch targets of the stroke buttons once laid out.
                scorecardLayout.getStrokeEntryLayer().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after layout, when the button bounds are known. Each card
                                // posts this, and each run builds and sets a composite delegate on
                                // every card present. playerCount is read when the runnable runs,
                                // not when it is posted.
                                for (int i = 0; i < playerCount; ++i) {
                                    final ScorecardLayout scorecardLayout =
                                            (ScorecardLayout) contentWrapper2.getChildAt(i);
                                    final StrokeEntryLayer strokeEntryLayer = scorecardLayout.getStrokeEntryLayer();
                                    final TouchDelegateComposite composite = new TouchDelegateComposite(strokeEntryLayer);
                                    final TouchDelegate decrementDelegate =
                                            BaseScoringLayer.expandHitArea(strokeEntryLayer.mDecrementStrokeBtn);
                                    // expandHitArea may return null, and only non-null delegates
                                    // are combined.
                                    if (decrementDelegate != null) {
                                        composite.delegates.add(decrementDelegate);
                                    }
                                    final TouchDelegate incrementDelegate =
                                            BaseScoringLayer.expandHitArea(strokeEntryLayer.mIncrementStrokeBtn);
                                    if (incrementDelegate != null) {
                                        composite.delegates.add(incrementDelegate);
                                    }
                                    // Set in a further post on the entry layout itself, after the
                                    // hit areas have been computed.
                                    strokeEntryLayer.mStrokeEntryLayout.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            strokeEntryLayer.mStrokeEntryLayout.setTouchDelegate(composite);
                                        }
                                    });
                                }
                            }
                        }
                );

                /*
                 * Initialize the scorecard with PlayerHoleResultsDTOs.
                 */
                final int courseNumberOfHoles = current.courseHoleInfos.size();

                // One entry per course hole, with index i holding hole number i + 1.
                final List<PlayerHoleResultsDTO> playerResultsForHoles = new ArrayList<PlayerHoleResultsDTO>(courseNumberOfHoles);

                for (int holeCount = 0; holeCount < courseNumberOfHoles; holeCount++) {

                    final PlayerHoleResultsDTO holeResults = new PlayerHoleResultsDTO();

                    holeResults.mProfileID = Long.valueOf(profileId);
                    // Hole numbers are one-based and key into playerHoleStats. For example,
                    // holeCount 0 reads the stats for hole 1.
                    holeResults.mHoleNbr = Integer.valueOf(holeCount + 1).shortValue();

                    final PlayerHoleStatsMesg holeData = current.playerHoleStats.get(holeResults.mHoleNbr);

                    if (holeData != null) {

                        // A missing stat becomes -1, which getAdjustedScore and updateHoleData
                        // treat as not entered.
                        holeResults.mTotalStrokes = (Byte) (holeData.h(
                                2) != null ? holeData
                                .h(
                                        2)
                                .byteValue() : -1);

                        holeResults.mNbrPutts = (Byte) (holeData.h(
                                5) != null ? holeData
                                .h(
                                        5)
                                .byteValue() : -1);

                        // When no fairway value is recorded the field is not set, and
                        // updateHoleData then selects no toggle.
                        if (holeData.t() != null) {
                            final GolfFairwayType fairwayType = holeData
                                    .t();

                            if (fairwayType != null) {

                                holeResults.mFitFairwayTypeValue = fairwayType
                                        .a;
                            }
                        }

                        Glog.debug2(
                                TAG,
                                ">>> getHandicapAllottedStrokes = "
                                        + holeData
                                        .h(8));

                        if (holeData
                                .h(8) != null) {

                            holeResults.mHandicapAllottedStrokes = holeData
                                    .h(8);
                        } else {
                            holeResults.mHandicapAllottedStrokes = (byte) -1;

                        }
                    } else {
                        // The entry is still added below, so list indexes keep matching hole
                        // indexes.
                        Glog.warn2(
                                TAG,
                                "HoleStats are null for hole "
                                        + (holeCount + 1)
                                        + ", setting NO defaults.");
                    }
                    playerResultsForHoles.add(holeResults);
                } // end for (holes)...

                // Only the signed-in user's list is kept. Other players' lists feed their
                // over/under text here and are then dropped.
                if (profileId == UserBizMgr.getSignedInUserProfileIDFromCache()) {
                    playerHoleResults.put(Long.valueOf(profileId),
                            playerResultsForHoles);
                }

                // Handicap Code here
                overUnderScore = getAdjustedScore(playerResultsForHoles);

                // Update the over/under text only
                scorecardLayout.getStrokeEntryLayer().updateOverUnder(
                        overUnderScore);

                // Update the initial hole data...
                if (currentHole < courseNumberOfHoles && currentHole > -1) {
                    // The bound check uses this course's hole count, so holePars is expected to
                    // cover every course hole. For players other than the signed-in user the
                    // lookup returns null, and updateHoleData returns without touching the card.
                    holePar = holePars[currentHole];
                    updateHoleData(scorecardLayout,
                            playerHoleResults.get(Long.valueOf(profileId)),
                            currentHole, holePar);
                }
            } // end for (numSC)...

            // The tray opens only when at least one card was built. With no scorecards it stays as
            // it was.
            if (contentWrapper.getChildCount() > 0) {
                showTray();
            }
        }
    }

    /**
     * Only stores the index. Cards are not refreshed until changeHole or a rebuild.
     */
    public void setCurrentHole(final int currentHole) {
        this.currentHole = currentHole;
    }

    /**
     * Handles per-player edits, each of which needs a type and a profile id. Once both are
     * present, the hole-index extra overwrites currentHole before the switch, so even an
     * unrecognised type changes it, to -1 when the extra is absent.
     */
    public final BroadcastReceiver strokesChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            final HashMap<Long, List<PlayerHoleResultsDTO>> results = playerHoleResults;
            final ViewGroup contentWrapper = contentWrapper2;

            final Bundle data = intent.getExtras();
            List<PlayerHoleResultsDTO> scResults = null;

            short fairwayTypeValue;

            final String broadcastType = data.getString("intent.local.type");
            final long profileId = intent.getLongExtra("extra.player.id", -1);

            // -1 is the default when the id extra is missing, so a profile id of -1 is rejected
            // too.
            if (broadcastType == null || profileId == -1L) {
                return;
            }

            // get current hole value for further processing...
            currentHole = intent.getIntExtra("extra.hole.index", -1);

            switch (broadcastType) {
                case "com.garmin.android.apps.golf.ui.widget.scoring.putts.change":

                    // An edit for a profile id with no stored list is logged and dropped.
                    scResults = results.get(profileId);

                    if (currentHole != -1 && scResults != null) {

                        // When the index equals the list's size, one empty entry is appended so it
                        // can be read back. For example, index 18 on an 18-entry list appends
                        // entry 18.
                        if (currentHole >= scResults.size()) {
                            scResults.add(new PlayerHoleResultsDTO());
                        }

                        final PlayerHoleResultsDTO ptrs = scResults
                                .get(currentHole);
                        final byte putts = intent.getByteExtra(
                                "extra.putt.count", (byte) -1);

                        // Only the stored result changes here. No card view or over/under text is
                        // updated for putts.
                        ptrs.mNbrPutts = Byte.valueOf(putts);
                    } else {
                        Glog.error2(TAG, "strokesChangedReceiver - "
                                + "PUTTS_CHANGED"
                                + " - Invalid hole results for Player Id ");
                    }
                    break;

                case "com.garmin.android.apps.golf.ui.widget.scoring.strokes.change":

                    scResults = results.get(profileId);

                    Glog.debug2(TAG, "scoreEntryWidgetReciever.onReceive() hole# : "
                            + (activity.currentHoleIndex + 1));

                    if (currentHole != -1 && scResults != null) {
                        final byte strokes = intent.getByteExtra(
                                "extra.stroke.count", (byte) -1);
                        try {
                            // A hole index outside the list gets a new entry inserted at that
                            // index before it is read.
                            scResults.get(currentHole);
                        } catch (IndexOutOfBoundsException ioob) {
                            scResults.add(currentHole, new PlayerHoleResultsDTO());
                        }
                        // ptrs is the recorded score for the player in
                        // this hole.

                        final PlayerHoleResultsDTO ptrs = scResults
                                .get(currentHole);

                        ptrs.mTotalStrokes = Byte.valueOf(strokes);
                        // Both the raw and the handicap-adjusted stroke counts are stored on the
                        // entry.
                        ptrs.mTotalStrokesHandicapAdjusted = GolfUtility.calculateTotalStrokesHandicapAdjusted(
                                ptrs, strokes);

                        // Over/under is recomputed from the whole stored list and shown only on
                        // the card whose putt layer carries this profile id. Every other card logs
                        // a warning.
                        for (int i = 0; i < playerCount; i++) {

                            final ScorecardLayout layout = (ScorecardLayout) contentWrapper
                                    .getChildAt(i);

                            if (layout != null
                                    && layout
                                    .getPuttEntryLayer()
                                    .getPlayerProfileId() == profileId) {
                                overUnderScore = getAdjustedScore(
                                        scResults);

                                layout.getPuttEntryLayer()
                                        .setTotalStrokes(strokes);
                                layout.getStrokeEntryLayer()
                                        .updateOverUnder(overUnderScore);

                                Glog.debug2(TAG,
                                        "mOverUnderScore "
                                                + overUnderScore);
                            } else {
                                Glog.warn2(
                                        TAG,
                                        "strokesChangedReceiver - invalid scorecardLayout.");
                            }
                        }
                    } else {
                        Glog.error2(TAG, "strokesChangedReceiver - "
                                + "STROKES_CHANGED"
                                + " - Invalid hole results for Player Id ");
                    }
                    break;
                case "com.garmin.android.apps.golf.ui.widget.scoring.fairway.type.change":
                    scResults = results.get(profileId);
                    if (currentHole != -1 && scResults != null) {
                        if (currentHole >= scResults.size()) {
                            scResults.add(new PlayerHoleResultsDTO());
                        }

                        final PlayerHoleResultsDTO ptrs = scResults
                                .get(currentHole);

                        // -1 is stored when the extra is missing, and updateHoleData then selects
                        // no fairway toggle.
                        fairwayTypeValue = intent.getShortExtra(
                                "extra.fairway.type", (short) -1);
                        ptrs.mFitFairwayTypeValue = fairwayTypeValue;

                        Glog.debug2(TAG, "FairwayType stored : "
                                + ptrs.mFitFairwayTypeValue);
                    } else {
                        Glog.error2(TAG, "strokesChangedReceiver - "
                                + "FAIRWAY_TYPE_CHANGED"
                                + " - Invalid hole results for Player Id ");
                    }
                    break;
                // Opens putt entry for the sending player only. Every other card's putt layer is
                // hidden from accessibility and made unfocusable, and its stroke layer slides back
                // to translationX 0. The sender's putt layer is exposed and its left fairway
                // toggle is announced as focused.
                case "com.garmin.android.apps.golf.ui.widget.scoring.openPuttEntry":
                    for (int i = 0; i < playerCount; i++) {
                        final ScorecardLayout layout = (ScorecardLayout) contentWrapper
                                .getChildAt(i);

                        if (layout.getPlayerProfileId() != profileId) {
                            layout.getPuttEntryLayer()
                                    .setImportantForAccessibility(
                                            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                            layout.getPuttEntryLayer().setFocusable(
                                    false);
                            layout.getStrokeEntryLayer().animate()
                                    .translationX(0);
                        } else {
                            layout.getPuttEntryLayer()
                                    .setImportantForAccessibility(
                                            IMPORTANT_FOR_ACCESSIBILITY_YES);
                            layout.getPuttEntryLayer().setFocusable(
                                    true);
                            layout.getPuttEntryLayer().mFairwayLeftToggle
                                    .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        }
                    }
                    break;
                // Reverses the open case for the sending player's card alone and leaves the other
                // cards untouched.
                case "com.garmin.android.apps.golf.ui.widget.scoring.closePuttEntry":
                    for (int i = 0; i < playerCount; i++) {
                        final ScorecardLayout layout = (ScorecardLayout) contentWrapper
                                .getChildAt(i);

                        if (layout.getPlayerProfileId() == profileId) {
                            layout.getPuttEntryLayer()
                                    .setImportantForAccessibility(
                                            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                            layout.getPuttEntryLayer().setFocusable(
                                    false);
                            layout.getStrokeEntryLayer().animate()
                                    .translationX(0);
                        }
                    }
                    break;
                default:
                    Glog.warn2(TAG,
                            "scoreEntryWidgetReceiver triggered by unknown intent type : "
                                    + broadcastType + " or invalid Player ID ");
                    break;
            }
        }
    };

    /**
     * Must be called before a rebuild or any getAdjustedScore call. The array is kept as given and
     * indexed by zero-based hole.
     */
    public void setHolePars(final short[] holePars) {
        this.holePars = holePars;
    }

    /**
     * Rebuilds all cards after new scorecard data. Pending runnables on this handler are dropped
     * first, so a burst of broadcasts ends in one rebuild, and a rebuild queued by reset() is
     * dropped as well.
     */
    public final BroadcastReceiver fitDataCreatedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Glog.debug2(TAG, "fitWrapperDataCreatedReceiver .onReceive()");

            handler.removeCallbacksAndMessages(null);
            handler.post(new InitializeScorecardViewsRunnable());
        }
    };

    /**
     * Pushes one hole's results into one card and refreshes the tray label. holeResultsList is the
     * card's stored list, indexed by zero-based hole. A null, empty or too-short list stops the
     * update before the card or the labels change.
     */
    public final void updateHoleData(final ScorecardLayout scorecardLayout,
                                final List<PlayerHoleResultsDTO> holeResultsList, final int holeIndex,
                                final short thePar) {

        Glog.debug2(TAG, "updateHoleData - holeIndex=" + holeIndex);

        // Stored even when the update stops early, so later label text and fairway decisions use
        // this par.
        holePar = thePar;

        if (holeResultsList == null || holeResultsList.isEmpty()
                || holeIndex >= holeResultsList.size()) {
            Glog.warn2(
                    TAG,
                    "updateHoleData : holeResultsList is null, empty, or out of range. Stopping.");
            return;
        }

        final PlayerHoleResultsDTO resultsDTO = holeResultsList.get(holeIndex);

        Glog.debug2(TAG,
                "updateHoleData() - changing holes. playerHoleResults = "
                        + resultsDTO.toString());

        // Bounds are inclusive. For example, hole index 9 under ENABLE_FRONT_NINE (0 to 8) is out
        // of range and disables entry on every card.
        final boolean isHoleInRange = holeIndex >= enabledIndex.rangeStart
                && holeIndex <= enabledIndex.rangeEnd;

        final StrokeEntryLayer strokeEntryLayer = scorecardLayout.getStrokeEntryLayer();
        final Handler strokeHandler = strokeEntryLayer.handler;
        Glog.debug2("StrokeEntryLayer", "updateHoleData resultsDTO.toString() = " + resultsDTO);
        strokeEntryLayer.holeIndex = holeIndex;
        strokeEntryLayer.overUnder = overUnderScore;
        // -1 is passed to the stroke layer when no strokes are recorded.
        strokeEntryLayer.strokes = resultsDTO.mTotalStrokes != null
                ? (int) resultsDTO.mTotalStrokes.byteValue() : -1;
        strokeEntryLayer.par = holePar;
        strokeEntryLayer.entryEnabled = isHoleInRange;
        // Queued updates for this layer are dropped so only the newest state is drawn. The posted
        // runnable reads the fields set just above.
        strokeHandler.removeCallbacksAndMessages(null);
        strokeHandler.post(strokeEntryLayer.new UpdateStrokeEntryViewsRunnable());

        // Any open putt entry is closed on a hole change, as in the closePuttEntry broadcast.
        scorecardLayout.getPuttEntryLayer().setImportantForAccessibility(
                IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        scorecardLayout.getPuttEntryLayer().setFocusable(false);
        scorecardLayout.getStrokeEntryLayer().animate().translationX(0);

        final PuttEntryLayer puttEntryLayer = scorecardLayout.getPuttEntryLayer();
        Glog.debug2("PuttEntryLayer", "updateHoleData: holeIndex is " + holeIndex);
        puttEntryLayer.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        puttEntryLayer.holeIndex = holeIndex;
        puttEntryLayer.putts = resultsDTO.mNbrPutts != null ? (int) resultsDTO.mNbrPutts.byteValue() : -1;
        puttEntryLayer.totalStrokes = resultsDTO.mTotalStrokes != null
                ? resultsDTO.mTotalStrokes.byteValue() : (byte) -1;
        Glog.debug2("PuttEntryLayer", "courseHolePar = " + holePar + "   mTotalStrokes = "
                + puttEntryLayer.totalStrokes);
        puttEntryLayer.holePar = holePar;

        // Fairway controls apply only to par 4 and above. With strokes recorded, the stored value
        // picks a toggle: 0 the left, 2 the center, 1 the right, anything else none. With no
        // strokes the controls are enabled with nothing selected, and on par 3 or less they are
        // hidden.
        if (holePar >= 4 && puttEntryLayer.totalStrokes > 0) {
            puttEntryLayer.enableFairwayControls();
            short fairwayType = -1;
            if (resultsDTO.mFitFairwayTypeValue != null) {
                fairwayType = resultsDTO.mFitFairwayTypeValue;
            }
            Glog.debug2("PuttEntryLayer", "fairwayType = " + fairwayType);
            if (fairwayType == 0) {
                puttEntryLayer.mFairwayLeftToggle.setChecked(true);
                puttEntryLayer.selectFairway(puttEntryLayer.mFairwayLeftToggle, false);
            } else if (fairwayType == 2) {
                puttEntryLayer.mFairwayCenterToggle.setChecked(true);
                puttEntryLayer.selectFairway(puttEntryLayer.mFairwayCenterToggle, false);
            } else if (fairwayType == 1) {
                puttEntryLayer.mFairwayRightToggle.setChecked(true);
                puttEntryLayer.selectFairway(puttEntryLayer.mFairwayRightToggle, false);
            } else {
                puttEntryLayer.selectFairway(null, false);
            }
        } else if (holePar >= 4) {
            puttEntryLayer.enableFairwayControls();
            puttEntryLayer.selectFairway(null, false);
        } else {
            Glog.debug2("PuttEntryLayer", "updateHoleDate :  Par three....dont show fairway!!!");
            puttEntryLayer.hideFairwayControls();
        }

        Glog.debug2("PuttEntryLayer", "updateHoleData :: " + puttEntryLayer.putts + " isEnabled = " + isHoleInRange);
        final String puttsText = puttEntryLayer.formatFilteredCount(puttEntryLayer.putts);
        puttEntryLayer.mPuttsTextView.setText(puttsText);
        // When the formatted count equals the layer's empty text, screen readers hear the no-data
        // string instead.
        puttEntryLayer.mPuttsTextView.setContentDescription(Objects.equals(puttsText, puttEntryLayer.emptyText)
                ? puttEntryLayer.getContext().getString(R.string.golf_lbl_no_data) : puttsText);
        // Out-of-range holes keep the fairway controls disabled. In range, the putt controls are
        // adjusted to the values just set.
        if (!isHoleInRange) {
            puttEntryLayer.disableFairwayControls();
        } else {
            puttEntryLayer.adjustPuttControls();
        }

        // Applies to every card, not only this one, because the range depends only on the hole.
        setAllPlayerControlsEnabled(isHoleInRange);

        // The label uses currentHole, not holeIndex. changeHole and the rebuild both set
        // currentHole to the same value first.
        final int holeNumber = currentHole + 1;
        Glog.debug2("BottomSlidingTray", "updateHoleAndPar : holeNo " + holeNumber + " holePar " + holePar);
        primaryLabel.setText(String.valueOf(holeNumber));
        // Formatted with the default locale as the par label followed by the par, for example the
        // label then 4.
        secondaryLabel.setText(String.format(Locale.getDefault(), "%s %d",
                GarminGolfApplication.Companion.getAppContext().getString(R.string.golf_course_hole_par_label),
                (int) holePar));
    }

    /**
     * Enables or disables every card through ScorecardLayout.setEnabled and skips null children.
     */
    private void setAllPlayerControlsEnabled(final boolean enabled) {

        for (int i = 0; i < playerCount; i++) {

            final ScorecardLayout scorecardLayout = (ScorecardLayout) contentWrapper2
                    .getChildAt(i);

            if (scorecardLayout != null) {
                scorecardLayout.setEnabled(enabled);
            }
        }
    }

    /**
     * Returns strokes over (positive) or under (negative) par across holes with a recorded score.
     * Each scored hole adds its strokes minus its handicap-allotted strokes, and adds its par.
     * Holes with no strokes, strokes of 0 or less, or no allotment add nothing. Example: par 4
     * with 5 strokes and 1 allotted, par 3 with 4 strokes and 0 allotted, par 5 unplayed: (4 + 4)
     * - (4 + 3) = +1.
     */
    public final int getAdjustedScore(final List<PlayerHoleResultsDTO> holeResultsList) {

        // Iterates over holePars, not the list, so list entries past the par table are ignored and
        // a short list just ends early. holePars must be non-null.
        final int numberOfHoles = holePars.length;
        int totalStrokes = 0;
        int totalPars = 0;

        for (int i = 0; i < numberOfHoles; i++) {

            if (i < holeResultsList.size()) {

                final PlayerHoleResultsDTO resultsDTO = holeResultsList.get(i);

                if (resultsDTO != null) {

                    final byte recordedStrokes = resultsDTO.mTotalStrokes != null
                            ? resultsDTO.mTotalStrokes.byteValue() : -1;

                    if (recordedStrokes > 0) {

                        Glog.debug2(TAG,
                                "A recorded score is present. Value  = " + recordedStrokes);

                        if (resultsDTO.mHandicapAllottedStrokes != null) {

                            totalStrokes += recordedStrokes
                                    - resultsDTO.mHandicapAllottedStrokes.byteValue();

                            totalPars += holePars[i];
                        } else {
                            Glog.error2(TAG,
                                    "getAdjustedScoreForAllHolesPlayed: mHandicapAllottedStrokes is null for hole "
                                            + (i + 1));
                        }
                    }
                }
            }
        }

        return totalStrokes - totalPars;
    }

    /**
     * Zero-based, inclusive ranges of hole indexes where entry is allowed, covering 18 holes.
     */
    public enum EnabledIndex {

        ENABLE_FRONT_NINE(0, 8), ENABLE_BACK_NINE(9, 17), ENABLE_ALL(0, 17);

        public final int rangeStart;
        public final int rangeEnd;

        EnabledIndex(final int rangeStart, final int rangeEnd) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }
    }

    /**
     * Moves every card to another hole. currentHole is set first because updateHoleData builds the
     * tray label from it. Cards with no stored list, which after a rebuild means every player but
     * the signed-in user, are left as they were.
     */
    public final void changeHole(final int holeIndex, final short holePar) {

        Glog.debug2(TAG, "changeHoles() to hole: " + (holeIndex + 1));

        currentHole = holeIndex;

        for (int i = 0; i < playerCount; i++) {

            final ScorecardLayout scorecardLayout = (ScorecardLayout) contentWrapper2
                    .getChildAt(i);

            final Long currentProfileId = scorecardLayout.getPlayerProfileId();

            final List<PlayerHoleResultsDTO> holeResults = playerHoleResults.get(currentProfileId);

            updateHoleData(scorecardLayout, holeResults, holeIndex, holePar);
        }
    }

    /**
     * Rebuilds every card from the activity's scorecards, as when FIT data is created.
     */
    public final void reset() {
        // Unlike fitDataCreatedReceiver, this does not clear pending runnables first, so two quick
        // calls rebuild twice.
        handler.post(new InitializeScorecardViewsRunnable());
    }

    /**
     * Only changes the allowed range. Cards reflect it at the next updateHoleData, as with
     * enableBackNine and enableAll.
     */
    public final void enableFrontNine() {

        enabledIndex = EnabledIndex.ENABLE_FRONT_NINE;

    }

    public final void enableBackNine() {

        enabledIndex = EnabledIndex.ENABLE_BACK_NINE;

    }

    public final void enableAll() {

        enabledIndex = EnabledIndex.ENABLE_ALL;
    }

    /**
     * Updates the player hole results with the data from a device. If there isn't a profile id, this
     * data will be ignored. The overUnderScore is only calculated and updated for players who have
     * profile id. Also, this updates only the necessary views, over & under Text View.
     *
     * @param playerHoleResults - List of holes and their recorded strokes, putts, fairways, etc
     * @see ScoreEntryWidget.InitializeScorecardViewsRunnable#run
     */
    public final void updatePlayerHoleResultsFromDevice(
            final ArrayList<PlayerHoleResultsDTO> playerHoleResults) {

        // Over/under is computed from the device list before the scorecard check, so it changes
        // even when no signed-in scorecard exists.
        final FitScorecard devicePlayerScorecard = activity.getFitScorecardForSignedInUser();
        overUnderScore = getAdjustedScore(playerHoleResults);

        if (devicePlayerScorecard != null) {

            final Long profileId = devicePlayerScorecard.roundInfo.k(19);

            // Replaces the signed-in user's stored list, so later edit broadcasts and hole changes
            // work on the device data.
            this.playerHoleResults.put(profileId, playerHoleResults);

            // Card i is paired with list entry i, which is hole i's result. The over/under text
            // changes on a card whose profile id equals that entry's. The list therefore needs at
            // least playerCount entries.
            for (int i = 0; i < playerCount; i++) {

                final ScorecardLayout scorecardLayout = (ScorecardLayout) contentWrapper2
                        .getChildAt(i);

                final PlayerHoleResultsDTO scorecardLayoutPlayerHoleResults =
                        playerHoleResults.get(i);

                if (scorecardLayoutPlayerHoleResults.mProfileID != null) {

                    if (scorecardLayout.getPlayerProfileId()
                            == scorecardLayoutPlayerHoleResults.mProfileID
                            .longValue()) {

                        Glog.debug2(TAG,
                                "updatePlayerHoleResultsFromDevie = mOverUnderScore = "
                                        + overUnderScore);

                        scorecardLayout.getStrokeEntryLayer()
                                .updateOverUnderText(overUnderScore);
                    }
                }
            }
        }
    }
}
