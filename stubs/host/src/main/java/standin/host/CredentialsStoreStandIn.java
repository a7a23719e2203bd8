package standin.host;

import com.garmin.android.lib.base.auth.CredentialsStoreIntf;
import com.garmin.android.lib.base.auth.GarminEnvironment;
import com.garmin.android.lib.base.auth.ReauthenticationHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native credentials store (the C++ core library behind {@link CredentialsStoreIntf}, not served
 * and not rebuilt), for the app's host here, Robolectric. {@code getInstance()} answers one store that keeps the
 * client id, auth state, environment and reauthentication handler that the app hands it; nothing reads them natively.
 */
@Implements(value = CredentialsStoreIntf.class, isInAndroidSdk = false)
public class CredentialsStoreStandIn {

    private static final Store STORE = new Store();

    @Implementation
    public static CredentialsStoreIntf getInstance() {
        return STORE;
    }

    /** The store that getInstance answers. */
    public static final class Store extends CredentialsStoreIntf {
        public volatile String clientId;
        public volatile String authState;
        public volatile GarminEnvironment environment;
        public volatile ReauthenticationHandler handler;

        @Override
        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        @Override
        public void setAuthState(String authState, GarminEnvironment environment) {
            this.authState = authState;
            this.environment = environment;
        }

        @Override
        public void clearUserData() {
            authState = null;
            environment = null;
        }

        @Override
        public void setReauthenticationHandler(ReauthenticationHandler handler) {
            this.handler = handler;
        }
    }
}
