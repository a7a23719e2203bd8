/*
 * Defines, once at class load, the static layout of message 254, pages_map: an indexed entry with
 * a UINT8 map value, a default_to_last flag, then checksum and pad.
 */
package com.garmin.fit;

public class PagesMapMesg extends Mesg {

   public static final Mesg f;

   static {
      // pages_map
      f = new Mesg("pages_map", 254);
      f.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      // map is unscaled, so each stored byte reads as 0 to 255.
      f.addField(new Field("map", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.addField(new Field("default_to_last", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public PagesMapMesg(Mesg mesg) {
      super(mesg);
   }

   public PagesMapMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
