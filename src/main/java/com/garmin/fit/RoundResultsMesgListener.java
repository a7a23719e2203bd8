package com.garmin.fit;

public interface RoundResultsMesgListener {

   /**
    * Implementations receive each RoundResultsMesg through this single method.
    */
   public void onMesg(final RoundResultsMesg mesg);

}
