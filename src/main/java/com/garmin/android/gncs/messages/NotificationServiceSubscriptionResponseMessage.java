/*
 * Holds a three-byte subscription response and renders it for logs. The IntentType and
 * ResponseType tables turn numeric codes back into constants, and toString reads only the first
 * byte, as the response code, to print its ResponseType name.
 */
package com.garmin.android.gncs.messages;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Message that defines the Garmin Notification Service Subscription response message.
 */
public class NotificationServiceSubscriptionResponseMessage
{
	@NonNull
    public final byte[] data;

    public NotificationServiceSubscriptionResponseMessage()
	{
		// All three bytes start at zero, so until a caller writes data[0], toString reports 0
		// (SUCCESSFUL).
		data = new byte[3];
	}

    /**
     * Possible values of subscription intent messages.
     */

    public enum IntentType
    {
        UNSUBSCRIBE(0),
        SUBSCRIBE(1);

        public final int code;

        /**
         * This table is built after the constants exist, so get(0) gives UNSUBSCRIBE, get(1) gives
         * SUBSCRIBE and any other code gives null.
         */
        public final static SparseArray<IntentType> byCode = new SparseArray<>(IntentType.values().length);

        static
        {
            for (IntentType type : IntentType.values())
            {
                byCode.put(type.code, type);
            }
        }

        IntentType(int action)
        {
            this.code = action;
        }
    }

	/**
	 * Possible values of subscription response messages.
	 */
	public enum ResponseType
	{
		SUCCESSFUL                  (0),
		UNSUCCESSFUL_NOT_SUPPORTED(1),
		UNSUCCESSFUL_NOT_READY     (2);

		public final int code;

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
        int msgId = 5036;
        int msgLen = data.length;

        // A code with no entry, for example a data[0] of 3, yields null and is printed as ???.
        ResponseType type = ResponseType.byCode.get(data[0]);

        return String.format(Locale.getDefault(),
                             "[notification service subscription response] msg id: %1$d, length: %2$d, response: %3$d (%4$s)",
                             msgId, msgLen, data[0], type != null ? type.name() : "???"
        );
    }
}
