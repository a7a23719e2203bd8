package com.garmin.android.apps.golf.fit;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.fit.CourseHoleInfoMesg;
import com.garmin.fit.GolfRoundType;
import com.garmin.fit.GuestRoundInfoMesg;
import com.garmin.fit.PlayerHoleStatsMesg;
import com.garmin.fit.RoundInfo2Mesg;
import com.garmin.fit.RoundInfoMesg;
import com.garmin.fit.RoundResultsMesg;
import com.garmin.fit.ShotInfoMesg;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

// model object to hold per user data
public class FitScorecard {
    public RoundInfoMesg roundInfo;
    public RoundInfo2Mesg roundInfo2;
    public GuestRoundInfoMesg guestRoundInfo;
    public RoundResultsMesg roundResults;
    public SparseArray<CourseHoleInfoMesg> courseHoleInfos;
    public SparseArray<PlayerHoleStatsMesg> playerHoleStats;
    public ArrayList<ShotInfoMesg> shotInfos;

    @Nullable
    public Long userProfileId = null;

    @Nullable
    public Boolean invalidRpNum = null;

    @Nullable
    public Boolean invalidCourseId = null;

    @Nullable
    public Boolean invalidPlayerGolfId = null;

    @NonNull
    public Boolean duplicateHoleNumber = false;

    @NonNull
    public Boolean notUploadType = false;

    @NonNull
    public Boolean missingHoleNumbers = false;

    @NonNull
    public Boolean invalidSgr = false;

    @NonNull
    public Boolean definitionRequestFailed = false;

    @NonNull
    public Boolean definitionParseFailed = false;

    public boolean isGuestRound = false;

    public boolean isImported = false;

    @Nullable
    public Long cachedUserProfileId = null;

    /** Round options kept per scorecard id in the preferences ("isLiveScoring", "isPrivateScorecard", "isTournament"). */
    @Nullable
    public Boolean isLiveScoring = null;

    @Nullable
    public Boolean isPrivateScorecard = null;

    @Nullable
    public Boolean isTournament = null;

    @Nullable
    public Boolean isScorePostEligible = null;

    /** Set on the app scorecard of a player also found on the device scorecard. */
    public boolean flagG = false;

    /** Set when the app scorecard has more holes than the device scorecard. */
    public boolean flagH = false;

    /** Set once the back nine course details of the signed-in user's round were fetched. */
    public boolean flagI = false;

    /** Set when the courses of a nine-plus-nine app scorecard differ from the device's. */
    public boolean flagJ = false;

    /** Set when the scorecard is opened for editing or started on the device. */
    public boolean editable = false;

    /** Set when the round holds data the device has not synced yet. */
    public Boolean isUnsynced = null;

    /** Set when the scorecard holds edits not yet saved. */
    public boolean isDirty = false;

    /**
     * Whether the device that started the round has product number 2907, a capability-limited
     * device; ScorecardService then keeps nine-plus-nine rounds off such devices.
     */
    public boolean restrictLimitedDeviceSync = false;

    /** Set by the 9+9 tournament update: a back nine was added to, or replaced on, this scorecard. */
    public boolean backNineAdded = false;

    public boolean backNineReplaced = false;

    /** Set while a device scorecard is merged into this one. */
    public boolean flagE = false;

    /** Set when the player's card stays collapsed in the score entry widget. */
    public boolean hidden = false;

    /**
     * Never returns null: falls back to -1 when roundInfo or its field 19 is absent.
     */
    @NonNull
    public final Long getUserProfileId() {
        if (roundInfo != null && roundInfo.k(19) != null) {
            return roundInfo.k(19);
        } else {
            //for invalid case
            return -1L;
        }
    }

    /**
     * @return true if the round type is simulation, otherwise false.
     */
    public final boolean isSimulation() {
        // Requires roundInfo to be set, otherwise this throws NullPointerException.
        GolfRoundType roundType = roundInfo.v();
        return GolfRoundType.SIMULATION == roundType;
    }

    public final void reportInvalidHoleNumbers(@Nullable Long deviceId) {
        // Without hole infos there is nothing to report.
        if (this.courseHoleInfos == null) return;

        for (int k = 0, count = this.courseHoleInfos.size(); k < count; ++k) {
            CourseHoleInfoMesg courseHole = this.courseHoleInfos.valueAt(k);
            // Entries with no hole number are skipped rather than reported.
            if (courseHole == null || courseHole.l(0) == null) {
                continue;
            }

            Short number = courseHole.l(0);
            // Only numbers above 18 are reported, e.g. 19 is reported and 18 is not. A null
            // deviceId is logged as -1. The exception is recorded, never thrown.
            if (number > 18) {
                long userId = deviceId != null ? deviceId : -1L;
                IllegalArgumentException e = new IllegalArgumentException("Invalid hole number: " + number + " deviceId: " + userId);
                // reported as non-fatal
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
