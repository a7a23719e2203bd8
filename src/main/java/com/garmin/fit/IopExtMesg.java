package com.garmin.fit;

/**
 * IopExtMesg class
 */
public class IopExtMesg extends Mesg {

   /**
    * The iop_ext layout is one byte-typed data field, then checksum and pad, which use numbers 252
    * and 251 in every message here.
    */
   public static final Mesg f;
   static {
      // iop_ext
      f = new Mesg("iop_ext", 221);
         f.e(new Field("data", 0, 13, 1, 0, "", false, Profile.Type.BYTE));   

         f.e(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));   

         f.e(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));   

   }

   /**
    * Constructs a IopExtMesg instance from a given mesg
    */
   public IopExtMesg(final Mesg mesg) {
      super(mesg);
   }

   /**
    * Constructs a IopExtMesg instance from a given mesg; the extra argument is not used
    */
   public IopExtMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
