package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

/**
 * Purchase receipt vendors whose numbers skip 2. The third constant therefore has ordinal 2 but
 * wire number 3, and getNumber returns 3.
 */
public enum MobileAppStore$PurchaseReceipt$Vendor implements Internal.EnumLite {
  APPLE(0),
  RESEARCH_IN_MOTION(1),
  GARMIN(3),
  GOOGLE(4);
  
  public final int number;
  
  MobileAppStore$PurchaseReceipt$Vendor(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
