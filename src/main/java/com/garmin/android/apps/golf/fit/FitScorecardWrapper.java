package com.garmin.android.apps.golf.fit;

import android.util.LongSparseArray;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.fit.FileCreatorMesg;
import com.garmin.fit.FileIdMesg;

import java.util.ArrayList;

// wrapper/container object to hold all user data, scorecards keyed by user profile id
public class FitScorecardWrapper {
    public FileIdMesg fileId;
    public FileCreatorMesg fileCreator;
    /**
     * Keyed by user profile id, with an initial capacity of 5.
     */
    public final LongSparseArray<FitScorecard> scorecardsByUser = new LongSparseArray<>(5);
    public String[] strings;

    public Long cachedValue = null;

    /**
     * True only when field 3 is present and not 1; a missing fileId or field counts as not another
     * type.
     */
    public final boolean hasOtherFileType() {
        if (fileId != null && fileId.k(3) != null && fileId.k(3).longValue() != 1L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when fileId or fileCreator is missing, or when the serializer throws
     * NullPointerException.
     */
    public final byte[] serialize() {
        if (fileId == null || fileCreator == null || scorecardsByUser == null) {
            return null;
        }

        ArrayList<FitScorecard> allScorecards = new ArrayList<>();
        int size = scorecardsByUser.size();
        final long signedInUserProfileId = UserBizMgr.getSignedInUserProfileIDFromCache();
        // put signed in user first and the other after that
        allScorecards.add(scorecardsByUser.get(signedInUserProfileId));
        for (int i = 0; i < size; i++) {
            FitScorecard scorecard = scorecardsByUser.valueAt(i);
            // Scorecards without roundInfo are left out, and the signed-in user is skipped here
            // because that scorecard was already added (one with no profile id by identity).
            if (scorecard.roundInfo != null && (scorecard.roundInfo.k(19) == null ? scorecard != allScorecards.get(0) : scorecard.roundInfo.k(19).longValue() != signedInUserProfileId)) {
                allScorecards.add(scorecard);
            }
        }

        try {
            GolfScorecardFitSerializer serializer = new GolfScorecardFitSerializer(fileId, fileCreator, allScorecards);
            return serializer.serialize();
        } catch (NullPointerException e) {
            Glog.debug2("FitScorecardWrapper", "GolfScorecardFitSerializer serialize" + e.toString());
            return null;
        }
    }
}
