/*
 * Carries a place as two Android Bundles, one for address data and one for name data, and passes
 * them between processes as a Parcelable. writeToParcel writes the address bundle and then the
 * name bundle, and CREATOR reads them back in that same order, so the two must change together.
 */
package com.garmin.android.framework.util.location;

import android.location.Address;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class Place implements Parcelable {

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator() {

        public Place createFromParcel(final Parcel parcel) {
            final Place place = new Place();

            // The address bundle is given Place's class loader so that a stored Address parcelable
            // can be rebuilt; the name bundle is read without one.
            place.addressBundle = parcel.readBundle(Place.class.getClassLoader());
            place.nameBundle = parcel.readBundle();
            return place;
        }

        public Place[] newArray(final int size) {
            return new Place[size];
        }

    };

    public static final String INTENT_ARRAY_EXTRAS_ID = "com.garmin.android.location.Place[]";
    public static final String INTENT_EXTRAS_ID = "com.garmin.android.location.Place";
    public static final String TAG = "com.garmin.android.location.Place";
    public static final String TIMESTAMP = "timestamp";

    public Bundle addressBundle;
    public Bundle nameBundle;

    public Place() {
        addressBundle = new Bundle();
        nameBundle = new Bundle();
    }

    // Leaves both bundles unset; used by clone() which fills them in itself.
    public Place(final int unused) {
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Place(0) skips creating two bundles that would be replaced at once; Bundle.clone makes a
        // shallow copy, so the values inside are shared.
        final Place cplace = new Place(0);

        cplace.nameBundle = (Bundle) nameBundle.clone();
        cplace.addressBundle = (Bundle) addressBundle.clone();
        return cplace;
    }

    public final int describeContents() {
        return addressBundle.describeContents() | nameBundle.describeContents();
    }

    public final String toString() {
        // Uses the Address feature name when there is one, otherwise the name string, which is
        // null if that key is absent too.
        if (((Address) addressBundle.getParcelable("android.location.Address")) != null) {
            return ((Address) addressBundle.getParcelable("android.location.Address")).getFeatureName();
        } else {
            return nameBundle.getString("com.garmin.android.location.Name");
        }
    }

    public final void writeToParcel(final Parcel parcel, final int flags) {
        addressBundle.writeToParcel(parcel, flags);
        nameBundle.writeToParcel(parcel, flags);
    }

}
