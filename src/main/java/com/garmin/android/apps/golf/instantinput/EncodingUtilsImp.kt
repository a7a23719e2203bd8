/*
 * Computes how many bytes a string takes once encoded, so sizes can be checked against byte limits
 * instead of character counts. The encoder comes from the charset table in the companion object,
 * looked up by one fixed key. Characters that charset cannot encode are swapped for '?' before the
 * real encoding runs.
 */
package com.garmin.android.apps.golf.instantinput

import android.util.SparseArray

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder

/**
 * Encoding size (in bytes) of the input string does not necessarily equal to
 * its String length so we need to convert the string length to its size in
 * the specified character encoding set.
 */
class EncodingUtilsImp {

    fun encodedLength(unencoded:String):Int{
        try {
                // Key 65001 maps to "UTF8" in the table below; a new encoder is built on every
                // call.
                val charsetName:String = charsetNames.get(65001)
                val encoder:CharsetEncoder = Charset.forName(charsetName).newEncoder()
                var input: String = unencoded
                // Replacing unencodable characters one by one keeps the result a number instead of
                // a failure; each '?' counts as one byte in UTF-8.
                if (!encoder.canEncode(input)) {
                    val sb:StringBuilder= StringBuilder(input.length)
                    var i:Int = 0
                    while (i < input.length) {
                        val c:Char = input.get(i)
                        if (encoder.canEncode(c)) {
                            sb.append(c)
                        } else {
                            sb.append('?')
                        }
                        i++
                    }
                    input = sb.toString()
                }
                val inBuf:CharBuffer = CharBuffer.wrap(input)
                val encoded:ByteBuffer = encoder.encode(inBuf)
                // The encoded buffer's remaining() is the byte count: "aé" encodes to 1 + 2 = 3
                // bytes.
                return encoded.remaining()
            } catch (e:Exception) {
                // Any failure, including an unknown charset name, gives -1 instead of throwing,
                // and callers store that value as a size.
                return -1
            }
        }

    companion object {
        private val charsetNames:SparseArray<String> = SparseArray()
        init {
           charsetNames.put(950, "ms950")
           charsetNames.put(936, "CP936")
           charsetNames.put(874, "ms874")
           charsetNames.put(949, "ms949")
           charsetNames.put(932, "MS932")
           charsetNames.put(1258, "cp1258")
           charsetNames.put(1252, "cp1252")
           charsetNames.put(1256, "cp1256")
           charsetNames.put(1255, "cp1255")
           // Unicode Native
           charsetNames.put(65001, "UTF8")
           charsetNames.put(65002, "UTF16LE")
           charsetNames.put(65003, "UTF32LE")
        }
    }
}
