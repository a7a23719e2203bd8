/*
 * Lists the EPO data transfer response codes, and builds a code-to-constant lookup once, when the
 * enum loads.
 */
package com.garmin.net.ephemeris.gdi;

import android.util.SparseArray;

/**
 * GPS ephemeris EPO data response types
 */
public enum GpsEphemerisEpoDataResponseType
{
	TRANSFER_SUCCESSFUL(0x00),
	RESEND_LAST_DATA_PACKET(0x01),
	ABORT_EPHEMERIS_REQUEST(0x02),
	ERROR_CRC_MISMATCH(0x03),
	ERROR_DATA_OFFSET_MISMATCH(0x04);

	/**
	 * Sized to the number of constants; through SparseArray.get, a code not in the list returns
	 * null.
	 */
	public static final SparseArray<GpsEphemerisEpoDataResponseType> CODE_TO_TYPE = new SparseArray<>(GpsEphemerisEpoDataResponseType.values().length);
	public final int code;

	static
	{
		for (GpsEphemerisEpoDataResponseType type : GpsEphemerisEpoDataResponseType.values())
		{
			CODE_TO_TYPE.put(type.code, type);
		}
	}

	GpsEphemerisEpoDataResponseType(int code)
	{
		this.code = code;
	}
}
