/*
 * Holds an Android bitmap for Connect IQ image work, with static helpers that download an image
 * over OkHttp, fetch an image scaled by a remote image service, and encode a held image for a
 * device definition. computeScaleFactor and scaleBitmap both act on the lateinit bitmap field,
 * which must be assigned before either is called. convertForDevice finds a device by part number
 * in a devices XML file in app-private storage, then hands that device and this wrapper to
 * BitmapProcessor. Both network helpers run synchronously and close their response in a finally
 * block.
 */
package com.garmin.device.ciq.http.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Pair

import androidx.annotation.WorkerThread

import com.garmin.connectiq.common.devices.Device
import com.garmin.connectiq.common.devices.DeviceException
import com.garmin.connectiq.common.devices.DevicesXmlReader
import com.garmin.monkeybrains.resourcecompiler.drawables.bitmaps.bitmapprocessing.BitmapProcessor
import com.garmin.monkeybrains.resourcecompiler.drawables.bitmaps.bitmapprocessing.BitmapProcessor.ArgbColor
import com.garmin.monkeybrains.resourcecompiler.drawables.bitmaps.bitmapprocessing.BitmapProcessor.Dithering

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ConnectIQBufferedImage {
    lateinit var bitmap: Bitmap

    /**
     * Returns the smaller of the per-axis ratios needed to fit inside maxWidth by maxHeight, so
     * the result is never above 1. A non-positive limit leaves that axis at 1. Example: a 400x200
     * bitmap with limits 100x100 gives scaleX 0.25 and scaleY 0.5, so the result is 0.25.
     */
    fun computeScaleFactor(maxWidth: Int, maxHeight: Int): Float {
        var scaleX = 1f
        if (maxWidth > 0 && maxWidth < bitmap.width) {
            scaleX = maxWidth / bitmap.width.toFloat()
        }
        var scaleY = 1f
        if (maxHeight > 0 && maxHeight < bitmap.height) {
            scaleY = maxHeight / bitmap.height.toFloat()
        }
        return if (scaleX < scaleY) {
            scaleX
        } else {
            scaleY
        }
    }

    /**
     * Replaces bitmap with a scaled copy and no filtering. The target sizes are truncated to ints
     * first, and the matrix uses the ratio of those truncated sizes. Example: width 10 with factor
     * 0.33 gives a width of 3 and an x scale of 0.3.
     */
    fun scaleBitmap(scaleFactor: Float) {
        val scaledWidth: Int = (bitmap.width * scaleFactor).toInt()
        val scaledHeight: Int = (bitmap.height * scaleFactor).toInt()
        val xMax = bitmap.width
        val yMax = bitmap.height
        val resizeMatrix = Matrix()
        // resize bitmap
        resizeMatrix.postScale(scaledWidth / xMax.toFloat(), scaledHeight / yMax.toFloat())
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, xMax, yMax, resizeMatrix, false)
    }

    companion object {
        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger("CIQReq#ConnectIQBufferedImage")

        @JvmStatic
        @Throws(IOException::class)
        fun downloadImage(url: String, client: OkHttpClient): Bitmap? {
            val builder = Request.Builder()
            builder.url(url)
            val request = builder.build()
            var response: Response? = null
            try {
                val call = client.newCall(request)
                response = call.execute()
                val body = response.body
                    ?: throw IOException("null response body object")
                val bytes = body.bytes()

                val bytesLen = bytes.size
                val contentLength = body.contentLength()
                LOGGER.debug("actual length: $bytesLen, content length:$contentLength")
                // contentLength is -1 when the length is unknown, so only a known positive length
                // is compared with the bytes actually read.
                if (contentLength > 0 && bytesLen.toLong() != contentLength) {
                    throw IOException("Length mismatch, corrupted file?")
                }
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (exc: java.io.IOException) {
                LOGGER.error("downloadImage", exc)
                throw exc
            } finally {
                response?.close()
            }
        }

        /**
         * Asks the image-service endpoint on host env to resize and palette-reduce the image at
         * url. It returns the response bytes paired with the value of the original-image-size
         * header.
         */
        @JvmStatic
        @WorkerThread
        @Throws(IOException::class)
        fun fetchScaledImage(
            client: OkHttpClient,
            env: String,
            applicationId: String,
            url: String,
            width: Int,
            height: Int,
            palette: Array<ArgbColor?>?,
            dithering: Dithering?,
            partNumber: Int,
            deviceId: Long
        ): Pair<ByteArray, Int>
        {
            val urlBuilder = HttpUrl.Builder()
            urlBuilder.scheme("https")
            urlBuilder.host(env)
            urlBuilder.addEncodedPathSegments("image-service/v2/ciq/image")
            urlBuilder.addQueryParameter("applicationId", applicationId)
            urlBuilder.addQueryParameter("partNumber", partNumber.toString())
            urlBuilder.addQueryParameter("unitId", deviceId.toString())
            // Added as already encoded, so the caller must pass a percent-encoded URL. The other
            // parameters are encoded by the builder.
            urlBuilder.addEncodedQueryParameter("url", url)
            urlBuilder.addQueryParameter("compress", true.toString())
            // Size limits are sent only when both dimensions are positive. Otherwise no limit is
            // requested.
            if (width > 0 && height > 0) {
                urlBuilder.addQueryParameter("maxWidth", width.toString())
                urlBuilder.addQueryParameter("maxHeight", height.toString())
            }
            if (palette != null && palette.isNotEmpty()) {
                // Each palette entry becomes its own repeated palette parameter, in array order,
                // using the entry's toString.
                for (pal in palette) {
                    urlBuilder.addQueryParameter("palette", pal.toString())
                }
            }
            // every dithering mode other than the first one is requested as Floyd-Steinberg
            urlBuilder.addQueryParameter(
                    "dithering",
                    if (dithering != null && dithering.ordinal != 0) "FLOYD_STEINBERG" else "NONE"
            )

            val builder = Request.Builder().url(urlBuilder.build())
            var response: Response? = null
            try {
                val call = client.newCall(builder.build())
                response = call.execute()
                val body = response.body
                    ?: throw IOException("null response body object")
                val bytes = body.bytes()
                // A missing or non-numeric header makes parseInt throw NumberFormatException
                // rather than IOException.
                val originalSize = Integer.parseInt(response.header("original-image-size"))
                return Pair(bytes, originalSize)
            } finally {
                response?.close()
            }
        }

        @JvmStatic
        @Throws(Exception::class, DeviceException::class)
        fun convertForDevice(ctx: Context, image: ConnectIQBufferedImage, partNumber: Int, palette: Array<ArgbColor?>?, dithering: Dithering): ByteArray {
            var device: Device? = null
            try {
                val fs = ctx.openFileInput("connectiq_devices.xml")
                val deviceReader = DevicesXmlReader()
                // The map reference is taken before parseDevices runs and is read only afterwards.
                val devicesByNumber = deviceReader.idsByNumber
                deviceReader.parseDevices(fs)
                var id = devicesByNumber[partNumber]
                // An unknown part number falls back to entry 2544. If that is also absent, a
                // DeviceException is thrown.
                if (id == null) {
                    LOGGER.debug("using fallback product nbr [2544 to format image...")
                    id = devicesByNumber[2544]
                }
                if (id != null) {
                    device = deviceReader.devices[id]
                } else {
                    throw DeviceException("Part number not found:$partNumber")
                }
            } catch (exc: java.lang.Exception) {
                LOGGER.error("lookupCiqDeviceDefinition failure", exc)
                throw exc
            }
            // device can still be null here when an id was found but the devices map has no entry
            // for it.
            if (device != null) {
                return BitmapProcessor.encodeBitmap(
                        device,
                        image,
                        dithering,
                        palette,
                        BitmapProcessor.ProcessingOptions.emptyOptions
                )
            } else {
                throw DeviceException("Part number not found:$partNumber")
            }
        }
    }
}
