/*
 * Holds one golf round's scorecard (identifiers, timing, scoring, handicap and tee box settings,
 * and per-hole scores) as public nullable fields, and lets it travel between Android components as
 * a Parcel. writeToParcel writes every field in a fixed order, each preceded by a presence byte:
 * 0x00 for null, or 0x01 followed by the value. The Parcel constructor reads the same bytes in the
 * same order, so the two methods must change together. Adding, dropping or reordering a field on
 * one side shifts every later read. Because of the presence bytes, a null field comes back as null
 * rather than as a zero or false default.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import org.joda.time.DateTime;

public class ScorecardDTO implements Parcelable {

    /**
     * Leaves every field null; callers set the public fields directly after construction.
     */
    public ScorecardDTO() {
    }

    /**
     * This constructor is public, unlike the private Parcel constructors of the sibling DTOs, so
     * it can be called directly as well as through CREATOR. In either case it must consume exactly
     * what writeToParcel produced, field by field.
     */
    public ScorecardDTO(Parcel in) {
        // Each block reads the presence byte first, and only 0x01 means a value follows. Any other
        // byte sets the field to null and reads nothing more. For example, bytes 0x00 then 0x01
        // followed by a tagged 12345L give id null and playerProfileId 12345.
        if (in.readByte() == 0x01) {
            // readValue decodes by the type tag that writeValue stored, so the cast to Long only
            // holds while the writer side puts a Long in this slot.
            id = (Long) in.readValue(Long.class.getClassLoader());
        } else {
            id = null;
        }
        if (in.readByte() == 0x01) {
            playerProfileId = (Long) in.readValue(Long.class.getClassLoader());
        } else {
            playerProfileId = null;
        }
        if (in.readByte() == 0x01) {
            courseGlobalId = (Long) in.readValue(Long.class.getClassLoader());
        } else {
            courseGlobalId = null;
        }
        if (in.readByte() == 0x01) {
            courseSnapshotId = (Long) in.readValue(Long.class.getClassLoader());
        } else {
            courseSnapshotId = null;
        }
        if (in.readByte() == 0x01) {
            frontNineGlobalCourseId = (Long) in.readValue(Long.class.getClassLoader());
        } else {
            frontNineGlobalCourseId = null;
        }
        if (in.readByte() == 0x01) {
            backNineGlobalCourseId = (Long) in.readValue(Long.class.getClassLoader());
        } else {
            backNineGlobalCourseId = null;
        }
        if (in.readByte() == 0x01) {
            // Strings go through readString/writeString, which carry no type tag, so they must
            // never be swapped with a readValue slot.
            scoreType = in.readString();
        } else {
            scoreType = null;
        }
        if (in.readByte() == 0x01) {
            // Joda DateTime is Serializable, so Parcel's writeValue/readValue handle it through
            // Java serialization; the class loader is used to resolve the class on read.
            startTime = (DateTime) in.readValue(DateTime.class.getClassLoader());
        } else {
            startTime = null;
        }
        if (in.readByte() == 0x01) {
            endTime = (DateTime) in.readValue(DateTime.class.getClassLoader());
        } else {
            endTime = null;
        }
        if (in.readByte() == 0x01) {
            roundType = in.readString();
        } else {
            roundType = null;
        }
        if (in.readByte() == 0x01) {
            inProgress = (Boolean) in.readValue(Boolean.class.getClassLoader());
        } else {
            inProgress = null;
        }
        if (in.readByte() == 0x01) {
            excludeFromStats = (Boolean) in.readValue(Boolean.class.getClassLoader());
        } else {
            excludeFromStats = null;
        }
        if (in.readByte() == 0x01) {
            holesCompleted = (Integer) in.readValue(Integer.class.getClassLoader());
        } else {
            holesCompleted = null;
        }
        if (in.readByte() == 0x01) {
            publicRound = (Boolean) in.readValue(Boolean.class.getClassLoader());
        } else {
            publicRound = null;
        }
        if (in.readByte() == 0x01) {
            score = (Integer) in.readValue(Integer.class.getClassLoader());
        } else {
            score = null;
        }
        if (in.readByte() == 0x01) {
            playerHandicap = (Integer) in.readValue(Integer.class.getClassLoader());
        } else {
            playerHandicap = null;
        }
        if (in.readByte() == 0x01) {
            courseHandicapStr = in.readString();
        } else {
            courseHandicapStr = null;
        }
        if (in.readByte() == 0x01) {
            teeBox = in.readString();
        } else {
            teeBox = null;
        }
        if (in.readByte() == 0x01) {
            handicapType = in.readString();
        } else {
            handicapType = null;
        }
        if (in.readByte() == 0x01) {
            backNineTeeBox = in.readString();
        } else {
            backNineTeeBox = null;
        }
        if (in.readByte() == 0x01) {
            backNineHandicapType = in.readString();
        } else {
            backNineHandicapType = null;
        }
        if (in.readByte() == 0x01) {
            teeBoxRating = (Double) in.readValue(Double.class.getClassLoader());
        } else {
            teeBoxRating = null;
        }
        if (in.readByte() == 0x01) {
            teeBoxSlope = (Integer) in.readValue(Integer.class.getClassLoader());
        } else {
            teeBoxSlope = null;
        }
        if (in.readByte() == 0x01) {
            isGuest = (Boolean) in.readValue(Boolean.class.getClassLoader());
        } else {
            isGuest = null;
        }
        if (in.readByte() == 0x01) {
            lastModifiedDt = (DateTime) in.readValue(DateTime.class.getClassLoader());
        } else {
            lastModifiedDt = null;
        }
        if (in.readByte() == 0x01) {
            // createTypedArray reads the element count recorded by writeTypedArray, then rebuilds
            // each HoleScoreDTO through its CREATOR. A parcelled empty array comes back empty, not
            // null.
            holes = in.createTypedArray(HoleScoreDTO.CREATOR);
        } else {
            holes = null;
        }
        if (in.readByte() == 0x01) {
            // liveScoring is restored from the parcel even though it is excluded from JSON when
            // @Expose is honoured.
            liveScoring = (Boolean) in.readValue(Boolean.class.getClassLoader());
        } else {
            liveScoring = null;
        }
        if (in.readByte() == 0x01) {
            personalPar = (Integer) in.readValue(Integer.class.getClassLoader());
        } else {
            personalPar = null;
        }
        if (in.readByte() == 0x01) {
            teeBoxLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        } else {
            teeBoxLevel = null;
        }
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel simply
     * delegates to the Parcel constructor.
     */
    public static final Creator<ScorecardDTO> CREATOR = new Creator<ScorecardDTO>() {
        @Override
        public ScorecardDTO createFromParcel(Parcel in) {
            return new ScorecardDTO(in);
        }

        @Override
        public ScorecardDTO[] newArray(int size) {
            return new ScorecardDTO[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All fields use boxed or reference types, so that "not set" is null and survives parceling as
     * null.
     */
    public Long id;
    public Long playerProfileId;
    public Long courseGlobalId;
    public Long courseSnapshotId;
    public Long frontNineGlobalCourseId;
    /**
     * isNinePlusNineScorecard looks only at whether this field is set.
     */
    public Long backNineGlobalCourseId;
    public String scoreType;
    public DateTime startTime;
    public DateTime endTime;
    public String roundType;
    public Boolean inProgress;
    public Boolean excludeFromStats;
    public Integer holesCompleted;
    public Boolean publicRound;
    public Integer score;
    public Integer playerHandicap;
    /**
     * The course handicap is kept as text and parcelled with writeString, unlike the numeric
     * playerHandicap.
     */
    public String courseHandicapStr;
    public String teeBox;
    public String handicapType;
    public String backNineTeeBox;
    public String backNineHandicapType;
    public Double teeBoxRating;
    public Integer teeBoxSlope;
    public Boolean isGuest;
    public DateTime lastModifiedDt;
    /**
     * Per-hole scores. A null array and an empty array are kept distinct through the parcel.
     */
    public HoleScoreDTO[] holes;

    @Expose(serialize = false, deserialize = false)
    public Boolean liveScoring;

    public Integer personalPar;
    public Integer teeBoxLevel;

    /**
     * @return {@code true} if scorecard is a nine + nine scorecard, false otherwise
     */
    public final boolean isNinePlusNineScorecard() {
        // Only the back-nine id is checked. For example, backNineGlobalCourseId 42 with
        // frontNineGlobalCourseId null still returns true.
        return null != backNineGlobalCourseId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // starting with id and ending with teeBoxLevel.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeValue stores a type tag with the value, which readValue on the other side needs
            // in order to rebuild a Long.
            dest.writeValue(id);
        }
        if (playerProfileId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(playerProfileId);
        }
        if (courseGlobalId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(courseGlobalId);
        }
        if (courseSnapshotId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(courseSnapshotId);
        }
        if (frontNineGlobalCourseId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(frontNineGlobalCourseId);
        }
        if (backNineGlobalCourseId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(backNineGlobalCourseId);
        }
        if (scoreType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeString(scoreType);
        }
        if (startTime == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(startTime);
        }
        if (endTime == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(endTime);
        }
        if (roundType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeString(roundType);
        }
        if (inProgress == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(inProgress);
        }
        if (excludeFromStats == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(excludeFromStats);
        }
        if (holesCompleted == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(holesCompleted);
        }
        if (publicRound == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(publicRound);
        }
        if (score == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(score);
        }
        if (playerHandicap == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(playerHandicap);
        }
        if (courseHandicapStr == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeString(courseHandicapStr);
        }
        if (teeBox == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeString(teeBox);
        }
        if (handicapType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeString(handicapType);
        }
        if (backNineTeeBox == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeString(backNineTeeBox);
        }
        if (backNineHandicapType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeString(backNineHandicapType);
        }
        if (teeBoxRating == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(teeBoxRating);
        }
        if (teeBoxSlope == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(teeBoxSlope);
        }
        if (isGuest == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(isGuest);
        }
        if (lastModifiedDt == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(lastModifiedDt);
        }
        if (holes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeTypedArray records the array length and then passes flags on to each
            // HoleScoreDTO's own writeToParcel.
            dest.writeTypedArray(holes, flags);
        }
        if (liveScoring == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(liveScoring);
        }
        if (personalPar == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(personalPar);
        }
        // This is the last slot. A new field must be appended at this same position in both
        // writeToParcel and the Parcel constructor.
        if (teeBoxLevel == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(teeBoxLevel);
        }
    }
}
