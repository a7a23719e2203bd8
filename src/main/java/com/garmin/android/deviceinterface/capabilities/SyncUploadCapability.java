/*
 * Declares the upload side of device sync: listing pending files filtered by sub-type, extracting
 * a remote file into a local file, archiving a remote file and reading the device XML. Each of
 * these hands its outcome to a listener declared here, with a string reason on error, while the
 * two sub-type lookups return their result directly.
 */
package com.garmin.android.deviceinterface.capabilities;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;

/**
 * Extension of {@link SyncCapability} that allows the app to list, extract
 * and archive files on the device.
 *
 * @deprecated Content sync API has been deprecated.
 */
@Deprecated
@SuppressWarnings("deprecation")
public interface SyncUploadCapability extends SyncCapability {

    void listPendingUploadFiles(byte[] supportedSubTypes,
                                ReadDirectoryListResultListener listener);

    String resolveGarminDeviceFileType(byte subType);

    void extractFile(String remotePath, File targetFile,
                     ReadFileResultListener resultListener);

    void archiveFile(String remotePath, ArchiveFileResultListener resultListener);

    byte[] getSupportedFitSubTypes();

    void readGarminDeviceXml(ReadXmlResultListener resultListener);

    interface ReadXmlResultListener {
        void onProgress(long size, long position);

        void onSuccess(byte[] xmlByteArray);

        void onError(String reason);
    }

    interface ReadDirectoryListResultListener {
        /**
         * The list is a raw ArrayList, so its element type is not fixed by this signature, and the
         * non-null mark means the callback gets a list rather than null even when nothing is
         * pending.
         */
        void onSuccess(@NonNull ArrayList fileList);

        void onError(String reason);
    }

    interface ReadFileResultListener {
        void onProgress(long size, String location);

        void onSuccess(File file, String remotePath);

        void onError(String reason);
    }

    interface ArchiveFileResultListener {
        void onSuccess();

        void onError(String reason);
    }
}
