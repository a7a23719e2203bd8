/*
 * Builds the shared multisport_leg Mesg template f, numbered 144, once in a static initializer
 * with seven Field objects named for a leg's sport, sub sport, sport event and name; both
 * constructors only forward a Mesg to the superclass.
 */
package com.garmin.fit;

public class MultisportLegMesg extends Mesg {
   public static final Mesg f;

   static {
      // multisport_leg
      f = new Mesg("multisport_leg", 144);
      f.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("leg_sport", 0, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      f.e(new Field("leg_sub_sport", 1, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
      f.e(new Field("leg_sport_event", 2, 0, 1.0, 0.0, "", false, Profile.Type.SPORT_EVENT));
      // leg_name is the only Profile.Type.STRING field of this template.
      f.e(new Field("leg_name", 3, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public MultisportLegMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used
   public MultisportLegMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
