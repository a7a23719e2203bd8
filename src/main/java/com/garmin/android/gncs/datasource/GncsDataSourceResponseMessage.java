/*
 * Wraps the raw bytes of a data source response and renders them for logs. The first byte is the
 * response code, which toString looks up in the ResponseType table to print its name.
 */
package com.garmin.android.gncs.datasource;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Message that defines the Garmin Notification Service Data Source response message.
 */
public class GncsDataSourceResponseMessage
{
	/**
	 * The array is held as passed, not copied, and an empty array makes toString throw when it
	 * reads data[0].
	 */
	public final byte[] data;

	public GncsDataSourceResponseMessage( final byte[] data )
	{
		this.data = data;
	}

	/**
	 * Possible values of notification response messages.
	 */

	public enum ResponseType
	{
		TRANSFER_SUCCESSFUL            (0),
		RESEND_LAST_DATA_PACKET        (1),
		ABORT_REQUEST                  (2),
		ERROR_CRC_MISMATCH             (3),
		ERROR_DATA_OFFSET_MISMATCH     (4);

		public final int code;

		/**
		 * The static block below fills this table after every constant exists, so get(code)
		 * returns the matching constant or null for an unknown code.
		 */
		public final static SparseArray<ResponseType> byCode = new SparseArray<>(ResponseType.values().length);

		static
		{
			for (ResponseType type : ResponseType.values())
			{
				byCode.put(type.code, type);
			}
		}

		ResponseType(int action)
		{
			this.code = action;
		}
	}

	@Override
	@NonNull
	public final String toString()
	{
		int msgId = 5035;
		int msgLen = data.length;

		// data[0] is a signed byte, so a code above 127 is looked up as a negative key and finds
		// no entry; that case and any code outside 0 to 4 print ???.
		ResponseType type = ResponseType.byCode.get(data[0]);

		return String.format(Locale.getDefault(),
				"[gncs data source response] msg id: %1$d, length: %2$d, response: %3$d (%4$s)",
				msgId, msgLen, data[0], type != null ? type.name() : "???"
		);
	}
}
