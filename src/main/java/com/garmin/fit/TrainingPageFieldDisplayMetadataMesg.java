/*
 * Sets up the static Mesg f for training_page_field_display_metadata (number 463) once, in the
 * static initializer, with a message index, a parent_index sharing the MESSAGE_INDEX profile type,
 * a field display index and a data byte field, then checksum and pad; the constructors take an
 * existing Mesg and never read f.
 */
package com.garmin.fit;

public class TrainingPageFieldDisplayMetadataMesg extends Mesg {

   public static final Mesg f = new Mesg("training_page_field_display_metadata", 463);

   static {
      f.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("parent_index", 0, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("field_display_index", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("data", 2, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public TrainingPageFieldDisplayMetadataMesg(Mesg mesg) {
      super(mesg);
   }

   public TrainingPageFieldDisplayMetadataMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
