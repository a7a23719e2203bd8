/*
 * Stand-in for Firebase Performance's component registrar (com.google.firebase.perf.FirebasePerfRegistrar), which the
 * registry does not serve. Only the member the app calls: the factory of the performance component. The component
 * it builds keeps the app it is given; nothing is measured or sent out.
 */
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {
    /** The performance component for the container's app. */
    public static FirebasePerformance providesFirebasePerformance(ComponentContainer container) {
        return new FirebasePerformance(container.get(FirebaseApp.class));
    }
}
