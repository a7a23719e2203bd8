package com.garmin.android.lib.connectdevicesync.cloudtarget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.qos.logback.classic.Logger;

import com.garmin.android.lib.connectdevicesync.DeviceSync;
import com.garmin.android.lib.connectdevicesync.DeviceSyncUpload;
import com.garmin.android.lib.connectdevicesync.exception.ServerException;
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException;
import com.garmin.android.lib.connectdevicesync.impl.retrofit.SyncingRetrofitServerDelegate;
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer;
import com.garmin.android.lib.networking.core.UserAgentsKt;
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim;
import com.garmin.glogger.Glogger;
import com.garmin.sync.gc.server.GcResponseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Pair;

/**
 * A server upload strategy provides how the file will be uploaded to the server.  There might be certain 
 * scenarios when its appropriate to upload a file to the server "immediately" (ex. no end-of-day support)
 */
public abstract class ServerUploadStrategy {
    public final Logger logger;
    /**
     * Must be set before uploadFile or clearCachedFiles runs. Both read it, and nothing here
     * assigns it.
     */
    public Context context;

    @Nullable
    public abstract String getUploadPath();

    /**
     * Wall-clock time at which uploadFile last started a request. It stays 0 until the first
     * upload.
     */
    public long lastUploadTimeMillis = 0L;

    public ServerUploadStrategy(@NonNull final String servicesUrl) {
        // The logger name is "SYNC#" followed by the services URL.
        this.logger = Glogger.getLogbackLogger("SYNC#".concat(servicesUrl));
    }

