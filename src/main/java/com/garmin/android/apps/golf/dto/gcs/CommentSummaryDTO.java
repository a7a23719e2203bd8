/*
 * Carries two comment counters and parcels each one as an int presence flag followed by the boxed
 * value, so a null counter comes back as null after the round trip.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used to relay comment summary data returned from GCS
 */
public class CommentSummaryDTO implements Parcelable {

    /****************************************************\
     * Member Data
     *****************************************************/
    public Integer totalComments;
    public Integer totalUnreadComments;

    /****************************************************\
     * Constants
     *****************************************************/
    public static final Creator<CommentSummaryDTO> CREATOR = new Creator<CommentSummaryDTO>() {
        @Override
        public CommentSummaryDTO createFromParcel(Parcel in) {
            return new CommentSummaryDTO(in);
        }

        @Override
        public CommentSummaryDTO[] newArray(int size) {
            return new CommentSummaryDTO[size];
        }
    };

    /****************************************************\
     * Methods
     *****************************************************/
    private CommentSummaryDTO(Parcel in) {
        // Flags are full ints here, matching writeInt in writeToParcel; a 0 flag means nothing
        // follows, so the field stays null.
        if (in.readInt() == 1) {
            totalComments = (Integer) in.readValue(Integer.class.getClassLoader());
        }
        if (in.readInt() == 1) {
            totalUnreadComments = (Integer) in.readValue(Integer.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        // A count of 0 is still written with flag 1, so 0 and null stay distinct after parcelling.
        if (totalComments != null) {
            dst.writeInt(1);
            dst.writeValue(totalComments);
        } else {
            dst.writeInt(0);
        }
        if (totalUnreadComments != null) {
            dst.writeInt(1);
            dst.writeValue(totalUnreadComments);
        } else {
            dst.writeInt(0);
        }
    }

}
