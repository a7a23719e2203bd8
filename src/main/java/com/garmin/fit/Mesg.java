package com.garmin.fit;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A FIT message: its name, global number (b_3), local number (c) and fields (d, also named
 * fields). Each message class keeps a template (its static f) that lists every field of the
 * message without values; a message made from it sets and reads values by field number.
 */
public class Mesg {

   public final String name;
   public int b_3;
   public int c;
   public final ArrayList<Field> d;
   public final ArrayList<Field> fields;

   public Mesg(String name, int num) {
      this.name = name;
      this.b_3 = num;
      this.c = 0;
      this.d = new ArrayList<>();
      this.fields = this.d;
   }

   /**
    * A copy of mesg with its own fields and values; a null mesg gives an empty unknown message.
    */
   public Mesg(Mesg mesg) {
      this.d = new ArrayList<>();
      this.fields = this.d;
      if (mesg == null) {
         this.name = "unknown";
         this.b_3 = 0xFFFF;
         return;
      }
      this.name = mesg.name;
      this.b_3 = mesg.b_3;
      this.c = mesg.c;
      for (Field field : mesg.d) {
         this.d.add(new Field(field));
      }
   }

   public final void e(Field field) {
      this.d.add(field);
   }

   public final void addField(Field field) {
      e(field);
   }

   public final Field getField(int num) {
      for (Field field : this.d) {
         if (field.number == num) {
            return field;
         }
      }
      return null;
   }

   /** Sets the local message number it is written under. */
   public final void q(int localNum) {
      this.c = localNum;
   }

   /**
    * The first value of field num with the field's scale and offset applied (raw / scale -
    * offset), or null when the field has no value.
    */
   private Object get(int num) {
      Field field = getField(num);
      if (field == null || field.a.isEmpty()) {
         return null;
      }
      Object raw = field.a.get(0);
      if (!(raw instanceof Number) || (field.scale == 1.0 && field.offset == 0.0)) {
         return raw;
      }
      return ((Number) raw).doubleValue() / field.scale - field.offset;
   }

   public final Byte h(int num) {
      Object value = get(num);
      return value instanceof Number ? ((Number) value).byteValue() : null;
   }

   public final Float i(int num) {
      Object value = get(num);
      return value instanceof Number ? ((Number) value).floatValue() : null;
   }

   public final Integer j(int num) {
      Object value = get(num);
      return value instanceof Number ? ((Number) value).intValue() : null;
   }

   public final Long k(int num) {
      Object value = get(num);
      return value instanceof Number ? ((Number) value).longValue() : null;
   }

   public final Short l(int num) {
      Object value = get(num);
      return value instanceof Number ? ((Number) value).shortValue() : null;
   }

   public final String m(int num) {
      Object value = get(num);
      return value == null ? null : value.toString();
   }

   public final Byte getFieldByteValue(int num) {
      return h(num);
   }

   public final Integer getFieldIntegerValue(int num) {
      return j(num);
   }

   public final Long getFieldLongValue(int num) {
      return k(num);
   }

   public final Short getFieldShortValue(int num) {
      return l(num);
   }

   public final String getFieldStringValue(int num) {
      return m(num);
   }

   /**
    * Sets field num to value, given in the field's units: stored raw as (value + offset) * scale.
    * subFieldIndex picks a subfield's type, scale and offset; 65535 (or any index it hasn't)
    * means the field itself. A null value clears the field. A number the message's profile
    * doesn't list is not set.
    */
   public final void p(int num, int subFieldIndex, Object value) {
      Field field = getField(num);
      if (field == null) {
         return;
      }
      field.a.clear();
      if (value == null) {
         return;
      }
      SubField subField = field.getSubField(subFieldIndex);
      int type = subField != null ? subField.type : field.type;
      double scale = subField != null ? subField.scale : field.scale;
      double offset = subField != null ? subField.offset : field.offset;
      int base = type & 0x1F;

      if (base == (FieldDefinition.STRING & 0x1F)) {
         field.a.add(value.toString());
      } else if (value instanceof Number) {
         Number number = (Number) value;
         boolean plain = scale == 1.0 && offset == 0.0;
         if (base == (FieldDefinition.FLOAT32 & 0x1F)) {
            field.a.add((float) (plain ? number.doubleValue() : (number.doubleValue() + offset) * scale));
         } else if (base == (FieldDefinition.FLOAT64 & 0x1F)) {
            field.a.add(plain ? number.doubleValue() : (number.doubleValue() + offset) * scale);
         } else if (plain && !(value instanceof Float) && !(value instanceof Double)) {
            field.a.add(number.longValue());
         } else {
            field.a.add(Math.round((number.doubleValue() + offset) * scale));
         }
      } else if (value instanceof Boolean) {
         field.a.add((Boolean) value ? 1L : 0L);
      } else {
         throw new FitRuntimeException("Can't set field " + num + " of " + this.name + " to " + value);
      }
   }

   public final DateTime r(Long timestamp) {
      return timestamp == null ? null : new DateTime(timestamp);
   }

   /**
    * Writes the data record of this message under def (its own definition when null): the
    * header byte, then each defined field's bytes, invalid where the message has no value.
    */
   public final void s(OutputStream out, MesgDefinition def) {
      if (def == null) {
         def = new MesgDefinition(this);
      }
      try {
         out.write(def.b_3 & 0x0F);
         for (FieldDefinition fieldDef : def.d) {
            Field field = getField(fieldDef.num);
            fieldDef.write(out, field == null ? null : field.a, def.arch == 1);
         }
      } catch (IOException e) {
         throw new FitRuntimeException(e);
      }
   }
}
