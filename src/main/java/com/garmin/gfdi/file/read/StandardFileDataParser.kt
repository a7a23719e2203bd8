/*
 * Receives an uncompressed file as payloads that each carry a 16-bit CRC at byte 1 and a 32-bit
 * offset at byte 3, with data from byte 7 on. A payload is accepted only when its offset equals
 * the bytes received so far and the running CRC over all data received, including this payload,
 * matches the header CRC. Accepted data goes straight to the output. Each reply is a status byte
 * followed by the received count.
 */
package com.garmin.gfdi.file.read

import com.garmin.fit.CRC
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.file.FileException
import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt32
import com.garmin.util.io.writeUInt32
import org.slf4j.LoggerFactory
import java.io.OutputStream

class StandardFileDataParser(private val output: OutputStream, private val fileSize: Int) : FileDataParser {

    private val logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "StandardFileDataParser", null))
    /**
     * Offset of the last accepted payload, used to recognise a resent duplicate.
     */
    private var lastOffset = 0
    private var runningCrc = 0
    /**
     * Counts consecutive payloads that arrive at the wrong offset; acceptance resets it, and CRC
     * mismatches do not change it.
     */
    private var retryCount = 0
    private var bytesTransferred = 0
    override val byteCount: Int
        get() = bytesTransferred

    override val bytesWritten: Int
        get() = bytesTransferred

    override fun hasMoreData(): Boolean {
        // With fileSize 100 and 60 bytes received, more data is expected.
        return bytesTransferred < fileSize
    }

    override fun processPayload(payload: ByteArray): Pair<FileException?, ByteArray> {
        val requestLen = payload.size
        // Seven bytes cover the header; byte 0 is not read here.
        if (requestLen < 7) {
            logger.error("Received malformed File Data request")
            return Pair(FileException(FileException.Reason.MALFORMED_GFDI_MESSAGE), buildResponse(STATUS_NAK))
        }
        val crc = payload.readUInt16(1)
        val offset = payload.readUInt32(3).toInt()
        if (offset == bytesTransferred) {
            for (i in 7 until requestLen) {
                // The payload is folded into runningCrc before the comparison, because the header
                // CRC covers all data up to and including this payload.
                runningCrc = CRC.a(runningCrc, payload[i])
            }

            if (runningCrc == crc) {
                output.write(payload, 7, requestLen - 7)
                bytesTransferred += requestLen - 7
                lastOffset = offset
                retryCount = 0
            } else {
                logger.debug("Received File Data request. CRC Mismatch")
                return Pair(FileException(FileException.Reason.CRC_MISMATCH), buildResponse(STATUS_RETRY))
            }
        } else {
            // If we've had 3 or more consecutive errors, abort the transfer
            if (retryCount >= 3) {
                logger.debug("Too many consecutive invalid packets; aborting transfer")
                return Pair(FileException(FileException.Reason.CANCELLED_BY_APP), buildResponse(STATUS_NAK))
            } else if (offset == lastOffset) {
                // A resend of the last accepted payload is acknowledged with OK without being
                // written again.
                retryCount++
                logger.debug("Received GFDI file data request. Duplicate packet. Retrying...")
                return Pair(null, buildResponse(STATUS_OK))
            } else {
                logger.debug("Received GFDI file data request. Offset mismatch. Retrying...")
                // Any other offset gets a reply asking for data from the count sent back in it.
                retryCount++
                return Pair(null, buildResponse(STATUS_RETRY_REQUEST))
            }
        }
        return Pair(null, buildResponse(STATUS_OK))
    }

    fun buildResponse(status: Byte): ByteArray {
        // The reply is five bytes: the status, then bytesTransferred written as a 32-bit value.
        val data = ByteArray(1 + 4)
        data[0] = status
        data.writeUInt32(bytesTransferred.toLong(), 1)

        return data
    }

    companion object {
        private const val STATUS_OK: Byte = 0
        private const val STATUS_NAK: Byte = 2
        private const val STATUS_RETRY: Byte = 3
        private const val STATUS_RETRY_REQUEST: Byte = 4

    }

}
