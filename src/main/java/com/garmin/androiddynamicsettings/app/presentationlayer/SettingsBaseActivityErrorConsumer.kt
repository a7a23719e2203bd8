/*
 * Wraps a Kotlin function as an RxJava Consumer, forwarding each received Throwable to it.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import io.reactivex.functions.Consumer

class SettingsBaseActivityErrorConsumer(private val handler: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        handler.invoke(throwable)
    }
}
