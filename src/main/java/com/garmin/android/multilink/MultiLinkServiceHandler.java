package com.garmin.android.multilink;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.multilink.MultiLinkCommunicator;

/**
 * Interface that can be implemented to provide customized handling of multilink service messages.
 */
public interface MultiLinkServiceHandler {

    /**
     * Creators are held in MultilinkSubscriberFactory.creators under an Integer key. The context
     * and communicator passed in are annotated non-null.
     */
    interface Creator {

        /**
         * Instantiates a new handler for use with communications through the specified communicator.  If the creator
         * returns null, then no service will be instantiated for the communicator.
         *
         * @param context
         * @param communicator  the communicator this handler will use for device communication
         * @return  a new instance of the handler or null if no instance should be created
         */
        @Nullable MultiLinkServiceHandler create( @NonNull final Context context, @NonNull final MultiLinkCommunicator communicator );
    }

    /**
     * Indicates that the handler is invoked once all negotiated services have been successfully
     * registered with the communicator.
     *
     * @param handlerId  the unique ID for this handler
     */
    void startService( int handlerId );

    /**
     * Indicates that the handler should wait to be notified of a successful handshake event
     * before starting the service.
     *
     * @return if the service should wait to be notified of a successful handshake/negotiation before initializing
     */
    default boolean delayStartUntilAfterHandshake() { return false; }

    /**
     * Indicates that the handler should take action to drop the device if required
     */
    void onDeviceDisconnect();
}
