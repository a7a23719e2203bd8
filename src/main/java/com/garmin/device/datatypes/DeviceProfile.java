/*
 * Holds the identity and connection details of a paired device: unit id, product, name, software
 * version, MAC addresses, connection type, configuration flags and multi-link support. A profile
 * can be built directly, copied with replaced flags, or rebuilt from a Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order. The BLE and BTC address getters choose
 * between the main and dual-pairing address based on the connection type.
 */
package com.garmin.device.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gfdi.configuration.Configuration;
import com.garmin.gfdi.DeviceInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DeviceProfile implements Parcelable, DeviceInfo {

    private final long unitId;
    private final int productNumber;
    private final String deviceName;
    private final int softwareVersion;
    private final String macAddress;
    private final int connectionType;
    /**
     * Private copy of the configuration flags; only an unmodifiable view of it, or a new
     * Configuration built from it, leaves the object.
     */
    private final Set<Integer> configuration;
    private final String dualPairingMacAddress;
    private final boolean supportsMultiLink;
    private int bluetoothLimitation;

    /**
     * Copies every field of the given profile; a null set keeps the source's flags and a non-null
     * set replaces them.
     */
    public DeviceProfile(@NonNull DeviceProfile deviceProfile, @Nullable Set<Integer> set) {
        this(deviceProfile.getUnitId(), deviceProfile.getProductNumber(), deviceProfile.getDeviceName(), deviceProfile.getSoftwareVersion(), deviceProfile.getMacAddress(), deviceProfile.getConnectionType(), set == null ? deviceProfile.getConfigurationFlags() : set, deviceProfile.getDualPairingMacAddress(), deviceProfile.isMultiLinkSupported(), deviceProfile.getBluetoothLimitation());
    }

    public DeviceProfile(long unitId, int productNumber, @NonNull String deviceName, int softwareVersion, @NonNull String macAddress, int connectionType, @NonNull Set<Integer> set, @Nullable String dualPairingMacAddress, boolean supportsMultiLink, int bluetoothLimitation) {
        // Only macAddress is checked here; the other @NonNull parameters are stored as passed.
        if (macAddress == null) {
            throw new IllegalArgumentException("macAddress is null");
        } else {
            this.unitId = unitId;
            this.productNumber = productNumber;
            this.deviceName = deviceName;
            this.softwareVersion = softwareVersion;
            this.macAddress = macAddress;
            this.connectionType = connectionType;
            // Copying the set means later changes to the caller's set do not reach this profile.
            this.configuration = new HashSet(set);
            this.dualPairingMacAddress = dualPairingMacAddress;
            this.supportsMultiLink = supportsMultiLink;
            this.bluetoothLimitation = bluetoothLimitation;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * mirrored on the other, or every later field is misread.
     */
    public DeviceProfile(Parcel parcel) {
        this.unitId = parcel.readLong();
        this.productNumber = parcel.readInt();
        this.deviceName = parcel.readString();
        this.softwareVersion = parcel.readInt();
        this.macAddress = parcel.readString();
        this.connectionType = parcel.readInt();
        this.dualPairingMacAddress = parcel.readString();
        this.supportsMultiLink = parcel.readByte() != 0;

        // The count written ahead of the array sizes the buffer, because readIntArray fills an
        // existing array whose length must match the stored length.
        int intsSize = parcel.readInt();
        int[] ints = new int[intsSize];
        parcel.readIntArray(ints);
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < intsSize; i++) {
            set.add(ints[i]);
        }
        this.configuration = set;

        this.bluetoothLimitation = parcel.readInt();
    }

    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Nullable
    public String getBleMacAddress() {
        // Connection type 1 makes the main address the BLE one; otherwise the dual-pairing address
        // is returned, which may be null. Example: type 2 with mac "A" and dual "B" gives "B" here
        // and "A" from getBtcMacAddress.
        return this.getConnectionType() == 1 ? this.macAddress : this.dualPairingMacAddress;
    }

    public int getBluetoothLimitation() {
        return this.bluetoothLimitation;
    }

    @Nullable
    public String getBtcMacAddress() {
        // Mirrors getBleMacAddress, with connection type 2 selecting the main address.
        return this.getConnectionType() == 2 ? this.macAddress : this.dualPairingMacAddress;
    }

    @Deprecated
    @NonNull
    public Configuration getConfiguration() {
        // Builds a new Configuration from the live flag set on every call.
        return new Configuration(this.configuration);
    }

    @NonNull
    public Set<Integer> getConfigurationFlags() {
        // Read-only view backed by the internal set, so callers cannot add or remove flags through
        // it.
        return Collections.unmodifiableSet(this.configuration);
    }

    @NonNull
    public String getConnectionId() {
        // The main MAC address serves as the connection id.
        return this.getMacAddress();
    }

    public int getConnectionType() {
        return this.connectionType;
    }

    public String getDeviceFullName() {
        return this.getDeviceName();
    }

    @NonNull
    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDualPairingMacAddress() {
        return this.dualPairingMacAddress;
    }

    @NonNull
    public String getMacAddress() {
        return this.macAddress;
    }

    public int getProductNumber() {
        return this.productNumber;
    }

    public int getSoftwareVersion() {
        return this.softwareVersion;
    }

    public long getUnitId() {
        return this.unitId;
    }

    public boolean isDualBluetoothConnection() {
        // Counts as dual Bluetooth whenever a dual-pairing address is present, whatever the
        // connection type.
        return this.dualPairingMacAddress != null;
    }

    public boolean isMultiLinkSupported() {
        return this.supportsMultiLink;
    }

    public String toString() {
        // MAC addresses, connection type and configuration flags are left out of this text.
        return "RemoteDeviceProfile:\n  unitId:" + this.getUnitId() + "\n  productNumber:" + this.getProductNumber() + "\n  deviceName:" + this.getDeviceName() + "\n  softwareVersion:" + this.getSoftwareVersion() + "\n  dualBluetoothConnection:" + this.isDualBluetoothConnection() + "\n";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.getUnitId());
        parcel.writeInt(this.getProductNumber());
        parcel.writeString(this.getDeviceName());
        parcel.writeInt(this.getSoftwareVersion());
        parcel.writeString(this.getMacAddress());
        parcel.writeInt(this.getConnectionType());
        parcel.writeString(this.getDualPairingMacAddress());
        // The boolean is stored as one byte, 1 for true and 0 for false, which the readByte check
        // in the Parcel constructor reverses.
        parcel.writeByte((byte) (this.supportsMultiLink ? 1 : 0));

        // Flags are copied into an int array in the set's iteration order; order does not survive
        // the read, which puts them back into a HashSet.
        int[] ints = new int[this.configuration.size()];
        int index = 0;
        for (Integer number: this.configuration) {
            ints[index++] = number;
        }

        // The length goes first so the reader can allocate the array before calling readIntArray.
        parcel.writeInt(ints.length);
        parcel.writeIntArray(ints);

        parcel.writeInt(this.getBluetoothLimitation());
    }

    /**
     * Required by Parcelable; rebuilds a profile through the Parcel constructor.
     */
    public static final Creator<DeviceProfile> CREATOR = new Creator<DeviceProfile>() {
        public DeviceProfile createFromParcel(Parcel source) {
            return new DeviceProfile(source);
        }

        public DeviceProfile[] newArray(int size) {
            return new DeviceProfile[size];
        }
    };

}
