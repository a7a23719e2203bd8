/*
 * Defines voice_user_behavior in a static Mesg: a timestamp in seconds and three UINT16 counters,
 * named for voice assistant use and for incoming and outgoing Bluetooth calls, followed by
 * checksum and pad. Because each counter is UINT16, a count must fit in 16 bits to be stored.
 */
package com.garmin.fit;

/**
 * Implements the voice_user_behavior FIT Global Message.
 */
public class VoiceUserBehaviorMesg extends Mesg {

   public static final Mesg definition = new Mesg("voice_user_behavior", 374);

   static {
      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      // voice_assistant_count
      definition.e(new Field("voice_assistant_count", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // incoming_bluetooth_call_count
      definition.e(new Field("incoming_bluetooth_call_count", 1, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // outgoing_bluetooth_call_count
      definition.e(new Field("outgoing_bluetooth_call_count", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VoiceUserBehaviorMesg(final Mesg mesg) {
      super(mesg);
   }

   public VoiceUserBehaviorMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
