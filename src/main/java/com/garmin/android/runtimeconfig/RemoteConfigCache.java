/*
 * Persists remote config responses as text files under cacheDir and reads them back. writeCache
 * and readCache share one line format: url, status code, last-modified value, header count, one
 * "Name: v1, v2" line per header, an empty line, then the body. Both methods are synchronized, so
 * calls on the shared instance are serialized within the process. cacheDir must be assigned before
 * use, since readCache rejects a null directory and writeCache dereferences it.
 */
package com.garmin.android.runtimeconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;

/**
 * File cache for remote config responses, one file per URL, named by the MD5 of the URL.
 */

class RemoteConfigCache {

    public static final Logger log = RemoteConfigUtil.createLogger("RemoteConfigCache");

    /**
     * Shared cache instance.
     */
    public static final RemoteConfigCache instance = new RemoteConfigCache();

    /**
     * Directory holding the cache files.
     */
    public File cacheDir;

    /**
     * Hex-encoded MD5 of the key, used as the cache file name.
     */
    @NonNull
    public static String md5Hex(@NonNull String key) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A 16-byte MD5 digest becomes 32 lowercase hex characters, which gives a valid file
            // name for any URL.
            char[] digest = Hex.encodeHex(md5.digest(keyBytes));
            return new String(digest);
        } catch (Exception ex) {
            // Rethrown unchecked so callers need no checked handling; every Java platform is
            // required to provide MD5.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Creates the directory and any missing parents; a failure is only logged, so the write that
     * follows then fails in its own catch.
     */
    public void ensureCacheDir() {
        if (!cacheDir.exists()) {
            boolean result = cacheDir.mkdirs();
            if (!result) {
                String message = "Failed to create cache directory: " + cacheDir.getAbsolutePath();
                log.error(message);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public synchronized RemoteConfigResponse readCache(@NonNull String url) {
        if (cacheDir == null) {
            throw new IllegalStateException("Cache directory is null. Call install() to" +
                                                    " initialize the cache.");
        }
        // The file name depends only on the URL, so a newer response for the same URL replaces the
        // older file.
        File cache = new File(cacheDir, md5Hex(url));
        if (!cache.exists()) {
            log.debug("Cache not exist for url " + url);
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(cache))) {
            RemoteConfigResponse response = new RemoteConfigResponse();
            response.url = reader.readLine();
            response.statusCode = Integer.parseInt(reader.readLine());
            response.lastModified = reader.readLine();
            int headerCount = Integer.parseInt(reader.readLine());
            // Case-insensitive keys let a lookup of "last-modified" find "Last-Modified".
            response.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            String delimiter1 = ": ";
            String delimiter2 = ", ";
            for (int i = 0; i < headerCount; ++i) {
                String keyValue = reader.readLine();
                // A line such as "Cache-Control: max-age=60, public" gives key Cache-Control and
                // values max-age=60 and public; a line that splits into other than two parts is
                // dropped.
                String[] segments1 = keyValue.split(delimiter1);
                if (segments1.length == 2) {
                    String[] segments2 = segments1[1].split(delimiter2);
                    response.headers.put(segments1[0], Arrays.asList(segments2));
                }
            }
            StringBuilder responseBody = new StringBuilder();
            String bodyLine;
            // The empty line written after the headers is read here as the first body line and
            // adds nothing.
            while ((bodyLine = reader.readLine()) != null) {
                responseBody.append(bodyLine);
            }
            response.body = responseBody.toString();
            reader.close();
            return response;
        } catch (Exception ex) {
            log.error("reading cache from file, deleting cache file to avoid further exception",
                      ex);
            if (!cache.delete()) {
                log.warn("failed to delete cache file");
            }
            return null;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public synchronized void writeCache(@NonNull RemoteConfigResponse response) {
        ensureCacheDir();

        File cache = new File(cacheDir, md5Hex(response.url));
        // FileWriter truncates an existing file, so each write replaces the earlier entry.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(cache))) {
            writer.write(response.url);
            writer.newLine();
            writer.write(String.valueOf(response.statusCode));
            writer.newLine();
            writer.write(response.lastModified);
            writer.newLine();
            writer.write(String.valueOf(response.headers.size()));
            writer.newLine();
            for (Map.Entry<String, List<String>> entry : response.headers.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                // Values are joined with ", ", the same delimiter readCache splits on.
                writer.write(entry.getKey() + ": ");
                Iterator<String> iterator = entry.getValue().iterator();
                String delimiter = ", ";
                if (iterator.hasNext()) {
                    writer.write(iterator.next());
                    while (iterator.hasNext()) {
                        writer.write(delimiter + iterator.next());
                    }
                }
                writer.newLine();
            }
            writer.newLine();
            writer.write(response.body);
            writer.flush();
            writer.close();
        } catch (Exception ex) {
            log.error("writing cache to file", ex);
        }
    }

    public RemoteConfigCache() {}
}
