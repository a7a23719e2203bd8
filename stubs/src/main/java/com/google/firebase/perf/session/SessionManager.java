/*
 * Stand-in for Firebase Performance's SessionManager (com.google.firebase.perf.session.SessionManager), which
 * the registry does not serve. Only the member the app calls, under the name its callers use. It keeps the
 * application context and the session it is given; no gauges are collected and nothing is sent out.
 */
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    private Context appContext;
    private PerfSession perfSession;

    /** Hands the application context to the manager, for the session given. */
    public static void b(SessionManager sessionManager, Context appContext, PerfSession perfSession) {
        synchronized (sessionManager) {
            sessionManager.appContext = appContext;
            sessionManager.perfSession = perfSession;
        }
    }
}
