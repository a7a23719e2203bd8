package com.garmin.android.lib.connectdevicesync.cloudsource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.sync.gc.MessageType;

/**
 * Callbacks for notifying on the completiton and/or failure of a
 * file inquiry initiated by the {@link SyncServerDelegate}
 */
public interface InquiryListener {
    /**
     * Reports a finished inquiry through five arrays, all marked non-null.
     */
    void onInquiryComplete(@NonNull final long[] requestIds,
                           @NonNull final long[] fileIds,
                           @NonNull final MessageType[] messageTypes,
                           @NonNull final String[] fileNames,
                           @NonNull final String[] urls);

    /**
     * Only the reason is guaranteed; exception may be null.
     */
    void onInquiryFailed(@NonNull final String reason,
                         @Nullable final Exception exception);
}
