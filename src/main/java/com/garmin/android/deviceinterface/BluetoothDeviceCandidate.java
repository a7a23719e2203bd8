/*
 * Describes a Bluetooth device to connect to: its MAC address, optional bonding key material, a
 * paired flag and optional BLE service types. It travels between components as a Parcelable, so
 * writeToParcel and CREATOR must keep the same field order, and the reader expects fixed key
 * lengths.
 */
package com.garmin.android.deviceinterface;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.connection.ble.ServiceType;

import java.util.Arrays;

/**
 * A Bluetooth device candidate identified by its MAC address, with optional pairing keys and service types.
 */
public class BluetoothDeviceCandidate implements Parcelable, Cloneable {

	public final String macAddress; //MAC address
	public final byte[] ltk; //Long Term Key
	public final byte[] ediv; //Encrypted Diversifier
	public final byte[] rand; //Random Number
	public final boolean paired; // is this device already paired
	/**
	 * Null means no service types were given. The constructor stores a copy of any array passed
	 * in, so later changes to the caller's array do not show here.
	 */
	@Nullable
	public final ServiceType[] serviceTypes;

	@Deprecated
	public BluetoothDeviceCandidate(@NonNull String macAddress, @Nullable byte[] ltk, @Nullable byte[] ediv, @Nullable byte[] rand, boolean paired, @Nullable ServiceType[] serviceTypes) {
		this.macAddress = macAddress;
		this.ltk = ltk;
		this.ediv = ediv;
		this.rand = rand;
		this.paired = paired;

		if (serviceTypes != null) {
			this.serviceTypes = Arrays.copyOf(serviceTypes, serviceTypes.length);
		} else {
			this.serviceTypes = null;
		}

	}

	/**
	 * Builds a candidate with no keys and no service types, marked as already paired.
	 */
	public BluetoothDeviceCandidate(@NonNull String macAddress) {
		this(macAddress, null, null, null, true, null);
	}

	/**
	 * Check to see if this candidate has any encryption fields.
	 *
	 * @return whether or not this candidate device has any encryption data
	 */
	public final boolean hasKeys() {
		// Only nullness is checked, so an empty array counts as a key here, while toString reports
		// it as [No].
		boolean hasLtk = ltk != null;
		boolean hasEdiv = ediv != null;
		boolean hasRand = rand != null;
		return hasLtk || hasEdiv || hasRand;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Goes through the constructor rather than super.clone(). serviceTypes gets a fresh copy,
		// but the ltk, ediv and rand arrays are the same objects as in this instance.
		return new BluetoothDeviceCandidate(macAddress, ltk, ediv, rand, paired, serviceTypes);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder(macAddress);
		sb.append("\n");
		sb.append("   ltk ").append(ltk != null && ltk.length > 0 ? "[Yes]" : "[No]");
		sb.append(", ediv").append(ediv != null && ediv.length > 0 ? "[Yes]" : "[No]");
		sb.append(", rand").append(rand != null && rand.length > 0 ? "[Yes]" : "[No]");
		sb.append("\n");
		sb.append("   isPaired: ").append(paired);
		if (serviceTypes != null) {
			sb.append("\n");
			sb.append("   serviceTypes: ");
			// Joins the names with commas and no spaces, so two types A and B print as A,B. An
			// empty array prints none instead.
			for (int i = 0; i < serviceTypes.length; ++i) {
				sb.append(serviceTypes[i].name());
				if (i + 1 != serviceTypes.length) {
					sb.append(",");
				}
			}
			if (serviceTypes.length == 0) {
				sb.append("none");
			}
		}
		return sb.toString();
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(macAddress);

		// Each key is written as a 1/0 presence flag, followed by the array only when it is
		// present. createFromParcel reads them back in this same order.
		dest.writeInt(ltk == null ? 0 : 1);
		if (ltk != null) {
			dest.writeByteArray(ltk);
		}

		dest.writeInt(ediv == null ? 0 : 1);
		if (ediv != null) {
			dest.writeByteArray(ediv);
		}

		dest.writeInt(rand == null ? 0 : 1);
		if (rand != null) {
			dest.writeByteArray(rand);
		}

		dest.writeInt(paired ? 1 : 0);
		dest.writeParcelableArray(serviceTypes, flags);

	}

	public static final Creator<BluetoothDeviceCandidate> CREATOR = new Creator<BluetoothDeviceCandidate>() {
		@Override
		public final BluetoothDeviceCandidate createFromParcel(Parcel in) {
			String macAddress = in.readString();

			byte[] ltk = null;
			if (in.readInt() == 1) {
				// The reader allocates fixed sizes of 16, 2 and 8 bytes for ltk, ediv and rand.
				// Parcel.readByteArray throws if the stored length differs, so only arrays of
				// those lengths round-trip.
				ltk = new byte[16];
				in.readByteArray(ltk);
			}

			byte[] ediv = null;
			if (in.readInt() == 1) {
				ediv = new byte[2];
				in.readByteArray(ediv);
			}

			byte[] rand = null;
			if (in.readInt() == 1) {
				rand = new byte[8];
				in.readByteArray(rand);
			}

			boolean paired = in.readInt() != 0;

			Parcelable[] parcelables = in.readParcelableArray(ServiceType.class.getClassLoader());
			ServiceType[] serviceTypes = null;
			if (parcelables != null) {
				// readParcelableArray yields a Parcelable[], so the elements are copied into a
				// ServiceType[]. An element of another type would make this copy throw.
				serviceTypes = Arrays.copyOf(parcelables, parcelables.length, ServiceType[].class);
			}

			return new BluetoothDeviceCandidate(macAddress, ltk, ediv, rand, paired, serviceTypes);
		}

		@Override
		public final BluetoothDeviceCandidate[] newArray(int size) {
			return new BluetoothDeviceCandidate[size];
		}
	};


}
