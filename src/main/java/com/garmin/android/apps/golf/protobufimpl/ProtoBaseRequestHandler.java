/*
 * Base for Runnable handlers of one device request, holding the device id, the request id and the
 * Smart request message for subclasses.
 */
package com.garmin.android.apps.golf.protobufimpl;

import android.content.Context;

import com.garmin.proto.generated.GDISmartProto;

import java.lang.ref.WeakReference;

public abstract class ProtoBaseRequestHandler implements Runnable {

    /**
     * Weak, so the handler does not keep the context alive; get() may return null by the time
     * run() executes.
     */
    protected WeakReference<Context> contextRef;
    protected long deviceId;
    protected int requestId;
    protected GDISmartProto.Smart requestMsg;

    public ProtoBaseRequestHandler(Context context, long deviceId, int requestId, GDISmartProto.Smart msg) {
        this.contextRef = new WeakReference<>(context);
        this.deviceId = deviceId;
        this.requestId = requestId;
        this.requestMsg = msg;
    }

}
