/*
 * Wraps GfdiDevice creation in a callback API that returns at once. The device is built on a
 * background coroutine. It then goes to one consumer, and any error goes to another.
 */
package com.garmin.android.gfdi.framework

import androidx.core.util.Consumer
import com.garmin.gfdi.GfdiConfig
import com.garmin.gfdi.GfdiDevice
import com.garmin.gfdi.HostConfiguration
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object GfdiDeviceCompat {
    /**
     * Opens a [GfdiDevice] on the given streams and hands it to [onSuccess];
     * any error, also one thrown by [onSuccess], goes to [onFailure].
     */
    fun open(
        input: InputStream,
        output: OutputStream,
        connectionId: String,
        hostConfig: HostConfiguration,
        guidCheck: GfdiDevice.GuidMismatchCheck = GfdiDevice.GuidMismatchCheck.NOTIFY_MISMATCH,
        onSuccess: Consumer<GfdiDevice>,
        onFailure: Consumer<Throwable>
    ) {
        // GlobalScope ties the work to no lifecycle. With no context given, the callbacks run on a
        // background dispatcher, not on the caller's thread.
        GlobalScope.launch {
            try {
                // Creation always uses GfdiConfig.DISABLED, and callers cannot change it.
                val device = GfdiDevice.create(
                    input,
                    output,
                    connectionId,
                    hostConfig,
                    guidCheck,
                    GfdiConfig.DISABLED
                )
                onSuccess.accept(device)
            } catch (e: Throwable) {
                // Because Throwable is caught, errors of any kind, cancellation included, go to
                // onFailure and not to the coroutine.
                onFailure.accept(e)
            }
        }
    }
}
