package com.garmin.net.ephemeris.gdi;

import androidx.annotation.NonNull;

import java.util.Locale;

class GpsEphemerisEpoDataRequestResponseMessage
{
	/**
	 * Byte 0 is the request status, byte 1 the total data message count, and bytes 2–3 the
	 * timeout.
	 */
	public final byte[] payload = new byte[4];

	public GpsEphemerisEpoDataRequestResponseMessage()
	{
	}

	@NonNull
	@Override
	public final String toString()
	{
		// timeout is stored little-endian in bytes 2 and 3
		int timeout = (payload[2] & 0xFF) | ((payload[3] << 8) & 0xFF00);
		return String.format(Locale.getDefault(),
				"[gps ephemeris epo data request response] request status: 0x%1$02x, total data msgs: %2$d, timeout: %3$d",
				payload[0], payload[1], timeout);
	}
}
