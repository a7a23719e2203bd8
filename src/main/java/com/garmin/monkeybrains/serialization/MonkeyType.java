package com.garmin.monkeybrains.serialization;

import java.util.List;
import java.util.Map;

/**
 * An encapsulation of various datatypes that can be serialized to a Monkey DATA block
 */
public abstract class MonkeyType<T>
{

    /**
     * Get the serialized size of this MonkeyType
     */
    public abstract int c();

    /**
     * Get the current value represented by this MonkeyType
     * @return
     */
    public abstract T e();

    /**
     * Get the byte array representation of the this object
     * @return
     */
    public abstract byte[] d();

    /**The single-byte type identifier for the serialized type*/
    public final byte a;

    /**
     * Compare the values of two MonkeyTypes
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof MonkeyType))
        {
            return false;
        }

        //Protect against the Monkey FUMBLE for undefined types
        if(obj instanceof MonkeyNull)
        {
            // Checked before e() because MonkeyNull.e() returns null.
            return this instanceof MonkeyNull;
        }

        return this.e().equals( ((MonkeyType)obj).e() );
    }

    @Override
    public int hashCode()
    {
        // Must agree with equals, so it hashes the wrapped value from e().
        return e().hashCode();
    }

    /**
     * Wrap an object in the appropriate MonkeyType container for serialization
     * @param object
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> MonkeyType<?> b(T object)
    {
        // Chooses the smallest matching MonkeyType; any unsupported class becomes MonkeyNull.
        if(object==null)
        {
            return new MonkeyNull((byte)0x00);
        }

        if(object instanceof MonkeyType)
        {
            // Already-wrapped objects are returned as they are, not copied.
            return (MonkeyType)object;
        }
        if(object instanceof Integer)
        {
            return new MonkeyInt((Integer)object);
        }
        if(object instanceof Long)
        {
            // Longs in int range are written as 4-byte ints. For example, 5L becomes a MonkeyInt,
            // while 3000000000L stays a MonkeyLong.
            if(((Number)object).longValue()> Integer.MAX_VALUE || ((Number)object).longValue() < Integer.MIN_VALUE )
            {
                MonkeyLong mLong = new MonkeyLong((byte)0x0E);
                mLong.b = (Long)object;
                return mLong;
            }
            else
            {
                return new MonkeyInt(((Number)object).intValue());
            }

        }
        if(object instanceof Float)
        {
            return new MonkeyFloat((Float)object);
        }
        if(object instanceof Double)
        {
            // Written as a 4-byte float when the float is within 0.00001. 0.1 differs by about
            // 1.5e-9 and becomes a float; 1e300 overflows float and stays double, as does NaN.
            if(Math.abs(((Number)object).floatValue()-((Number)object).doubleValue())<.00001)
            {
                return new MonkeyFloat(((Number)object).floatValue());
            }
            MonkeyDouble mDouble = new MonkeyDouble((byte)0x0F);
            mDouble.b = (Double)object;
            return mDouble;
        }
        if(object instanceof Long)
        {
            return new MonkeyInt(((Long)object).intValue());
        }
        if(object instanceof String)
        {
            return new MonkeyString((String)object);
        }
        if(object instanceof List)
        {
            return new MonkeyArray((List)object);
        }
        if(object instanceof Boolean)
        {
            MonkeyBool mBool = new MonkeyBool((byte)0x09);
            mBool.b = (Boolean)object;
            return mBool;
        }
        if(object instanceof Map)
        {
            return new MonkeyHash((Map)object);
        }
        return new MonkeyNull((byte)0x00);
    }

    public MonkeyType(byte typeCode)
    {
        this.a = typeCode;
    }
}
