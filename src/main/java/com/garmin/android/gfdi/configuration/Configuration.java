package com.garmin.android.gfdi.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Configuration container
 */
@Deprecated
public class Configuration implements Parcelable {
    private static final String TAG = Configuration.class.getSimpleName();

    @NonNull
    private final byte[] mCapabilityFlags;

    /**
     * Constructs a Configuration from a parcel
     */
    public Configuration(final Parcel inParcel) {
        // Reads the array that writeToParcel wrote.
        this.mCapabilityFlags = inParcel.createByteArray();
    }

    /**
     * Constructs a configuration from an array of capability flags.
     * Each bit is a different capability (true being set, false not); null is treated as empty.
     */
    public Configuration(@Nullable byte[] capabilityFlags) {
        if(capabilityFlags == null) {
            capabilityFlags = new byte[0];
        }
        // Copied so later changes to the caller's array do not alter this configuration.
        this.mCapabilityFlags = Arrays.copyOf(capabilityFlags, capabilityFlags.length);
    }

    /**
     * Constructs configuration from a set of capability flags
     * @param capabilityFlags set of capability flags
     */
    public Configuration(@NonNull final Set<Integer> capabilityFlags) {
        this(getAllCapabilitiesBytes(capabilityFlags));
    }

    public Configuration() {
        // An empty set still yields one zero byte, not an empty array.
        this(Collections.<Integer> emptySet());
    }

    /**
     * Given a set of bit indices (each an integer) create an array of bytes with each bit set accordingly.
     * Most Significant Bit in setFlags is for 7
     * Least Significant Bit is for 0
     *
     * @param setFlags A set of flags.  For example if the set contained 2 and 5 that byte that would be created
     *                 would be 00100100.  The set could be [2, 5] and [5, 2] (or any order) - the byte array would be same in the end..
     */
    private static byte[] getAllCapabilitiesBytes(@NonNull final Set<Integer> setFlags) {
        // Starting at 0 guarantees at least one byte. Flags are expected to be non-negative.
        int maxFlag = 0;
        for (final int flag : setFlags) {
            if (flag > maxFlag) {
                maxFlag = flag;
            }
        }

        // Length is (max + 1) rounded up to whole bytes. Max 5 gives 1 byte, max 15 gives 2 bytes.
        byte[] result = new byte[(int) Math.ceil(((double) (maxFlag + 1)) / 8.0)];

        for (int i : setFlags) {
            // Flag i goes to byte i / 8, bit i % 8 counted from the least significant bit. Flag 10
            // sets bit 2 of byte 1.
            result[i / 8] |= 1 << (i % 8);
        }

        return result;
    }

    @NonNull
    public static Configuration merge(@NonNull final Configuration configuration1, @NonNull final Configuration configuration2) {
        final Set<Integer> mergedSet = new HashSet<>();
        mergedSet.addAll(configuration1.getCapabilityFlagsAsSet());
        mergedSet.addAll(configuration2.getCapabilityFlagsAsSet());
        return new Configuration(mergedSet);
    }

    @Override
    public int describeContents() {
        //this should be zero, we should not be giving a flag for giving a file descriptor
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //we don't care about flags
        dest.writeByteArray(this.mCapabilityFlags);
    }

    /**
     * Parcelable creator
     */
    public static final Parcelable.Creator<Configuration> CREATOR
            = new Parcelable.Creator<Configuration>() {
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };


    /**
     * Get capabilities flags
     */
    @NonNull
    public byte[] getCapabilityFlags() {
        // Returns a copy, so callers cannot change this configuration.
        return Arrays.copyOf(this.mCapabilityFlags, this.mCapabilityFlags.length);
    }

    /**
     * Get capabilities flag as a set of indices.
     * i.e. if the mCapabilityFlags = [0b00101000, 0b10000100]
     * would return {3, 5, 10, 15}
     *
     * @return set of indices which are set in the capability flags
     */
    public Set<Integer> getCapabilityFlagsAsSet() {
        Set<Integer> result = new HashSet<>();
        for (int byteIndex = 0; byteIndex < this.mCapabilityFlags.length; byteIndex++) {
            final byte bitFlags = this.mCapabilityFlags[byteIndex];
            for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                // Shifting a signed byte sign-extends it, but the 0x01 mask keeps only the wanted
                // bit, so bit 7 reads correctly for negative bytes.
                final boolean bit = (((bitFlags >> bitIndex) & 0x01) == 1);
                final int bitSum = byteIndex * 8 + bitIndex;
                if (bit) {
                    result.add(bitSum);
                }
            }
        }
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Each index is followed by a comma, e.g. flags {2, 5} print as "Configuration[2,5,]".
        final StringBuilder result = new StringBuilder("Configuration[");
        for (int byteIndex = 0; byteIndex < this.mCapabilityFlags.length; byteIndex++) {
            final byte bitFlags = this.mCapabilityFlags[byteIndex];
            for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                final boolean bit = (((bitFlags >> bitIndex) & 0x01) == 1);
                final int bitSum = byteIndex * 8 + bitIndex;
                if (bit) {
                    result.append(bitSum).append(",");
                }
            }
        }
        return result.append("]").toString();
    }
}
