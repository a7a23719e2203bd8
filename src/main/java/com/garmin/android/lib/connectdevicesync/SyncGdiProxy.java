/*
 * Forwards sync operations for one device, identified by a MAC address string, to the per-device
 * capabilities that Gdi returns for the stored context. The upload capability handles listing,
 * reading, archiving and type lookup; the download capability handles saving and the download bit
 * mask; the setup capability sets the time; the sync capability receives milestones. Each call
 * first checks the address. An empty or null address is either logged and thrown as
 * InvalidUnitIDException, or logged and answered with a fallback value. Results come back through
 * the listener objects passed in, except for the lookups that return values directly, and one
 * shared instance comes from getInstance.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.qos.logback.classic.Logger;

import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.deviceinterface.Milestone;
import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability;
import com.garmin.android.deviceinterface.capabilities.SyncCapability;
import com.garmin.android.deviceinterface.capabilities.SyncDownloadCapability;
import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability;
import com.garmin.android.gfdi.filetransfer.RemoteFile;
import com.garmin.android.lib.connectdevicesync.exception.InvalidUnitIDException;
import com.garmin.android.lib.connectdevicesync.exception.RemoteGdiServiceDeadException;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.glogger.Glogger;

import java.io.File;
import java.util.ArrayList;

/**
 * Sync GDI proxy class
 */
public class SyncGdiProxy implements ISyncGdiProxy {

    public static final Logger logger = Glogger.getLogbackLogger("SYNC#GdiProxy");

    /**
     * Starts null when getInstance creates the instance, and this class never assigns anything
     * else to it. Each device call passes whatever value it holds at that moment to
     * Gdi.getInstance.
     */
    public Context context;

    public static SyncGdiProxy instance;
    /**
     * Guards creation of instance, so concurrent first calls to getInstance end up sharing one
     * object.
     */
    public static final Object lock = new Object();

    // Data types whose saved files are passed to saveFile with the flag cleared
    public static final int[] downloadFlags = {
        8
    };

    /**
     * Both the null check and the assignment happen inside the synchronized block, so two threads
     * cannot each create a proxy.
     */
    public static SyncGdiProxy getInstance() {
        synchronized (lock) {
            if (instance == null) {
                SyncGdiProxy mInstance = new SyncGdiProxy();
                mInstance.context = null;
                instance = mInstance;
            }
            return instance;
        }
    }

    /**
     * Logs only at trace level, so rejected addresses are invisible at higher log levels. The tag
     * names the operation that refused the address.
     */
    public static void logInvalidMac(@NonNull String tag) {
        logger.trace(tag +  ": " + "Unable to execute operation. Invalid mac address");
    }

    /**
     * True only when Gdi holds a profile for the address. Unlike the other lookups, an empty or
     * null address returns false without touching Gdi and without logging.
     */
    public final boolean isDeviceKnown(String mac) {
        if (!TextUtils.isEmpty(mac)) {
            DeviceProfile profile = Gdi.getInstance(context).getDeviceProfile(mac);
            return profile != null;
        }
        return false;
    }

    @Override
    @Nullable
    public final String getDeviceProperty(String mac, byte typeCode) {
        // Returns null in two separate cases: an empty address, which is logged under the
        // resolver's name, and a device with no upload capability, which is not logged. Otherwise
        // the resolver's own result is passed through as is.
        if (!TextUtils.isEmpty(mac)) {
            Gdi gdi = Gdi.getInstance(context);

            SyncUploadCapability syncUploadCapability = gdi.getCapability(mac, SyncUploadCapability.class);
            return syncUploadCapability == null ? null : syncUploadCapability.resolveGarminDeviceFileType(typeCode);
        }
        logInvalidMac("resolveGarminDeviceFileType");
        return null;
    }

    @Override
    public final void readFile(String mac, String fileName, final String deviceNamePath, final SyncUploadCapability.ReadFileResultListener callback)
            throws InvalidUnitIDException, RemoteGdiServiceDeadException {

        // An empty address is logged and thrown as InvalidUnitIDException before Gdi is touched.
        if (TextUtils.isEmpty(mac)) {
            logInvalidMac("extract");
            throw new InvalidUnitIDException();
        }

        Gdi gdi = Gdi.getInstance(context);

        final SyncUploadCapability syncUploadCapability = gdi.getCapability(mac, SyncUploadCapability.class);
        // When the device has no upload capability, this returns normally and the callback is
        // never invoked. In the same case listDirectory throws RemoteGdiServiceDeadException
        // instead.
        if (syncUploadCapability != null) {
            syncUploadCapability.extractFile(fileName, new File(deviceNamePath), callback);
        }
    }

