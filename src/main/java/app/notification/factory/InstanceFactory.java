/*
 * Builds one of three notification manager objects on demand, chosen by the int given at
 * construction. Each create call returns a new instance, with no caching or shared state.
 */
package app.notification.factory;

import com.garmin.android.ancs.ANCSMessageManager;
import com.garmin.android.framework.util.designpattern.Factory;
import com.garmin.android.gncs.GNCSNotificationManager;
import com.garmin.android.gncs.StatusBarNotificationListenerManager;

public final class InstanceFactory implements Factory {
    // Selects which manager is created.
    public final int variant;

    public InstanceFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object create() {
        switch (this.variant) {
            case 0:
                return new ANCSMessageManager();
            case 1:
                return new GNCSNotificationManager();
            // Every value except 0 and 1, e.g. 2 or 5, yields a
            // StatusBarNotificationListenerManager.
            default:
                return new StatusBarNotificationListenerManager();
        }
    }
}
