package com.garmin.io.cobs

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** GFDI messages travel in COBS frames: what the writer frames, the reader gives back byte for byte. */
class CobsFramingTest {

    @Test
    fun framesComeBackWithTheirZerosAndLongRuns() {
        val frames = listOf(
            byteArrayOf(0x11, 0, 0, 0x22, 0),
            ByteArray(254) { 1 },                                   // exactly one full block
            ByteArray(300) { (it % 255 + 1).toByte() } + byteArrayOf(0),
        )
        val wire = ByteArrayOutputStream()
        val writer = CobsWriter(wire)
        frames.forEach { writer.writeFrame(it.size, it) }

        val reader = CobsReader(ByteArrayInputStream(wire.toByteArray()))
        frames.forEach { assertArrayEquals(it, reader.readFrame()) }
    }

    @Test
    fun aFrameCutShortIsAnOverrun() {
        // A code byte of 5 promises four data bytes, but the frame ends after two.
        val reader = CobsReader(ByteArrayInputStream(byteArrayOf(0, 5, 1, 2, 0)))
        val e = assertThrows(CobsDecodeException::class.java) { reader.readFrame() }
        assertEquals(CobsDecodeFailure.ENCODE_BUFFER_OVERRUN, e.failure)
    }
}
