/*
 * Five-byte ack frame in the data-transfer family. Byte 0 packs sequence and connection id, the
 * outgoing constructor sets byte 1 to 2, byte 2 holds the ack type and byte 3 the error code, each
 * read through its enum.
 */
package com.garmin.android.monkeybrains.messages;

public class DataTransferAckMessage extends DataTransferMessageBase {
    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 5;
    }

    public DataTransferAckMessage(byte[] data) {
        super(data);
    }

    /**
     * Builds an outgoing ack. Sequence 15 fills the high nibble of byte 0, byte 2 stays 0 and so
     * reads as FIRST_PACKET, and byte 3 carries error.code. For example, CRC_MISMATCH gives data =
     * {0xF0, 2, 0, 2, 0}.
     */
    public DataTransferAckMessage(ErrorCode error) {
        setSequence(15);
        this.data[1] = 2;
        this.data[3] = (byte) error.code;
    }

    public enum AckType {
        FIRST_PACKET(0),
        DATA_TRANSMISSION(1),
        LAST_PACKET(2),
        ACK_REQUEST_RESPONSE(3),
        CAPABILITIES(4),
        ENCRYPTION_KEY(5);
        
        public final int code;

        AckType(int code) {
            this.code = code;
        }
    }

    public enum ErrorCode {
        SUCCESS(0),
        RESEND_FROM_SEQ(1),
        CRC_MISMATCH(2),
        TRANSFER_NOT_STARTED(3),
        INVALID_CONNECTION_ID(4),
        OUT_OF_MEMORY(5);
        
        public final int code;

        ErrorCode(int error) {
            this.code = error;
        }
    }

    /**
     * Bytes 1 to 5 map to their enum value; 0 and any other byte, negatives included, give
     * FIRST_PACKET.
     */
    public final AckType getAckType() {
        switch (this.data[2]) {
            case 1:
                return AckType.DATA_TRANSMISSION;
            case 2:
                return AckType.LAST_PACKET;
            case 3:
                return AckType.ACK_REQUEST_RESPONSE;
            case 4:
                return AckType.CAPABILITIES;
            case 5:
                return AckType.ENCRYPTION_KEY;
            default:
                return AckType.FIRST_PACKET;
        }
    }

    /**
     * Byte 3 uses the same scheme: 0 and any value outside 1 to 5 read as SUCCESS.
     */
    public final ErrorCode getErrorCode() {
        switch (this.data[3]) {
            case 1:
                return ErrorCode.RESEND_FROM_SEQ;
            case 2:
                return ErrorCode.CRC_MISMATCH;
            case 3:
                return ErrorCode.TRANSFER_NOT_STARTED;
            case 4:
                return ErrorCode.INVALID_CONNECTION_ID;
            case 5:
                return ErrorCode.OUT_OF_MEMORY;
            default:
                return ErrorCode.SUCCESS;
        }
    }
}
