package com.garmin.applicationevents.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives broadcasts and hands each one with an action to the observer.
 */
internal class BroadcastObserver(private val observer: (Broadcast.ReceivedEvent) -> Unit) {

    /**
     * Each receiver is created on first access only.
     */
    private val localReceiver by lazy { LocalBroadcastReceiver(observer) }

    private val globalReceiver by lazy { GlobalBroadcastReceiver(observer) }

    /**
     * Local Broadcast receiver. Invoked by the sender to the exact receiver.
     */
    private class LocalBroadcastReceiver(private val observer: (Broadcast.ReceivedEvent) -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run action@{
                // Intents with a null or empty action are dropped and never reach the observer.
                if(getAction().isNullOrEmpty()){
                    return@action
                }

                // Extras may be null and are passed on as received.
                observer(Broadcast.ReceivedEvent(getAction(), getExtras()))
            }
        }
    }

    /**
     * Global  Broadcast receiver, invoked for any matching broadcast in the system.
     */
    private class GlobalBroadcastReceiver(private val observer: (Broadcast.ReceivedEvent) -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run action@{
                // Filters the same way as the local receiver.
                if(getAction().isNullOrEmpty()){
                    return@action
                }

                observer(Broadcast.ReceivedEvent(getAction(), getExtras()))
            }
        }
    }
}
