/*
 * Defines video_title in a static Mesg with the same three data fields as video_description
 * (message_index, message_count and text), plus checksum and pad. Only the name and the number
 * given to Mesg set the two apart.
 */
package com.garmin.fit;

/**
 * Implements the video_title FIT Global Message.
 */
public class VideoTitleMesg extends Mesg {

   public static final Mesg definition = new Mesg("video_title", 185);

   static {
      // message_index
      definition.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      // message_count
      definition.e(new Field("message_count", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // text
      definition.e(new Field("text", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VideoTitleMesg(final Mesg mesg) {
      super(mesg);
   }

   public VideoTitleMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
