/*
 * Posts a message only when its type has at least one listener. fireEvent gets from EventBus.d the
 * list of classes for the message's class. While holding the bus's lock, it looks up each class in
 * eventBus.a and stops at the first non-empty list. Only then does it hand the message to e;
 * otherwise the message is dropped silently.
 */
package com.garmin.android.lib.base;

import androidx.annotation.Keep;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class EventBridge {

    public static void fireEvent(Object message) {
        EventBus eventBus = EventBus.b();

        // A null message throws NullPointerException here, before any lookup.
        Class<?> messageClass = message.getClass();
        List<Class<?>> eventTypes = EventBus.d(messageClass);
        boolean subscriptionFound = false;
        int countTypes = eventTypes.size();
        for (int h = 0; h < countTypes; h++) {

            Class<?> clazz = eventTypes.get(h);

            CopyOnWriteArrayList<?> subscriptions;
            synchronized (eventBus) {
                subscriptions = (CopyOnWriteArrayList<?>) eventBus.a.get(clazz);
            }
            if (subscriptions != null && !subscriptions.isEmpty()) {
                subscriptionFound = true;

                break;
            }
        }

        if (subscriptionFound) {
            EventBus.b().e(message);
        }
    }
}
