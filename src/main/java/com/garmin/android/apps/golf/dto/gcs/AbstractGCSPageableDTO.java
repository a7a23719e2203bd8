/*
 * Shared paging counters for list responses. Subclasses call the Parcel constructor and
 * writeToParcel through super first, then read or write their own data after these three values.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used to relay variable data returned from GCS data for any paged object
 */
abstract class AbstractGCSPageableDTO implements Parcelable {

    /****************************************************\
     * Data
     *****************************************************/
    public Integer pageNumber;
    public Integer rowsPerPage;
    public Integer totalRows;

    /****************************************************\
     * Methods
     *****************************************************/

    public AbstractGCSPageableDTO() {}

    public AbstractGCSPageableDTO(Parcel in) {
        // writeValue/readValue carry a type tag and encode null themselves, so no presence flags
        // are needed, but the three reads must keep the writer's order.
        pageNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        rowsPerPage = (Integer) in.readValue(Integer.class.getClassLoader());
        totalRows = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        dst.writeValue(pageNumber);
        dst.writeValue(rowsPerPage);
        dst.writeValue(totalRows);
    }


}