    /**
     * Builds a readable description (file index and type) from an upload file name of the form
     * "prefix_index_type.ext". Falls back to the unchanged name if it does not match that form.
     */
    public static String describeUploadFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // A non-hex type makes parseInt throw, and the catch then returns the input unchanged.
            try {
                // indexOf returns -1 when there is no underscore, which makes indexStart 0 and
                // fails the check below. Example: "log_12_8003.fit" gives fileIndex "12" and
                // typeHex "8003".
                int indexStart = fileName.indexOf("_") + 1;
                if (indexStart > 0 && indexStart < fileName.length()) {
                    int indexEnd = fileName.indexOf("_", indexStart);
                    if (indexEnd > 0 && indexEnd < fileName.length()) {
                        String fileIndex = fileName.substring(indexStart, indexEnd);
                        // Step past the second underscore so the type starts right after it.
                        indexEnd++;
                        int extensionStart = fileName.indexOf(".", indexEnd);
                        if (extensionStart > 0) {
                            String typeHex = fileName.substring(indexEnd, extensionStart);
                            // Only a four-digit type is described; anything else keeps the name
                            // unchanged.
                            if (typeHex.length() == 4) {
                                // The first two hex digits become a signed byte: "80" is 128, cast
                                // to -128, shown as FIT; "FF" gives -1, shown as NON_FIT. The last
                                // two digits go to getFileTypeName, so "8003" ends as "FIT-"
                                // plus the name for 3.
                                byte fileType = (byte) Integer.parseInt(typeHex.substring(0, 2), 16);
                                fileName = "fileIdx:" + fileIndex + ", type:" + (fileType == -128 ? "FIT"
                                        : fileType == -1 ? "NON_FIT"
                                        : fileType == 2 ? "GRAPHIC" : fileType == -1 ? "INVALID" : String.valueOf(fileType)) + "-"
                                        + DeviceSyncUpload.getFileTypeName(Integer.parseInt(typeHex.substring(2, 4), 16)) + ", " + fileName;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                // Keep the unchanged file name
            }
        }
        return fileName;
    }

    /**
     * Deletes the file from the device and logs the outcome.
     */
    public final void deleteFile(File file) {
        StringBuilder builder = new StringBuilder("Deleting ");
        builder.append(file.getAbsolutePath());
        builder.append(" from Android device: ");
        // A file that is already missing counts as success. The outcome is only logged, never
        // thrown.
        if (file.exists()) {
            builder.append(file.delete() ? "successful." : "failed -- uh oh!");
        } else {
            builder.append("successful - already gone.");
        }
        logger.debug(builder.toString());
    }

    /**
     * Upload the file to an endpoint defined by this strategy.
     *
     * @param file file to be uploaded.
     * @param endpoint to upload the 'file' to on the server.
     * @param fileType of the file being uploaded.
     * @param fileDataType of the file
     * @param lastFile indication of whether this is the last file in a bulk upload
     * @param requestId ID for this upload request.
     * @param tempFileBytesToReadFrom bytes to upload; when null the file is read instead.
     *
     * @return the upload result that receives the server response.
     */
    public final UploadStrategyResult uploadFile(@NonNull final File file,
                                                 @NonNull final String endpoint,
                                                 final byte fileType,
                                                 final byte fileDataType,
                                                 final boolean lastFile,
                                                 final long requestId,
                                                 @Nullable final byte[] tempFileBytesToReadFrom) {
        byte[] bytesToUpload = (tempFileBytesToReadFrom == null) ? null : tempFileBytesToReadFrom;

        // Caller-supplied bytes take precedence; the file is read only when none are given.
        if (bytesToUpload == null) {
            bytesToUpload = this.readFileBytes(file);
        }

        // The data callback must be a SyncDataQueryCallbackShim, or this cast throws
        // ClassCastException. The same holds at the user-agent step.
        final boolean isUploadAllowed = ((SyncDataQueryCallbackShim) SyncInitializer.getDataCallback()).isUploadAllowed();

        final ArrayList<Pair<String, String>> headerOptions = GcResponseUtil.INSTANCE.buildSyncHeaders(isUploadAllowed, false);

        String userAgent = UserAgentsKt.buildDefaultUserAgent(((SyncDataQueryCallbackShim) SyncInitializer.getDataCallback()).getContext());

        headerOptions.add(new Pair<>("User-Agent", userAgent));

        // The lastFile header is sent only with the last file. Otherwise it is left out rather
        // than sent as false.
        if (lastFile) {
            headerOptions.add(new Pair<>("lastFile", "true"));
        }

        UploadEndpointConfiguration.getInstance(context);
        // Only the pair fileType -1 with fileDataType -11 is flagged, and the flag goes to the
        // delegate with the upload.
        final boolean isCiqDeviceLog = (fileType == -1 && fileDataType == -11);

        // Taken before the request is handed off, so it marks the start of the upload.
        this.lastUploadTimeMillis = System.currentTimeMillis();

        final String logMessage = new StringBuilder("uploadFile: Uploading to ").append(endpoint).append(" from ")
                .append(file.getAbsolutePath()).toString();
        logger.info(logMessage);

        final UploadStrategyResult result =
                new UploadStrategyResult(endpoint, fileType, fileDataType);
        // The log opens with this request's endpoint. Status polls in handleUploadResult append to
        // a copy of it.
        result.responseLog.append(result.tag).append(" endpoint: ").append(endpoint).append("\n");

        ((SyncingRetrofitServerDelegate)SyncInitializer.getSyncServerDelegate()).
                uploadFile(requestId, file.getName(), bytesToUpload, endpoint, headerOptions, isCiqDeviceLog, result);

        // The delegate fills result with the server reply. Unlike the status poll in
        // handleUploadResult, no awaitResponse call is made here.
        return result;
    }

    /**
     * Reads bytes from the the file passed in so it could be uploaded
     * @param fileToRead file to read from the device
     * @return an array sized to the file; it is returned even if reading the file fails.
     */
    public final byte[] readFileBytes(File fileToRead) {
        // The size is read before the file is opened, and cast to int.
        byte[] retVal = new byte[(int) fileToRead.length()];
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(fileToRead);
            // On IOException only an error is logged, and unread elements stay zero.
            fis.read(retVal, 0, (int)fileToRead.length());
        } catch (IOException E) {
            logger.error("Error reading file " + fileToRead.getAbsolutePath());
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException E) {
                    // swallow this
                }
            }
        }

