package com.garmin.net.util

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

/**
 * An Retrofit converter that reads bytes from a [ResponseBody] and returns a ByteArray
 */
internal class ByteArrayConverter : Converter<ResponseBody, ByteArray> {

    @Throws(IOException::class)
    override fun convert(body: ResponseBody?): ByteArray {
        // A null body yields an empty array, so callers always get a ByteArray and never null.
        return body?.bytes() ?: ByteArray(0)
    }

    /**
     * A Converter.Factory that produces and returns [ByteArrayConverter]s
     */
    internal class Factory : Converter.Factory() {
        /**
         * Answers for every type and ignores the annotations, so any converter factory consulted
         * after this one is never reached.
         */
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            return ByteArrayConverter()
        }
    }
}
