/*
 * Carries one player's round settings between components as an Android Parcelable. One constructor
 * fills the fields from a completed scorecard and the player's social profile. writeToParcel
 * flattens the fields, and the Parcel constructor, reached through CREATOR, rebuilds them by
 * reading values in the same order. Each nullable field travels as an int presence flag of 1 or 0,
 * followed by its value only when the flag is 1, so the writer and reader must be changed
 * together. isTournament decides from the two id fields whether the round belongs to a tournament
 * or a simulator leaderboard.
 */
package com.garmin.android.apps.golf.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO;
import com.garmin.fit.GolfRoundType;

/**
 * {@code PlayerRoundOptionsDTO} holds the options of a player's round.
 */
public class PlayerRoundOptionsDTO implements Parcelable {

    /**
     * Leaves every field at its declared default: male gender true, excluded-from-stats false, and
     * every other field null.
     */
    public PlayerRoundOptionsDTO() {
    }

    /**
     * Builds options for a scorecard that is already complete. Back-nine rating and slope and the
     * simulator leaderboard id are never set here, so they stay null.
     */
    public PlayerRoundOptionsDTO(@NonNull ScorecardDetailDTO completedScorecardDetailDTO,
                                 @NonNull SocialProfileDTO socialProfileDTO,
                                 long profileIdOwningScorecard) {

        // The owning profile id fills both the score keeper and the player, so the player is
        // treated as their own score keeper.
        scoreKeeperProfileID = profileIdOwningScorecard;
        playerProfileID = profileIdOwningScorecard;
        // Gender comes from the signed-in user through UserBizMgr, not from either argument.
        isPlayerGenderMale = UserBizMgr.isSignedInUserGenderMale();
        fitRoundTypeValue = GolfRoundType.valueOf(completedScorecardDetailDTO.roundType).a;
        // A missing handicap becomes 0 rather than null, so the handicap always reaches the parcel
        // with presence flag 1.
        playerCourseHandicap = completedScorecardDetailDTO.playerHandicap == null ? 0 : completedScorecardDetailDTO.playerHandicap.shortValue();
        playerName = completedScorecardDetailDTO.roundPlayerName;
        // The live-scoring and privacy choices come from the social profile, and every other value
        // comes from the scorecard.
        allowGolfLiveScoring = socialProfileDTO.allowGolfLiveScoring;
        makeGolfScorecardPrivate = socialProfileDTO.makeGolfScorecardsPrivate;
        tournamentId = null; // no tournament for a completed scorecard
        // With no tee box, the literal text "null" is stored, so the field is non-null and
        // writeToParcel sends it with flag 1.
        teeBoxName = completedScorecardDetailDTO.teeBox == null ? "null" : completedScorecardDetailDTO.teeBox;
        // A missing rating becomes 0f and a missing slope becomes 0, mirroring the handicap
        // default.
        teeBoxRating = completedScorecardDetailDTO.teeBoxRating == null ? 0f : completedScorecardDetailDTO.teeBoxRating;
        teeBoxSlope = completedScorecardDetailDTO.teeBoxSlope == null ? 0 : completedScorecardDetailDTO.teeBoxSlope.shortValue();
        backNineTeeBoxName = completedScorecardDetailDTO.backNineTeeBox;
        // Only a present value replaces the declared default of false.
        if (completedScorecardDetailDTO.excludeFromStats != null) {
            isScorecardExcludedFromStats = completedScorecardDetailDTO.excludeFromStats;
        }
        isSensorOnPutter = completedScorecardDetailDTO.sensorOnPutter;
    }

    /**
     * Indicates whether the player's gender is male.
     * <p/>
     */
    public Boolean isPlayerGenderMale = true;

    /**
     * Indicates whether live scoring is allowed on scorecard by round player.
     * <p/>
     */
    public Boolean allowGolfLiveScoring;

    /**
     * Indicates whether completed scorecard should be made private by round player.
     * <p/>
     */
    public Boolean makeGolfScorecardPrivate;


    /**
     * Tournament Id the player was playing as part of
     */
    public Long tournamentId = null;

    /**
     * Profile ID of the primary score keeper
     * <p/>
     */
    public Long scoreKeeperProfileID = null;


    /**
     * The profile id of the player playing the round
     * <p/>
     */
    public Long playerProfileID = null;


    /**
     * The name of the player playing the round
     * <p/>
     */
    public String playerName = null;

