/*
 * Builds the static definition of message 293, payment_user_behavior, when the class loads. A
 * timestamp is followed by an event code, several fields typed by their own profile enums, card
 * counts, two time values, card-list strings, and checksum and pad. No field is scaled or offset,
 * so every value decodes as stored.
 */
package com.garmin.fit;

public class PaymentUserBehaviorMesg extends Mesg {

   public static final Mesg f;

   static {
      // payment_user_behavior
      f = new Mesg("payment_user_behavior", 293);
      f.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // payment_event uses base-type code 140 with profile type UINT32Z.
      f.addField(new Field("payment_event", 0, 140, 1.0D, 0.0D, "", false, Profile.Type.UINT32Z));
      f.addField(new Field("payment_popup", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.PAYMENT_POPUP));
      f.addField(new Field("wallet_status", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.WALLET_STATUS));
      f.addField(new Field("payment_entry_point", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.PAYMENT_ENTRY_POINT));
      f.addField(new Field("card_type", 4, 0, 1.0D, 0.0D, "", false, Profile.Type.CARD_TYPE));
      // Card counts are unscaled UINT8 values, limited to 0 to 255.
      f.addField(new Field("active_card_count", 5, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.addField(new Field("inactive_card_count", 6, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.addField(new Field("transit_provider", 7, 0, 1.0D, 0.0D, "", false, Profile.Type.TRANSIT_PROVIDER));
      // topup_time and transaction_time are typed as plain UINT32 with no units, not DATE_TIME as
      // timestamp is.
      f.addField(new Field("topup_time", 8, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      f.addField(new Field("transaction_time", 9, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      f.addField(new Field("express_status", 10, 0, 1.0D, 0.0D, "", false, Profile.Type.EXPRESS_STATUS));
      // alipay_state and wechatpay_state use base-type code 2, the code the UINT8 counts use,
      // while the other profile-enum fields here use code 0.
      f.addField(new Field("alipay_state", 11, 2, 1.0D, 0.0D, "", false, Profile.Type.ALIPAY_STATE));
      // The card lists are STRING fields with base-type code 7, so they hold text rather than
      // repeated numbers.
      f.addField(new Field("active_card_list", 12, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      f.addField(new Field("inactive_card_list", 13, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      f.addField(new Field("wechatpay_state", 14, 2, 1.0D, 0.0D, "", false, Profile.Type.WECHATPAY_STATE));
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public PaymentUserBehaviorMesg(Mesg mesg) {
      super(mesg);
   }

   public PaymentUserBehaviorMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
