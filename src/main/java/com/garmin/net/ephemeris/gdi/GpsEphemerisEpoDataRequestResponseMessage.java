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

	public final byte getFlags() { return payload[0]; }

	public final void setFlags(byte flags) { payload[0] = flags; }

	/** Byte 1, the number of data messages that follow. */
	public final byte getProjectId() { return payload[1]; }

	public final void setProjectId(byte count) { payload[1] = count; }

	/** Non-zero sets the data-available bit (0x80) of byte 0. */
	public final int getGpsSegmentsAvailable() { return (payload[0] & 0x80) != 0 ? 1 : 0; }

	public final void setGpsSegmentsAvailable(int available) { payload[0] = (byte) (available != 0 ? payload[0] | 0x80 : payload[0] & 0x7F); }

	/** Bytes 2-3, the timeout, little-endian. */
	public final int getReturnCode() { return (payload[2] & 0xFF) | ((payload[3] << 8) & 0xFF00); }

	public final void setReturnCode(int timeout) { payload[2] = (byte) timeout; payload[3] = (byte) (timeout >> 8); }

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
