package com.garmin.android.lib.base

import android.os.Bundle
import android.os.ResultReceiver

/**
 * A [ResultReceiver] that ignores every result delivered to it.
 *
 * @see ResultReceiver
 */
public class DetachableResultReceiver protected constructor() : ResultReceiver(null) {

    /**
     * The null handler given to the superclass makes send() call this directly on the sending
     * thread.
     */
    public override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Results are intentionally ignored.
    }
}
