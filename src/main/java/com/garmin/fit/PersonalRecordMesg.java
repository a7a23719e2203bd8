/*
 * Builds, at class load, the static definition of message 114, personal_record. Several generic
 * UINT32 fields get subfields that pick a name and scale from the value of field number 0,
 * category. Subfields are attached by list index right after each parent is added, so indices
 * follow insertion order. Moving or inserting an addField call would attach subfields to the wrong
 * field.
 */
package com.garmin.fit;

public class PersonalRecordMesg extends Mesg {

   public static final Mesg f;

   static {
      // personal_record
      f = new Mesg("personal_record", 114);
      f.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      f.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.addField(new Field("category", 0, 132, 1.0D, 0.0D, "", false, Profile.Type.PERSONAL_RECORD));
      f.addField(new Field("sport", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.SPORT));
      f.addField(new Field("duration", 2, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      // Index 4 is duration, the fifth field added after message_index, timestamp, category and
      // sport.
      f.fields.get(4).subFields.add(new SubField("duration_distance", 134, 100.0D, 0.0D));
      // addMap(0, 0) selects duration_distance when field number 0, category, holds 0. Its scale
      // of 100 turns a raw 500000 into 5000.
      f.fields.get(4).subFields.get(0).addMap(0, 0L);
      f.fields.get(4).subFields.add(new SubField("duration_time", 134, 1000.0D, 0.0D));
      f.fields.get(4).subFields.get(1).addMap(0, 1L);
      // duration_time covers category values 1, 2 and 3. Its scale of 1000 turns a raw 65000 into
      // 65.
      f.fields.get(4).subFields.get(1).addMap(0, 2L);
      f.fields.get(4).subFields.get(1).addMap(0, 3L);
      f.addField(new Field("tolerance_min", 3, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      // Index 5 is tolerance_min. It has only a distance subfield, so for category values other
      // than 0 the parent field's name and scale of 1 remain.
      f.fields.get(5).subFields.add(new SubField("tolerance_min_distance", 134, 100.0D, 0.0D));
      f.fields.get(5).subFields.get(0).addMap(0, 0L);
      f.addField(new Field("tolerance_max", 4, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      // Index 6 is tolerance_max, mapped the same way as tolerance_min.
      f.fields.get(6).subFields.add(new SubField("tolerance_max_distance", 134, 100.0D, 0.0D));
      f.fields.get(6).subFields.get(0).addMap(0, 0L);
      f.addField(new Field("result", 5, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      // Index 7 is result. It has one subfield per category value from 0 to 3, with value 0 here
      // meaning time, unlike duration, where 0 means distance.
      f.fields.get(7).subFields.add(new SubField("result_time", 134, 1000.0D, 0.0D));
      f.fields.get(7).subFields.get(0).addMap(0, 0L);
      f.fields.get(7).subFields.add(new SubField("result_distance", 134, 100.0D, 0.0D));
      f.fields.get(7).subFields.get(1).addMap(0, 1L);
      // Ascent and power subfields keep scale 1, so they rename the value without rescaling it.
      f.fields.get(7).subFields.add(new SubField("result_ascent", 134, 1.0D, 0.0D));
      f.fields.get(7).subFields.get(2).addMap(0, 2L);
      f.fields.get(7).subFields.add(new SubField("result_power", 134, 1.0D, 0.0D));
      f.fields.get(7).subFields.get(3).addMap(0, 3L);
      // flags sits at index 8 with no subfields, which is why result_min's subfields use index 9.
      f.addField(new Field("flags", 6, 140, 1.0D, 0.0D, "", false, Profile.Type.PR_FLAGS));
      f.addField(new Field("result_min", 7, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      // result_min repeats result's four mappings and scales: for example, under category 1, a raw
      // 150000 becomes 1500.
      f.fields.get(9).subFields.add(new SubField("result_min_time", 134, 1000.0D, 0.0D));
      f.fields.get(9).subFields.get(0).addMap(0, 0L);
      f.fields.get(9).subFields.add(new SubField("result_min_distance", 134, 100.0D, 0.0D));
      f.fields.get(9).subFields.get(1).addMap(0, 1L);
      f.fields.get(9).subFields.add(new SubField("result_min_ascent", 134, 1.0D, 0.0D));
      f.fields.get(9).subFields.get(2).addMap(0, 2L);
      f.fields.get(9).subFields.add(new SubField("result_min_power", 134, 1.0D, 0.0D));
      f.fields.get(9).subFields.get(3).addMap(0, 3L);
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public PersonalRecordMesg(Mesg mesg) {
      super(mesg);
   }

   public PersonalRecordMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
