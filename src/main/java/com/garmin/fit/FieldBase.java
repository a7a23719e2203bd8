package com.garmin.fit;

import java.util.ArrayList;

/**
 * What every field of a FIT message has: its values (a) and its description, which Field gives.
 * Values are held raw, as they are stored in a file: integers as Long, floats as Float or Double,
 * strings as String.
 */
public abstract class FieldBase {

   public ArrayList<Object> a;

   public FieldBase() {
      this.a = new ArrayList<>();
   }

   /**
    * Copies the values of field; a null field leaves them for the subclass to set.
    */
   public FieldBase(FieldBase field) {
      if (field != null) {
         this.a = new ArrayList<>(field.a);
      }
   }

   public abstract int getType();

   public abstract double getScale();

   public abstract double getOffset();

   public abstract String getName();

   public abstract SubField getSubField(int i);
}
