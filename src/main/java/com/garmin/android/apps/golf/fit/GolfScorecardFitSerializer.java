/*
 * Collects FIT messages for one scorecard, or for a group of player scorecards, into an ordered
 * list at construction; serialize() then runs each message through a BufferEncoder and returns the
 * encoded bytes. Both constructors put file id, file creator and round info first, then per-player
 * results, hole stats and shot info, and finally course hole info taken from a single card.
 */
package com.garmin.android.apps.golf.fit;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.garmin.fit.BufferEncoder;
import com.garmin.fit.CourseHoleInfoMesg;
import com.garmin.fit.FileCreatorMesg;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Mesg;
import com.garmin.fit.PlayerHoleStatsMesg;
import com.garmin.fit.ShotInfoMesg;

import java.util.ArrayList;

public class GolfScorecardFitSerializer {

    public final BufferEncoder encoder;
    /**
     * Raw list kept in insertion order, which is also the encoding order; serialize casts it to
     * ArrayList<Mesg>.
     */
    public final ArrayList messages;

    public GolfScorecardFitSerializer(@NonNull FileIdMesg fileIdMesg,
                                      @NonNull FileCreatorMesg fileCreatorMesg,
                                      @NonNull FitScorecard scorecard) {
        this.encoder = new BufferEncoder();
        this.messages = new ArrayList();

        this.messages.add(fileIdMesg);
        this.messages.add(fileCreatorMesg);
        // The order of these adds is the encoding order: round info, results, hole stats by
        // ascending hole key, shot infos, course holes, then any guestRoundInfo.
        this.messages.add(scorecard.roundInfo);
        this.messages.add(scorecard.roundInfo2);

        this.messages.add(scorecard.roundResults);
        this.addPlayerHoleStats(scorecard.playerHoleStats);

        // Only add shotInfo mesgs if the round has a stop time
        if (scorecard.roundInfo.y() != null) {
            addShotInfos(scorecard.shotInfos);
        }

        this.addCourseHoleInfos(scorecard.courseHoleInfos);

        if (scorecard.guestRoundInfo != null) {
            this.messages.add(scorecard.guestRoundInfo);
        }
    }

    /**
     * Round info, roundInfo2 and course hole info come from the first scorecard only, while each
     * scorecard still contributes its own results, hole stats, shot infos and guestRoundInfo. With
     * an empty list, only the file id and file creator messages are written.
     */
    public GolfScorecardFitSerializer(@NonNull FileIdMesg fileIdMesg,
                                      @NonNull FileCreatorMesg fileCreatorMesg,
                                      @NonNull ArrayList<FitScorecard> playerScorecards) {
        this.encoder = new BufferEncoder();
        this.messages = new ArrayList();

        this.messages.add(fileIdMesg);
        this.messages.add(fileCreatorMesg);

        FitScorecard playerForRoundInfo = null;
        if (!playerScorecards.isEmpty()) {
            playerForRoundInfo = playerScorecards.get(0);
            this.messages.add(playerForRoundInfo.roundInfo);
            this.messages.add(playerForRoundInfo.roundInfo2);
        }

        // Each player's messages are grouped together, in list order.
        for (FitScorecard playerScorecard : playerScorecards) {
            this.messages.add(playerScorecard.roundResults);
            this.addPlayerHoleStats(playerScorecard.playerHoleStats);

            // Only add shotInfo mesgs if the round has a stop time
            if (playerScorecard.roundInfo.y() != null) {
                addShotInfos(playerScorecard.shotInfos);
            }

            if (playerScorecard.guestRoundInfo != null) {
                this.messages.add(playerScorecard.guestRoundInfo);
            }
        }

        // We have an item to parse the course info from, add course info
        if (playerForRoundInfo != null) {
            this.addCourseHoleInfos(playerForRoundInfo.courseHoleInfos);
        }
    }


    // ====== Builder/Encoder

    public final byte[] serialize() throws NullPointerException {
        // Map all data into encoder
        if (messages != null) {
            // The raw list is cast unchecked; every element the constructors add has a static type
            // that is a Mesg subclass.
            for (Mesg mesg : (ArrayList<Mesg>) messages) {
                encoder.e(mesg);
            }
        }
        return encoder.c();
    }

    // ====== Helpers

    public final void addPlayerHoleStats(SparseArray<PlayerHoleStatsMesg> mesgMap) {
        if (this.messages == null || mesgMap == null) {
            return;
        }

        // keyAt walks SparseArray keys in ascending order, so hole 1 is emitted before hole 2
        // whatever order they were put in.
        int mapSize = mesgMap.size();
        for (int i = 0; i < mapSize; i++) {
            int key = mesgMap.keyAt(i);
            messages.add(mesgMap.get(key));
        }
    }

    public final void addCourseHoleInfos(SparseArray<CourseHoleInfoMesg> mesgMap) {
        if (this.messages == null || mesgMap == null) {
            return;
        }

        int mapSize = mesgMap.size();
        for (int i = 0; i < mapSize; i++) {
            int key = mesgMap.keyAt(i);
            messages.add(mesgMap.get(key));
        }
    }

    /**
     * Appends the list as it stands, keeping file order and any duplicates.
     */
    private void addShotInfos(ArrayList<ShotInfoMesg> mesgList) {
        if (this.messages == null || mesgList == null) {
            return;
        }

        int listSize = mesgList.size();
        for (int i = 0; i < listSize; i++) {
            messages.add(mesgList.get(i));
        }
    }
}
