package com.garmin.fit;

public interface RoundInfo2MesgListener {

   /**
    * Implementations receive each RoundInfo2Mesg through this single method.
    */
   public void c(final RoundInfo2Mesg mesg);

}
