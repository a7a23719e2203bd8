/*
 * Holds inbound-message state: a map of pending messages, a progress record type and a weak link
 * to the subscriber, whose device unit id getUnitId reports.
 */
package com.garmin.android.monkeybrains;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.glogger.Glogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MonkeybrainsInboundMessageHandler extends MonkeybrainsMessageHandlerBase {
    public HashMap pendingMessages;
    public WeakReference<MonkeybrainsServiceSubscriber> subscriber;

    static {
        Glogger.getLogbackLogger("CIQ#MonkeybrainsInboundMessageHandler");
    }

    public class MessageProgress {
        public int current;
        public MonkeybrainsMessage message;
        public int total;
    }

    /**
     * Returns 0 when the subscriber is gone or its device has no profile, the same fallback
     * CommandHandler uses.
     */
    public final long getUnitId() {
        MonkeybrainsServiceSubscriber sub = this.subscriber != null ? this.subscriber.get() : null;
        if (sub != null) {
            DeviceProfile profile = sub.getRemoteDeviceProxy().getProfile();
            if (profile != null) {
                return profile.getUnitId();
            }
            return 0L;
        }
        return 0L;
    }
}
