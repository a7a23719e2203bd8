package com.garmin.fit;

/**
 * Receives each definition message, as Decode reads it.
 */
public interface MesgDefinitionListener {
   void b(MesgDefinition mesgDef);
}
