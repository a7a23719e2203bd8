/*
 * Keeps the screen on while at least one sender asks for it. Each requesting sender id is kept in
 * a set, and one screen-bright wake lock is acquired when the set becomes non-empty and released
 * when it empties. The disabled state is read from the lock itself.
 */
package com.garmin.android.lib.platform

import android.content.Context
import android.os.PowerManager

class IdleTimerUtilitiesProvider(context: Context) : IdleTimerUtilitiesIntf() {

    @Suppress("DEPRECATION")
    private val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
        "platform:IdleTimerUtilities"
        )

    /**
     * A set, so repeated requests from one sender count once and a single re-enable from that
     * sender undoes them.
     */
    private val senderIds = LinkedHashSet<String>()

    override fun isIdleTimerDisabled(): Boolean {
        return wakeLock.isHeld
    }

    override fun setIdleTimerDisabled(disabled: Boolean, aSenderId: String) {
        if (disabled) {
            senderIds.add(aSenderId)
        } else {
            senderIds.remove(aSenderId)
        }

        if (senderIds.isNotEmpty()) {
            // The isHeld checks keep this reference-counted lock from being acquired twice or
            // released while not held.
            if (!wakeLock.isHeld) {
                wakeLock.acquire()
            }
        } else {
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        }
    }
}
