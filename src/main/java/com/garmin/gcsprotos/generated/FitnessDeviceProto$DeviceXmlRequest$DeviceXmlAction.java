/*
 * XMLUPD and SWCHK map to protobuf numbers 0 and 1; getNumber returns the value each constant
 * stores.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$DeviceXmlRequest$DeviceXmlAction implements Internal.EnumLite {
    XMLUPD(0),
    SWCHK(1);

    public final int value;

    private FitnessDeviceProto$DeviceXmlRequest$DeviceXmlAction(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
