package com.garmin.android.ancs

/**
 * Notification sources waiting to go to the subscribed devices, one per notification uid, in the
 * order their uids were first queued. Callers add under the queue's lock (see
 * ANCSMessageManager.enqueueNotificationSource); [dequeue] takes the oldest.
 */
class ANCSNotificationSourceQueue {

    /** A queued source and what was done to it on the way. */
    class NotificationSource(
        val notificationSource: ANCSNotificationSource,
        val flags: List<Flag>,
    ) {
        enum class Flag {
            /** A MODIFIED event that was sent as ADDED, since its ADDED had not gone out yet. */
            PROMOTED_TO_NEW_FROM_MODIFIED,
        }
    }

    /** Uids in queue order. */
    val keys: MutableList<Long?> = ArrayList()

    val sources: HashMap<Long, NotificationSource> = HashMap()

    /**
     * Removes and returns the oldest source. When none is queued, waits up to [EMPTY_WAIT_MS] and
     * returns null, so the caller's loop can check for interruption.
     */
    @Throws(InterruptedException::class)
    fun dequeue(): NotificationSource? = synchronized(this) {
        while (keys.isNotEmpty()) {
            val uid = keys.removeAt(0) ?: continue
            sources.remove(uid)?.let { return it }
        }
        (this as Object).wait(EMPTY_WAIT_MS)
        null
    }

    private companion object {
        const val EMPTY_WAIT_MS = 100L
    }
}
