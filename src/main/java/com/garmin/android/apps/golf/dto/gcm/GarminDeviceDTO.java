/*
 * Holds one device record as public fields and moves it between Android components through Parcel.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order. Each value is
 * preceded by a one-byte presence flag, so null fields are skipped rather than written. A field
 * added, moved or removed must change at the same position in both methods. toString builds a log
 * line that reports only whether the three gble strings are empty, and the three byte-array
 * getters Base64-decode those same strings on demand.
 */
package com.garmin.android.apps.golf.dto.gcm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.garmin.android.gfdi.configuration.Configuration;

/**
 * Used to relay device data returned from GCM
 */
public class GarminDeviceDTO implements Parcelable  {

    /**
     * Boxed so that null can mean absent; it is parcelled through writeValue/readValue, which tag
     * the value with its type.
     */
    public Long unitID;
    public String displayName;
    public String partNumber;
    public String productDisplayName;
    public String productNumber;
    public String softwareVersion;
    public String imageURL;
    public String macAddress;
    /**
     * The three gble fields hold Base64 text; the getters at the end of the class turn them into
     * bytes each time they are called.
     */
    public String gbleEdiv;
    public String gbleRand;
    public String gbleLongTermKey;
    public Configuration configuration;
    /**
     * Has no null state, so writeToParcel treats 0 as absent: a 0 writes flag 0, and the reader
     * leaves the field at its default 0, which gives back the same value.
     */
    public int connectionType;
    /**
     * writeToParcel always sends this with flag 1, so a parcelled copy always replaces this
     * default with the sender's value.
     */
    public boolean isGolfAppPaired = false;

    /**
     * Parcelable factory that the platform looks up by this exact public static name when
     * rebuilding one object or an array of them.
     */
    public static final Creator<GarminDeviceDTO> CREATOR = new Creator<GarminDeviceDTO>() {
        @Override
        public GarminDeviceDTO createFromParcel(Parcel in) {
            return new GarminDeviceDTO(in);
        }

        @Override
        public GarminDeviceDTO[] newArray(int size) {
            return new GarminDeviceDTO[size];
        }
    };

    /**
     * Leaves every field null, 0 or false; callers then set the public fields one by one.
     */
    public GarminDeviceDTO() {}

