/*
 * Plain file upload acknowledgment with four codes. FAIL is 3 here but 7 in the OAuth variant, so
 * the two enums cannot be swapped by number.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$FileUploadResponse$AcknowledgmentCode implements Internal.EnumLite {
  OK(0),
  INVALID_CONTENT(1),
  INVALID_TOKEN(2),
  FAIL(3);
  
  public final int number;
  
  FitnessProto$FileUploadResponse$AcknowledgmentCode(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
