package com.garmin.sync.gc

import android.content.Context
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.sync.gc.exception.ServerException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import java.nio.channels.WritableByteChannel
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Helper class to contain functionality to download a file from a server. No logic related to
 * downloading of files specific to Sync should be contained in this class.
 *
 * @param loggingPrefix Prefix to add to the logger name
 */
class GcDownloadHelper(loggingPrefix: String) {

    /**
     * A prefix of "Gc" gives the logger name "GcDownloadHelper".
     */
    private val logger: Logger = LoggerFactory.getLogger("${loggingPrefix}DownloadHelper")

    companion object {
        /**
         * Takes a base and path and joins them. This will retain the base's scheme (and port)
         * and append the path to it. If either is null or empty, null is returned.
         *
         * It specifically searches for the existence of a slash on the end of the base and
         * a slash at the beginning of the path. When neither has one, a single slash is added
         * between them.
         *
         * @param base the base URL
         * @param path the path to join to the base
         *
         * @return the newly constructed URL with the path joined to the base, or null
         */
        fun joinUrl(base: String?, path: String?): String? {
            if (base.isNullOrEmpty() || path.isNullOrEmpty()) {
                return null
            }

            val restOfUrl = StringBuilder(base)

            if (!base.endsWith("/") && !path.startsWith("/")) {
                // construct a URL with the trailing slash
                restOfUrl.append("/")
            } else if (base.endsWith("/") && path.startsWith("/")) {
                restOfUrl.setLength(restOfUrl.length - 1)
            }

            return forceHttps(restOfUrl.append(path).toString())
        }

        /**
         * Replaces a leading "http:" scheme with "https:". Any other input is returned unchanged.
         *
         * @param url to be fixed
         *
         * @return an https version of the URL
         */
        fun forceHttps(url: String?): String? {
            // A null url fails this check and comes back as null.
            return if (url?.startsWith("http:") == true) {
                return url.replaceFirst("http:", "https:")
            } else {
                url
            }
        }

        /**
         * Writes the given bytes to a file.
         *
         * @param fileContent  the bytes to write
         * @param fileLocation the location to write the file
         *
         * @throws [ServerException] if unable to write the file
         */
        @Throws(ServerException::class)
        internal fun writeBytesToFile(fileContent: ByteArray, fileLocation: File, context: Context) {
            var fileOutputStream: FileOutputStream? = null

            try {
                // Passing false truncates any existing file instead of appending to it.
                fileOutputStream = FileOutputStream(fileLocation, false)
                fileOutputStream.write(fileContent)
            } catch (ex: IOException) {
                throw ServerException(SyncDownloadFailure.TEMP_FILE_WRITE_FAILED, ex.message)
            } finally {
                try {
                    fileOutputStream?.close()
                } catch (ignore: IOException) {
                    // Ignored; a failed write has already been reported
                }
            }
        }
    }

    /**
     * Downloads a file from the source URL and puts it at the destination
     *
     * @param sourceURL
     * The source for a file.
     * @param destinationFile
     * The destination to write the resulting file.
     * @param headers
     * Request headers to send with the download.
     * @throws ServerException
     * if an error occurs downloading file
     */
    @Throws(ServerException::class)
    fun downloadFile(sourceURL: String, destinationFile: File?, context: Context, isBackground: Boolean, headers: Map<String, String>) {
        if (sourceURL.isEmpty()) {
            throw ServerException(
                SyncDownloadFailure.INVALID_SOFTWARE_UPDATE_FILE_URL,
                "Unable to get software update. Invalid URL [$sourceURL]",
                sourceURL
            )
        }

        if (destinationFile == null) {
            throw ServerException(
                SyncDownloadFailure.TEMP_FILE_WRITE_FAILED,
                "Unable to get software update. Invalid destination [null]",
                sourceURL
            )
        }

        var iStream: InputStream? = null
        try {
            val url = URL(sourceURL)
            val urlConnection = url.openConnection() as HttpURLConnection

            // Connect timeout of 10 seconds
            urlConnection.connectTimeout = 10000
            // Read timeout of 15 seconds
            urlConnection.readTimeout = 15000
            for ((key, value) in headers.entries) {
                urlConnection.setRequestProperty(key, value)
            }

            // Set after the caller's headers, so this value replaces any Sync-Type the caller
            // passed.
            if (isBackground) {
                urlConnection.setRequestProperty("Sync-Type", "background")
            } else {
                urlConnection.setRequestProperty("Sync-Type", "foreground")
            }

            // Reading the response code performs the connect, so timeouts and ConnectException
            // surface here.
            val responseCode = urlConnection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                iStream = urlConnection.inputStream
                // A null stream on 200 returns normally with nothing written to the destination.
                if (iStream != null) {
                    copyStreamToFile(destinationFile, iStream)
                }
            } else if (responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                throw ServerException(
                    SyncDownloadFailure.CONTENT_DOES_NOT_EXIST,
                    "No content found $responseCode",
                    sourceURL,
                    responseCode
                )
            } else {
                val errorMessage = "Unable to get software update for $sourceURL. " +
                    "Unexpected server response [$responseCode]. Expected [${HttpURLConnection.HTTP_OK}]."
                throw ServerException(SyncDownloadFailure.UNEXPECTED_SERVER_RESPONSE, errorMessage, sourceURL, responseCode)
            }
        } catch (e: UnsupportedEncodingException) {
            logger.error("Bad URL [$sourceURL].", e)
            throw ServerException(SyncDownloadFailure.INVALID_SOFTWARE_UPDATE_FILE_URL, "Unable to get software update. Invalid URL [$sourceURL]", sourceURL)
        } catch (e: MalformedURLException) {
            logger.error("Malformed URL [$sourceURL].", e)
            throw ServerException(SyncDownloadFailure.INVALID_SOFTWARE_UPDATE_FILE_URL, "Unable to get software update. Invalid URL [$sourceURL]", sourceURL)
        } catch (e: ConnectException) {
            var errorMessage = e.message
            var errorType = SyncDownloadFailure.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED
            // When NetworkUtil.isNetworkAvailable returns false, the failure is reported as lack of connectivity
            // instead of a download failure.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                errorType = SyncDownloadFailure.NO_NETWORK_CONNECTIVITY
                errorMessage = "Unable to get software update. Intermittent or no network connectivity."
            }

