package com.garmin.function

/** Takes one value and acts on it (the callbacks of the NFC and passcode code). */
fun interface Consumer<in T> {
    fun accept(t: T)
}
