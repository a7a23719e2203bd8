package com.garmin.android.lib.connectdevicesync;

import androidx.annotation.NonNull;

import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.glogger.Glogger;

import java.io.File;

/**
 * Remote device source that serves a set of local files.
 */
public class DeferredFileSyncSource implements RemoteDeviceSource {

    /**
     * Files to serve. When this is null or empty, listings come back empty, and reads and archives
     * report nothing.
     */
    public File[] files = null;
    /**
     * digest and signature go to the directory listing callback as they are, even when null.
     */
    public byte[] digest = null;
    public byte[] signature = null;
    public final ISyncGdiProxy gdiProxy;

    /**
     * Constructor.
     *
     * @param deviceProfile Device's profile
     * @param gdiProxy      Gateway for many device interface operations
     */
    public DeferredFileSyncSource(@NonNull DeviceProfile deviceProfile, ISyncGdiProxy gdiProxy) {
        this.gdiProxy = gdiProxy;

        String macAddress = deviceProfile.getMacAddress();
        String logTag = Logg.formatSyncTag(deviceProfile.getUnitId(), "DeferredFileSyncSource", macAddress);
        Glogger.getLogbackLogger(logTag);
    }

    /**
     * @{inheritDoc}
     *
     * @param name The name of the property of interest.
     * @return The value of the property
     */
    @Override
    public final String getDeviceProperty(String macAddress, byte name) {

        // This cast requires gdiProxy to be a SyncGdiProxy; any other ISyncGdiProxy throws
        // ClassCastException here.
        return ((SyncGdiProxy) gdiProxy).getDeviceProperty(macAddress, name);
    }

    /**
     * @{inheritDoc}
     *
     * @param directory a pattern and a scheme
     * @param callback  a single callback method for retrieving the result of an
     *                  asynchronous operation.
     */
    @Override
    public final void listDirectory(String macAddress, byte[] directory, RemoteDeviceSource.DirectoryListCallback callback) {

        int len = 0;

        // Default - if no files are available, report empty lists
        String names[] = new String[]{};
        long sizes[] = new long[]{};

        // names and sizes are parallel arrays: index i holds the name and byte length of files[i].
        // For example, files of 10 and 20 bytes give sizes {10, 20}.
        if ((files != null) && (files.length > 0)) {

            len = files.length;
            names = new String[len];
            sizes = new long[len];

            for (int i = 0; i < len; ++i) {
                names[i] = files[i].getName();
                sizes[i] = files[i].length();
            }
        }

        // The callback is called exactly once, including when there are no files.
        callback.onDirectoryListed(names, sizes, digest, signature);
    }

    /**
     * @{inheritDoc}
     * @param listener a single callback method for retrieving the result of an
     *                 asynchronous operation.
     */
    @Override
    public final void readFile(String macAddress, String location, String name, SyncUploadCapability.ReadFileResultListener listener) {

        // If no files given, nothing is reported
        boolean hasFiles = (files != null) && (files.length > 0);
        if (!hasFiles) {
            return;
        }
        for (File file : files) {
            String fileName = file.getName();
            // Only the requested file is reported. The caller passes the file index (the name
            // listDirectory reported) as location; name is the directory to extract it into.
            if (fileName.equals(location)) {
                listener.onSuccess(file, fileName);
                break;
            }
        }
    }

    /**
     * @{inheritDoc}
     *
     * @param name     name of the file which has been read
     * @param listener a single callback method for retrieving the result of an
     *                 asynchronous operation.
     */
    @Override
    public final void archiveFile(String macAddress, String name, SyncUploadCapability.ArchiveFileResultListener listener) {
        // If no files given, nothing is reported
        boolean hasFiles = (files != null) && (files.length > 0);
        if (!hasFiles) {
            return;
        }
        for (File file : files) {
            String fileName = file.getName();
            // One onSuccess is sent for the file with the requested name.
            if (fileName.equals(name)) {
                listener.onSuccess();
                break;
            }
        }
    }

}