    /**
     * Holds the course handicap of the player playing the round
     * <p/>
     */
    public Short playerCourseHandicap = null;


    /**
     * The name of the tee box used for the whole round
     * <p/>
     */
    public String teeBoxName = null;

    /**
     * The rating of the tee box used for the whole round
     * <p/>
     */
    public Float teeBoxRating = null;

    /**
     * The slope of the tee box used for the whole round
     * <p/>
     */
    public Short teeBoxSlope = null;

    /**
     * The name of the tee box used for the back nine of the round
     * <p/>
     */
    public String backNineTeeBoxName = null;

    /**
     * The rating of the tee box used for the back nine of the round
     * <p/>
     */
    public Float backNineTeeBoxRating = null;

    /**
     * The slope of the tee box used for the back nine of the round
     * <p/>
     */
    public Short backNineTeeBoxSlope = null;


    /**
     * Indicates the type of round for the FIT file
     * <p/>
     */
    public Short fitRoundTypeValue = null;

    /**
     * Indicates that the round is excluded from stats
     * <p/>
     */
    public Boolean isScorecardExcludedFromStats = false;


    /**
     * Indicates whether a sensor is on the putter
     * <p/>
     */
    public Boolean isSensorOnPutter;

    /**
     * Golf Simulator Leaderboard Id
     * <p/>
     */
    public Long golfSimLeaderboardId = null;