    @Override
    public final void listDirectory(String mac, byte[] fileTypes, final RemoteDeviceSource.DirectoryListCallback callback)
            throws InvalidUnitIDException, RemoteGdiServiceDeadException {

        if (TextUtils.isEmpty(mac)) {
            logInvalidMac("list");
            throw new InvalidUnitIDException();
        }

        Gdi gdi = Gdi.getInstance(context);

        final SyncUploadCapability syncUploadCapability = gdi.getCapability(mac, SyncUploadCapability.class);
        // A missing upload capability is reported as RemoteGdiServiceDeadException here, so the
        // caller does not wait for a callback that will never come.
        if (syncUploadCapability == null) {
            throw new RemoteGdiServiceDeadException();
        }
        syncUploadCapability.listPendingUploadFiles(fileTypes, new SyncUploadCapability.ReadDirectoryListResultListener() {

            // Flattens the device's file list into four parallel arrays that share one index, so
            // entry i of each array describes the same file. An empty list still calls
            // onDirectoryListed, with four zero-length arrays.
            @Override
            public void onSuccess(@NonNull ArrayList fileDataList) {
                // create a data source from the file directory results (list of uploadable files)
                int size = fileDataList.size();
                String[] fileIndexArr = new String[size];
                long[] fileSizeArr = new long[size];
                byte[] fileDataTypeArr = new byte[size];
                byte[] fileTypeArr = new byte[size];

                for (int i = 0; i < size; i++) {
                    // Each list element is cast to RemoteFile, so any other element type throws
                    // ClassCastException here.
                    RemoteFile rf = (RemoteFile) fileDataList.get(i);
                    // The numeric index is passed on as its decimal string, which is the String
                    // form archiveFile accepts as fileIndex. For example, index 17 becomes "17".
                    fileIndexArr[i] = Integer.toString(rf.getIndex());
                    fileSizeArr[i] = rf.getSize();
                    fileDataTypeArr[i] = rf.getDataType();
                    fileTypeArr[i] = rf.getSubType();
                }

                callback.onDirectoryListed(fileIndexArr, fileSizeArr, fileDataTypeArr, fileTypeArr);
            }

            @Override
            public void onError(String s) {
                // On error the callback is told with the device's message, and onDirectoryListed is not
                // called.
                callback.onError(s);
            }
        });
    }

    @Override
    public final void archiveFile(String mac, String fileIndex, SyncUploadCapability.ArchiveFileResultListener callback)
            throws InvalidUnitIDException, RemoteGdiServiceDeadException {

        if (TextUtils.isEmpty(mac)) {
            logInvalidMac("archive");
            throw new InvalidUnitIDException();
        }

        Gdi gdi = Gdi.getInstance(context);

        final SyncUploadCapability syncUploadCapability = gdi.getCapability(mac, SyncUploadCapability.class);
        // As in readFile, a missing upload capability makes this a silent no-op, and the callback
        // is never called.
        if (syncUploadCapability != null) {
            syncUploadCapability.archiveFile(fileIndex, callback);
        }
    }

    @Nullable
    public final DeviceProfile findRemoteDeviceProfile(@NonNull String mac) {
        // Performs the same lookup as isDeviceKnown but returns the profile itself. An empty
        // address is logged and yields null, which the caller cannot tell apart from an unknown
        // device.
        if (!TextUtils.isEmpty(mac)) {
            Gdi gdi = Gdi.getInstance(context);
            return gdi.getDeviceProfile(mac);
        }
        logInvalidMac("findRemoteDeviceProfile");
        return null;
    }

    public final long getDownloadBitMask(@Nullable String mac) {
        // Has three outcomes: -1 for an empty or null address, 0 when the device has no download
        // capability, and otherwise the capability's own mask. A caller can therefore tell a bad
        // address from a missing capability, unless the mask itself happens to be 0 or -1.
        if (!TextUtils.isEmpty(mac)) {
            Gdi gdi = Gdi.getInstance(context);
            SyncDownloadCapability syncDownloadCapability = gdi.getCapability(mac, SyncDownloadCapability.class);
            return syncDownloadCapability == null ? 0L : syncDownloadCapability.getDownloadBitMask();
        }
        logInvalidMac("getDownloadBitMask");
        return -1L;
    }

    public final void saveFile(String unitId, String inputdir, String outputDir, String date, byte type, byte dataType, String nonce, final SyncDownloadCapability.ResultListener resultListener)
            throws InvalidUnitIDException, RemoteGdiServiceDeadException {

        if (TextUtils.isEmpty(unitId)) {
            logInvalidMac("save");
            throw new InvalidUnitIDException();
        }

        Gdi gdi = Gdi.getInstance(context);

        final SyncDownloadCapability syncDownloadCapability = gdi.getCapability(unitId, SyncDownloadCapability.class);
        // Unlike readFile and archiveFile, a missing capability throws here rather than returning
        // silently.
        if (syncDownloadCapability == null) {
            throw new RemoteGdiServiceDeadException();
        }

        // The date string becomes the file name inside outputDir. For example, outputDir "/x" and
        // date "d" give "/x/d".
        File outFile = new File(outputDir, date);
        boolean restoredOnly = true;
        // restoredOnly stays true unless dataType equals an entry of downloadFlags. The byte is
        // widened to int for the comparison, so dataType 8 clears the flag, while any other value,
        // including every negative byte, leaves it true.
        for (int flag : downloadFlags) {
            if (flag == dataType) {
                restoredOnly = false;
                break;
            }
        }
        syncDownloadCapability.saveFile(inputdir, outFile, type, dataType, nonce, 0L, restoredOnly, resultListener);
    }

    public final void synchronizeTime(String unitId, @NonNull DeviceSetupCapability.SetTimeResultListener callback)
            throws InvalidUnitIDException, RemoteGdiServiceDeadException {

        if (TextUtils.isEmpty(unitId)) {
            logInvalidMac("synchronizeTime");
            throw new InvalidUnitIDException();
        }

        Gdi gdi = Gdi.getInstance(context);

        final DeviceSetupCapability deviceSetupCapability = gdi.getCapability(unitId, DeviceSetupCapability.class);
        // With no setup capability, no time is sent, the callback is never called and the method
        // returns normally.
        if (deviceSetupCapability != null) {

            deviceSetupCapability.setCurrentTime(callback);
        }
    }

    /**
     * Has no listener: an empty address is only logged, and a device without the sync capability
     * is skipped silently.
     */
    public final void sendSyncState(Milestone milestone, String unitId) {
        if (!TextUtils.isEmpty(unitId)) {
            Gdi gdi = Gdi.getInstance(context);

            final SyncCapability syncCapability = gdi.getCapability(unitId, SyncCapability.class);
            if (syncCapability != null) {
                syncCapability.setSyncState(milestone);
            }
        } else {
            logInvalidMac("sendSyncState");
        }
    }

}
