/*
 * Runs one of two synchronous writes as a Callable, chosen by variant. Case 0 stores a
 * ConfigContainer's a JSON as UTF-8 text in the file of the ConfigCacheClient's storage client.
 * Any other variant saves a FirebaseRemoteConfigSettings' a and b values under the fetch-timeout
 * and minimum-fetch-interval keys of the metadata client's preferences. Both return null on
 * success.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ConfigWriteCallable implements Callable {

    public final int variant;
    public final Object target;
    public final Object argument;

    public ConfigWriteCallable(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    public final Object call() throws IOException {
        switch (this.variant) {
            case 0:
                ConfigCacheClient configCacheClient = (ConfigCacheClient) this.target;
                ConfigContainer configContainer = (ConfigContainer) this.argument;
                ConfigStorageClient configStorageClient = configCacheClient.b;
                // Uses the same lock as the read in ConfigLoadingCallable, so that read waits
                // until this write is finished.
                synchronized (configStorageClient) {
                    FileOutputStream openFileOutput = configStorageClient.a.openFileOutput(configStorageClient.b, 0);
                    try {
                        openFileOutput.write(configContainer.a.toString().getBytes("UTF-8"));
                    } finally {
                        openFileOutput.close();
                    }
                }
                return null;
            default:
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.target;
                FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = (FirebaseRemoteConfigSettings) this.argument;
                ConfigMetadataClient configMetadataClient = firebaseRemoteConfig.i;
                // Both values go into one editor, and commit() saves them synchronously before
                // call() returns null.
                synchronized (configMetadataClient.b) {
                    configMetadataClient.a.edit().putLong("fetch_timeout_in_seconds", firebaseRemoteConfigSettings.a).putLong("minimum_fetch_interval_in_seconds", firebaseRemoteConfigSettings.b).commit();
                }
                return null;
        }
    }
}
