/*
 * Runs one of several unrelated deferred tasks, chosen by an integer code: notifying sign-in
 * listeners, re-evaluating the active media session for music control, reconnecting BLE, reading
 * and parsing framed device messages, scrolling a watch-face grid, logging analytics screen views,
 * and others. The constructor pairs an untyped target with a code from the companion object, and
 * run casts target to the type that code's branch expects. Branches share no state with one
 * another; each acts on its target and on shared objects such as the music manager or the
 * authentication callback list. The message-reading branch loops until its reader stops running,
 * so it holds the thread that runs it for that whole time.
 */
package com.garmin.android.library.mobileauth

import android.content.pm.PackageManager
import android.media.session.MediaSessionManager
import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseConfigOptionsActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseTeeBoxOptionActivity
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.ui.patterns.pager.date.ThunkSupplier
import com.garmin.android.consent.ui.view.DeviceUploadConsentView
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.music.AdvancedMusicControlModule
import com.garmin.android.music.MusicConfig
import com.garmin.android.music.MusicManager
import com.garmin.android.music.entityFromMetadata
import com.garmin.android.music.entityFromPlaybackState
import com.garmin.device.ble.BleConnection
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.pairing.setup.operations.DeviceResetOperation
import com.garmin.device.pairing.setup.operations.RegisterOperation
import com.garmin.fit.CRC
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.messages.MessageReadFailure
import com.garmin.gfdi.messages.MessageReader
import com.garmin.gfdi.messages.MessageType
import com.garmin.gfdi.messages.TransactionId
import com.garmin.glogger.Glogger
import com.garmin.io.cobs.CobsDecodeException
import com.garmin.realtimesettings.app.baseviews.custom.DeviceLinkBanner
import com.garmin.realtimesettings.app.baseviews.grid.WatchFaceGridAdapter
import com.garmin.realtimesettings.app.baseviews.grid.ScrollToRowRunnable
import com.garmin.realtimesettings.app.baseviews.grid.model.WatchFaceGridItem
import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt8
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import java.io.IOException

/**
 * Pairs a target with a task code; the target must be the type the code's branch casts to, or run
 * fails with a ClassCastException.
 */
