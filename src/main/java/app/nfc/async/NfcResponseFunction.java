/*
 * Turns inputs into results for three unrelated uses chosen by kind. Kind 0 parses a wallet-state
 * reply into a list of DeviceWalletState records, kind 1 reads a lock-release reply and returns
 * its status byte, and any other kind takes the club type id from a PlayerClubDTO. For kind 0 the
 * payload is first split into TLV records of one tag byte, a four-byte little-endian length and
 * that many value bytes. The records are then grouped, with each card id record opening a new
 * state that later field records fill in. A null message yields null for both message kinds.
 */
package app.nfc.async;

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.device.nfc.DeviceWalletState;
import com.garmin.device.nfc.NfcCommandHandler;
import com.garmin.device.nfc.NfcTlv;
import com.garmin.device.nfc.NfcTransportMessage;
import com.google.common.base.Function;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.Logger;

public final class NfcResponseFunction implements Function {
    // Selects which of the merged lambda bodies runs
    public final int kind;

    /**
     * The kind never changes after construction, so an instance always runs the same branch.
     */
    public NfcResponseFunction(int i) {
        this.kind = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0: {
                NfcTransportMessage nfcTransportMessage = (NfcTransportMessage) input;
                NfcCommandHandler.logger.debug("Received DEVICE_WALLET_STATE_REQUEST");
                // The request is logged before the null check, so even a null message leaves a
                // debug line.
                if (nfcTransportMessage == null) {
                    return null;
                }
                byte[] payload = nfcTransportMessage.getPayload();
                Logger logger = DeviceWalletState.logger;
                // The first payload byte is skipped; the rest is a sequence of TLVs
                byte[] tlvBytes = payload != null && payload.length > 0
                        ? Arrays.copyOfRange(payload, 1, payload.length) : new byte[0];
                byte useExtendedProtocol = NfcTlv.USE_EXTENDED_PROTOCOL;
                ArrayList<NfcTlv> tlvs = new ArrayList<>();
                // Little-endian order matters for the length: the bytes 02 00 00 00 read as 2,
                // while big-endian order would read them as 33554432.
                ByteBuffer buffer = ByteBuffer.wrap(tlvBytes).order(ByteOrder.LITTLE_ENDIAN);
                // Each pass consumes one record; for example, the bytes 0B 02 00 00 00 41 42 yield
                // one TLV whose tag comes from 0B and whose value is the two bytes 41 42, using
                // all seven bytes.
                while (buffer.hasRemaining()) {
                    NfcTlv tlv;
                    try {
                        NfcTlv.TlvTag tag = NfcTlv.TlvTag.fromValue(buffer.get());
                        int length = buffer.getInt();
                        // A negative length, or one longer than the bytes left, raises the same
                        // BufferUnderflowException that getInt throws when fewer than four length
                        // bytes remain, so the catch below handles all of these cases.
                        if (length < 0 || length > buffer.remaining()) {
                            throw new java.nio.BufferUnderflowException();
                        }
                        byte[] value = new byte[length];
                        buffer.get(value);
                        tlv = new NfcTlv(tag, value);
                    } catch (Exception e) {
                        // A bad record is logged and skipped instead of aborting the parse. The
                        // loop resumes at the position the failed read left, so the consumed tag
                        // byte, and the length bytes if they were read, are not revisited.
                        NfcTlv.log.error("Received incorrect TLV", e);
                        tlv = null;
                    }
                    if (tlv != null) {
                        tlvs.add(tlv);
                    }
                }
                // A card id TLV starts a new wallet state; the following TLVs fill it in
                ArrayList<DeviceWalletState> states = new ArrayList<>();
                DeviceWalletState state = null;
                for (NfcTlv tlv : tlvs) {
                    // The switch keys on the enum constant's ordinal, so the case numbers follow
                    // TlvTag's declaration order, not the byte values on the wire. Ordinals 0 and
                    // 8 and any above 12 reach the default branch and are only logged.
                    switch (NfcTlv.TlvTag.fromValue(tlv.data[0]).ordinal()) {
                        case 1:
                            // Every field TLV follows the same pattern: with no open state (no
                            // card id seen yet) it is logged and dropped, and a repeat within one
                            // state overwrites the earlier value after an error log.
                            if (state != null) {
                                if (state.cardType != null) {
                                    logger.error("It seems the card type is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                // Arrays.copyOf gives the state its own array, so later changes to
                                // the array getValue returned do not reach it; a null value stores
                                // null.
                                state.cardType = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                logger.error("No Card Id for Card type("
                                        + new String(tlv.getValue(), StandardCharsets.UTF_8)
                                        + ") of device wallet state, so drop it");
                            }
                            break;
                        case 2:
                            if (state != null) {
                                if (state.issuerName != null) {
                                    logger.error("It seems the issuer name is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                state.issuerName = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                logger.error("No Card Id for Issuer name("
                                        + new String(tlv.getValue(), StandardCharsets.UTF_8)
                                        + ") of device wallet state, so drop it");
                            }
                            break;
                        case 3:
                            if (state != null) {
                                if (state.description != null) {
                                    logger.error("It seems the description is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                state.description = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                logger.error("No Card Id for Description("
                                        + new String(tlv.getValue(), StandardCharsets.UTF_8)
                                        + ") of device wallet state, so drop it");
                            }
                            break;
                        case 4:
                            if (state != null) {
                                if (state.pan != null) {
                                    logger.error("It seems the Pan is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                state.pan = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                // Unlike most fields, the Pan value is left out of the log when it
                                // is dropped; TopOfWalletAPDU below is handled the same way.
                                logger.error("No Card Id for Pan of device wallet state, so drop it");
                            }
                            break;
                        case 5:
                            if (state != null) {
                                if (state.expMonth != null) {
                                    logger.error("It seems the Expiration Month is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                state.expMonth = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                logger.error("No Card Id for Expiration Month("
                                        + new String(tlv.getValue(), StandardCharsets.UTF_8)
                                        + ") of device wallet state, so drop it");
                            }
                            break;
                        case 6:
                            if (state != null) {
                                if (state.expYear != null) {
                                    logger.error("It seems the Expiration Year is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                state.expYear = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                // This message logs the value bytes as a list of signed numbers.
                                logger.error("No Card Id for Expiration Year(" + Arrays.toString(tlv.getValue())
                                        + ") of device wallet state, so drop it");
                            }
                            break;
                        case 7:
                            if (state != null) {
                                if (state.topOfWalletApdu != null) {
                                    logger.error("It seems the Top Of Wallet is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                state.topOfWalletApdu = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                logger.error("No Card Id for TopOfWalletAPDU of device wallet state, so drop it");
                            }
                            break;
                        case 9:
                            if (state != null) {
                                if (state.cardImageHash != null) {
                                    logger.error("It seems the Card Image Hash is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                state.cardImageHash = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                logger.error("No Card Id for Card Image Hash("
                                        + new String(tlv.getValue(), StandardCharsets.UTF_8)
                                        + ") of device wallet state, so drop it");
                            }
                            break;
                        case 10:
                            if (state != null) {
                                if (state.creditCardHash != null) {
                                    logger.error("It seems the Card Hash is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                state.creditCardHash = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                logger.error("No Card Id for Card Hash("
                                        + new String(tlv.getValue(), StandardCharsets.UTF_8)
                                        + ") of device wallet state, so drop it");
                            }
                            break;
                        case 11: {
                            if (state != null) {
                                // A new card id closes the current state by adding it to the
                                // result, then opens a fresh one. For example, the TLVs id A, type
                                // X, id B, pan P produce two states, {A, X} and {B, P}, while a
                                // type sent before any id is dropped.
                                states.add(state);
                            }
                            state = new DeviceWalletState();
                            byte[] value = tlv.getValue();
                            state.creditCardId = value != null ? Arrays.copyOf(value, value.length) : null;
                            break;
                        }
                        case 12:
                            if (state != null) {
                                if (state.cardActive != null) {
                                    logger.error("It seems the Card Active is already exist. However, replace the previous one.");
                                }
                                byte[] value = tlv.getValue();
                                state.cardActive = value != null ? Arrays.copyOf(value, value.length) : null;
                            } else {
                                // Logs the value bytes as a list of signed numbers.
                                logger.error("No Card Id for Card Active(" + Arrays.toString(tlv.getValue())
                                        + ") of device wallet state, so drop it");
                            }
                            break;
                        default:
                            // The unrecognised tag is written to the log in its string form, and
                            // the record is otherwise ignored.
                            logger.error("Cannot recognize tlv tag:" + NfcTlv.TlvTag.fromValue(tlv.data[0]));
                            break;
                    }
                }
                // The last open state has no following card id to close it, so it is added here,
                // and only when its card id is non-null.
                if (state != null && state.creditCardId != null) {
                    states.add(state);
                }
                // States appear in the order their card ids arrived, and the list may be empty.
                return states;
            }
            case 1: {
                NfcTransportMessage nfcTransportMessage2 = (NfcTransportMessage) input;
                Logger logger = NfcCommandHandler.logger;
                // A null message, a null payload or fewer than two payload bytes yields null
                // instead of a status.
                if (nfcTransportMessage2 != null && nfcTransportMessage2.getPayload() != null && nfcTransportMessage2.getPayload().length >= 2) {
                    byte[] payload = nfcTransportMessage2.getPayload();
                    // A first byte other than 1 is logged as a failed release, but the second byte
                    // is returned either way; for example, {0, 3} logs "Still locked with 3" and
                    // returns 3, while {1, 3} returns 3 silently.
                    if (payload[0] != 1) {
                        // The cast to int keeps the byte signed, so 0xFF appears as -1 in the log.
                        NfcCommandHandler.logger.error("releaseLock: Failed to release lock. Still locked with " + ((int) payload[1]));
                    }
                    return Byte.valueOf(payload[1]);
                }
                return null;
            }
            default:
                // Any kind other than 0 or 1 treats the input as a PlayerClubDTO; an input of
                // another type fails the cast.
                return ((PlayerClubDTO) input).getClubTypeId();
        }
    }
}
