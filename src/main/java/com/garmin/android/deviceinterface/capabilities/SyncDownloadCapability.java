package com.garmin.android.deviceinterface.capabilities;

import com.garmin.gfdi.file.FileException;

import java.io.File;

/**
 * Extension of {@link SyncCapability} that exposes a download bit mask and
 * lets the app save a file to the device.
 *
 * @deprecated Content sync API has been deprecated.
 */
@Deprecated
@SuppressWarnings("deprecation")
public interface SyncDownloadCapability extends SyncCapability {

    long getDownloadBitMask();

    /**
     * Progress, completion and any FileException are reported through resultListener, which
     * reports them for this one save request.
     */
    void saveFile(String fileLocation, File file, byte messageId, byte subTypeId,
                  String manufacturerId, long productId, boolean overwrite,
                  ResultListener resultListener);

    interface ResultListener {
        void onProgress(long progress);

        void onComplete();

        void onError(FileException fileException);
    }
}
