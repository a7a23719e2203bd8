/*
 * Carries a set of nullable statistics and moves them through a Parcel. They are a Short round
 * count, a run of Float percentages, a Boolean flag, an array of ShotOrientationDetailDTO, and an
 * ApproachInsightDTO and a ChipInsightDTO. Every field is written as a one-byte flag, 1 for
 * present or 0 for null, followed by its value. The public Parcel constructor reads the same
 * seventeen flags in the same order that writeToParcel writes them. Adding, removing or reordering
 * a field on only one side shifts every later read.
 */
package com.garmin.android.apps.golf.dto.gcs.performancestats;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.android.apps.golf.dto.gcs.performanceinsights.ApproachInsightDTO;
import com.garmin.android.apps.golf.dto.gcs.performanceinsights.ChipInsightDTO;

public class ApproachAndChipShotStatDTO implements Parcelable {

    public Short                          numberOfRounds;
    public Float                          percentHitGreen10;
    public Float                          percentHitGreen20;
    public Float                          percentHitGreen20Plus;
    public Float                          percentMissedGreen;
    public Float                          percentHitGreen;
    public Float                          percentShortOfGreen;
    public Float                          percentLongOfGreen;
    public Float                          percentLeftOfGreen;
    public Float                          percentRightOfGreen;
    public Float                          percentGreenInRegulation;
    /**
     * Starts as FALSE, not null. A new object therefore writes flag 1 and the value false unless
     * the field is set to null.
     */
    public Boolean                        usingClubtrack = Boolean.FALSE;
    public Float                          percentUpDown;
    public Float                          percentSandies;
    public ShotOrientationDetailDTO[]     shotOrientationDetail;
    public ApproachInsightDTO             approachInsight;
    public ChipInsightDTO                 chipInsight;

    public static final Creator<ApproachAndChipShotStatDTO> CREATOR = new Creator<ApproachAndChipShotStatDTO>() {
        public ApproachAndChipShotStatDTO createFromParcel(final Parcel source)
        {
            return new ApproachAndChipShotStatDTO(source);
        }

        public ApproachAndChipShotStatDTO[] newArray(final int size)
        {
            return new ApproachAndChipShotStatDTO[size];
        }
    };

    public ApproachAndChipShotStatDTO() {}

    /**
     * A field whose flag byte is not 1 keeps its initial value. That is null for every field
     * except usingClubtrack, which stays FALSE.
     */
    public ApproachAndChipShotStatDTO(final Parcel in) {
        if (in.readByte() == 1) {
            // readValue uses the type tag that writeValue stored to return a boxed Short. The cast
            // throws ClassCastException if a different type was written at this position.
            this.numberOfRounds = (Short)in.readValue(Short.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentHitGreen10 = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentHitGreen20 = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentHitGreen20Plus = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentMissedGreen = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentHitGreen = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentShortOfGreen = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentLongOfGreen = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentLeftOfGreen = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentRightOfGreen = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentGreenInRegulation = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            // If the writer had a null usingClubtrack, the flag is 0 and this field keeps FALSE.
            // So a null sent across arrives as FALSE, not null.
            this.usingClubtrack = (Boolean)in.readValue(Boolean.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentUpDown = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.percentSandies = (Float)in.readValue(Float.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            // createTypedArray rebuilds each element through ShotOrientationDetailDTO.CREATOR.
            // This matches writeTypedArray, which writes element bodies without class names.
            this.shotOrientationDetail = in.createTypedArray(ShotOrientationDetailDTO.CREATOR);
        }
        if (in.readByte() == 1) {
            // readParcelable first reads the class name that writeParcelable stored, and it needs
            // the insight class's loader to resolve that name.
            this.approachInsight = in.readParcelable(ApproachInsightDTO.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            this.chipInsight = in.readParcelable(ChipInsightDTO.class.getClassLoader());
        }

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (numberOfRounds != null) {
            dest.writeByte((byte)1);
            dest.writeValue(numberOfRounds);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentHitGreen10 != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentHitGreen10);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentHitGreen20 != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentHitGreen20);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentHitGreen20Plus != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentHitGreen20Plus);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentMissedGreen != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentMissedGreen);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentHitGreen != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentHitGreen);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentShortOfGreen != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentShortOfGreen);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentLongOfGreen != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentLongOfGreen);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentLeftOfGreen != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentLeftOfGreen);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentRightOfGreen != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentRightOfGreen);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentGreenInRegulation != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentGreenInRegulation);
        }
        else {
            dest.writeByte((byte)0);
        }
        // A null here writes 0, which the reading constructor turns into FALSE.
        if (usingClubtrack != null) {
            dest.writeByte((byte)1);
            dest.writeValue(usingClubtrack);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentUpDown != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentUpDown);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (percentSandies != null) {
            dest.writeByte((byte)1);
            dest.writeValue(percentSandies);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (shotOrientationDetail != null) {
            dest.writeByte((byte)1);
            // writeTypedArray calls writeToParcel on each element with the same flags, and writes
            // its own marker for null elements.
            dest.writeTypedArray(shotOrientationDetail, flags);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (approachInsight != null) {
            dest.writeByte((byte)1);
            // writeParcelable writes the class name and then the insight's own writeToParcel
            // output. Both insight classes therefore have to be Parcelable with a CREATOR.
            dest.writeParcelable(approachInsight, flags);
        }
        else {
            dest.writeByte((byte)0);
        }
        if (chipInsight != null) {
            dest.writeByte((byte)1);
            dest.writeParcelable(chipInsight, flags);
        }
        else {
            dest.writeByte((byte)0);
        }

    }

}
