/*
 * Wraps a raw request laid out as a format byte followed by three length-prefixed UTF-8 strings:
 * message id, user name and password. Each getter finds its string by walking the length bytes
 * before it, so every offset depends on the fields that come earlier.
 */
package com.garmin.net.ephemeris.gdi;

import androidx.annotation.NonNull;

import com.garmin.util.io.DumpByteUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

class GpsEphemerisDataRequestMessage
{
	public static final Charset charset = StandardCharsets.UTF_8;
	public final byte [] data;

	public GpsEphemerisDataRequestMessage(byte[] data)
	{
		this.data = data;

		byte format = data[0];
		// Reads every field once; a malformed request throws here
		getMessageId();
		getUserName();
		getPassword();
	}

	/** Byte 0: 0 asks for PGPS data, the only format answered. */
	public final byte getDataFormat()
	{
		return data[0];
	}

	public final String getMessageId()
	{
		// The length is at byte 1 and the text starts at byte 2; for example, data[1]=3 means the
		// id is bytes 2 to 4.
		String str = new String(data, 2, data[1], charset);
		return str;
	}

	public final String getUserName()
	{
		// The user name length sits right after the id, at 2 + idLength, and its text starts one
		// byte later.
		String str = new String(data, (byte)(3 + data[1]), data[2 + data[1]], charset);
		return str;
	}

	public final String getPassword()
	{
		// passOffset is where the password length byte sits, past the id and user name and their
		// length bytes.
		int passOffset = (byte)(3 + data[1]) + data[2 + data[1]];
		String str = new String(data, (byte)(1 + passOffset), data[passOffset], charset);
		return str;
	}

	@NonNull
	@Override
	public final String toString()
	{
		byte format = data[0];
		// Only format 0 has its fields decoded; any other format prints a hex dump of the whole
		// array.
		if (format == 0)
		{
			return String.format(Locale.getDefault(),
					"[gps ephemeris data request] format: %1$d (PGPS), mID: %2$s, user name: %3$s, password: %4$s",
					(int) format, getMessageId(), getUserName(), getPassword());
		}

		return String.format(Locale.getDefault(),
				"[gps ephemeris data request] format: %1$d (UNKNOWN), original request: %2$s",
				(int) format, DumpByteUtil.dump(data));
	}
}
