/*
 * Declares training_pages (number 14) as the static Mesg f and fills it once in the static
 * initializer with page settings: enabled and hidden flags, zone counts, display fields, name,
 * layout, order, screen type, visibility mode and visibility bits, then checksum and pad. Field
 * numbers start at 1 and skip 2, so they do not match the order of the f.e calls. Constructors
 * only pass their Mesg to the superclass.
 */
package com.garmin.fit;

/**
 * Implements the training_pages profile message.
 */
public class TrainingPagesMesg extends Mesg {

   public static final Mesg f = new Mesg("training_pages", 14);

   static {
      f.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("enabled", 1, 0, 1.0, 0.0, "", false,  Profile.Type.BOOL));
      f.e(new Field("num_zones", 3, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("field_zone", 4, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("field_display", 5, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_FIELD));
      f.e(new Field("name", 6, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      // field_display_ext pairs the DISPLAY_FIELD_EXTENDED profile type with a third argument of
      // 132, where field_display above uses 0.
      f.e(new Field("field_display_ext", 7, 132, 1.0, 0.0, "", false, Profile.Type.DISPLAY_FIELD_EXTENDED));
      f.e(new Field("layout", 8, 0, 1.0, 0.0, "", false, Profile.Type.TRAINING_PAGE_LAYOUT));
      f.e(new Field("order", 9, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("data_screen_type", 10, 0, 1.0, 0.0, "", false,  Profile.Type.DATA_SCREEN));
      f.e(new Field("visibility_mode", 11, 0, 1.0, 0.0, "", false, Profile.Type.VISIBILITY_MODE));
      f.e(new Field("hidden", 12, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("training_page_visibility_bits", 13, 10, 1.0, 0.0, "", false, Profile.Type.TRAINING_PAGE_VISIBILITY_BITS));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public TrainingPagesMesg(Mesg mesg) {
      super(mesg);
   }

   public TrainingPagesMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
