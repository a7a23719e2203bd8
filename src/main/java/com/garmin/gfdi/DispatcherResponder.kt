package com.garmin.gfdi

/** The responder that the dispatcher hands to request listeners. */
typealias DispatcherResponder = Responder
