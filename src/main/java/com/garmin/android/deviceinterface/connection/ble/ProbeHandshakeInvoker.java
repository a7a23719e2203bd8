/*
 * Wraps a ProbeHandshakeListener as a Kotlin no-argument function, so code expecting a Function0
 * can fire the listener's probe-timeout callback.
 */
package com.garmin.android.deviceinterface.connection.ble;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProbeHandshakeInvoker implements Function0<Unit>
{
    public final BleManager.ProbeHandshakeListener listener;

    public ProbeHandshakeInvoker(BleManager.ProbeHandshakeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final Unit invoke()
    {
        this.listener.onProbeTimeout();

        return null;
    }
}
