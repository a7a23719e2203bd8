/*
 * Extends ParDTO with a Direction string, and chains both toString and the Parcelable logic to the
 * parent. In the parcel the parent's fields come first and Direction is appended last, so reading
 * and writing must both call the parent before handling Direction.
 */
package com.garmin.android.apps.golf.dto.omt;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseParDTO extends ParDTO implements Parcelable {
    /**
     * Direction may be null; writeString and readString carry null through the parcel.
     */
    public String Direction;

    //-----------------------------------------
    // Constructor
    //-----------------------------------------

    public CourseParDTO() {
        super();
    }

    //-----------------------------------------
    // toString
    //-----------------------------------------

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder("CourseParDTO{");

        sb.append("Direction='").append(this.Direction).append("' ");
        // The parent's own toString text is placed inside the braces after Direction.
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }

    //-----------------------------------------
    // Start: Parcelable
    //-----------------------------------------

    public static final Parcelable.Creator<CourseParDTO> CREATOR = new Parcelable.Creator<CourseParDTO>() {

        @Override
        public CourseParDTO createFromParcel(Parcel parcel) {

            return new CourseParDTO(parcel);
        }

        @Override
        public CourseParDTO[] newArray(int size) {

            return new CourseParDTO[size];
        }
    };

    public CourseParDTO(Parcel parcel) {

        // The parent's fields come before Direction in the parcel, so the parent must read them
        // before Direction is read.
        super(parcel);
        this.Direction = parcel.readString();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The parent writes first, which mirrors the constructor's super(parcel) call.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Direction);
    }

    //-----------------------------------------
    // End: Parcelable
    //-----------------------------------------
}
