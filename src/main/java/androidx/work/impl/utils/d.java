/*
 * Static wrappers for single Android platform calls: they read the top-left (position 0) and
 * top-right (position 1) rounded corners from window insets, and set the watch device profile on a
 * companion association request builder.
 */
package androidx.work.impl.utils;

import android.companion.AssociationRequest;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class d {
    public static RoundedCorner e(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static void h(AssociationRequest.Builder builder) {
        builder.setDeviceProfile("android.app.role.COMPANION_DEVICE_WATCH");
    }

    public static RoundedCorner k(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }
}
