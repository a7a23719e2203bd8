package platform.sdk;

import android.app.ActivityManager;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.location.LocationManager;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.security.keystore.KeyGenParameterSpec;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Thin wrappers around Android platform APIs that are only available on newer SDK levels.
 */
public final class PlatformApis {

    /**
     * Reads the extension level the device reports for AD_SERVICES, which is a separate value from
     * the platform's R extension level.
     */
    public static int getSdkExtensionVersionLatest() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }

    public static int getSdkExtensionVersionR() {
        // Build.VERSION_CODES.R is used as the extension id, so this returns the R extension level
        // rather than the latest one.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }


    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }

    /**
     * Creates a new resources provider instance from a resources table.
     *
     * @param pfd opened descriptor of the resources table.
     * @throws IOException if the file could not be opened.
     */
    public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor pfd)
            throws IOException {
        // No AssetsProvider is passed, so the provider serves only what the resources table itself
        // holds.
        return ResourcesProvider.loadFromTable(pfd, /* assetsProvider */ null);
    }

    /**
     * Creates a memory file for arsc.
     */
    public static FileDescriptor createTempArscFd() throws ErrnoException {
        // Flags 0 leaves MFD_CLOEXEC unset, so the descriptor survives exec. The file lives only
        // in memory and disappears once its last descriptor is closed.
        return Os.memfd_create("temp.arsc", 0);
    }

    public static List getProcessExitReasons(ActivityManager aManager) {
        // A null package, pid 0 and max 0 request every recorded exit of the caller's own package,
        // with no limit on the count.
        return aManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    /**
     * Requests a single current location fix from the network provider.
     */
    public static void requestCurrentNetworkLocation(
            LocationManager locationManager,
            Executor executor,
            Consumer onSuccess) {
        String selectedProvider;
        selectedProvider = LocationManager.NETWORK_PROVIDER;
        // The null CancellationSignal means the request cannot be cancelled. onSuccess may receive
        // null when no fix is available.
        locationManager.getCurrentLocation(selectedProvider, null, executor, onSuccess);
    }

    /**
     * Sets the maximum duration for which the newly created key can be used without further
     * authentication.
     */
    public static void setAuthenticationValidity(KeyGenParameterSpec.Builder builder,
            int keyValiditySeconds, int authenticatorTypes) {
        // A validity of 0 seconds requires authentication for every use of the key.
        // authenticatorTypes is a bitmask of KeyProperties authenticator flags.
        builder.setUserAuthenticationParameters(keyValiditySeconds, authenticatorTypes);
    }
}
