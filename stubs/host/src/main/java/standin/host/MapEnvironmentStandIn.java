package standin.host;

import com.garmin.android.lib.base.event.Event;
import com.garmin.camat.map.MapEnvironment;
import com.garmin.camat.map.config.MapContent;
import com.garmin.camat.map.config.MapSubscription;
import com.garmin.camat.map.offline.ProductInstallPaths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;

/**
 * Stand-in for the native map environment's content (the map engine behind {@link MapEnvironment}, not served and not
 * rebuilt), for the app's host here, Robolectric. {@code getContent()} answers one map content that holds no map
 * products: no imagery, so no copyrights of it; its subscription, events and install paths are not kept (null).
 */
@Implements(value = MapEnvironment.class, isInAndroidSdk = false)
public class MapEnvironmentStandIn {

    private static final Content CONTENT = new Content();

    @Implementation
    public static MapContent getContent() {
        return CONTENT;
    }

    /** The content that getContent answers. */
    public static final class Content extends MapContent {
        @Override
        public void forceContentUpdate() {
        }

        @Override
        public HashSet<String> getCopyrights() {
            return new HashSet<>();
        }

        @Override
        public MapSubscription getMapSubscriptionStatus() {
            return null;
        }

        @Override
        public Event<MapSubscription> getMapSubscriptionStatusChangedEvent() {
            return null;
        }

        @Override
        public ProductInstallPaths getProductInstallPaths() {
            return null;
        }
    }
}
