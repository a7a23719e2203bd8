/*
 * Runs on a thread and reads frames from the dispatcher's reader for as long as the dispatcher's
 * idCounter holds 1. It checks each frame in turn for a varint type field at byte 1, a varint
 * length field after it, and an XOR checksum in the last byte, and sends a one-byte protocol error
 * code if a check fails. Valid frames from the companion application are matched by transaction ID
 * to a pending task, whose callback receives the message. Frames from the device go to a request
 * callback instead. An IOException ends the loop.
 */
package com.garmin.device.nfc;

import app.dispatch.DispatchingCallback;

import com.garmin.io.cobs.CobsDecodeException;
import com.garmin.io.cobs.CobsDecodeFailure;

import java.io.IOException;

public final class NfcDispatchLoop implements Runnable {
    public final NfcServiceDispatcher dispatcher;

    public NfcDispatchLoop(NfcServiceDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        final NfcServiceDispatcher dispatcher = this.dispatcher;
        dispatcher.logger.info("*** ENTER NFC DISPATCHER ***");
        NfcTransportMessage message = null;
        dispatcher.logger.info("process");
        // idCounter is read again before every frame, so a change to any value other than 1 stops
        // the loop once the current frame has been handled.
        while (dispatcher.idCounter.get() == 1) {
            try {
                byte[] framedMessage = dispatcher.reader.readFrame();
                // Byte 0 holds the transaction ID and source bit, so the type field starts at
                // index 1.
                int index = 1;
                // varIntLength counts bytes up to and including the first one with bit 7 clear. A
                // frame too short to reach index 1 gives 0, and a field longer than five 7-bit
                // groups cannot hold a 32-bit value, so both are rejected.
                int varIntLength = VarIntUtil.varIntLength(index, framedMessage);
                if (varIntLength < 1 || varIntLength > 5) {
                    // invalid message type field
                    dispatcher.sendProtocolError((byte) 3);
                } else {
                    // The length field starts right after the type field. For example, a one-byte
                    // type places it at index 2.
                    index = 1 + varIntLength;
                    varIntLength = VarIntUtil.varIntLength(index, framedMessage);
                    if (varIntLength < 1 || varIntLength > 5) {
                        // invalid message length field
                        dispatcher.sendProtocolError((byte) 2);
                    } else {
                        // The message wraps the same array without copying it, so updateChecksum
                        // below writes into framedMessage.
                        message = new NfcTransportMessage(framedMessage);
                        boolean crcValid = false;
                        if (framedMessage.length != 0) {
                            byte checkSum = 0x00;
                            index = 0;
                            // XORs every byte except the last, and the result must equal the last
                            // byte. For example, in {0x01, 0x02, 0x00, 0x03}, 0x01^0x02^0x00 is
                            // 0x03, so the frame is valid.
                            while (index < framedMessage.length - 1) {
                                checkSum = (byte) (checkSum ^ framedMessage[index]);
                                index++;
                            }
                            crcValid = checkSum == framedMessage[framedMessage.length - 1];
                        }
                        if (crcValid) {
                            // updateChecksum writes back the same XOR that was just checked, so
                            // the frame bytes stay unchanged.
                            dispatcher.logger.debug("Decoding success" + NfcUtil.toHexString(message.updateChecksum()));
                            if (message.getSource() == NfcTransportMessage.MessageSourceType.COMPANION_APPLICATION) {
                                NfcServiceDispatcher.ResponseCallback responseCallback = null;
                                // The lookup, the removal of the timeout and the removal of the
                                // entry happen together under the pendingTasks lock. The callback
                                // runs after the lock is released.
                                synchronized (dispatcher.pendingTasks) {
                                    NfcServiceDispatcher.PendingTask pendingTask = dispatcher.pendingTasks.get(message.getTransactionId());
                                    if (pendingTask != null) {
                                        responseCallback = pendingTask.callback;
                                        dispatcher.handler.removeCallbacks(pendingTask.timeoutTask);
                                        dispatcher.pendingTasks.remove(message.getTransactionId());
                                    }
                                }
                                if (responseCallback != null) {
                                    responseCallback.onResponse(message);
                                } else {
                                    // A response whose transaction ID has no pending task is only
                                    // logged.
                                    dispatcher.logger.error("No callback for transaction: " + message.getTransactionId() + "; source = " + message.getSource());
                                }
                            } else if (message.getSource() == NfcTransportMessage.MessageSourceType.GARMIN_DEVICE) {
                                // A request from the device gets a fresh DispatchingCallback that
                                // is bound to this message, so the reply can be sent through the
                                // dispatcher.
                                dispatcher.getRequestCallback(message).onRequest(message, new DispatchingCallback(11, dispatcher, message));
                            }
                        } else {
                            dispatcher.logger.debug("CRC validation unsuccessful " + message.toString());
                            // CRC mismatch
                            dispatcher.sendProtocolError((byte) 5);
                        }
                    }
                }
            } catch (IOException e) {
                // A read failure leaves the loop, so the exit line below is logged.
                dispatcher.logger.debug("MultilinkServiceDispatcher IOException: " + e.getMessage());
                break;
            } catch (CobsDecodeException e) {
                // Only ENCODE_BUFFER_OVERRUN (code 4) and UNEXPECTED_END_OF_FRAME (code 1) are
                // reported to the peer. Any other decode failure is only logged, and reading
                // continues.
                dispatcher.logger.error("Decoding failed" + e.failure);
                if (e.failure == CobsDecodeFailure.ENCODE_BUFFER_OVERRUN) {
                    dispatcher.sendProtocolError((byte) 4);
                } else if (e.failure == CobsDecodeFailure.UNEXPECTED_END_OF_FRAME) {
                    dispatcher.sendProtocolError((byte) 1);
                }
            }
        }
        dispatcher.logger.info("*** EXIT NFC DISPATCHER ***");
    }
}
