/*
 * Exception for an unexpected command byte, shown in its message.
 */
package com.garmin.android.ancs

class ANCSInvalidCommandException(commandID: Byte) : Exception("Invalid command: $commandID")
