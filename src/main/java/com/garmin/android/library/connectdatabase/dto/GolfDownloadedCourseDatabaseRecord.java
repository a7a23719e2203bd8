/*
 * Holds one downloaded golf course (semicircle coordinates, address, contact details, hole count,
 * status fields and save time) and exposes it through IGolfCourse getters plus a few mutators.
 * Instances cross process boundaries as Parcelables: writeToParcel writes the fields in a fixed
 * order and CREATOR.createFromParcel reads them back in that same order, so both must change
 * together. Most nullable numbers are flattened to primitives with Integer.MAX_VALUE as the null
 * marker and mapped back to null on read. Strings go through writeString and readString, which
 * carry null themselves. toString produces a multi-line dump with the timestamp formatted as
 * English text.
 */
package com.garmin.android.library.connectdatabase.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * DTO holding the data of a downloaded golf course.
 * In the parcel, Integer.MAX_VALUE stands for a null value.
 */
public class GolfDownloadedCourseDatabaseRecord implements Parcelable, IGolfCourse {

    /**
     * Null when unset; it is parceled as Integer.MAX_VALUE widened to a long.
     */
    public Long androidDownloadId;


    public Integer buildId;

    public String city;


    public String country;


    public String designer;


    public String email;


    public Integer globalLayoutId;


    /**
     * Latitude and longitude are kept as semicircle integers and are both nullable; each passes
     * through the Integer.MAX_VALUE null marker in the parcel.
     */
    public Integer semiCircleLatitude;


    public Integer semiCircleLongitude;


    public String name;


    public Integer holeCount;


    public String telephone;


    public String telephoneExtension;


    public String postalCode;


    public String state;


    public String street;


    public String websiteUrl;


    public String yearDesigned;


    public Integer version;


    /**
     * Nullable long; it is parceled with the int marker widened to 2147483647L.
     */
    public Long distanceFromOrigin;


    /**
     * membershipType, statusEnum and version are written and read as plain ints with no null
     * marker, so after a parcel round trip they are always non-null.
     */
    public Integer membershipType;

    public Integer statusEnum;

    /** Timestamp in millis when the course was saved. */
    public Long savedTimestamp;

    /**
     * Reset by clearDownloadMgrStatusReasonId; a null value round-trips through the parcel via the
     * Integer.MAX_VALUE marker.
     */
    public Integer downloadMgrStatusReasonId;


    @Override
    public Long getAndroidDownloadId() {
        return androidDownloadId;
    }


    @Override
    public Integer getSemiCircleLongitude() {
        return semiCircleLongitude;
    }


    @Override
    public Integer getSemiCircleLatitude() {
        return semiCircleLatitude;
    }


    @Override
    public String getYearDesigned() {
        return yearDesigned;
    }


    @Override
    public Integer getGlobalLayoutId() {
        return globalLayoutId;
    }


    @Override
    public Integer getDownloadMgrStatusReasonId() {
        return downloadMgrStatusReasonId;
    }


    @Override
    public void setStatusEnumDefault() {
        // Overwrites any current status with the fixed value 3.
        this.statusEnum = 3;
    }


    @Override
    public void clearDownloadMgrStatusReasonId() {
        // Leaves statusEnum unchanged; resetting that field too takes a separate call to
        // setStatusEnumDefault.
        this.downloadMgrStatusReasonId = null;
    }


    @Override
    public String getPostalCode() {
        return postalCode;
    }


    @Override
    public String getCity() {
        return city;
    }


    @Override
    public String getWebsiteUrl() {
        return websiteUrl;
    }


    @Override
    public String getCountry() {
        return country;
    }


