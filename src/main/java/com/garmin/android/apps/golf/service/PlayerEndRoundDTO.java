/*
 * Carries one player's end-of-round choices: scorecard and profile IDs, visibility, saving, stats
 * exclusion and whether the device started the end. It implements Parcelable so it can be passed
 * between Android components. The FitScorecard constructor fills the fields from a scorecard and
 * user settings, while writeToParcel and the private Parcel constructor must handle the fields in
 * the same order.
 */
package com.garmin.android.apps.golf.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.fit.FitScorecard;

public class PlayerEndRoundDTO implements Parcelable {

    /**
     * -1 marks an unset stop time or ID; the no-argument constructor keeps these defaults.
     */
    public long deviceStopTimeJavaMillis = -1;
    public long scorecardID = -1;
    public long profileID = -1;
    public boolean privacyPublic = true;
    public boolean saveRound = true;
    public boolean excludeFromStats = false;
    public boolean isEndRoundOriginatedFromDevice = false;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayerEndRoundDTO{");
        sb.append("deviceStopTimeJavaMillis=").append(deviceStopTimeJavaMillis);
        sb.append(", scorecardID=").append(scorecardID);
        sb.append(", profileID=").append(profileID);
        sb.append(", privacyPublic=").append(privacyPublic);
        sb.append(", saveRound=").append(saveRound);
        sb.append(", excludeFromStats=").append(excludeFromStats);
        sb.append(", isEndRoundOriginatedFromDevice=").append(isEndRoundOriginatedFromDevice);
        sb.append('}');
        return sb.toString();
    }

    public PlayerEndRoundDTO() {
        // do nothing
    }

    public PlayerEndRoundDTO(@NonNull FitScorecard fitNewScorecard,
                             long profileID,
                             @Nullable Boolean isScorecardPublic,
                             boolean userSaveRound,
                             boolean userExcludeRoundFromHandicapDetails) {
        super();

        // Taken from the scorecard's userProfileId, with -1 when that is null.
        this.scorecardID = fitNewScorecard.userProfileId != null ? fitNewScorecard.userProfileId : -1;
        this.profileID = profileID;

        // Traced through: null gives false, Boolean.TRUE gives false, and Boolean.FALSE gives
        // true.
        privacyPublic = isScorecardPublic != null && !isScorecardPublic;
        saveRound = userSaveRound;
        excludeFromStats = userExcludeRoundFromHandicapDetails;
    }

    private PlayerEndRoundDTO(Parcel in) {
        // Reads in the same order writeToParcel writes: two IDs, two flags, the stop time, then
        // two flags; each boolean travels as an int where 1 means true.
        this.scorecardID = in.readLong();
        this.profileID = in.readLong();
        this.privacyPublic = in.readInt() == 1;
        this.saveRound = in.readInt() == 1;
        this.deviceStopTimeJavaMillis = in.readLong();
        this.excludeFromStats = in.readInt() == 1;
        this.isEndRoundOriginatedFromDevice = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the Parcel constructor would shift every later
        // field when read back.
        dest.writeLong(this.scorecardID);
        dest.writeLong(this.profileID);
        dest.writeInt(this.privacyPublic ? 1 : 0);
        dest.writeInt(this.saveRound ? 1 : 0);
        dest.writeLong(this.deviceStopTimeJavaMillis);
        dest.writeInt(this.excludeFromStats ? 1 : 0);
        dest.writeInt(this.isEndRoundOriginatedFromDevice ? 1 : 0);
    }

    /**
     * Required by Parcelable to rebuild instances; it delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<PlayerEndRoundDTO> CREATOR = new Parcelable.Creator<PlayerEndRoundDTO>() {
        @Override
        public PlayerEndRoundDTO createFromParcel(Parcel in) {
            return new PlayerEndRoundDTO(in);
        }

        @Override
        public PlayerEndRoundDTO[] newArray(int size) {
            return new PlayerEndRoundDTO[size];
        }
    };
}
