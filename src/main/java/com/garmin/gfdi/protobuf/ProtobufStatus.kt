package com.garmin.gfdi.protobuf

/**
 * Status of one chunk of a protobuf message, as sent in the chunk's acknowledgement; [v] is the byte on the wire.
 */
enum class ProtobufStatus(val v: Int) {
    NO_ERROR(0),
    UNKNOWN_REQUEST_ID(1),
    DUPLICATE_PACKET(2),
    MISSING_PACKET(3),
    EXCEEDED_PROTOBUF_LENGTH(4),
    PARSE_ERROR(5),
    UNKNOWN_PROTOBUF_MESSAGE(6),
}
