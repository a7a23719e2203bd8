package com.garmin.sync.retrofit

import com.garmin.util.io.DataSource
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Streams a [DataSource] as a request body, from its start each time it is written.
 */
internal class DataSourceRequestBody(
    private val mediaType: MediaType,
    private val source: DataSource,
    private val delegate: SyncRetrofitDelegate,
) : RequestBody() {
    override fun contentType(): MediaType = mediaType

    override fun contentLength(): Long = source.size

    override fun writeTo(sink: BufferedSink) {
        source.seek(0)
        val buffer = ByteArray(8192)
        while (source.hasRemaining()) {
            val count = source.read(0, buffer.size, buffer)
            if (count <= 0) break
            sink.write(buffer, 0, count)
        }
    }
}
