/*
 * Holds one player's standing on a leaderboard: ids, name, start and finish times, stroke counts,
 * rank, score, handicap, holes completed, status, image URLs and display name. It also carries
 * that standing across an Android Parcel. Every field goes out as an int presence flag, 1 followed
 * by the value or 0 alone, and the private Parcel constructor reads the same flags in the same
 * order. writeToParcel and that constructor must therefore list fields in an identical sequence.
 * The two times travel as text formatted and parsed with GolfUtility.isoDateTimeFormatter rather
 * than as DateTime objects.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garmin.android.apps.golf.util.GolfUtility;

import java.util.Arrays;

import org.joda.time.DateTime;

public class LeaderboardStandingDTO implements Parcelable {
    public Long leaderboardStandingId;
    public Long leaderboardId;
    public Long scorecardId;
    public Long playerProfileId;
    public String playerName;
    public DateTime startTime;
    public DateTime finishTime;
    public Integer strokes;
    public Integer handicappedStrokes;
    public String rank;
    public Integer score;
    public Integer courseHandicap;
    public Integer holesCompleted;
    public String status;
    /**
     * Sent with writeTypedArray and read with createTypedArray, so each element must be a
     * Parcelable whose CREATOR is PlayerImageURLDTO.CREATOR.
     */
    public PlayerImageURLDTO[] playerImageUrls;
    public String playerDisplayName;
    
    @Override
    public int describeContents() {
        // Returning 0 declares that nothing written by writeToParcel is a file descriptor or other
        // special object.
        return 0;
    }
    
    @Override
    public String toString() {
        // Prints courseHandicap first, not in declaration order, and uses Arrays.toString so the
        // image URL elements appear rather than the array's identity.
        return "LeaderboardStandingDTO{" +
                "courseHandicap=" + courseHandicap +
                ", leaderboardStandingId=" + leaderboardStandingId +
                ", leaderboardId=" + leaderboardId +
                ", scorecardId=" + scorecardId +
                ", playerProfileId=" + playerProfileId +
                ", playerName='" + playerName + '\'' +
                ", startTime=" + startTime +
                ", finishTime=" + finishTime +
                ", strokes=" + strokes +
                ", handicappedStrokes=" + handicappedStrokes +
                ", rank='" + rank + '\'' +
                ", score=" + score +
                ", holesCompleted=" + holesCompleted +
                ", status='" + status + '\'' +
                ", playerImageUrls=" + Arrays.toString(playerImageUrls) +
                ", playerDisplayName=" + playerDisplayName +
                '}';
    }
    
    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<LeaderboardStandingDTO> CREATOR = new Creator<LeaderboardStandingDTO>() {
        @Override
        public LeaderboardStandingDTO createFromParcel(Parcel in) {
            return new LeaderboardStandingDTO(in);
        }
        
        @Override
        public LeaderboardStandingDTO[] newArray(int size) {
            return new LeaderboardStandingDTO[size];
        }
    };
    
    /**
     * Leaves every field null, which writeToParcel encodes as a row of 0 flags.
     */
    public LeaderboardStandingDTO() {}
    
    /**
     * Reads each presence flag, then the value only when the flag is 1; any other flag leaves the
     * field null and consumes nothing more for it. If a field is added or moved here without the
     * same change in writeToParcel, every later read takes the wrong bytes.
     */
    private LeaderboardStandingDTO(Parcel parcel) {
        if (parcel.readInt() == 1) {
            leaderboardStandingId = parcel.readLong();
        }
        if (parcel.readInt() == 1) {
            leaderboardId = parcel.readLong();
        }
        if (parcel.readInt() == 1) {
            scorecardId = parcel.readLong();
        }
        if (parcel.readInt() == 1) {
            playerProfileId = parcel.readLong();
        }
        if (parcel.readInt() == 1) {
            playerName = parcel.readString();
        }
        if (parcel.readInt() == 1) {
            String dateString = parcel.readString();
            // Parsed with the same ISO formatter writeToParcel prints with, then rebuilt as a
            // DateTime from the resulting java.util.Date.
            startTime = new DateTime(TextUtils.isEmpty(dateString) ? null : GolfUtility.isoDateTimeFormatter.parseDateTime(dateString).toDate());
        }
        if (parcel.readInt() == 1) {
            String finishString = parcel.readString();
            // Same parse-and-rebuild path as the start time, using the finish string written by
            // writeToParcel.
            finishTime = new DateTime(TextUtils.isEmpty(finishString) ? null : GolfUtility.isoDateTimeFormatter.parseDateTime(finishString).toDate());
        }
        if (parcel.readInt() == 1) {
            strokes = parcel.readInt();
        }
        if (parcel.readInt() == 1) {
            handicappedStrokes = parcel.readInt();
        }
        if (parcel.readInt() == 1) {
            rank = parcel.readString();
        }
        if (parcel.readInt() == 1) {
            score = parcel.readInt();
        }
        if (parcel.readInt() == 1) {
            courseHandicap = parcel.readInt();
        }
        if (parcel.readInt() == 1) {
            holesCompleted = parcel.readInt();
        }
        if (parcel.readInt() == 1) {
            status = parcel.readString();
        }
        if (parcel.readInt() == 1) {
            // Reads back the length-prefixed array that writeTypedArray produced, building each
            // element through PlayerImageURLDTO.CREATOR.
            playerImageUrls = parcel.createTypedArray(PlayerImageURLDTO.CREATOR);
        }
        if (parcel.readInt() == 1) {
            playerDisplayName = parcel.readString();
        }
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (leaderboardStandingId != null) {
            parcel.writeInt(1);
            parcel.writeLong(leaderboardStandingId);
        } else {
            parcel.writeInt(0);
        }
        if (leaderboardId != null) {
            parcel.writeInt(1);
            parcel.writeLong(leaderboardId);
        } else {
            parcel.writeInt(0);
        }
        if (scorecardId != null) {
            parcel.writeInt(1);
            parcel.writeLong(scorecardId);
        } else {
            parcel.writeInt(0);
        }
        if (playerProfileId != null) {
            parcel.writeInt(1);
            parcel.writeLong(playerProfileId);
        } else {
            parcel.writeInt(0);
        }
        if (playerName != null) {
            parcel.writeInt(1);
            parcel.writeString(playerName);
        } else {
            parcel.writeInt(0);
        }
        if (startTime != null) {
            parcel.writeInt(1);
            // Prints the start time as an ISO string so the Parcel constructor can parse it back
            // with the same formatter.
            parcel.writeString(startTime == null ? null : GolfUtility.isoDateTimeFormatter.print(new DateTime(startTime)));
        } else {
            parcel.writeInt(0);
        }
        if (finishTime != null) {
            parcel.writeInt(1);
            parcel.writeString(GolfUtility.isoDateTimeFormatter.print(new DateTime(finishTime)));
        } else {
            parcel.writeInt(0);
        }
        if (strokes != null) {
            parcel.writeInt(1);
            parcel.writeInt(strokes);
        } else {
            parcel.writeInt(0);
        }
        if (handicappedStrokes != null) {
            parcel.writeInt(1);
            parcel.writeInt(handicappedStrokes);
        } else {
            parcel.writeInt(0);
        }
        if (rank != null) {
            parcel.writeInt(1);
            parcel.writeString(rank);
        } else {
            parcel.writeInt(0);
        }
        if (score != null) {
            parcel.writeInt(1);
            parcel.writeInt(score);
        } else {
            parcel.writeInt(0);
        }
        if (courseHandicap != null) {
            parcel.writeInt(1);
            parcel.writeInt(courseHandicap);
        } else {
            parcel.writeInt(0);
        }
        if (holesCompleted != null) {
            parcel.writeInt(1);
            parcel.writeInt(holesCompleted);
        } else {
            parcel.writeInt(0);
        }
        if (status != null) {
            parcel.writeInt(1);
            parcel.writeString(status);
        } else {
            parcel.writeInt(0);
        }
        if (playerImageUrls != null) {
            parcel.writeInt(1);
            // Passes the caller's flags through to each element's own writeToParcel.
            parcel.writeTypedArray(playerImageUrls, i);
        } else {
            parcel.writeInt(0);
        }
        if (playerDisplayName != null) {
            parcel.writeInt(1);
            parcel.writeString(playerDisplayName);
        } else {
            parcel.writeInt(0);
        }
    }
}
