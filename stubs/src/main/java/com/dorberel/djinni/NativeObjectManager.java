/*
 * Stand-in for the djinni support library's NativeObjectManager (the Java side of the native map
 * bridge). The native map renderer is not rebuilt, so no native object is ever freed here: the
 * manager only keeps track of which proxies hold which native handle while they are reachable.
 */
package com.dorberel.djinni;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class NativeObjectManager {
    private static final Map<Object, Long> REFS = Collections.synchronizedMap(new WeakHashMap<>());

    private NativeObjectManager() {
    }

    /** Records the native handle that a Java proxy wraps. */
    public static void register(Object proxy, long nativeRef) {
        REFS.put(proxy, nativeRef);
    }
}
