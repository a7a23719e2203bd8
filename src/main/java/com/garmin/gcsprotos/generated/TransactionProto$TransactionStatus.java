/*
 * Assigns transaction status constants protobuf wire numbers 0 to 3; getNumber returns the value
 * fixed at construction for Internal.EnumLite.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum TransactionProto$TransactionStatus
    implements Internal.EnumLite
{
    OK(0),
    AUTHENTICATION_FAILURE(1),
    MESSAGE_FORMAT_FAILURE(2),
    TOO_MANY_SERVICE_REQUESTS(3);
  
  public final int value;
  
  private TransactionProto$TransactionStatus(int value) { this.value = value; }
  
  @Override
  public final int getNumber() { return value; }
}
