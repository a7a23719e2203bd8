/*
 * Holds one page of leaderboard comments on top of the paging state inherited from
 * AbstractGCSPageableDTO. The superclass writes and reads its own state first and the comments
 * array follows, so the constructor must call super(in) before createTypedArray.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/***
 * Represents a list of leaderboard comments
 */

public class LeaderboardCommentsDTO extends AbstractGCSPageableDTO {
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel( parcel, flags );
    // Elements are written with flags 0 rather than with the flags passed in.
    parcel.writeTypedArray( comments, 0);
  }

  public static final Parcelable.Creator<LeaderboardCommentsDTO> CREATOR = new Parcelable.Creator<LeaderboardCommentsDTO>() {
    @Override
    public LeaderboardCommentsDTO createFromParcel(Parcel in) {
      return new LeaderboardCommentsDTO(in);
    }

    @Override
    public LeaderboardCommentsDTO[] newArray(int size) {
      return (new LeaderboardCommentsDTO[size]);
    }

  };
  
  public LeaderboardCommentDTO[] comments;
  
  public LeaderboardCommentsDTO() {
    super();
  }
  
  private LeaderboardCommentsDTO(Parcel in){
    super(in);
    comments = in.createTypedArray( LeaderboardCommentDTO.CREATOR );
  }

  @Override
  public String toString() {
    // pageNumber, rowsPerPage and totalRows are inherited fields and are not declared in this
    // class.
    return "LeaderboardCommentsDTO{" +
        "comments=" + Arrays.toString( comments ) +
        ", pageNumber=" + pageNumber +
        ", rowsPerPage=" + rowsPerPage +
        ", totalRows=" + totalRows +
        '}';
  }
}