        return retVal;
    }

    /**
     * Clear any cached files that have been saved locally before they can been uploaded
     */
    public void clearCachedFiles() {
        final String relativePath = this.getUploadPath();

        // A null or empty path means there is no cache folder, so nothing is deleted.
        if (!TextUtils.isEmpty(relativePath)) {
            final File uploadPath = new File(this.context.getFilesDir(), relativePath);
            if (uploadPath.exists()) {
                final String[] files = uploadPath.list();
                File fileToDelete;

                // Each entry is deleted with its result ignored.
                for (String filePath : files) {
                    fileToDelete = new File(uploadPath, filePath);
                    fileToDelete.delete();
                }
            }
        }
    }

    /**
     * Throws ServerException for a bad file or endpoint, and returns normally only when both pass.
     */
    public final void validateUploadInput(@Nullable final File file,
                                          @Nullable final String endpoint) throws ServerException {
        // A missing path or a directory fails isFile. The file is checked first, so when both
        // inputs are bad the failure is TEMP_FILE_READ_FAILED.
        boolean invalidUploadInput = (!file.isFile());
        DeviceSync.Failure failureCode = DeviceSync.Failure.TEMP_FILE_READ_FAILED;
        String failureErrorMessage;

        if (invalidUploadInput) {
            failureErrorMessage = "Failed uploading file (" + file.getName() + "). Invalid input file.";
            logger.debug(failureErrorMessage);
            throw new ServerException(failureCode, failureErrorMessage);
        } else if (TextUtils.isEmpty(endpoint)) {
            failureCode = DeviceSync.Failure.INVALID_SERVER_ENDPOINT;
            failureErrorMessage = "Invalid server endpoint (" + endpoint + ")";
            logger.debug(failureErrorMessage);
            throw new ServerException(failureCode, failureErrorMessage);
        }
    }

    /**
     * Waits out 202 replies, then maps the final status code. Success and the listed skip codes
     * return the result; a processing timeout or any unlisted code throws.
     */
    public final UploadStrategyResult handleUploadResult(
            UploadStrategyResult result,
            final long uploadStartTimeMillis,
            final String filePath,
            final long requestId) throws ServerException {
        boolean waitForServerProcessing = false;
        final String uploadedFileName = describeUploadFile(filePath);
        String failureMessage;
        String failureMessageDetail;

        // 202: the server accepted the file but has not processed it yet
        while (result.getResponseCode() == 202) {
            // Remembered so that a later 5xx for data type 4 can be tolerated below.
            waitForServerProcessing = true;

            // The deadline counts from uploadStartTimeMillis, not from the first 202. With a start
            // at t, a 202 seen at t+25000 or later throws. It is checked only before each wait, so
            // the last sleep may run past it.
            if (System.currentTimeMillis() >= uploadStartTimeMillis + MAX_GC_PROCESSING_TIME_MILLISECONDS) {
                failureMessage = "Failed uploading file. Server took too long to process the uploaded file ("
                        + uploadedFileName + ").";
                logger.warn(failureMessage);
                throw new ServerProcessingTimeoutException(failureMessage);
            }

            // Server has not process the upload file yet. Let's wait a bit.
            final long delay;
            if (result.response != null) {
                // The delay comes from the server reply. 1000 ms is used only when no response
                // object is present.
                delay = GcResponseUtil.INSTANCE.getRetryDelayMillis(result.response);
            } else {
                result.logger.warn("No success response. Using default delay [1000] milliseconds.");
                delay = 1000L;
            }

            final String location = result.response != null ? result.response.getHeader("Location") : null;
            // The status is polled only when a Location header is present, and the poll goes to
            // that location, not the original endpoint.
            if (location != null) {
                try {
                    logger.debug(String.format("File (%s) was uploaded but not yet processed. Will check status at %s in %d milliseconds.", filePath, location, delay));
                    // An interrupt ends the sleep early. Polling stops, and the thread's
                    // interrupt flag is restored.
                    Thread.sleep(delay);
                    logger.debug("Checking the upload status of " + filePath);
                } catch (final InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    break;
                }
                // Check the upload result again.
                final UploadStrategyResult reUploadResult = new UploadStrategyResult(result.endpoint, result.fileType, result.fileDataType);
                // The earlier log is copied first, so the final result holds the whole polling
                // history.
                final String prevResponseLog = result.responseLog.toString();
                reUploadResult.responseLog.append(prevResponseLog).append(reUploadResult.tag).append(" endpoint: ").append(location).append("\n");
                ((SyncingRetrofitServerDelegate)SyncInitializer.getSyncServerDelegate()).getUploadStatus(requestId, location, reUploadResult);
                // Wait for the second request completed.
                reUploadResult.awaitResponse();
                // Check the result of the re-upload
                result = reUploadResult;
            } else {
                // Accepted, but with no Location to poll: reported as awaiting processing at
                // once, as the deadline above would report it.
                failureMessage = "File (" + uploadedFileName + ") was uploaded but the server gave no status location.";
                logger.warn(failureMessage);
                throw new ServerProcessingTimeoutException(failureMessage);
            }
        }

        // 200, and 201 without a timeout message in the body, are plain success.
        if (result.getResponseCode() == 200) {
            logger.debug("File (" + filePath + ") was uploaded successfully!");
        } else if (result.getResponseCode() == 201) {
            final String body = result.getResponseBody();
            final String logMessage = "201 response body=" + body;
            logger.trace(logMessage);

            // We need to find if it timed out or not
            failureMessageDetail = GcResponseUtil.INSTANCE.findTimeoutMessage(body);
            // A timeout message in a 201 body is reported as 408 and thrown as a processing
            // timeout.
            if (failureMessageDetail != null) {
                final String processingTimeoutMessage = String.format(
                    "File (%s) was uploaded and awaiting processing. Reason=%d (%s)",
                    filePath,
                    408,
                    failureMessageDetail);
                logger.warn(processingTimeoutMessage);
                throw new ServerProcessingTimeoutException(processingTimeoutMessage);
            } else {
                logger.debug("File (" + filePath + ") was uploaded successfully!");
            }
        } else if (result.getResponseCode() == 204) {
            // Codes 204, 400, 409, 406, 412, 413, 415 and 419 are only logged, and the result is
            // returned without an exception.
            logger.debug(String.format("File (%s) is skipped. Reason=%d (Empty content).", uploadedFileName, result.getResponseCode()));
        } else if (result.getResponseCode() == 400) {
            logger.debug(String.format("Server is not able to process the uploaded file (%s). Reason=%d.", uploadedFileName, result.getResponseCode()));
        } else if (result.getResponseCode() == 409) {
            logger.debug(String.format("File (%s) is skipped. Reason=%d (Previously uploaded).", filePath, result.getResponseCode()));
        } else if (result.getResponseCode() == 406) {
            logger.debug(String.format("File (%s) was uploaded with a caveat. Reason=%d.", uploadedFileName, result.getResponseCode()));
        } else if (result.getResponseCode() == 412) {
            logger.debug(String.format("Server is not able to process the uploaded file (%s). Reason=%d.", uploadedFileName, result.getResponseCode()));
        } else if (result.getResponseCode() == 413) {
            logger.debug(String.format("File (%s) was uploaded with a caveat. Reason=%d.", uploadedFileName, result.getResponseCode()));
        } else if (result.getResponseCode() == 415) {
            logger.debug(String.format("File (%s) was uploaded with a caveat. Reason=%d.", uploadedFileName, result.getResponseCode()));
        } else if (result.getResponseCode() == 419) {
            logger.debug(String.format("File (%s) was uploaded with a caveat. Reason=%d.", uploadedFileName, result.getResponseCode()));
        } else if (waitForServerProcessing && result.getResponseCode() >= 500 && result.fileDataType == 4) {
            logger.debug(String.format("Server is not able to process the uploaded file (%s). Reason=%d.", uploadedFileName, result.getResponseCode()));
        } else {
            // Every other code throws. The thrown message names the endpoint, while the log names
            // the file.
            logger.error(String.format("Failed uploading file (%s). Reason=%d (%s).", uploadedFileName, result.getResponseCode(), result.getException()));
            failureMessage = String.format("Failed uploading file (%s). Reason=%d (%s).", result.endpoint, result.getResponseCode(), result.getException());
            throw new ServerException(DeviceSync.Failure.SERVER_FAILURE_RESPONSE_RECEIVED, failureMessage);
        }

        // Only codes that did not throw reach this point, so any code of 300 or above here is
        // non-fatal.
        if (result.getResponseCode() >= 300) {
            logger.warn("******************** SYNC NON-FATAL FAILURE: Upload: GC HTTP Code " + result.getResponseCode());
        }

        return result;
    }

    /**
     * Total time allowed for the upload plus server processing: 25 seconds.
     */
    private static final int MAX_GC_PROCESSING_TIME_MILLISECONDS = 25000;
}
