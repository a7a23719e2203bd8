/*
 * Holds per-round golf statistics as 21 nullable Integer counters and copies them through an
 * Android Parcel. writeToParcel and the Parcel constructor walk the same fixed field order, which
 * is not the declaration order. For each field they handle a flag byte and, when the field is set,
 * its int value, and CREATOR rebuilds instances from that stream. A null counter stays null after
 * the round trip instead of becoming zero, because only its flag is written. toString prints the
 * counters for logging in yet another order.
 */
package com.garmin.android.apps.golf.dto.gcs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RoundDTO implements Parcelable {

    /**
     * Every counter is a boxed Integer so that an unrecorded value (null) stays distinct from a
     * recorded zero. writeToParcel unboxes a counter only after checking it for null.
     */
    public Integer chips;
    public Integer fairwaysHit;
    public Integer fairwaysLeft;
    public Integer fairwaysRecorded;
    public Integer fairwaysRight;
    public Integer greensInRegulation;
    public Integer greensRecorded;
    public Integer handicappedStrokes;
    public Integer holesBirdie;
    public Integer holesBogey;
    public Integer holesDoubleEagleOrUnder;
    public Integer holesEagle;
    public Integer holesOverBogey;
    public Integer holesPar;
    public Integer holesPlayed;
    public Integer holesUnderPar;
    public Integer putts;
    public Integer scoreWithHandicap;
    public Integer scoreWithoutHandicap;
    public Integer strokes;
    public Integer upsAndDowns;



    /*========== overrides ==========*/

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special-contents flag is needed.
        return 0;
    }

    /**
     * Unset counters print as the text null, and the ternaries avoid calling toString on a null
     * Integer.
     */
    @NonNull
    @Override
    public String toString() {

        return "RoundDTO: {" +
            "fairwaysRecorded=" + (fairwaysRecorded != null ? fairwaysRecorded.toString() : "null") +
            ", fairwaysHit=" + (fairwaysHit != null ? fairwaysHit.toString() : "null") +
            ", fairwaysLeft=" + (fairwaysLeft != null ? fairwaysLeft.toString() : "null") +
            ", fairwaysRight=" + (fairwaysRight != null ? fairwaysRight.toString() : "null") +
            ", greensInRegulation=" + (greensInRegulation != null ? greensInRegulation.toString() : "null") +
            ", greensRecorded=" + (greensRecorded != null ? greensRecorded.toString() : "null") +
            ", putts=" + (putts != null ? putts.toString() : "null") +
            ", strokes=" + (strokes != null ? strokes.toString() : "null") +
            ", handicappedStrokes=" + (handicappedStrokes != null ? handicappedStrokes.toString() : "null") +
            ", scoreWithHandicap=" + (scoreWithHandicap != null ? scoreWithHandicap.toString() : "null") +
            ", scoreWithoutHandicap=" + (scoreWithoutHandicap != null ? scoreWithoutHandicap.toString() : "null") +
            ", holesUnderPar=" + (holesUnderPar != null ? holesUnderPar.toString() : "null") +
            ", holesPar=" + (holesPar != null ? holesPar.toString() : "null") +
            ", holesBogey=" + (holesBogey != null ? holesBogey.toString() : "null") +
            ", holesOverBogey=" + (holesOverBogey != null ? holesOverBogey.toString() : "null") +
            ", holesBirdie=" + (holesBirdie != null ? holesBirdie.toString() : "null") +
            ", holesEagle=" + (holesEagle != null ? holesEagle.toString() : "null") +
            ", holesDoubleEagleOrUnder=" + (holesDoubleEagleOrUnder != null ? holesDoubleEagleOrUnder.toString() : "null") +
            ", upsAndDowns=" + (upsAndDowns != null ? upsAndDowns.toString() : "null") +
            ", chips=" + (chips != null ? chips.toString() : "null") +
            '}';

    }

    /**
     * The field order here is the wire layout and must match the Parcel constructor step for step.
     * Adding a field means inserting its flag-and-int block at the same position in both methods.
     * For example, putts = 3 writes byte 1 then int 3, while putts = null writes only byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // holesPlayed leads the stream even though it is declared among the hole counters, and the
        // reader also takes it first.
        if (null != holesPlayed) {
            dest.writeByte((byte) 1);
            dest.writeInt(holesPlayed);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != fairwaysRecorded) {
            dest.writeByte((byte) 1);
            dest.writeInt(fairwaysRecorded);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != fairwaysHit) {
            dest.writeByte((byte) 1);
            dest.writeInt(fairwaysHit);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != fairwaysLeft) {
            dest.writeByte((byte) 1);
            dest.writeInt(fairwaysLeft);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != fairwaysRight) {
            dest.writeByte((byte) 1);
            dest.writeInt(fairwaysRight);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != greensInRegulation) {
            dest.writeByte((byte) 1);
            dest.writeInt(greensInRegulation);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != greensRecorded) {
            dest.writeByte((byte) 1);
            dest.writeInt(greensRecorded);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != putts) {
            dest.writeByte((byte) 1);
            dest.writeInt(putts);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != strokes) {
            dest.writeByte((byte) 1);
            dest.writeInt(strokes);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != handicappedStrokes) {
            dest.writeByte((byte) 1);
            dest.writeInt(handicappedStrokes);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != scoreWithHandicap) {
            dest.writeByte((byte) 1);
            dest.writeInt(scoreWithHandicap);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != scoreWithoutHandicap) {
            dest.writeByte((byte) 1);
            dest.writeInt(scoreWithoutHandicap);
        } else {
            dest.writeByte((byte) 0);
        }
        // holesPar is written before holesUnderPar, and the reader follows the same order.
        // Swapping these two adjacent Integer slots on one side only would silently exchange their
        // values.
        if (null != holesPar) {
            dest.writeByte((byte) 1);
            dest.writeInt(holesPar);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != holesUnderPar) {
            dest.writeByte((byte) 1);
            dest.writeInt(holesUnderPar);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != holesBogey) {
            dest.writeByte((byte) 1);
            dest.writeInt(holesBogey);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != holesOverBogey) {
            dest.writeByte((byte) 1);
            dest.writeInt(holesOverBogey);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != holesBirdie) {
            dest.writeByte((byte) 1);
            dest.writeInt(holesBirdie);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != holesEagle) {
            dest.writeByte((byte) 1);
            dest.writeInt(holesEagle);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != holesDoubleEagleOrUnder) {
            dest.writeByte((byte) 1);
            dest.writeInt(holesDoubleEagleOrUnder);
        } else {
            dest.writeByte((byte) 0);
        }
        if (null != upsAndDowns) {
            dest.writeByte((byte) 1);
            dest.writeInt(upsAndDowns);
        } else {
            dest.writeByte((byte) 0);
        }
        // chips closes the stream, so a full round writes 21 flag bytes and, at most, 21 ints.
        if (null != chips) {
            dest.writeByte((byte) 1);
            dest.writeInt(chips);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    /**
     * Android uses CREATOR to rebuild a RoundDTO from a Parcel and to allocate the array when a
     * RoundDTO[] is unparcelled.
     */
    public static final Parcelable.Creator<RoundDTO> CREATOR = new Parcelable.Creator<RoundDTO>() {

        public RoundDTO createFromParcel(Parcel source) {

            return new RoundDTO(source);

        }


        public RoundDTO[] newArray(int size) {

            return new RoundDTO[size];

        }

    };


    /**
     * Leaves every counter null, the same state that a parcel of 21 zero flags produces.
     */
    public RoundDTO() {

    }

    /**
     * Reads the stream in exactly writeToParcel's order. Each flag is read before deciding whether
     * an int follows, so a single misplaced read would shift every later field.
     */
    public RoundDTO(Parcel source) {

        byte read = source.readByte();

        // Only a flag of 1 triggers readInt. A 0, or any other byte, leaves the field null, and
        // the next byte is taken as the following field's flag.
        if (1 == read) {
            // readInt returns a primitive int, which is autoboxed into the Integer field.
            holesPlayed = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            fairwaysRecorded = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            fairwaysHit = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            fairwaysLeft = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            fairwaysRight = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            greensInRegulation = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            greensRecorded = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            putts = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            strokes = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            handicappedStrokes = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            scoreWithHandicap = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            scoreWithoutHandicap = source.readInt();
        }

        read = source.readByte();

        // As in writeToParcel, holesPar is read before holesUnderPar.
        if (1 == read) {
            holesPar = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            holesUnderPar = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            holesBogey = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            holesOverBogey = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            holesBirdie = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            holesEagle = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            holesDoubleEagleOrUnder = source.readInt();
        }

        read = source.readByte();

        if (1 == read) {
            upsAndDowns = source.readInt();
        }

        // The last flag belongs to chips. After it, the parcel position sits just past this
        // object's data, ready for whatever the caller wrote next.
        read = source.readByte();

        if (1 == read) {
            chips = source.readInt();
        }

    }

}
