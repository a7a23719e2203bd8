/*
 * Carries the data for creating or editing a tournament: course ids, a start date string with an
 * optional hour and minute, round type, names and invitees. getStartDateTime joins the date, hour
 * and minute into one Joda DateTime. The Parcel form covers only some of the fields.
 * ownerProfileID, numberOfHoles and tournamentID are never written, so after a round trip they
 * come back as 0, null and null. Each nullable scalar is written behind an int presence flag, and
 * the invitee array is appended last as a typed array.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

import org.joda.time.DateTime;

/**
 * A new or edited tournament.
 */
public class NewOrEditTournamentDTO implements Parcelable {
    /**
     * Global course ID of the course where play takes place.
     */
    public Integer courseGlobalId = null;
    
    /**
     * Optional global course ID of the back-nine course.
     */
    public Integer backNineCourseGlobalId = null;
    
    /**
     * A primitive, so it defaults to 0. It is neither parceled nor printed by toString.
     */
    public long ownerProfileID;
    
    /**
     * Date when the tournament will take place.
     */
    public String startDate = null;
    
    /**
     * Optional Hour when the tournament will start.
     */
    public Integer startHour = null;
    
    /**
     * Optional Minute when the tournament will start.
     */
    public Integer startMinute = null;
    
    /**
     * Round type of the tournament.
     */
    public String roundType = null;
    
    /**
     * User-defined name of the Tournament.
     */
    public String name = null;
    
    /**
     * The Course Name.
     */
    public String courseName = null;
    
    /**
     * The invitees of the tournament.
     */
    public TournamentInviteeDTO invitees[] = null;
    
    /**
     * transient keeps this out of Java serialization; like tournamentID, it is also not written to
     * the Parcel.
     */
    public transient Short numberOfHoles;
    
    public transient Long tournamentID;
    
    /**
     * Returns null for a null or empty startDate. Otherwise it parses the string with Joda's
     * DateTime(Object) and overrides the hour and minute only when they are set. For example,
     * startHour 9 and startMinute 30 give 09:30 on the parsed day, with seconds and milliseconds
     * left as parsed. Values outside 0–23 or 0–59 make Joda throw IllegalArgumentException.
     */
    public DateTime getStartDateTime() {
        if (TextUtils.isEmpty(startDate)) {
            return null;
        } else {
            DateTime dt = new DateTime(startDate);
            if (null != startHour) {
                dt = dt.withHourOfDay(startHour.intValue());
            }
            if (null != startMinute) {
                dt = dt.withMinuteOfHour(startMinute.intValue());
            }
            return dt;
        }
    }
    
    @Override
    public String toString() {
        return "NewOrEditTournamentDTO{" +
                "courseGlobalId=" + courseGlobalId +
                ", backNineCourseGlobalId=" + backNineCourseGlobalId +
                ", startDate='" + startDate + '\'' +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", roundType='" + roundType + '\'' +
                ", name='" + name + '\'' +
                ", courseName='" + courseName + '\'' +
                ", invitees=" + Arrays.toString(invitees) +
                '}';
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (startDate != null) {
            parcel.writeInt(1);
            parcel.writeString(startDate);
        } else {
            parcel.writeInt(0);
        }
        if (startHour != null) {
            parcel.writeInt(1);
            parcel.writeInt(startHour);
        } else {
            parcel.writeInt(0);
        }
        if (startMinute != null) {
            parcel.writeInt(1);
            parcel.writeInt(startMinute);
        } else {
            parcel.writeInt(0);
        }
        if (courseGlobalId != null) {
            parcel.writeInt(1);
            parcel.writeInt(courseGlobalId);
        } else {
            parcel.writeInt(0);
        }
        if (backNineCourseGlobalId != null) {
            parcel.writeInt(1);
            parcel.writeInt(backNineCourseGlobalId);
        } else {
            parcel.writeInt(0);
        }
        if (roundType != null) {
            parcel.writeInt(1);
            parcel.writeString(roundType);
        } else {
            parcel.writeInt(0);
        }
        if (name != null) {
            parcel.writeInt(1);
            parcel.writeString(name);
        } else {
            parcel.writeInt(0);
        }
        if (courseName != null) {
            parcel.writeInt(1);
            parcel.writeString(courseName);
        } else {
            parcel.writeInt(0);
        }
        // No flag is written here because writeTypedArray records a null array itself, and
        // createTypedArray turns it back into null.
        parcel.writeTypedArray(invitees, i);
    }
    
    public static final Creator<NewOrEditTournamentDTO> CREATOR = new Creator<NewOrEditTournamentDTO>() {
        @Override
        public NewOrEditTournamentDTO createFromParcel(Parcel in) {
            return new NewOrEditTournamentDTO(in);
        }
        
        @Override
        public NewOrEditTournamentDTO[] newArray(int size) {
            return new NewOrEditTournamentDTO[size];
        }
    };
    
    public NewOrEditTournamentDTO() {
    }
    
    /**
     * Reads flags and values in the order writeToParcel wrote them; fields whose flag is not 1
     * keep their null initializers.
     */
    private NewOrEditTournamentDTO(Parcel parcel) {
        if (parcel.readInt() == 1) {
            startDate = parcel.readString();
        }
        if (parcel.readInt() == 1) {
            startHour = parcel.readInt();
        }
        if (parcel.readInt() == 1) {
            startMinute = parcel.readInt();
        }
        if (parcel.readInt() == 1) {
            courseGlobalId = parcel.readInt();
        }
        if (parcel.readInt() == 1) {
            backNineCourseGlobalId = parcel.readInt();
        }
        if (parcel.readInt() == 1) {
            roundType = parcel.readString();
        }
        if (parcel.readInt() == 1) {
            name = parcel.readString();
        }
        if (parcel.readInt() == 1) {
            courseName = parcel.readString();
        }
        invitees = parcel.createTypedArray(TournamentInviteeDTO.CREATOR);
    }
}