    @Override
    public String toString() {
        // Builds a log-friendly summary; makeGolfScorecardPrivate and the back-nine tee box fields
        // are not included.
        return "PlayerRoundOptionsDTO{"
                        + "fitRoundTypeValue=" + fitRoundTypeValue
                        + ", isPlayerGenderMale=" + isPlayerGenderMale
                        + ", allowGolfLiveScoring=" + allowGolfLiveScoring
                        + ", tournamentId=" + tournamentId
                        + ", scoreKeeperProfileID=" + scoreKeeperProfileID
                        + ", playerProfileID=" + playerProfileID
                        + ", playerName='" + playerName + '\''
                        + ", playerCourseHandicap=" + playerCourseHandicap
                        + ", teeBoxName='" + teeBoxName + '\''
                        + ", teeBoxRating=" + teeBoxRating
                        + ", teeBoxSlope=" + teeBoxSlope
                        + ", isScorecardExcludedFromStats=" + isScorecardExcludedFromStats
                        + ", isSensorOnPutter=" + isSensorOnPutter
                        + ", golfSimLeaderboardId=" + golfSimLeaderboardId
                + '}';
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors field for field. For
     * example, a null tournamentId writes a single int 0 and nothing more, while tournamentId 7
     * writes int 1 and then long 7.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Gender is written as a plain int, 1 or 0, with no presence flag before it.
        dest.writeInt(isPlayerGenderMale ? 1 : 0);
        if (allowGolfLiveScoring != null) {
            dest.writeInt(1);
            // After the presence flag, the Boolean is stored as one byte: 1 for true and 0 for
            // false.
            dest.writeByte((byte) (allowGolfLiveScoring ? 1 : 0));
        } else {
            dest.writeInt(0);
        }
        if (makeGolfScorecardPrivate != null) {
            dest.writeInt(1);
            dest.writeByte((byte) (makeGolfScorecardPrivate ? 1 : 0));
        } else {
            dest.writeInt(0);
        }
        if (tournamentId != null) {
            dest.writeInt(1);
            dest.writeLong(tournamentId);
        } else {
            dest.writeInt(0);
        }
        if (scoreKeeperProfileID != null) {
            dest.writeInt(1);
            dest.writeLong(scoreKeeperProfileID);
        } else {
            dest.writeInt(0);
        }
        if (playerProfileID != null) {
            dest.writeInt(1);
            dest.writeLong(playerProfileID);
        } else {
            dest.writeInt(0);
        }
        if (playerName != null) {
            dest.writeInt(1);
            // writeString is paired with readString at the same position on the reading side.
            dest.writeString(playerName);
        } else {
            dest.writeInt(0);
        }
        if (playerCourseHandicap != null) {
            dest.writeInt(1);
            // writeValue stores a type tag with the value, which lets readValue in the Parcel
            // constructor return a boxed Short again.
            dest.writeValue(playerCourseHandicap);
        } else {
            dest.writeInt(0);
        }
        if (fitRoundTypeValue != null) {
            dest.writeInt(1);
            dest.writeValue(fitRoundTypeValue);
        } else {
            dest.writeInt(0);
        }
        if (teeBoxName != null) {
            dest.writeInt(1);
            dest.writeString(teeBoxName);
        } else {
            dest.writeInt(0);
        }
        if (teeBoxRating != null) {
            dest.writeInt(1);
            dest.writeValue(teeBoxRating);
        } else {
            dest.writeInt(0);
        }
        if (teeBoxSlope != null) {
            dest.writeInt(1);
            dest.writeValue(teeBoxSlope);
        } else {
            dest.writeInt(0);
        }
        if (backNineTeeBoxName != null) {
            dest.writeInt(1);
            dest.writeString(backNineTeeBoxName);
        } else {
            dest.writeInt(0);
        }
        if (backNineTeeBoxRating != null) {
            dest.writeInt(1);
            dest.writeValue(backNineTeeBoxRating);
        } else {
            dest.writeInt(0);
        }
        if (backNineTeeBoxSlope != null) {
            dest.writeInt(1);
            dest.writeValue(backNineTeeBoxSlope);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(isScorecardExcludedFromStats ? 1 : 0);

        if (isSensorOnPutter != null) {
            dest.writeInt(1);
            dest.writeByte((byte) (isSensorOnPutter ? 1 : 0));
        } else {
            dest.writeInt(0);
        }
        // The simulator leaderboard id comes last. A new field must be added at the same point in
        // both writeToParcel and the Parcel constructor, or every later read shifts.
        if (golfSimLeaderboardId != null) {
            dest.writeInt(1);
            dest.writeLong(golfSimLeaderboardId);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * The Parcelable contract requires this creator so the platform can rebuild instances from a
     * Parcel and allocate typed arrays.
     */
    public static final Creator<PlayerRoundOptionsDTO> CREATOR
            = new Creator<PlayerRoundOptionsDTO>() {
        public PlayerRoundOptionsDTO createFromParcel(Parcel in) {
            return new PlayerRoundOptionsDTO(in);
        }

        public PlayerRoundOptionsDTO[] newArray(int size) {
            return new PlayerRoundOptionsDTO[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel wrote them. A field whose flag is not 1
     * keeps its declared default, which is null for every flagged field.
     */
    public PlayerRoundOptionsDTO(Parcel in) {

        // This variable is reused for every presence flag; only the value 1 means a value follows.
        int valueIndicator;
        isPlayerGenderMale = (in.readInt() == 1);
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            // The byte is compared to 1, so a stored 0 reads back as false.
            allowGolfLiveScoring = in.readByte() == 1;
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            makeGolfScorecardPrivate = in.readByte() == 1;
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            // The id is read only when flagged, so a parcel written without a tournament leaves
            // tournamentId null.
            tournamentId = in.readLong();
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            scoreKeeperProfileID = in.readLong();
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            playerProfileID = in.readLong();
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            playerName = in.readString();
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            // readValue relies on the type tag written by writeValue, and the cast matches the
            // boxed Short that was written.
            playerCourseHandicap = (Short) in.readValue(Short.class.getClassLoader());
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            fitRoundTypeValue = (Short) in.readValue(Short.class.getClassLoader());
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            teeBoxName = in.readString();
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            teeBoxRating = (Float) in.readValue(Float.class.getClassLoader());
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            teeBoxSlope = (Short) in.readValue(Short.class.getClassLoader());
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            backNineTeeBoxName = in.readString();
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            backNineTeeBoxRating = (Float) in.readValue(Float.class.getClassLoader());
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            backNineTeeBoxSlope = (Short) in.readValue(Short.class.getClassLoader());
        }
        isScorecardExcludedFromStats = (in.readByte() == 1);

        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            isSensorOnPutter = (in.readByte() == 1);
        }
        valueIndicator = in.readInt();
        if (valueIndicator == 1) {
            golfSimLeaderboardId = (in.readLong());
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public boolean isTournament() {
        // Only strictly positive ids count. For example, tournamentId 12 gives true; tournamentId
        // 0 with a null golfSimLeaderboardId gives false; a null tournamentId with
        // golfSimLeaderboardId 5 gives true.
        return (tournamentId != null && tournamentId > 0L) || (golfSimLeaderboardId != null && golfSimLeaderboardId > 0L);
    }

}
