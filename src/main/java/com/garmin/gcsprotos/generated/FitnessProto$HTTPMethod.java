/*
 * HTTP verbs as wire numbers. POST, not GET, holds 0, so an encoded zero decodes to POST.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$HTTPMethod implements Internal.EnumLite {
  POST(0),
  GET(1),
  PUT(2),
  DELETE(3);
  
  public final int number;
  
  FitnessProto$HTTPMethod(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