            throw ServerException(errorType, errorMessage, sourceURL)

        } catch (e: IOException) {
            throw ServerException(SyncDownloadFailure.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED, e.message, sourceURL)
        } finally {
            try {
                iStream?.close()
            } catch (ex: Exception) {
                logger.error("Exception in closing input stream $ex")
            }
        }
    }

    fun isUrlAvailable(redirectCount: Int, url: String): Boolean {
        try {
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            urlConnection.connectTimeout = 10000
            // HEAD asks only for status and headers, so availability is checked without fetching
            // the body.
            urlConnection.requestMethod = "HEAD"
            // Redirects are followed by hand so each hop is counted against the limit below.
            urlConnection.instanceFollowRedirects = false

            val responseCode = urlConnection.responseCode
            when (responseCode) {
                HttpURLConnection.HTTP_OK -> return true
                HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_MOVED_PERM -> {
                    val redirectUrl = urlConnection.getHeaderField("Location")
                    // Starting from 0, up to five redirects are followed; a sixth redirect, or one
                    // without a Location, ends at false.
                    if (redirectCount < 5 && !redirectUrl.isNullOrEmpty()) {
                        return isUrlAvailable(redirectCount + 1, redirectUrl)
                    }
                }
                HttpURLConnection.HTTP_NOT_FOUND -> return false
                else -> logger.warn("Expecting only 200, 301, 302, 404 but got $responseCode")
            }
        } catch (e: IOException) {
            logger.error("IOException [$url].", e)
        }
        return false
    }

    /**
     * Copies given inputStream to given destinationFile through NIO channels and a direct buffer.
     *
     * @param destinationFile The destination to write the inputStream
     * @param inputStream     The source to be copied into the destination file.
     * @throws ServerException If an I/O error occurs.
     */
    @Throws(ServerException::class)
    internal fun copyStreamToFile(destinationFile: File, inputStream: InputStream) {

        var readParty: ReadableByteChannel? = null
        var writeParty: WritableByteChannel? = null
        try {
            readParty = Channels.newChannel(inputStream)
            val fileOutputStream = FileOutputStream(destinationFile)
            writeParty = Channels.newChannel(fileOutputStream)

            // Filled and drained across iterations; at 1024 bytes a large download takes many
            // passes, each writing what the previous read added.
            val buffer = ByteBuffer.allocateDirect(1024)
            while (readParty.read(buffer) != -1) {
                (buffer as Buffer).flip()
                writeParty.write(buffer)
                // Ensuring if the bytes of data we have read from the buffer and written to the contentOutputChannel
                // are only removed and any unread data are copied to the beginning of the buffer
                buffer.compact()
            }
            // Flip and drain once more to make sure all the data is actually removed from the buffer
            (buffer as Buffer).flip()

            // After read returns -1, bytes from the last partial writes can still sit in the
            // buffer; looping until empty guarantees they reach the file.
            while (buffer.hasRemaining()) {
                writeParty.write(buffer)
            }
        } catch (e: IOException) {
            throw ServerException(SyncDownloadFailure.TEMP_FILE_WRITE_FAILED, e.message)
        } finally {
            try {
                readParty?.close()
            } catch (e: IOException) {
                logger.error("Exception closing ReadableByteChannel.", e)
            }

            try {
                // Closing this channel also closes the FileOutputStream it wraps, which has no
                // close of its own.
                writeParty?.close()
            } catch (e: IOException) {
                logger.error("Exception closing WritableByteChannel.", e)
            }
        }
    }

}
