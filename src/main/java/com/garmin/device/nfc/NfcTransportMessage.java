/*
 * Holds one transport frame as a byte array and reads or writes its fields in place. Byte 0
 * carries a 7-bit transaction ID with bit 7 marking the source. A varint message type follows from
 * index 1, then a varint payload length, the payload, and a final XOR checksum byte. One
 * constructor wraps a received frame. The other builds an outgoing frame with byte 0 and the
 * checksum left zero, for setTransactionId and updateChecksum to fill in. Every accessor decodes
 * its field from the array on each call.
 */
package com.garmin.device.nfc;

import android.util.SparseArray;

/**
 * 0              1               2                 3                5           n -1           n
 * ┍━━━━━━━━━━━━━━┯━━━━━━━━━━━━━━━┯━━━━━━━━━━━━━━━━━┯━━━━━━━━━━━━━━━━┯━━━━━━━━━━━ ┯ ━━━━━━━━┯━━━━━━━━━┑
 * ┃Transaction ID┃Message Type   ┃Message Len      ┃Payload(0-n)   │ Payload   │CRC       ┃
 * ┕━━━━━━━━━━━━━━┷━━━━━━━━━━━━━━━┷━━━━━━━━━━━━━━━━━┷━━━━━━━━━━━━━━━┷━━━━━━━━━━ ━┷━━━━━━━━━┷━━━━━━━━━┙
 * |                Varies                        |                             |             |                                |
 */
public class NfcTransportMessage {

    /**
     * This is the only state. It is shared with whoever passed it in, and it is changed in place
     * by setTransactionId and updateChecksum.
     */
    public final byte[] frame;

    /**
     * For GARMIN_DEVICE and COMPANION_APPLICATION, the code equals bit 7 of byte 0. getSource
     * returns NONE only for a null or empty frame.
     */
    public enum MessageSourceType {
        GARMIN_DEVICE(0),
        COMPANION_APPLICATION(1),
        NONE(2);

        /**
         * The static block fills this after every constant is built, mapping each code back to its
         * constant.
         */
        public static final SparseArray<MessageSourceType> codeLookup = new SparseArray<>(MessageSourceType.values().length);
        public final int code;

        static {
            for (MessageSourceType thisEnum : MessageSourceType.values()) {
                codeLookup.put(thisEnum.code, thisEnum);
            }
        }

        MessageSourceType(final int code) {
            this.code = code;
        }

    }

    public NfcTransportMessage(byte[] frame) {
        this.frame = frame;
    }

    public NfcTransportMessage(NfcCommandHandler.MessageType messageType, byte[] payload) {
        final byte[] typeBytes = VarIntUtil.encodeVarInt((byte) messageType.code);
        final int payloadLength = payload == null ? 0 : payload.length;
        final byte[] lengthBytes = VarIntUtil.encodeVarInt(payloadLength);
        // The size is one transaction byte, plus the type and length fields, plus the payload,
        // plus one checksum byte. For example, type 8 with a one-byte payload gives 1+1+1+1+1 = 5.
        this.frame = new byte[1 + typeBytes.length + lengthBytes.length + payloadLength + 1];

        int index = 0;

        // The pre-increment makes the copy start at index 1, which leaves byte 0 for the
        // transaction ID.
        System.arraycopy(typeBytes, 0, frame, ++index, typeBytes.length);
        index += typeBytes.length;
        System.arraycopy(lengthBytes, 0, frame, index, lengthBytes.length);
        index += lengthBytes.length;
        if (payload != null) {
            System.arraycopy(payload, 0, frame, index, payload.length);
        }
    }

    /**
     * Stores the XOR of all bytes but the last into the last byte and returns the same array, not
     * a copy.
     */
    public final byte[] updateChecksum() {
        byte checksum = 0x00;
        for (int i = 0; i < frame.length - 1; i++) {
            checksum ^= frame[i];
        }
        frame[frame.length - 1] = checksum;
        return frame;
    }

    public final int getMessageId() {
        return VarIntUtil.readVarInt(1, frame);
    }

    public final int getTransactionId() {
        if (frame == null) {
            return -1;
        } else {
            // Keeps the low 7 bits and drops the source bit. For example, 0x85 gives 5.
            return frame[0] & 0x07F;
        }
    }

    public final byte[] getPayload() {
        final byte[] message = frame;

        // The length field follows the type field. For the frame {0x05, 0x08, 0x01, 0x01, cs}, the
        // type takes 1 byte, so the offset is 2, the size is 1, messageLength is 1 and the payload
        // starts at 3.
        int lengthFieldSize = VarIntUtil.varIntLength(1 + VarIntUtil.varIntLength(1, message), message);
        int lengthFieldOffset = 1 + VarIntUtil.varIntLength(1, message);
        int messageLength = 0;
        if (lengthFieldSize == 1) {
            // A single length byte has bit 7 clear, so its raw value equals the decoded varint.
            messageLength = message[lengthFieldOffset];
        } else if (lengthFieldSize > 1) {
            messageLength = VarIntUtil.readVarInt(lengthFieldOffset, message);
        }

        if (messageLength > 0) {
            int start = 1 + VarIntUtil.varIntLength(1, message) + VarIntUtil.varIntLength(1 + VarIntUtil.varIntLength(1, message), message);
            // The payload must end before the checksum byte. In the example above, 1 > 5-1-3 is
            // false, so byte 3 is copied. A zero or overlong length returns null.
            if (messageLength > message.length - 1 - start) {
                return null;
            }
            byte[] payload = new byte[messageLength];
            System.arraycopy(message, start, payload, 0, messageLength);
            return payload;
        }
        return null;
    }

    public final void setTransactionId(int transactionId, MessageSourceType source) {
        // IDs outside 0 to 127 are ignored, and byte 0 stays as it was. For NONE, the plain ID is
        // written, which leaves bit 7 clear.
        if (transactionId >= 0 && transactionId <= 127) {
            byte id = (byte) (transactionId);
            frame[0] = id;
            if (source == MessageSourceType.COMPANION_APPLICATION) {
                id = (byte) (id | 0x80);
                frame[0] = id;
            } else if (source == MessageSourceType.GARMIN_DEVICE) {
                id = (byte) (id & 0x7F);
                frame[0] = id;
            }
        }
    }

    public final MessageSourceType getSource() {
        MessageSourceType source = MessageSourceType.NONE;
        if (frame != null && frame.length > 0) {
            source = (frame[0] & 0x80) == 0x80 ? MessageSourceType.COMPANION_APPLICATION : MessageSourceType.GARMIN_DEVICE;
        }
        return source;
    }


    @Override
    public final String toString() {
        String repr = "NfcTransportMessage " +
                "{" +
                "\n  source=" + getSource() +
                "\n  txnId =" + getTransactionId() +
                "\n  msgId =" + getMessageId();
        // if status command append the value
        if (getMessageId() == 8 && getPayload() != null) {
            // Message type 8 is treated as a status message, and a first payload byte of 1 means
            // APDU transfer is available.
            repr = repr + "\n  apdu transfer status = " + ((getPayload()[0] == 1) ? "available" : "unavailable");
        }
        // Building the text also recomputes the checksum and stores it in the frame through
        // updateChecksum.
        repr = repr + "\n  " + NfcUtil.toHexString(updateChecksum()) +
                "\n}";
        return repr;
    }
}
