package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

/**
 * Paired device authorize reply status. OK is 0, 1 rejects the base device credentials, and 2
 * rejects the paired device credentials.
 */
public enum PairedDeviceAuth$PairedDeviceAuthorizeResponse$Status implements Internal.EnumLite {
  OK(0),
  INVALID_BASE_DEVICE_CREDENTIALS(1),
  INVALID_PAIRED_DEVICE_CREDENTIALS(2);
  
  public final int number;
  
  PairedDeviceAuth$PairedDeviceAuthorizeResponse$Status(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
