/*
 * Builds the shared mtb_settings Mesg template f, numbered 309, once in a static initializer with
 * six Field objects, three of them Profile.Type.BOOL; both constructors only forward a Mesg to the
 * superclass.
 */
package com.garmin.fit;

public class MtbSettingsMesg extends Mesg {
   public static final Mesg f;

   static {
      // mtb_settings
      f = new Mesg("mtb_settings", 309);
      // message_index takes Profile.Type.MESSAGE_INDEX here, as it does in the metronome_settings
      // and multisport_leg templates.
      f.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("fork_preview_enabled", 0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("grit_flow_jump_recording_enabled", 1, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("jump_alerts_enabled", 2, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public MtbSettingsMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used
   public MtbSettingsMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
