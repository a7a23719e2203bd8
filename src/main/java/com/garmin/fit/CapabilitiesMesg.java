package com.garmin.fit;

/**
 * capabilities, message 1. No field is read by the app; fields decode under their numbers.
 */
public class CapabilitiesMesg extends Mesg {

   public static final Mesg f = new Mesg("capabilities", 1);

   public CapabilitiesMesg(Mesg mesg) {
      super(mesg);
   }
}
