/*
 * Holds one course record: ids, address and contact text, par totals and two arrays of tee boxes.
 * writeToParcel writes each scalar field as a presence byte plus its value in declaration order,
 * then each tee array as a count byte followed by the typed array. The private Parcel constructor
 * reads that same sequence, so a field added, removed or reordered in one method must change
 * identically in the other. A null or empty tee array is written as a single 0 and comes back as
 * an empty array, not null.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.android.apps.golf.dto.omt.TeeboxDTO;

/**
 * Detail information on a course based on CourseGlobalId
 */
public class CourseSnapshotItemDTO implements Parcelable {

    /**
     * Boxed Longs, parcelled through writeValue with a type tag, so null marks a missing id.
     */
    public Long courseGlobalId;
    public Long backNineCourseGlobalId;
    public Long courseSnapshotId;
    /**
     * Text fields go through writeString behind a presence flag, so null stays null and an empty
     * string stays empty.
     */
    public String name;
    public String greensType;
    public String fairways;
    public String continent;
    public String country;
    public String street;
    public String city;
    public String state;
    public String zip;
    public String phone;
    public String web;
    public String designer;
    /**
     * The year and the three par totals are Longs like the ids and use the same
     * writeValue/readValue path.
     */
    public Long designYear;
    public Long frontNinePar;
    public Long backNinePar;
    public Long roundPar;
    /**
     * Kept as one string exactly as received; nothing here splits it per hole.
     */
    public String holePars;
    public String releaseDate;
    /**
     * The front and back tee lists are parcelled separately, each with its own count byte.
     */
    public TeeboxDTO[] tees;
    public TeeboxDTO[] backCourseTees;

    public static final Creator<CourseSnapshotItemDTO> CREATOR = new Creator<CourseSnapshotItemDTO>() {
        @Override
        public CourseSnapshotItemDTO createFromParcel(Parcel in) {
            return new CourseSnapshotItemDTO(in);
        }

        @Override
        public CourseSnapshotItemDTO[] newArray(int size) {
            return new CourseSnapshotItemDTO[size];
        }
    };

    /**
     * Leaves every field null; callers fill the public fields directly.
     */
    public CourseSnapshotItemDTO() {}

