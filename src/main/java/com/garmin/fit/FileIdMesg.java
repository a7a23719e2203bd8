package com.garmin.fit;

/**
 * file_id, message 0: what a FIT file holds and who made it. It comes first in every file.
 */
public class FileIdMesg extends Mesg {

   public static final Mesg f = new Mesg("file_id", 0);

   static {
      f.e(new Field("type", 0, 0, 1.0, 0.0, "", false, Profile.Type.FILE));
      f.e(new Field("manufacturer", 1, 132, 1.0, 0.0, "", false, Profile.Type.MANUFACTURER));
      f.e(new Field("product", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // Subfield 0 reads product for one maker, subfield 1 for the maker's own devices; both are
      // picked by field 1, manufacturer.
      f.d.get(2).i.add(new SubField("favero_product", 132, 1.0, 0.0));
      f.d.get(2).i.get(0).b(1, 263L);
      f.d.get(2).i.add(new SubField("garmin_product", 132, 1.0, 0.0));
      f.d.get(2).i.get(1).b(1, 1L);
      f.d.get(2).i.get(1).b(1, 15L);
      f.d.get(2).i.get(1).b(1, 13L);
      f.d.get(2).i.get(1).b(1, 89L);
      f.e(new Field("serial_number", 3, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
      f.e(new Field("time_created", 4, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("number", 5, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      f.e(new Field("original_time_created", 7, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("product_name", 8, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
   }

   public FileIdMesg() {
      super(Factory.b(0));
   }

   public FileIdMesg(Mesg mesg) {
      super(mesg);
   }

   public FileIdMesg(Mesg mesg, int i) {
      super(mesg);
   }

   /**
    * Getter for TimeCreated field
    *
    * @return The 'time_created' field
    */
   public final DateTime t() {
      return r(k(4));
   }
}
