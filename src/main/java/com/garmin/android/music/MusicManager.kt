/*
 * Holds the current playback state in a process-wide singleton and pushes it as entity updates to
 * every subscribed device, filtered by that device's capability byte. subscribe records a device's
 * capabilities and transport in a concurrent map, resends everything to all devices and then
 * notifies subscription listeners; unsubscribe removes the entry. Setting the public state fields
 * sends nothing by itself, so callers follow a change with sendUpdatesOfType or sendAllUpdates.
 * Each list is built by getEntityUpdates, pruned again in sendEntityUpdates and handed to the
 * device's transport.
 */
package com.garmin.android.music

import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.garmin.android.util.GNCSCoreUtil
import com.garmin.glogger.Glogger
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class MusicManager @VisibleForTesting constructor() {
    companion object {
        @Volatile private var instance: MusicManager? = null

        fun getInstance() : MusicManager {
            // Double-checked locking: the volatile field makes a created instance visible to other
            // threads, and the second null check inside the lock stops two threads that both saw
            // null from each creating one.
            if (instance == null) {
                // thread-safe singleton creation
                synchronized(MusicManager::class.java) {

                    if (instance == null) {
                        instance = MusicManager()
                    }
                }
            }
            return instance!!
        }
    }

    private class DeviceMetaData(val capabilities: Byte, val transport: IMusicControlTransport)
    /**
     * Keyed by the string passed to subscribe. Capabilities is a bit mask: 1 track attributes, 2
     * player state, 4 progress, 8 player name, as tested in getEntityUpdates.
     */
    private val deviceMetaDataMap = ConcurrentHashMap<String, DeviceMetaData>()

    interface OnDeviceSubscribedListener {
        @WorkerThread
        fun onDeviceSubscribed()
    }
    /**
     * Copy-on-write sets let listeners be added or removed while another thread iterates them;
     * adding the same listener twice keeps one copy.
     */
    val deviceSubscribedListeners = CopyOnWriteArraySet<OnDeviceSubscribedListener>()

    interface OnMusicControlCommandReceivedListener {
        @WorkerThread
        fun onMusicControlCommandReceived(command: MusicControlCommand)
    }
    val commandListeners = CopyOnWriteArraySet<OnMusicControlCommandReceivedListener>()

    /**
     * An unsubscribed key returns false, so it yields no updates. Example: capabilities 6 with
     * capability 4 gives 6 and 4 = 4, true; with capability 1 it gives 0, false.
     */
    private fun hasCapability(capability: Int, deviceMacAddress: String): Boolean {
        val metaData = deviceMetaDataMap[deviceMacAddress]
        return (metaData != null && (metaData.capabilities.toInt() and capability) != 0)
    }

    private fun getEntityUpdates(entityId: Int, deviceMacAddress: String): List<EntityUpdate> {
        return when (entityId) {
            3 -> {
                // player name
                if (hasCapability(8, deviceMacAddress)) {
                    listOf(EntityUpdate(0, 0, sourceName))
                } else {
                    emptyList()
                }
            }

            1 -> {
                // player state
                if (hasCapability(2, deviceMacAddress)) {
                    val state = playerState
                    // With no player state the value is "0,0.0,0.0"; otherwise it is state, rate
                    // and elapsed time joined by commas.
                    val value: String = "${state?.playbackState ?: 0},${state?.playbackRate ?: 0.0f},${state?.elapsedTime ?: 0.0f}"
                    listOf(EntityUpdate(0, 1, value))
                } else {
                    emptyList()
                }
            }

            2 -> {
                // playback progress as a fraction of the duration
                if (hasCapability(4, deviceMacAddress)) {
                    // Guards against division by zero: position 30 with duration 120 gives "0.25",
                    // and duration 0 gives "0.0".
                    val value: String = (if (duration == 0) {
                        0f
                    } else {
                        currentPosition.toFloat() / duration
                    }).toString()
                    listOf(EntityUpdate(0, 2, value))
                } else {
                    emptyList()
                }
            }

            0 -> {
                // track attributes
                if (hasCapability(1, deviceMacAddress)) {
                    val track = trackData
                    // Convert album art to a PNG format.
                    val byteOutStream = ByteArrayOutputStream()
                    // With no track or no album art nothing is written, so the last update carries
                    // an empty byte array; a missing duration is sent as "0".
                    track?.albumArt?.compress(Bitmap.CompressFormat.PNG, 100, byteOutStream)
                    listOf(
                        EntityUpdate(2, 0, track?.artist),
                        EntityUpdate(2, 1, track?.album),
                        EntityUpdate(2, 2, track?.title),
                        EntityUpdate(2, 3, (track?.duration ?: 0L).toString()),
                        EntityUpdate(byteOutStream.toByteArray())
                    )
                } else {
                    emptyList()
                }
            }

            else -> {
                // Unknown Entity ID
                emptyList()
            }
        }
    }

    /**
     * Order is name, progress, track, state. A device whose mask allows none of them gets no
     * request at all.
     */
    internal fun sendAllUpdates() {
        deviceMetaDataMap.keys.forEach {
            val toSend = mutableListOf<EntityUpdate>()
            toSend += getEntityUpdates(3, it)
            toSend += getEntityUpdates(2, it)
            toSend += getEntityUpdates(0, it)
            toSend += getEntityUpdates(1, it)
            if (toSend.isNotEmpty()) {
                Glogger.getLogbackLogger("MC#MusicManager").debug("sendAll (${toSend.size})")
                sendEntityUpdates(it, toSend)
            }
        }
    }

    /**
     * Sends a single entity type to every subscribed device; an unknown ID builds empty lists and
     * sends nothing.
     */
    fun sendUpdatesOfType(entityId: Int) {
        deviceMetaDataMap.keys.forEach {
            val toSend = getEntityUpdates(entityId, it)
            if (toSend.isNotEmpty()) {
                sendEntityUpdates(it, toSend)
            }
        }
    }

    private fun sendEntityUpdates(deviceMacAddress: String, toSend: List<EntityUpdate>) {
        // remove any attributes not supported
        deviceMetaDataMap[deviceMacAddress]?.let { metaData ->
            val capabilities = metaData.capabilities.toInt()
            // Any other IMusicControlTransport makes this cast throw, and this method does not
            // catch it.
            val transport = metaData.transport as GfdiMusicControlTransport
            // Repeats the capability gate per update: type 2 needs bit 1 and is dropped when flags
            // is 4; type 0 with flags 0, 1 or 2 needs bit 8, 2 or 4; every other combination is
            // dropped.
            val amsUpdates = toSend.map {
                var shouldSend = true
                when (it.typeId) {
                    2 -> {
                        val hasTrackInfo =
                            (capabilities and 1) != 0
                        if (shouldSend && !hasTrackInfo) {
                            shouldSend = false
                        } else if (shouldSend && (it.flags == 4)) {
                            GNCSCoreUtil.logWarning("Not sending Album art due to protobuf size constraints.")
                            shouldSend = false
                        }
                    }

                    0 -> {
                        val attr = it.flags
                        when (attr) {
                            0 -> {
                                val hasName =
                                    (capabilities and 8) != 0
                                if (shouldSend && !hasName) {
                                    shouldSend = false
                                }
                            }
                            1 -> {
                                val hasPlaybackInfo =
                                    ((capabilities and 2) != 0)
                                if (shouldSend && !hasPlaybackInfo) {
                                    shouldSend = false
                                }
                            }
                            2 -> {
                                val hasElapsedTime =
                                    ((capabilities and 4) != 0)
                                if (shouldSend && !hasElapsedTime) {
                                    shouldSend = false
                                }
                            }
                            else -> {
                                shouldSend = false
                            }
                        }
                    }

                    else -> {
                        shouldSend = false
                    }
                }
                if (shouldSend) {
                    AMSEntityUpdate(
                        it.typeId.toByte(),
                        it.flags.toByte(),
                        0,
                        it.data
                    )
                } else {
                    null
                }
            }.filterNotNull()

            // Sent even when every update was filtered out, so the device then gets an empty
            // payload.
            transport.dataHandler.sendMediaEntityUpdate(amsUpdates)

            // Logs the count before filtering, which can be more than what was sent.
            Glogger.getLogbackLogger("MC#MusicManager").debug("sent ${toSend.size} update(s) to device $deviceMacAddress")
        }
    }

    internal fun subscribe(deviceMacAddress: String, capabilities: Byte, transport: IMusicControlTransport) {
        Glogger.getLogbackLogger("MC#MusicManager").debug("subscribe -> device MAC address: $deviceMacAddress, capabilities: ${capabilities.toInt()}")

        val metaData = DeviceMetaData(capabilities, transport)
        // Subscribing an existing key replaces its capabilities and transport. The update pass
        // that follows goes to every subscribed device, not just this one, and runs before
        // listeners are told.
        deviceMetaDataMap[deviceMacAddress] = metaData
        sendAllUpdates()

        deviceSubscribedListeners.forEach {
            // We run them on the calling thread here and ignore any exception a listener
            // throws.
            try {
                it.onDeviceSubscribed()
            } catch (e: Throwable) {}
        }
    }

    internal fun unsubscribe(deviceMacAddress: String) {
        Glogger.getLogbackLogger("MC#MusicManager").debug("unsubscribe -> device MAC address: $deviceMacAddress")
        // Removing an unknown key does nothing. Later sends skip this device because they only
        // walk the map's keys.
        deviceMetaDataMap.remove(deviceMacAddress)
    }

    // the media currently that has the player focus
    var sourceName: String? = null

    // current playback smart info
    var currentPosition = 0
    /**
     * These fields are read only while updates are built, so a change is seen by the next send
     * call and not before.
     */
    var duration = 0
    var trackData: EntityTrackData? = null
    var playerState: EntityPlayerStateData? = null
    /** The active session's volume and its maximum; 0 without a session */
    var volume = 0
    var maxVolume = 0
}
