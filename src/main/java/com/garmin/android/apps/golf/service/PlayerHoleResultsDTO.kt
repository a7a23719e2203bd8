/*
 * Captures one player's result on one scorecard hole and carries it across Android Parcel
 * boundaries. The public constructor derives putts, penalties, strokes, the fairway value and the
 * strokes-minus-par figure from a ScorecardHoleDTO and the course's per-hole values. writeToParcel
 * and the private Parcel constructor handle the eight nullable fields in one fixed order, each
 * preceded by a presence byte, and CREATOR hands that constructor to the framework.
 */
package com.garmin.android.apps.golf.service

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.util.GolfUtility

class PlayerHoleResultsDTO : Parcelable {

    /**
     * The initial values 255, -1 and 0 on the fairway value, total strokes and allotted strokes
     * are what the no-arg constructor leaves. The Parcel constructor also keeps them for any field
     * whose presence byte is 0x00, so one of these fields written as null is read back as its
     * default, not null.
     */
    @JvmField var mFitFairwayTypeValue: Short? = 255
    @JvmField var mProfileID: Long? = null
    @JvmField var mHoleNbr: Short? = null
    @JvmField var mNbrPutts: Byte? = null

    /**
     * -1 indicates invalid value.
     */
    @JvmField var mNbrPenalties: Byte? = null
    @JvmField var mTotalStrokes: Byte? = -1
    @JvmField var mTotalStrokesHandicapAdjusted: Byte? = null
    /**
     * The hole-data constructor never assigns this, so it stays 0 there.
     */
    @JvmField var mHandicapAllottedStrokes: Byte? = 0

    /**
     * Builds the results of one hole. Missing putts, penalties and strokes are stored as -1.
     * The handicap-adjusted strokes are the strokes minus the hole's par (0 when the par is unknown).
     */
    constructor(playerProfileId: Long, holeData: ScorecardHoleDTO, courseHolePars: ShortArray) {
        mProfileID = playerProfileId

        mHoleNbr = holeData.number
        mNbrPutts = (-1).toByte()
        holeData.putts?.let {
            mNbrPutts = it.toByte()
        }
        mNbrPenalties = (holeData.penalties ?: -1).toByte()

        mFitFairwayTypeValue = GolfUtility.parseFairwayType(holeData).a
        mTotalStrokes = holeData.strokes?.toByte() ?: -1

        // holeData.number must be non-null, or the !! throws. Hole n reads index n-1. For hole 3
        // with pars [4, 5, 3] and 5 strokes, holeIndex is 2, par is 3 and the adjusted value is 2.
        // With no strokes it is -1 - 3 = -4. Hole 19 on an 18-entry array uses par 0, leaving the
        // strokes unchanged.
        val holeIndex = mHoleNbr!! - 1
        val holePar: Short = if (holeIndex < courseHolePars.size) courseHolePars[holeIndex] else 0
        mTotalStrokesHandicapAdjusted = (mTotalStrokes!! - holePar).toByte()
    }

