/*
 * Represents one comment on a leaderboard and parcels it without presence bytes, relying on the
 * null handling built into each Parcel call. writeToParcel and the private constructor must keep
 * the same field order: id, profile id, name, image URLs, leaderboard id, body, timestamp.
 * toString lists the fields, with the image array expanded through Arrays.toString.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.joda.time.DateTime;

/***
 * Represents a leaderboard comment
 */

public class LeaderboardCommentDTO implements Parcelable {
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // writeValue records a type tag, so a null Long round-trips as null without a separate flag
    // byte.
    parcel.writeValue(id);
    parcel.writeValue(playerProfileId);
    parcel.writeString(playerName);
    parcel.writeTypedArray( playerImageUrls, flags);
    parcel.writeValue(leaderboardId);
    parcel.writeString(commentBody);
    // The timestamp goes through Java serialization, so readSerializable returns null for null and
    // otherwise an object that is cast to DateTime.
    parcel.writeSerializable(commentTimestamp);
  }

  public static final Parcelable.Creator<LeaderboardCommentDTO> CREATOR = new Parcelable.Creator<LeaderboardCommentDTO>() {
    @Override
    public LeaderboardCommentDTO createFromParcel(Parcel in) {
      return new LeaderboardCommentDTO(in);
    }

    @Override
    public LeaderboardCommentDTO[] newArray(int size) {
      return (new LeaderboardCommentDTO[size]);
    }

  };
  
  public Long id;
  public Long playerProfileId;
  public String playerName;
  public PlayerImageURLDTO[] playerImageUrls;
  public Long leaderboardId;
  public String commentBody;
  public DateTime commentTimestamp;
  
  public LeaderboardCommentDTO() {
    super();
  }

  private LeaderboardCommentDTO(Parcel in) {
    super();
    id = ((Long) in.readValue((Long.class.getClassLoader())));
    playerProfileId = ((Long) in.readValue((Long.class.getClassLoader())));
    playerName = in.readString();
    // A null array written by writeTypedArray comes back as null here.
    playerImageUrls = in.createTypedArray(PlayerImageURLDTO.CREATOR);
    leaderboardId = ((Long) in.readValue((Long.class.getClassLoader())));
    commentBody = in.readString();
    commentTimestamp = (DateTime) in.readSerializable();
  }
  
  @Override
  public String toString() {
    return "LeaderboardCommentDTO{" +
        "commentBody='" + commentBody + '\'' +
        ", id=" + id +
        ", playerProfileId=" + playerProfileId +
        ", playerName='" + playerName + '\'' +
        ", playerImageUrls=" + Arrays.toString( playerImageUrls ) +
        ", leaderboardId=" + leaderboardId +
        ", commentTimestamp=" + commentTimestamp +
        '}';
  }

}
