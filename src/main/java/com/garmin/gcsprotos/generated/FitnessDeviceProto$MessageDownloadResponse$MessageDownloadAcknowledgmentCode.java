/*
 * Uses the same three codes and numbers as the message-ack response code enum, but as a separate
 * type, so a constant of one cannot stand in for the other.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$MessageDownloadResponse$MessageDownloadAcknowledgmentCode implements Internal.EnumLite {
    OK(0),
    UNAUTHORIZED(1),
    FAILURE(2);

    public final int value;

    private FitnessDeviceProto$MessageDownloadResponse$MessageDownloadAcknowledgmentCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