class TaskDispatchRunnable(val target: Any?, val taskType: Int) : Runnable {
    /**
     * Tests taskType against the companion codes in turn and runs the first matching branch; any
     * value outside 0 to 13 falls through to the final consent-view branch.
     */
    override fun run() {
        if (this.taskType == MSG_CURRENT_USER_INTERACTED) {
            val account = this.target as GarminAccount
            // Iterates the shared callback collection directly, so each registered callback is
            // told the account continued as an existing sign-in.
            val iterator = AuthenticationHelper.eventCallbacks.iterator()

            while (iterator.hasNext()) {
                val callback = iterator.next()

                // Each callback's exception is swallowed so one failing listener does not stop the
                // rest from being notified.
                try {
                    callback.onUserSignedIn(account, AuthenticationHelper.UserSignInType.CONTINUE_AS_EXISTING)
                } catch (e: Exception) {
                }
            }
        } else if (this.taskType == MSG_EVALUATE_ACTIVE_SESSIONS) {
            val module = this.target as AdvancedMusicControlModule
            val mediaControllerCallback = module.mediaControllerCallback
            val context = module.context
            val activeController = module.activeController
            // Nothing happens unless the notification listener service is connected, because the
            // active-session query below needs that listener component.
            if (GNCSListenerService.isConnected()) {
                val sessionManager = context.getSystemService("media_session") as MediaSessionManager?
                if (sessionManager == null) {
                    Glogger.getLogger("MC#MusicModule").warn("evaluateActiveSessions -> MediaSessionManager is null")
                } else {
                    try {
                        // Detaches the callback from the previous controller first, so it is never
                        // attached to two sessions at once; a failure here is ignored.
                        activeController.get()?.unregisterCallback(mediaControllerCallback)
                    } catch (e: Exception) {
                    }
                    try {
                        // Any exception in this block, including the IllegalStateException thrown
                        // when MusicConfig has no instance, lands in the catch below and is logged
                        // as possibly revoked notification access.
                        val activeSessions = sessionManager.getActiveSessions(module.listenerComponent)
                        // With no session, the controller is cleared and every MusicManager field
                        // is reset to null or 0 before one sendAllUpdates, so listeners see an
                        // empty player.
                        if (activeSessions.isEmpty()) {
                            Glogger.getLogger("MC#MusicModule").warn("evaluateActiveSessions -> no active media sessions")
                            activeController.set(null)
                            val manager = MusicManager.getInstance()
                            manager.sourceName = null
                            manager.volume = 0
                            manager.maxVolume = 0
                            manager.trackData = null
                            manager.playerState = null
                            manager.sendAllUpdates()
                        } else {
                            // Only the first session in the list is used; later sessions are
                            // ignored.
                            val controller = activeSessions[0]
                            val packageName = controller.packageName
                            val config = MusicConfig.instance
                                ?: throw IllegalStateException("App's onCreate must call GNCSListenerService.init() before obtaining instance")
                            // A package on the excluded list is treated exactly like having no
                            // session: the same reset and update are sent.
                            if (config.excludedPackages.contains(packageName)) {
                                Glogger.getLogger("MC#MusicModule").warn(
                                    "evaluateActiveSessions -> active media session (package name: '" + packageName + "') is not from a music player"
                                )
                                activeController.set(null)
                                val manager = MusicManager.getInstance()
                                manager.sourceName = null
                                manager.volume = 0
                                manager.maxVolume = 0
                                manager.trackData = null
                                manager.playerState = null
                                manager.sendAllUpdates()
                            } else {
                                activeController.set(controller)
                                // commit writes synchronously, so the last player's package is
                                // stored before the manager is updated.
                                context.applicationContext.getSharedPreferences("MusicControlSettings", 0)
                                    .edit().putString("last_music_player_package", packageName).commit()
                                val manager = MusicManager.getInstance()
                                // Stays as the literal text "null" when the package cannot be
                                // resolved, and that text is what gets sent as the source name.
                                var playerName = "null"
                                try {
                                    val packageManager = context.packageManager
                                    playerName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
                                } catch (e: PackageManager.NameNotFoundException) {
                                }
                                manager.sourceName = playerName
                                manager.trackData = entityFromMetadata(controller.metadata)
                                manager.playerState = entityFromPlaybackState(controller.playbackState)
                                val playbackInfo = controller.playbackInfo
                                // A missing playback info yields volume 0 and max volume 0 rather
                                // than failing.
                                manager.volume = playbackInfo?.currentVolume ?: 0
                                manager.maxVolume = playbackInfo?.maxVolume ?: 0
                                manager.sendAllUpdates()
                                // The callback is registered only after the manager has been
                                // filled and sent, so later callbacks follow an initial full
                                // update.
                                controller.registerCallback(mediaControllerCallback, module.handler)
                                Glogger.getLogger("MC#MusicModule").debug("evaluateActiveSessions -> active media session: '" + packageName + "'")
                            }
                        }
                    } catch (e: Exception) {
                        Glogger.getLogger("MC#MusicModule").warn("evaluateActiveSessions -> user may have revoked access to Android notifications", e)
                    }
                }
            }
        } else if (this.taskType == MSG_OPEN_PLAY_STORE) {
            (this.target as ThunkSupplier).invoke()
        } else if (this.taskType == MSG_AUTO_RECONNECT) {
            // Asks the connection to reconnect after a random delay; any Throwable is logged as a
            // warning and not rethrown.
            val connection = this.target as BleConnection
            val logger = connection.logger
            logger.trace("doAutoReconnect")
            try {
                // Random delay between 450 and 699 ms before reconnecting
                connection.reconnect(connection.random.nextInt(250) + 450, false, false)
            } catch (e: Throwable) {
                logger.warn("failed automatic reconnect after {}", "133", e)
            }
        } else if (this.taskType == MSG_FORCE_RESET_TIMEOUT) {
            (this.target as DeviceResetOperation).startReconnect()
        } else if (this.taskType == MSG_FINISH_OPERATION_FAILURE) {
            (this.target as RegisterOperation).performDeviceRegistrationCleanup()
        } else if (this.taskType == MSG_INCOMING) {
            val reader = this.target as MessageReader
            // Reads one frame per pass and checks running before each read, so the loop ends only
            // when the reader's running flag turns false.
            while (true) {
                if (!reader.running.get()) {
                    return
                }

                val watchdog = reader.watchdog
                val logger = reader.logger
                val message = try {
                    reader.cobsReader.readFrame()
                } catch (e: IOException) {
                    watchdog.recordFailure()
                    reader.close()
                    continue
                } catch (e: CobsDecodeException) {
                    // A bad COBS frame is reported to the delegate, but reading continues with the
                    // next frame.
                    logger.error("Failed to decode message: COBS decode failure", e)
                    watchdog.recordFailure()
                    reader.delegate.onReadFailure(MessageReadFailure.COBS_DECODE_ERROR)
                    continue
                }

                // Success is recorded once a frame decodes, before decryption or any header
                // checks, so later failures below do not count against the watchdog.
                watchdog.recordSuccess()
                var decryptor = reader.decryptor.get().decrypt(message)
                if (decryptor == null) {
                    logger.error("Failed to decode message: decryption error")
                    reader.delegate.onReadFailure(MessageReadFailure.DECRYPTION_ERROR)
                } else {
                    // Six bytes is the smallest frame that fits the length field, the type field
                    // and the trailing CRC.
                    if (decryptor.size < 6) {
                        logger.error("Failed to read message: not enough bytes")
                        reader.delegate.onReadFailure(MessageReadFailure.INVALID_LENGTH)
                    } else {
                        // The header length must equal the whole decrypted size; for a 10-byte
                        // frame the first two bytes must read 10.
                        val length = readUInt16(0, decryptor)
                        if (decryptor.size != length) {
                            logger.error("Failed to read message: invalid length in header")
                            reader.delegate.onReadFailure(MessageReadFailure.INVALID_LENGTH)
                        } else {
                            // The last two bytes hold the CRC of everything before them
                            val crcIndex = length - 2
                            val crc = readUInt16(crcIndex, decryptor)
                            var computedCrc = 0

                            // Folds each byte before the CRC into a 16-bit CRC starting from 0.
                            for (i in 0 until crcIndex) {
                                computedCrc = CRC.get16(computedCrc, decryptor[i])
                            }

                            if (crc != computedCrc) {
                                logger.error("Failed to read message: CRC check failed")
                                reader.delegate.onReadFailure(MessageReadFailure.CRC_ERROR)
                            } else {
                                // High bit of byte 3 marks the compact form with a transaction id
                                val responseType = readUInt8(3, decryptor) and 128
                                // In the compact form the type is byte 2 plus 5000, so a byte 2 of
                                // 0 gives 5000; otherwise the type is the 16-bit value at offset
                                // 2.
                                val messageType = if (responseType == 128) readUInt8(2, decryptor) + 5000 else readUInt16(2, decryptor)
                                // Only the compact form carries a transaction id, the low five
                                // bits of byte 3, so it ranges from 0 to 31; the other form passes
                                // a null id.
                                val transactionId = if (responseType == 128) TransactionId(readUInt8(3, decryptor) and 31) else TransactionId(null)
                                // Every type other than 5000 is a request whose payload is bytes 4
                                // up to crcIndex; in a 10-byte frame that is bytes 4 to 7.
                                if (messageType != 5000) {
                                    decryptor = decryptor.copyOfRange(4, crcIndex)
                                    logger.info("Received " + MessageType.toDisplayName(messageType) + " request")
                                    reader.delegate.onRequest(transactionId, messageType, decryptor)
                                } else if (decryptor.size < 9) {
                                    logger.error("Failed to decode response: not enough bytes")
                                    reader.delegate.onReadFailure(MessageReadFailure.INVALID_LENGTH)
                                } else {
                                    // The two bytes after the header name the message type this
                                    // response answers.
                                    val type = readUInt16(4, decryptor)
                                    val statusByte = decryptor[6].toInt()
                                    // Status 0 maps to ACK, 1 to NAK, 2 to unknown or not
                                    // supported, 3 to COBS decoder error, 4 to CRC error and 5 to
                                    // length error; any other value, including bytes that read as
                                    // negative, maps to NAK.
                                    val responseStatus = if (statusByte != 0) {
                                        if (statusByte != 1) {
                                            if (statusByte != 2) {
                                                if (statusByte != 3) {
                                                    if (statusByte != 4) {
                                                        if (statusByte != 5) {
                                                            ResponseStatus.NAK
                                                        } else {
                                                            ResponseStatus.LENGTH_ERROR
                                                        }
                                                    } else {
                                                        ResponseStatus.CRC_ERROR
                                                    }
                                                } else {
                                                    ResponseStatus.COBS_DECODER_ERROR
                                                }
                                            } else {
                                                ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED
                                            }
                                        } else {
                                            ResponseStatus.NAK
                                        }
                                    } else {
                                        ResponseStatus.ACK
                                    }

                                    // The response payload begins after the status byte; a
                                    // nine-byte response has an empty payload, since 7 up to
                                    // crcIndex 7 is empty.
                                    decryptor = decryptor.copyOfRange(7, crcIndex)
                                    logger.debug("Received response for " + MessageType.toDisplayName(type) + " - " + responseStatus)
                                    reader.delegate.onResponse(transactionId, type, responseStatus, decryptor)
                                }
                            }
                        }
                    }
                }
            }
        } else if (this.taskType == MSG_TIMEOUT) {
            (this.target as DeviceLinkBanner).logUtil.logError("Timeout scanning to associate device", null)
        } else if (this.taskType == MSG_UPDATE_ALL_WATCH_FACES) {
            // Finds the first selected item and scrolls to it; nothing happens if the adapter has
            // no RecyclerView attached.
            val adapter = this.target as WatchFaceGridAdapter
            val recyclerView = adapter.recyclerView
            if (recyclerView != null) {
                val list: List<WatchFaceGridItem> = adapter.currentList
                val iterator = list.iterator()

                // Counts unselected items until the first selected one, so with items unselected,
                // unselected, selected the index ends at 2.
                var index = 0
                while (true) {
                    if (iterator.hasNext()) {
                        if (!iterator.next().isSelected) {
                            ++index
                            continue
                        }
                    } else {
                        // Reaching the end without a selected item sets -1, which skips the
                        // scroll.
                        index = -1
                    }

                    if (index != -1) {
                        // The scroll is posted 300 ms later on the RecyclerView rather than done
                        // now.
                        recyclerView.postDelayed(ScrollToRowRunnable(adapter, recyclerView, index), 300L)
                    }
                    break
                }
            }
        } else if (this.taskType == MSG_ANIMATOR_CANCELLED) {
            // CarouselLayoutManager's private refreshKeylineState (drops the keyline state and
            // requests a layout), which its layout-change listener posts; read by reflection.
            CarouselLayoutManager::class.java.getDeclaredMethod("refreshKeylineState")
                .apply { isAccessible = true }
                .invoke(this.target as CarouselLayoutManager)
        } else if (this.taskType == MSG_ENABLE_COMPAT_WHEN_DISABLED) {
            (this.target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
        } else if (this.taskType == MSG_SHOW_CONFIG_9X9) {
            // A null tournament logs the plain round-settings screen; any tournament logs the 9x9
            // variant.
            if ((this.target as PlayCourseConfigOptionsActivity).tournament == null) {
                Glog.debug2("PlyCrsCfgOptnsActivity", "log: emitting screen view Start_Activity_tournament_roundSettings_view")
                ScreenViewAnalytics.logScreenView(ScreenViewAnalytics.TournamentRoundSettings, "PlyCrsCfgOptnsActivity")
            } else {
                Glog.debug2("PlyCrsCfgOptnsActivity", "log: emitting screen view Start_Activity_tournament_roundSettings_view_9x9")
                ScreenViewAnalytics.logScreenView(ScreenViewAnalytics.TournamentRoundSettings9x9, "PlyCrsCfgOptnsActivity")
            }
        } else if (this.taskType == MSG_SHOW_TEE_BOXES_9X9) {
            val activity = this.target as PlayCourseTeeBoxOptionActivity
            // The 9x9 tee-box screen is logged only with a tournament and a round type other than
            // "ALL"; every other case logs the plain tee-box screen.
            if (activity.mTournament != null && !activity.mRoundType.equals("ALL")) {
                Glog.debug2("PlayCourseTeeBoxOptions", "log: emitting screen view Start_Activity_tournament_selectTeeBox_view_9x9")
                ScreenViewAnalytics.logScreenView(ScreenViewAnalytics.TournamentSelectTeeBox9x9, "PlayCourseTeeBoxOptions")
            } else {
                Glog.debug2("PlayCourseTeeBoxOptions", "log: emitting screen view Start_Activity_tournament_selectTeeBox_view")
                ScreenViewAnalytics.logScreenView(ScreenViewAnalytics.TournamentSelectTeeBox, "PlayCourseTeeBoxOptions")
            }
        } else if (this.taskType == MSG_NFC_TRANSFER_TIMEOUT) {
            val transfer = this.target as NfcTransfer
            // The timeout acts only while the transfer state is 1; in any other state it does
            // nothing.
            if (transfer.state.get() == 1) {
                transfer.logger.warn("Timing out transfer id " + transfer.transferId)
                NfcTransfer.setStatus(transfer, NfcTransfer.TransferStatus.IDLE_TIMEOUT)
            }
        } else {
            // Reached for any code without its own branch; it links the button container as the
            // label for the upload switch, which accessibility services read.
            val view = this.target as DeviceUploadConsentView
            view.buttonContainer.setLabelFor(view.deviceUploadSwitch.id)
        }
    }

    /**
     * Fourteen distinct codes from 0 to 13, each tested by exactly one branch in run.
     */
    companion object {
        const val MSG_ANIMATOR_CANCELLED = 9
        const val MSG_AUTO_RECONNECT = 3
        const val MSG_CURRENT_USER_INTERACTED = 0
        const val MSG_ENABLE_COMPAT_WHEN_DISABLED = 10
        const val MSG_EVALUATE_ACTIVE_SESSIONS = 1
        const val MSG_FINISH_OPERATION_FAILURE = 5
        const val MSG_FORCE_RESET_TIMEOUT = 4
        const val MSG_INCOMING = 6
        const val MSG_NFC_TRANSFER_TIMEOUT = 13
        const val MSG_OPEN_PLAY_STORE = 2
        const val MSG_SHOW_CONFIG_9X9 = 11
        const val MSG_SHOW_TEE_BOXES_9X9 = 12
        const val MSG_TIMEOUT = 7
        const val MSG_UPDATE_ALL_WATCH_FACES = 8
    }
}
