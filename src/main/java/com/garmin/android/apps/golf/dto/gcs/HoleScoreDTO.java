/*
 * Parcels the score recorded for one hole: number, strokes, handicap score, score type, putts,
 * fairway outcome and a Joda DateTime of the last change. Each field is written as a presence byte
 * followed, when non-null, by writeValue, and the private constructor reads the same sequence
 * back.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/***
 * 
 *data  transfer object to represent a score for a hole
 */


public class HoleScoreDTO implements Parcelable {

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    if (number== null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(number);
    }
    if (strokes == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(strokes);
    }
    if (handicapScore == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(handicapScore);
    }
    if (typeScore == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(typeScore);
    }
    if (lastModifiedDt == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      // writeValue has no dedicated case for a Joda DateTime, so it falls back to Java
      // serialization, and the read side casts whatever readValue returns back to DateTime.
      dest.writeValue(lastModifiedDt);
    }
    if (putts == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(putts);
    }
    if (fairwayShotOutcome == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeValue(fairwayShotOutcome);
    }
  }

  public HoleScoreDTO() {
    super();
  }

  public static final Parcelable.Creator<HoleScoreDTO> CREATOR = new Parcelable.Creator<HoleScoreDTO>() {
    public HoleScoreDTO createFromParcel(Parcel in) {
      return new HoleScoreDTO(in);
    }

    public HoleScoreDTO[] newArray(int size) {
      return (new HoleScoreDTO[size]);
    }

  };

  /**
   * Reads mirror writeToParcel in order. The if statements have no braces, so each guards only its
   * single assignment, and a flag other than 1 leaves that field null.
   */
  private HoleScoreDTO(Parcel in) {
	  super();
    
    if (in.readByte() == 1) 
      this.number= ((Short) in.readValue((Short.class.getClassLoader())));
      
    if (in.readByte() == 1) 
      this.strokes = ((Short) in.readValue((Short.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.handicapScore = ((Short) in.readValue((Short.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.typeScore = ((Short) in.readValue((Short.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.lastModifiedDt = ((DateTime) in.readValue((DateTime.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.putts = ((Short) in.readValue((Short.class.getClassLoader())));
    
    if (in.readByte() == 1) 
      this.fairwayShotOutcome = ((String)in.readValue((Long.class.getClassLoader())));
  }
  
	/**
	 * All fields are public and nullable; a null means the value was never set, and it round-trips
	 * as a 0 presence byte.
	 */
	public Short number;
	public Short strokes;
	public Short handicapScore;
	public Short typeScore;
	public DateTime lastModifiedDt;
	public Short putts;
	public String fairwayShotOutcome;
}
