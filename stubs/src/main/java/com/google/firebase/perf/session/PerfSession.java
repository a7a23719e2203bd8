/*
 * Stand-in for Firebase Performance's session (com.google.firebase.perf.session.PerfSession), which the
 * registry does not serve. Only the type the app names.
 */
package com.google.firebase.perf.session;

public class PerfSession {
}
