/*
 * Two response statuses, OK at 0 and ERROR_ALERT_FAILED at 1, each exposing its protobuf number
 * through getNumber and the public value field.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum EmergencyAssistanceProto$EmergencyAssistanceResponseStatus implements Internal.EnumLite {
    OK(0),
    ERROR_ALERT_FAILED(1);

    public final int value;

    private EmergencyAssistanceProto$EmergencyAssistanceResponseStatus(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
