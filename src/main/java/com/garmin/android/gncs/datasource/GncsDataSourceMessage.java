package com.garmin.android.gncs.datasource;

import androidx.annotation.NonNull;

import com.garmin.util.io.DumpByteUtil;

import java.util.Locale;

/**
 * Message that defines the Garmin Notification Service Data Source message and utility methods for message operations.
 */
public class GncsDataSourceMessage
{
	/**
	 * Raw message bytes: a 6 byte header followed by the ANCS payload.
	 */
	public final byte[] buffer;
	public int length;

	public GncsDataSourceMessage( final int size ){
		buffer = new byte[size];
		length = size;
	}

	public final int readUnsignedShortLE( int offset ){
		// Little-endian, low byte first: bytes 0x34, 0x12 give 0x1234. The 0xff00 mask removes the
		// sign bits a negative high byte brings after the shift, so the result stays within
		// 0..65535.
		return (buffer[offset] & 0xff) | (buffer[offset + 1] << 8 & 0xff00);
	}

	@Override
	@NonNull
	public final String toString()
	{
		int msgId       = 5035;
		int msgLen      = length;
		// The header holds three little-endian shorts at offsets 0, 2 and 4, and the payload
		// starts at byte 6. This requires length of at least 6.
		int ancsSize    = readUnsignedShortLE( 0 );
		int ancsCrc     = readUnsignedShortLE( 2 );
		int offset      = readUnsignedShortLE( 4 );
		byte[] ancsGattField = new byte   [length - 6 ];
		System.arraycopy( buffer, 6, ancsGattField, 0, length - 6);
		final String gattField = DumpByteUtil.dump( ancsGattField );

		return String.format(Locale.ENGLISH, "[gncs data source] msg id: %1$d, length: %2$d, ancs payload size: %3$d, transferred data crc: 0x%4$04x, data offset: %5$d, ancs payload: %6$s", msgId, msgLen, ancsSize, ancsCrc, offset, gattField );
	}
}
