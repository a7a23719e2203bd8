/*
 * Turns a FIT stream into typed callbacks: c(in) hands the stream to Decode.read with this
 * broadcaster as the MesgListener, and a(mesg) receives each data message. a picks a listener list
 * by the global message number b_3, wraps the message in its class through the copying
 * constructor, and calls every listener on that list in registration order. Callers fill the
 * public lists before calling c. Messages whose number has no case, such as record (20), reach no
 * listener.
 */
package com.garmin.fit;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a FIT stream through its Decode and hands each message, as its own class, to the
 * listeners registered for that message.
 */
public class MesgBroadcaster implements MesgListener {

   public final Decode a;

   /**
    * One list per message type, read only by the case in a() for that type's number: f for 0, g
    * for 49, Y2 for 190, and so on.
    */
   public final ArrayList<FileIdMesgListener> f = new ArrayList<>();
   public final ArrayList<FileCreatorMesgListener> g = new ArrayList<>();
   public final ArrayList<RoundInfoMesgListener> Y2 = new ArrayList<>();
   public final ArrayList<PlayerHoleStatsMesgListener> Z2 = new ArrayList<>();
   public final ArrayList<GuestRoundInfoMesgListener> a3 = new ArrayList<>();
   public final ArrayList<CourseHoleInfoMesgListener> b3 = new ArrayList<>();
   public final ArrayList<RoundResultsMesgListener> c3 = new ArrayList<>();
   public final ArrayList<RoundInfo2MesgListener> d3 = new ArrayList<>();
   public final ArrayList<ShotInfoMesgListener> e3 = new ArrayList<>();

   public MesgBroadcaster(Decode decode) {
      this.a = decode;
   }

   /**
    * Decodes the stream; listeners are called while it is read, in file order.
    */
   public final void c(InputStream in) {
      this.a.read(in, this);
   }

   @Override
   public final void a(Mesg mesg) {
      // Only the global number chooses the case; the local number c plays no part.
      switch (mesg.b_3) {
         case 0: {
            // One wrapper is built per message and handed to every listener on the list, so a
            // change one listener makes is seen by the listeners after it; the wrapper gets its
            // own field list, built with new Field for each field of the decoded Mesg.
            FileIdMesg m = new FileIdMesg(mesg);
            for (FileIdMesgListener listener : this.f) listener.onMesg(m);
            break;
         }
         case 49: {
            FileCreatorMesg m = new FileCreatorMesg(mesg);
            for (FileCreatorMesgListener listener : this.g) listener.onMesg(m);
            break;
         }
         case 190: {
            RoundInfoMesg m = new RoundInfoMesg(mesg);
            for (RoundInfoMesgListener listener : this.Y2) listener.onMesg(m);
            break;
         }
         case 191: {
            RoundResultsMesg m = new RoundResultsMesg(mesg);
            for (RoundResultsMesgListener listener : this.c3) listener.onMesg(m);
            break;
         }
         case 192: {
            CourseHoleInfoMesg m = new CourseHoleInfoMesg(mesg);
            for (CourseHoleInfoMesgListener listener : this.b3) listener.onMesg(m);
            break;
         }
         case 193: {
            PlayerHoleStatsMesg m = new PlayerHoleStatsMesg(mesg);
            for (PlayerHoleStatsMesgListener listener : this.Z2) listener.onMesg(m);
            break;
         }
         case 194: {
            ShotInfoMesg m = new ShotInfoMesg(mesg);
            for (ShotInfoMesgListener listener : this.e3) listener.onMesg(m);
            break;
         }
         case 286: {
            RoundInfo2Mesg m = new RoundInfo2Mesg(mesg);
            for (RoundInfo2MesgListener listener : this.d3) listener.onMesg(m);
            break;
         }
         case 433: {
            GuestRoundInfoMesg m = new GuestRoundInfoMesg(mesg);
            for (GuestRoundInfoMesgListener listener : this.a3) listener.onMesg(m);
            break;
         }
         // Unlisted numbers are dropped with no error.
         default:
            break;
      }
   }
}
