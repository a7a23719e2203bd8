/*
 * Declares no methods; implementers share only this type.
 */
package com.garmin.android.music;

public interface IMusicControlTransport { }
