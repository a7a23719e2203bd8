/*
 * Frees one native resource when a connection ends: onDisconnect passes the stored handle to
 * Region.destroyNativeRegion when kind is 0, and to NativeEvent.nativeDestroyConnection for any
 * other kind.
 */
package app.location.events;

import com.garmin.android.lib.base.event.DisconnectHandler;
import com.garmin.android.lib.base.event.NativeEvent;
import com.garmin.android.lib.base.location.Region;

/** Releases a native object when disconnected; {@code kind} picks which one. */
public final class NativeDisconnectHandler implements DisconnectHandler {
    public final int kind;

    /**
     * This handle is passed unchanged to whichever destroy call kind selects, and the field is
     * final, so it is never cleared afterwards.
     */
    public final long nativeHandle;

    public NativeDisconnectHandler(long nativeHandle, int kind) {
        this.kind = kind;
        this.nativeHandle = nativeHandle;
    }

    @Override // com.garmin.android.lib.base.event.DisconnectHandler
    public final void onDisconnect() {
        switch (this.kind) {
            case 0:
                Region.Native.getClass();
                Region.destroyNativeRegion(this.nativeHandle);
                return;
            default:
                NativeEvent.nativeDestroyConnection(this.nativeHandle);
                return;
        }
    }
}
