/*
 * Checks ComposeUtils on a protobuf LazyStringArrayList that holds both a String and a ByteString.
 * stringSize adds an item's encoded size to the running size it is given. writeStringItem writes
 * each item as field 4, and CodedInputStream reads it back.
 */
package com.garmin.android.apps.golf.v3

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.LazyStringArrayList
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class ComposeUtilsTest {

    @Test
    fun repeatedStringItemsAreSizedAndWrittenAsTheirStringOrBytes() {
        val list = LazyStringArrayList()
        list.add("héllo")
        list.add(ByteString.copyFromUtf8("ab"))

        // "héllo" is 6 bytes in UTF-8 plus one length byte; the running size is added on
        assertEquals(7 + 10, ComposeUtils.stringSize(list, 0, 10))
        // "ab" as a ByteString is 2 bytes plus one length byte, so with a running size of 0 the
        // result is 3.
        assertEquals(3, ComposeUtils.stringSize(list, 1, 0))

        val bytes = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(bytes)
        assertEquals(12, ComposeUtils.writeStringItem(list, 0, output, 4, 5, 7))
        ComposeUtils.writeStringItem(list, 1, output, 4, 0, 0)
        // CodedOutputStream buffers its output, so without flush the byte array read below could
        // be empty.
        output.flush()

        val input = CodedInputStream.newInstance(bytes.toByteArray())
        // (4 shl 3) or 2 is field 4 with wire type 2, which is length-delimited.
        assertEquals((4 shl 3) or 2, input.readTag())
        assertEquals("héllo", input.readString())
        assertEquals((4 shl 3) or 2, input.readTag())
        assertEquals("ab", input.readString())
    }
}