    @Override
    public String getEmail() {
        return email;
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public String getState() {
        return state;
    }


    @Override
    public Integer getVersion() {
        return version;
    }


    @Override
    public Integer getHoleCount() {
        return holeCount;
    }


    @Override
    public String getTelephone() {
        return telephone;
    }


    @Override
    public String getTelephoneExtension() {
        return telephoneExtension;
    }


    @Override
    public Integer getBuildId() {
        return buildId;
    }


    @Override
    public String getDesigner() {
        return designer;
    }


    @Override
    public String getStreet() {
        return street;
    }


    @Override
    public Integer getMembershipType() {
        return membershipType;
    }


    @Override
    public void setAndroidDownloadId(final Long id) {
        // Accepts null, which writeToParcel later encodes as Integer.MAX_VALUE.
        this.androidDownloadId = id;
    }


    @Override
    public String toString() {
        // Every field goes on its own line as "label: value", with the literal "null" for an
        // absent value.
        String nullString = "null";
        StringBuilder sb = new StringBuilder("");
        sb.append("androidDownloadID: ").append(androidDownloadId != null ? androidDownloadId : nullString).append("\n");
        sb.append("downloadMgrStatusReasonID: ").append(downloadMgrStatusReasonId != null ? downloadMgrStatusReasonId : nullString).append("\n");
        sb.append("buildID: ").append(buildId != null ? buildId : nullString).append("\n");
        sb.append("globalLayoutID: ").append(globalLayoutId != null ? globalLayoutId : nullString).append("\n");
        sb.append("name: ").append((name != null) ? name : nullString).append("\n");
        sb.append("semiCircleLatitude: ").append(semiCircleLatitude != null ? semiCircleLatitude : nullString).append("\n");
        sb.append("semiCircleLongitude: ").append(semiCircleLongitude != null ? semiCircleLongitude : nullString).append("\n");
        sb.append("distanceFromOrigin: ").append((distanceFromOrigin != null) ? distanceFromOrigin : nullString).append("\n");

        sb.append("street: ").append((street != null) ? street : nullString).append("\n");
        sb.append("city: ").append((city != null) ? city : nullString).append("\n");
        sb.append("postalCode: ").append((postalCode != null) ? postalCode : nullString).append("\n");
        sb.append("country: ").append((country != null) ? country : nullString).append("\n");

        sb.append("websiteURL: ").append((websiteUrl != null) ? websiteUrl : nullString).append("\n");
        sb.append("telephone: ").append((telephone != null) ? telephone : nullString).append("\n");
        sb.append("telephoneExtension: ").append((telephoneExtension != null) ? telephoneExtension : nullString).append("\n");

        sb.append("email: ").append((email != null) ? email : nullString).append("\n");

        sb.append("holeCount: ").append((holeCount != null) ? holeCount : nullString).append("\n");
        sb.append("membershipType: ").append((membershipType != null) ? membershipType : nullString).append("\n");
        sb.append("statusEnum: ").append((statusEnum != null) ? statusEnum : nullString).append("\n");

        // A formatter is created per call, so no instance is shared; this matters because
        // SimpleDateFormat is not thread-safe. The pattern gives English day and month names, a
        // 12-hour clock with an AM/PM marker, and the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat( "EEE, MMM d, yyyy hh:mm aa", Locale.ENGLISH );
        // format(Object) accepts the Long as milliseconds since the epoch.
        String formattedTimestamp = (savedTimestamp != null) ? sdf.format(savedTimestamp) : nullString;

        sb.append("savedTimestamp: ").append((savedTimestamp != null) ? formattedTimestamp : nullString).append("\n");

        sb.append("designer: ").append((designer != null) ? designer : nullString).append("\n");
        sb.append("yearDesigned: ").append((yearDesigned != null) ? yearDesigned : nullString).append("\n");

        sb.append("version: ").append((version != null) ? version : nullString).append("\n");

        return sb.toString();
    }



    ////////////////////////////////////////  Parcelable Implementation ////////////////////////////////////////////

    public static final Creator<GolfDownloadedCourseDatabaseRecord> CREATOR = new Creator<GolfDownloadedCourseDatabaseRecord>() {
        @Override
        public GolfDownloadedCourseDatabaseRecord createFromParcel(final Parcel in) {
            // Reads must follow writeToParcel's order exactly; each field takes a fixed slot, so a
            // skipped or swapped read misaligns everything after it.
            final GolfDownloadedCourseDatabaseRecord golfCourse = new GolfDownloadedCourseDatabaseRecord();

            // The primitive read is boxed, so the null check always passes and only the marker
            // comparison matters. A read of 2147483647 becomes null, and any other value is kept.
            golfCourse.androidDownloadId = in.readLong();
            golfCourse.androidDownloadId = (golfCourse.androidDownloadId != null && golfCourse.androidDownloadId == Integer.MAX_VALUE) ? null : golfCourse.androidDownloadId;

            golfCourse.downloadMgrStatusReasonId = in.readInt();
            golfCourse.downloadMgrStatusReasonId = ( golfCourse.downloadMgrStatusReasonId != null && golfCourse.downloadMgrStatusReasonId == Integer.MAX_VALUE) ? null : golfCourse.downloadMgrStatusReasonId;

            golfCourse.buildId = in.readInt();
            golfCourse.buildId = ( golfCourse.buildId != null && golfCourse.buildId == Integer.MAX_VALUE) ? null : golfCourse.buildId;

            golfCourse.globalLayoutId = in.readInt();
            golfCourse.globalLayoutId = ( golfCourse.globalLayoutId != null && golfCourse.globalLayoutId == Integer.MAX_VALUE ) ? null : golfCourse.globalLayoutId;

            golfCourse.name = in.readString();

            golfCourse.semiCircleLatitude = in.readInt();
            golfCourse.semiCircleLatitude = ( golfCourse.semiCircleLatitude != null && golfCourse.semiCircleLatitude == Integer.MAX_VALUE) ? null : golfCourse.semiCircleLatitude;

            golfCourse.semiCircleLongitude = in.readInt();
            golfCourse.semiCircleLongitude = ( golfCourse.semiCircleLongitude != null && golfCourse.semiCircleLongitude == Integer.MAX_VALUE) ? null : golfCourse.semiCircleLongitude;

            golfCourse.distanceFromOrigin = in.readLong();
            // The marker is the int maximum widened to long, matching what writeToParcel writes
            // for a null distance. A real distance of 2147483647 would also come back as null.
            golfCourse.distanceFromOrigin = ( golfCourse.distanceFromOrigin != null && golfCourse.distanceFromOrigin == Integer.MAX_VALUE) ? null : golfCourse.distanceFromOrigin;

            golfCourse.street = in.readString();
            golfCourse.city = in.readString();
            golfCourse.state = in.readString();
            golfCourse.postalCode = in.readString();
            golfCourse.country = in.readString();
            golfCourse.websiteUrl = in.readString();
            golfCourse.telephone = in.readString();
            golfCourse.telephoneExtension = in.readString();
            golfCourse.email = in.readString();

            golfCourse.holeCount = in.readInt();
            golfCourse.holeCount = ( golfCourse.holeCount != null && golfCourse.holeCount == Integer.MAX_VALUE) ? null : golfCourse.holeCount;

            // No marker mapping for these two, so whatever int was written is kept as it is.
            golfCourse.membershipType = in.readInt();
            golfCourse.statusEnum = in.readInt();

            golfCourse.savedTimestamp = in.readLong();
            // Same marker as the other numbers: a stored 2147483647 ms reads back as null.
            golfCourse.savedTimestamp = golfCourse.savedTimestamp == Integer.MAX_VALUE ? null : golfCourse.savedTimestamp;

            golfCourse.designer = in.readString();
            golfCourse.yearDesigned = in.readString();


            golfCourse.version = in.readInt();

            return golfCourse;
        }

        @Override
        public GolfDownloadedCourseDatabaseRecord[] newArray( final int size ) {
            return new GolfDownloadedCourseDatabaseRecord[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // Each nullable number is replaced by Integer.MAX_VALUE when null. For example, buildId
        // null writes 2147483647, which createFromParcel turns back into null, while buildId 42
        // writes and reads 42.
        dest.writeLong( androidDownloadId != null ? androidDownloadId : Integer.MAX_VALUE );
        dest.writeInt( downloadMgrStatusReasonId != null ? downloadMgrStatusReasonId : Integer.MAX_VALUE );
        dest.writeInt( buildId != null ? buildId : Integer.MAX_VALUE );
        dest.writeInt( globalLayoutId != null ? globalLayoutId : Integer.MAX_VALUE );
        // Strings are passed straight to writeString, which encodes null itself, so no marker is
        // needed.
        dest.writeString( name );
        dest.writeInt( semiCircleLatitude != null ? semiCircleLatitude : Integer.MAX_VALUE );
        dest.writeInt( semiCircleLongitude != null ? semiCircleLongitude : Integer.MAX_VALUE );
        dest.writeLong( distanceFromOrigin != null ? distanceFromOrigin : Integer.MAX_VALUE );

        dest.writeString( street );
        dest.writeString( city );
        dest.writeString( state );
        dest.writeString( postalCode );
        dest.writeString( country );

        dest.writeString( websiteUrl );
        dest.writeString( telephone );
        dest.writeString( telephoneExtension );
        dest.writeString( email );
        dest.writeInt( holeCount != null ? holeCount : Integer.MAX_VALUE );

        // Written by unboxing with no marker, so readers always get a plain value back.
        dest.writeInt( membershipType );
        dest.writeInt( statusEnum );

        // Written as a long; null becomes 2147483647L, the same marker checked in
        // createFromParcel.
        dest.writeLong( savedTimestamp != null ? savedTimestamp : Integer.MAX_VALUE );

        dest.writeString( designer );
        dest.writeString( yearDesigned );


        // version fills the final slot and is read last by createFromParcel.
        dest.writeInt( version );
    }

}
