/*
 * Stand-in for Firebase Performance's entry point (com.google.firebase.perf.FirebasePerformance), which the registry
 * does not serve. The registrar's factory builds it; it keeps the app it is given and sends nothing out.
 */
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;

public class FirebasePerformance {
    /** The app this component was built for. */
    private final FirebaseApp firebaseApp;

    public FirebasePerformance(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }
}
