/*
 * Builds one EPO data message in a fixed buffer: a 14-byte header followed by data read from a
 * stream. The header holds gps hours in bytes 0 to 7, segment size at 8, a CRC of the data at 10
 * and a data offset at 12, all little-endian. This class writes only the gps hours and the CRC.
 * readData sets length to the bytes actually filled, and toString uses that length.
 */
package com.garmin.net.ephemeris.gdi;

import com.garmin.fit.CRC;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * GPS ephemeris EPO data message
 */
public class GpsEphemerisEpoDataMessage
{
	public final byte [] data;
	/**
	 * Counts the bytes in use, header included; it starts as the full buffer size and readData
	 * cuts it down.
	 */
	public int length;

	private static final int SEGMENT_SIZE_OFFSET = 8;
	private static final int CRC_OFFSET = 10;
	private static final int DATA_OFFSET_OFFSET = 12;
	private static final int HEADER_LENGTH = 14;

	public GpsEphemerisEpoDataMessage (int dataLength)
	{
		data = new byte[dataLength];
		length = dataLength;
	}

	public final int readUInt16 (int offset)
	{
		// Reads an unsigned 16-bit value, low byte first; for example, bytes 0x34, 0x12 give
		// 0x1234. Masking keeps signed bytes from turning the result negative.
		return (data[offset] & 0xFF) | ((data[offset + 1] << 8) & 0xFF00);
	}

	// Skips the given bytes, reads the data after the header and stores its CRC in the header
	public final int readData (BufferedInputStream is, int skip, int crcInitValue, int bufferLength) throws IOException
	{
		int leftToSkip = skip;
		do
		{
			// skip may move fewer bytes than asked, or none. When it moves none, reading one byte
			// tells a stall apart from end of stream, and the loop continues until every byte is
			// skipped.
			long skipped = is.skip(leftToSkip);
			if (skipped <= 0 && leftToSkip > 0)
			{
				if (is.read() == -1) throw new IOException("Encountered end of stream while trying to skip data");
				skipped = 1;
			}
			leftToSkip -= skipped;
		}
		while (leftToSkip > 0);

		// This is a single read, so fewer bytes than the space left may arrive. The space
		// bufferLength - 14 must fit in the array after the header, or read throws.
		int bytesRead = is.read(data, HEADER_LENGTH, bufferLength - HEADER_LENGTH);

		if (bytesRead == -1) throw new IOException("Encountered end of stream while trying to read data");

		System.out.println("bytesRead=" + bytesRead);

		length = bytesRead + HEADER_LENGTH;

		// The seed is cut to 16 bits and sign-extended. The CRC covers only the data bytes, never
		// the header.
		int crc = (short)crcInitValue;

		for (int i = HEADER_LENGTH; i < length; ++i)
		{
			crc = CRC.get16(crc, data[i]);
		}

		// Stored low byte first, which is the order readUInt16 reads.
		data[CRC_OFFSET] = (byte)crc;
		data[CRC_OFFSET + 1] = (byte)(crc >> 8);

		return bytesRead;
	}

	public final void setGpsHours (long gpsHours)
	{
		// Eight bytes, least significant first.
		data[0] = (byte)gpsHours;
		data[1] = (byte)(gpsHours >> 8);
		data[2] = (byte)(gpsHours >> 16);
		data[3] = (byte)(gpsHours >> 24);

		data[4] = (byte)(gpsHours >> 32);
		data[5] = (byte)(gpsHours >> 40);
		data[6] = (byte)(gpsHours >> 48);
		data[7] = (byte)(gpsHours >> 56);
	}

	@Override
	public final String toString()
	{
		// Only the data after the header is dumped in hex; the header fields are decoded
		// separately below.
		byte[] databytes = new byte[length - HEADER_LENGTH];
		System.arraycopy(data, HEADER_LENGTH, databytes, 0, length - HEADER_LENGTH);

		StringBuilder sb = new StringBuilder();

		sb.append("[");

		for (int i = 0; i < databytes.length; i++)
		{
			sb.append(" ").append(String.format("%02X", databytes[i]));
		}
		sb.append(" ]");

		// gps hours are stored little-endian in bytes 0 to 7
		long gpsHours = (data[0] & 0xFFL) | ((data[1] << 8) & 0xFF00L) |
			((data[2] << 16) & 0xFF0000L) |
			((data[3] << 24) & 0xFF000000L) |
			(((long)data[4] << 32) & 0xFF00000000L) |
			(((long)data[5] << 40) & 0xFF0000000000L) |
			(((long)data[6] << 48) & 0xFF000000000000L) |
			(((long)data[7] << 56) & 0xFF00000000000000L);

		return String.format(Locale.ENGLISH, "[gps ephemeris epo data] msg id: %1$d, length: %2$d, gps hours: %3$d, segment size: %4$d, data crc: 0x%5$04x, data offset: %6$d, data: %7$s",
				5029, length, gpsHours,
				readUInt16(SEGMENT_SIZE_OFFSET), readUInt16(CRC_OFFSET), readUInt16(DATA_OFFSET_OFFSET),
				sb.toString());
	}
}
