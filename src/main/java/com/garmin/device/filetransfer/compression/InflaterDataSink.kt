package com.garmin.device.filetransfer.compression

import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.device.filetransfer.core.data.FileDataSink
import com.garmin.proto.generated.GDIFileAccess
import com.garmin.util.io.DataSink

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterOutputStream
import java.util.zip.ZipException

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A [DataSink] which accepts compressed bytes, decompresses them, and [write]s them to the decorated [dataSink].
 */
class InflaterDataSink(private val dataSink: FileDataSink) : DataSink {
    private val inflater = Inflater()
    /**
     * Inflated output goes through DataSinkOutputStream into dataSink, using a 131072-byte (32 *
     * 4096) buffer.
     */
    private val inflaterStream = InflaterOutputStream(
        DataSinkOutputStream(),
        inflater,
        32 * 4096
    )

    override val size: Long
        get() = dataSink.size

    /**
     * See [write] and [finish].
     */
    private val packetBuffer = lazy { ByteArrayOutputStream(65 * 1024) }

    /**
     * The total number of compressed bytes given to this data sink.
     *
     * This is only tracked for debugging.
     */
    internal var compressedTotal = 0L

    /**
     * Decompresses [data] and writes it to [dataSink].
     *
     * Chunks smaller than 64 KiB are collected in [packetBuffer] and decompressed once the buffer exceeds 64 KiB or
     * when [finish] is called.
     */
    override fun write(data: ByteArray) {
        decompressChunk(data, canBuffer = true)
    }

    /**
     * Writes any remaining data sitting in the [packetBuffer] to the decorated [dataSink], then finishes the inflater
     * stream and releases the inflater.
     */
    fun finish() {
        val buffer = packetBuffer

        // Reading value here creates the buffer even if it was never used.
        if (buffer.value.size() > 0) {
            val bytes = buffer.value.toByteArray()
            decompressChunk(bytes, canBuffer = false)
        }

        // Failures while finishing or ending the inflater are swallowed. Failures while
        // decompressing the remaining buffered data still propagate.
        try {
            inflaterStream.finish()
        } catch (e: Exception) {
            // ignored
        }

        try {
            inflater.end()
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Closes the decorated [dataSink].
     */
    override fun close() {
        dataSink.close()
    }

    /**
     * @param canBuffer whether small chunks may be collected in [packetBuffer] instead of being decompressed right away
     */
    private fun decompressChunk(bytes: ByteArray, canBuffer: Boolean) {
        val stream = inflaterStream
        var failedStage = ""

        try {
            // Small chunks are buffered; the buffer is decompressed once it exceeds 64 KiB
            if (canBuffer && bytes.size < 64 * 1024) {
                // The buffer is drained only once it is already over 64 KiB, before the new chunk
                // is added. For example, a buffer of 65537 bytes plus a 1000-byte chunk is
                // decompressed, and the buffer then holds the 1000 bytes. A buffer of exactly
                // 65536 bytes keeps growing.
                if (packetBuffer.value.size() > 64 * 1024) {
                    val chunk = packetBuffer.value.toByteArray()
                    decompressChunk(chunk, canBuffer = false)

                    packetBuffer.value.reset()
                }

                packetBuffer.value.write(bytes)
                return
            }

            // Decompress buffered chunks first so the compressed stream stays in order
            if (canBuffer && packetBuffer.isInitialized() && packetBuffer.value.size() > 0) {
                val chunk = packetBuffer.value.toByteArray()
                decompressChunk(chunk, canBuffer = false)

                packetBuffer.value.reset()
            }

            // decompress the bytes
            stream.write(bytes)
            compressedTotal += bytes.size

            // Marks in messages that the failure came from flushing rather than writing.
            failedStage = " (flush)"
            stream.flush()
        } catch (e: Exception) {
            if (e is TransferStatusException) throw e
            val unCompressedTotal = dataSink.size
            val finalCompressedTotal = compressedTotal
            val incoming = bytes.size

            val sb = StringBuilder(256)
            sb.append("Failed to decompress")
            sb.append(failedStage)
            sb.append(" ")
            sb.append("uncompTotal:").append(unCompressedTotal)
            sb.append(", compTotal:").append(finalCompressedTotal)
            sb.append(", incoming:").append(incoming).append(" ")
            sb.append(canBuffer).append(": ")
            sb.append(e.message)

            LOG.error(sb.toString())
            // Only a ZipException maps to COMPRESSION_FAILED. Any other error becomes a plain
            // FileTransferException.
            if (e !is ZipException) throw FileTransferException("Failed to decompress$failedStage: ${e.message}", e)

            throw TransferStatusException(
                status = GDIFileAccess.TransferStatusRequest.FailureReason.COMPRESSION_FAILED,
                message = "Failed to decompress$failedStage: ${e.message}",
                cause = e
            )
        }
    }

    private inner class DataSinkOutputStream : OutputStream() {
        override fun write(value: Int) {
            dataSink.write(byteArrayOf(value.toByte()))
        }

        override fun write(bytes: ByteArray?) {
            if (bytes != null) {
                dataSink.write(bytes)
            }
        }

        override fun write(bytes: ByteArray?, offset: Int, length: Int) {
            dataSink.apply {
                if (bytes != null) {
                    // The whole array is passed without copying. Otherwise the range is clipped to
                    // the array's end, and an offset past the end writes nothing.
                    if (offset == 0 && length == bytes.size) {
                        write(bytes)
                    } else if (offset < bytes.size) {
                        write(
                            bytes.copyOfRange(offset, kotlin.math.min(length + offset, bytes.size))
                        )
                    }
                }
            }
        }
    }

    companion object {
        val LOG: Logger = LoggerFactory.getLogger("FT#InflaterDataSink")
    }
}
