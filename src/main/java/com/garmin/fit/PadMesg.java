/*
 * Creates the static definition of message 105, pad, at class load and adds no fields to it.
 */
package com.garmin.fit;

public class PadMesg extends Mesg {

   public static final Mesg f;

   static {
      // pad
      f = new Mesg("pad", 105);
   }

   public PadMesg(Mesg mesg) {
      super(mesg);
   }

   public PadMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
