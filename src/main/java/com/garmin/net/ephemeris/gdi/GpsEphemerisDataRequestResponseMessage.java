/*
 * Holds a four-byte response payload. Byte 0 carries flags, with bit 0x80 as the data-available
 * flag and the low two bits as the response shown by toString. Byte 1 holds a message count, and
 * bytes 2 and 3 hold a 16-bit timeout.
 */
package com.garmin.net.ephemeris.gdi;

import java.util.Locale;

class GpsEphemerisDataRequestResponseMessage
{
	public final byte[] payload = new byte[4];

	public GpsEphemerisDataRequestResponseMessage()
	{
	}

	public final byte getFlags() { return payload[0]; }

	public final void setFlags(byte flags) { payload[0] = flags; }

	/** Non-zero sets the data-available bit (0x80) of byte 0. */
	public final int getSupportedDataFormats() { return (payload[0] & 0x80) != 0 ? 1 : 0; }

	/**
	 * Only bit 0x80 changes and the other flag bits are kept, so call setFlags first, because
	 * setFlags overwrites this bit.
	 */
	public final void setSupportedDataFormats(int formats) { payload[0] = (byte) (formats != 0 ? payload[0] | 0x80 : payload[0] & 0x7F); }

	/** Byte 1, the number of data messages that follow. */
	public final int getReversedBackoffTime() { return payload[1]; }

	public final void setReversedBackoffTime(int count) { payload[1] = (byte) count; }

	/** Bytes 2-3, the timeout, little-endian. */
	public final int getReturnCode() { return (payload[2] & 0xFF) | ((payload[3] << 8) & 0xFF00); }

	/**
	 * Bits above 16 are dropped; for example, 300 is stored as 0x2C, 0x01.
	 */
	public final void setReturnCode(int timeout) { payload[2] = (byte) timeout; payload[3] = (byte) (timeout >> 8); }

	@Override
	public final String toString()
	{
		// timeout is stored little-endian in bytes 2 and 3
		int timeout = (payload[2] & 0xFF) | ((payload[3] << 8) & 0xFF00);
		return String.format(Locale.getDefault(),
				"[gps ephemeris request response] response: %1$d, data available: %2$d, total data msgs: %3$d, timeout: %4$d",
				(byte)(payload[0] & 0x03), getSupportedDataFormats(), payload[1], timeout);
	}
}
