package com.garmin.util.io

// Formats a single byte as two lowercase hex digits.
private object ByteHexFormatter : Function1<Byte, String> {
    /**
     * A negative byte prints as its unsigned value, so -1 gives ff.
     */
    override fun invoke(value: Byte) = "%02x".format(value)
}