    /**
     * Private and reached through CREATOR. Each flag of 1 means a value follows, and any other
     * byte leaves the field null with nothing more read for it.
     */
    private CourseSnapshotItemDTO(Parcel in) {
        if (in.readByte() == 1) {
            courseGlobalId = (Long) in.readValue(Long.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            backNineCourseGlobalId = (Long) in.readValue(Long.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            courseSnapshotId = (Long) in.readValue(Long.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            name = in.readString();
        }
        if (in.readByte() == 1) {
            greensType = in.readString();
        }
        if (in.readByte() == 1) {
            fairways = in.readString();
        }
        if (in.readByte() == 1) {
            continent = in.readString();
        }
        if (in.readByte() == 1) {
            country = in.readString();
        }
        if (in.readByte() == 1) {
            street = in.readString();
        }
        if (in.readByte() == 1) {
            city = in.readString();
        }
        if (in.readByte() == 1) {
            state = in.readString();
        }
        if (in.readByte() == 1) {
            zip = in.readString();
        }
        if (in.readByte() == 1) {
            phone = in.readString();
        }
        if (in.readByte() == 1) {
            web = in.readString();
        }
        if (in.readByte() == 1) {
            designer = in.readString();
        }
        if (in.readByte() == 1) {
            designYear = (Long) in.readValue(Long.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            frontNinePar = (Long) in.readValue(Long.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            backNinePar = (Long) in.readValue(Long.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            roundPar = (Long) in.readValue(Long.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            holePars = in.readString();
        }
        if (in.readByte() == 1) {
            releaseDate = in.readString();
        }
        // The count byte sizes the array before readTypedArray fills it, so it must equal the
        // element count that writeTypedArray recorded. For example, three tees were written as 3
        // followed by the typed array, so a TeeboxDTO[3] is allocated and filled.
        int tblen = in.readByte();
        tees = new TeeboxDTO[tblen];
        // With a count of 0 nothing else was written, so the read is skipped and the field is left
        // as an empty array.
        if (tees.length > 0) {
            in.readTypedArray(tees, TeeboxDTO.CREATOR);
        }
        tblen = in.readByte();
        // Same count-then-array layout for backCourseTees, which follows tees in the stream.
        backCourseTees = new TeeboxDTO[tblen];
        if (backCourseTees.length > 0) {
            in.readTypedArray(backCourseTees, TeeboxDTO.CREATOR);
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Produces the sequence the Parcel constructor expects: twenty-one flagged scalars in
     * declaration order, then the two tee arrays.
     */
    public void writeToParcel(Parcel dst, int flags) {
        if (courseGlobalId != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(courseGlobalId);
        } else {
            dst.writeByte((byte) 0);
        }
        if (backNineCourseGlobalId != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(backNineCourseGlobalId);
        } else {
            dst.writeByte((byte) 0);
        }
        if (courseSnapshotId != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(courseSnapshotId);
        } else {
            dst.writeByte((byte) 0);
        }
        if (name != null) {
            dst.writeByte((byte) 1);
            dst.writeString(name);
        } else {
            dst.writeByte((byte) 0);
        }
        if (greensType != null) {
            dst.writeByte((byte) 1);
            dst.writeString(greensType);
        } else {
            dst.writeByte((byte) 0);
        }
        if (fairways != null) {
            dst.writeByte((byte) 1);
            dst.writeString(fairways);
        } else {
            dst.writeByte((byte) 0);
        }
        if (continent != null) {
            dst.writeByte((byte) 1);
            dst.writeString(continent);
        } else {
            dst.writeByte((byte) 0);
        }
        if (country != null) {
            dst.writeByte((byte) 1);
            dst.writeString(country);
        } else {
            dst.writeByte((byte) 0);
        }
        if (street != null) {
            dst.writeByte((byte) 1);
            dst.writeString(street);
        } else {
            dst.writeByte((byte) 0);
        }
        if (city != null) {
            dst.writeByte((byte) 1);
            dst.writeString(city);
        } else {
            dst.writeByte((byte) 0);
        }
        if (state != null) {
            dst.writeByte((byte) 1);
            dst.writeString(state);
        } else {
            dst.writeByte((byte) 0);
        }
        if (zip != null) {
            dst.writeByte((byte) 1);
            dst.writeString(zip);
        } else {
            dst.writeByte((byte) 0);
        }
        if (phone != null) {
            dst.writeByte((byte) 1);
            dst.writeString(phone);
        } else {
            dst.writeByte((byte) 0);
        }
        if (web != null) {
            dst.writeByte((byte) 1);
            dst.writeString(web);
        } else {
            dst.writeByte((byte) 0);
        }
        if (designer != null) {
            dst.writeByte((byte) 1);
            dst.writeString(designer);
        } else {
            dst.writeByte((byte) 0);
        }
        if (designYear != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(designYear);
        } else {
            dst.writeByte((byte) 0);
        }
        if (frontNinePar != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(frontNinePar);
        } else {
            dst.writeByte((byte) 0);
        }
        if (backNinePar != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(backNinePar);
        } else {
            dst.writeByte((byte) 0);
        }
        if (roundPar != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(roundPar);
        } else {
            dst.writeByte((byte) 0);
        }
        if (holePars != null) {
            dst.writeByte((byte) 1);
            dst.writeString(holePars);
        } else {
            dst.writeByte((byte) 0);
        }
        if (releaseDate != null) {
            dst.writeByte((byte) 1);
            dst.writeString(releaseDate);
        } else {
            dst.writeByte((byte) 0);
        }
        // Only a non-null, non-empty array writes its length, cast to one byte, and then its
        // contents. Null and empty arrays both write just 0, which is why the reader skips
        // readTypedArray for a count of 0.
        if ((tees != null) && (tees.length != 0)) {
            dst.writeByte((byte) tees.length);
            dst.writeTypedArray(tees, flags);
        } else {
            dst.writeByte((byte) 0);
        }
        // The back tee array uses the same rule and comes after the front one.
        if ((backCourseTees != null) && (backCourseTees.length != 0)) {
            dst.writeByte((byte) backCourseTees.length);
            dst.writeTypedArray(backCourseTees, flags);
        } else {
            dst.writeByte((byte) 0);
        }
    }

}
