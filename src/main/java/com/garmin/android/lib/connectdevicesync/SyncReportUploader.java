/*
 * Uploads a device's diagnostic logs to a remote log-capture service and asks that service whether
 * capture is enabled for the device. The constructor fixes the server base URL from the
 * environment reported by the sync data callback. Each request path is appended to that base, with
 * the unit ID at the end. checkLoggingStatus sends a GET through fetchBooleanResponse, while
 * sendLogMessage has postLogEvent build a JSON event from the text in DeviceInterfaceLogTrace and
 * SyncLogTrace, gzip it and POST it. resetLogBuffers seeds those two shared buffers with header
 * lines, and errors throughout are logged rather than thrown.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ch.qos.logback.classic.Logger;

import com.garmin.android.framework.util.NetworkUtil;
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer;
import com.garmin.android.lib.connectdevicesync.util.DeviceInterfaceLogTrace;
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim;
import com.garmin.glogger.Glogger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.CharBuffer;
import java.nio.charset.MalformedInputException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncReportUploader {

    /**
     * A non-static inner class, so it is created from an uploader instance, as postLogEvent does.
     * Its three fields become the JSON keys UnitID, SyncGUID and Body.
     */
    public class LogEvent {
        public String unitId;
        public String syncGuid;
        public String body;

        public final String toJson() {
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("UnitID", unitId);
                jsonObj.put("SyncGUID", syncGuid);
                jsonObj.put("Body", body);
                return jsonObj.toString();
            } catch (JSONException ex) {
                // On JSONException the event serializes to an empty string, which postLogEvent
                // would then gzip and send as the body.
                ex.printStackTrace();
                return "";
            }

        }
    }

    /**
     * Request paths are concatenated directly onto baseUrl, so each base URL must end with a
     * slash.
     */
    public enum ServerEnvironment {
        PROD ("https://omt.vendor.example/"),
        CHINA ("https://omt-cn.vendor.example/"),
        CHINA_TEST ("https://omt-cn.vendor.example/"),
        TEST("https://omtstg.vendor.example/");

        public final String baseUrl;

        ServerEnvironment(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    public final Logger logger;
    public final Context context;

    public final ServerEnvironment serverEnvironment;

    public SyncReportUploader(Context context) {
        this.context = context;
        logger = Glogger.getLogbackLogger("SyncReportUploader");

        // The data callback must be a SyncDataQueryCallbackShim, or this cast throws
        // ClassCastException. Any environment value other than the three named ones falls through
        // to TEST.
        switch (((SyncDataQueryCallbackShim) SyncInitializer.getDataCallback()).getConnectEnvironment()) {
            case PROD:
                serverEnvironment = ServerEnvironment.PROD;
                break;
            case CHINA:
                serverEnvironment = ServerEnvironment.CHINA;
                break;
            case CHINA_TEST:
                serverEnvironment = ServerEnvironment.CHINA_TEST;
                break;
            default:
                serverEnvironment = ServerEnvironment.TEST;
                break;
        }
    }

    /**
     * Check if log file upload is enabled on the server for the current device
     * 
     * @param unitId
     * @return
     */
    public final boolean checkLoggingStatus(long unitId) {
        // When NetworkUtil.isNetworkAvailable returns false no request is sent and the status reads as false. I/O
        // failures also give false.
        if (NetworkUtil.isNetworkAvailable(context)) {
            try {
                // The unit ID is appended as its decimal value, so unitId 42 makes the path end in
                // /LoggingStatus/42.
                URL url = new URL(serverEnvironment.baseUrl+"DeviceLogCapture/BluetoothLog/LoggingStatus/" + unitId);
                return fetchBooleanResponse(url, buildHeaders());
            } catch (IOException e) {
                // MalformedURLException is an IOException, so a bad base URL also ends up here and
                // yields false.
                logger.error(e.getMessage(), e);
            }
        } else {
            logger.error("No Network connection");
        }
        return false;
    }

    /**
     * Sends a request and converts the response to boolean.
     * 
     * @param url
     * @param headers
     * @return
     */
    public final boolean fetchBooleanResponse(URL url, HashMap<String, String> headers) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        // Starts false, so a failed request, an empty body, or an exception before any line is
        // read all report logging as disabled.
        boolean isEnabled = false;

        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

                // For an error HTTP status, HttpURLConnection.getInputStream throws IOException,
                // so the result stays false.
                inputStream = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String yourResponse;
                // Each non-blank trimmed line overwrites the result, so the last such line
                // decides. For example, "false" followed by "TRUE" gives true, while any text
                // other than true in some letter case, such as "1", gives false.
                while ((yourResponse = reader.readLine()) != null) {
                    yourResponse = yourResponse.trim();
                    if (yourResponse.length() > 0) {
                        isEnabled = Boolean.parseBoolean(yourResponse);
                    }
                }
            return isEnabled;

        } catch (MalformedInputException e) {
            logger.error("MalformedInputException", e);

        } catch (IOException e) {
            logger.error(e.getMessage(), e);

        } catch (Throwable e) {
            // Catching Throwable means even runtime errors, such as a ClassCastException from the
            // connection cast, return the current isEnabled instead of propagating.
            logger.error(e.getMessage(), e);

        } finally {
            // closeQuietly ignores a null stream and any failure from close, so this finally block
            // cannot replace the result with an exception.
            closeQuietly(inputStream);
        }
        return isEnabled;
    }

    /**
     * Sends the log message together with the collected device interface and sync logs to the server.
     * 
     * @param unitId
     * @param logId
     */
    public final void sendLogMessage(long unitId, String logId) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            try {
                URL url = new URL(serverEnvironment.baseUrl+"DeviceLogCapture/BluetoothLog/LogMessage/" + unitId);
                // unitId+"" gives the decimal text of the long, so the same ID appears both in the
                // URL path and in the event's UnitID field.
                postLogEvent(url, unitId+"", buildHeaders(), logId);
            } catch (MalformedURLException e) {
                logger.error(e.getMessage(), e);
            }
        } else {
            logger.error("No Network connection");
        }
    }

    /**
     * Sends a gzipped HTTP post request to the service and logs its response.
     * 
     * @param unitId
     * @param headers
     * @param logId
     */
    public final void postLogEvent(URL url, String unitId, HashMap<String, String> headers, String logId) {
        // The body is logId, a banner line, then the device-interface buffer and the sync buffer,
        // in that order. A null buffer contributes nothing, so the post still goes out with just
        // logId and the banner.
        String body = logId + "\n" + "********************* GFDI & GDI log ************************ \n"
            + (DeviceInterfaceLogTrace.getInstance().buffer != null ? DeviceInterfaceLogTrace.getInstance().buffer.toString() : "");
        body += SyncLogTrace.getInstance().buffer != null ? SyncLogTrace.getInstance().buffer.toString() : "";

        LogEvent logEvent = new LogEvent();
        logEvent.unitId = unitId;
        // A fresh random UUID is drawn on every call, so every post carries its own SyncGUID.
        logEvent.syncGuid = UUID.randomUUID().toString();
        logEvent.body = body;

        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

            // Tells the server that the body is gzip-compressed, which matches the
            // GZIPOutputStream below, while the Content-Type from buildHeaders still describes the
            // JSON inside.
            conn.addRequestProperty("content-Encoding", "gzip");

            OutputStream os = conn.getOutputStream();

            GZIPOutputStream zos = null;

            try {
                zos = new GZIPOutputStream(new BufferedOutputStream(os));
                // getBytes() encodes the JSON text with the platform default charset.
                zos.write(logEvent.toJson().getBytes());
                zos.flush();
            } finally {
                if (zos != null) {
                    // Closing the gzip stream writes the gzip trailer and closes the connection's
                    // output stream. This completes the request body before getResponseCode reads
                    // the reply.
                    zos.close();
                }
            }

            int statusCode = conn.getResponseCode();

            InputStream inputStream = null;

            try {
                // Only status 200 reads the normal stream. Any other code, including other 2xx
                // codes, reads the error stream, and when that is null the method returns without
                // logging anything.
                if (statusCode == 200) {
                    inputStream = conn.getInputStream();
                } else {
                    inputStream = conn.getErrorStream();
                }
                if (inputStream == null) {
                    return;
                }

                StringBuilder logMessage = new StringBuilder("BluetoothLog : ");
                                
                StringBuilder responseBuilder = new StringBuilder();
                InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
                // The response text is collected in reads of up to 1024 chars and logged at debug
                // level behind a fixed prefix. It is never parsed.
                CharBuffer cbuf = CharBuffer.allocate(1024);

                int size;
                while ((size = reader.read(cbuf)) != -1) {
                    cbuf.flip();
                    responseBuilder.append(cbuf, 0, size);
                }
                logMessage.append(responseBuilder.toString());
                logger.debug(logMessage.toString());
            } finally {
                closeQuietly(inputStream);
            }
        } catch (MalformedInputException e) {
            // Failures are only logged, so the caller gets no signal that the upload did not
            // happen.
            logger.error(e.getMessage(), e);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
    }

    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable ignore) {
            }
        }
    }

    public final HashMap<String, String> buildHeaders() {
        // Stays UNKNOWN when the package lookup fails, so the version header is still sent.
        String version = "UNKNOWN";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // unable to find version name.
        }

        // The 5 is only the initial capacity; the map ends up holding exactly five distinct
        // headers.
        HashMap<String, String> headers = new HashMap<String, String>(5);
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("Garmin-Client-Name", "ConnectMobile");

        // Cuts the version at its first hyphen, so "4.12.0-beta2" is sent as "4.12.0". A hyphen at
        // index 0 fails the > 0 test, so "-x" is sent whole.
        if (version.indexOf("-") > 0) {
            headers.put("Garmin-Client-Version",
                version.substring(0,
                    version.indexOf("-")));
        } else {
            headers.put("Garmin-Client-Version", version);
        }
        headers.put("Garmin-Client-Platform", "Android");
        return headers;
    }

    /**
     * Resets the dev interface and sync specific buffer to their original state
     */
    public static void resetLogBuffers() {
        // Prepare the dev interface buffer for logging new sync session
        DeviceInterfaceLogTrace devLog = DeviceInterfaceLogTrace.getInstance();
        // Each buffer is reset only while its flag is false, and the flag is then set. Repeated
        // calls therefore keep the text logged so far until the flag is cleared again, as
        // SyncLogTrace.clear does for hasHeader.
        if (!devLog.pending) {
            // clear the previous dev interface log data
            if (devLog.buffer == null) {
                devLog.buffer = new StringBuffer("**************** Device interface logs ***********\n");
            } else {
                // An existing buffer is emptied in place rather than replaced, so any holder of
                // the same StringBuffer reference sees the reset.
                devLog.buffer.replace(0, devLog.buffer.length(), "");
                devLog.buffer.append("**************** Device interface logs ***********\n");
            }
            devLog.pending = true;
        }

        // Prepare the sync buffer for logging new sync session
        SyncLogTrace syncLog = SyncLogTrace.getInstance();
        if (!syncLog.hasHeader) {
            // clear the previous sync log data
            if (syncLog.buffer == null) {
                syncLog.buffer = new StringBuffer("**************** Sync logs ***********\n");
            } else {
                syncLog.buffer.replace(0, syncLog.buffer.length(), "");
                syncLog.buffer.append("**************** Sync logs ***********\n");
            }
            syncLog.hasHeader = true;
        }
    }
}
