/*
 * Parses a request for EPO data: byte 0 gives a count, and each 8-byte block after it is one
 * little-endian gps hour value. The constructor decodes the hours once, so a count larger than the
 * array can hold throws at construction.
 */
package com.garmin.net.ephemeris.gdi;

import androidx.annotation.Nullable;

import java.util.Locale;

class GpsEphemerisEpoDataRequestMessage
{
	public final byte[] data;

	public GpsEphemerisEpoDataRequestMessage(byte[] data)
	{
		this.data = data;

		byte count = data[0];
		getGpsHours();
	}

	/** Byte 0, the number of gps hours requested. */
	public final byte getProjectId()
	{
		return data[0];
	}

	@Nullable
	public final long[] getGpsHours()
	{
		long[] gpsHours = null;
		byte count = data[0];

		// A count of zero, or a negative byte, gives null rather than an empty array, and toString
		// then prints no hours.
		if (count > 0)
		{
			gpsHours = new long[count];

			for (int i = 0; i < count; i++)
			{
				// Block i starts at 1 + 8i; for example, the second value reads bytes 9 to 16.
				// Each byte is masked to its own slot so that sign extension cannot spill into
				// higher bits.
				gpsHours[i] = (data[(i*8) + 1] & 0xFFL) | ((data[(i*8) + 2] << 8) & 0xFF00L) |
						((data[(i*8) + 3] << 16) & 0xFF0000L) |
						((data[(i*8) + 4] << 24) & 0xFF000000L) |
						(((long) data[(i*8) + 5] << 32) & 0xFF00000000L) |
						(((long) data[(i*8) + 6] << 40) & 0xFF0000000000L) |
						(((long) data[(i*8) + 7] << 48) & 0xFF000000000000L) |
						(((long) data[(i*8) + 8] << 56) & 0xFF00000000000000L);
			}
		}

		return gpsHours;
	}

	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();
		long[] hvalues = getGpsHours();

		if (hvalues != null)
		{
			for (int i = 0; i < hvalues.length; i++)
			{
				if (i > 0)
				{
					sb.append(" ");
				}
				sb.append("[").append(i).append("]=").append(hvalues[i]);
			}
		}

		return String.format(Locale.getDefault(),
				"[gps ephemeris epo data request] gps hours count: %1$d, gps hours: %2$s",
				data[0], sb.toString());
	}
}
