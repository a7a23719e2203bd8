/*
 * Extends Messenger with calls to set an integer mode and reset.
 */
package com.garmin.gfdi.core

import com.garmin.gfdi.Messenger

internal interface ConfigurableMessenger : Messenger {
  fun setMode(mode: Int)

  fun reset()
}
