/*
 * Defines voice_assistant_settings in a static Mesg filled once at class initialization: three
 * BOOL flags for local, phone and gesture assistant use, and a language_locale of type
 * LANGUAGE_DIALECT, then checksum and pad. It has no timestamp, and the constructors only forward
 * their Mesg to the superclass.
 */
package com.garmin.fit;

/**
 * Implements the voice_assistant_settings FIT Global Message.
 */
public class VoiceAssistantSettingsMesg extends Mesg {

   public static final Mesg definition = new Mesg("voice_assistant_settings", 466);

   static {
      // local_assistant_enabled
      definition.e(new Field("local_assistant_enabled", 0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      // phone_assistant_enabled
      definition.e(new Field("phone_assistant_enabled", 1, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      // gesture_enabled
      definition.e(new Field("gesture_enabled", 2, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      // language_locale
      definition.e(new Field("language_locale", 3, 0, 1.0, 0.0, "", false, Profile.Type.LANGUAGE_DIALECT));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VoiceAssistantSettingsMesg(final Mesg mesg) {
      super(mesg);
   }

   public VoiceAssistantSettingsMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