    /**
     * Reads in exactly the writer's order: a flag of 1 means a value follows, and any other byte
     * means nothing else was written for that field, so it keeps its default. For example, a
     * device with only displayName set parcels as 0; 1 and the name; ten 0 flags up to
     * gbleLongTermKey; 1 and 0 for isGolfAppPaired; and 0 for configuration.
     */
    public GarminDeviceDTO(Parcel in) {
        if (in.readByte() == 1) {
            unitID = (Long) in.readValue(Long.class.getClassLoader());
        }
        if (in.readByte() == 1) {
            displayName = in.readString();
        }
        if (in.readByte() == 1) {
            partNumber = in.readString();
        }
        if (in.readByte() == 1) {
            productDisplayName = in.readString();
        }
        if (in.readByte() == 1) {
            productNumber = in.readString();
        }
        if (in.readByte() == 1) {
            softwareVersion = in.readString();
        }
        if (in.readByte() == 1) {
            imageURL = in.readString();
        }
        if (in.readByte() == 1) {
            macAddress = in.readString();
        }
        if (in.readByte() == 1) {
            connectionType = in.readInt();
        }
        if (in.readByte() == 1) {
            gbleEdiv = in.readString();
        }
        if (in.readByte() == 1) {
            gbleRand = in.readString();
        }
        if (in.readByte() == 1) {
            gbleLongTermKey = in.readString();
        }
        if (in.readByte() == 1) {
            // After the flag comes a second byte holding the boolean itself, and any nonzero value
            // reads as true.
            isGolfAppPaired = (in.readByte() != 0);
        }
        if (in.readByte() == 1) {
            // Uses Configuration's class loader so that the nested object's own CREATOR can be
            // found.
            configuration = in.readParcelable(Configuration.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format that the Parcel constructor mirrors; moving one
     * block without the matching change there shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dst, int flags) {
        if (unitID != null) {
            dst.writeByte((byte) 1);
            dst.writeValue(unitID);
        } else {
            dst.writeByte((byte) 0);
        }
        if (displayName != null) {
            dst.writeByte((byte) 1);
            dst.writeString(displayName);
        } else {
            dst.writeByte((byte) 0);
        }
        if (partNumber != null) {
            dst.writeByte((byte) 1);
            dst.writeString(partNumber);
        } else {
            dst.writeByte((byte) 0);
        }
        if (productDisplayName != null) {
            dst.writeByte((byte) 1);
            dst.writeString(productDisplayName);
        } else {
            dst.writeByte((byte) 0);
        }
        if (productNumber != null) {
            dst.writeByte((byte) 1);
            dst.writeString(productNumber);
        } else {
            dst.writeByte((byte) 0);
        }
        if (softwareVersion != null) {
            dst.writeByte((byte) 1);
            dst.writeString(softwareVersion);
        } else {
            dst.writeByte((byte) 0);
        }
        if (imageURL != null) {
            dst.writeByte((byte) 1);
            dst.writeString(imageURL);
        } else {
            dst.writeByte((byte) 0);
        }
        if (macAddress != null) {
            dst.writeByte((byte) 1);
            dst.writeString(macAddress);
        } else {
            dst.writeByte((byte) 0);
        }
        if (connectionType != 0) {
            dst.writeByte((byte) 1);
            dst.writeInt(connectionType);
        } else {
            dst.writeByte((byte) 0);
        }
        if (gbleEdiv != null) {
            dst.writeByte((byte) 1);
            dst.writeString(gbleEdiv);
        } else {
            dst.writeByte((byte) 0);
        }
        if (gbleRand != null) {
            dst.writeByte((byte) 1);
            dst.writeString(gbleRand);
        } else {
            dst.writeByte((byte) 0);
        }
        if (gbleLongTermKey != null) {
            dst.writeByte((byte) 1);
            dst.writeString(gbleLongTermKey);
        } else {
            dst.writeByte((byte) 0);
        }
        // Always flagged present, unlike the other fields, because a boolean has no absent state;
        // the value follows as 1 or 0.
        dst.writeByte((byte) 1);
        dst.writeByte((byte) (isGolfAppPaired ? 1 : 0));
        if (configuration != null) {
            dst.writeByte((byte) 1);
            dst.writeParcelable(configuration, flags);
        } else {
            // The reader takes this slot with readByte, sees 0, and leaves configuration null.
            dst.writeInt(0x00);
        }
    }

    /**
     * Object toString implementation
     * @return String
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("GarminDeviceDTO").append('{');
        builder.append("connectionType").append("='").append(connectionType).append("', ");
        builder.append("unitID").append('=').append(unitID).append(", ");
        builder.append("displayName").append("='").append(displayName).append("', ");
        builder.append("partNumber").append("='").append(partNumber).append("', ");
        builder.append("productDisplayName").append("='").append(productDisplayName).append("', ");
        builder.append("productNumber").append("='").append(productNumber).append("', ");
        builder.append("softwareVersion").append("='").append(softwareVersion).append("', ");
        builder.append("imageURL").append("='").append(imageURL).append("', ");
        builder.append("macAddress").append("='").append(macAddress).append("', ");
        // Only emptiness is shown for the three gble strings: a null or empty value prints as []
        // and anything else as [not null], so their text never reaches the output.
        builder.append("gbleEdiv").append("=[").append((TextUtils.isEmpty(gbleEdiv))? "" : "not null").append("], ");
        builder.append("gbleRand").append("=[").append((TextUtils.isEmpty(gbleRand))? "" : "not null").append("], ");
        builder.append("gbleLongTermKey").append("=[").append((TextUtils.isEmpty(gbleLongTermKey))? "" : "not null").append("], ");
        builder.append("isGolfAppPaired").append("=[").append(isGolfAppPaired).append("], ");
        // String.valueOf prints null for an absent configuration instead of calling toString on
        // it.
        builder.append("configuration").append("=[").append(String.valueOf(configuration)).append("]");
        builder.append('}');

        return builder.toString();
    }

    /****************************************************\
     * Getters/Setters
     *****************************************************/
    public Configuration getConfiguration() {
        return configuration;
    }

    @Nullable
    public byte[] getGBLEEdiv() {
        // Returns null when the string is null or empty; otherwise Base64.decode with DEFAULT
        // flags gives the bytes, for example "AQI=" becomes 1, 2, and text that is not valid
        // Base64 makes decode throw IllegalArgumentException.
        byte[] ret = null;
        if (!TextUtils.isEmpty(gbleEdiv)) {
            ret = Base64.decode(gbleEdiv, Base64.DEFAULT);
        }
        return ret;
    }

    @Nullable
    public byte[] getBLELongTermKey() {
        // Same null-or-empty rule and Base64 decoding, applied to gbleLongTermKey.
        byte[] ret = null;
        if (!TextUtils.isEmpty(gbleLongTermKey)) {
            ret = Base64.decode(gbleLongTermKey, Base64.DEFAULT);
        }
        return ret;
    }

    @Nullable
    public byte[] getGBLERand() {
        // Same again for gbleRand; each call decodes afresh and returns a new array.
        byte[] ret = null;
        if (!TextUtils.isEmpty(gbleRand)) {
            ret = Base64.decode(gbleRand, Base64.DEFAULT);
        }
        return ret;
    }

}