    // Reads the fields in the order written by writeToParcel, each behind a presence flag.
    private constructor(`in`: Parcel) {
        // Each 0x01 byte is followed by a boxed value from readValue. The sequence must mirror
        // writeToParcel exactly, because a missing or extra read shifts every later field.
        if (`in`.readByte() == 0x01.toByte()) {
            mProfileID = `in`.readValue(
                java.lang.Long.TYPE.classLoader) as Long
        }

        val mHoleNbrCheck = `in`.readByte()
        if (mHoleNbrCheck == 0x01.toByte()) {
            mHoleNbr = `in`.readValue(
                java.lang.Short.TYPE.classLoader) as Short
        }
        val mNbrPuttsCheck = `in`.readByte()
        if (mNbrPuttsCheck == 0x01.toByte()) {
            mNbrPutts = `in`.readValue(
                java.lang.Byte.TYPE.classLoader) as Byte
        }
        if (`in`.readByte() == 0x01.toByte()) {
            mTotalStrokes = `in`.readValue(
                java.lang.Byte.TYPE.classLoader) as Byte
        }
        if (`in`.readByte() == 0x01.toByte()) {
            mTotalStrokesHandicapAdjusted = `in`.readValue(
                java.lang.Byte.TYPE.classLoader) as Byte
        }
        if (`in`.readByte() == 0x01.toByte()) {
            mHandicapAllottedStrokes = `in`.readValue(
                java.lang.Byte.TYPE.classLoader) as Byte
        }
        if (`in`.readByte() == 0x01.toByte()) {
            mFitFairwayTypeValue = `in`.readValue(
                java.lang.Short.TYPE.classLoader) as Short
        }
        if (`in`.readByte() == 0x01.toByte()) {
            mNbrPenalties = `in`.readValue(
                java.lang.Byte.TYPE.classLoader) as Byte
        }
    }

    /**
     * Leaves every field at its initializer value.
     */
    constructor() {}

    override fun toString(): String {
        return "PlayerHoleResultsDTO{" +
                "mFitFairwayTypeValue=" + mFitFairwayTypeValue +
                ", mProfileID=" + mProfileID +
                ", mHoleNbr=" + mHoleNbr +
                ", mNbrPutts=" + mNbrPutts +
                ", mNbrPenalties=" + mNbrPenalties +
                ", mTotalStrokes=" + mTotalStrokes +
                ", mTotalStrokesHandicapAdjusted=" + mTotalStrokesHandicapAdjusted +
                ", mHandicapAllottedStrokes=" + mHandicapAllottedStrokes +
                ", mFitFairwayTypeValue=" + mFitFairwayTypeValue + "}"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 0x00 for a null field, or 0x01 followed by writeValue. The order is profile id, hole
     * number, putts, total strokes, adjusted strokes, allotted strokes, fairway value, penalties.
     * A new field must go at the same position here and in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (mProfileID == null) {
            dest.writeByte(0x00.toByte())
        } else {
            dest.writeByte(0x01.toByte())
            dest.writeValue(mProfileID)
        }

        if (mHoleNbr == null) {
            dest.writeByte(0x00.toByte())
        } else {
            dest.writeByte(0x01.toByte())
            dest.writeValue(mHoleNbr)
        }
        if (mNbrPutts == null) {
            dest.writeByte(0x00.toByte())
        } else {
            dest.writeByte(0x01.toByte())
            dest.writeValue(mNbrPutts)
        }
        if (mTotalStrokes == null) {
            dest.writeByte(0x00.toByte())
        } else {
            dest.writeByte(0x01.toByte())
            dest.writeValue(mTotalStrokes)
        }
        if (mTotalStrokesHandicapAdjusted == null) {
            dest.writeByte(0x00.toByte())
        } else {
            dest.writeByte(0x01.toByte())
            dest.writeValue(mTotalStrokesHandicapAdjusted)
        }
        if (mHandicapAllottedStrokes == null) {
            dest.writeByte(0x00.toByte())
        } else {
            dest.writeByte(0x01.toByte())
            dest.writeValue(mHandicapAllottedStrokes)
        }

        if (mFitFairwayTypeValue == null) {
            dest.writeByte(0x00.toByte())
        } else {
            dest.writeByte(0x01.toByte())
            dest.writeValue(mFitFairwayTypeValue)
        }
        if (mNbrPenalties == null) {
            dest.writeByte(0x00.toByte())
        } else {
            dest.writeByte(0x01.toByte())
            dest.writeValue(mNbrPenalties)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerHoleResultsDTO> = object : Parcelable.Creator<PlayerHoleResultsDTO> {
            override fun createFromParcel(`in`: Parcel): PlayerHoleResultsDTO {
                return PlayerHoleResultsDTO(`in`)
            }

            override fun newArray(size: Int): Array<PlayerHoleResultsDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

}
