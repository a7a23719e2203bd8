/*
 * Declares a final class with no members, so instances carry no state.
 */
package com.garmin.pairing.setup.connection

class SetupState
