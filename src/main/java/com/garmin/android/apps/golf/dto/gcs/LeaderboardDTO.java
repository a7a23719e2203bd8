/*
 * Parcels a leaderboard's description: identity, course ids and name, round type, start and finish
 * times, owner details and images, player count and per-hole values. Each field is written as a
 * presence byte followed by its value only when the byte is 1, and the Parcel constructor reads
 * the sixteen fields back in the same order. Strings use writeString, Long, Integer and Short use
 * writeValue, DateTimes use writeSerializable, and the two arrays use writeTypedArray and
 * writeArray. An empty array is treated like null, so it comes back as null after a round trip.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.joda.time.DateTime;

public class LeaderboardDTO implements Parcelable {

  public LeaderboardDTO() {
    super();
  }

  /**
   * Being public, this constructor can be called directly as well as through CREATOR. The parcel
   * must be positioned at data written by writeToParcel.
   */
  public LeaderboardDTO(Parcel in) {
    // Each if has no braces and guards only the next assignment, so a 0 byte skips straight to the
    // next field's flag.
    if (in.readByte() == 1)
      this.id = ((Long) in.readValue((Long.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.name = in.readString();
    
    if (in.readByte() == 1) 
      this.courseGlobalId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.backNineCourseGlobalId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.courseName = in.readString();
    
    if (in.readByte() == 1) 
      this.roundType = in.readString();
    
    // readSerializable matches the writeSerializable used for both times; reading them with
    // readValue would misread the stream.
    if (in.readByte() == 1) 
      this.startTime = (DateTime) in.readSerializable();
    
    if (in.readByte() == 1) 
      this.finishTime = (DateTime) in.readSerializable();
    
    if (in.readByte() == 1) 
      this.ownerProfileId = ((Long) in.readValue((Long.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.accessType = in.readString();
    
    if (in.readByte() == 1) 
      this.ownerName = in.readString();
    
    if (in.readByte() == 1) 
      this.ownerDisplayName = in.readString();
    
    // createTypedArray pairs with writeTypedArray(ownerImageUrls, 0) and rebuilds each element
    // through PlayerImageURLDTO.CREATOR.
    if (in.readByte() == 1) 
      this.ownerImageUrls = (PlayerImageURLDTO[]) in.createTypedArray(PlayerImageURLDTO.CREATOR);
    
    if (in.readByte() == 1) 
      this.rankedPlayersCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.courseHolesCount = ((Short) in.readValue((Short.class.getClassLoader())));
    
    if (in.readByte() == 1) {
      // readArray returns an Object[], so copy it into a Short[]
      Object[] holeValues = in.readArray(Short[].class.getClassLoader());
      // The null check keeps copyOf from throwing when readArray yields null. The Short[].class
      // argument gives the copy the runtime type Short[], which a cast of the Object[] would not.
      this.holes = holeValues == null ? null : Arrays.copyOf(holeValues, holeValues.length, Short[].class);
    }
  }
  
  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    if (id== null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(id);
    }
    
    if (name == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeString(name);
    }
    
    if (courseGlobalId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(courseGlobalId);
    }
    
    if (backNineCourseGlobalId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(backNineCourseGlobalId);
    }
    
    if (courseName == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeString(courseName);
    }
    
    if (roundType == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeString(roundType);
    }
    
    if (startTime == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeSerializable(startTime);
    }
    
    if (finishTime== null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeSerializable(finishTime);
    }
    
    if (ownerProfileId == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(ownerProfileId);
    }

    if (accessType == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeString(accessType);
    }
    
    if (ownerName == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeString(ownerName);
    }
    
    if (ownerDisplayName == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeString(ownerDisplayName);
    }
    
    // An empty array writes flag 0 just as null does. For an ownerImageUrls of length 0, the
    // reader therefore skips the array and leaves the field null.
    if ( ownerImageUrls == null || ownerImageUrls.length <= 0 ) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeTypedArray( ownerImageUrls, 0 );
    }

    if (rankedPlayersCount == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(rankedPlayersCount);
    }
    
    if (courseHolesCount == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(courseHolesCount);
    }
    
    // The same empty-as-null rule applies here: a holes array of length 0 is written as 0 and read
    // back as null, while one of length 18 writes 1 followed by the 18 tagged values.
    if (holes == null || holes.length <= 0 ) { 
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      // writeArray tags each element with its type, so every Short comes back boxed in the
      // Object[] that the constructor copies into a Short[].
      dest.writeArray(holes);
    }
  }
  /**
   * Builds a debug string that expands ownerImageUrls element by element with Arrays.toString.
   */
  @Override
  public String toString() {
    return "LeaderboardDTO{" +
        "accessType='" + accessType + '\'' +
        ", id=" + id +
        ", name='" + name + '\'' +
        ", courseGlobalId=" + courseGlobalId +
        ", backNineCourseGlobalId=" + backNineCourseGlobalId +
        ", courseName='" + courseName + '\'' +
        ", roundType='" + roundType + '\'' +
        ", startTime=" + startTime +
        ", finishTime=" + finishTime +
        ", ownerProfileId=" + ownerProfileId +
        ", ownerName='" + ownerName + '\'' +
        ", ownerDisplayName='" + ownerDisplayName + '\'' +
        ", ownerImageUrls=" + Arrays.toString( ownerImageUrls ) +
        ", rankedPlayersCount=" + rankedPlayersCount +
        ", courseHolesCount=" + courseHolesCount +
        ", holes=" + holes +
        '}';
  }

  public Long id;
  public String name;
  public Integer courseGlobalId;
  public Integer backNineCourseGlobalId;
  public String courseName;
  public String roundType;
  public DateTime startTime;
  public DateTime finishTime;
  public Long ownerProfileId;
  public String accessType;
  public String ownerName;
  public String ownerDisplayName;
  public PlayerImageURLDTO[] ownerImageUrls;
  public Integer rankedPlayersCount;
  public Short courseHolesCount;
  public Short[] holes;

  /**
   * Parcel.readParcelable and createTypedArray find this field by name to rebuild instances.
   */
  public static final Parcelable.Creator<LeaderboardDTO> CREATOR = new Parcelable.Creator<LeaderboardDTO>() {
    public LeaderboardDTO createFromParcel(Parcel in) {
      return new LeaderboardDTO(in);
    }
    public LeaderboardDTO[] newArray(int size) {
      return (new LeaderboardDTO[size]);
    }
  };
}
