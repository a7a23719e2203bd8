/*
 * Acknowledgment codes for an OAuth file upload reply. OK is 0 and FAIL is 7, while 1 to 6 name
 * content, token, consumer, timestamp, nonce or signature rejections.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessProto$FileUploadOAuthResponse$OAuthAcknowledgmentCode implements Internal.EnumLite {
  OK(0),
  INVALID_CONTENT(1),
  INVALID_TOKEN(2),
  INVALID_CONSUMER(3),
  OAUTH_EXPIRED_TIMESTAMP(4),
  OAUTH_NONCE_ALREADY_USED(5),
  INVALID_OAUTH_SIGNATURE(6),
  FAIL(7);
  
  public final int number;
  
  FitnessProto$FileUploadOAuthResponse$OAuthAcknowledgmentCode(int value) {
    this.number = value;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }

}
