/*
 * Creates the GDI auth implementation and returns it typed as Any.
 */
package com.garmin.pairing.setup.delegate.gdi

internal fun newGdiGarminAuthImpl(): Any = SetupGdiGarminAuthImpl()
