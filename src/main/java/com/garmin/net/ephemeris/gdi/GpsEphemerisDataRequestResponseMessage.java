package com.garmin.net.ephemeris.gdi;

import java.util.Locale;

class GpsEphemerisDataRequestResponseMessage
{
	/**
	 * Byte 0 holds the response in its low two bits, byte 1 the data message count, and bytes 2–3
	 * the timeout.
	 */
	public final byte[] payload = new byte[4];

	public GpsEphemerisDataRequestResponseMessage()
	{
	}

	@Override
	public final String toString()
	{
		// timeout is stored little-endian in bytes 2 and 3
		int timeout = (payload[2] & 0xFF) | ((payload[3] << 8) & 0xFF00);
		return String.format(Locale.getDefault(),
				"[gps ephemeris request response] response: %1$d, data available: %2$d, total data msgs: %3$d, timeout: %4$d",
				(byte)(payload[0] & 0x03), (byte)(payload[0] & 0xFF80), payload[1], timeout);
	}
}
