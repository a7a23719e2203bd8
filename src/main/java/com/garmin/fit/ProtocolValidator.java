package com.garmin.fit;

/**
 * Says whether a definition (a) or a message (b) can be written under a protocol version.
 */
interface ProtocolValidator {
   boolean a(MesgDefinition mesgDef);

   boolean b(Mesg mesg);
}
