/*
 * Builds the shared morning_report_settings Mesg template f, numbered 373, once in a static
 * initializer with eleven Field objects; both constructors only forward a Mesg to the superclass
 * and keep no state of their own.
 */
package com.garmin.fit;

public class MorningReportSettingsMesg extends Mesg {
   public static final Mesg f;

   static {
      // morning_report_settings
      f = new Mesg("morning_report_settings", 373);
      f.e(new Field("enabled", 0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      // cards and theme take the profile's own MORNING_REPORT_CARD_TYPE and MORNING_REPORT_THEME
      // types, not a plain integer type.
      f.e(new Field("cards", 1, 0, 1.0, 0.0, "", false, Profile.Type.MORNING_REPORT_CARD_TYPE));
      f.e(new Field("theme", 2, 0, 1.0, 0.0, "", false, Profile.Type.MORNING_REPORT_THEME));
      f.e(new Field("custom_messages_enabled", 3, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      // The five custom_message entries differ only in their name and their second argument, 4
      // through 8, and all use Profile.Type.STRING.
      f.e(new Field("custom_message_one", 4, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      f.e(new Field("custom_message_two", 5, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      f.e(new Field("custom_message_three", 6, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      f.e(new Field("custom_message_four", 7, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      f.e(new Field("custom_message_five", 8, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public MorningReportSettingsMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used
   public MorningReportSettingsMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
