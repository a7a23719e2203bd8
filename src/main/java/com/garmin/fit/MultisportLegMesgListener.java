package com.garmin.fit;

/**
 * Implement this interface if you want to handle multisport_leg messages.
 */
public interface MultisportLegMesgListener
{
   /**
    * a() takes no argument; implementers receive no message object.
    */
   public void a();
}
