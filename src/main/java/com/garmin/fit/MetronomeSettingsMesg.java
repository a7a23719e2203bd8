/*
 * Builds the shared metronome_settings Mesg template f, numbered 152, once in a static initializer
 * with seven Field objects; both constructors only hand a Mesg to the superclass and add no
 * instance state of their own.
 */
package com.garmin.fit;

public class MetronomeSettingsMesg extends Mesg {
   /**
    * Because f is public, static and final, one template per class is shared by all callers and
    * the reference is never reassigned.
    */
   public static final Mesg f;

   static {
      // metronome_settings
      f = new Mesg("metronome_settings", 152);
      f.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("enabled", 0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("cadence", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("frequency", 2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("alerts", 3, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public MetronomeSettingsMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used
   public MetronomeSettingsMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
