package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

/**
 * Service reply status codes 0 to 11. OK is 0 and the rest name failures, such as missing
 * parameters at 2, internal error at 9 and service time-out at 11, each returned by getNumber.
 */
public enum ResponseTypesProto$ServiceStatus implements Internal.EnumLite {
  OK(0),
  PROVIDER_UNAVAILABLE(1),
  MISSING_PARAMETERS(2),
  OUT_OF_RANGE_VALUES(3),
  UNKNOWN_SERVICE(4),
  NOT_AUTHORIZED_AT_LOCATION(5),
  DATA_UNAVAILABLE(6),
  UNHANDLED_EXCEPTION(7),
  INVALID_INPUT(8),
  INTERNAL_ERROR(9),
  BAD_PROVIDER(10),
  SERVICE_TIME_OUT(11);
  
  public final int number;
  
  ResponseTypesProto$ServiceStatus(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
