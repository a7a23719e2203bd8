package app.thread

import java.util.concurrent.ThreadFactory

import okhttp3.internal.EMPTY_BYTE_ARRAY

class NamedThreadFactory(
    private val name: String,
    private val daemon: Boolean,
) : ThreadFactory {
    /**
     * Every thread gets the same name, so thread names cannot tell instances apart.
     */
    override fun newThread(r: Runnable): Thread =
 Thread(r, name).apply {
    // Reads a Util field so that the class is initialized.
    EMPTY_BYTE_ARRAY
    isDaemon = daemon
}
}
