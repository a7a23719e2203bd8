/*
 * Runs one of three blocking loads as a Callable, chosen by variant. Case 0 reads a
 * ConfigContainer from a ConfigStorageClient's file. Case 1 returns IdGenerator.b for the target.
 * Any other variant calls c("firebase") on a RemoteConfigComponent.
 */
package app.remoteconfig;

import androidx.work.impl.utils.IdGenerator;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoadingCallable implements Callable {

    public final int variant;
    public final Object target;

    public ConfigLoadingCallable(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    public final Object call() throws IOException {
        int available;
        switch (this.variant) {
            case 0:
                // Reads the stored config file; a missing or malformed file yields null.
                ConfigStorageClient configStorageClient = (ConfigStorageClient) this.target;
                // Locking the storage client makes this read wait for any file write that holds
                // the same lock, such as the one in ConfigWriteCallable.
                synchronized (configStorageClient) {
                    FileInputStream fileInputStream = null;
                    ConfigContainer configContainer = null;
                    try {
                        fileInputStream = configStorageClient.a.openFileInput(configStorageClient.b);
                        available = fileInputStream.available();
                        // The buffer is sized from available() and filled by a single read call,
                        // then decoded as UTF-8 JSON.
                        byte[] bArr = new byte[available];
                        fileInputStream.read(bArr, 0, available);
                        configContainer = ConfigContainer.a(new JSONObject(new String(bArr, "UTF-8")));
                        fileInputStream.close();
                    } catch (JSONException | FileNotFoundException unused) {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (Throwable th) {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        throw th;
                    }
                    return configContainer;
                }
            case 1:
                return IdGenerator.b((IdGenerator) this.target);
            default:
                return ((RemoteConfigComponent) this.target).c("firebase");
        }
    }
}
