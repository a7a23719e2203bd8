/*
 * Declares an empty GDI auth class with a no-argument constructor.
 */
package com.garmin.pairing.setup.delegate.gdi

public class SetupGdiGarminAuthImpl()
